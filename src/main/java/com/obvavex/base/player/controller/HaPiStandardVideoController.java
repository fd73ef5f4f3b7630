/*
 * Abstract base that adds nothing to GestureVideoController. Each constructor forwards unchanged,
 * so subclasses get its tap and slide handling whether they are built in code or inflated from XML
 * with attributes.
 */
package com.obvavex.base.player.controller;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Base of the app's DKPlayer controllers with gestures (tap, double tap, slide).
 */
public abstract class HaPiStandardVideoController extends GestureVideoController {

    public HaPiStandardVideoController(Context context) {
        super(context);
    }

    public HaPiStandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HaPiStandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
