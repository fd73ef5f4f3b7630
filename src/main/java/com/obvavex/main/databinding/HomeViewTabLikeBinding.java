/*
 * Wraps the home_view_tab_like layout, a LinearLayout root holding an RCImageView ivLine and a
 * TextView tvTabTitle, in a holder with final fields. The inflate overloads differ only in whether
 * a parent supplies layout params and receives the view. Both hand the inflated root to bind,
 * which is also the entry point for an already inflated view.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;

public final class HomeViewTabLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivLine;

  @NonNull
  public final TextView tvTabTitle;

  private HomeViewTabLikeBinding(@NonNull LinearLayout rootView, @NonNull RCImageView ivLine,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewTabLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewTabLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the layout's own root rather than
    // parent. attachToParent then adds it, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.home_view_tab_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewTabLikeBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.ivLine;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      RCImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new HomeViewTabLikeBinding((LinearLayout) rootView, ivLine, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
