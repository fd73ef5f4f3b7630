/*
 * Binds the privacy layout, whose single required child kvService is resolved by bind before the
 * object exists. inflate creates the tree from R.layout.user_activity_privacy and delegates to
 * bind, so both entry points share one check.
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

import com.obvavex.base.view.KVCombinationView;
import com.obvavex.user.R;

public final class UserActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KVCombinationView kvService;

  private UserActivityPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull KVCombinationView kvService) {
    this.rootView = rootView;
    this.kvService = kvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; adding it to parent
    // happens only on request below.
    View root = inflater.inflate(R.layout.user_activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPrivacyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.kvService;
      KVCombinationView kvService = ViewBindings.findChildViewById(rootView, id);
      if (kvService == null) {
        break missingId;
      }

      // The root must be a LinearLayout; with a different root type the cast throws
      // ClassCastException.
      return new UserActivityPrivacyBinding((LinearLayout) rootView, kvService);
    }
    // The only id that can reach here is R.id.kvService, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
