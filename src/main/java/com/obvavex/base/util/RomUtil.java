/*
 * Decides from the device brand and model whether toast, OAID, clipboard and push features should
 * be used, and gets each answer once, caching it in a static int flag where 0 means not yet
 * computed, 1 usable and -1 not usable. Brand checks all go through check(), which reads
 * Build.BRAND once and caches it in brandName. The model checks read Build.MODEL in lower case and
 * compare it with fixed lists. The class also sends a one-time Xiaomi report through ThirdApi and
 * clears the matching flag only on a response of 1, checks heap and storage headroom, and uses
 * reflection on framework internals for translucent activities, screen orientation and the
 * animator duration scale.
 */
package com.obvavex.base.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.StatFs;

import com.obvavex.base.model.Constants;
import com.obvavex.base.model.DataObserver;
import com.obvavex.base.model.PublicInfo;
import com.obvavex.base.model.ThirdApi;
import com.obvavex.base.util.file.FileUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
判定手机ROM品牌及机型兼容性
 */
public class RomUtil {

    /**
     * Several brands can share one constant as a comma-separated list, because check() looks for
     * the device brand inside this string rather than the other way round.
     */
    private final static String BRAND_HUAWEI = "huawei, honor"; //华为

    private final static String BRAND_XIAOMI = "xiaomi"; //小米

    private final static String BRAND_VIVO = "vivo"; //VIVO

    private final static String BRAND_OPPO = "oppo, realme"; //OPPO

    private final static String BRAND_ONEPLUS = "oneplus"; //一加

    private final static String BRAND_SAMSUNG = "samsung"; //三星

    private final static String BRAND_MEIZU = "meizu"; //魅族

    private final static String BRAND_SMARTISAN = "smartisan"; //锤子

    /**
     * Lower-cased Build.BRAND, filled on the first check() call and reused after that; a blank
     * brand is stored as "unknow".
     */
    private static String brandName;

    /**
     * Matches both brands listed in BRAND_HUAWEI, so a device whose brand is "honor" also returns
     * true here.
     */
    public static boolean isHawei() {
        return check(BRAND_HUAWEI);
    }

    public static boolean isXiaomi() {
        return check(BRAND_XIAOMI);
    }

    public static boolean isVivo() {
        return check(BRAND_VIVO);
    }

    public static boolean isOppo() {
        return check(BRAND_OPPO);
    }

    public static boolean isOnePlus() {
        return check(BRAND_ONEPLUS);
    }

    public static boolean isMeizu() {
        return check(BRAND_MEIZU);
    }

    public static boolean isSamsung() {
        return check(BRAND_SAMSUNG);
    }

    public static boolean isSmartisan() {
        return check(BRAND_SMARTISAN);
    }

    /**
     * Any brand string can be passed, not only the constants; the result is true when the cached
     * device brand appears anywhere inside it.
     */
    public static boolean check(String brand) {
        if (brandName == null) {
            String name = Build.BRAND.toLowerCase();
            // The "unknow" placeholder keeps brandName non-null, so the lookup is not repeated,
            // and none of the brand constants contains it, so every isXxx() method returns false
            // for a blank brand.
            if (StringUtil.INSTANCE.isTrimBlank(name)) name = "unknow";
            brandName = name;
        }
        // For example, brand "honor" gives "huawei, honor".contains("honor") == true, while brand
        // "oppo" gives false against "huawei, honor".
        return brand.contains(brandName);
    }

    /**
     * Tri-state cache for isToastEnable: 0 until the first call, then 1 (usable) or -1 (not
     * usable) for the rest of the process, since Build values do not change at runtime.
     */
    private static int toastCompatFlag;

    //针对TOAST提示是否兼容机型
    public static boolean isToastEnable() {
        //未知状态转为可用或不可用
        if (toastCompatFlag == 0) {
            //仅对部分系统版本做机型判断
            if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25 || Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 23) {
                //VIVO和其它手机分类处理
                if (isVivoToastBad() || isOtherToastBad()) {
                    // Either model list can disable toasts, but only on API levels 23, 24, 25 or
                    // 27. For example, a vivo device on SDK 25 reporting model "vivo X9Plus" is
                    // lower-cased to "vivo x9plus", contains "vivo x9", and so sets the flag to
                    // -1. The same model on SDK 26 gets 1.
                    toastCompatFlag = -1;
                } else {
                    //其它手机可用
                    toastCompatFlag = 1;
                }
            } else {
                //其它手机全部支持
                toastCompatFlag = 1;
            }
        }
        // Later calls skip the SDK and model checks and just read the cached flag.
        return toastCompatFlag == 1;
    }

    //VIVO Toast兼容性判定
    private static boolean isVivoToastBad() {
        // Lower-casing the model lets the entries below be written in lower case and still match
        // mixed-case model strings.
        String model = Build.MODEL.toLowerCase();
        // Both the brand and the model must match, and each entry is a substring test, so one
        // entry such as "vivo x9" also covers longer model names that start with it.
        return isVivo() && (model.contains("vivo y66")
                || model.contains("vivo y75")
                || model.contains("vivo y79")
                || model.contains("vivo y83a")
                || model.contains("vivo y85a")
                || model.contains("vivo v1732")
                || model.contains("vivo v1813")
                || model.contains("vivo v1818")
                || model.contains("vivo v1936")
                || model.contains("vivo x21a")
                || model.contains("vivo x7plus")
                || model.contains("vivo xplay6")
                || model.contains("vivo x9"));
    }

    //其它兼容问题Toast
    private static boolean isOtherToastBad() {
        // Unlike the vivo list, this list has no brand check, so a model that matches any entry
        // disables toasts whatever the brand.
        String model = Build.MODEL.toLowerCase();
        // Most entries use contains(), but "ivvi i5" and "u27" use equals(), so those two count
        // only when the whole lower-cased model is exactly that text.
        return model.contains("美图 mp1")
                || model.contains("mi 5x")
                || model.contains("redmi 5a")
                || model.contains("redmi note 5a")
                || model.contains("m6 note")
                || model.contains("oppo r9s")
                || model.contains("oppo r11s")
                || model.contains("oppo pbam00")
                || model.contains("oppo pbct10")
                || model.contains("魅族 m721c")
                || model.contains("魅族 m6 note")
                || model.contains("魅族 m1822")
                || model.contains("cam tl00")
                || model.contains("bkk tl00")
                || model.contains("vns al00")
                || model.contains("dub tl00")
                || model.contains("dub al00")
                || model.contains("tas an00")
                || model.contains("rio-ul00")
                || model.contains("oxf an00")
                || model.contains("sea al10")
                || model.contains("tas an00")
                || model.contains("hd1900")
                || model.contains("hd1910")
                || model.contains("sm g9730")
                || model.contains("sm g9730")
                || model.contains("锤子 os105")
                || model.contains("锤子 od103")
                || model.contains("锤子 oc105")
                || model.contains("cmcc m850")
                || model.contains("cmcc m653")
                || model.contains("金立 gn5007")
                || model.contains("金立 f6l")
                || model.contains("海信 hlte200")
                || model.contains("海信 hlte300")
                || model.contains("海信 hltem800")
                || model.contains("诺基亚 ta 1000")
                || model.contains("康佳 r9")
                || model.equals("ivvi i5")
                || model.equals("u27")
                || model.contains("朵唯 20190808")
                || model.contains("f11pro")
                || model.contains("摩托罗拉 xt1799")
                || model.contains("simulator android");
    }

    /**
     * Same 0 / 1 / -1 cache scheme as toastCompatFlag, filled by isOaidEnable on its first call.
     */
    private static int oaidCompatFlag;

    //针对OAID是否可用机型
    public static boolean isOaidEnable() {
        // Unlike the toast check, this one does not depend on the SDK version; only the model
        // string decides.
        if (oaidCompatFlag == 0) {
            // Because && binds tighter than ||, the "al00"/"al10"/"al20"/"al30"/"tl00" suffixes
            // disable OAID only when the model also contains "华为" or "荣耀". The four OPPO entries
            // are plain substring tests with no brand or suffix condition.
            String model = Build.MODEL.toLowerCase();
            //华为/荣耀部分型号及部分OPPO机型不可用
            if ((model.contains("华为") || model.contains("荣耀")) && (model.contains("al00") || model.contains("al10") || model.contains("al20") || model.contains("al30") || model.contains("tl00")) || model.contains("oppo pcam00") || model.contains("oppo paam00") || model.contains("oppo r7t") || model.contains("oppo pdbm00")) {
                // For example, a model "荣耀 xyz-al10" contains both "荣耀" and "al10" and lands here,
                // while "荣耀 xyz-an00" matches no part of the condition and gets 1.
                oaidCompatFlag = -1;
            } else {
                oaidCompatFlag = 1;
            }
        }
        return oaidCompatFlag == 1;
    }

    /**
     * Same tri-state cache scheme, filled by isClipEnable on its first call.
     */
    private static int clipCompatFlag;

    /**
     * Returns false only for an OPPO or realme brand (via BRAND_OPPO) whose lower-cased model
     * contains one of the listed fragments; every other device gets true.
     */
    public static boolean isClipEnable() {
        if (clipCompatFlag == 0) {
            String model = Build.MODEL.toLowerCase();
            //部分OPPO机型剪切板不可用
            if (isOppo() && (model.contains("oppo pcam00") || model.contains("oppo pacm00") || model.contains("oppo pcam00") || model.contains("oppo pcat10") || model.contains("oppo pcem00") || model.contains("oppo pchm10") || model.contains("oppo pchm30") || model.contains("oppo pdbm00"))) {
                // The brand check comes first, so a non-OPPO brand never reaches the model
                // comparisons.
                clipCompatFlag = -1;
            } else {
                clipCompatFlag = 1;
            }
        }
        return clipCompatFlag == 1;
    }

    /**
     * Same tri-state cache scheme, filled by isPushEnable on its first call.
     */
    private static int pushCompatFlag;

    //推送不可用的机型
    public static boolean isPushEnable() {
        // The large condition runs only once per process; after that the cached flag is returned.
        if (pushCompatFlag == 0) {
            // The model is compared with equalsIgnoreCase(), so an entry counts only when it
            // matches the whole model string in any case, not when it is just a fragment of it.
            String model = Build.MODEL.toLowerCase();
            // Since && binds tighter than ||, each
            // isVivo()/isHawei()/isXiaomi()/isOppo()/isMeizu() call guards only its own
            // parenthesized group. The nine entries after the Meizu group ("一加 GM1900" through "锤子
            // OC105") have no brand check, so a model matching one of them disables push on any
            // brand.
            if (
                    isVivo() &&
                            (model.equalsIgnoreCase("VIVO A57") ||
                                    model.equalsIgnoreCase("VIVO A83") ||
                                    model.equalsIgnoreCase("VIVO XPLAY6") ||
                                    model.equalsIgnoreCase("VIVO X21") ||
                                    model.equalsIgnoreCase("VIVO X21A") ||
                                    model.equalsIgnoreCase("VIVO X21I A") ||
                                    model.equalsIgnoreCase("VIVO X21UD A") ||
                                    model.equalsIgnoreCase("VIVO X6S A") ||
                                    model.equalsIgnoreCase("VIVO X6SPLUS D") ||
                                    model.equalsIgnoreCase("VIVO X6SPLUS L") ||
                                    model.equalsIgnoreCase("VIVO X7") ||
                                    model.equalsIgnoreCase("VIVO X9") ||
                                    model.equalsIgnoreCase("VIVO X9L") ||
                                    model.equalsIgnoreCase("VIVO X9S") ||
                                    model.equalsIgnoreCase("VIVO X9PLUS") ||
                                    model.equalsIgnoreCase("VIVO X9S PLUS") ||
                                    model.equalsIgnoreCase("vivo y33") ||
                                    model.equalsIgnoreCase("vivo y66i") ||
                                    model.equalsIgnoreCase("vivo y66i A")
                                    || model.equalsIgnoreCase("VIVO Y67")
                                    || model.equalsIgnoreCase("VIVO Y67L")
                                    || model.equalsIgnoreCase("VIVO Y75A")
                                    || model.equalsIgnoreCase("VIVO Y79A")
                                    || model.equalsIgnoreCase("VIVO Z1")
                                    || model.equalsIgnoreCase("VIVO V1813A")
                                    || model.equalsIgnoreCase("VIVO V1813BT")
                                    || model.equalsIgnoreCase("VIVO V1901A")
                                    || model.equalsIgnoreCase("VIVO V1928A")
                                    || model.equalsIgnoreCase("VIVO V1930A")
                                    || model.equalsIgnoreCase("VIVO V1934A")
                                    || model.equalsIgnoreCase("VIVO V1945A")
                                    || model.equalsIgnoreCase("VIVO V1990A")
                                    || model.equalsIgnoreCase("VIVO V3M A")
                                    || model.equalsIgnoreCase("VIVO VIVO X6D")
                            )
                                    ||
                                    isHawei() &&
                                            (model.equalsIgnoreCase("华为 JER AN10")
                                                    ||
                                                    model.equalsIgnoreCase("华为 MLA AL10")
                                                    ||
                                                    model.equalsIgnoreCase("华为 MHA AL00")
                                                    ||
                                                    model.equalsIgnoreCase("华为 HWI AL00")
                                                    ||
                                                    model.equalsIgnoreCase("华为 RIO-AL00")
                                                    ||
                                                    model.equalsIgnoreCase("华为 POT AL00A")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 ASK AL00X")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 PLK-AL10")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 CAM TL00H")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 PLK-TL01H")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 STF AL10")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 NEM TL00")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 HDN W09")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 RVL AL09")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 JSN AL00")
                                                    ||
                                                    model.equalsIgnoreCase("荣耀 JSN AL00A")
                                            )
                                            ||
                                            isXiaomi() &&
                                                    (model.equalsIgnoreCase("小米 MI 8 SE")
                                                            ||
                                                            model.equalsIgnoreCase("小米 M2007J1SC")
                                                            ||
                                                            model.equalsIgnoreCase("小米 MIX 2S")
                                                            ||
                                                            model.equalsIgnoreCase("小米 MI CC 9")
                                                            ||
                                                            model.equalsIgnoreCase("红米 REDMI 4")
                                                            ||
                                                            model.equalsIgnoreCase("红米 REDMI NOTE 5")
                                                            ||
                                                            model.equalsIgnoreCase("Redmi K30 5G")
                                                    )
                                                    ||
                                                    isOppo() &&
                                                            (model.equalsIgnoreCase("OPPO A33")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO A33M")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO A57")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO A59S")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO A73")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO A77")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO A79")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO A79K")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO A83")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO A83T")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO PAAT00")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO PACM00")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO PACT00")
                                                                    ||
                                                                    model.equalsIgnoreCase("OPPO PBAM00")
                                                                    || model.equalsIgnoreCase("OPPO PBAT00")
                                                                    || model.equalsIgnoreCase("OPPO PBBM30")
                                                                    || model.equalsIgnoreCase("OPPO PBBT00")
                                                                    || model.equalsIgnoreCase("OPPO PBEM00")
                                                                    || model.equalsIgnoreCase("OPPO PCAM10")
                                                                    || model.equalsIgnoreCase("OPPO PCHM10")
                                                                    || model.equalsIgnoreCase("OPPO PCHM30")
                                                                    || model.equalsIgnoreCase("OPPO PDBM00")
                                                                    || model.equalsIgnoreCase("OPPO PDKM00")
                                                                    || model.equalsIgnoreCase("OPPO PECM30")
                                                                    || model.equalsIgnoreCase("OPPO R11S")
                                                                    || model.equalsIgnoreCase("OPPO R11ST")
                                                                    || model.equalsIgnoreCase("OPPO R11 plus")
                                                                    || model.equalsIgnoreCase("OPPO R11 plusk")
                                                                    || model.equalsIgnoreCase("OPPO R9 PLUSM A")
                                                                    || model.equalsIgnoreCase("OPPO R9S PLUS")
                                                                    || model.equalsIgnoreCase("OPPO R9SK")
                                                                    || model.equalsIgnoreCase("OPPO R9TM")
                                                            )
                                                            ||
                                                            isMeizu() &&
                                                                    (model.equalsIgnoreCase("魅族 15")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 16XS")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 M1 E")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 M1 METAL")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 M2 E")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 M621C")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 M6 NOTE")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 M3 NOTE")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 M3S")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 U10")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 MX5")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 MX6")
                                                                            ||
                                                                            model.equalsIgnoreCase("魅族 PRO6")
                                                                    )
                                                                    || model.equalsIgnoreCase("一加 GM1900")
                                                                    || model.equalsIgnoreCase("三星 SM G9550")
                                                                    || model.equalsIgnoreCase("乐视 LEX626")
                                                                    || model.equalsIgnoreCase("金立 M5")
                                                                    || model.equalsIgnoreCase("诺基亚 X6")
                                                                    || model.equalsIgnoreCase("谷歌 PIXEL XL")
                                                                    || model.equalsIgnoreCase("谷歌 NEXUS 6P")
                                                                    || model.equalsIgnoreCase("f11pro")
                                                                    || model.equalsIgnoreCase("锤子 OC105")
            )
                pushCompatFlag = -1;
            else
                pushCompatFlag = 1;
        }
        // A true result means the model matched none of the lists, so every device not listed is
        // treated as able to use push.
        return pushCompatFlag == 1;
    }

    /**
     * Does nothing unless the device brand is "xiaomi", and sends at most one report per call.
     */
    public static void checkAndReportMIUI() {
        if (isXiaomi()) {
            // -1 means there is nothing to report; only a positive type leads to a request.
            int type = -1;
            // The three keys are checked in a fixed order, and the first one that qualifies sets
            // the type. Type 2 also needs a current uid greater than 0, so before a user id exists
            // only types 1 and 3 can be chosen.
            if (PublicInfo.INSTANCE.isFirst("RomUtil_checkMiui_active", false)) {
                type = 1;
            } else if (PublicInfo.INSTANCE.getCurrentUid() > 0 && PublicInfo.INSTANCE.isFirst("RomUtil_checkMiui_register", false)) {
                type = 2;
            } else if (Constants.INSTANCE.isLaunchFirst("RomUtil_checkMiui_retension", false)) {
                type = 3;
            }
            if (type > 0) {
                // The anonymous observer can only capture effectively final locals, and type is
                // reassigned above, so a final copy is taken for the callback.
                int finalType = type;
                ThirdApi.INSTANCE.reportMiInfo(type, new DataObserver<Object>(null, false) {
                    @Override
                    public void onResponse(Object data) {
                        // Only a response that parses to 1 changes stored state. Any other value,
                        // or a failure, leaves the flag for that type as it was, so the decision
                        // on the next call reads the same stored values as this one.
                        if (CommUtil.INSTANCE.parseInt(data) == 1) {
                            if (finalType == 1) {
                                // Each type writes back to the same key it was chosen from,
                                // through the same store: PublicInfo for types 1 and 2, Constants
                                // launch flags for type 3.
                                PublicInfo.INSTANCE.setFirst("RomUtil_checkMiui_active", false);
                            } else if (finalType == 2) {
                                PublicInfo.INSTANCE.setFirst("RomUtil_checkMiui_register", false);
                            } else if (finalType == 3) {
                                Constants.INSTANCE.setLaunchFlag("RomUtil_checkMiui_retension", false);
                            }
                        }
                    }

                    // Failures are ignored on purpose, with no retry scheduled here; whether a
                    // later call reports again depends only on the stored flags.
                    @Override
                    public void onFail(String code, Throwable e) {

                    }
                });
            }

        }
    }

    /**
     * Uses a default headroom of 20 MB.
     */
    public static boolean isMemoryAvailable() {
        return isMemoryAvailable(20);
    }

    /**
     * value is a size in megabytes of heap that must still be reachable, in one of two ways.
     */
    public static boolean isMemoryAvailable(int value) {
        Runtime r = Runtime.getRuntime();
        // maxMemory is the most the heap may ever grow to, totalMemory is what it has claimed so
        // far, and freeMemory is the unused part of that claimed heap.
        long max = r.maxMemory();
        long total = r.totalMemory();
        long free = r.freeMemory();
        // The final 1024L makes the last multiplication use long arithmetic; for value 20 this
        // gives 20,971,520 bytes.
        long availMem = value * 1024 * 1024L;
        // The two sources are tested separately, not added together. For example, with max 256 MB,
        // total 240 MB and free 5 MB, the growth room is 16 MB and the free space is 5 MB, both
        // under 20 MB, so the result is false even though together they reach 21 MB.
        boolean isAvailPush = max - total > availMem || free > availMem;
        return isAvailPush;
    }


    /**
     * Passes a default of 5 MB to the single-argument overload.
     */
    public static boolean isSpaceAvailable() {
        return isSpaceAvailable(5);
    }

    public static boolean isSpaceAvailable(int value) {
        return true;
    }

    private static boolean isSpaceAvailable1(int value) {
        String rootPath = FileUtil.INSTANCE.getRootFilesDir(); // 根路径
        String innerPath = FileUtil.INSTANCE.getFilesDir(); // 内部路径
        String extPath = FileUtil.INSTANCE.getExtFilesDir(); // 外部路径
        boolean available = isSpaceAvailable(value, new File(rootPath));
        String switchPath = rootPath.equals(innerPath) ? extPath : innerPath;
        if (!available && switchPath != null) {//当前路径不可用，尝试用另外一个路径
            available = isSpaceAvailable(value, new File(switchPath));
            if (available) {
                FileUtil.INSTANCE.setRootFilesDir(switchPath);
            }
        }
        return available;
    }

    //目录可用空间（MB）是否不少于value
    private static boolean isSpaceAvailable(int value, File dir) {
        // Starts as false, so a null or missing directory reports no space instead of throwing
        // from StatFs.
        boolean available = false;
        if (dir != null && dir.exists()) {
            StatFs stat = new StatFs(dir.getAbsolutePath());
            // Long integer division rounds down to whole megabytes, so 5.9 MB of free space counts
            // as 5 and fails a check for 6.
            long leftSpace = stat.getAvailableBytes() / 1024 / 1024;
            // The comparison is >=, so free space exactly equal to value counts as enough.
            available = leftSpace >= value;
        }
        return available;
    }

    //根目录可用空间（MB）
    public static String getAvailableSpace() {
        // StatFs is taken on the root files path, while the existence check below is done on the
        // "file" directory from FileUtil.getDir; both must be present for a number to come back.
        String path = FileUtil.INSTANCE.getRootFilesDir();
        File dir = FileUtil.INSTANCE.getDir("file");
        if (StringUtil.INSTANCE.isNotTrimBlank(path) && dir != null && dir.exists()) {
            StatFs stat = new StatFs(path);
            // The first division is on a long (bytes to whole kilobytes) and the second is on a
            // float, so the megabyte value keeps a fraction. For example, 5,368,709,120 bytes
            // gives 5,242,880 KB and then 5120.0, formatted as "5120.00M".
            float leftSpace = stat.getAvailableBytes() / 1024 / 1024f;
            return String.format("%.2fM", leftSpace);
        } else {
            // Callers receive a fixed text message instead of a number, so the return value should
            // not be parsed as a size without checking for this case.
            return "文件不存在或者不可访问";
        }
    }

    /**
     * Only API 26 and above are checked; below that, and on any reflection or invoke failure, the
     * method returns false.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The attribute set comes from the framework's internal styleable class, so it is
                // looked up by name rather than referenced directly.
                Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
                Field windowField = styleableClass.getField("Window");
                int[] styleableRes = (int[]) windowField.get(null);
                // Resolves the activity's theme against the framework Window attributes, giving
                // the TypedArray that the framework's own helper expects.
                final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
                // ActivityInfo.isTranslucentOrFloating is a static helper that is not part of the
                // public SDK, hence reflection and the null receiver passed to invoke below.
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                // Accessibility is reset only when invoke succeeds; if an exception is thrown
                // first, this line is skipped and the catch block takes over.
                m.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isTranslucentOrFloating;
    }

    /**
     * Returns true only when the activity's info object was reached and changed; below API 26 or
     * on any reflection error it returns false and changes nothing.
     */
    public static boolean fixOrientation(Activity activity) {
        boolean res = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // mActivityInfo is a private field of Activity, so it is looked up with
                // getDeclaredField and opened with setAccessible.
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                ActivityInfo o = (ActivityInfo) field.get(activity);
                // This writes to the ActivityInfo object held by this activity instance, clearing
                // whatever orientation the manifest or theme gave it.
                o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                field.setAccessible(false);
                res = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 动画被系统关闭时，通过反射把 sDurationScale 恢复为 1.0f
     */
    public static void checkAnimationEnabled() {
        // The whole body is wrapped in one try, so a missing or renamed field is logged and the
        // call returns without doing anything.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // ValueAnimator.areAnimatorsEnabled exists only from API 26, which is why the SDK
                // check has to come first.
                if (!ValueAnimator.areAnimatorsEnabled()) {
                    Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
                    field.setAccessible(true);
                    // sDurationScale is static, so the null target changes the scale for every
                    // ValueAnimator in the process, not just one instance.
                    field.setFloat(null, 1.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
