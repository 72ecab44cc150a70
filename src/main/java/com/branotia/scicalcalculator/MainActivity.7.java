package com.branotia.scicalcalculator;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Stack;

/**
 * Activity for the calculator keypad. handleKey reads the display, updates the mode flags and
 * counters, and appends the token for the pressed key.
 */
public class MainActivity extends Activity {

    String angleMode;
    boolean hypActive = false; //is mode hyperbolic
    boolean degreeMode = true;
    boolean radianMode = false;
    boolean gradMode = false;
    boolean answerPending = false;
    boolean baseMode = false;
    String inputText;
    boolean autoEvaluate = true;
    String lastKeyLabel; //label of the last key pressed
    String[] memories;
    int conversionStep = 0;
    Stack tokens;
    double memory=0;
    String[] convertArray;
    GridView keypadGrid;
    /**
     * Incremented by every key below that inserts a token ending in "(".
     */
    int parenDepth=0; //number of opened parentheses

    public void handleKey(CalcButton keyButton){

        final TextView txtInput = (TextView) findViewById(R.id.txtInput);
        final TextView functionMemory = (TextView) findViewById(R.id.functionM);
        final TextView functionDeg = (TextView) findViewById(R.id.functionDEG);
        final TextView functionRad = (TextView) findViewById(R.id.functionRAD);
        final TextView functionGrad = (TextView) findViewById(R.id.functionGRAD);
        inputText = txtInput.getText().toString();

        lastKeyLabel = keyButton.getLabel().toString();
        // Both values come from the text read before any clearing below, so they describe the
        // input as it was when the key was pressed.
        boolean length=(inputText.length()==0);
        int index=inputText.length();
        conversionStep = 0;

        if(answerPending) { //clear the input once an answer is shown
            angleMode = "0";
            txtInput.setText("");
        }

        // Each angle indicator follows only its own flag, so the three are set independently of
        // one another.
        if (degreeMode==false)
            functionDeg.setVisibility(View.INVISIBLE);
        else
            functionDeg.setVisibility(View.VISIBLE);

        if (radianMode==false)
            functionRad.setVisibility(View.INVISIBLE);
        else
            functionRad.setVisibility(View.VISIBLE);

        if (gradMode==false)
            functionGrad.setVisibility(View.INVISIBLE);
        else
            functionGrad.setVisibility(View.VISIBLE);


        switch(keyButton){

            case Rcl: //Show memories string array or dialogue
                showListDialog(memories,"rcl");
                break;
            case M: //Show memories string array or dialogue
                showListDialog(memories, "sto");
                break;
            case YPlusX: //subtract the last value from memory
                if(answerPending) {
                    // Only runs with an answer shown. The top of tokens must be numeric text:
                    // parseDouble throws NumberFormatException otherwise, and peek throws
                    // EmptyStackException if tokens is empty.
                    memory = memory - Double.parseDouble((String) tokens.peek());
                    // memories[0] keeps the value as text, e.g. memory 5 minus 2 is stored as
                    // "3.0".
                    memories[0] = Double.toString(memory);

                    if (memory==0)
                        functionMemory.setVisibility(View.INVISIBLE);  //hide indicator since memory is 0
                    else
                        functionMemory.setVisibility(View.VISIBLE);   //show indicator since memory is in use
                }else
                    Toast.makeText(MainActivity.this,"Memory value not updated",Toast.LENGTH_SHORT).show();
                break;
            case XCubedInv:
                // The else below pairs with the answerPending test, so base mode does nothing. A
                // pending answer replaces the input with "Ans^3". Otherwise the cube is added only
                // after ')', '.', '!' or a digit, e.g. "2" becomes "2^3" while "sin(" is left as
                // is.
                if(!baseMode)
                    if(!answerPending) {
                    if(length!=true) {
                        if (inputText.charAt(index - 1) == ')' || inputText.charAt(index - 1) == '.' || inputText.charAt(index - 1) == '!' || Character.isDigit(inputText.charAt(index-1)))
                            txtInput.append("^3");
                    }
                } else
                {
                        answerPending = false;
                        txtInput.setText("Ans^3");
                }
                break;
            case XCubedRoot:
                if(!baseMode) {
                    answerPending = false;
                        if ((length!=true) && (inputText.charAt(index - 1)== 'P' && inputText.charAt(index-1)=='C'))
                            break;
                        else {
                                // On empty input the root sign starts the expression instead of
                                // being appended.
                                if(length) {
                                    txtInput.setText("³√");
                                }
                                else
                                    txtInput.append("³√");

                            break;
                        }

                }
                break;
            case SinInv:
                answerPending = false;
                // hypActive picks the inverse hyperbolic form. Html.fromHtml shows the -1 as a
                // superscript span; the plain text read back later is "sin-1(".
                if (hypActive== false) {
                    if(length!=true){
                        parenDepth++;
                        txtInput.append(Html.fromHtml("sin<sup>-1</sup>("));
                        break;
                    }
                        parenDepth++;
                        txtInput.setText(Html.fromHtml("sin<sup>-1</sup>("));
                    }
                else {
                    if(length!=true) {
                        parenDepth++;
                        txtInput.append(Html.fromHtml("sinh<sup>-1</sup>("));
                        break;
                    }
                    parenDepth++;
                    txtInput.setText(Html.fromHtml("sinh<sup>-1</sup>("));
                    break;
                }
                break;
            case CosInv:
                answerPending = false;
                if( hypActive== false)
                {
                    if(length!=true) {
                        parenDepth++;
                        txtInput.append(Html.fromHtml("cos<sup>-1</sup>("));
                    }else {
                        parenDepth++;
                        txtInput.setText(Html.fromHtml("cos<sup>-1</sup>("));
                    }
                }
                else
                {
                    if(length!=true) {
                        parenDepth++;
                        txtInput.append(Html.fromHtml("cosh<sup>-1</sup>("));
                        break;
                    }
                    parenDepth++;
                    txtInput.setText(Html.fromHtml("cosh<sup>-1</sup>("));
                    break;
                }
                break;
            case TanInv:
            {
                answerPending = false;
                if(hypActive== false)
                {
                    if(length!=true) {
                        parenDepth++;
                        txtInput.append(Html.fromHtml("tan<sup>-1</sup>("));
                        break;
                    }
                    parenDepth++;
                    txtInput.setText(Html.fromHtml("tan<sup>-1</sup>("));
                    break;
                }
                else
                {
                    if(length!=true) {
                        parenDepth++;
                        txtInput.append(Html.fromHtml("tanh<sup>-1</sup>("));
                        break;
                    }
                        parenDepth++;
                        txtInput.setText(Html.fromHtml("tanh<sup>-1</sup>("));
                        break;
                }
            }
            case TLog:
                answerPending = false;
                if(length!=true) {
                    // Existing input gets an explicit multiplication, e.g. "5" becomes "5*10^".
                    txtInput.append("*10^");
                }else
                    txtInput.setText("10^");
                break;
            case Ln:
                answerPending = false;
                if(length!=true) {
                    // Same as the power of ten, e.g. "2" becomes "2*e^".
                    txtInput.append("*e^");
                }
                else {
                    txtInput.setText("e^");
                }
                break;
            case XInvPower:
                // With no answer pending and empty input nothing is added, since "^-1" needs a
                // base.
                if(answerPending) {
                    answerPending = false;
                    txtInput.setText("Ans^-1"); //wipe original query and insert answer as first value
                }else
                    if(length!=true)
                        txtInput.append("^-1");
                    break;
            // These keys only clear answerPending, so the next key press does not wipe the
            // display.
            case EqualSign:
                answerPending = false;
                break;
            case Xor:
                answerPending = false;
                break;
            case Not:
                answerPending = false;
                break;
            case Or:
                answerPending = false;
                break;
            case And:
                answerPending = false;
                break;
            case BackSpace:
                answerPending = false;
                break;



            case Nand:
                answerPending = false;
                // nand and nor are appended only after an existing operand.
                if(length!=true) {
                    txtInput.append("nand");
                }
                break;
            case  NOR:
                answerPending = false;
                if(length!=true)
                    txtInput.append("nor");
                break;
            case Xnor:
                answerPending = false;
                break;

            case Tconvert:
                // The conversion list is offered only while autoEvaluate is set.
                if(autoEvaluate==true)
                    showListDialog(convertArray,"convert");
                break;
            case Imp:
                answerPending = false;
                break;
            case CImp:
                answerPending = false;
                break;
            case Abs:
                if(!baseMode)
                {
                    if(length!=true) {
                        parenDepth++;
                        txtInput.append("abs(");
                    } else {
                        parenDepth++;
                        txtInput.setText("abs(");
                    }
                }
                break;
            case Rec:
                // Rec( also opens a parenthesis; both branches count it, whatever the order of the
                // two steps.
                if(length!=true) {
                    txtInput.append("Rec(");
                    parenDepth++;
                }
                else {
                    parenDepth++;
                    txtInput.setText("Rec(");
                }
                break;

            case Copy:
                showUpgradeDialog();
                break;

            case Paste:
                showUpgradeDialog();
                break;

            default:
                break;
        }

    }
}
