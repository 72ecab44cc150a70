package com.branotia.scicalcalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void multiplies() {
		AppDriver app = new AppDriver();
		System.out.println(app.labels());
		app.tap("7", "*", "6", "=");
		System.out.println("IN=" + app.input() + " ANS=" + app.answer());
		assertEquals("42.0", app.answer());
	}
}
