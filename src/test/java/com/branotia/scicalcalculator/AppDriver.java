/*
 * Test helper that builds MainActivity through its full lifecycle and acts only through the real
 * views. Keys are found by scanning both grid adapters and clicking the Button inside the matching
 * cell. List rows are clicked through the open dialog's ListView, and menu items through the
 * Robolectric shadow. Every action ends by draining the main looper so posted work and dialogs
 * settle before the next read. Methods return the driver so calls chain; activity is reassigned by
 * recreate, so read it afresh after that.
 */
package com.branotia.scicalcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives MainActivity as a user does: it taps the keys that the grids show, the rows of the list
 * dialog that is open and the options-menu items, and reads the input and answer lines.
 */
public class AppDriver {
	/**
	 * Kept so recreate can run the save-and-restore cycle on the same controller.
	 */
	public final ActivityController<MainActivity> controller;
	public MainActivity activity;

	public AppDriver() {
		this(Robolectric.buildActivity(MainActivity.class));
	}

	private AppDriver(ActivityController<MainActivity> controller) {
		this.controller = controller;
		// setup() takes the activity through create, start, resume and visible, so the grids exist
		// and are laid out before the first tap.
		this.activity = controller.setup().get();
	}

	/** Taps each key in turn; a key is named by its shown label or by its constant's name. */
	public AppDriver tap(String... keys) {
		for (String key : keys) {
			find(key).performClick();
			// Draining after each key keeps a sequence such as SHIFT then a key in step with any
			// work the first click posted.
			idle();
		}
		return this;
	}

	/** Presses a key long, which applies its shifted function. */
	public AppDriver longPress(String key) {
		find(key).performLongClick();
		idle();
		return this;
	}

	/** Taps the given row of the list dialog that is showing. */
	public AppDriver row(int position) {
		// When no dialog is showing, openList returns null and this throws a NullPointerException.
		ListView list = openList();
		ListAdapter adapter = list.getAdapter();
		// A fresh row view comes from the adapter; performItemClick then sends that position and
		// its id to the list's item-click listener.
		View view = adapter.getView(position, null, list);
		list.performItemClick(view, position, adapter.getItemId(position));
		idle();
		return this;
	}

	/** Taps the options-menu item with the given id. */
	public AppDriver menu(int itemId) {
		shadowOf(activity).clickMenuItem(itemId);
		idle();
		return this;
	}

	/** The list of the dialog that is showing, or null when none is. */
	public ListView openList() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) return null;
		View list = dialog.findViewById(R.id.dialoglist);
		// List dialogs use one of two list ids, so both are tried.
		if (list == null) list = dialog.findViewById(R.id.dialoglist2);
		return (ListView) list;
	}

	public String input() {
		return ((TextView) activity.findViewById(R.id.txtInput)).getText().toString();
	}

	public String answer() {
		return ((TextView) activity.findViewById(R.id.txtAnswer)).getText().toString();
	}

	public boolean shown(int viewId) {
		return activity.findViewById(viewId).getVisibility() == View.VISIBLE;
	}

	/** Recreates the activity as a rotation does, through the saved state. */
	public AppDriver recreate() {
		controller.recreate();
		// After recreate the controller holds a new instance; keeping the old one would read views
		// of the destroyed activity.
		activity = controller.get();
		idle();
		return this;
	}

	/** The shown label of every key of both grids, in grid order. */
	public String labels() {
		StringBuilder out = new StringBuilder();
		// Function grid first, then keypad, so the string reads in screen order, for example
		// "SHIFT/ MR/RCL ... =/Ans".
		for (int grid : new int[] {R.id.functionbuttons, R.id.keypadbuttons}) {
			GridView view = activity.findViewById(grid);
			for (int i = 0; i < view.getAdapter().getCount(); i++) {
				View cell = cell(view, i);
				out.append(((Button) cell.findViewById(R.id.grid_item_button)).getText()).append('/')
						.append(((TextView) cell.findViewById(R.id.grid_item_text)).getText()).append(' ');
			}
		}
		return out.toString().trim();
	}

	private Button find(String key) {
		// The keypad is searched before the function grid, so a text shown in both resolves to the
		// keypad key.
		for (int grid : new int[] {R.id.keypadbuttons, R.id.functionbuttons}) {
			GridView view = activity.findViewById(grid);
			for (int i = 0; i < view.getAdapter().getCount(); i++) {
				Object item = view.getAdapter().getItem(i);
				Button button = (Button) cell(view, i).findViewById(R.id.grid_item_button);
				// The key matches either the enum constant name, such as SQUARE or FOUR, or the
				// shown text, such as x²; the cast requires both adapters to hold enum items.
				if (((Enum<?>) item).name().equals(key) || button.getText().toString().equals(key)) return button;
			}
		}
		// Fails the test at once instead of silently tapping nothing.
		throw new AssertionError("no key " + key);
	}

	/** The cell that the grid shows at a position, laid out as on the screen. */
	private static View cell(GridView grid, int position) {
		int first = grid.getFirstVisiblePosition();
		// A cell already laid out on screen is used as is; a scrolled-out position falls back to a
		// detached view from the adapter.
		if (position >= first && position - first < grid.getChildCount()) {
			return grid.getChildAt(position - first);
		}
		return grid.getAdapter().getView(position, null, grid);
	}

	public static void idle() {
		// Runs everything currently queued on the main looper, including dialog shows and posted
		// clicks.
		ShadowLooper.idleMainLooper();
	}
}
