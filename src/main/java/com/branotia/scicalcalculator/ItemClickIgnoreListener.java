/*
 * Item click listener whose callback does nothing, so list taps it receives have no effect
 * whatever the position or id.
 */
package com.branotia.scicalcalculator;

import android.view.View;
import android.widget.AdapterView;

class ItemClickIgnoreListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

    ItemClickIgnoreListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
