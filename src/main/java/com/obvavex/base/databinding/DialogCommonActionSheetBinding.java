/*
 * Binds dialog_common_action_sheet: a LinearLayout root and eight TextViews, namely one cancel
 * entry, six numbered operate entries and a title. The fields are fixed at construction, so every
 * binding carries all six operate slots. bind checks the eight IDs one after another and stops at
 * the first missing one, so a later absent view is reported only once the earlier ones exist.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

/**
 * Every child here is a TextView, so a type mismatch arises only when one of these IDs sits on a
 * view that is not a TextView, which throws ClassCastException during bind.
 */
public final class DialogCommonActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the snake_case ID dialog_cancel, while the other fields use IDs matching their
   * names.
   */
  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView tvCustomOperate;

  @NonNull
  public final TextView tvCustomOperate2;

  @NonNull
  public final TextView tvCustomOperate3;

  @NonNull
  public final TextView tvCustomOperate4;

  @NonNull
  public final TextView tvCustomOperate5;

  @NonNull
  public final TextView tvCustomOperate6;

  @NonNull
  public final TextView tvSheetTitle;

  /**
   * Argument order matters: the eight views share one type, so swapping two would compile but bind
   * the wrong view; bind passes them in declaration order.
   */
  private DialogCommonActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView tvCustomOperate,
      @NonNull TextView tvCustomOperate2, @NonNull TextView tvCustomOperate3,
      @NonNull TextView tvCustomOperate4, @NonNull TextView tvCustomOperate5,
      @NonNull TextView tvCustomOperate6, @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.tvCustomOperate = tvCustomOperate;
    this.tvCustomOperate2 = tvCustomOperate2;
    this.tvCustomOperate3 = tvCustomOperate3;
    this.tvCustomOperate4 = tvCustomOperate4;
    this.tvCustomOperate5 = tvCustomOperate5;
    this.tvCustomOperate6 = tvCustomOperate6;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A root made this way has no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added to it in the
    // following step.
    View root = inflater.inflate(R.layout.dialog_common_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonActionSheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id tracks the current lookup; e.g. if dialog_cancel through tvCustomOperate3 are found and
      // tvCustomOperate4 is not, the exception names tvCustomOperate4 and the last three lookups
      // never run.
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.tvCustomOperate;
      TextView tvCustomOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOperate == null) {
        break missingId;
      }

      id = R.id.tvCustomOperate2;
      TextView tvCustomOperate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOperate2 == null) {
        break missingId;
      }

      id = R.id.tvCustomOperate3;
      TextView tvCustomOperate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOperate3 == null) {
        break missingId;
      }

      id = R.id.tvCustomOperate4;
      TextView tvCustomOperate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOperate4 == null) {
        break missingId;
      }

      id = R.id.tvCustomOperate5;
      TextView tvCustomOperate5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOperate5 == null) {
        break missingId;
      }

      id = R.id.tvCustomOperate6;
      TextView tvCustomOperate6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomOperate6 == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException.
      return new DialogCommonActionSheetBinding((LinearLayout) rootView, dialogCancel,
          tvCustomOperate, tvCustomOperate2, tvCustomOperate3, tvCustomOperate4, tvCustomOperate5,
          tvCustomOperate6, tvSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
