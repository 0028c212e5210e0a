package y;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.threading.ExecutorWrapper;

import java.util.concurrent.CompletableFuture;

import views.ViewUtils;

/** Settings readers and executor helpers shared by the service and the threading classes. */
public final class c_2 {
    /** Nose threshold from nose_swipe_settings, clamped as PrefWriter 0 clamps it. */
    public static float t(Context context) {
        return ViewUtils.clamp(context.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getFloat("nose_ratio_threshold", 0.5f), 0.3f, 0.9f);
    }

    /** Forehead threshold, clamped as PrefWriter 1 clamps it. */
    public static float q(Context context) {
        return ViewUtils.clamp(context.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getFloat("forehead_ratio_threshold", 0.5f), 0.3f, 0.9f);
    }

    /** Smile threshold, clamped as SeekBarListener 2 clamps it. */
    public static float v(Context context) {
        return ViewUtils.clamp(context.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getFloat("smile_threshold", 0.3f), 0.15f, 0.75f);
    }

    /** The main-looper executor, made once. */
    public static ExecutorWrapper B() {
        ExecutorWrapper main = ExecutorWrapper.instance;
        if (main == null) {
            synchronized (c_2.class) {
                main = ExecutorWrapper.instance;
                if (main == null) {
                    main = new ExecutorWrapper(new Handler(Looper.getMainLooper()));
                    ExecutorWrapper.instance = main;
                }
            }
        }
        return main;
    }

    /** Hands the resolver a completer and returns the future it completes. */
    public static P.l_2 r(P.j_2 resolver) {
        CompletableFuture future = new CompletableFuture();
        resolver.n(new P.i_2(future));
        return new P.l_2(future);
    }
}
