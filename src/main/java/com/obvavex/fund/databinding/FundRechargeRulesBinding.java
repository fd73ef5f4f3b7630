/*
 * Gives typed access to the LinearLayout root and to an ImageView, a TextView and a FixedWebView
 * of the fund_recharge_rules layout. inflate passes the root to bind, which finds the three
 * children by id in order and throws a NullPointerException naming the first one missing.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.view.FixedWebView;
import com.obvavex.fund.R;

public final class FundRechargeRulesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final FixedWebView webView;

    private FundRechargeRulesBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView tvBack, @NonNull FixedWebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.tvBack = tvBack;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundRechargeRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundRechargeRulesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root, which bind needs; attaching is done
        // afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.fund_recharge_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundRechargeRulesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // Breaking out skips the return, and id then names the absent view; for example, it holds
        // R.id.tv_back when back was found but tv_back was not.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.webView;
            // Assigned to FixedWebView, so the webView element must be that class or a subclass,
            // or a ClassCastException is thrown instead of the missing-view error.
            FixedWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new FundRechargeRulesBinding((LinearLayout) rootView, back, tvBack, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
