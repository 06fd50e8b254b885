/*
 * Exercises the game screen's static ad calls on an xhdpi screen, where density 2 turns each dp
 * into two pixels. Each test opens ShowAdActivity, waits for the ad switch and makes a call. It
 * then idles the main looper so posted work runs, and inspects either the decor view's last child
 * as the banner container or the latest dialog. The ad loader under stubs renders each ad as a
 * TextView holding its code ID and fails while ttad.fill is "false"; these assertions rely on
 * both.
 */
package com.valnoto.dsbc.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnoto.dsbc.kb.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ShowAdActivityTest {
    private ShowAdActivity game;
    private ViewGroup root;

    @Before
    public void openGameScreen() throws Exception {
        game = Robolectric.buildActivity(ShowAdActivity.class).setup().get();
        root = (ViewGroup) game.getWindow().getDecorView();
        // The Application sets the switch on a background thread; waiting here keeps the ad calls
        // from running while it is still off.
        RaceAdventureApplicationTest.awaitAdSwitch(true);
    }

    private FrameLayout showBanner() {
        ShowAdActivity.BannerADprestrain();
        ShowAdActivity.BannerAdShow();
        shadowOf(Looper.getMainLooper()).idle();
        return (FrameLayout) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void bannerShowsAtBottomCentreAndReshowsAfterClose() {
        FrameLayout container = showBanner();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // 412 dp × 2 = 824 px and 55 dp × 2 = 110 px, the default size that the finally block
        // below restores.
        assertEquals(824, params.width);
        assertEquals(110, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        View ad = container.getChildAt(0);
        assertEquals("810000002", ((TextView) ad).getText().toString());

        ShowAdActivity.CloseBannerAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing hides the container as GONE instead of removing it, so the next show reuses the
        // same ad view.
        assertEquals(View.GONE, container.getVisibility());
        ShowAdActivity.BannerAdShow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(ad, container.getChildAt(0));

        // 320 dp → 640 px and 50 dp → 100 px; the setters are static, so the default sizes are put
        // back for the other tests.
        ShowAdActivity.setBannerWidthToDp(320);
        ShowAdActivity.setBannerHeightToDp(50);
        try {
            params = (FrameLayout.LayoutParams) showBanner().getLayoutParams();
            assertEquals(640, params.width);
            assertEquals(100, params.height);
        } finally {
            ShowAdActivity.setBannerWidthToDp(412);
            ShowAdActivity.setBannerHeightToDp(55);
        }
    }

    @Test
    public void dislikeEmptiesBannerAndNextShowLoadsAnew() {
        FrameLayout container = showBanner();
        View ad = container.getChildAt(0);
        // A long click picks a dislike reason; the container must then be emptied, and the next
        // show must load a fresh view.
        ad.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        ShowAdActivity.BannerAdShow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(ad, container.getChildAt(0));
    }

    @Test
    public void bannerLoadErrorRemovesContainerUntilNextLoad() {
        // Counted first, so the asserts show that a failed load adds no child, even after a second
        // show.
        int children = root.getChildCount();
        System.setProperty("ttad.fill", "false");
        try {
            ShowAdActivity.BannerADprestrain();
            ShowAdActivity.BannerAdShow();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(children, root.getChildCount());
            ShowAdActivity.BannerAdShow();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("ttad.fill");
        }
        // Once fill returns, one show must load and attach a visible container with one ad, so the
        // failures left nothing that blocks loading.
        assertEquals(children, root.getChildCount());
        ShowAdActivity.BannerAdShow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(children + 1, root.getChildCount());
        FrameLayout container = (FrameLayout) root.getChildAt(children);
        assertTrue(container.isShown());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialShowsInDialogAndDownloadAdDownloads() {
        for (int i = 0; i < 2; i++) {
            ShowAdActivity.GameAD(1);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, "810000003", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
            // The click reaches the ad; only a download-type ad adds the download progress, finish
            // and install messages.
            found.get(0).performClick();
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShowAdActivity")) {
            logs.add(item.msg);
        }
        // One of two loads in turn is a download ad, whose click downloads and installs.
        Collections.sort(logs);
        // In sorted order: one show and one dismiss per round, plus the download ad's three
        // messages from whichever round it came in.
        assertEquals(List.of("下载中", "下载完成", "安装完成", "插屏广告消失", "插屏广告消失", "被展示", "被展示"), logs);
    }

    @Test
    public void releaseShowsNoToastAndSwitchOffChangesNothing() {
        ShowAdActivity.GameADprestrain(1);
        showBanner();
        // The release setup must raise no toast for these loads.
        assertNull(ShadowToast.getLatestToast());

        // With the switch turned off directly, neither call may add a view or open a dialog.
        Constant.isShowAd = false;
        int children = root.getChildCount();
        showBanner();
        ShowAdActivity.GameAD(1);
        assertEquals(children, root.getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void quitAsksAndOnlyConfirmFinishes() {
        ShowAdActivity.QuiteGame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; the neutral one is what finishes the game
        // screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        ShowAdActivity.QuiteGame();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
