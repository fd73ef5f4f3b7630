/*
 * Holds typed references to the 28 child views of the home_activity_video_detail layout plus its
 * RelativeLayout root. Callers get an instance from inflate, which inflates the layout and
 * forwards the root to bind, or from bind with a root they inflated themselves. bind resolves the
 * IDs one at a time in a fixed order and calls the private constructor only after every lookup
 * succeeds, so the public fields are never null on an instance. The first ID that cannot be found
 * stops the search, and a NullPointerException reports it by its resource name.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.obvavex.base.view.TitleView;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperFrameLayout;
import com.obvavex.view.ss.SuperTextView;

/**
 * Every field is final and assigned once in the constructor, so which views an instance refers to
 * never changes, though the views themselves can still be changed through these references.
 */
public final class HomeActivityVideoDetailBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it typed as
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView Reservation;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FlowLayout flLabel;

  @NonNull
  public final SuperFrameLayout flReservation;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final RecyclerView rcList;

  /**
   * Nothing here attaches an adapter or layout manager to rcList or rcNumberList; the holder only
   * stores the two RecyclerView references.
   */
  @NonNull
  public final RecyclerView rcNumberList;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final SuperTextView tvGoWatch;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvIntroduceTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvSubscribePeople;

  @NonNull
  public final TitleView tvTitle;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvUpdatePeople;

  @NonNull
  public final TextView tvUpdateState;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final SuperTextView tvWatch;

  @NonNull
  public final SuperTextView tvWatched;

  /**
   * vEmpty is typed as plain View, so whatever view class sits at that ID is accepted, while every
   * other field requires the view at its ID to be of the declared class.
   */
  @NonNull
  public final View vEmpty;

  /**
   * The constructor is private and stores each reference without checking it, so the null checks
   * in bind are the only guard; adding a field means adding its lookup there and its argument here
   * in the same position.
   */
  private HomeActivityVideoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperTextView Reservation, @NonNull FrameLayout fl1, @NonNull FrameLayout flCover,
      @NonNull FlowLayout flLabel, @NonNull SuperFrameLayout flReservation,
      @NonNull FrameLayout flTop, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull RCImageView ivCover, @NonNull NestedScrollView nsScroll,
      @NonNull RecyclerView rcList, @NonNull RecyclerView rcNumberList, @NonNull TextView tvChange,
      @NonNull SuperTextView tvGoWatch, @NonNull TextView tvIntroduce,
      @NonNull TextView tvIntroduceTitle, @NonNull TextView tvLike, @NonNull TextView tvNameTitle,
      @NonNull SuperTextView tvState, @NonNull TextView tvSubscribePeople,
      @NonNull TitleView tvTitle, @NonNull TextView tvTitleName, @NonNull TextView tvUpdatePeople,
      @NonNull TextView tvUpdateState, @NonNull TextView tvUpdateTime,
      @NonNull SuperTextView tvWatch, @NonNull SuperTextView tvWatched, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.Reservation = Reservation;
    this.fl1 = fl1;
    this.flCover = flCover;
    this.flLabel = flLabel;
    this.flReservation = flReservation;
    this.flTop = flTop;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.nsScroll = nsScroll;
    this.rcList = rcList;
    this.rcNumberList = rcNumberList;
    this.tvChange = tvChange;
    this.tvGoWatch = tvGoWatch;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceTitle = tvIntroduceTitle;
    this.tvLike = tvLike;
    this.tvNameTitle = tvNameTitle;
    this.tvState = tvState;
    this.tvSubscribePeople = tvSubscribePeople;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
    this.tvUpdatePeople = tvUpdatePeople;
    this.tvUpdateState = tvUpdateState;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWatch = tvWatch;
    this.tvWatched = tvWatched;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root carries no layout params until
    // something later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: the inflater uses parent only to build layout params,
    // and attaching happens below, so bind receives the layout root rather than the parent that
    // attaching would return.
    View root = inflater.inflate(R.layout.home_activity_video_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in the sorted order of the field names, uppercase Reservation first. This order
    // decides which ID is reported when several are missing: if both tvChange and tvLike are
    // absent, only tvChange is named, because the search stops there.
    missingId: {
      id = R.id.Reservation;
      // The declared type fixes the class each lookup expects: if the view at this ID is some
      // other class, the assignment throws ClassCastException instead of taking the null path to
      // the labelled break.
      SuperTextView Reservation = ViewBindings.findChildViewById(rootView, id);
      if (Reservation == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.flCover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.flLabel;
      FlowLayout flLabel = ViewBindings.findChildViewById(rootView, id);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.flReservation;
      SuperFrameLayout flReservation = ViewBindings.findChildViewById(rootView, id);
      if (flReservation == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.nsScroll;
      NestedScrollView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.rcNumberList;
      RecyclerView rcNumberList = ViewBindings.findChildViewById(rootView, id);
      if (rcNumberList == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvGoWatch;
      SuperTextView tvGoWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWatch == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvIntroduceTitle;
      TextView tvIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvState;
      SuperTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvSubscribePeople;
      TextView tvSubscribePeople = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribePeople == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tvUpdatePeople;
      TextView tvUpdatePeople = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePeople == null) {
        break missingId;
      }

      id = R.id.tvUpdateState;
      TextView tvUpdateState = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateState == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvWatch;
      SuperTextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.tvWatched;
      SuperTextView tvWatched = ViewBindings.findChildViewById(rootView, id);
      if (tvWatched == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // Because vEmpty is taken as plain View, this lookup can fail only when the ID is absent,
      // never because of the view's class.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another class fails here with
      // ClassCastException after all 28 children were found.
      return new HomeActivityVideoDetailBinding((RelativeLayout) rootView, Reservation, fl1, flCover,
          flLabel, flReservation, flTop, ivBack, ivBg, ivCover, nsScroll, rcList, rcNumberList,
          tvChange, tvGoWatch, tvIntroduce, tvIntroduceTitle, tvLike, tvNameTitle, tvState,
          tvSubscribePeople, tvTitle, tvTitleName, tvUpdatePeople, tvUpdateState, tvUpdateTime,
          tvWatch, tvWatched, vEmpty);
    }
    // id still holds the last ID tried, which is the one that came back null; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
