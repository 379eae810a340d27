/*
 * Read-only trio of strings, each null until its private field is written directly.
 */
package com.ellebex.model;

public class Industry {
	private String NAME;
	private String KEY;
	private String MASTERKEY;
	public String getNAME() {
		return NAME;
	}
	public String getKEY() {
		return KEY;
	}
	public String getMASTERKEY() {
		return MASTERKEY;
	}
}
