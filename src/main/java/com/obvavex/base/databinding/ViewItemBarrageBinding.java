/*
 * Holds direct references to the views of the barrage item layout so callers can reach them
 * without repeated lookups. Either inflate overload reads the layout and passes its root to bind.
 * bind looks up twelve required children by id, one after another, and builds the binding only
 * when all of them are present. The layout's root must be a FrameLayout, and it is exposed both by
 * getRoot() and by the llRoot field. A missing child stops bind at the first absent id and raises
 * a NullPointerException naming that id.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;
import com.obvavex.base.view.image.CircleImageView;

public final class ViewItemBarrageBinding implements ViewBinding {
  /**
   * The inflated FrameLayout root, set once in the constructor and returned by getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final CircleImageView item1Avatar1;

  @NonNull
  public final CircleImageView item1Avatar2;

  @NonNull
  public final ImageView item1Photo;

  @NonNull
  public final TextView item1Text;

  @NonNull
  public final LinearLayout item2;

  @NonNull
  public final CircleImageView item2Avatar1;

  @NonNull
  public final CircleImageView item2Avatar2;

  @NonNull
  public final LinearLayout item3;

  @NonNull
  public final CircleImageView item3Avatar1;

  @NonNull
  public final CircleImageView item3Avatar2;

  @NonNull
  public final TextView item3Text;

  /**
   * Refers to the same FrameLayout object as rootView, because bind casts the root itself instead
   * of searching for a child.
   */
  @NonNull
  public final FrameLayout llRoot;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ViewItemBarrageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout item1,
      @NonNull CircleImageView item1Avatar1, @NonNull CircleImageView item1Avatar2,
      @NonNull ImageView item1Photo, @NonNull TextView item1Text, @NonNull LinearLayout item2,
      @NonNull CircleImageView item2Avatar1, @NonNull CircleImageView item2Avatar2,
      @NonNull LinearLayout item3, @NonNull CircleImageView item3Avatar1,
      @NonNull CircleImageView item3Avatar2, @NonNull TextView item3Text,
      @NonNull FrameLayout llRoot) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item1Avatar1 = item1Avatar1;
    this.item1Avatar2 = item1Avatar2;
    this.item1Photo = item1Photo;
    this.item1Text = item1Text;
    this.item2 = item2;
    this.item2Avatar1 = item2Avatar1;
    this.item2Avatar2 = item2Avatar2;
    this.item3 = item3;
    this.item3Avatar1 = item3Avatar1;
    this.item3Avatar2 = item3Avatar2;
    this.item3Text = item3Text;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params for the root; attachment is
    // always false here and is done by the addView below instead.
    View root = inflater.inflate(R.layout.view_item_barrage, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemBarrageBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first child that was not
    // found.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if item1 and item1Avatar1 exist but
      // item1Avatar2 does not, the break leaves id at R.id.item1Avatar2 and later ids are never
      // searched.
      id = R.id.item1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item1Avatar1;
      CircleImageView item1Avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (item1Avatar1 == null) {
        break missingId;
      }

      id = R.id.item1Avatar2;
      CircleImageView item1Avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (item1Avatar2 == null) {
        break missingId;
      }

      id = R.id.item1Photo;
      ImageView item1Photo = ViewBindings.findChildViewById(rootView, id);
      if (item1Photo == null) {
        break missingId;
      }

      id = R.id.item1Text;
      TextView item1Text = ViewBindings.findChildViewById(rootView, id);
      if (item1Text == null) {
        break missingId;
      }

      id = R.id.item2;
      LinearLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item2Avatar1;
      CircleImageView item2Avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (item2Avatar1 == null) {
        break missingId;
      }

      id = R.id.item2Avatar2;
      CircleImageView item2Avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (item2Avatar2 == null) {
        break missingId;
      }

      id = R.id.item3;
      LinearLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item3Avatar1;
      CircleImageView item3Avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (item3Avatar1 == null) {
        break missingId;
      }

      id = R.id.item3Avatar2;
      CircleImageView item3Avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (item3Avatar2 == null) {
        break missingId;
      }

      id = R.id.item3Text;
      TextView item3Text = ViewBindings.findChildViewById(rootView, id);
      if (item3Text == null) {
        break missingId;
      }

      // findChildViewById searches below the root, not the root itself, so the root is cast
      // instead; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout llRoot = (FrameLayout) rootView;

      return new ViewItemBarrageBinding((FrameLayout) rootView, item1, item1Avatar1, item1Avatar2,
          item1Photo, item1Text, item2, item2Avatar1, item2Avatar2, item3, item3Avatar1,
          item3Avatar2, item3Text, llRoot);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
