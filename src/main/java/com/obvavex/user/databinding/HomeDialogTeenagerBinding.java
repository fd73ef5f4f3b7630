/*
 * Gives typed access to the home_dialog_teenager layout: a FrameLayout root with three TextViews
 * (tvContent, tvDialogEnter and tvTitle) and a SuperTextView tvOk. Both inflate overloads end in
 * bind, and bind also accepts a tree inflated by other code. bind looks the children up in the
 * order content, enter, ok, title and throws on the first one missing, so a holder is built only
 * when all four exist.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.user.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeDialogTeenagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDialogEnter;

  @NonNull
  public final SuperTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private HomeDialogTeenagerBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvDialogEnter, @NonNull SuperTextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDialogEnter = tvDialogEnter;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the result has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_dialog_teenager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogTeenagerBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDialogEnter;
      TextView tvDialogEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogEnter == null) {
        break missingId;
      }

      id = R.id.tvOk;
      // The lookup result is assigned to a SuperTextView, so the view with this id must be that
      // type or the assignment throws ClassCastException.
      SuperTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeDialogTeenagerBinding((FrameLayout) rootView, tvContent, tvDialogEnter, tvOk,
          tvTitle);
    }
    // For example, if tvTitle is absent after the other three were found, id still holds
    // R.id.tvTitle and the message ends with id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
