/*
 * Binds the photo preview layout, a FrameLayout root holding a LoadingView and a PhotoView. Either
 * inflate overload reads the layout and passes its root to bind, which finds the two children in
 * order and throws a NullPointerException naming the first missing id.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chrisbanes.photoview.PhotoView;
import com.obvavex.base.R;
import com.obvavex.base.view.LoadingView;

public final class ViewPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PhotoView photoView;

  private ViewPhotoPreviewBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; attaching is left
    // to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Both children were found at this point; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewPhotoPreviewBinding((FrameLayout) rootView, loadingView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
