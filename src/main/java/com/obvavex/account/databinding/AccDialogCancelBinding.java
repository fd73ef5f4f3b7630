/*
 * Inflates or binds the cancel-dialog layout and exposes its three required children as typed
 * fields. inflate creates the root unattached, adds it to the parent only when attachToParent is
 * set, and passes it to bind, which resolves tvCancel, tvOk and tvTime in that order and throws
 * naming the first absent ID.
 */
package com.obvavex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.account.R;
import com.obvavex.view.ss.SuperTextView;

/**
 * Views of acc_dialog_cancel, the dialog LoginActivity shows for an account whose deletion is
 * pending: the remaining-time text and the two buttons. Every field is non-null after bind.
 */
public final class AccDialogCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final SuperTextView tvOk;

  @NonNull
  public final TextView tvTime;

  private AccDialogCancelBinding(@NonNull FrameLayout rootView, @NonNull SuperTextView tvCancel,
      @NonNull SuperTextView tvOk, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccDialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccDialogCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned; with attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.acc_dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccDialogCancelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it identifies exactly which view
    // was absent.
    missingId: {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a FrameLayout, else this cast throws.
      return new AccDialogCancelBinding((FrameLayout) rootView, tvCancel, tvOk, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same type whichever view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
