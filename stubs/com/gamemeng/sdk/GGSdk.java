// Stand-in for the remote ad switch (see README): no network; the system property ggsdk.adShow
// plays the server's answer, on unless it is "false".
package com.gamemeng.sdk;

public class GGSdk {

    public static boolean adShow(AppInfo appInfo) {
        if (isEmpty(appInfo.getApkName()) || isEmpty(appInfo.getChannel())) {
            return false;
        }
        return !"false".equals(System.getProperty("ggsdk.adShow"));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
