// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): showing it reports onAdShow, a verified reward, then onAdClose (once per ad).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTRewardVideoAd {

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

    public void showRewardVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        StandInAds.post(l::onAdShow);
        StandInAds.post(() -> l.onRewardVerify(true, 0, "", 0, ""));
        StandInAds.post(() -> l.onRewardArrived(true, 0, new Bundle()));
        StandInAds.post(l::onAdClose);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
