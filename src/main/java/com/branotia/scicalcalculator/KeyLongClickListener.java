/*
 * Handles a long press on a keypad key by always sending it to onKeyShifted, then turning off
 * shift, if set, and hyp, hiding their indicators.
 */
package com.branotia.scicalcalculator;

import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

class KeyLongClickListener implements View.OnLongClickListener {
	final MainActivity activity;
    private final Vibrator vibrator;
    private final TextView shiftView;
    private final TextView hypView;

    /**
     * Takes shiftView before hypView, the reverse of the order KeyClickListener uses, so callers
     * must pass them in this order.
     */
    KeyLongClickListener(MainActivity activity, Vibrator vibrator, TextView shiftView, TextView hypView) {
		this.activity = activity;
        this.vibrator = vibrator;
        this.shiftView = shiftView;
        this.hypView = hypView;
	}

    @Override
    public boolean onLongClick(View view) {
		if(this.activity.buttonFeedback) {
            this.vibrator.vibrate(30L);
		}

		KeyType key = (KeyType) view.getTag();
		this.activity.onKeyShifted(key);
		if(this.activity.shiftActive) {
			this.activity.shiftActive = false;
            this.shiftView.setVisibility(View.INVISIBLE);
		}

		this.activity.hypActive = false;
        this.hypView.setVisibility(View.INVISIBLE);
		// Returning true consumes the press so no click follows.
		return true;
	}
}
