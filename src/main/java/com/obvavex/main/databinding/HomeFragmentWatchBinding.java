/*
 * Binds the home_fragment_watch layout, whose root is itself the SwipeRefreshLayout, to typed
 * fields for a RecyclerView, an ImageView and two TextViews. Both inflate overloads end in bind.
 * bind looks up four descendants in order, takes the swipe container from the root, and throws on
 * the first id it does not find.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeFragmentWatchBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView rcContent;

    /**
     * This is the same object as rootView, so swipeRefresh and getRoot() return one view.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The field is typed as ImageView, so the view with this id must be an ImageView or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ImageView tvNoContent;

    @NonNull
    public final TextView tvUpdateTip;

    @NonNull
    public final TextView tvWatch;

    private HomeFragmentWatchBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rcContent, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView tvNoContent, @NonNull TextView tvUpdateTip, @NonNull TextView tvWatch) {
        this.rootView = rootView;
        this.rcContent = rcContent;
        this.swipeRefresh = swipeRefresh;
        this.tvNoContent = tvNoContent;
        this.tvUpdateTip = tvUpdateTip;
        this.tvWatch = tvWatch;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, root is the inflated SwipeRefreshLayout itself, and bind
        // can then cast it.
        View root = inflater.inflate(R.layout.home_fragment_watch, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentWatchBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rcContent;
            RecyclerView rcContent = ViewBindings.findChildViewById(rootView, id);
            if (rcContent == null) {
                break missingId;
            }

            // This view is not searched for: the root is taken as the swipe container, so this
            // step cannot hit the missing-id path. It throws ClassCastException if the inflated
            // root is of another type.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.tvNoContent;
            ImageView tvNoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoContent == null) {
                break missingId;
            }

            id = R.id.tvUpdateTip;
            TextView tvUpdateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTip == null) {
                break missingId;
            }

            id = R.id.tvWatch;
            TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
            if (tvWatch == null) {
                break missingId;
            }

            return new HomeFragmentWatchBinding((SwipeRefreshLayout) rootView, rcContent, swipeRefresh, tvNoContent, tvUpdateTip, tvWatch);
        }
        // If tvUpdateTip is absent, id still holds R.id.tvUpdateTip, and the message ends with
        // "id/tvUpdateTip".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
