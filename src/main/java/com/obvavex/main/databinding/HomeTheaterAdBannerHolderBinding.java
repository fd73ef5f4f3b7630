/*
 * Binds a layout whose root is a FrameLayout holding an inner FrameLayout and a SuperTextView. The
 * inflate overloads create the tree and hand the root to bind, which finds both children by id and
 * throws if either is absent. A successful bind returns an instance whose two child fields and
 * root are fixed from then on.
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

import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeTheaterAdBannerHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final SuperTextView tvClose;

  private HomeTheaterAdBannerHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rlContent, @NonNull SuperTextView tvClose) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTheaterAdBannerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTheaterAdBannerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so that it returns the root itself, which bind requires;
    // attaching to parent follows only when the flag is true.
    View root = inflater.inflate(R.layout.home_theater_ad_banner_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTheaterAdBannerHolderBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means that leaving the block early leaves id pointing at the
    // missing child. rlContent is checked before tvClose.
    missingId: {
      id = R.id.rlContent;
      FrameLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvClose;
      SuperTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The outer root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new HomeTheaterAdBannerHolderBinding((FrameLayout) rootView, rlContent, tvClose);
    }
    // If rlContent is found but tvClose is not, id equals R.id.tvClose here, and its resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
