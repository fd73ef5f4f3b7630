/*
 * Binds the home_layout_find_controller layout to typed references: a FrameLayout root plus eight
 * children (two text views, three image views, a linear layout, a progress bar and a seek bar).
 * Both inflate overloads end in bind. bind looks up each child by ID and builds the immutable
 * holder, or throws a NullPointerException naming the first ID it cannot find.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeLayoutFindControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  private HomeLayoutFindControllerBinding(@NonNull FrameLayout rootView, @NonNull TextView currTime,
      @NonNull ImageView ivThumb, @NonNull ImageView ivTip, @NonNull LinearLayout llTip,
      @NonNull ImageView playBtn, @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currTime = currTime;
    this.ivThumb = ivThumb;
    this.ivTip = ivTip;
    this.llTip = llTip;
    this.playBtn = playBtn;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutFindControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutFindControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set it would return the parent
    // instead of the inflated root, and bind needs the root. The parent is still passed so that
    // layout params for the root are generated from it; the addView below does the attaching.
    View root = inflater.inflate(R.layout.home_layout_find_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutFindControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break out of this block leaves id holding the
    // first view not found, checked in field order.
    missingId: {
      id = R.id.currTime;
      TextView currTime = ViewBindings.findChildViewById(rootView, id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new HomeLayoutFindControllerBinding((FrameLayout) rootView, currTime, ivThumb, ivTip,
          llTip, playBtn, progressBar, seekBar, totalTime);
    }
    // Example: if every child but seekBar exists, the lookups pass currTime through progressBar,
    // id becomes R.id.seekBar, and the break lands here with that ID's full resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
