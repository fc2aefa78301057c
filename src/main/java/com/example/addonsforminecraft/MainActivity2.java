/*
 * Holds a waiting screen for six seconds, then asks AdsHelp to show an interstitial and opens
 * MainActivity from the close callback. The pending step is posted on a field Handler so that
 * onDestroy() can drop it.
 */
package com.example.addonsforminecraft;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity2 extends AppCompatActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        StartMain();
    }

    /**
     * Starts the main activity after a delay, once the interstitial ad is closed
     */
    private void StartMain() {
        final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // MainActivity opens without a transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The 6000 ms wait runs before the ad request, not after it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(intent);
                    }
                });
            }
        }, 6000);

    }

    @Override
    protected void onDestroy() {
        // Closing this screen within the wait cancels the hand-off.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
