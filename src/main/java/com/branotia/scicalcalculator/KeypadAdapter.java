/*
 * Supplies the 20 keypad cells to a grid. Each getView call sizes the cell from the screen, less
 * status bar and ad space, then sets the key's label and an alternate label chosen by layoutMode.
 * It styles the cell by key and tags it with its KeyType for KeyClickListener and
 * KeyLongClickListener. The listeners set through the two setters are attached as each cell is
 * built, so they must be set before the grid asks for views.
 */
package com.branotia.scicalcalculator;

import static com.branotia.scicalcalculator.KeyType.*;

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

public class KeypadAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Array order is the grid order; getItem and getView index it directly by position.
	 */
	private KeyType[] keys = {
			SEVEN, EIGHT, NINE, DEL, AC, 
			FOUR, FIVE, SIX, MULTIPLY, DIV, 
			ONE, TWO, THREE, PLUS, MINUS,
			MODE, ZERO, DECIMAL, FSE, EQUAL
	};
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;
	/**
	 * Chooses the alternate labels of MULTIPLY, DIV, PLUS and MINUS in getView.
	 */
	String layoutMode;
	/**
	 * Pixels of ad space taken off the usable height on each getView call.
	 */
	int adHeight;
	boolean showNotificationBar;

	public KeypadAdapter(Context context, boolean showNotificationBar, String layoutMode, int adHeight) {
		this.context = context;
		this.showNotificationBar = showNotificationBar;
		this.layoutMode = layoutMode;
		this.adHeight = adHeight;
	}
	public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
	}

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
       this.longClickListener = longClickListener;
    }

	@Override
	public int getCount() {
		return keys.length;
	}

	@Override
	public Object getItem(int position) {
		return keys[position];
	}

	@SuppressWarnings("deprecation")
	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids do not tell keys apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh cell; convertView is not reused.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// space reserved for the status bar (25dp)
		int statusBarHeight = (int) Math.ceil( 25 * context.getResources().getDisplayMetrics().density);
		Point size = new Point();
		int width, verSize;
		// Display.getSize exists from API 13; older releases fall back to the deprecated getWidth
		// and getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			wm.getDefaultDisplay().getSize(size);
			width = size.x;
			verSize = showNotificationBar ? size.y - statusBarHeight : size.y;
		}
		else {
			Display display = wm.getDefaultDisplay();
			width = display.getWidth();
			verSize = showNotificationBar ? display.getHeight() - statusBarHeight : display.getHeight();
		}
		// Example: height 1920, the status bar hidden and adHeight 300 give verSize 1620. In portrait,
		// itemHeight = (int)(0.125 * 1620) = 202.
		verSize -= adHeight;
		int  itemWidth;
		int itemHeight;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
			itemWidth = (int) (0.18333333333333332 * width);
			itemHeight = (int) (0.125 * verSize);
		}
		else {
			// Example, landscape: 1920 by 1080 at density 2 gives statusBarHeight 50; with the bar
			// shown and adHeight 75, verSize = 955, itemWidth = (int)(0.12 * 1920) = 230 and
			// itemHeight = (int)(0.184 * 955) = 175.
			itemWidth = (int) (0.12 * width);
			itemHeight = (int) (0.184 * verSize);
		}

		// Inflated with no parent; the layout params set at the end give the cell its size.
		View gridView = inflater.inflate(R.layout.grid_item, null);
		TextView textView = (TextView) gridView.findViewById(R.id.grid_item_text);
		Button buttonView = (Button) gridView.findViewById(R.id.grid_item_button);
		KeyType key = keys[position];
		if (this.layoutMode == "keypadbase") {
			// setAltLabel writes into the shared enum constant, so base-mode names stay on these
			// keys until another mode overwrites them; other keys keep their own alt label.
			if (key == MULTIPLY) keys[position].setAltLabel("DEC");
			else if (key == DIV) keys[position].setAltLabel("BIN");
			else if (key == PLUS) keys[position].setAltLabel("OCT");
			else if (key == MINUS) keys[position].setAltLabel("HEX");
			textView.setText(keys[position].getAltLabel());
		}
		else if (this.layoutMode == "keypadmat") {
			if (key == MULTIPLY) keys[position].setAltLabel("MatA");
			else if (key == DIV) keys[position].setAltLabel("MatB");
			else if (key == PLUS) keys[position].setAltLabel("DET");
			else if (key == MINUS) keys[position].setAltLabel("INV");
			textView.setText(keys[position].getAltLabel());
		}
		else if (this.layoutMode == "keypadvct") {
			if (key == MULTIPLY) keys[position].setAltLabel("VctA");
			else if (key == DIV) keys[position].setAltLabel("VctB");
			else if (key == PLUS) keys[position].setAltLabel("DOT");
			else if (key == MINUS) keys[position].setAltLabel("X");
			textView.setText(keys[position].getAltLabel());
		}
		else if (this.layoutMode == "keypadeqn") {
			if (key == MULTIPLY) keys[position].setAltLabel("Var2");
			else if (key == DIV) keys[position].setAltLabel("Var3");
			else if (key == PLUS) keys[position].setAltLabel("Deg2");
			else if (key == MINUS) keys[position].setAltLabel("Deg3");
			textView.setText(keys[position].getAltLabel());
		}
		else {
			// Blanking the four operator alt labels undoes any label a mode set earlier, since the
			// enum keeps the last value written.
			if (key == MULTIPLY) keys[position].setAltLabel("");
			else if (key == DIV) keys[position].setAltLabel("");
			else if (key == PLUS) keys[position].setAltLabel("");
			else if (key == MINUS) keys[position].setAltLabel("");
			textView.setText(keys[position].getAltLabel());
		}
		// The main label never depends on layoutMode.
		buttonView.setText(keys[position].getLabel());
		// MODE gets the blue background and the narrowest text scale, 0.62.
		if (key == MODE) {
			buttonView.setBackgroundResource(R.drawable.buttonblue);
			buttonView.setTextAppearance(context, R.style.ButtonsFunction);
			buttonView.setTextScaleX(0.62F);
		}
		else if (key == DEL || key == AC) {
			// DEL and AC share the red background, with their text squeezed to 0.82.
			buttonView.setTextScaleX(0.82F);
			buttonView.setBackgroundResource(R.drawable.buttonred);
			buttonView.setTextAppearance(context, R.style.ButtonsLarge);
		}
		else if (key == FSE ) {
			buttonView.setBackgroundResource(R.drawable.button);
			buttonView.setTextAppearance(context, R.style.ButtonsLarge);
			buttonView.setTextScaleX(0.82F);
		}
		else {
			buttonView.setBackgroundResource(R.drawable.button);
			buttonView.setTextAppearance(context, R.style.ButtonsLarge);
		}
		// The tag carries the KeyType that the key listeners cast back from getTag().
		buttonView.setTag(key);
		buttonView.setOnClickListener(clickListener);
		buttonView.setOnLongClickListener(longClickListener);
		// AbsListView.LayoutParams fixes the cell to itemWidth by itemHeight pixels.
		gridView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
		return gridView;
	}

}
