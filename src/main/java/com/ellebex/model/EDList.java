/*
 * Read-only row of seven strings; every value, POWER and UPDATATIME included, is text, so numeric
 * or date use needs parsing by the caller, and each is null if never written.
 */
package com.ellebex.model;

public class EDList {
	private String ID;
	private String NAME;
	private String TYPE;
	private String ALARM;
	private String ONLINE;
	private String POWER;
	private String UPDATATIME;
	public String getID() {
		return ID;
	}
	public String getNAME() {
		return NAME;
	}
	public String getTYPE() {
		return TYPE;
	}
	public String getALARM() {
		return ALARM;
	}
	public String getONLINE() {
		return ONLINE;
	}
	public String getPOWER() {
		return POWER;
	}
	public String getUPDATATIME() {
		return UPDATATIME;
	}
}
