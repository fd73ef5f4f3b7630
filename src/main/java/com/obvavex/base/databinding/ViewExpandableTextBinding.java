/*
 * Binds the view_expandable_text layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate adds the layout's views to parent and then binds
 * against parent, so getRoot returns that parent. bind finds the collapse button, the meng image
 * and the SelectTextView, or throws for the first one absent.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;
import com.obvavex.base.view.text.SelectTextView;

public final class ViewExpandableTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ImageView expandableMeng;

  @NonNull
  public final SelectTextView expandableText;

  private ViewExpandableTextBinding(@NonNull View rootView, @NonNull ImageButton expandCollapse,
      @NonNull ImageView expandableMeng, @NonNull SelectTextView expandableText) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandableMeng = expandableMeng;
    this.expandableText = expandableText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a named
    // exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.view_expandable_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExpandableTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expand_collapse;
      ImageButton expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_meng;
      ImageView expandableMeng = ViewBindings.findChildViewById(rootView, id);
      if (expandableMeng == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      SelectTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      // rootView is kept as passed, uncast, since it is whatever parent the caller supplied.
      return new ViewExpandableTextBinding(rootView, expandCollapse, expandableMeng, expandableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
