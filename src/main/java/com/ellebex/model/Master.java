/*
 * Read-only name and key strings, null unless written directly.
 */
package com.ellebex.model;

public class Master {
	private String NAME;
	private String KEY;
	public String getNAME() {
		return NAME;
	}
	public String getKEY() {
		return KEY;
	}
}
