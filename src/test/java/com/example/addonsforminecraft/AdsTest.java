/*
 * Checks the interstitial and native ad chain behind AdsHelp. The static fill flags on MobileAds
 * and Facebook's AdSettings decide whether ad loads succeed, and idling the main looper delivers
 * the queued load and close callbacks. Each test counts closes through one listener, so the closed
 * count shows when the interstitial step handed control back. AdsHelp.timeLoad is read as the time
 * of the last shown ad and is moved back to simulate elapsed time. Shared static state is reset
 * after every test so fills do not leak into the next one.
 */
package com.example.addonsforminecraft;

import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.example.addonsforminecraft.AppRunner.detail;
import static com.example.addonsforminecraft.AppRunner.home;
import static com.example.addonsforminecraft.AppRunner.idle;
import static com.example.addonsforminecraft.AppRunner.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Incremented by countClose; its value shows how many interstitial steps have handed control
     * back so far.
     */
    private int closed;
    private final AdCloseListener countClose = new AdCloseListener() {
        @Override
        public void onAdClosed() {
            closed++;
        }
    };

    /**
     * Turns both fill flags off and clears the throttle time, so the next test starts with loads
     * failing and no recent ad; the retry test also calls it between its rounds.
     */
    @After
    public void noFill() {
        com.facebook.ads.AdSettings.fill = false;
        MobileAds.fill = false;
        AdsHelp.timeLoad = 0;
    }

    @Test
    public void withNoAdReadyTheStepCallsBackAtOnce() {
        // With nothing loaded, the listener fires synchronously, before any idle, and timeLoad
        // stays 0 because no ad was shown.
        idle();
        AdsHelp.getInstance().showInterstitialAd(countClose);
        assertEquals(1, closed);
        assertEquals(0, AdsHelp.timeLoad);
    }

    /**
     * Both networks fill; the Facebook ad is shown first, which leaves the AdMob ad still loaded.
     * The window is 12 s: at 11 s after the last show the listener fires at once with no ad, and
     * at 12.001 s an ad shows again and the close waits for the looper.
     */
    @Test
    public void facebookIsPreferredAndShownAdsAreThrottledForTwelveSeconds() {
        com.facebook.ads.AdSettings.fill = true;
        MobileAds.fill = true;
        AdsHelp.getInstance().init(RuntimeEnvironment.getApplication());
        idle();
        AdsHelp.getInstance().showInterstitialAd(countClose);
        assertEquals("waits for the shown ad", 0, closed);
        assertTrue(AdmobHelp.getInstance().canShowInterstitialAd());
        idle();
        assertEquals(1, closed);

        AdsHelp.timeLoad -= 11000; // System.currentTimeMillis() is the real clock here: age the shown ad
        AdsHelp.getInstance().showInterstitialAd(countClose);
        assertEquals(2, closed);
        assertTrue("no ad shown", FanHelp.getInstance().canShowInterstitialAd());

        // Another 1001 ms puts the last show 12001 ms back, just past the 12 s window, so this
        // call shows an ad and its close only arrives after the next idle.
        AdsHelp.timeLoad -= 1001;
        AdsHelp.getInstance().showInterstitialAd(countClose);
        assertEquals(2, closed);
        idle();
        assertEquals(3, closed);
    }

    @Test
    public void adMobShowsWhenFacebookHasNoAd() {
        MobileAds.fill = true;
        AdsHelp.getInstance().init(RuntimeEnvironment.getApplication());
        idle();
        AdsHelp.getInstance().showInterstitialAd(countClose);
        assertEquals(0, closed);
        assertFalse(AdmobHelp.getInstance().canShowInterstitialAd());
        idle();
        assertEquals(1, closed);
    }

    @Test
    public void aFailedInterstitialLoadIsRetriedOnceOnly() {
        idle();
        FanHelp.getInstance().isReloaded = false;
        AdmobHelp.getInstance().isReloaded = false;
        for (int attempt = 0; attempt < 2; attempt++) {
            AdsHelp.getInstance().init(RuntimeEnvironment.getApplication());
            shadowOf(android.os.Looper.getMainLooper()).runOneTask(); // AdMob: no fill
            shadowOf(android.os.Looper.getMainLooper()).runOneTask(); // Facebook: no fill
            com.facebook.ads.AdSettings.fill = true;
            MobileAds.fill = true;
            idle();
            // Only the first failure asks again, and that second load fills.
            assertEquals(attempt == 0, FanHelp.getInstance().canShowInterstitialAd());
            assertEquals(attempt == 0, AdmobHelp.getInstance().canShowInterstitialAd());
            // Turning fill off again makes the second round's first loads fail as well.
            noFill();
        }
    }

    @Test
    public void filledFacebookNativesRenderIntoTheirContainers() throws Exception {
        com.facebook.ads.AdSettings.fill = true;
        DetailActivity detail = detail(1);
        idle();
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.native_facebook_detail_1)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.native_facebook_detail_2)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.banner_fbads_detail)).getChildCount());
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.my_template1)).getChildCount());
    }

    @Test
    public void adMobTemplatesFillWhenBothFacebookNativesFail() throws Exception {
        MobileAds.fill = true;
        MainActivity home = home();
        ViewGroup slot = (ViewGroup) row(home.findViewById(R.id.recyclerView), 0);
        idle();
        assertEquals(0, ((ViewGroup) slot.findViewById(R.id.native_facebook1)).getChildCount());
        assertEquals(1, ((ViewGroup) slot.findViewById(R.id.my_template)).getChildCount());
        DetailActivity detail = detail(1);
        idle();
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.my_template1)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.my_template2)).getChildCount());
    }
}
