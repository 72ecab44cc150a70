/*
 * Handles the rate prompt button that marks the app rated: it sets the flag on the activity, saves
 * it with the launch count, dismisses the dialog and opens the running package's store listing.
 */
package com.branotia.scicalcalculator;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Rate" button of the rate prompt: stores the rate flag so the prompt stops, then opens this
 * app's store page.
 */
class RateListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

    RateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is set before saving so saveLaunchPrefs writes true; JobsTest.ratePrompt
		// reaches this through the negative button.
		this.activity.rateSet = true;
		this.activity.saveLaunchPrefs(this.activity.rateSet, this.activity.launchCount);
		dialog.dismiss();
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
	}
}
