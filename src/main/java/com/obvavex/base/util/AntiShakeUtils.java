/*
 * Rejects repeated clicks on a view: the time of the last accepted click is stored in the view's
 * own tag under R.id.last_click_time, and a click within 2000 ms of it is reported invalid and
 * shows a toast.
 */
package com.obvavex.base.util;

import android.view.View;

import com.obvavex.base.R;

public class AntiShakeUtils {
    /**
     * 两次点击按钮之间的间隔，目前为2000ms
     */
    private final static long INTERNAL_TIME = 2000;

    /**
     * Applies the default 2000 ms interval.
     */
    public static boolean isInvalidClick(View subject) {
        return isInvalidClick(subject, INTERNAL_TIME);
    }

    /**
     * 判断是否是无效点击
     * @param subject
     *      需要判断的按钮
     * @param internalTime
     *      两次点击的间隔
     * @return
     *      是否无效点击
     *      true表示无效点击(距上次有效点击不足internalTime),false表示有效点击
     */
    private static boolean isInvalidClick(View subject, long internalTime) {
        long curTimeStamp = System.currentTimeMillis();
        Object o = subject.getTag(R.id.last_click_time);
        // A view's first click is always valid and starts its timing.
        if (o == null) {
            subject.setTag(R.id.last_click_time, curTimeStamp);
            return false;
        }
        // The tag was stored as a boxed long, which this cast unboxes.
        long lastClickTimeStamp = (long) o;
        // Rejected clicks leave the stored time unchanged, so the interval counts from the last
        // accepted click; for example, with last = 10000, a click at 11500 (1500 ms) is rejected
        // and one at 12100 (2100 ms) is accepted and recorded.
        boolean enable = (curTimeStamp - lastClickTimeStamp) < internalTime;
        if (!enable) {
            subject.setTag(R.id.last_click_time, curTimeStamp);
        }
        if (enable) {
            CommUtil.INSTANCE.showToast("您点击的太快了,休息下!");
        }
        return enable;
    }
}
