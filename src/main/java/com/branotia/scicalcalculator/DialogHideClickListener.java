/*
 * Closes the stored dialog with dismiss when the attached view is clicked; no activity field is
 * read or written.
 */
package com.branotia.scicalcalculator;

import android.app.Dialog;
import android.view.View;

class DialogHideClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;

    DialogHideClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
        this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
        this.dialog.dismiss();
	}
}
