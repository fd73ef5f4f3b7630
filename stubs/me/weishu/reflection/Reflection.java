// Stand-in for FreeReflection (me.weishu.reflection, not served by any registry): nothing to unseal here; reports success (0).
package me.weishu.reflection;

import android.content.Context;

public final class Reflection {
    private Reflection() {
    }

    public static int unseal(Context context) {
        return 0;
    }
}
