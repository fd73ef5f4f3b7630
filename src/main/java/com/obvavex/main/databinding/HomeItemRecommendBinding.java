/*
 * Binds the home_item_recommend layout. inflate builds the view tree and passes its root to bind.
 * bind finds the cover image and the episodes and title texts below that root, and keeps them with
 * the root in an immutable holder. A caller can also pass an already inflated root straight to
 * bind.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;

public final class HomeItemRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvTitle;

  private HomeItemRecommendBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivCover,
      @NonNull TextView tvEpisodes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvEpisodes = tvEpisodes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent,
    // and that root is what bind needs. Parent still supplies the layout params. Attaching is done
    // by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRecommendBinding bind(@NonNull View rootView) {
    // The first required view that is not found breaks out to the error below.
    int id;
    // id always holds the id looked up last, so after a break it names the absent view. For
    // example, a tree that lacks tvTitle reports tvTitle even though the two earlier views were
    // found.
    missingId: {
      id = R.id.ivCover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvEpisodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new HomeItemRecommendBinding((FrameLayout) rootView, ivCover, tvEpisodes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
