/*
 * Binds the home_item_compilation_ad layout, whose RelativeLayout root also serves as rlAdTip, to
 * typed fields for an ImageView, three LinearLayouts and two TextViews. Both inflate overloads end
 * in bind. bind resolves six descendants in a fixed order and throws an exception naming the first
 * id it cannot find. rlAdTip is never looked up; it is taken directly from the root.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeItemCompilationAdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The field is declared as ImageView, so any ImageView subclass placed at this id passes the
     * checkcast in bind.
     */
    @NonNull
    public final ImageView gifNoAd;

    @NonNull
    public final LinearLayout llAdBottom;

    @NonNull
    public final LinearLayout llAnimation;

    @NonNull
    public final LinearLayout llVip;

    /**
     * This is the same object as rootView, so rlAdTip and getRoot() return one view.
     */
    @NonNull
    public final RelativeLayout rlAdTip;

    @NonNull
    public final TextView tvCountTxt;

    @NonNull
    public final TextView tvPrice;

    private HomeItemCompilationAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gifNoAd, @NonNull LinearLayout llAdBottom, @NonNull LinearLayout llAnimation, @NonNull LinearLayout llVip, @NonNull RelativeLayout rlAdTip, @NonNull TextView tvCountTxt, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.gifNoAd = gifNoAd;
        this.llAdBottom = llAdBottom;
        this.llAnimation = llAnimation;
        this.llVip = llVip;
        this.rlAdTip = rlAdTip;
        this.tvCountTxt = tvCountTxt;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemCompilationAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemCompilationAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches to the parent here. The optional addView below does that, and
        // with attachToParent true it needs a non-null parent.
        View root = inflater.inflate(R.layout.home_item_compilation_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemCompilationAdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups run in field order: gifNoAd, llAdBottom, llAnimation, llVip, then
            // tvCountTxt and tvPrice. The first null stops the sequence.
            id = R.id.gifNoAd;
            ImageView gifNoAd = ViewBindings.findChildViewById(rootView, id);
            if (gifNoAd == null) {
                break missingId;
            }

            id = R.id.llAdBottom;
            LinearLayout llAdBottom = ViewBindings.findChildViewById(rootView, id);
            if (llAdBottom == null) {
                break missingId;
            }

            id = R.id.llAnimation;
            LinearLayout llAnimation = ViewBindings.findChildViewById(rootView, id);
            if (llAnimation == null) {
                break missingId;
            }

            id = R.id.llVip;
            LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
            if (llVip == null) {
                break missingId;
            }

            // rlAdTip is taken from the root rather than searched for, so it cannot trigger the
            // missing-id path. The cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout rlAdTip = (RelativeLayout) rootView;

            id = R.id.tvCountTxt;
            TextView tvCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvCountTxt == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // rootView is cast once more for the root field. Since the earlier cast already
            // succeeded, this cast cannot fail.
            return new HomeItemCompilationAdBinding((RelativeLayout) rootView, gifNoAd, llAdBottom, llAnimation, llVip, rlAdTip, tvCountTxt, tvPrice);
        }
        // For example, if tvCountTxt exists but tvPrice does not, id is R.id.tvPrice, and the
        // message ends with "id/tvPrice".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
