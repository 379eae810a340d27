package com.ellebex.model;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus message. Subscribers switch on getMESSAGE_BUSSTR(), so it is "" rather than null when
 * the message was built without a tag.
 */
public class AllEBus<T> {
	private String MESSAGE_BUSSTR = "";
	private List<T> datas = new ArrayList<T>();
	private int intMsg;
	private String strMsg;

	public AllEBus(String messageBusStr) {
		this.MESSAGE_BUSSTR = messageBusStr;
	}

	public AllEBus(String messageBusStr, List<T> datas) {
		this.MESSAGE_BUSSTR = messageBusStr;
		this.datas = datas;
	}

	public AllEBus(int intMsg, String strMsg) {
		this.intMsg = intMsg;
		this.strMsg = strMsg;
	}

	public String getMESSAGE_BUSSTR() {
		return MESSAGE_BUSSTR;
	}
	public List<T> getDatas() {
		return datas;
	}
	public int getIntMsg() {
		return intMsg;
	}
	public String getStrMsg() {
		return strMsg;
	}
}
