/*
 * Mutable pair of strings with plain setters; each getter returns null until its setter runs.
 */
package com.ellebex.model;

public class Home3Child {
	private String cid;
	private String time;
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
