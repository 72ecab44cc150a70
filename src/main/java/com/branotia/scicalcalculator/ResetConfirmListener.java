package com.branotia.scicalcalculator;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ResetConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Remind later: the rate flag stays false, so the prompt comes back on a later launch.
        activity.rateSet = false;
        dialog.dismiss();
        activity.saveLaunchPrefs(activity.rateSet, activity.launchCount);
    }
}
