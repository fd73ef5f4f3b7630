// Stand-in for the GDT (Tencent ads) SDK (not served by any registry): keeps the global settings the app sets.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static int personalizedState;

    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
