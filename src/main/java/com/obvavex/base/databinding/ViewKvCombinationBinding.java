/*
 * Binds a row of ten required views: three ImageViews, five TextViews, a Switch and a plain View.
 * inflate has a single form, which inflates the layout straight into the given parent and then
 * binds that parent. As a result, the root reported by getRoot() is the caller's container, typed
 * as plain View. bind looks the ten ids up in a fixed order and throws a NullPointerException
 * naming the first one missing.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewKvCombinationBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView vkcArrow;

  @NonNull
  public final Switch vkcCheck;

  @NonNull
  public final ImageView vkcIcon;

  @NonNull
  public final TextView vkcName;

  @NonNull
  public final TextView vkcNameTag;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View vkcNameUnread;

  @NonNull
  public final TextView vkcSubname;

  @NonNull
  public final ImageView vkcTip;

  @NonNull
  public final TextView vkcUnread;

  @NonNull
  public final TextView vkcValue;

  private ViewKvCombinationBinding(@NonNull View rootView, @NonNull ImageView vkcArrow,
      @NonNull Switch vkcCheck, @NonNull ImageView vkcIcon, @NonNull TextView vkcName,
      @NonNull TextView vkcNameTag, @NonNull View vkcNameUnread, @NonNull TextView vkcSubname,
      @NonNull ImageView vkcTip, @NonNull TextView vkcUnread, @NonNull TextView vkcValue) {
    this.rootView = rootView;
    this.vkcArrow = vkcArrow;
    this.vkcCheck = vkcCheck;
    this.vkcIcon = vkcIcon;
    this.vkcName = vkcName;
    this.vkcNameTag = vkcNameTag;
    this.vkcNameUnread = vkcNameUnread;
    this.vkcSubname = vkcSubname;
    this.vkcTip = vkcTip;
    this.vkcUnread = vkcUnread;
    this.vkcValue = vkcValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKvCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time. This check fails early with the
    // message "parent", because the parent is both the attach target and the bind root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and returns parent, so the new views
    // become children of the caller's container.
    inflater.inflate(R.layout.view_kv_combination, parent);
    // Binding the parent means lookups search all of its children, including any it held before
    // inflation, so an earlier child with a matching id could be returned.
    return bind(parent);
  }

  @NonNull
  public static ViewKvCombinationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in this order, and the first one not found is the one named in the
      // exception.
      id = R.id.vkc_arrow;
      ImageView vkcArrow = ViewBindings.findChildViewById(rootView, id);
      if (vkcArrow == null) {
        break missingId;
      }

      id = R.id.vkc_check;
      Switch vkcCheck = ViewBindings.findChildViewById(rootView, id);
      if (vkcCheck == null) {
        break missingId;
      }

      id = R.id.vkc_icon;
      ImageView vkcIcon = ViewBindings.findChildViewById(rootView, id);
      if (vkcIcon == null) {
        break missingId;
      }

      id = R.id.vkc_name;
      TextView vkcName = ViewBindings.findChildViewById(rootView, id);
      if (vkcName == null) {
        break missingId;
      }

      id = R.id.vkc_name_tag;
      TextView vkcNameTag = ViewBindings.findChildViewById(rootView, id);
      if (vkcNameTag == null) {
        break missingId;
      }

      id = R.id.vkcNameUnread;
      View vkcNameUnread = ViewBindings.findChildViewById(rootView, id);
      if (vkcNameUnread == null) {
        break missingId;
      }

      id = R.id.vkc_subname;
      TextView vkcSubname = ViewBindings.findChildViewById(rootView, id);
      if (vkcSubname == null) {
        break missingId;
      }

      id = R.id.vkc_tip;
      ImageView vkcTip = ViewBindings.findChildViewById(rootView, id);
      if (vkcTip == null) {
        break missingId;
      }

      id = R.id.vkc_unread;
      TextView vkcUnread = ViewBindings.findChildViewById(rootView, id);
      if (vkcUnread == null) {
        break missingId;
      }

      id = R.id.vkc_value;
      TextView vkcValue = ViewBindings.findChildViewById(rootView, id);
      if (vkcValue == null) {
        break missingId;
      }

      return new ViewKvCombinationBinding(rootView, vkcArrow, vkcCheck, vkcIcon, vkcName,
          vkcNameTag, vkcNameUnread, vkcSubname, vkcTip, vkcUnread, vkcValue);
    }
    // id still holds the failed lookup's id, and its resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
