/*
 * Singleton that picks an interstitial provider and limits how often an ad shows.
 */
package com.example.addonsforminecraft;

import android.content.Context;

public class AdsHelp {

    /**
     * Public flags, both on by default, that let each provider be skipped.
     */
    public boolean isShowAdsAdmob = true;
    public boolean isShowAdsFan = true;

    private static AdsHelp instance;



    public static AdsHelp getInstance() {
        if (instance == null){
            instance = new AdsHelp();
        }
        return instance;
    }

    public void init(Context context){
        AdmobHelp.getInstance().init(context);
        FanHelp.getInstance().init(context);
    }

    /**
     * Static, so the 12000 ms gap is shared by every caller. timeLoad starts at 0, so the first
     * call passes. Example: a show at t=5000 sets timeLoad to 5000. A call at t=10000 fails the
     * check (17000 < 10000 is false) and calls back directly, while a call at t=18000 tries a
     * provider again.
     */
    public static long TimeReload = 12000;
    public static long timeLoad = 0;
    public void showInterstitialAd(AdCloseListener adCloseListener) {

        if (timeLoad + TimeReload < System.currentTimeMillis()) {
            // FanHelp is tried before AdmobHelp, and timeLoad moves only when an ad is actually
            // shown.
            if (isShowAdsFan && FanHelp.getInstance().canShowInterstitialAd()) {
                FanHelp.getInstance().showInterstitialAd(adCloseListener);

                timeLoad = System.currentTimeMillis();
            } else if (isShowAdsAdmob && AdmobHelp.getInstance().canShowInterstitialAd()) {
                AdmobHelp.getInstance().showInterstitialAd(adCloseListener);

                timeLoad = System.currentTimeMillis();
            } else {
                adCloseListener.onAdClosed();
            }
        } else {
            adCloseListener.onAdClosed();
        }
    }


}
