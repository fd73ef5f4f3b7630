/*
 * Binds the activity_preview_photo layout: a FrameLayout root holding a page indicator, a plain
 * view and a FixedViewPager, each exposed as a final field. inflate creates the views and hands
 * the root to bind, which looks up all three children in order and either builds the binding or
 * throws naming the first absent one.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.PageIndicatorView;
import com.obvavex.base.R;
import com.obvavex.base.view.pager.FixedViewPager;

public final class ActivityPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PageIndicatorView indicatorView;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Reached only from bind, after all three lookups succeeded.
   */
  private ActivityPreviewPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull PageIndicatorView indicatorView, @NonNull View vEmpty,
      @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.vEmpty = vEmpty;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, so the root gets no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    if (attachToParent) {
      // Adding after inflate keeps the lookup in bind the same whether or not the root is
      // attached; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.indicatorView;
      PageIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // vEmpty is looked up as a plain View, so any view type carrying this ID passes the check.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewPager;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPreviewPhotoBinding((FrameLayout) rootView, indicatorView, vEmpty,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
