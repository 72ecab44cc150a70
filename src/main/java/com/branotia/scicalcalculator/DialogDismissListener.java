/*
 * Dialog button handler that dismisses whichever dialog delivered the click; the button index
 * which is not checked.
 */
package com.branotia.scicalcalculator;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
