/*
 * Binds the home_layout_tiktok_controller layout, which has the same eight required children as
 * the find controller binding: two text views, three image views, a linear layout, a progress bar
 * and a seek bar, all under a FrameLayout root. Views reach bind either freshly inflated or passed
 * in directly. bind resolves every child by ID before anything is constructed, so a returned
 * binding never holds a null field.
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

public final class HomeLayoutTiktokControllerBinding implements ViewBinding {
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

  private HomeLayoutTiktokControllerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView currTime, @NonNull ImageView ivThumb, @NonNull ImageView ivTip,
      @NonNull LinearLayout llTip, @NonNull ImageView playBtn, @NonNull ProgressBar progressBar,
      @NonNull SeekBar seekBar, @NonNull TextView totalTime) {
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
  public static HomeLayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutTiktokControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false because LayoutInflater would otherwise return the parent, not the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.home_layout_tiktok_controller, parent, false);
    if (attachToParent) {
      // Attaching manually keeps root as the returned view; attachToParent set to true with a null
      // parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutTiktokControllerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // naming the view that was missing.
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

      return new HomeLayoutTiktokControllerBinding((FrameLayout) rootView, currTime, ivThumb, ivTip,
          llTip, playBtn, progressBar, seekBar, totalTime);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
