// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): a draw (full-page feed) ad: render hands back its placeholder view, attach reports show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTDrawFeedAd {
    private final AdSlot slot;
    private final View adView;
    private final MediationBaseManager mediationManager = new MediationBaseManager(true);
    private MediationExpressRenderListener listener;
    private boolean canInterruptVideoPlay;

    TTDrawFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        adView = StandInAds.placeholder(context, slot);
        adView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
        StandInAds.onFirstAttach(adView, () -> {
            if (listener != null) listener.onAdShow();
        });
    }

    public void setCanInterruptVideoPlay(boolean value) {
        canInterruptVideoPlay = value;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    /**
     * Always posts onRenderSuccess with the placeholder and the slot's size, never onRenderFail,
     * unlike the SDK, whose rendering can fail.
     */
    public void render() {
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(adView, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight(), true);
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
