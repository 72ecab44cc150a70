// A stand-in for the ad service's AdListener: the ad service library is not served by Maven
// Central as a usable jar, and there is no ad network here. It holds only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
