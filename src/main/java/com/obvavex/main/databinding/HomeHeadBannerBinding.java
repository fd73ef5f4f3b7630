/*
 * Wraps the home_head_banner layout, a FrameLayout root holding a CycleViewPager, so a caller
 * reaches the pager through one typed field. Both inflate overloads end in bind, which makes
 * exactly one lookup and either returns a binding or throws.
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

import com.obvavex.base.view.pager.CycleViewPager;
import com.obvavex.main.R;

public final class HomeHeadBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CycleViewPager viewPager;

    private HomeHeadBannerBinding(@NonNull FrameLayout rootView, @NonNull CycleViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeHeadBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeHeadBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and the root is added by hand below. When attachToParent is
        // true, parent must therefore be non-null.
        View root = inflater.inflate(R.layout.home_head_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeHeadBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This is the only lookup. If it returns null, id is R.id.viewPager and the exception
            // names that id.
            id = R.id.viewPager;
            CycleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast after the lookup. A root that is not a FrameLayout therefore fails
            // with ClassCastException even when the pager is present.
            return new HomeHeadBannerBinding((FrameLayout) rootView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
