/*
 * Binds the user_activity_cancellation layout: a RelativeLayout root, a TitleView title and three
 * TextViews, tv1, tvEnsure and tvTime. inflate builds the view tree and hands its root to bind.
 * bind finds the four children in field order before constructing the holder. A missing child
 * stops bind with a NullPointerException naming its id, so callers never receive a holder with a
 * null field.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.view.TitleView;
import com.obvavex.user.R;

public final class UserActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvTime;

  private UserActivityCancellationBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleView title, @NonNull TextView tv1, @NonNull TextView tvEnsure,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.title = title;
    this.tv1 = tv1;
    this.tvEnsure = tvEnsure;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCancellationBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.title;
      // title must be a TitleView; a view of another class with this id makes the assignment throw
      // ClassCastException.
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvEnsure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new UserActivityCancellationBinding((RelativeLayout) rootView, title, tv1, tvEnsure,
          tvTime);
    }
    // Resolves the failing id to a readable name such as package:id/tvTime for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
