/*
 * Gives typed access to a layout with a FrameLayout root and nine children: a player VideoView, a
 * CardView, an RCImageView, an ImageView, three TextViews and two SuperTextViews. Each inflate
 * overload builds the tree and ends in bind. bind finds each child by id in declaration order and
 * stops at the first one not present, throwing with that view's resource name. A returned instance
 * therefore always holds all nine references, which stay fixed.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

import xyz.doikki.videoplayer.player.VideoView;

public final class HomeTheaterPlayHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Player view from the xyz.doikki.videoplayer library, found in the layout like any other child.
   */
  @NonNull
  public final VideoView areaVideo;

  /**
   * Declared as CardView, so the view with this id in the layout must be a CardView or a subclass
   * of it.
   */
  @NonNull
  public final CardView flVideo;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvDetail;

  /**
   * Both tvNumber and tvState are SuperTextView rather than plain TextView, so the layout must use
   * that class for these two ids.
   */
  @NonNull
  public final SuperTextView tvNumber;

  @NonNull
  public final SuperTextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  private HomeTheaterPlayHolderBinding(@NonNull FrameLayout rootView, @NonNull VideoView areaVideo,
      @NonNull CardView flVideo, @NonNull RCImageView ivCover, @NonNull ImageView ivVoice,
      @NonNull TextView tvDetail, @NonNull SuperTextView tvNumber, @NonNull SuperTextView tvState,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.areaVideo = areaVideo;
    this.flVideo = flVideo;
    this.ivCover = ivCover;
    this.ivVoice = ivVoice;
    this.tvDetail = tvDetail;
    this.tvNumber = tvNumber;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTheaterPlayHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the root comes back
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTheaterPlayHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent; the parent is still
    // used to build layout params. It is added manually below only if requested.
    View root = inflater.inflate(R.layout.home_theater_play_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTheaterPlayHolderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each search, so at that point it names the child that was not found.
    missingId: {
      // Lookups run from areaVideo to tvUpdate; with several children missing, only the first in
      // this order is reported.
      id = R.id.areaVideo;
      VideoView areaVideo = ViewBindings.findChildViewById(rootView, id);
      if (areaVideo == null) {
        break missingId;
      }

      id = R.id.flVideo;
      CardView flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      SuperTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new HomeTheaterPlayHolderBinding((FrameLayout) rootView, areaVideo, flVideo, ivCover,
          ivVoice, tvDetail, tvNumber, tvState, tvTitle, tvUpdate);
    }
    // For example, if areaVideo and flVideo are found but ivCover is missing, id is R.id.ivCover
    // here, and getResourceName supplies the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
