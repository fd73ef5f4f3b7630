/*
 * Inflates or wraps the home_view_tab layout and holds typed references to its FrameLayout root
 * and three child views: an RCImageView ivLine, an ImageView ivTabTip and a TextView tvTabTitle.
 * Both inflate overloads end in bind. bind looks the children up by id and either builds the
 * holder through the private constructor or throws. All fields are final, so a holder keeps
 * pointing at the same views.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;

public final class HomeViewTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivLine;

  @NonNull
  public final ImageView ivTabTip;

  @NonNull
  public final TextView tvTabTitle;

  private HomeViewTabBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivLine,
      @NonNull ImageView ivTabTip, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.ivTabTip = ivTabTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes have no parent to produce
    // layout params against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives root layout params from parent without adding it. Adding is
    // done by hand below, so a true attachToParent needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_view_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewTabBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.ivLine;
      RCImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivTabTip;
      ImageView ivTabTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTabTip == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new HomeViewTabBinding((FrameLayout) rootView, ivLine, ivTabTip, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
