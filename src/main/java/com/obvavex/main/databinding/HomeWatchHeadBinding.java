/*
 * Exposes the home_watch_head layout's LinearLayout root together with a TextView ivNoWatch and a
 * RecyclerView rcWatch, found by id when the holder is built. inflate creates the view tree and
 * passes its root to bind. bind alone can wrap a tree inflated elsewhere. Fields are final, so a
 * holder always refers to the same view objects.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeWatchHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivNoWatch;

  @NonNull
  public final RecyclerView rcWatch;

  private HomeWatchHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView ivNoWatch,
      @NonNull RecyclerView rcWatch) {
    this.rootView = rootView;
    this.ivNoWatch = ivNoWatch;
    this.rcWatch = rcWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWatchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWatchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_watch_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWatchHeadBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.ivNoWatch;
      // Lookups run in field order, so if both views are missing the exception names ivNoWatch,
      // the first one checked.
      TextView ivNoWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWatch == null) {
        break missingId;
      }

      id = R.id.rcWatch;
      RecyclerView rcWatch = ViewBindings.findChildViewById(rootView, id);
      if (rcWatch == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; a different root throws
      // ClassCastException rather than the NullPointerException used for missing children.
      return new HomeWatchHeadBinding((LinearLayout) rootView, ivNoWatch, rcWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
