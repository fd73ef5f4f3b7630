/*
 * Binds the home_item_watch_record layout: a FrameLayout root containing a cover image, a linear
 * layout, a SuperTextView state label, and title and watch texts. inflate creates the tree and
 * forwards the root to bind. bind resolves the five children by id in that order and builds an
 * immutable holder, or throws naming the first id it could not find. Holders come only from these
 * static methods, since the constructor is private.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeItemWatchRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final LinearLayout llMorePublic;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatch;

  private HomeItemWatchRecordBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivCover,
      @NonNull LinearLayout llMorePublic, @NonNull SuperTextView tvState, @NonNull TextView tvTitle,
      @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llMorePublic = llMorePublic;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWatchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemWatchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, not parent, for bind. The
    // optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_watch_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWatchRecordBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llMorePublic;
      LinearLayout llMorePublic = ViewBindings.findChildViewById(rootView, id);
      if (llMorePublic == null) {
        break missingId;
      }

      id = R.id.tvState;
      // The lookup's generic type is checked at this assignment. A view here that is not a
      // SuperTextView throws ClassCastException rather than taking the missing-id path.
      SuperTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWatch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root must be a FrameLayout for the cast to
      // succeed.
      return new HomeItemWatchRecordBinding((FrameLayout) rootView, ivCover, llMorePublic, tvState,
          tvTitle, tvWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
