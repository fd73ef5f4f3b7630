/*
 * Binds the home_item_banner layout, a FrameLayout root with a FrameLayout and an RCImageView
 * beneath it, into typed fields. bind checks flContent, then ivBanner, and builds the object only
 * if both are found. Either inflate overload ends in bind.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;

public final class HomeItemBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * flContent is found beneath the root, so it is a different view from rootView even though
     * both are FrameLayouts.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final RCImageView ivBanner;

    private HomeItemBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent, @NonNull RCImageView ivBanner) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivBanner = ivBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height get no LayoutParams from a
        // container. Use the three-argument overload to supply one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_item_banner, parent, false);
        // If attachToParent is true with a null parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            // The checkcast to RCImageView is done on this assignment, so a view of a different
            // class with this id throws ClassCastException.
            RCImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            return new HomeItemBannerBinding((FrameLayout) rootView, flContent, ivBanner);
        }
        // If flContent exists but ivBanner does not, id is R.id.ivBanner, and the message ends
        // with "id/ivBanner".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
