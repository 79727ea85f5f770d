package com.githang.statusbar;

import android.app.Activity;
import android.os.Build;

/**
 * Stand-in for the status-bar-compat library (no registry serves it): colours the status bar.
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
