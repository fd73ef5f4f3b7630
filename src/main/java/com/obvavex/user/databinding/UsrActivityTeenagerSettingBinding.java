/*
 * Binds the usr_activity_teenager_setting layout. inflate creates the tree and optionally adds it
 * to a parent, then bind looks up the layout's two required children. bind throws if either child
 * is missing, so a returned binding always holds both views.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.view.TitleView;
import com.obvavex.user.R;
import com.obvavex.view.ss.SuperTextView;

public final class UsrActivityTeenagerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnOperate;

  @NonNull
  public final TitleView title;

  private UsrActivityTeenagerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnOperate, @NonNull TitleView title) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsrActivityTeenagerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrActivityTeenagerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so bind receives the layout
    // root; a null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.usr_activity_teenager_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsrActivityTeenagerSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    // btnOperate is checked first, so if both views are missing the message names btnOperate;
    // after a break, id holds the last id tried.
    missingId: {
      id = R.id.btnOperate;
      SuperTextView btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, even though both child lookups
      // have already succeeded.
      return new UsrActivityTeenagerSettingBinding((LinearLayout) rootView, btnOperate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
