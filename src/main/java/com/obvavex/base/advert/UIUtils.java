/*
 * Static helpers that read the screen size from a context's display metrics and detach a view from
 * its parent.
 */
package com.obvavex.base.advert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Screen size and view helpers for the ad views. */
public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void removeFromParent(View view) {
        // A null view, or one whose parent is not a ViewGroup, is left as is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
