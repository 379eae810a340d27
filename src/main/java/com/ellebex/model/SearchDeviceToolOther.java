/*
 * Read-only record of nine strings, with online, alarm and the update date kept as text too; no
 * setter or constructor assigns them, so each stays null until its private field is written
 * directly.
 */
package com.ellebex.model;

public class SearchDeviceToolOther {
	private String id;
	private String CRCID;
	private String simCard;
	private String type_text;
	private String location;
	private String cName;
	private String online;
	private String alarm;
	private String updataDate;
	public String getId() {
		return id;
	}
	public String getCRCID() {
		return CRCID;
	}
	public String getSimCard() {
		return simCard;
	}
	public String getType_text() {
		return type_text;
	}
	public String getLocation() {
		return location;
	}
	public String getcName() {
		return cName;
	}
	public String getOnline() {
		return online;
	}
	public String getAlarm() {
		return alarm;
	}
	public String getUpdataDate() {
		return updataDate;
	}
}
