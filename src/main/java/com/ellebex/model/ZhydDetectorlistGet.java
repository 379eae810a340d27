/*
 * Read-only row of seven strings whose field names all also appear in ZhydDetectorGetById; each is
 * null until its private field is written directly.
 */
package com.ellebex.model;

public class ZhydDetectorlistGet {
	private String ID;
	private String NAME;
	private String TYPE;
	private String C_NAME;
	private String G_NAME;
	private String ALARM;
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
	public String getC_NAME() {
		return C_NAME;
	}
	public String getG_NAME() {
		return G_NAME;
	}
	public String getALARM() {
		return ALARM;
	}
	public String getUPDATATIME() {
		return UPDATATIME;
	}
}
