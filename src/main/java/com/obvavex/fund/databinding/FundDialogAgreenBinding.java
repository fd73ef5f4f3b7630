/*
 * Binds the fund_dialog_agreen layout to typed references for a nested LinearLayout, a TextView
 * and two SuperTextViews under a RelativeLayout root. The inflate overloads end in bind. bind
 * checks the four children in a fixed order and throws on the first missing one, so a returned
 * binding always has every field set. dialogRoot is a child inside the layout and is distinct from
 * the RelativeLayout returned by getRoot.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.fund.R;
import com.obvavex.view.ss.SuperTextView;

public final class FundDialogAgreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dialogRoot is looked up among the root's descendants. It is a separate view from rootView,
   * even though its name suggests a root.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView tvAgree;

  /**
   * tvCancel and tvOk share the SuperTextView type, so each is told apart only by its id.
   */
  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final SuperTextView tvOk;

  private FundDialogAgreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogRoot, @NonNull TextView tvAgree, @NonNull SuperTextView tvCancel,
      @NonNull SuperTextView tvOk) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogAgreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogAgreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. Attaching happens manually
    // below, and attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fund_dialog_agreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogAgreenBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A null lookup breaks out of this labelled block, leaving id set to the failing view's id for
    // the error message.
    missingId: {
      id = R.id.dialogRoot;
      LinearLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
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

      // This line runs only once all four children are found. The cast throws ClassCastException
      // if the layout's top element is not a RelativeLayout.
      return new FundDialogAgreenBinding((RelativeLayout) rootView, dialogRoot, tvAgree, tvCancel,
          tvOk);
    }
    // For example, if dialogRoot and tvAgree are found but tvCancel is missing, the message names
    // tvCancel and tvOk is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
