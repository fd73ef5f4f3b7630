/*
 * Binds the permission-setting layout, whose six required children are all KVCombinationView rows,
 * and exposes them as public final fields. inflate creates the tree from
 * R.layout.user_activity_permission_setting and delegates to bind. bind looks the rows up in a
 * fixed order (kvCamera, kvLocation, kvMessage, kvRecordAudio, kvService, kvStorage). It builds
 * the object only after every lookup succeeds, so a returned binding never holds a null field.
 */
package com.obvavex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavex.base.view.KVCombinationView;
import com.obvavex.user.R;

public final class UserActivityPermissionSettingBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KVCombinationView kvCamera;

  @NonNull
  public final KVCombinationView kvLocation;

  @NonNull
  public final KVCombinationView kvMessage;

  @NonNull
  public final KVCombinationView kvRecordAudio;

  @NonNull
  public final KVCombinationView kvService;

  @NonNull
  public final KVCombinationView kvStorage;

  private UserActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull KVCombinationView kvCamera, @NonNull KVCombinationView kvLocation,
      @NonNull KVCombinationView kvMessage, @NonNull KVCombinationView kvRecordAudio,
      @NonNull KVCombinationView kvService, @NonNull KVCombinationView kvStorage) {
    this.rootView = rootView;
    this.kvCamera = kvCamera;
    this.kvLocation = kvLocation;
    this.kvMessage = kvMessage;
    this.kvRecordAudio = kvRecordAudio;
    this.kvService = kvService;
    this.kvStorage = kvStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_permission_setting, parent, false);
    // Adding the view here rather than through inflate keeps root as the returned tree, and parent
    // is only used when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Each step overwrites id before searching, so at a break id names exactly the view that
      // failed.
      id = R.id.kvCamera;
      KVCombinationView kvCamera = ViewBindings.findChildViewById(rootView, id);
      if (kvCamera == null) {
        break missingId;
      }

      id = R.id.kvLocation;
      KVCombinationView kvLocation = ViewBindings.findChildViewById(rootView, id);
      if (kvLocation == null) {
        break missingId;
      }

      id = R.id.kvMessage;
      KVCombinationView kvMessage = ViewBindings.findChildViewById(rootView, id);
      if (kvMessage == null) {
        break missingId;
      }

      id = R.id.kvRecordAudio;
      KVCombinationView kvRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (kvRecordAudio == null) {
        break missingId;
      }

      id = R.id.kvService;
      KVCombinationView kvService = ViewBindings.findChildViewById(rootView, id);
      if (kvService == null) {
        break missingId;
      }

      id = R.id.kvStorage;
      KVCombinationView kvStorage = ViewBindings.findChildViewById(rootView, id);
      if (kvStorage == null) {
        break missingId;
      }

      return new UserActivityPermissionSettingBinding((LinearLayout) rootView, kvCamera, kvLocation,
          kvMessage, kvRecordAudio, kvService, kvStorage);
    }
    // Example: if kvRecordAudio is absent, kvCamera through kvMessage have passed and id equals
    // R.id.kvRecordAudio. The thrown message then ends with its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
