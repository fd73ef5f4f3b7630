/*
 * Binds dialog_confirm: a RelativeLayout root containing a FrameLayout, a content TextView and
 * cancel and OK SuperTextViews. Views come from bind, called directly or through inflate, and are
 * held in final fields for the binding's life.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;
import com.obvavex.view.ss.SuperTextView;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView dialogCancel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final SuperTextView dialogOk;

  /**
   * dialogRoot is a FrameLayout found beneath the root; it is not the view getRoot returns, which
   * is the RelativeLayout.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  private DialogConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperTextView dialogCancel, @NonNull TextView dialogContent,
      @NonNull SuperTextView dialogOk, @NonNull FrameLayout dialogRoot) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogContent = dialogContent;
    this.dialogOk = dialogOk;
    this.dialogRoot = dialogRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Three IDs use snake_case and dialogRoot does not; the order here also sets which missing
      // view is reported, e.g. with dialog_ok and dialogRoot both absent the error names
      // dialog_ok.
      id = R.id.dialog_cancel;
      SuperTextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      SuperTextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      FrameLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new DialogConfirmBinding((RelativeLayout) rootView, dialogCancel, dialogContent,
          dialogOk, dialogRoot);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
