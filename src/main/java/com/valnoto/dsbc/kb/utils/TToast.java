/*
 * Shows Android toasts only after setDebugOpen(true). The static flag starts false, so every call
 * does nothing until then. The two-argument form uses the short duration.
 */
package com.valnoto.dsbc.kb.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts that show only while debug is open.
 */
public class TToast {
    private static boolean debugOpen = false;

    public static void setDebugOpen(boolean debugOpen) {
        TToast.debugOpen = debugOpen;
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (debugOpen) {
            Toast.makeText(context, msg, duration).show();
        }
    }
}
