// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the listener the app's ads
// report to. Every callback is empty, as in the real class.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
