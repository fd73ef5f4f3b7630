/*
 * Binds the home_dialog_buy_vip layout: a FrameLayout root with five child views looked up by ID.
 * inflate inflates the layout and passes the root to bind. bind fetches ivClose, tvDay, tvKNumber,
 * tvOk and tvService in that order, stops at the first absent one and throws a
 * NullPointerException that names it. The fields are final and set only by the private constructor
 * that bind calls, so a returned instance always holds all five views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeDialogBuyVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvKNumber;

  @NonNull
  public final SuperTextView tvOk;

  @NonNull
  public final TextView tvService;

  private HomeDialogBuyVipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDay, @NonNull TextView tvKNumber, @NonNull SuperTextView tvOk,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDay = tvDay;
    this.tvKNumber = tvKNumber;
    this.tvOk = tvOk;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and is never attached to by the inflater, so the view
    // passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.home_dialog_buy_vip, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogBuyVipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvKNumber;
      TextView tvKNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvKNumber == null) {
        break missingId;
      }

      id = R.id.tvOk;
      // tvOk must be a SuperTextView or a subclass of it; a view of another class here throws
      // ClassCastException instead of being reported as missing.
      SuperTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root class throws ClassCastException even
      // though all five children were found.
      return new HomeDialogBuyVipBinding((FrameLayout) rootView, ivClose, tvDay, tvKNumber, tvOk,
          tvService);
    }
    // id holds the ID whose lookup failed; for example, if tvDay is absent, the search stops there
    // and tvKNumber, tvOk and tvService are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
