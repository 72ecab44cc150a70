/*
 * Handles a tap on a keypad key: it may vibrate, reads the KeyType tag and sends it to
 * onKeyShifted while shift is active, else to handleKey. Unlike the scientific-key listener, no
 * mode is checked, so every keypad key reaches the activity.
 */
package com.branotia.scicalcalculator;

import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

class KeyClickListener implements View.OnClickListener {
	final MainActivity activity;
    private final Vibrator vibrator;
    private final TextView hypView;
    private final TextView shiftView;

    KeyClickListener(MainActivity activity, Vibrator vibrator, TextView hypView, TextView shiftView) {
		this.activity = activity;
        this.vibrator = vibrator;
        this.hypView = hypView;
        this.shiftView = shiftView;
	}

    @Override
    public void onClick(View view) {
		if(this.activity.buttonFeedback) {
            this.vibrator.vibrate(30L);
		}

		KeyType key = (KeyType) view.getTag();
		if(this.activity.shiftActive) {
			this.activity.onKeyShifted(key);
			this.activity.hypActive = false;
            this.hypView.setVisibility(View.INVISIBLE);
			this.activity.shiftActive = false;
            this.shiftView.setVisibility(View.INVISIBLE);
		} else {
			this.activity.handleKey(key);
			// Only hyp is cleared here, since shiftActive is already false on this branch.
			this.activity.hypActive = false;
            this.hypView.setVisibility(View.INVISIBLE);
		}

	}
}
