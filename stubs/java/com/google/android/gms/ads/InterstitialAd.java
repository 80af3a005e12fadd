/*
 * Stand-in for the ad SDK's interstitial: there is no ad network here, so every load fails, on
 * the main thread as the real SDK reports it, and nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * loadAd always posts onAdFailedToLoad with ERROR_CODE_NETWORK_ERROR to the main looper, so the
 * listener runs only once that looper is idled, and is skipped if none is set by then. isLoaded is
 * always false and show does nothing, unlike the real ad, which can load and display.
 */
public final class InterstitialAd {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
