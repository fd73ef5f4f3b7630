/*
 * Binds dialog_bottom_sheet_list: a LinearLayout root with a RecyclerView, two TextViews and a
 * plain View. Each instance is built through bind, which the inflate overloads call after creating
 * the views, so callers never receive a partly filled binding.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class DialogBottomSheetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as found; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvDialogList;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View vLine;

  private DialogBottomSheetListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDialogList, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvDialogList = rvDialogList;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogTitle = tvDialogTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the returned root is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so rvDialogList is checked first; when it and vLine are both
      // absent, only rvDialogList is reported.
      id = R.id.rvDialogList;
      RecyclerView rvDialogList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogList == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // vLine is typed as View, so this check fails only when no descendant carries the ID.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new DialogBottomSheetListBinding((LinearLayout) rootView, rvDialogList, tvDialogCancel,
          tvDialogTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
