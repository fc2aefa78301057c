/*
 * Callback run when an interstitial closes or is skipped, so the caller can continue.
 */
package com.example.addonsforminecraft;

public interface AdCloseListener {
    void onAdClosed();
}
