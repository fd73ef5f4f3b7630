/*
 * Wraps the fund_item_vip_foot layout, whose LinearLayout root is the only view it exposes;
 * inflate passes that root to bind, which checks it and wraps it without looking up any children.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvavex.fund.R;

public final class FundItemVipFootBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FundItemVipFootBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundItemVipFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundItemVipFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fund_item_vip_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundItemVipFootBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-view path, so a null root is the only failure
        // reported here, by parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException for a root that is not a LinearLayout.
        return new FundItemVipFootBinding((LinearLayout) rootView);
    }
}
