/*
 * Base for screens that show ads. config is static, so a config loaded on one screen is seen by
 * every other, while each activity keeps its own interstitial. Interstitials are used in two
 * steps: loadInterstitial first, then showInterstitial. Every path ends by running the given
 * LoadAdsRunnable, so callers put the next step in it and carry on whether or not an ad appears.
 */
package com.JALVODEX.Piano.gamermusic;

import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.JALVODEX.Piano.gamermusic.model.Config;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;

/**
 * Shares the loaded config between screens and loads their banners and interstitials.
 */
public abstract class BaseAdActivity extends AppCompatActivity {
    public static Config config;
    protected AdView bannerView;
    private InterstitialAd interstitial;

    /**
     * Adds a banner of the given size, centred in the layout, and returns it.
     */
    public AdView loadBanner(AdSize size, RelativeLayout layout) {
        final AdView adView = new AdView(this, size);
        // The params start from the banner's own layout params so its size is kept, then centring
        // is added.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adView.getLayoutParams());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(adView, params);
        return adView;
    }

    /**
     * Loads an interstitial and runs the runnable once it has loaded or failed to load.
     */
    public void loadInterstitial(final LoadAdsRunnable runnable) {
        // Each call replaces the previous interstitial, so showInterstitial only ever sees the
        // latest load.
        interstitial = new InterstitialAd();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                runnable.run();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                runnable.run();
            }
        });
        interstitial.loadAd();
    }

    /**
     * Shows the loaded interstitial and runs the runnable once it is closed; with none loaded the
     * runnable runs at once.
     */
    public void showInterstitial(final LoadAdsRunnable runnable) {
        // This covers a show before any load, and a load that is still pending or has failed.
        if (interstitial == null || !interstitial.isLoaded()) {
            runnable.run();
            return;
        }
        // This listener replaces the one set in loadInterstitial, so from here only closing the ad
        // runs the runnable.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                runnable.run();
            }
        });
        interstitial.show();
    }

    /**
     * What runs after an interstitial step; callers extend run() and call super.run() first.
     */
    public static class LoadAdsRunnable implements Runnable {
        @Override
        public void run() {
        }
    }
}
