/*
 * Serializable read-only record of six strings, each null until written directly; the fixed
 * serialVersionUID keeps deserialization from rejecting a stream over a changed field set.
 */
package com.ellebex.model;

import java.io.Serializable;

public class SmokeHistoryGetById implements Serializable {
	private String TYPE;
	private String ALARM_REMARK;
	private String USER_REMARK;
	private String UPDATATIME_1;
	private String KEY;
	private String YEARMONTH;
	private static final long serialVersionUID = 1L;
	public String getTYPE() {
		return TYPE;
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
	public String getKEY() {
		return KEY;
	}
	public String getYEARMONTH() {
		return YEARMONTH;
	}
}
