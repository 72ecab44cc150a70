/*
 * Supplies the scientific-key cells to a grid. For each position, getView sizes the cell from the
 * screen, less status bar and ad space, and picks the CalcButton from the array that layoutMode
 * selects. It sets the key's label and alt label, styles it by key and tags it so
 * ButtonClickListener and ButtonLongClickListener can read the key back. Listeners are attached as
 * cells are built, so the setters must be called before the grid requests views.
 */
package com.branotia.scicalcalculator;

import static com.branotia.scicalcalculator.CalcButton.*;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

/**
 * Grid adapter for the scientific keys. layoutMode "keypad" shows keypadKeys and any other value
 * shows baseKeys; both arrays hold 18 keys.
 */
public class ScientificButtonAdapter extends BaseAdapter {
	private Context context;
	String layoutMode;
	/**
	 * Pixels of ad space subtracted from the usable height on each getView call.
	 */
	int adHeight;
	boolean showNotificationBar;
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;
	/**
	 * Array order is grid order; position indexes it directly.
	 */
	private CalcButton[] keypadKeys = {SHIFT, MR, MS, M_PLUS, POL, CONST, SIN,
			COS, TAN, LOG, LN, PERCENT, DRG, HYP, SQUARE, ROOT, XROOT, COMMA };

	/**
	 * Position 0 (SHIFT) and positions 12 to 17 hold the same keys in both arrays, so switching
	 * arrays only changes positions 1 to 11.
	 */
	private CalcButton[] baseKeys = {SHIFT, AND, OR, NOT, XOR, XNOR, A, B, C, D, E, F, DRG, HYP, SQUARE, ROOT, XROOT, COMMA};

	public ScientificButtonAdapter(Context context, boolean showNotificationBar, String layoutMode, int adHeight) {
		this.context = context;
		this.layoutMode = layoutMode;
		this.adHeight = adHeight;
		this.showNotificationBar = showNotificationBar;
	}
	public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
	}

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
       this.longClickListener = longClickListener;
    }

	@Override
	public int getCount() {
		// layoutMode is compared by reference, so only the interned literal "keypad" selects
		// keypadKeys. An equal string built at runtime falls through to baseKeys.
		return layoutMode == "keypad" ? keypadKeys.length : baseKeys.length;
	}

	@Override
	public Object getItem(int position) {
		// Uses the same comparison as getCount, so the array indexed always matches the reported
		// count.
		return layoutMode == "keypad" ? keypadKeys[position] : baseKeys[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0; ids do not identify keys.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on each call; convertView is not reused.
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Point size = new Point();
		int width, verSize;
		// space reserved for the status bar (25dp)
		int statusBarHeight = (int) Math.ceil( 25 * context.getResources().getDisplayMetrics().density);
		// Display.getSize exists from API 13; older releases use the deprecated getWidth and
		// getHeight instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			wm.getDefaultDisplay().getSize(size);
			width = size.x;
			// When showNotificationBar is true, statusBarHeight is taken off the height before adHeight is
			// subtracted.
			verSize = showNotificationBar ? size.y - statusBarHeight : size.y;
		}
		else {
			Display display = wm.getDefaultDisplay();
			width = display.getWidth();
			verSize = showNotificationBar ? display.getHeight() - statusBarHeight : display.getHeight();
		}
		// Example, portrait: height 1920 at density 3 gives statusBarHeight 75. With showNotificationBar and
		// adHeight 200, verSize = 1645 and itemHeight = (int)(0.11 * 1645) = 180.
		verSize -= adHeight;
		int  itemWidth;
		int itemHeight;
		// Portrait cells take 15% of the width and 11% of the usable height; landscape cells take
		// 10% and 16%.
		if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
			itemWidth = (int) (0.15 * width);
			itemHeight = (int) (0.11 * verSize);
		}
		else {
			// Example, landscape: 1920 by 1080 at density 2 with the bar shown and adHeight 75
			// gives verSize 955, itemWidth 192 and itemHeight = (int)(0.16 * 955) = 152.
			itemWidth = (int) (0.1 * width);
			itemHeight = (int) (0.16 * verSize);
		}
		View gridView = inflater.inflate(R.layout.grid_item, null);
		TextView textView = (TextView) gridView.findViewById(R.id.grid_item_text);
		Button buttonView = (Button) gridView.findViewById(R.id.grid_item_button);
		// In the keypad branch, only SHIFT, CONST and DRG get a narrowed text scale.
		if (layoutMode == "keypad") {
			textView.setText(keypadKeys[position].getAltLabel());
			CalcButton key = keypadKeys[position];
			buttonView.setText(keypadKeys[position].getLabel());
			// SHIFT alone gets the yellow background and ButtonsShift style, scaled to 0.60.
			if (key == SHIFT ) {
				buttonView.setBackgroundResource(R.drawable.buttonyellow);
				buttonView.setTextAppearance(this.context, R.style.ButtonsShift);
				buttonView.setTextScaleX(0.60F);
			}
			else if (key == CONST || key == DRG) {
				buttonView.setBackgroundResource(R.drawable.button);
				buttonView.setTextAppearance(this.context, R.style.ButtonsSmall);
				buttonView.setTextScaleX(0.70F);
			}
			else {
				buttonView.setBackgroundResource(R.drawable.button);
				buttonView.setTextAppearance(this.context, R.style.ButtonsSmall);
			}
			// The CalcButton tag is what the scientific-key listeners cast getTag() back to.
			buttonView.setTag(key);
		}
		else {
			textView.setText(baseKeys[position].getAltLabel());
			CalcButton key = baseKeys[position];
			buttonView.setText(baseKeys[position].getLabel());
			if (key == SHIFT ) {
				buttonView.setBackgroundResource(R.drawable.buttonyellow);
				buttonView.setTextAppearance(this.context, R.style.ButtonsShift);
				buttonView.setTextScaleX(0.60F);
			}
			else if (key == CONST || key == DRG) {
				buttonView.setBackgroundResource(R.drawable.button);
				buttonView.setTextAppearance(this.context, R.style.ButtonsSmall);
				buttonView.setTextScaleX(0.70F);
			}
			else if (key == AND || key == OR || key == NOT || key == XOR || key == XNOR) {
				// The five logic keys get the small style squeezed to 0.70.
				buttonView.setBackgroundResource(R.drawable.button);
				buttonView.setTextAppearance(this.context, R.style.ButtonsSmall);
				buttonView.setTextScaleX(0.70F);
			}
			else {
				buttonView.setBackgroundResource(R.drawable.button);
				buttonView.setTextAppearance(this.context, R.style.ButtonsSmall);
			}
			buttonView.setTag(key);
		}
		// Every cell shares the same two listener objects.
		buttonView.setOnClickListener(clickListener);
		buttonView.setOnLongClickListener(longClickListener);
		// Fixes the cell to itemWidth by itemHeight pixels.
		gridView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
		return gridView;
	}

}
