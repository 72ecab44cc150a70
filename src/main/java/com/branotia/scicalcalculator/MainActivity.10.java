package com.branotia.scicalcalculator;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import java.util.Stack;

/**
 * Keypad calculator screen. The shown part holds the two-equation solver's input flow, the
 * vector-B entry prompts and the help dialogs.
 */
public class MainActivity extends Activity{
    KeypadAdapter engine;
    boolean inverseMode,hasError,hexMode=false;
    String inputText;
    boolean hasPendingTrig=false;
    Stack tokens;
    /**
     * Step of the two-equation solver. Values 1 to 5 prompt for the next coefficient (b1, c1, a2,
     * b2, c2), 6 solves and shows x, and 7 shows y. After that the value alternates between 6 and
     * 7, so each further "=" swaps between x and y.
     */
    int coefficientIndex=1;
    int vectorBDim=1;      //Dimension of vector B
/**
 * Entered components of vector B, in the order i, j, k. It must be assigned with at least
 * vectorBDim elements before the component prompts index into it.
 */
double[] vectorB;   //Vector b
    /**
     * Index 0..2 hold a1, b1 and c1. Index 3 receives the solved x.
     */
    double[] coefficientsA=new double[5];   //Coefficients of first equation
    /**
     * Index 0..2 hold a2, b2 and c2. Index 3 receives the solved y.
     */
    double[] coefficientsB=new double[5];   //Coefficients of second equation
    GridView keypadGrid;
    /**
     * Shows the vector-B prompt for entry step count: 1 shows the dimension, and 2, 3 and 4 show
     * the stored i, j and k components. Any other count ends entry: it clears hasPendingTrig,
     * blanks the input line and resets the answer to "0.".
     */
    public void showVectorPrompt(int count)
    {
        TextView expressionView=(TextView)findViewById(R.id.txtInput);
        TextView txtResult=(TextView)findViewById(R.id.txtAnswer);
        switch(count)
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
            default:hasPendingTrig=false;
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
if((tokens.size()==1 && isNumeric((String) tokens.peek())) || inputText.endsWith("="))
{
    // Each case stores the typed value into its slot unless the prompt is bare. It then moves to
    // the next prompt and shows that slot's current value as the default.
    switch (coefficientIndex)
    {
        // A bare "a1=" leaves coefficientsA[0] as it was. On first use that is Java's array
        // default of 0.0.
        case 1:if(!inputText.endsWith("="))
        {
            coefficientsA[0]=Double.parseDouble((String)tokens.peek());
        }
            coefficientIndex++;
            expressionView.setText("b1=");
            txtResult.setText(Double.toString(coefficientsA[1]));    //since b1
            break;
        case 2:if(!inputText.endsWith("="))
        {
            coefficientsA[1]=Double.parseDouble((String)tokens.peek());
        }
            coefficientIndex++;
            expressionView.setText("c1=");
            txtResult.setText(Double.toString(coefficientsA[2]));    //since c1
            break;
        case 3:if(!inputText.endsWith("="))
        {
            coefficientsA[2]=Double.parseDouble((String)tokens.peek());
        }
            coefficientIndex++;
            expressionView.setText("a2=");
            txtResult.setText(Double.toString(coefficientsB[0]));    //since a2
            break;
        case 4:if(!inputText.endsWith("="))
            {
                coefficientsB[0]=Double.parseDouble((String)tokens.peek());
            }
        coefficientIndex++;
        expressionView.setText("b2=");
        txtResult.setText(Double.toString(coefficientsB[1]));    //since b2
        break;
        case 5:if(!inputText.endsWith("="))
        {
            coefficientsB[1]=Double.parseDouble((String)tokens.peek());
        }
            coefficientIndex++;
            expressionView.setText("c2=");
            txtResult.setText(Double.toString(coefficientsB[2]));    //since c2
            break;
        // The solve step. It runs only when a value for c2 was typed. A bare "c2=" or "y=" just
        // redisplays the x already stored.
        case 6:
            // temp[4] holds the ratio a1/a2. temp[0..2] hold the second equation scaled by that
            // ratio, so its x coefficient equals a1.
            double[] temp={0,0,0,0,0};
            coefficientIndex++;
            if(!inputText.equals("y=") && !inputText.endsWith("="))
            {
                coefficientsB[2]=Double.parseDouble((String)tokens.peek());
            // Example: x+y=3 and x-y=1 give a1=1, b1=1, c1=3, a2=1, b2=-1, c2=1. The ratio is 1,
            // so the scaled b2 is -1 and the scaled c2 is 1.
            temp[4]=coefficientsA[0]/coefficientsB[0];
            temp[0]=coefficientsB[0]*temp[4];
            temp[1]=coefficientsB[1]*temp[4];
            temp[2]=coefficientsB[2]*temp[4];
            // Subtracting the scaled second equation from the first removes x, so y = (c1 -
            // c2*a1/a2) / (b1 - b2*a1/a2). In the example, y = (3-1)/(1-(-1)) = 1. These are
            // doubles, so a zero a2 or a zero denominator yields Infinity or NaN instead of an
            // exception.
            coefficientsB[3]=(coefficientsA[2]-temp[2])/(coefficientsA[1]-temp[1]);
            // Back-substitution into the first equation gives x = (c1 - b1*y)/a1. In the example,
            // x = (3-1*1)/1 = 2. A zero a1 gives Infinity or NaN.
            coefficientsA[3]=(coefficientsA[2]-coefficientsA[1]*coefficientsB[3])/coefficientsA[0];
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
    public void showHelpDialog(int helpItem)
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


}
