/*
 * Keeps the keypad layout in step with the ad banner: a loaded or failed ad sets activity.adHeight
 * and rebuilds both grids, and a closed ad triggers a new load.
 */
package com.branotia.scicalcalculator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class MainAdListener extends AdListener {
	final MainActivity activity;

    MainAdListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onAdLoaded() {
		// onAdLoaded uses 75 and onAdFailedToLoad uses 0.
		activity.adHeight = 75;
		activity.refreshScientificGrid(activity.showNotificationBar);
		activity.refreshKeypadGrid(activity.showNotificationBar);
	}

    @Override
    public void onAdFailedToLoad(int errorCode) {
		activity.adHeight = 0;
		activity.refreshScientificGrid(activity.showNotificationBar);
		activity.refreshKeypadGrid(activity.showNotificationBar);
	}

    @Override
    public void onAdClosed() {
		// A default AdRequest with no extra options is built for each reload.
		AdRequest.Builder builder = new AdRequest.Builder();
		activity.adBanner.loadAd(builder.build());
	}
}
