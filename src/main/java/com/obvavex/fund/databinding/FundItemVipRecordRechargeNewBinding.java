/*
 * Gives typed access to the LinearLayout root and six child views of the
 * fund_item_vip_record_recharge_new layout. Both inflate overloads inflate the layout and hand its
 * root to bind, which looks up the children by id in a fixed order. bind builds the instance only
 * if all are present; otherwise it throws a NullPointerException with the first missing id's name.
 */
package com.obvavex.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.fund.R;

public final class FundItemVipRecordRechargeNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as FrameLayout, so the view with id cl_item_bg in this layout must be a FrameLayout
     * or a subclass, or bind throws ClassCastException at the lookup.
     */
    @NonNull
    public final FrameLayout clItemBg;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeStr;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vBottom;

    private FundItemVipRecordRechargeNewBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout clItemBg, @NonNull TextView tvAmount, @NonNull TextView tvTime,
            @NonNull TextView tvTimeStr, @NonNull TextView tvTitle, @NonNull View vBottom) {
        this.rootView = rootView;
        this.clItemBg = clItemBg;
        this.tvAmount = tvAmount;
        this.tvTime = tvTime;
        this.tvTimeStr = tvTimeStr;
        this.tvTitle = tvTitle;
        this.vBottom = vBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundItemVipRecordRechargeNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundItemVipRecordRechargeNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes the inflater return the item root for bind; with attachToParent true the
        // root is added afterwards, and a null parent then throws in addView.
        View root = inflater.inflate(R.layout.fund_item_vip_record_recharge_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundItemVipRecordRechargeNewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // Any failed check breaks to the error lines with id set to the missing view; for example,
        // without vBottom all five earlier lookups succeed and R.id.vBottom is reported.
        missingId: {
            id = R.id.cl_item_bg;
            FrameLayout clItemBg = ViewBindings.findChildViewById(rootView, id);
            if (clItemBg == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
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

            // The LinearLayout cast throws ClassCastException for a root of another type.
            return new FundItemVipRecordRechargeNewBinding((LinearLayout) rootView, clItemBg,
                    tvAmount, tvTime, tvTimeStr, tvTitle, vBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
