/*
 * Gives typed access to the views of the fund_item_kcoin_record_recharge_new layout: ten child
 * views plus the root. Both inflate overloads produce the root view and pass it to bind. bind
 * looks up each child by id in a fixed order and only then calls the private constructor. The
 * first child that cannot be found stops the lookups, and bind throws a NullPointerException
 * naming that id, so a returned instance never holds a null field.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.fund.R;

public final class FundItemKcoinRecordRechargeNewBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; because bind casts to this type, the layout's root
     * element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clItemBg;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvOrderNumber;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeStr;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBottom;

    @NonNull
    public final View vState;

    private FundItemKcoinRecordRechargeNewBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clItemBg, @NonNull LinearLayout llTop,
            @NonNull TextView tvAmount, @NonNull TextView tvOrderNumber,
            @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvTimeStr,
            @NonNull TextView tvTitle, @NonNull View vBottom, @NonNull View vState) {
        this.rootView = rootView;
        this.clItemBg = clItemBg;
        this.llTop = llTop;
        this.tvAmount = tvAmount;
        this.tvOrderNumber = tvOrderNumber;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTimeStr = tvTimeStr;
        this.tvTitle = tvTitle;
        this.vBottom = vBottom;
        this.vState = vState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root gets no layout params from a container, so the caller must size
     * and attach it.
     */
    @NonNull
    public static FundItemKcoinRecordRechargeNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, so it returns the layout's own root rather than the parent,
     * while the parent still supplies layout params; attaching is done separately with addView.
     * With attachToParent true, parent must not be null or addView throws.
     */
    @NonNull
    public static FundItemKcoinRecordRechargeNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fund_item_kcoin_record_recharge_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundItemKcoinRecordRechargeNewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this block past the constructor call, leaving id set to
        // the view that was not found; for example, if tvTimeStr and vState are both absent, the
        // break fires at tv_time_str and vState is never searched.
        missingId: {
            id = R.id.cl_item_bg;
            ConstraintLayout clItemBg = ViewBindings.findChildViewById(rootView, id);
            if (clItemBg == null) {
                break missingId;
            }

            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvOrderNumber;
            TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_str;
            TextView tvTimeStr = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeStr == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vBottom;
            View vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            id = R.id.vState;
            View vState = ViewBindings.findChildViewById(rootView, id);
            if (vState == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FundItemKcoinRecordRechargeNewBinding((LinearLayout) rootView, clItemBg,
                    llTop, tvAmount, tvOrderNumber, tvState, tvTime, tvTimeStr, tvTitle, vBottom,
                    vState);
        }
        // Converts the numeric id to its resource name so the exception message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
