/*
 * Binds the view_floating_gift layout: a FrameLayout root containing a ViewAnimator, two
 * LinearLayout content groups, a background view and seven ImageViews for close, expand, gift bag,
 * magic ball and three switch images. inflate creates the tree and hands the root to bind. bind
 * resolves eleven children in the order they are declared and builds the holder only once every
 * lookup succeeds. The fields are final and public, so callers read the views directly after
 * binding.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewFloatingGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout flFloatContent;

  @NonNull
  public final ViewAnimator giftViewAnimator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivGiftBag;

  @NonNull
  public final ImageView ivMagicBall;

  @NonNull
  public final ImageView ivSwitchDress;

  @NonNull
  public final ImageView ivSwitchGift;

  @NonNull
  public final ImageView ivSwitchMagic;

  @NonNull
  public final LinearLayout llGiftContent;

  @NonNull
  public final View vBg;

  private ViewFloatingGiftBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flFloatContent, @NonNull ViewAnimator giftViewAnimator,
      @NonNull ImageView ivClose, @NonNull ImageView ivExpand, @NonNull ImageView ivGiftBag,
      @NonNull ImageView ivMagicBall, @NonNull ImageView ivSwitchDress,
      @NonNull ImageView ivSwitchGift, @NonNull ImageView ivSwitchMagic,
      @NonNull LinearLayout llGiftContent, @NonNull View vBg) {
    this.rootView = rootView;
    this.flFloatContent = flFloatContent;
    this.giftViewAnimator = giftViewAnimator;
    this.ivClose = ivClose;
    this.ivExpand = ivExpand;
    this.ivGiftBag = ivGiftBag;
    this.ivMagicBall = ivMagicBall;
    this.ivSwitchDress = ivSwitchDress;
    this.ivSwitchGift = ivSwitchGift;
    this.ivSwitchMagic = ivSwitchMagic;
    this.llGiftContent = llGiftContent;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back as the return value;
    // attachToParent then decides whether it is added to parent.
    View root = inflater.inflate(R.layout.view_floating_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null, so views declared after a missing one are never searched.
    missingId: {
      id = R.id.flFloatContent;
      // The local's declared type is the cast: flFloatContent must be a LinearLayout in the
      // layout, or a ClassCastException is thrown here rather than the missing-view exception.
      LinearLayout flFloatContent = ViewBindings.findChildViewById(rootView, id);
      if (flFloatContent == null) {
        break missingId;
      }

      id = R.id.giftViewAnimator;
      // giftViewAnimator is typed as ViewAnimator, so any ViewAnimator subclass in the layout
      // satisfies this cast.
      ViewAnimator giftViewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (giftViewAnimator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivGiftBag;
      ImageView ivGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBag == null) {
        break missingId;
      }

      id = R.id.ivMagicBall;
      ImageView ivMagicBall = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicBall == null) {
        break missingId;
      }

      id = R.id.ivSwitchDress;
      ImageView ivSwitchDress = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchDress == null) {
        break missingId;
      }

      id = R.id.ivSwitchGift;
      ImageView ivSwitchGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchGift == null) {
        break missingId;
      }

      id = R.id.ivSwitchMagic;
      ImageView ivSwitchMagic = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMagic == null) {
        break missingId;
      }

      id = R.id.llGiftContent;
      LinearLayout llGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (llGiftContent == null) {
        break missingId;
      }

      id = R.id.vBg;
      // vBg is typed as plain View, so only its presence is checked, not its class.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all eleven lookups; a root of another
      // type fails after every child was already found.
      return new ViewFloatingGiftBinding((FrameLayout) rootView, flFloatContent, giftViewAnimator,
          ivClose, ivExpand, ivGiftBag, ivMagicBall, ivSwitchDress, ivSwitchGift, ivSwitchMagic,
          llGiftContent, vBg);
    }
    // For example, if ivExpand is absent, id was last set to R.id.ivExpand, and that resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
