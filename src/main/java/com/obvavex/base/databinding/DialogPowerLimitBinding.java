/*
 * Binds the dialog_power_limit layout, giving typed fields for its LinearLayout root, an
 * ImageView, an RCImageView from the gcssloop widget library and two TextViews. Inflation and
 * binding follow one path. Each inflate overload creates the layout and passes its root to bind,
 * which checks the four children in order and throws on the first absent one.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.base.R;

public final class DialogPowerLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as RCImageView, so the layout element with this id must be that class or a subclass; a
   * plain ImageView there would fail with ClassCastException when bind assigns it.
   */
  @NonNull
  public final RCImageView ivTopImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLimit;

  private DialogPowerLimitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RCImageView ivTopImg, @NonNull TextView tvContent, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTopImg = ivTopImg;
    this.tvContent = tvContent;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPowerLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPowerLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, leaving the optional addView below
    // as the single attach point.
    View root = inflater.inflate(R.layout.dialog_power_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPowerLimitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTopImg;
      // The generic lookup returns whatever view has this id, and the assignment casts it; only a
      // missing view, not a mismatched type, leads to the break.
      RCImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      return new DialogPowerLimitBinding((LinearLayout) rootView, ivClose, ivTopImg, tvContent,
          tvLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
