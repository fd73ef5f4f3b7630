/*
 * Binds the voice recording layout, whose root is a ViewAnimator holding image buttons, a Button,
 * a CheckedTextView, a circular progress bar, two SoundRectViews, two TextViews and a
 * LinearLayout. The inflate overloads read the layout and pass its root to bind. bind looks up ten
 * required children in a fixed order, then casts the root itself to ViewAnimator. That root is
 * exposed twice, as getRoot() and as voiceViewAimator, and both refer to the same object. A
 * missing child makes bind throw a NullPointerException naming the first absent id.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jack.customcircleprogressbar.CustomCircleProgressBar;
import com.obvavex.base.R;
import com.obvavex.base.view.voice.SoundRectView;

public final class ViewRecordingBinding implements ViewBinding {
  @NonNull
  private final ViewAnimator rootView;

  @NonNull
  public final ImageButton btnVoiceDone;

  /**
   * A CheckedTextView rather than a Button, so it carries a checked state that can be set and
   * read.
   */
  @NonNull
  public final CheckedTextView btnVoiceRecording;

  @NonNull
  public final ImageButton btnVoiceRedo;

  @NonNull
  public final Button btnVoiceStart;

  @NonNull
  public final CustomCircleProgressBar circleProgressbar;

  @NonNull
  public final LinearLayout llVoiceTip;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final TextView tvVoiceTip;

  @NonNull
  public final SoundRectView voiceLineLeft;

  @NonNull
  public final SoundRectView voiceLineRight;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ViewAnimator voiceViewAimator;

  /**
   * Private, so instances come only from bind after all ten children were found.
   */
  private ViewRecordingBinding(@NonNull ViewAnimator rootView, @NonNull ImageButton btnVoiceDone,
      @NonNull CheckedTextView btnVoiceRecording, @NonNull ImageButton btnVoiceRedo,
      @NonNull Button btnVoiceStart, @NonNull CustomCircleProgressBar circleProgressbar,
      @NonNull LinearLayout llVoiceTip, @NonNull TextView tvVoiceTime,
      @NonNull TextView tvVoiceTip, @NonNull SoundRectView voiceLineLeft,
      @NonNull SoundRectView voiceLineRight, @NonNull ViewAnimator voiceViewAimator) {
    this.rootView = rootView;
    this.btnVoiceDone = btnVoiceDone;
    this.btnVoiceRecording = btnVoiceRecording;
    this.btnVoiceRedo = btnVoiceRedo;
    this.btnVoiceStart = btnVoiceStart;
    this.circleProgressbar = circleProgressbar;
    this.llVoiceTip = llVoiceTip;
    this.tvVoiceTime = tvVoiceTime;
    this.tvVoiceTip = tvVoiceTip;
    this.voiceLineLeft = voiceLineLeft;
    this.voiceLineRight = voiceLineRight;
    this.voiceViewAimator = voiceViewAimator;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so LayoutInflater can build layout params for the root, but attachment is
    // deferred to the addView below.
    View root = inflater.inflate(R.layout.view_recording, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom. If btnVoiceDone exists but btnVoiceRecording is missing, the
      // break leaves id at R.id.btnVoiceRecording and no later ids are searched.
      id = R.id.btnVoiceDone;
      ImageButton btnVoiceDone = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceDone == null) {
        break missingId;
      }

      id = R.id.btnVoiceRecording;
      CheckedTextView btnVoiceRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRecording == null) {
        break missingId;
      }

      id = R.id.btnVoiceRedo;
      ImageButton btnVoiceRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceRedo == null) {
        break missingId;
      }

      id = R.id.btnVoiceStart;
      Button btnVoiceStart = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceStart == null) {
        break missingId;
      }

      id = R.id.circleProgressbar;
      // The view under this id must be a CustomCircleProgressBar, or this assignment throws
      // ClassCastException.
      CustomCircleProgressBar circleProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressbar == null) {
        break missingId;
      }

      id = R.id.llVoiceTip;
      LinearLayout llVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceTip == null) {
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

      // findChildViewById never returns the root itself, so the root is cast; a root that is not a
      // ViewAnimator throws ClassCastException.
      ViewAnimator voiceViewAimator = (ViewAnimator) rootView;

      return new ViewRecordingBinding((ViewAnimator) rootView, btnVoiceDone, btnVoiceRecording,
          btnVoiceRedo, btnVoiceStart, circleProgressbar, llVoiceTip, tvVoiceTime, tvVoiceTip,
          voiceLineLeft, voiceLineRight, voiceViewAimator);
    }
    // Converts the failed id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
