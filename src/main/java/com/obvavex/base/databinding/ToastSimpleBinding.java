/*
 * Binds a toast layout whose root is itself a SuperTextView, with no child views to look up, so
 * bind only checks for null and casts.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvavex.base.R;
import com.obvavex.view.ss.SuperTextView;

public final class ToastSimpleBinding implements ViewBinding {
  @NonNull
  private final SuperTextView rootView;

  private ToastSimpleBinding(@NonNull SuperTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuperTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSimpleBinding bind(@NonNull View rootView) {
    // There is no child ID to report here, so a null root fails with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SuperTextView; any other view type throws ClassCastException.
    return new ToastSimpleBinding((SuperTextView) rootView);
  }
}
