/*
 * Binds the view_input layout by inflating its views directly into a parent the caller must
 * supply: an EditText with a clear icon, a password toggle icon, a tips text and a bottom line.
 * inflate attaches the views to parent, then bind resolves the five children against parent, so
 * getRoot returns that parent. The first absent child raises an exception naming it.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView inputClear;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final ImageView inputPwdToggle;

  @NonNull
  public final TextView inputTips;

  @NonNull
  public final View lineBottom;

  private ViewInputBinding(@NonNull View rootView, @NonNull ImageView inputClear,
      @NonNull EditText inputEt, @NonNull ImageView inputPwdToggle, @NonNull TextView inputTips,
      @NonNull View lineBottom) {
    this.rootView = rootView;
    this.inputClear = inputClear;
    this.inputEt = inputEt;
    this.inputPwdToggle = inputPwdToggle;
    this.inputTips = inputTips;
    this.lineBottom = lineBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with a message
    // naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root and no attach flag attaches the views to parent and returns parent, so
    // there is no detached root to add later.
    inflater.inflate(R.layout.view_input, parent);
    // Binding against parent means the lookups search everything under it, not only the views just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.input_clear;
      ImageView inputClear = ViewBindings.findChildViewById(rootView, id);
      if (inputClear == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_pwd_toggle;
      ImageView inputPwdToggle = ViewBindings.findChildViewById(rootView, id);
      if (inputPwdToggle == null) {
        break missingId;
      }

      id = R.id.input_tips;
      TextView inputTips = ViewBindings.findChildViewById(rootView, id);
      if (inputTips == null) {
        break missingId;
      }

      // lineBottom is a plain View, so any view class with this id passes.
      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      return new ViewInputBinding(rootView, inputClear, inputEt, inputPwdToggle, inputTips,
          lineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
