/*
 * Writes Log info and debug lines only after setDebugOpen(true) has been called. The flag sits on
 * the single static Companion instance and starts false, so nothing is logged until then.
 */
package com.tencent.tmgp.cqwx.wmhx.log;

import android.util.Log;

/**
 * Log lines that show only while debug is open. Called as LogUtil.Companion.i(...).
 */
public class LogUtil {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final String TAG = "LogUtil";
        private boolean debugOpen = false;

        public void setDebugOpen(boolean debugOpen) {
            this.debugOpen = debugOpen;
        }

        public void i(String msg) {
            if (debugOpen) {
                Log.i(TAG, msg);
            }
        }

        public void d(String tag, String msg) {
            if (debugOpen) {
                Log.d(tag, msg);
            }
        }
    }
}
