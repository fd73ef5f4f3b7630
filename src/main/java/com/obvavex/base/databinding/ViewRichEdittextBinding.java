/*
 * Wraps a layout whose root is a DeletableEditText so callers get that view already typed, without
 * a lookup. Both inflate overloads inflate the layout and pass its root to bind, which casts it
 * and stores it; getRoot returns that same instance.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvavex.base.R;
import com.obvavex.base.view.text.DeletableEditText;

public final class ViewRichEdittextBinding implements ViewBinding {
  @NonNull
  private final DeletableEditText rootView;

  private ViewRichEdittextBinding(@NonNull DeletableEditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DeletableEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRichEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRichEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply, while false holds back attaching so the next
    // step decides; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_rich_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRichEdittextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewRichEdittextBinding((DeletableEditText) rootView);
  }
}
