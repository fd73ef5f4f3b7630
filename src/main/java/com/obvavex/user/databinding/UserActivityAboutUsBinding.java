/*
 * Holds typed references into the user_activity_about_us layout: a LinearLayout root and five
 * TextViews named tvEmail, tvServicePhone, tvTitle, tvUserAgree and tvVersion. Both inflate
 * overloads produce a view tree and pass its root to bind, which checks the five ids in that
 * order. bind either returns a holder with all five views set or throws a NullPointerException
 * naming the first id it could not find. No partial holder is ever created.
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

import com.obvavex.user.R;

public final class UserActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvServicePhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgree;

  @NonNull
  public final TextView tvVersion;

  private UserActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmail,
      @NonNull TextView tvServicePhone, @NonNull TextView tvTitle, @NonNull TextView tvUserAgree,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvServicePhone = tvServicePhone;
    this.tvTitle = tvTitle;
    this.tvUserAgree = tvUserAgree;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call; it is the view that contains all five fields.
    return rootView;
  }

  @NonNull
  public static UserActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root gets parent's layout params but is left unattached. With attachToParent true
    // it is added with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvServicePhone;
      TextView tvServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgree;
      TextView tvUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgree == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast ties this holder to a LinearLayout root; a changed root type fails here with
      // ClassCastException even when every child was found.
      return new UserActivityAboutUsBinding((LinearLayout) rootView, tvEmail, tvServicePhone,
          tvTitle, tvUserAgree, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
