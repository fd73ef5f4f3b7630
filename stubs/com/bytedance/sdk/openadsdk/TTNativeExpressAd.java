// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): an express (banner) ad: render hands back its placeholder view, attach reports show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final AdSlot slot;
    private final View expressAdView;
    private final MediationBaseManager mediationManager = new MediationBaseManager(true);
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        expressAdView = StandInAds.placeholder(context, slot);
        expressAdView.setOnClickListener(v -> {
            // Reports every click as INTERACTION_TYPE_BROWSER; the SDK passes the ad's own type.
            if (listener != null) listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_BROWSER);
        });
        StandInAds.onFirstAttach(expressAdView, () -> {
            if (listener != null) listener.onAdShow(expressAdView, TTAdConstant.INTERACTION_TYPE_BROWSER);
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always posts onRenderSuccess, never onRenderFail, unlike the SDK, whose rendering can fail.
     */
    public void render() {
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressAdView, slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight());
            }
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
