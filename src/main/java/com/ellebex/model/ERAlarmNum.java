/*
 * Read-only holder of a date and two counts, all kept as strings that stay null unless written.
 */
package com.ellebex.model;

public class ERAlarmNum {
	private String date;
	private String alarmNum;
	private String offlineNum;
	public String getDate() {
		return date;
	}
	public String getAlarmNum() {
		return alarmNum;
	}
	public String getOfflineNum() {
		return offlineNum;
	}
}
