/*
 * Holds typed references to the views of the home_activity_rank_list layout: an image, a
 * RecyclerView list, a TitleView header and a plain View. The inflate overloads inflate the layout
 * and pass its root to bind, which looks up four child ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.view.TitleView;
import com.obvavex.main.R;

public final class HomeActivityRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  /**
   * No adapter is set here; the list shows no items until one is attached.
   */
  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final TitleView title;

  @NonNull
  public final View vEmpty;

  private HomeActivityRankListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull RecyclerView rcList, @NonNull TitleView title, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.rcList = rcList;
    this.title = title;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off; the optional addView below attaches it, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.home_activity_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityRankListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing, for
    // example R.id.rcList if iv1 was found but rcList was not.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.rcList;
      RecyclerView rcList = ViewBindings.findChildViewById(rootView, id);
      if (rcList == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only here, after all four lookups succeeded.
      return new HomeActivityRankListBinding((RelativeLayout) rootView, iv1, rcList, title, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
