/*
 * Binds the fund_fragment_kcoin_record layout to typed references for a LinearLayout, a
 * RecyclerView and a SuperTextView under a FrameLayout root. The inflate overloads end in bind.
 * bind checks the three children in order and either builds the binding or throws naming the first
 * missing id. The fields are final and all required, so no view in a returned binding is null.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.fund.R;
import com.obvavex.view.ss.SuperTextView;

public final class FundFragmentKcoinRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SuperTextView tvBack;

  private FundFragmentKcoinRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rcList, @NonNull SuperTextView tvBack) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rcList = rcList;
    this.tvBack = tvBack;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers get the concrete root type without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentKcoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentKcoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only on request, so the return value is
    // always the layout's root. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fund_fragment_kcoin_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentKcoinRecordBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each null lookup exits this block early, with id holding the id that failed.
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rcList;
      // The result is cast to RecyclerView on assignment, so a view with this id but of another
      // class throws ClassCastException rather than the missing-view error.
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.tvBack;
      SuperTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed. The root must be a FrameLayout
      // or the cast throws.
      return new FundFragmentKcoinRecordBinding((FrameLayout) rootView, llEmpty, rcList, tvBack);
    }
    // For example, if llEmpty is missing, id is still R.id.llEmpty, that name goes into the
    // message, and rcList and tvBack are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
