/*
 * Gives typed access to the views of the view_anim_global_gift layout: a circular avatar, an
 * operate image and a text view under a SuperLinearLayout root. Both inflate methods build the
 * tree and pass its root to bind. bind looks up the three children by id, casts the root and
 * returns a holder whose fields never change. If any child is absent, bind throws instead of
 * returning a partial holder.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;
import com.obvavex.base.view.image.CircleImageView;
import com.obvavex.view.ss.SuperImageView;
import com.obvavex.view.ss.SuperLinearLayout;

public final class ViewAnimGlobalGiftBinding implements ViewBinding {
  @NonNull
  private final SuperLinearLayout rootView;

  @NonNull
  public final CircleImageView ivGlobalAvatar;

  @NonNull
  public final SuperImageView ivOperate;

  @NonNull
  public final TextView tvGlobalText;

  private ViewAnimGlobalGiftBinding(@NonNull SuperLinearLayout rootView,
      @NonNull CircleImageView ivGlobalAvatar, @NonNull SuperImageView ivOperate,
      @NonNull TextView tvGlobalText) {
    this.rootView = rootView;
    this.ivGlobalAvatar = ivGlobalAvatar;
    this.ivOperate = ivOperate;
    this.tvGlobalText = tvGlobalText;
  }

  @Override
  @NonNull
  public SuperLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimGlobalGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimGlobalGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the root, and attaching
    // happens below; attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.view_anim_global_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimGlobalGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With the avatar found but ivOperate absent, id is R.id.ivOperate when the block is left, so
    // the message names ivOperate rather than the avatar.
    missingId: {
      id = R.id.ivGlobalAvatar;
      CircleImageView ivGlobalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalAvatar == null) {
        break missingId;
      }

      id = R.id.ivOperate;
      SuperImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.tvGlobalText;
      TextView tvGlobalText = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a SuperLinearLayout; any other root throws
      // ClassCastException rather than the missing-view exception.
      return new ViewAnimGlobalGiftBinding((SuperLinearLayout) rootView, ivGlobalAvatar, ivOperate,
          tvGlobalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
