/*
 * Serializable pair of string lists; the getters return the stored lists themselves, so a caller
 * editing them changes this object.
 */
package com.ellebex.model;

import java.io.Serializable;
import java.util.List;

public class EDDLPorts implements Serializable {
	private List<String> DL_Time;
	private List<String> DL_data;
	private static final long serialVersionUID = 1L;
	public List<String> getDL_Time() {
		return DL_Time;
	}
	public List<String> getDL_data() {
		return DL_data;
	}
}
