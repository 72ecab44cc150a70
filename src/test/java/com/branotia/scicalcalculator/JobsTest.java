/*
 * Covers one user job per test through AppDriver, reading the shared default preferences the app
 * uses and the dialog and intent queues that Robolectric records. Several tests write preferences
 * after the activity exists to show that the app reads them when it needs them rather than only at
 * start. The helpers press alert-dialog buttons and pop started intents, so each call consumes the
 * next recorded event and fails with a NullPointerException when none is there.
 */
package com.branotia.scicalcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** One test per job of the app, driven through its keys, lists, menu and settings. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * The fixed URI that both upgrade paths open.
	 */
	static final String STORE = "market://details?id=com.example.scicalpro";

	static SharedPreferences prefs() {
		// The same store the app reads, so a value written here is seen by the running activity.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static void press(int button) {
		// Presses a button of the newest alert dialog, shown or not, then drains the looper.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		AppDriver.idle();
	}

	static String started(AppDriver app) {
		// getNextStartedActivity removes the intent from the queue, so repeated calls read
		// successive launches.
		Intent intent = shadowOf(app.activity).getNextStartedActivity();
		return intent.getAction() + " " + intent.getData();
	}

	@Test
	public void startScreen() {
		AppDriver app = new AppDriver();
		// Each key reads "label/alt", with the function grid before the keypad; the keypad alt
		// texts give the shifted meanings used in other tests, such as 4/( and 6/n!.
		assertEquals("SHIFT/ MR/RCL MS/STO M+/M- Pol/Rec CONS/CONV sin/sin⁻¹ cos/cos⁻¹ tan/tan⁻¹ log/10ˣ ln/eˣ %/x⁻¹"
				+ " DRG/ hyp/Abs x²/x³ √/³√ ˣ√y/Copy ,/Paste 7/ 8/ 9/ DEL/ AC/ 4/( 5/) 6/n! */ // 1/nPr 2/nCr 3/xy"
				+ " +/ -/ MODE/ 0/π ./DRG» FSE/Tab =/Ans", app.labels());
		assertEquals("", app.input());
		assertEquals("0", app.answer());
		// Only the DEG indicator is visible on a fresh start.
		assertTrue(app.shown(R.id.functionDEG));
		for (int id : new int[] {R.id.functionShift, R.id.functionHyp, R.id.functionM, R.id.functionMAT,
				R.id.functionVCT, R.id.functionEQN, R.id.functionRAD, R.id.functionGRAD, R.id.functionSCI})
			assertFalse(app.shown(id));
	}

	@Test
	public void keypadArithmetic() {
		// DEL removes the 3, so the line is 12+4 and the answer is 16.0.
		AppDriver app = new AppDriver().tap("1", "2", "+", "3", "DEL", "4", "=");
		assertEquals("12+4", app.input());
		assertEquals("16.0", app.answer());
		app.tap("*", "2", "=");
		// An operator right after an answer continues from Ans, so the line reads Ans*2 and gives
		// 32.0.
		assertEquals("Ans*2", app.input());
		assertEquals("32.0", app.answer());
		app.tap("AC");
		assertEquals("", app.input());
		// AC shows "0." on the answer line, while a fresh start shows "0".
		assertEquals("0.", app.answer());
	}

	@Test
	public void scientificKeysWithShift() {
		AppDriver app = new AppDriver().tap("2", "SHIFT");
		assertTrue(app.shown(R.id.functionShift));
		// SHIFT turns x² into cube, written as 2^3; the indicator is off once the shifted key has
		// been used.
		app.tap("x²", "=");
		assertFalse(app.shown(R.id.functionShift));
		assertEquals("2^3", app.input());
		assertEquals("8.0", app.answer());
		// In DEG, sin 30 is 0.5.
		app.tap("sin", "3", "0", "=");
		assertEquals("0.5", app.answer());
		app.tap("DRG");
		assertTrue(app.shown(R.id.functionRAD));
		assertFalse(app.shown(R.id.functionDEG));
		app.tap("hyp");
		assertTrue(app.shown(R.id.functionHyp));
	}

	@Test
	public void longPressOnceTheSettingIsOn() {
		// Without the setting a long press adds nothing, so the line stays "2".
		AppDriver app = new AppDriver().tap("2").longPress("SQUARE");
		assertEquals("2", app.input());
		prefs().edit().putBoolean("longClickShiftPref", true).commit();
		// Once longClickShiftPref is on, long presses give "(" and the cube, and the line ends as
		// (2^3) with the answer 8.0.
		app.tap("AC").longPress("FOUR").tap("2").longPress("SQUARE").tap("=");
		assertEquals("(2^3)", app.input());
		assertEquals("8.0", app.answer());
	}

	@Test
	public void keysAfterAnAnswerStartAfresh() {
		prefs().edit().putBoolean("longClickShiftPref", true).commit();
		// A long press after an answer starts a new line, here "(" alone.
		AppDriver app = new AppDriver().tap("2", ".", "=").longPress("FOUR");
		assertEquals("(", app.input());
		// Long-pressed LOG is 10 to the x; after the answer 2 it starts fresh, so 3 gives 1000.0,
		// not anything built on the 2.
		app.tap("AC", "2", "=").longPress("LOG");
		assertEquals("1000.0", app.tap("3", "=").answer());
	}

	@Test
	public void memoryKeys() {
		// MS stores the answer 6 and lights the M indicator.
		AppDriver app = new AppDriver().tap("6", "=", "MS");
		assertTrue(app.shown(R.id.functionM));
		// M+ adds the answer 4, so MR recalls 10.0.
		app.tap("4", "=", "M+", "MR");
		assertEquals("10.0", app.input());
		assertEquals("20.0", app.tap("*", "2", "=").answer());
		// Shifted M+ subtracts: 10-10 leaves 0 and the indicator goes off.
		app.tap("1", "0", "=", "SHIFT", "M+");
		assertFalse(app.shown(R.id.functionM));
		// STO and RCL on list row 2 store and recall 3, and 3+3 gives 6.0.
		app.tap("3", "=", "SHIFT", "MS").row(2).tap("1", "=", "SHIFT", "MR").row(2);
		assertEquals("3", app.input());
		assertEquals("6.0", app.tap("+", "3", "=").answer());
	}

	@Test
	public void modeListSwitchesModeAndLabels() {
		AppDriver app = new AppDriver().tap("MODE");
		// The MODE list has five rows; rows 0 to 4 are COMP, base, MATRIX, VECTOR and EQUATION in
		// the tests below.
		assertEquals(5, app.openList().getCount());
		app.row(1);
		assertTrue(app.labels(), app.labels().contains("*/DEC //BIN 1/nPr 2/nCr 3/xy +/OCT -/HEX"));
		assertEquals("DEC", ((TextView) app.activity.findViewById(R.id.functionFIX)).getText().toString());
		app.tap("MODE").row(2);
		assertTrue(app.shown(R.id.functionMAT));
		assertTrue(app.labels(), app.labels().contains("*/MatA //MatB 1/nPr 2/nCr 3/xy +/DET -/INV"));
		app.tap("MODE").row(3);
		assertTrue(app.labels(), app.labels().contains("*/VctA //VctB 1/nPr 2/nCr 3/xy +/DOT -/X"));
		app.tap("MODE").row(4);
		assertTrue(app.labels(), app.labels().contains("*/Var2 //Var3 1/nPr 2/nCr 3/xy +/Deg2 -/Deg3"));
		app.tap("MODE").row(0);
		assertTrue(app.labels(), app.labels().contains("*/ // 1/nPr 2/nCr 3/xy +/ -/"));
		assertFalse(app.shown(R.id.functionEQN));
	}

	@Test
	public void optionsMenu() {
		// Under Robolectric's API level the Settings item starts the fragment activity, and its
		// fragment sits under android.R.id.content.
		AppDriver app = new AppDriver().menu(R.id.menu_settings);
		Intent settings = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(SettingsFragmentActivity.class.getName(), settings.getComponent().getClassName());
		assertNotNull(Robolectric.buildActivity(SettingsFragmentActivity.class, settings).setup().get()
				.getFragmentManager().findFragmentById(android.R.id.content));
		// ClearHistory empties the history list (shifted =) but keeps memory.
		app.tap("5", "=", "MS").menu(R.id.ClearHistory).tap("SHIFT", "=");
		assertEquals(0, app.openList().getCount());
		assertTrue(app.shown(R.id.functionM));
		app.menu(R.id.ClearMemory);
		assertFalse(app.shown(R.id.functionM));
		// ClearAll clears memory, the input line and history; MR on cleared memory adds nothing.
		app.tap("5", "=", "MS").menu(R.id.ClearAll).tap("MR", "SHIFT", "=");
		assertFalse(app.shown(R.id.functionM));
		assertEquals("", app.input());
		assertEquals(0, app.openList().getCount());
		app.menu(R.id.Help);
		// Help lists eight topics, and row 0 opens one whose text begins with "• Digits".
		assertEquals(8, app.openList().getCount());
		app.row(0);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) help.findViewById(R.id.text1)).getText().toString().startsWith("• Digits"));
		app.menu(R.id.About);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.findViewById(R.id.closedialogabt).performClick();
		assertFalse(about.isShowing());
		app.menu(R.id.upgrade);
		assertEquals("android.intent.action.VIEW " + STORE, started(app));
	}

	@Test
	public void changedSettingsTakeEffect() {
		AppDriver app = new AppDriver();
		// Grouping is applied when the next answer is shown: 1234*1000 gives 1,234,000.0.
		prefs().edit().putBoolean("digitGroupingPref", true).commit();
		app.tap("1", "2", "3", "4", "*", "1", "0", "0", "0", "=");
		assertEquals("1,234,000.0", app.answer());
		// With "," as the decimal separator, groups are separated by spaces instead, and
		// screenOffPref sets FLAG_KEEP_SCREEN_ON.
		prefs().edit().putString("decimalSeperatorPref", ",").putBoolean("screenOffPref", true).commit();
		app.tap("*", "1", "=");
		assertEquals("1 234 000,0", app.answer());
		int flags = app.activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void ratePrompt() {
		// The first launch only records launch=1; no prompt shows.
		new AppDriver();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, prefs().getInt("launch", 0));
		// With the count raised to 2 the next launch prompts; the positive button just dismisses
		// it.
		prefs().edit().putInt("launch", 2).commit();
		new AppDriver();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(prompt.isShowing());
		// The next launch shows no prompt, and the launch after that prompts again.
		new AppDriver();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AppDriver app = new AppDriver();
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// The negative button is RateListener: it saves rate=true and opens this package's store
		// listing.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(prefs().getBoolean("rate", false));
		assertEquals("android.intent.action.VIEW market://details?id=com.branotia.scicalcalculator", started(app));
	}

	@Test
	public void backAndUpgradeDialogs() {
		// Shifted XROOT is Copy; it opens a dialog whose negative button opens the store page.
		AppDriver app = new AppDriver().tap("SHIFT", "XROOT");
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("android.intent.action.VIEW " + STORE, started(app));
		// Back opens a dialog: negative opens the store and keeps the activity, positive finishes
		// it.
		app.activity.onBackPressed();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("android.intent.action.VIEW " + STORE, started(app));
		assertFalse(app.activity.isFinishing());
		app.activity.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void stateKeptOnRecreate() {
		// Recreation keeps the input and answer lines, memory and the RAD unit.
		AppDriver app = new AppDriver().tap("DRG", "6", "=", "MS", "7", "*", "6", "=").recreate();
		assertEquals("7*6", app.input());
		assertEquals("42.0", app.answer());
		assertTrue(app.shown(R.id.functionM));
		assertTrue(app.shown(R.id.functionRAD));
		assertFalse(app.shown(R.id.functionDEG));
		app.tap("MR");
		assertEquals("6.0", app.input());
		// After ClearHistory and a recreate the input line is still 6.0.
		app.tap("=").menu(R.id.ClearHistory).recreate();
		assertEquals("6.0", app.input());
	}
}
