/*
 * Binds the home_view_watch_folat layout, whose views are inflated straight into a caller-supplied
 * parent, so the holder's root is that parent rather than a view of its own. It exposes one
 * RCImageView, ivCover, which bind finds under that root.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;

public final class HomeViewWatchFolatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RCImageView ivCover;

  private HomeViewWatchFolatBinding(@NonNull View rootView, @NonNull RCImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewWatchFolatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is added to it, and bind then searches parent rather
    // than a separate layout root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_view_watch_folat, parent);
    // bind receives parent, so getRoot returns the caller's ViewGroup, and ivCover may be any
    // descendant of it.
    return bind(parent);
  }

  @NonNull
  public static HomeViewWatchFolatBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      return new HomeViewWatchFolatBinding(rootView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
