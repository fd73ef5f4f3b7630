/*
 * Binds the views of the usr_activity_teenager_password layout. inflate creates the tree without
 * attaching it, optionally adds it to a parent, then passes it to bind. bind resolves the five
 * required children in order and builds the binding only if all of them are present. A missing
 * child ends bind with an exception naming that view's resource, so an instance always has every
 * field set.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.view.TitleView;
import com.obvavex.base.view.VerificationCodeView;
import com.obvavex.user.R;

public final class UsrActivityTeenagerPasswordBinding implements ViewBinding {
  /**
   * Outermost view; bind casts it to LinearLayout, so if the layout root is not one, bind throws
   * even after every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerificationCodeView etPassword;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private UsrActivityTeenagerPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull VerificationCodeView etPassword, @NonNull TitleView title,
      @NonNull TextView tvForget, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.title = title;
    this.tvForget = tvForget;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsrActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind always gets the layout
    // root; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.usr_activity_teenager_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrActivityTeenagerPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    // id is updated before each search, so a break leaves it on the first absent view: if
    // etPassword was found but title was not, the message names title.
    missingId: {
      id = R.id.etPassword;
      VerificationCodeView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UsrActivityTeenagerPasswordBinding((LinearLayout) rootView, etPassword, title,
          tvForget, tvTip, tvTitle);
    }
    // Reached only through a break; the numeric id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
