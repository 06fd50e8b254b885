/*
 * Checks what the Application's start sets up: itself as instance, an ad manager, and the ad
 * switch turned on. A second onCreate with ggsdk.adShow set to false must turn the switch off.
 */
package com.valnoto.dsbc.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.valnoto.dsbc.kb.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RaceAdventureApplicationTest {

    /** The switch is set on a background thread: wait, for a bounded time, for the expected value. */
    static void awaitAdSwitch(boolean on) throws InterruptedException {
        // 50 tries of 100 ms cap the wait at about five seconds, and the loop stops early once the
        // value matches.
        for (int i = 0; i < 50 && Constant.isShowAd != on; i++) {
            Thread.sleep(100);
        }
        assertEquals(on, Constant.isShowAd);
    }

    @Test
    public void startConfiguresAdsAndFollowsTheSwitch() throws Exception {
        RaceAdventureApplication app = (RaceAdventureApplication) RuntimeEnvironment.getApplication();
        assertSame(app, RaceAdventureApplication.instance);
        assertNotNull(RaceAdventureApplication.ttAdManager);
        awaitAdSwitch(true);

        // The Test set is chosen first, so the release IDs asserted below show that onCreate
        // selects the release set again.
        Constant.setConstantType(Constant.AdIdType.Test);
        System.setProperty("ggsdk.adShow", "false");
        try {
            app.onCreate();
            awaitAdSwitch(false);
        } finally {
            System.clearProperty("ggsdk.adShow");
        }
        assertEquals("810000002", Constant.getAdIdToBanner());
        assertEquals("810000003", Constant.getInteractionId());
    }
}
