/*
 * Read-only set of six int counts; an int cannot be null, so a field that is never written reads
 * as 0.
 */
package com.ellebex.model;

public class ERAlarmTypeNum {
	private int LD;
	private int CW;
	private int GZ;
	private int GQY;
	private int LX;
	private int YW;
	public int getLD() {
		return LD;
	}
	public int getCW() {
		return CW;
	}
	public int getGZ() {
		return GZ;
	}
	public int getGQY() {
		return GQY;
	}
	public int getLX() {
		return LX;
	}
	public int getYW() {
		return YW;
	}
}
