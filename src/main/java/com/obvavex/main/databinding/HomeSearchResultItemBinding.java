/*
 * Holds typed references to a row layout whose root is a RelativeLayout and whose children are a
 * cover RCImageView, three TextViews and a SuperTextView, so callers skip repeated id lookups.
 * Both inflate overloads build the view tree and pass its root to bind. bind resolves each child
 * by id and throws as soon as one is absent. An instance therefore exists only when all five
 * children were found, and its fields never change afterwards.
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

public final class HomeSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final SuperTextView tvPeople;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  private HomeSearchResultItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivCover,
      @NonNull TextView tvDetail, @NonNull SuperTextView tvPeople, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDetail = tvDetail;
    this.tvPeople = tvPeople;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself rather than the
    // parent, which is what bind needs. The parent still supplies layout params, and attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.home_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the searched id into id before looking it up. When a lookup returns null
    // and breaks out, id still names that view. Because views are checked in the listed order,
    // only the first missing one is ever reported.
    missingId: {
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvPeople;
      SuperTextView tvPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPeople == null) {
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

      // The cast requires the given root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every child was already found.
      return new HomeSearchResultItemBinding((RelativeLayout) rootView, ivCover, tvDetail, tvPeople,
          tvTitle, tvUpdate);
    }
    // For example, if ivCover is found but tvDetail is not, the block exits with id equal to
    // R.id.tvDetail. getResourceName then turns it into the resource name used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
