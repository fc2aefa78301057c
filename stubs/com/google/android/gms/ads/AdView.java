// Stand-in for Google Mobile Ads 19.x (not served here): no ad is ever filled unless a test sets MobileAds.fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad fills a banner here, and the app sets no listener to tell. */
    public void loadAd(AdRequest request) {
    }
}
