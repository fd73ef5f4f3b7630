/*
 * Wraps the dialog_share layout: a FrameLayout root holding a close image and two text views. The
 * one-argument inflate delegates with no parent. The three-argument inflate builds the view tree
 * and hands it to bind. bind resolves the three ids in a fixed order and either returns a holder
 * of non-null references or throws for the first absent one.
 */
package com.obvavex.base.databinding;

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

import com.obvavex.base.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvWeiXinCircle;

  @NonNull
  public final TextView tvWeiXinPeople;

  private DialogShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvWeiXinCircle, @NonNull TextView tvWeiXinPeople) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvWeiXinCircle = tvWeiXinCircle;
    this.tvWeiXinPeople = tvWeiXinPeople;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here. Attaching is left to the explicit
    // addView, which fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvWeiXinCircle;
      TextView tvWeiXinCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiXinCircle == null) {
        break missingId;
      }

      id = R.id.tvWeiXinPeople;
      TextView tvWeiXinPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvWeiXinPeople == null) {
        break missingId;
      }

      // The root passed in must be a FrameLayout, or this cast throws. Because the lookups run in
      // order, a layout missing both text views is reported as missing tvWeiXinCircle.
      return new DialogShareBinding((FrameLayout) rootView, ivClose, tvWeiXinCircle, tvWeiXinPeople);
    }
    // getResourceName gives the full package:id/name form, so the exception text identifies the
    // exact id, for example one ending in id/tvWeiXinPeople.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
