/*
 * Binds the home_item_video layout, whose FrameLayout root doubles as clItem and holds a lock
 * icon, a play icon and a number text. inflate builds the tree and hands the root to bind. bind
 * looks up the three children and returns a holder only if all of them are present.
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

import com.obvavex.main.R;

public final class HomeItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clItem;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvNumber;

  private HomeItemVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clItem,
      @NonNull ImageView ivLock, @NonNull ImageView ivPlay, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivLock = ivLock;
    this.ivPlay = ivPlay;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root for bind and uses parent only
    // for layout params. Attaching is manual and requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemVideoBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out to the error below.
    int id;
    missingId: {
      // clItem is the root view itself cast to FrameLayout, not a child found by id. So clItem and
      // getRoot() return the same object, and no missing-id check applies to it. A root of another
      // type throws ClassCastException here, before any lookup.
      FrameLayout clItem = (FrameLayout) rootView;

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new HomeItemVideoBinding((FrameLayout) rootView, clItem, ivLock, ivPlay, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
