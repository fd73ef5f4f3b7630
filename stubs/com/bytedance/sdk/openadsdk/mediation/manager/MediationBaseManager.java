// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): mediation info of one ad (shown eCPM, express or self-rendered).
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationBaseManager {
    private final boolean express;
    private final MediationAdEcpmInfo showEcpm = new MediationAdEcpmInfo("stand-in", "0");

    public MediationBaseManager(boolean express) {
        this.express = express;
    }

    /**
     * Always eCPM "0" here; Pangle reports the shown ad's actual eCPM.
     */
    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public boolean isExpress() {
        return express;
    }
}
