package com.branotia.scicalcalculator;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the paid version, as the Upgrade menu item does.
 */
class UpgradeNowListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

    UpgradeNowListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.scicalpro")));
	}
}
