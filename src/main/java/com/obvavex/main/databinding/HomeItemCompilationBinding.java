/*
 * Wraps a home_item_compilation view tree and resolves its four child views once, so callers use
 * typed fields instead of repeated findViewById lookups. Both inflate overloads end in bind, which
 * checks every required child and builds the instance through the private constructor.
 */
package com.obvavex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.obvavex.main.R;

public final class HomeItemCompilationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final TextView tvEpisodes;

  @NonNull
  public final TextView tvEpisodesPlay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found every child, and all fields are final
   * and never reassigned.
   */
  private HomeItemCompilationBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView ivCover,
      @NonNull TextView tvEpisodes, @NonNull TextView tvEpisodesPlay, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvEpisodes = tvEpisodes;
    this.tvEpisodesPlay = tvEpisodesPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemCompilationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemCompilationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view; attaching, when asked, is done next by addView, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_item_compilation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemCompilationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view not found in
    // this order: with ivCover present and tvEpisodes and tvTitle both absent, the error names
    // tvEpisodes.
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

      id = R.id.tvEpisodesPlay;
      TextView tvEpisodesPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodesPlay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, and a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new HomeItemCompilationBinding((RelativeLayout) rootView, ivCover, tvEpisodes,
          tvEpisodesPlay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
