/*
 * Binds the home_search_activity layout: a RelativeLayout root plus thirteen required children,
 * which are an EditText, a FlowLayout, three ImageViews, a NestedScrollView, a LinearLayout, four
 * RecyclerViews, a TextView and a plain View. inflate builds the tree and always finishes in bind.
 * bind resolves the children one by one in field order, so the binding exists only if all thirteen
 * are present. Otherwise a NullPointerException reports the first absent ID, and no partial
 * binding is ever returned.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.obvavex.main.R;

public final class HomeSearchActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlowLayout flTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final NestedScrollView llFirst;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView rcResult;

  @NonNull
  public final RecyclerView rcThink;

  @NonNull
  public final RecyclerView rcTopOther;

  @NonNull
  public final RecyclerView rcTopThree;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View vEmpty;

  private HomeSearchActivityBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull FlowLayout flTip, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivDelete, @NonNull NestedScrollView llFirst,
      @NonNull LinearLayout llHistory, @NonNull RecyclerView rcResult,
      @NonNull RecyclerView rcThink, @NonNull RecyclerView rcTopOther,
      @NonNull RecyclerView rcTopThree, @NonNull TextView tvSearch, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flTip = flTip;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.llFirst = llFirst;
    this.llHistory = llHistory;
    this.rcResult = rcResult;
    this.rcThink = rcThink;
    this.rcTopOther = rcTopOther;
    this.rcTopThree = rcTopThree;
    this.tvSearch = tvSearch;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the activity layout root rather than
    // the parent; the parent only drives layout param generation.
    View root = inflater.inflate(R.layout.home_search_activity, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; with attachToParent true, parent must be non-null or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen sequential lookups share one id variable. Each writes it before searching, so a
    // break leaves the ID of the first missing view for the error path.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flTip;
      FlowLayout flTip = ViewBindings.findChildViewById(rootView, id);
      if (flTip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llFirst;
      // findChildViewById is generic, so its result is cast to NestedScrollView on assignment. A
      // layout giving this ID to another view type throws ClassCastException here rather than a
      // NullPointerException.
      NestedScrollView llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rcResult;
      RecyclerView rcResult = ViewBindings.findChildViewById(rootView, id);
      if (rcResult == null) {
        break missingId;
      }

      id = R.id.rcThink;
      RecyclerView rcThink = ViewBindings.findChildViewById(rootView, id);
      if (rcThink == null) {
        break missingId;
      }

      id = R.id.rcTopOther;
      RecyclerView rcTopOther = ViewBindings.findChildViewById(rootView, id);
      if (rcTopOther == null) {
        break missingId;
      }

      id = R.id.rcTopThree;
      RecyclerView rcTopThree = ViewBindings.findChildViewById(rootView, id);
      if (rcTopThree == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      // Declared as plain View, so whatever view type carries this ID is accepted.
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException when
      // the root passed to bind is not a RelativeLayout.
      return new HomeSearchActivityBinding((RelativeLayout) rootView, etSearch, flTip, ivBack,
          ivClear, ivDelete, llFirst, llHistory, rcResult, rcThink, rcTopOther, rcTopThree,
          tvSearch, vEmpty);
    }
    // Example: if the layout lacks rcThink, the first eight lookups pass, id is left at
    // R.id.rcThink, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
