/*
 * Leaves every item click without effect: onItemClick ignores its parent, view, position and id.
 */
package com.branotia.scicalcalculator;

import android.view.View;
import android.widget.AdapterView;

class ItemClickNoopListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

    ItemClickNoopListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
