// Stand-in for the ads SDK, which no registry here serves: the listener that hears an ad close.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
