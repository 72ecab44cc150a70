/*
 * Lists the keypad keys, each with the text shown on its button and a smaller alternate label; the
 * alternate label of THREE is built with Html.fromHtml to show a superscript.
 */
package com.branotia.scicalcalculator;

import android.text.Html;

public enum KeyType {
	DEL("DEL", ""),
	AC("AC", ""),
	ZERO("0", "\u03c0"),
	ONE("1", "nPr"),
	TWO("2", "nCr"),
	THREE("3", Html.fromHtml("x<sup>y</sup>")),
	FOUR("4", "("),
	FIVE("5", ")"),
	SIX("6", "n!"),
	SEVEN("7", ""), 
	EIGHT("8", ""),
	NINE("9", ""),
	PLUS("+", ""),
	MINUS("-", ""), 
	MULTIPLY("*", ""), 
	DIV("/", ""), 
	DECIMAL(".", "DRG»"), 
	MODE("MODE", ""), 
	FSE("FSE", "Tab"), 
	EQUAL("=", "Ans");
	
	CharSequence label;
	CharSequence altLabel;
	
	@SuppressWarnings("synthetic-access")
	KeyType(CharSequence label,CharSequence altLabel) {
		this.label = label;
		this.altLabel = altLabel;
	}

	public CharSequence getLabel() {
		return label;
	}
	/**
	 * Changes the constant itself, so the new alt label is seen by every user of that key until it
	 * is set again.
	 */
	public void setAltLabel(CharSequence alt) {
		altLabel = alt;
	}
	public CharSequence getAltLabel() {
		return altLabel;
	}
}
