/*
 * Toast subclass whose constructor only passes the context on; makeText returns the platform's own
 * Toast, not a ToastCompat.
 */
package com.obvavex.base.util;

import android.content.Context;
import android.widget.Toast;

/** Toast used by the app's toast helpers: custom-view toasts via the constructor, text toasts via makeText. */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
