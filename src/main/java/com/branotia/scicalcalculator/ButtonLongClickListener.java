/*
 * Handles a long press on a scientific key: the key always goes to onScientificKeyShifted,
 * whatever the shift state or mode, then shift and hyp are both cleared and their indicators
 * hidden.
 */
package com.branotia.scicalcalculator;

import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

class ButtonLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;
    private final Vibrator vibrator;
    private final TextView hypView;
    private final TextView shiftView;

    ButtonLongClickListener(MainActivity activity, Vibrator vibrator, TextView hypView, TextView shiftView) {
        this.activity = activity;
        this.vibrator = vibrator;
        this.hypView = hypView;
        this.shiftView = shiftView;
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.activity.buttonFeedback) {
            this.vibrator.vibrate(30L);
        }

        CalcButton key = (CalcButton) view.getTag();
        this.activity.onScientificKeyShifted(key);
        this.activity.hypActive = false;
        this.hypView.setVisibility(View.INVISIBLE);
        this.activity.shiftActive = false;
        this.shiftView.setVisibility(View.INVISIBLE);
        // Returning true consumes the long press, so no click event follows it and the key is not
        // handled twice.
        return true;
    }
}
