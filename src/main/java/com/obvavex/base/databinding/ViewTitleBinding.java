/*
 * Holds typed references to six views of a layout that is inflated straight into a parent the
 * caller supplies. inflate adds the layout's content to parent and then calls bind on parent
 * itself, so the root returned by getRoot is that parent rather than a new view. bind looks up
 * each child by ID in a fixed order and builds the binding only when all six are found.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ImageView btnTitleClose;

  @NonNull
  public final FrameLayout llAction;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTitleText;

  private ViewTitleBinding(@NonNull View rootView, @NonNull ImageView btnAction,
      @NonNull TextView btnTitleBack, @NonNull ImageView btnTitleClose,
      @NonNull FrameLayout llAction, @NonNull TextView tvAction, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnTitleBack = btnTitleBack;
    this.btnTitleClose = btnTitleClose;
    this.llAction = llAction;
    this.tvAction = tvAction;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent because the content must go inside an existing
   * container; a null parent fails at once with parent named in the message.
   */
  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so nothing is added afterwards, and binding
    // parent works because the new views now sit beneath it.
    inflater.inflate(R.layout.view_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was not found,
    // so the message below names the first missing view in lookup order.
    missingId: {
      id = R.id.btnAction;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnTitleBack;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.btnTitleClose;
      ImageView btnTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleClose == null) {
        break missingId;
      }

      id = R.id.llAction;
      FrameLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new ViewTitleBinding(rootView, btnAction, btnTitleBack, btnTitleClose, llAction,
          tvAction, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
