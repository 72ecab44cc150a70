package com.branotia.scicalcalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Stack;

public class MainActivity extends Activity {


    //Keypad & Function Button grids

    GridView keypadGrid;
    GridView functionButtonGrid;   //declare grid object 
	
	// Basic Input Management
	KeypadAdapter keypadAdapter;
    ScientificButtonAdapter functionAdapter; //create class instance for the buttons	

    //Status bools

    boolean showNotificationBar;
    boolean buttonFeedback;
    boolean keepScreenOn;
    boolean rateSet;
		
	// Basic State Flags
	boolean digitGrouping;
    boolean shiftActive = false;
    boolean hypActive = false; //is mode hyperbolic

	/**
	 * When set, 'D' starts the three-character "det" token instead of "dot".
	 */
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

	// Input handling declarations
	
	boolean answerPending = false;
	
	// Base operation declarations
	
	boolean decActive = true;
	/**
	 * In base mode this flag marks octal as the current base. The HEX, BASE_N and SIMUL keys parse
	 * the last answer as "oct" when it is set.
	 */
	boolean octActive = false; 
	/**
	 * When set, 'C' and 'D' are treated as digits and stay inside the operand token.
	 */
	boolean hexMode = false;
    boolean binActive = false;
	
	// Display mode declarations

	boolean fixMode = false;
    boolean sciMode = false;
    boolean engMode = false;
    boolean baseMode = false;
    boolean compMode = true;

	// Multi-step entry flags
	boolean enteringMatrixA = false;       // Matrix A is being entered
    boolean enteringMatrixB = false;   // Matrix B is being entered
    boolean showingMatrixResult = false;     // A matrix result is being shown element by element
    boolean showingVectorResult = false;      // A vector result is being shown component by component
    boolean enteringVectorA = false;       // Vector A is being entered
    boolean enteringVectorB = false;      // Vector B is being entered
	
	// Equation solver declarations

	boolean var2Active = false;
	/**
	 * Set while three-unknown linear-system entry is active (the "ax+by+cz=d" form).
	 */
	boolean var3Active = false;
    boolean deg2Active = false;
    boolean cubicMode = false;
	
	// Generic Calculator operation declarations

	int conversionStep = 0;
    /**
     * matRow and matCol are shared by matrix entry and the showingMatrixResult result walk, and both
     * are set back to 0 whenever either one ends.
     */
    int matRow = 0;                    // Tracks which row is being filled
    int matCol = 0;                      // Tracks which column is being filled

	// Counters & Trackers
	int adHeight = 0;
    int lineCount = 1;
    int bracketCount = 0;
    int cursorIndex = 0;

    //Vector and matrix array sizes
    
    int matrixARows = 0;
    int matrixBRows = 0;
    int matrixACols = 0;
    int matrixBCols = 0;
    /**
     * These are the row and column counts for matrixSum. The pairs matrixProductRows/matrixProductCols,
     * matrixDiffRows/matrixDiffCols and matrixInverseRows/matrixInverseCols play the same role for the product,
     * difference and inverse. All storage is 5x5, so a count above 5 makes the copy loops throw
     * ArrayIndexOutOfBoundsException.
     */
    int matrixSumRows = 0;
    int matrixSumCols = 0;
    int matrixProductRows = 0;
    int matrixProductCols = 0;
    int matrixDiffRows = 0;
    int matrixDiffCols = 0;
    int matrixInverseRows = 0;
    int matrixInverseCols = 0;
	
	// Number format handling declarations
	
	int fixDigits = 0;
	/**
	 * The digit counts feed displayAnswer, and FIX offers choices from 0 to 9 decimals.
	 */
	int sciDigits = 1;
    int engDigits = 1;

	// Result display tracking
	int dispRow = 0;
    int dispColumn = 0;
	/**
	 * dispDim bounds the showingVectorResult walk. dispRow and dispColumn bound the showingMatrixResult
	 * walk.
	 */
	int dispDim = 0;
    /**
     * Vectors start with one entry, and all vector storage holds at most 5.
     */
    int vectorADim = 1;
    int vectorBDim = 1;      //Dimension of vector B

	// Number of components of each vector result
	int sumEntryCount = 1;
    int differenceEntryCount = 1;
    int quotientEntryCount = 1;
    int crossEntryCount = 1;

	/**
	 * Solver coefficients. Each solver entry clears all 5 slots, but only when that solver was not
	 * already active, so pressing the same key again keeps the values already typed.
	 */
	double[] coefficientsC = new double[5];
    /**
     * Index 0..2 hold a1, b1 and c1. Index 3 receives the solved x.
     */
    double[] coefficientsA = new double[5];   //Coefficients of first equation
    /**
     * Index 0..2 hold a2, b2 and c2. Index 3 receives the solved y.
     */
    double[] coefficientsB = new double[5];   //Coefficients of second equation
    double memory = 0;
    double determinant = 0;
	/**
	 * Shown as the answer when the reduced stack is the 'dot' marker.
	 */
	double dotProduct = 0;

	// Matrix State Arrays
	double[][] matrixA = new double[5][5];
    double[][] matrixB = new double[5][5];
    double[][] matrixSum = new double[5][5];
    double[][] matrixProduct = new double[5][5];
    double[][] matrixDiff = new double[5][5];
    double[][] matrixInverse = new double[5][5];
    double[] vectorA = new double[5];
/**
 * Entered components of vector B, in the order i, j, k. It must be assigned with at least
 * vectorBDim elements before the component prompts index into it.
 */
double[] vectorB = new double[5];   //Vector b
    double[] vectorSum = new double[5];
    double[] vectorDiff = new double[5];
    double[] vectorCross = new double[5];
    double[] vectorQuotient = new double[5];
    double memoryValue = 0;
    double storedResult = 0;


    //Strings

    String displayBuffer = "";
    String expressionBuffer = "";
    String drgValue = "";
    String matDisplayKey = "M."; //"M." is default
	
	// Imaginary or angle part of the last coordinate conversion
	String answerSuffix = "0";
    String lastKeyLabel; //label of the last key pressed
    String decimalSeparator;
    String statusText;

    /**
     * Field initializers run in order and memory is 0 here, so the first slot holds "0.0" while
     * the other nine hold "0".
     */
    String[] memories = {Double.toString(memory), "0", "0", "0", "0", "0", "0", "0", "0", "0"};
    
    //Format strings for pre-defined constants
    String[] constantEntries = { "Standard Gravity-g0\n9.80665", "Speed of Light in Vacuum-C\n299792458",
        "Gravitational Constant-G\n6.67428*10^-11", "Planck Constant-h\n6.62606896*10^-34",
        "Reduced Planck Constant\n1.054571628*10^-34", "Magnetic Constant\n1.256637061*10^-6",
        "Electric Constant\n8.854187817*10^-12", "Elementary Charge-e\n1.602176487*10^-19",
        "Magnetic Flux Quantum\n2.067833667*10^-15", "Conductance Quantum-G0\n7.7480917*10^-5",
        "Electron Mass-me\n9.10938215*10^-31", "Proton Mass-mp\n1.672621637*10^-27",
        "Neutron Mass-mn\n1.67492716*10^-27", "Fine Structure Constant\n0.007297353", "Rydberg Constant\n10973731.57",
        "Bohr Radius-a0\n5.291772086*10^-11", "Classical Electron Radius-re\n2.817940289*10^-15",
        "Atomic Mass Unit-u\n1.660538782*10^-27", "Avogadro Constant\n6.02214179*10^23",
        "Faraday Constant-F\n96485.3399", "Molar Gas Constant-R\n8.314472", "Boltzmann Constant-k\n1.3806504*10^-23",
        "Stefan-Boltzmann Constant\n5.6704*10^-8", "Electron Volt-eV\n1.602176487*10^-19", "Atm-atm\n1.01325"
    };
    
    //Format strings for help table
    String[] helpStrings = { "General Operations", "Basic Operations", "Binary, Oct, Hex", "Matrix Operations", "Vector Operations",
                            "Solving Equations", "Polar & Rectangular", "Constants & Conversions"};
    
    //String array containing conversion units
    String[] convertArray = { "Distance", "Area", "Volume", "Mass", "Temperature", "Time", "Speed", "Power", "Data Size", "Force", "Pressure",
                              "Energy" };
    
    String[] lengthUnits = new String[] { "Millimetres", "Centimetres", "Metres", "Kilometres", "Inches", "Feet", "Yards", "Miles",
                                          "Nautical Miles", "Light Years" };
    
    String[] areaUnits = new String[] { "Sq. Millimetres", "Sq. Centimetres", "Sq. Metres", "Hectares", "Sq. Kilometres", 
                                        "Sq. Inches", "Sq. Feet", "Sq. Yards", "Acres", "Sq. Miles" };
    
    String[] volumeUnits = new String[] { "Millilitres", "Litres", "Cu. Metres", "Cu. Inches", "Cu. Feet", "Cu. Yards", "Fluid Ounce (Imp)", 
                                          "Pint (Imp)", "Gallon (Imp)" };
    
    String[] massUnits = new String[] { "Micrograms", "Milligrams", "Grams", "Kilograms", "Tonnes", "Ounces", "Pounds", "Stone" };

    String[] temperatureUnits = new String[] { "Celcius", "Fahrenheit", "Kelvin" };
    
    String[] timeUnits = new String[] { "Nanoseconds", "Microseconds", "Milliseconds", "Seconds", "Minutes", "Hours", "Days", "Weeks", "Years" };
    
    String[] speedUnits = new String[] { "Metres/second", "Kilometres/hour", "Feet/second", "Miles/hour", "Knots" };
    
    String[] powerUnits = new String[] { "Watts", "Kilowatts", "Megawatts", "Calories/sec", "Horsepower" };
    
    String[] dataUnits = new String[] { "Bits", "Nibble", "Byte", "Kilobyte", "Megabyte", "Gigabyte", "Terabyte" };
    
    String[] forceUnits = new String[] { "Micronewtons", "Millinewtons", "Newtons", "Kilonewtons", "Kilogram-Force", "Pound-Force", "Dyne" };
    
    String[] pressureUnits = new String[] { "Pascal", "Hectopascal", "Kilopascal", "Megapascal", "Millibar", "Bar", "Atmosphere", "Pounds/Sq.Inch",
                                            "Inches of Hg", "Torr" }; 
        
    String[] energyUnits = new String[] { "Joules", "Kilojoules", "Megajoules", "Kilowatt-Hours", "Calories", "Kilocalories", "Erg" };
    
    //activity-related data 
    AdView adBanner;
    SharedPreferences prefs = null;
	
	//PreferencesChangeListener declaration
	private PreferencesChangeListener preferencesListener = null;
    
    // Input handling initializations
	
    String inputText = "";
    String answerText = "0";
	//Tokens of the expression being reduced
	Stack<String> tokens = new Stack<>(); // Tokens

	//Results of previous calculations; the top one replaces "Ans"
	Stack<String> historyStack = new Stack<>();

    /**
     * Accepts one or more of 0-9 and uppercase A-F only: "1F" matches, while "1f" and "" do not.
     */
    public static boolean isHexString(String possibleHex) {
        return possibleHex.matches("^[\\dA-F]+$");
    }

    /**
     * Combines two stored matrices named by name1 and name2, writes the result into the matching
     * result field and its size counters, and returns a status code.
     */
    private String matrixOperation(String name1, String name2, String operation) {
        int row1 = 0, col1 = 0, row2 = 0, col2 = 0, i = 0, j = 0, k = 0;
        Double[][] matrix1 = new Double [5][5];
        Double[][] matrix2 = new Double [5][5];
        double sum = 0;
        // This starts as the error code. Each branch overwrites it with "ms", "md", "mp", "det" or
        // "inv" on success.
        String status = "er";
        
        //zero out arrays
        
        for (i = 0; i < 5; i++){

        	// Double[][] cells start as null, so every cell is set to 0.0 first. Cells beyond a
        	// selected matrix's size then unbox as zero instead of throwing a
        	// NullPointerException.
        	for (j = 0; j < 5; j++){
        		
        		matrix1[i][j] = 0.0;
                matrix2[i][j] = 0.0;
            }
        }
        
        //copy values from selected matrix
        
        switch (name1.charAt(1)) {

            // The second character of the name picks the source; a name such as "MA" selects
            // matrixA, and its stored row and column counts bound the copy. An unknown letter
            // leaves the size at 0 by 0.
            case 'A':
                row1 = matrixARows;
                col1 = matrixACols;
                
                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrix1[i][j] = matrixA[i][j];
                    }
                }

                break;
                
            case 'B':

                row1 = matrixBRows;
                col1 = matrixBCols;
                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrix1[i][j] = matrixB[i][j];
                    }
                }

                break;
                
            case 'S':

                row1 = matrixSumRows;
                col1 = matrixSumCols;

                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrix1[i][j] = matrixSum[i][j];
                    }
                }

                break;
                
            case 'P':

                row1 = matrixProductRows;
                col1 = matrixProductCols;

                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrix1[i][j] = matrixProduct[i][j];
                    }
                }

                break;
                
            case 'D':

                row1 = matrixDiffRows;
                col1 = matrixDiffCols;

                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrix1[i][j] = matrixDiff[i][j];
                    }
                }

                break;
                
            case 'I':

                row1 = matrixInverseRows;
                col1 = matrixInverseCols;

                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrix1[i][j] = matrixInverse[i][j];
                    }
                }

                break;
                
            default:

                break;
        }
        
        switch (name2.charAt(1)) {

            case 'A':

                row2 = matrixARows;
                col2 = matrixACols;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrix2[i][j] = matrixA[i][j];
                    }
                }

                break;
                
            case 'B':

            	row2 = matrixBRows;
                col2 = matrixBCols;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrix2[i][j] = matrixB[i][j];
                    }
                }

                break;
                
            case 'S':

                row2 = matrixSumRows;
                col2 = matrixSumCols;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrix2[i][j] = matrixSum[i][j];
                    }
                }

                break;
                
            case 'P':

                row2 = matrixProductRows;
                col2 = matrixProductCols;

                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                       matrix2[i][j] = matrixProduct[i][j];
                    }
                }

                break;
                
            case 'D':

                row2 = matrixDiffRows;
                col2 = matrixDiffCols;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrix2[i][j] = matrixDiff[i][j];
                    }
                }

                break;
                
            case 'I':

                row2 = matrixInverseRows;
                col2 = matrixInverseCols;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrix2[i][j] = matrixInverse[i][j];
                    }
                }

                break;
                
            default:

                break;
        }
        
        //checking matrix dimensions, zeroing out the result if a dimension is 0
        
        if (operation == "add") {
        	
        	// The sum needs equal dimensions. A result with 0 rows or columns clears the whole 5x5
        	// sum instead of adding.
        	if (row1 == row2 && col1 == col2) {
        		
        		matrixSumRows = row1;
        		matrixSumCols = col1;
        		status = "ms";
        		
                if (matrixSumRows == 0 || matrixSumCols == 0) {

                    for (i = 0; i < 5; i++) {

                        for (j = 0; j < 5; j++) {

                            matrixSum[i][j] = 0;
                        }
                    }

                } else {
                    for (i = 0; i < matrixSumRows; i++) {

                        for (j = 0; j < matrixSumCols; j++) {
                        	
                            matrixSum[i][j] = matrix1[i][j] + matrix2[i][j];
                        }
                    }
                }
            } else {
                status = "er";
            }
            
        } else if (operation == "diff") {
        	 
            // The difference follows the same rules as the sum: equal dimensions, and a 0-sized
            // result clears the whole 5x5 array.
            if (row1 == row2 && col1 == col2) {
            	
                matrixDiffRows = row1;
                matrixDiffCols = col1;
                status = "md";

                if (matrixDiffRows == 0 || matrixDiffCols == 0) {

                    for (i = 0; i < 5; i++) {

                        for (j = 0; j < 5; j++) {

                            matrixDiff[i][j] = 0;
                        }
                    }

                } else {
                    for (i = 0; i < matrixDiffRows; i++) {

                        for (j = 0; j < matrixDiffCols; j++) {

                            matrixDiff[i][j] = matrix1[i][j] - matrix2[i][j];
                        }
                    }
                }
            } else {
                status = "er";
            }
            
        } else if (operation == "pro") {

        	if (col1 == row2) {
        		
                // The product has row1 rows and col2 columns; for example, 2x3 times 3x2 gives a
                // 2x2 result.
                matrixProductRows = row1;
                matrixProductCols = col2;
                status = "mp";

                if (matrixProductRows == 0 || matrixProductCols == 0) {

                    for (i = 0; i < 5; i++) {

                        for (j = 0; j < 5; j++) {
                        	
                            matrixProduct[i][j] = 0;
                        }
                    }

                } else {

                    for (i = 0; i < matrixProductRows; i++) {

                        for (j = 0; j < matrixProductCols; j++) {

                            sum = 0;

                            // Each entry sums row2 terms over the shared inner dimension. For row
                            // (1, 2) and column (3, 4), this gives 1*3 + 2*4 = 11.
                            for (k = 0; k < row2; k++) {

                                sum += matrix1[i][k] * matrix2[k][j];
                            }

                            matrixProduct[i][j] = sum;
                        }
                    }
                }
            } else {
            	
                status = "er";
            }
            
        } else if (operation == "det") {
        	
            // Determinant and inverse read only the second operand; the first is copied but not
            // used.
            if (row2 == col2) {
            	
                // Only 1x1 and 2x2 are computed. Larger square sizes return "er" and leave
                // determinant at its previous value.
                status = "er";

                if (row2 == 1) {
                	
                    determinant = matrix2[0][0];
                    status = "det";
                    
                } else if (row2 == 2) {
                	
                    // For example, [[1,2],[3,4]] gives 1*4 - 2*3 = -2.
                    determinant = matrix2[0][0] * matrix2[1][1] - matrix2[0][1] * matrix2[1][0];
                    status = "det";
                }

            } else {

                status = "er";
            }
            
        } else if (operation == "inv") {
            if (row2 == col2) {
                status = "er";

                if (row2 == 1) {

                    status = "inv";

                    matrixInverseRows = 1;
                    matrixInverseCols = 1;
                    // A zero entry gives Infinity here rather than an exception.
                    matrixInverse[0][0] = 1 / matrix2[0][0];
                } else if (row2 == 2) {

                    status = "inv";

                    matrixInverseRows = 2;
                    matrixInverseCols = 2;
                    // This also overwrites the stored determinant field.
                    determinant = matrix2[0][0] * matrix2[1][1] - matrix2[0][1] * matrix2[1][0];
                    // The 2x2 inverse is the swapped diagonal and negated off-diagonal, divided by
                    // the determinant. For example, [[1,2],[3,4]] has determinant -2 and inverse
                    // [[-2,1],[1.5,-0.5]]. A zero determinant gives infinite or NaN entries, since
                    // double division does not throw.
                    matrixInverse[0][0] = matrix2[1][1] / determinant;
                    matrixInverse[0][1] = -1 * matrix2[0][1] / determinant;
                    matrixInverse[1][0] = -1 * matrix2[1][0] / determinant;
                    matrixInverse[1][1] = matrix2[0][0] / determinant;
                }
            } else {

                status = "er";
            }
        }

        return status;
    }

    /**
     * Applies operation to stored vectors named by varA and varB, where varB may also be a number.
     * Results go to the vector fields and their entry counts, and the return value is a status
     * code.
     */
    private String vectorOperation(String varA, String varB, String operation) {
        int row1 = 0, row2 = 0, i = 0;
        double scalar = 0;
        double[] vector1 = {0, 0, 0, 0, 0};
        double[] vector2 = {0, 0, 0, 0, 0};
        String status = "er";
        
        //zeroing out vector arrays
        
        for (i = 0; i < 5; i++){
            vector1[i] = 0.0;
            vector2[i] = 0.0;
        }

        // Names use the second character as with matrices: 'S' for sum, 'M' for difference, 'X'
        // for cross, 'D' for quotient. An unknown letter leaves row1 at 0.
        switch (varA.charAt(1)) {

            case 'A':

                row1 = vectorADim;
                
                for (i = 0; i < row1; i++) {

                    vector1[i] = vectorA[i];
                }

                break;
                
            case 'B':

                row1 = vectorBDim;
                
                for (i = 0; i < row1; i++) {

                    vector1[i] = vectorB[i];
                }

                break;
                
            case 'S':

                row1 = sumEntryCount;
                
                for (i = 0; i < row1; i++) {
                    vector1[i] = vectorSum[i];
                }

                break;
            case 'M':

                row1 = differenceEntryCount;
                
                for (i = 0; i < row1; i++) {

                    vector1[i] = vectorDiff[i];
                }

                break;
                
            case 'X':

                row1 = crossEntryCount;
                
                for (i = 0; i < row1; i++) {

                    vector1[i] = vectorCross[i];
                }

                break;
                
            case 'D':

                row1 = quotientEntryCount;
                
                for (i = 0; i < row1; i++) {

                    vector1[i] = vectorQuotient[i];
                }

                break;
        }
        
        //if not dereferencing array, element is a scalar
        
        if (varB.length() == 1) {

            // A single-character varB is a number, not a vector name; for example, "3" makes
            // scalar 3 with row2 left at 0.
            scalar = Double.parseDouble(varB);

        } else {

            switch (varB.charAt(1)) {

                case 'A':

                    row2 = vectorADim;
                    
                    for (i = 0; i < row2; i++) {

                        vector2[i] = vectorA[i];
                    }

                    break;
                    
                case 'B':

                    row2 = vectorBDim;
                    
                    for (i = 0; i < row2; i++) {

                        vector2[i] = vectorB[i];
                    }

                    break;
                    
                case 'S':

                    row2 = sumEntryCount;
                    
                    for (i = 0; i < row2; i++) {

                        vector2[i] = vectorSum[i];
                    }

                    break;
                    
                case 'M':

                    row2 = differenceEntryCount;
                    
                    for (i = 0; i < row2; i++) {

                        vector2[i] = vectorDiff[i];
                    }

                    break;
                    
                case 'X':

                    row2 = crossEntryCount;
                    
                    for (i = 0; i < row2; i++) {

                        vector2[i] = vectorCross[i];
                    }

                    break;
                    
                case 'D':

                    row2 = quotientEntryCount;
                    
                    for (i = 0; i < row1; i++) {
                    	
                        vector2[i] = vectorQuotient[i];
                    }

                    break;
                    
                default:
                    // An unknown letter means varB is a whole number string such as "2.5".
                    // Double.parseDouble throws NumberFormatException if it is not.
                    scalar = Double.parseDouble(varB);

                    break;
            }
        }
        
        if (operation == "add") {
        	
            if (row1 == row2) {
            	
                status = "VS";
                // Later reads of 'S' copy this many entries.
                sumEntryCount = row1;
                
                for (i = 0; i < row1; i++) {
                	
                    vectorSum[i] = vector1[i] + vector2[i];
                }

            } else {
            	
                status = "er";
            }
            
        } else if (operation == "diff") {
        	
            if (row1 == row2) {
            	
                status = "VD";
                differenceEntryCount = row1;
                
                for (i = 0; i < row1; i++) {
                	
                    vectorDiff[i] = vector1[i] - vector2[i];
                }
                
            } else {
            	
                status = "er";
            }
        } else if (operation == "divide") {
        	
            if (row2 == 0) {
            	
                status = "VDiv";
                quotientEntryCount = row1;
                
                for (i = 0; i < row1; i++) {
                	
                    // Division by a scalar 0 gives infinite or NaN entries rather than an
                    // exception.
                    vectorQuotient[i] = vector1[i] / scalar;
                }
                
            } else {
            	
                status = "er";
            }
        } else if (operation == "cross") {
        	
            if (row1 == row2) {
            	
                status = "VS";
                crossEntryCount = 1;

                if (row1 == 1) {
                	
                    vectorCross[0] = 0;
                    
                } else if (row2 == 2) {
                	
                    // For a = (1, 2) and b = (3, 4), this stores the one entry 1*4 - 2*3 = -2.
                    vectorCross[0] = vector1[0] * vector2[1] - vector1[1] * vector2[0];
                }
            } else {
            	
                status = "er";
            }
            
        } else if (operation == "dot") {
        	
            if (row1 == row2) {

                if (row1 == 1) {
                	
                    dotProduct = vector1[0] * vector2[0];
                    
                } else if (row2 == 2) {
                	
                    // For example, (1, 2)·(3, 4) = 1*3 + 2*4 = 11. For other lengths, dotProduct
                    // keeps its old value, yet "VS" is still returned.
                    dotProduct = vector1[0] * vector2[0] + vector1[1] * vector2[1];
                }
                
                status = "VS";
                
            } else {
            	
                status = "er";
            }
        }

        return status;
    }

    private int parseInBase(String num, String base) {

        int size = num.length();
        long remainingDigits = 0;
        int convertedNum = 0;
        int j = 0;

        // The first character of base picks the radix: 'h' for hex, 'b' for binary, 'o' for octal.
        // Any other base returns 0.
        switch (base.charAt(0)) {

            case 'h':

                // The sum is kept in an int, so the result is exact only while it fits in int
                // range.
                while (size != 0) {

                    // Digits are read from the rightmost, with j as the place value, so "1F" gives
                    // 15*1 + 1*16 = 31. Only 0-9 and uppercase A-F add anything; any other
                    // character adds nothing but still takes up a place.
                    switch (num.charAt(size - 1)) {

                        case '0':
                            convertedNum += 0 * (int) Math.pow(16, j);
                            break;

                        case '1':
                            convertedNum += 1 * (int) Math.pow(16, j);
                            break;

                        case '2':
                            convertedNum += 2 * (int) Math.pow(16, j);
                            break;

                        case '3':
                            convertedNum += 3 * (int) Math.pow(16, j);
                            break;

                        case '4':
                            convertedNum += 4 * (int) Math.pow(16, j);
                            break;

                        case '5':
                            convertedNum += 5 * (int) Math.pow(16, j);
                            break;

                        case '6':
                            convertedNum += 6 * (int) Math.pow(16, j);
                            break;

                        case '7':
                            convertedNum += 7 * (int) Math.pow(16, j);
                            break;

                        case '8':
                            convertedNum += 8 * (int) Math.pow(16, j);
                            break;

                        case '9':
                            convertedNum += 9 * (int) Math.pow(16, j);
                            break;

                        case 'A':
                            convertedNum += 10 * (int) Math.pow(16, j);
                            break;

                        case 'B':
                            convertedNum += 11 * (int) Math.pow(16, j);
                            break;

                        case 'C':
                            convertedNum += 12 * (int) Math.pow(16, j);
                            break;

                        case 'D':
                            convertedNum += 13 * (int) Math.pow(16, j);
                            break;

                        case 'E':
                            convertedNum += 14 * (int) Math.pow(16, j);
                            break;

                        case 'F':
                            convertedNum += 15 * (int) Math.pow(16, j);
                            break;
                    }

                    size--;
                    j++;

                }
                break;


            case 'b':

                // The binary text is read in radix 2, so "101" gives 5. A long holds the 32 digits
                // of a negative result, and the cast to int turns thirty-two 1s into -1.
                // Long.parseLong throws NumberFormatException on empty input or on characters
                // other than 0, 1 and a leading sign.
                convertedNum = (int) Long.parseLong(num, 2);

                break;

            case 'o':

                remainingDigits = Long.parseLong(num);

                while (size != 0) {

                    // The octal text is read as a decimal long, and its digits are peeled off from
                    // the right, each weighted by 8^j, so "17" gives 7*1 + 1*8 = 15.
                    convertedNum = (int) ((int) Math.pow(8, j) * (remainingDigits % 10) + convertedNum);
                    remainingDigits /= 10;
                    j++;
                    size--;
                }

                break;

            default:

                break;
        }

        return convertedNum;
    }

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
	/**
	 * True when Integer.parseInt reads the text: "12" and "-3" pass, while "1.5", "2.0" and
	 * "9999999999" (beyond the int range) do not.
	 */
	public static boolean isIntString(String str) {
		try {
			Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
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
			int groupEnd = tokens.size();
			answerSuffix = "0";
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
				groupEnd = parenEnd;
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
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					// Any base other than "bin" or "oct" takes the decimal branch.
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						//if either operand is no int (too long, or a fraction), break, failsafe
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							// break leaves the whole while loop, not just this operator. Reduction
							// then stops with several tokens left, and nothing is added to the
							// history, so the answer shows Error.
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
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
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						//if either operand is no int (too long, or a fraction), break, failsafe
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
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
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						//if either operand is no int (too long, or a fraction), break, failsafe
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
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
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						//if either operand is no int (too long, or a fraction), break, failsafe
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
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
				if (onlyOpIndex < tokens.size() && isNumeric(tokens.get(onlyOpIndex))) {
					//initialize only op
					int onlyOp = 0;
					//depending on base, set op val
					if (base == "bin") {
						onlyOp = parseInBase(tokens.get(onlyOpIndex), "bin");
					} else if (base == "oct") {
						onlyOp = parseInBase(tokens.get(onlyOpIndex), "oct");
					} else {
						//check for an operand that is no int, if so break, failsafe
						if (!isIntString(tokens.get(onlyOpIndex))) {
							break;
						}
						//if an int, parse as normal -- dec
						onlyOp = Integer.parseInt(tokens.get(onlyOpIndex));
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
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						//if either operand is no int (too long, or a fraction), break, failsafe
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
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
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					//set first op value
					int firstOp = 0;
					//set second op value
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						//if either operand is no int (too long, or a fraction), break, failsafe
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							break;
						}
						//set values normally if dec
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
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
			// + and - are taken left to right, and only up to the ")" of the innermost bracket.
			// With no earlier answer, Ans becomes "er", which ends the reduction with Error.
			if (tokens.indexOf("Ans", parenStart) != -1) {
				tokens.setElementAt(historyStack.isEmpty() ? "er" : historyStack.peek(), tokens.indexOf("Ans", parenStart));
			}

			else if (tokens.indexOf("/", parenStart) != -1 && tokens.indexOf("/", parenStart) < groupEnd) {
				int firstOpIndex = tokens.indexOf("/", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("/", parenStart) + 1;

				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					int firstOp = 0;
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							break;
						}
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
					}
					// Integer division truncates toward zero: 7 / 2 = 3 and -7 / 2 = -3. A zero
					// divisor stops the reduction as the failsafe does, so the answer shows Error.
					if (secondOp == 0) {
						break;
					}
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
			else if (tokens.indexOf("*", parenStart) != -1 && tokens.indexOf("*", parenStart) < groupEnd) {

				int firstOpIndex = tokens.indexOf("*", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("*", parenStart) + 1;

				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					int firstOp = 0;
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							break;
						}
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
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
			} else if (tokens.indexOf("+", parenStart) != -1 && tokens.indexOf("+", parenStart) < groupEnd && (tokens.indexOf("-", parenStart) == -1 || tokens.indexOf("+", parenStart) < tokens.indexOf("-", parenStart))) {

				int firstOpIndex = tokens.indexOf("+", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("+", parenStart) + 1;

				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					int firstOp = 0;
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							break;
						}
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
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
			} else if (tokens.indexOf("-", parenStart) != -1 && tokens.indexOf("-", parenStart) < groupEnd) {

				int firstOpIndex = tokens.indexOf("-", parenStart) - 1;
				int secondOpIndex = tokens.indexOf("-", parenStart) + 1;
				if (firstOpIndex >= 0 && secondOpIndex < tokens.size() && isNumeric(tokens.get(firstOpIndex)) && isNumeric(tokens.get(secondOpIndex))) {
					int firstOp = 0;
					int secondOp = 0;
					if (base == "bin") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "bin");
						secondOp = parseInBase(tokens.get(secondOpIndex), "bin");
					} else if (base == "oct") {
						firstOp = parseInBase(tokens.get(firstOpIndex), "oct");
						secondOp = parseInBase(tokens.get(secondOpIndex), "oct");
					} else {
						if (!isIntString(tokens.get(firstOpIndex)) || !isIntString(tokens.get(secondOpIndex))) {
							break;
						}
						firstOp = Integer.parseInt(tokens.get(firstOpIndex));
						secondOp = Integer.parseInt(tokens.get(secondOpIndex));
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
					int magnitude = Math.abs(strNumber);
					while(magnitude >=1) {
						runningTotal *= magnitude;
						magnitude--;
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

    /*---------------------------------- Variable Declarations----------------------------------*/

    GridView gridView;
    boolean stateFlag = false;
    boolean altStateFlag = false;
    /**
     * Incremented by every key below that inserts a token ending in "(".
     */
    int parenDepth = 0; //number of opened parentheses

    /*
     * Reduces the hex token stack, innermost bracket first, until a single
     * value is left; that value is then pushed onto the history.
     */
    private void evaluateTokens() {
        int iterations = 0;
        // The pass limit is recomputed from the shrinking stack each time, so a pass that reduces
        // nothing still counts toward the cap and the loop cannot spin forever on operands it
        // cannot combine. Any "er" token stops reduction at once, and a stack already down to one
        // token skips the loop.
        while ((tokens.size() > 1) && (!(tokens.contains("er"))) && (iterations < tokens.size() * 3)) {

            iterations++;
            int groupEnd = tokens.size();
            int start = 0;
            answerSuffix = "0";

            if (tokens.lastIndexOf("(") != -1) {
                // The last "(" is the innermost open bracket, and the first ")" after it closes
                // that bracket. All operator searches below begin at this index, so the innermost
                // group is reduced before anything outside it.
                start = tokens.lastIndexOf("(");
                int end = tokens.indexOf(")", start);
                groupEnd = end;
                // A gap of exactly 2 means the brackets hold a single token, as in "(", "1F", ")".
                // Both brackets are dropped and the pass restarts. When no ")" follows, indexOf
                // returns -1, the gap is negative and the brackets stay.
                if (end - start == 2) {
                    tokens.removeElementAt(end);
                    tokens.removeElementAt(start);
                    continue;
                }
            }

            // The logical operators are each applied at most once per pass, always in the order
            // nand, nor, and, or, not, xor, xnor. The tokens are matched whole by equals, so
            // "nand" is never taken for "and", nor "xnor" for "or" or "nor".
            if (tokens.indexOf("nand", start) != -1) {
                int i = tokens.indexOf("nand", start) - 1;
                int j = tokens.indexOf("nand", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    int r = n & m;
                    r = ~r;
                    // Remove the right operand before the operator so that the operator's index
                    // and the left operand's index i stay valid. The combined result then
                    // overwrites the left operand. For example, with "F" nand "3", 0xF & 0x3 = 3
                    // and ~3 prints as "FFFFFFFC".
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("nand", start));
                    // Locale.US keeps the hex letters upper case no matter what locale the device
                    // uses, which matches the upper-case A–F keys.
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }

            if (tokens.indexOf("nor", start) != -1) {
                int i = tokens.indexOf("nor", start) - 1;
                int j = tokens.indexOf("nor", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    int r = n | m;
                    r = ~r;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("nor", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }

            if (tokens.indexOf("and", start) != -1) {
                int i = tokens.indexOf("and", start) - 1;
                int j = tokens.indexOf("and", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    int r = n & m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("and", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
            if (tokens.indexOf("or", start) != -1) {
                int i = tokens.indexOf("or", start) - 1;
                int j = tokens.indexOf("or", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    int r = n | m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("or", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
            if (tokens.indexOf("not", start) != -1) {
                int i = tokens.indexOf("not", start) + 1;
                if ((i < tokens.size()) && isHexString(tokens.get(i))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int r = ~n;
                    tokens.removeElementAt(i);
                    // "not" is unary and takes only the token after it. Removing that operand
                    // leaves the index of "not" unchanged, so "not" itself is overwritten with the
                    // result. For example, not "0" gives "FFFFFFFF".
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), tokens.indexOf("not", start));
                }
            }
            if (tokens.indexOf("xor", start) != -1) {
                int i = tokens.indexOf("xor", start) - 1;
                int j = tokens.indexOf("xor", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    int r = n ^ m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("xor", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
            if (tokens.indexOf("xnor", start) != -1) {
                int i = tokens.indexOf("xnor", start) - 1;
                int j = tokens.indexOf("xnor", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    int r = n ^ m;
                    r = ~r;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("xnor", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
            if (tokens.indexOf("Ans", start) != -1) {
                // "Ans" is replaced by the most recent history entry and the pass restarts, so the
                // arithmetic below never sees "Ans". With an empty history it becomes "er",
                // which ends the reduction with Error.
                tokens.setElementAt(historyStack.isEmpty() ? "er" : historyStack.peek(), tokens.indexOf("Ans", start));
                continue;
            }

            // Only one arithmetic operator is reduced per pass, chosen in the fixed order /, *, +,
            // - (+ and - left to right). A later one waits until none earlier remains in the group.
            if (tokens.indexOf("/", start) != -1 && tokens.indexOf("/", start) < groupEnd) {
                int i = tokens.indexOf("/", start) - 1;
                int j = tokens.indexOf("/", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    // This is int division, so the result truncates toward zero. For example, 7 /
                    // 2 gives 3. A zero divisor stops the reduction, so the answer shows Error.
                    if (m == 0) {
                        break;
                    }
                    int r = n / m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("/", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            } else if (tokens.indexOf("*", start) != -1 && tokens.indexOf("*", start) < groupEnd) {
                int i = tokens.indexOf("*", start) - 1;
                int j = tokens.indexOf("*", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    int r = n * m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("*", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            } else if (tokens.indexOf("+", start) != -1 && tokens.indexOf("+", start) < groupEnd && (tokens.indexOf("-", start) == -1 || tokens.indexOf("+", start) < tokens.indexOf("-", start))) {
                int i = tokens.indexOf("+", start) - 1;
                int j = tokens.indexOf("+", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    int r = n + m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("+", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            } else if (tokens.indexOf("-", start) != -1 && tokens.indexOf("-", start) < groupEnd) {
                int i = tokens.indexOf("-", start) - 1;
                int j = tokens.indexOf("-", start) + 1;
                if ((i >= 0) && (j < tokens.size()) && isHexString(tokens.get(i)) && isHexString(tokens.get(j))) {
                    int n = parseInBase(tokens.get(i), "hex");
                    int m = parseInBase(tokens.get(j), "hex");
                    int r = n - m;
                    tokens.removeElementAt(j);
                    tokens.removeElementAt(tokens.indexOf("-", start));
                    tokens.setElementAt(Integer.toHexString(r).toUpperCase(Locale.US), i);
                }
            }
        }

        // Only a complete reduction with no "er" token reaches the history and marks an answer as
        // pending. Otherwise the history is left unchanged.
        if ((tokens.size() == 1) && !(tokens.contains("er"))) {

            answerPending = true;
            historyStack.add(tokens.peek());
        }
    }

    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Scical");
        builder.setMessage("If you liked using this app, give a feedback.").setCancelable(true)
                .setPositiveButton("Remind later", new ResetConfirmListener(this))
                .setNegativeButton("Rate", new RateListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * This method is used to specify the problem at hand when the matrix input
     * is required i.e. if the input type is expected to be the value of a
     * matrix element or specification of no. of rows or no. of columns of the
     * matrix.
     * <p/>
     * This method sets the txtinput according to the current problem and then
     * sets the value of txtanswer accordingly.
     *
     * @param promptIndex : 1 for the no. of rows, 2 for the no. of columns,
     *                anything else for the current matrix element
     */
    public void showMatrixAPrompt(int promptIndex) {
        TextView txtInput = (TextView) findViewById(R.id.txtInput);
        TextView txtAnswer = (TextView) findViewById(R.id.txtAnswer);

        switch (promptIndex) {
            case 1:
                txtInput.setText("No of rows in MatA=");
                // The prompt shows the current count as the starting answer.
                txtAnswer.setText(Integer.toString(matrixARows));

                break;
            case 2:
                txtInput.setText("No of columns in MatA=");
                txtAnswer.setText(Integer.toString(matrixACols));

                break;
            default:
                // Row and column are shown 1-based. For example, matRow 0 and matCol 2 display
                // "A13=". matrixA must already be at least (matRow+1) by (matCol+1).
                txtInput.setText("A" + (matRow + 1) + (matCol + 1) + "=");
                txtAnswer.setText(Double
                        .toString(matrixA[matRow][matCol]));

        }
    }

    /*
     * This method handles a key press event. It changes a lot of variable
     * states and textviews accordingly
     */
    public void onScientificKey(CalcButton key) {
        TextView functionShift = (TextView) findViewById(R.id.functionShift);
        TextView functionHyp = (TextView) findViewById(R.id.functionHyp);
        TextView txtInput = (TextView) findViewById(R.id.txtInput);
        TextView functionM = (TextView) findViewById(R.id.functionM);
        TextView functionDEG = (TextView) findViewById(R.id.functionDEG);
        TextView functionRAD = (TextView) findViewById(R.id.functionRAD);
        TextView functionGRAD = (TextView) findViewById(R.id.functionGRAD);

        inputText = txtInput.getText().toString();
        lastKeyLabel = key.getLabel().toString();
        boolean inputIsEmpty = (inputText.length() == 0);
        final int inputTextLength = inputText.length();

        // SHIFT keeps the DRG» step, so SHIFT and "." go on through the conversions.
        if (key != CalcButton.SHIFT) conversionStep = 0;
        // When a result is on screen, the next key starts a fresh entry, so the key cases see an
        // empty input.
        if (answerPending) {
            txtInput.setText("");
            inputIsEmpty = true;
            answerSuffix = "0";
        }

        switch (key) {
            case SHIFT:
                shiftActive = true;
                functionShift.setVisibility(View.VISIBLE);
                break;
            case MR:
                // A zero memory inserts nothing and shows a toast instead, so a stored 0 cannot be
                // recalled into the input.
                if (memory != 0) {
                    answerPending = false;
                    if (inputIsEmpty) {
                        txtInput.setText(Double.toString(memory));
                    } else {
                        txtInput.append(Double.toString(memory));
                    }
                } else {
                    Toast.makeText(this, "Memory value is zero", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case MS:
                if (answerPending) {
                    // This stores the value of the last evaluated token. It runs only while a
                    // result is pending, so a half-typed expression is never parsed into memory.
                    memory = Double.parseDouble(tokens.peek());
                    Toast.makeText(this, "Memory value updated", Toast.LENGTH_SHORT)
                            .show();
                    memories[0] = Double.toString(memory);

                    // The M indicator shows only for a nonzero memory. memories[0] mirrors the
                    // value as text.
                    if (memory == 0) {
                        functionM.setVisibility(View.INVISIBLE);
                    } else {
                        functionM.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(this, "Memory value not updated", Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            case M_PLUS:
                if (answerPending) {
                    // Memory plus adds the pending result to the stored value. It shows no toast
                    // on success, unlike memory store.
                    memory = memory +
                            Double.parseDouble(tokens.peek());
                    memories[0] = Double.toString(memory);

                    if (memory == 0) {
                        functionM.setVisibility(View.INVISIBLE);
                    } else {
                        functionM.setVisibility(View.VISIBLE);
                    }

                } else {
                    Toast.makeText(this, "Memory value not updated", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case SQUARE:
                if (baseMode) {
                    return;
                }
                if (!answerPending) {
                    // Squaring needs a left operand that ends in ')', '.', '!' or a digit. Any
                    // other ending returns early, which also skips the indicator refresh at the
                    // end.
                    if (!inputIsEmpty
                            && (inputText.charAt(inputTextLength - 1) == ')'
                            || inputText.charAt(inputTextLength - 1) == '.'
                            || inputText.charAt(inputTextLength - 1) == '!' || Character
                            .isDigit(inputText.charAt(inputTextLength - 1)))) {
                        txtInput.append("^2");
                    } else {
                        return;
                    }
                } else {
                    // When a result is pending, squaring applies to it as "Ans^2", and "Ans" is
                    // later replaced by the last history entry.
                    answerPending = false;
                    txtInput.setText("Ans^2");
                }

                break;
            case ROOT:
                if (baseMode) {
                    return;
                }
                answerPending = false;
                if (inputIsEmpty) {
                    txtInput.setText("√");
                } else {
                    if (inputText.charAt(inputTextLength - 1) == 'P'
                            && inputText.charAt(inputTextLength - 1) == 'C') {
                        break;
                    }
                    txtInput.append("√");

                }
                break;
            case SIN:
                answerPending = false;
                if (!hypActive) {
                    if (inputIsEmpty) {
                        txtInput.setText("sin(");
                        // Every key that inserts an opening bracket increments parenDepth. log and
                        // ln add no bracket, so they leave it alone.
                        parenDepth++;
                    } else {
                        txtInput.append("sin(");
                        parenDepth++;
                    }
                } else {
                    if (inputIsEmpty) {
                        txtInput.setText("sinh(");
                        parenDepth++;
                    } else {
                        txtInput.append("sinh(");
                        parenDepth++;
                    }

                }
                break;

            case COS:
                answerPending = false;
                if (!hypActive) {
                    if (inputIsEmpty) {
                        txtInput.setText("cos(");
                        parenDepth++;
                    } else {
                        txtInput.append("cos(");
                        parenDepth++;
                    }
                } else {
                    if (inputIsEmpty) {
                        txtInput.setText("cosh(");
                        parenDepth++;
                    } else {
                        txtInput.append("cosh(");
                        parenDepth++;
                    }

                }
                break;
            case TAN:
                answerPending = false;
                if (!hypActive) {
                    if (inputIsEmpty) {
                        txtInput.setText("tan(");
                        parenDepth++;
                    } else {
                        txtInput.append("tan(");
                        parenDepth++;
                    }
                } else {
                    if (inputIsEmpty) {
                        txtInput.setText("tanh(");
                        parenDepth++;
                    } else {
                        txtInput.append("tanh(");
                        parenDepth++;
                    }

                }
                break;
            case LOG:
                answerPending = false;
                if (inputIsEmpty) {
                    txtInput.setText("log");
                } else {
                    txtInput.append("log");
                }
                break;
            case LN:
                answerPending = false;
                if (inputIsEmpty) {
                    txtInput.setText("ln");
                } else {
                    txtInput.append("ln");
                }
                break;
            case PERCENT:
                answerPending = false;
                if (!inputIsEmpty
                        && (inputText.charAt(inputTextLength - 1) == ')'
                        || inputText.charAt(inputTextLength - 1) == '.' || Character
                        .isDigit(inputText.charAt(inputTextLength - 1)))) {
                    txtInput.append("%");
                } else {
                    return;
                }

                break;
            case A:
                answerPending = false;
                // The hex digit keys insert only in hex mode. Outside it they return without
                // touching the input or the indicators.
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("A");
                    } else {
                        txtInput.append("A");
                    }
                } else {
                    return;
                }
                break;
            case B:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("B");
                    } else {
                        txtInput.append("B");
                    }
                } else {
                    return;
                }
                break;
            case C:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("C");
                    } else {
                        txtInput.append("C");
                    }
                } else {
                    return;
                }
                break;
            case D:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("D");
                    } else {
                        txtInput.append("D");
                    }
                } else {
                    return;
                }
                break;
            case E:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("E");
                    } else {
                        txtInput.append("E");
                    }
                } else {
                    return;
                }
                break;
            case F:
                answerPending = false;
                if (hexMode) {
                    if (inputIsEmpty) {
                        txtInput.setText("F");
                    } else {
                        txtInput.append("F");
                    }
                } else {
                    return;
                }
                break;
            case AND:
                answerPending = false;
                // Binary logical operators need a left operand, so an empty input ignores them.
                // "not" is unary and is always appended.
                if (!inputIsEmpty) {
                    txtInput.append("and");
                } else {
                    return;
                }
                break;
            case OR:
                answerPending = false;
                if (!inputIsEmpty) {
                    txtInput.append("or");
                } else {
                    return;
                }
                break;
            case NOT:
                answerPending = false;
                txtInput.append("not");
                break;
            case XOR:
                answerPending = false;
                if (!inputIsEmpty) {
                    txtInput.append("xor");
                } else {
                    return;
                }
                break;
            case XNOR:
                answerPending = false;
                if (!inputIsEmpty) {
                    txtInput.append("xnor");
                } else {
                    return;
                }
                break;
            case HYP:
                if (baseMode) {
                    return;
                }
                hypActive = true;
                break;
            case POL:
                answerPending = false;
                if (inputIsEmpty) {
                    txtInput.setText("Pol(");
                    parenDepth++;
                } else {
                    txtInput.append("Pol(");
                    parenDepth++;
                }
                break;
            case CONST:
                // The constants list opens only when compMode is set.
                if (compMode) {
                    answerPending = false;
                    showListDialog(constantEntries, "cons");
                } else {
                    return;
                }
                break;
            case XROOT:
                if (baseMode) {
                    return;
                }
                if (!inputIsEmpty) {
                    if (inputText.charAt(inputTextLength - 1) == ')'
                            || Character.isDigit(inputText.charAt(inputTextLength - 1))
                            || inputText.charAt(inputTextLength - 1) == '!') {
                        txtInput.append("x√");
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;
            case COMMA:
                if (baseMode) {
                    return;
                }
                // A comma needs a preceding value ending in ')', '!' or a digit.
                if (!inputIsEmpty
                        && (inputText.charAt(inputTextLength - 1) == ')'
                        || Character.isDigit(inputText.charAt(inputTextLength - 1)) || inputText
                        .charAt(inputTextLength - 1) == '!')) {
                    txtInput.append(",");
                } else {
                    return;
                }
                break;
            // This cycles the angle unit DEG → RAD → GRAD → DEG. In base mode the unit stays as it
            // is, but the indicators below are still refreshed.
            case DRG:
                if (!baseMode) {
                    if (degreeMode) {
                        degreeMode = false;
                        radianMode = true;
                        gradMode = false;

                    } else if (radianMode) {
                        degreeMode = false;
                        radianMode = false;
                        gradMode = true;
                    } else if (gradMode) {
                        degreeMode = true;
                        radianMode = false;
                        gradMode = false;
                    } else {
                        return;
                    }
                }
                break;
            default:
                break;
        }

        // These indicator updates run only for keys that reach break, so every early return above
        // leaves them showing their previous state.
        if (!hypActive) {
            functionHyp.setVisibility(View.INVISIBLE);
        } else {
            functionHyp.setVisibility(View.VISIBLE);
        }

        if (!degreeMode) {
            functionDEG.setVisibility(View.INVISIBLE);
        } else {
            functionDEG.setVisibility(View.VISIBLE);
        }

        if (!radianMode) {
            functionRAD.setVisibility(View.INVISIBLE);
        } else {
            functionRAD.setVisibility(View.VISIBLE);
        }

        if (!gradMode) {
            functionGRAD.setVisibility(View.INVISIBLE);
        } else {
            functionGRAD.setVisibility(View.VISIBLE);
        }
    }
	String insertText;
	boolean longClickShift;
	/**
	 * Position of the coefficient being entered. Each solver entry resets it to 1 and shows
	 * coefficientsA[0].
	 */
	int coefficientIndex = 1;//used for matrix prompts

	//MAIN KEYPAD HANDLER - CALLS APPROPRIATE SECONDARY FUNCTIONS BASED ON TOKENS
	public void handleKey(KeyType type) {
		TextView functionSci = (TextView) findViewById(R.id.functionSCI);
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
			answerSuffix = "0";
		}
	    insertText = type.getLabel().toString();
	    inputText = txtInput.getText().toString();
	    lastKeyLabel = type.getAltLabel().toString();
	    boolean isInputEmpty = (inputText.length()==0);
		int inputLength = inputText.length();
		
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
			// After this step inputLength is the new end index. For
			// example, "123" has length 3, becomes 2, and leaves "12".
			inputLength--;
			if (isInputEmpty) { } //ignore
			else{
                // A one-character input drops to 0 and becomes empty.
                if(inputLength<1){    txtInput.setText("");}
                else txtInput.setText(inputText.subSequence(0, inputLength));}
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
			answerSuffix ="0";
			enteringMatrixA =  false;
			enteringMatrixB = false;
			showingMatrixResult = false;
			showingVectorResult = false;
			enteringVectorA = false;
			enteringVectorB = false;
			matRow = 0;
			matCol = 0;
			break;
		// Cases fall through on purpose. 8 and 9 are refused in binary or when octActive is
		// set (that flag selects octal in base mode). 2 to 7 are then refused in binary, and 0 and
		// 1 are accepted in every base.
		case EIGHT:
        case NINE://digits not valid in binary or octal
            if(binActive||octActive) return;
        case TWO:
        case THREE:
        case FOUR:
        case FIVE:
		case SIX:
        case SEVEN://digits not valid in binary
        	if(binActive) return;
		case ZERO:
		case ONE:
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
		case PLUS:
		case MINUS:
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
		case MULTIPLY:
        case DIV:
			if (answerPending) { //when ans pending, concat ans with input text. e.g. 5 * 5 Equals 25 then x key pressed 
                answerPending = false;
                txtInput.setText("Ans" + insertText);
			}
			else {
                // × and ÷ are appended only after something that can end an operand. That means a
                // digit, a hex letter A to F, ")", "!", ".", π, e, or "ns" as at the end of "Ans".
                // Otherwise the key does nothing.
                if (!isInputEmpty && (Character.isDigit(inputText.charAt(inputLength - 1))||inputText.endsWith(")")||inputText.endsWith("A")
						||inputText.endsWith("B")||inputText.endsWith("C")||inputText.endsWith("D")||inputText.endsWith("E")
						||inputText.endsWith("F")||inputText.endsWith("!")||inputText.endsWith(".")||inputText.endsWith("\u03c0")
						||inputText.endsWith("e")||inputText.charAt(inputLength-1)=='s'&&inputText.charAt(inputLength-2)=='n')) {
					//filters out invalid chars
						txtInput.append(insertText);
				}
			}
			break;
		case DECIMAL:
			answerPending = false;
            // A decimal point is refused in binary, hex and octal.
            if(binActive||hexMode||octActive) return;
			if (isInputEmpty) { txtInput.setText("0.");}
			else if(!inputText.matches(".*\\.\\d*")) //not into a number that already has a point
			{txtInput.append(".");}
			break;
				
		case MODE:
			String[] modes = {"COMP", "BASE", "MATRIX", "VECTOR", "EQUATION"};
			showListDialog(modes, "mode");
			break;
					
		case FSE:
			// Each press steps through the cycle Fix, Sci, Eng, off, then Fix again.
			if (fixMode ==false && !sciMode && !engMode) {
				fixMode = true;
				functionSci.setText("Fix="+fixDigits);
				functionSci.setVisibility(View.VISIBLE);
			}
            else if(fixMode){ fixMode = false; sciMode = true; engMode = false;
                functionSci.setText("Sci="+sciDigits);
                functionSci.setVisibility(View.VISIBLE);}
            else if(sciMode){fixMode = false; sciMode = false; engMode = true;
                functionSci.setText("Eng="+engDigits);
                functionSci.setVisibility(View.VISIBLE);}
            else{ fixMode = false; sciMode = false; engMode = false;
                functionSci.setVisibility(View.INVISIBLE);
            }
			break;

		case EQUAL://solves or evaluates depending on mode
			parenDepth = 0;
			// Unclosed parentheses are closed automatically. For example, "sin(2*(3" has depth 2
			// and gets "))" appended.
			for (int i = 0; i < inputLength; i++) { //counts opening and closing parentheses, appending any hanging closing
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
				if(var2Active) {handleEquationInput(); break;} //handles equation solver mode
                else if(var3Active){solveLinearSystem(); break;}
                else if(deg2Active){solveQuadratic(); break;}
				else if(cubicMode){solveCubic(); break;}}
                else if(baseMode){
                    // The stack is cleared so it holds only this expression's tokens.
                    tokens.clear();
                    if (isInputEmpty) {answerPending = false; txtMainAnswer.setText("0.");}
				
                    //hex mode: evaluate and show the raw result
                    else if(decActive ==false&&octActive ==false&&binActive ==false){
                        tokenize(inputText);evaluateTokens();
                        if(tokens.size()==1){
                            txtMainAnswer.setText(tokens.peek());}
                        else{txtInput.setText ("");
                        txtMainAnswer.setText("Error");
                        answerPending = false;}
					
                    }
                    else{//calculates in dec, oct or bin mode
                        tokenize(inputText); //tokenize input 
                        if(decActive){reduceTokens("dec");}
                        else if(octActive){reduceTokens("oct");}
                        else reduceTokens("bin");
                        // Exactly one numeric token left means the reduction succeeded; anything
                        // else, such as a lone "-", shows "Error".
                        if(tokens.size() == 1&&isNumeric(tokens.peek()))//a single numeric token means the calculation succeeded
                            displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode,  fixDigits, sciDigits, engDigits,decimalSeparator);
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
                    if(tokens.size() == 1&&isNumeric(tokens.peek())){//a single numeric token means the calculation succeeded
                        displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode,  fixDigits, sciDigits, engDigits, decimalSeparator);
                    }
				
                    else{txtInput.setText ("");
                    txtMainAnswer.setText("Error");
                    answerPending = false;}}
                }
			break;
		default:
			break;}
	} 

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
			// A '+' after "ns" (the end of "Ans"), after A-F, π, e or after a non-letter follows an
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
								|| (expression.charAt(detect - 1) == 'π')
								|| (expression.charAt(detect - 1) == 'e')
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
								|| (expression.charAt(detect - 1) == 'π')
								|| (expression.charAt(detect - 1) == 'e')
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
				detect++;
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
				else detect++;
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
				detect++;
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
				detect++;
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
				detect++;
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
	boolean optionFlag;
	boolean statMode = false; // there is no STAT mode
	// A unit conversion in progress: the value in the base unit and the two unit symbols, set by
	// the "from" list and read by the "to" list.
	double baseValue, convertedValue;
	String fromUnit, toUnit;
	
	/**
	 * Formats the top of tokens for the answer box. Fix, sci and eng modes are checked in that
	 * order, so the first flag that is set wins. Otherwise a base mode or the plain/scientific
	 * choice decides. The digitGrouping flag is applied after any pattern, and a suffix
	 * overrides the pattern.
	 */
	public void displayAnswer(String suffix, boolean digitGrouping, boolean fixMode, boolean sciMode, boolean engMode, int fixDigits, int sciDigits, int engDigits, String decimalSeparator) {
		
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
			 // A value of 14 or more integer digits switches to exponent form with the same number
			 // of decimals, so long values stay within the display.
			 if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
				decFormat.applyPattern("0");
			 }else{
				 decFormat.applyPattern("0.E0");
				
			 }
			 break;
			case 1:
				 if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
					decFormat.applyPattern("#0.0");
				 }else{
					 decFormat.applyPattern("0.0E0");
					
				 }
				 
				break;
			case 2:
				if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
				decFormat.applyPattern("#0.00");
				}else{
				decFormat.applyPattern("0.00E0");
					
				}
				
			break;
			case 3:
				if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
				decFormat.applyPattern("#0.000");
				}else{
				decFormat.applyPattern("0.000E0");
				}
			break;
			case 4:
				if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
				decFormat.applyPattern("#0.0000");
				}else{
			    decFormat.applyPattern("0.0000E0");
				}
			  break;
			case 5:
				if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
			       decFormat.applyPattern("#0.00000");
				}else{
				decFormat.applyPattern("0.00000E0");
				}
			   break;
			case 6:
				if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
				decFormat.applyPattern("#0.000000");
				}else{
				decFormat.applyPattern("0.000000E0");
				}
			  break;
			case 7:
				if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
				decFormat.applyPattern("#0.0000000");
				}else{
			    decFormat.applyPattern("0.0000000E0");
				}
			  break;
			case 8:
				if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
				decFormat.applyPattern("#0.00000000");
				}else{
				decFormat.applyPattern("0.00000000E0");
				}
			  break;
			case 9:	
				if(Math.abs(Double.parseDouble(tokens.peek()))<1e13){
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
					     decFormat.applyPattern("###.0#E0");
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
		    	if(tokens.peek().length()>14){
		    	String n = tokens.peek().substring(tokens.peek().length() - 13, tokens.peek().length());
		    	 tokens.setElementAt(n, 0);
		    	}
		    	
			 decFormat.applyPattern("####,####,####");
			}else if(tokens.peek().length()<14){
			
			// Plain grouped form with up to 10 decimals is used for exactly zero or for magnitudes
			// strictly between 0.001 and 999999999999. Anything else, such as 0.0005, goes to
			// "#0.0#########E0".
			if((isNumeric(tokens.peek()))&&((Double.parseDouble(tokens.peek())<999999999999d)&&(Double.parseDouble(tokens.peek())>0.001)||(Double.parseDouble(tokens.peek())>-999999999999d&&Double.parseDouble(tokens.peek())<-0.001)||(Double.parseDouble(tokens.peek())==0d))){
			   decFormat.applyPattern("#,###,##0.0###########");
			   decFormat.setMaximumFractionDigits(10);   
			}else{
			decFormat.applyPattern("#0.0#########E0");	
			}
		}
		else{
			if((isNumeric(tokens.peek()))&&((Double.parseDouble(tokens.peek())<999999999999d)&&(Double.parseDouble(tokens.peek())>0.001)||(Double.parseDouble(tokens.peek())>-999999999999d&&Double.parseDouble(tokens.peek())<-0.001)||(Double.parseDouble(tokens.peek())==0d))){
				   decFormat.applyPattern("#,###,##0.0###########");
				   decFormat.setMaximumFractionDigits(10);   
				}else{
				decFormat.applyPattern("#0.0#########E0");	
				}
		}
		
		// This runs after the patterns so it overrides the grouping that "#,###,##0..." would
		// otherwise turn on.
		if(digitGrouping==true){
			decFormat.setGroupingUsed(true);
			}else{
			decFormat.setGroupingUsed(false);
			}
		
		//Angle unit appended to the result, if any
		String displaySuffix = "";
		String displayString;
		//If result is numeric
		 if(isNumeric(tokens.peek())){
		    displayValue=Double.parseDouble(tokens.peek());
		    

		// A suffix of "0" means none. Any other value gets a short "#.0###"
		// pattern and is cut to 7 characters.
		if(!suffix.equals("0")){
			displaySuffix = suffix;
			decFormat.applyPattern("#.0###"); 
			decFormat.setMaximumFractionDigits(10);
			
			//truncate the suffix
			if(displaySuffix.length()>7){
			displaySuffix = displaySuffix.substring(0, 7);
			}
			
			//Convert number to formatted string
			displayString = decFormat.format(displayValue)+displaySuffix;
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
    public void evaluateStack(Stack<String> stack){
    	
    	TextView inputBox = (TextView)findViewById(R.id.txtInput);
    	TextView displayBox = (TextView)findViewById(R.id.txtAnswer);
    	
    	
    	
		int loopCount = 0;
    	// Stops at a single element or an "er" marker. The 3×size cap is recomputed every pass, so
    	// a stack that no rule can reduce still ends the loop.
    	while(stack.size()>1 && !stack.contains("er") && loopCount < stack.size()*3){
    		loopCount++;
    		int leftIdx = 0;
    		int parenIdx = 0;
    		int rightIdx = stack.size();
    		 
    		// Remove brackets containing single element
    	    if(stack.lastIndexOf("(")!=-1){
    	    	// Searches start at the last "(", so the innermost bracket is reduced first. With
    	    	// no bracket, parenIdx stays 0 and the whole stack is searched. A "*" after the
    	    	// bracket's ")" waits until the bracket is reduced.
    	    	parenIdx = stack.lastIndexOf("(");
    	    	rightIdx = stack.indexOf(")",parenIdx);
    	    	// The ")" exactly two places after "(" means one element sits inside. The ")" is
    	    	// removed first so parenIdx still points at "(".
    	    	if(stack.indexOf(")",parenIdx)-parenIdx==2){
    	    		stack.removeElementAt(stack.indexOf(")",parenIdx));
    	    		stack.removeElementAt(parenIdx);
    	    		continue;
    	    	}
    	    }
    	    //Carry out determinant of matrices
    	    if(stack.indexOf("det",parenIdx)!=-1){
    	    	// "det" stays on the stack as a marker. When it is the final element, the answer
    	    	// shown is read from the determinant field.
    	    	int firstOpIndex = stack.indexOf("det",parenIdx)+1;
    	    	if(firstOpIndex < stack.size() && stack.get(firstOpIndex).contains("M")){
    	    		String status = matrixOperation("M2",stack.get(firstOpIndex),"det");
    	    		if(!status.equals("er")){
    	    			stack.removeElementAt(firstOpIndex);
        	    		stack.setElementAt("det",stack.indexOf("det",parenIdx));
    	    		}else{
    	    			// Any failed matrix operation collapses the stack to a lone "er", which
    	    			// ends the loop and leads to the Error display.
    	    			stack.clear();
    	    			stack.add("er");
    	    		}
    	    		
    	    	}
    	    }
    	    
    	    // Carry out inverse of matrices
    	    if(stack.indexOf("inv",parenIdx)!=-1){
		    	int firstOpIndex = stack.indexOf("inv",parenIdx)+1;
		    	if(firstOpIndex < stack.size() && stack.get(firstOpIndex).contains("M")){
		    		String status = matrixOperation("M2",stack.get(firstOpIndex),"inv");
		    		if(!status.equals("er")){
		    			stack.removeElementAt(firstOpIndex);
		    			stack.setElementAt("MI",stack.indexOf("inv",parenIdx));
		    		}else {
		    			stack.clear();
		    			stack.add("er");
		    		}
		    		
		    	}
		    //Carry out multiplication
    	    }else if(stack.indexOf("*",parenIdx)!=-1 && stack.indexOf("*",parenIdx)<rightIdx){
    	    	int firstOpIndex = stack.indexOf("*",parenIdx)-1;
    	    	int secondOpIndex =  stack.indexOf("*",parenIdx)+1;
    	    	if(firstOpIndex>=leftIdx && secondOpIndex < stack.size()){
    	    	   String status = matrixOperation(stack.get(firstOpIndex),stack.get(secondOpIndex),"pro");
    	    	   if(!status.equals("er")){
    	    	     // The right operand is removed before the operator so firstOpIndex keeps
    	    	     // pointing at the left operand, which is then replaced by the result key.
    	    	     stack.removeElementAt(secondOpIndex);
    	    	     stack.removeElementAt(stack.indexOf("*",parenIdx));
    	    	     stack.setElementAt("MP",firstOpIndex);
    	    	   }else{
    	    		   stack.clear();
    	    		   stack.add("er");
    	    	   }
    	    	}
		    //Carry out addition   
    	    }else if(stack.indexOf("+",parenIdx)!=-1 && (stack.indexOf("-",parenIdx)==-1 || stack.indexOf("+",parenIdx)<stack.indexOf("-",parenIdx))){
    	    	int firstOpIndex = stack.indexOf("+",parenIdx)-1;
    	    	int secondOpIndex =  stack.indexOf("+",parenIdx)+1;
    	    	if(firstOpIndex>=leftIdx && secondOpIndex < stack.size()){
    	    	  String status = matrixOperation(stack.get(firstOpIndex),stack.get(secondOpIndex),"add");
    	    	  if(!status.equals("er")){
    	    	     stack.removeElementAt(secondOpIndex);
    	    	     stack.removeElementAt(stack.indexOf("+",parenIdx));
    	    	     stack.setElementAt("MS", firstOpIndex);
    	    	  }else{
    	    		  stack.clear();
    	    		  stack.add("er");
    	    	  }
    	    	}
    	    //Carry out subtraction	
    	    }else if(stack.indexOf("-",parenIdx)!=-1){
    	    	int firstOpIndex = stack.indexOf("-",parenIdx)-1;
    	    	int secondOpIndex =  stack.indexOf("-",parenIdx)+1;
    	    	if(firstOpIndex>=leftIdx && secondOpIndex < stack.size()){
    	    		String status = matrixOperation(stack.get(firstOpIndex),stack.get(secondOpIndex),"diff");
    	    		if(!status.equals("er")){
    	    	      stack.removeElementAt(secondOpIndex);
    	    	      stack.removeElementAt(stack.indexOf("-",parenIdx));
    	    	      stack.setElementAt("MD", firstOpIndex);
    	    		}else{
    	    			stack.clear();
    	    			stack.add("er");
    	    		}
    	    	}
    	    }
    	    
    	    
    	}

    	//Final result (or error) is displayed
   if(stack.size()==1 && !stack.contains("er")){
	   
	   // "MA" and "MB" start entry prompts for a matrix, beginning at element 0,0 with prompt
	   // index 1.
	   if(stack.get(0)=="MA"){
		   
		   enteringMatrixA = true;
		   showingMatrixResult = false;
		   coefficientIndex = 1;
		   matRow = 0;
		   matCol = 0;
		   
		   showMatrixAPrompt(coefficientIndex);
	   }else if(stack.get(0)=="MB"){

		   enteringMatrixB = true;
		   showingMatrixResult = false;
		   coefficientIndex = 1;
		   matRow = 0;
		   matCol = 0;
		   
		   showMatrixBPrompt(coefficientIndex);
		   
	   }else if(stack.get(0)=="det"){
		   // The determinant replaces all tokens as a plain number, with no angle suffix, and is
		   // recorded in the result history.
		   tokens.clear();
		   tokens.add(Double.toString(determinant));
			
			answerSuffix = "0";
			
			//set answerPending to true
			answerPending=true;
			
			//add answer to history stack
			historyStack.add(tokens.peek());
			
			displayAnswer(answerSuffix, digitGrouping,  fixMode,  sciMode,  engMode,  fixDigits,  sciDigits,  engDigits, decimalSeparator);
	   }else {
		   matDisplayKey=stack.peek();
		   //These cover results from other operations
		   if(matDisplayKey=="MS"){
			   dispRow = matrixSumRows;
			   dispColumn = matrixSumCols;
	           showingMatrixResult = true;
		   }else if(matDisplayKey=="MD"){
			   dispRow=matrixDiffRows;
			   dispColumn=matrixDiffCols;
			   showingMatrixResult = true;
		   }else if(matDisplayKey=="MP"){
			   dispRow=matrixProductRows; 
			   dispColumn=matrixProductCols; 
			   showingMatrixResult = true;
		   }else if(matDisplayKey=="MI"){
			   dispRow=matrixInverseRows;
			   dispColumn=matrixInverseCols;
			   showingMatrixResult = true;
		   }else {
			   matRow = 0;
			   matCol = 0;
			   coefficientIndex = 1;
		   inputBox.setText("");
    	      displayBox.setText("Error");
    	      showingMatrixResult = false;
		   }
		   
		   matRow = 0;
		   matCol = 0;
		   coefficientIndex = 1;
		   
		   if(showingMatrixResult){
	           showMatrixResult();
	        }	
	   }	

   }else{
	   matRow = 0;
	   matCol = 0;
	   coefficientIndex = 1;
	   inputBox.setText("");
	   displayBox.setText("Error");
	   showingMatrixResult = false;
       
   }
    	

    }
	
    
  //These set up the function buttons
    public void refreshScientificGrid(boolean showNotificationBar){
    	TextView shiftDisplay = (TextView)findViewById(R.id.functionShift);   //textview for shift status
    	TextView hypDisplay = (TextView)findViewById(R.id.functionHyp);	//textview for hyperbolic status
    	Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);  //create a vibrator object

    	//initialise adapter object  
    	functionButtonGrid = (GridView)findViewById(R.id.functionbuttons);   //interfaces grid in xml with gridview object   
    	// baseMode selects the "base" button layout instead of "keypad".
    	if(baseMode==true){
    	 functionAdapter = new ScientificButtonAdapter(MainActivity.this,showNotificationBar,"base", adHeight);   //scientific button adapter
    	}else{
    	 functionAdapter = new ScientificButtonAdapter(MainActivity.this,showNotificationBar,"keypad", adHeight);	
    	}
    	functionButtonGrid.setAdapter(functionAdapter);
    	
    	functionAdapter.setClickListener(new ButtonClickListener(MainActivity.this, vibrator, hypDisplay, shiftDisplay));
    	// Long-click handling is attached only while the long-click shift setting is on.
    	if(longClickShift==true){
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
		boolean inputIsEmpty;

		// The input is re-tokenized and evaluated first, so the answer box is current before an
		// option acts on it.
		inputText = inputBox.getText().toString();   	
		tokens.clear();   	
		this.tokenize(inputText);  
		evaluate();   
	 
		//true if input box is empty
		inputIsEmpty = inputBox.getText().toString().length()==0;
		
		final Dialog dialog = new Dialog(this, R.style.PauseDialog);
		ArrayAdapter<String> arrayAdapter;
		final ListView dialogList; //interfaces with dialogList listview in layout
		
		/** Set the dialog layout */
		if(!dialogType.equals("cons") && !dialogType.equals("help")){
	     dialog.setContentView(R.layout.custom_dialog);
	     /** set up button */
	     Button button = (Button) dialog.findViewById(R.id.closedialog1);
	     button.setOnClickListener(new DialogHideClickListener(MainActivity.this,dialog));
	     dialogList = (ListView)dialog.findViewById(R.id.dialoglist);   
	     arrayAdapter = new ArrayAdapter<String>(this, R.layout.dialog_list_text, R.id.dialog_list, dialogOptions);	 
		}else {
		dialog.setContentView(R.layout.custom_dialog2);
		/** set up button */
	    Button button = (Button) dialog.findViewById(R.id.closedialog2);
	    button.setOnClickListener(new DialogCloseClickListener(MainActivity.this,dialog));
	    dialogList = (ListView)dialog.findViewById(R.id.dialoglist2);
		arrayAdapter = new ArrayAdapter<String>(this, R.layout.dialog_list_text2, R.id.dialog_list2, dialogOptions);	
		}
		
		dialogList.setAdapter(arrayAdapter);
		//set title according to type of dialog
		if(dialogType.equals("fix")){
			dialog.setTitle("Decimal Places");
		}else if(dialogType.equals("mode")){
			dialog.setTitle("Modes");
		}else if(dialogType.equals("sci")||dialogType.equals("eng")){
			dialog.setTitle("Significant Digits");
	    }else if(dialogType.equals("history")){
	    	dialog.setTitle("Result History");
		}else if(dialogType.equals("sto") || dialogType.equals("rcl")){
		   dialog.setTitle("Memory Values");	
		}else if(dialogType.equals("cons")){
			dialog.setTitle("Constants");
		}else if(dialogType.equals("help")){
			dialog.setTitle("Help");
		}else if(dialogType.equals("convert")){
			dialog.setTitle("Convert");
		}else if(dialogType.contains("fromConvert")){
			dialog.setTitle("From Unit");
		}else if(dialogType.contains("toConvert")){
			dialog.setTitle("To Unit");
		}
		/** Dialog is shown on UI */
		dialog.show();
		/** Set option click on dialog */
		dialogList.setOnItemClickListener(new OptionClickListener(MainActivity.this,dialogType,dialog, displayBox, inputBox, fixDisplay,matDisplay, vctDisplay, eqnDisplay,inputIsEmpty,dialogOptions));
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
    public void showMatrixBPrompt(int promptIndex){
    	TextView inputBox = (TextView)findViewById(R.id.txtInput);
    	TextView displayBox = (TextView)findViewById(R.id.txtAnswer);
    	
    // Prompt index 1 asks for the row count and 2 for the column count. Any other index prompts
    // for one element of matrixB, which must already be allocated to cover matRow and matCol.
    if(promptIndex==1){
    	inputBox.setText("No of rows in MatB=");
    	displayBox.setText(Integer.toString(matrixBRows));
    	 
     }else if(promptIndex==2){
    	inputBox.setText("No of columns in MatB="); 
    	displayBox.setText(Integer.toString(matrixBCols));
    	
    }else {
    	// Labels are 1-based and the two indices are joined without a separator. For example,
    	// matRow 0 and matCol 1 show "B12=".
    	inputBox.setText("B"+(matRow+1)+(matCol+1)+"=");
    	displayBox.setText(Double.toString(matrixB[matRow][matCol]));
    	
    }
    	
    	
    }

    public void onScientificKeyShifted(CalcButton key){

        final TextView txtInput = (TextView) findViewById(R.id.txtInput);
        final TextView functionMemory = (TextView) findViewById(R.id.functionM);
        final TextView functionDeg = (TextView) findViewById(R.id.functionDEG);
        final TextView functionRad = (TextView) findViewById(R.id.functionRAD);
        final TextView functionGrad = (TextView) findViewById(R.id.functionGRAD);
        inputText = txtInput.getText().toString();

        lastKeyLabel = key.getLabel().toString();
        // Both values come from the text read before any clearing below; a cleared input then
        // counts as empty.
        boolean inputIsEmpty=(inputText.length()==0);
        int inputLength=inputText.length();
        conversionStep = 0;

        if(answerPending) { //clear the input once an answer is shown
            answerSuffix = "0";
            txtInput.setText("");
            inputIsEmpty = true;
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


        switch(key){

            case MR: //Show memories string array or dialogue
                showListDialog(memories,"rcl");
                break;
            case MS: //Show memories string array or dialogue
                showListDialog(memories, "sto");
                break;
            case M_PLUS: //subtract the last value from memory
                if(answerPending) {
                    // Only runs with an answer shown. The top of tokens must be numeric text:
                    // parseDouble throws NumberFormatException otherwise, and peek throws
                    // EmptyStackException if tokens is empty.
                    memory = memory - Double.parseDouble(tokens.peek());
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
            case SQUARE:
                // The else below pairs with the answerPending test, so base mode does nothing. A
                // pending answer replaces the input with "Ans^3". Otherwise the cube is added only
                // after ')', '.', '!' or a digit, e.g. "2" becomes "2^3" while "sin(" is left as
                // is.
                if(!baseMode)
                    if(!answerPending) {
                    if(inputIsEmpty!=true) {
                        if (inputText.charAt(inputLength - 1) == ')' || inputText.charAt(inputLength - 1) == '.' || inputText.charAt(inputLength - 1) == '!' || Character.isDigit(inputText.charAt(inputLength-1)))
                            txtInput.append("^3");
                    }
                } else
                {
                        answerPending = false;
                        txtInput.setText("Ans^3");
                }
                break;
            case ROOT:
                if(!baseMode) {
                    answerPending = false;
                        if ((inputIsEmpty!=true) && (inputText.charAt(inputLength - 1)== 'P' && inputText.charAt(inputLength-1)=='C'))
                            break;
                        else {
                                // On empty input the root sign starts the expression instead of
                                // being appended.
                                if(inputIsEmpty) {
                                    txtInput.setText("³√");
                                }
                                else
                                    txtInput.append("³√");

                            break;
                        }

                }
                break;
            case SIN:
                answerPending = false;
                // hypActive picks the inverse hyperbolic form. Html.fromHtml shows the -1 as a
                // superscript span; the plain text read back later is "sin-1(".
                if (hypActive== false) {
                    if(inputIsEmpty!=true){
                        parenDepth++;
                        txtInput.append(Html.fromHtml("sin<sup>-1</sup>("));
                        break;
                    }
                        parenDepth++;
                        txtInput.setText(Html.fromHtml("sin<sup>-1</sup>("));
                    }
                else {
                    if(inputIsEmpty!=true) {
                        parenDepth++;
                        txtInput.append(Html.fromHtml("sinh<sup>-1</sup>("));
                        break;
                    }
                    parenDepth++;
                    txtInput.setText(Html.fromHtml("sinh<sup>-1</sup>("));
                    break;
                }
                break;
            case COS:
                answerPending = false;
                if( hypActive== false)
                {
                    if(inputIsEmpty!=true) {
                        parenDepth++;
                        txtInput.append(Html.fromHtml("cos<sup>-1</sup>("));
                    }else {
                        parenDepth++;
                        txtInput.setText(Html.fromHtml("cos<sup>-1</sup>("));
                    }
                }
                else
                {
                    if(inputIsEmpty!=true) {
                        parenDepth++;
                        txtInput.append(Html.fromHtml("cosh<sup>-1</sup>("));
                        break;
                    }
                    parenDepth++;
                    txtInput.setText(Html.fromHtml("cosh<sup>-1</sup>("));
                    break;
                }
                break;
            case TAN:
            {
                answerPending = false;
                if(hypActive== false)
                {
                    if(inputIsEmpty!=true) {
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
                    if(inputIsEmpty!=true) {
                        parenDepth++;
                        txtInput.append(Html.fromHtml("tanh<sup>-1</sup>("));
                        break;
                    }
                        parenDepth++;
                        txtInput.setText(Html.fromHtml("tanh<sup>-1</sup>("));
                        break;
                }
            }
            case LOG:
                answerPending = false;
                if(inputIsEmpty!=true) {
                    // Existing input gets an explicit multiplication, e.g. "5" becomes "5*10^".
                    txtInput.append("*10^");
                }else
                    txtInput.setText("10^");
                break;
            case LN:
                answerPending = false;
                if(inputIsEmpty!=true) {
                    // Same as the power of ten, e.g. "2" becomes "2*e^".
                    txtInput.append("*e^");
                }
                else {
                    txtInput.setText("e^");
                }
                break;
            case PERCENT:
                // With no answer pending and empty input nothing is added, since "^-1" needs a
                // base.
                if(answerPending) {
                    answerPending = false;
                    txtInput.setText("Ans^-1"); //wipe original query and insert answer as first value
                }else
                    if(inputIsEmpty!=true)
                        txtInput.append("^-1");
                    break;
            // These keys only clear answerPending, so the next key press does not wipe the
            // display.
            case A:
                answerPending = false;
                break;
            case B:
                answerPending = false;
                break;
            case C:
                answerPending = false;
                break;
            case D:
                answerPending = false;
                break;
            case E:
                answerPending = false;
                break;
            case F:
                answerPending = false;
                break;



            case AND:
                answerPending = false;
                // nand and nor are appended only after an existing operand.
                if(inputIsEmpty!=true) {
                    txtInput.append("nand");
                }
                break;
            case  OR:
                answerPending = false;
                if(inputIsEmpty!=true)
                    txtInput.append("nor");
                break;
            case NOT:
                answerPending = false;
                break;

            case CONST:
                // The conversion list is offered only while compMode is set.
                if(compMode==true)
                    showListDialog(convertArray,"convert");
                break;
            case XOR:
                answerPending = false;
                break;
            case XNOR:
                answerPending = false;
                break;
            case HYP:
                if(!baseMode)
                {
                    if(inputIsEmpty!=true) {
                        parenDepth++;
                        txtInput.append("abs(");
                    } else {
                        parenDepth++;
                        txtInput.setText("abs(");
                    }
                }
                break;
            case POL:
                // Rec( also opens a parenthesis; both branches count it, whatever the order of the
                // two steps.
                if(inputIsEmpty!=true) {
                    txtInput.append("Rec(");
                    parenDepth++;
                }
                else {
                    parenDepth++;
                    txtInput.setText("Rec(");
                }
                break;

            case XROOT:
                showUpgradeDialog();
                break;

            case COMMA:
                showUpgradeDialog();
                break;

            default:
                break;
        }

    }

	/**
	 * Handles one key. Any early return inside the switch skips the base-indicator update at the
	 * end, so the indicator keeps its previous visibility.
	 */
	public void onKeyShifted(KeyType key) 
    {
        final TextView funcFIX = (TextView)findViewById(R.id.functionFIX);
        
        final TextView answerBox = (TextView)findViewById(R.id.txtAnswer);

		final TextView funcDEG = (TextView)findViewById(R.id.functionDEG);
		final TextView funcRAD = (TextView)findViewById(R.id.functionRAD);
		final TextView funcGRAD = (TextView)findViewById(R.id.functionGRAD);
		
		// This local shadows the field. The field gets a snapshot of the text as it was before
		// this key.
		final TextView inputBox = (TextView)findViewById(R.id.txtInput);
		this.inputText = inputBox.getText().toString();
		
		lastKeyLabel = key.getAltLabel().toString();
						
		// inputIsEmpty and inputLength describe the snapshot, not the view. If a pending answer clears
		// the view below, inputIsEmpty is set to match it. Because inputIsEmpty is false only when
		// the snapshot is non-empty, the charAt(inputLength - 1) calls below never see an empty string.
		boolean inputIsEmpty = (this.inputText.length() == 0);
		
		int inputLength = this.inputText.length();

        // With an answer on screen, the DECIMAL key only advances the angle-conversion step that
        // DRG uses. Any other key clears the input so that typing starts fresh.
        if (answerPending == true)
        {
        	if (key == KeyType.DECIMAL)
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
        		answerSuffix = "0";
        		
        		inputBox.setText("");
        		inputIsEmpty = true;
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
		
   	    switch (key) 
        {
        	// Clears the working stack, the input and the count of open brackets.
        	case DEL:
        		
        		answerPending = false;
      		
        		tokens.clear();
        		
        		inputBox.setText("");
        		parenDepth = 0;
        		
        		break;
        		
        	case ZERO:
        		
        		answerPending = false;
        		
        		if (inputIsEmpty)
        		{    		        	
		            inputBox.setText("\u03c0");
        		}
		        else
		        { 
		            inputBox.append("\u03c0");
		        }
			    break;
			    
        	case ONE:
        		
        		// After an answer, P starts a new expression on it ("AnsP"). On empty input, 0
        		// stands in as the left operand ("0P").
        		if (answerPending == true)
        		{
        			answerPending = false;
        			
        			inputBox.setText("AnsP");
        		}
        		else
        		{

			        if (inputIsEmpty)
			        { 
		            	inputBox.setText("0P"); 
			        } 
			        else
			        {
			            // Allow an operator only right after something that can end an operand:
			            // ".", "e", π, a digit, ")" or "!". Otherwise the key is ignored.
			            if (this.inputText.endsWith(".") || this.inputText.endsWith("e") || this.inputText.endsWith("\u03c0") || 
			            		Character.isDigit(this.inputText.charAt(inputLength - 1)) || this.inputText.endsWith(")") || this.inputText.endsWith("!"))
			            {
			                inputBox.append("P");
			            }
			            else
			            {
			            	return;
			            }
		        	} 
		        	
        		}
        		
        		break;
        		
        	case TWO:
        		
        		if (answerPending == true)
        		{
        			answerPending = false;
        			
        			inputBox.setText("AnsC");
        		}
        		else
        		{

			        if (inputIsEmpty)
			        { 
		            	inputBox.setText("0C"); 
			        } 
			        else
			        {
			            if (this.inputText.endsWith(".") || this.inputText.endsWith("e") || this.inputText.endsWith("\u03c0") || 
			            		Character.isDigit(this.inputText.charAt(inputLength - 1)) || this.inputText.endsWith(")") || this.inputText.endsWith("!"))
			            {
			                inputBox.append("C");
			            }
			            else
			            {
			            	return;
			            }
		        	} 
		        	
        		}
        		
			    break;
			    
        	case THREE:
        		
        		if (answerPending == true)
        		{
        			answerPending = false;
        			
        			inputBox.setText("Ans^");
        		}
        		else
        		{
			        // A power needs a base, so "^" on empty input is ignored instead of being
			        // given a 0.
			        if (inputIsEmpty)
			        { 	 	
			        	return;
			        } 
			        else
			        {
			            if (this.inputText.endsWith(".") || this.inputText.endsWith("e") || this.inputText.endsWith("\u03c0") || 
			            		Character.isDigit(this.inputText.charAt(inputLength - 1)) || this.inputText.endsWith(")") || this.inputText.endsWith("!"))
			            {
			                inputBox.append("^"); 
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
        	case FOUR:
        		
        		answerPending = false;
        		
        		if (inputIsEmpty)
        		{
        			inputBox.setText("("); 
        		    parenDepth += 1;
        		}
		        else if (this.inputText.endsWith("."))
       				{

       					inputBox.setText(this.inputText.subSequence(0, inputLength-1) + "("); 
       					parenDepth += 1;

       				} 
       				else
       				{
		        		inputBox.append("("); 
		        		parenDepth += 1;
		        	} 
		        	
			    break;
			    
        	case FIVE:
        		
        		answerPending = false;
        		
        		// ")" is accepted only with an open "(" pending and right after an operand end.
        		// The hex letters A to F count as operand ends so that base-mode input can be
        		// closed.
        		if (!inputIsEmpty && (this.inputText.endsWith(".") && parenDepth != 0 || this.inputText.endsWith("!") && parenDepth != 0 || this.inputText.endsWith(")") && parenDepth != 0 || 
        			this.inputText.endsWith("e") && parenDepth != 0 || this.inputText.endsWith("\u03c0") && parenDepth != 0 || Character.isDigit(this.inputText.charAt(inputLength - 1)) && parenDepth != 0 || 
        			this.inputText.endsWith("A") && parenDepth != 0 || this.inputText.endsWith("B") && parenDepth != 0 || this.inputText.endsWith("C") && parenDepth != 0 || 
        			this.inputText.endsWith("D") && parenDepth != 0 || this.inputText.endsWith("E") && parenDepth != 0 || this.inputText.endsWith("F") && parenDepth != 0))
        		{
        			inputBox.append(")"); 
	    		    parenDepth -= 1;
        		}
        		else
        		{
        			return;
        		}
        		
			    break;
			    
        	case SIX:
        		
        		if (answerPending == true)
        		{
        			answerPending = false;
        			
        			inputBox.setText("Ans!");
        		}
        		else
        		{
			        if (inputIsEmpty)
			        { 
		            	inputBox.setText("0!"); 
			        } 
			        else
			        {
			            // Unlike P, C and ^, "!" is not accepted after another "!".
			            if (this.inputText.endsWith(".") || this.inputText.endsWith("e") || this.inputText.endsWith("\u03c0") || 
			            		Character.isDigit(this.inputText.charAt(inputLength - 1)) || this.inputText.endsWith(")"))
			            {
			                inputBox.append("!");
			            }
			            else
			            {
			            	return;
			            }
		        	} 
		        	
        		}
        		
			    break;
        		
        	case PLUS:
        		// The mode keys below are active only when compMode is off. With it on, they
        		// do nothing.
        		if (compMode == false)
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
			                        if (isWholeNumber(historyStack.peek()))
			                        {
			                            // Integer.parseInt throws NumberFormatException on values
			                            // outside int range. Negative values become the 32-bit
			                            // two's-complement pattern, for example -8 gives
			                            // "37777777770".
			                            inputBox.setText(Integer.toOctalString(Integer.parseInt(historyStack.peek())));
			                            answerBox.setText(Integer.toOctalString(Integer.parseInt(historyStack.peek())));
			                            
			                            historyStack.add(Integer.toOctalString(Integer.parseInt(historyStack.peek())));
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else if (hexMode == true)
			                    {
			                        if (isHexString(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toOctalString(parseInBase(historyStack.peek(), "hex")));
			                            answerBox.setText(Integer.toOctalString(parseInBase(historyStack.peek(), "hex")));
			                            
			                            historyStack.add(Integer.toOctalString(parseInBase(historyStack.peek(), "hex")));
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else if (binActive == true)
			                    {
			                        if (isWholeNumber(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toOctalString(parseInBase(historyStack.peek(), "bin")));
			                            answerBox.setText(Integer.toOctalString(parseInBase(historyStack.peek(), "bin")));
			                            
			                            historyStack.add(Integer.toOctalString(parseInBase(historyStack.peek(), "bin")));
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else
			                    {
			                        inputBox.setText("");
			                        answerBox.setText("0");
			                    }
			                }
			                else
			                {
			                    inputBox.setText("");
			                    answerBox.setText("0");
			                }
			                
			                // Exactly one base flag stays set after a switch.
			                baseMode = true;
			                compMode = false;
			                octActive = true;
			                var2Active = false;
			                var3Active = false;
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
			            
			            if (inputIsEmpty)
			            {
			            	// "Det(" opens a parenthesis, so it is counted like "(".
			            	parenDepth += 1;
			                inputBox.setText("Det(");
			            }
			            else
			            {
			            	parenDepth += 1;
			                inputBox.append("Det(");
			            }
			        }
			        else if (vectorMode == true)
			        {
			            answerPending = false;
			            
			            // "Dot" is an infix operator, so it needs a left operand already in place.
			            if (inputIsEmpty == false)
			            {
			                inputBox.append("Dot");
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
			                for (int i = 0; i < 5; i++) 
			                {   
			                    coefficientsA[i] = 0;
			                }
			            }
			            
			            deg2Active = true;
			            var3Active = false;
			            var2Active = false;
			            cubicMode = false;
			            answerPending = false;

			            inputBox.setText("a=");
			            coefficientIndex = 1;
			            answerBox.setText(Double.toString(coefficientsA[0]));

			            Toast.makeText(this, Html.fromHtml("ax<sup>2</sup>+bx+c=0 form"), Toast.LENGTH_LONG).show();
			        }
	        		
        		}
        		else
        		{
        			return;
        		}

			    break;
        	case MINUS:
        		if (compMode == false)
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
			                        if (isWholeNumber(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toHexString(Integer.parseInt(historyStack.peek())).toUpperCase());
			                            answerBox.setText(Integer.toHexString(Integer.parseInt(historyStack.peek())).toUpperCase());
			                            
			                            historyStack.add(Integer.toHexString(Integer.parseInt(historyStack.peek())).toUpperCase());
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else if (binActive == true)
			                    {
			                        if (isWholeNumber(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toHexString(parseInBase(historyStack.peek(), "bin")).toUpperCase());
			                            answerBox.setText(Integer.toHexString(parseInBase(historyStack.peek(), "bin")).toUpperCase());
			                            
			                            historyStack.add(Integer.toHexString(parseInBase(historyStack.peek(), "bin")).toUpperCase());
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else if (octActive == true)
			                    {
			                        if (isWholeNumber(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toHexString(parseInBase(historyStack.peek(), "oct")).toUpperCase());
			                            answerBox.setText(Integer.toHexString(parseInBase(historyStack.peek(), "oct")).toUpperCase());
			                            
			                            historyStack.add(Integer.toHexString(parseInBase(historyStack.peek(), "oct")).toUpperCase());
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else
			                    {
			                        inputBox.setText("");
			                        answerBox.setText("0");
			                    }
			                }
			                else
			                {
			                    inputBox.setText("");
			                    answerBox.setText("0");
			                }
			                
			                baseMode = true;
			                compMode = false;
			                var2Active = false;
			                var3Active = false;
			                deg2Active = false;
			                cubicMode = false;
			                decActive = false;
			                hexMode = true;
			                binActive = false;
			                octActive = false;
			                matrixMode = false;
			                vectorMode = false;
			                eqnActive = false;
			                funcFIX.setText("HEX");
			            }
			        }
			        else if (matrixMode == true)
			        {
			            answerPending = false;
			            
			            if (inputIsEmpty)
			            {
			            	parenDepth += 1;
			                inputBox.setText("Inv(");
			            }
			            else
			            {
			            	parenDepth += 1;
			                inputBox.append("Inv(");
			            }
			        }
			        else if (vectorMode == true)
			        {
			            answerPending = false;
			            
			            if (inputIsEmpty == false)
			            {
			                // "X" is appended as an infix operator, so empty input is ignored.
			                inputBox.append("X");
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
			                for (int i = 0; i < 5; i++) 
			                { 
			                    coefficientsA[i] = 0;
			                }
			            }
			             
			            cubicMode = true;
			            var3Active = false;
			            deg2Active = false;
			            var2Active = false;
			            answerPending = false;
			            
			            inputBox.setText("a=");
			            coefficientIndex = 1;
			            answerBox.setText(Double.toString(coefficientsA[0]));

			            Toast.makeText(this, Html.fromHtml("ax<sup>3</sup>+bx<sup>2</sup>+cx+d=0 form"), Toast.LENGTH_LONG).show();
			        }
	        		
        		}
        		else
        		{
        			return;
        		}
        		
			    break;
        	case DIV:
        		if (compMode == false)
        		{
	        		if (baseMode == true)
			        {
			            
			            if (baseMode == true)
			            {
			                if (answerPending == true)
			                {
			                
			                    if (decActive == true)
			                    {
			                        if (isWholeNumber(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toBinaryString(Integer.parseInt(historyStack.peek())));
			                            answerBox.setText(Integer.toBinaryString(Integer.parseInt(historyStack.peek())));
			                            
			                            historyStack.add(Integer.toBinaryString(Integer.parseInt(historyStack.peek())));
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else if (hexMode == true)
			                    {
			                        if (isHexString(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toBinaryString(parseInBase(historyStack.peek(), "hex")));
			                            answerBox.setText(Integer.toBinaryString(parseInBase(historyStack.peek(), "hex")));
			                            
			                            historyStack.add(Integer.toBinaryString(parseInBase(historyStack.peek(), "hex")));
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else if (octActive == true)
			                    {
			                        if (isWholeNumber(historyStack.peek())) 
			                        {
			                            inputBox.setText(Integer.toBinaryString(parseInBase(historyStack.peek(), "oct")));
			                            answerBox.setText(Integer.toBinaryString(parseInBase(historyStack.peek(), "oct")));
			                            
			                            historyStack.add(Integer.toBinaryString(parseInBase(historyStack.peek(), "oct")));
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else
			                    {
			                        inputBox.setText("");
			                        answerBox.setText("0");
			                    }
			                }
			                else
			                {
			                    inputBox.setText("");
			                    answerBox.setText("0");
			                }
			                
			                baseMode = true;
			                compMode = false;
			                var2Active = false;
			                var3Active = false;
			                deg2Active = false;
			                cubicMode = false;
			                binActive = true;
			                matrixMode = false;
			                vectorMode = false;
			                eqnActive = false;
			                decActive = false;
			                hexMode = false;
			                octActive = false;
			                funcFIX.setText("BIN");
			            }
			        }
			        else if (matrixMode == true)
			        {
			            answerPending = false;
			            
			            // "MatB" and "VctB" are operand names, not calls, so they do not touch
			            // parenDepth.
			            if (inputIsEmpty)
			            {
			                inputBox.setText("MatB");
			            }
			            else
			            {
			                inputBox.append("MatB");
			            }
			        }
			        else if (vectorMode == true)
			        {
			            answerPending = false;
			            
			            if (inputIsEmpty)
			            {
			                inputBox.setText("VctB");
			            }
			            else
			            {
			                inputBox.append("VctB");
			            }
			        }
			        else
			        {
			            // Three-unknown system entry. It uses all three coefficient arrays, which
			            // are cleared together.
			            if (var3Active == false)
			            {
			                for (int i = 0; i < 5; i++) 
			                { 
			                    coefficientsA[i] = 0;
			                    coefficientsB[i] = 0;
			                    coefficientsC[i] = 0;
			                }
			            }
			             
			            var3Active = true;
			            var2Active = false;
			            deg2Active = false;
			            cubicMode = false;
			            answerPending = false;
			            
			            inputBox.setText("a1=");
			            coefficientIndex = 1;
			            answerBox.setText(Double.toString(coefficientsA[0]));
			            
			            Toast.makeText(this, "ax+by+cz=d form", Toast.LENGTH_LONG).show();
			        }
	        		
        		}
        		else
        		{
        			return;
        		}
        		
			    break;
        	case MULTIPLY:
        		
        		if (compMode == false)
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
			                        if (isHexString(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toString(parseInBase(historyStack.peek(), "hex")));
			                            answerBox.setText(Integer.toString(parseInBase(historyStack.peek(), "hex")));
			                            
			                            historyStack.add(Integer.toString(parseInBase(historyStack.peek(), "hex")));
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else if (binActive == true)
			                    {
			                        if (isWholeNumber(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toString(parseInBase(historyStack.peek(), "bin")));
			                            answerBox.setText(Integer.toString(parseInBase(historyStack.peek(), "bin")));
			                            
			                            historyStack.add(Integer.toString(parseInBase(historyStack.peek(), "bin")));
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else if (octActive == true)
			                    {
			                        if (isWholeNumber(historyStack.peek()))
			                        {
			                            inputBox.setText(Integer.toString(parseInBase(historyStack.peek(), "oct")));
			                            answerBox.setText(Integer.toString(parseInBase(historyStack.peek(), "oct")));
			                            
			                            historyStack.add(Integer.toString(parseInBase(historyStack.peek(), "oct")));
			                        }
			                        else
			                        {
			                            inputBox.setText("");
			                            answerBox.setText("0");
			                        }
			                    }
			                    else
			                    {
			                        inputBox.setText("");
			                        answerBox.setText("0");
			                    }
			                }
			                else
			                {
			                    inputBox.setText("");
			                    answerBox.setText("0");
			                }
			                
			                baseMode = true;
			                compMode = false;
			                var2Active = false;
			                var3Active = false;
			                deg2Active = false;
			                cubicMode = false;
			                decActive = true;
			                binActive = false;
			                octActive = false;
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
			            
			            if (inputIsEmpty)
			            {
			                inputBox.setText("MatA");
			            }
			            else
			            {
			                inputBox.append("MatA");
			            }
			        }
			        else if (vectorMode == true)
			        {
			            answerPending = false;
			            
			            if (inputIsEmpty)
			            {
			                inputBox.setText("VctA");
			            }
			            else
			            {
			                inputBox.append("VctA");
			            }
			        }
			        else
			        {
			            // Two-unknown system entry. It clears only coefficientsA and
			            // coefficientsB.
			            if (var2Active == false)
			            {
			                for (int i = 0; i < 5; i++) 
			                { 
			                    coefficientsA[i] = 0;
			                    coefficientsB[i] = 0;
			                }
			            }
			             
			            var2Active = true;
			            var3Active = false;
			            deg2Active = false;
			            cubicMode = false;
			            answerPending = false;
			            coefficientIndex = 1;
			            
			            inputBox.setText("a1=");
			            answerBox.setText(Double.toString(coefficientsA[0]));
			            
			            Toast.makeText(this, "ax+by=z form", Toast.LENGTH_LONG).show();
			        }
	        		
        		}
        		else
        		{
        			return;
        		}
        		
			    break;
			    
        	case DECIMAL:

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
	        					drgValue = tokens.peek();
	        					// For example, 180 becomes 3.141592653589793. Each converted value
	        					// is also pushed onto the history stack.
	        					tokens.setElementAt(Double.toString(Math.toRadians(Double.parseDouble(tokens.peek()))), 0);
	        					historyStack.add(tokens.get(0));
	        					
	        					// The indicator changes after displayAnswer override the ones set
	        					// at the top for this press only.
	        					displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
	        					
	        					funcRAD.setVisibility(View.VISIBLE);
	        					break;
	        				case 2:
	            				tokens.setElementAt(Double.toString(Double.parseDouble(drgValue) * 200 / 180), 0);
	        					historyStack.add(tokens.get(0));
	        					
	        					displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
	        					
	        					funcRAD.setVisibility(View.INVISIBLE);
	        					funcGRAD.setVisibility(View.VISIBLE);
	        					break;
	        				case 3:
	            				// Restores the saved original answer and hides the conversion
	            				// indicators.
	            				tokens.setElementAt(drgValue, 0);
	        					historyStack.add(tokens.get(0));
	        					
	        					displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
	        					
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
		        					drgValue = tokens.peek();
		        					tokens.setElementAt(Double.toString(Math.toDegrees(Double.parseDouble(drgValue)) * 200 / 180), 0);
		        					historyStack.add(tokens.get(0));
		        					
		        					displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcGRAD.setVisibility(View.VISIBLE);
		        					break;
		        				case 2:
		            				tokens.setElementAt(Double.toString(Math.toDegrees(Double.parseDouble(drgValue))), 0);
		        					historyStack.add(tokens.get(0));
		        					
		        					displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcDEG.setVisibility(View.VISIBLE);
		        					funcGRAD.setVisibility(View.INVISIBLE);
		        					break;
		        				case 3:
		            				tokens.setElementAt(drgValue, 0);
		        					historyStack.add(tokens.get(0));
		        					
		        					displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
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
		        					drgValue = tokens.peek();
		        					tokens.setElementAt(Double.toString(Double.parseDouble(drgValue)*180/200), 0);
		        					historyStack.add(tokens.get(0));
		        					
		        					displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcDEG.setVisibility(View.VISIBLE);
		        					break;
		        				case 2:
		            				tokens.setElementAt(Double.toString(Math.toRadians(Double.parseDouble(drgValue)*180/200)), 0);
		        					historyStack.add(tokens.get(0));
		        					
		        					displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
		        					funcDEG.setVisibility(View.INVISIBLE);
		        					funcRAD.setVisibility(View.VISIBLE);
		        					break;
		        				case 3:
		            				tokens.setElementAt(drgValue, 0);
		        					historyStack.add(tokens.get(0));
		        					
		        					displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
		        					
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
        		
        	case FSE:
        		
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
        		
        	case EQUAL:
        		
        		answerPending = false;
        		
        		// An empty history yields an empty list, and the loop does not run.
        		String[] listHistory = new String[historyStack.size()];
        		
        		int movePos = historyStack.size() - 1;
        		int initPos = 0;
        		
        		// Newest entries first
        		while (movePos >= 0) 
        		{
    		    	listHistory[initPos] = historyStack.get(movePos);
    		    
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
			int loopCount = 0;

			/*Evaluate Stack.*/
				while(stack.size()>1 && !stack.contains("er") && loopCount <= stack.size() *3)
				{
					// The limit is rechecked against the current size each pass, so it shrinks as
					// tokens are removed. A 3-token stack allows passes while loopCount runs from
					// 0 to 9, ten in all. A pass that changes nothing still counts, so a stack
					// that cannot be reduced ends here and reaches the Error branch below.
					loopCount++;
					int start =0;
					int end = stack.size();
						
						//Do Everything inside brackets first.
					if(stack.size()>=1)
					{
						// lastIndexOf finds the rightmost '(', which is the innermost open
						// bracket. Operators are then searched from there, so bracketed parts
						// reduce first. With no '(' present, start stays 0 and the whole stack is
						// searched. A '/' or '*' after the bracket's ')' waits until the bracket
						// is reduced.
						if(stack.lastIndexOf("(") !=-1)
							{	
							 start = stack.lastIndexOf("(");
							 end = stack.indexOf(")",start);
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
										String status = vectorOperation(stack.get(operand1), stack.get(operand2), "dot");
																	
										if(!status.equals("er"))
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
												String status = vectorOperation(stack.get(operand1), stack.get(operand2), "cross");
	
												if(!status.equals("er"))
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
									if(stack.indexOf("/",start)!=-1 && stack.indexOf("/",start)<end)
									{
										// While a '/' is in the group, the *, + and - branches below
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
												String status = vectorOperation(stack.get(operand1), stack.get(operand2), "divide");
	
												if(!status.equals("er"))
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
									else if(stack.indexOf("*",start)!=-1 && stack.indexOf("*",start)<end)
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
												String status = vectorOperation(stack.get(operand1), stack.get(operand2), "dot");
	
												if(!status.equals("er"))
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
									else if(stack.indexOf("+",start)!=-1 && (stack.indexOf("-",start)==-1 || stack.indexOf("+",start)<stack.indexOf("-",start)))
									{
										// '+' is only tried when no '*' is found and no '-'
										// comes before it. Besides dot and X, one pass
										// therefore reduces at most one operator, in the order /,
										// *, then + or - left to right.
										int operand1 = stack.indexOf("+",start)-1;
										int operand2 = stack.indexOf("+",start)+1;
	
										if( operand1 >=0 && operand2 <stack.size())
										{
											if(stack.get(operand2).contains("V") && stack.get(operand1).contains("V"))
											{
												String status = vectorOperation(stack.get(operand1), stack.get(operand2), "add");
	
												if(!status.equals("er"))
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
												String status = vectorOperation(stack.get(operand1), stack.get(operand2), "diff");
	
												if(!status.equals("er"))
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
	
							enteringVectorA=true;
							showVectorAPrompt(coefficientIndex);
						}
						else if(stack.get(0) == "VB")
						{
							coefficientIndex=1;
	
							enteringVectorB=true;
							showVectorBPrompt(coefficientIndex);
						}
						else if(stack.get(0) == "dot")
						{
							// The answer becomes the only entry in tokens and is also pushed to
							// historyStack before displayAnswer formats it.
							tokens.clear();
							tokens.add(Double.toString(dotProduct));
							answerSuffix="0";
							answerPending = true;
							historyStack.add(tokens.peek());
							//Display Results and handle fix, sci and eng.
							displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
						}
						else{
						// The result marker decides how many components the display walk steps
						// through. Any other token, including 'er', shows Error.
						matDisplayKey=stack.peek();

						if(matDisplayKey=="VS")
						{

							dispDim=sumEntryCount;
							//This flag will indicate if we are in vector display mode.
							showingVectorResult = true;
						}
						else if(matDisplayKey=="VD")
						{
							dispDim=quotientEntryCount;
							showingVectorResult = true;
						}
						else if(matDisplayKey=="VM")
						{
							dispDim=differenceEntryCount;
							showingVectorResult = true;
						}
						else if(matDisplayKey=="VX")
						{
							dispDim=crossEntryCount;
							showingVectorResult = true;
						}
						else{
							showingVectorResult = false;
							inputBox.setText("");
							answerBox.setText("Error");
						}

						
							// Component display starts at 1. Each later '=' advances
							// coefficientIndex in the showingVectorResult branch of handleVectorInput.
							coefficientIndex=1;
							

							if(showingVectorResult==true)
							{
								showVectorResult();
							}	
						
						}
						
					}
					else{
							//Error in stack
							showingVectorResult = false;
							// Reached when the loop stopped with more than one token left, as when
							// the pass limit ran out.
							inputBox.setText("");
							answerBox.setText("Error");
					}
				
	}

	
	public void refreshKeypadGrid(boolean showNotificationBar) {
		
	TextView shiftText=(TextView) findViewById(R.id.functionShift);
	TextView hypText=(TextView) findViewById(R.id.functionHyp);

		Vibrator vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		keypadGrid = (GridView) findViewById(R.id.keypadbuttons);

		// Layout precedence is base, matrix, vector, equation, then the plain keypad. Only the
		// first flag that is set counts.
		if (baseMode){
	        keypadAdapter = new KeypadAdapter(this, showNotificationBar,"keypadbase", adHeight);
		}
		else if(matrixMode)
		{
			keypadAdapter = new KeypadAdapter(this, showNotificationBar,"keypadmat", adHeight);

		}
		else if(vectorMode)
		{
			keypadAdapter = new KeypadAdapter(this, showNotificationBar,"keypadvct", adHeight);

		}
		else if(eqnActive)
		{
			keypadAdapter = new KeypadAdapter(this, showNotificationBar,"keypadeqn", adHeight);

		}
		else{
			keypadAdapter = new KeypadAdapter(this,showNotificationBar,"keypad", adHeight);
		}
		
		keypadGrid.setAdapter(keypadAdapter);

	    keypadAdapter.setClickListener(new KeyClickListener(this, vibe, hypText, shiftText));
	        
	    // Long-press handling is attached only when the long-click shift setting is on.
	    if(longClickShift){
	    	keypadAdapter.setLongClickListener(new KeyLongClickListener(this, vibe, shiftText, hypText));
	        }
	    keypadGrid.setOnItemClickListener(new ItemClickNoopListener(this));
	}
	
	/**
	 * Handles one '=' press in matrix mode. Entry of A (enteringMatrixA) or B (enteringMatrixB)
	 * goes through rows, then columns, then elements row by row. showingMatrixResult walks a result.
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


		if(enteringMatrixA)
		{
			switch (coefficientIndex)
			{
			// Here the row count is only checked for being whole. The checks that reject 0 and
			// values above 2 run at step 2.
			case 1:
				coefficientIndex++;
				if(appInput.endsWith("="))
				{
					showMatrixAPrompt(coefficientIndex);
				}
				else
				{
					String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(entry);
					//Solve String as an equation.
					evaluate();
					
					if(isWholeNumber(tokens.peek()))
					{
						//Set the rows of matrix A.
						matrixARows = Integer.parseInt(tokens.peek());
						showMatrixAPrompt(coefficientIndex);						
					}
					else
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						matRow = 0;
						matCol = 0;
						inputBox.setText("");
						enteringMatrixA = false;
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
						matRow = 0;
						matCol = 0;
						inputBox.setText("");
						enteringMatrixA = false;
					}
					else
					{
						showMatrixAPrompt(coefficientIndex);
					}
				}
				else
				{
					String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(entry);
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
							matRow = 0;
							matCol = 0;
							inputBox.setText("");
							enteringMatrixA = false;
						}
						else
						{
							showMatrixAPrompt(coefficientIndex);
						}
					}
					else
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						matRow = 0;
						matCol = 0;
						inputBox.setText("");
						enteringMatrixA = false;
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
								showMatrixAPrompt(coefficientIndex);
							else
							{
								matCol=0;
								matRow++;
								//Check if there are any rows left then enter matrix A prompt again.
								if(matRow < matrixARows)
								{
									showMatrixAPrompt(coefficientIndex);
								}
							}
						}
						else{
							//Evaluate String and add result to MatrixA.
							String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
							tokens.clear();
							tokenize(entry);
							//Solve String as an equation.
							evaluate();
							
							// Storing assumes matrixA is at least matrixARows by matrixACols.
							if(isNumeric(tokens.peek()))
							{
								//Add element to MatA
								matrixA[matRow][matCol] = Double.parseDouble(tokens.peek());
								
							}
							else
							{
								enteringMatrixA = false;
								coefficientIndex =1;

								matRow = 0;
								matCol = 0;
								inputBox.setText("");
								answerBox.setText("Error");
								break;
							}

							coefficientIndex++;
							matCol++;
							//Keep moving through columns.
							if(matCol < matrixACols)
								showMatrixAPrompt(coefficientIndex);
							else
							{
								matCol=0;
								matRow++;
								//Check if there are any rows left then enter matrix A prompt again.
								if(matRow < matrixARows)
								{
									showMatrixAPrompt(coefficientIndex);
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
							enteringMatrixA = false;
							coefficientIndex = 1;

							matRow = 0;
							matCol = 0;
							inputBox.setText("");
							answerBox.setText("0.");
							

						}
						else{
							//Evaluate String and add result to MatrixA.
							String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
							tokens.clear();
							tokenize(entry);
							//Solve String as an equation.
							evaluate();
							
							if(isNumeric(tokens.peek()))
							{
								matrixA[matRow][matCol] = Double.parseDouble(tokens.peek());
								

							}
							else
							{
								enteringMatrixA = false;
								coefficientIndex =1;
							}
							//Reset trackers.

							enteringMatrixA = false;
							coefficientIndex = 1;
							matRow = 0;
							matCol = 0;
							inputBox.setText("");
							answerBox.setText(isNumeric(tokens.peek()) ? "0." : "Error");

						}

					}

				break;
			}
		}
		else if(enteringMatrixB)
		{
			switch (coefficientIndex)
			{
			case 1:
				coefficientIndex++;
				if(appInput.endsWith("="))
				{
					showMatrixBPrompt(coefficientIndex);
				}
				else
				{
					String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(entry);
					//Solve String as an equation.
					evaluate();
					
					if(isWholeNumber(tokens.peek()))
					{
						//Set the rows of matrix b.
						matrixBRows = Integer.parseInt(tokens.peek());
						showMatrixBPrompt(coefficientIndex);						
					}
					else
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						matRow = 0;
						matCol = 0;
						inputBox.setText("");
						enteringMatrixB = false;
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
						matRow = 0;
						matCol = 0;
						inputBox.setText("");
						enteringMatrixB = false;
					}
					else
					{
						showMatrixBPrompt(coefficientIndex);
					}
				}
				else
				{
					String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(entry);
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
							matRow = 0;
							matCol = 0;
							inputBox.setText("");
							enteringMatrixB = false;
						}
						else
						{
							showMatrixBPrompt(coefficientIndex);
						}
					}
					else
					{
						//break - Raise Dimension error.
						answerBox.setText("Dimension Error");
						//Reset counters and trackers.
						coefficientIndex = 1;
						matRow = 0;
						matCol = 0;
						inputBox.setText("");
						enteringMatrixB = false;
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
								showMatrixBPrompt(coefficientIndex);
							else
							{
								matCol=0;
								matRow++;
								//Check if there are any rows left then enter matrix B prompt again.
								if(matRow < matrixBRows)
								{
									showMatrixBPrompt(coefficientIndex);
								}
							}
						}
						else{
							//Evaluate String and add result to MatrixB.
							String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
							tokens.clear();
							tokenize(entry);
							//Solve String as an equation.
							evaluate();
							
							if(isNumeric(tokens.peek()))
							{
								//Add element to MatB
								matrixB[matRow][matCol] = Double.parseDouble(tokens.peek());
								
							}
							else
							{
								enteringMatrixB = false;
								coefficientIndex =1;

								matRow = 0;
								matCol = 0;
								inputBox.setText("");
								answerBox.setText("Error");
								break;
							}

							coefficientIndex++;
							matCol++;
							//Keep moving through columns.
							if(matCol < matrixBCols)
								showMatrixBPrompt(coefficientIndex);
							else
							{
								matCol=0;
								matRow++;
								//Check if there are any rows left then enter matrix B prompt again.
								if(matRow < matrixBRows)
								{
									showMatrixBPrompt(coefficientIndex);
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
							enteringMatrixB = false;
							coefficientIndex = 1;

							matRow = 0;
							matCol = 0;
							inputBox.setText("");
							answerBox.setText("0.");
							

						}
						else{
							//Evaluate String and add result to MatrixB.
							String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
							tokens.clear();
							tokenize(entry);
							//Solve String as an equation.
							evaluate();
							
							if(isNumeric(tokens.peek()))
							{
								matrixB[matRow][matCol] = Double.parseDouble(tokens.peek());
							}
							else
							{
								enteringMatrixB = false;
								coefficientIndex =1;
							}

							//Reset trackers.

							enteringMatrixB = false;
							coefficientIndex = 1;
							matRow = 0;
							matCol = 0;
							inputBox.setText("");
							answerBox.setText(isNumeric(tokens.peek()) ? "0." : "Error");

						}

					}

				break;
			}
		}		
		else if(showingMatrixResult)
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

				matRow++;
				//Check if there are any rows left.
				if(matRow < dispRow)
				{
					showMatrixResult();
				}

				else
				{
					//No rows left end operation.					
					showingMatrixResult = false;
					
					//Clear inputBox and set zero in answerBox result on pressing '=' again.

					inputBox.setText("");
					answerBox.setText("0.");
					
					//Reset counters and trackers.
					coefficientIndex = 1;
					matRow = 0;
					matCol = 0;
				}
			}


		}
		else
		{
			// Any '=' outside a pending entry or walk parses the whole input line as a matrix
			// expression.
			showingMatrixResult = false;
			tokenize(appInput);
			evaluateStack(tokens);
		}
}

	/**
	 * Step 1 shows the dimension. Steps 2, 3 and 4 show components i, j and k from vectorA[0], [1]
	 * and [2]. Any other step ends the prompts and clears the display.
	 */
	public void showVectorAPrompt(int step) {
		
		TextView inputBox = (TextView) findViewById(R.id.txtInput);
		TextView answerBox = (TextView) findViewById(R.id.txtAnswer);
		
	switch(step)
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
		enteringVectorB = false;
				 
		inputBox.setText("");
		answerBox.setText("0.");
		break;
	}
	}
	/**
	 * Handles one '=' press in vector mode. enteringVectorA fills vectorA, enteringVectorB fills
	 * vectorB and showingVectorResult walks a result. Otherwise the input line is reduced as a vector
	 * expression.
	 */
	public void handleVectorInput() {

		TextView inputBox = (TextView) findViewById(R.id.txtInput);
		TextView answerBox = (TextView) findViewById(R.id.txtAnswer);

		String appInput = inputBox.getText().toString();

		int len = appInput.length();
		tokens.clear();


		if(enteringVectorA)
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

					String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(entry);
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
							enteringVectorA = false;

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
						enteringVectorA = false;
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
							enteringVectorA = false;
							coefficientIndex = 1;

							inputBox.setText("");
							answerBox.setText("0.");

						}
					}
					else{
						answerBox.setText("Error");
						coefficientIndex = 1;

						inputBox.setText("");
						enteringVectorA = false;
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
							enteringVectorA = false;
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
								enteringVectorA = false;
								coefficientIndex = 1;

								inputBox.setText("");
								answerBox.setText("0.");

							}
						}
						else{
							answerBox.setText("Error");
							coefficientIndex = 1;

							inputBox.setText("");
							enteringVectorA = false;
						}
					}				

				break;
			}

		}//end vector A entry
		else if(enteringVectorB)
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
					showVectorBPrompt(coefficientIndex);
				}
				else{

					String entry = (String) appInput.subSequence(appInput.indexOf("=")+1,len);
					tokens.clear();
					tokenize(entry);
					evaluate();
					
					// Same dimension rule as for vector A.
					if(isWholeNumber(tokens.peek()) && Integer.parseInt(tokens.peek()) < 3 && Integer.parseInt(tokens.peek()) !=0)
					{
						vectorBDim = Integer.parseInt(tokens.peek());
						//Prompt user for i component of B
						showVectorBPrompt(coefficientIndex);

					}
					else
					{
						{
							//Raise dim Error
							answerBox.setText("Dimension Error");
							//Reset trackers.
							coefficientIndex = 1;
							inputBox.setText("");
							enteringVectorB = false;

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
						showVectorBPrompt(coefficientIndex);

					}
					else
					{
						enteringVectorB = false;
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
							showVectorBPrompt(coefficientIndex);

						}
						else
						{
							enteringVectorB = false;
							coefficientIndex = 1;

							inputBox.setText("");
							answerBox.setText("0.");

						}
					}
					else{
						answerBox.setText("Error");
						coefficientIndex = 1;

						inputBox.setText("");
						enteringVectorB = false;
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
							showVectorBPrompt(coefficientIndex);

						}
						else
						{
							enteringVectorB = false;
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
								showVectorBPrompt(coefficientIndex);

							}
							else
							{
								enteringVectorB = false;
								coefficientIndex = 1;

								inputBox.setText("");
								answerBox.setText("0.");

							}
						}
						else{
							answerBox.setText("Error");
							coefficientIndex = 1;

							inputBox.setText("");
							enteringVectorB = false;
						}
					}					

				break;
			}

		}//end vector B entry
		else if(showingVectorResult)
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
				showingVectorResult = false;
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
			showingVectorResult = false;
			tokenize(appInput);
			reduceStack(tokens);
		}

	}
    /**
     * Shows the vector-B prompt for entry step: 1 shows the dimension, and 2, 3 and 4 show
     * the stored i, j and k components. Any other step ends entry: it clears enteringVectorB,
     * blanks the input line and resets the answer to "0.".
     */
    public void showVectorBPrompt(int step)
    {
        TextView expressionView=(TextView)findViewById(R.id.txtInput);
        TextView txtResult=(TextView)findViewById(R.id.txtAnswer);
        switch(step)
        {
            case 1:expressionView.setText("Dimension of VectorB=");
                txtResult.setText(Integer.toString(vectorBDim));
                break;
            case 2:expressionView.setText("i=");
                // The stored value is shown, so pressing "=" without typing keeps it. This needs
                // vectorB to be non-null with at least 1 element, and case 3 needs 2 and case 4
                // needs 3.
                txtResult.setText(Double.toString(vectorB[0]));    //since i dimension
                break;
            case 3:expressionView.setText("j=");
                txtResult.setText(Double.toString(vectorB[1]));    //since j dimension
                break;
            case 4:expressionView.setText("k=");
                txtResult.setText(Double.toString(vectorB[2]));    //since k dimension
                break;
            default:enteringVectorB=false;
                expressionView.setText("");
                txtResult.setText("0.");
                return;
        }
    }
// Equation handling: two variable equations a1x+b1y=c1, a2x+b2y=c2
    public void handleEquationInput()
    {
        // Advances the a1/b1/c1/a2/b2/c2 entry by one step for each "=". It stores the number
        // typed after the current prompt, then writes the next prompt and that coefficient's
        // current value. Invalid input restarts entry at a1.
        TextView expressionView=(TextView)findViewById(R.id.txtInput);
        TextView txtResult=(TextView)findViewById(R.id.txtAnswer);
        inputText=expressionView.getText().toString();
        String entry;
        int len=expressionView.getText().toString().length();
        // Cleared first so no token from an earlier evaluation can be read as the entered value.
        tokens.clear();
        // Only the text after the first "=" of the prompt is evaluated, e.g. "b1=2*3" gives "2*3".
        // Text without "=" gives indexOf -1, so the whole line is used.
        entry=(String)inputText.subSequence(inputText.indexOf("=")+1,len);
tokenize(entry);
evaluate();
// Input is accepted either when the evaluated entry left exactly one numeric token, or when
// nothing follows the "=" of the prompt, which keeps the stored coefficient. Because of the second
// case, peek is only reached when a value was actually typed, and an empty stack is never peeked.
if((tokens.size()==1 && isNumeric(tokens.peek())) || inputText.endsWith("="))
{
    // Each case stores the typed value into its slot unless the prompt is bare. It then moves to
    // the next prompt and shows that slot's current value as the default.
    switch (coefficientIndex)
    {
        // A bare "a1=" leaves coefficientsA[0] as it was. On first use that is Java's array
        // default of 0.0.
        case 1:if(!inputText.endsWith("="))
        {
            coefficientsA[0]=Double.parseDouble(tokens.peek());
        }
            coefficientIndex++;
            expressionView.setText("b1=");
            txtResult.setText(Double.toString(coefficientsA[1]));    //since b1
            break;
        case 2:if(!inputText.endsWith("="))
        {
            coefficientsA[1]=Double.parseDouble(tokens.peek());
        }
            coefficientIndex++;
            expressionView.setText("c1=");
            txtResult.setText(Double.toString(coefficientsA[2]));    //since c1
            break;
        case 3:if(!inputText.endsWith("="))
        {
            coefficientsA[2]=Double.parseDouble(tokens.peek());
        }
            coefficientIndex++;
            expressionView.setText("a2=");
            txtResult.setText(Double.toString(coefficientsB[0]));    //since a2
            break;
        case 4:if(!inputText.endsWith("="))
            {
                coefficientsB[0]=Double.parseDouble(tokens.peek());
            }
        coefficientIndex++;
        expressionView.setText("b2=");
        txtResult.setText(Double.toString(coefficientsB[1]));    //since b2
        break;
        case 5:if(!inputText.endsWith("="))
        {
            coefficientsB[1]=Double.parseDouble(tokens.peek());
        }
            coefficientIndex++;
            expressionView.setText("c2=");
            txtResult.setText(Double.toString(coefficientsB[2]));    //since c2
            break;
        // The solve step. A bare "c2=" keeps the shown c2 and solves, and a bare "y=" just
        // redisplays the x already stored.
        case 6:
            // scaled[4] holds a1. scaled[0..2] hold the second equation scaled by it, so its x
            // coefficient a1*a2 equals that of the first equation scaled by a2.
            double[] scaled={0,0,0,0,0};
            coefficientIndex++;
            if(!inputText.equals("y="))
            {
                if(!inputText.endsWith("="))
                    coefficientsB[2]=Double.parseDouble(tokens.peek());
            // Example: x+y=3 and x-y=1 give a1=1, b1=1, c1=3, a2=1, b2=-1, c2=1. The factor is 1,
            // so the scaled b2 is -1 and the scaled c2 is 1.
            scaled[4]=coefficientsA[0];
            scaled[0]=coefficientsB[0]*scaled[4];
            scaled[1]=coefficientsB[1]*scaled[4];
            scaled[2]=coefficientsB[2]*scaled[4];
            // Subtracting it from the first equation scaled by a2 removes x, so y = (c1*a2 -
            // c2*a1) / (b1*a2 - b2*a1), and likewise x = (c1*b2 - c2*b1) / (a1*b2 - a2*b1). No
            // coefficient is divided by, so an equation without x or y still solves. In the
            // example, y = (3-1)/(1-(-1)) = 1 and x = (-3-1)/(-1-1) = 2. A zero denominator (no
            // single solution) yields Infinity or NaN instead of an exception.
            coefficientsB[3]=(coefficientsA[2]*coefficientsB[0]-scaled[2])/(coefficientsA[1]*coefficientsB[0]-scaled[1]);
            coefficientsA[3]=(coefficientsA[2]*coefficientsB[1]-coefficientsB[2]*coefficientsA[1])/(coefficientsA[0]*coefficientsB[1]-coefficientsB[0]*coefficientsA[1]);
            }
            // coefficientIndex is already 7 here, so the next "=" shows y.
            expressionView.setText("x=");
            txtResult.setText(Double.toString(coefficientsA[3]));    //since x
            break;
        case 7:
            // Stepping back to 6 makes the next "=" show x again. The input line then reads "y=",
            // which skips re-solving.
            coefficientIndex--;
            expressionView.setText("y=");
            txtResult.setText(Double.toString(coefficientsB[3]));
            break;
    }
}
else
{
    // Any entry that does not reduce to a single number restarts the whole sequence at a1. The
    // coefficients already stored are kept, and their values come back as defaults on the later
    // prompts.
    coefficientIndex=1;
    expressionView.setText("a1=");
    txtResult.setText("Error");
}
    }
    /**
     * Opens the help dialog for one topic. The values are 0 general, 1 basic, 2 number bases, 3
     * matrix, 4 vector, 5 equations, 6 polar/rectangular and 7 constants/conversions. Each case
     * sets only the sections it uses and shows the dialog itself. Any other value builds a dialog
     * that is never shown.
     */
    public void showHelp(int helpItem)
    {
        //helpItem 0 for General Operations
        Dialog dialog=new Dialog(this, R.style.PauseDialog);
        // The content view has to be set before the findViewById lookups below, or they have no
        // views to find.
        dialog.setContentView(R.layout.help);
        TextView text1=(TextView) dialog.findViewById(R.id.text1);
        TextView note1=(TextView) dialog.findViewById(R.id.note1);
        TextView notetext1=(TextView) dialog.findViewById(R.id.notetext1);
        TextView subtitle1=(TextView) dialog.findViewById(R.id.subtitle1);
        TextView text2=(TextView) dialog.findViewById(R.id.text2);
        TextView note2=(TextView) dialog.findViewById(R.id.note2);
        TextView notetext2=(TextView) dialog.findViewById(R.id.notetext2);
        TextView subtitle2=(TextView) dialog.findViewById(R.id.subtitle2);
        TextView text3=(TextView) dialog.findViewById(R.id.text3);
        TextView note3=(TextView) dialog.findViewById(R.id.note3);
        TextView notetext3=(TextView) dialog.findViewById(R.id.notetext3);
        Button close=(Button)dialog.findViewById(R.id.close);
        // The close button gets the dialog it must dismiss. Every case shares it.
        close.setOnClickListener(new DialogCancelClickListener(this, dialog));
        // Sections made visible in one case are never hidden again here. Each call builds a fresh
        // Dialog, so no topic's sections carry over to the next call.
        switch(helpItem)
        {
            case 0:dialog.setTitle("General Operations");
                text1.setText("\u2022 Digits from 0-9 can be used to enter a number. Negative numbers should have a minus(-) sign before the number.\n\n" +
                        "\u2022 Operations are done based on the input shown on the app.\n\n" +
                        "\u2022 Secondary functions are shown in yellow color and they can be used by pressing the SHIFT key and the corresponding button, or by just long pressing the button. Long press for secondary functions have to be activated from " +
                        " the settings screen.\n\n" +
                        "\u2022 MODE  button can be used to select different modes like BASE, MATRIX, VECTOR, EQUATION.");
                note2.setVisibility(View.VISIBLE);
                note2.setText("Main Memory");
                notetext2.setVisibility(View.VISIBLE);
                notetext2.setText("\u2022 Main memory has four dedicated function keys MS, MR, M+ and M-\n\n" +
                        "\u2022 MS stores the current result into the main memory\n\n" +
                        "\u2022 MR recalls the main memory value\n\n" +
                        "\u2022 M+ adds the current result to the memory value\n\n" +
                        "\u2022 M- subtracts the current result from the memory value");
                note3.setVisibility(View.VISIBLE);
                note3.setText("Additional Memories");
                notetext3.setVisibility(View.VISIBLE);
                notetext3.setText("\u2022 There are nine additional memories which can be accessed via the RCL and STO keys. STO will display a dialog with the present vaues of nine memories and the main memory. Main memory value is the first value. Clicking any item will store the current result to " +
                        "that memory\n\n" +
                        "\u2022 To recall the value RCL key is to be used, which presents a dialog. Clicking any item will recall that memory value");
                dialog.show();
                break;
            case 1:dialog.setTitle("Basic Operations");
                text1.setText("Basic operations like addition, subtraction, multiplication and division can be performed as written. Just type in the expression as needed and will be shown on the input display\n\n" +
                        "\u2022 To perform 20+30, press 2, then press 0, then +, then 3, then 0 and to calculate press =\n\n" +
                        "\u2022 Similarly subtraction, multiplication and division can  also be performed\n\n" +
                        "\u2022 The operations are done based on BODMAS rule\n\n" +
                        "\u2022 Paranthesis can also be used to override the normal precedence\n\n" +
                        "\u2022 There is no limit to the number of paranthesis which can be entered. In order to help users, SciCal automatically closes any unclosed brackets");
                note1.setVisibility(View.VISIBLE);
                note1.setText("DEL and AC buttons");
                notetext1.setVisibility(View.VISIBLE);
                notetext1.setText("The DEL key deletes the last character in  the input field and the AC key clears the operations till performed and clears the input field for a new calculation.");
                note2.setVisibility(View.VISIBLE);
                note2.setText("Powers, roots, log and %");
                notetext2.setVisibility(View.VISIBLE);
                notetext2.setText("\u2022 To find square of a number, enter the number,then press x2 button and press =\n\n" +
                        "\u2022 To find cube of a number, enter the number,then press SHIFT, then press x2 button and press =\n\n" +
                        "\u2022 To perform square root of a number, press the square root button, then the number and press =\n\n" +
                        "\u2022 To perform 10th root of a number, enter 10, then press x root y button, then enter the number and press = for the result\n\n" +
                        "\u2022 Log to the base 10 can be found out by pressing 'log' button and then entering the number and press = button\n\n" +
                        "\u2022 Natural logarithm can also be found using the secondary function 'ln'\n\n" +
                        "\u2022 Simple percentage as well as percentage increase/decrease can be found out using the % button\n\n" +
                        "\u2022 To find 10 percent of 25, enter 25, then press * button, then enter 10, then press % button and press =\n\n" +
                        "\u2022 To find 10% increase of 25, enter 25, then press + button, then 10, then press % button and press = button for result");
                note3.setVisibility(View.VISIBLE);
                note3.setText("Trigonometric functions");
                notetext3.setVisibility(View.VISIBLE);
                notetext3.setText("\u2022 Sine, Cosine, Tan, Inverse Sine, Inverse Cosine,  Inverse Tan and hyperbolic functions are all can be performed using SciCal\n\n" +
                        "\u2022 To perform sin 25, press the 'sin' button, then put an open bracket, then enter 25, close the bracket and press =\n\n" +
                        "\u2022 To perform inverse operation use the secondary functions\n\n" +
                        "\u2022 To use hyperbolic functions, hyp should be enabled on the functions field. To enable hyp, press Funct button and press 'hyp' button. Once hyp is enabled enter the trigonometric function\n\n" +
                        "\u2022 When using trigonometric functions, anges should be specified in paranthesis for accurate results.");
                dialog.show();
                break;
            case 2:dialog.setTitle("Binary, Oct, Hex");
                text1.setText("SciCal has the options to perform operations like AND, OR, NOT, XOR, XNOR, NAND and NOR on binary, octal, hexadecimal and decimal numbers. Moreover, addition, subtraction, multiplication and division can also be done on these numbers.\n\nConversion from one base to another can"+
                                " be done as follows\n\n" +
                                "\u2022 For example, converting a binary number to hexadecimal, first press BIN from the functions. Enter the binary number and press =\n\n" +
                                "\u2022 Now press the HEX button from the functions\n\n" +
                                "\u2022 That's it!! The hexadecimal value will be shown on the input as well as output"
                );
                subtitle1.setVisibility(View.VISIBLE);
                subtitle1.setText("Logical Operations");
                text2.setVisibility(View.VISIBLE);
                text2.setText("\u2022 Performing logical operations is similar to basic operations like addition, subtraction, multiplication etc.\n\n" +
                        "For example to perform a logical AND operation on two octal numbers, do as follows\n\n" +
                        "\u2022 Press OCT from the functions\n\n" +
                        "\u2022 Now enter the first operand\n\n" +
                        "\u2022 Press AND button on the main functions\n\n" +
                        "\u2022 Now enter the second operand\n\n" +
                        "\u2022 Press =\n\n" +
                        "\u2022 That's it!! You have performed the logical AND operations on two octal numbers\n\n" +
                        "\u2022 To input a negative number, press '-' button before entering the number\n\n" +
                        "\u2022 Negative value results will be shown in 2's, 8's or 16's compliment notation\n\n" +
                        "\u2022 Performing addition, subtraction etc are all the same as performing in normal mode"
                );
                dialog.show();
                break;
            case 3:     dialog.setTitle("Matrix Operations");
                text1.setText("SciCal includes options for matrix operations like addition, subtraction, multiplication, determinant and inverse. Transpose of a matrix is not included as it can be easily found out by just interchanging " +
                        "the rows with columns or vice versa.");
                note1.setVisibility(View.VISIBLE);
                note1.setText("Note:");
                notetext1.setVisibility(View.VISIBLE);
                notetext1.setText("Matrix operations are limited to two dimensions. Upgrade to SciCalPro for higher order matrix operations.");
                subtitle1.setVisibility(View.VISIBLE);
                subtitle1.setText("Matrix Initialization");
                text2.setVisibility(View.VISIBLE);
                text2.setText("\u2022 Press MatA/MatB\n\n" +
                        "\u2022 Press =\n\n" +
                        "\u2022 Now the app will ask you to enter the number of rows in the matrix. Just type number of rows and press =\n\n" +
                        "\u2022 Now the app will ask you to enter the number of columns in the matrix. Type number of columns and press =\n\n" +
                        "Now its time to enter the matrix elements.\n\n" +
                        "\u2022 Matrix elements are entered just like matrix row/column followed by = sign.Once all the elements in the matrix is entered, you are done with initialization.");
                subtitle2.setVisibility(View.VISIBLE);
                subtitle2.setText("Matrix Operations");
                text3.setVisibility(View.VISIBLE);
                text3.setText("\u2022 Initialize one matrix or both depending on the operation you are about to perform.\n\n" +
                        "\u2022 Matrix operations like addition, subtraction, multiplication can be done as follows.\n\n" +
                        "\u2022 Press MatA/MatB\n\n" +
                        "\u2022 Then the operation sign + or - or *\n\n" +
                        "\u2022 Press MatA/MatB, the second matrix\n\n" +
                        "\u2022 Press =\n\n" +
                        "\u2022 The first element of the result matrix is now shown. To view next element of result matrix, press =\n\n" +
                        "\u2022 Matrix operations like +/-/* can be done on Inverse of a matrix as one operand.\n\n" +
                        "\u2022 Determinant/Inverse of a matrix can be obtained by pressing Det/Inv, then press MatA/MatB, then press ="
                );
                dialog.show();
                break;
            case 4:     dialog.setTitle("Vector Operations");
                text1.setText("SciCal includes options for vector operations like addition, subtraction, cross product, dot product and divison by a scalar.");
                note1.setVisibility(View.VISIBLE);
                note1.setText("Note:");
                notetext1.setVisibility(View.VISIBLE);
                notetext1.setText("Vector operations are limited to two dimensions. Upgrade to SciCalPro for higher order vector operations.");
                subtitle1.setVisibility(View.VISIBLE);
                subtitle1.setText("Vector Initialization");
                text2.setVisibility(View.VISIBLE);
                text2.setText("\u2022 Press VctA/VctB\n\n" +
                        "\u2022 Press =\n\n" +
                        "\u2022 Now the app will ask you to enter the dimension of vector. Just type the dimension and press =\n\n" +
                        "Now its time to enter the vector\n\n" +
                        "\u2022 Vector is entered just like vector dimension followed by = sign. Once all the values are entered, you are done with initialization."
                );
                subtitle2.setVisibility(View.VISIBLE);
                subtitle2.setText("Vector Operations");
                text3.setVisibility(View.VISIBLE);
                text3.setText("\u2022 Initialize one vector or both depending on the operation you are about to perform.\n\n" +
                        "\u2022 Vector operations like addition and subtraction can be done as follows.\n\n" +
                        "\u2022 Press VctA/VctB\n\n" +
                        "\u2022 Then the operation sign + or -\n\n" +
                        "\u2022 Press VctA/VctB, the second vector\n\n" +
                        "\u2022 Press =\n\n" +
                        "\u2022 The first element of the result vector is now shown. To view next element of result vector, press =\n\n" +
                        "\u2022 Vector operations like +/- can be done on Cross Product of two vectors as one operand.\n\n" +
                        "\u2022 Dot/Cross Product of two vectors can be obtained by pressing VctA/VctB followed by ./X and finally press VctA/VctB, the second vector"
                );
                dialog.show();
                break;
            case 5:     dialog.setTitle("Solving Equations");
                text1.setText("SciCal allows users to solve two variable equations, three variable equations, equations with variable of power degree two and three.");
                subtitle1.setVisibility(View.VISIBLE);
                subtitle1.setText("Solving two and three variable equations");
                text2.setVisibility(View.VISIBLE);
                text2.setText("\u2022 A two variable equation is of the form ax+by=c. To find value of x and y, two such equations are required. When input display shows 'a1=', enter the co-efficient of x of first equation\n\n" +
                        "\u2022 Press =\n\n" +
                        "\u2022 Now the app asks you to enter the co-efficient of y of first equation. Enter the value and press =\n\n" +
                        "\u2022 After that enter the value of c and press =\n\n" +
                        "\u2022 Similarly do the same for the second equation\n\n" +
                        "\u2022 After all the values are entered, press = button. Now the value of x is shown on the screen\n\n" +
                        "\u2022 Press = to view the value of y\n\n" +
                        "\u2022 Solving a three variable equation is similar to two variable. The equation is of the form ax+by+cz=d and requires three euations to find the value of x, y and z");
                subtitle2.setVisibility(View.VISIBLE);
                subtitle2.setText("Solving equations of power 2 and 3");
                text3.setVisibility(View.VISIBLE);
                text3.setText("\u2022 An equation of power 2 is of the form ax2+bx+c=0. To find the value of x, you have to enter the value of a, b and c.\n\n" +
                        "\u2022 Press Deg2 in the EQN mode\n\n" +
                        "\u2022 Now the app will ask you to enter the value of co-efficient of x raise to 2.Enter the value and press =\n\n" +
                        "\u2022 Now the app will ask you to enter the co-efficient of x, enter the value and press =\n\n" +
                        "\u2022 Similarly enter the value of constant,c\n\n" +
                        "\u2022 To obtain the value of x, press =\n\n" +
                        "\u2022 An equation of power 3 is of the form ax3+bx2+cx+d=0, which can be solved in the same way as stated above");
                dialog.show();
                break;
            case 6:     dialog.setTitle("Polar & Rectangular");
                text1.setText("SciCal is the first ever Scientific Calculator in the app industry to provide the polar to rectangular conversion and vice versa.");
                subtitle1.setVisibility(View.VISIBLE);
                subtitle1.setText("To convert to Polar");
                text2.setVisibility(View.VISIBLE);
                text2.setText("\u2022 Press Pol(\n\n" +
                        "\u2022 Now enter the real part\n\n" +
                        "\u2022After entering the real part, press ',' button.\n\n" +
                        "\u2022After comma, enter the imaginary part\n\n" +
                        "\u2022 When done entering real part and imaginary part, press =");
                subtitle2.setVisibility(View.VISIBLE);
                subtitle2.setText("To convert to Rectangular");
                text3.setVisibility(View.VISIBLE);
                text3.setText("\u2022 The steps are same as in converting to Polar. Instead of Pol( function, use Rec( function and that's it");
                dialog.show();
                break;
            case 7:     dialog.setTitle("Constants & Conversions");
                text1.setText("SciCal comes up with build in constants to help its users. About 24 constants are available from different categories. This app comes with unit conversion features to help users convert values from one unit to another.");
                subtitle1.setVisibility(View.VISIBLE);
                subtitle1.setText("Using Constants");
                text2.setVisibility(View.VISIBLE);
                text2.setText("\u2022 Press CONS button\n\n" +
                        "\u2022Now a window will pop up with the available constants\n\n" +
                        "\u2022 Just click the constant you want to use and the constant will be inserted into the input");
                subtitle2.setVisibility(View.VISIBLE);
                subtitle2.setText("Using Conversions");
                text3.setVisibility(View.VISIBLE);
                text3.setText("\u2022 To convert a number from one unit to another, you have to enter the number.An arithmetic expression can also be used as the input\n\n" +
                        "\u2022 After the input is made, press CONV\n\n" +
                        "\u2022 Now a dialog will appear about the unit type. For example, distance, mass, temperature etc. Click the type of data\n\n" +
                        "\u2022 Now a new window will appear asking you to choose the present unit of value. Click the present unit from the list\n\n" +
                        "\u2022 Now a new window appears with a list of units. Select the unit to which the entered value is to be converted\n\n" +
                        "\u2022 As soon as an item is clicked in the 'To Unit' window, result is displayed");
                dialog.show();
                break;

        }
    }

	// Modes
	boolean isError;
	boolean secondMode;
	boolean whichCalc;

	/**
	 * A method to solve for linear equations with 3 variables.
	 * 
	 * The following equations are assumed:
	 * 
	 * a1x + b1y + c1z = d1 a2x + b2y + c2z = d2 a3x + b3y + c3z = d3
	 * 
	 */
	public void solveLinearSystem() {
		TextView inputView = (TextView) findViewById(R.id.txtInput);
		TextView answerView = (TextView) findViewById(R.id.txtAnswer);
		double det;
		double c[] = new double[5], a[] = new double[5], b[] = new double[5];
		inputText = inputView.getText().toString();
		int end = inputView.getText().toString().length();

		tokens.clear();

		// Only the text after the first "=" is parsed. With no "=", indexOf gives -1, so the whole
		// text is used.
		String reformatString = inputText
				.subSequence(inputText.indexOf("=") + 1, end).toString();
		tokenize(reformatString);

		evaluate();
		// An entry is accepted when evaluation leaves exactly one numeric token, or when nothing
		// follows the "=".
		if ((tokens.size() == 1 && isNumeric(tokens.peek()))
				|| inputText.endsWith("=")) {
			// Each step stores the value just entered, then prompts for the next one and shows its
			// stored value. An entry of only the prompt ends with "=" and keeps the old value.
			switch (coefficientIndex) {
			case 1:
				if (!inputText.endsWith("="))
					coefficientsA[0] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b1=");
				answerView.setText(Double.toString(coefficientsA[1]));
				break;
			case 2:
				if (!inputText.endsWith("="))
					coefficientsA[1] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c1=");
				answerView.setText(Double.toString(coefficientsA[2]));
				break;
			case 3:
				if (!inputText.endsWith("="))
					coefficientsA[2] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("d1=");
				answerView.setText(Double.toString(coefficientsA[3]));
				break;
			case 4:
				if (!inputText.endsWith("="))
					coefficientsA[3] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("a2=");
				answerView.setText(Double.toString(coefficientsB[0]));
				break;
			case 5:
				if (!inputText.endsWith("="))
					coefficientsB[0] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b2=");
				answerView.setText(Double.toString(coefficientsB[1]));
				break;
			case 6:
				if (!inputText.endsWith("="))
					coefficientsB[1] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c2=");
				answerView.setText(Double.toString(coefficientsB[2]));
				break;
			case 7:
				if (!inputText.endsWith("="))
					coefficientsB[2] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("d2=");
				answerView.setText(Double.toString(coefficientsB[3]));
				break;
			case 8:
				if (!inputText.endsWith("="))
					coefficientsB[3] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("a3=");
				answerView.setText(Double.toString(coefficientsC[0]));
				break;
			case 9:
				if (!inputText.endsWith("="))
					coefficientsC[0] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b3=");
				answerView.setText(Double.toString(coefficientsC[1]));
				break;
			case 10:
				if (!inputText.endsWith("="))
					coefficientsC[1] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c3=");
				answerView.setText(Double.toString(coefficientsC[2]));
				break;
			case 11:
				if (!inputText.endsWith("="))
					coefficientsC[2] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("d3=");
				answerView.setText(Double.toString(coefficientsC[3]));
				break;
			case 12:
				coefficientIndex++;
				if (!inputText.equals("z=")) {
					if (!inputText.endsWith("="))
						coefficientsC[3] = Double.parseDouble(tokens
								.peek());

					// Cramer's rule, which divides by no single coefficient, so a row without x,
					// y or z still solves. With X, Y, Z and D the columns of the x, y, z and d
					// coefficients, a = Y×Z, b = Z×X and c = X×Y; the determinant is X·a, and x, y
					// and z are D·a, D·b and D·c over it. Example with x+y+z=6, 2x+y+z=7,
					// x+2y+3z=14: the determinant is -1, and x = 1, y = 2, z = 3. A zero
					// determinant (no single solution) gives Infinity or NaN rather than an
					// exception, since these are double divisions. Slot 4 of A, B and C holds x,
					// y and z.
					double[][] rows = { coefficientsA, coefficientsB, coefficientsC };
					for (int i = 0; i < 3; i++) {
						double[] p = rows[(i + 1) % 3], q = rows[(i + 2) % 3];
						a[i] = p[1] * q[2] - q[1] * p[2];
						b[i] = p[2] * q[0] - q[2] * p[0];
						c[i] = p[0] * q[1] - q[0] * p[1];
					}
					det = coefficientsA[0] * a[0] + coefficientsB[0] * a[1]
							+ coefficientsC[0] * a[2];
					coefficientsA[4] = (coefficientsA[3] * a[0] + coefficientsB[3] * a[1]
							+ coefficientsC[3] * a[2]) / det;
					coefficientsB[4] = (coefficientsA[3] * b[0] + coefficientsB[3] * b[1]
							+ coefficientsC[3] * b[2]) / det;
					coefficientsC[4] = (coefficientsA[3] * c[0] + coefficientsB[3] * c[1]
							+ coefficientsC[3] * c[2]) / det;
				}
				inputView.setText("x=");
				answerView.setText(Double.toString(coefficientsA[4]));
				break;
			case 13:
				coefficientIndex++;
				inputView.setText("y=");
				answerView.setText(Double.toString(coefficientsB[4]));
				break;
			case 14:
				// Steps 12 to 14 cycle: 14 steps back to 12, whose prompt-only input skips
				// re-reading and recomputes, so x, y and z are shown in turn.
				coefficientIndex -= 2;
				inputView.setText("z=");
				answerView.setText(Double.toString(coefficientsC[4]));
				break;
			}
		} else {
			// Only the step is reset; the coefficient arrays keep their values and reappear as
			// defaults.
			coefficientIndex = 1;
			inputView.setText("a1=");
			answerView.setText("Error");
		}

	}

	/**
	 * Solve a quadratic with the formula x = -b +- root(b^2 - 4ac)) / 2a where
	 * the equation is a, b, and c are entered into the calculator.
	 * 
	 */
	public void solveQuadratic() {
		TextView inputView = (TextView) findViewById(R.id.txtInput);
		TextView answerView = (TextView) findViewById(R.id.txtAnswer);
		double discriminant;
		int end;
		inputText = inputView.getText().toString();
		end = inputView.getText().toString().length();

		tokens.clear();

		String reformatString = inputText
				.subSequence(inputText.indexOf("=") + 1, end).toString();
		tokenize(reformatString);

		evaluate();
		if ((tokens.size() == 1 && isNumeric(tokens.peek()))
				|| inputText.endsWith("=")) {
			switch (coefficientIndex) {
			case 1:
				if (!inputText.endsWith("="))
					coefficientsA[0] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b=");
				answerView.setText(Double.toString(coefficientsA[1]));
				break;
			case 2:
				if (!inputText.endsWith("="))
					coefficientsA[1] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c=");
				answerView.setText(Double.toString(coefficientsA[2]));
				break;
			case 3:
				coefficientIndex++;
				if (!inputText.endsWith("="))
					coefficientsA[2] = Double.parseDouble(tokens
							.peek());
				discriminant = coefficientsA[1] * coefficientsA[1] - 4
						* coefficientsA[0] * coefficientsA[2];
				String firstSolution;
				if (discriminant >= 0) { // If not complex
					firstSolution = Double.toString((coefficientsA[1] * -1 + Math
							.sqrt(discriminant))
							/ (2 * coefficientsA[0]));
				} else { // If complex
					double imaginaryPart = Math.sqrt(Math.abs(discriminant))
							/ (2 * coefficientsA[0]);
					String imString;
					// Strings longer than 7 characters keep four decimals and any exponent, for
					// example 0.3333333333333333 gives "0.3333" and 1.4142135623730951E7 gives
					// "1.4142E7". The real part keeps five decimals once it passes 8 characters.
					if (Double.toString(imaginaryPart).length() > 7)
						imString = Double.toString(imaginaryPart).replaceFirst(
								"(\\.\\d{4})\\d+", "$1");
					else
						imString = Double.toString(imaginaryPart);
					String reString;
					if (Double
							.toString(
									(coefficientsA[1] * -1)
											/ (2 * coefficientsA[0]))
							.length() > 8)
						reString = Double.toString(
								(coefficientsA[1] * -1) / (2 * coefficientsA[0]))
								.replaceFirst("(\\.\\d{5})\\d+", "$1");
					else
						reString = Double.toString((coefficientsA[1] * -1)
								/ (2 * coefficientsA[0]));
					// The imaginary part is negative when a is negative, and then it already
					// carries its "-". Example: a=1, b=2, c=5 gives "-1.0+2.0i".
					if (imString.charAt(0) != '-')
						firstSolution = reString + "+" + imString + "i";
					else
						firstSolution = reString + imString + "i";
				}
				inputView.setText("x1=");
				answerView.setText(firstSolution);
				break;
			case 4:
				// Steps 3 and 4 alternate. Back at step 3 the input is "x2=", so c is not re-read
				// and x1 is recomputed.
				coefficientIndex--;
				discriminant = coefficientsA[1] * coefficientsA[1] - 4
						* coefficientsA[0] * coefficientsA[2];
				String secondSolution;
				if (discriminant >= 0) { // If not complex
					secondSolution = Double
							.toString((coefficientsA[1] * -1 - Math
									.sqrt(discriminant))
									/ (2 * coefficientsA[0]));
				} else { // If complex
					double imaginaryPart = Math.sqrt(Math.abs(discriminant))
							/ (2 * coefficientsA[0]);
					String imString;
					if (Double.toString(imaginaryPart).length() > 7)
						imString = Double.toString(imaginaryPart).replaceFirst(
								"(\\.\\d{4})\\d+", "$1");
					else
						imString = Double.toString(imaginaryPart);
					String reString;
					if (Double
							.toString(
									(coefficientsA[1] * -1)
											/ (2 * coefficientsA[0]))
							.length() > 8)
						reString = Double.toString(
								(coefficientsA[1] * -1) / (2 * coefficientsA[0]))
								.replaceFirst("(\\.\\d{5})\\d+", "$1");
					else
						reString = Double.toString((coefficientsA[1] * -1)
								/ (2 * coefficientsA[0]));
					// The conjugate flips the sign, dropping a leading "-" in favour of "+". For
					// a=1, b=2, c=5 this gives "-1.0-2.0i".
					if (imString.charAt(0) != '-')
						secondSolution = reString + "-" + imString + "i";
					else
						secondSolution = reString + "+"
								+ imString.substring(1) + "i";
				}
				inputView.setText("x2=");
				answerView.setText(secondSolution);
				break;
			}

		} else {
			coefficientIndex = 1;
			inputView.setText("a=");
			answerView.setText("Error");
		}

	}

	/**
	 * Solve for roots of a cubic polynomial by finding one real root with an
	 * integer scan followed by bisection, then performing synthetic division,
	 * producing a quadratic equation. This is then solved manually as above.
	 * 
	 */
	public void solveCubic() {
		TextView inputView = (TextView) findViewById(R.id.txtInput);
		TextView answerView = (TextView) findViewById(R.id.txtAnswer);
		double discriminant;
		int end;
		inputText = inputView.getText().toString();
		end = inputText.length();

		tokens.clear();

		String reformatString = inputText
				.subSequence(inputText.indexOf("=") + 1, end).toString();
		tokenize(reformatString);

		evaluate();
		if ((tokens.size() == 1 && isNumeric(tokens.peek()))
				|| inputText.endsWith("=")) {
			switch (coefficientIndex) {
			case 1:
				if (!inputText.endsWith("="))
					coefficientsA[0] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b=");
				answerView.setText(Double.toString(coefficientsA[1]));
				break;
			case 2:
				if (!inputText.endsWith("="))
					coefficientsA[1] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c=");
				answerView.setText(Double.toString(coefficientsA[2]));
				break;
			case 3:
				if (!inputText.endsWith("="))
					coefficientsA[2] = Double.parseDouble(tokens
							.peek());
				coefficientIndex++;
				inputView.setText("d=");
				answerView.setText(Double.toString(coefficientsA[3]));
				break;
			case 4:
				coefficientIndex++;
				if (!inputText.endsWith("="))
					coefficientsA[3] = Double.parseDouble(tokens
							.peek());
				// With a = 0 there is no cubic, and the scans below may never end.
				if (coefficientsA[0] == 0) {
					coefficientIndex = 1;
					inputView.setText("a=");
					answerView.setText("Error");
					break;
				}

				double upper, lower = 0, root;
				double evaluation, nextEvaluation;
				int x = 0;
				// Scan upward from zero until an exact root or a sign change is
				// found, or at once when f(0) has the sign of a: then a root lies below zero
				while (true) {
					// Steps x upward from 0 until the value is zero or changes sign toward the
					// next integer.
					evaluation = coefficientsA[0] * x * x * x
							+ coefficientsA[1] * x * x
							+ coefficientsA[2] * x
							+ coefficientsA[3];
					nextEvaluation = coefficientsA[0] * Math.pow(x + 1, 3)
							+ coefficientsA[1] * Math.pow(x + 1, 2)
							+ coefficientsA[2] * (x + 1)
							+ coefficientsA[3];

					// If the evaluations of 2 consecutive points contain
					// opposite signs, or the root lies below zero
					if (evaluation == 0
							|| (evaluation > 0 && nextEvaluation < 0)
							|| (evaluation < 0 && nextEvaluation > 0)
							|| coefficientsA[0] * evaluation > 0)

					{
						break;
					}
					x++;
				}

				String firstSolution;
				// An integer root is shown without a decimal part and parsed back as a double
				// below.
				if (evaluation == 0)
					firstSolution = Integer.toString(x);
				else {

					// upper and lower name the ends by the sign of the cubic, not by size. upper
					// is always the end where the cubic is positive, so the bisection replaces
					// upper whenever the midpoint evaluates above zero.
					if (evaluation > 0 && nextEvaluation < 0) {
						upper = x;
						lower = x + 1;
						root = 0;
					} else if (!(evaluation < 0) || !(nextEvaluation > 0)) {
						// No sign change upward: scan downward from -1 until
						// a sign change or an exact root
						int negX = -1;
						while (true) {
							evaluation = coefficientsA[0] * negX * negX * negX
									+ coefficientsA[1] * negX * negX
									+ coefficientsA[2] * negX
									+ coefficientsA[3];
							double following = coefficientsA[0]
									* Math.pow(negX + 1, 3) + coefficientsA[1]
									* Math.pow(negX + 1, 2) + coefficientsA[2]
									* (negX + 1) + coefficientsA[3];
							if (evaluation > 0 && following < 0) {
								upper = negX;
								lower = negX + 1;
								root = 0;
								break;
							}
							if (evaluation < 0 && following > 0) {
								lower = negX;
								negX++;
								upper = negX;
								root = 0;
								break;
							}
							// An exact integer root leaves evaluation at zero, so the bisection is
							// skipped and root keeps negX.
							if (evaluation == 0) {
								upper = 0;
								root = negX;
								break;
							}
							negX--;
						}
					} else {
						lower = x;
						x++;
						upper = x;
						root = 0;
					}
					// Bisect until the evaluation is within bounds, or until the midpoint no
					// longer moves, as when large coefficients keep it out of bounds.
					while (evaluation != 0
							&& (evaluation > 0.000001 || evaluation < -0.000001)
							&& (lower + upper) / 2 != root) {
						root = (lower + upper) / 2;
						evaluation = coefficientsA[0]
								* Math.pow(root, 3)
								+ coefficientsA[1]
								* Math.pow(root, 2)
								+ coefficientsA[2]
								* root
								+ coefficientsA[3];
						if (evaluation > 0)
							upper = root;
						else
							lower = root;
					}
					firstSolution = Double.toString(root);
				}
				inputView.setText("x1=");
				answerView.setText(firstSolution);
				// Synthetic division by (x - root) leaves a quadratic
				coefficientsB[0] = coefficientsA[0];
				coefficientsB[1] = coefficientsA[0]
						* Double.parseDouble(firstSolution)
						+ coefficientsA[1];
				coefficientsB[2] = coefficientsA[2] + coefficientsB[1]
						* Double.parseDouble(firstSolution);
				break;
			case 5:
				coefficientIndex++;
				discriminant = coefficientsB[1] * coefficientsB[1] - 4
						* coefficientsB[0] * coefficientsB[2];
				String secondSolution;
				if (discriminant >= 0) { // If not complex
					secondSolution = Double.toString((coefficientsB[1] * -1 + Math
							.sqrt(discriminant))
							/ (2 * coefficientsB[0]));
				} else { // If complex
					double imaginaryPart = Math.sqrt(Math.abs(discriminant))
							/ (2 * coefficientsB[0]);
					String imString;
					if (Double.toString(imaginaryPart).length() > 7)
						imString = Double.toString(imaginaryPart).replaceFirst(
								"(\\.\\d{4})\\d+", "$1");
					else
						imString = Double.toString(imaginaryPart);
					String reString;
					if (Double
							.toString(
									(coefficientsB[1] * -1)
											/ (2 * coefficientsB[0]))
							.length() > 8)
						reString = Double.toString(
								(coefficientsB[1] * -1) / (2 * coefficientsB[0]))
								.replaceFirst("(\\.\\d{5})\\d+", "$1");
					else
						reString = Double.toString((coefficientsB[1] * -1)
								/ (2 * coefficientsB[0]));
					if (imString.charAt(0) != '-')
						secondSolution = reString + "+" + imString + "i";
					else
						secondSolution = reString + imString + "i";
				}
				inputView.setText("x2=");
				answerView.setText(secondSolution);
				break;
			case 6:
				// Back at step 4 the input is "x3=", so d is not re-read and x1 to x3 cycle.
				coefficientIndex -= 2;
				discriminant = coefficientsB[1] * coefficientsB[1] - 4
						* coefficientsB[0] * coefficientsB[2];
				String thirdSolution;
				if (discriminant >= 0) { // If not complex
					thirdSolution = Double
							.toString((coefficientsB[1] * -1 - Math
									.sqrt(discriminant))
									/ (2 * coefficientsB[0]));
				} else { // If complex
					double imaginaryPart = Math.sqrt(Math.abs(discriminant))
							/ (2 * coefficientsB[0]);
					String imString;
					if (Double.toString(imaginaryPart).length() > 7)
						imString = Double.toString(imaginaryPart).replaceFirst(
								"(\\.\\d{4})\\d+", "$1");
					else
						imString = Double.toString(imaginaryPart);
					String reString;
					if (Double
							.toString(
									(coefficientsB[1] * -1)
											/ (2 * coefficientsB[0]))
							.length() > 8)
						reString = Double.toString(
								(coefficientsB[1] * -1) / (2 * coefficientsB[0]))
								.replaceFirst("(\\.\\d{5})\\d+", "$1");
					else
						reString = Double.toString((coefficientsB[1] * -1)
								/ (2 * coefficientsB[0]));
					if (imString.charAt(0) != '-')
						thirdSolution = reString + "-" + imString + "i";
					else
						thirdSolution = reString + "+"
								+ imString.substring(1) + "i";
				}
				inputView.setText("x3=");
				answerView.setText(thirdSolution);
				break;
			}

		} else {
			coefficientIndex = 1;
			inputView.setText("a=");
			answerView.setText("Error");
		}

	}
	
	
	/**
	 * Rewrites tokens in place, one reduction per operator group on each pass, until one token is
	 * left. It also stops when "er" appears or after 3 passes per remaining token, because a
	 * malformed expression may never shrink. If a single token is left and compMode is set, it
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
			answerSuffix = "0";
			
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
				if(isNumeric(tokens.get(i)) && isNumeric(tokens.get(i+1))){
					if ((i+1) != tokens.size()-1 && (tokens.get(i+2) == "^" || tokens.get(i+2) == "!")){
						continue;
					}
					if (i != 0 && tokens.get(i-1) == "^"){
						continue;
					}
											
					Double Result = Double.parseDouble(tokens.get(i)) * Double.parseDouble(tokens.get(i+1));							
					tokens.removeElementAt(i+1);
					tokens.setElementAt(Double.toString(Result), i);
					i = 0;
				}
			}
			
			//Factorial
			if(tokens.indexOf("!", offset) != -1 && tokens.indexOf("!", offset) < endOfScope){
				// A factorial needs a number directly before the "!" token.
				int index1 = tokens.indexOf("!", offset) - 1;
				if(index1 >= 0 && isNumeric(tokens.get(index1)) ){
					String Result = factorial(tokens.get(index1));							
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
				if(index1 >= 0 && index2 <  tokens.size() && isNumeric(tokens.get(index1)) && isNumeric(tokens.get(index2))){
					Double Result = Math.pow(Double.parseDouble(tokens.get(index1)), Double.parseDouble(tokens.get(index2)));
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
				if (index2 < tokens.size() && isNumeric(tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.log10(Double.parseDouble(tokens.get(index2)));							
					tokens.removeElementAt(index2);
					tokens.setElementAt(Double.toString(Result), tokens.indexOf("log", offset));			
				}			
			}
			
			//Natural Log
			if (tokens.indexOf("ln", offset) != -1){
				int index2 = tokens.indexOf("ln", offset) + 1;
				if (index2 < tokens.size() &&  isNumeric(tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.log(Double.parseDouble(tokens.get(index2)));								
					tokens.removeElementAt(index2);
					tokens.setElementAt(Double.toString(Result), tokens.indexOf("ln", offset));								
				}			
			}
			
			//Cube Root
			if (tokens.indexOf("³√", offset) != -1){
				int index2 = tokens.indexOf("³√", offset) + 1;
				if ( index2 < tokens.size() && isNumeric(tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.cbrt(Double.parseDouble(tokens.get(index2)));								
					tokens.removeElementAt(index2);
					tokens.setElementAt(Double.toString(Result), tokens.indexOf("³√", offset));								
				}			
			}			
						
			//Higher Root
			if (tokens.indexOf("x√", offset) != -1){
				int index2 = tokens.indexOf("x√", offset) + 1;
				int index1 = tokens.indexOf("x√", offset) - 1;
				// The token before x√ is the root degree and the token after it is the radicand.
				// For example, 3 x√ 8 → 8^(1/3) = 2. The step waits while the degree is not yet a
				// number (a bracket's ")", say) or is itself an exponent.
				if(index1 >= 0 && index2 < tokens.size() && isNumeric(tokens.get(index1)) && isNumeric(tokens.get(index2)) && (index2 == tokens.size() -1
						|| tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
						&& (index1 == 0 || tokens.get(index1-1) != "^"))){
					Double Result = Math.pow(Double.parseDouble(tokens.get(index2)), 1.0/Double.parseDouble(tokens.get(index1)));		
				
					tokens.removeElementAt(index2);
					tokens.removeElementAt(tokens.indexOf("x√", offset));
					tokens.setElementAt(Double.toString(Result), index1);									
				}		
			}	
			
			//Percentage
			if(tokens.indexOf("%", offset) != -1) {
				int index1 = tokens.indexOf("%", offset) - 1;		
								
				if(index1 >= 0 && isNumeric(tokens.get(index1)) ){

					// A trailing percent after "a - b" is taken relative to a, so 200 - 10 % → 200
					// − 0.1·200 = 180. The base a must not itself be an exponent.
					if (tokens.indexOf("%", offset) == tokens.size() - 1 && index1 != 0 && index1-1 != 0 && tokens.get(index1-1) == "-" && (index1-2 == 0 || tokens.get(index1-3) != "^")){
						if (isNumeric(tokens.get(index1-2))){										
							Double Result = Double.parseDouble(tokens.get(index1-2)) - 0.01 * Double.parseDouble(tokens.get(index1))  * Double.parseDouble(tokens.get(index1-2)) ;
							tokens.removeElementAt(tokens.indexOf("%", offset));
							// The tokens are removed from the highest index down, so the lower
							// indices stay valid.
							tokens.removeElementAt(index1);		
							tokens.removeElementAt(index1-1);							
							tokens.setElementAt(Double.toString(Result), index1-2);					
						}
					} else if (tokens.indexOf("%", offset) == tokens.size() - 1 && index1 != 0 && index1-1 != 0 && tokens.get(index1-1) == "+" && (index1-2 == 0 || tokens.get(index1-3) != "^")){
						if (isNumeric(tokens.get(index1-2))){										
							Double Result = Double.parseDouble(tokens.get(index1-2)) + 0.01 * Double.parseDouble(tokens.get(index1))  * Double.parseDouble(tokens.get(index1-2)) ;
							tokens.removeElementAt(tokens.indexOf("%", offset));
							tokens.removeElementAt(index1);		
							tokens.removeElementAt(index1-1);							
							tokens.setElementAt(Double.toString(Result), index1-2);									
						}
					} else {
						// Any other percent divides by 100. For example, 50 % → 0.5.
						Double Result = Double.parseDouble(tokens.get(index1)) * 0.01;								
						tokens.removeElementAt(tokens.indexOf("%", offset));
						tokens.setElementAt(Double.toString(Result), index1);						
					}											
				}							
			}
															
			//Square Root
			if (tokens.indexOf("√", offset) != -1){
				int index2 = tokens.indexOf("√", offset) + 1;
				if ( index2 < tokens.size() && isNumeric(tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.sqrt(Double.parseDouble(tokens.get(index2)));								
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
					if (isNumeric(tokens.get(index1))){
						Minutes = Double.parseDouble(tokens.get(index1))/60.0;
					}			
					
					if (index3 < tokens.size() && tokens.get(index3) == "\""){	
						int index4 = tokens.indexOf("°", offset) + 3;
						if (isNumeric(tokens.get(index4))){
							Seconds = Double.parseDouble(tokens.get(index4))/3600.0;
						}	
						
						// The tokens are removed from the end backwards so that the positions
						// computed from ° stay correct.
						tokens.removeElementAt(index3);
						tokens.removeElementAt(index3-1);
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
											
						Double Result = Minutes + Double.parseDouble(tokens.get(tokens.indexOf("°", offset)-1)) + Seconds;						
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("°", offset)-1);															
						tokens.removeElementAt(tokens.indexOf("°", offset));
					} else {
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);

						Double Result = Minutes + Double.parseDouble(tokens.get(tokens.indexOf("°", offset)-1));						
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
				if (index2 < tokens.size() &&  isNumeric(tokens.get(index2))
						&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
					Double Result = Math.abs(Double.parseDouble(tokens.get(index2)));								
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
						if (isNumeric(tokens.get(index1)) && isNumeric(tokens.get(index2))){
							
							// index1-1 != 0 keeps index1-2 from going negative when the first
							// value sits at index 1.
							if (index1-1 != 0 && tokens.get(index1-2) == "re"){
								//Convert to rectangular										
								Double Result;
								if (radianMode){										
									// The real part replaces the token, and the imaginary part is
									// kept as text in answerSuffix with float precision. For example,
									// re ( 2 , 90 ) in degrees gives a real part near 0 and
									// answerSuffix "+j2.0".
									Result = Double.parseDouble(tokens.get(index1)) * Math.cos(Double.parseDouble(tokens.get(index2)));	
									float imaginary = (float) (Double.parseDouble(tokens.get(index1)) * Math.sin(Double.parseDouble(tokens.get(index2))));
									if (imaginary < 0){
										answerSuffix = "-j" + Float.toString(Math.abs(imaginary));	
									} else {
										answerSuffix = "+j" + Float.toString(imaginary);
									}															
								} else if(degreeMode) {										
									Result = Double.parseDouble(tokens.get(index1)) * Math.cos(Math.toRadians(Double.parseDouble(tokens.get(index2))));	
									float imaginary = (float) (Double.parseDouble(tokens.get(index1)) * Math.sin(Math.toRadians(Double.parseDouble(tokens.get(index2)))));
									if (imaginary < 0){
										answerSuffix = "-j" + Float.toString(Math.abs(imaginary));
									} else {
										answerSuffix = "+j" + Float.toString(imaginary);	
									}									
								} else {	
									// Gradians: π·θ/200 radians.
									Result = Double.parseDouble(tokens.get(index1)) * Math.cos(Math.PI*Double.parseDouble(tokens.get(index2))/200);	
									float imaginary = (float) (Double.parseDouble(tokens.get(index1)) * Math.sin(Math.PI*Double.parseDouble(tokens.get(index2))/200));
									if (imaginary < 0){
										answerSuffix = "-j" + Float.toString(Math.abs(imaginary));
									} else {
										answerSuffix = "+j" + Float.toString(imaginary);	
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
																	
								Double Result = Math.sqrt(Math.pow(Double.parseDouble(tokens.get(index1)),2) + Math.pow(Double.parseDouble(tokens.get(index2)),2));	
								
								
								if (radianMode){									
									// The angle comes from atan(b/a), so it always lies between
									// −90° and 90° (or the equivalent in radians or gradians).
									answerSuffix = "∠" + Float.toString((float) (Math.atan(Double.parseDouble(tokens.get(index2))/Double.parseDouble(tokens.get(index1)))));																
								} else if(degreeMode) {									
									answerSuffix = "∠" + Float.toString((float) (Math.toDegrees(Math.atan(Double.parseDouble(tokens.get(index2))/Double.parseDouble(tokens.get(index1))))));	
								} else {									
									answerSuffix = "∠" + Float.toString((float) (200/Math.PI*Math.atan(Double.parseDouble(tokens.get(index2))/Double.parseDouble(tokens.get(index1)))));	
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
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble(tokens.get(index2));
						Double Result;
						if (radianMode){									
							Result = Math.sin(Arg);							
						} else if(degreeMode) {									
							Result = Math.sin(Math.toRadians(Arg));							
						} else {									
							Result = Math.sin(Math.PI*Arg/200);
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
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble(tokens.get(index2));
						Double Result;
						if (radianMode){									
							Result = Math.cos(Arg);							
						} else if(degreeMode) {									
							Result = Math.cos(Math.toRadians(Arg));							
						} else {									
							Result = Math.cos(Math.PI*Arg/200);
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
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble(tokens.get(index2));
						Double Result;
						if (radianMode){									
							Result = Math.tan(Arg);							
						} else if(degreeMode) {									
							Result = Math.tan(Math.toRadians(Arg));							
						} else {									
							Result = Math.tan(Math.PI*Arg/200);
						}
												
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("t", offset));								
					}
				}				
				//Inverse Sine
				if (tokens.indexOf("si", offset) != -1){
					int index2 = tokens.indexOf("si", offset) + 1;
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble(tokens.get(index2));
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
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble(tokens.get(index2));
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
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble(tokens.get(index2));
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
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Result = Math.sinh(Double.parseDouble(tokens.get(index2)));								
						tokens.removeElementAt(index2);
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("sh", offset));								
					}
				}		
				//Hyperbolic Cosine
				if (tokens.indexOf("ch", offset) != -1){
					int index2 = tokens.indexOf("ch", offset) + 1;
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Result = Math.cosh(Double.parseDouble(tokens.get(index2)));								
						tokens.removeElementAt(index2);
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("ch", offset));								
					}
				}		
				//Hyperbolic Tangent
				if (tokens.indexOf("th", offset) != -1){
					int index2 = tokens.indexOf("th", offset) + 1;
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Result = Math.tanh(Double.parseDouble(tokens.get(index2)));								
						tokens.removeElementAt(index2);
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("th", offset));								
					}
				}			
				//Inverse Hyperbolic Sine
				if (tokens.indexOf("shi", offset) != -1){
					int index2 = tokens.indexOf("shi", offset) + 1;
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble(tokens.get(index2));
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
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble(tokens.get(index2));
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
					if (index2 < tokens.size() && isNumeric(tokens.get(index2))
							&& (index2 == tokens.size() -1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						Double Arg = Double.parseDouble(tokens.get(index2));
						Double Result;
						// atanh(x) = ½(ln(1+x) − ln(1−x)). The result is finite only for |x| < 1.
						Result = 0.5*(Math.log(1 + Arg) - Math.log(1 - Arg));
						
						tokens.removeElementAt(index2);							
						tokens.setElementAt(Double.toString(Result), tokens.indexOf("thi", offset));								
					}
				}
				
				//Ans	
				if (tokens.indexOf("Ans", offset) != -1){
					// With an empty history, "er" takes its place and the answer shows Error.
					tokens.setElementAt(historyStack.isEmpty() ? "er" : historyStack.peek(), tokens.indexOf("Ans", offset));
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
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric(tokens.get(index1)) && isNumeric(tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!")){
						
						// nPr = n!/(n−r)!. For example, 5 P 2 → 120/6 = 20. The result is rounded
						// to the nearest whole number to absorb floating error.
						if (Double.parseDouble(tokens.get(index1)) >= Double.parseDouble(tokens.get(index2))){
							String nFactorial = factorial(tokens.get(index1));																										
							String nMinusRFactorial = factorial(Double.toString(Double.parseDouble(tokens.get(index1)) - Double.parseDouble(tokens.get(index2))));
								
							// factorial signals failure with "er". An error in either factorial
							// turns the whole group into "er", which ends the loop.
							if (nFactorial != "er" && nMinusRFactorial != "er"){
								Double Result = Math.floor(Double.parseDouble(nFactorial)/Double.parseDouble(nMinusRFactorial) + 0.5);	
																																									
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
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric(tokens.get(index1)) && isNumeric(tokens.get(index2))){
						// The step waits until an exponent or factorial on r has been applied. The
						// continue also skips the rest of this pass.
						if ((index2) != tokens.size()-1 && (tokens.get(index2+1) == "^" || tokens.get(index2+1) == "!")){									
							continue;
						}
						
						if (!(Double.parseDouble(tokens.get(index1)) >= Double.parseDouble(tokens.get(index2)))){
							//Check if denominator is greater than numerator
							tokens.removeElementAt(index2);
							tokens.removeElementAt(index2-1);
							// "er" ends the evaluation loop on the next check.
							tokens.setElementAt("er", index1);										
							continue;																																												
						}																			
						
						String nFactorial = factorial(tokens.get(index1));										
						double nMinusR = Double.parseDouble(tokens.get(index1)) - Double.parseDouble(tokens.get(index2));
						String rFactorial = factorial(tokens.get(index2));	
						
						String nMinusRFactorial = factorial(Double.toString(nMinusR));
							
						if (nFactorial == "er" || nMinusRFactorial == "er" || rFactorial == "er"){
							tokens.removeElementAt(index2);
							tokens.removeElementAt(index2-1);
							tokens.setElementAt("er", index1);		
							continue;																	
						}
						
						// For example, 5 C 2 → 120/(6·2) = 10. Math.round absorbs floating error
						// in the factorials.
						Double Result = (double) Math.round(Double.parseDouble(nFactorial)/(Double.parseDouble(nMinusRFactorial)*Double.parseDouble(rFactorial)));																									
																																							
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);							
					}
				
				//Division
				} else if (tokens.indexOf("/", offset) != -1 && tokens.indexOf("/", offset)  < endOfScope){							
					int index1 = tokens.indexOf("/", offset) - 1;
					int index2 = tokens.indexOf("/", offset) + 1;
					// The step waits while either operand still belongs to a pending ^ or !.
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric(tokens.get(index1)) && isNumeric(tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
							&& (index1 == 0 || tokens.get(index1-1) != "^"))){
						Double Result = Double.parseDouble(tokens.get(index1)) / Double.parseDouble(tokens.get(index2));										
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);								
					}							
				//Multiplication
				} else if (tokens.indexOf("*", offset) != -1 && tokens.indexOf("*", offset)  < endOfScope){							
					int index1 = tokens.indexOf("*", offset) - 1;
					int index2 = tokens.indexOf("*", offset) + 1;
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric(tokens.get(index1)) && isNumeric(tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
							&& (index1 == 0 || tokens.get(index1-1) != "^"))){
						Double Result = Double.parseDouble(tokens.get(index1)) * Double.parseDouble(tokens.get(index2));										
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);								
					}		
				//Addition
				} else if (tokens.indexOf("+", offset) != -1 && tokens.indexOf("+", offset)  < endOfScope && (tokens.indexOf("-", offset) == -1 || tokens.indexOf("+", offset) < tokens.indexOf("-", offset))){																
					int index1 = tokens.indexOf("+", offset) - 1;
					int index2 = tokens.indexOf("+", offset) + 1;
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric(tokens.get(index1)) && isNumeric(tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
							&& (index1 == 0 || tokens.get(index1-1) != "^"))){
						Double Result = Double.parseDouble(tokens.get(index1)) + Double.parseDouble(tokens.get(index2));										
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);								
					}		
				//Subtraction
				} else if (tokens.indexOf("-", offset) != -1 && tokens.indexOf("-", offset) < endOfScope){										
					int index1 = tokens.indexOf("-", offset) - 1;
					int index2 = tokens.indexOf("-", offset) + 1;
					if(index1 >= 0 && index2 <  tokens.size() && isNumeric(tokens.get(index1)) && isNumeric(tokens.get(index2))
							&& ((index2) == tokens.size()-1 || tokens.get(index2+1) != "^" && tokens.get(index2+1) != "!"
							&& (index1 == 0 || tokens.get(index1-1) != "^"))){
						Double Result = Double.parseDouble(tokens.get(index1)) - Double.parseDouble(tokens.get(index2));								
						tokens.removeElementAt(index2);
						tokens.removeElementAt(index2-1);
						tokens.setElementAt(Double.toString(Result), index1);								
					}
				}	
			}			
		}
		
		// A lone π, e or Ans would not pass through the loop, because the loop needs more than one
		// token, so it is resolved here.
		if (tokens.size() == 1 && compMode == true){			
			if (tokens.get(0) == "π"){
				tokens.setElementAt(Double.toString(Math.PI), 0);
			} else if (tokens.get(0) == "e"){
				tokens.setElementAt(Double.toString(Math.E), 0);
			} else if (tokens.get(0) == "Ans"){
				tokens.setElementAt(historyStack.isEmpty() ? "er" : historyStack.get(historyStack.size() - 1), 0);
			}
			
			if (isNumeric(tokens.peek())){
				// Set for any numeric result, including NaN or infinity.
				answerPending = true;
			}
			
			if (tokens.get(0) != "er" && isNumeric(tokens.peek())){												
				// Only finite, non-NaN results are recorded, so Ans never recalls NaN or infinity.
				if (!Double.isNaN(Double.parseDouble(tokens.get(0))) && !Double.isInfinite(Double.parseDouble(tokens.get(0)))){																	
					historyStack.add(tokens.peek());
				}
			}
			
		}		
	}
	
	//Preference values
	int launchCount;
	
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
			// An unrecognised key shows nothing and only clears showingMatrixResult, which is saved
			// under "matdisplay".
			showingMatrixResult=false;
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
				txtAnswer.setText(Double.toString(vectorQuotient[coefficientIndex-1]));
				tokens.add(Double.toString(vectorQuotient[coefficientIndex-1]));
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
				// An unrecognised key only clears showingVectorResult, which is saved under
				// "vctdisplay".
				showingVectorResult=false;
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
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			keypad.setPadding(5, 5, 5, 5);
			keypadButtons.setPadding(0,10,0,0);}
			
		//-------Preferences----------//
		//Set default values to preferences
		PreferenceManager.setDefaultValues(this, R.xml.preference, false);
		prefs=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		//Declaration and initialization
		launchCount=prefs.getInt("launch",0);
		// showNotificationBar holds "notificationPref" and keepScreenOn "screenOffPref".
		rateSet=prefs.getBoolean("rate",false);
		digitGrouping=prefs.getBoolean("digitGroupingPref", false);
		longClickShift=prefs.getBoolean("longClickShiftPref", false);
		showNotificationBar=prefs.getBoolean("notificationPref",true);
		buttonFeedback=prefs.getBoolean("buttonFeedbackPref", true);
		decimalSeparator=prefs.getString("decimalSeperatorPref", ".");
		keepScreenOn=prefs.getBoolean("screenOffPref", false);
		//PreferencesChangeListener Object
		preferencesListener=new PreferencesChangeListener(this);
		//Preference change listener registration
		prefs.registerOnSharedPreferenceChangeListener(preferencesListener);
		
		//Hide the status bar when notifications are off
		if(!showNotificationBar)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//------------------------------//
		
		//----------Keep the screen on-----------------//
		if(keepScreenOn)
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
			vectorQuotient[v]=0;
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
			answerSuffix=savedInstanceState.getString("angle");//suffix shown after the answer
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
			octActive=savedInstanceState.getBoolean("oct",octActive);//Octal mode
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
			enteringMatrixA=savedInstanceState.getBoolean("matinitiala",enteringMatrixA);
			enteringMatrixB=savedInstanceState.getBoolean("matinitialb",enteringMatrixB);
			showingMatrixResult=savedInstanceState.getBoolean("matdisplay",showingMatrixResult);
			showingVectorResult=savedInstanceState.getBoolean("vctdisplay",showingVectorResult);
			compMode=savedInstanceState.getBoolean("comp",compMode);
			enteringVectorA=savedInstanceState.getBoolean("vctinitiala",enteringVectorA);
			enteringVectorB=savedInstanceState.getBoolean("vctinitialb",enteringVectorB);
			var2Active=savedInstanceState.getBoolean("var2",var2Active);
			var3Active=savedInstanceState.getBoolean("var3",var3Active);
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
			matrixSumRows=savedInstanceState.getInt("rows",matrixSumRows);
			matrixSumCols=savedInstanceState.getInt("columns",matrixSumCols);
			matrixProductRows=savedInstanceState.getInt("rowp",matrixProductRows);
			matrixProductCols=savedInstanceState.getInt("columnp",matrixProductCols);
			matrixDiffRows=savedInstanceState.getInt("rowd",matrixDiffRows);
			matrixDiffCols=savedInstanceState.getInt("columnd",matrixDiffCols);
			matrixInverseRows=savedInstanceState.getInt("rowi",matrixInverseRows);
			matrixInverseCols=savedInstanceState.getInt("columni",matrixInverseCols);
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
			vectorQuotient=savedInstanceState.getDoubleArray("vctd");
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
		// answerText. Clear History may have emptied the stack while the answer was shown; then
		// answerText is shown instead.
		if(answerPending==true&&!historyStack.isEmpty()){ 
			tokens.clear();
			tokens.add(historyStack.peek());
			displayAnswer(answerSuffix, digitGrouping, fixMode, sciMode, engMode, fixDigits, sciDigits, engDigits, decimalSeparator);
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
		 refreshScientificGrid(showNotificationBar);
		/********************************************/
		
		/*******************Gridview Keypad******************************/
		refreshKeypadGrid(showNotificationBar);	
		/********************************************/
		
		//-------------AdView------------
		adBanner = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adBanner.loadAd(adRequest);
		adBanner.setAdListener(new MainAdListener(this));
		//-------------------------------
				
		//Writing to the SharedPreferences
		launchCount++;
		saveLaunchPrefs(rateSet, launchCount);
		//Prompt for a rating on every other launch after the second, until rated
		if(launchCount>2 && launchCount%2==1 && !rateSet)
			showRateDialog();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * The same preferencesListener instance registered in onCreate is unregistered here. Keeping it in a
	 * field matters because SharedPreferences holds change listeners only weakly.
	 */
	@Override
    public void onDestroy() {
        //cleanup the AdView
        adBanner.destroy();
        //unregister the listener when this activity is no longer active
        prefs.unregisterOnSharedPreferenceChangeListener(preferencesListener);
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
	        	if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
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
	        	Button closeButton=(Button)aboutDialog.findViewById(R.id.closedialogabt);
	        	closeButton.setOnClickListener(new DialogDismissClickListener(this, aboutDialog));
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
		outState.putString("angle", answerSuffix);//suffix shown after the answer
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
		outState.putBoolean("oct", octActive);//Boolean flag for octal mode
		outState.putBoolean("hex", hexMode);//Boolean flag to check for hexadecimal mode
		outState.putBoolean("bin", binActive);//Boolean flag to check for binary mode
		outState.putBoolean("hasResult",answerPending);//Boolean flag to check if the answer result is printed
		outState.putBoolean("fix",fixMode);
		outState.putBoolean("sci",sciMode);
		outState.putBoolean("eng",engMode);
		outState.putBoolean("base",baseMode);
		outState.putBoolean("matinitiala", enteringMatrixA);
		outState.putBoolean("matinitialb", enteringMatrixB);
		outState.putBoolean("matdisplay", showingMatrixResult);
		outState.putBoolean("vctdisplay",showingVectorResult);
		outState.putBoolean("comp", compMode);
		outState.putBoolean("vctinitiala", enteringVectorA);
		outState.putBoolean("vctinitialb", enteringVectorB);
		outState.putBoolean("var2", var2Active);
		outState.putBoolean("var3", var3Active);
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
		outState.putInt("rows", matrixSumRows);
		outState.putInt("columns", matrixSumCols);
		outState.putInt("rowp", matrixProductRows);
		outState.putInt("columnp", matrixProductCols);
		outState.putInt("rowd", matrixDiffRows);
		outState.putInt("columnd", matrixDiffCols);
		outState.putInt("rowi", matrixInverseRows);
		outState.putInt("columni", matrixInverseCols);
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
		outState.putDoubleArray("vctd", vectorQuotient);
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
