/*
 * Static view helpers. removeViewFormParent does nothing for a null view, a view with no parent,
 * or a parent that is not a ViewGroup. The private constructor prevents instances.
 */
package com.obvavex.base.player;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Player view helpers.
 */
public final class Utils {

    private Utils() {
    }

    /** Takes the view out of its parent, if it has one. */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
