/*
 * Holds shared constants and small helpers. The constants are format patterns for display text,
 * key names for values passed between screens, and request and result codes. The helpers convert
 * between numeric user ids and prefixed account strings and format counts for display. The codes
 * after requestCommon are numbered by a running static counter, so their values depend on
 * declaration order.
 */
package com.obvavex.base.model;

import com.obvavex.base.util.CommUtil;
import com.obvavex.base.util.StringUtil;

public class Args {
    /**
     * Patterns for String.format: each %d slot needs an integer argument and each %s slot takes
     * any object.
     */
    public final static String VIP_FORMAT = "VIP%d";
    public final static String LV_FORMAT = "LV%d";
    public final static String ACCID_PREFIX = "mg_";
    public final static String WULI_ID_FORMAT = "洛神ID:%d";
    public final static String RANGE_FORMAT = "%d/%d";//任务进度
    public final static String FAMILY_MEMBER_RANGE_FORMAT = "家族成员（%d/%d）";
    public final static String ACTIVE_FORMAT = "活跃%d";
    public final static String FAMILY_CARD_NOTE_FORMAT = "等级排行：NO.%d\n活跃排行：NO.%d\n家族创建：%s\n家族号：%d（点击复制）";
    public final static String FAMILY_CARD_NOTE_FORMAT_V2 = "等级排行：NO.%d  |  活跃排行：NO.%d";
    public final static String NO_FORMAT = "NO.%d";
    public final static String SUFFICX_FAMILY_NAME = "家族";
    public final static String FORMAT_8 = "+%d";
    public final static String FORMAT_9 = "￥%s";
    public final static int SIDE_100 = 100;
    /**
     * Counter that starts at 201. Each request and result code below takes its current value and
     * then increments it, so requestPermission is 201, requestMedal 206, RESULT_SEND 207 and
     * RESULT_FROM_TAG 216. Because the counter is not final, none of those codes is a compile-time
     * constant, so they cannot be used as switch case labels. Inserting or reordering a
     * declaration renumbers every code after it.
     */
    public static int totalKeys = 201;//intent传参key计数，每取一个自增
    //传参
    public final static String second = "second";
    public final static String sessionId = "sessionId";
    public final static String sessionType = "sessionType";
    public final static String intValue = "intValue";
    public final static String intValue2 = "intValue2";

    public final static String longValue = "longValue";
    public final static String objValue = "objValue";
    public final static String objValue2 = "objValue2";
    public final static String objValue3 = "objValue3";
    public final static String stringValue = "stringValue";
    public final static String stringValue2 = "stringValue2";
    public final static String boolValue = "boolValue";
    public final static String tip = "tip";
    public final static String team = "team";
    public final static String iconBoder = "iconBoder";
    public final static String read = "read";

    //修改
    public final static String requestCode = "requestCode";
    public final static String width = "width";
    public final static String height = "height";

    /**
     * 网易IM
     */
    public final static String imRemoteAvatar = "remoteAvatar";//背景头像缓存
    public final static String imTextColor = "textColor";//修改文字颜色
    public final static String imBg = "imBg";//背景路径
    public final static String imRemoteBgLeft = "remoteBgLeft";//左侧气泡
    public final static String imRemoteBgRight = "remoteBgRight";//右侧气泡
    public static final String phone = "phone";

    //startActivityForResult
    public final static int requestCommon = 200;//统一请求码


    //自定义
    public static final int requestPermission = totalKeys++;//权限请求码
    public static final int requestCamera = totalKeys++;//打开相机
    public static final int requestAlbum = totalKeys++;//打开相册
    public static final int requestCrop = totalKeys++;//裁剪照片
    public static final int requestModifyAnnounce = totalKeys++;//修改公告
    public static final int requestMedal = totalKeys++;//勋章申请理由

    //onActivityResult
    public static final int RESULT_SEND = totalKeys++;//发送留言
    public static final int RESULT_SELECTOR_CONTACT = totalKeys++;//选择联系人
    public static final int RESULT_ALBUM_DEL_IMAGE = totalKeys++;//删除图片
    public static final int RESULT_RELATION_COMPLETED = totalKeys++;//关系结束
    public static final int RESULT_RELATION_SHOW = totalKeys++;//关系展示
    public static final int RESULT_SQUARE_PUBLIC = totalKeys++;//广场页面发布动态
    public static final int RESULT_EDIT_RELARION_SUCCESS = totalKeys++;//编辑关系返回主页
    public static final int RESULT_FROM_FAMILY_TREND_AT_SELECTED = totalKeys++;//家族圈动态列表@成员回传
    public static final int RESULT_FROM_FRIEND_LIST = totalKeys++;//好友列表回调
    public static final int RESULT_FROM_TAG = totalKeys++;//标签回调

    /**
     * Removes every occurrence of the prefix and parses what is left, so "mg_123" gives 123. A
     * null account returns 0 without parsing.
     */
    public static long getUid(String accId) {
        if (accId == null) return 0;
        String id = accId.replace(ACCID_PREFIX, "");
        return CommUtil.INSTANCE.parseLong(id, 0);
    }

    /**
     * Unlike getUid, this removes only the first occurrence of the prefix and returns the text
     * unparsed. Input that StringUtil reports as blank gives an empty string.
     */
    public static String getUidString(String accountId) {
        if (!StringUtil.INSTANCE.isTrimBlank(accountId)) {
            return accountId.replaceFirst(ACCID_PREFIX, "");
        }
        return "";
    }

    /**
     * startsWith is called directly on the argument, so the account must be non-null.
     */
    public static boolean isUserAccount(String account) {
        return account.startsWith(Args.ACCID_PREFIX);
    }

    /**
     * Builds the account string that getUid reads back, for example 123 becomes "mg_123".
     */
    public static String getAccount(long uid) {
        return ACCID_PREFIX + uid;
    }

    public static String toVip(int vip) {
        return String.format(VIP_FORMAT, vip);
    }

    public static String toLv(int lv) {
        return String.format(LV_FORMAT, lv);
    }

    /**
     * Prefixes the uid, so 42 gives "audioRoom_42".
     */
    public static String toWaveRoomId(long uid) {
        return "audioRoom_" + uid;
    }

    /**
     * Values below 10000, including every negative value, come back as plain digits. Larger values
     * are divided by 10000 and shown with two decimals and a W suffix, so 12345 becomes 1.2345 and
     * then "1.23W". String.format uses the default locale, so the decimal separator can differ
     * between devices.
     */
    public static String transformInt(int amount) {
        if (amount < 10000)
            return Integer.toString(amount);
        else
            return String.format("%.2f", ((float) amount / 10000)) + "W";
    }

}
