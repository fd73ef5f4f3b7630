/*
 * Gives typed access to a layout whose FrameLayout root holds two image views, a RecyclerView and
 * a SwipeRefreshLayout. Both inflate overloads build the tree and pass it to bind, which looks up
 * each child by id and stores them in one instance whose fields are set once. Callers get the
 * views through the public fields and the root through getRoot.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeFragmentComilationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRollback;

  @NonNull
  public final RecyclerView rcContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private HomeFragmentComilationBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivRollback, @NonNull RecyclerView rcContent,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivRollback = ivRollback;
    this.rcContent = rcContent;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentComilationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentComilationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attaching under this method's control. A null parent
    // is fine unless attachToParent is true, in which case addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_fragment_comilation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentComilationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order ivBg, ivRollback, rcContent, swipeRefresh, and id tracks the current
    // one. So with rcContent and swipeRefresh both absent, the exception names rcContent.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivRollback;
      ImageView ivRollback = ViewBindings.findChildViewById(rootView, id);
      if (ivRollback == null) {
        break missingId;
      }

      id = R.id.rcContent;
      RecyclerView rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // The typed assignment casts the found view. A view with this id that is not a
      // SwipeRefreshLayout throws a ClassCastException rather than breaking out.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new HomeFragmentComilationBinding((FrameLayout) rootView, ivBg, ivRollback, rcContent,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
