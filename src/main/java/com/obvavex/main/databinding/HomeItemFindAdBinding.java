/*
 * Binds the home_item_find_ad layout, whose RelativeLayout root is also exposed as rlAdTip,
 * together with five required children found by id. inflate creates the tree and optionally
 * attaches it, then defers to bind. bind fails fast on the first absent child and otherwise builds
 * the binding.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeItemFindAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdvert;

  @NonNull
  public final ImageView gifNoAd;

  @NonNull
  public final LinearLayout llAdBottom;

  @NonNull
  public final LinearLayout llAnimation;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlAdTip;

  @NonNull
  public final TextView tvCountTxt;

  private HomeItemFindAdBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flAdvert,
      @NonNull ImageView gifNoAd, @NonNull LinearLayout llAdBottom,
      @NonNull LinearLayout llAnimation, @NonNull RelativeLayout rlAdTip,
      @NonNull TextView tvCountTxt) {
    this.rootView = rootView;
    this.flAdvert = flAdvert;
    this.gifNoAd = gifNoAd;
    this.llAdBottom = llAdBottom;
    this.llAnimation = llAnimation;
    this.rlAdTip = rlAdTip;
    this.tvCountTxt = tvCountTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemFindAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemFindAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed in for layout params only; attaching is done separately below, so the
    // view is added at most once.
    View root = inflater.inflate(R.layout.home_item_find_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemFindAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is updated before each lookup, so on break it still holds the id of the
    // child that was not found.
    missingId: {
      id = R.id.flAdvert;
      FrameLayout flAdvert = ViewBindings.findChildViewById(rootView, id);
      if (flAdvert == null) {
        break missingId;
      }

      id = R.id.gifNoAd;
      ImageView gifNoAd = ViewBindings.findChildViewById(rootView, id);
      if (gifNoAd == null) {
        break missingId;
      }

      id = R.id.llAdBottom;
      LinearLayout llAdBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAdBottom == null) {
        break missingId;
      }

      id = R.id.llAnimation;
      LinearLayout llAnimation = ViewBindings.findChildViewById(rootView, id);
      if (llAnimation == null) {
        break missingId;
      }

      // Not looked up by id: the root itself serves as rlAdTip, so this cast throws
      // ClassCastException for a root that is not a RelativeLayout, before tvCountTxt is even
      // checked.
      RelativeLayout rlAdTip = (RelativeLayout) rootView;

      id = R.id.tvCountTxt;
      TextView tvCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTxt == null) {
        break missingId;
      }

      return new HomeItemFindAdBinding((RelativeLayout) rootView, flAdvert, gifNoAd, llAdBottom,
          llAnimation, rlAdTip, tvCountTxt);
    }
    // For example, with gifNoAd absent, id holds R.id.gifNoAd here and the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
