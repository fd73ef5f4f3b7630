/*
 * Binds the dialog_more layout, whose LinearLayout root holds nine FrameLayouts and eight
 * TextViews, all required. Callers get an instance from either inflate overload, or from bind on a
 * view they inflated themselves; every path runs the same seventeen lookups in bind. The lookups
 * run in field order and stop at the first absent view, whose id is reported in the thrown
 * exception's message. The binding keeps no other state. Because all fields are final, a layout
 * change that adds or drops one of these ids needs the field, constructor parameter, lookup and
 * constructor call updated together.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class DialogMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCustomOperate;

  @NonNull
  public final FrameLayout flCustomOperate2;

  @NonNull
  public final FrameLayout flCustomOperate3;

  @NonNull
  public final FrameLayout flCustomOperate4;

  @NonNull
  public final FrameLayout flMoreDelete;

  @NonNull
  public final FrameLayout flMoreFavor;

  @NonNull
  public final FrameLayout flMoreFirst;

  @NonNull
  public final FrameLayout flMoreReport;

  @NonNull
  public final FrameLayout flMoreTop;

  @NonNull
  public final TextView tvCustomOperate;

  @NonNull
  public final TextView tvCustomOperate2;

  @NonNull
  public final TextView tvCustomOperate3;

  @NonNull
  public final TextView tvCustomOperate4;

  @NonNull
  public final TextView tvMoreCancel;

  @NonNull
  public final TextView tvMoreFavor;

  @NonNull
  public final TextView tvMoreFirst;

  @NonNull
  public final TextView tvMoreTop;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument is
   * non-null.
   */
  private DialogMoreBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCustomOperate,
      @NonNull FrameLayout flCustomOperate2, @NonNull FrameLayout flCustomOperate3,
      @NonNull FrameLayout flCustomOperate4, @NonNull FrameLayout flMoreDelete,
      @NonNull FrameLayout flMoreFavor, @NonNull FrameLayout flMoreFirst,
      @NonNull FrameLayout flMoreReport, @NonNull FrameLayout flMoreTop,
      @NonNull TextView tvCustomOperate, @NonNull TextView tvCustomOperate2,
      @NonNull TextView tvCustomOperate3, @NonNull TextView tvCustomOperate4,
      @NonNull TextView tvMoreCancel, @NonNull TextView tvMoreFavor, @NonNull TextView tvMoreFirst,
      @NonNull TextView tvMoreTop) {
    this.rootView = rootView;
    this.flCustomOperate = flCustomOperate;
    this.flCustomOperate2 = flCustomOperate2;
    this.flCustomOperate3 = flCustomOperate3;
    this.flCustomOperate4 = flCustomOperate4;
    this.flMoreDelete = flMoreDelete;
    this.flMoreFavor = flMoreFavor;
    this.flMoreFirst = flMoreFirst;
    this.flMoreReport = flMoreReport;
    this.flMoreTop = flMoreTop;
    this.tvCustomOperate = tvCustomOperate;
    this.tvCustomOperate2 = tvCustomOperate2;
    this.tvCustomOperate3 = tvCustomOperate3;
    this.tvCustomOperate4 = tvCustomOperate4;
    this.tvMoreCancel = tvMoreCancel;
    this.tvMoreFavor = tvMoreFavor;
    this.tvMoreFirst = tvMoreFirst;
    this.tvMoreTop = tvMoreTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; passing false keeps the inflater from
    // adding the root, so addView below is the only place that can attach it.
    View root = inflater.inflate(R.layout.dialog_more, parent, false);
    // Requires a non-null parent when true; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets every failed lookup leave through one break while id still records
    // which lookup failed, so a single throw at the end serves all seventeen checks.
    missingId: {
      id = R.id.flCustomOperate;
      FrameLayout flCustomOperate = ViewBindings.findChildViewById(rootView, id);
      if (flCustomOperate == null) {
        break missingId;
      }

      id = R.id.flCustomOperate2;
      FrameLayout flCustomOperate2 = ViewBindings.findChildViewById(rootView, id);
      if (flCustomOperate2 == null) {
        break missingId;
      }

      id = R.id.flCustomOperate3;
      FrameLayout flCustomOperate3 = ViewBindings.findChildViewById(rootView, id);
      if (flCustomOperate3 == null) {
        break missingId;
      }

      id = R.id.flCustomOperate4;
      FrameLayout flCustomOperate4 = ViewBindings.findChildViewById(rootView, id);
      if (flCustomOperate4 == null) {
        break missingId;
      }

      id = R.id.flMoreDelete;
      FrameLayout flMoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (flMoreDelete == null) {
        break missingId;
      }

      id = R.id.flMoreFavor;
      FrameLayout flMoreFavor = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if the layout lacks flMoreFavor, the five lookups above succeed, id is
      // R.id.flMoreFavor when this break runs, and the eleven views after it are never searched.
      if (flMoreFavor == null) {
        break missingId;
      }

      id = R.id.flMoreFirst;
      FrameLayout flMoreFirst = ViewBindings.findChildViewById(rootView, id);
      if (flMoreFirst == null) {
        break missingId;
      }

      id = R.id.flMoreReport;
      FrameLayout flMoreReport = ViewBindings.findChildViewById(rootView, id);
      if (flMoreReport == null) {
        break missingId;
      }

      id = R.id.flMoreTop;
      FrameLayout flMoreTop = ViewBindings.findChildViewById(rootView, id);
      if (flMoreTop == null) {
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

      id = R.id.tvMoreCancel;
      TextView tvMoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCancel == null) {
        break missingId;
      }

      id = R.id.tvMoreFavor;
      TextView tvMoreFavor = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFavor == null) {
        break missingId;
      }

      id = R.id.tvMoreFirst;
      TextView tvMoreFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFirst == null) {
        break missingId;
      }

      id = R.id.tvMoreTop;
      TextView tvMoreTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTop == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new DialogMoreBinding((LinearLayout) rootView, flCustomOperate, flCustomOperate2,
          flCustomOperate3, flCustomOperate4, flMoreDelete, flMoreFavor, flMoreFirst, flMoreReport,
          flMoreTop, tvCustomOperate, tvCustomOperate2, tvCustomOperate3, tvCustomOperate4,
          tvMoreCancel, tvMoreFavor, tvMoreFirst, tvMoreTop);
    }
    // Only reachable through a break, so id holds the first missing id; getResourceName turns it
    // into the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, matching the @NonNull contract
    // of bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
