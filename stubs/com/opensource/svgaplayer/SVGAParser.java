// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry): the shared parser only keeps the context it is given.
package com.opensource.svgaplayer;

import android.content.Context;

public final class SVGAParser {
    private static final SVGAParser SHARED = new SVGAParser();
    private Context context;

    private SVGAParser() {
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
