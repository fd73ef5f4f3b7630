/*
 * Collects stretch divisions in pixel coordinates and serializes them into the binary chunk
 * NinePatchDrawable reads, so a plain bitmap stretches like a nine-patch. Each add call appends a
 * start and an end division. build lays out the header, all x divisions, all y divisions, then one
 * colour entry per region.
 */
package com.obvavex.base.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/** Builds a NinePatchDrawable from a plain bitmap with stretchable regions given in code. */
public class NinePatchBuilder {

    private static final int NO_COLOR = 0x00000001;

    private final Resources resources;
    private final Bitmap bitmap;
    private final List<Integer> xRegions = new ArrayList<>();
    private final List<Integer> yRegions = new ArrayList<>();

    public NinePatchBuilder(Resources resources, Bitmap bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
    }

    /** Horizontal stretch region from x, width pixels wide. */
    public NinePatchBuilder addXRegion(int x, int width) {
        // Stores the start and the end, so addXRegion(10, 20) adds 10 and 30.
        xRegions.add(x);
        xRegions.add(x + width);
        return this;
    }

    /** Vertical stretch region from y, height pixels high. */
    public NinePatchBuilder addYRegion(int y, int height) {
        yRegions.add(y);
        yRegions.add(y + height);
        return this;
    }

    public NinePatchDrawable build() {
        if (bitmap == null) {
            return null;
        }
        // A null bitmap gives null instead of a drawable; new Rect() means zero padding.
        return new NinePatchDrawable(resources, bitmap, buildChunk(), new Rect(), null);
    }

    /** The serialized Res_png_9patch chunk: header, x divs, y divs, region colours. */
    private byte[] buildChunk() {
        // n divisions split an axis into n + 1 segments. One region per axis (two divisions each)
        // gives 3 × 3 = 9 colour entries and 32 + (2 + 2 + 9) × 4 = 84 bytes. The 32 covers four
        // single-byte fields plus seven header ints.
        int colors = (xRegions.size() + 1) * (yRegions.size() + 1);
        int size = 32 + (xRegions.size() + yRegions.size() + colors) * 4;
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        // Each count is written as a single byte, so each list must stay within one byte's range.
        buffer.put((byte) xRegions.size());
        buffer.put((byte) yRegions.size());
        buffer.put((byte) colors);
        // These seven zero ints complete the 32-byte header.
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0);
        for (int x : xRegions) {
            buffer.putInt(x);
        }
        for (int y : yRegions) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
