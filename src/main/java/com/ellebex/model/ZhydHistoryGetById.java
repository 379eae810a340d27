/*
 * Serializable read-only record of eleven strings; no setter or constructor assigns them, so each
 * getter returns null until its private field is written directly.
 */
package com.ellebex.model;

import java.io.Serializable;

public class ZhydHistoryGetById implements Serializable {
	private String ID;
	private String NAME;
	private String TYPE;
	private String ONLINE;
	private String ALARM;
	private String ALARM_REMARK;
	private String USER_REMARK;
	/**
	 * The two time values are separate text fields; ordering or comparing them needs parsing by
	 * the caller.
	 */
	private String UPDATATIME_1;
	private String UPDATATIME_2;
	private String KEY;
	private String YEARMONTH;
	/**
	 * Fixed, so deserialization does not reject a stream over a changed field set; absent fields
	 * stay null.
	 */
	private static final long serialVersionUID = 1L;
	public String getID() {
		return ID;
	}
	public String getNAME() {
		return NAME;
	}
	public String getTYPE() {
		return TYPE;
	}
	public String getONLINE() {
		return ONLINE;
	}
	public String getALARM() {
		return ALARM;
	}
	public String getALARM_REMARK() {
		return ALARM_REMARK;
	}
	public String getUSER_REMARK() {
		return USER_REMARK;
	}
	public String getUPDATATIME_1() {
		return UPDATATIME_1;
	}
	public String getUPDATATIME_2() {
		return UPDATATIME_2;
	}
	public String getKEY() {
		return KEY;
	}
	public String getYEARMONTH() {
		return YEARMONTH;
	}
}
