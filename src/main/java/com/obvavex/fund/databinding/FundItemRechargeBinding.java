/*
 * Gives typed access to the FrameLayout root and four child views of the fund_item_recharge
 * layout, two of which use the project's SuperImageView and SuperTextView types. Inflating always
 * ends in bind, which finds each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find.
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

public final class FundItemRechargeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SuperImageView ivSelect;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final SuperTextView tvState;

    private FundItemRechargeBinding(@NonNull FrameLayout rootView,
            @NonNull SuperImageView ivSelect, @NonNull TextView tvAmount, @NonNull TextView tvMoney,
            @NonNull SuperTextView tvState) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvAmount = tvAmount;
        this.tvMoney = tvMoney;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * False goes to the inflater so the returned view is the item root, which bind needs;
     * attaching happens afterwards and requires a non-null parent.
     */
    @NonNull
    public static FundItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fund_item_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundItemRechargeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // Breaking out skips the constructor; id then holds the first missing view, for example
        // R.id.tvMoney if only that view is absent.
        missingId: {
            id = R.id.ivSelect;
            // The lookup result is assigned to SuperImageView, so the view with this id must be
            // that class or a subclass, or the assignment throws ClassCastException.
            SuperImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvState;
            SuperTextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // Every reference is non-null here; the FrameLayout cast fails with ClassCastException
            // for a root of another type.
            return new FundItemRechargeBinding((FrameLayout) rootView, ivSelect, tvAmount, tvMoney,
                    tvState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
