/*
 * Gives typed access to the FrameLayout root and five child views of the fund_item_vip layout.
 * inflate produces the root and passes it to bind, which resolves each child by id in a fixed
 * order. A missing child ends the lookups and bind throws a NullPointerException naming it, so a
 * returned binding has all fields set.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.fund.R;
import com.obvavex.view.ss.SuperImageView;
import com.obvavex.view.ss.SuperTextView;

public final class FundItemVipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SuperImageView ivSelect;

    @NonNull
    public final TextView tvBefore;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final SuperTextView tvState;

    /**
     * Reached only from bind, once every lookup has succeeded.
     */
    private FundItemVipBinding(@NonNull FrameLayout rootView, @NonNull SuperImageView ivSelect,
            @NonNull TextView tvBefore, @NonNull TextView tvMoney, @NonNull TextView tvName,
            @NonNull SuperTextView tvState) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvBefore = tvBefore;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundItemVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent only for layout params and false for attaching, so it returns
     * the item root that bind expects; attaching is done by addView and needs a non-null parent.
     */
    @NonNull
    public static FundItemVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fund_item_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundItemVipBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // Order matters only for the message: with both tvBefore and tvState absent, the break
        // fires at tvBefore and that id is reported.
        missingId: {
            id = R.id.ivSelect;
            SuperImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tvBefore;
            TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
            if (tvBefore == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvState;
            SuperTextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout, even though every child
            // was found.
            return new FundItemVipBinding((FrameLayout) rootView, ivSelect, tvBefore, tvMoney,
                    tvName, tvState);
        }
        // Looks up the id's resource name so the exception names the view instead of showing a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
