// Stand-in for the Pangle/GroMore ad SDK (not served by any registry): a self-rendered feed ad (see TTNativeAd).
package com.bytedance.sdk.openadsdk;

public final class TTFeedAd extends TTNativeAd {
    TTFeedAd() {
    }
}
