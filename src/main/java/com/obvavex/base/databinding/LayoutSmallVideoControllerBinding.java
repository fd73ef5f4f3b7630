/*
 * Declares the data-binding type for the small video controller layout, with its cover image,
 * loading spinner, play button and title as fields set by the constructor. The static inflate and
 * bind methods delegate to ViewDataBinding, which builds the instance for
 * R.layout.layout_small_video_controller. The overloads without a component pass DataBindingUtil's
 * default component, while the deprecated ones take a component explicitly.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvavex.base.R;

public abstract class LayoutSmallVideoControllerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView tvTitle;

  protected LayoutSmallVideoControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCover, ProgressBar loading, ImageView playBtn,
      TextView tvTitle) {
    // The component, root view and local field count go to ViewDataBinding unchanged; this class
    // only stores the four child views.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
    this.loading = loading;
    this.playBtn = playBtn;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutSmallVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSmallVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSmallVideoControllerBinding>inflateInternal(inflater, R.layout.layout_small_video_controller, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSmallVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and gets no container layout params, the
    // same as passing null and false to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSmallVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSmallVideoControllerBinding>inflateInternal(inflater, R.layout.layout_small_video_controller, null, false, component);
  }

  public static LayoutSmallVideoControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSmallVideoControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this type.
    return (LayoutSmallVideoControllerBinding)bind(component, view, R.layout.layout_small_video_controller);
  }
}
