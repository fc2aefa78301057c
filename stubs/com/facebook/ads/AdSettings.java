// Stand-in for Facebook Audience Network (not served here): no ad is ever filled unless a test sets AdSettings.fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdSettings {
    /** Set by tests alone: loads then succeed. */
    public static boolean fill = false;

    public static void setTestMode(boolean testMode) {
    }

    /** Answers a load on the main thread, as the SDK does: "no fill" unless fill is set. */
    static void answer(final Ad ad, final AdListener listener, final Runnable onFill) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    if (onFill != null) {
                        onFill.run();
                    }
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError(1001, "No fill"));
                }
            }
        });
    }
}
