/*
 * Drives the MATRIX, VECTOR and EQUATION modes key by key. enter answers the prompts in order and
 * records each prompt text, and walk reads the answers that successive "=" presses step through.
 * Both depend on the shown prompt and answer changing after each "=", so the number of values or
 * the count must match what the mode expects.
 */
package com.branotia.scicalcalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs of the MATRIX, VECTOR and EQUATION modes, pressed through the keys. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {
	private final AppDriver app = new AppDriver();

	/** Answers each prompt with a value ("" takes the shown one) and "="; returns the prompts. */
	private String enter(String... values) {
		// Each prompt is read before its value is typed, so the result lists what was asked, not
		// what was entered.
		StringBuilder prompts = new StringBuilder();
		for (String value : values) {
			prompts.append(app.input()).append(' ');
			// Each character is a separate key, so "-1" taps the minus key, then 1.
			for (char c : value.toCharArray()) app.tap(String.valueOf(c));
			app.tap("=");
		}
		return prompts.toString().trim();
	}

	/** Taps the keys, then returns the answers that "=" steps through from the one shown. */
	private String walk(int count, String... keys) {
		StringBuilder answers = new StringBuilder(app.tap(keys).answer());
		// For count 4 there are three extra "=" presses, one per further answer.
		for (int i = 1; i < count; i++) answers.append(' ').append(app.tap("=").answer());
		// One more "=" moves past the last answer before the next job starts.
		app.tap("=");
		return answers.toString();
	}

	private void matricesAB(String... b) {
		// Shifted * is MatA: A is set to [[1,2],[3,4]] and B comes from the arguments.
		app.tap("MODE").row(2).tap("SHIFT", "*", "=");
		assertEquals("No of rows in MatA= No of columns in MatA= A11= A12= A21= A22=", enter("2", "2", "1", "2", "3", "4"));
		app.tap("SHIFT", "/", "=");
		enter(b);
	}

	@Test
	public void matrixJobs() {
		matricesAB("2", "2", "5", "6", "7", "8");
		// With B=[[5,6],[7,8]]: A+B is 6 8 10 12, A-B is -4 four times, and A-B+A is -3 -2 -1 0.
		assertEquals("6.0 8.0 10.0 12.0", walk(4, "SHIFT", "*", "+", "SHIFT", "/", "="));
		assertEquals("-4.0 -4.0 -4.0 -4.0", walk(4, "SHIFT", "*", "-", "SHIFT", "/", "="));
		assertEquals("-3.0 -2.0 -1.0 0.0", walk(4, "SHIFT", "*", "-", "SHIFT", "/", "+", "SHIFT", "*", "="));
		// A*B is [1*5+2*7, 1*6+2*8, ...] = 19 22 43 50.
		assertEquals("19.0 22.0 43.0 50.0", walk(4, "SHIFT", "*", "*", "SHIFT", "/", "="));
		// Shifted + is DET: 1*4-2*3 = -2.
		assertEquals("-2.0", app.tap("SHIFT", "+", "SHIFT", "*", "=").answer());
		// Shifted - is INV: the inverse of A is -2 1 1.5 -0.5.
		assertEquals("-2.0 1.0 1.5 -0.5", walk(4, "SHIFT", "-", "SHIFT", "*", "="));
		// (A+B)*A = [[6,8],[10,12]]*[[1,2],[3,4]] gives 30 44 46 68.
		assertEquals("30.0 44.0 46.0 68.0", walk(4, "SHIFT", "4", "SHIFT", "*", "+", "SHIFT", "/", "SHIFT", "5", "*", "SHIFT", "*", "="));
	}

	@Test
	public void anElementThatIsNoNumberShowsError() {
		app.tap("MODE").row(2).tap("SHIFT", "*", "=");
		// A trailing "+" in an element empties the line and shows Error, for both A and B.
		enter("2", "2", "1+");
		assertEquals(" Error", app.input() + " " + app.answer());
		app.tap("SHIFT", "/", "=");
		enter("2", "2", "5", "6+");
		assertEquals(" Error", app.input() + " " + app.answer());
		app.tap("SHIFT", "*", "=");
		enter("1", "1", "5+");
		assertEquals(" Error", app.input() + " " + app.answer());
	}

	@Test
	public void productNeedsOnlyAColumnsToMatchBRows() {
		// B is 2x1 [5,6], so A*B = [1*5+2*6, 3*5+4*6] = 17 39.
		matricesAB("2", "1", "5", "6");
		assertEquals("17.0 39.0", walk(2, "SHIFT", "*", "*", "SHIFT", "/", "="));
	}

	@Test
	public void vectorJobs() {
		// Vectors A=(1,2) and B=(3,4), each entered after its dimension 2.
		app.tap("MODE").row(3).tap("SHIFT", "*", "=");
		enter("2", "1", "2");
		app.tap("SHIFT", "/", "=");
		enter("2", "3", "4");
		// Sum (4,6), difference (-2,-2) and A-B+A = (-1,0).
		assertEquals("4.0 6.0", walk(2, "SHIFT", "*", "+", "SHIFT", "/", "="));
		assertEquals("-2.0 -2.0", walk(2, "SHIFT", "*", "-", "SHIFT", "/", "="));
		assertEquals("-1.0 0.0", walk(2, "SHIFT", "*", "-", "SHIFT", "/", "+", "SHIFT", "*", "="));
		// DOT gives 1*3+2*4 = 11; X on two-dimensional vectors gives the single value 1*4-2*3 =
		// -2.
		assertEquals("11.0", app.tap("SHIFT", "*", "SHIFT", "+", "SHIFT", "/", "=").answer());
		assertEquals("-2.0", walk(1, "SHIFT", "*", "SHIFT", "-", "SHIFT", "/", "="));
		// A/2 is (0.5,1) and (A+B)/2 is (2,3).
		assertEquals("0.5 1.0", walk(2, "SHIFT", "*", "/", "2", "="));
		assertEquals("2.0 3.0", walk(2, "SHIFT", "4", "SHIFT", "*", "+", "SHIFT", "/", "SHIFT", "5", "/", "2", "="));
	}

	@Test
	public void equationJobs() {
		// Var2 asks a1 b1 c1 a2 b2 c2: x+y=3 and x-y=1 give x=2, y=1.
		app.tap("MODE").row(4).tap("SHIFT", "*");
		enter("1", "1", "3", "1", "-1", "1");
		assertEquals("2.0 1.0", walk(2));
		app.tap("SHIFT", "/");
		// Var3: x+y+z=6, 2x+y+z=7 and x+y-z with the shown value 0 give 1 2 3.
		enter("1", "1", "1", "6", "2", "1", "1", "7", "1", "1", "-1", "");
		assertEquals("1.0 2.0 3.0", walk(3));
		// Deg2: x²-3x+2 has roots 2 and 1.
		app.tap("SHIFT", "+");
		enter("1", "-3", "2");
		assertEquals("2.0 1.0", walk(2));
		app.tap("SHIFT", "+");
		// x²+2x+2e14 has complex roots -1 ± about 1.4142e7 i.
		enter("1", "2", "200000000000000");
		assertEquals("-1.0+1.4142E7i -1.0-1.4142E7i", walk(2));
		app.tap("SHIFT", "-");
		// Deg3: x³-6x²+11x-6 has roots 1, 3, 2, and the first is shown as an integer.
		enter("1", "-6", "11", "-6");
		assertEquals("1 3.0 2.0", walk(3));
	}

	@Test
	public void equationsWithoutAnXTermSolve() {
		app.tap("MODE").row(4).tap("SHIFT", "*");
		// A zero x coefficient still solves: y=2 and x+y=3 give x=1, y=2; then x+y=3 and y=1 give
		// x=2, y=1.
		enter("0", "1", "2", "1", "1", "3");
		assertEquals("1.0 2.0", walk(2));
		app.tap("SHIFT", "*");
		enter("1", "1", "3", "0", "1", "1");
		assertEquals("2.0 1.0", walk(2));
		app.tap("SHIFT", "/");
		// x+y+z=6, y+z=5 and x+y-z=0 give 1 2 3.
		enter("1", "1", "1", "6", "0", "1", "1", "5", "1", "1", "-1", "0");
		assertEquals("1.0 2.0 3.0", walk(3));
	}

	@Test
	public void equalsOnC2TakesTheShownValueAndSolves() {
		app.tap("MODE").row(4).tap("SHIFT", "*");
		// x+y=2 and x-y with the shown 0 give x=1, y=1.
		enter("1", "1", "2", "1", "-1", "");
		assertEquals("1.0 1.0", walk(2));
	}

	@Test
	public void cubicFindsARootBeyondATurn() {
		app.tap("MODE").row(4).tap("SHIFT", "-");
		// x³-5x²+x-5 = (x-5)(x²+1), so the only real root, 5, is found beyond the turning points.
		enter("1", "-5", "1", "-5");
		assertEquals("5", app.answer());
	}

	@Test
	public void cubicEndsOnALargeTermOrWithoutX3() {
		app.tap("MODE").row(4).tap("SHIFT", "-");
		// x³=12345678901 gives a cube root of about 2311.2042; only the first nine characters are
		// compared.
		enter("1", "0", "0", "-12345678901");
		assertEquals("2311.2042", app.answer().substring(0, 9));
		app.tap("SHIFT", "-");
		// With a=0 the prompt "a=" stays and the answer is Error.
		enter("0", "1", "0", "1");
		assertEquals("a= Error", app.input() + " " + app.answer());
	}
}
