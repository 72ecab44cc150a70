/*
 * Opens the list dialogs through keys and menu and checks what the chosen rows produce.
 * Conversions pick category, source unit and target unit as three successive rows of one chain.
 */
package com.branotia.scicalcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The list dialogs, reached through the keys and the menu as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	private final AppDriver app = new AppDriver();

	/** Types a value ("-" for none), then picks SHIFT CONV's category, "from" and "to" rows. */
	private String convert(String value, int category, int from, int to) {
		app.tap("AC");
		// split("") taps one character at a time; "-" skips typing so the conversion runs on an
		// empty line.
		if (!value.equals("-")) app.tap(value.split(""));
		app.tap("SHIFT", "CONST").row(category).row(from).row(to);
		return app.answer();
	}

	@Test
	public void convertsInEachCategory() {
		// Each case is "value category from to expected"; for example 100 with category 4, row 0
		// to row 1 gives 212.0.
		String[] cases = {"1 0 3 2 1000.0", "1 1 3 2 10000.0", "1 2 1 0 1000.0", "1 3 3 2 1000.0", "100 4 0 1 212.0",
				"2 5 3 2 2000.0", "36 6 1 0 10.0", "1 7 1 0 1000.0", "8 8 0 2 1.0", "1 9 3 2 1000.0", "1 10 5 2 100.0",
				"1 11 1 0 1000.0", "1 9 2 6 100000.0",
				"1 11 0 6 10000000.0"};
		for (String c : cases) {
			String[] f = c.split(" ");
			// The case string is the message, so a failure names the case.
			assertEquals(c, f[4], convert(f[0], Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3])));
		}
	}

	@Test
	public void convertsTemperatureScalesAndTerabytes() {
		// 100 from row 0 to row 2 of category 4 gives 373.15 and leaves "100C->K" on the line.
		assertEquals("373.15", convert("100", 4, 0, 2));
		assertEquals("100C->K", app.input());
		assertEquals("0.0", convert("32", 4, 1, 0));
		// An empty value converts as 1: row 2 to row 0 gives 1-273.15 = -272.15.
		assertEquals("-272.15", convert("-", 4, 2, 0));
		// Category 8, row 6 to row 5 multiplies by 1024, and the reverse divides by it.
		assertEquals("1024.0", convert("1", 8, 6, 5));
		assertEquals("1.0", convert("1024", 8, 5, 6));
	}

	@Test
	public void storesAndRecallsRegisters() {
		// STO row 3 keeps 15 and RCL row 3 recalls "15.0"; row 5 holds nothing, so the line stays
		// empty.
		app.tap("5", "*", "3", "=", "SHIFT", "MS").row(3);
		app.tap("AC", "SHIFT", "MR").row(3);
		assertEquals("15.0", app.input());
		app.tap("AC", "SHIFT", "MR").row(5);
		assertEquals("", app.input());
		// STO row 0 writes the M memory: the indicator shows and plain MR recalls 7.0.
		app.tap("7", "=", "SHIFT", "MS").row(0);
		assertTrue(app.shown(R.id.functionM));
		app.tap("AC", "MR");
		assertEquals("7.0", app.input());
	}

	@Test
	public void putsAnAnswerBackFromHistory() {
		// -3/20000000 is -1.5e-7, and history row 0 puts it back as -1.5*10^-7.
		app.tap("-", "3", "/", "2", "0", "0", "0", "0", "0", "0", "0", "=", "AC", "SHIFT", "=").row(0);
		assertEquals("-1.5*10^-7", app.input());
	}

	@Test
	public void switchesModes() {
		app.tap("MODE").row(2);
		assertTrue(app.shown(R.id.functionMAT));
		app.tap("MODE").row(0);
		assertFalse(app.shown(R.id.functionMAT));
	}

	@Test
	public void setsFixDigits() {
		// Row 3 sets three fixed decimals, shown as "Fix=3", so 1/4 reads 0.250.
		app.tap("FSE", "SHIFT", "FSE").row(3);
		assertEquals("Fix=3", ((TextView) app.activity.findViewById(R.id.functionSCI)).getText().toString());
		app.tap("1", "/", "4", "=");
		assertEquals("0.250", app.answer());
	}

	@Test
	public void insertsAConstant() {
		// CONST row 1 inserts 299792458.
		app.tap("CONST").row(1);
		assertEquals("299792458", app.input());
	}

	@Test
	public void opensAHelpTopic() {
		app.menu(R.id.Help).row(5);
		assertEquals("Solving Equations", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
	}
}
