/*
 * Serializable pair of string lists; the getters hand back the stored lists themselves, so changes
 * made by callers show here too.
 */
package com.ellebex.model;

import java.io.Serializable;
import java.util.List;

public class EDDYPorts implements Serializable {
	private List<String> DY_Time;
	private List<String> DY_data;
	private static final long serialVersionUID = 1L;
	public List<String> getDY_Time() {
		return DY_Time;
	}
	public List<String> getDY_data() {
		return DY_data;
	}
}
