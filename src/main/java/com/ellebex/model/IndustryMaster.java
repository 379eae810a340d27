/*
 * Holds a list of Industry and a list of Master; either is null unless written directly.
 */
package com.ellebex.model;

import java.util.List;

public class IndustryMaster {
	private List<Industry> industrys;
	private List<Master> masters;
	public List<Industry> getIndustrys() {
		return industrys;
	}
	public List<Master> getMasters() {
		return masters;
	}
}
