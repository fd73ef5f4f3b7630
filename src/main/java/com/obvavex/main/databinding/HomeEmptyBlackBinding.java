/*
 * Gives typed access to a LinearLayout layout with a SuperTextView child. bind needs only one
 * lookup, because the root itself serves as llEmpty.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeEmptyBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SuperTextView tvRefresh;

  private HomeEmptyBlackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull SuperTextView tvRefresh) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEmptyBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEmptyBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the addView below requires a non-null parent. Otherwise the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.home_empty_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEmptyBlackBinding bind(@NonNull View rootView) {
    // llEmpty is the root view itself, not a separate child, so llEmpty and getRoot() return the
    // same object. The cast fails if the root is not a LinearLayout.
    LinearLayout llEmpty = (LinearLayout) rootView;

    // tvRefresh is the only required child, so a missing one is reported here directly instead of
    // through a labelled block.
    int id = R.id.tvRefresh;
    SuperTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
    if (tvRefresh == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HomeEmptyBlackBinding((LinearLayout) rootView, llEmpty, tvRefresh);
  }
}
