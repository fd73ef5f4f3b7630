/*
 * Holds typed references to the views of the view_comment_voice layout: an animation image, a
 * duration text and two background views inside a FrameLayout root. inflate builds the tree and
 * hands the root to bind. bind checks the four looked-up children in order and throws on the first
 * missing one, so a returned holder has every field set.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewCommentVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAnimation;

  @NonNull
  public final FrameLayout trendVoiceView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final View voiceBg1;

  @NonNull
  public final View voiceBg2;

  private ViewCommentVoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAnimation,
      @NonNull FrameLayout trendVoiceView, @NonNull TextView tvDuration, @NonNull View voiceBg1,
      @NonNull View voiceBg2) {
    this.rootView = rootView;
    this.ivAnimation = ivAnimation;
    this.trendVoiceView = trendVoiceView;
    this.tvDuration = tvDuration;
    this.voiceBg1 = voiceBg1;
    this.voiceBg2 = voiceBg2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; the root is added afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_comment_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAnimation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      // trendVoiceView is the root itself, cast rather than found by id, so it has no null check
      // and names the same object as rootView; a root that is not a FrameLayout throws
      // ClassCastException here, before tvDuration is looked up.
      FrameLayout trendVoiceView = (FrameLayout) rootView;

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.voiceBg1;
      View voiceBg1 = ViewBindings.findChildViewById(rootView, id);
      if (voiceBg1 == null) {
        break missingId;
      }

      id = R.id.voiceBg2;
      View voiceBg2 = ViewBindings.findChildViewById(rootView, id);
      if (voiceBg2 == null) {
        break missingId;
      }

      return new ViewCommentVoiceBinding((FrameLayout) rootView, ivAnimation, trendVoiceView,
          tvDuration, voiceBg1, voiceBg2);
    }
    // getResourceName turns the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
