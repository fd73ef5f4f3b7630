/*
 * Binds the view_floating layout: a FrameLayout root holding a party panel and a wave panel, each
 * with an RCImageView, a close ImageView and a shadow area, plus the wave title text. inflate
 * builds the tree and passes its root to bind. bind resolves nine children by id in a fixed order
 * and returns a holder only when all of them are present. flFloatRoot is not looked up: it is the
 * root, so it and getRoot return the same object.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.base.R;

public final class ViewFloatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFloatRoot;

  @NonNull
  public final ImageView ivPartyClose;

  @NonNull
  public final RCImageView ivPartyImg;

  @NonNull
  public final ImageView ivWaveClose;

  @NonNull
  public final RCImageView ivWaveImg;

  @NonNull
  public final FrameLayout llPartyRoot;

  @NonNull
  public final LinearLayout llWaveRoot;

  @NonNull
  public final FrameLayout partyShadowArea;

  @NonNull
  public final TextView tvWaveTitle;

  @NonNull
  public final FrameLayout waveShadowArea;

  private ViewFloatingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFloatRoot,
      @NonNull ImageView ivPartyClose, @NonNull RCImageView ivPartyImg,
      @NonNull ImageView ivWaveClose, @NonNull RCImageView ivWaveImg,
      @NonNull FrameLayout llPartyRoot, @NonNull LinearLayout llWaveRoot,
      @NonNull FrameLayout partyShadowArea, @NonNull TextView tvWaveTitle,
      @NonNull FrameLayout waveShadowArea) {
    this.rootView = rootView;
    this.flFloatRoot = flFloatRoot;
    this.ivPartyClose = ivPartyClose;
    this.ivPartyImg = ivPartyImg;
    this.ivWaveClose = ivWaveClose;
    this.ivWaveImg = ivWaveImg;
    this.llPartyRoot = llPartyRoot;
    this.llWaveRoot = llWaveRoot;
    this.partyShadowArea = partyShadowArea;
    this.tvWaveTitle = tvWaveTitle;
    this.waveShadowArea = waveShadowArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params, and is added afterwards
    // when attachToParent is true; a null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException and
      // never reaches the missing-view message.
      FrameLayout flFloatRoot = (FrameLayout) rootView;

      id = R.id.ivPartyClose;
      // findChildViewById is generic, so the declared local type acts as the cast: a view with
      // this id but an unrelated class throws ClassCastException instead of breaking out.
      ImageView ivPartyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyClose == null) {
        break missingId;
      }

      id = R.id.ivPartyImg;
      RCImageView ivPartyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyImg == null) {
        break missingId;
      }

      id = R.id.ivWaveClose;
      ImageView ivWaveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveClose == null) {
        break missingId;
      }

      id = R.id.ivWaveImg;
      RCImageView ivWaveImg = ViewBindings.findChildViewById(rootView, id);
      if (ivWaveImg == null) {
        break missingId;
      }

      id = R.id.llPartyRoot;
      // llPartyRoot is declared as a FrameLayout while llWaveRoot below is a LinearLayout;
      // changing either view's class in the layout means changing the field type too.
      FrameLayout llPartyRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPartyRoot == null) {
        break missingId;
      }

      id = R.id.llWaveRoot;
      LinearLayout llWaveRoot = ViewBindings.findChildViewById(rootView, id);
      if (llWaveRoot == null) {
        break missingId;
      }

      id = R.id.partyShadowArea;
      FrameLayout partyShadowArea = ViewBindings.findChildViewById(rootView, id);
      if (partyShadowArea == null) {
        break missingId;
      }

      id = R.id.tvWaveTitle;
      TextView tvWaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaveTitle == null) {
        break missingId;
      }

      id = R.id.waveShadowArea;
      FrameLayout waveShadowArea = ViewBindings.findChildViewById(rootView, id);
      if (waveShadowArea == null) {
        break missingId;
      }

      // rootView is cast again for the root field, the same object already held in flFloatRoot.
      return new ViewFloatingBinding((FrameLayout) rootView, flFloatRoot, ivPartyClose, ivPartyImg,
          ivWaveClose, ivWaveImg, llPartyRoot, llWaveRoot, partyShadowArea, tvWaveTitle,
          waveShadowArea);
    }
    // The order of the checks above decides the message: with both ivWaveImg and tvWaveTitle
    // missing, id still holds ivWaveImg when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
