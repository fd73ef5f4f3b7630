// Stand-in for HumeSDK (com.bytedance.hume.readapk, not served by any registry): the APK carries no Hume channel block, so the channel is "".
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    /**
     * Ignores the context and returns a fixed value, where the SDK reads the channel written into
     * the installed APK.
     */
    public static String getChannel(Context context) {
        return "";
    }
}
