// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): a splash ad whose placeholder view reports show when attached and close after its time.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class CSJSplashAd {
    /** How long the splash stays before it closes by itself. */
    public static final long SHOW_MILLIS = 3000L;
    /** closeType passed when the count-down ran out. */
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 1;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final View splashView;
    private final MediationBaseManager mediationManager = new MediationBaseManager(true);
    private SplashAdListener listener;
    private boolean closed;

    /**
     * Unlike the SDK, which renders the fetched creative, this stub ignores the slot and shows a
     * plain placeholder, and only its timer closes it.
     */
    CSJSplashAd(Context context, AdSlot slot) {
        splashView = StandInAds.placeholder(context, null);
        splashView.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });
        StandInAds.onFirstAttach(splashView, () -> {
            if (listener == null) return;
            listener.onSplashAdShow(this);
            StandInAds.postDelayed(() -> {
                if (closed) return;
                closed = true;
                listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
            }, SHOW_MILLIS);
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
