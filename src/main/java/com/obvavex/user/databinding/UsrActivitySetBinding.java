/*
 * Binds the views of the usr_activity_set layout to typed, non-null fields, so callers reach each
 * child without their own lookups. Either inflate overload creates the view tree and hands it to
 * bind, which looks up every required child by id and calls the private constructor only after all
 * are found. Callers that already hold an inflated view call bind directly. If any child is
 * absent, bind throws rather than returning a partly filled binding, so code holding an instance
 * can use every field without null checks.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.base.view.KVCombinationView;
import com.obvavex.base.view.TitleView;
import com.obvavex.user.R;
import com.obvavex.view.ss.SuperTextView;

/**
 * Holds one inflated layout; the fields are final and set once in the constructor, so a binding
 * never changes which views it points at.
 */
public final class UsrActivitySetBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot; bind casts the supplied view to
   * RelativeLayout, so the layout's outermost element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final KVCombinationView kvAboutUs;

  @NonNull
  public final KVCombinationView kvCancel;

  @NonNull
  public final KVCombinationView kvClear;

  @NonNull
  public final KVCombinationView kvNotification;

  @NonNull
  public final KVCombinationView kvPrivacyPolicy;

  @NonNull
  public final KVCombinationView kvSelfInformation;

  @NonNull
  public final KVCombinationView kvSwitchServer;

  @NonNull
  public final KVCombinationView kvTeenager;

  @NonNull
  public final KVCombinationView kvThirdInformation;

  /**
   * Typed as a plain RelativeLayout rather than KVCombinationView, so KVCombinationView members
   * usable on the other kv fields are not available here.
   */
  @NonNull
  public final RelativeLayout kvUpdate;

  @NonNull
  public final KVCombinationView kvUserAgree;

  @NonNull
  public final LinearLayout llWeiXin;

  @NonNull
  public final Switch switchLock;

  @NonNull
  public final SuperTextView tvLoginOut;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TitleView tvTitle;

  @NonNull
  public final TextView updateTip;

  /**
   * Private, so bind is the only way to get an instance; it stores its arguments without checking
   * them and relies on bind having rejected nulls.
   */
  private UsrActivitySetBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivAvatar,
      @NonNull KVCombinationView kvAboutUs, @NonNull KVCombinationView kvCancel,
      @NonNull KVCombinationView kvClear, @NonNull KVCombinationView kvNotification,
      @NonNull KVCombinationView kvPrivacyPolicy, @NonNull KVCombinationView kvSelfInformation,
      @NonNull KVCombinationView kvSwitchServer, @NonNull KVCombinationView kvTeenager,
      @NonNull KVCombinationView kvThirdInformation, @NonNull RelativeLayout kvUpdate,
      @NonNull KVCombinationView kvUserAgree, @NonNull LinearLayout llWeiXin,
      @NonNull Switch switchLock, @NonNull SuperTextView tvLoginOut, @NonNull TextView tvNickname,
      @NonNull TitleView tvTitle, @NonNull TextView updateTip) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.kvAboutUs = kvAboutUs;
    this.kvCancel = kvCancel;
    this.kvClear = kvClear;
    this.kvNotification = kvNotification;
    this.kvPrivacyPolicy = kvPrivacyPolicy;
    this.kvSelfInformation = kvSelfInformation;
    this.kvSwitchServer = kvSwitchServer;
    this.kvTeenager = kvTeenager;
    this.kvThirdInformation = kvThirdInformation;
    this.kvUpdate = kvUpdate;
    this.kvUserAgree = kvUserAgree;
    this.llWeiXin = llWeiXin;
    this.switchLock = switchLock;
    this.tvLoginOut = tvLoginOut;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.updateTip = updateTip;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsrActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater has nothing to turn the root's layout attributes into
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsrActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching and adds the view by hand below, so bind receives the inflated
    // root itself rather than the parent that an attaching inflate would return; the parent here
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.usr_activity_set, parent, false);
    // attachToParent set to true with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing itself, so it can wrap a tree created elsewhere, as long as that tree came
   * from this layout.
   */
  @NonNull
  public static UsrActivitySetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    // Each lookup sets id before searching, so when a null result breaks out, id still holds the
    // view that failed. The success path returns from inside the block and never reaches the code
    // after it.
    missingId: {
      // Lookups run in field order and stop at the first miss: if both kvClear and tvTitle were
      // absent, the exception would name only kvClear.
      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.kvAboutUs;
      KVCombinationView kvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (kvAboutUs == null) {
        break missingId;
      }

      id = R.id.kvCancel;
      KVCombinationView kvCancel = ViewBindings.findChildViewById(rootView, id);
      if (kvCancel == null) {
        break missingId;
      }

      id = R.id.kvClear;
      KVCombinationView kvClear = ViewBindings.findChildViewById(rootView, id);
      if (kvClear == null) {
        break missingId;
      }

      id = R.id.kvNotification;
      KVCombinationView kvNotification = ViewBindings.findChildViewById(rootView, id);
      if (kvNotification == null) {
        break missingId;
      }

      id = R.id.kvPrivacyPolicy;
      KVCombinationView kvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (kvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.kvSelfInformation;
      KVCombinationView kvSelfInformation = ViewBindings.findChildViewById(rootView, id);
      if (kvSelfInformation == null) {
        break missingId;
      }

      id = R.id.kvSwitchServer;
      KVCombinationView kvSwitchServer = ViewBindings.findChildViewById(rootView, id);
      if (kvSwitchServer == null) {
        break missingId;
      }

      id = R.id.kvTeenager;
      KVCombinationView kvTeenager = ViewBindings.findChildViewById(rootView, id);
      if (kvTeenager == null) {
        break missingId;
      }

      id = R.id.kvThirdInformation;
      KVCombinationView kvThirdInformation = ViewBindings.findChildViewById(rootView, id);
      if (kvThirdInformation == null) {
        break missingId;
      }

      id = R.id.kvUpdate;
      RelativeLayout kvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (kvUpdate == null) {
        break missingId;
      }

      id = R.id.kvUserAgree;
      KVCombinationView kvUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (kvUserAgree == null) {
        break missingId;
      }

      id = R.id.llWeiXin;
      LinearLayout llWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (llWeiXin == null) {
        break missingId;
      }

      id = R.id.switchLock;
      Switch switchLock = ViewBindings.findChildViewById(rootView, id);
      if (switchLock == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      SuperTextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TitleView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.updateTip;
      TextView updateTip = ViewBindings.findChildViewById(rootView, id);
      if (updateTip == null) {
        break missingId;
      }

      // Reached only when all eighteen children were found; the cast still throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new UsrActivitySetBinding((RelativeLayout) rootView, ivAvatar, kvAboutUs, kvCancel,
          kvClear, kvNotification, kvPrivacyPolicy, kvSelfInformation, kvSwitchServer, kvTeenager,
          kvThirdInformation, kvUpdate, kvUserAgree, llWeiXin, switchLock, tvLoginOut, tvNickname,
          tvTitle, updateTip);
    }
    // Turns the numeric id into its full resource name, so the message names the view instead of
    // giving an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
