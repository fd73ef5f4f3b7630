/*
 * Binds the home_like_recommed_item layout to a RelativeLayout root and four required children: an
 * RCImageView cover, two TextViews and a SuperTextView. Every path, whether through inflate or a
 * direct call, ends in bind. bind either returns a holder with every field set or throws a
 * NullPointerException naming the missing ID.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeLikeRecommedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTitle;

  private HomeLikeRecommedItemBinding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLikeRecommedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLikeRecommedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, while the
    // parent still supplies layout params. A null parent combined with attachToParent true fails
    // at addView below.
    View root = inflater.inflate(R.layout.home_like_recommed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLikeRecommedItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first; the first null breaks out, so only one
    // missing view is ever reported.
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

      // All four children were found, so the private constructor receives only non-null views; the
      // cast throws ClassCastException for a non-RelativeLayout root.
      return new HomeLikeRecommedItemBinding((RelativeLayout) rootView, ivCover, tvNumber, tvState,
          tvTitle);
    }
    // The numeric ID is turned into its full resource name so the exception message names the view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
