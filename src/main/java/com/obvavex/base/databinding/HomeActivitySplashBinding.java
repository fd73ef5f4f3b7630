/*
 * Binds the home_activity_splash layout, a RelativeLayout root holding a FrameLayout container and
 * a plain View. The inflate overloads build the tree and delegate to bind. bind requires both the
 * container and the view to be present, then returns the holder. Otherwise it throws naming the
 * first absent id, checking splashContainer before vEmpty.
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

public final class HomeActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final View vEmpty;

  private HomeActivitySplashBinding(@NonNull RelativeLayout rootView,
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
  public static HomeActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.splashContainer;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // vEmpty is typed as plain View, so any view class carrying this id satisfies the lookup.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws, because getRoot returns that type.
      return new HomeActivitySplashBinding((RelativeLayout) rootView, splashContainer, vEmpty);
    }
    // Example: if splashContainer is absent, the message ends in id/splashContainer and vEmpty is
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
