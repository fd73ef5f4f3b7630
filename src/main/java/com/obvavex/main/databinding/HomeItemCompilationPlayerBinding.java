/*
 * Binds the home_item_compilation_player layout, a FrameLayout root holding eleven required child
 * views, among them a TikTokView and two GifImageView instances. Callers either inflate the layout
 * through one of two inflate overloads or hand an already inflated root to bind. Both routes end
 * in bind, which resolves each child by id, stops at the first absent one and otherwise passes all
 * eleven to the private constructor. Callers then reach the views through public final fields and
 * the root through getRoot.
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
import com.obvavex.main.player.TikTokView;

public final class HomeItemCompilationPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flAdvert;

  @NonNull
  public final GifImageView gifBinge;

  @NonNull
  public final GifImageView gifLike;

  @NonNull
  public final RCImageView ivDetail;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final TikTokView tiktokView;

  @NonNull
  public final TextView tvBinge;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvShare;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private HomeItemCompilationPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout flAdvert,
      @NonNull GifImageView gifBinge, @NonNull GifImageView gifLike, @NonNull RCImageView ivDetail,
      @NonNull LinearLayout llOther, @NonNull TikTokView tiktokView, @NonNull TextView tvBinge,
      @NonNull TextView tvLike, @NonNull TextView tvNumber, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.container = container;
    this.flAdvert = flAdvert;
    this.gifBinge = gifBinge;
    this.gifLike = gifLike;
    this.ivDetail = ivDetail;
    this.llOther = llOther;
    this.tiktokView = tiktokView;
    this.tvBinge = tvBinge;
    this.tvLike = tvLike;
    this.tvNumber = tvNumber;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCompilationPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root attributes that depend on a parent's layout params are not
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCompilationPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_compilation_player, parent, false);
    // If attachToParent is true and parent is null, this addView call throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCompilationPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing child exits through break to the throw below and carries that child's id; the
    // return inside is reached only when all eleven were found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flAdvert;
      FrameLayout flAdvert = ViewBindings.findChildViewById(rootView, id);
      if (flAdvert == null) {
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

      id = R.id.llOther;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.tiktokView;
      TikTokView tiktokView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout whose root is some other type throws
      // ClassCastException here rather than the missing-view error.
      return new HomeItemCompilationPlayerBinding((FrameLayout) rootView, container, flAdvert,
          gifBinge, gifLike, ivDetail, llOther, tiktokView, tvBinge, tvLike, tvNumber, tvShare);
    }
    // The failing id is turned into its full resource name, so the NullPointerException message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
