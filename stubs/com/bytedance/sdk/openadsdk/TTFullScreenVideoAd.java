// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): showing it reports onAdShow then onAdClose to the registered listener (once per ad).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager = new MediationBaseManager(true);
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Opens no screen in this stub, unlike the Pangle SDK; it only posts show and close.
     */
    public void showFullScreenVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) return;
        StandInAds.post(l::onAdShow);
        StandInAds.post(l::onAdClose);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
