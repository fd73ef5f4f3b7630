/*
 * Binds the fund_activity_recharge_new layout to typed references for ten required child views
 * under a RelativeLayout root. Both inflate overloads end in bind. bind checks the children one at
 * a time in a fixed order and stops at the first one that is absent. It builds the binding only
 * when all ten are present, so a caller never holds a binding with a null view field. The fields
 * are final and public, and the root stays private behind getRoot.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.tabs.TabLayout;
import com.obvavex.base.view.TitleView;
import com.obvavex.fund.R;

public final class FundActivityRechargeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTop;

  /**
   * Declared as RCImageView, so the element with this id must be that class or a subclass.
   */
  @NonNull
  public final RCImageView ivHeader;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TitleView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Typed as plain View, so any widget kind with this id satisfies the lookup.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final ViewPager2 viewPager;

  private FundActivityRechargeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTop, @NonNull RCImageView ivHeader, @NonNull ImageView ivType,
      @NonNull TabLayout tabLayout, @NonNull TextView tvId, @NonNull TextView tvRecord,
      @NonNull TitleView tvTitle, @NonNull TextView tvType, @NonNull View vEmpty,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.ivHeader = ivHeader;
    this.ivType = ivType;
    this.tabLayout = tabLayout;
    this.tvId = tvId;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.vEmpty = vEmpty;
    this.viewPager = viewPager;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the concrete root type directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand afterwards, so the return
    // value is the layout's root rather than parent. If attachToParent is true with a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fund_activity_recharge_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityRechargeNewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The ids are checked in the order the fields are declared. The first null lookup breaks out
    // of the block, so at most one missing id is ever reported, even if several are absent.
    missingId: {
      id = R.id.flTop;
      // The lookup's result is cast to the declared type on assignment. A view that exists under
      // this id but has a different class fails with ClassCastException here instead of taking the
      // missing-view path.
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      RCImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // vEmpty must still exist in the layout even though it is only typed as View. Its absence is
      // reported like any other.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line runs only after all ten lookups return non-null. The cast requires the layout's
      // top element to be a RelativeLayout.
      return new FundActivityRechargeNewBinding((RelativeLayout) rootView, flTop, ivHeader, ivType,
          tabLayout, tvId, tvRecord, tvTitle, tvType, vEmpty, viewPager);
    }
    // id is the last id assigned, which is the one whose lookup failed. For example, if flTop
    // through tvRecord are found but tvTitle is not, the message names tvTitle, and tvType, vEmpty
    // and viewPager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
