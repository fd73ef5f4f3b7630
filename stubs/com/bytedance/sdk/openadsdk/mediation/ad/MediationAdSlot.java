// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): mediation options of a request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    private final boolean muted;

    private MediationAdSlot(boolean muted) {
        this.muted = muted;
    }

    public static final class Builder {
        private boolean muted;

        /**
         * Kept but never read, so nothing is muted here.
         */
        public Builder setMuted(boolean value) {
            muted = value;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(muted);
        }
    }
}
