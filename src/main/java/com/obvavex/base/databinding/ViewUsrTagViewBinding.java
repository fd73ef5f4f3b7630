/*
 * Binds a seven-view layout inflated into a parent the caller supplies, and that parent becomes
 * the root returned by getRoot. inflate adds the layout into parent and calls bind on it; bind
 * fetches each child by ID, fails on the first one missing, and otherwise passes all seven to the
 * private constructor. Fields are public and final, so callers read the views directly and the set
 * never changes after construction.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewUsrTagViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTagSex;

  @NonNull
  public final ImageView ivTagVipLevel;

  @NonNull
  public final LinearLayout llTagSexAndAge;

  @NonNull
  public final TextView tvTagAge;

  @NonNull
  public final TextView tvTagLevel;

  @NonNull
  public final TextView tvTagName;

  /**
   * Declared as a plain View, so a view of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View vTagSexEmpty;

  private ViewUsrTagViewBinding(@NonNull View rootView, @NonNull ImageView ivTagSex,
      @NonNull ImageView ivTagVipLevel, @NonNull LinearLayout llTagSexAndAge,
      @NonNull TextView tvTagAge, @NonNull TextView tvTagLevel, @NonNull TextView tvTagName,
      @NonNull View vTagSexEmpty) {
    this.rootView = rootView;
    this.ivTagSex = ivTagSex;
    this.ivTagVipLevel = ivTagVipLevel;
    this.llTagSexAndAge = llTagSexAndAge;
    this.tvTagAge = tvTagAge;
    this.tvTagLevel = tvTagLevel;
    this.tvTagName = tvTagName;
    this.vTagSexEmpty = vTagSexEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUsrTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null here gives an error that names parent, before any inflation work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated content to it, so bind is run on
    // parent to find the new children beneath it.
    inflater.inflate(R.layout.view_usr_tag_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUsrTagViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so a break leaves id at the ID that was not
    // found; with ivTagSex and ivTagVipLevel present but llTagSexAndAge absent, the error names
    // llTagSexAndAge.
    missingId: {
      id = R.id.ivTagSex;
      ImageView ivTagSex = ViewBindings.findChildViewById(rootView, id);
      if (ivTagSex == null) {
        break missingId;
      }

      id = R.id.ivTagVipLevel;
      ImageView ivTagVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTagVipLevel == null) {
        break missingId;
      }

      id = R.id.llTagSexAndAge;
      LinearLayout llTagSexAndAge = ViewBindings.findChildViewById(rootView, id);
      if (llTagSexAndAge == null) {
        break missingId;
      }

      id = R.id.tvTagAge;
      TextView tvTagAge = ViewBindings.findChildViewById(rootView, id);
      if (tvTagAge == null) {
        break missingId;
      }

      id = R.id.tvTagLevel;
      TextView tvTagLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTagLevel == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.vTagSexEmpty;
      View vTagSexEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vTagSexEmpty == null) {
        break missingId;
      }

      return new ViewUsrTagViewBinding(rootView, ivTagSex, ivTagVipLevel, llTagSexAndAge, tvTagAge,
          tvTagLevel, tvTagName, vTagSexEmpty);
    }
    // Reached only through a break above; the message is the fixed prefix followed by the resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
