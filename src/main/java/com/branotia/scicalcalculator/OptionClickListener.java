/*
 * Reacts to a tap on a row of the calculator's list dialogs by reading and changing state on the
 * owning MainActivity and on the TextViews it was handed. onItemClick compares dialogType with
 * fixed names to pick a branch, and the row position then picks a digit count, a mode, a memory
 * register, a history item, a constant, a help page or a unit. Unit conversion runs over three
 * dialogs in a fixed order: "convert" opens "fromConvertN", which stores fromUnit and baseValue on
 * the activity and opens "toConvertN". That last step reads baseValue back, appends the unit pair
 * to the input and passes the result to displayAnswer, so a toConvert step relies on the
 * fromConvert step that came before it.
 */
package com.branotia.scicalcalculator;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One listener class serves every list dialog of the calculator. dialogType names which list was
 * tapped, and position is the tapped row. inputEmpty decides whether a chosen value overwrites the
 * input text or is appended. In the unit conversions, inputEmpty also decides whether the current
 * value or a single unit is converted. historyItems is read only for the "history" dialog.
 */
class OptionClickListener implements AdapterView.OnItemClickListener {
    /**
     * The list dialog whose row was tapped. The fix, sci, eng, mode, rcl, sto, history and convert
     * branches, every conversion step and each listed constant call dismiss on it; the help branch
     * does not. In the conversion chain it is dismissed before showListDialog opens the next list.
     */
    private final Dialog dialog;
    /**
     * Names which list this listener serves. It is compared with equals against fixed strings such
     * as "mode", "rcl", "fromConvert3" or "toConvert3". A name that matches none of them makes a
     * tap do nothing apart from the view lookup at the top of onItemClick.
     */
    private final String dialogType;
    /**
     * display and input are written by several branches. The four indicators are changed only by
     * the mode branch, which toggles them between VISIBLE and INVISIBLE and sets baseIndicator's
     * text to DEC for position 1; no other branch touches them.
     */
    private final TextView display, input, baseIndicator, matrixIndicator, vectorIndicator, eqnIndicator;
    /**
     * Shared state lives on the activity: the mode flags, the digit counts, memories, memory,
     * tokens, historyStack, the unit arrays and the conversion fields fromUnit, toUnit, baseValue
     * and convertedValue. This listener reads and writes those fields directly. It calls methods
     * only for refreshScientificGrid, refreshKeypadGrid, showListDialog, displayAnswer, showHelp
     * and isNumeric.
     */
    final MainActivity activity;
    /**
     * Texts of the history rows, indexed by the tapped position. Only the history branch reads
     * this array, so for any other dialogType its value has no effect, null included.
     */
    private final String[] historyItems;
    /**
     * Copied once when the listener is built, so it reflects the input at the moment the dialog
     * was created, not at the moment of the tap. When true, inserted text replaces the input. In
     * the fromConvert branches it also makes baseValue one unit of the chosen kind instead of the
     * parsed current value.
     */
    private final boolean inputEmpty;

    /**
     * Only stores its arguments. The fields hold references to the TextViews passed in, so every
     * setText, append and setVisibility made later through them changes those same widgets.
     */
    OptionClickListener(MainActivity activity, String dialogType, Dialog dialog, TextView display, TextView input,
                        TextView baseIndicator, TextView matrixIndicator, TextView vectorIndicator, TextView eqnIndicator,
                        boolean inputEmpty, String[] historyItems) {

        this.activity = activity;
        this.dialogType = dialogType;
        this.dialog = dialog;
        this.display = display;
        this.input = input;
        this.baseIndicator = baseIndicator;
        this.matrixIndicator = matrixIndicator;
        this.vectorIndicator = vectorIndicator;
        this.eqnIndicator = eqnIndicator;
        this.inputEmpty = inputEmpty;
        this.historyItems = historyItems;
    }

    /**
     * Runs one branch per tap and reads only position; view and id are ignored. fix, sci, eng and
     * mode return early. The rest form an else-if chain from rcl through toConvert11, followed by
     * a separate check for convert and a cons check with help chained after it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // memRegID is assigned only in the rcl and sto branches.
        final int memRegID;
        // Looked up on every tap, but only the fix, sci and eng branches write to it.
        TextView functionText = activity.findViewById(R.id.functionSCI);

        // Fix uses the position unchanged as the digit count, so the first row means 0 digits.
        // Worked example: a tap on row 3 stores fixDigits 3 and shows the label "Fix=3". The
        // return skips every later comparison.
        if(dialogType.equals("fix")) {
            activity.fixDigits = position;
            String displayText = "Fix=" + activity.fixDigits;

            functionText.setText(displayText);
            dialog.dismiss();
            return;
        }

        // Sci and Eng shift the position by one, so their first row means 1 digit. Worked example:
        // a tap on row 4 stores sciDigits 5 and shows "Sci=5".
        if(dialogType.equals("sci")) {
            activity.sciDigits = position + 1;
            String displayText = "Sci=" + activity.sciDigits;

            // Fix, Sci and Eng all write their label into the same functionSCI view, so only the
            // most recent of the three choices stays on screen.
            functionText.setText(displayText);
            dialog.dismiss();
            return;
        }

        // Same offset as the Sci branch: row 0 gives engDigits 1 and the label "Eng=1", row 2
        // gives 3.
        if(dialogType.equals("eng")) {
            activity.engDigits = position + 1;
            String displayText = "Eng=" + activity.engDigits;

            functionText.setText(displayText);
            dialog.dismiss();
            return;
        }

        // Every case leaves exactly one of compMode, baseMode, matrixMode, vectorMode and
        // eqnActive true. Positions 0 to 2 reset the display to "0.", and 1 and 2 also clear the
        // input. Positions 3 and 4 leave both the input and the display as they were.
        if(dialogType.equals("mode")) {
            // A position outside 0 to 4 matches no case, so no flag changes. The dialog is still
            // dismissed, both grids are still refreshed and the indicators are recomputed from the
            // flags as they already stood.
            switch(position) {
                case 0:
                    // Every case clears answerPending. Until something else sets it again, a store
                    // to register 0 shows the "Memory value not updated" toast instead of saving a
                    // value.
                    activity.answerPending = false;
                    activity.compMode = true;
                    activity.baseMode = false;

                    activity.matrixMode = false;
                    activity.vectorMode = false;
                    activity.eqnActive = false;

                    // Computation mode clears all four base flags and also var2Active, var3Active,
                    // deg2Active and cubicMode, so none of those survive a return to position 0.
                    activity.decActive = false;
                    activity.hexMode = false;
                    activity.binActive = false;
                    activity.var2Active = false;
                    activity.var3Active = false;
                    activity.deg2Active = false;
                    activity.cubicMode = false;
                    activity.octActive = false;

                    activity.matrixMode = false;
                    activity.eqnActive = false;
                    activity.vectorMode = false;

                    display.setText("0.");
                    break;
                case 1:
                    activity.answerPending = false;
                    activity.baseMode = true;
                    activity.compMode = false;

                    activity.matrixMode = false;
                    activity.var2Active = false;
                    activity.var3Active = false;
                    activity.deg2Active = false;
                    activity.cubicMode = false;
                    activity.vectorMode = false;
                    activity.eqnActive = false;
                    activity.hexMode = false;
                    activity.binActive = false;
                    activity.octActive = false;

                    // decActive is the only base flag this branch ever sets to true. That is what
                    // makes the DEC indicator visible below.
                    activity.decActive = true;

                    // Clearing the input before DEC is shown means no expression typed in another
                    // mode is carried into base mode.
                    input.setText("");
                    baseIndicator.setText("DEC");
                    display.setText("0.");
                    break;
                case 2:
                    activity.answerPending = false;
                    activity.matrixMode = true;
                    activity.vectorMode = false;
                    activity.eqnActive = false;

                    activity.binActive = false;
                    activity.var2Active = false;
                    activity.var3Active = false;
                    activity.deg2Active = false;
                    activity.cubicMode = false;
                    activity.octActive = false;
                    activity.decActive = false;
                    activity.hexMode = false;
                    activity.compMode = false;
                    activity.baseMode = false;

                    input.setText("");
                    display.setText("0.");
                    break;
                case 3:
                    // Cases 3 and 4 differ only in which of vectorMode and eqnActive ends up true.
                    // Both clear the four base flags, the same four var, deg and cubic flags,
                    // matrixMode, compMode and baseMode.
                    activity.answerPending = false;
                    activity.binActive = false;
                    activity.octActive = false;
                    activity.decActive = false;
                    activity.var2Active = false;
                    activity.var3Active = false;
                    activity.deg2Active = false;
                    activity.cubicMode = false;
                    activity.hexMode = false;

                    activity.matrixMode = false;
                    activity.eqnActive = false;
                    activity.vectorMode = true;

                    activity.compMode = false;
                    activity.baseMode = false;
                    break;
                case 4:
                    activity.answerPending = false;
                    activity.binActive = false;
                    activity.octActive = false;
                    activity.decActive = false;
                    activity.hexMode = false;

                    activity.matrixMode = false;
                    activity.var2Active = false;
                    activity.var3Active = false;
                    activity.deg2Active = false;
                    activity.cubicMode = false;

                    // Equation mode starts with var2Active, var3Active, deg2Active and cubicMode
                    // all cleared by the lines just above, so none of those four carry over from
                    // an earlier session in this mode.
                    activity.eqnActive = true;
                    activity.vectorMode = false;

                    activity.compMode = false;
                    activity.baseMode = false;
                    break;
            }

            dialog.dismiss();

            // Called once the flags above are final. showNotificationBar is passed as it stands, since
            // nothing in this branch assigns it.
            activity.refreshScientificGrid(activity.showNotificationBar);
            activity.refreshKeypadGrid(activity.showNotificationBar);

            // Cases 0, 2, 3 and 4 clear all four base flags, and case 1 sets decActive. So after
            // this branch DEC is visible only for position 1.
            if(activity.octActive || activity.binActive || activity.hexMode || activity.decActive) baseIndicator.setVisibility(View.VISIBLE);
            else baseIndicator.setVisibility(View.INVISIBLE);

            // M, O and N follow matrixMode, vectorMode and eqnActive. The switch sets at most one
            // of these, so at most one of the three indicators is visible afterwards.
            if(activity.matrixMode) matrixIndicator.setVisibility(View.VISIBLE);
            else matrixIndicator.setVisibility(View.INVISIBLE);

            if(activity.vectorMode) vectorIndicator.setVisibility(View.VISIBLE);
            else vectorIndicator.setVisibility(View.INVISIBLE);

            if(activity.eqnActive) eqnIndicator.setVisibility(View.VISIBLE);
            else eqnIndicator.setVisibility(View.INVISIBLE);

            // Ending the tap here means none of the later string comparisons run for a mode tap.
            return;
        }

        // position indexes memories directly, so the row order of the recall list must
        // match the register numbers. When the register holds "0", nothing is inserted and the dialog
        // only closes.
        if(dialogType.equals("rcl")) {
            memRegID = position;

            // equals compares the stored text, so only the exact string "0" counts as empty. A
            // register holding "0.0", which is what register 0 holds after storing a zero result
            // through Double.toString, is recalled and inserted.
            if(!activity.memories[memRegID].equals("0")) {
                // answerPending is cleared only when text is inserted, so a recall from an empty
                // register leaves it as it was.
                activity.answerPending = false;
                // With inputEmpty set, the register text overwrites the input. Otherwise it is
                // appended at the end of what is already typed.
                if(inputEmpty) input.setText(activity.memories[memRegID]);
                else input.append(activity.memories[memRegID]);
                dialog.dismiss();
            } else dialog.dismiss();
        }

        else if(dialogType.equals("sto")) {
            // The M indicator is looked up on every store, but only the register 0 path below
            // changes its visibility. Storing into any other register leaves it as it was.
            TextView memoryView = activity.findViewById(R.id.functionM);
            memRegID = position;

            // Register 0 stores the result as a parsed double. It is kept both in memory and
            // as Double.toString text, so "2.50" is stored as "2.5". The top of historyStack must
            // therefore parse as a double. The M indicator is visible only while the stored value
            // is nonzero.
            if(memRegID == 0 && activity.answerPending) {
                activity.memory = Double.parseDouble(activity.historyStack.peek());
                activity.memories[0] = Double.toString(activity.memory);

                // memory != 0 is a double comparison. Both 0.0 and -0.0 compare equal to 0, so
                // either hides the indicator, while any other value, however small, shows it.
                if(activity.memory != 0) memoryView.setVisibility(View.VISIBLE);
                else memoryView.setVisibility(View.INVISIBLE);
                dialog.dismiss();
            }
            
            else if(memRegID == 0) {
                // Register 0 without a pending answer only closes the dialog and shows a short
                // toast; memory and memories[0] keep their old values.
                dialog.dismiss();
                Toast.makeText(activity.getBaseContext(), "Memory value not updated", Toast.LENGTH_SHORT).show();
            }
            
            else if(activity.answerPending) {
                // Registers other than 0 store the text exactly as historyStack.peek returns it,
                // with no parsing, so "2.50" stays "2.50" here, unlike register 0. memory and the
                // M indicator are not touched on this path.
                activity.memories[memRegID] = activity.historyStack.peek();
                dialog.dismiss();
            }
            
            else dialog.dismiss();
        }

        else if(dialogType.equals("history")) {
            // Stored items that contain "E-" are rewritten into the "*10^" form the constants also
            // use. Worked example: "1.5E-7" becomes "1.5" + "*10^" + "-7" = "1.5*10^-7". The split
            // is made at the "E-" of the exponent, so a leading minus sign stays with the
            // mantissa. All other items are inserted exactly as stored.
            if(!historyItems[position].contains("E-")) {
                // Items without "E-" go in verbatim, and that includes positive exponents:
                // contains("E-") is false for "1.5E7", so it is inserted as "1.5E7".
                if(inputEmpty) input.setText(historyItems[position]);
                else input.append(historyItems[position]);
            }
            
            else {
                // The first subSequence keeps everything before indexOf("E"). The second starts
                // one past indexOf("E-"), which is on the exponent's minus sign. For "-2.0E-5"
                // these indices are 4 and 5, giving "-2.0" and "-5".
                if(inputEmpty)
                    input.setText(historyItems[position].subSequence(0, historyItems[position].indexOf("E")) +
                            "*10^" + historyItems[position].subSequence(historyItems[position].indexOf("E-") + 1, historyItems[position].length()));

                else input.append(historyItems[position].subSequence(0, historyItems[position].indexOf("E")) +
                        "*10^" + historyItems[position].subSequence(historyItems[position].indexOf("E-") + 1, historyItems[position].length()));
            }
            // The dialog closes on both paths. Unlike the rcl branch, this branch leaves
            // answerPending unchanged.
            dialog.dismiss();
        }

        else if(dialogType.equals("fromConvert0")) { /* Length */
            // Length is held in mm, the unit whose factor is 1. baseValue is the input divided by
            // the factor the matching toConvert0 case multiplies by. Worked example: 3 ft gives 3
            // / 0.00328084, about 914.4, and picking m next multiplies by 0.001 for about 0.9144.
            switch(position) {
                case 0:
                    activity.fromUnit = "mm";

                    // The top of tokens is used only when inputEmpty is false and isNumeric
                    // accepts it. Otherwise baseValue becomes one unit of the chosen kind, so the
                    // result shows the conversion factor for a single unit. Either way the next
                    // dialog lists the target units of the same category.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "cm";

                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.1;
                    else activity.baseValue = 10;
                    break;
                case 2:
                    activity.fromUnit = "m";

                    // With no usable value the default is one unit written in mm: 1 / 0.001 =
                    // 1000. Picking m then mm therefore shows 1000.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001;
                    else activity.baseValue = 1000;
                    break;
                case 3:
                    activity.fromUnit = "km";

                    // Math.pow(10, -6) is 10^-6, so 1 km becomes 1 / 10^-6 = 1,000,000 mm. The
                    // else branch computes the same quotient rather than writing the literal.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -6));
                    break;
                case 4:
                    activity.fromUnit = "in";

                    // The else literal 25.39999983236 equals 1 / 0.039370079, so a default inch
                    // gives the same baseValue as a typed 1.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.039370079;
                    else activity.baseValue = 25.39999983236;
                    break;
                case 5:
                    activity.fromUnit = "ft";

                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.00328084;
                    else activity.baseValue = 304.7999902464003;
                    break;
                case 6:
                    activity.fromUnit = "yd";

                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001093613;
                    else activity.baseValue = 914.4002494483881;
                    break;
                case 7:
                    activity.fromUnit = "mi";

                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (6.213711922 * Math.pow(10, -7));
                    else activity.baseValue = 1 / (6.213711922 * Math.pow(10, -7));
                    break;
                case 8:
                    activity.fromUnit = "nmi";

                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (5.399568035 * Math.pow(10, -7));
                    else activity.baseValue = 1 / (5.399568035 * Math.pow(10, -7));
                    break;
                case 9:
                    activity.fromUnit = "ly";
                    
                    // With a factor of 1.057000834 * 10^-19, one ly becomes about 9.46 * 10^18 mm,
                    // still well inside double range. The to side multiplies by the same factor to
                    // come back.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1.057000834 * Math.pow(10, -19));
                    else activity.baseValue = 1 / (1.057000834 * Math.pow(10, -19));
                    break;
            }

            dialog.dismiss();
            // The follow-up list is fixed here rather than taken from position, so the to list
            // always belongs to this category. A position outside the switch still opens it, with
            // fromUnit and baseValue left over from any earlier conversion.
            activity.showListDialog(activity.lengthUnits, "toConvert0");
        }
        
        else if(dialogType.equals("fromConvert1")) { /* Area */
            // Area is held in sq.mm, factor 1. Worked example: 2 sq.m gives 2 / 10^-6 = 2,000,000,
            // and picking ha next multiplies by 10^-10 for 0.0002.
            switch(position) {
                case 0:
                    activity.fromUnit = "sq.mm";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "sq.cm";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.01;
                    else activity.baseValue = 100;
                    break;
                case 2:
                    activity.fromUnit = "sq.m";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -6));
                    break;
                case 3:
                    activity.fromUnit = "ha";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -10));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -10));
                    break;
                case 4:
                    activity.fromUnit = "sq.km";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -12));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -12));
                    break;
                case 5:
                    activity.fromUnit = "sq.in";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001550003;
                    else activity.baseValue = 645.1600416257259;
                    break;
                case 6:
                    activity.fromUnit = "sq.ft";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1.076391042 * Math.pow(10, -5));
                    else activity.baseValue = 1 / (1.076391042 * Math.pow(10, -5));
                    break;
                case 7:
                    activity.fromUnit = "sq.yd";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1.195990046 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1.195990046 * Math.pow(10, -6));
                    break;
                case 8:
                    activity.fromUnit = "ac";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (2.471053815 * Math.pow(10, -10));
                    else activity.baseValue = 1 / (2.471053815 * Math.pow(10, -10));
                    break;
                case 9:
                    activity.fromUnit = "sq.mi";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (3.861021585 * Math.pow(10, -13));
                    else activity.baseValue = 1 / (3.861021585 * Math.pow(10, -13));
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.areaUnits, "toConvert1");
        }
        
        else if(dialogType.equals("fromConvert2")) { /* Volume */
            // Volume is held in cc, factor 1. Worked example: 2 l gives 2 / 0.001 = 2000, and
            // picking cu.m next multiplies by 10^-6 for 0.002.
            switch (position) {
                case 0:
                    activity.fromUnit = "cc";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "l";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001;
                    else activity.baseValue = 1000;
                    break;
                case 2:
                    activity.fromUnit = "cu.m";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -6));
                    break;
                case 3:
                    activity.fromUnit = "cu.in";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.061023744;
                    else activity.baseValue = 16.387064025439017;
                    break;
                case 4:
                    activity.fromUnit = "cu.ft";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (3.531466672 * Math.pow(10 ,-5));
                    else activity.baseValue = 1 / (3.531466672 * Math.pow(10 ,-5));
                    break;
                case 5:
                    activity.fromUnit = "cu.yd";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1.307950619 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1.307950619 * Math.pow(10, -6));
                    break;
                case 6:
                    activity.fromUnit = "fl.oz";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.03519508;
                    else activity.baseValue = 28.413062280296;
                    break;
                case 7:
                    activity.fromUnit = "pt";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001759754;
                    else activity.baseValue = 568.2612456059198;
                    break;
                case 8:
                    activity.fromUnit = "gal";

                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.000219969;
                    else activity.baseValue = 4546.095131586723;
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.volumeUnits, "toConvert2");
        }
        
        else if(dialogType.equals("fromConvert3")) { /* Mass */
            // Mass is held in microg, factor 1. Worked example: 3 kg gives 3 / 10^-9 =
            // 3,000,000,000, and picking g next multiplies by 10^-6 for 3000.
            switch(position) {
                case 0:
                    activity.fromUnit = "microg";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "mg";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001;
                    else activity.baseValue = 1000;
                    break;
                case 2:
                    activity.fromUnit = "g";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -6));
                    break;
                case 3:
                    activity.fromUnit = "kg";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -9));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -9));
                    break;
                case 4:
                    activity.fromUnit = "t";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -12));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -12));
                    break;
                case 5:
                    activity.fromUnit = "oz";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (3.527396195 * Math.pow(10, -8));
                    else activity.baseValue = 1 / (3.527396195 * Math.pow(10, -8));
                    break;
                case 6:
                    activity.fromUnit = "lb";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (2.204622622 * Math.pow(10, -9));
                    else activity.baseValue = 1 / (2.204622622 * Math.pow(10, -9));
                    break;
                case 7:
                    activity.fromUnit = "st";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1.574730444 * Math.pow(10, -10));
                    else activity.baseValue = 1 / (1.574730444 * Math.pow(10, -10));
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.massUnits, "toConvert3");
        }
        
        else if(dialogType.equals("fromConvert4")) {
            switch (position) {
                case 0:
                    activity.fromUnit = "C";
                    
                    // Temperature base is the degree Celsius. The scales differ by an offset as
                    // well as a factor, so F and K subtract it too. Worked example: 212 F gives
                    // (212 - 32) / 1.8 = 100 C, and choosing K next gives 100 + 273.15 = 373.15.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "F";
                    
                    // With no usable value, F still converts a single degree including the offset:
                    // (1 - 32) / 1.8 is about -17.22. The default here is therefore not a pure
                    // scale factor, as it is in the other categories.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = (Double.parseDouble(activity.tokens.peek()) - 32) / 1.8;
                    else activity.baseValue = (1 - 32) / 1.8;
                    break;
                case 2:
                    activity.fromUnit = "K";
                    
                    // K only shifts by the offset, with no division, because kelvin and Celsius
                    // steps have the same size. Worked example: 300 K gives 26.85.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) - 273.15;
                    else activity.baseValue = 1 - 273.15;
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.temperatureUnits, "toConvert4");
        }
        
        else if(dialogType.equals("fromConvert5")) { /* Time */
            // Time is held in ns, factor 1. Worked example: 2 min gives 2 / (1.666666667 *
            // 10^-11), about 1.2 * 10^11, and picking s next multiplies by 10^-9 for about 120.
            switch (position) {
                case 0:
                    activity.fromUnit = "ns";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "micro-s";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001;
                    else activity.baseValue = 1000;
                    break;
                case 2:
                    activity.fromUnit = "ms";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -6));
                    break;
                case 3:
                    activity.fromUnit = "s";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -9));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -9));
                    break;
                case 4:
                    activity.fromUnit = "min";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1.666666667 * Math.pow(10, -11));
                    else activity.baseValue = 1 / (1.666666667 * Math.pow(10, -11));
                    break;
                case 5:
                    activity.fromUnit = "hrs";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (2.777777778 * Math.pow(10, -13));
                    else activity.baseValue = 1 / (2.777777778 * Math.pow(10, -13));
                    break;
                case 6:
                    activity.fromUnit = "days";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1.157407407 * Math.pow(10, -14));
                    else activity.baseValue = 1 / (1.157407407 * Math.pow(10, -14));
                    break;
                case 7:
                    activity.fromUnit = "week";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1.653439153 * Math.pow(10, -15));
                    else activity.baseValue = 1 / (1.653439153 * Math.pow(10, -15));
                    break;
                case 8:
                    activity.fromUnit = "yrs";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (3.168808781 * Math.pow(10, -17));
                    else activity.baseValue = 1 / (3.168808781 * Math.pow(10, -17));
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.timeUnits, "toConvert5");
        }
        
        else if(dialogType.equals("fromConvert6")) { /* Speed */
            // Speed is held in m/s. Here the from factors exceed 1 because m/s is larger than the
            // other units listed. Worked example: 36 km/hr gives 36 / 3.6 = 10, and picking mi/hr
            // next multiplies by 2.236936292 for about 22.37. The else literal 0.2777777777777778
            // is 1 / 3.6.
            switch (position) {
                case 0:
                    activity.fromUnit = "m/s";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "km/hr";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 3.6;
                    else activity.baseValue = 0.2777777777777778;
                    break;
                case 2:
                    activity.fromUnit = "ft/s";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 3.280839895;
                    else activity.baseValue = 0.3048000000012192;
                    break;
                case 3:
                    activity.fromUnit = "mi/hr";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 2.236936292;
                    else activity.baseValue = 0.44704000001087196;
                    break;
                case 4:
                    activity.fromUnit = "knots";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1.943844492;
                    else activity.baseValue = 0.5144444445610519;
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.speedUnits, "toConvert6");
        }
        
        else if(dialogType.equals("fromConvert7")) {
            // Power is held in W, factor 1. Worked example: 2 kW gives 2 / 0.001 = 2000, and
            // picking hp next multiplies by 0.001341022 for 2.682044.
            switch (position) {
                case 0:
                    activity.fromUnit = "W";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "kW";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001;
                    else activity.baseValue = 1000;
                    break;
                case 2:
                    activity.fromUnit = "MW";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -6));
                    break;
                case 3:
                    activity.fromUnit = "cal/s";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.2388845897;
                    else activity.baseValue = 4.1861218476078195;
                    break;
                case 4:
                    activity.fromUnit = "hp";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001341022;
                    else activity.baseValue = 745.6999214032282;
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.powerUnits, "toConvert7");
        }
        
        else if(dialogType.equals("fromConvert8")) {
            // Digital data is held in bytes. Unlike the other categories it multiplies on this
            // side and divides on the to side, using 0.125, 0.5 and powers of 1024. Worked
            // example: 16 bits gives 16 * 0.125 = 2 bytes, and picking KB next gives 2 / 1024,
            // about 0.00195.
            switch (position) {
                case 0:
                    activity.fromUnit = "bits";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) * 0.125;
                    else activity.baseValue = 0.125;
                    break;
                case 1:
                    activity.fromUnit = "nibble";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) * 0.5;
                    else activity.baseValue = 0.5;
                    break;
                case 2:
                    activity.fromUnit = "byte";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 3:
                    activity.fromUnit = "KB";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) * (1024);
                    else activity.baseValue = 1024;
                    break;
                case 4:
                    activity.fromUnit = "MB";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) * 1048576;
                    else activity.baseValue = 1048576;
                    break;
                case 5:
                    activity.fromUnit = "GB";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) * 1073741824;
                    else activity.baseValue = 1073741824;
                    break;
                case 6:
                    activity.fromUnit = "TB";
                    
                    // 1099511627776.0 is 1024 to the fourth power. It is written as a double
                    // literal because it does not fit in an int. The GB value 1073741824, which is
                    // 1024 cubed, still fits.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) * 1099511627776.0;
                    else activity.baseValue = 1099511627776.0;
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.dataUnits, "toConvert8");
        }
        
        else if(dialogType.equals("fromConvert9")) {
            // Force is held in microN, factor 1. Worked example: 5 N gives 5 / 10^-6 = 5,000,000,
            // and picking kN next multiplies by 10^-9 for 0.005. A dyne counts as ten base units:
            // 1 / 10^-1 = 10.
            switch (position) {
                case 0:
                    activity.fromUnit = "microN";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "mN";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001;
                    else activity.baseValue = 1000;
                    break;
                case 2:
                    activity.fromUnit = "N";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -6));
                    break;
                case 3:
                    activity.fromUnit = "kN";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -9));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -9));
                    break;
                case 4:
                    activity.fromUnit = "kgF";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1.019716213 * Math.pow(10, -7));
                    else activity.baseValue = 1 / (1.019716213 * Math.pow(10, -7));
                    break;
                case 5:
                    activity.fromUnit = "lbF";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (2.248089429 * Math.pow(10, -7));
                    else activity.baseValue = 1 / (2.248089429 * Math.pow(10, -7));
                    break;
                case 6:
                    activity.fromUnit = "dyne";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -1));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -1));
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.forceUnits, "toConvert9");
        }
        
        else if(dialogType.equals("fromConvert10")) {
            // Pressure is held in Pa, factor 1. hPa and mbar share the factor 0.01, so they
            // convert one to one. Worked example: 1 bar gives 1 / 10^-5 = 100000, and picking kPa
            // next multiplies by 0.001 for 100.
            switch (position) {
                case 0:
                    activity.fromUnit = "Pa";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "hPa";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.01;
                    else activity.baseValue = 100;
                    break;
                case 2:
                    activity.fromUnit = "kPa";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001;
                    else activity.baseValue = 1000;
                    break;
                case 3:
                    activity.fromUnit = "MPa";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -6));
                    break;
                case 4:
                    activity.fromUnit = "mbar";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.01;
                    else activity.baseValue = 100;
                    break;
                case 5:
                    activity.fromUnit = "bar";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -5));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -5));
                    break;
                case 6:
                    activity.fromUnit = "atm";

                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (9.869232667 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (9.869232667 * Math.pow(10, -6));
                    break;
                case 7:
                    activity.fromUnit = "psi";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.000145038;
                    else activity.baseValue = 6894.744825494008;
                    break;
                case 8:
                    activity.fromUnit = "in. of Hg";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.0002953;
                    else activity.baseValue = 3386.3867253640365;
                    break;
                case 9:
                    activity.fromUnit = "torr";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.007500617;
                    else activity.baseValue = 133.32236534674414;
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.pressureUnits, "toConvert10");
        }
        
        else if(dialogType.equals("fromConvert11")) {
            // Energy is held in J, factor 1. Worked example: 1 kWh gives 1 / (2.777777778 *
            // 10^-7), about 3.6 * 10^6, and picking kJ next multiplies by 0.001 for about 3600.
            switch (position) {
                case 0:
                    activity.fromUnit = "J";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 1;
                    else activity.baseValue = 1;
                    break;
                case 1:
                    activity.fromUnit = "kJ";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.001;
                    else activity.baseValue = 1000;
                    break;
                case 2:
                    activity.fromUnit = "MJ";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, -6));
                    else activity.baseValue = 1 / (1 * Math.pow(10, -6));
                    break;
                case 3:
                    activity.fromUnit = "kWh";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (2.777777778 * Math.pow(10, -7));
                    else activity.baseValue = 1 / (2.777777778 * Math.pow(10, -7));
                    break;
                case 4:
                    activity.fromUnit = "cal";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.238845897;
                    else activity.baseValue = 4.186799993470267;
                    break;
                case 5:
                    activity.fromUnit = "kcal";
                    
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / 0.000238846;
                    else activity.baseValue = 4186.798187953745;
                    break;
                case 6:
                    activity.fromUnit = "Erg";
                    
                    // Erg is the one unit here smaller than the base, so it divides by 10^7
                    // instead of by a fraction: 1 Erg becomes 10^-7 J.
                    if(!inputEmpty && MainActivity.isNumeric(activity.tokens.peek())) activity.baseValue = Double.parseDouble(activity.tokens.peek()) / (1 * Math.pow(10, 7));
                    else activity.baseValue = 1 / (1 * Math.pow(10, 7));
                    break;
            }

            dialog.dismiss();
            activity.showListDialog(activity.energyUnits, "toConvert11");
        }

        else if(dialogType.equals("toConvert0")) { /* Length */
            // Each factor here is the one the matching fromConvert0 case divided by, so picking
            // the same unit twice returns the input. Worked example: 5 cm gives baseValue 50, and
            // cm here multiplies by 0.1 for 5. A position outside 0 to 9 leaves toUnit and
            // convertedValue from an earlier conversion, and the tail below still appends and
            // shows them.
            switch (position) {
                case 0:
                    activity.toUnit = "mm";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "cm";
                    activity.convertedValue = activity.baseValue * 0.1;
                    break;
                case 2:
                    activity.toUnit = "m";
                    activity.convertedValue = activity.baseValue * 0.001;
                    break;
                case 3:
                    activity.toUnit = "km";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -6);
                    break;
                case 4:
                    activity.toUnit = "in";
                    activity.convertedValue = activity.baseValue * 0.039370079;
                    break;
                case 5:
                    activity.toUnit = "ft";
                    activity.convertedValue = activity.baseValue * 0.00328084;
                    break;
                case 6:
                    activity.toUnit = "yd";
                    activity.convertedValue = activity.baseValue * 0.001093613;
                    break;
                case 7:
                    activity.toUnit = "mi";
                    activity.convertedValue = activity.baseValue * 6.213711922 * Math.pow(10, -7);
                    break;
                case 8:
                    activity.toUnit = "nmi";
                    activity.convertedValue = activity.baseValue * 5.399568035 * Math.pow(10, -7);
                    break;
                case 9:
                    activity.toUnit = "ly";
                    activity.convertedValue = activity.baseValue * 1.057000834 * Math.pow(10, -19);
                    break;
            }

            // The dialog closes, and then "from->to" (for example "cm->in") is appended to the
            // input rather than replacing it. tokens is cleared before the converted value is
            // added, so it holds that value alone, as Double.toString text, when displayAnswer
            // runs. Every toConvert branch ends with this same three-step tail.
            dialog.dismiss();
            // fromUnit is read from the activity, so it is whatever the fromConvert step that
            // opened this list stored there.
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            // displayAnswer gets its formatting choices as stored on the activity, including the
            // fix, sci and eng digit counts set by the first three branches of onItemClick.
            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert1")) { /* Area */
            // Same pairing as for length. Worked example: 3 sq.cm gives baseValue 3 / 0.01 = 300,
            // and sq.cm here multiplies by 0.01 to give 3 again.
            switch (position) {
                case 0:
                    activity.toUnit = "sq.mm";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "sq.cm";
                    activity.convertedValue = activity.baseValue * 0.01;
                    break;
                case 2:
                    activity.toUnit = "sq.m";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -6);
                    break;
                case 3:
                    activity.toUnit = "ha";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -10);
                    break;
                case 4:
                    activity.toUnit = "sq.km";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -12);
                    break;
                case 5:
                    activity.toUnit = "sq.in";
                    activity.convertedValue = activity.baseValue * 0.001550003;
                    break;
                case 6:
                    activity.toUnit = "sq.ft";
                    activity.convertedValue = activity.baseValue * 1.076391042 * Math.pow(10, -5);
                    break;
                case 7:
                    activity.toUnit = "sq.yd";
                    activity.convertedValue = activity.baseValue * 1.195990046 * Math.pow(10, -6);
                    break;
                case 8:
                    activity.toUnit = "ac";
                    activity.convertedValue = activity.baseValue * 2.471053815 * Math.pow(10, -10);
                    break;
                case 9:
                    activity.toUnit = "sq.mi";
                    activity.convertedValue = activity.baseValue * 3.861021585 * Math.pow(10, -13);
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert2")) { /* Volume */
            // Worked example: 1 gal gives 1 / 0.000219969, about 4546.1 cc, and pt here multiplies
            // by 0.001759754 for about 8.0.
            switch (position) {
                case 0:
                    activity.toUnit = "cc";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "l";
                    activity.convertedValue = activity.baseValue * 0.001;
                    break;
                case 2:
                    activity.toUnit = "cu.m";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -6);
                    break;
                case 3:
                    activity.toUnit = "cu.in";
                    activity.convertedValue = activity.baseValue * 0.061023744;
                    break;
                case 4:
                    activity.toUnit = "cu.ft";
                    activity.convertedValue = activity.baseValue * 3.531466672 * Math.pow(10, -5);
                    break;
                case 5:
                    activity.toUnit = "cu.yd";
                    activity.convertedValue = activity.baseValue * 1.307950619 * Math.pow(10, -6);
                    break;
                case 6:
                    activity.toUnit = "fl.oz";
                    activity.convertedValue = activity.baseValue * 0.03519508;
                    break;
                case 7:
                    activity.toUnit = "pt";
                    activity.convertedValue = activity.baseValue * 0.001759754;
                    break;
                case 8:
                    activity.toUnit = "gal";
                    activity.convertedValue = activity.baseValue * 0.000219969;
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert3")) { /* Mass */
            // Worked example: 1 lb gives 1 / (2.204622622 * 10^-9), about 453,592,370 microg, and
            // oz here multiplies by 3.527396195 * 10^-8 for about 16.0.
            switch (position) {
                case 0:
                    activity.toUnit = "microg";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "mg";
                    activity.convertedValue = activity.baseValue * 0.001;
                    break;
                case 2:
                    activity.toUnit = "g";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -6);
                    break;
                case 3:
                    activity.toUnit = "kg";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -9);
                    break;
                case 4:
                    activity.toUnit = "t";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -12);
                    break;
                case 5:
                    activity.toUnit = "oz";
                    activity.convertedValue = activity.baseValue * 3.527396195 * Math.pow(10, -8);
                    break;
                case 6:
                    activity.toUnit = "lb";
                    activity.convertedValue = activity.baseValue * 2.204622622 * Math.pow(10, -9);
                    break;
                case 7:
                    activity.toUnit = "st";
                    activity.convertedValue = activity.baseValue * 1.574730444 * Math.pow(10, -10);
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert4")) {
            // This is the inverse of the from step: C is unchanged, F multiplies by 1.8 before
            // adding 32, and K adds 273.15. Worked example: a baseValue of -40 gives -40 * 1.8 +
            // 32 = -40 for F.
            switch (position) {
                case 0:
                    activity.toUnit = "C";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "F";
                    activity.convertedValue = activity.baseValue * 1.8 + 32;
                    break;
                case 2:
                    activity.toUnit = "K";
                    activity.convertedValue = activity.baseValue + 273.15;
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }

        else if(dialogType.equals("toConvert5")) { /* Time */
            // Worked example: 3 hrs gives 3 / (2.777777778 * 10^-13), about 1.08 * 10^13 ns, and
            // min here multiplies by 1.666666667 * 10^-11 for about 180.
            switch (position) {
                case 0:
                    activity.toUnit = "ns";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "micro-s";
                    activity.convertedValue = activity.baseValue * 0.001;
                    break;
                case 2:
                    activity.toUnit = "ms";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -6);
                    break;
                case 3:
                    activity.toUnit = "s";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -9);
                    break;
                case 4:
                    activity.toUnit = "min";
                    activity.convertedValue = activity.baseValue * 1.666666667 * Math.pow(10, -11);
                    break;
                case 5:
                    activity.toUnit = "hrs";
                    activity.convertedValue = activity.baseValue * 2.777777778 * Math.pow(10, -13);
                    break;
                case 6:
                    activity.toUnit = "days";
                    activity.convertedValue = activity.baseValue * 1.157407407 * Math.pow(10, -14);
                    break;
                case 7:
                    activity.toUnit = "week";
                    activity.convertedValue = activity.baseValue * 1.653439153 * Math.pow(10, -15);
                    break;
                case 8:
                    activity.toUnit = "yrs";
                    activity.convertedValue = activity.baseValue * 3.168808781 * Math.pow(10, -17);
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert6")) { /* Speed */
            // Worked example: 10 knots gives 10 / 1.943844492, about 5.144 m/s, and km/hr here
            // multiplies by 3.6 for about 18.52.
            switch (position) {
                case 0:
                    activity.toUnit = "m/s";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "km/hr";
                    activity.convertedValue = activity.baseValue * 3.6;
                    break;
                case 2:
                    activity.toUnit = "ft/s";
                    activity.convertedValue = activity.baseValue * 3.280839895;
                    break;
                case 3:
                    activity.toUnit = "mi/hr";
                    activity.convertedValue = activity.baseValue * 2.236936292;
                    break;
                case 4:
                    activity.toUnit = "knots";
                    activity.convertedValue = activity.baseValue * 1.943844492;
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert7")) { /* Power */
            // Worked example: 1 hp gives 1 / 0.001341022, about 745.7 W, and cal/s here multiplies
            // by 0.2388845897 for about 178.1.
            switch (position) {
                case 0:
                    activity.toUnit = "W";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "kW";
                    activity.convertedValue = activity.baseValue * 0.001;
                    break;
                case 2:
                    activity.toUnit = "MW";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -6);
                    break;
                case 3:
                    activity.toUnit = "cal/s";
                    activity.convertedValue = activity.baseValue * 0.2388845897;
                    break;
                case 4:
                    activity.toUnit = "hp";
                    activity.convertedValue = activity.baseValue * 0.001341022;
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert8")) { /* Digital Data */
            // The to side divides by the same powers of 1024 the from side multiplied by. bits and
            // nibble multiply by 8 and 2, the inverses of 0.125 and 0.5. Worked example: 3 MB
            // gives 3 * 1048576 = 3145728 bytes, and KB here divides by 1024 for 3072.
            switch (position) {
                case 0:
                    activity.toUnit = "bits";
                    activity.convertedValue = activity.baseValue * 8;
                    break;
                case 1:
                    activity.toUnit = "nibble";
                    activity.convertedValue = activity.baseValue * 2;
                    break;
                case 2:
                    activity.toUnit = "bytes";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 3:
                    activity.toUnit = "KB";
                    // 1024 is an int, but baseValue is a double, so the division is floating
                    // point: 1536 bytes gives 1.5, not 1.
                    activity.convertedValue = activity.baseValue / 1024;
                    break;
                case 4:
                    activity.toUnit = "MB";
                    activity.convertedValue = activity.baseValue / 1048576;
                    break;
                case 5:
                    activity.toUnit = "GB";
                    activity.convertedValue = activity.baseValue / 1073741824;
                    break;
                case 6:
                    activity.toUnit = "TB";
                    activity.convertedValue = activity.baseValue / 1099511627776.0;
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert9")) { /* Force */
            // Worked example: 1 kgF gives 1 / (1.019716213 * 10^-7), about 9,806,650 microN, and N
            // here multiplies by 10^-6 for about 9.807.
            switch (position) {
                case 0:
                    activity.toUnit = "microN";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "mN";
                    activity.convertedValue = activity.baseValue * 0.001;
                    break;
                case 2:
                    activity.toUnit = "N";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -6);
                    break;
                case 3:
                    activity.toUnit = "kN";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -9);
                    break;
                case 4:
                    activity.toUnit = "kgF";
                    activity.convertedValue = activity.baseValue * 1.019716213 * Math.pow(10, -7);
                    break;
                case 5:
                    activity.toUnit = "lbF";
                    activity.convertedValue = activity.baseValue * 2.248089429 * Math.pow(10, -7);
                    break;
                case 6:
                    activity.toUnit = "dyne";
                    // Multiplying by 10^-1 undoes the from side's division, so 50 microN shows as
                    // 5 dyne.
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -1);
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert10")) { /* Pressure */
            // Worked example: 1 atm gives 1 / (9.869232667 * 10^-6), about 101325 Pa, and torr
            // here multiplies by 0.007500617 for about 760.
            switch (position) {
                case 0:
                    activity.toUnit = "Pa";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "hPa";
                    activity.convertedValue = activity.baseValue * 0.01;
                    break;
                case 2:
                    activity.toUnit = "kPa";
                    activity.convertedValue = activity.baseValue * 0.001;
                    break;
                case 3:
                    activity.toUnit = "MPa";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -6);
                    break;
                case 4:
                    activity.toUnit = "mbar";
                    activity.convertedValue = activity.baseValue * 0.01;
                    break;
                case 5:
                    activity.toUnit = "bar";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -5);
                    break;
                case 6:
                    activity.toUnit = "atm";
                    activity.convertedValue = activity.baseValue * 9.869232667 * Math.pow(10, -6);
                    break;
                case 7:
                    activity.toUnit = "psi";
                    activity.convertedValue = activity.baseValue * 0.000145038;
                    break;
                case 8:
                    activity.toUnit = "in. of Hg";
                    activity.convertedValue = activity.baseValue * 0.0002953;
                    break;
                case 9:
                    activity.toUnit = "torr";
                    activity.convertedValue = activity.baseValue * 0.007500617;
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }
        
        else if(dialogType.equals("toConvert11")) { /* Energy */
            // Worked example: 1 kcal gives 1 / 0.000238846, about 4186.8 J, and cal here
            // multiplies by 0.238845897 for about 1000.
            switch (position) {
                case 0:
                    activity.toUnit = "J";
                    activity.convertedValue = activity.baseValue * 1;
                    break;
                case 1:
                    activity.toUnit = "kJ";
                    activity.convertedValue = activity.baseValue * 0.001;
                    break;
                case 2:
                    activity.toUnit = "MJ";
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, -6);
                    break;
                case 3:
                    activity.toUnit = "kWh";
                    activity.convertedValue = activity.baseValue * 2.777777778 * Math.pow(10, -7);
                    break;
                case 4:
                    activity.toUnit = "cal";
                    activity.convertedValue = activity.baseValue * 0.238845897;
                    break;
                case 5:
                    activity.toUnit = "kcal";
                    activity.convertedValue = activity.baseValue * 0.000238846;
                    break;
                case 6:
                    activity.toUnit = "erg";
                    // erg is the one target whose factor exceeds 1: 2 J becomes 2 * 10^7 =
                    // 20,000,000 erg.
                    activity.convertedValue = activity.baseValue * 1 * Math.pow(10, 7);
                    break;
            }

            dialog.dismiss();
            input.append(activity.fromUnit + "->" + activity.toUnit);

            activity.tokens.clear();
            activity.tokens.add(Double.toString(activity.convertedValue));

            activity.displayAnswer(activity.answerSuffix, activity.digitGrouping, activity.fixMode, activity.sciMode, activity.engMode, activity.fixDigits, activity.sciDigits, activity.engDigits, activity.decimalSeparator);
        }

        // This is a separate if rather than part of the else-if chain. dialogType can match only one
        // name, so no earlier branch has also run. The dialog is dismissed first, and then the
        // unit list for the chosen category opens. Position N pairs with "fromConvertN", so the
        // order of the category list must match these case numbers.
        if(dialogType.equals("convert")) {
            dialog.dismiss();
            // The dialog is already dismissed when this runs, so a position above 11 matches no
            // case and the tap only closes the list.
            switch (position) {
                case 0:
                    activity.showListDialog(activity.lengthUnits, "fromConvert0");
                    break;
                case 1:
                    activity.showListDialog(activity.areaUnits, "fromConvert1");
                    break;
                case 2:
                    activity.showListDialog(activity.volumeUnits, "fromConvert2");
                    break;
                case 3:
                    activity.showListDialog(activity.massUnits, "fromConvert3");
                    break;
                case 4:
                    activity.showListDialog(activity.temperatureUnits, "fromConvert4");
                    break;
                case 5:
                    activity.showListDialog(activity.timeUnits, "fromConvert5");
                    break;
                case 6:
                    activity.showListDialog(activity.speedUnits, "fromConvert6");
                    break;
                case 7:
                    activity.showListDialog(activity.powerUnits, "fromConvert7");
                    break;
                case 8:
                    activity.showListDialog(activity.dataUnits, "fromConvert8");
                    break;
                case 9:
                    activity.showListDialog(activity.forceUnits, "fromConvert9");
                    break;
                case 10:
                    activity.showListDialog(activity.pressureUnits, "fromConvert10");
                    break;
                case 11:
                    activity.showListDialog(activity.energyUnits, "fromConvert11");
                    break;
            }
        }

        // Constants are inserted as text, written in the same "*10^" form that the history branch
        // produces. With inputEmpty set they overwrite the input; otherwise they are appended. Each
        // case dismisses the dialog itself, so a position past 24 leaves the dialog open.
        if(dialogType.equals("cons")) {
            switch (position) {
                case 0: /* Acceleration due to gravity */
                    if(inputEmpty) input.setText("9.80665");
                    else input.append("9.80665");
                    dialog.dismiss();
                    break;

                case 1: /* Speed of light in vacuum */
                    // Large constants like this one are written out in plain digits with no power
                    // of ten.
                    if(inputEmpty) input.setText("299792458");
                    else input.append("299792458");
                    dialog.dismiss();
                    break;

                case 2: /* Gravitational constant */
                    if(inputEmpty) input.setText("6.67428*10^-11");
                    else input.append("6.67428*10^-11");
                    dialog.dismiss();
                    break;

                case 3: /* Planck's constant */
                    if(inputEmpty) input.setText("6.62606896*10^-34");
                    else input.append("6.62606896*10^-34");
                    dialog.dismiss();
                    break;

                case 4: /* Reduced Planck's constant */
                    if(inputEmpty) input.setText("1.054571628*10^-34");
                    else input.append("1.054571628*10^-34");
                    dialog.dismiss();
                    break;

                case 5: /* Magnetic permeability of free space */
                    if(inputEmpty) input.setText("1.256637061*10^-6");
                    else input.append("1.256637061*10^-6");
                    dialog.dismiss();
                    break;

                case 6: /* Electric permittivity of free space */
                    if(inputEmpty) input.setText("8.854187817*10^-12");
                    else input.append("8.854187817*10^-12");
                    dialog.dismiss();
                    break;

                case 7: /* Electrical charge constant */
                    if(inputEmpty) input.setText("1.602176487*10^-19");
                    else input.append("1.602176487*10^-19");
                    dialog.dismiss();
                    break;

                case 8: /* Magnetic flux quantum */
                    if(inputEmpty) input.setText("2.067833667*10^-15");
                    else input.append("2.067833667*10^-15");
                    dialog.dismiss();
                    break;

                case 9: /* Conductance quantum */
                    if(inputEmpty) input.setText("7.7480917*10^-5");
                    else input.append("7.7480917*10^-5");
                    dialog.dismiss();
                    break;

                case 10: /* Electron mass */
                    if(inputEmpty) input.setText("9.10938215*10^-31");
                    else input.append("9.10938215*10^-31");
                    dialog.dismiss();
                    break;

                case 11: /* Proton mass */
                    if(inputEmpty) input.setText("1.672621637*10^-27");
                    else input.append("1.672621637*10^-27");
                    dialog.dismiss();
                    break;

                case 12: /* Neutron mass */
                    if(inputEmpty) input.setText("1.67492716*10^-27");
                    else input.append("1.67492716*10^-27");
                    dialog.dismiss();
                    break;

                case 13: /*Fine-structure constant */
                    // The fine-structure constant goes in as a plain decimal with no exponent
                    // part.
                    if(inputEmpty) input.setText("0.007297353");
                    else input.append("0.007297353");
                    dialog.dismiss();
                    break;

                case 14: /*Rydberg constant */
                    if(inputEmpty) input.setText("10973731.57");
                    else input.append("10973731.57");
                    dialog.dismiss();
                    break;

                case 15: /*Bohr radius */
                    if(inputEmpty) input.setText("5.291772086*10^-11");
                    else input.append("5.291772086*10^-11");
                    dialog.dismiss();
                    break;

                case 16: /*Classical electron radius */
                    if(inputEmpty) input.setText("2.817940289*10^-15");
                    else input.append("2.817940289*10^-15");
                    dialog.dismiss();
                    break;

                case 17: /*Atomic mass constant */
                    if(inputEmpty) input.setText("1.660538782*10^-27");
                    else input.append("1.660538782*10^-27");
                    dialog.dismiss();
                    break;

                case 18: /*Avogadro constant */
                    // The exponent here is positive, so the text is "*10^23" with no sign after
                    // the caret.
                    if(inputEmpty) input.setText("6.02214179*10^23");
                    else input.append("6.02214179*10^23");
                    dialog.dismiss();
                    break;

                case 19: /*Faraday constant */
                    if(inputEmpty) input.setText("96485.3399");
                    else input.append("96485.3399");
                    dialog.dismiss();
                    break;

                case 20: /*Gas constant */
                    if(inputEmpty) input.setText("8.314472");
                    else input.append("8.314472");
                    dialog.dismiss();
                    break;

                case 21: /*Boltzmann constant */
                    if(inputEmpty) input.setText("1.3806504*10^-23");
                    else input.append("1.3806504*10^-23");
                    dialog.dismiss();
                    break;

                case 22: /*Stefan-Boltzmann constant */
                    if(inputEmpty) input.setText("5.6704*10^-8");
                    else input.append("5.6704*10^-8");
                    dialog.dismiss();
                    break;

                case 23: /*Elementary charge */
                    // Inserts the same text as case 7, so rows 7 and 23 give identical input.
                    if(inputEmpty) input.setText("1.602176487*10^-19");
                    else input.append("1.602176487*10^-19");
                    dialog.dismiss();
                    break;

                case 24: /*Standard atmosphere */
                    if(inputEmpty) input.setText("1.01325");
                    else input.append("1.01325");
                    dialog.dismiss();
                    break;
            }
        }

        else if(dialogType.equals("help")) {
            // Each case passes its own position to showHelp, so rows 0 to 7 map one to one onto
            // showHelp(0) through showHelp(7), and other rows do nothing. This branch is chained
            // to cons with else, so it runs only when dialogType is not "cons". It calls no
            // dismiss on dialog.
            switch(position) {
                case 0:
                    activity.showHelp(0);
                    break;

                case 1:
                    activity.showHelp(1);
                    break;

                case 2:
                    activity.showHelp(2);
                    break;

                case 3:
                    activity.showHelp(3);
                    break;

                case 4:
                    activity.showHelp(4);
                    break;

                case 5:
                    activity.showHelp(5);
                    break;

                case 6:
                    activity.showHelp(6);
                    break;

                case 7:
                    activity.showHelp(7);
                    break;
            }
        }
    }
}
