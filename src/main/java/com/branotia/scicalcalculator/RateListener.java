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
		// hasError is the rate flag ("rate") and inputMode the launch count ("launch").
		this.activity.hasError = true;
		this.activity.saveLaunchPrefs(this.activity.hasError, this.activity.inputMode);
		dialog.dismiss();
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
	}
}
