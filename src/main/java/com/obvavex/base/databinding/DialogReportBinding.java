/*
 * Provides non-null references to six views inside the dialog_report layout, whose root is a
 * LinearLayout: two FlowLayouts, three SuperTextViews and a ViewAnimator. Both inflate methods
 * create the layout and pass it to bind, and bind can also wrap a view inflated elsewhere. bind
 * checks the children in a fixed order and builds the binding only when all six exist; otherwise
 * it throws, naming the first absent id.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.obvavex.base.R;
import com.obvavex.view.ss.SuperTextView;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout chatArea;

  @NonNull
  public final SuperTextView tvChatInfo;

  @NonNull
  public final SuperTextView tvEnsure;

  @NonNull
  public final SuperTextView tvUserInfo;

  @NonNull
  public final FlowLayout userArea;

  /**
   * Typed as android.widget.ViewAnimator, so any subclass in the layout binds here, but only its
   * ViewAnimator methods are visible through this field.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  private DialogReportBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout chatArea,
      @NonNull SuperTextView tvChatInfo, @NonNull SuperTextView tvEnsure,
      @NonNull SuperTextView tvUserInfo, @NonNull FlowLayout userArea,
      @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.chatArea = chatArea;
    this.tvChatInfo = tvChatInfo;
    this.tvEnsure = tvEnsure;
    this.tvUserInfo = tvUserInfo;
    this.userArea = userArea;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build the root's layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; the addView call below
    // does that instead, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chatArea;
      FlowLayout chatArea = ViewBindings.findChildViewById(rootView, id);
      if (chatArea == null) {
        break missingId;
      }

      id = R.id.tvChatInfo;
      // tvChatInfo, tvEnsure and tvUserInfo must be SuperTextView instances in the layout; a plain
      // TextView under one of these ids would throw ClassCastException at the assignment rather
      // than break.
      SuperTextView tvChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChatInfo == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      SuperTextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      SuperTextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.userArea;
      FlowLayout userArea = ViewBindings.findChildViewById(rootView, id);
      if (userArea == null) {
        break missingId;
      }

      id = R.id.viewAnimator;
      ViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      return new DialogReportBinding((LinearLayout) rootView, chatArea, tvChatInfo, tvEnsure,
          tvUserInfo, userArea, viewAnimator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
