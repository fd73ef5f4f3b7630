/*
 * Wraps a layout whose FrameLayout root contains a single RecyclerView. inflate builds the tree
 * and passes the root to bind, which finds the list by id. bind throws with the id's resource name
 * if the list is absent.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeTheaterPlayListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcList;

  private HomeTheaterPlayListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcList) {
    this.rootView = rootView;
    this.rcList = rcList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTheaterPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload with no parent returns a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTheaterPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false makes inflate return the root itself, not the parent; adding it to the parent
    // happens below only when requested.
    View root = inflater.inflate(R.layout.home_theater_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTheaterPlayListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, if the list is not found, the error path still knows
    // which id to name.
    missingId: {
      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException.
      return new HomeTheaterPlayListBinding((FrameLayout) rootView, rcList);
    }
    // With the list absent, id is R.id.rcList, and getResourceName turns it into the name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
