// A stand-in for the ad service's AdRequest: the ad service library is not served by Maven
// Central as a usable jar, and there is no ad network here. It holds only what the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code of a failure to load for want of a network. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
