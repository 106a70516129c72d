/*
 * Holds the ad unit ids, a static tap counter that every screen reads and writes, and a helper
 * that builds a fresh default ad request.
 */
package com.melnenix.indiansongs;

import com.google.android.gms.ads.AdRequest;

/**
 * Ad unit ids and the tap counter that decides when an interstitial is shown.
 */
public class Appconstant {

    public static final String Interstitial_admob = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String Banner_admob = "YOUR_BANNER_AD_UNIT_ID";

    /** Video taps since the last interstitial was shown. */
    public static int counter_fire = 0;

    public static AdRequest requestLoadAd() {
        return new AdRequest.Builder().build();
    }
}
