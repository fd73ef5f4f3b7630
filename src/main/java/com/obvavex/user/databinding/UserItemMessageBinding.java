/*
 * Binds one message row layout, rooted at a FrameLayout, to five required children: two image
 * views and three text views. inflate reads R.layout.user_item_message and hands the tree to bind.
 * bind resolves ivArrow, ivRead, tvContent, tvTime and tvTitle in that order and builds the
 * binding only when all are found. The three-argument inflate lets a container supply layout
 * params without attaching the row unless asked.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.user.R;
import com.obvavex.view.ss.SuperImageView;
import com.obvavex.view.ss.SuperTextView;

public final class UserItemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * ivRead, tvContent and tvTitle use the SuperImageView and SuperTextView classes, while ivArrow
   * and tvTime are plain platform widgets; a view of the wrong class under an id fails with
   * ClassCastException at its lookup.
   */
  @NonNull
  public final SuperImageView ivRead;

  @NonNull
  public final SuperTextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final SuperTextView tvTitle;

  private UserItemMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull SuperImageView ivRead, @NonNull SuperTextView tvContent, @NonNull TextView tvTime,
      @NonNull SuperTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivRead = ivRead;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated layout root whether or not parent is given; it is added to parent
    // only below.
    View root = inflater.inflate(R.layout.user_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemMessageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivRead;
      SuperImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.tvContent;
      SuperTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout; any other root class throws ClassCastException.
      return new UserItemMessageBinding((FrameLayout) rootView, ivArrow, ivRead, tvContent, tvTime,
          tvTitle);
    }
    // If tvTime and tvTitle are both absent, id stops at R.id.tvTime and only that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
