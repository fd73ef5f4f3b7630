/*
 * Binds the three image views of one sortable nine-photo grid item to typed fields. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up each child by ID in a
 * fixed order and builds the instance only when all three are found. getRoot then returns the
 * RelativeLayout that was bound, and the final fields keep pointing at the views found at bind
 * time.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.base.R;

public final class ItemSortableNinePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemNinePhotoFlag;

  @NonNull
  public final RCImageView ivItemNinePhotoPhoto;

  @NonNull
  public final ImageView ivVideo;

  private ItemSortableNinePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemNinePhotoFlag, @NonNull RCImageView ivItemNinePhotoPhoto,
      @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.ivItemNinePhotoFlag = ivItemNinePhotoFlag;
    this.ivItemNinePhotoPhoto = ivItemNinePhotoPhoto;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortableNinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortableNinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can still supply layout params for the
    // root's attributes. addView below does the attaching, so the inflated root, not the parent,
    // reaches bind. When attachToParent is true the parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_sortable_nine_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortableNinePhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's ID. The
    // code after the block turns that ID into a resource name for the exception message.
    missingId: {
      id = R.id.iv_item_nine_photo_flag;
      ImageView ivItemNinePhotoFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNinePhotoFlag == null) {
        break missingId;
      }

      id = R.id.iv_item_nine_photo_photo;
      RCImageView ivItemNinePhotoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNinePhotoPhoto == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemSortableNinePhotoBinding((RelativeLayout) rootView, ivItemNinePhotoFlag,
          ivItemNinePhotoPhoto, ivVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
