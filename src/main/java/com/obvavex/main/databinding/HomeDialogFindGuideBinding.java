/*
 * Binds the home_dialog_find_guide layout, a FrameLayout root holding ivGuide and vDismiss. bind
 * looks both up by ID, ivGuide first, and throws a NullPointerException naming the first one that
 * is missing. inflate just inflates the layout and forwards its root to bind.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeDialogFindGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final View vDismiss;

  private HomeDialogFindGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuide,
      @NonNull View vDismiss) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.vDismiss = vDismiss;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogFindGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogFindGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; attaching, when asked for,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_find_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogFindGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.vDismiss;
      // vDismiss is taken as plain View, so any view class at this ID is accepted and only an
      // absent ID fails.
      View vDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vDismiss == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; another root class throws
      // ClassCastException here.
      return new HomeDialogFindGuideBinding((FrameLayout) rootView, ivGuide, vDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
