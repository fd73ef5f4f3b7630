/*
 * Binds home_item_find, a FrameLayout root with fourteen required child views, including a
 * FindTikTokView and two SuperTextView fields. Callers go through inflate, which creates and
 * optionally attaches the tree, or straight to bind with an existing root. bind looks up each
 * child in a fixed order, throws on the first one missing and otherwise hands all of them to the
 * private constructor. The result holds only final references, so a binding always points at the
 * tree it was bound to.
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
import com.obvavex.base.view.image.GifImageView;
import com.obvavex.main.R;
import com.obvavex.main.player.FindTikTokView;
import com.obvavex.view.ss.SuperTextView;

public final class HomeItemFindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GifImageView gifBinge;

  @NonNull
  public final GifImageView gifLike;

  @NonNull
  public final RCImageView ivDetail;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final FindTikTokView tiktokView;

  @NonNull
  public final TextView tvBinge;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as SuperTextView, so the view declared for this id must be that class or a subclass, or
   * the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SuperTextView tvNext;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final SuperTextView tvSeeTotal;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private, because bind is its only caller, and bind calls it only after confirming none of the
   * fourteen views is null.
   */
  private HomeItemFindBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull GifImageView gifBinge, @NonNull GifImageView gifLike, @NonNull RCImageView ivDetail,
      @NonNull LinearLayout llUpdate, @NonNull FindTikTokView tiktokView,
      @NonNull TextView tvBinge, @NonNull TextView tvLike, @NonNull TextView tvName,
      @NonNull SuperTextView tvNext, @NonNull TextView tvNumber,
      @NonNull SuperTextView tvSeeTotal, @NonNull TextView tvShare, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.container = container;
    this.gifBinge = gifBinge;
    this.gifLike = gifLike;
    this.ivDetail = ivDetail;
    this.llUpdate = llUpdate;
    this.tiktokView = tiktokView;
    this.tvBinge = tvBinge;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvNumber = tvNumber;
    this.tvSeeTotal = tvSeeTotal;
    this.tvShare = tvShare;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given; false here keeps the inflater
    // from attaching, which leaves that to the addView step.
    View root = inflater.inflate(R.layout.home_item_find, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups below fixes which id the error reports: if tvName and tvShare are
    // both absent, the break at tvName leaves id set to R.id.tvName.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gifBinge;
      GifImageView gifBinge = ViewBindings.findChildViewById(rootView, id);
      if (gifBinge == null) {
        break missingId;
      }

      id = R.id.gifLike;
      GifImageView gifLike = ViewBindings.findChildViewById(rootView, id);
      if (gifLike == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      RCImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.tiktokView;
      // A typed lookup: a view with this id but of another class fails with ClassCastException on
      // this assignment instead of breaking to the missing-view error.
      FindTikTokView tiktokView = ViewBindings.findChildViewById(rootView, id);
      if (tiktokView == null) {
        break missingId;
      }

      id = R.id.tvBinge;
      TextView tvBinge = ViewBindings.findChildViewById(rootView, id);
      if (tvBinge == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNext;
      SuperTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSeeTotal;
      SuperTextView tvSeeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTotal == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all fourteen children were found.
      return new HomeItemFindBinding((FrameLayout) rootView, container, gifBinge, gifLike, ivDetail,
          llUpdate, tiktokView, tvBinge, tvLike, tvName, tvNext, tvNumber, tvSeeTotal, tvShare,
          tvUpdate);
    }
    // Runs only after a break, when id holds the failing child's id; that id is converted to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
