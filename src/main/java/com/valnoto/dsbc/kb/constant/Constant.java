package com.valnoto.dsbc.kb.constant;

/**
 * Ad switch and ad IDs. Each ID comes in a test set and a release set; the Application picks one.
 */
public class Constant {
    /**
     * 广告开关，启动时后台线程查询后写入
     */
    public static boolean isShowAd = false;
    private static AdIdType constantType = AdIdType.Relelse;

    public enum AdIdType {
        Test, Relelse
    }

    public static void setConstantType(AdIdType adIdType) {
        constantType = adIdType;
    }

    public static String getAppId() {
        return pick("5000001", "5100001");
    }

    public static String getSplashId() {
        return pick("800000001", "810000001");
    }

    public static String getAdIdToBanner() {
        return pick("800000002", "810000002");
    }

    public static String getInteractionId() {
        return pick("800000003", "810000003");
    }

    private static String pick(String testId, String releaseId) {
        return constantType == AdIdType.Test ? testId : releaseId;
    }
}
