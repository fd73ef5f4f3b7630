/*
 * Gives typed access to a dialog layout whose LinearLayout root holds an inner LinearLayout, a
 * FrameLayout and two SuperTextViews. Both inflate overloads build the tree and pass it to bind,
 * which resolves each child by id and stores them in one instance whose fields never change.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeDialogLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final FrameLayout flAdvert;

  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final SuperTextView tvOk;

  private HomeDialogLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogRoot, @NonNull FrameLayout flAdvert,
      @NonNull SuperTextView tvCancel, @NonNull SuperTextView tvOk) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.flAdvert = flAdvert;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the explicit addView below does the
    // attaching. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If several ids are absent, only the
    // earliest one (dialogRoot first) appears in the exception.
    missingId: {
      id = R.id.dialogRoot;
      LinearLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.flAdvert;
      FrameLayout flAdvert = ViewBindings.findChildViewById(rootView, id);
      if (flAdvert == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      SuperTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      SuperTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout. A different root type fails here with a
      // ClassCastException, even when all four children were found.
      return new HomeDialogLogoutBinding((LinearLayout) rootView, dialogRoot, flAdvert, tvCancel,
          tvOk);
    }
    // getResourceName turns the failing integer id into its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
