/*
 * Runs once per process, before any activity is created. It reads one boolean preference and sets
 * the app-wide default night mode that AppCompat activities then use.
 */
package com.example.noseswipe;

import android.app.Application;
import android.content.Context;

import appcompat.AppCompatDelegate;

/**
 * 进程级初始化：按 nose_swipe_settings 中的 glass_theme 设置默认夜间模式。
 *
 * - glass_theme=true（默认） → MODE_NIGHT_NO
 * - glass_theme=false        → MODE_NIGHT_YES
 */
public final class NoseSwipeApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        final boolean glassTheme = getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getBoolean("glass_theme", true);
        AppCompatDelegate.setDefaultNightMode(!glassTheme ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
