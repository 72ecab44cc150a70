/*
 * Declares the keys of the scientific grid, each with a main label and a secondary label, where an
 * empty altLabel means the key shows no second text. Tests read these labels back from the grid
 * cells, so changing a string changes what a key is found by.
 */
package com.branotia.scicalcalculator;

/**
 * Scientific grid keys. label is the button text and altLabel the secondary text in the cell's
 * TextView. The order of the constants is the order of the cases in onScientificKey.
 */
public enum CalcButton {
	/**
	 * Declaration order is not screen order: JobsTest.startScreen shows Pol/Rec right after M+/M-
	 * and DRG after %, so placing a constant here does not place its cell.
	 */
	SHIFT("SHIFT", ""),
	MR("MR", "RCL"),
	MS("MS", "STO"),
	M_PLUS("M+", "M-"),
	SQUARE("x\u00b2", "x\u00b3"),
	ROOT("\u221a", "\u00b3\u221a"),
	SIN("sin", "sin\u207b\u00b9"),
	COS("cos", "cos\u207b\u00b9"),
	TAN("tan", "tan\u207b\u00b9"),
	LOG("log", "10\u02e3"),
	LN("ln", "e\u02e3"),
	PERCENT("%", "x\u207b\u00b9"),
	A("A", ""),
	B("B", ""),
	C("C", ""),
	D("D", ""),
	E("E", ""),
	F("F", ""),
	AND("AND", "NAND"),
	OR("OR", "NOR"),
	NOT("NOT", ""),
	XOR("XOR", ""),
	XNOR("XNOR", ""),
	HYP("hyp", "Abs"),
	POL("Pol", "Rec"),
	CONST("CONS", "CONV"),
	XROOT("\u02e3\u221ay", "Copy"),
	COMMA(",", "Paste"),
	DRG("DRG", "");
	
	CharSequence label;
	CharSequence altLabel;
	
	@SuppressWarnings("synthetic-access")
	CalcButton(CharSequence label,CharSequence altLabel) {
		this.label = label;
		this.altLabel = altLabel;
	}

	public CharSequence getLabel() {
		return label;
	}
	public CharSequence getAltLabel() {
		return altLabel;
	}
}
