// Stand-in for Facebook Audience Network (not served here): no ad is ever filled unless a test sets AdSettings.fill.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
