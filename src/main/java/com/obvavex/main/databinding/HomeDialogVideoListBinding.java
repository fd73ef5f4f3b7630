/*
 * Gives typed access to a layout with a LinearLayout root holding a FlowLayout, two FrameLayouts,
 * two RecyclerViews, four text views and three SuperTextViews. Both inflate overloads build the
 * tree and pass it to bind. bind resolves all twelve children by id in a fixed order and places
 * them into one instance whose fields are set once. A child absent from the inflated tree makes
 * bind throw instead of leaving a null field.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeDialogVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flLabel;

  @NonNull
  public final FrameLayout flUpdate;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final SuperTextView tvUpdate;

  @NonNull
  public final SuperTextView tvWatch;

  @NonNull
  public final SuperTextView tvWatched;

  private HomeDialogVideoListBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flLabel,
      @NonNull FrameLayout flUpdate, @NonNull FrameLayout llTitle, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvTab, @NonNull TextView tvDetail, @NonNull TextView tvName,
      @NonNull TextView tvState, @NonNull TextView tvTotal, @NonNull SuperTextView tvUpdate,
      @NonNull SuperTextView tvWatch, @NonNull SuperTextView tvWatched) {
    this.rootView = rootView;
    this.flLabel = flLabel;
    this.flUpdate = flUpdate;
    this.llTitle = llTitle;
    this.rvList = rvList;
    this.rvTab = rvTab;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvTotal = tvTotal;
    this.tvUpdate = tvUpdate;
    this.tvWatch = tvWatch;
    this.tvWatched = tvWatched;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater does not attach. When attachToParent is true, the
    // addView call below attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_dialog_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogVideoListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared throw below. Because id is
    // reassigned before each lookup, the message names the first absent view in this order; for
    // example, tvName if flLabel through tvDetail were all found.
    missingId: {
      id = R.id.flLabel;
      // Each result is cast to the type of the variable it is assigned to. A view with this id but
      // a different class therefore throws a ClassCastException instead of breaking out.
      FlowLayout flLabel = ViewBindings.findChildViewById(rootView, id);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.flUpdate;
      FrameLayout flUpdate = ViewBindings.findChildViewById(rootView, id);
      if (flUpdate == null) {
        break missingId;
      }

      id = R.id.llTitle;
      FrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      SuperTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvWatch;
      SuperTextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.tvWatched;
      SuperTextView tvWatched = ViewBindings.findChildViewById(rootView, id);
      if (tvWatched == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root is cast to LinearLayout, which throws a
      // ClassCastException if the layout root has another type.
      return new HomeDialogVideoListBinding((LinearLayout) rootView, flLabel, flUpdate, llTitle,
          rvList, rvTab, tvDetail, tvName, tvState, tvTotal, tvUpdate, tvWatch, tvWatched);
    }
    // Resolving the id to its resource name makes the message identify which layout child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
