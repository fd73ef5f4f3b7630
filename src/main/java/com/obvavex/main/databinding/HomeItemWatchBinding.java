/*
 * Binds the home_item_watch layout: a ConstraintLayout root, also exposed as clItem, with a lock
 * icon, a play icon and a number text beneath it. bind receives the root from inflate or from a
 * caller. It checks the three children in the order ivLock, ivPlay, tvNumber and throws naming the
 * first absent one.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeItemWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvNumber;

  private HomeItemWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivLock, @NonNull ImageView ivPlay,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivLock = ivLock;
    this.ivPlay = ivPlay;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the ConstraintLayout root that bind casts. When
    // attachToParent is true, the view is added to parent afterwards, so parent must not be null
    // then.
    View root = inflater.inflate(R.layout.home_item_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWatchBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out to the error below.
    int id;
    missingId: {
      // clItem is the root cast to ConstraintLayout rather than a searched child. It always equals
      // getRoot() and cannot trigger the missing-id path.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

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

      return new HomeItemWatchBinding((ConstraintLayout) rootView, clItem, ivLock, ivPlay,
          tvNumber);
    }
    // Here id is the last value assigned above. For a tree without ivPlay it is R.id.ivPlay, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
