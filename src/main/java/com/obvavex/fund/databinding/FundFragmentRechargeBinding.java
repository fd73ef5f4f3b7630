/*
 * Binds the fund_fragment_recharge layout to typed references for eight required child views under
 * a FrameLayout root. The views are two SuperFrameLayouts, two ImageViews, a RecyclerView, two
 * TextViews and a SuperTextView. Both inflate overloads end in bind. bind looks up the children in
 * declaration order and stops at the first one that is absent. A binding is constructed only when
 * every child is present, so all public fields of a returned instance are non-null.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.fund.R;
import com.obvavex.view.ss.SuperFrameLayout;
import com.obvavex.view.ss.SuperTextView;

public final class FundFragmentRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flBao and flWei share a type and differ only by id, so swapping their ids in the layout would
   * not be caught by bind.
   */
  @NonNull
  public final SuperFrameLayout flBao;

  @NonNull
  public final SuperFrameLayout flWei;

  /**
   * ivAliChoose and ivWeChatChoose are likewise both plain ImageViews, told apart only by id.
   */
  @NonNull
  public final ImageView ivAliChoose;

  @NonNull
  public final ImageView ivWeChatChoose;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final SuperTextView tvGo;

  @NonNull
  public final TextView tvNeed;

  private FundFragmentRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull SuperFrameLayout flBao, @NonNull SuperFrameLayout flWei,
      @NonNull ImageView ivAliChoose, @NonNull ImageView ivWeChatChoose,
      @NonNull RecyclerView rcList, @NonNull TextView tvAgree, @NonNull SuperTextView tvGo,
      @NonNull TextView tvNeed) {
    this.rootView = rootView;
    this.flBao = flBao;
    this.flWei = flWei;
    this.ivAliChoose = ivAliChoose;
    this.ivWeChatChoose = ivWeChatChoose;
    this.rcList = rcList;
    this.tvAgree = tvAgree;
    this.tvGo = tvGo;
    this.tvNeed = tvNeed;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers get the concrete root type directly.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root. A non-null parent still
    // provides its layout params, and attachToParent true requires parent to be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fund_fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A missing child breaks out of this labelled block. id then holds the id of that child, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.flBao;
      // The value returned by the lookup is cast to SuperFrameLayout on assignment. A view of
      // another class under this id throws ClassCastException instead of reaching the missing-view
      // message.
      SuperFrameLayout flBao = ViewBindings.findChildViewById(rootView, id);
      if (flBao == null) {
        break missingId;
      }

      id = R.id.flWei;
      SuperFrameLayout flWei = ViewBindings.findChildViewById(rootView, id);
      if (flWei == null) {
        break missingId;
      }

      id = R.id.ivAliChoose;
      ImageView ivAliChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivAliChoose == null) {
        break missingId;
      }

      id = R.id.ivWeChatChoose;
      ImageView ivWeChatChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChatChoose == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvGo;
      SuperTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvNeed;
      TextView tvNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNeed == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. The root is cast to FrameLayout
      // and throws if the layout's top element is of another type.
      return new FundFragmentRechargeBinding((FrameLayout) rootView, flBao, flWei, ivAliChoose,
          ivWeChatChoose, rcList, tvAgree, tvGo, tvNeed);
    }
    // For example, if everything through rcList is found but tvAgree is missing, the message names
    // tvAgree and tvGo and tvNeed are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
