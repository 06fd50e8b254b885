/*
 * Covers each way the splash ends. launch resolves the package's launcher intent, checks that it
 * names SplashActivity and builds the activity through resume. assertOpensGameScreenOnce requires
 * the splash to be finishing with one started ShowAdActivity. It also requires that three more
 * seconds start nothing else, so a later timer callback must not open the screen again.
 */
package com.valnoto.dsbc.kb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnoto.dsbc.kb.ShowAdActivity;
import com.valnoto.dsbc.kb.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static void assertOpensGameScreenOnce(SplashActivity splash) {
        ShadowActivity shadow = shadowOf(splash);
        assertTrue(splash.isFinishing());
        assertEquals(ShowAdActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void splashAdShowsThenTimesOverIntoGameScreen() {
        SplashActivity splash = launch();
        ViewGroup container = splash.findViewById(android.R.id.content);
        // The splash ad's view is the first child of the FrameLayout set as content, and it shows
        // the splash code ID.
        TextView ad = (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals(Constant.getSplashId(), ad.getText().toString());
        // At 2900 ms nothing has started yet; the extra 100 ms reaches 3000 ms, when the ad times
        // over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertOpensGameScreenOnce(splash);
    }

    @Test
    public void skipLoadErrorAndForcedResumeGoOnAtOnce() {
        SplashActivity splash = launch();
        ViewGroup container = splash.findViewById(android.R.id.content);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertOpensGameScreenOnce(splash);

        // With no fill the load fails, so onError opens the game screen during onCreate.
        System.setProperty("ttad.fill", "false");
        try {
            assertOpensGameScreenOnce(launch());
        } finally {
            System.clearProperty("ttad.fill");
        }

        // With the static flag set, onResume moves on even though the ad loaded. The flag is
        // cleared afterwards so other tests see a normal splash.
        SplashActivity.setmForceGoMain(true);
        try {
            assertOpensGameScreenOnce(launch());
        } finally {
            SplashActivity.setmForceGoMain(false);
        }
    }
}
