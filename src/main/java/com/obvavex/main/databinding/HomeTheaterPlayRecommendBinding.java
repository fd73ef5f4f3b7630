/*
 * Binds a layout with a CardView root to a ConstraintLayout, an ImageView, a NestedRecyclerView
 * and two TextViews. Both inflate overloads create the tree and pass it to bind. bind searches
 * each child by id in a fixed order and throws at the first one not found. Only a complete set of
 * five children produces an instance, and its references do not change afterwards.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;
import com.obvavex.main.view.NestedRecyclerView;

public final class HomeTheaterPlayRecommendBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constrainBg;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed as the app's NestedRecyclerView, so the layout must use that class for this id for the
   * typed lookup to fit.
   */
  @NonNull
  public final NestedRecyclerView rcRecommend;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTitle;

  private HomeTheaterPlayRecommendBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constrainBg, @NonNull ImageView ivBg,
      @NonNull NestedRecyclerView rcRecommend, @NonNull TextView tvIntroduce,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constrainBg = constrainBg;
    this.ivBg = ivBg;
    this.rcRecommend = rcRecommend;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTheaterPlayRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTheaterPlayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated CardView root rather than the parent, while the
    // parent still shapes layout params. The root is attached manually only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.home_theater_play_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTheaterPlayRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id on the missing child. Checks
    // run constrainBg, ivBg, rcRecommend, tvIntroduce, tvTitle; with several missing, only the
    // first of these is reported.
    missingId: {
      id = R.id.constrainBg;
      ConstraintLayout constrainBg = ViewBindings.findChildViewById(rootView, id);
      if (constrainBg == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rcRecommend;
      NestedRecyclerView rcRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rcRecommend == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed. The root must be a CardView, or the cast
      // throws ClassCastException.
      return new HomeTheaterPlayRecommendBinding((CardView) rootView, constrainBg, ivBg, rcRecommend,
          tvIntroduce, tvTitle);
    }
    // For example, if constrainBg, ivBg and rcRecommend are found but tvIntroduce is not, id is
    // R.id.tvIntroduce here. getResourceName turns it into the name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
