/*
 * Fetches stored keys and converts values through a native library. Each getter passes a fixed key
 * string with the application context to getNativeValue. The encode and decode helpers pass the
 * value, a type and the development-environment flag to the native side, using type -1 for the
 * plain variants and the caller's type for the AES variants.
 */
package com.obvavex.base.util;

import android.content.Context;

import com.obvavex.base.library.Contexts;
import com.obvavex.base.model.Constants;

public class KeyProvider {

    static {
        // Loads when the class is first initialized; if loading fails, none of the native methods
        // below can be called.
        System.loadLibrary("native-guji-lib");
    }

    public static String getWeChatAppId() {
        return getValue("1");
    }

    public static String getUmengAppKey() {
        return getValue("2");
    }

    public static String getBuglyAppId() {
        return getValue("3");
    }

    public static String getTTAppId() {
        return getValue("4");
    }

    public static String getAesKey() {
        // Development and other builds look up different key strings.
        String keyPrefix = Constants.INSTANCE.isDevEnv() ? "-1" : "-2";
        return getValue(keyPrefix);
    }

    private static String getValue(String key) {
        // Every lookup uses the context returned by Contexts.getContext.
        return getNativeValue(Contexts.getContext(), key);
    }

    private static native String getNativeValue(Context context, String key);

    /**
     * The fixed type -1 separates the plain path from the typed AES calls below.
     */
    public static String encodePlainValue(String value) {
        return encodeNativeValue(Contexts.getContext(), value, -1, Constants.INSTANCE.isDevEnv());
    }

    public static String decodePlainValue(String value) {
        return decodeNativeValue(Contexts.getContext(), value, -1, Constants.INSTANCE.isDevEnv());
    }

    public static String encodeAesValue(int type, String data) {
        return encodeNativeValue(Contexts.getContext(), data, type, Constants.INSTANCE.isDevEnv());
    }

    public static String decodeAesValue(int type, String data) {
        return decodeNativeValue(Contexts.getContext(), data, type, Constants.INSTANCE.isDevEnv());
    }

    private static native String encodeNativeValue(Context context, String value, int type, boolean isDev);

    private static native String decodeNativeValue(Context context, String value, int type, boolean isDev);
}
