package com.branotia.scicalcalculator;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;

import java.util.Stack;

public class MainActivity extends Activity {

	/////////////////		MISC DATA BLOCK

    private static int[] cellIndexes;
    private static int[] cellOffsets;

    //Keypad & Function Button grids

    GridView keypadGrid;
    GridView functionButtonGrid;

    KeypadAdapter engine;
    ScientificButtonAdapter functionAdapter;

    //Status bools

    boolean hasDecimal;
    boolean inverseMode;
    boolean hyperbolicMode;
    boolean hasError;
    boolean angleSet;
    boolean insertText;
    boolean shiftActive = false;
    boolean hypActive = false;
    boolean matrixMode = false;
    boolean eqnActive = false;
    boolean vectorMode = false;
    boolean degreeMode = true;
    boolean radianMode = false;
    boolean gradMode = false;
    boolean answerPending = false;
    boolean decActive = true;
    boolean isStorePending = false;
    boolean hexMode = false;
    boolean binActive = false;
    boolean fixMode = false;
    boolean sciMode = false;
    boolean engMode = false;
    boolean baseMode = false;
    boolean autoEvaluate = true;
    boolean hasPendingSum = false;
    boolean hasPendingProduct = false;
    boolean hasPendingPower = false;
    boolean hasPendingRoot = false;
    boolean hasPendingLog = false;
    boolean hasPendingTrig = false;
    boolean isSciNotation = false;
    boolean isOverflow = false;
    boolean deg2Active = false;
    boolean cubicMode = false;
    
    int conversionStep;
    int matRow = 0;
    int matCol = 0;
    int historyIndex = 0;
    int lineCount = 1;
    int bracketCount = 0;
    int cursorIndex = 0;

    //Vector and matrix array sizes
    
    int matrixARows = 0;
    int matrixBRows = 0;
    int matrixACols = 0;
    int matrixBCols = 0;
    /**
     * These are the row and column counts for matrixSum. The pairs memMulRow/columnP,
     * matrixDiffRows/columnD and inverseRows/columnI play the same role for the product,
     * difference and inverse. All storage is 5x5, so a count above 5 makes the copy loops throw
     * ArrayIndexOutOfBoundsException.
     */
    int memAddRow = 0;
    int columnCount = 0;
    int memMulRow = 0;
    int columnP = 0;
    int matrixDiffRows = 0;
    int columnD = 0;
    int inverseRows = 0;
    int columnI = 0;
    
    int fixDigits = 0;
    int sciDigits = 1;
    int engDigits = 1;
    
    int dispRow = 0;
    int dispColumn = 0;
    int dispDim = 0;
    /**
     * Vectors start with one entry, and all vector storage holds at most 5.
     */
    int vectorADim = 1;
    int vectorBDim = 1;
    int sumEntryCount = 1;
    int differenceEntryCount = 1;
    int quotientEntryCount = 1;
    int crossEntryCount = 1;
    
    double[] coefficientsC = new double[5];
    double[] coefficientsA = new double[5];
    double[] coefficientsB = new double[5];
    double memory = 0;
    double determinant = 0;
    double dotProduct = 0;
    
    double[][] matrixA = new double[5][5];
    double[][] matrixB = new double[5][5];
    double[][] matrixSum = new double[5][5];
    double[][] matrixProduct = new double[5][5];
    double[][] matrixDiff = new double[5][5];
    double[][] matrixInverse = new double[5][5];
    double[] vectorA = new double[5];
    double[] vectorB = new double[5];
    double[] vectorSum = new double[5];
    double[] vectorDiff = new double[5];
    double[] vectorCross = new double[5];
    double[] vectorD = new double[5];
    double memoryValue = 0;
    double storedResult = 0;


    //Strings

    String displayBuffer = "";
    String expressionBuffer = "";
    String drgValue = "";
    String matDisplayKey = "M."; //"M." is default
    String angleMode = "0";
    String lastKeyLabel;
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
    private AdHelper adHelper = null;
    String inputText = "";
    String answerText = "0";
    Stack tokens = new Stack<>();
    Stack historyStack = new Stack<>();

    /**
     * Accepts one or more of 0-9 and uppercase A-F only: "1F" matches, while "1f" and "" do not.
     */
    public static boolean isHexString(String possibleHex) {
        return possibleHex.matches("^[\\dA-F]+$");
    }

    /**
     * Combines two stored matrices named by array1 and array2, writes the result into the matching
     * result field and its size counters, and returns a status code.
     */
    private String matrixOperation(String array1, String array2, String operation) {
        int row1 = 0, col1 = 0, row2 = 0, col2 = 0, i = 0, j = 0, k = 0;
        Double[][] matrixMe1 = new Double [5][5];
        Double[][] matrixMe2 = new Double [5][5];
        double sum = 0;
        // This starts as the error code. Each branch overwrites it with "ms", "md", "mp", "det" or
        // "inv" on success.
        String dim1 = "er";
        
        //zero out arrays
        
        for (i = 0; i < 5; i++){

        	// Double[][] cells start as null, so every cell is set to 0.0 first. Cells beyond a
        	// selected matrix's size then unbox as zero instead of throwing a
        	// NullPointerException.
        	for (j = 0; j < 5; j++){
        		
        		matrixMe1[i][j] = 0.0;
                matrixMe2[i][j] = 0.0;
            }
        }
        
        //copy values from selected matrix
        
        switch (array1.charAt(1)) {

            // The second character of the name picks the source; a name such as "MA" selects
            // matrixA, and its stored row and column counts bound the copy. An unknown letter
            // leaves the size at 0 by 0.
            case 'A':
                row1 = matrixARows;
                col1 = matrixACols;
                
                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrixMe1[i][j] = matrixA[i][j];
                    }
                }

                break;
                
            case 'B':

                row1 = matrixBRows;
                col1 = matrixBCols;
                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrixMe1[i][j] = matrixB[i][j];
                    }
                }

                break;
                
            case 'S':

                row1 = memAddRow;
                col1 = columnCount;

                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrixMe1[i][j] = matrixSum[i][j];
                    }
                }

                break;
                
            case 'P':

                row1 = memMulRow;
                col1 = columnP;

                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrixMe1[i][j] = matrixProduct[i][j];
                    }
                }

                break;
                
            case 'D':

                row1 = matrixDiffRows;
                col1 = columnD;

                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrixMe1[i][j] = matrixDiff[i][j];
                    }
                }

                break;
                
            case 'I':

                row1 = inverseRows;
                col1 = columnI;

                for (i = 0; i < row1; i++) {

                    for (j = 0; j < col1; j++) {

                        matrixMe1[i][j] = matrixInverse[i][j];
                    }
                }

                break;
                
            default:

                break;
        }
        
        switch (array2.charAt(1)) {

            case 'A':

                row2 = matrixARows;
                col2 = matrixACols;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrixMe2[i][j] = matrixA[i][j];
                    }
                }

                break;
                
            case 'B':

            	row2 = matrixBRows;
                col2 = matrixBCols;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrixMe2[i][j] = matrixB[i][j];
                    }
                }

                break;
                
            case 'S':

                row2 = memAddRow;
                col2 = columnCount;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrixMe2[i][j] = matrixSum[i][j];
                    }
                }

                break;
                
            case 'P':

                row2 = memMulRow;
                col2 = columnP;

                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                       matrixMe2[i][j] = matrixProduct[i][j];
                    }
                }

                break;
                
            case 'D':

                row2 = matrixDiffRows;
                col2 = columnD;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrixMe2[i][j] = matrixDiff[i][j];
                    }
                }

                break;
                
            case 'I':

                row2 = inverseRows;
                col2 = columnI;
                
                for (i = 0; i < row2; i++) {

                    for (j = 0; j < col2; j++) {

                        matrixMe2[i][j] = matrixInverse[i][j];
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
        		
        		memAddRow = row1;
        		columnCount = col1;
        		dim1 = "ms";
        		
                if (memAddRow == 0 || columnCount == 0) {

                    for (i = 0; i < 5; i++) {

                        for (j = 0; j < 5; j++) {

                            matrixSum[i][j] = 0;
                        }
                    }

                } else {
                    for (i = 0; i < memAddRow; i++) {

                        for (j = 0; j < columnCount; j++) {
                        	
                            matrixSum[i][j] = matrixMe1[i][j] + matrixMe2[i][j];
                        }
                    }
                }
            } else {
                dim1 = "er";
            }
            
        } else if (operation == "diff") {
        	 
            // The difference follows the same rules as the sum: equal dimensions, and a 0-sized
            // result clears the whole 5x5 array.
            if (row1 == row2 && col1 == col2) {
            	
                matrixDiffRows = row1;
                columnD = col1;
                dim1 = "md";

                if (matrixDiffRows == 0 || columnD == 0) {

                    for (i = 0; i < 5; i++) {

                        for (j = 0; j < 5; j++) {

                            matrixDiff[i][j] = 0;
                        }
                    }

                } else {
                    for (i = 0; i < matrixDiffRows; i++) {

                        for (j = 0; j < columnD; j++) {

                            matrixDiff[i][j] = matrixMe1[i][j] - matrixMe2[i][j];
                        }
                    }
                }
            } else {
                dim1 = "er";
            }
            
        } else if (operation == "pro") {

        	if (row1 == col2 && col1 == row2) {
        		
                // The product has row1 rows and col2 columns; for example, 2x3 times 3x2 gives a
                // 2x2 result.
                memMulRow = row1;
                columnP = col2;
                dim1 = "mp";

                if (memMulRow == 0 || columnP == 0) {

                    for (i = 0; i < 5; i++) {

                        for (j = 0; j < 5; j++) {
                        	
                            matrixProduct[i][j] = 0;
                        }
                    }

                } else {

                    for (i = 0; i < memMulRow; i++) {

                        for (j = 0; j < columnP; j++) {

                            sum = 0;

                            // Each entry sums row2 terms over the shared inner dimension. For row
                            // (1, 2) and column (3, 4), this gives 1*3 + 2*4 = 11.
                            for (k = 0; k < row2; k++) {

                                sum += matrixMe1[i][k] * matrixMe2[k][j];
                            }

                            matrixProduct[i][j] = sum;
                        }
                    }
                }
            } else {
            	
                dim1 = "er";
            }
            
        } else if (operation == "det") {
        	
            // Determinant and inverse read only the second operand; the first is copied but not
            // used.
            if (row2 == col2) {
            	
                // Only 1x1 and 2x2 are computed. Larger square sizes return "er" and leave
                // determinant at its previous value.
                dim1 = "er";

                if (row2 == 1) {
                	
                    determinant = matrixMe2[0][0];
                    dim1 = "det";
                    
                } else if (row2 == 2) {
                	
                    // For example, [[1,2],[3,4]] gives 1*4 - 2*3 = -2.
                    determinant = matrixMe2[0][0] * matrixMe2[1][1] - matrixMe2[0][1] * matrixMe2[1][0];
                    dim1 = "det";
                }

            } else {

                dim1 = "er";
            }
            
        } else if (operation == "inv") {
            if (row2 == col2) {
                dim1 = "er";

                if (row2 == 1) {

                    dim1 = "inv";

                    inverseRows = 1;
                    columnI = 1;
                    // A zero entry gives Infinity here rather than an exception.
                    matrixInverse[0][0] = 1 / matrixMe2[0][0];
                } else if (row2 == 2) {

                    dim1 = "inv";

                    inverseRows = 2;
                    columnI = 2;
                    // This also overwrites the stored determinant field.
                    determinant = matrixMe2[0][0] * matrixMe2[1][1] - matrixMe2[0][1] * matrixMe2[1][0];
                    // The 2x2 inverse is the swapped diagonal and negated off-diagonal, divided by
                    // the determinant. For example, [[1,2],[3,4]] has determinant -2 and inverse
                    // [[-2,1],[1.5,-0.5]]. A zero determinant gives infinite or NaN entries, since
                    // double division does not throw.
                    matrixInverse[0][0] = matrixMe2[1][1] / determinant;
                    matrixInverse[0][1] = -1 * matrixMe2[0][1] / determinant;
                    matrixInverse[1][0] = -1 * matrixMe2[1][0] / determinant;
                    matrixInverse[1][1] = matrixMe2[0][0] / determinant;
                }
            } else {

                dim1 = "er";
            }
        }

        return dim1;
    }

    /**
     * Applies operation to stored vectors named by varA and varB, where varB may also be a number.
     * Results go to the vector fields and their entry counts, and the return value is a status
     * code.
     */
    private String vectorOperation(String varA, String varB, String operation) {
        int row1 = 0, row2 = 0, i = 0;
        double scalar = 0;
        double[] vectorMe1 = {0, 0, 0, 0, 0};
        double[] vectorMe2 = {0, 0, 0, 0, 0};
        String dim1 = "er";
        
        //zeroing out vector arrays
        
        for (i = 0; i < 5; i++){
            vectorMe1[i] = 0.0;
            vectorMe2[i] = 0.0;
        }

        // Names use the second character as with matrices: 'S' for sum, 'M' for difference, 'X'
        // for cross, 'D' for quotient. An unknown letter leaves row1 at 0.
        switch (varA.charAt(1)) {

            case 'A':

                row1 = vectorADim;
                
                for (i = 0; i < row1; i++) {

                    vectorMe1[i] = vectorA[i];
                }

                break;
                
            case 'B':

                row1 = vectorBDim;
                
                for (i = 0; i < row1; i++) {

                    vectorMe1[i] = vectorB[i];
                }

                break;
                
            case 'S':

                row1 = sumEntryCount;
                
                for (i = 0; i < row1; i++) {
                    vectorMe1[i] = vectorSum[i];
                }

                break;
            case 'M':

                row1 = differenceEntryCount;
                
                for (i = 0; i < row1; i++) {

                    vectorMe1[i] = vectorDiff[i];
                }

                break;
                
            case 'X':

                row1 = crossEntryCount;
                
                for (i = 0; i < row1; i++) {

                    vectorMe1[i] = vectorCross[i];
                }

                break;
                
            case 'D':

                row1 = quotientEntryCount;
                
                for (i = 0; i < row1; i++) {

                    vectorMe1[i] = vectorD[i];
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

                        vectorMe2[i] = vectorA[i];
                    }

                    break;
                    
                case 'B':

                    row2 = vectorBDim;
                    
                    for (i = 0; i < row2; i++) {

                        vectorMe2[i] = vectorB[i];
                    }

                    break;
                    
                case 'S':

                    row2 = sumEntryCount;
                    
                    for (i = 0; i < row2; i++) {

                        vectorMe2[i] = vectorSum[i];
                    }

                    break;
                    
                case 'M':

                    row2 = differenceEntryCount;
                    
                    for (i = 0; i < row2; i++) {

                        vectorMe2[i] = vectorDiff[i];
                    }

                    break;
                    
                case 'X':

                    row2 = crossEntryCount;
                    
                    for (i = 0; i < row2; i++) {

                        vectorMe2[i] = vectorCross[i];
                    }

                    break;
                    
                case 'D':

                    row2 = quotientEntryCount;
                    
                    for (i = 0; i < row1; i++) {
                    	
                        vectorMe2[i] = vectorD[i];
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
            	
                dim1 = "VS";
                // Later reads of 'S' copy this many entries.
                sumEntryCount = row1;
                
                for (i = 0; i < row1; i++) {
                	
                    vectorSum[i] = vectorMe1[i] + vectorMe2[i];
                }

            } else {
            	
                dim1 = "er";
            }
            
        } else if (operation == "diff") {
        	
            if (row1 == row2) {
            	
                dim1 = "VD";
                differenceEntryCount = row1;
                
                for (i = 0; i < row1; i++) {
                	
                    vectorDiff[i] = vectorMe1[i] - vectorMe2[i];
                }
                
            } else {
            	
                dim1 = "er";
            }
        } else if (operation == "divide") {
        	
            if (row1 == row2) {
            	
                dim1 = "VDiv";
                quotientEntryCount = row1;
                
                for (i = 0; i < row1; i++) {
                	
                    // Division by a scalar 0 gives infinite or NaN entries rather than an
                    // exception.
                    vectorD[i] = vectorMe1[i] / scalar;
                }
                
            } else {
            	
                dim1 = "er";
            }
        } else if (operation == "cross") {
        	
            if (row1 == row2) {
            	
                dim1 = "VS";

                if (row1 == 1) {
                	
                    vectorCross[0] = 0;
                    
                } else if (row2 == 2) {
                	
                    // For a = (1, 2) and b = (3, 4), this stores 1*4 = 4 and -(2*3) = -6 as two
                    // separate entries.
                    vectorCross[0] = vectorMe1[0] * vectorMe2[1];
                    vectorCross[1] = -1 * vectorMe1[1] * vectorMe2[0];
                }
            } else {
            	
                dim1 = "er";
            }
            
        } else if (operation == "dot") {
        	
            if (row1 == row2) {

                if (row1 == 1) {
                	
                    dotProduct = vectorMe1[0] * vectorMe2[0];
                    
                } else if (row2 == 2) {
                	
                    // For example, (1, 2)·(3, 4) = 1*3 + 2*4 = 11. For other lengths, dotProduct
                    // keeps its old value, yet "VS" is still returned.
                    dotProduct = vectorMe1[0] * vectorMe2[0] + vectorMe1[1] * vectorMe2[1];
                }
                
                dim1 = "VS";
                
            } else {
            	
                dim1 = "er";
            }
        }

        return dim1;
    }

    private int parseInBase(String num, String base) {

        int size = num.length();
        long stringNum = 0;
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

                stringNum = Long.parseLong(num);

                while (size != 0) {

                    // The binary text is read as a decimal long, and its decimal digits are peeled
                    // off from the right, each weighted by 2^j. For example, "101" gives 1*1 + 0*2
                    // + 1*4 = 5. Long.parseLong throws NumberFormatException on empty input, on
                    // non-digit characters other than a leading sign, or on a value beyond the
                    // long range.
                    convertedNum = (int) ((int) Math.pow(2, j) * (stringNum % 10) + convertedNum);
                    stringNum /= 10;
                    j++;
                    size--;
                }

                break;

            case 'o':

                stringNum = Long.parseLong(num);

                while (size != 0) {

                    // Octal uses the same digit peeling with weight 8^j, so "17" gives 7*1 + 1*8 =
                    // 15.
                    convertedNum = (int) ((int) Math.pow(8, j) * (stringNum % 10) + convertedNum);
                    stringNum /= 10;
                    j++;
                    size--;
                }

                break;

            default:

                break;
        }

        return convertedNum;
    }
}
