/*
 * Binds home_item_rank_list, a FrameLayout root with nine required children, including an
 * ImageView field named tvSubscribe and a SuperTextView named tvPlay. inflate builds the tree from
 * the layout and optionally attaches it, then hands it to bind. bind resolves the nine views by id
 * in a fixed order and throws a NullPointerException with the resource name of the first absent
 * one. Otherwise it fills the public final fields through the private constructor.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeItemRankListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherNumber;

  @NonNull
  public final SuperTextView tvPlay;

  /**
   * Typed as ImageView, so the view with this id in the layout must be an ImageView or a subclass
   * of it.
   */
  @NonNull
  public final ImageView tvSubscribe;

  @NonNull
  public final TextView tvTopNumber;

  @NonNull
  public final TextView tvUpdate;

  private HomeItemRankListBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivCover,
      @NonNull LinearLayout llRank, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvOtherNumber, @NonNull SuperTextView tvPlay, @NonNull ImageView tvSubscribe,
      @NonNull TextView tvTopNumber, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llRank = llRank;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvOtherNumber = tvOtherNumber;
    this.tvPlay = tvPlay;
    this.tvSubscribe = tvSubscribe;
    this.tvTopNumber = tvTopNumber;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_rank_list, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRankListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its lookup, so a break carries the first missing id in the order
    // below: with tvPlay and tvUpdate both gone, the message names tvPlay.
    missingId: {
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llRank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOtherNumber;
      TextView tvOtherNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherNumber == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      SuperTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      // A view with this id that is not an ImageView throws ClassCastException on this assignment
      // rather than taking the break.
      ImageView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTopNumber;
      TextView tvTopNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTopNumber == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, and a root that is not a FrameLayout fails
      // here with ClassCastException.
      return new HomeItemRankListBinding((FrameLayout) rootView, ivCover, llRank, tvContent, tvName,
          tvOtherNumber, tvPlay, tvSubscribe, tvTopNumber, tvUpdate);
    }
    // Turns the integer id into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
