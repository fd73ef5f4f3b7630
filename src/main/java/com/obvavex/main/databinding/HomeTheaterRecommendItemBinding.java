/*
 * Gives typed access to an item layout whose ConstraintLayout root holds a cover RCImageView, two
 * TextViews and a SuperTextView. inflate builds the tree and calls bind. bind looks up each child
 * by id in a fixed order and throws on the first one not found, naming it by resource name. A
 * returned instance therefore always holds all four children, and its fields stay fixed after
 * construction.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeTheaterRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTitle;

  private HomeTheaterRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView ivCover, @NonNull TextView tvNumber, @NonNull SuperTextView tvState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvNumber = tvNumber;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTheaterRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTheaterRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the ConstraintLayout root that bind needs;
    // the parent is used only for layout params. Attaching happens by hand just below.
    View root = inflater.inflate(R.layout.home_theater_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTheaterRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a null result breaks out of the block, id names
    // that child. Because of the order ivCover, tvNumber, tvState, tvTitle, only the earliest
    // missing child appears in the error.
    missingId: {
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // This child must be a SuperTextView in the layout, while tvNumber and tvTitle need only be
      // TextViews.
      id = R.id.tvState;
      SuperTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new HomeTheaterRecommendItemBinding((ConstraintLayout) rootView, ivCover, tvNumber,
          tvState, tvTitle);
    }
    // If ivCover is present but tvNumber is not, the block exits with id set to R.id.tvNumber, and
    // its resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
