package com.branotia.scicalcalculator;

import android.app.Activity;
import android.os.Vibrator;
import android.widget.GridView;
import android.widget.TextView;
import java.util.Stack;

public class MainActivity extends Activity {
	GridView keypadGrid;
	String decimalSeparator;
	
	// Basic Input Management
	KeypadAdapter engine;
		
	// Basic State Flags
	boolean angleSet;
	boolean hasDecimal;
	boolean inverseMode;
	boolean hyperbolicMode;
	boolean shiftActive = false;
	boolean matrixMode = false;
	boolean eqnActive = false;
	boolean vectorMode = false;
	boolean answerPending = false;
	boolean fixMode = false;
	boolean sciMode = false;
	boolean engMode = false;
	boolean baseMode = false;

	// Multi-step entry flags
	boolean hasPendingSum = false;       // Matrix A is being entered
	boolean hasPendingProduct = false;   // Matrix B is being entered
	boolean hasPendingPower = false;     // A matrix result is being shown element by element
	boolean hasPendingRoot = false;      // A vector result is being shown component by component
	boolean hasPendingLog = false;       // Vector A is being entered
	boolean hasPendingTrig = false;      // Vector B is being entered

	// Counters & Trackers
	int historyIndex = 0;
	/**
	 * Step 1 asks for a dimension. For matrices, step 2 asks for columns and elements start at 3.
	 * For vectors, components start at step 2 and are stored at index coefficientIndex-3 after the
	 * step is advanced.
	 */
	int coefficientIndex = 1;            // Current step of a multi-step entry
	/**
	 * entryRow and matCol are shared by matrix entry and the hasPendingPower result walk, and both
	 * are set back to 0 whenever either one ends.
	 */
	int entryRow = 0;                    // Tracks which row is being filled
	int matCol = 0;                      // Tracks which column is being filled
	int matrixARows = 0;
	int matrixBRows = 0;
	int matrixACols = 0;
	int matrixBCols = 0;

	// For Fix, SCI, and Engineering modes
	int fixDigits = 0;
	int sciDigits = 1;
	int engDigits = 1;

	// Result display tracking
	int dispRow = 0;
	int dispColumn = 0;
	/**
	 * dispDim bounds the hasPendingRoot walk. dispRow and dispColumn bound the hasPendingPower
	 * walk.
	 */
	int dispDim = 0;

	// Vector Dimensions
	int vectorADim = 1;
	int vectorBDim = 1;

	// Number of components of each vector result
	int sumEntryCount = 1;
	int differenceEntryCount = 1;
	int quotientEntryCount = 1;
	int crossEntryCount = 1;
	/**
	 * Shown as the answer when the reduced stack is the 'dot' marker.
	 */
	double dotProduct = 0.0;

	// Matrix State Arrays
	double matrixA[][];
	double matrixB[][];
	double vectorA[];
	double vectorB[];
	String matDisplayKey;
	String angleMode;
	Stack<String> tokens;
	Stack<String> historyStack;

	/**
	 * Reduces a token stack holding vector expressions and shows the result.
	 */
	public void reduceStack(Stack<String> stack) {
	// The stack is reduced in place. Any failed vectorOperation clears it to a single 'er', which
	// ends the loop and shows Error.
	TextView inputBox=(TextView) findViewById(R.id.txtInput);
	TextView answerBox=(TextView) findViewById(R.id.txtAnswer);
			
			//=================================================================================
			//	EVALUATE ON PRESSING '=' BUTTON.
			//=================================================================================
			
			// Pass limit keeps a malformed expression from looping forever.
			int time_test = 0;

			/*Evaluate Stack.*/
				while(stack.size()>1 && !stack.contains("er") && time_test <= stack.size() *3)
				{
					// The limit is rechecked against the current size each pass, so it shrinks as
					// tokens are removed. A 3-token stack allows passes while time_test runs from
					// 0 to 9, ten in all. A pass that changes nothing still counts, so a stack
					// that cannot be reduced ends here and reaches the Error branch below.
					time_test++;
					int start =0;
						
						//Do Everything inside brackets first.
					if(stack.size()>=1)
					{
						// lastIndexOf finds the rightmost '(', which is the innermost open
						// bracket. Operators are then searched from there, so bracketed parts
						// reduce first. With no '(' present, start stays 0 and the whole stack is
						// searched.
						if(stack.lastIndexOf("(") !=-1)
							{	
							 start = stack.lastIndexOf("(");
							}
							// A bracket holding exactly one token, as in "( x )", is unwrapped.
							// The ')' is searched from the innermost '(' onward, so only the
							// closing bracket of that pair is removed.
							if(stack.lastIndexOf("(") !=-1 && stack.indexOf(")",start)-start==2)
							{
								stack.removeElementAt(stack.indexOf(")",start));
								stack.removeElementAt(start);
							}
							else
							{
								
								//======================================
								//Two Vector dot product ("dot")
								//=======================================
								if(stack.indexOf("dot",start)!=-1)
								{
									// The operands are the tokens right beside the operator. Both
									// must contain 'V' to be treated as vectors; otherwise nothing
									// is done here.
									int operand1 = stack.indexOf("dot",start)-1;
									int operand2 = stack.indexOf("dot",start)+1;
	
									if (operand1 >=0 && operand2<stack.size())
									{
										if(stack.get(operand2).contains("V") && stack.get(operand1).contains("V"))
									{
										String operation = vectorOperation(stack.get(operand1), stack.get(operand2), "dot");
																	
										if(!operation.equals("er"))
										{
											// operand2 is removed first because it sits after the
											// operator, so the operator's index and operand1's
											// index stay unchanged. The three tokens collapse into
											// one marker.
											stack.removeElementAt(operand2);
											stack.removeElementAt(stack.indexOf("dot",start));
											// The marker carries no value: the number shown is
											// read from dotProduct. It also has no 'V' in it, so a
											// dot result is never taken as an operand by the
											// vector branches.
											stack.setElementAt("dot", operand1);
										}
										else
										{
											stack.clear();
											stack.add("er");
										}
									}
								}
							}
									//=====================================
									//Two vectors cross product 'X'
									//=====================================
		
									if(stack.indexOf("X",start)!=-1)
									{
										// The cross product is checked in the same pass as dot,
										// not as an alternative to it. Its marker 'VX' contains
										// 'V', so it can feed a further vector operation.
										int operand1 = stack.indexOf("X",start)-1;
										int operand2 = stack.indexOf("X",start)+1;
		
										if( operand1 >=0 && operand2 <stack.size())
										{
											if(stack.get(operand2).contains("V") && stack.get(operand1).contains("V"))
											{
												String operation = vectorOperation(stack.get(operand1), stack.get(operand2), "cross");
	
												if(!operation.equals("er"))
												{
													stack.removeElementAt(operand2);
													stack.removeElementAt(stack.indexOf("X",start));
													stack.setElementAt("VX", operand1);
												}
												else
												{
													stack.clear();
													stack.add("er");
												}
	
											}
	
										}
									}
									//Vector operation /
									if(stack.indexOf("/",start)!=-1)
									{
										// While a '/' is present, the *, + and - branches below
										// are skipped for this pass. A '/' between two non-vectors
										// matches neither case and leaves the stack unchanged,
										// which only uses up passes until the limit.
										int operand1 = stack.indexOf("/",start)-1;
										int operand2 = stack.indexOf("/",start)+1;
	
										if( operand1 >=0 && operand2 <stack.size())
											//Do not perform a division if the divisor is  a vector.
										{
											// A vector divisor is rejected before the dividend is
											// checked, so both scalar / vector and vector / vector
											// give 'er'.
											if(stack.get(operand2).contains("V"))
											{
												stack.clear();
												stack.add("er");
											}
											//Vector / Scalar
											else if(stack.get(operand1).contains("V") && isNumeric(stack.get(operand2)))
											{
												String operation = vectorOperation(stack.get(operand1), stack.get(operand2), "divide");
	
												if(!operation.equals("er"))
												{
													stack.removeElementAt(operand2);
													stack.removeElementAt(stack.indexOf("/",start));
													stack.setElementAt("VD", operand1);
												}
												else
												{
													stack.clear();
													stack.add("er");
												}
	
											}
	
										}
									}
									//Vector operation *
									else if(stack.indexOf("*",start)!=-1)
									{
										// '*' between two vectors is taken as a dot product and
										// yields the same 'dot' marker.
										int operand1 = stack.indexOf("*",start)-1;
										int operand2 = stack.indexOf("*",start)+1;
	
										if( operand1 >=0 && operand2 <stack.size())
										{
											//Vector*Vector as dot product.
											if(stack.get(operand2).contains("V") && stack.get(operand1).contains("V"))
											{
												String operation = vectorOperation(stack.get(operand1), stack.get(operand2), "dot");
	
												if(!operation.equals("er"))
												{
													stack.removeElementAt(operand2);
													stack.removeElementAt(stack.indexOf("*",start));
													stack.setElementAt("dot", operand1);
												}
												else
												{
													stack.clear();
													stack.add("er");
												}
	
											}

										}
									}
	
									//vector operation +
									else if(stack.indexOf("+",start)!=-1)
									{
										// '+' is only tried when no '*' is found, and '-' only
										// when neither is found. Besides dot and X, one pass
										// therefore reduces at most one operator, in the order /,
										// *, +, -.
										int operand1 = stack.indexOf("+",start)-1;
										int operand2 = stack.indexOf("+",start)+1;
	
										if( operand1 >=0 && operand2 <stack.size())
										{
											if(stack.get(operand2).contains("V") && stack.get(operand1).contains("V"))
											{
												String operation = vectorOperation(stack.get(operand1), stack.get(operand2), "add");
	
												if(!operation.equals("er"))
												{
													stack.removeElementAt(operand2);
													stack.removeElementAt(stack.indexOf("+",start));
													stack.setElementAt("VS", operand1);
												}
												else
												{
													stack.clear();
													stack.add("er");
												}
											}
												
	
										}
									}
	
									//vector operation -
									else if(stack.indexOf("-",start)!=-1)
									{
										int operand1 = stack.indexOf("-",start)-1;
										int operand2 = stack.indexOf("-",start)+1;
	
										if( operand1 >=0 && operand2 <stack.size())
										{
											if(stack.get(operand2).contains("V") && stack.get(operand1).contains("V"))
											{
												String operation = vectorOperation(stack.get(operand1), stack.get(operand2), "diff");
	
												if(!operation.equals("er"))
												{
													stack.removeElementAt(operand2);
													stack.removeElementAt(stack.indexOf("-",start));
													stack.setElementAt("VM", operand1);
												}
												else
												{
													stack.clear();
													stack.add("er");
												}
											}
												
	
										}
									}
	
	
	
								}
							}
					}
	
					//Show what remains on the stack.
					if((stack.size()==1 || stack.contains("er")))
					{
						// A lone 'VA' or 'VB' starts entry of that vector at its dimension prompt
						// instead of showing a result.
						if(stack.get(0) == "VA")
						{
							coefficientIndex=1;
	
							hasPendingLog=true;
							showVectorAPrompt(coefficientIndex);
						}
						else if(stack.get(0) == "VB")
						{
							coefficientIndex=1;
	
							hasPendingTrig=true;
							showVectorPrompt(coefficientIndex);
						}
						else if(stack.get(0) == "dot")
						{
							// The answer becomes the only entry in tokens and is also pushed to
							// historyStack before displayAnswer formats it.
							tokens.clear();
							tokens.add(Double.toString(dotProduct));
							angleMode="0";
							answerPending = true;
							historyStack.add(tokens.peek());
							//Display Results and handle fix, sci and eng.
							displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
						}
						else{
						// The result marker decides how many components the display walk steps
						// through. Any other token, including 'er', shows Error.
						matDisplayKey=(stack.peek());

						if(matDisplayKey=="VS")
						{

							dispDim=sumEntryCount;
							//This flag will indicate if we are in vector display mode.
							hasPendingRoot = true;
						}
						else if(matDisplayKey=="VD")
						{
							dispDim=quotientEntryCount;
							hasPendingRoot = true;
						}
						else if(matDisplayKey=="VM")
						{
							dispDim=differenceEntryCount;
							hasPendingRoot = true;
						}
						else if(matDisplayKey=="VX")
						{
							dispDim=crossEntryCount;
							hasPendingRoot = true;
						}
						else{
							hasPendingRoot = false;
							inputBox.setText("");
							answerBox.setText("Error");
						}

						
							// Component display starts at 1. Each later '=' advances
							// coefficientIndex in the hasPendingRoot branch of handleVectorInput.
							coefficientIndex=1;
							

							if(hasPendingRoot==true)
							{
								showVectorResult();
							}	
						
						}
						
					}
					else{
							//Error in stack
							hasPendingRoot = false;
							// Reached when the loop stopped with more than one token left, as when
							// the pass limit ran out.
							inputBox.setText("");
							answerBox.setText("Error");
					}
				
	}

	
	public void setupKeypad(boolean shiftMode) {
		
	TextView shiftText=(TextView) findViewById(R.id.functionShift);
	TextView hypText=(TextView) findViewById(R.id.functionHyp);

		Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		keypadGrid = (GridView) findViewById(R.id.keypadbuttons);

		// Layout precedence is base, matrix, vector, equation, then the plain keypad. Only the
		// first flag that is set counts.
		if (baseMode){
	        engine = new KeypadAdapter(this, shiftMode,"keypadbase", historyIndex);
		}
		else if(matrixMode)
		{
			engine = new KeypadAdapter(this, shiftMode,"keypadmat", historyIndex);

		}
		else if(vectorMode)
		{
			engine = new KeypadAdapter(this, shiftMode,"keypadvct", historyIndex);

		}
		else if(eqnActive)
		{
			engine = new KeypadAdapter(this, shiftMode,"keypadeqn", historyIndex);

		}
		else{
			engine = new KeypadAdapter(this,shiftMode,"keypad", historyIndex);
		}
		
		keypadGrid.setAdapter(engine);

	    engine.setClickListener(new KeyClickListener(this, vibe, hypText, shiftText));
	        
	    // Long-press handling is attached only when hasDecimal is set.
	    if(hasDecimal){
	    	engine.setLongClickListener(new KeyLongClickListener(this, vibe, shiftText, hypText));
	        }
	    keypadGrid.setOnItemClickListener(new ItemClickNoopListener(this));
	}
	
	/**
	 * Handles one '=' press in matrix mode. Entry of A (hasPendingSum) or B (hasPendingProduct)
	 * goes through rows, then columns, then elements row by row. hasPendingPower walks a result.
	 * Otherwise the whole input is reduced as a matrix expression. Input ending in '=' keeps the
	 * value already shown. Text after the first '=' is evaluated, and its result is read from the
	 * top of tokens.
	 */
	public void handleMatrixInput() {

		TextView inputBox = (TextView) findViewById(R.id.txtInput);
		TextView answerBox = (TextView) findViewById(R.id.txtAnswer);

		String appInput = inputBox.getText().toString();

		int len = appInput.length();
		tokens.clear();


		if(hasPendingSum)
		{
			switch (coefficientIndex)
			{
			// Here the row count is only checked for being whole. The checks that reject 0 and
			// values above 2 run at step 2.
			case 1:
				coefficientIndex++;
				if(appInput.endsWith("="))
				{
					showMatrixPrompt(coefficientIndex);
				}
				else
				{
					String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(temp);
					//Solve String as an equation.
					evaluate();
					
					if(isWholeNumber(tokens.peek()))
					{
						//Set the rows of matrix A.
						matrixARows = Integer.parseInt(tokens.peek());
						showMatrixPrompt(coefficientIndex);						
					}
					else
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						entryRow = 0;
						matCol = 0;
						inputBox.setText("");
						hasPendingSum = false;
					}
				}
				break;
			
			case 2:
				coefficientIndex++;
				if(appInput.endsWith("="))
				{
					// Pressing '=' without a value keeps the earlier rows and columns, so the
					// stored dimensions are checked here as well.
					if(matrixARows>2 || matrixACols > 2 || matrixARows==0 || matrixACols ==0)
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						entryRow = 0;
						matCol = 0;
						inputBox.setText("");
						hasPendingSum = false;
					}
					else
					{
						showMatrixPrompt(coefficientIndex);
					}
				}
				else
				{
					String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(temp);
					//Solve String as an equation.
					evaluate();
					
					if(isWholeNumber(tokens.peek()))
					{
						//Set the columns of matrix A.
						matrixACols = Integer.parseInt(tokens.peek());
						

						if(matrixARows>2 || matrixACols > 2 || matrixARows==0 || matrixACols ==0)
						{
							//break - Raise Dimension error.
							answerBox.setText("Dimension Error");
							//Reset counters and trackers.
							coefficientIndex = 1;
							entryRow = 0;
							matCol = 0;
							inputBox.setText("");
							hasPendingSum = false;
						}
						else
						{
							showMatrixPrompt(coefficientIndex);
						}
					}
					else
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						entryRow = 0;
						matCol = 0;
						inputBox.setText("");
						hasPendingSum = false;
					}
				}
				break;
			// Elements start at step 3, so coefficientIndex-2 is the 1-based number of the element
			// now being entered. For a 2x2 matrix, steps 3, 4 and 5 fill (0,0), (0,1) and (1,0) in
			// this branch. Step 6 falls to the else branch, which stores (1,1) and ends entry.
			default:
				//Accept all MatA elements

					if(coefficientIndex-2 < matrixARows*matrixACols)
					{
						//Case for MatA elements
						//If there are more elements left enter 'Next element'
						if(appInput.endsWith("="))
						{
							//Increment coefficient
							coefficientIndex++;
							// Accepting the shown value still advances the column, wrapping to the
							// next row after the last column. No prompt is shown after the last
							// row.
							matCol++;
							//Keep moving through columns.
							if(matCol < matrixACols)
								showMatrixPrompt(coefficientIndex);
							else
							{
								matCol=0;
								entryRow++;
								//Check if there are any rows left then enter matrix A prompt again.
								if(entryRow < matrixARows)
								{
									showMatrixPrompt(coefficientIndex);
								}
							}
						}
						else{
							//Evaluate String and add result to MatrixA.
							String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
							tokens.clear();
							tokenize(temp);
							//Solve String as an equation.
							evaluate();
							
							// Storing assumes matrixA is at least matrixARows by matrixACols.
							if(isNumeric(tokens.peek()))
							{
								//Add element to MatA
								matrixA[entryRow][matCol] = Double.parseDouble(tokens.peek());
								
							}
							else
							{
								hasPendingSum = false;
								coefficientIndex =1;

								entryRow = 0;
								matCol = 0;
							}

							coefficientIndex++;
							matCol++;
							//Keep moving through columns.
							if(matCol < matrixACols)
								showMatrixPrompt(coefficientIndex);
							else
							{
								matCol=0;
								entryRow++;
								//Check if there are any rows left then enter matrix A prompt again.
								if(entryRow < matrixARows)
								{
									showMatrixPrompt(coefficientIndex);
								}
							}

						}
					}
					else
					{
						//No elements left pressing '=' now will be result.
						if(appInput.endsWith("="))
						{
							//Reset counters and trackers.
							hasPendingSum = false;
							coefficientIndex = 1;

							entryRow = 0;
							matCol = 0;
							inputBox.setText("");
							answerBox.setText("0.");
							

						}
						else{
							//Evaluate String and add result to MatrixA.
							String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
							tokens.clear();
							tokenize(temp);
							//Solve String as an equation.
							evaluate();
							
							if(isNumeric(tokens.peek()))
							{
								matrixA[entryRow][matCol] = Double.parseDouble(tokens.peek());
								

							}
							else
							{
								hasPendingSum = false;
								coefficientIndex =1;
							}
							//Reset trackers.

							hasPendingSum = false;
							coefficientIndex = 1;
							entryRow = 0;
							matCol = 0;
							inputBox.setText("");
							answerBox.setText("0.");

						}

					}

				break;
			}
		}
		else if(hasPendingProduct)
		{
			switch (coefficientIndex)
			{
			case 1:
				coefficientIndex++;
				if(appInput.endsWith("="))
				{
					showMatrixPrompt2(coefficientIndex);
				}
				else
				{
					String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(temp);
					//Solve String as an equation.
					evaluate();
					
					if(isWholeNumber(tokens.peek()))
					{
						//Set the rows of matrix b.
						matrixBRows = Integer.parseInt(tokens.peek());
						showMatrixPrompt2(coefficientIndex);						
					}
					else
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						entryRow = 0;
						matCol = 0;
						inputBox.setText("");
						hasPendingProduct = false;
					}
				}
				break;
			
			case 2:
				coefficientIndex++;
				if(appInput.endsWith("="))
				{
					if(matrixBRows>2 || matrixBCols > 2 || matrixBRows==0 || matrixBCols ==0)
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						entryRow = 0;
						matCol = 0;
						inputBox.setText("");
						hasPendingProduct = false;
					}
					else
					{
						showMatrixPrompt2(coefficientIndex);
					}
				}
				else
				{
					String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(temp);
					//Solve String as an equation.
					evaluate();
					
					if(isWholeNumber(tokens.peek()))
					{
						//Set the columns of matrix b.
						matrixBCols = Integer.parseInt(tokens.peek());
						

						if(matrixBRows>2 || matrixBCols > 2 || matrixBRows==0 || matrixBCols ==0)
						{
							//break - Raise Dimension error.
							answerBox.setText("Dimension Error");
							//Reset counters and trackers.
							coefficientIndex = 1;
							entryRow = 0;
							matCol = 0;
							inputBox.setText("");
							hasPendingProduct = false;
						}
						else
						{
							showMatrixPrompt2(coefficientIndex);
						}
					}
					else
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						entryRow = 0;
						matCol = 0;
						inputBox.setText("");
						hasPendingProduct = false;
					}
				}
				break;
			default:
				//Accept all MatB elements

					if(coefficientIndex-2 < matrixBRows*matrixBCols)
					{
						//Case for MatB elements
						//If there are more elements left enter 'Next element'
						if(appInput.endsWith("="))
						{
							//Increment coefficient
							coefficientIndex++;
							matCol++;
							//Keep moving through columns.
							if(matCol < matrixBCols)
								showMatrixPrompt2(coefficientIndex);
							else
							{
								matCol=0;
								entryRow++;
								//Check if there are any rows left then enter matrix B prompt again.
								if(entryRow < matrixBRows)
								{
									showMatrixPrompt2(coefficientIndex);
								}
							}
						}
						else{
							//Evaluate String and add result to MatrixB.
							String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
							tokens.clear();
							tokenize(temp);
							//Solve String as an equation.
							evaluate();
							
							if(isNumeric(tokens.peek()))
							{
								//Add element to MatB
								matrixB[entryRow][matCol] = Double.parseDouble(tokens.peek());
								
							}
							else
							{
								hasPendingProduct = false;
								coefficientIndex =1;

								entryRow = 0;
								matCol = 0;
							}

							coefficientIndex++;
							matCol++;
							//Keep moving through columns.
							if(matCol < matrixBCols)
								showMatrixPrompt2(coefficientIndex);
							else
							{
								matCol=0;
								entryRow++;
								//Check if there are any rows left then enter matrix B prompt again.
								if(entryRow < matrixBRows)
								{
									showMatrixPrompt2(coefficientIndex);
								}
							}

						}
					}
					else
					{
						//No elements left pressing '=' now will be result.
						if(appInput.endsWith("="))
						{
							//Reset counters and trackers.
							hasPendingProduct = false;
							coefficientIndex = 1;

							entryRow = 0;
							matCol = 0;
							inputBox.setText("");
							answerBox.setText("0.");
							

						}
						else{
							//Evaluate String and add result to MatrixB.
							String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
							tokens.clear();
							tokenize(temp);
							//Solve String as an equation.
							evaluate();
							
							if(isNumeric(tokens.peek()))
							{
								matrixB[entryRow][matCol] = Double.parseDouble(tokens.peek());
							}
							else
							{
								hasPendingProduct = false;
								coefficientIndex =1;
							}

							//Reset trackers.

							hasPendingProduct = false;
							coefficientIndex = 1;
							entryRow = 0;
							matCol = 0;
							inputBox.setText("");
							answerBox.setText("0.");

						}

					}

				break;
			}
		}		
		else if(hasPendingPower)
		{
			// Each '=' shows the next result element, row by row within dispRow by dispColumn.
			// After the last one, the display clears and the counters return to their start
			// values.
			matCol++;
			//Check if there are columns left.
			if(matCol < dispColumn)
			{
				showMatrixResult();
				
			}
			else{
				//Move to the next row
				matCol = 0;

				entryRow++;
				//Check if there are any rows left.
				if(entryRow < dispRow)
				{
					showMatrixResult();
				}

				else
				{
					//No rows left end operation.					
					hasPendingPower = false;
					
					//Clear inputBox and set zero in answerBox result on pressing '=' again.

					inputBox.setText("");
					answerBox.setText("0.");
					
					//Reset counters and trackers.
					coefficientIndex = 1;
					entryRow = 0;
					matCol = 0;
				}
			}


		}
		else
		{
			// Any '=' outside a pending entry or walk parses the whole input line as a matrix
			// expression.
			hasPendingPower = false;
			tokenize(appInput);
			reduceMatrixStack(tokens);
		}
}

	/**
	 * Step 1 shows the dimension. Steps 2, 3 and 4 show components i, j and k from vectorA[0], [1]
	 * and [2]. Any other step ends the prompts and clears the display.
	 */
	public void showVectorAPrompt(int kv) {
		
		TextView inputBox = (TextView) findViewById(R.id.txtInput);
		TextView answerBox = (TextView) findViewById(R.id.txtAnswer);
		
	switch(kv)
	{
	case 1:
		inputBox.setText("Dimension of VectorA=");
		answerBox.setText(Integer.toString(vectorADim));
		break;
	case 2:
		inputBox.setText("i=");
		answerBox.setText(Double.toString(vectorA[0]));
		break;
	case 3:
		inputBox.setText("j=");
		answerBox.setText( Double.toString(vectorA[1]));
		break;
	case 4:
		inputBox.setText("k=");
		answerBox.setText( Double.toString(vectorA[2]));
		break;
	default:
		hasPendingTrig = false;
				 
		inputBox.setText("");
		answerBox.setText("0.");
		break;
	}
	}
	/**
	 * Handles one '=' press in vector mode. hasPendingLog fills vectorA, hasPendingTrig fills
	 * vectorB and hasPendingRoot walks a result. Otherwise the input line is reduced as a vector
	 * expression.
	 */
	public void handleVectorInput() {

		TextView inputBox = (TextView) findViewById(R.id.txtInput);
		TextView answerBox = (TextView) findViewById(R.id.txtAnswer);

		String appInput = inputBox.getText().toString();

		int len = appInput.length();
		tokens.clear();


		if(hasPendingLog)
		{
			//Operation is update Vector A..
			//Get the Dimension of vector A

			switch(coefficientIndex)
			{
			case 1: 
				coefficientIndex++;

				 
				if(appInput.endsWith("="))
				{
					//Prompt user for i component of A
					showVectorAPrompt(coefficientIndex);
				}
				else{

					String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(temp);
					evaluate();
					
					// An accepted dimension is below 3 and not 0. Pressing '=' without a value
					// keeps the earlier dimension.
					if(isWholeNumber(tokens.peek()) && Integer.parseInt(tokens.peek()) < 3 && Integer.parseInt(tokens.peek()) !=0)
					{
						vectorADim = Integer.parseInt(tokens.peek());
						//Prompt user for i component of A
						showVectorAPrompt(coefficientIndex);

					}
					else
					{
						{
							//Raise dim Error
							answerBox.setText("Dimension Error");
							//Reset trackers.
							coefficientIndex = 1;
							inputBox.setText("");
							hasPendingLog = false;

						}
					}
				}
				break;
			case 2:
				coefficientIndex++;
	
				if(appInput.endsWith("="))
				{
					//Check if the entire vector is updated.
					if(coefficientIndex-1 <= vectorADim)
					{
						//Prompt user for next component of A
						showVectorAPrompt(coefficientIndex);

					}
					else
					{
						hasPendingLog = false;
						coefficientIndex = 1;

						inputBox.setText("");
						answerBox.setText("0.");

					}
				}

				else{
					//Store value of component.
					tokens.clear();
					tokenize((String) appInput.subSequence(appInput.indexOf("=")+1, len));
					evaluate();
					
					if(isNumeric(tokens.peek()))
					{
						// coefficientIndex was advanced before this, so step 2 stores at index 0
						// (i) and step 3 at index 1 (j). With dimension 2, coefficientIndex is 4
						// after j is stored, and 4-1 <= 2 fails, so entry ends.
						vectorA[coefficientIndex-3] = Double.parseDouble(tokens.peek());
						

						//Check if the entire vector is updated.
						if(coefficientIndex-1 <= vectorADim)
						{
							//Prompt user for next component.
							showVectorAPrompt(coefficientIndex);

						}
						else
						{
							hasPendingLog = false;
							coefficientIndex = 1;

							inputBox.setText("");
							answerBox.setText("0.");

						}
					}
					else{
						answerBox.setText("Error");
						coefficientIndex = 1;

						inputBox.setText("");
						hasPendingLog = false;
					}
				}
				break;

			// Later components are handled the same way as step 2.
			default:
				//Store value of component.
				coefficientIndex++;

				
				
					if(appInput.endsWith("="))
					{
						//Check if the entire vector is updated.
						if(coefficientIndex-1 <= vectorADim)
						{
							//Prompt user for next component of A
							showVectorAPrompt(coefficientIndex);

						}
						else
						{
							hasPendingLog = false;
							coefficientIndex = 1;

							inputBox.setText("");
							answerBox.setText("0.");

						}
					}

					else{
						//Store value of component.
						tokens.clear();
						tokenize((String) appInput.subSequence(appInput.indexOf("=")+1, len));
						evaluate();
						
						if(isNumeric(tokens.peek()))
						{
							vectorA[coefficientIndex-3] = Double.parseDouble(tokens.peek());
							

							//Check if the entire vector is updated.
							if(coefficientIndex-1 <= vectorADim)
							{
								//Prompt user for next component.
								showVectorAPrompt(coefficientIndex);

							}
							else
							{
								hasPendingLog = false;
								coefficientIndex = 1;

								inputBox.setText("");
								answerBox.setText("0.");

							}
						}
						else{
							answerBox.setText("Error");
							coefficientIndex = 1;

							inputBox.setText("");
							hasPendingLog = false;
						}
					}				

				break;
			}

		}//end vector A entry
		else if(hasPendingTrig)
		{
			//Operation is update Vector B..
			//Get the Dimension of vector B

			switch(coefficientIndex)
			{
			case 1: 
				coefficientIndex++;

				 
				if(appInput.endsWith("="))
				{
					//Prompt user for i component of B
					showVectorPrompt(coefficientIndex);
				}
				else{

					String temp = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(temp);
					evaluate();
					
					// Same dimension rule as for vector A.
					if(isWholeNumber(tokens.peek()) && Integer.parseInt(tokens.peek()) < 3 && Integer.parseInt(tokens.peek()) !=0)
					{
						vectorBDim = Integer.parseInt(tokens.peek());
						//Prompt user for i component of B
						showVectorPrompt(coefficientIndex);

					}
					else
					{
						{
							//Raise dim Error
							answerBox.setText("Dimension Error");
							//Reset trackers.
							coefficientIndex = 1;
							inputBox.setText("");
							hasPendingTrig = false;

						}
					}
				}
				break;
			case 2:
				coefficientIndex++;
	
				if(appInput.endsWith("="))
				{
					//Check if the entire vector is updated.
					if(coefficientIndex-1 <= vectorBDim)
					{
						//Prompt user for next component of B
						showVectorPrompt(coefficientIndex);

					}
					else
					{
						hasPendingTrig = false;
						coefficientIndex = 1;

						inputBox.setText("");
						answerBox.setText("0.");

					}
				}

				else{
					//Store value of component.
					tokens.clear();
					tokenize((String) appInput.subSequence(appInput.indexOf("=")+1, len));
					evaluate();
					if(isNumeric(tokens.peek()))
					{
						vectorB[coefficientIndex-3] = Double.parseDouble(tokens.peek());
						

						//Check if the entire vector is updated.
						if(coefficientIndex-1 <= vectorBDim)
						{
							//Prompt user for next component.
							showVectorPrompt(coefficientIndex);

						}
						else
						{
							hasPendingTrig = false;
							coefficientIndex = 1;

							inputBox.setText("");
							answerBox.setText("0.");

						}
					}
					else{
						answerBox.setText("Error");
						coefficientIndex = 1;

						inputBox.setText("");
						hasPendingTrig = false;
					}
				}
				break;

			default:
				//Store value of component.
				coefficientIndex++;

				
				
					if(appInput.endsWith("="))
					{
						//Check if the entire vector is updated.
						if(coefficientIndex-1 <= vectorBDim)
						{
							//Prompt user for next component of B
							showVectorPrompt(coefficientIndex);

						}
						else
						{
							hasPendingTrig = false;
							coefficientIndex = 1;

							inputBox.setText("");
							answerBox.setText("0.");

						}
					}

					else{
						//Store value of component.
						tokens.clear();
						tokenize((String) appInput.subSequence(appInput.indexOf("=")+1, len));
						evaluate();
						
						if(isNumeric(tokens.peek()))
						{
							vectorB[coefficientIndex-3] = Double.parseDouble(tokens.peek());
							

							//Check if the entire vector is updated.
							if(coefficientIndex-1 <= vectorBDim)
							{
								//Prompt user for next component.
								showVectorPrompt(coefficientIndex);

							}
							else
							{
								hasPendingTrig = false;
								coefficientIndex = 1;

								inputBox.setText("");
								answerBox.setText("0.");

							}
						}
						else{
							answerBox.setText("Error");
							coefficientIndex = 1;

							inputBox.setText("");
							hasPendingTrig = false;
						}
					}					

				break;
			}

		}//end vector B entry
		else if(hasPendingRoot)
		{
			// coefficientIndex counts the components shown. With dispDim 3, two more presses show
			// components 2 and 3, and the next press ends the walk.
			coefficientIndex++;
			if(coefficientIndex <= dispDim)
			{
				//Show the next component of the vector result.
				showVectorResult();
			}
			else{
				hasPendingRoot = false;
				coefficientIndex=1;

						//Clear inputBox and set zero in answerBox result on pressing '=' again.

				inputBox.setText("");
				answerBox.setText("0.");
						
						//Reset counters and trackers.

				answerPending = false;
				
			}
	}
		else
		{
			hasPendingRoot = false;
			tokenize(appInput);
			reduceStack(tokens);
		}

	}/* end handleVectorInput */

	

}/*End of Main Activity*/
