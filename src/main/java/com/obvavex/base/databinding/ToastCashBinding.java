/*
 * Binds a toast layout with an icon, a number label and a content label under a SuperLinearLayout
 * root. inflate produces the root and passes it to bind, which finds the three children by ID in
 * order. bind then builds the binding, or throws naming the first missing ID. It resolves the same
 * three IDs as the reward toast binding, but against R.layout.toast_cash.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;
import com.obvavex.view.ss.SuperLinearLayout;

public final class ToastCashBinding implements ViewBinding {
  @NonNull
  private final SuperLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvToastContent;

  private ToastCashBinding(@NonNull SuperLinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvNumber, @NonNull TextView tvToastContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvNumber = tvNumber;
    this.tvToastContent = tvToastContent;
  }

  @Override
  @NonNull
  public SuperLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so it can supply layout params. addView then
    // attaches the root, so bind gets the inflated root. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.toast_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so after a break the code below the block
      // reports the first child that was not found.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvToastContent;
      TextView tvToastContent = ViewBindings.findChildViewById(rootView, id);
      if (tvToastContent == null) {
        break missingId;
      }

      // The cast requires a SuperLinearLayout root; any other root type throws ClassCastException.
      return new ToastCashBinding((SuperLinearLayout) rootView, ivIcon, tvNumber, tvToastContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
