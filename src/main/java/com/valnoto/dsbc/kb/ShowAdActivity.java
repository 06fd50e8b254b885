/*
 * Shows Bytedance openadsdk banner and interstitial ads over the game through static methods that
 * the game calls. onCreate registers the activity, stores it in the static instance and creates
 * the TTAdNative from the application's TTAdManager. Every static method relies on that state, so
 * none may run before onCreate. The banner path runs in order: BannerADprestrain attaches an empty
 * container at the bottom of the window. BannerAdShow then either reveals a banner already loaded
 * or requests a new one, and the load callback fills the container and sets the show and close
 * flags. A dislike choice or CloseBannerAd takes the banner down again. Ad calls are gated on
 * Constant.isShowAd, and view changes are posted with runOnUiThread because callers and SDK
 * callbacks may be on other threads.
 */
package com.valnoto.dsbc.kb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valnoto.dsbc.kb.constant.Constant;
import com.valnoto.dsbc.kb.manager.AppActivityManager;
import com.valnoto.dsbc.kb.utils.DensityUtil;
import com.valnoto.dsbc.kb.utils.TToast;
import com.tencent.tmgp.cqwx.wmhx.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowAdActivity extends Activity {
    private static final String TAG = "ShowAdActivity";
    /**
     * Holds the most recently created activity; the static methods use it for dialogs, the UI
     * thread and the view tree.
     */
    private static ShowAdActivity instance;
    /**
     * Stays null until BannerADprestrain runs; the banner load callbacks use it without a null
     * check.
     */
    private static FrameLayout bannerViewContainer;
    private static TTAdNative mTTAdNative;
    /**
     * Width and height in dp; DensityUtil.dp2px turns them into pixels when the container is
     * attached.
     */
    private static int bannerWidthToDp = 412;
    private static int bannerHeightToDp = 55;
    /**
     * Becomes true once a banner view has been put in the container; BannerAdShow reads it to
     * decide whether it can just reveal the container.
     */
    private static boolean bannerAdIsShow = false;
    /**
     * Starts true, so the first BannerAdShow always loads. It turns false when a banner loads and
     * true again once the user picks a dislike reason.
     */
    private static boolean bannerAdIsClose = true;
    private static List<FrameLayout> interactionAdViewContainerToList = new ArrayList<>();
    /**
     * 30 * 1000 = 30000, passed to setSlideIntervalTime on each loaded banner.
     */
    private static int circulationBannerViewTime = 30 * 1000;
    /**
     * Set once and never reset, so the banner "downloading" toast appears only on the first active
     * download in the process.
     */
    private static boolean mHasShowDownloadActive = false;

    public static void setBannerWidthToDp(int bannerWidthToDp) {
        ShowAdActivity.bannerWidthToDp = bannerWidthToDp;
    }

    public static void setBannerHeightToDp(int bannerHeight) {
        ShowAdActivity.bannerHeightToDp = bannerHeight;
    }

    /**
     * Takes effect only for banners loaded after the call, because the value is read in
     * onBannerAdLoad.
     */
    public static void setCirculationBannerViewTime(int circulationBannerViewTime) {
        ShowAdActivity.circulationBannerViewTime = circulationBannerViewTime;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity so that QuiteGame can later close it through
        // AppActivityManager.finishActivity.
        AppActivityManager.getInstance().add(this);
        LogUtil.Companion.i("主线程：" + Looper.getMainLooper().getThread());
        instance = this;
        // All later banner and interstitial loads go through this TTAdNative.
        mTTAdNative = RaceAdventureApplication.ttAdManager.createAdNative(instance);
    }

    //启动页展示
    public static void GameSplashAd() {
    }

    //游戏页面广告预加载
    public static void GameADprestrain(int ADindex) {
        // Only a toast and a log; no ad is requested, and Constant.isShowAd is not checked.
        TToast.show(RaceAdventureApplication.instance, "GameADprestrain()", Toast.LENGTH_SHORT);
        LogUtil.Companion.i("GameADprestrain");
    }

    //游戏页面广告展示
    public static void GameAD(int ADshowIndex) {
        // While the GGSdk answer is false, or has not yet arrived, no interstitial is requested.
        if (Constant.isShowAd) {
            TToast.show(RaceAdventureApplication.instance, "GameADshow()" + Constant.isShowAd, Toast.LENGTH_SHORT);
            LogUtil.Companion.i("GameADshow");
            // The interstitial is shown as soon as it loads, inside onInteractionAdLoad, so
            // nothing is cached for later.
            loadInteractionAd(Constant.getInteractionId(), ADshowIndex);
        }
    }

    //游戏页面BannerAD预加载
    public static void BannerADprestrain() {
        if (Constant.isShowAd) {
            TToast.show(RaceAdventureApplication.instance, "GameBannerADprestrain()", Toast.LENGTH_SHORT);
            LogUtil.Companion.i("GameBannerADprestrain");
            // Only attaches the empty container; no banner is requested until BannerAdShow.
            addBannerViewToContentView(instance);
        }
    }

    //游戏页面BannerAD展示
    public static void BannerAdShow() {
        if (Constant.isShowAd) {
            TToast.show(RaceAdventureApplication.instance, "GameBannerADshow()", Toast.LENGTH_SHORT);
            LogUtil.Companion.i("GameBannerADshow");
            // Reveal only when a banner is loaded, not disliked, and its container exists but is
            // hidden. For example, after CloseBannerAd the flags are true/false and visibility is
            // GONE, so it becomes VISIBLE again with no new request. In every other case,
            // including a container that is already visible, a new banner is loaded.
            if (bannerAdIsShow
                    && !bannerAdIsClose && bannerViewContainer != null && bannerViewContainer.getVisibility() != View.VISIBLE) {
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerViewContainer.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // A new banner replaces whatever the container holds, because onBannerAdLoad
                // clears it first.
                loadBannerAd(Constant.getAdIdToBanner());
            }
        }
    }


    private static void addBannerViewToContentView(Context context) {
        // Builds a new container each time; in debug mode the red background shows its bounds.
        bannerViewContainer = new FrameLayout(context);
        if (RaceAdventureApplication.isIsDebug())
            bannerViewContainer.setBackgroundColor(Color.RED);
        // Adding to the decor view's root lays the banner over the whole window, whatever the
        // activity's own layout is.
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(context,
                bannerWidthToDp), DensityUtil.dp2px(context, bannerHeightToDp));
        bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The add is posted because callers may be off the UI thread, so the log below can run
        // before the container is in the tree.
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootView.addView(bannerViewContainer, bannerLayoutParams);
            }
        });
        LogUtil.Companion.i("bannerViewContainer parent:" + rootView);
    }


    /**
     * 加载banner广告
     */
    private static void loadBannerAd(String codeId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.getAdIdToBanner())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 100)//图片宽高比为6.4，单位为px
                .build();

        //请求广告，调用load广告接口加载广告
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                // The removal runs on the UI thread. The container is detached from the root view
                // on load failure, and the next loaded banner attaches it again.
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(instance, "load error : " + code + ", " + message);
                        ViewGroup rootView = (ViewGroup) instance.getWindow().getDecorView().getRootView();
                        rootView.removeView(bannerViewContainer);
                    }
                });
            }

            // Called by the SDK once loadBannerAd's request succeeds. The request uses
            // Constant.getAdIdToBanner() and a 640 x 100 px image size.
            @Override
            public void onBannerAdLoad(final TTBannerAd ad) {
                // A null ad or a null banner view returns early, leaving the container and both
                // flags unchanged.
                if (ad == null) {
                    return;
                }
                final View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                //设置轮播的时间间隔
                ad.setSlideIntervalTime(circulationBannerViewTime);
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A container that onError detached from the root view is attached again
                        // before the new banner goes in.
                        if (bannerViewContainer.getParent() == null) {
                            ((ViewGroup) instance.getWindow().getDecorView().getRootView()).addView(bannerViewContainer);
                        }
                        bannerViewContainer.setVisibility(View.VISIBLE);
                        // Clearing first keeps exactly one banner view in the container.
                        bannerViewContainer.removeAllViews();
                        bannerViewContainer.addView(bannerView);
                        // Set only after the view is in place, so BannerAdShow's reveal path never
                        // shows an empty container left by a load.
                        bannerAdIsShow = true;
                        bannerAdIsClose = false;
                    }
                });

                //设置广告互动监听回调
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TToast.show(instance, "广告被点击");
                            }
                        });
                    }

                    // Each time the SDK reports the banner as shown, the download listener and the
                    // dislike callback are set again.
                    @Override
                    public void onAdShow(View view, int type) {
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.Companion.i("主线程：");
                                LogUtil.Companion.i("当前线程：" + Thread.currentThread());
                                TToast.show(instance, "广告展示");
                            }
                        });
                        //设置下载监听
                        bindDownloadListener(ad);

                        //在banner中显示网盟提供的dislike icon
                        ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String s) {
                                // Set right away on the callback thread, so the next BannerAdShow
                                // loads a fresh banner instead of revealing the emptied container.
                                bannerAdIsClose = true;
                                instance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TToast.show(instance, "点击 " + s);
                                        //用户选择不喜欢原因后，移除广告展示
                                        bannerViewContainer.removeAllViews();
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                                instance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TToast.show(instance, "点击取消 ");
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Requests one interstitial for codeId with a square 266 x 266 dp accepted image size,
     * converted to pixels, and shows it as soon as it loads.
     */
    private static void loadInteractionAd(final String codeId, final int adIndex) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtil.dp2px(instance, 266), DensityUtil.dp2px(instance, 266))
                // 高:宽的比例 1:1
                .build();
        //请求广告，对请求回调的广告作渲染处理

        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {

            @Override
            public void onError(int code, String message) {
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(instance, "code: " + code + "  message: " + message);
                    }
                });
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                //设置监听
                TToast.show(instance, "type:  " + ad.getInteractionType());
                // These callbacks only log and show toasts; none of them changes any field of this
                // class.
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtil.Companion.d(TAG,"被点击");
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TToast.show(instance, "广告被点击");
                            }
                        });
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "被展示");
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TToast.show(instance, "广告被展示");
                            }
                        });
                    }

                    @Override
                    public void onAdDismiss() {
                        Log.d(TAG, "插屏广告消失");
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TToast.show(instance, "广告消失");
                            }
                        });
                    }
                });
                //下载类广告设置下载监听
                if (ad.getInteractionType() == 4) {
                    // Attached only for the interaction type tested above; the listener only logs
                    // and shows toasts.
                    ad.setDownloadListener(new TTAppDownloadListener() {

                        @Override
                        public void onIdle() {
                            Log.d(TAG, "点击开始下载");
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TToast.show(instance, "点击开始下载");
                                }
                            });
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "下载中");
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TToast.show(instance, "下载中");
                                }
                            });
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "下载暂停");
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TToast.show(instance, "下载暂停");
                                }
                            });
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d(TAG, "下载失败");
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TToast.show(instance, "下载失败");
                                }
                            });
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.d(TAG, "下载完成");
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TToast.show(instance, "下载完成");
                                }
                            });
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.d(TAG, "安装完成");
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TToast.show(instance, "安装完成");
                                }
                            });
                        }
                    });
                }
                //展示广告
                ad.showInteractionAd(instance);
            }
        });
    }

    /**
     * Shows a toast for each download state of a banner's app-download ad, each posted to the UI
     * thread.
     */
    private static void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(instance, "点击图片开始下载", Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The SDK can report an active download repeatedly, so this guard lets the toast
                // appear only once.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TToast.show(instance, "下载中，点击图片暂停", Toast.LENGTH_LONG);
                        }
                    });
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(instance, "下载暂停，点击图片继续", Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(instance, "下载失败，点击图片重新下载", Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(instance, "安装完成，点击图片打开", Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TToast.show(instance, "点击图片安装", Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    //关闭游戏页面BannerAD
    public static void CloseBannerAd() {
        // The toast and log run even when Constant.isShowAd is false; only the hide step needs the
        // container.
        TToast.show(RaceAdventureApplication.instance, "CloseBannerAD()", Toast.LENGTH_SHORT);
        LogUtil.Companion.i("CloseBannerAD");
        // If BannerADprestrain never ran, nothing is hidden. Otherwise the container is hidden but
        // keeps its banner and flags, so BannerAdShow can reveal it again without a new request.
        if (bannerViewContainer != null)
            instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerViewContainer.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Asks the user to confirm before the game exits. show() is called directly, not posted, so
     * the caller must already be on the UI thread.
     */
    public static void QuiteGame() {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setMessage("是否退出游戏？")
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog; the game keeps running.
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm button finishes the activity registered in onCreate, through
                        // AppActivityManager.
                        AppActivityManager.getInstance().finishActivity(instance);
                    }
                });
        builder.show();
    }
}
