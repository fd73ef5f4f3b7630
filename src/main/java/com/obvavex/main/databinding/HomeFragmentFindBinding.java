/*
 * Holds direct references to the views of the home_fragment_find layout, so callers need no
 * repeated id lookups. Both inflate overloads build the view tree from that layout and hand its
 * root to bind. bind finds each required child by id, wraps the included empty-state layout in its
 * own binding, and throws at the first id it cannot find. The constructor is private, so bind is
 * the only way to get an instance, and every field is final once set.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.view.SwipeRefreshLoading;
import com.obvavex.main.R;
import com.obvavex.main.view.VerticalViewPager;
import com.obvavex.view.ss.SuperTextView;

public final class HomeFragmentFindBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to FrameLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding for the included empty-state layout, built from the view found under R.id.luEmpty
   * rather than that view itself.
   */
  @NonNull
  public final HomeEmptyBlackBinding luEmpty;

  @NonNull
  public final SwipeRefreshLoading swipeRefresh;

  @NonNull
  public final SuperTextView tvTime;

  @NonNull
  public final VerticalViewPager viewPager;

  private HomeFragmentFindBinding(@NonNull FrameLayout rootView,
      @NonNull HomeEmptyBlackBinding luEmpty, @NonNull SwipeRefreshLoading swipeRefresh,
      @NonNull SuperTextView tvTime, @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.luEmpty = luEmpty;
    this.swipeRefresh = swipeRefresh;
    this.tvTime = tvTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when the caller asked to attach. Here
    // parent only supplies layout parameters, and the addView below attaches the root once.
    View root = inflater.inflate(R.layout.home_fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.luEmpty;
      View luEmpty = ViewBindings.findChildViewById(rootView, id);
      if (luEmpty == null) {
        break missingId;
      }
      HomeEmptyBlackBinding binding_luEmpty = HomeEmptyBlackBinding.bind(luEmpty);

      id = R.id.swipeRefresh;
      SwipeRefreshLoading swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvTime;
      SuperTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewPager;
      VerticalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeFragmentFindBinding((FrameLayout) rootView, binding_luEmpty, swipeRefresh,
          tvTime, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
