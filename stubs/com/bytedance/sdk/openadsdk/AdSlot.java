// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): describes one ad request.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    private final Builder b;

    private AdSlot(Builder builder) {
        b = builder;
    }

    public int getImgAcceptedWidth() {
        return b.width;
    }

    public int getImgAcceptedHeight() {
        return b.height;
    }

    public int getOrientation() {
        return b.orientation;
    }

    public int getAdCount() {
        return b.adCount;
    }

    public boolean isAutoPlay() {
        return b.autoPlay;
    }

    public MediationAdSlot getMediationAdSlot() {
        return b.mediationAdSlot;
    }

    public static final class Builder {
        private String codeId;
        private int width;
        private int height;
        private int orientation = TTAdConstant.VERTICAL;
        private int adCount = 1;
        private TTAdLoadType loadType = TTAdLoadType.LOAD;
        private boolean autoPlay;
        private MediationAdSlot mediationAdSlot;

        /**
         * The code id is only stored in this stub and nothing reads it back; the SDK uses it to
         * pick which ad placement to request.
         */
        public Builder setCodeId(String value) {
            codeId = value;
            return this;
        }

        public Builder setImageAcceptedSize(int w, int h) {
            width = w;
            height = h;
            return this;
        }

        public Builder setOrientation(int value) {
            orientation = value;
            return this;
        }

        public Builder setAdCount(int value) {
            adCount = value;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType value) {
            loadType = value;
            return this;
        }

        public Builder setIsAutoPlay(boolean value) {
            autoPlay = value;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot value) {
            mediationAdSlot = value;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
