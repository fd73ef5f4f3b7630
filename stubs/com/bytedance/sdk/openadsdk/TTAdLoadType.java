// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): whether a load is meant for display now or only to cache.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
