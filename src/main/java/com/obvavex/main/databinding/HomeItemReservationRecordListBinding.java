/*
 * Binds the home_item_reservation_record_list layout to a holder of eight child views under a
 * RelativeLayout root: a flow layout, a cover image, a linear layout, plain TextViews and
 * SuperTextViews. inflate creates the tree and forwards its root to bind. bind resolves every
 * child by id and fails on the first absent one, so it returns a holder only when all eight were
 * found. The fields are final and set once in the private constructor, so callers get instances
 * only through inflate or bind.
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
import com.nex3z.flowlayout.FlowLayout;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeItemReservationRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flLabel;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final SuperTextView tvReservation;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SuperTextView tvWatch;

  private HomeItemReservationRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout flLabel, @NonNull RCImageView ivCover, @NonNull LinearLayout ll1,
      @NonNull TextView tvNumber, @NonNull SuperTextView tvReservation,
      @NonNull SuperTextView tvState, @NonNull TextView tvTitle, @NonNull SuperTextView tvWatch) {
    this.rootView = rootView;
    this.flLabel = flLabel;
    this.ivCover = ivCover;
    this.ll1 = ll1;
    this.tvNumber = tvNumber;
    this.tvReservation = tvReservation;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemReservationRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemReservationRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, while
    // parent still supplies the layout params. Adding to parent is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_item_reservation_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemReservationRecordListBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out to the error below.
    int id;
    // Lookups run in a fixed order, from flLabel to tvWatch, and only the first missing id is
    // reported. A tree missing both ll1 and tvState fails naming ll1.
    missingId: {
      id = R.id.flLabel;
      FlowLayout flLabel = ViewBindings.findChildViewById(rootView, id);
      if (flLabel == null) {
        break missingId;
      }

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

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvReservation;
      // findChildViewById takes its target type from this assignment. A view with this id that is
      // not a SuperTextView therefore throws ClassCastException rather than reaching the null
      // check.
      SuperTextView tvReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvReservation == null) {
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

      id = R.id.tvWatch;
      SuperTextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      return new HomeItemReservationRecordListBinding((RelativeLayout) rootView, flLabel, ivCover,
          ll1, tvNumber, tvReservation, tvState, tvTitle, tvWatch);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // exception message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
