package com.branotia.scicalcalculator;

import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class KeyLongClickListener implements View.OnLongClickListener {
	final MainActivity activity;
    private final Vibrator vibrator;
    private final TextView primaryView;
    private final TextView secondaryView;

    KeyLongClickListener(MainActivity activity, Vibrator vibrator, TextView primaryView, TextView secondaryView) {
		this.activity = activity;
        this.vibrator = vibrator;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
	}

    @Override
    public boolean onLongClick(View view) {
		if(this.activity.buttonFeedback) {
            this.vibrator.vibrate(30L);
		}

		// onKeyShifted runs even when shift is off, so a long press reaches the shifted action
		// directly.
		KeyType key = (KeyType)((Button)view).getTag();
		this.activity.onKeyShifted(key);
		// Shift is cleared only if it was on; hyp is always cleared.
		if(this.activity.shiftActive) {
			this.activity.shiftActive = false;
            this.primaryView.setVisibility(View.INVISIBLE);
		}

		this.activity.hypActive = false;
        this.secondaryView.setVisibility(View.INVISIBLE);
		// Returning true consumes the event, so onClick does not also fire.
		return true;
	}
}
