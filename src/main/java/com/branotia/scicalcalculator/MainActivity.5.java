package com.branotia.scicalcalculator;

import android.app.Activity;
import android.widget.GridView;
import java.util.Stack;

// Fields for the keypad grid, the matrix and hex modes and the token list, plus the
// tokenizer that splits an expression string into that list.
public class MainActivity extends Activity {
   	GridView keypadGrid;

	/**
	 * When set, 'D' starts the three-character "det" token instead of "dot".
	 */
	boolean matrixMode = false; 
	/**
	 * When set, 'C' and 'D' are treated as digits and stay inside the operand token.
	 */
	boolean hexMode = false;
	/**
	 * Tokens are appended in the order they appear in the expression; must be non-null before
	 * tokenize runs.
	 */
	Stack tokens; 

	/**
	 * Splits an expression into operator, function and operand tokens, appending to tokens. Text
	 * between delimiters (digits, '.', other letters) builds up as one pending token from
	 * prevDetect to detect. Example: "12+3" gives "12", "+", "3".
	 */
	public void tokenize(String expression) {
		// Define detection point and previous detection point
		int prevDetect = 0;
		int detect = 0;
		int expLength = expression.length();

		// Tokenize the expression by parsing through it
		while (detect < expLength) {
			// Checks current character, tokenizes if it reaches a delimiting operator
			// (+, -, *, /, ^, (, ), ,)
			// Else keep parsing the string
			switch (expression.charAt(detect)) {		
			// A '+' after "ns" (the end of "Ans"), after A-F or after a non-letter follows an
			// operand. After an operator, '(' or ',' it is a sign.
			case '+':
				// If anything previously has been parsed, tokenize it
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());

				// Only an operator when it follows an operand; otherwise it stays
				// in the next token as a sign
				if (detect != 0
						&& ((expression.charAt(detect - 1) == 's' && expression
								.charAt(detect - 2) == 'n')
								|| (expression.charAt(detect - 1) == 'A')
								|| (expression.charAt(detect - 1) == 'B')
								|| (expression.charAt(detect - 1) == 'C')
								|| (expression.charAt(detect - 1) == 'E')
								|| (expression.charAt(detect - 1) == 'D')
								|| (expression.charAt(detect - 1) == 'F') || !Character
								.isLetter(expression.charAt(detect - 1)))
						&& expression.charAt(detect - 1) != '('
						&& expression.charAt(detect - 1) != '^'
						&& expression.charAt(detect - 1) != '/'
						&& expression.charAt(detect - 1) != '-'
						&& expression.charAt(detect - 1) != '+'
						&& expression.charAt(detect - 1) != '*' && expression
						.charAt(detect - 1) != ',') {
					// Example: "3*-2" gives "3", "*", "-2". "Ans-2" gives "Ans", "-", "2".
					tokens.add("+");
					prevDetect = detect + 1;
				}
				detect++;
				break;
			case '-':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());

				// Same operand test as for '+'. A leading '-' at index 0 also stays as a sign, so
				// "-5+2" gives "-5", "+", "2".
				if (detect != 0
						&& ((expression.charAt(detect - 1) == 's' && expression
								.charAt(detect - 2) == 'n')
								|| (expression.charAt(detect - 1) == 'A')
								|| (expression.charAt(detect - 1) == 'B')
								|| (expression.charAt(detect - 1) == 'C')
								|| (expression.charAt(detect - 1) == 'E')
								|| (expression.charAt(detect - 1) == 'D')
								|| (expression.charAt(detect - 1) == 'F') || !Character
								.isLetter(expression.charAt(detect - 1)))
						&& expression.charAt(detect - 1) != '('
						&& expression.charAt(detect - 1) != '^'
						&& expression.charAt(detect - 1) != '/'
						&& expression.charAt(detect - 1) != '-'
						&& expression.charAt(detect - 1) != '+'
						&& expression.charAt(detect - 1) != '*' && expression
						.charAt(detect - 1) != ',') {
					tokens.add("-");
					prevDetect = detect + 1;
				}
				detect++;
				break;
			case '*':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("*");
				detect++;
				break;
				
			case '/':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("/");
				detect++;
				break;
				
			case '^':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("^");
				detect++;
				break;
				
			case '√':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("√");
				detect++;
				break;
				
			case 'X':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				tokens.add("X");
				prevDetect = detect + 1;
				detect++;
				break;
				
			case 'e':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("e");
				detect++;
				break;

			// The cube-root symbol is two characters, so both are consumed and stored as one "³√"
			// token.
			case '³':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 2;
				detect += 2;
				tokens.add("³√");
				break;
								
			case '%':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("%");
				detect++;
				break;
				
			case '!':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("!");
				detect++;
				break;
				
			case 'n':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());

								
				// Only the second character is checked. "nand" is four characters, so all four are
				// consumed.
				if (detect + 1 < expLength
						&& expression.charAt(detect + 1) == 'a') {
					prevDetect = detect + 4;
					detect += 4;
					tokens.add("nand");
					break;
				}

				if (detect + 2 < expLength
						&& expression.charAt(detect + 1) == 'o'
						&& expression.charAt(detect + 2) == 't') {
					prevDetect = detect + 3;
					detect += 3;
					tokens.add("not");
					break;
				}

				if (detect + 2 < expLength
						&& expression.charAt(detect + 1) == 'o'
						&& expression.charAt(detect + 2) == 'r') {
					prevDetect = detect + 3;
					detect += 3;
					tokens.add("nor");
					break;
				}
				
				tokens.add("er");
				break;

			case 'o':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());

				if (detect + 1 < expLength
						&& expression.charAt(detect + 1) == 'r') {
					prevDetect = detect + 2;
					detect += 2;
					tokens.add("or");
				}
				break;

			case 'x':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());

				// 'n' after 'x' means "xnor" (four characters). 'o' means "xor" (three). Anything
				// else is the two-character "x√".
				if (detect + 1 < expLength
						&& expression.charAt(detect + 1) == 'n') {
					prevDetect = detect + 4;
					detect += 4;
					tokens.add("xnor");
					break;
				}

				if (detect + 1 < expLength
						&& expression.charAt(detect + 1) == 'o') {
					prevDetect = detect + 3;
					detect += 3;
					tokens.add("xor");
					break;
				}
				
				prevDetect = detect + 2;
				detect += 2;
				tokens.add("x√");
				
				break;

			case 'c':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());

				// Longest match first. "cosh-1" must be tested before "cosh" and "cos-1", or it
				// would split into "cosh" plus a "-1" operand.
				if (detect + 5 < expLength
						&& expression.charAt(detect + 1) == 'o'
						&& expression.charAt(detect + 2) == 's'
						&& expression.charAt(detect + 3) == 'h'
						&& expression.charAt(detect + 4) == '-'
						&& expression.charAt(detect + 5) == '1') {
					tokens.add("chi");
					prevDetect = detect + 6;
					detect += 6;
					break;
				}

				if (detect + 3 < expLength
						&& expression.charAt(detect + 1) == 'o'
						&& expression.charAt(detect + 2) == 's'
						&& expression.charAt(detect + 3) == 'h') {
					tokens.add("ch");
					prevDetect = detect + 4;
					detect += 4;
					break;
				}

				if (detect + 4 < expLength
						&& expression.charAt(detect + 1) == 'o'
						&& expression.charAt(detect + 2) == 's'
						&& expression.charAt(detect + 3) == '-'
						&& expression.charAt(detect + 4) == '1') {
					tokens.add("ci");
					prevDetect = detect + 5;
					detect += 5;
					break;
				}
				
				// Plain "cos" is three characters, so the token "c" consumes all three.
				tokens.add("c");
				prevDetect = detect + 3;
				detect += 3;
				break;

			case 's':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());

				// Same ordering as the 'c' branch: "sinh-1", then "sinh", then "sin-1", then
				// "sin".
				if (detect + 5 < expLength
						&& expression.charAt(detect + 1) == 'i'
						&& expression.charAt(detect + 2) == 'n'
						&& expression.charAt(detect + 3) == 'h'
						&& expression.charAt(detect + 4) == '-'
						&& expression.charAt(detect + 5) == '1') {
					tokens.add("shi");
					prevDetect = detect + 6;
					detect += 6;
					break;
				}

				if (detect + 3 < expLength
						&& expression.charAt(detect + 1) == 'i'
						&& expression.charAt(detect + 2) == 'n'
						&& expression.charAt(detect + 3) == 'h') {
					tokens.add("sh");
					prevDetect = detect + 4;
					detect += 4;
					break;
				}

				if (detect + 4 < expLength
						&& expression.charAt(detect + 1) == 'i'
						&& expression.charAt(detect + 2) == 'n'
						&& expression.charAt(detect + 3) == '-'
						&& expression.charAt(detect + 4) == '1') {
					tokens.add("si");
					prevDetect = detect + 5;
					detect += 5;
					break;
				}
				
				tokens.add("s");
				prevDetect = detect + 3;
				detect += 3;
				break;

			case 't':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());

				// Same ordering as the 'c' branch: "tanh-1", then "tanh", then "tan-1", then
				// "tan".
				if (detect + 5 < expLength
						&& expression.charAt(detect + 1) == 'a'
						&& expression.charAt(detect + 2) == 'n'
						&& expression.charAt(detect + 3) == 'h'
						&& expression.charAt(detect + 4) == '-'
						&& expression.charAt(detect + 5) == '1') {
					tokens.add("thi");
					prevDetect = detect + 6;
					detect += 6;
					break;
				}

				if (detect + 3 < expLength
						&& expression.charAt(detect + 1) == 'a'
						&& expression.charAt(detect + 2) == 'n'
						&& expression.charAt(detect + 3) == 'h') {
					tokens.add("th");
					prevDetect = detect + 4;
					detect += 4;
					break;
				}

				if (detect + 4 < expLength
						&& expression.charAt(detect + 1) == 'a'
						&& expression.charAt(detect + 2) == 'n'
						&& expression.charAt(detect + 3) == '-'
						&& expression.charAt(detect + 4) == '1') {
					tokens.add("ti");
					prevDetect = detect + 5;
					detect += 5;
					break;
				}	
				
				tokens.add("t");
				prevDetect = detect + 3;
				detect += 3;
				break;

			case 'l':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());

				if (detect + 1 < expLength
						&& expression.charAt(detect + 1) == 'n') {
					tokens.add("ln");
					prevDetect = detect + 2;
					detect += 2;
					break;
				}

				// Any 'l' not followed by 'n' is taken as "log" and consumes three characters.
				tokens.add("log");
				prevDetect = detect + 3;
				detect += 3;
				break;

			case 'P':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				
				// "Pol" becomes "po". A lone 'P' is a one-character operator.
				if (detect + 2 < expLength
						&& expression.charAt(detect + 1) == 'o'
						&& expression.charAt(detect + 2) == 'l') {
					prevDetect = detect + 3;
					detect += 3;
					tokens.add("po");
					break;
				}
				
				prevDetect = detect + 1;
				detect += 1;
				tokens.add("P");
				break;
				
			case 'C':
				// In hex mode 'C' is a digit, so the pending operand is not flushed.
				if(hexMode) {
					detect++;
					break;
				}
				
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("C");
				detect++;
				break;
				
			case 'a':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				
				if (detect + 2 < expLength
						&& expression.charAt(detect + 1) == 'b'
						&& expression.charAt(detect + 2) == 's') {
					prevDetect = detect + 3;
					detect += 3;
					tokens.add("ab");
					break;
				}
				
				if (detect + 2 < expLength
						&& expression.charAt(detect + 1) == 'n'
						&& expression.charAt(detect + 2) == 'd') {
					prevDetect = detect + 3;
					detect += 3;
					tokens.add("and");
					break;
				}
				
				tokens.add("er");
				break;
				
			case 'R':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				
				if (detect + 2 < expLength
						&& expression.charAt(detect + 1) == 'e'
						&& expression.charAt(detect + 2) == 'c') {
					prevDetect = detect + 3;
					detect += 3;
					tokens.add("re");
					break;
				}
				
				tokens.add("er");
				break;
				
			case 'A':
				// Only "Ans" is a token. Any other 'A' is left in the pending operand, which keeps
				// hex A in hex numbers.
				if(detect+2 < expLength && expression.charAt(detect + 1) == 'n'
						&& expression.charAt(detect + 2) == 's') {
		

					if (prevDetect < detect)
						tokens.add(expression.subSequence(prevDetect, detect)
								.toString());
				
					prevDetect = detect + 3;
					detect += 3;
					tokens.add("Ans");
					break;

				} else
					detect++;
				break;
				
			case(','):
			{
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect).toString());
				prevDetect = detect + 1;
				tokens.add(",");
				detect++;
				break;
			}	
				
			case('π'):
			{
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect).toString());
				prevDetect = detect + 1;
				tokens.add("π");
				detect++;
				break;
			}
			case('('):
			{
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect).toString());
				prevDetect = detect + 1;
				tokens.add("(");
				detect++;
				break;
			}
			case(')'):
			{
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect).toString());
				prevDetect = detect + 1;
				tokens.add(")");
				detect++;
				break;
			}		
			case 'V':
				
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				
				// "VctA" and "VctB" both become tokens. Four characters are consumed even when
				// neither matches and "er" is recorded.
				if (detect + 3 < expLength
						&& expression.charAt(detect + 1) == 'c'
						&& expression.charAt(detect + 2) == 't'
						&& expression.charAt(detect + 3) == 'A') {
					tokens.add("VA");
				} else
 if (detect + 3 < expLength
						&& expression.charAt(detect + 1) == 'c'
						&& expression.charAt(detect + 2) == 't'
						&& expression.charAt(detect + 3) == 'B') {
					tokens.add("VB");
				} else
					tokens.add("er");
				
				prevDetect = detect + 4;
				detect += 4;

				break;
				
			case 'M':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				
				// Matches "MatA" and "MatB" the same way as the "Vct" names, also consuming four
				// characters either way.
				if (detect + 3 < expLength
						&& expression.charAt(detect + 1) == 'a'
						&& expression.charAt(detect + 2) == 't'
						&& expression.charAt(detect + 3) == 'A') {
					tokens.add("MA");
				} else
 if (detect + 3 < expLength
						&& expression.charAt(detect + 1) == 'a'
						&& expression.charAt(detect + 2) == 't'
						&& expression.charAt(detect + 3) == 'B') {
					tokens.add("MB");
				} else
					tokens.add("er");
				
				prevDetect = detect + 4;
				detect += 4;
				
				break;
				
			case '"':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("\"");
				detect++;
				break;
				
			case '\'':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect)
							.toString());
				prevDetect = detect + 1;
				tokens.add("'");
				detect++;
				break;
			
			case 'm':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect).toString());			
				
				break;
								
			case 'I':
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect).toString());
				prevDetect = detect + 3;
				detect += 3;
				tokens.add("inv");
				// Also steps past the character after "inv"; it stays in the next token
				detect++;
				break;						
				
			case 'D':
				// Matrix mode takes precedence over hex mode, so 'D' means "det" even when both
				// modes are set.
				if (matrixMode) {					
					if (prevDetect < detect)
						tokens.add(expression.subSequence(prevDetect, detect).toString());	
					prevDetect = detect + 3;
					detect += 3;
					tokens.add("det");
					break;
				}
				
				if (hexMode) {
					detect++;
					break;
				}
				
				// Outside matrix and hex modes, 'D' starts the three-character "dot".
				if (prevDetect < detect)
					tokens.add(expression.subSequence(prevDetect, detect).toString());	
				prevDetect = detect + 3;
				detect += 3;
				tokens.add("dot");
								
				break;
				
			// Digits, '.', 'E', 'F' and other unhandled characters join the pending operand.
			default:
				detect++;
				break;			
			}
		}	
		
		// Flushes any trailing operand after the last delimiter. Multi-character skips can push
		// detect past expLength, so the substring ends at expLength rather than at detect.
		if(prevDetect < detect)
			tokens.add(expression.subSequence(prevDetect, expLength).toString());
	}
	}
