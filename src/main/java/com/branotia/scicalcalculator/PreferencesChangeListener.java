/*
 * Syncs MainActivity with its settings: on any change it re-reads all six preferences into
 * activity fields, then applies extra effects only for the notification, long-click-shift and
 * screen-on keys. Values are read from activity.prefs, not from the sharedPreferences argument.
 */
package com.branotia.scicalcalculator;

import android.content.SharedPreferences;
import android.view.WindowManager;

public class PreferencesChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MainActivity activity;

	public PreferencesChangeListener(MainActivity activity) {
        this.activity = activity;
	}

    @Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Defaults when a preference is unset: notification bar and button feedback on; digit
        // grouping, long-click shift and keep-screen-on off; separator ".".
        this.activity.digitGrouping = this.activity.prefs.getBoolean("digitGroupingPref", false);
        this.activity.longClickShift = this.activity.prefs.getBoolean("longClickShiftPref", false);
        this.activity.showNotificationBar = this.activity.prefs.getBoolean("notificationPref", true);
        this.activity.buttonFeedback = this.activity.prefs.getBoolean("buttonFeedbackPref", true);
        this.activity.decimalSeparator = this.activity.prefs.getString("decimalSeperatorPref", ".");
        this.activity.keepScreenOn = this.activity.prefs.getBoolean("screenOffPref", false);
		if(key.equals("notificationPref")) {
			// Fullscreen is the inverse of showing the bar; the grids are rebuilt so their cells
			// recompute height with or without the status bar space.
			if(this.activity.showNotificationBar) {
				this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				this.activity.refreshScientificGrid(this.activity.showNotificationBar);
				this.activity.refreshKeypadGrid(this.activity.showNotificationBar);
			} else {
				this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				this.activity.refreshScientificGrid(this.activity.showNotificationBar);
				this.activity.refreshKeypadGrid(this.activity.showNotificationBar);
			}
		}

		if(key.equals("longClickShiftPref")) {
			this.activity.refreshScientificGrid(this.activity.showNotificationBar);
			this.activity.refreshKeypadGrid(this.activity.showNotificationBar);
		}

		// FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible.
		if(key.equals("screenOffPref")) {
			if(this.activity.keepScreenOn) {
				this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			} else {
				this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}

	}
}
