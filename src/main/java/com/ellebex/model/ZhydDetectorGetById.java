/*
 * Serializable read-only record of eighteen strings plus three lists of port records; nothing here
 * assigns any field, so each getter returns null until written directly, and the list getters hand
 * back the stored lists themselves.
 */
package com.ellebex.model;

import java.io.Serializable;
import java.util.List;

public class ZhydDetectorGetById implements Serializable {
	private String ID;
	private String NAME;
	private String TYPE;
	private String SN;
	private String FACTORY;
	private String MODEL;
	private String CID;
	private String C_NAME;
	private String GID;
	private String G_NAME;
	private String AID;
	private String ONLINE;
	private String ALARM;
	private String UPDATATIME;
	private String FAULT;
	private String FAULT_REPAIR;
	private String FAULT_REMARK;
	private String FAULT_PICURL;
	/**
	 * Each list field shares its name with its element class; in an expression an unqualified
	 * EDDLPorts means the field, so reaching the class itself there needs the package-qualified
	 * name.
	 */
	private List<EDDLPorts> EDDLPorts;
	private List<EDWDPorts> EDWDPorts;
	private List<EDDYPorts> EDDYPorts;
	/**
	 * Java serialization of this object also writes the three lists and their elements, so the
	 * list objects must be serializable, and the port classes are Serializable for the same
	 * reason.
	 */
	private static final long serialVersionUID = 1L;
	public String getID() {
		return ID;
	}
	public String getNAME() {
		return NAME;
	}
	public String getTYPE() {
		return TYPE;
	}
	public String getSN() {
		return SN;
	}
	public String getFACTORY() {
		return FACTORY;
	}
	public String getMODEL() {
		return MODEL;
	}
	public String getCID() {
		return CID;
	}
	public String getC_NAME() {
		return C_NAME;
	}
	public String getGID() {
		return GID;
	}
	public String getG_NAME() {
		return G_NAME;
	}
	public String getAID() {
		return AID;
	}
	public String getONLINE() {
		return ONLINE;
	}
	public String getALARM() {
		return ALARM;
	}
	public String getUPDATATIME() {
		return UPDATATIME;
	}
	public String getFAULT() {
		return FAULT;
	}
	public String getFAULT_REPAIR() {
		return FAULT_REPAIR;
	}
	public String getFAULT_REMARK() {
		return FAULT_REMARK;
	}
	public String getFAULT_PICURL() {
		return FAULT_PICURL;
	}
	public List<EDDLPorts> getEDDLPorts() {
		return EDDLPorts;
	}
	public List<EDWDPorts> getEDWDPorts() {
		return EDWDPorts;
	}
	public List<EDDYPorts> getEDDYPorts() {
		return EDDYPorts;
	}
}
