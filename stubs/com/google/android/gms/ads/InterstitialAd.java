// Stand-in for the ads SDK, which no registry here serves: an interstitial. No ad server is
// reached, so loading makes it ready at once, and showing it shows nothing and tells its listener
// that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdClosed even when nothing is loaded, unlike the SDK, which then shows nothing.
     */
    public void show() {
        listener.onAdClosed();
    }
}
