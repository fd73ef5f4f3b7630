/*
 * Binds the dialog_warning layout: a FrameLayout root containing a LinearLayout named dialogRoot
 * and three text views for title, content and confirmation. The inflate overloads produce the tree
 * and defer to bind. bind looks up each id in turn and constructs the holder only if all four
 * exist. Note that dialogRoot is a child found by id, separate from the FrameLayout that getRoot
 * returns.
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

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogEnsure;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogWarningBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialogRoot,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogEnsure,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogEnsure = tvDialogEnsure;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params. A true attachToParent with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dialogRoot;
      // dialogRoot is looked up as a child by id, so it must lie inside the FrameLayout root
      // rather than be that root.
      LinearLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.tvDialogContent;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tvDialogEnsure;
      TextView tvDialogEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogEnsure == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. The root must be a FrameLayout, or this cast
      // throws.
      return new DialogWarningBinding((FrameLayout) rootView, dialogRoot, tvDialogContent,
          tvDialogEnsure, tvDialogTitle);
    }
    // Example: if tvDialogContent is missing, the message names it and tvDialogEnsure and
    // tvDialogTitle go unchecked, even if they are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
