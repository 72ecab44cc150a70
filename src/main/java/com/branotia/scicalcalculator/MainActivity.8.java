package com.branotia.scicalcalculator;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Stack;

/**
 * Keypad handler for the calculator screen. A set of boolean flags picks the active mode, and each
 * key either edits the input text or switches modes depending on those flags.
 */
public class MainActivity extends Activity
{
	GridView keypadGrid;
	
	/**
	 * Working values for the current calculation. The DRG key reads the top with peek() but writes
	 * index 0, and these are the same element only while the stack holds exactly one entry.
	 */
	Stack tokens;
	/**
	 * Past answers as strings, newest on top. The base-conversion and history keys read it, and it
	 * must not be empty when a conversion runs with a pending answer, because Stack.peek() throws
	 * EmptyStackException on an empty stack.
	 */
	Stack historyStack;
	
    boolean angleSet;
	
	boolean matrixMode = false;
	boolean eqnActive = false;
	boolean vectorMode = false;
	
	// Angle Mode declarations
	
	boolean degreeMode = true;
	/**
	 * Each angle flag drives one indicator, which is refreshed on every key press.
	 */
	boolean radianMode = false;
	boolean gradMode = false;
	
	String angleMode;

	// Input handling declarations
	
	boolean answerPending = false;
	
	String lastKeyLabel;
	
	// Generic Calculator operation declarations

	int conversionStep = 0;
	/**
	 * Number of "(" not yet closed. Keys that insert "(", "Det(" or "Inv(" raise it, and ")" is
	 * accepted only while it is non-zero, so that path never takes it below zero.
	 */
	int parenDepth = 0;
	
	// Base operation declarations
	
	boolean decActive = true;
	/**
	 * In base mode this flag marks octal as the current base. The HEX, BASE_N and SIMUL keys parse
	 * the last answer as "oct" when it is set.
	 */
	boolean isStorePending = false;
	boolean hexMode = false;
	boolean binActive = false;
	
	// Display mode declarations

	boolean fixMode = false;
	boolean sciMode = false;
	boolean engMode = false;
	boolean baseMode = false;
	boolean autoEvaluate = true;
	
	// Equation solver declarations

	boolean isSciNotation = false;
	/**
	 * Set while three-unknown linear-system entry is active (the "ax+by+cz=d" form).
	 */
	boolean isOverflow = false;
	boolean deg2Active = false;
	boolean cubicMode = false;
	/**
	 * Position of the coefficient being entered. Each solver entry resets it to 1 and shows
	 * coefficientsA[0].
	 */
	int coefficientIndex = 1;
	
	// Number format handling declarations
	
	int fixDigits = 0;
	/**
	 * The digit counts feed displayAnswer, and FIX offers choices from 0 to 9 decimals.
	 */
	int sciDigits = 1;
	int engDigits = 1;

	/**
	 * Solver coefficients. Each solver entry clears all 5 slots, but only when that solver was not
	 * already active, so pressing the same key again keeps the values already typed.
	 */
	double coefficientsC[] = new double[5];
	double coefficientsA[] = new double[5];
	double coefficientsB[] = new double[5];
	
    String drgValue;
    
    // Input handling initializations
	
    String inputText;
    
    String decimalSeparator;

	/**
	 * Handles one key. Any early return inside the switch skips the base-indicator update at the
	 * end, so the indicator keeps its previous visibility.
	 */
	public void onKeyPressed(KeyType k) 
    {
        final TextView funcFIX = (TextView)findViewById(R.id.functionFIX);
        
        final TextView answerText = (TextView)findViewById(R.id.txtAnswer);

		final TextView funcDEG = (TextView)findViewById(R.id.functionDEG);
		final TextView funcRAD = (TextView)findViewById(R.id.functionRAD);
		final TextView funcGRAD = (TextView)findViewById(R.id.functionGRAD);
		
		// This local shadows the field. The field gets a snapshot of the text as it was before
		// this key.
		final TextView inputText = (TextView)findViewById(R.id.txtInput);
		this.inputText = inputText.getText().toString();
		
		lastKeyLabel = k.getAltLabel().toString();
						
		// isSetStart and txtLen describe the snapshot, not the view. If a pending answer clears
		// the view below, they still reflect the old text. Because isSetStart is false whenever
		// the text is non-empty, the charAt(txtLen - 1) calls below never see an empty string.
		Boolean isSetStart = (this.inputText.length() == 0);
		
		int txtLen = this.inputText.length();

        // With an answer on screen, the DECIMAL key only advances the angle-conversion step that
        // DRG uses. Any other key clears the input so that typing starts fresh.
        if (answerPending == true)
        {
        	if (k == KeyType.DECIMAL)
        	{
        		// Cycles 1, 2, 3, 1 and so on. The value 4 wraps back to 1, so DRG never sees 4;
        		// it can see 0 only before the first press.
        		conversionStep++;
        		
        		if (conversionStep == 4)
        		{
        			conversionStep = 1;
        		}
        	}
        	else
        	{
        		angleMode = "0";
        		
        		inputText.setText("");
        	}
        }
		
		// Redraw the angle indicators from the flags on every key. DRG may then override them for
		// this press.
		if (degreeMode == false)
		{
			funcDEG.setVisibility(View.INVISIBLE);
		}
		else
		{
			funcDEG.setVisibility(View.VISIBLE);
		}
		
		if (radianMode == false)
		{
			funcRAD.setVisibility(View.INVISIBLE);
		}
		else
		{
			funcRAD.setVisibility(View.VISIBLE);
		}
		
		if (gradMode == false)
		{
			funcGRAD.setVisibility(View.INVISIBLE);
		}
		else
		{
			funcGRAD.setVisibility(View.VISIBLE);
		}
		
   	    switch (k) 
        {
        	// Clears the working stack and the input, but parenDepth keeps its count.
        	case CE:
        		
        		answerPending = false;
      		
        		tokens.clear();
        		
        		inputText.setText("");
        		
        		break;
        		
        	case PI:
        		
        		answerPending = false;
        		
        		if (isSetStart)
        		{    		        	
		            inputText.setText("\u03c0");
        		}
		        else
		        { 
		            inputText.append(("\u03c0"));
		        }
			    break;
			    
        	case PERM:
        		
        		// After an answer, P starts a new expression on it ("AnsP"). On empty input, 0
        		// stands in as the left operand ("0P").
        		if (answerPending == true)
        		{
        			answerPending = false;
        			
        			inputText.setText("AnsP");
        		}
        		else
        		{

			        if (isSetStart)
			        { 
		            	inputText.setText("0P"); 
			        } 
			        else
			        {
			            // Allow an operator only right after something that can end an operand:
			            // ".", "e", π, a digit, ")" or "!". Otherwise the key is ignored.
			            if (this.inputText.endsWith(".") || this.inputText.endsWith("e") || this.inputText.endsWith("\u03c0") || 
			            		Character.isDigit(this.inputText.charAt(txtLen - 1)) || this.inputText.endsWith(")") || this.inputText.endsWith("!"))
			            {
			                inputText.append("P");
			            }
			            else
			            {
			            	return;
			            }
		        	} 
		        	
        		}
        		
        		break;
        		
        	case COMBI:
        		
        		if (answerPending == true)
        		{
        			answerPending = false;
        			
        			inputText.setText("AnsC");
        		}
        		else
        		{

			        if (isSetStart)
			        { 
		            	inputText.setText("0C"); 
			        } 
			        else
			        {
			            if (this.inputText.endsWith(".") || this.inputText.endsWith("e") || this.inputText.endsWith("\u03c0") || 
			            		Character.isDigit(this.inputText.charAt(txtLen - 1)) || this.inputText.endsWith(")") || this.inputText.endsWith("!"))
			            {
			                inputText.append("C");
			            }
			            else
			            {
			            	return;
			            }
		        	} 
		        	
        		}
        		
			    break;
			    
        	case UPARROW:
        		
        		if (answerPending == true)
        		{
        			answerPending = false;
        			
        			inputText.setText("Ans^");
        		}
        		else
        		{
			        // A power needs a base, so "^" on empty input is ignored instead of being
			        // given a 0.
			        if (isSetStart)
			        { 	 	
			        	return;
			        } 
			        else
			        {
			            if (this.inputText.endsWith(".") || this.inputText.endsWith("e") || this.inputText.endsWith("\u03c0") || 
			            		Character.isDigit(this.inputText.charAt(txtLen - 1)) || this.inputText.endsWith(")") || this.inputText.endsWith("!"))
			            {
			                inputText.append("^"); 
			            }
			            else
			            {
			            	return;
			            }
		        	} 
		        	
        		}
        		
			    break;
			    
        	// This key inserts "(". A trailing "." is dropped first, so "3." becomes "3(" and not
        	// "3.(".
        	case EE:
        		
        		answerPending = false;
        		
        		if (isSetStart)
        		{
        			inputText.setText("("); 
        		    parenDepth += 1;
        		}
		        else if (this.inputText.endsWith("."))
       				{

       					inputText.setText(this.inputText.subSequence(0, txtLen-1) + "("); 
       					parenDepth += 1;

       				} 
       				else
       				{
		        		inputText.append("("); 
		        		parenDepth += 1;
		        	} 
		        	
			    break;
			    
        	case RIGHT_PAREN:
        		
        		answerPending = false;
        		
        		// ")" is accepted only with an open "(" pending and right after an operand end.
        		// The hex letters A to F count as operand ends so that base-mode input can be
        		// closed.
        		if (!isSetStart && (this.inputText.endsWith(".") && parenDepth != 0 || this.inputText.endsWith("!") && parenDepth != 0 || this.inputText.endsWith(")") && parenDepth != 0 || 
        			this.inputText.endsWith("e") && parenDepth != 0 || this.inputText.endsWith("\u03c0") && parenDepth != 0 || Character.isDigit(this.inputText.charAt(txtLen - 1)) && parenDepth != 0 || 
        			this.inputText.endsWith("A") && parenDepth != 0 || this.inputText.endsWith("B") && parenDepth != 0 || this.inputText.endsWith("C") && parenDepth != 0 || 
        			this.inputText.endsWith("D") && parenDepth != 0 || this.inputText.endsWith("E") && parenDepth != 0 || this.inputText.endsWith("F") && parenDepth != 0))
        		{
        			inputText.append(")"); 
	    		    parenDepth -= 1;
        		}
        		else
        		{
        			return;
        		}
        		
			    break;
			    
        	case FACTORIAL:
        		
        		if (answerPending == true)
        		{
        			answerPending = false;
        			
        			inputText.setText("Ans!");
        		}
        		else
        		{
			        if (isSetStart)
			        { 
		            	inputText.setText("0!"); 
			        } 
			        else
			        {
			            // Unlike P, C and ^, "!" is not accepted after another "!".
			            if (this.inputText.endsWith(".") || this.inputText.endsWith("e") || this.inputText.endsWith("\u03c0") || 
			            		Character.isDigit(this.inputText.charAt(txtLen - 1)) || this.inputText.endsWith(")"))
			            {
			                inputText.append("!");
			            }
			            else
			            {
			            	return;
			            }
		        	} 
		        	
        		}
        		
			    break;
        		
        	case DECIMAL:
        		// The mode keys below are active only when autoEvaluate is off. With it on, they
        		// do nothing.
        		if (autoEvaluate == false)
        		{
	        		if (baseMode == true)
			        {
			            
			            if (baseMode == true)
			            {
			                // Convert the last answer from the current base before switching
			                if (answerPending == true)
			                {
			                
			                    if (decActive == true)
			                    {
			                        if (isWholeNumber((String) historyStack.peek()))
			                        {
			                            // Integer.parseInt throws NumberFormatException on values
			                            // outside int range. Negative values become the 32-bit
			                            // two's-complement pattern, for example -8 gives
			                            // "37777777770".
			                            inputText.setText(Integer.toOctalString(Integer.parseInt((String) historyStack.peek())));
			                            answerText.setText(Integer.toOctalString(Integer.parseInt((String) historyStack.peek())));
			                            
			                            historyStack.add(Integer.toOctalString(Integer.parseInt((String) historyStack.peek())));
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else if (hexMode == true)
			                    {
			                        if (isHexString((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toOctalString(parseInBase((String) historyStack.peek(), "hex")));
			                            answerText.setText(Integer.toOctalString(parseInBase((String) historyStack.peek(), "hex")));
			                            
			                            historyStack.add(Integer.toOctalString(parseInBase((String) historyStack.peek(), "hex")));
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else if (binActive == true)
			                    {
			                        if (isWholeNumber((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toOctalString(parseInBase((String) historyStack.peek(), "bin")));
			                            answerText.setText(Integer.toOctalString(parseInBase((String) historyStack.peek(), "bin")));
			                            
			                            historyStack.add(Integer.toOctalString(parseInBase((String) historyStack.peek(), "bin")));
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else
			                    {
			                        inputText.setText("");
			                        answerText.setText("0");
			                    }
			                }
			                else
			                {
			                    inputText.setText("");
			                    answerText.setText("0");
			                }
			                
			                // Exactly one base flag stays set after a switch. isStorePending
			                // stands for octal here.
			                baseMode = true;
			                autoEvaluate = false;
			                isStorePending = true;
			                isSciNotation = false;
			                isOverflow = false;
			                deg2Active = false;
			                cubicMode = false;
			                decActive = false;
			                hexMode = false;
			                binActive = false;
			                matrixMode = false;
			                vectorMode = false;
			                eqnActive = false;
			                funcFIX.setText("OCT");
			            }
			        }
			        else if (matrixMode == true)
			        {
			            answerPending = false;
			            
			            if (isSetStart)
			            {
			            	// "Det(" opens a parenthesis, so it is counted like "(".
			            	parenDepth += 1;
			                inputText.setText("Det(");
			            }
			            else
			            {
			            	parenDepth += 1;
			                inputText.append("Det(");
			            }
			        }
			        else if (vectorMode == true)
			        {
			            answerPending = false;
			            
			            // "Dot" is an infix operator, so it needs a left operand already in place.
			            if (isSetStart == false)
			            {
			                inputText.append("Dot");
			            }
			            else
			            {
			            	return;
			            }
			        }
			        else
			        {
			            // Quadratic solver entry. deg2Active is the only solver flag left set; the
			            // others are cleared so that one solver owns the coefficient arrays.
			            if (deg2Active == false)
			            {
			                for (int countAlpha = 0; countAlpha < 5; countAlpha++) 
			                {   
			                    coefficientsA[countAlpha] = 0;
			                }
			            }
			            
			            deg2Active = true;
			            isOverflow = false;
			            isSciNotation = false;
			            cubicMode = false;
			            answerPending = false;

			            inputText.setText("a=");
			            coefficientIndex = 1;
			            answerText.setText(Double.toString(coefficientsA[0]));

			            Toast.makeText(this, Html.fromHtml("ax<sup>2</sup>+bx+c=0 form"), Toast.LENGTH_LONG).show();
			        }
	        		
        		}
        		else
        		{
        			return;
        		}

			    break;
        	case HEX:
        		if (autoEvaluate == false)
        		{
	        		if (baseMode == true)
			        {
			            
			            if (baseMode == true)
			            {
			                // Same conversion as for octal, with the result uppercased so hex
			                // digits match the A to F keys that ")" accepts. For example, -8 gives
			                // "FFFFFFF8".
			                if (answerPending == true)
			                {
			                
			                    if (decActive == true)
			                    {
			                        if (isWholeNumber((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toHexString(Integer.parseInt((String) historyStack.peek())).toUpperCase());
			                            answerText.setText(Integer.toHexString(Integer.parseInt((String) historyStack.peek())).toUpperCase());
			                            
			                            historyStack.add(Integer.toHexString(Integer.parseInt((String) historyStack.peek())).toUpperCase());
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else if (binActive == true)
			                    {
			                        if (isWholeNumber((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toHexString(parseInBase((String) historyStack.peek(), "bin")).toUpperCase());
			                            answerText.setText(Integer.toHexString(parseInBase((String) historyStack.peek(), "bin")).toUpperCase());
			                            
			                            historyStack.add(Integer.toHexString(parseInBase((String) historyStack.peek(), "bin")).toUpperCase());
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else if (isStorePending == true)
			                    {
			                        if (isWholeNumber((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toHexString(parseInBase((String) historyStack.peek(), "oct")).toUpperCase());
			                            answerText.setText(Integer.toHexString(parseInBase((String) historyStack.peek(), "oct")).toUpperCase());
			                            
			                            historyStack.add(Integer.toHexString(parseInBase((String) historyStack.peek(), "oct")).toUpperCase());
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else
			                    {
			                        inputText.setText("");
			                        answerText.setText("0");
			                    }
			                }
			                else
			                {
			                    inputText.setText("");
			                    answerText.setText("0");
			                }
			                
			                baseMode = true;
			                autoEvaluate = false;
			                isSciNotation = false;
			                isOverflow = false;
			                deg2Active = false;
			                cubicMode = false;
			                decActive = false;
			                hexMode = true;
			                binActive = false;
			                isStorePending = false;
			                matrixMode = false;
			                vectorMode = false;
			                eqnActive = false;
			                funcFIX.setText("HEX");
			            }
			        }
			        else if (matrixMode == true)
			        {
			            answerPending = false;
			            
			            if (isSetStart)
			            {
			            	parenDepth += 1;
			                inputText.setText("Inv(");
			            }
			            else
			            {
			            	parenDepth += 1;
			                inputText.append("Inv(");
			            }
			        }
			        else if (vectorMode == true)
			        {
			            answerPending = false;
			            
			            if (isSetStart == false)
			            {
			                // "X" is appended as an infix operator, so empty input is ignored.
			                inputText.append("X");
			            }
			            else
			            {
			            	return;
			            }
			        }
			        else
			        {
			            // Cubic solver entry. It clears only coefficientsA and reuses the "a="
			            // prompt.
			            if (cubicMode == false)
			            {
			                for (int countAlpha = 0; countAlpha < 5; countAlpha++) 
			                { 
			                    coefficientsA[countAlpha] = 0;
			                }
			            }
			             
			            cubicMode = true;
			            isOverflow = false;
			            deg2Active = false;
			            isSciNotation = false;
			            answerPending = false;
			            
			            inputText.setText("a=");
			            coefficientIndex = 1;
			            answerText.setText(Double.toString(coefficientsA[0]));

			            Toast.makeText(this, Html.fromHtml("ax<sup>3</sup>+bx<sup>2</sup>+cx+d=0 form"), Toast.LENGTH_LONG).show();
			        }
	        		
        		}
        		else
        		{
        			return;
        		}
        		
			    break;
        	case BASE_N:
        		if (autoEvaluate == false)
        		{
	        		if (baseMode == true)
			        {
			            
			            if (baseMode == true)
			            {
			                if (answerPending == true)
			                {
			                
			                    if (decActive == true)
			                    {
			                        if (isWholeNumber((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toBinaryString(Integer.parseInt((String) historyStack.peek())));
			                            answerText.setText(Integer.toBinaryString(Integer.parseInt((String) historyStack.peek())));
			                            
			                            historyStack.add(Integer.toBinaryString(Integer.parseInt((String) historyStack.peek())));
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else if (hexMode == true)
			                    {
			                        if (isHexString((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toBinaryString(parseInBase((String) historyStack.peek(), "hex")));
			                            answerText.setText(Integer.toBinaryString(parseInBase((String) historyStack.peek(), "hex")));
			                            
			                            historyStack.add(Integer.toBinaryString(parseInBase((String) historyStack.peek(), "hex")));
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else if (isStorePending == true)
			                    {
			                        if (isWholeNumber((String) historyStack.peek())) 
			                        {
			                            inputText.setText(Integer.toBinaryString(parseInBase((String) historyStack.peek(), "oct")));
			                            answerText.setText(Integer.toBinaryString(parseInBase((String) historyStack.peek(), "oct")));
			                            
			                            historyStack.add(Integer.toBinaryString(parseInBase((String) historyStack.peek(), "oct")));
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else
			                    {
			                        inputText.setText("");
			                        answerText.setText("0");
			                    }
			                }
			                else
			                {
			                    inputText.setText("");
			                    answerText.setText("0");
			                }
			                
			                baseMode = true;
			                autoEvaluate = false;
			                isSciNotation = false;
			                isOverflow = false;
			                deg2Active = false;
			                cubicMode = false;
			                binActive = true;
			                matrixMode = false;
			                vectorMode = false;
			                eqnActive = false;
			                decActive = false;
			                hexMode = false;
			                isStorePending = false;
			                funcFIX.setText("BIN");
			            }
			        }
			        else if (matrixMode == true)
			        {
			            answerPending = false;
			            
			            // "MatB" and "VctB" are operand names, not calls, so they do not touch
			            // parenDepth.
			            if (isSetStart)
			            {
			                inputText.setText("MatB");
			            }
			            else
			            {
			                inputText.append("MatB");
			            }
			        }
			        else if (vectorMode == true)
			        {
			            answerPending = false;
			            
			            if (isSetStart)
			            {
			                inputText.setText("VctB");
			            }
			            else
			            {
			                inputText.append("VctB");
			            }
			        }
			        else
			        {
			            // Three-unknown system entry. It uses all three coefficient arrays, which
			            // are cleared together.
			            if (isOverflow == false)
			            {
			                for (int countAlpha = 0; countAlpha < 5; countAlpha++) 
			                { 
			                    coefficientsA[countAlpha] = 0;
			                    coefficientsB[countAlpha] = 0;
			                    coefficientsC[countAlpha] = 0;
			                }
			            }
			             
			            isOverflow = true;
			            isSciNotation = false;
			            deg2Active = false;
			            cubicMode = false;
			            answerPending = false;
			            
			            inputText.setText("a1=");
			            coefficientIndex = 1;
			            answerText.setText(Double.toString(coefficientsA[0]));
			            
			            Toast.makeText(this, "ax+by+cz=d form", Toast.LENGTH_LONG).show();
			        }
	        		
        		}
        		else
        		{
        			return;
        		}
        		
			    break;
        	case SIMUL:
        		
        		if (autoEvaluate == false)
        		{
	        		if (baseMode == true)
			        {
			            
			            if (baseMode == true)
			            {
			                // Converting to decimal has no decActive branch. A pending answer in
			                // decimal falls to the last else and clears the display.
			                if (answerPending == true)
			                {
			                
			                    if (hexMode == true)
			                    {
			                        if (isHexString((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toString(parseInBase((String) historyStack.peek(), "hex")));
			                            answerText.setText(Integer.toString(parseInBase((String) historyStack.peek(), "hex")));
			                            
			                            historyStack.add(Integer.toString(parseInBase((String) historyStack.peek(), "hex")));
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else if (binActive == true)
			                    {
			                        if (isWholeNumber((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toString(parseInBase((String) historyStack.peek(), "bin")));
			                            answerText.setText(Integer.toString(parseInBase((String) historyStack.peek(), "bin")));
			                            
			                            historyStack.add(Integer.toString(parseInBase((String) historyStack.peek(), "bin")));
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else if (isStorePending == true)
			                    {
			                        if (isWholeNumber((String) historyStack.peek()))
			                        {
			                            inputText.setText(Integer.toString(parseInBase((String) historyStack.peek(), "oct")));
			                            answerText.setText(Integer.toString(parseInBase((String) historyStack.peek(), "oct")));
			                            
			                            historyStack.add(Integer.toString(parseInBase((String) historyStack.peek(), "oct")));
			                        }
			                        else
			                        {
			                            inputText.setText("");
			                            answerText.setText("0");
			                        }
			                    }
			                    else
			                    {
			                        inputText.setText("");
			                        answerText.setText("0");
			                    }
			                }
			                else
			                {
			                    inputText.setText("");
			                    answerText.setText("0");
			                }
			                
			                baseMode = true;
			                autoEvaluate = false;
			                isSciNotation = false;
			                isOverflow = false;
			                deg2Active = false;
			                cubicMode = false;
			                decActive = true;
			                binActive = false;
			                isStorePending = false;
			                hexMode = false;
			                matrixMode = false;
			                vectorMode = false;
			                eqnActive = false;
			                funcFIX.setText("DEC");
			            }
			        }
			        else if (matrixMode == true)
			        {
			            answerPending = false;
			            
			            if (isSetStart)
			            {
			                inputText.setText("MatA");
			            }
			            else
			            {
			                inputText.append("MatA");
			            }
			        }
			        else if (vectorMode == true)
			        {
			            answerPending = false;
			            
			            if (isSetStart)
			            {
			                inputText.setText("VctA");
			            }
			            else
			            {
			                inputText.append("VctA");
			            }
			        }
			        else
			        {
			            // Two-unknown system entry. It clears only coefficientsA and
			            // coefficientsB.
			            if (isSciNotation == false)
			            {
			                for (int countAlpha = 0; countAlpha < 5; countAlpha++) 
			                { 
			                    coefficientsA[countAlpha] = 0;
			                    coefficientsB[countAlpha] = 0;
			                }
			            }
			             
			            isSciNotation = true;
			            isOverflow = false;
			            deg2Active = false;
			            cubicMode = false;
			            answerPending = false;
			            coefficientIndex = 1;
			            
			            inputText.setText("a1=");
			            answerText.setText(Double.toString(coefficientsA[0]));
			            
			            Toast.makeText(this, "ax+by=z form", Toast.LENGTH_LONG).show();
			        }
	        		
        		}
        		else
        		{
        			return;
        		}
        		
			    break;
			    
        	case DRG:

        		// DRG only converts a pending answer, with the target chosen by conversionStep.
        		// Step 1 saves the untouched answer in drgValue. Steps 2 and 3 recompute from
        		// drgValue and not from the previous result, so repeated presses do not compound.
        		// Step 3 restores the original.
        		if (answerPending == true)
        		{
        			if (degreeMode == true)
	        		{
	        			// drgValue is written only in case 1. Cases 2 and 3 rely on case 1 having
	        			// run for this answer.
	        			switch (conversionStep)
	        			{
	        				case 1:
	        					drgValue = (String) tokens.peek();
	        					// For example, 180 becomes 3.141592653589793. Each converted value
	        					// is also pushed onto the history stack.
	        					tokens.setElementAt(Double.toString(Math.toRadians(Double.parseDouble((String) tokens.peek()))), 0);
	        					historyStack.add((String) tokens.get(0));
	        					
	        					// The indicator changes after displayAnswer override the ones set
	        					// at the top for this press only.
	        					displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
	        					
	        					funcRAD.setVisibility(View.VISIBLE);
	        					break;
	        				case 2:
	            				tokens.setElementAt(Double.toString(Double.parseDouble(drgValue) * Math.PI / 200), 0);
	        					historyStack.add((String) tokens.get(0));
	        					
	        					displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
	        					
	        					funcRAD.setVisibility(View.INVISIBLE);
	        					funcGRAD.setVisibility(View.VISIBLE);
	        					break;
	        				case 3:
	            				// Restores the saved original answer and hides the conversion
	            				// indicators.
	            				tokens.setElementAt(drgValue, 0);
	        					historyStack.add((String) tokens.get(0));
	        					
	        					displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
	        					
	        					funcRAD.setVisibility(View.INVISIBLE);
	        					funcGRAD.setVisibility(View.INVISIBLE);
	        					break;
	        				default:
	        					break;
	        			}
	        		}
	        		else
	        		{
	        			if (radianMode == true)
		        		{
		        			switch (conversionStep)
		        			{
		        				case 1:
		        					drgValue = (String) tokens.peek();
		        					tokens.setElementAt(Double.toString(Math.toDegrees(Double.parseDouble(drgValue)) * Math.PI / 200), 0);
		        					historyStack.add((String) tokens.get(0));
		        					
		        					displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcGRAD.setVisibility(View.VISIBLE);
		        					break;
		        				case 2:
		            				tokens.setElementAt(Double.toString(Math.toDegrees(Double.parseDouble(drgValue))), 0);
		        					historyStack.add((String) tokens.get(0));
		        					
		        					displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcDEG.setVisibility(View.VISIBLE);
		        					funcGRAD.setVisibility(View.INVISIBLE);
		        					break;
		        				case 3:
		            				tokens.setElementAt(drgValue, 0);
		        					historyStack.add((String) tokens.get(0));
		        					
		        					displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcDEG.setVisibility(View.INVISIBLE);
		        					funcGRAD.setVisibility(View.INVISIBLE);
		        					break;
		        				default:
		        					break;
		        			}
		        		}
		        		else
		        		{
		        			switch (conversionStep)
		        			{
		        				case 1:
		        					drgValue = (String) tokens.peek();
		        					tokens.setElementAt(Double.toString(Double.parseDouble(drgValue)*200/Math.PI), 0);
		        					historyStack.add((String) tokens.get(0));
		        					
		        					displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcDEG.setVisibility(View.VISIBLE);
		        					break;
		        				case 2:
		            				tokens.setElementAt(Double.toString(Math.toRadians(Double.parseDouble(drgValue)*200/Math.PI)), 0);
		        					historyStack.add((String) tokens.get(0));
		        					
		        					displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcDEG.setVisibility(View.INVISIBLE);
		        					funcRAD.setVisibility(View.VISIBLE);
		        					break;
		        				case 3:
		            				tokens.setElementAt(drgValue, 0);
		        					historyStack.add((String) tokens.get(0));
		        					
		        					displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcDEG.setVisibility(View.INVISIBLE);
		        					funcRAD.setVisibility(View.INVISIBLE);
		        					break;
		        				default:
		        					break;
		        			}
		        		}
	        		}
	        		
        		}
        		else
        		{
        			return;
        		}
        		
        		break;
        		
        	case FIX:
        		
        		answerPending = false;
        		
        		// Index n of this list shows n decimal places, from "0" to "0.000000000".
        		String[] listFix = {"0", "0.0", "0.00", "0.000", "0.0000", "0.00000", "0.000000", "0.0000000", "0.00000000", "0.000000000"};
        		
        		// The same list serves fix, sci and eng. With none of these modes active, the key
        		// does nothing.
        		if (fixMode == true)
        		{
        			showListDialog(listFix, "fix");
        		}
        		else if (sciMode == true)
        		{
        			showListDialog(listFix, "sci");
        		}
        		else if (engMode == true)
        		{
        			showListDialog(listFix, "eng");
        		}
        		else
        		{
        			return;
        		}
        		
        		break;
        		
        	case HISTORY:
        		
        		answerPending = false;
        		
        		// An empty history yields an empty list, and the loop does not run.
        		String[] listHistory = new String[historyStack.size()];
        		
        		int movePos = historyStack.size() - 1;
        		int initPos = 0;
        		
        		// Newest entries first
        		while (movePos >= 0) 
        		{
    		    	listHistory[initPos] = (String) historyStack.get(movePos);
    		    
    		    	movePos--;
    		    	initPos++;
        		}
        		
        		showListDialog(listHistory, "history");
        		
        		break;
        		
        	default:
        		break;
        	}
			
    		// Shows the base label (OCT, HEX, BIN or DEC) only while base mode is on.
    		if (baseMode == true)
    		{
    			funcFIX.setVisibility(View.VISIBLE);
    		}
    		else
    		{
    			funcFIX.setVisibility(View.INVISIBLE);
    		}
    }
}
