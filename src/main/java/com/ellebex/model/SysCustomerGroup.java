/*
 * Holds one read-only string, null unless written directly.
 */
package com.ellebex.model;

public class SysCustomerGroup {
	private String G_NAME;
	public String getG_NAME() {
		return G_NAME;
	}
}
