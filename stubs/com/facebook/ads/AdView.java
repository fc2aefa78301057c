// Stand-in for Facebook Audience Network (not served here): no ad is ever filled unless a test sets AdSettings.fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        AdSettings.answer(this, config.listener, null);
    }

    public void destroy() {
    }
}
