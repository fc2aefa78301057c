// Stand-in for Facebook Audience Network (not served here): no ad is ever filled unless a test sets AdSettings.fill.
package com.facebook.ads;

public interface Ad {
}
