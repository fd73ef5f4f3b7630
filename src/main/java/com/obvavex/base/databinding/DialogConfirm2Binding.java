/*
 * Binds dialog_confirm2: a LinearLayout root holding a close ImageView, a nested LinearLayout, two
 * SuperTextView buttons and title and content TextViews. The inflate overloads create the tree and
 * pass it to bind, which resolves the six children in order and throws naming the first one
 * absent. Because all fields are final and set in one constructor call, a binding either has every
 * view or is never created.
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

import com.obvavex.base.R;
import com.obvavex.view.ss.SuperTextView;

public final class DialogConfirm2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout found below the root, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SuperTextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final SuperTextView tvDialogEnsure;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Called only from bind with views already checked non-null.
   */
  private DialogConfirm2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContent, @NonNull SuperTextView tvDialogCancel,
      @NonNull TextView tvDialogContent, @NonNull SuperTextView tvDialogEnsure,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogEnsure = tvDialogEnsure;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the second overload never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but left detached, so bind always sees the
    // same tree shape.
    View root = inflater.inflate(R.layout.dialog_confirm2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirm2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      // Both action views are SuperTextView; a plain TextView under this ID fails the assignment
      // with ClassCastException, not with the missing-view error.
      SuperTextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogContent;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tvDialogEnsure;
      SuperTextView tvDialogEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogEnsure == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogConfirm2Binding((LinearLayout) rootView, ivClose, llContent, tvDialogCancel,
          tvDialogContent, tvDialogEnsure, tvDialogTitle);
    }
    // Runs only after a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
