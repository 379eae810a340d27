/*
 * Read-only set of four strings, each null unless its private field is written directly.
 */
package com.ellebex.model;

public class LoginInfo {
	private String AID;
	private String CID;
	private String LOGIN;
	private String SID;
	public String getAID() {
		return AID;
	}
	public String getCID() {
		return CID;
	}
	public String getLOGIN() {
		return LOGIN;
	}
	public String getSID() {
		return SID;
	}
}
