/*
 * Binds the home_activity_splash_hot layout, whose RelativeLayout root holds a FrameLayout
 * container and a plain View with the same ids and types as HomeActivitySplashBinding. Only the
 * inflated layout resource differs between the two. Inflation passes the tree to bind. bind checks
 * splashContainer and then vEmpty, and throws naming the first one that is absent.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class HomeActivitySplashHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final View vEmpty;

  private HomeActivitySplashHotBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout splashContainer, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySplashHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySplashHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. If attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.home_activity_splash_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySplashHotBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.splashContainer;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // Any view class with this id is accepted, because the field is declared as View.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a RelativeLayout, or the cast
      // throws.
      return new HomeActivitySplashHotBinding((RelativeLayout) rootView, splashContainer, vEmpty);
    }
    // Because the lookups stop at the first miss, a layout lacking both views reports only
    // splashContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
