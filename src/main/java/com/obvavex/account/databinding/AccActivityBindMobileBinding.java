/*
 * Inflates or binds the bind-mobile layout and exposes its required child views as typed fields.
 * Both inflate overloads end in bind, which looks each child up by ID in a fixed order and stops
 * at the first absent one, so a returned binding never has an unbound field. getRoot hands back
 * the same root view the lookups searched.
 */
package com.obvavex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.account.R;
import com.obvavex.view.ss.SuperTextView;

/**
 * Views of acc_activity_bind_mobile (BindMobileActivity): the mobile and SMS-code inputs, the
 * get-code and confirm buttons, and the status-bar spacer. Every field is non-null after bind.
 */
public final class AccActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnGetCode;

  @NonNull
  public final SuperTextView btnOK;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final View vEmpty;

  private AccActivityBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnGetCode, @NonNull SuperTextView btnOK, @NonNull EditText etCode,
      @NonNull EditText etMobile, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnOK = btnOK;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than the
    // parent; parent still supplies layout params for it, and attaching happens just below when
    // asked.
    View root = inflater.inflate(R.layout.acc_activity_bind_mobile, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccActivityBindMobileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it tried, so one
    // error path serves all five views; e.g. a layout without etCode leaves id as R.id.etCode and
    // the exception names it.
    missingId: {
      id = R.id.btnGetCode;
      SuperTextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnOK;
      SuperTextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new AccActivityBindMobileBinding((LinearLayout) rootView, btnGetCode, btnOK, etCode,
          etMobile, vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
