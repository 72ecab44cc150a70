/*
 * Loads the preference hierarchy from R.xml.preference directly into a PreferenceActivity.
 */
package com.branotia.scicalcalculator;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen below API 11.
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
	}
}
