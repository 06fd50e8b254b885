/*
 * Converts dp to pixels by screen density, rounded; at xhdpi (2.0), 412 dp gives 824 px.
 */
package com.valnoto.dsbc.kb.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px，按屏幕密度四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
