/*
 * Presses keys through AppDriver and compares the answer line text, so each expectation fixes both
 * evaluation order and formatting. COMP and the DEC base show doubles such as "7.0", while HEX,
 * OCT and BIN show integers in their own base. Every test starts from a fresh activity, and
 * answerOf clears with AC first, so only mode and display settings carry over between the cases of
 * one test.
 */
package com.branotia.scicalcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The evaluation rules of COMP and the base modes, pressed through the keys. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
	private final AppDriver app = new AppDriver();

	/**
	 * Appends "=" after the keys and returns what the answer line shows.
	 */
	private String answerOf(String... keys) {
		app.tap("AC").tap(keys).tap("=");
		return app.answer();
	}

	@Test
	public void minusAndPlusGoLeftToRight() {
		// Left to right gives 8-2+1=7 rather than 8-(2+1)=5, and 1-2+3=2 rather than -4.
		assertEquals("7.0", answerOf("8", "-", "2", "+", "1"));
		assertEquals("2.0", answerOf("1", "-", "2", "+", "3"));
		// Row 1 is the base mode, which opens in DEC and still prints "7.0"; SHIFT "-" selects
		// HEX, which prints "7".
		app.tap("MODE").row(1);
		assertEquals("7.0", answerOf("8", "-", "2", "+", "1"));
		assertEquals("7", answerOf("SHIFT", "-", "8", "-", "2", "+", "1"));
	}

	@Test
	public void signAfterPiOrEIsAnOperator() {
		// SHIFT 0 is π, so π-1 gives 2.1415926536, rounded to ten decimals.
		assertEquals("2.1415926536", answerOf("SHIFT", "0", "-", "1"));
		// SHIFT LN followed by DEL leaves e on the line, as the answer e+1 shows.
		assertEquals("3.7182818285", answerOf("SHIFT", "LN", "DEL", "+", "1"));
	}

	@Test
	public void factorialInBracketTakesItsOwnOperand() {
		// SHIFT 6 is n! and SHIFT 4 and 5 are brackets: 3!+(2!) = 6+2 = 8, so the factorial inside
		// the bracket binds only to 2.
		assertEquals("8.0", answerOf("3", "SHIFT", "6", "+", "SHIFT", "4", "2", "SHIFT", "6", "SHIFT", "5"));
	}

	@Test
	public void rootDegreeMayBeABracket() {
		// The degree (1+1)=2 comes from a bracket, so 9 under a square root gives 3.
		assertEquals("3.0", answerOf("SHIFT", "4", "1", "+", "1", "SHIFT", "5", "XROOT", "9"));
	}

	@Test
	public void ansWithNoRecordedAnswerShowsError() {
		// After 1/0 shows Error no answer is recorded, so Ans+1 also shows Error.
		app.tap("1", "/", "0", "=", "+", "1", "=");
		assertEquals("Error", app.answer());
		// ClearHistory drops the recorded answer in the base modes too, first in DEC and then in
		// HEX.
		app.tap("MODE").row(1).tap("2", "+", "3", "=").menu(R.id.ClearHistory).tap("+", "1", "=");
		assertEquals("Error", app.answer());
		app.tap("SHIFT", "-", "2", "+", "3", "=").menu(R.id.ClearHistory).tap("+", "1", "=");
		assertEquals("Error", app.answer());
	}

	@Test
	public void engineeringExponentIsAMultipleOfThree() {
		// FSE three times, then SHIFT FSE row 1, selects engineering: 12345 becomes 12.345 times
		// 10 to the 3.
		app.tap("FSE", "FSE", "FSE", "SHIFT", "FSE").row(1);
		assertEquals("12.345 x103", answerOf("1", "2", "3", "4", "5"));
	}

	@Test
	public void fixShowsSmallValuesWithFixedDecimals() {
		// Row 2 of the SHIFT FSE list gives two fixed decimals, so 2/3 is "0.67".
		app.tap("FSE", "SHIFT", "FSE").row(2);
		assertEquals("0.67", answerOf("2", "/", "3"));
	}

	@Test
	public void listsOpenAndEqualsEndsOverPromptsAndUnitText() {
		// MODE still opens its list while the EQN mode waits for a coefficient.
		app.tap("MODE").row(4).tap("SHIFT", "*", "MODE");
		assertNotNull(app.openList());
		// Help opens its list while a MATRIX prompt stays on the input line.
		app.tap("MODE").row(2).tap("SHIFT", "*", "=").menu(R.id.Help);
		assertEquals("No of rows in MatA=", app.input());
		assertNotNull(app.openList());
		// Row 0 returns to COMP; a conversion leaves unit text on the line, and after one DEL, "="
		// gives Error.
		app.tap("MODE").row(0).tap("AC", "5", "SHIFT", "CONST").row(0).row(0).row(1).tap("DEL", "=");
		assertEquals("Error", app.answer());
	}

	@Test
	public void bracketsInEachBase() {
		app.tap("MODE").row(1);
		// Brackets work in every base: (1+2)*3 is 9.0 in DEC, (1+10)*11 in BIN is 3*3 = 1001,
		// (1+2)*3 in OCT is "11" and in HEX is "9".
		assertEquals("9.0", answerOf("SHIFT", "4", "1", "+", "2", "SHIFT", "5", "*", "3"));
		assertEquals("1001", answerOf("SHIFT", "/", "SHIFT", "4", "1", "+", "1", "0", "SHIFT", "5", "*", "1", "1"));
		assertEquals("11", answerOf("SHIFT", "+", "SHIFT", "4", "1", "+", "2", "SHIFT", "5", "*", "3"));
		assertEquals("9", answerOf("SHIFT", "-", "SHIFT", "4", "1", "+", "2", "SHIFT", "5", "*", "3"));
	}

	@Test
	public void baseModesShowErrorForWhatTheirIntsCannotTake() {
		app.tap("MODE").row(1);
		// Each line yields Error: division by zero, 9999999999+1 beyond the int range, a decimal
		// point, a lone sign and the same in HEX.
		assertEquals("Error", answerOf("1", "/", "0"));
		assertEquals("Error", answerOf("9", "9", "9", "9", "9", "9", "9", "9", "9", "9", "+", "1"));
		assertEquals("Error", answerOf("1", ".", "5", "+", "2"));
		assertEquals("Error", answerOf("-"));
		assertEquals("Error", answerOf("FSE", "-"));
		assertEquals("Error", answerOf("SHIFT", "-", "1", "/", "0"));
	}

	private String drg() {
		// SHIFT with the decimal key is DRG»; it converts the answer to the next angle unit and
		// returns the new answer.
		return app.tap("SHIFT", "DECIMAL").answer();
	}

	@Test
	public void drgStepsThroughTheUnits() {
		// Starting in DEG, 180 goes to π rad, then 200 grad, then back to 180 deg; the cycle runs
		// DEG, RAD, GRAD.
		app.tap("1", "8", "0", "=");
		assertEquals("3.1415926536", drg());
		assertEquals("200.0", drg());
		assertEquals("180.0", drg());
		// After DRG switches to RAD, π steps to grad first; after a second DRG to GRAD, 200 steps
		// to degrees first.
		app.tap("DRG", "AC", "SHIFT", "0", "=");
		assertEquals("200.0", drg());
		assertEquals("180.0", drg());
		app.tap("DRG", "AC", "2", "0", "0", "=");
		assertEquals("180.0", drg());
		assertEquals("3.1415926536", drg());
	}

	@Test
	public void baseModeStartsClearInDec() {
		// Entering the base mode drops the COMP answer 5, so Ans+1 is 1.0.
		app.tap("2", "+", "3", "=", "MODE").row(1).tap("+", "1", "=");
		assertEquals("1.0", app.answer());
		// Coming back from HEX the mode is DEC again, where A adds nothing and a leading point
		// shows as "0.".
		app.tap("SHIFT", "-", "MODE").row(1).tap("A", ".");
		assertEquals("0.", app.input());
	}
}
