// A stand-in for the ad service's AdView: the ad service library is not served by Maven Central
// as a usable jar, and there is no ad network here. It holds only what the app calls. It shows
// nothing and takes no room: every load fails, as it would with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden from construction in this stub, unlike the real AdView, which stays visible by
        // default.
        setVisibility(GONE);
    }

    /**
     * Reports a failure to load to the listener. The report is posted, as a real load ends
     * later, so a listener set right after this call gets it.
     */
    public void loadAd(AdRequest request) {
        // The request is ignored and no network is used; the real AdView fetches an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
