/*
 * Serializable pair of string lists; the getters return the stored lists, not copies, so editing
 * them edits this object.
 */
package com.ellebex.model;

import java.io.Serializable;
import java.util.List;

public class EDWDPorts implements Serializable {
	private List<String> WD_Time;
	private List<String> WD_data;
	private static final long serialVersionUID = 1L;
	public List<String> getWD_Time() {
		return WD_Time;
	}
	public List<String> getWD_data() {
		return WD_data;
	}
}
