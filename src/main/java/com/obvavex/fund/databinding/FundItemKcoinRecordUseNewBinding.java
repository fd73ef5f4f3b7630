/*
 * Gives typed access to the root and six child views of the fund_item_kcoin_record_use_new layout.
 * Either inflate overload inflates the layout and passes its root to bind, which looks up the
 * children in a fixed order before building the instance. The first missing child aborts with a
 * NullPointerException naming its id, so callers never receive a half-filled binding.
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

public final class FundItemKcoinRecordUseNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clItemBg;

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

    private FundItemKcoinRecordUseNewBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clItemBg, @NonNull TextView tvAmount, @NonNull TextView tvTime,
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
    public static FundItemKcoinRecordUseNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the inflater returns the layout root rather than the parent,
     * then attaches manually when asked; a null parent with attachToParent true fails in addView.
     */
    @NonNull
    public static FundItemKcoinRecordUseNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fund_item_kcoin_record_use_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundItemKcoinRecordUseNewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // A break from any check below skips the return and drops to the error lines with id
        // naming the missing view; for example, a layout without tvTitle throws after the four
        // earlier lookups succeed, and vBottom is never checked.
        missingId: {
            id = R.id.cl_item_bg;
            ConstraintLayout clItemBg = ViewBindings.findChildViewById(rootView, id);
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

            // The cast to LinearLayout throws ClassCastException when the root passed in is some
            // other view type.
            return new FundItemKcoinRecordUseNewBinding((LinearLayout) rootView, clItemBg, tvAmount,
                    tvTime, tvTimeStr, tvTitle, vBottom);
        }
        // Uses the resource name rather than the raw integer so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
