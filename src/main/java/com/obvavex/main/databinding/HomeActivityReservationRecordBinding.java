/*
 * Binds the views of the home_activity_reservation_record layout to typed fields. inflate creates
 * the layout and hands its root to bind, or a caller passes an already inflated root straight to
 * bind. bind looks up llEmpty, rcList and tvGoVideo by ID and builds the holder only when all
 * three are found. As a result, every public field is non-null on any instance that exists.
 * getRoot returns the same LinearLayout that bind received.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeActivityReservationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SuperTextView tvGoVideo;

  private HomeActivityReservationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rcList,
      @NonNull SuperTextView tvGoVideo) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rcList = rcList;
    this.tvGoVideo = tvGoVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityReservationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityReservationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach lets it build layout params from that
    // parent; attaching is done separately below, so bind always gets the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.home_activity_reservation_record, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly and a null parent throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityReservationRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.tvGoVideo;
      SuperTextView tvGoVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoVideo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class fails here with
      // ClassCastException, even after all three children were found.
      return new HomeActivityReservationRecordBinding((LinearLayout) rootView, llEmpty, rcList,
          tvGoVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
