/*
 * Static hooks for splash, in-game interstitial and banner preload, show and close; every body is
 * empty, so calling any of them does nothing.
 */
package com.valnoto.dsbc.kb;

public class ShowAD {

    //启动页展示
    public static void SplashAD() {
    }

    //游戏页面广告预加载
    public static void GameADprestrain(int ADindex) {
    }

    //游戏页面广告展示
    public static void GameADshow(int ADshowIndex) {
    }

    //游戏页面BannerAD预加载
    public static void GameBannerADprestrain() {
    }

    //游戏页面BannerAD展示
    public static void GameBannerADshow() {
    }


    //关闭游戏页面BannerAD
    public static void CloseBannerAD() {
    }
}
