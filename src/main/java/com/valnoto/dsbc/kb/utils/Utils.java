/*
 * Reads device details: the IMEI from the telephony service, the brand and OS release from Build,
 * and the app's version code from BuildConfig.
 */
package com.valnoto.dsbc.kb.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valnoto.dsbc.kb.BuildConfig;

public class Utils {

    /**
     * 设备IMEI，没有权限时为空字符串
     */
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Without the phone-state permission getDeviceId throws SecurityException, which is
            // caught below to return an empty string.
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }
}
