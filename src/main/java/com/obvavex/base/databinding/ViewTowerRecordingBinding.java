/*
 * Binds a layout whose root is a ViewAnimator, exposing ten child views found by ID plus the
 * animator itself. The inflate overloads build the layout, optionally add it to a parent, and pass
 * the root to bind. bind fetches the children in a fixed order, stops at the first one missing and
 * reports its resource name, and otherwise builds the binding in one constructor call.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.jack.customcircleprogressbar.CustomCircleProgressBar;
import com.obvavex.base.R;
import com.obvavex.base.view.voice.SoundRectView;

public final class ViewTowerRecordingBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final RCImageView btnVoiceRecording;

  @NonNull
  public final CustomCircleProgressBar circleProgressbar;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llVoiceTip;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final TextView tvVoiceTip;

  @NonNull
  public final SoundRectView voiceLineLeft;

  @NonNull
  public final SoundRectView voiceLineRight;

  /**
   * Same instance as rootView, exposed as a public field; getRoot returns it too.
   */
  @NonNull
  public final ViewAnimator voiceViewAnimator;

  private ViewTowerRecordingBinding(@NonNull ViewAnimator rootView,
      @NonNull RCImageView btnVoiceRecording, @NonNull CustomCircleProgressBar circleProgressbar,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llVoiceTip, @NonNull TextView tvDelete, @NonNull TextView tvVoiceTime,
      @NonNull TextView tvVoiceTip, @NonNull SoundRectView voiceLineLeft,
      @NonNull SoundRectView voiceLineRight, @NonNull ViewAnimator voiceViewAnimator) {
    this.rootView = rootView;
    this.btnVoiceRecording = btnVoiceRecording;
    this.circleProgressbar = circleProgressbar;
    this.llDelete = llDelete;
    this.llSave = llSave;
    this.llVoiceTip = llVoiceTip;
    this.tvDelete = tvDelete;
    this.tvVoiceTime = tvVoiceTime;
    this.tvVoiceTip = tvVoiceTip;
    this.voiceLineLeft = voiceLineLeft;
    this.voiceLineRight = voiceLineRight;
    this.voiceViewAnimator = voiceViewAnimator;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTowerRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTowerRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below, so this call passes false; a true flag with a null
    // parent throws when addView is reached.
    View root = inflater.inflate(R.layout.view_tower_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the whole tree, so a layout missing any required child fails here at inflate
    // time rather than on later use.
    return bind(root);
  }

  @NonNull
  public static ViewTowerRecordingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the error path with id holding that
    // lookup's ID; for example, if llSave is absent after btnVoiceRecording, circleProgressbar and
    // llDelete were found, the message names llSave.
    missingId: {
      id = R.id.btnVoiceRecording;
      RCImageView btnVoiceRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRecording == null) {
        break missingId;
      }

      id = R.id.circleProgressbar;
      CustomCircleProgressBar circleProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressbar == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.llVoiceTip;
      LinearLayout llVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceTip == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvVoiceTime;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      id = R.id.tvVoiceTip;
      TextView tvVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTip == null) {
        break missingId;
      }

      id = R.id.voiceLineLeft;
      SoundRectView voiceLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineLeft == null) {
        break missingId;
      }

      id = R.id.voiceLineRight;
      SoundRectView voiceLineRight = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineRight == null) {
        break missingId;
      }

      // The root itself serves as the animator, so this cast needs no lookup; a root of another
      // type throws ClassCastException only after all ten children were found.
      ViewAnimator voiceViewAnimator = (ViewAnimator) rootView;

      return new ViewTowerRecordingBinding((ViewAnimator) rootView, btnVoiceRecording,
          circleProgressbar, llDelete, llSave, llVoiceTip, tvDelete, tvVoiceTime, tvVoiceTip,
          voiceLineLeft, voiceLineRight, voiceViewAnimator);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
