package com.branotia.scicalcalculator;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import java.util.Stack;

public class MainActivity extends Activity {
	String angleMode, decimalSeparator, lastKeyLabel, insertText, inputText;
	boolean hasError, angleSet, hasDecimal, constantPending, inverseMode;
	boolean matrixMode = false, eqnActive = false, vectorMode = false, degreeMode = true, radianMode=false, gradMode=false;
	boolean answerPending = false, decActive = true, isStorePending = false, hexMode = false, binActive = false;
	boolean fixMode = false, sciMode = false, engMode = false, baseMode = false, hasPendingSum = false, hasPendingProduct=false;
	boolean hasPendingPower = false, hasPendingRoot = false, hasPendingLog = false, hasPendingTrig = false;
	boolean isSciNotation=false, isOverflow =false, deg2Active = false, cubicMode = false;
	
	int conversionStep = 0, parenDepth = 0, coefficientIndex = 1, matRow = 0, matCol = 0;
	int fixDigits = 0, sciDigits = 1, engDigits = 1;
	GridView keypadGrid;
	KeypadAdapter engine;
	Stack tokens;

	//MAIN KEYPAD HANDLER - CALLS APPROPRIATE SECONDARY FUNCTIONS BASED ON TOKENS
	public void handleKey(KeyType type) {
		TextView functionMathIO = (TextView) findViewById(R.id.functionSCI);
        TextView txtInput = (TextView) findViewById(R.id.txtInput);
		TextView txtMainAnswer = (TextView) findViewById(R.id.txtAnswer);
		TextView functionDeg = (TextView) findViewById(R.id.functionDEG);
        TextView functionRad = (TextView) findViewById(R.id.functionRAD);
        TextView functionGrad = (TextView) findViewById(R.id.functionGRAD);
		conversionStep = 0;
		// After a result is shown, any key except DEL starts a fresh input. DEL keeps the last
		// expression so it can be edited. This runs before inputText is read, so every later check
		// sees the cleared text.
		if(answerPending==true && type != KeyType.DEL){
			txtInput.setText("");
			angleMode = "0";
		}
	    insertText = type.getLabel().toString();
	    inputText = txtInput.getText().toString();
	    lastKeyLabel = type.getAltLabel().toString();
	    boolean isInputEmpty = (inputText.length()==0);
		int cursorPosition = inputText.length();
		
		// The DEG, RAD and GRAD indicators are refreshed from their flags on every key press.
		if (degreeMode == false){
			functionDeg.setVisibility(View.INVISIBLE);
		}
		else functionDeg.setVisibility(View.VISIBLE);
		
		if(radianMode == false){
			functionRad.setVisibility(View.INVISIBLE);
		}
		else functionRad.setVisibility(View.VISIBLE);
		
		if(gradMode == false){
			functionGrad.setVisibility(View.INVISIBLE);
		}
		else functionGrad.setVisibility(View.VISIBLE);
		
		switch (type) {//default input keys code common to all modes
		case DEL:
            if(answerPending) answerPending = false;
			// cursorPosition is the input length, so after this step it is the new end index. For
			// example, "123" has length 3, becomes 2, and leaves "12".
			cursorPosition--;
			if (isInputEmpty) { } //ignore
			else{
                // A one-character input drops to 0 and becomes empty.
                if(cursorPosition<1){    txtInput.setText("");}
                else txtInput.setText(inputText.subSequence(0, cursorPosition));}
			break;			
		case AC:
			// The tokens stack, pending flags, counters and matrix indices all go back to their
			// start values.
			tokens.clear();
			txtInput.setText("");
			txtMainAnswer.setText("0.");
			answerPending = false;
			conversionStep = 0;
			parenDepth = 0;
			coefficientIndex = 1;
			angleMode ="0";
			hasPendingSum =  false;
			hasPendingProduct = false;
			hasPendingPower = false;
			hasPendingRoot = false;
			hasPendingLog = false;
			hasPendingTrig = false;
			matRow = 0;
			matCol = 0;
			break;
		// Cases fall through on purpose. 8 and 9 are refused in binary or when isStorePending is
		// set (that flag selects octal in base mode). 2 to 7 are then refused in binary, and 0 and
		// 1 are accepted in every base.
		case NUM8:
        case NUM9://digits not valid in binary or octal
            if(binActive||isStorePending) return;
        case NUM2:
        case NUM3:
        case NUM4:
        case NUM5:
		case NUM6:
        case NUM7://digits not valid in binary
        	if(binActive) return;
		case NUM0:
		case NUM1:
				if (answerPending) {
					answerPending = false;
					txtInput.setText(insertText);//resets
				}
				else{
				// A lone "0" is replaced rather than appended to, so input never starts "07".
				if (inputText.equals("0") || isInputEmpty) {
					txtInput.setText(insertText);}
				else txtInput.append(insertText);}//appends text
				break;
		case ADD:
		case SUB:
			if (answerPending) {
				answerPending = false;
				// Continuing from a result prefixes "Ans", so "+" gives "Ans+".
				txtInput.setText("Ans" + insertText);
			}
			else{
			// An empty or "0" input is replaced by the sign, which allows a leading minus.
			if (!inputText.equals("0") && !isInputEmpty) {
				txtInput.append(insertText);}
			else txtInput.setText(insertText);}
			break;
		case MULT:
        case DIV:
			if (answerPending) { //when ans pending, concat ans with input text. e.g. 5 * 5 Equals 25 then x key pressed 
                answerPending = false;
                txtInput.setText("Ans" + insertText);
			}
			else {
                // × and ÷ are appended only after something that can end an operand. That means a
                // digit, a hex letter A to F, ")", "!", ".", π, e, or "ns" as at the end of "Ans".
                // Otherwise the key does nothing.
                if (!isInputEmpty && (Character.isDigit(inputText.charAt(cursorPosition - 1))||inputText.endsWith(")")||inputText.endsWith("A")
						||inputText.endsWith("B")||inputText.endsWith("C")||inputText.endsWith("D")||inputText.endsWith("E")
						||inputText.endsWith("F")||inputText.endsWith("!")||inputText.endsWith(".")||inputText.endsWith("\u03c0")
						||inputText.endsWith("e")||inputText.charAt(cursorPosition-1)=='s'&&inputText.charAt(cursorPosition-2)=='n')) {
					//filters out invalid chars
						txtInput.append(insertText);
				}
			}
			break;
		case DECIM:
			answerPending = false;
            // A decimal point is refused in binary, hex and octal.
            if(binActive||hexMode||isStorePending) return;
			if (isInputEmpty) { txtInput.setText("0.");}
			else if(!inputText.endsWith(".")) 
			{txtInput.append(".");}
			break;
				
		case MODE:
			String[] modes = {"COMP", "BASE", "MATRIX", "VECTOR", "EQUATION"};
			showListDialog(modes, "mode");
			break;
					
		case FIX:
			// Each press steps through the cycle Fix, Sci, Eng, off, then Fix again.
			if (fixMode ==false && !sciMode && !engMode) {
				fixMode = true;
				functionMathIO.setText("Fix="+fixDigits);
				functionMathIO.setVisibility(View.VISIBLE);
			}
            else if(fixMode){ fixMode = false; sciMode = true; engMode = false;
                functionMathIO.setText("Sci="+sciDigits);
                functionMathIO.setVisibility(View.VISIBLE);}
            else if(sciMode){fixMode = false; sciMode = false; engMode = true;
                functionMathIO.setText("Eng="+engDigits);
                functionMathIO.setVisibility(View.VISIBLE);}
            else{ fixMode = false; sciMode = false; engMode = false;
                functionMathIO.setVisibility(View.INVISIBLE);
            }
			break;

		case EQUALS://solves or evaluates depending on mode
			parenDepth = 0;
			// Unclosed parentheses are closed automatically. For example, "sin(2*(3" has depth 2
			// and gets "))" appended.
			for (int i = 0; i < cursorPosition; i++) { //counts opening and closing parentheses, appending any hanging closing
				if (inputText.charAt(i) == '(') parenDepth++;
				if (inputText.charAt(i) == ')') parenDepth--;
			}
			if (parenDepth > 0) {
				for (int j = 1; j <= parenDepth; j++) {
					txtInput.append(")");
				}
			}
			// The input is read again so evaluation sees the added parentheses.
			inputText = txtInput.getText().toString();
			if(matrixMode) {handleMatrixInput(); break;}
			else if(vectorMode) {handleVectorInput(); break;}
			else if(eqnActive){
				if(isSciNotation) {handleEquationInput(); break;} //handles equation solver mode
                else if(isOverflow){solveLinearSystem(); break;}
                else if(deg2Active){solveQuadratic(); break;}
				else if(cubicMode){solveCubic(); break;}}
                else if(baseMode){
                    // The stack is cleared so it holds only this expression's tokens.
                    tokens.clear();
                    if (isInputEmpty) {answerPending = false; txtMainAnswer.setText("0.");}
				
                    //hex mode: evaluate and show the raw result
                    else if(decActive ==false&&isStorePending ==false&&binActive ==false){
                        tokenize(inputText);evaluateTokens();
                        if(tokens.size()==1){
                            txtMainAnswer.setText((CharSequence) tokens.peek());}
                        else{txtInput.setText ("");
                        txtMainAnswer.setText("Error");
                        answerPending = false;}
					
                    }
                    else{//calculates in dec, oct or bin mode
                        tokenize(inputText); //tokenize input 
                        if(decActive){reduceTokens("dec");}
                        else if(isStorePending){reduceTokens("oct");}
                        else reduceTokens("bin");
                        // Exactly one token left means the reduction succeeded; anything else
                        // shows "Error".
                        if(tokens.size() == 1)//a single remaining token means the calculation succeeded
                            displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode,  fixDigits, sciDigits, engDigits,decimalSeparator);
                        else{txtInput.setText ("");
                        txtMainAnswer.setText("Error");
                        answerPending = false;
                        }
                    }}//end base mode

                else {//comp mode
                    tokens.clear();				
                    if (isInputEmpty !=false)
                    {answerPending = false;
                    txtMainAnswer.setText("0.");}//stops calc when nothing on screen
				
                    else 
                    {tokenize(inputText); //tokenize input 
                    evaluate();//evaluate tokens
                    // Comp mode also requires that last token to be numeric.
                    if(tokens.size() == 1&&isNumeric((String) tokens.peek())){//a single numeric token means the calculation succeeded
                        displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode,  fixDigits, sciDigits, engDigits, decimalSeparator);
                    }
				
                    else{txtInput.setText ("");
                    txtMainAnswer.setText("Error");
                    answerPending = false;}}
                }
			break;
		default:
			break;}
	}//end handleKey
}
