/*
 * Wraps one Audience Network interstitial ad behind a lazily created shared instance. init()
 * creates the ad and its listener, then starts the first load. loadInterstitialAd() sends a
 * request only when no ad is ready. showInterstitialAd() either shows a loaded ad and keeps the
 * caller's AdCloseListener until the dismissal callback runs it, or runs that listener at once.
 * After a dismissal with a listener set, the next ad is requested, and a failed load is retried
 * once for the whole life of the instance.
 */
package com.example.addonsforminecraft;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FanHelp {
    /**
     * Created on the first getInstance() call and returned on every later one.
     */
    private static FanHelp instance;

    public static FanHelp getInstance() {
        if (instance == null){
            instance = new FanHelp();
        }
        return instance;
    }
    /**
     * Set by showInterstitialAd() just before show(); the dismissal callback reads it to continue
     * the caller's flow.
     */
    public AdCloseListener adCloseListener;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mInterstitialAdListener;
    /**
     * Nothing in this class sets it back to false, so only the first load error of this instance's
     * lifetime starts a retry.
     */
    public boolean isReloaded = false;
    /**
     * Call before loading or showing. Until then mInterstitialAd is null, so
     * loadInterstitialAd() does nothing and canShowInterstitialAd() returns false.
     */
    public void init (Context context){
        AudienceNetworkAds.initialize(context);
        // Test mode turns on when the SDK's own BuildConfig.DEBUG flag is true.
        if (com.facebook.ads.BuildConfig.DEBUG) {
            AdSettings.setTestMode(true);
        }
        mInterstitialAd = new InterstitialAd(context, context.getString(R.string.interstitial_facebook));
        mInterstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FAN", "Interstitial ad displayed callback");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FAN", "Interstitial dismissed callback");
                // The reload for the next show happens only inside this branch, so a dismissal
                // while no listener is set requests nothing.
                if(adCloseListener != null){
                    adCloseListener.onAdClosed();
                    loadInterstitialAd();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback; retries loading once
                Log.e("FAN", "Ad error callback " + adError.getErrorCode() + " mess " +
                        adError.getErrorMessage());
                if(!isReloaded) {
                    isReloaded = true;
                    loadInterstitialAd();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FAN", "Interstitial ad is loaded and ready to be displayed");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }


        };
        // Runs after the listener is built because the load config attaches
        // mInterstitialAdListener.
        loadInterstitialAd();

    }
    public void loadInterstitialAd() {
        if (mInterstitialAd != null) {
            // Requests only when no ad is loaded, so repeated calls while an ad is ready send
            // nothing.
            if (!mInterstitialAd.isAdLoaded())
                mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig()
                        .withAdListener(mInterstitialAdListener)
                        .build());
        }
    }

    public void showInterstitialAd(AdCloseListener adCloseListener){
        if(canShowInterstitialAd()){
            // Stored before show() so the dismissal callback finds this caller's listener.
            this.adCloseListener = adCloseListener;
            mInterstitialAd.show();
        }else {
            // With no ad ready, the caller's continuation runs at once and synchronously, so the
            // listener must not be null here.
            adCloseListener.onAdClosed();
        }
    }
    public boolean canShowInterstitialAd () {
        // False before init() and while a load is pending or has failed.
        return mInterstitialAd != null && mInterstitialAd.isAdLoaded();
    }
}
