/*
 * Adds no behaviour; onClick and the activity reference are inherited unchanged.
 */
package com.branotia.scicalcalculator;

/**
 * "Upgrade Now!" button of the upgrade dialog: opens the same store page as UpgradeClickListener.
 */
class UpgradeNowListener extends UpgradeClickListener {

    UpgradeNowListener(MainActivity activity) {
		super(activity);
	}
}
