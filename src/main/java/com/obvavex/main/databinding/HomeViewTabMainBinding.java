/*
 * Holds typed references into the home_view_tab_main layout: its LinearLayout root, an RCImageView
 * ivLine and a TextView tvTabTitle. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing view to bind. Every path reaches bind, which resolves
 * ivLine and then tvTabTitle and fails on the first one absent.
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

public final class HomeViewTabMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivLine;

  @NonNull
  public final TextView tvTabTitle;

  private HomeViewTabMainBinding(@NonNull LinearLayout rootView, @NonNull RCImageView ivLine,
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
  public static HomeViewTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching; the returned
    // root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_view_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewTabMainBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.ivLine;
      RCImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new HomeViewTabMainBinding((LinearLayout) rootView, ivLine, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name, of the form package:id/entry, so a missing
    // title view yields a message ending in id/tvTabTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
