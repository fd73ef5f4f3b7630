/*
 * Builds Android drawable resource names from fixed patterns plus a number or string, then looks
 * up each resource ID at runtime through the context returned by Contexts.getContext(). Each
 * public method picks one pattern and fills it in, and all of them go through the same
 * getIdentifier lookup.
 */
package com.obvavex.base.components;

import android.content.Context;

import com.obvavex.base.library.Contexts;

public class DrawableProvider {
    private static final String FORMAT_1 = "ic_shop_product_%d";
    private static final String FORMAT_2 = "ic_shop_product_%d_%s";
    private static final String FORMAT_3 = "ic_shop_product_%d_%s_p";
    private static final String FORMAT_5 = "ic_shop_product_%s_%s";
    private static final String FORMAT_6 = "ic_shop_product_%s_%s_p";
    private static final String FORMAT_7 = "ic_dice_%d";
    private static final String FORMAT_8 = "ic_finger_%d";
    private static final String FORMAT_13 = "emoticon_cat_%s";

    public static int getProductDrawableId(int identify) {
        return getDrawableId(String.format(FORMAT_1, identify));
    }

    public static int getChatBubbleDrawableId(int identify, boolean isLeft, boolean isPress) {
        // Pressed bubbles use the "_p" pattern; for example, identify 3, left and pressed gives
        // "ic_shop_product_3_left_p".
        return getDrawableId(String.format(isPress ? FORMAT_3 : FORMAT_2, identify, isLeft ? "left" : "right"));
    }

    public static int getChatBubbleDefaultDrawableId(boolean isLeft, boolean isPress) {
        // The default bubble fills the product slot with the literal "d2", so right and not
        // pressed gives "ic_shop_product_d2_right".
        return getDrawableId(String.format(isPress ? FORMAT_6 : FORMAT_5, "d2", isLeft ? "left" : "right"));
    }

    public static int getDiceDrawableId(int num) {
        return getDrawableId(String.format(FORMAT_7, num));
    }

    public static int getFingerDrawableId(int num) {
        return getDrawableId(String.format(FORMAT_8, num));
    }

    public static int getEmoticonCatDrawableId(String key) {
        return getDrawableId(String.format(FORMAT_13, key));
    }

    private static int getDrawableId(String name) {
        Context context = Contexts.getContext();
        // Searches the app's own package under the "drawable" type. A name with no matching
        // resource yields 0, so callers must handle 0 as "not found".
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static int getMipmapId(String name) {
        Context context = Contexts.getContext();
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
