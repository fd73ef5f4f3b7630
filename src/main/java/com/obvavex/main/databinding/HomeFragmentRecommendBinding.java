/*
 * Gives typed access to the views of the home_fragment_recommend layout, so callers do not repeat
 * id lookups. Both inflate overloads end in bind, and a caller can also call bind directly on a
 * root it has already inflated. bind resolves thirty-two descendant views in a fixed order and
 * builds the object only when every one is found. Otherwise it throws an exception that names the
 * first id it could not find. An instance holds nothing but these final references, and none of
 * them changes after construction.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.base.view.pager.CycleViewPager;
import com.obvavex.main.R;
import com.obvavex.view.NewNestedScrollView;

/**
 * The class is final and its constructor is private, so the only way to get an instance is through
 * bind, directly or via an inflate overload.
 */
public final class HomeFragmentRecommendBinding implements ViewBinding {
    /**
     * This is the root of the layout, the same view that was handed to bind, cast to FrameLayout.
     * It is private and reachable only through getRoot().
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind looks this view up by R.id.f12 among the root's descendants, so it is a different view
     * from rootView even though both are FrameLayouts.
     */
    @NonNull
    public final FrameLayout f12;

    /**
     * The ivAction, llAction and tvAction fields, numbered 1 to 4, are twelve separate ids looked
     * up one by one. The layout must define all twelve, and none of these views is derived from
     * another.
     */
    @NonNull
    public final ImageView ivAction1;

    @NonNull
    public final ImageView ivAction2;

    @NonNull
    public final ImageView ivAction3;

    @NonNull
    public final ImageView ivAction4;

    @NonNull
    public final ImageView ivRollback;

    /**
     * These fields are typed as RCImageView, not ImageView. The view behind each id must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RCImageView ivSingleBig;

    @NonNull
    public final RCImageView ivSingleSmall;

    @NonNull
    public final LinearLayout llAction1;

    @NonNull
    public final LinearLayout llAction2;

    @NonNull
    public final LinearLayout llAction3;

    @NonNull
    public final LinearLayout llAction4;

    @NonNull
    public final LinearLayout llSingle;

    /**
     * rcPublic, rcRecommend and rcRecommend2 are three independent RecyclerViews. bind only finds
     * them, so any adapter or layout manager has to be set by the caller afterwards.
     */
    @NonNull
    public final RecyclerView rcPublic;

    @NonNull
    public final RecyclerView rcRecommend;

    @NonNull
    public final RecyclerView rcRecommend2;

    /**
     * NewNestedScrollView, like RCImageView, is checked only by type at assignment, so the layout
     * must declare this class for R.id.scroll.
     */
    @NonNull
    public final NewNestedScrollView scroll;

    /**
     * This SwipeRefreshLayout is a descendant found by id. getRoot() here returns the outer
     * FrameLayout, not this view.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvAction1;

    @NonNull
    public final TextView tvAction2;

    @NonNull
    public final TextView tvAction3;

    @NonNull
    public final TextView tvAction4;

    @NonNull
    public final TextView tvMorePublic;

    @NonNull
    public final TextView tvRecommendTitle1;

    @NonNull
    public final TextView tvRecommendTitle2;

    @NonNull
    public final TextView tvRecommendTitle3;

    @NonNull
    public final TextView tvRefreshPublic;

    @NonNull
    public final TextView tvRefreshRecommend;

    @NonNull
    public final TextView tvRefreshRecommend2;

    @NonNull
    public final TextView tvSingleContent;

    @NonNull
    public final TextView tvSingleTitle;

    /**
     * viewPager is the last lookup in bind, so if only this id is missing, all thirty-one earlier
     * lookups still run before the exception.
     */
    @NonNull
    public final CycleViewPager viewPager;

    private HomeFragmentRecommendBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout f12, @NonNull ImageView ivAction1, @NonNull ImageView ivAction2, @NonNull ImageView ivAction3, @NonNull ImageView ivAction4, @NonNull ImageView ivRollback, @NonNull RCImageView ivSingleBig, @NonNull RCImageView ivSingleSmall, @NonNull LinearLayout llAction1, @NonNull LinearLayout llAction2, @NonNull LinearLayout llAction3, @NonNull LinearLayout llAction4, @NonNull LinearLayout llSingle, @NonNull RecyclerView rcPublic, @NonNull RecyclerView rcRecommend, @NonNull RecyclerView rcRecommend2, @NonNull NewNestedScrollView scroll, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAction1, @NonNull TextView tvAction2, @NonNull TextView tvAction3, @NonNull TextView tvAction4, @NonNull TextView tvMorePublic, @NonNull TextView tvRecommendTitle1, @NonNull TextView tvRecommendTitle2, @NonNull TextView tvRecommendTitle3, @NonNull TextView tvRefreshPublic, @NonNull TextView tvRefreshRecommend, @NonNull TextView tvRefreshRecommend2, @NonNull TextView tvSingleContent, @NonNull TextView tvSingleTitle, @NonNull CycleViewPager viewPager) {
        this.rootView = rootView;
        this.f12 = f12;
        this.ivAction1 = ivAction1;
        this.ivAction2 = ivAction2;
        this.ivAction3 = ivAction3;
        this.ivAction4 = ivAction4;
        this.ivRollback = ivRollback;
        this.ivSingleBig = ivSingleBig;
        this.ivSingleSmall = ivSingleSmall;
        this.llAction1 = llAction1;
        this.llAction2 = llAction2;
        this.llAction3 = llAction3;
        this.llAction4 = llAction4;
        this.llSingle = llSingle;
        this.rcPublic = rcPublic;
        this.rcRecommend = rcRecommend;
        this.rcRecommend2 = rcRecommend2;
        this.scroll = scroll;
        this.swipeRefresh = swipeRefresh;
        this.tvAction1 = tvAction1;
        this.tvAction2 = tvAction2;
        this.tvAction3 = tvAction3;
        this.tvAction4 = tvAction4;
        this.tvMorePublic = tvMorePublic;
        this.tvRecommendTitle1 = tvRecommendTitle1;
        this.tvRecommendTitle2 = tvRecommendTitle2;
        this.tvRecommendTitle3 = tvRecommendTitle3;
        this.tvRefreshPublic = tvRefreshPublic;
        this.tvRefreshRecommend = tvRefreshRecommend;
        this.tvRefreshRecommend2 = tvRefreshRecommend2;
        this.tvSingleContent = tvSingleContent;
        this.tvSingleTitle = tvSingleTitle;
        this.viewPager = viewPager;
    }

    /**
     * The return type is narrowed from the View declared in ViewBinding to FrameLayout, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_* attributes get no LayoutParams from a
     * container. Use the three-argument form when the parent is known.
     */
    @NonNull
    public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. The returned view
        // is therefore the layout's own root, while the parent still supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.home_fragment_recommend, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each view is resolved with ViewBindings.findChildViewById, which searches beneath rootView.
     * rootView must be a FrameLayout, or the cast at construction throws ClassCastException.
     */
    @NonNull
    public static HomeFragmentRecommendBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress. When a break leaves the block, id still names
        // the view that was not found.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the constructor. The code
        // after the block runs only through such a break, because the block otherwise returns.
        missingId:
        {
            // Lookups run in field order. The first null stops the scan, so later ids are never
            // checked and only one missing view is reported per call.
            id = R.id.f12;
            FrameLayout f12 = ViewBindings.findChildViewById(rootView, id);
            if (f12 == null) {
                break missingId;
            }

            id = R.id.ivAction1;
            ImageView ivAction1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAction1 == null) {
                break missingId;
            }

            id = R.id.ivAction2;
            ImageView ivAction2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAction2 == null) {
                break missingId;
            }

            id = R.id.ivAction3;
            ImageView ivAction3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAction3 == null) {
                break missingId;
            }

            id = R.id.ivAction4;
            ImageView ivAction4 = ViewBindings.findChildViewById(rootView, id);
            if (ivAction4 == null) {
                break missingId;
            }

            id = R.id.ivRollback;
            ImageView ivRollback = ViewBindings.findChildViewById(rootView, id);
            if (ivRollback == null) {
                break missingId;
            }

            id = R.id.ivSingleBig;
            // The checkcast to RCImageView happens on this assignment. A plain ImageView with this
            // id throws ClassCastException here, not a missing-view error.
            RCImageView ivSingleBig = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleBig == null) {
                break missingId;
            }

            id = R.id.ivSingleSmall;
            RCImageView ivSingleSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleSmall == null) {
                break missingId;
            }

            id = R.id.llAction1;
            LinearLayout llAction1 = ViewBindings.findChildViewById(rootView, id);
            if (llAction1 == null) {
                break missingId;
            }

            id = R.id.llAction2;
            LinearLayout llAction2 = ViewBindings.findChildViewById(rootView, id);
            if (llAction2 == null) {
                break missingId;
            }

            id = R.id.llAction3;
            LinearLayout llAction3 = ViewBindings.findChildViewById(rootView, id);
            if (llAction3 == null) {
                break missingId;
            }

            id = R.id.llAction4;
            LinearLayout llAction4 = ViewBindings.findChildViewById(rootView, id);
            if (llAction4 == null) {
                break missingId;
            }

            id = R.id.llSingle;
            LinearLayout llSingle = ViewBindings.findChildViewById(rootView, id);
            if (llSingle == null) {
                break missingId;
            }

            id = R.id.rcPublic;
            RecyclerView rcPublic = ViewBindings.findChildViewById(rootView, id);
            if (rcPublic == null) {
                break missingId;
            }

            id = R.id.rcRecommend;
            RecyclerView rcRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rcRecommend == null) {
                break missingId;
            }

            id = R.id.rcRecommend2;
            RecyclerView rcRecommend2 = ViewBindings.findChildViewById(rootView, id);
            if (rcRecommend2 == null) {
                break missingId;
            }

            id = R.id.scroll;
            NewNestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tvAction1;
            TextView tvAction1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAction1 == null) {
                break missingId;
            }

            id = R.id.tvAction2;
            TextView tvAction2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAction2 == null) {
                break missingId;
            }

            id = R.id.tvAction3;
            TextView tvAction3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAction3 == null) {
                break missingId;
            }

            id = R.id.tvAction4;
            TextView tvAction4 = ViewBindings.findChildViewById(rootView, id);
            if (tvAction4 == null) {
                break missingId;
            }

            id = R.id.tvMorePublic;
            TextView tvMorePublic = ViewBindings.findChildViewById(rootView, id);
            if (tvMorePublic == null) {
                break missingId;
            }

            id = R.id.tvRecommendTitle1;
            TextView tvRecommendTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendTitle1 == null) {
                break missingId;
            }

            id = R.id.tvRecommendTitle2;
            TextView tvRecommendTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendTitle2 == null) {
                break missingId;
            }

            id = R.id.tvRecommendTitle3;
            TextView tvRecommendTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendTitle3 == null) {
                break missingId;
            }

            id = R.id.tvRefreshPublic;
            TextView tvRefreshPublic = ViewBindings.findChildViewById(rootView, id);
            if (tvRefreshPublic == null) {
                break missingId;
            }

            id = R.id.tvRefreshRecommend;
            TextView tvRefreshRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRefreshRecommend == null) {
                break missingId;
            }

            id = R.id.tvRefreshRecommend2;
            TextView tvRefreshRecommend2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRefreshRecommend2 == null) {
                break missingId;
            }

            id = R.id.tvSingleContent;
            TextView tvSingleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleContent == null) {
                break missingId;
            }

            id = R.id.tvSingleTitle;
            TextView tvSingleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            CycleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This line is reached only after all thirty-two lookups succeed. The cast of rootView
            // comes last, so a root of the wrong type fails only once every child has been found.
            return new HomeFragmentRecommendBinding((FrameLayout) rootView, f12, ivAction1, ivAction2, ivAction3, ivAction4, ivRollback, ivSingleBig, ivSingleSmall, llAction1, llAction2, llAction3, llAction4, llSingle, rcPublic, rcRecommend, rcRecommend2, scroll, swipeRefresh, tvAction1, tvAction2, tvAction3, tvAction4, tvMorePublic, tvRecommendTitle1, tvRecommendTitle2, tvRecommendTitle3, tvRefreshPublic, tvRefreshRecommend, tvRefreshRecommend2, tvSingleContent, tvSingleTitle, viewPager);
        }
        // getResourceName returns the full name, for example "<package>:id/tvSingleTitle" when the
        // tvSingleTitle lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException, in line with the @NonNull fields, so code that
        // wants to handle a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
