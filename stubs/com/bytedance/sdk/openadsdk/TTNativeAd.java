// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): a self-rendered ad: the app fills its own layout and registers its views for clicks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final MediationBaseManager mediationManager = new MediationBaseManager(false);
    private final TTImage icon = new TTImage(null);

    TTNativeAd() {
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    /** The stand-in has no creative images. */
    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public TTImage getIcon() {
        return icon;
    }

    public String getTitle() {
        // Fixed in this stub; the Pangle SDK returns the loaded ad's own title here.
        return "广告";
    }

    public String getDescription() {
        // Always null in this stub; the Pangle SDK returns the ad's own description text.
        return null;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           AdInteractionListener listener, MediationViewBinder binder) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(x -> listener.onAdClicked(x, this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (v != null) v.setOnClickListener(x -> listener.onAdCreativeClick(x, this));
            }
        }
        StandInAds.onFirstAttach(container, () -> listener.onAdShow(this));
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
