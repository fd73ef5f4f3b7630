/*
 * Exposes the views of the dialog_operate layout: a LinearLayout root with five FrameLayouts and
 * six TextViews. The two inflate methods create the layout and funnel into bind. bind resolves the
 * eleven children in a fixed order and only then calls the private constructor, so every instance
 * carries eleven non-null references. Any missing child stops the process with an exception naming
 * that child's id. Nothing is cached between calls, so each bind call does a fresh search.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class DialogOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOperate;

  @NonNull
  public final FrameLayout flOperate1;

  @NonNull
  public final FrameLayout flOperate2;

  @NonNull
  public final FrameLayout flOperate3;

  @NonNull
  public final FrameLayout flOperate4;

  @NonNull
  public final TextView tvMoreCancel;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvOperate1;

  @NonNull
  public final TextView tvOperate2;

  @NonNull
  public final TextView tvOperate3;

  @NonNull
  public final TextView tvOperate4;

  private DialogOperateBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flOperate,
      @NonNull FrameLayout flOperate1, @NonNull FrameLayout flOperate2,
      @NonNull FrameLayout flOperate3, @NonNull FrameLayout flOperate4,
      @NonNull TextView tvMoreCancel, @NonNull TextView tvOperate, @NonNull TextView tvOperate1,
      @NonNull TextView tvOperate2, @NonNull TextView tvOperate3, @NonNull TextView tvOperate4) {
    this.rootView = rootView;
    this.flOperate = flOperate;
    this.flOperate1 = flOperate1;
    this.flOperate2 = flOperate2;
    this.flOperate3 = flOperate3;
    this.flOperate4 = flOperate4;
    this.tvMoreCancel = tvMoreCancel;
    this.tvOperate = tvOperate;
    this.tvOperate1 = tvOperate1;
    this.tvOperate2 = tvOperate2;
    this.tvOperate3 = tvOperate3;
    this.tvOperate4 = tvOperate4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed at construction; the narrowed return type spares callers a
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned without being attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with a non-null parent it still uses the parent to build
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_operate, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The block exits early through break, carrying the failing id out; control never falls off
    // its end, because the last statement returns.
    missingId: {
      id = R.id.flOperate;
      FrameLayout flOperate = ViewBindings.findChildViewById(rootView, id);
      if (flOperate == null) {
        break missingId;
      }

      id = R.id.flOperate1;
      FrameLayout flOperate1 = ViewBindings.findChildViewById(rootView, id);
      if (flOperate1 == null) {
        break missingId;
      }

      id = R.id.flOperate2;
      FrameLayout flOperate2 = ViewBindings.findChildViewById(rootView, id);
      if (flOperate2 == null) {
        break missingId;
      }

      id = R.id.flOperate3;
      FrameLayout flOperate3 = ViewBindings.findChildViewById(rootView, id);
      if (flOperate3 == null) {
        break missingId;
      }

      id = R.id.flOperate4;
      FrameLayout flOperate4 = ViewBindings.findChildViewById(rootView, id);
      if (flOperate4 == null) {
        break missingId;
      }

      // Worked case: a layout with all five FrameLayouts but no tvMoreCancel breaks here with id
      // set to R.id.tvMoreCancel, and tvOperate through tvOperate4 are never looked up.
      id = R.id.tvMoreCancel;
      TextView tvMoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCancel == null) {
        break missingId;
      }

      id = R.id.tvOperate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tvOperate1;
      TextView tvOperate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate1 == null) {
        break missingId;
      }

      id = R.id.tvOperate2;
      TextView tvOperate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate2 == null) {
        break missingId;
      }

      id = R.id.tvOperate3;
      TextView tvOperate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate3 == null) {
        break missingId;
      }

      id = R.id.tvOperate4;
      TextView tvOperate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate4 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException after all lookups have succeeded.
      return new DialogOperateBinding((LinearLayout) rootView, flOperate, flOperate1, flOperate2,
          flOperate3, flOperate4, tvMoreCancel, tvOperate, tvOperate1, tvOperate2, tvOperate3,
          tvOperate4);
    }
    // id holds the first missing id; getResourceName renders it as package:id/name, and throws
    // itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
