package app.input;

import kotlin.collections.SetsKt;

import java.util.Set;

/** 按包名分类用的固定集合。 */
public abstract class AppPackageLists {

    /** 系统级界面。 */
    public static final Set<String> systemPackages = SetsKt.setOf(new String[]{
            "android",
            "com.android.systemui",
            "com.miui.securitycenter"
    });

    /** 视频类 App。 */
    public static final Set<String> videoPackages = SetsKt.setOf(new String[]{
            "com.ss.android.ugc.aweme",
            "com.smile.gifmaker",
            "tv.danmaku.bili"
    });
}
