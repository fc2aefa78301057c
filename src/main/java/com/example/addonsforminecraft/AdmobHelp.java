/*
 * Lazily created singleton that owns one AdMob interstitial. init must run first: it initializes
 * the SDK, creates the ad with the unit id from resources, attaches a listener and starts the
 * first load. Before init, canShowInterstitialAd is false and showInterstitialAd calls back at
 * once. When a shown ad closes, the event goes to the listener stored by the latest show call, and
 * the next ad is preloaded.
 */
package com.example.addonsforminecraft;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdmobHelp {
    public UnifiedNativeAd nativeAd;
    PublisherInterstitialAd mPublisherInterstitialAd;

    /**
     * Set on the first load failure and never cleared here, so a failed load is retried at most
     * once for the object's life.
     */
    public boolean isReloaded = false;

    private static AdmobHelp instance;
    public AdCloseListener adCloseListener;

    private AdmobHelp() {

    }

    public static AdmobHelp getInstance() {
        if (instance == null) {
            instance = new AdmobHelp();
        }
        return instance;
    }

    public void init(final Context context) {
        MobileAds.initialize(context);

        mPublisherInterstitialAd = new PublisherInterstitialAd(context);
        mPublisherInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        mPublisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                Log.e("ADMOB", "onAdClicked");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("ADMOB", "onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {
                Log.e("ADMOB", "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.e("ADMOB", "onAdOpened");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("ADMOB", "onAdFailedToLoad: " + errorCode);

                if (!isReloaded) {
                    isReloaded = true;
                    loadInterstitialAd();
                }

            }

            @Override
            public void onAdClosed() {
                Log.e("ADMOB", "onAdClosed");
                // The next ad is preloaded only when a listener is stored, and showInterstitialAd
                // stores one before every show.
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    loadInterstitialAd();
                }
            }
        });
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
        // Skips the request while a load is in flight or an ad is already ready, so repeated calls
        // leave at most one pending load.
        if (mPublisherInterstitialAd != null && !mPublisherInterstitialAd.isLoading() && !mPublisherInterstitialAd.isLoaded()) {
            // Thực hiện tải quảng cáo xen kẽ

            mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
        }
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {
        if (canShowInterstitialAd()) {
            // Stored before show so that onAdClosed can find it. A later show replaces it.
            this.adCloseListener = adCloseListener;
            mPublisherInterstitialAd.show();

        } else {
            // With no loaded ad, the caller continues at once instead of waiting for a load.
            adCloseListener.onAdClosed();
        }
    }


    public boolean canShowInterstitialAd() {
        return mPublisherInterstitialAd != null && mPublisherInterstitialAd.isLoaded();
    }

}
