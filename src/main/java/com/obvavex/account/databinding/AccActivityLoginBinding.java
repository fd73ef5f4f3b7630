/*
 * Inflates or binds the login layout and exposes its seven required child views as typed fields.
 * inflate always creates the view unattached and optionally adds it to the parent itself, then
 * hands it to bind; bind finds the children by ID from cbAgree through vEmpty and throws on the
 * first one missing, so no field of a returned binding is null.
 */
package com.obvavex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.account.R;

/**
 * Views of acc_activity_login (LoginActivity): the WeChat login button, the agreement box with
 * its three links, the back button and the status-bar spacer. Every field is non-null after bind.
 */
public final class AccActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyChild;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final View vEmpty;

  private AccActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ImageView ivLogin, @NonNull TextView tvBack, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPrivacyChild, @NonNull TextView tvProtocol, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.ivLogin = ivLogin;
    this.tvBack = tvBack;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyChild = tvPrivacyChild;
    this.tvProtocol = tvProtocol;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root instead of the parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.acc_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps past the return to the throw below with id naming the lookup that
    // failed; lookups after it are not attempted.
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPrivacyChild;
      TextView tvPrivacyChild = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyChild == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws here.
      return new AccActivityLoginBinding((RelativeLayout) rootView, cbAgree, ivLogin, tvBack,
          tvPrivacy, tvPrivacyChild, tvProtocol, vEmpty);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
