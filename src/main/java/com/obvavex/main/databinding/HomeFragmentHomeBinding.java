/*
 * Holds direct references to the views of the home_fragment_home layout: a RelativeLayout root
 * with thirteen required children, one of them an included empty-state layout wrapped in its own
 * binding. inflate builds the tree and hands its root to bind, which looks the children up in a
 * fixed order and creates the binding object only once every one is found. Fields are public and
 * final, so a caller can read them straight after inflation. The private constructor leaves bind
 * as the only way to make an instance.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gcssloop.widget.RCImageView;
import com.google.android.material.tabs.TabLayout;
import com.obvavex.base.view.pager.CycleViewPager;
import com.obvavex.main.R;
import com.obvavex.view.ss.SuperTextView;

public final class HomeFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RCImageView ivHistoryImg;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ConstraintLayout llWatchHistory;

  /**
   * Wraps the included layout found under R.id.luEmpty, so callers reach its inner views through
   * this binding rather than through a raw View.
   */
  @NonNull
  public final HomeEmptyWhiteBinding luEmpty;

  @NonNull
  public final TabLayout trendTabLayout;

  @NonNull
  public final ViewPager2 trendViewPager;

  @NonNull
  public final TextView tvNoSearch;

  @NonNull
  public final SuperTextView tvPlay;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under R.id.vEmpty is accepted, while the other fields
   * require their declared class.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final CycleViewPager viewPager;

  private HomeFragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RCImageView ivHistoryImg, @NonNull LinearLayout llSearch,
      @NonNull ConstraintLayout llWatchHistory, @NonNull HomeEmptyWhiteBinding luEmpty,
      @NonNull TabLayout trendTabLayout, @NonNull ViewPager2 trendViewPager,
      @NonNull TextView tvNoSearch, @NonNull SuperTextView tvPlay, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vEmpty, @NonNull CycleViewPager viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHistoryImg = ivHistoryImg;
    this.llSearch = llSearch;
    this.llWatchHistory = llWatchHistory;
    this.luEmpty = luEmpty;
    this.trendTabLayout = trendTabLayout;
    this.trendViewPager = trendViewPager;
    this.tvNoSearch = tvNoSearch;
    this.tvPlay = tvPlay;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout parameters to the inflater. Attaching is left to
    // the addView below, so it happens once and only on request.
    View root = inflater.inflate(R.layout.home_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every child id is found under rootView and rootView is a RelativeLayout. A
   * view found under an id but of a different class than its field fails with ClassCastException
   * at its assignment, since findChildViewById returns whatever type the caller's variable
   * expects.
   */
  @NonNull
  public static HomeFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the id just tried, so the exception names the first missing
    // child. For example, if the first four lookups succeed and luEmpty is absent, the message
    // reports luEmpty's resource name and the later ids are never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHistoryImg;
      RCImageView ivHistoryImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryImg == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llWatchHistory;
      ConstraintLayout llWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llWatchHistory == null) {
        break missingId;
      }

      id = R.id.luEmpty;
      View luEmpty = ViewBindings.findChildViewById(rootView, id);
      if (luEmpty == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before the remaining lookups.
      // If a later id is missing, this binding is discarded along with the views found so far.
      HomeEmptyWhiteBinding binding_luEmpty = HomeEmptyWhiteBinding.bind(luEmpty);

      id = R.id.trendTabLayout;
      TabLayout trendTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendTabLayout == null) {
        break missingId;
      }

      id = R.id.trendViewPager;
      ViewPager2 trendViewPager = ViewBindings.findChildViewById(rootView, id);
      if (trendViewPager == null) {
        break missingId;
      }

      id = R.id.tvNoSearch;
      TextView tvNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearch == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      SuperTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CycleViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeFragmentHomeBinding((RelativeLayout) rootView, ivClose, ivHistoryImg, llSearch,
          llWatchHistory, binding_luEmpty, trendTabLayout, trendViewPager, tvNoSearch, tvPlay,
          tvSubTitle, tvTitle, vEmpty, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. A
    // missing view ends in a NullPointerException carrying that name, never in a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
