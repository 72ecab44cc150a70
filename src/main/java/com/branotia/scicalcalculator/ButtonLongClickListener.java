package com.branotia.scicalcalculator;

import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * A long press always applies the shifted function, whatever the shift state or mode, then clears
 * shift, hyp and both indicators.
 */
class ButtonLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;
    private final Vibrator vibrator;
    private final TextView primaryView;
    private final TextView secondaryView;

    ButtonLongClickListener(MainActivity activity, Vibrator vibrator, TextView primaryView, TextView secondaryView) {
        this.activity = activity;
        this.vibrator = vibrator;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.activity.buttonFeedback) {
            this.vibrator.vibrate(30L);
        }

        CalcButton key = (CalcButton) ((Button) view).getTag();
        this.activity.onScientificKeyShifted(key);
        this.activity.hypActive = false;
        this.primaryView.setVisibility(View.INVISIBLE);
        this.activity.shiftActive = false;
        this.secondaryView.setVisibility(View.INVISIBLE);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
