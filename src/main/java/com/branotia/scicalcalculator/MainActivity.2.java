package com.branotia.scicalcalculator;

import android.app.Activity;
import android.widget.GridView;
import java.util.Stack;

/**
 * Calculator activity. reduceTokens evaluates the tokens stack in place, and the answer it leaves
 * is pushed onto historyStack, where a later "Ans" token reads it back.
 */
public class MainActivity extends Activity {


	GridView keypadGrid;
	KeypadAdapter engine;

	boolean hasError;
	boolean angleSet;
	boolean shiftActive = false;
	boolean degreeMode = true;
	boolean gradMode = false;
	boolean answerPending = false;
	boolean baseMode = false;
	boolean autoEvaluate = true;
	boolean hasPendingSum = false;

	String angleMode;
	//Tokens of the expression being reduced
	Stack tokens;

	//Results of previous calculations; the top one replaces "Ans"
	Stack historyStack;

	/**
	 * Accepts anything Double.parseDouble accepts, so "1e3" and "NaN" pass. Binary and octal digit
	 * strings such as "101" also pass because they parse as decimal. A null argument throws
	 * NullPointerException, which is not caught here.
	 */
	public static boolean isNumeric(String str) {
		try {
			Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
	/**
	 * The argument must already be numeric, since a NumberFormatException is not caught. "4.0"
	 * gives true and "4.5" gives false. Values outside the int range give false, because the cast
	 * saturates: "3e9" floors to 2147483647, which does not equal 3e9.
	 */
	public static boolean isWholeNumber(String str){
		Double num = Double.parseDouble(str);
		return  (int)Math.floor(num)==num;
	}

	//Reduces the token stack in place with integer arithmetic in the given base ("bin", "oct" or decimal).
	//When a single token is left, it is pushed onto the history as the answer.

	private void reduceTokens(String base) {
		// Counts passes for the limit below. The limit is recomputed from the current size on
		// every pass, so it shrinks as tokens are merged.
		int i = 0;
		//Infinite loop catch: at most (tokens.size()*3) passes
		while (tokens.size() > 1 && tokens.contains("er") != true && i < tokens.size()*3) {
			i++;
			int priority = tokens.size();
			angleMode = "0";
			//Parentheses always take higher precedence than other operations
			//Thus, do parentheses first

			int parenStart = 0;
			//Work after the last opening parenthesis, i.e. the innermost one.
			//Parentheses enclosing a single token are dropped
			if (tokens.lastIndexOf("(")!=-1) {
				// The last "(" is the innermost group. Its matching ")" is the first one after it.
				// If no ")" follows, parenEnd is -1 and the single-token test below fails.
				parenStart = tokens.lastIndexOf("(");
				int parenEnd = tokens.indexOf(")", parenStart);
				// A difference of 2 means exactly one token sits between the parentheses, e.g. "("
				// "5" ")" at 0, 1, 2.
				if (parenEnd - parenStart == 2) {
					//Remove the parentheses around the single token
					tokens.removeElementAt(parenEnd);
					tokens.removeElementAt(parenStart);

					// A fresh pass is started, and it counts toward the pass limit.
					continue;
				}
			}


			// BOOL OPERATIONS ARE AFTER PAREN
			//search for nands
			if (tokens.indexOf("nand", parenStart) != -1) {
				//isolate index positions for operands
				int firstOpIndex = tokens.indexOf("nand", parenStart) - 1;
				// indexOf matches whole tokens with equals, so "and" never matches "nand" or
				// "xnor". Each boolean operator is applied at most once per pass, in the order
				// nand, nor, and, or, not, xor, xnor.
				int secondOpIndex = tokens.indexOf("nand", parenStart) + 1;
				//proceed only if both ops are there and numeric
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					// Any base other than "bin" or "oct" takes the decimal branch.
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						//if either operand >= 11 digits, break, failsafe
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							// break leaves the whole while loop, not just this operator. Reduction
							// then stops with several tokens left, and nothing is added to the
							// history. A leading minus sign counts toward the 11 characters.
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					//perform NAND on ops
					int result = ~(secondOp & firstOp);
					//remove second op and old verb
					tokens.removeElementAt(secondOpIndex);
					// The second operand was removed first, so the operator's index is unchanged
					// and this lookup finds the same operator. firstOpIndex also stays valid.
					tokens.removeElementAt(tokens.indexOf("nand", parenStart));
					//store result at first op index
					if (base == "bin") {
						// Three tokens collapse into one. A negative result is written as a full
						// 32-bit string; -2 becomes thirty-one 1s followed by a 0.
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						//set to octal
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						//keep dec
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			}

			//search for nors
			if (tokens.indexOf("nor", parenStart) != -1) {
				//isolate index positions for operands
				int firstOpIndex = tokens.indexOf("nor", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("nor", parenStart) + 1;
				//proceed only if both ops are there and numeric
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						//if either operand >= 11 digits, break, failsafe
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					//perform NOR on ops
					int result = ~(secondOp | firstOp);
					//remove second op and old verb
					tokens.removeElementAt(secondOpIndex);
					tokens.removeElementAt(tokens.indexOf("nor", parenStart));
					//store result at first op index
					if (base == "bin") {
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						//set to octal
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						//keep dec
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			}

			//search for ands
			if (tokens.indexOf("and", parenStart) != -1) {
				//isolate index positions for operands
				int firstOpIndex = tokens.indexOf("and", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("and", parenStart) + 1;
				//proceed only if both ops are there and numeric
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						//if either operand >= 11 digits, break, failsafe
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					//perform AND on ops
					int result = secondOp & firstOp;
					//remove second op and old verb
					tokens.removeElementAt(secondOpIndex);
					tokens.removeElementAt(tokens.indexOf("and", parenStart));
					//store result at first op index
					if (base == "bin") {
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						//set to octal
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						//keep dec
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			}

			//search for ors
			if (tokens.indexOf("or", parenStart) != -1) {
				//isolate index positions for operands
				int firstOpIndex = tokens.indexOf("or", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("or", parenStart) + 1;
				//proceed only if both ops are there and numeric
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						//if either operand >= 11 digits, break, failsafe
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					//perform OR on ops
					int result = secondOp | firstOp;
					//remove second op and old verb
					tokens.removeElementAt(secondOpIndex);
					tokens.removeElementAt(tokens.indexOf("or", parenStart));
					//store result at first op index
					if (base == "bin") {
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						//set to octal
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						//keep dec
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			}

			//Search for and perform nots
			if (tokens.indexOf("not", parenStart) != -1) {
				//set only possible operand index
				int onlyOpIndex = tokens.indexOf("not", parenStart) + 1;
				//proceed only if an operand follows and is numeric
				if (onlyOpIndex < tokens.size() && isNumeric((String) tokens.get(onlyOpIndex))) {
					//initialize only op
					int onlyOp = 0;
					//depending on base, set op val
					if (base == "bin") {
						onlyOp = parseInBase(((String) tokens.get(onlyOpIndex)), "bin");
					} else if (base == "oct") {
						onlyOp = parseInBase(((String) tokens.get(onlyOpIndex)), "oct");
					} else {
						//check for > 10 digit numbers, if so break, failsafe
						if (((String) tokens.get(onlyOpIndex)).length() >= 11) {
							break;
						}
						//if not too long, parse as normal -- dec
						onlyOp = Integer.parseInt(((String) tokens.get(onlyOpIndex)));
					}
					//perform not on op
					int result = ~onlyOp;
					//remove old op
					tokens.removeElementAt(onlyOpIndex);
					//set equal to old verb
					if (base == "bin") {
						// The operand has been removed, so the result overwrites the "not" token
						// itself: "not" "5" becomes "-6".
						tokens.setElementAt(Integer.toBinaryString(result), tokens.indexOf("not", parenStart));
					} else if (base == "oct") {
						//set to octal
						tokens.setElementAt(Integer.toOctalString(result), tokens.indexOf("not", parenStart));
					} else {
						//keep dec
						tokens.setElementAt(Integer.toString(result), tokens.indexOf("not", parenStart));
					}
				}
			}

			//Search for xors
			if (tokens.indexOf("xor", parenStart) != -1) {
				//isolate index positions for operands
				int firstOpIndex = tokens.indexOf("xor", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("xor", parenStart) + 1;
				//proceed only if both ops are there and numeric
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						//if either operand >= 11 digits, break, failsafe
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					//perform XOR on ops
					int result = secondOp ^ firstOp;
					//remove second op and old verb
					tokens.removeElementAt(secondOpIndex);
					tokens.removeElementAt(tokens.indexOf("xor", parenStart));
					//store result at first op index
					if (base == "bin") {
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						//set to octal
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						//keep dec
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			}

			//Search for xnors
			if (tokens.indexOf("xnor", parenStart) != -1) {
				//isolate index positions for operands
				int firstOpIndex = tokens.indexOf("xnor", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("xnor", parenStart) + 1;
				//proceed only if both ops are there and numeric
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						//if either operand >= 11 digits, break, failsafe
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					//perform XNOR on ops
					int result = ~(secondOp ^ firstOp);
					//remove second op and old verb
					tokens.removeElementAt(secondOpIndex);
					tokens.removeElementAt(tokens.indexOf("xnor", parenStart));
					//store result at first op index
					if (base == "bin") {
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						//set to octal
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						//keep dec
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			}

			// From here only one of Ans, /, *, +, - is handled per pass, in that order.
			// historyStack.peek throws EmptyStackException when no earlier answer exists.
			if (tokens.indexOf("Ans", parenStart) != -1) {
				tokens.setElementAt((String) historyStack.peek(), tokens.indexOf("Ans", parenStart));
			}

			else if (tokens.indexOf("/", parenStart) != -1) {
				int firstOpIndex = tokens.indexOf("/", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("/", parenStart) + 1;

				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					int firstOp = 0;
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							break;
						}
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					// Integer division truncates toward zero: 7 / 2 = 3 and -7 / 2 = -3. A zero
					// divisor throws ArithmeticException, which is not caught in this method.
					int result = firstOp / secondOp;
					tokens.removeElementAt(secondOpIndex);
					tokens.removeElementAt(tokens.indexOf("/", parenStart));
					if (base == "bin") {
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			}
			else if (tokens.indexOf("*", parenStart) != -1) {

				int firstOpIndex = tokens.indexOf("*", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("*", parenStart) + 1;

				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					int firstOp = 0;
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							break;
						}
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					// int multiplication wraps on overflow without an error.
					int result = secondOp * firstOp;
					tokens.removeElementAt(secondOpIndex);
					tokens.removeElementAt(tokens.indexOf("*", parenStart));
					if (base == "bin") {
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			} else if (tokens.indexOf("+", parenStart) != -1) {

				// "+" is reduced before "-" is looked at, so "8" "-" "2" "+" "1" becomes "8" "-"
				// "3", giving 5.
				int firstOpIndex = tokens.indexOf("+", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("+", parenStart) + 1;

				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					int firstOp = 0;
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							break;
						}
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					int result = secondOp + firstOp;
					tokens.removeElementAt(secondOpIndex);
					tokens.removeElementAt(tokens.indexOf("+", parenStart));
					if (base == "bin") {
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			} else if (tokens.indexOf("-", parenStart) != -1) {

				int firstOpIndex = tokens.indexOf("-", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("-", parenStart) + 1;
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric((String) tokens.get(firstOpIndex)) && isNumeric((String) tokens.get(secondOpIndex))) {
					int firstOp = 0;
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "bin");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(((String) tokens.get(firstOpIndex)), "oct");
						secondOp = parseInBase(((String) tokens.get(secondOpIndex)), "oct");
					} else {
						if (((String) tokens.get(firstOpIndex)).length() >= 11 || ((String) tokens.get(secondOpIndex)).length() >= 11) {
							break;
						}
						firstOp = Integer.parseInt((String) tokens.get(firstOpIndex));
						secondOp = Integer.parseInt((String) tokens.get(secondOpIndex));
					}
					// Operand order matters here: left minus right.
					int result = firstOp - secondOp;
					tokens.removeElementAt(secondOpIndex);
					tokens.removeElementAt(tokens.indexOf("-", parenStart));
					if (base == "bin") {
						tokens.setElementAt(Integer.toBinaryString(result), firstOpIndex);
					} else if (base == "oct") {
						tokens.setElementAt(Integer.toOctalString(result), firstOpIndex);
					} else {
						tokens.setElementAt(Integer.toString(result), firstOpIndex);
					}
				}
			}
		}

		// An answer is recorded only when reduction ended with exactly one token and no "er"
		// token.
		if(tokens.size()==1 && !tokens.contains("er")) {
			answerPending = true;
			historyStack.add(tokens.peek());
		}
	}

	/**
	 * Returns a Double string for nonzero whole input: "5" gives "120.0". A negative n gives the
	 * negated factorial of |n|, so "-3" gives "-6.0". Zero gives "1" with no ".0". Non-whole input
	 * gives "er". Above 170 the double product overflows, and the result is "Infinity".
	 */
	private String factorial(String str) {
		String valReturn;
		double runningTotal = 1;
		if(isWholeNumber(str)) {
			// The value is whole here, so the cast loses nothing within the int range.
			int strNumber = (int)Double.parseDouble(str);
			if(strNumber != 0){
				if(strNumber>0) {
					while(strNumber >=1) {
						runningTotal *= strNumber;
						strNumber--;
					}
					valReturn = Double.toString(runningTotal);
				}
				else {
					int c = Math.abs(strNumber);
					while(c >=1) {
						runningTotal *= c;
						c--;
					}
					valReturn = Double.toString(0-runningTotal);
				}
			}
			else {
				valReturn = Integer.toString(1);
			}
		}
		else {
			valReturn = "er";
		}
		return valReturn;
	}
}
