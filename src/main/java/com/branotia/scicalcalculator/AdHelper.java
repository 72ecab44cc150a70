package com.branotia.scicalcalculator;

import android.content.SharedPreferences;

/**
 * Re-reads all six settings on every change, whichever key changed. Window and grid side effects
 * run only for the matching key.
 */
public class AdHelper implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MainActivity activity;

	public AdHelper(MainActivity activity) {
        this.activity = activity;
	}

    @Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Defaults for settings never stored: grouping, long-click shift and screen-on start off,
        // the notification bar and feedback start on, and the separator is ".".
        this.activity.angleSet = this.activity.prefs.getBoolean("digitGroupingPref", false);
        this.activity.constantPending = this.activity.prefs.getBoolean("longClickShiftPref", false);
        this.activity.hasDecimal = this.activity.prefs.getBoolean("notificationPref", true);
        this.activity.inverseMode = this.activity.prefs.getBoolean("buttonFeedbackPref", true);
        this.activity.decimalSeparator = this.activity.prefs.getString("decimalSeperatorPref", ".");
        this.activity.hyperbolicMode = this.activity.prefs.getBoolean("screenOffPref", false);
		// Both branches rebuild the grids after changing the flag, because hasDecimal
		// decides whether the 25dp strip is taken off the height.
		if(key.equals("notificationPref")) {
			// 1024 = FLAG_FULLSCREEN
			if(this.activity.hasDecimal) {
				this.activity.getWindow().clearFlags(1024);
				this.activity.refreshScientificGrid(this.activity.hasDecimal);
				this.activity.refreshKeypadGrid(this.activity.hasDecimal);
			} else {
				this.activity.getWindow().addFlags(1024);
				this.activity.refreshScientificGrid(this.activity.hasDecimal);
				this.activity.refreshKeypadGrid(this.activity.hasDecimal);
			}
		}

		// Both grids are rebuilt when the long-click shift setting changes.
		if(key.equals("longClickShiftPref")) {
			this.activity.refreshScientificGrid(this.activity.hasDecimal);
			this.activity.refreshKeypadGrid(this.activity.hasDecimal);
		}

		if(key.equals("screenOffPref")) {
			// 128 = FLAG_KEEP_SCREEN_ON
			if(this.activity.hyperbolicMode) {
				this.activity.getWindow().addFlags(128);
			} else {
				this.activity.getWindow().clearFlags(128);
			}
		}

	}
}
