/*
 * Binds the home_item_subscribe layout: a FrameLayout root holding a cover image, a more icon, a
 * SuperTextView state label and three text views. inflate creates the tree, optionally adds it to
 * a parent, and passes the root to bind. bind resolves the six children by id in declaration
 * order. It either returns a holder with all of them or throws naming the first missing id.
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
import com.obvavex.view.ss.SuperTextView;

public final class HomeItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvWatch;

  private HomeItemSubscribeBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivCover,
      @NonNull ImageView ivMore, @NonNull SuperTextView tvState, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the layout root itself, which is the view bind
    // searches. Parent is used only for layout params, and attaching is done below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_item_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemSubscribeBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out to the error below.
    int id;
    // Each step assigns id before its lookup, so the error path reports exactly the view that
    // broke out. A layout missing both tvUpdate and tvWatch reports tvUpdate.
    missingId: {
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvState;
      // The generic lookup casts to the declared type at this assignment. A view with this id that
      // is not a SuperTextView throws ClassCastException instead of being treated as missing.
      SuperTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvWatch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the root must be a FrameLayout for this cast
      // to pass.
      return new HomeItemSubscribeBinding((FrameLayout) rootView, ivCover, ivMore, tvState, tvTitle,
          tvUpdate, tvWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
