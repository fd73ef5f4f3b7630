/*
 * Binds the pop loading layout, whose FrameLayout root holds a LoadingView with id gujiView and a
 * TextView with id tvLoading. The inflate overloads read the layout and send the root to bind,
 * which requires both children and otherwise throws a NullPointerException naming the first absent
 * id.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;
import com.obvavex.base.view.LoadingView;

public final class ViewPopLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView gujiView;

  @NonNull
  public final TextView tvLoading;

  private ViewPopLoadingBinding(@NonNull FrameLayout rootView, @NonNull LoadingView gujiView,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.gujiView = gujiView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pop_loading, parent, false);
    // parent is used as a container only when attachToParent is true, and it must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // gujiView is checked first, so if both children are missing the message names gujiView.
      id = R.id.gujiView;
      LoadingView gujiView = ViewBindings.findChildViewById(rootView, id);
      if (gujiView == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ViewPopLoadingBinding((FrameLayout) rootView, gujiView, tvLoading);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
