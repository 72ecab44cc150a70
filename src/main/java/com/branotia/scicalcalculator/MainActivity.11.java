package com.branotia.scicalcalculator;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;
import java.util.Stack;

/**
 * This Activity represents the main interface of the application.
 */
public class MainActivity extends Activity {

	// GRAPHICS
	GridView keypadGrid;

	KeypadAdapter engine;

	// Modes
	boolean isError;
	boolean hyperbolicMode;
	boolean secondMode;
	boolean whichCalc;

	// Variables for solver
	int coefficientIndex = 1;

	/**
	 * Linear mode keeps rows 1 to 3 in A, B and C as {a, b, c, d, solution}. The quadratic and
	 * cubic modes keep their coefficients in A, and the cubic mode keeps its reduced quadratic in
	 * B.
	 */
	double[] coefficientsC = new double[5], coefficientsA = new double[5],
			coefficientsB = new double[5];

	String inputText;

	Stack tokens; // Tokens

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
		double storage;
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
		if ((tokens.size() == 1 && isNumeric((String) tokens.peek()))
				|| inputText.endsWith("=")) {
			// Each step stores the value just entered, then prompts for the next one and shows its
			// stored value. An entry of only the prompt ends with "=" and keeps the old value.
			switch (coefficientIndex) {
			case 1:
				if (!inputText.endsWith("="))
					coefficientsA[0] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b1=");
				answerView.setText(Double.toString(coefficientsA[1]));
				break;
			case 2:
				if (!inputText.endsWith("="))
					coefficientsA[1] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c1=");
				answerView.setText(Double.toString(coefficientsA[2]));
				break;
			case 3:
				if (!inputText.endsWith("="))
					coefficientsA[2] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("d1=");
				answerView.setText(Double.toString(coefficientsA[3]));
				break;
			case 4:
				if (!inputText.endsWith("="))
					coefficientsA[3] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("a2=");
				answerView.setText(Double.toString(coefficientsB[0]));
				break;
			case 5:
				if (!inputText.endsWith("="))
					coefficientsB[0] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b2=");
				answerView.setText(Double.toString(coefficientsB[1]));
				break;
			case 6:
				if (!inputText.endsWith("="))
					coefficientsB[1] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c2=");
				answerView.setText(Double.toString(coefficientsB[2]));
				break;
			case 7:
				if (!inputText.endsWith("="))
					coefficientsB[2] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("d2=");
				answerView.setText(Double.toString(coefficientsB[3]));
				break;
			case 8:
				if (!inputText.endsWith("="))
					coefficientsB[3] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("a3=");
				answerView.setText(Double.toString(coefficientsC[0]));
				break;
			case 9:
				if (!inputText.endsWith("="))
					coefficientsC[0] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b3=");
				answerView.setText(Double.toString(coefficientsC[1]));
				break;
			case 10:
				if (!inputText.endsWith("="))
					coefficientsC[1] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c3=");
				answerView.setText(Double.toString(coefficientsC[2]));
				break;
			case 11:
				if (!inputText.endsWith("="))
					coefficientsC[2] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("d3=");
				answerView.setText(Double.toString(coefficientsC[3]));
				break;
			case 12:
				coefficientIndex++;
				if (!inputText.equals("z=") && !inputText.endsWith("=")) {
					coefficientsC[3] = Double.parseDouble((String) tokens
							.peek());

					// Eliminates x between rows 1 and 2: row 2 is scaled by a1/a2 and subtracted
					// from row 1, leaving b = {y, z, rhs}. Example with x+y+z=6, 2x+y+z=7,
					// x+2y+3z=14: storage = 0.5 and b = {0.5, 0.5, 2.5}. Zero divisors give
					// Infinity or NaN here rather than an exception, since these are double
					// divisions.
					storage = coefficientsA[0] / coefficientsB[0];
					for (int i = 0; i < 4; i++)
						a[i] = storage * coefficientsB[i];
					for (int i = 0; i < 3; i++)
						b[i] = coefficientsA[i + 1] - a[i + 1];

					// Same elimination for rows 2 and 3, giving c = {y, z, rhs}. For the example,
					// c = {-3, -5, -21}.
					storage = coefficientsB[0] / coefficientsC[0];
					for (int i = 0; i < 4; i++)
						a[i] = storage * coefficientsC[i];
					for (int i = 0; i < 3; i++)
						c[i] = coefficientsB[i + 1] - a[i + 1];

					// Scales c so that c[0] equals b[0], which makes z the only unknown in b - c.
					// For the example, c becomes {0.5, 5/6, 3.5}, so z = (2.5 - 3.5) / (0.5 - 5/6)
					// = 3.
					storage = b[0] / c[0];
					for (int i = 0; i < 3; i++)
						c[i] *= storage;
					coefficientsC[4] = (b[2] - c[2]) / (b[1] - c[1]);
					// Back-substitution: y comes from b, then x from row 1. For the example, y = 2
					// and x = 1. Slot 4 of A, B and C holds x, y and z.
					coefficientsB[4] = (b[2] - coefficientsC[4] * b[1])
							/ (b[0]);
					coefficientsA[4] = (coefficientsA[3] - coefficientsA[2]
							* coefficientsC[4] - coefficientsA[1]
							* coefficientsB[4])
							/ (coefficientsA[0]);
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
		double discriminant, storage;
		int end;
		inputText = inputView.getText().toString();
		end = inputView.getText().toString().length();

		tokens.clear();

		String reformatString = inputText
				.subSequence(inputText.indexOf("=") + 1, end).toString();
		tokenize(reformatString);

		evaluate();
		if ((tokens.size() == 1 && isNumeric((String) tokens.peek()))
				|| inputText.endsWith("=")) {
			switch (coefficientIndex) {
			case 1:
				if (!inputText.endsWith("="))
					coefficientsA[0] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b=");
				answerView.setText(Double.toString(coefficientsA[1]));
				break;
			case 2:
				if (!inputText.endsWith("="))
					coefficientsA[1] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c=");
				answerView.setText(Double.toString(coefficientsA[2]));
				break;
			case 3:
				coefficientIndex++;
				if (!inputText.endsWith("="))
					coefficientsA[2] = Double.parseDouble((String) tokens
							.peek());
				discriminant = coefficientsA[1] * coefficientsA[1] - 4
						* coefficientsA[0] * coefficientsA[2];
				String firstSolution;
				if (discriminant >= 0) { // If not complex
					storage = coefficientsA[1] * -1;
					firstSolution = Double.toString((storage + Math
							.sqrt(discriminant))
							/ (2 * coefficientsA[0]));
				} else { // If complex
					double imaginaryPart = Math.sqrt(Math.abs(discriminant))
							/ (2 * coefficientsA[0]);
					String imString;
					// Strings longer than 7 characters are cut to 6, for example
					// 0.3333333333333333 to "0.3333". The real part is cut to 7 once it passes 8.
					if (Double.toString(imaginaryPart).length() > 7)
						imString = Double.toString(imaginaryPart).substring(0,
								6);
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
								.substring(0, 7);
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
						imString = Double.toString(imaginaryPart).substring(0,
								6);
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
								.substring(0, 7);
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
		double discriminant, storage;
		int end;
		inputText = inputView.getText().toString();
		end = inputText.length();

		tokens.clear();

		String reformatString = inputText
				.subSequence(inputText.indexOf("=") + 1, end).toString();
		tokenize(reformatString);

		evaluate();
		if ((tokens.size() == 1 && isNumeric((String) tokens.peek()))
				|| inputText.endsWith("=")) {
			switch (coefficientIndex) {
			case 1:
				if (!inputText.endsWith("="))
					coefficientsA[0] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("b=");
				answerView.setText(Double.toString(coefficientsA[1]));
				break;
			case 2:
				if (!inputText.endsWith("="))
					coefficientsA[1] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("c=");
				answerView.setText(Double.toString(coefficientsA[2]));
				break;
			case 3:
				if (!inputText.endsWith("="))
					coefficientsA[2] = Double.parseDouble((String) tokens
							.peek());
				coefficientIndex++;
				inputView.setText("d=");
				answerView.setText(Double.toString(coefficientsA[3]));
				break;
			case 4:
				coefficientIndex++;
				if (!inputText.endsWith("="))
					coefficientsA[3] = Double.parseDouble((String) tokens
							.peek());

				double upper, lower = 0, root;
				double evaluation, nextEvaluation;
				int x = 0;
				// Scan upward from zero until an exact root, a sign change or
				// a growing magnitude is found
				while (true) {
					// Steps x upward from 0 until the value is zero, changes sign, or grows in
					// magnitude toward the next integer.
					evaluation = coefficientsA[0] * x * x * x
							+ coefficientsA[1] * x * x
							+ coefficientsA[2] * x
							+ coefficientsA[3];
					nextEvaluation = coefficientsA[0] * Math.pow(x + 1, 3)
							+ coefficientsA[1] * Math.pow(x + 1, 2)
							+ coefficientsA[2] * (x + 1)
							+ coefficientsA[3];

					// If the evaluations of 2 consecutive points contain
					// opposite signs, or the same sign with growing magnitude
					if (evaluation == 0
							|| (evaluation > 0 && nextEvaluation < 0)
							|| (evaluation < 0 && nextEvaluation > 0)
							|| (evaluation > 0 && nextEvaluation > evaluation)
							|| (evaluation < 0 && nextEvaluation < evaluation))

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
					// Bisect until the evaluation is within bounds.
					while (evaluation != 0
							&& (evaluation > 0.000001 || evaluation < -0.000001)) {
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
					storage = coefficientsB[1] * -1;
					secondSolution = Double.toString((storage + Math
							.sqrt(discriminant))
							/ (2 * coefficientsB[0]));
				} else { // If complex
					double imaginaryPart = Math.sqrt(Math.abs(discriminant))
							/ (2 * coefficientsB[0]);
					String imString;
					if (Double.toString(imaginaryPart).length() > 7)
						imString = Double.toString(imaginaryPart).substring(0,
								6);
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
								.substring(0, 7);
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
						imString = Double.toString(imaginaryPart).substring(0,
								6);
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
								.substring(0, 7);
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
}
