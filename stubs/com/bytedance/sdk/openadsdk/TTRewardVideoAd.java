// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): showing it reports onAdShow, then after it played a verified reward and onAdClose (once per ad).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTRewardVideoAd {
    /** How long the ad plays before it reports its reward and closes. */
    public static final long PLAY_MILLIS = 5000L;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager = new MediationBaseManager(true);
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No screen or video opens in this stub, unlike the Pangle SDK, which starts a full-screen
     * player; only the listener callbacks are posted.
     */
    public void showRewardVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        StandInAds.post(l::onAdShow);
        StandInAds.postDelayed(() -> l.onRewardVerify(true, 0, "", 0, ""), PLAY_MILLIS);
        StandInAds.postDelayed(() -> l.onRewardArrived(true, 0, new Bundle()), PLAY_MILLIS);
        StandInAds.postDelayed(l::onAdClose, PLAY_MILLIS);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
