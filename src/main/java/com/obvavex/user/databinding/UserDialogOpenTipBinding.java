/*
 * Binds the open-tip dialog layout, a FrameLayout root with one required SuperTextView, tvOK.
 * inflate creates the tree from R.layout.user_dialog_open_tip and passes it to bind, which checks
 * that tvOK exists before building the binding.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.user.R;
import com.obvavex.view.ss.SuperTextView;

public final class UserDialogOpenTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperTextView tvOK;

  private UserDialogOpenTipBinding(@NonNull FrameLayout rootView, @NonNull SuperTextView tvOK) {
    this.rootView = rootView;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogOpenTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogOpenTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root view; parent is touched only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.user_dialog_open_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogOpenTipBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tvOK;
      SuperTextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException.
      return new UserDialogOpenTipBinding((FrameLayout) rootView, tvOK);
    }
    // Only R.id.tvOK can fail here, so its resource name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
