/*
 * Read-only record of eight strings; no setter or constructor assigns them, so each is null until
 * its private field is written directly.
 */
package com.ellebex.model;

public class LabHistoryFaultlist {
	private String ID;
	private String NAME;
	private String TYPE;
	private String FACTORY;
	private String MODEL;
	private String FAULT_REMARK;
	private String FAULT_PICURL;
	private String USER_REMARK;
	public String getID() {
		return ID;
	}
	public String getNAME() {
		return NAME;
	}
	public String getTYPE() {
		return TYPE;
	}
	public String getFACTORY() {
		return FACTORY;
	}
	public String getMODEL() {
		return MODEL;
	}
	public String getFAULT_REMARK() {
		return FAULT_REMARK;
	}
	/**
	 * Holds the picture reference as plain text; this class neither checks nor loads it.
	 */
	public String getFAULT_PICURL() {
		return FAULT_PICURL;
	}
	public String getUSER_REMARK() {
		return USER_REMARK;
	}
}
