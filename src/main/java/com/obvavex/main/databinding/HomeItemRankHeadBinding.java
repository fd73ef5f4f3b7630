/*
 * Binds home_item_rank_head, which exposes no child views, only its FrameLayout root through
 * getRoot. inflate creates and optionally attaches the tree, and bind wraps it.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvavex.main.R;

public final class HomeItemRankHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeItemRankHeadBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRankHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRankHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_rank_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRankHeadBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null check is the only validation, and its
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here; no other check of the tree
    // is made.
    return new HomeItemRankHeadBinding((FrameLayout) rootView);
  }
}
