/*
 * Binds a row layout with a RelativeLayout root to its RCImageView cover and two TextViews. The
 * inflate overloads create the view tree and funnel it into bind, which looks up each child by id
 * in a fixed order. bind throws on the first one not found, so a returned instance always has all
 * three fields set.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;

public final class HomeSearchTopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private HomeSearchTopItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivCover,
      @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a container, so the root carries no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the new root rather than the parent, while the parent
    // still shapes its layout params. The root is added by hand only when asked.
    View root = inflater.inflate(R.layout.home_search_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchTopItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, on a break, it holds the id of the child that was
    // not found. The order ivCover, tvNumber, tvTitle decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind fails with ClassCastException if given a root
      // of another type.
      return new HomeSearchTopItemBinding((RelativeLayout) rootView, ivCover, tvNumber, tvTitle);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
