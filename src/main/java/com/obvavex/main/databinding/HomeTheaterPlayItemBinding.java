/*
 * Binds a row layout with a RelativeLayout root to its cover RCImageView, two TextViews and a
 * SuperTextView. inflate creates the view tree and calls bind, which looks up each child by id in
 * a fixed order. bind throws on the first child not found, naming it in the exception. A returned
 * instance thus always has all four child fields filled, and they do not change afterwards.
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

public final class HomeTheaterPlayItemBinding implements ViewBinding {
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

  private HomeTheaterPlayItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivCover,
      @NonNull TextView tvNumber, @NonNull SuperTextView tvState, @NonNull TextView tvTitle) {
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
  public static HomeTheaterPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTheaterPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Telling the inflater not to attach makes it return this layout's root, which bind needs; the
    // parent only supplies layout params. Attaching follows by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.home_theater_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTheaterPlayItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being sought, so breaking out leaves it on the
    // missing child. The order ivCover, tvNumber, tvState, tvTitle fixes which one is named when
    // several are absent.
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

      // Unlike tvNumber, this child is a SuperTextView, so the layout's view for this id must be
      // of that class.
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

      // The root must be a RelativeLayout for this cast to succeed; otherwise ClassCastException
      // is thrown after all children were found.
      return new HomeTheaterPlayItemBinding((RelativeLayout) rootView, ivCover, tvNumber, tvState,
          tvTitle);
    }
    // If only tvState is missing, the block exits with id equal to R.id.tvState, and its resource
    // name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
