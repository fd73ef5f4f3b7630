/*
 * Binds the fund_fragment_vip layout to typed references for nine required child views under a
 * FrameLayout root. The inflate overloads end in bind. bind looks up each child in declaration
 * order, starting with cbAgree, and throws naming the first missing id. It constructs the binding
 * only when all nine are present, so every public field of a returned instance is non-null.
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

public final class FundFragmentVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cbAgree is typed as a plain ImageView, not a checkable widget, so any checked state must be
   * tracked outside this binding.
   */
  @NonNull
  public final ImageView cbAgree;

  /**
   * flBao and flWei are both SuperFrameLayout and differ only by id, so bind cannot tell if their
   * ids are swapped in the layout.
   */
  @NonNull
  public final SuperFrameLayout flBao;

  @NonNull
  public final SuperFrameLayout flWei;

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

  /**
   * tvTip is a plain TextView and is required like every other field.
   */
  @NonNull
  public final TextView tvTip;

  private FundFragmentVipBinding(@NonNull FrameLayout rootView, @NonNull ImageView cbAgree,
      @NonNull SuperFrameLayout flBao, @NonNull SuperFrameLayout flWei,
      @NonNull ImageView ivAliChoose, @NonNull ImageView ivWeChatChoose,
      @NonNull RecyclerView rcList, @NonNull TextView tvAgree, @NonNull SuperTextView tvGo,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.flBao = flBao;
    this.flWei = flWei;
    this.ivAliChoose = ivAliChoose;
    this.ivWeChatChoose = ivWeChatChoose;
    this.rcList = rcList;
    this.tvAgree = tvAgree;
    this.tvGo = tvGo;
    this.tvTip = tvTip;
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
  public static FundFragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout's root. Attaching is
    // done manually, and attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fund_fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentVipBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each null lookup breaks out of this block with id still set to its id. The order of the
    // checks decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.cbAgree;
      // The result is cast to ImageView on assignment. A view with this id but of an unrelated
      // class throws ClassCastException rather than the missing-view error.
      ImageView cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.flBao;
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

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This line runs only after all nine lookups succeed. The cast requires the layout's top
      // element to be a FrameLayout.
      return new FundFragmentVipBinding((FrameLayout) rootView, cbAgree, flBao, flWei, ivAliChoose,
          ivWeChatChoose, rcList, tvAgree, tvGo, tvTip);
    }
    // For example, if cbAgree is present but flBao is not, id is R.id.flBao, the message names it,
    // and the seven later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
