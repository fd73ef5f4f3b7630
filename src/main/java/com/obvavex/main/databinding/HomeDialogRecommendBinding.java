/*
 * Gives typed access to a layout whose SuperFrameLayout root holds a close image and a
 * RecyclerView. Both inflate overloads build the tree and hand it to bind, which resolves the two
 * children by id and stores them in one instance fixed at construction.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;
import com.obvavex.view.ss.SuperFrameLayout;

public final class HomeDialogRecommendBinding implements ViewBinding {
  @NonNull
  private final SuperFrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rcList;

  private HomeDialogRecommendBinding(@NonNull SuperFrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rcList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rcList = rcList;
  }

  @Override
  @NonNull
  public SuperFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only shapes layout params. The
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_dialog_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The cast requires the layout root to
      // be a SuperFrameLayout; otherwise a ClassCastException is thrown here.
      return new HomeDialogRecommendBinding((SuperFrameLayout) rootView, ivClose, rcList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
