package com.branotia.scicalcalculator;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ResetConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // rateSet is cleared before saveLaunchPrefs reads it, so the prompt is redrawn as
        // hidden.
        activity.rateSet = false;
        dialog.dismiss();
        activity.saveLaunchPrefs(activity.rateSet, activity.launchCount);
    }
}
