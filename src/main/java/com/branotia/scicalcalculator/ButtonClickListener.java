/*
 * Handles a tap on a scientific key: it may vibrate, reads the CalcButton stored as the view's tag
 * and passes it to MainActivity's shifted or plain handler. Shift acts once: after a shifted key,
 * both shift and hyp are cleared and their indicators hidden.
 */
package com.branotia.scicalcalculator;

import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

class ButtonClickListener implements View.OnClickListener {
	final MainActivity activity;
    private final Vibrator vibrator;
    private final TextView hypView;
    private final TextView shiftView;

    ButtonClickListener(MainActivity activity, Vibrator vibrator, TextView hypView, TextView shiftView) {
		this.activity = activity;
        this.vibrator = vibrator;
        this.hypView = hypView;
        this.shiftView = shiftView;
	}

	@Override
    public void onClick(View view) {
		// Vibration comes before the mode check, so a key that is then ignored still vibrates.
		if(this.activity.buttonFeedback) {
            // Vibrates for 30 ms, only when the button feedback setting is on.
            this.vibrator.vibrate(30L);
		}

		CalcButton key = (CalcButton) view.getTag();
		// scientific keys only react in these modes; memory and shift keys always do
		if(this.activity.baseMode || this.activity.matrixMode || this.activity.vectorMode || this.activity.eqnActive || this.activity.statMode || this.activity.compMode || key == CalcButton.MR || key == CalcButton.SHIFT || key == CalcButton.MS || key == CalcButton.M_PLUS) {
			if(this.activity.shiftActive) {
				this.activity.onScientificKeyShifted(key);
				this.activity.hypActive = false;
                this.hypView.setVisibility(View.INVISIBLE);
				this.activity.shiftActive = false;
                this.shiftView.setVisibility(View.INVISIBLE);
			} else if(key != CalcButton.HYP && key != CalcButton.SHIFT) {
				// A plain key clears hyp after use, so hyp applies to a single key; shiftActive is
				// already false on this branch.
				this.activity.onScientificKey(key);
				this.activity.hypActive = false;
                this.hypView.setVisibility(View.INVISIBLE);
			} else {
				// HYP and SHIFT pressed without shift go to onScientificKey, and this listener
				// changes neither flag nor indicator for them.
				this.activity.onScientificKey(key);
			}
		}

	}
}
