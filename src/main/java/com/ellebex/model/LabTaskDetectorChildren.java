/*
 * Key and title are read-only and null unless written; only the boolean flag can be changed here,
 * and it starts false.
 */
package com.ellebex.model;

public class LabTaskDetectorChildren {
	private String key;
	private String title;
	private boolean isCChoice;
	public String getKey() {
		return key;
	}
	public String getTitle() {
		return title;
	}
	public boolean isCChoice() {
		return isCChoice;
	}
	public void setCChoices(boolean isCChoice) {
		this.isCChoice = isCChoice;
	}
}
