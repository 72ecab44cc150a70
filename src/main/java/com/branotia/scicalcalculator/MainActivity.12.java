package com.branotia.scicalcalculator;

import android.app.Activity;
import java.util.Stack;

/**
 * Holds the calculator state and reduces the token stack to a single result. Every token is a
 * String, and operator tokens are compared with ==, so they must be the same string literals that
 * evaluate looks for.
 */
public class MainActivity extends Activity {	
	ButtonAdapter engine;	
	
	boolean angleSet;
	
	boolean inverseMode;
	/**
	 * When both degreeMode and radianMode are false, angles are treated as gradians, with 400 to a
	 * full turn.
	 */
	boolean degreeMode = true;
	boolean radianMode = false;
	boolean answerPending = false;
	boolean autoEvaluate = true;
	
	// Imaginary or angle part of the last coordinate conversion
	String angleMode;
	
	/**
	 * Raw Stack of String tokens. Numbers are stored as text and rewritten with Double.toString
	 * after each reduction.
	 */
	Stack tokens;
	Stack historyStack;
	
	
	/**
	 * Rewrites tokens in place, one reduction per operator group on each pass, until one token is
	 * left. It also stops when "er" appears or after 3 passes per remaining token, because a
	 * malformed expression may never shrink. If a single token is left and autoEvaluate is set, it
	 * resolves constants and records the result in historyStack.
	 */
	public void evaluate(){		
		int iterations = 0;
		int offset = 0;
		int endOfScope = 0;
		
		// The iteration cap is re-read on every check, so it tightens as tokens are removed.
		while(tokens.size() > 1 && !tokens.contains("er") && iterations < tokens.size()*3){
			
			iterations = iterations + 1;
			offset = 0;
			endOfScope = tokens.size();
			// Reset on every pass, so only a coordinate conversion made on the final pass leaves a
			// value here.
			angleMode = "0";
			
			//Brackets
			if(tokens.lastIndexOf("(") != -1){
				// The last "(" is the innermost group. Its first following ")" bounds endOfScope,
				// and only the checks that compare against endOfScope are held inside that range.
				offset = tokens.lastIndexOf("(");
				endOfScope = tokens.indexOf(")", offset);
				
				// The group has been reduced to a single token, as in ( 5 ), so the brackets are
				// dropped and the pass restarts.
				if (endOfScope - offset == 2)
				{
					tokens.removeElementAt(endOfScope);
					tokens.removeElementAt(offset);
					continue;
				}
			}
			
			//Implied Multiplication
			for(int i = 0; i < tokens.size()-1; i++)
			{
				// Two adjacent numbers multiply, as in 2 π → 2 3.14159… → 6.28318…. The pair is
				// skipped when the second number is followed by ^ or !, or the first is preceded
				// by ^, so that power and factorial bind first.
				if(isNumeric((String) tokens.get(i)) && isNumeric((String) tokens.get(i+1))){
					if ((i+1) != tokens.size()-1 && (tokens.get(i+2) == "^" || tokens.get(i+2) == "!")){
						continue;
					}
					if (i != 0 && tokens.get(i-1) == "^"){
						continue;
					}
											
					Double Result = Double.parseDouble((String) tokens.get(i)) * Double.parseDouble((String) tokens.get(i+1));							
					tokens.removeElementAt(i+1);
					tokens.setElementAt(Double.toString(Result), i);
					i = 0;
				}
			}
			
			//Factorial
			if(tokens.indexOf("!", offset) != -1 && tokens.indexOf("!", offset) < endOfScope){
				// A factorial needs a number directly before the "!" token.
				int index1 = tokens.indexOf("!") - 1;
				if(index1 >= 0 && isNumeric((String) tokens.get(index1)) ){
					String Result = factorial((String) tokens.get(index1));							
					tokens.removeElementAt(tokens.indexOf("!", offset));
					tokens.setElementAt(Result, index1);													
				}	
			}
			
			//Power
			if(tokens.indexOf("^", offset) != -1 && tokens.indexOf("^", offset) < endOfScope){
				int index1 = tokens.indexOf("^", offset) - 1;
				int index2 = tokens.indexOf("^", offset) + 1;
				// Only the first ^ from offset is reduced in a pass, and only when both neighbours
				// are already numbers.
				if(index1 >= 0 && index2 <  tokens.size() && isNumeric((String) tokens.get(index1)) && isNumeric((String) tokens.get(index2))){
					Double Result = Math.pow(Double.parseDouble((String) tokens.get(index1)), Double.parseDouble((String) tokens.get(index2)));
					tokens.removeElementAt(index2);
					tokens.removeElementAt(index2-1);
					tokens.setElementAt(Double.toString(Result), index1);										
				}		
			}
			
			//Log
			if (tokens.indexOf("log", offset) != -1){
				int index2 = tokens.indexOf("log", offset) + 1;
				// The argument must be numeric and must not be followed by ^ or !, so log 2 ^ 3
				// waits for 2 ^ 3 and then gives log 8. All the prefix functions below share this
				// guard.
				if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.log10(Double.parseDouble((String) tokens.get(index2)));							
					tokens.removeElementAt(index2);
					tokens.setElementAt(Double.toString(Result), tokens.indexOf("log", offset));			
				}			
			}
			
			//Natural Log
			if (tokens.indexOf("ln", offset) != -1){
				int index2 = tokens.indexOf("ln", offset) + 1;
				if (index2 < tokens.size() &&  isNumeric((String) tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.log(Double.parseDouble((String) tokens.get(index2)));								
					tokens.removeElementAt(index2);
					tokens.setElementAt(Double.toString(Result), tokens.indexOf("ln", offset));								
				}			
			}
			
			//Cube Root
			if (tokens.indexOf("³√", offset) != -1){
				int index2 = tokens.indexOf("³√", offset) + 1;
				if ( index2 < tokens.size() && isNumeric((String) tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.cbrt(Double.parseDouble((String) tokens.get(index2)));								
					tokens.removeElementAt(index2);
					tokens.setElementAt(Double.toString(Result), tokens.indexOf("³√", offset));								
				}			
			}			
						
			//Higher Root
			if (tokens.indexOf("x√", offset) != -1){
				int index2 = tokens.indexOf("x√", offset) + 1;
				int index1 = tokens.indexOf("x√", offset) - 1;
				// The token before x√ is the root degree and the token after it is the radicand.
				// For example, 3 x√ 8 → 8^(1/3) = 2. The step waits if the degree is itself an
				// exponent.
				if(index1 >= 0 && index2 < tokens.size() && isNumeric((String) tokens.get(index2)) && (index2 == tokens.size() -1
						|| tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
						&& (index1 == 0 || tokens.get(index1-1) != "^"))){
					Double Result = Math.pow(Double.parseDouble((String) tokens.get(index2)), 1.0/Double.parseDouble((String) tokens.get(index1)));		
				
					tokens.removeElementAt(index2);
					tokens.removeElementAt(tokens.indexOf("x√", offset));
					tokens.setElementAt(Double.toString(Result), index1);									
				}		
			}	
			
			//Percentage
			if(tokens.indexOf("%", offset) != -1) {
				int index1 = tokens.indexOf("%", offset) - 1;		
								
				if(index1 >= 0 && isNumeric((String) tokens.get(index1)) ){

					// A trailing percent after "a - b" is taken relative to a, so 200 - 10 % → 200
					// − 0.1·200 = 180. The base a must not itself be an exponent.
					if (tokens.indexOf("%", offset) == tokens.size() - 1 && index1 != 0 && index1-1 != 0 && tokens.get(index1-1) == "-" && (index1-2 == 0 || tokens.get(index1-3) != "^")){
						if (isNumeric((String) tokens.get(index1-2))){										
							Double Result = Double.parseDouble((String) tokens.get(index1-2)) - 0.01 * Double.parseDouble((String) tokens.get(index1))  * Double.parseDouble((String) tokens.get(index1-2)) ;
							tokens.removeElementAt(tokens.indexOf("%", offset));
							// The tokens are removed from the highest index down, so the lower
							// indices stay valid.
							tokens.removeElementAt(index1);		
							tokens.removeElementAt(index1-1);							
							tokens.setElementAt(Double.toString(Result), index1-2);					
						}
					} else if (tokens.indexOf("%", offset) == tokens.size() - 1 && index1 != 0 && index1-1 != 0 && tokens.get(index1-1) == "+" && (index1-2 == 0 || tokens.get(index1-3) != "^")){
						if (isNumeric((String) tokens.get(index1-2))){										
							Double Result = Double.parseDouble((String) tokens.get(index1-2)) + 0.01 * Double.parseDouble((String) tokens.get(index1))  * Double.parseDouble((String) tokens.get(index1-2)) ;
							tokens.removeElementAt(tokens.indexOf("%", offset));
							tokens.removeElementAt(index1);		
							tokens.removeElementAt(index1-1);							
							tokens.setElementAt(Double.toString(Result), index1-2);									
						}
					} else {
						// Any other percent divides by 100. For example, 50 % → 0.5.
						Double Result = Double.parseDouble((String) tokens.get(index1)) * 0.01;								
						tokens.removeElementAt(tokens.indexOf("%", offset));
						tokens.setElementAt(Double.toString(Result), index1);						
					}											
				}							
			}
															
			//Square Root
			if (tokens.indexOf("√", offset) != -1){
				int index2 = tokens.indexOf("√", offset) + 1;
				if ( index2 < tokens.size() && isNumeric((String) tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.sqrt(Double.parseDouble((String) tokens.get(index2)));								
					tokens.removeElementAt(index2);
					tokens.setElementAt(Double.toString(Result), tokens.indexOf("√", offset));								
				}			
			}
			
			//Degree Minute Second
			if (tokens.indexOf("°", offset) != -1){
				Double Minutes = 0.0;
				Double Seconds = 0.0;
										
				// The expected layout is D ° M ' S ". The minutes sit at °+1 and the seconds at
				// °+3, which gives D + M/60 + S/3600. For example, 30 ° 15 ' 36 " → 30.26.
				int index3 = tokens.indexOf("°", offset) + 4;
				int index2 = tokens.indexOf("°", offset) + 2;
				
				if (index2 < tokens.size() && tokens.get(index2) == "'"){								
					int index1 = index2-1;						
					// A non-numeric minutes or seconds token counts as 0.
					if (isNumeric((String) tokens.get(index1))){
						Minutes = Double.parseDouble((String) tokens.get(index1))/60.0;
					}			
					
					if (index3 < tokens.size() && tokens.get(index3) == "\""){	
						int index4 = tokens.indexOf("°", offset) + 3;
						if (isNumeric((String) tokens.get(index4))){
							Seconds = Double.parseDouble((String) tokens.get(index4))/3600.0;
						}	
						
						// The tokens are removed from the end backwards so that the positions
						// computed from ° stay correct.
						tokens.removeElementAt(index3);
						tokens.removeElementAt(index3-1);
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
											
						Double Result = Minutes + Double.parseDouble((String) tokens.get(tokens.indexOf("°", offset)-1)) + Seconds;						
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("°", offset)-1);															
						tokens.removeElementAt(tokens.indexOf("°", offset));
					} else {
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);

						Double Result = Minutes + Double.parseDouble((String) tokens.get(tokens.indexOf("°", offset)-1));						
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("°", offset)-1);															
						tokens.removeElementAt(tokens.indexOf("°", offset));
					}															
				} else {
					// A bare ° with no minutes is dropped, and its number stays in degrees.
					tokens.removeElementAt(tokens.indexOf("°", offset));
				}				
			}
			
			//Absolute
			if (tokens.indexOf("ab", offset) != -1){
				int index2 = tokens.indexOf("ab", offset) + 1;
				if (index2 < tokens.size() &&  isNumeric((String) tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.abs(Double.parseDouble((String) tokens.get(index2)));								
					tokens.removeElementAt(index2);
					tokens.setElementAt(Double.toString(Result), tokens.indexOf("ab", offset));								
				}		
			}
			
			//Convert Coordinates
			if(tokens.indexOf(",", offset) != -1){
				
				// The expected layout is "re"/"po", one token, a , b, then one more token. All six
				// tokens collapse into one at the position of "re"/"po".
				int index2 = tokens.indexOf(",", offset)+1;
				int index1 = tokens.indexOf(",", offset)-1;
				
				if(index1 >= 0){
					
					if (index2 < tokens.size() && index2 <= tokens.size()-1){
						if (index1 < 0){
							continue;
						}
						if (isNumeric((String) tokens.get(index1)) && isNumeric((String) tokens.get(index2))){
							
							// index1-1 != 0 keeps index1-2 from going negative when the first
							// value sits at index 1.
							if (index1-1 != 0 && tokens.get(index1-2) == "re"){
								//Convert to rectangular										
								Double Result;
								if (radianMode){										
									// The real part replaces the token, and the imaginary part is
									// kept as text in angleMode with float precision. For example,
									// re ( 2 , 90 ) in degrees gives a real part near 0 and
									// angleMode "+j2.0".
									Result = Double.parseDouble((String) tokens.get(index1)) * Math.cos(Double.parseDouble((String) tokens.get(index2)));	
									float imaginary = (float) (Double.parseDouble((String) tokens.get(index1)) * Math.sin(Double.parseDouble((String) tokens.get(index2))));
									if (imaginary < 0){
										angleMode = "-j" + Float.toString(Math.abs(imaginary));	
									} else {
										angleMode = "+j" + Float.toString(imaginary);
									}															
								} else if(degreeMode) {										
									Result = Double.parseDouble((String) tokens.get(index1)) * Math.cos(Math.toRadians(Double.parseDouble((String) tokens.get(index2))));	
									float imaginary = (float) (Double.parseDouble((String) tokens.get(index1)) * Math.sin(Math.toRadians(Double.parseDouble((String) tokens.get(index2)))));
									if (imaginary < 0){
										angleMode = "-j" + Float.toString(Math.abs(imaginary));
									} else {
										angleMode = "+j" + Float.toString(imaginary);	
									}									
								} else {	
									// Gradians: π·θ/200 radians.
									Result = Double.parseDouble((String) tokens.get(index1)) * Math.cos(Math.PI*Double.parseDouble((String) tokens.get(index2))/200);	
									float imaginary = (float) (Double.parseDouble((String) tokens.get(index1)) * Math.sin(Math.PI*Double.parseDouble((String) tokens.get(index2))/200));
									if (imaginary < 0){
										angleMode = "-j" + Float.toString(Math.abs(imaginary));
									} else {
										angleMode = "+j" + Float.toString(imaginary);	
									}		
								}
								
								tokens.removeElementAt(index2+1);
								tokens.removeElementAt(index2);
								tokens.removeElementAt(tokens.indexOf(",", offset));
								tokens.removeElementAt(index1);
								tokens.removeElementAt(index1-1);							
								tokens.setElementAt(Double.toString(Result), index1-2);								
								
							} else if (index1-1 != 0 && tokens.get(index1-2) == "po"){
								//Convert to polar
																	
								Double Result = Math.sqrt(Math.pow(Double.parseDouble((String) tokens.get(index1)),2) + Math.pow(Double.parseDouble((String) tokens.get(index2)),2));	
								
								
								if (radianMode){									
									// The angle comes from atan(b/a), so it always lies between
									// −90° and 90° (or the equivalent in radians or gradians).
									angleMode = "∠" + Float.toString((float) (Math.atan(Double.parseDouble((String) tokens.get(index2))/Double.parseDouble((String) tokens.get(index1)))));																
								} else if(degreeMode) {									
									angleMode = "∠" + Float.toString((float) (Math.toDegrees(Math.atan(Double.parseDouble((String) tokens.get(index2))/Double.parseDouble((String) tokens.get(index1))))));	
								} else {									
									angleMode = "∠" + Float.toString((float) (200/Math.PI*Math.atan(Double.parseDouble((String) tokens.get(index2))/Double.parseDouble((String) tokens.get(index1)))));	
								}
								
								tokens.removeElementAt(index2+1);
								tokens.removeElementAt(index2);
								tokens.removeElementAt(tokens.indexOf(",", offset));
								tokens.removeElementAt(index1);
								tokens.removeElementAt(index1-1);							
								tokens.setElementAt(Double.toString(Result), index1-2);		
								
								
							} 
						}
					}
				}				
			} else {				
				//Sine
				if (tokens.indexOf("s", offset) != -1){
					int index2 = tokens.indexOf("s", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double ArgRad = Double.parseDouble((String) tokens.get(index2));
						Double Result;
						if (radianMode){									
							Result = Math.sin(ArgRad);							
						} else if(degreeMode) {									
							Result = Math.sin(Math.toRadians(ArgRad));							
						} else {									
							Result = Math.sin(Math.PI*ArgRad/200);
						}
						
						// Values within 1e-5 of zero become 0.0, so sin 180 in degrees shows 0
						// rather than a tiny rounding residue. Tangent has no such snap.
						if (Result < 0.00001 && Result > -0.00001) {
							Result = 0.0;
						}
						
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("s", offset));								
					}
				}				
				//Cosine
				if (tokens.indexOf("c", offset) != -1){
					int index2 = tokens.indexOf("c", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double ArgRad = Double.parseDouble((String) tokens.get(index2));
						Double Result;
						if (radianMode){									
							Result = Math.cos(ArgRad);							
						} else if(degreeMode) {									
							Result = Math.cos(Math.toRadians(ArgRad));							
						} else {									
							Result = Math.cos(Math.PI*ArgRad/200);
						}
						
						if (Result < 0.00001 && Result > -0.00001) {
							Result = 0.0;
						}
						
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("c", offset));								
					}
				}				
				//Tangent
				if (tokens.indexOf("t", offset) != -1){
					int index2 = tokens.indexOf("t", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double ArgRad = Double.parseDouble((String) tokens.get(index2));
						Double Result;
						if (radianMode){									
							Result = Math.tan(ArgRad);							
						} else if(degreeMode) {									
							Result = Math.tan(Math.toRadians(ArgRad));							
						} else {									
							Result = Math.tan(Math.PI*ArgRad/200);
						}
												
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("t", offset));								
					}
				}				
				//Inverse Sine
				if (tokens.indexOf("si", offset) != -1){
					int index2 = tokens.indexOf("si", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble((String) tokens.get(index2));
						Double Result;
						if (radianMode){									
							Result = Math.asin(Arg);							
						} else if(degreeMode) {									
							Result = Math.toDegrees(Math.asin(Arg));							
						} else {									
							Result = 200*Math.asin(Arg)/Math.PI;
						}
												
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("si", offset));								
					}
				}
				//Inverse Cosine
				if (tokens.indexOf("ci", offset) != -1){
					int index2 = tokens.indexOf("ci", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble((String) tokens.get(index2));
						Double Result;
						if (radianMode){									
							Result = Math.acos(Arg);							
						} else if(degreeMode) {									
							Result = Math.toDegrees(Math.acos(Arg));							
						} else {									
							Result = 200*Math.acos(Arg)/Math.PI;
						}
												
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("ci", offset));								
					}
				}
				//Inverse Tangent
				if (tokens.indexOf("ti", offset) != -1){
					int index2 = tokens.indexOf("ti", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble((String) tokens.get(index2));
						Double Result;
						if (radianMode){									
							Result = Math.atan(Arg);							
						} else if(degreeMode) {									
							Result = Math.toDegrees(Math.atan(Arg));							
						} else {									
							Result = 200*Math.atan(Arg)/Math.PI;
						}
												
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("ti", offset));								
					}
				}
				
				//Hyperbolic Sine
				if (tokens.indexOf("sh", offset) != -1){
					int index2 = tokens.indexOf("sh", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Result = Math.sinh(Double.parseDouble((String) tokens.get(index2)));								
						tokens.removeElementAt(index2);
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("sh", offset));								
					}
				}		
				//Hyperbolic Cosine
				if (tokens.indexOf("ch", offset) != -1){
					int index2 = tokens.indexOf("ch", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Result = Math.cosh(Double.parseDouble((String) tokens.get(index2)));								
						tokens.removeElementAt(index2);
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("ch", offset));								
					}
				}		
				//Hyperbolic Tangent
				if (tokens.indexOf("th", offset) != -1){
					int index2 = tokens.indexOf("th", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Result = Math.tanh(Double.parseDouble((String) tokens.get(index2)));								
						tokens.removeElementAt(index2);
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("th", offset));								
					}
				}			
				//Inverse Hyperbolic Sine
				if (tokens.indexOf("shi", offset) != -1){
					int index2 = tokens.indexOf("shi", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble((String) tokens.get(index2));
						Double Result;
						// asinh(x) = ln(x + √(1 + x²)), which is defined for every x.
						Result = Math.log(Arg + Math.sqrt(1 + Arg*Arg));
						
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("shi", offset));								
					}
				}			
				//Inverse Hyperbolic Cosine
				if (tokens.indexOf("chi", offset) != -1){
					int index2 = tokens.indexOf("chi", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble((String) tokens.get(index2));
						Double Result;
						// acosh(x) = ln(x + √(x+1)·√(x−1)). An argument below 1 gives NaN.
						Result = Math.log(Arg + Math.sqrt(1 + Arg)*Math.sqrt(Arg-1));
						
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("chi", offset));								
					}
				}
				//Inverse Hyperbolic Tangent
				if (tokens.indexOf("thi", offset) != -1){
					int index2 = tokens.indexOf("thi", offset) + 1;
					if (index2 < tokens.size() && isNumeric((String) tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble((String) tokens.get(index2));
						Double Result;
						// atanh(x) = ½(ln(1+x) − ln(1−x)). The result is finite only for |x| < 1.
						Result = 0.5*(Math.log(1 + Arg) - Math.log(1 - Arg));
						
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("thi", offset));								
					}
				}
				
				//Ans	
				if (tokens.indexOf("Ans", offset) != -1){
					// historyStack must not be empty here, since Stack.peek throws on an empty
					// stack.
					tokens.setElementAt((String) historyStack.peek(), tokens.indexOf("Ans", offset));
				}
				
				//Pi
				if(tokens.indexOf("π", offset) != -1 && tokens.indexOf("π", offset) < endOfScope){						
					tokens.setElementAt(Double.toString(Math.PI), tokens.indexOf("π", offset));										
				}
				
				//e
				if(tokens.indexOf("e", offset) != -1 && tokens.indexOf("e", offset) < endOfScope){						
					tokens.setElementAt(Double.toString(Math.E), tokens.indexOf("e", offset));										
				}
				
				//Permutation
				if(tokens.indexOf("P", offset) != -1 && tokens.indexOf("P", offset) < endOfScope){
					int index1 = tokens.indexOf("P", offset) - 1;
					int index2 = tokens.indexOf("P", offset) + 1;
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric((String) tokens.get(index1)) && isNumeric((String) tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						
						// nPr = n!/(n−r)!. For example, 5 P 2 → 120/6 = 20. The result is rounded
						// to the nearest whole number to absorb floating error.
						if (Double.parseDouble((String) tokens.get(index1)) >= Double.parseDouble((String) tokens.get(index2))){
							String Ans2 = factorial((String) tokens.get(index1));																										
							String Ans1 = factorial(Double.toString(Double.parseDouble((String) tokens.get(index1)) - Double.parseDouble((String) tokens.get(index2))));
								
							// factorial signals failure with "er". An error in either factorial
							// turns the whole group into "er", which ends the loop.
							if (Ans2 != "er" && Ans1 != "er"){
								Double Result = Math.floor(Double.parseDouble(Ans2)/Double.parseDouble(Ans1) + 0.5);	
																																									
								tokens.removeElementAt(index2);
								tokens.removeElementAt(index2-1);
								tokens.setElementAt(Double.toString(Result), index1);
							} else {
								tokens.removeElementAt(index2);
								tokens.removeElementAt(index2-1);
								tokens.setElementAt("er", index1);
							}
						} else {
							//Denominator is greater than numerator
							tokens.removeElementAt(index2);
							tokens.removeElementAt(index2-1);
							tokens.setElementAt("er", index1);
						}
					}
				}
				
				//Combination
				// ncr = n!/(r! * (n-r)!)
				if(tokens.indexOf("C", offset) != -1 && tokens.indexOf("C", offset) < endOfScope){
					
					
					int index1 = tokens.indexOf("C", offset) - 1;
					int index2 = tokens.indexOf("C", offset) + 1;
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric((String) tokens.get(index1)) && isNumeric((String) tokens.get(index2))){
						// The step waits until an exponent or factorial on r has been applied. The
						// continue also skips the rest of this pass.
						if ((index2) != tokens.size()-1 && (tokens.get(index2+1) == "^" || tokens.get(index2+1) == "!")){									
							continue;
						}
						
						if (!(Double.parseDouble((String) tokens.get(index1)) >= Double.parseDouble((String) tokens.get(index2)))){
							//Check if denominator is greater than numerator
							tokens.removeElementAt(index2);
							tokens.removeElementAt(index2-1);
							// "er" ends the evaluation loop on the next check.
							tokens.setElementAt("er", index1);										
							continue;																																												
						}																			
						
						String Ans3 = factorial((String) tokens.get(index1));										
						double Ans2 = Double.parseDouble((String) tokens.get(index1)) - Double.parseDouble((String) tokens.get(index2));
						String Ans1 = factorial((String) tokens.get(index2));	
						
						String Ans2F = factorial(Double.toString(Ans2));
							
						if (Ans3 == "er" || Ans2F == "er" || Ans1 == "er"){
							tokens.removeElementAt(index2);
							tokens.removeElementAt(index2-1);
							tokens.setElementAt("er", index1);		
							continue;																	
						}
						
						// For example, 5 C 2 → 120/(6·2) = 10. Math.round absorbs floating error
						// in the factorials.
						Double Result = (Double) (double) Math.round(Double.parseDouble(Ans3)/(Double.parseDouble(Ans2F)*Double.parseDouble(Ans1)));																									
																																							
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);							
					}
				
				//Division
				} else if (tokens.indexOf("/", offset) != -1 && tokens.indexOf("/", offset)  < endOfScope){							
					int index1 = tokens.indexOf("/", offset) - 1;
					int index2 = tokens.indexOf("/", offset) + 1;
					// The step waits while either operand still belongs to a pending ^ or !.
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric((String) tokens.get(index1)) && isNumeric((String) tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
							&& (index1 == 0 || tokens.get(index1-1) != "^"))){
						Double Result = Double.parseDouble((String) tokens.get(index1)) / Double.parseDouble((String) tokens.get(index2));										
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);								
					}							
				//Multiplication
				} else if (tokens.indexOf("*", offset) != -1 && tokens.indexOf("*", offset)  < endOfScope){							
					int index1 = tokens.indexOf("*", offset) - 1;
					int index2 = tokens.indexOf("*", offset) + 1;
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric((String) tokens.get(index1)) && isNumeric((String) tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
							&& (index1 == 0 || tokens.get(index1-1) != "^"))){
						Double Result = Double.parseDouble((String) tokens.get(index1)) * Double.parseDouble((String) tokens.get(index2));										
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);								
					}		
				//Addition
				} else if (tokens.indexOf("+", offset) != -1 && tokens.indexOf("+", offset)  < endOfScope){																
					int index1 = tokens.indexOf("+", offset) - 1;
					int index2 = tokens.indexOf("+", offset) + 1;
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric((String) tokens.get(index1)) && isNumeric((String) tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
							&& (index1 == 0 || tokens.get(index1-1) != "^"))){
						Double Result = Double.parseDouble((String) tokens.get(index1)) + Double.parseDouble((String) tokens.get(index2));										
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);								
					}		
				//Subtraction
				} else if (tokens.indexOf("-", offset) != -1 && tokens.indexOf("-", offset) < endOfScope){										
					int index1 = tokens.indexOf("-", offset) - 1;
					int index2 = tokens.indexOf("-", offset) + 1;
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric((String) tokens.get(index1)) && isNumeric((String) tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
							&& (index1 == 0 || tokens.get(index1-1) != "^"))){
						Double Result = Double.parseDouble((String) tokens.get(index1)) - Double.parseDouble((String) tokens.get(index2));								
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);								
					}
				}	
			}			
		}
		
		// A lone π, e or Ans would not pass through the loop, because the loop needs more than one
		// token, so it is resolved here.
		if (tokens.size() == 1 && autoEvaluate == true){			
			if (tokens.get(0) == "π"){
				tokens.setElementAt(Double.toString(Math.PI), 0);
			} else if (tokens.get(0) == "e"){
				tokens.setElementAt(Double.toString(Math.E), 0);
			} else if (tokens.get(0) == "Ans"){
				tokens.setElementAt((String) historyStack.get(historyStack.size() - 1), 0);
			}
			
			if (isNumeric((String) tokens.peek())){
				// Set for any numeric result, including NaN or infinity.
				answerPending = true;
			}
			
			if (tokens.get(0) != "er" && isNumeric((String) tokens.peek())){												
				// Only finite, non-NaN results are recorded, so Ans never recalls NaN or infinity.
				if (!Double.isNaN(Double.parseDouble((String) tokens.get(0))) && !Double.isInfinite(Double.parseDouble((String) tokens.get(0)))){																	
					historyStack.add((String) tokens.peek());
				}
			}
			
		}		
	}
	
}
