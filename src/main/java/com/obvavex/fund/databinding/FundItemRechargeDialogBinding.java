/*
 * Gives typed access to the FrameLayout root and six child views of the fund_item_recharge_dialog
 * layout, mixing plain ImageView and TextView with the project's SuperImageView and SuperTextView.
 * The inflate overloads inflate the layout and hand its root to bind. bind finds the children by
 * id one after another and builds the instance only when all were found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.fund.R;
import com.obvavex.view.ss.SuperImageView;
import com.obvavex.view.ss.SuperTextView;

public final class FundItemRechargeDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SuperImageView ivBg;

    @NonNull
    public final SuperImageView ivSelect;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final SuperTextView tvExtra;

    @NonNull
    public final TextView tvMoney;

    /**
     * Private because bind is the only caller, so every field is set from a checked non-null
     * lookup.
     */
    private FundItemRechargeDialogBinding(@NonNull FrameLayout rootView, @NonNull SuperImageView ivBg,
            @NonNull SuperImageView ivSelect, @NonNull ImageView ivState,
            @NonNull TextView tvAmount, @NonNull SuperTextView tvExtra, @NonNull TextView tvMoney) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivSelect = ivSelect;
        this.ivState = ivState;
        this.tvAmount = tvAmount;
        this.tvExtra = tvExtra;
        this.tvMoney = tvMoney;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument overload with no parent, so the item root has no layout params
     * until the caller attaches it.
     */
    @NonNull
    public static FundItemRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundItemRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the item root itself; when attachToParent is true the root
        // is added afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fund_item_recharge_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundItemRechargeDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // Leaving this block by break means a lookup failed, and id keeps that view's id; for
        // example, it holds R.id.ivState when ivBg and ivSelect were found but ivState was not.
        missingId: {
            id = R.id.ivBg;
            SuperImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            SuperImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvExtra;
            // Assigned to SuperTextView, so a tvExtra view of another type throws
            // ClassCastException rather than reaching the missing-view path.
            SuperTextView tvExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvExtra == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            return new FundItemRechargeDialogBinding((FrameLayout) rootView, ivBg, ivSelect, ivState,
                    tvAmount, tvExtra, tvMoney);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
