/*
 * Binds a six-view layout inflated into a parent the caller supplies, and that parent becomes the
 * binding's root. inflate adds the layout into parent and calls bind on parent, and bind looks up
 * two ImageButtons, two ImageViews, a LinearLayout and a TextView by ID in that order. If any
 * lookup returns null it stops and throws with the missing view's resource name; otherwise all six
 * go to the private constructor.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.R;

public final class ViewTrendVoiceBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was passed to bind, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnPlayDelete;

  @NonNull
  public final ImageButton btnPlayInit;

  @NonNull
  public final ImageView ivPlayStart;

  @NonNull
  public final ImageView ivPlayWave;

  @NonNull
  public final LinearLayout llPlayContent;

  @NonNull
  public final TextView tvPlayLength;

  private ViewTrendVoiceBinding(@NonNull View rootView, @NonNull ImageButton btnPlayDelete,
      @NonNull ImageButton btnPlayInit, @NonNull ImageView ivPlayStart,
      @NonNull ImageView ivPlayWave, @NonNull LinearLayout llPlayContent,
      @NonNull TextView tvPlayLength) {
    this.rootView = rootView;
    this.btnPlayDelete = btnPlayDelete;
    this.btnPlayInit = btnPlayInit;
    this.ivPlayStart = ivPlayStart;
    this.ivPlayWave = ivPlayWave;
    this.llPlayContent = llPlayContent;
    this.tvPlayLength = tvPlayLength;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrendVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches during inflation, so the layout's views become descendants of parent and can be
    // found from it in bind.
    inflater.inflate(R.layout.view_trend_voice, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTrendVoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it holds the first ID whose view
    // was absent; once an earlier view fails, no later view is looked up.
    missingId: {
      id = R.id.btnPlayDelete;
      ImageButton btnPlayDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayDelete == null) {
        break missingId;
      }

      id = R.id.btnPlayInit;
      ImageButton btnPlayInit = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayInit == null) {
        break missingId;
      }

      id = R.id.ivPlayStart;
      ImageView ivPlayStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStart == null) {
        break missingId;
      }

      id = R.id.ivPlayWave;
      ImageView ivPlayWave = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayWave == null) {
        break missingId;
      }

      id = R.id.llPlayContent;
      LinearLayout llPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (llPlayContent == null) {
        break missingId;
      }

      id = R.id.tvPlayLength;
      TextView tvPlayLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLength == null) {
        break missingId;
      }

      return new ViewTrendVoiceBinding(rootView, btnPlayDelete, btnPlayInit, ivPlayStart,
          ivPlayWave, llPlayContent, tvPlayLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
