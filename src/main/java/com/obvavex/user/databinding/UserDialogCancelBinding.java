/*
 * Binds the cancel dialog layout, rooted at a FrameLayout, to its six required children: a
 * CheckBox, a LinearLayout, three SuperTextViews and a TextView. inflate reads
 * R.layout.user_dialog_cancel and delegates to bind. bind resolves the children in declaration
 * order and throws on the first one absent, so any instance returned has every field set.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.user.R;
import com.obvavex.view.ss.SuperTextView;

public final class UserDialogCancelBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All six public fields are final and assigned once in the constructor, so they keep pointing to
   * the views of this one inflated tree.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final SuperTextView tvOK;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final SuperTextView tvTip;

  private UserDialogCancelBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout llBottom, @NonNull SuperTextView tvCancel, @NonNull SuperTextView tvOK,
      @NonNull TextView tvProtocol, @NonNull SuperTextView tvTip) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
    this.tvProtocol = tvProtocol;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; it is attached below so that root, not
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.user_dialog_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogCancelBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      SuperTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOK;
      SuperTextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvTip;
      SuperTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; a root other than a FrameLayout fails
      // the cast with ClassCastException.
      return new UserDialogCancelBinding((FrameLayout) rootView, cbAgree, llBottom, tvCancel, tvOK,
          tvProtocol, tvTip);
    }
    // For example, with tvOK absent the first three lookups succeed and id is left at R.id.tvOK;
    // tvProtocol and tvTip are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
