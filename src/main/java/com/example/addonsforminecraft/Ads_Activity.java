/*
 * Runs the shared interstitial step as soon as it is created and finishes when the ad helper
 * reports a close, without setting a layout of its own.
 */
package com.example.addonsforminecraft;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown as home closes: takes the interstitial step, then finishes.
 */
public class Ads_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
}
