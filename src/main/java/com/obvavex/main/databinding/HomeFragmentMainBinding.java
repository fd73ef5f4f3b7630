/*
 * Holds direct references to the views of the home_fragment_main layout, a RelativeLayout root
 * with four required children, among them a tab strip and a ViewPager2. inflate builds the tree
 * and passes its root to bind. bind resolves every child by id before creating the instance
 * through the private constructor, and it does not link the tab strip to the pager itself.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvavex.main.R;

public final class HomeFragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TabLayout trendTabLayout;

  @NonNull
  public final ViewPager2 trendViewPager;

  /**
   * Declared as plain View, so any view class found under R.id.vEmpty is accepted.
   */
  @NonNull
  public final View vEmpty;

  private HomeFragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSearch,
      @NonNull TabLayout trendTabLayout, @NonNull ViewPager2 trendViewPager,
      @NonNull View vEmpty) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.trendTabLayout = trendTabLayout;
    this.trendViewPager = trendViewPager;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added below only when attachToParent is true, so parent
    // affects only layout parameters unless attaching is requested.
    View root = inflater.inflate(R.layout.home_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout and contain all four ids. A child whose class differs from
   * its field's type fails with ClassCastException when assigned.
   */
  @NonNull
  public static HomeFragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.trendTabLayout;
      TabLayout trendTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendTabLayout == null) {
        break missingId;
      }

      id = R.id.trendViewPager;
      ViewPager2 trendViewPager = ViewBindings.findChildViewById(rootView, id);
      if (trendViewPager == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      return new HomeFragmentMainBinding((RelativeLayout) rootView, ivSearch, trendTabLayout,
          trendViewPager, vEmpty);
    }
    // Reached only through a break, with id set to the first missing child, which is turned into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
