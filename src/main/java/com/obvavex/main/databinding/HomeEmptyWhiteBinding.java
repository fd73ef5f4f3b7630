/*
 * Gives typed access to a LinearLayout layout with one text view child. It mirrors
 * HomeEmptyBlackBinding, except that tvRefresh is a plain TextView.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;

public final class HomeEmptyWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvRefresh;

  private HomeEmptyWhiteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEmptyWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEmptyWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching happens in the addView below, which needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.home_empty_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEmptyWhiteBinding bind(@NonNull View rootView) {
    // llEmpty aliases the root, so only tvRefresh needs a lookup. The cast throws a
    // ClassCastException for any other root type.
    LinearLayout llEmpty = (LinearLayout) rootView;

    int id = R.id.tvRefresh;
    // A null result means no child view was found for this id. The id's resource name is then put
    // into the NullPointerException message.
    TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
    if (tvRefresh == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HomeEmptyWhiteBinding((LinearLayout) rootView, llEmpty, tvRefresh);
  }
}
