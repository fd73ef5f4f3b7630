/*
 * Binds the avatar layout's five required views: an RCImageView, an SVGAImageView and three
 * ImageViews. inflate attaches the layout directly to the supplied parent and then binds that
 * parent, so getRoot() returns the caller's container rather than a new view. bind looks the five
 * ids up in a fixed order and throws a NullPointerException naming the first one absent.
 */
package com.obvavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obvavex.base.R;

public final class ViewPersonAvatarBinding implements ViewBinding {
  /**
   * The view given to bind; when created through inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RCImageView personIvAvatar;

  @NonNull
  public final ImageView personIvDecorate;

  @NonNull
  public final ImageView personIvJail;

  @NonNull
  public final SVGAImageView personIvSVGA;

  @NonNull
  public final ImageView personWaveAnim;

  private ViewPersonAvatarBinding(@NonNull View rootView, @NonNull RCImageView personIvAvatar,
      @NonNull ImageView personIvDecorate, @NonNull ImageView personIvJail,
      @NonNull SVGAImageView personIvSVGA, @NonNull ImageView personWaveAnim) {
    this.rootView = rootView;
    this.personIvAvatar = personIvAvatar;
    this.personIvDecorate = personIvDecorate;
    this.personIvJail = personIvJail;
    this.personIvSVGA = personIvSVGA;
    this.personWaveAnim = personWaveAnim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with the message "parent", since the layout cannot be
    // attached to or searched from nothing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // which is why bind receives parent rather than the inflate result.
    inflater.inflate(R.layout.view_person_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPersonAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.personIvAvatar;
      RCImageView personIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personIvAvatar == null) {
        break missingId;
      }

      id = R.id.personIvDecorate;
      ImageView personIvDecorate = ViewBindings.findChildViewById(rootView, id);
      if (personIvDecorate == null) {
        break missingId;
      }

      id = R.id.personIvJail;
      ImageView personIvJail = ViewBindings.findChildViewById(rootView, id);
      if (personIvJail == null) {
        break missingId;
      }

      id = R.id.personIvSVGA;
      // The view under this id must be an SVGAImageView; a view of another type fails with
      // ClassCastException at this assignment.
      SVGAImageView personIvSVGA = ViewBindings.findChildViewById(rootView, id);
      if (personIvSVGA == null) {
        break missingId;
      }

      id = R.id.personWaveAnim;
      ImageView personWaveAnim = ViewBindings.findChildViewById(rootView, id);
      if (personWaveAnim == null) {
        break missingId;
      }

      return new ViewPersonAvatarBinding(rootView, personIvAvatar, personIvDecorate, personIvJail,
          personIvSVGA, personWaveAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
