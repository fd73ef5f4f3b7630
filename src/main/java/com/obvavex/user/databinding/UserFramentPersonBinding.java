/*
 * Binds the person screen layout, rooted at a RelativeLayout, to nineteen required child views of
 * mixed types and keeps them as public final fields. Both inflate overloads read
 * R.layout.user_frament_person and delegate to bind. bind looks each child up in the order the
 * fields are declared and calls the private constructor only once every lookup has returned a
 * view. If a layout change drops or renames any of these ids, bind throws on the first one
 * missing, so the layout and this class must change together.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.base.view.KVCombinationView;
import com.obvavex.user.R;
import com.obvavex.view.ss.SuperLinearLayout;
import com.obvavex.view.ss.SuperTextView;

public final class UserFramentPersonBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as RelativeLayout to match the
   * cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final RCImageView ivVipBackground;

  @NonNull
  public final KVCombinationView kvContactCustomerService;

  @NonNull
  public final KVCombinationView kvExpensesRecord;

  /**
   * Despite the kv prefix, this field and kvWatchRecord are bound as plain TextView, unlike the
   * KVCombinationView fields around them, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView kvLikeRecord;

  @NonNull
  public final KVCombinationView kvSet;

  @NonNull
  public final TextView kvWatchRecord;

  @NonNull
  public final SuperLinearLayout llKb;

  @NonNull
  public final LinearLayout llOpenText;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvKNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvRecharge;

  @NonNull
  public final TextView tvReservation;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView tvVipDateNoKCoin;

  @NonNull
  public final SuperTextView tvVipState;

  /**
   * Bound as a plain View, so any view class under that id satisfies the lookup; bind only checks
   * that the id exists.
   */
  @NonNull
  public final View vEmpty;

  private UserFramentPersonBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivAvatar,
      @NonNull RCImageView ivVipBackground,
      @NonNull KVCombinationView kvContactCustomerService,
      @NonNull KVCombinationView kvExpensesRecord, @NonNull TextView kvLikeRecord,
      @NonNull KVCombinationView kvSet, @NonNull TextView kvWatchRecord,
      @NonNull SuperLinearLayout llKb, @NonNull LinearLayout llOpenText,
      @NonNull NestedScrollView nsContent, @NonNull TextView tvId, @NonNull TextView tvKNumber,
      @NonNull TextView tvName, @NonNull SuperTextView tvRecharge,
      @NonNull TextView tvReservation, @NonNull TextView tvVipDate,
      @NonNull TextView tvVipDateNoKCoin, @NonNull SuperTextView tvVipState, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVipBackground = ivVipBackground;
    this.kvContactCustomerService = kvContactCustomerService;
    this.kvExpensesRecord = kvExpensesRecord;
    this.kvLikeRecord = kvLikeRecord;
    this.kvSet = kvSet;
    this.kvWatchRecord = kvWatchRecord;
    this.llKb = llKb;
    this.llOpenText = llOpenText;
    this.nsContent = nsContent;
    this.tvId = tvId;
    this.tvKNumber = tvKNumber;
    this.tvName = tvName;
    this.tvRecharge = tvRecharge;
    this.tvReservation = tvReservation;
    this.tvVipDate = tvVipDate;
    this.tvVipDateNoKCoin = tvVipDateNoKCoin;
    this.tvVipState = tvVipState;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFramentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is attached nowhere; the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFramentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout params while root
    // stays the returned tree; it is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_frament_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFramentPersonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after any break, it still names the view that
      // was not found.
      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivVipBackground;
      RCImageView ivVipBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBackground == null) {
        break missingId;
      }

      // Unlike the other ids this one is snake-case and does not mirror the field name
      // kvContactCustomerService, so a rename on either side must update this line.
      id = R.id.kv_contact_customer_service;
      KVCombinationView kvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (kvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.kvExpensesRecord;
      KVCombinationView kvExpensesRecord = ViewBindings.findChildViewById(rootView, id);
      if (kvExpensesRecord == null) {
        break missingId;
      }

      id = R.id.kvLikeRecord;
      // A view with this id that is not a TextView would throw ClassCastException at this
      // assignment, not the missing-view exception.
      TextView kvLikeRecord = ViewBindings.findChildViewById(rootView, id);
      if (kvLikeRecord == null) {
        break missingId;
      }

      id = R.id.kvSet;
      KVCombinationView kvSet = ViewBindings.findChildViewById(rootView, id);
      if (kvSet == null) {
        break missingId;
      }

      id = R.id.kvWatchRecord;
      TextView kvWatchRecord = ViewBindings.findChildViewById(rootView, id);
      if (kvWatchRecord == null) {
        break missingId;
      }

      id = R.id.llKb;
      SuperLinearLayout llKb = ViewBindings.findChildViewById(rootView, id);
      if (llKb == null) {
        break missingId;
      }

      id = R.id.llOpenText;
      LinearLayout llOpenText = ViewBindings.findChildViewById(rootView, id);
      if (llOpenText == null) {
        break missingId;
      }

      id = R.id.nsContent;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvKNumber;
      TextView tvKNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvKNumber == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      SuperTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvReservation;
      TextView tvReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvReservation == null) {
        break missingId;
      }

      id = R.id.tvVipDate;
      TextView tvVipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDate == null) {
        break missingId;
      }

      id = R.id.tvVipDateNoKCoin;
      TextView tvVipDateNoKCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDateNoKCoin == null) {
        break missingId;
      }

      id = R.id.tvVipState;
      SuperTextView tvVipState = ViewBindings.findChildViewById(rootView, id);
      if (tvVipState == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast needs a RelativeLayout root, so
      // another root type throws ClassCastException before the constructor runs.
      return new UserFramentPersonBinding((RelativeLayout) rootView, ivAvatar, ivVipBackground,
          kvContactCustomerService, kvExpensesRecord, kvLikeRecord, kvSet, kvWatchRecord, llKb,
          llOpenText, nsContent, tvId, tvKNumber, tvName, tvRecharge, tvReservation, tvVipDate,
          tvVipDateNoKCoin, tvVipState, vEmpty);
    }
    // Example: if tvName is absent, the twelve lookups before it pass and id stays R.id.tvName.
    // The remaining six views are not searched, so any other missing ids go unreported by this
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
