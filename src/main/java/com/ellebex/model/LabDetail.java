/*
 * Read-only name and number, both strings, null unless written.
 */
package com.ellebex.model;

public class LabDetail {
	private String name;
	private String number;
	public String getName() {
		return name;
	}
	public String getNumber() {
		return number;
	}
}
