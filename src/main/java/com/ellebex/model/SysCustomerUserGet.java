/*
 * Read-only record of four strings; LAB_DETECTOR_AMOUNT is text as well, so counting with it needs
 * parsing, and any field may be null.
 */
package com.ellebex.model;

public class SysCustomerUserGet {
	private String CID;
	private String AID;
	private String C_NAME;
	private String LAB_DETECTOR_AMOUNT;
	public String getCID() {
		return CID;
	}
	public String getAID() {
		return AID;
	}
	public String getC_NAME() {
		return C_NAME;
	}
	public String getLAB_DETECTOR_AMOUNT() {
		return LAB_DETECTOR_AMOUNT;
	}
}
