/*
 * Runs the whole app under Robolectric and prints its state rather than asserting it. The launcher
 * activity is resolved through the package manager, and the main looper is advanced three seconds
 * so the splash finishes. The intent the splash started is then built as the game screen. After
 * each static ShowAdActivity call, print idles the looper and reports each decor child after the
 * first as a banner, any dialog still showing, and whether the game is finishing.
 */
package com.valnoto.dsbc.kb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnoto.dsbc.kb.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: plays the game engine's part. It launches the app from its manifest, lets the splash
 * end, then makes the game's ad calls on the game screen and prints what the screen holds after
 * each. Run it with `mvn -B test -Dtest=GameHostExample`, and -Dggsdk.adShow=false or -Dttad.fill=false
 * to turn the ad switch or the stand-in's fill off.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    @Test
    public void play() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        System.out.println("launched " + app.getClass().getSimpleName() + " -> "
                + splash.getClass().getSimpleName() + " shows " + texts(splash.getWindow().getDecorView()));
        // SplashActivityTest shows the move to the game screen happening at 3000 ms, so three
        // seconds is just enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // This is null if the splash has not ended, and the next line would then throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash over: finishing " + splash.isFinishing() + ", starts " + next.getComponent().getShortClassName());
        Activity game = start(next);
        // At most 50 waits of 100 ms, about five seconds; a switch that is still off is printed,
        // not failed.
        for (int i = 0; i < 50 && !Constant.isShowAd; i++) {
            Thread.sleep(100);
        }
        System.out.println("ad switch: " + Constant.isShowAd);

        ShowAdActivity.GameADprestrain(1);
        print("GameADprestrain(1)", game);
        ShowAdActivity.BannerADprestrain();
        print("BannerADprestrain()", game);
        ShowAdActivity.BannerAdShow();
        print("BannerAdShow()", game);
        ShowAdActivity.GameAD(1);
        print("GameAD(1)", game);
        // Dismissed so that later lines do not list it; this is null when no dialog was ever
        // shown.
        Dialog interstitial = ShadowDialog.getLatestDialog();
        if (interstitial != null) {
            interstitial.dismiss();
        }
        ShowAdActivity.CloseBannerAd();
        print("CloseBannerAd()", game);
        ShowAdActivity.BannerAdShow();
        print("BannerAdShow()", game);
        // QuiteGame opens an AlertDialog whose neutral button finishes the game screen, as
        // ShowAdActivityTest checks.
        ShowAdActivity.QuiteGame();
        print("QuiteGame()", game);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        print("确定", game);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Both the launcher intent and the splash's next intent name their class, so one helper
        // starts either. setup drives the activity through create, start and resume to visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(String call, Activity game) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder line = new StringBuilder(call).append(" ->");
        ViewGroup root = (ViewGroup) game.getWindow().getDecorView();
        // Index 0 is the window's own content, so each later child is taken as a banner container.
        for (int i = 1; i < root.getChildCount(); i++) {
            View banner = root.getChildAt(i);
            // Gravity prints in hex, for example 0x51 for BOTTOM | CENTER_HORIZONTAL (0x50 |
            // 0x01).
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            line.append(" banner ").append(params.width).append('x').append(params.height).append("px gravity 0x")
                    .append(Integer.toHexString(params.gravity))
                    .append(banner.getVisibility() == View.VISIBLE ? " visible " : " hidden ").append(texts(banner));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            line.append(" dialog ").append(texts(dialog.getWindow().getDecorView()));
        }
        System.out.println(line.append(" finishing ").append(game.isFinishing()));
    }

    /**
     * A TextView yields its text even when hidden, but a ViewGroup that is not VISIBLE yields
     * nothing, so a closed banner prints empty.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
