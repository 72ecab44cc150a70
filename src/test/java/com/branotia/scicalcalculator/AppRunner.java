/*
 * Turns a whitespace-separated script into driver calls, checking each tap against the prefixes in
 * a fixed order and treating anything unmatched as a key. After the script it prints the two
 * display lines and the rows of any open list, then renders the decor view into a PNG.
 */
package com.branotia.scicalcalculator;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app: launches MainActivity under Robolectric through its real lifecycle, applies the
 * taps given in the system property "taps", prints the input and answer lines and saves a
 * screenshot to target/screenshot.png. Not part of the test run; start it with
 * {@code mvn -B -q test -Dtest=AppRunner -Dtaps="7 * 6 ="}.
 * <p>
 * A tap is a key by its shown label or constant name (SHIFT, SIN, EQUAL...), "row:N" for row N of
 * the open list, "menu:NAME" for the options-menu item R.id.NAME, "longpress:KEY", "back" for the
 * device's Back button, "button:TEXT" for a button of the open alert dialog and "set:KEY=VALUE" for
 * a setting (true/false or text).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
	@Test
	public void run() throws Exception {
		AppDriver app = new AppDriver();
		String taps = System.getProperty("taps", "").trim();
		// An empty property yields no taps; split on "" would give one empty tap, which find would
		// reject.
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			// With no colon, indexOf gives -1 and arg is the whole tap, so "7" stays "7" while
			// "row:3" gives "3".
			String arg = tap.substring(tap.indexOf(':') + 1);
			// A menu name is resolved by reflection on R.id, so an unknown name throws
			// NoSuchFieldException; "back" is matched exactly, so only that word presses Back.
			if (tap.startsWith("row:")) app.row(Integer.parseInt(arg));
			else if (tap.startsWith("menu:")) app.menu(R.id.class.getField(arg).getInt(null));
			else if (tap.startsWith("longpress:")) app.longPress(arg);
			else if (tap.equals("back")) app.activity.onBackPressed();
			else if (tap.startsWith("button:")) button(arg).performClick();
			else if (tap.startsWith("set:")) set(arg.split("=", 2));
			else app.tap(tap);
			// A second drain settles work that Back, a dialog button or a setting posted, since
			// those paths skip the driver's own drain.
			AppDriver.idle();
		}
		System.out.println("input: " + app.input());
		System.out.println("answer: " + app.answer());
		ListView list = app.openList();
		// The null check sits in the loop condition, so no rows print when no list dialog is open.
		for (int i = 0; list != null && i < list.getCount(); i++) {
			System.out.println("row:" + i + " " + list.getItemAtPosition(i));
		}
		View decor = app.activity.getWindow().getDecorView();
		// The bitmap takes the decor's measured size, which exists because setup made the activity
		// visible and laid it out.
		Bitmap bitmap = Bitmap.createBitmap(decor.getMeasuredWidth(), decor.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory; FileOutputStream fails if the target
		// directory does not exist.
		File file = new File("target/screenshot.png").getAbsoluteFile();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file);
	}

	/**
	 * Checks positive, negative and neutral in that order and returns the first button whose text
	 * matches; a missing or hidden dialog gives the same AssertionError as no match.
	 */
	private static Button button(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
			Button button = dialog == null || !dialog.isShowing() ? null : dialog.getButton(which);
			if (button != null && button.getText().toString().equals(text)) return button;
		}
		throw new AssertionError("no dialog button " + text);
	}

	/**
	 * Only the exact texts "true" and "false" become booleans, so "set:x=1" stores the string "1";
	 * a tap without "=" leaves no pref[1] and throws.
	 */
	private static void set(String[] pref) {
		android.content.SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit();
		if (pref[1].equals("true") || pref[1].equals("false")) editor.putBoolean(pref[0], Boolean.parseBoolean(pref[1]));
		else editor.putString(pref[0], pref[1]);
		// commit writes synchronously, so the next tap already sees the value.
		editor.commit();
	}
}
