/*
 * Holds typed references to the views of the home_activity_main layout: a main container, a bottom
 * bar frame, three tab SuperTextViews and a WatchHistoryFloatView. The inflate overloads inflate
 * the layout and pass its root to bind, which looks up six child ids in order and throws a
 * NullPointerException naming the first id not found.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;
import com.obvavex.main.view.WatchHistoryFloatView;
import com.obvavex.view.ss.SuperTextView;

public final class HomeActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  /**
   * Refers to the same object as rootView; bind takes it by casting the root instead of by lookup.
   */
  @NonNull
  public final RelativeLayout homeRootView;

  @NonNull
  public final FrameLayout llMainBottom;

  @NonNull
  public final SuperTextView mainTabHomeIcon;

  @NonNull
  public final SuperTextView mainTabMineIcon;

  @NonNull
  public final SuperTextView mainTabWatchIcon;

  @NonNull
  public final WatchHistoryFloatView watchHistoryFloatView;

  private HomeActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMainContainer, @NonNull RelativeLayout homeRootView,
      @NonNull FrameLayout llMainBottom, @NonNull SuperTextView mainTabHomeIcon,
      @NonNull SuperTextView mainTabMineIcon, @NonNull SuperTextView mainTabWatchIcon,
      @NonNull WatchHistoryFloatView watchHistoryFloatView) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
    this.homeRootView = homeRootView;
    this.llMainBottom = llMainBottom;
    this.mainTabHomeIcon = mainTabHomeIcon;
    this.mainTabMineIcon = mainTabMineIcon;
    this.mainTabWatchIcon = mainTabWatchIcon;
    this.watchHistoryFloatView = watchHistoryFloatView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the optional addView below is the only attachment.
    View root = inflater.inflate(R.layout.home_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * As with every lookup here, a view found under an id but of a different class throws
   * ClassCastException at assignment rather than the missing-view error.
   */
  @NonNull
  public static HomeActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.flMainContainer;
      FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainContainer == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which skips rootView itself, so it is
      // cast directly; this cast runs before the remaining lookups, so a root that is not a
      // RelativeLayout fails with ClassCastException even when children are missing.
      RelativeLayout homeRootView = (RelativeLayout) rootView;

      id = R.id.llMainBottom;
      FrameLayout llMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMainBottom == null) {
        break missingId;
      }

      id = R.id.mainTabHomeIcon;
      SuperTextView mainTabHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainTabHomeIcon == null) {
        break missingId;
      }

      id = R.id.mainTabMineIcon;
      SuperTextView mainTabMineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainTabMineIcon == null) {
        break missingId;
      }

      id = R.id.mainTabWatchIcon;
      SuperTextView mainTabWatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainTabWatchIcon == null) {
        break missingId;
      }

      id = R.id.watchHistoryFloatView;
      WatchHistoryFloatView watchHistoryFloatView = ViewBindings.findChildViewById(rootView, id);
      if (watchHistoryFloatView == null) {
        break missingId;
      }

      // rootView and homeRootView are passed as two arguments but are the same object.
      return new HomeActivityMainBinding((RelativeLayout) rootView, flMainContainer, homeRootView,
          llMainBottom, mainTabHomeIcon, mainTabMineIcon, mainTabWatchIcon, watchHistoryFloatView);
    }
    // id holds the id of the failed lookup, since the cast above does not change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
