/*
 * Binds the home_activty_like layout, whose LinearLayout root holds a TabLayout, a TitleView and a
 * ViewPager2 found by ID. inflate inflates the layout and forwards its root to bind. bind checks
 * tabLayout, tlTitle and viewPager in that order and builds the holder only if none is missing.
 * Nothing here links the TabLayout to the ViewPager2 or gives the pager an adapter; the binding
 * only holds references.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.base.view.TitleView;
import com.obvavex.main.R;

public final class HomeActivtyLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView tlTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private HomeActivtyLikeBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TitleView tlTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tlTitle = tlTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivtyLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivtyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaching during inflation keeps the returned view the layout root, while a non-null
    // parent still lets the inflater derive layout params from it.
    View root = inflater.inflate(R.layout.home_activty_like, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivtyLikeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tlTitle;
      TitleView tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // If the view at this ID is not a ViewPager2, the assignment throws ClassCastException
      // rather than reaching the null check.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root class fails with
      // ClassCastException after all three lookups succeed.
      return new HomeActivtyLikeBinding((LinearLayout) rootView, tabLayout, tlTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
