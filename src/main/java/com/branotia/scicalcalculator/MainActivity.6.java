package com.branotia.scicalcalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Stack;

public class MainActivity extends Activity {

	GridView keypadGrid;
	String decimalSeparator;
	GridView functionButtonGrid;   //declare grid object 
	KeypadAdapter engine;
	ScientificButtonAdapter functionAdapter; //create class instance for the buttons	
	
	boolean angleSet;
	boolean hasDecimal;
	boolean inverseMode;
	boolean hyperbolicMode;
	boolean optionFlag;
	boolean radianMode         = false;
	boolean gradMode           = false;
	boolean answerPending      = false;
	boolean decActive          = true;
	boolean hexMode            = false;
	boolean binActive          = false;
	boolean octActive          = false;
	boolean fixMode            = false;
	boolean sciMode            = false;
	boolean engMode            = false;
	boolean baseMode           = false;
	boolean hasPendingSum      = false;
	boolean hasPendingProduct  = false;
	boolean hasPendingPower    = false;
	
	int historyIndex      = 0;
	int coefficientIndex  = 1;//used for matrix prompts
	int matRow            = 0;
	int matCol            = 0;
	int matrixBRows       = 0;
	int matrixBCols       = 0;
	int memAddRow         = 0;
	int columnCount       = 0;
	int memMulRow         = 0;
	int columnP           = 0;
	int matrixDiffRows    = 0;
	int columnD           = 0;
	int inverseRows       = 0;
	int columnI           = 0;
	int fixDigits         = 0;
	int sciDigits         = 1;
	int engDigits         = 1;
	int dispRow           = 0;
	int dispColumn        = 0;
	
	double determinant = 0d;
	double[][] matrixB;
	
	String matDisplayKey;
	String angleMode;
	
	SharedPreferences prefs;
	
	String inputText;
	
	Stack tokens;
	Stack historyStack;
	
	/**
	 * Formats the top of tokens for the answer box. Fix, sci and eng modes are checked in that
	 * order, so the first flag that is set wins. Otherwise a base mode or the plain/scientific
	 * choice decides. The separator flag is applied after any pattern, and an angle suffix
	 * overrides the pattern.
	 */
	public void displayAnswer(String angle, boolean separator, boolean fixMode, boolean sciMode, boolean engMode, int fixDigits, int sciDigits, int engDigits, String decimalSeparator) {
		
		double displayValue;
		
		 DecimalFormat decFormat = new DecimalFormat();
		 DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		 // NaN is rendered as "Error", which is why the exponent check further down has to exclude
		 // that text.
		 symbols.setInfinity("Infinity");
		 symbols.setNaN("Error");
	    // With a comma decimal mark, grouping switches to a space so the two separators never
	    // share a character.
	    if(decimalSeparator.equals(",")){
	   	symbols.setDecimalSeparator(',');
	   	symbols.setGroupingSeparator(' ');
	    }else if(decimalSeparator.equals("")){
	   	 symbols.setDecimalSeparator(' ');
	    	}
	    
	    decFormat.setDecimalFormatSymbols(symbols);
		TextView displayBox = (TextView)findViewById(R.id.txtAnswer);
		
		
		// Fix mode only handles fixDigits 0 to 9; any other value leaves the default pattern in
		// place.
		if(fixMode == true){
			
			switch(fixDigits){
			case 0:
			 // A top token of 14 or more characters switches to exponent form with the same number
			 // of decimals, so long values stay within the display.
			 if(((String)tokens.peek()).length()<14){
				decFormat.applyPattern("0");
			 }else{
				 decFormat.applyPattern("0.E0");
				
			 }
			 break;
			case 1:
				 if(((String)tokens.peek()).length()<14){
					decFormat.applyPattern("#0.0");
				 }else{
					 decFormat.applyPattern("0.0E0");
					
				 }
				 
				break;
			case 2:
				if(((String)tokens.peek()).length()<14){
				decFormat.applyPattern("#0.00");
				}else{
				decFormat.applyPattern("0.00E0");
					
				}
				
			break;
			case 3:
				if(((String)tokens.peek()).length()<14){
				decFormat.applyPattern("#0.000");
				}else{
				decFormat.applyPattern("0.000E0");
				}
			break;
			case 4:
				if(((String)tokens.peek()).length()<14){
				decFormat.applyPattern("#0.0000");
				}else{
			    decFormat.applyPattern("0.0000E0");
				}
			  break;
			case 5:
				if(((String)tokens.peek()).length()<14){
			       decFormat.applyPattern("#0.00000");
				}else{
				decFormat.applyPattern("0.00000E0");
				}
			   break;
			case 6:
				if(((String)tokens.peek()).length()<14){
				decFormat.applyPattern("#0.000000");
				}else{
				decFormat.applyPattern("0.000000E0");
				}
			  break;
			case 7:
				if(((String)tokens.peek()).length()<14){
				decFormat.applyPattern("#0.0000000");
				}else{
			    decFormat.applyPattern("0.0000000E0");
				}
			  break;
			case 8:
				if(((String)tokens.peek()).length()<14){
				decFormat.applyPattern("#0.00000000");
				}else{
				decFormat.applyPattern("0.00000000E0");
				}
			  break;
			case 9:	
				if(((String)tokens.peek()).length()<14){
				decFormat.applyPattern("#0.000000000");
				}else{
				decFormat.applyPattern("0.000000000E0");
			    }
			  break;
			}
			 
			  }else if(sciMode==true){
				  
				  // sciDigits counts significant digits: one integer digit plus sciDigits-1
				  // decimals. For example, sciDigits 3 formats 12345 as 1.23E4.
				  switch(sciDigits) {
				  case 1:
					     decFormat.applyPattern("0E0");
					  break;
				  case 2:
					     decFormat.applyPattern("0.0E0");
					  break;
				  case 3:
					     decFormat.applyPattern("0.00E0");
					  break;
				  case 4:
					     decFormat.applyPattern("0.000E0");
					  break;
				  case 5:
					     decFormat.applyPattern("0.0000E0");
					  break;
				  case 6:
					     decFormat.applyPattern("0.00000E0");
					  break;
				  case 7:
					     decFormat.applyPattern("0.000000E0");
					  break;
				  case 8:
					     decFormat.applyPattern("0.0000000E0");
					  break;
				  case 9:
					     decFormat.applyPattern("0.00000000E0");
					  break;
				  case 10:
					     decFormat.applyPattern("0.000000000E0");
					  break;
					  
				  }
				  
				  
			  }else if(engMode == true){
				  // A maximum of three integer digits ("###") makes DecimalFormat keep the
				  // exponent a multiple of 3. For example, 12345 becomes 12.345E3.
				  switch(engDigits) {
				  case 1:
					     decFormat.applyPattern("##0.E0");
					  break;
				  case 2:
					     decFormat.applyPattern("##.0#E0");
					  break;
				  case 3:
					     decFormat.applyPattern("###.00#E0");
					  break;
				  case 4:
					     decFormat.applyPattern("###.000#E0");
					  break;
				  case 5:
					     decFormat.applyPattern("###.0000#E0");
					  break;
				  case 6:
					     decFormat.applyPattern("###.00000#E0");
					  break;
				  case 7:
					     decFormat.applyPattern("###.000000#E0");
					  break;
				  case 8:
					     decFormat.applyPattern("###.0000000#E0");
					  break;
				  case 9:
					     decFormat.applyPattern("###.00000000#E0");
					  break;
				  case 10:
					     decFormat.applyPattern("###.000000000#E0");
					  break;
					  
				  }
				  
				  
			  }else if(binActive==true || hexMode==true|| octActive == true) {
		    	// Base-mode values longer than 14 characters are cut to their last 13 characters,
		    	// which are written into element 0 of tokens.
		    	if(((String)tokens.peek()).length()>14){
		    	String n = ((String)tokens.peek()).substring(((String)tokens.peek()).length() - 13, ((String)tokens.peek()).length());
		    	 tokens.setElementAt(n, 0);
		    	}
		    	
			 decFormat.applyPattern("####,####,####");
			}else if(((String)tokens.peek()).length()<14){
			
			// Plain grouped form with up to 10 decimals is used for exactly zero or for magnitudes
			// strictly between 0.001 and 999999999999. Anything else, such as 0.0005, goes to
			// "#0.0#########E0".
			if(((isNumeric((String) tokens.peek()))&&((Double.parseDouble((String) tokens.peek())<999999999999d)&&(Double.parseDouble((String) tokens.peek())>0.001)||(Double.parseDouble((String) tokens.peek())>-999999999999d&&Double.parseDouble((String) tokens.peek())<-0.001)))||(Double.parseDouble((String) tokens.peek())==0d)){
			   decFormat.applyPattern("#,###,##0.0###########");
			   decFormat.setMaximumFractionDigits(10);   
			}else{
			decFormat.applyPattern("#0.0#########E0");	
			}
		}
		else{
			if(((isNumeric((String) tokens.peek()))&&((Double.parseDouble((String) tokens.peek())<999999999999d)&&(Double.parseDouble((String) tokens.peek())>0.001)||(Double.parseDouble((String) tokens.peek())>-999999999999d&&Double.parseDouble((String) tokens.peek())<-0.001)))||(Double.parseDouble((String) tokens.peek())==0d)){
				   decFormat.applyPattern("#,###,##0.0###########");
				   decFormat.setMaximumFractionDigits(10);   
				}else{
				decFormat.applyPattern("#0.0#########E0");	
				}
		}
		
		// This runs after the patterns so it overrides the grouping that "#,###,##0..." would
		// otherwise turn on.
		if(separator==true){
			decFormat.setGroupingUsed(true);
			}else{
			decFormat.setGroupingUsed(false);
			}
		
		//Angle unit appended to the result, if any
		String displayAngle = "";
		String displayString;
		//If result is numeric
		 if(isNumeric((String) tokens.peek())){
		    displayValue=Double.parseDouble((String) tokens.peek());
		    

		// An angle string of "0" means no unit suffix. Any other value gets a short "#.0###"
		// pattern and is cut to 7 characters.
		if(!angle.equals("0")){
			displayAngle = angle;
			decFormat.applyPattern("#.0###"); 
			decFormat.setMaximumFractionDigits(10);
			
			//truncate display angle
			if(displayAngle.length()>7){
			displayAngle = displayAngle.substring(0, 7);
			}
			
			//Convert number to formatted string
			displayString = decFormat.format(displayValue)+displayAngle;
		}else{
			displayString = decFormat.format(displayValue);
		}
		
		    //Check if answer contains exponent
		    if(displayString.contains("E") && !displayString.contains("Error")){
		    	//insert multiplication symbol before exponent
		    	displayString = displayString.subSequence(0, displayString.indexOf("E"))+" x10"+displayString.subSequence(displayString.indexOf("E")+1, displayString.length());
		    	//apply separate formatting to base and exponent
		    	SpannableString spString = new SpannableString(displayString);
		    	// "1.5E3" has become "1.5 x103". The first span covers the three characters "x10"
		    	// and the second covers the exponent digits after them, so each gets its own
		    	// style.
		    	spString.setSpan(new TextAppearanceSpan(this, R.style.Exponent), displayString.indexOf("x"), displayString.indexOf("x")+3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    	spString.setSpan(new TextAppearanceSpan(this, R.style.ExponentValue), displayString.indexOf("x")+3, displayString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    	displayBox.setText(spString, TextView.BufferType.SPANNABLE);
		    }else{
		    	displayBox.setText(displayString);
		    }
		    
		 }else{ 
			
			 
			 displayBox.setText("Error");
		 }
	}
    
	
	//Evaluates a sequence of matrix operations, handling brackets
    public void evaluateStack(Stack StacK){
    	
    	TextView inputBox = (TextView)findViewById(R.id.txtInput);
    	TextView displayBox = (TextView)findViewById(R.id.txtAnswer);
    	
    	
    	
		int loopCount = 0;
    	// Stops at a single element or an "er" marker. The 3×size cap is recomputed every pass, so
    	// a stack that no rule can reduce still ends the loop.
    	while(StacK.size()>1 && !StacK.contains("er") && loopCount < StacK.size()*3){
    		loopCount++;
    		int initialSize = StacK.size();
    		int leftIdx = 0;
    		int parenIdx = 0;
    		 
    		// Remove brackets containing single element
    	    if(StacK.lastIndexOf("(")!=-1){
    	    	// Searches start at the last "(", so the innermost bracket is reduced first. With
    	    	// no bracket, parenIdx stays 0 and the whole stack is searched.
    	    	parenIdx = StacK.lastIndexOf("(");
    	    	// The ")" exactly two places after "(" means one element sits inside. The ")" is
    	    	// removed first so parenIdx still points at "(".
    	    	if(StacK.indexOf(")",parenIdx)-parenIdx==2){
    	    		StacK.removeElementAt(StacK.indexOf(")",parenIdx));
    	    		StacK.removeElementAt(parenIdx);
    	    		continue;
    	    	}
    	    }
    	    //Carry out determinant of matrices
    	    if(StacK.indexOf("det",parenIdx)!=-1){
    	    	// "det" stays on the stack as a marker. When it is the final element, the answer
    	    	// shown is read from the determinant field.
    	    	int firstThingIdx = StacK.indexOf("det",parenIdx)+1;
    	    	if(firstThingIdx < StacK.size() && ((String)StacK.get(firstThingIdx)).contains("M")){
    	    		String t = matrixOperation("M2",(String) StacK.get(firstThingIdx),"det");
    	    		if(!t.equals("er")){
    	    			StacK.removeElementAt(firstThingIdx);
        	    		StacK.setElementAt("det",StacK.indexOf("det",parenIdx));
    	    		}else{
    	    			// Any failed matrix operation collapses the stack to a lone "er", which
    	    			// ends the loop and leads to the Error display.
    	    			StacK.clear();
    	    			StacK.add("er");
    	    		}
    	    		
    	    	}
    	    }
    	    
    	    // Carry out inverse of matrices
    	    if(StacK.indexOf("inv",parenIdx)!=-1){
		    	int firstThingIdx = StacK.indexOf("inv",parenIdx)+1;
		    	if(firstThingIdx < StacK.size() && ((String)StacK.get(firstThingIdx)).contains("M")){
		    		String t = matrixOperation("M2",(String) StacK.get(firstThingIdx),"inv");
		    		if(!t.equals("er")){
		    			StacK.removeElementAt(firstThingIdx);
		    			StacK.setElementAt("MI",StacK.indexOf("inv",parenIdx));
		    		}else {
		    			StacK.clear();
		    			StacK.add("er");
		    		}
		    		
		    	}
		    //Carry out multiplication
    	    }else if(StacK.indexOf("*",parenIdx)!=-1){
    	    	int firstThingIdx = StacK.indexOf("*",parenIdx)-1;
    	    	int nextThingIdx =  StacK.indexOf("*",parenIdx)+1;
    	    	if(firstThingIdx>=leftIdx && nextThingIdx < StacK.size()){
    	    	   String t = matrixOperation((String) StacK.get(firstThingIdx),(String) StacK.get(nextThingIdx),"pro");
    	    	   if(!t.equals("er")){
    	    	     // The right operand is removed before the operator so firstThingIdx keeps
    	    	     // pointing at the left operand, which is then replaced by the result key.
    	    	     StacK.removeElementAt(nextThingIdx);
    	    	     StacK.removeElementAt(StacK.indexOf("*",parenIdx));
    	    	     StacK.setElementAt("MP",firstThingIdx);
    	    	   }else{
    	    		   StacK.clear();
    	    		   StacK.add("er");
    	    	   }
    	    	}
		    //Carry out addition   
    	    }else if(StacK.indexOf("+",parenIdx)!=-1){
    	    	int firstThingIdx = StacK.indexOf("+",parenIdx)-1;
    	    	int nextThingIdx =  StacK.indexOf("+",parenIdx)+1;
    	    	if(firstThingIdx>=leftIdx && nextThingIdx < StacK.size()){
    	    	  String t = matrixOperation((String) StacK.get(firstThingIdx),(String) StacK.get(nextThingIdx),"add");
    	    	  if(!t.equals("er")){
    	    	     StacK.removeElementAt(nextThingIdx);
    	    	     StacK.removeElementAt(StacK.indexOf("+",parenIdx));
    	    	     StacK.setElementAt("MS", firstThingIdx);
    	    	  }else{
    	    		  StacK.clear();
    	    		  StacK.add("er");
    	    	  }
    	    	}
    	    //Carry out subtraction	
    	    }else if(StacK.indexOf("-",parenIdx)!=-1){
    	    	int firstThingIdx = StacK.indexOf("-",parenIdx)-1;
    	    	int nextThingIdx =  StacK.indexOf("-",parenIdx)+1;
    	    	if(firstThingIdx>=leftIdx && nextThingIdx < StacK.size()){
    	    		String t = matrixOperation((String) StacK.get(firstThingIdx),(String) StacK.get(nextThingIdx),"diff");
    	    		if(!t.equals("er")){
    	    	      StacK.removeElementAt(nextThingIdx);
    	    	      StacK.removeElementAt(StacK.indexOf("-",parenIdx));
    	    	      StacK.setElementAt("MD", firstThingIdx);
    	    		}else{
    	    			StacK.clear();
    	    			StacK.add("er");
    	    		}
    	    	}
    	    }
    	    
    	    
    	}

    	//Final result (or error) is displayed
   if(StacK.size()==1 && !StacK.contains("er")){
	   
	   // "MA" and "MB" start entry prompts for a matrix, beginning at element 0,0 with prompt
	   // index 1.
	   if(StacK.get(0)=="MA"){
		   
		   hasPendingSum = true;
		   hasPendingPower = false;
		   coefficientIndex = 1;
		   matRow = 0;
		   matCol = 0;
		   
		   showMatrixPrompt(coefficientIndex);
	   }else if(StacK.get(0)=="MB"){

		   hasPendingProduct = true;
		   hasPendingPower = false;
		   coefficientIndex = 1;
		   matRow = 0;
		   matCol = 0;
		   
		   showMatrixPrompt2(coefficientIndex);
		   
	   }else if(StacK.get(0)=="det"){
		   // The determinant replaces all tokens as a plain number, with no angle suffix, and is
		   // recorded in the result history.
		   tokens.clear();
		   tokens.add(Double.toString(determinant));
			
			angleMode = "0";
			
			//set answerPending to true
			answerPending=true;
			
			//add answer to history stack
			historyStack.add((String)tokens.peek());
			
			displayAnswer(angleMode, angleSet,  fixMode,  sciMode,  engMode,  fixDigits,  sciDigits,  engDigits, decimalSeparator);
	   }else {
		   matDisplayKey=(String) StacK.peek();
		   //These cover results from other operations
		   if(matDisplayKey=="MS"){
			   dispRow = memAddRow;
			   dispColumn = columnCount;
	           hasPendingPower = true;
		   }else if(matDisplayKey=="MD"){
			   dispRow=matrixDiffRows;
			   dispColumn=columnD;
			   hasPendingPower = true;
		   }else if(matDisplayKey=="MP"){
			   dispRow=memMulRow; 
			   dispColumn=columnP; 
			   hasPendingPower = true;
		   }else if(matDisplayKey=="MI"){
			   dispRow=inverseRows;
			   dispColumn=columnI;
			   hasPendingPower = true;
		   }else {
			   matRow = 0;
			   matCol = 0;
			   coefficientIndex = 1;
		   inputBox.setText("");
    	      displayBox.setText("Error");
    	      hasPendingPower = false;
		   }
		   
		   matRow = 0;
		   matCol = 0;
		   coefficientIndex = 1;
		   
		   if(hasPendingPower){
	           showMatrixResult();
	        }	
	   }	

   }else{
	   matRow = 0;
	   matCol = 0;
	   coefficientIndex = 1;
	   inputBox.setText("");
	   displayBox.setText("Error");
	   hasPendingPower = false;
       
   }
    	

    }
	
    
  //These set up the function buttons
    public void setupFunctionGrid(boolean isLandscape){
    	TextView shiftDisplay = (TextView)findViewById(R.id.functionShift);   //textview for shift status
    	TextView hypDisplay = (TextView)findViewById(R.id.functionHyp);	//textview for hyperbolic status
    	Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);  //create a vibrator object

    	//initialise adapter object  
    	functionButtonGrid = (GridView)findViewById(R.id.functionbuttons);   //interfaces grid in xml with gridview object   
    	// baseMode selects the "base" button layout instead of "keypad".
    	if(baseMode==true){
    	 functionAdapter = new ScientificButtonAdapter(MainActivity.this,isLandscape,"base", historyIndex);   //scientific button adapter
    	}else{
    	 functionAdapter = new ScientificButtonAdapter(MainActivity.this,isLandscape,"keypad", historyIndex);	
    	}
    	functionButtonGrid.setAdapter(functionAdapter);
    	
    	functionAdapter.setClickListener(new ButtonClickListener(MainActivity.this, vibrator, hypDisplay, shiftDisplay));
    	// Long-click handling is attached only while hasDecimal is true.
    	if(hasDecimal==true){
    	functionAdapter.setLongClickListener(new ButtonLongClickListener(MainActivity.this,vibrator, hypDisplay, shiftDisplay));
    	}
    	functionButtonGrid.setOnItemClickListener(new ItemClickIgnoreListener(MainActivity.this));
    }
	
	//This saves preferences for app
	 public void saveLaunchPrefs(boolean rateSet, int launchCount){
		 
		 SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("rate", rateSet);
			editor.putInt("launch", launchCount);
			// commit() writes synchronously, so both values are stored before this method returns.
			editor.commit();
			
	 }
	
	public void showListDialog(String[] dialogOptions, String dialogType){
		
		TextView inputBox = (TextView)findViewById(R.id.txtInput);
		TextView displayBox = (TextView)findViewById(R.id.txtAnswer);	 
		TextView fixDisplay = (TextView)findViewById(R.id.functionFIX);
		TextView matDisplay = (TextView)findViewById(R.id.functionMAT);  
		TextView eqnDisplay = (TextView)findViewById(R.id.functionEQN);
		TextView vctDisplay = (TextView)findViewById(R.id.functionVCT); 
		boolean clearOption;

		// The input is re-tokenized and evaluated first, so the answer box is current before an
		// option acts on it.
		inputText = inputBox.getText().toString();   	
		tokens.clear();   	
		this.tokenize(inputText);  
		evaluate();   
	 
		//true if input box is empty
		clearOption = inputBox.getText().toString().length()==0;
		
		final Dialog dialog2 = new Dialog(this, R.style.PauseDialog);
		ArrayAdapter<String> arrayAdapter;
		final ListView dialogList; //interfaces with dialogList listview in layout
		
		/** Set the dialog layout */
		if(!dialogType.equals("cons") && !dialogType.equals("help")){
	     dialog2.setContentView(R.layout.custom_dialog);
	     /** set up button */
	     Button button = (Button) dialog2.findViewById(R.id.closedialog1);
	     button.setOnClickListener(new DialogHideClickListener(MainActivity.this,dialog2));
	     dialogList = (ListView)dialog2.findViewById(R.id.dialoglist);   
	     arrayAdapter = new ArrayAdapter<String>(this, R.layout.dialog_list_text, R.id.dialog_list, dialogOptions);	 
		}else {
		dialog2.setContentView(R.layout.custom_dialog2);
		/** set up button */
	    Button button = (Button) dialog2.findViewById(R.id.closedialog2);
	    button.setOnClickListener(new DialogCloseClickListener(MainActivity.this,dialog2));
	    dialogList = (ListView)dialog2.findViewById(R.id.dialoglist2);
		arrayAdapter = new ArrayAdapter<String>(this, R.layout.dialog_list_text2, R.id.dialog_list2, dialogOptions);	
		}
		
		dialogList.setAdapter(arrayAdapter);
		//set title according to type of dialog
		if(dialogType.equals("fix")){
			dialog2.setTitle("Decimal Places");
		}else if(dialogType.equals("mode")){
			dialog2.setTitle("Modes");
		}else if(dialogType.equals("sci")||dialogType.equals("eng")){
			dialog2.setTitle("Significant Digits");
	    }else if(dialogType.equals("history")){
	    	dialog2.setTitle("Result History");
		}else if(dialogType.equals("sto") || dialogType.equals("rcl")){
		   dialog2.setTitle("Memory Values");	
		}else if(dialogType.equals("cons")){
			dialog2.setTitle("Constants");
		}else if(dialogType.equals("help")){
			dialog2.setTitle("Help");
		}else if(dialogType.equals("convert")){
			dialog2.setTitle("Convert");
		}else if(dialogType.contains("fromConvert")){
			dialog2.setTitle("From Unit");
		}else if(dialogType.contains("toConvert")){
			dialog2.setTitle("To Unit");
		}
		/** Dialog is shown on UI */
		dialog2.show();
		/** Set option click on dialog */
		dialogList.setOnItemClickListener(new OptionClickListener(MainActivity.this,dialogType,dialog2, displayBox, inputBox, fixDisplay,matDisplay, vctDisplay, eqnDisplay,clearOption,dialogOptions));
	}
	
	public void showUpgradeDialog(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Upgrade Now");
		// "Cancel" sits in the positive slot and "Upgrade Now!" in the negative slot, each with
		// its own listener.
		builder.setMessage("Upgrade to access this function.")
		       .setCancelable(true)
		       .setPositiveButton("Cancel", new DialogDismissListener(MainActivity.this))
		       .setNegativeButton("Upgrade Now!", new UpgradeNowListener(MainActivity.this));
		
		AlertDialog myDialog = builder.create();
		myDialog.show();
		
	}
    
    //These show prompts for rows and columns used in matrix creation
    public void showMatrixPrompt2(int col){
    	TextView matDisplay2 = (TextView)findViewById(R.id.txtInput);
    	TextView displayBox = (TextView)findViewById(R.id.txtAnswer);
    	
    // Prompt index 1 asks for the row count and 2 for the column count. Any other index prompts
    // for one element of matrixB, which must already be allocated to cover matRow and matCol.
    if(col==1){
    	matDisplay2.setText("No of rows in MatB=");
    	displayBox.setText(Integer.toString(matrixBRows));
    	 
     }else if(col==2){
    	matDisplay2.setText("No of columns in MatB="); 
    	displayBox.setText(Integer.toString(matrixBCols));
    	
    }else {
    	// Labels are 1-based and the two indices are joined without a separator. For example,
    	// matRow 0 and matCol 1 show "B12=".
    	matDisplay2.setText("B"+(matRow+1)+(matCol+1)+"=");
    	displayBox.setText(Double.toString(matrixB[matRow][matCol]));
    	
    }
    	
    	
    }

}
