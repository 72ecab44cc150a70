package com.branotia.scicalcalculator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Every callback that changes historyIndex sets it before both grids refresh, so the new layout uses
 * it.
 */
class MainAdListener extends AdListener {
	final MainActivity activity;

    MainAdListener(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void a() {
		// a() uses 75 and onAdFailedToLoad uses 0.
		activity.historyIndex = 75;
		activity.refreshScientificGrid(activity.hasDecimal);
		activity.refreshKeypadGrid(activity.hasDecimal);
	}

    @Override
    public void onAdFailedToLoad(int errorCode) {
		activity.historyIndex = 0;
		activity.refreshScientificGrid(activity.hasDecimal);
		activity.refreshKeypadGrid(activity.hasDecimal);
	}

    @Override
    public void c() {
		AdRequest.Builder builder = new AdRequest.Builder();
		// Passes a fresh AdRequest with default settings to adView.
		activity.adBanner.a(builder.build());
	}
}
