/*
 * Binds the home_item_watch_record_list layout: a RelativeLayout root with a cover image, a linear
 * layout, a SuperTextView state label, and five text views for binge, date, title, update and
 * watch. inflate builds the tree and passes its root to bind. bind resolves the eight children one
 * by one. It returns a holder only when all are found, and otherwise throws with the resource name
 * of the first missing id.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeItemWatchRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvBinge;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvWatch;

  private HomeItemWatchRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView ivCover, @NonNull LinearLayout ll1, @NonNull TextView tvBinge,
      @NonNull TextView tvDate, @NonNull SuperTextView tvState, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ll1 = ll1;
    this.tvBinge = tvBinge;
    this.tvDate = tvDate;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemWatchRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemWatchRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the RelativeLayout root that bind casts. Parent
    // still shapes the layout params, and attaching happens below only with a non-null parent.
    View root = inflater.inflate(R.layout.home_item_watch_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemWatchRecordListBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out to the error below.
    int id;
    // The id variable is overwritten before each lookup, so on a break it identifies the failing
    // view. A tree lacking tvDate stops there and reports tvDate, even if tvState, tvTitle,
    // tvUpdate or tvWatch are also absent.
    missingId: {
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tvBinge;
      TextView tvBinge = ViewBindings.findChildViewById(rootView, id);
      if (tvBinge == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvState;
      // Because the lookup is generic, a view with this id of a type other than SuperTextView
      // fails with ClassCastException at this assignment, not through the null check.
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

      return new HomeItemWatchRecordListBinding((RelativeLayout) rootView, ivCover, ll1, tvBinge,
          tvDate, tvState, tvTitle, tvUpdate, tvWatch);
    }
    // getResourceName maps the numeric id to its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
