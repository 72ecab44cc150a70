package com.branotia.scicalcalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import java.util.Stack;

/**
 * Main calculator screen. Its mode flags, matrices, vectors and history live in fields, and
 * onSaveInstanceState plus the restore block in onCreate carry them across recreation.
 */
public class MainActivity extends Activity {
	
	//Preference values
	int inputMode;
	boolean angleSet;
	boolean constantPending;
	boolean hasError;
	boolean hasDecimal;
	boolean inverseMode;
	boolean hyperbolicMode;
	String decimalSeparator;
	
	//Variable declarations
	String inputText;
	String answerText;
	String matDisplayKey;
	String angleMode;
	String[] helpStrings;
	/**
	 * ClearMemory writes indices 0 to 9, so this array needs at least ten entries.
	 */
	String[] memories;
	String drgValue;
	boolean shiftActive;
	boolean hypActive;
	boolean matrixMode; 
	boolean eqnActive;
	boolean vectorMode;
	/**
	 * Degree is the only angle mode on by default, and each of the three flags drives its own
	 * indicator view.
	 */
	boolean degreeMode=true;
	boolean radianMode=false;
	boolean gradMode=false;
	boolean answerPending=false;
	boolean decActive=true;
	boolean isStorePending=false;
	boolean hexMode=false;
	boolean binActive=false;
	boolean fixMode=false;
	boolean sciMode=false;
	boolean engMode=false;
	boolean baseMode=false;
	boolean autoEvaluate=true;
	boolean hasPendingSum=false;
	boolean hasPendingProduct=false;
	boolean hasPendingPower=false;
	boolean hasPendingRoot=false;
	boolean hasPendingLog=false;
	boolean hasPendingTrig=false;
	boolean isSciNotation=false;
	boolean isOverflow=false;
	boolean deg2Active=false;
	boolean cubicMode=false;
	int conversionStep=0;
	int parenDepth=0;
	int coefficientIndex=1;
	int matRow=0;
	int matCol=0;
	int matrixARows=0;
	int matrixBRows=0;
	int matrixACols=0;
	int matrixBCols=0;
	int memAddRow=0;
	int columnCount=0;
	int memMulRow=0;
	int columnP=0;
	int matrixDiffRows=0;
	int columnD=0;
	int inverseRows=0;
	int columnI=0;
	int fixDigits=0;
	int sciDigits=1;
	int engDigits=1;
	int dispRow=0;
	int dispColumn=0;
	int dispDim=0;
	int vectorADim=1;
	int vectorBDim=1;
	int sumEntryCount=1;
	int differenceEntryCount=1;
	int quotientEntryCount=1;
	int crossEntryCount=1;
	/**
	 * A length of five matches the zeroing loop in onCreate, which writes indices 0 to 4.
	 */
	double coefficientsC[]=new double[5];
	double coefficientsA[]=new double[5];
	double coefficientsB[]=new double[5];
	double memory=0;
	double determinant=0;
	double dotProduct=0;
	double matrixA[][];
	double matrixB[][];
	double matrixSum[][];
	double matrixProduct[][];
	double matrixDiff[][];
	double matrixInverse[][];
	double vectorA[];
	double vectorB[];
	double vectorSum[];
	double vectorDiff[];
	double vectorCross[];
	double vectorD[];
	GridView keypadGrid;
	Stack tokens;
	Stack historyStack;
	SharedPreferences prefs;
	AdView adBanner;
	
	//AdHelper declaration
	private AdHelper adHelper;
	
	public void showMatrixResult(){
		TextView txtInput = (TextView) findViewById(R.id.txtInput);
		TextView txtAnswer = (TextView) findViewById(R.id.txtAnswer);
		answerPending=true;
		// tokens is cleared so the displayed element is the only token left.
		tokens.clear();
		// The second character of matDisplayKey selects the result, so matDisplayKey must be
		// non-null and at least two characters long. The labels are one-based: matRow 0 and matCol
		// 2 show "Sum13".
		switch(matDisplayKey.charAt(1)){
		case 'I':
			txtInput.setText("Inv"+(matRow+1)+(matCol+1));
			txtAnswer.setText(Double.toString(matrixInverse[matRow][matCol]));
			tokens.add(Double.toString(matrixInverse[matRow][matCol]));
			break;
		case 'S':
			txtInput.setText("Sum"+(matRow+1)+(matCol+1));
			txtAnswer.setText(Double.toString(matrixSum[matRow][matCol]));
			tokens.add(Double.toString(matrixSum[matRow][matCol]));
			break;
		case 'P':
			txtInput.setText("Product"+(matRow+1)+(matCol+1));
			txtAnswer.setText(Double.toString(matrixProduct[matRow][matCol]));
			tokens.add(Double.toString(matrixProduct[matRow][matCol]));
			break;
		case 'D':
			txtInput.setText("Diff"+(matRow+1)+(matCol+1));
			txtAnswer.setText(Double.toString(matrixDiff[matRow][matCol]));
			tokens.add(Double.toString(matrixDiff[matRow][matCol]));
			break;
		default:
			// An unrecognised key shows nothing and only clears hasPendingPower, which is saved
			// under "matdisplay".
			hasPendingPower=false;
			break;
		}
	}
	public void showVectorResult(){
		TextView txtInput = (TextView) findViewById(R.id.txtInput);
		TextView txtAnswer = (TextView) findViewById(R.id.txtAnswer);
		answerPending=true;
		tokens.clear();
		// coefficientIndex 1, 2 and 3 label the i, j and k components and read index
		// coefficientIndex-1, so 2 reads element 1. A value outside 1 to 3 leaves the input text
		// unchanged but still indexes the array.
		switch(matDisplayKey.charAt(1)){
			case 'M':
				if(coefficientIndex==1)
					txtInput.setText("VctDiff ->i");
				else if(coefficientIndex==2)
					txtInput.setText("VctDiff ->j");
				else if(coefficientIndex==3)
					txtInput.setText("VctDiff ->k");
				txtAnswer.setText(Double.toString(vectorDiff[coefficientIndex-1]));
				tokens.add(Double.toString(vectorDiff[coefficientIndex-1]));
				break;
			case 'S':
				if(coefficientIndex==1)
					txtInput.setText("VctSum ->i");
				else if(coefficientIndex==2)
					txtInput.setText("VctSum ->j");
				else if(coefficientIndex==3)
					txtInput.setText("VctSum ->k");
				txtAnswer.setText(Double.toString(vectorSum[coefficientIndex-1]));
				tokens.add(Double.toString(vectorSum[coefficientIndex-1]));
				break;
			case 'D':
				if(coefficientIndex==1)
					txtInput.setText("VctDiv ->i");
				else if(coefficientIndex==2)
					txtInput.setText("VctDiv ->j");
				else if(coefficientIndex==3)
					txtInput.setText("VctDiv ->k");
				txtAnswer.setText(Double.toString(vectorD[coefficientIndex-1]));
				tokens.add(Double.toString(vectorD[coefficientIndex-1]));
				break;
			case 'X':
				if(coefficientIndex==1)
					txtInput.setText("VctCross ->i");
				else if(coefficientIndex==2)
					txtInput.setText("VctCross ->j");
				else if(coefficientIndex==3)
					txtInput.setText("VctCross ->k");
				txtAnswer.setText(Double.toString(vectorCross[coefficientIndex-1]));
				tokens.add(Double.toString(vectorCross[coefficientIndex-1]));
				break;
			default:
				// An unrecognised key only clears hasPendingRoot, which is saved under
				// "vctdisplay".
				hasPendingRoot=false;
				break;
		}
	}
	
	@Override //Asking to quit or upgrade when the Back button of the device is pressed
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Upgrade");
		// The dialog is cancelable, so Back or a touch outside closes it without quitting. "Quit"
		// is the positive button and "Upgrade" the negative one.
		builder.setMessage("Upgrade for more funcions")
		       .setCancelable(true)
		       .setPositiveButton("Quit", new ExitDialogListener(this))
		       .setNegativeButton("Upgrade", new UpgradeClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Most basic calls
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, because Android throws once
		// content has been set.
		setContentView(R.layout.activity_main);
		//General textviews
		TextView functionHyp=(TextView)findViewById(R.id.functionHyp);
		TextView functionM=(TextView)findViewById(R.id.functionM);
		TextView functionMAT=(TextView)findViewById(R.id.functionMAT);
		TextView functionEQN=(TextView)findViewById(R.id.functionEQN);
		TextView functionVCT=(TextView)findViewById(R.id.functionVCT);
		TextView functionDEG=(TextView)findViewById(R.id.functionDEG);
		TextView functionRAD=(TextView)findViewById(R.id.functionRAD);
		TextView functionGRAD=(TextView)findViewById(R.id.functionGRAD);
		TextView txtInput = (TextView) findViewById(R.id.txtInput);
		TextView txtAnswer = (TextView) findViewById(R.id.txtAnswer);
		LinearLayout keypad=(LinearLayout) findViewById(R.id.keypad);
		GridView keypadButtons=(GridView) findViewById(R.id.keypadbuttons);
		// The padding is only adjusted on API 11 and later.
		if(Build.VERSION.SDK_INT>=11){
			keypad.setPadding(5, 5, 5, 5);
			keypadButtons.setPadding(0,10,0,0);}
			
		//-------Preferences----------//
		//Set default values to preferences
		PreferenceManager.setDefaultValues(this, R.xml.preference, false);
		prefs=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		//Declaration and initialization
		inputMode=prefs.getInt("launch",0);
		// The field names differ from the preference keys they hold: hasError is "rate", angleSet
		// is "digitGroupingPref", constantPending is "longClickShiftPref", hasDecimal is
		// "notificationPref", inverseMode is "buttonFeedbackPref" and hyperbolicMode is
		// "screenOffPref".
		hasError=prefs.getBoolean("rate",false);
		angleSet=prefs.getBoolean("digitGroupingPref", false);
		constantPending=prefs.getBoolean("longClickShiftPref", false);
		hasDecimal=prefs.getBoolean("notificationPref",true);
		inverseMode=prefs.getBoolean("buttonFeedbackPref", true);
		decimalSeparator=prefs.getString("decimalSeperatorPref", ".");
		hyperbolicMode=prefs.getBoolean("screenOffPref", false);
		//AdHelper Object
		adHelper=new AdHelper(this);
		//Preference change listener registration
		prefs.registerOnSharedPreferenceChangeListener(adHelper);
		
		//Hide the status bar when notifications are off
		if(!hasDecimal)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//------------------------------//
		
		//----------Keep the screen on-----------------//
		if(hyperbolicMode)
			getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//-----------------------------------------//
		
		for(int v=0;v<5;v++){
			// Zeroes five entries of each vector and coefficient array and 5 x 5 of each matrix,
			// so every one must be allocated at least that large before this point. This runs
			// before the restore block, so restored arrays replace these zeroed ones.
			vectorA[v]=0;
			vectorB[v]=0;
			vectorSum[v]=0;
			vectorCross[v]=0;
			vectorDiff[v]=0;
			vectorD[v]=0;
			coefficientsA[v]=0;
			coefficientsB[v]=0;
			for(int p=0;p<5;p++){
				matrixA[v][p]=0;
				matrixB[v][p]=0;
				matrixSum[v][p]=0;
				matrixDiff[v][p]=0;
				matrixProduct[v][p]=0;
				matrixInverse[v][p]=0;
			}
		}
		//Retrieve data from saved instance
		if(savedInstanceState!=null){
			// The keys here must match those written in onSaveInstanceState. Primitive reads pass
			// the current field as default, so a missing key keeps the field's value; strings and
			// arrays become null instead.
			inputText=savedInstanceState.getString("currentInput");//Text in the display
			matDisplayKey=savedInstanceState.getString("matdis");//Selects the matrix or vector result to display
			angleMode=savedInstanceState.getString("angle");//String value to get the angle mode
			memories=savedInstanceState.getStringArray("mem");//Array for the memory storing
			shiftActive=savedInstanceState.getBoolean("shift",shiftActive);//Checks for shift key to be active
			hypActive=savedInstanceState.getBoolean("hyp",hypActive);//Checks for hyperbolic key to be active
			matrixMode=savedInstanceState.getBoolean("mat",matrixMode);//Checks for matrix mode
			eqnActive=savedInstanceState.getBoolean("eqn",eqnActive);//Checks for equation mode
			vectorMode=savedInstanceState.getBoolean("vct",vectorMode);//Checks for 3D vector mode
			degreeMode=savedInstanceState.getBoolean("d",degreeMode);//Degree mode
			radianMode=savedInstanceState.getBoolean("r",radianMode);//Rad mode
			gradMode=savedInstanceState.getBoolean("g",gradMode);//Grad mode
			decActive=savedInstanceState.getBoolean("dec",decActive);//Decimal mode
			isStorePending=savedInstanceState.getBoolean("oct",isStorePending);//Octal mode
			hexMode=savedInstanceState.getBoolean("hex",hexMode);//Hexadecimal mode
			conversionStep=savedInstanceState.getInt("drgshift",conversionStep);//DRG key shift state
			drgValue=savedInstanceState.getString("drgvalue");//DRG value
			binActive=savedInstanceState.getBoolean("bin",binActive);//Binary mode
			answerPending=savedInstanceState.getBoolean("hasResult",answerPending);//result mode
			fixMode=savedInstanceState.getBoolean("fix",fixMode);//fix mode
			sciMode=savedInstanceState.getBoolean("sci",sciMode);//scientific mode
			engMode=savedInstanceState.getBoolean("eng",engMode);//engineering mode
			baseMode=savedInstanceState.getBoolean("base",baseMode);//base mode
			//Matrices
			hasPendingSum=savedInstanceState.getBoolean("matinitiala",hasPendingSum);
			hasPendingProduct=savedInstanceState.getBoolean("matinitialb",hasPendingProduct);
			hasPendingPower=savedInstanceState.getBoolean("matdisplay",hasPendingPower);
			hasPendingRoot=savedInstanceState.getBoolean("vctdisplay",hasPendingRoot);
			autoEvaluate=savedInstanceState.getBoolean("comp",autoEvaluate);
			hasPendingLog=savedInstanceState.getBoolean("vctinitiala",hasPendingLog);
			hasPendingTrig=savedInstanceState.getBoolean("vctinitialb",hasPendingTrig);
			isSciNotation=savedInstanceState.getBoolean("var2",isSciNotation);
			isOverflow=savedInstanceState.getBoolean("var3",isOverflow);
			deg2Active=savedInstanceState.getBoolean("deg2",deg2Active);
			cubicMode=savedInstanceState.getBoolean("deg3",cubicMode);
			parenDepth=savedInstanceState.getInt("bracketCount", parenDepth);
			coefficientIndex=savedInstanceState.getInt("initial",coefficientIndex);
			//Mat
			matRow=savedInstanceState.getInt("mr",matRow);//row for matrices
			matCol=savedInstanceState.getInt("mc",matCol);//column for matrices
			matrixARows=savedInstanceState.getInt("rowa",matrixARows);
			matrixBRows=savedInstanceState.getInt("rowb",matrixBRows);
			matrixACols=savedInstanceState.getInt("columna",matrixACols);
			matrixBCols=savedInstanceState.getInt("columnb",matrixBCols);
			memAddRow=savedInstanceState.getInt("rows",memAddRow);
			columnCount=savedInstanceState.getInt("columns",columnCount);
			memMulRow=savedInstanceState.getInt("rowp",memMulRow);
			columnP=savedInstanceState.getInt("columnp",columnP);
			matrixDiffRows=savedInstanceState.getInt("rowd",matrixDiffRows);
			columnD=savedInstanceState.getInt("columnd",columnD);
			inverseRows=savedInstanceState.getInt("rowi",inverseRows);
			columnI=savedInstanceState.getInt("columni",columnI);
			//Fix
			fixDigits=savedInstanceState.getInt("fixtab",fixDigits);
			sciDigits=savedInstanceState.getInt("scitab",sciDigits);
			engDigits=savedInstanceState.getInt("engtab",engDigits);
			dispRow=savedInstanceState.getInt("disprow",dispRow);
			dispColumn=savedInstanceState.getInt("dispcol",dispColumn);
			dispDim=savedInstanceState.getInt("dispdim",dispDim);
			vectorADim=savedInstanceState.getInt("vectoradim",vectorADim);
			vectorBDim=savedInstanceState.getInt("vectorbdim",vectorBDim);
			//Vec
			sumEntryCount=savedInstanceState.getInt("vctsdim",sumEntryCount);
			differenceEntryCount=savedInstanceState.getInt("vctdiffdim",differenceEntryCount);
			quotientEntryCount=savedInstanceState.getInt("vctddim",quotientEntryCount);
			crossEntryCount=savedInstanceState.getInt("vctcdim",crossEntryCount);
			//Others
			memory=savedInstanceState.getDouble("memory",memory);
			determinant=savedInstanceState.getDouble("det",determinant);
			dotProduct=savedInstanceState.getDouble("dot",dotProduct);
			//Arrays
			coefficientsC=savedInstanceState.getDoubleArray("eqc");
			coefficientsA=savedInstanceState.getDoubleArray("eqa");
			coefficientsB=savedInstanceState.getDoubleArray("eqb");
			vectorA=savedInstanceState.getDoubleArray("vcta");
			vectorB=savedInstanceState.getDoubleArray("vctb");
			vectorSum=savedInstanceState.getDoubleArray("vcts");
			vectorD=savedInstanceState.getDoubleArray("vctd");
			vectorDiff=savedInstanceState.getDoubleArray("vctdiff");
			vectorCross=savedInstanceState.getDoubleArray("vctcross");
			/********Matrices********/
			matrixA=(double[][]) savedInstanceState.getSerializable("a");
			matrixB=(double[][]) savedInstanceState.getSerializable("b");
			matrixSum=(double[][]) savedInstanceState.getSerializable("s");
			matrixProduct=(double[][]) savedInstanceState.getSerializable("p");
			matrixDiff=(double[][]) savedInstanceState.getSerializable("diff");
			matrixInverse=(double[][]) savedInstanceState.getSerializable("mi");
			//Stack
			historyStack=(Stack) savedInstanceState.getSerializable("historyStack");
		}
		//Restoring the input text
		txtInput.setText(inputText);
		// Restoring a shown answer recomputes it from the top of historyStack instead of reusing
		// answerText. So historyStack must hold at least one entry whenever answerPending is saved
		// as true, because Stack.peek throws EmptyStackException on an empty stack.
		if(answerPending==true){ 
			tokens.clear();
			tokens.add((String) historyStack.peek());
			displayAnswer(angleMode, angleSet, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		}
		else
			txtAnswer.setText(answerText);
		//Hyperbolic mode
		if(!hypActive)
			functionHyp.setVisibility(View.INVISIBLE);
		else
			functionHyp.setVisibility(View.VISIBLE);
		//Showing the M symbol as per memory value
		if(memory==0)
			functionM.setVisibility(View.INVISIBLE);
		else
			functionM.setVisibility(View.VISIBLE);
		//Showing the MAT symbol as per matrix value
		if(!matrixMode)
			functionMAT.setVisibility(View.INVISIBLE);
		else
			functionMAT.setVisibility(View.VISIBLE);
		//Showing the VCT symbol as per vector mode
		if(!vectorMode)
			functionVCT.setVisibility(View.INVISIBLE);
		else
			functionVCT.setVisibility(View.VISIBLE);
		//Showing the EQN symbol as per equation mode
		if(!eqnActive)
			functionEQN.setVisibility(View.INVISIBLE);
		else
			functionEQN.setVisibility(View.VISIBLE);
		//Angle Mode
		if(!degreeMode)
			functionDEG.setVisibility(View.INVISIBLE);
		else
			functionDEG.setVisibility(View.VISIBLE);
		if(!radianMode)
			functionRAD.setVisibility(View.INVISIBLE);
		else
			functionRAD.setVisibility(View.VISIBLE);
		if(!gradMode)
			functionGRAD.setVisibility(View.INVISIBLE);
		else
			functionGRAD.setVisibility(View.VISIBLE);
		
		/*************Gridview function keys********************************/
		 setupFunctionGrid(hasDecimal);
		/********************************************/
		
		/*******************Gridview Keypad******************************/
		setupKeypad(hasDecimal);	
		/********************************************/
		
		//-------------AdView------------
		adBanner = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adBanner.loadAd(adRequest);
		adBanner.setAdListener(new MainAdListener(this));
		//-------------------------------
				
		//Writing to the SharedPreferences
		inputMode++;
		saveLaunchPrefs(hasError, inputMode);
		//Prompt for a rating on every other launch after the second, until rated
		if(inputMode>2 && inputMode%2==1 && !hasError)
			showRatePrompt();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * The same adHelper instance registered in onCreate is unregistered here. Keeping it in a
	 * field matters because SharedPreferences holds change listeners only weakly.
	 */
	@Override
    public void onDestroy() {
        //cleanup the AdView
        adBanner.destroy();
        //unregister the listener when this activity is no longer active
        prefs.unregisterOnSharedPreferenceChangeListener(adHelper);
        super.onDestroy();
    }

	//Action Bar menu selection
		@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
			TextView functionM=(TextView)findViewById(R.id.functionM);
	        switch (item.getItemId()) {
	        case R.id.menu_settings:
	        	// Below API 11 the plain settings activity is used; from 11 on, the fragment-based
	        	// one is used.
	        	if(Build.VERSION.SDK_INT<11)
	        		startActivity(new Intent(MainActivity.this,SettingsActivity.class));
	        	else
	        		startActivity(new Intent(MainActivity.this,SettingsFragmentActivity.class));
	            return true;
	        case R.id.ClearHistory:
	        	historyStack.clear();
	        	return true;
	        case R.id.ClearMemory:
	        	memory=0;
	        	// Slot 0 keeps the memory as text ("0.0" from Double.toString), and slots 1 to 9
	        	// are set to "0", so memories needs at least ten entries.
	        	memories[0]=Double.toString(memory);
	        	for(int memcount=1;memcount<10;memcount++)
	        		memories[memcount]="0";
	        	functionM.setVisibility(View.INVISIBLE);
	            return true;
	        case R.id.ClearAll:
	        	// Clears both history and memory with the same steps as the two options above.
	        	historyStack.clear();
	        	memory=0;
	        	memories[0]=Double.toString(memory);
	        	for(int memcount=1;memcount<10;memcount++)
	        		memories[memcount]="0";
	        	functionM.setVisibility(View.INVISIBLE);
	            return true;
	        case R.id.Help:
	        	showListDialog(helpStrings, "help");
	            return true;
	        case R.id.About:
	        	Dialog aboutDialog=new Dialog(MainActivity.this,R.style.PauseDialog);
	        	aboutDialog.setContentView(R.layout.helpabout);
	        	aboutDialog.setTitle("About SciCal");
	        	aboutDialog.show();
	        	// The close button is looked up in the dialog's own layout, which exists only
	        	// after setContentView on the dialog.
	        	Button closeDialog=(Button)aboutDialog.findViewById(R.id.closedialogabt);
	        	closeDialog.setOnClickListener(new DialogDismissClickListener(this, aboutDialog));
	            return true;
	        case R.id.upgrade:
	        	Intent upgradeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.scicalpro"));
	        	startActivity(upgradeIntent);
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	    }
	
	@Override
	public void onPause() {
		// Ads are paused before the activity pauses and resumed after it resumes.
		adBanner.pause();
		super.onPause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		adBanner.resume();
	}
	@Override //Saving the state of the views and variables, e.g. on orientation change
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		
		TextView txtInput = (TextView) findViewById(R.id.txtInput);
		// inputText is refreshed from the view so the saved text is what is currently displayed.
		inputText=txtInput.getText().toString();
		
		//Saving the state of all the variables for the orientation change
		outState.putString("currentInput",inputText);//String value for text in input
		// Every key written here has a matching read in onCreate, so renaming only one side loses
		// that value on recreation.
		outState.putString("matdis", matDisplayKey);//String variable to switch matrix selections and vector selections
		outState.putString("angle", angleMode);//String value to get the angle mode
		outState.putString("drgvalue", drgValue);//DRG value
		outState.putStringArray("mem", memories);//Memories array 
		outState.putBoolean("shift",shiftActive);//Boolean flag to check for shift active
		outState.putBoolean("hyp", hypActive);//Boolean flag to check for hyperbolic active
		outState.putBoolean("mat",matrixMode);//Boolean flag to check for matrix mode
		outState.putBoolean("eqn", eqnActive);//Boolean flag to check for equation mode
		outState.putBoolean("vct",vectorMode);//Boolean flag to check for 3D vector mode
		outState.putBoolean("d",degreeMode);//Boolean flag to check for degree mode
		outState.putBoolean("r", radianMode);//Boolean flag to check for radian mode
		outState.putBoolean("g", gradMode);//Boolean flag to check for grad mode
		outState.putBoolean("dec", decActive);//Boolean flag for decimal mode
		outState.putBoolean("oct", isStorePending);//Boolean flag for octal mode
		outState.putBoolean("hex", hexMode);//Boolean flag to check for hexadecimal mode
		outState.putBoolean("bin", binActive);//Boolean flag to check for binary mode
		outState.putBoolean("hasResult",answerPending);//Boolean flag to check if the answer result is printed
		outState.putBoolean("fix",fixMode);
		outState.putBoolean("sci",sciMode);
		outState.putBoolean("eng",engMode);
		outState.putBoolean("base",baseMode);
		outState.putBoolean("matinitiala", hasPendingSum);
		outState.putBoolean("matinitialb", hasPendingProduct);
		outState.putBoolean("matdisplay", hasPendingPower);
		outState.putBoolean("vctdisplay",hasPendingRoot);
		outState.putBoolean("comp", autoEvaluate);
		outState.putBoolean("vctinitiala", hasPendingLog);
		outState.putBoolean("vctinitialb", hasPendingTrig);
		outState.putBoolean("var2", isSciNotation);
		outState.putBoolean("var3", isOverflow);
		outState.putBoolean("deg2", deg2Active);
		outState.putBoolean("deg3",cubicMode);
		outState.putInt("bracketCount", parenDepth);
		outState.putInt("initial",coefficientIndex);
		outState.putInt("mr", matRow);//Row variable for matrix
		outState.putInt("drgshift",conversionStep);//DRG key shift state
		outState.putInt("mc", matCol);//Column variable for matrix	
		outState.putInt("rowa", matrixARows);//Row for matrix A
		outState.putInt("rowb", matrixBRows);//Row for matrix B
		outState.putInt("columna", matrixACols);//Column for matrix A
		outState.putInt("columnb", matrixBCols);//Column for matrix B
		outState.putInt("rows", memAddRow);
		outState.putInt("columns", columnCount);
		outState.putInt("rowp", memMulRow);
		outState.putInt("columnp", columnP);
		outState.putInt("rowd", matrixDiffRows);
		outState.putInt("columnd", columnD);
		outState.putInt("rowi", inverseRows);
		outState.putInt("columni", columnI);
		outState.putInt("fixtab", fixDigits);
		outState.putInt("scitab", sciDigits);
		outState.putInt("engtab",engDigits);
		outState.putInt("disprow", dispRow);
		outState.putInt("dispcol", dispColumn);
		outState.putInt("dispdim", dispDim);
		outState.putInt("vectoradim", vectorADim);
		outState.putInt("vectorbdim", vectorBDim);
		outState.putInt("vctsdim", sumEntryCount);
		outState.putInt("vctdiffdim", differenceEntryCount);
		outState.putInt("vctddim", quotientEntryCount);
		outState.putInt("vctcdim", crossEntryCount);
		outState.putDouble("memory",memory);//Memory value
		outState.putDouble("det", determinant);
		outState.putDouble("dot", dotProduct);
		outState.putDoubleArray("eqc", coefficientsC);//Equation coefficient array C
		outState.putDoubleArray("eqa", coefficientsA);
		outState.putDoubleArray("eqb", coefficientsB);
		outState.putDoubleArray("vcta", vectorA);
		outState.putDoubleArray("vctb", vectorB);
		outState.putDoubleArray("vcts", vectorSum);
		outState.putDoubleArray("vctd", vectorD);
		outState.putDoubleArray("vctdiff", vectorDiff);
		outState.putDoubleArray("vctcross", vectorCross);
		/**************Matrices********************/
		outState.putSerializable("a",matrixA);//Double arrays for matrices
		outState.putSerializable("b",matrixB);
		outState.putSerializable("s",matrixSum);
		outState.putSerializable("p",matrixProduct);
		outState.putSerializable("diff",matrixDiff);
		outState.putSerializable("mi", matrixInverse);
		/******************************************/
		outState.putSerializable("historyStack", historyStack);//Stacks for the history data
	}	
}
