/*
 * Gives typed access to a dialog layout with a close image, a text view and a SuperTextView under
 * a FrameLayout root. Both inflate overloads build the tree and pass it to bind, which looks up
 * each child by id and wraps them in one immutable instance. bind can also wrap a tree inflated
 * elsewhere.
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

public final class HomeDialogKeepLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHasLock;

  @NonNull
  public final SuperTextView tvKeep;

  private HomeDialogKeepLockBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvHasLock, @NonNull SuperTextView tvKeep) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvHasLock = tvHasLock;
    this.tvKeep = tvKeep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogKeepLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogKeepLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and the addView below
    // does any attaching. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_dialog_keep_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogKeepLockBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found. The code
    // after the block puts that id's name in the thrown message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvHasLock;
      TextView tvHasLock = ViewBindings.findChildViewById(rootView, id);
      if (tvHasLock == null) {
        break missingId;
      }

      id = R.id.tvKeep;
      SuperTextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws a ClassCastException here
      // instead of the missing-view error.
      return new HomeDialogKeepLockBinding((FrameLayout) rootView, ivClose, tvHasLock, tvKeep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
