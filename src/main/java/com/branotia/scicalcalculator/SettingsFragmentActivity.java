/*
 * Hosts the same preference resource inside a PreferenceFragment that becomes the activity's whole
 * content view.
 */
package com.branotia.scicalcalculator;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Settings screen from API 11: the preferences are shown in a PreferenceFragment.
 */
@SuppressWarnings("deprecation")
public class SettingsFragmentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replacing android.R.id.content means no layout is inflated; JobsTest.optionsMenu looks
		// the fragment up under that id.
		getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
	}

	public static class SettingsFragment extends PreferenceFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.preference);
		}
	}
}
