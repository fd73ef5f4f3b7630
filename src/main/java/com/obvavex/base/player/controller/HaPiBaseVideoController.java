/*
 * Abstract base that adds nothing to BaseVideoController. Each constructor forwards unchanged, so
 * subclasses can be built in code or inflated from XML with attributes and a default style.
 */
package com.obvavex.base.player.controller;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Base of the app's plain (gesture-less) DKPlayer controllers.
 */
public abstract class HaPiBaseVideoController extends BaseVideoController {

    public HaPiBaseVideoController(Context context) {
        super(context);
    }

    public HaPiBaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HaPiBaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
