/*
 * Read-only holder of three strings; no setter or constructor fills them, so a getter returns null
 * until its private field is written directly.
 */
package com.ellebex.model;

public class AgentModel {
	private String AID;
	private String A_NAME;
	private String PARENTID;
	public String getAID() {
		return AID;
	}
	public String getA_NAME() {
		return A_NAME;
	}
	public String getPARENTID() {
		return PARENTID;
	}
}
