/*
 * Holds typed references to the views of the home_activity_compilation layout so callers reach
 * them without repeated lookups. Both inflate overloads inflate that layout and pass its root to
 * bind, which searches for thirty-eight required ids in a fixed order and, if all are present,
 * builds the instance through the private constructor. The first id that is not found stops the
 * search, and bind throws a NullPointerException carrying that id's resource name. All fields are
 * final and set once, so a binding never changes after construction.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.main.R;
import com.obvavex.main.view.VerticalViewPager;
import com.obvavex.view.ss.SuperFrameLayout;
import com.obvavex.view.ss.SuperLinearLayout;
import com.obvavex.view.ss.SuperTextView;

/**
 * Implementing ViewBinding lets generic code obtain the root through getRoot without knowing which
 * layout was inflated.
 */
public final class HomeActivityCompilationBinding implements ViewBinding {
  /**
   * The root passed to bind is cast to RelativeLayout only after every child lookup has succeeded,
   * so a root of another class fails with ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name keeps the capital L of the id R.id.LlVip that bind looks up.
   */
  @NonNull
  public final LinearLayout LlVip;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final FrameLayout flAdContinue;

  @NonNull
  public final FrameLayout flAdInfo;

  @NonNull
  public final FrameLayout flAdvert;

  @NonNull
  public final SuperFrameLayout flBottom;

  @NonNull
  public final RelativeLayout flLock;

  @NonNull
  public final FrameLayout flLockAdInfo;

  @NonNull
  public final FrameLayout flLockAdvert;

  @NonNull
  public final SuperFrameLayout flNormalAd;

  @NonNull
  public final LinearLayout flNormalDouble;

  @NonNull
  public final SuperFrameLayout flNormalDoubleAd;

  @NonNull
  public final SuperFrameLayout flNormalDoubleKCoin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseAd;

  @NonNull
  public final ImageView ivLockCloseAd;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FrameLayout llKLock;

  @NonNull
  public final SuperLinearLayout slNxt;

  @NonNull
  public final TextView tvAccountKNumber;

  @NonNull
  public final TextView tvCountTxt;

  @NonNull
  public final TextView tvHasLock;

  @NonNull
  public final TextView tvKName;

  @NonNull
  public final SuperTextView tvKeep;

  @NonNull
  public final SuperTextView tvList;

  @NonNull
  public final SuperTextView tvLock;

  @NonNull
  public final SuperTextView tvLockKCoin;

  @NonNull
  public final TextView tvLockKNumber;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final SuperTextView tvNormalAd;

  @NonNull
  public final SuperTextView tvNormalKCoin;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final SuperTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipnNumber;

  /**
   * Declared as plain View, so the layout may use any view class under this id without breaking
   * bind.
   */
  @NonNull
  public final View vEmpty;

  /**
   * The project's VerticalViewPager class; bind needs a view of this class or a subclass under
   * R.id.viewPager.
   */
  @NonNull
  public final VerticalViewPager viewPager;

  /**
   * Private so that the only way in is bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private HomeActivityCompilationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LlVip, @NonNull CheckBox cbAgree, @NonNull FrameLayout flAdContinue,
      @NonNull FrameLayout flAdInfo, @NonNull FrameLayout flAdvert,
      @NonNull SuperFrameLayout flBottom, @NonNull RelativeLayout flLock,
      @NonNull FrameLayout flLockAdInfo, @NonNull FrameLayout flLockAdvert,
      @NonNull SuperFrameLayout flNormalAd, @NonNull LinearLayout flNormalDouble,
      @NonNull SuperFrameLayout flNormalDoubleAd, @NonNull SuperFrameLayout flNormalDoubleKCoin,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivCloseAd,
      @NonNull ImageView ivLockCloseAd, @NonNull LinearLayout llBottom,
      @NonNull FrameLayout llKLock, @NonNull SuperLinearLayout slNxt,
      @NonNull TextView tvAccountKNumber, @NonNull TextView tvCountTxt, @NonNull TextView tvHasLock,
      @NonNull TextView tvKName, @NonNull SuperTextView tvKeep, @NonNull SuperTextView tvList,
      @NonNull SuperTextView tvLock, @NonNull SuperTextView tvLockKCoin,
      @NonNull TextView tvLockKNumber, @NonNull TextView tvNext, @NonNull SuperTextView tvNormalAd,
      @NonNull SuperTextView tvNormalKCoin, @NonNull TextView tvNumber,
      @NonNull SuperTextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvVipnNumber,
      @NonNull View vEmpty, @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.LlVip = LlVip;
    this.cbAgree = cbAgree;
    this.flAdContinue = flAdContinue;
    this.flAdInfo = flAdInfo;
    this.flAdvert = flAdvert;
    this.flBottom = flBottom;
    this.flLock = flLock;
    this.flLockAdInfo = flLockAdInfo;
    this.flLockAdvert = flLockAdvert;
    this.flNormalAd = flNormalAd;
    this.flNormalDouble = flNormalDouble;
    this.flNormalDoubleAd = flNormalDoubleAd;
    this.flNormalDoubleKCoin = flNormalDoubleKCoin;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivCloseAd = ivCloseAd;
    this.ivLockCloseAd = ivLockCloseAd;
    this.llBottom = llBottom;
    this.llKLock = llKLock;
    this.slNxt = slNxt;
    this.tvAccountKNumber = tvAccountKNumber;
    this.tvCountTxt = tvCountTxt;
    this.tvHasLock = tvHasLock;
    this.tvKName = tvKName;
    this.tvKeep = tvKeep;
    this.tvList = tvList;
    this.tvLock = tvLock;
    this.tvLockKCoin = tvLockKCoin;
    this.tvLockKNumber = tvLockKNumber;
    this.tvNext = tvNext;
    this.tvNormalAd = tvNormalAd;
    this.tvNormalKCoin = tvNormalKCoin;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVipnNumber = tvVipnNumber;
    this.vEmpty = vEmpty;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root instance for the whole life of the binding; when inflate was called with
   * attachToParent false, this is the view the caller still has to place.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes from the XML are not turned into layout
   * params and the root is not attached anywhere.
   */
  @NonNull
  public static HomeActivityCompilationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root from the parent's type;
   * calling this with attachToParent true and a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static HomeActivityCompilationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added by hand below and the
    // returned root is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.home_activity_compilation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as long as its subtree holds every required id;
   * ViewBindings.findChildViewById searches only the children of rootView and their descendants,
   * never rootView itself.
   */
  @NonNull
  public static HomeActivityCompilationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block id holds exactly the
    // id that was not found; for example, if LlVip is present but cbAgree is not, id equals
    // R.id.cbAgree at the throw and the found LlVip is dropped.
    missingId: {
      // Lookups run in field order, so when several views are missing only the earliest one is
      // reported.
      id = R.id.LlVip;
      LinearLayout LlVip = ViewBindings.findChildViewById(rootView, id);
      if (LlVip == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.flAdContinue;
      FrameLayout flAdContinue = ViewBindings.findChildViewById(rootView, id);
      if (flAdContinue == null) {
        break missingId;
      }

      id = R.id.flAdInfo;
      FrameLayout flAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (flAdInfo == null) {
        break missingId;
      }

      id = R.id.flAdvert;
      FrameLayout flAdvert = ViewBindings.findChildViewById(rootView, id);
      if (flAdvert == null) {
        break missingId;
      }

      id = R.id.flBottom;
      // findChildViewById takes its return type from the variable, so a view with this id but a
      // class other than SuperFrameLayout throws ClassCastException here instead of reaching the
      // missing-view message.
      SuperFrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flLock;
      RelativeLayout flLock = ViewBindings.findChildViewById(rootView, id);
      if (flLock == null) {
        break missingId;
      }

      id = R.id.flLockAdInfo;
      FrameLayout flLockAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (flLockAdInfo == null) {
        break missingId;
      }

      id = R.id.flLockAdvert;
      FrameLayout flLockAdvert = ViewBindings.findChildViewById(rootView, id);
      if (flLockAdvert == null) {
        break missingId;
      }

      id = R.id.flNormalAd;
      SuperFrameLayout flNormalAd = ViewBindings.findChildViewById(rootView, id);
      if (flNormalAd == null) {
        break missingId;
      }

      id = R.id.flNormalDouble;
      LinearLayout flNormalDouble = ViewBindings.findChildViewById(rootView, id);
      if (flNormalDouble == null) {
        break missingId;
      }

      id = R.id.flNormalDoubleAd;
      SuperFrameLayout flNormalDoubleAd = ViewBindings.findChildViewById(rootView, id);
      if (flNormalDoubleAd == null) {
        break missingId;
      }

      id = R.id.flNormalDoubleKCoin;
      SuperFrameLayout flNormalDoubleKCoin = ViewBindings.findChildViewById(rootView, id);
      if (flNormalDoubleKCoin == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseAd;
      ImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAd == null) {
        break missingId;
      }

      id = R.id.ivLockCloseAd;
      ImageView ivLockCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivLockCloseAd == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llKLock;
      FrameLayout llKLock = ViewBindings.findChildViewById(rootView, id);
      if (llKLock == null) {
        break missingId;
      }

      id = R.id.slNxt;
      SuperLinearLayout slNxt = ViewBindings.findChildViewById(rootView, id);
      if (slNxt == null) {
        break missingId;
      }

      id = R.id.tvAccountKNumber;
      TextView tvAccountKNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountKNumber == null) {
        break missingId;
      }

      id = R.id.tvCountTxt;
      TextView tvCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTxt == null) {
        break missingId;
      }

      id = R.id.tvHasLock;
      TextView tvHasLock = ViewBindings.findChildViewById(rootView, id);
      if (tvHasLock == null) {
        break missingId;
      }

      id = R.id.tvKName;
      TextView tvKName = ViewBindings.findChildViewById(rootView, id);
      if (tvKName == null) {
        break missingId;
      }

      id = R.id.tvKeep;
      SuperTextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.tvList;
      SuperTextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tvLock;
      SuperTextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tvLockKCoin;
      SuperTextView tvLockKCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvLockKCoin == null) {
        break missingId;
      }

      id = R.id.tvLockKNumber;
      TextView tvLockKNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLockKNumber == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNormalAd;
      SuperTextView tvNormalAd = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalAd == null) {
        break missingId;
      }

      id = R.id.tvNormalKCoin;
      SuperTextView tvNormalKCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalKCoin == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      SuperTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipnNumber;
      TextView tvVipnNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVipnNumber == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last required lookup; reaching the return below means all thirty-eight children were
      // found.
      VerticalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Hands the root and every found child to the constructor in the order of its parameters;
      // swapping two arguments of the same type would still compile and bind the wrong views.
      return new HomeActivityCompilationBinding((RelativeLayout) rootView, LlVip, cbAgree,
          flAdContinue, flAdInfo, flAdvert, flBottom, flLock, flLockAdInfo, flLockAdvert,
          flNormalAd, flNormalDouble, flNormalDoubleAd, flNormalDoubleKCoin, ivBack, ivClose,
          ivCloseAd, ivLockCloseAd, llBottom, llKLock, slNxt, tvAccountKNumber, tvCountTxt, tvHasLock,
          tvKName, tvKeep, tvList, tvLock, tvLockKCoin, tvLockKNumber, tvNext, tvNormalAd,
          tvNormalKCoin, tvNumber, tvTime, tvTitle, tvVipnNumber, vEmpty, viewPager);
    }
    // Turns the int id into its package:type/entry resource name for the message; getResourceName
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
