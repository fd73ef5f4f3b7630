// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): holds the values the app configures.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public final class TTAdConfig {
    private final Builder b;

    private TTAdConfig(Builder builder) {
        b = builder;
    }

    public String getAppId() {
        return b.appId;
    }

    public String getAppName() {
        return b.appName;
    }

    public static final class Builder {
        private String appId;
        private String appName;
        private boolean useMediation;
        private boolean supportMultiProcess;
        private boolean debug;
        private boolean useTextureView;
        private MediationConfig mediationConfig;

        public Builder appId(String value) {
            appId = value;
            return this;
        }

        public Builder appName(String value) {
            appName = value;
            return this;
        }

        public Builder useMediation(boolean value) {
            useMediation = value;
            return this;
        }

        public Builder supportMultiProcess(boolean value) {
            supportMultiProcess = value;
            return this;
        }

        public Builder debug(boolean value) {
            debug = value;
            return this;
        }

        public Builder useTextureView(boolean value) {
            useTextureView = value;
            return this;
        }

        public Builder setMediationConfig(MediationConfig value) {
            mediationConfig = value;
            return this;
        }

        /**
         * build() only keeps the values, and this stub reads back just appId and appName; the
         * SDK's init applies the mediation, multi-process, debug and TextureView settings.
         */
        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
