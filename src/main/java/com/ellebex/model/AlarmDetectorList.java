/*
 * Read-only record of three strings, each null unless something writes the private fields
 * directly.
 */
package com.ellebex.model;

public class AlarmDetectorList {
	private String ID;
	private String ALARMTIME;
	private String ALARM_STATUS;
	public String getID() {
		return ID;
	}
	public String getALARMTIME() {
		return ALARMTIME;
	}
	public String getALARM_STATUS() {
		return ALARM_STATUS;
	}
}
