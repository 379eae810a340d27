package com.ellebex.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ellebex.model.AgentModel;
import com.ellebex.model.AlarmDetectorList;
import com.ellebex.model.AlarmLog;
import com.ellebex.model.EDList;
import com.ellebex.model.ERAlarmNum;
import com.ellebex.model.ERAlarmTypeNum;
import com.ellebex.model.IndustryMaster;
import com.ellebex.model.LabHistoryFaultlist;
import com.ellebex.model.LabHistoryLog;
import com.ellebex.model.LabPatrols;
import com.ellebex.model.LabPropertyBasicInformation;
import com.ellebex.model.LabTaskDetail;
import com.ellebex.model.LabTaskDetector;
import com.ellebex.model.LabTaskGetlist;
import com.ellebex.model.LabTaskWxj;
import com.ellebex.model.LabTaskYxj;
import com.ellebex.model.LabTaskZHXJ;
import com.ellebex.model.LoginInfo;
import com.ellebex.model.SearchDeviceToolOther;
import com.ellebex.model.SmokeHistoryGetById;
import com.ellebex.model.SysCustomerGroup;
import com.ellebex.model.SysCustomerUserGet;
import com.ellebex.model.ZhydDetectorGetById;
import com.ellebex.model.ZhydDetectorlistGet;
import com.ellebex.model.ZhydHistoryGetById;
import com.ellebex.model.ZhydMaintainServiceGet;
import com.ellebex.toole.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhyd.manton.okhttp.OkHttpUtils;
import com.zhyd.manton.okhttp.builder.PostFormBuilder;
import com.zhyd.manton.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 网络接口: each call posts the caller's map as form fields (its "Content-Type" entry goes as a header)
 * to its GetURL path through OkHttpUtils; then, on the main thread, it puts the reply's rows into the
 * caller's own list and sends the caller's handler exactly one reply code.
 *
 * Reply envelope (the same at the top of the backend stand-in, stubs/com/ellebex/server/StandInServer.java):
 *   {"status":1,"msg":"","total":N,"rows":[...]}
 *   status 1 = done, 0 = refused (msg says why); rows = the records of the page asked for (a single
 *   object is rows[0]); total = all the records that match.
 * Lists are appended to; a paged list is cleared first when "page" is "1"; a list the caller reads as
 * one whole answer is replaced; the agent tree and the by-minute alarm poll are only appended to.
 *
 * Calls for the device screens, lists and maintenance log (codes 1 success, 2 failure):
 *   sendZhydDetectorGetByIdURL, sendSmokeDetailGetByIdURL, sendGasDetailGetbyidURL, sendShuiDetailGetbyidURL
 *     (Map{token, ID}, Handler): the device as a ZhydDetectorGetById in the Bundle under "ZhydDetectorGetById"
 *     (a ZHYD device with its EDDLPorts, EDWDPorts, EDDYPorts); 2 also when the module has no such device.
 *   sendZhydHistoryGetByIdURL (List<ZhydHistoryGetById>), sendSmokeHistoryGetByIdURL (List<SmokeHistoryGetById>),
 *   sendGasHistoryGetbyidURL (List<ZhydHistoryGetById>), sendShuiHistoryGetbyidURL (List<AlarmLog>)
 *     (Map{token, ID, page, rows}, Handler, list): the device's records, newest first, paged.
 *   sendZhydDetectorlistGetURL, sendGasDetectorlistURL, sendShuiDetectorListGetURL, sendSmokeDetectorlistGetURL
 *     (Map{token, cid, page, rows}, Handler, List<ZhydDetectorlistGet>): the module's devices that the
 *     account sees, of project cid when it is not empty, paged.
 *   sendGasHistoryEditURL (Map{token, key, yearmonth, user_remark}, Handler): a gas record's remark.
 *   sendZhydMaintainServiceEditURL (Map{token, MID, ID, TYPE, CID, CONTENT, PERSON, MAINTAINTIME, REMARK}, Handler):
 *     edits maintenance record MID, or adds one when MID is empty.
 */
public class IntefaceManager {

	private static final Gson GSON = new Gson();

	/** What a call does with the reply envelope on the main thread; null after a network error. */
	private interface Reply {
		void on(JsonObject envelope);
	}

	private static void post(String url, Map<String, String> params, File file, final Reply reply) {
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		for (Map.Entry<String, String> e : params.entrySet()) {
			String value = e.getValue() == null ? "" : e.getValue();
			if (e.getKey().equals("Content-Type")) {
				builder.addHeader(e.getKey(), value);
			} else {
				builder.addParams(e.getKey(), value);
			}
		}
		if (file != null) {
			builder.addFile("FAULT_PICURL", file.getName(), file);
		}
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				reply.on(null);
			}

			@Override
			public void onResponse(String response, int id) {
				JsonObject envelope;
				try {
					envelope = JsonParser.parseString(response).getAsJsonObject();
				} catch (RuntimeException e) {
					envelope = new JsonObject();
				}
				reply.on(envelope);
			}
		});
	}

	private static boolean done(JsonObject envelope) {
		return envelope != null && envelope.has("status") && envelope.get("status").getAsInt() == 1;
	}

	/** The rows of a reply that is done, as models; null when refused or unreadable. */
	private static <T> List<T> rows(JsonObject envelope, Class<T> cls) {
		if (!done(envelope)) return null;
		List<T> rows = new ArrayList<T>();
		try {
			for (JsonElement e : envelope.getAsJsonArray("rows")) {
				rows.add(GSON.fromJson(e, cls));
			}
		} catch (RuntimeException e) {
			return null;
		}
		return rows;
	}

	private static boolean firstPage(Map<String, String> params) {
		return "1".equals(params.get("page"));
	}

	private static <T> void list(String url, Map<String, String> params, final Handler handler, final List<T> datas,
			final Class<T> cls, final boolean clear, final int ok, final int fail) {
		post(url, params, null, new Reply() {
			@Override
			public void on(JsonObject envelope) {
				List<T> rows = rows(envelope, cls);
				if (rows == null) {
					handler.sendEmptyMessage(fail);
					return;
				}
				if (clear) datas.clear();
				datas.addAll(rows);
				handler.sendEmptyMessage(ok);
			}
		});
	}

	private static void send(String url, Map<String, String> params, final Handler handler, final int ok, final int fail) {
		post(url, params, null, new Reply() {
			@Override
			public void on(JsonObject envelope) {
				handler.sendEmptyMessage(done(envelope) ? ok : fail);
			}
		});
	}

	/** A by-id reply: its model in the message's Bundle under key; code none when nothing has that id. */
	private static void one(String url, Map<String, String> params, final Handler handler, final String key,
			final Class<? extends Serializable> cls, final int ok, final int fail, final int none) {
		post(url, params, null, new Reply() {
			@Override
			public void on(JsonObject envelope) {
				List<? extends Serializable> rows = rows(envelope, cls);
				if (rows == null || rows.isEmpty()) {
					handler.sendEmptyMessage(rows == null ? fail : none);
					return;
				}
				Message msg = handler.obtainMessage(ok);
				Bundle bundle = new Bundle();
				bundle.putSerializable(key, rows.get(0));
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		});
	}

	// ---- 登录

	/** Login: 1 done (token, timeout and isUser set), 2 refused, 22 unreadable reply, 23 no network. */
	public static void sendAccountLogin(Context context, String user, String pwd, Handler handler) {
		login(user, pwd, handler, 1, 2, 22, 23);
	}

	/** The token's renewal: 11 done (token and timeout set), 22 failed. */
	public static void sendTokenLogin(String userName, String password, Handler handler) {
		login(userName, password, handler, 11, 22, 22, 22);
	}

	private static void login(String user, String pwd, final Handler handler, final int ok, final int refused,
			final int broken, final int offline) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", user);
		params.put("password", pwd);
		post(GetURL.getLoginUserURL(), params, null, new Reply() {
			@Override
			public void on(JsonObject envelope) {
				if (envelope == null) {
					handler.sendEmptyMessage(offline);
					return;
				}
				if (!done(envelope)) {
					handler.sendEmptyMessage(envelope.has("status") ? refused : broken);
					return;
				}
				try {
					JsonObject row = envelope.getAsJsonArray("rows").get(0).getAsJsonObject();
					StaticDatas.token = row.get("token").getAsString();
					StaticDatas.timeout = row.get("timeout").getAsString();
					StaticDatas.isUser = Integer.parseInt(row.get("ISUSER").getAsString());
				} catch (RuntimeException e) {
					handler.sendEmptyMessage(broken);
					return;
				}
				handler.sendEmptyMessage(ok);
			}
		});
	}

	/** The account's info into list (replaced): 5 done, 22 failed. */
	public static void sendLoginInfoUser(Handler handler, List<LoginInfo> list) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", StaticDatas.token);
		list(GetURL.getLoginInfoUserURL(), params, handler, list, LoginInfo.class, true, 5, 22);
	}

	// ---- 告警

	public static void sendAlarmDetectorListByMinuteURL(Map<String, String> params, Handler handler, List<AlarmDetectorList> list) {
		list(GetURL.getAlarmDetectorListByMinuteURL(), params, handler, list, AlarmDetectorList.class, false, 1, 2);
	}

	/** The count of the module's devices in alarm: 3 with the Bundle int "number", 4 failed. */
	public static void sendAlarmDetectorListNumberURL(Context context, Map<String, String> params, final Handler handler) {
		post(GetURL.getAlarmDetectorListURL(), params, null, new Reply() {
			@Override
			public void on(JsonObject envelope) {
				if (!done(envelope)) {
					handler.sendEmptyMessage(4);
					return;
				}
				Message msg = handler.obtainMessage(3);
				Bundle bundle = new Bundle();
				bundle.putInt("number", envelope.get("total").getAsInt());
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		});
	}

	// ---- 系统: agents, industries, projects, groups, maintenance, QR codes

	public static void sendgetSysSgentUserGetURL(Map<String, String> params, Handler handler, List<AgentModel> datas) {
		list(GetURL.getSysSgentUserGetURL(), params, handler, datas, AgentModel.class, false, 1, 2);
	}

	public static void sendSysIndustryGetURL(Map<String, String> params, Handler handler, List<IndustryMaster> datas) {
		list(GetURL.getSysIndustryGetURL(), params, handler, datas, IndustryMaster.class, true, 1, 2);
	}

	public static void sendSysCustomerUserGetURL(Map<String, String> params, Handler handler, List<SysCustomerUserGet> datas) {
		list(GetURL.getSysCustomerUserGetURL(), params, handler, datas, SysCustomerUserGet.class, firstPage(params), 1, 2);
	}

	public static void sendSysCustomerGroupURL(Map<String, String> params, Handler handler, List<SysCustomerGroup> datas) {
		list(GetURL.getSysCustomerGroupURL(), params, handler, datas, SysCustomerGroup.class, true, 1, 2);
	}

	public static void sendZhydMaintainServiceGetURL(Map<String, String> params, Handler handler, List<ZhydMaintainServiceGet> datas) {
		list(GetURL.getZhydMaintainServiceGetURL(), params, handler, datas, ZhydMaintainServiceGet.class, firstPage(params), 1, 2);
	}

	public static void sendZhydMaintainServiceEditURL(Map<String, String> params, Handler handler) {
		send(GetURL.getZhydMaintainServiceEditURL(), params, handler, 1, 2);
	}

	/** The device with that QR code (or ID or SN) into list (replaced): 1 done, 2 failed. */
	public static void sendgetLabQrcodeURL(String code, Handler handler, List<SearchDeviceToolOther> list) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", StaticDatas.token);
		params.put("code", code);
		list(GetURL.getLabQrcodeURL(), params, handler, list, SearchDeviceToolOther.class, true, 1, 2);
	}

	// ---- 智慧用电

	public static void sendZhydHistoryGetAlarmAmountURL(Map<String, String> params, Handler handler, List<ERAlarmNum> datas) {
		list(GetURL.getZhydHistoryGetAlarmAmountURL(), params, handler, datas, ERAlarmNum.class, true, 7, 8);
	}

	public static void sendAlarmTypeNumERURL(Map<String, String> params, Handler handler, List<ERAlarmTypeNum> datas) {
		list(GetURL.getZhydHistoryGetAlarmTypeAmountURL(), params, handler, datas, ERAlarmTypeNum.class, true, 9, 10);
	}

	public static void sendZhydAlarmListByYearmonthURL(Map<String, String> params, Handler handler, List<AlarmLog> datas) {
		list(GetURL.getZhydAlarmListByYearmonthURL(), params, handler, datas, AlarmLog.class, firstPage(params), 1, 2);
	}

	/** The project's devices in alarm or offline: 5 done, 4 failed (also for the siblings of the other modules). */
	public static void sendZhydAlarmListURL(Map<String, String> params, Handler handler, List<EDList> datas) {
		list(GetURL.getZhydAlarmListURL(), params, handler, datas, EDList.class, firstPage(params), 5, 4);
	}

	public static void sendZhydHistoryEditURL(Map<String, String> params, Handler handler) {
		send(GetURL.getZhydHistoryEditURL(), params, handler, 1, 2);
	}

	public static void sendZhydDetectorGetByIdURL(Map<String, String> params, Handler handler) {
		one(GetURL.getZhydDetectorGetByIdURL(), params, handler, "ZhydDetectorGetById", ZhydDetectorGetById.class, 1, 2, 2);
	}

	public static void sendZhydHistoryGetByIdURL(Map<String, String> params, Handler handler, List<ZhydHistoryGetById> datas) {
		list(GetURL.getZhydHistoryGetByIdURL(), params, handler, datas, ZhydHistoryGetById.class, firstPage(params), 1, 2);
	}

	public static void sendZhydDetectorlistGetURL(Map<String, String> params, Handler handler, List<ZhydDetectorlistGet> datas) {
		list(GetURL.getZhydDetectorlistGetURL(), params, handler, datas, ZhydDetectorlistGet.class, firstPage(params), 1, 2);
	}

	// ---- 独立烟感

	public static void sendSmokeAlarmListByYearmonthURL(Map<String, String> params, Handler handler, List<AlarmLog> datas) {
		list(GetURL.getSmokeAlarmListByYearmonthURL(), params, handler, datas, AlarmLog.class, firstPage(params), 1, 2);
	}

	public static void sendSmokeAlarmListURL(Map<String, String> params, Handler handler, List<EDList> datas) {
		list(GetURL.getSmokeAlarmListURL(), params, handler, datas, EDList.class, firstPage(params), 5, 4);
	}

	public static void sendSmokeHistoryEditDURL(Map<String, String> params, Handler handler) {
		send(GetURL.getSmokeHistoryEditURL(), params, handler, 1, 2);
	}

	public static void sendSmokeDetailGetByIdURL(Map<String, String> params, Handler handler) {
		one(GetURL.getSmokeDetailGetByIdURL(), params, handler, "ZhydDetectorGetById", ZhydDetectorGetById.class, 1, 2, 2);
	}

	public static void sendSmokeHistoryGetByIdURL(Map<String, String> params, Handler handler, List<SmokeHistoryGetById> datas) {
		list(GetURL.getSmokeHistoryGetByIdURL(), params, handler, datas, SmokeHistoryGetById.class, firstPage(params), 1, 2);
	}

	public static void sendSmokeDetectorlistGetURL(Map<String, String> params, Handler handler, List<ZhydDetectorlistGet> datas) {
		list(GetURL.getSmokeDetectorlistGetURL(), params, handler, datas, ZhydDetectorlistGet.class, firstPage(params), 1, 2);
	}

	// ---- 可燃气体

	public static void sendGasAlarmListByYearmonthURL(Map<String, String> params, Handler handler, List<ZhydHistoryGetById> datas) {
		list(GetURL.getGasAlarmListByYearmonthURL(), params, handler, datas, ZhydHistoryGetById.class, firstPage(params), 1, 2);
	}

	public static void sendGasAlarmListURL(Map<String, String> params, Handler handler, List<EDList> datas) {
		list(GetURL.getGasAlarmListURL(), params, handler, datas, EDList.class, firstPage(params), 5, 4);
	}

	public static void sendGasHistoryEditURL(Map<String, String> params, Handler handler) {
		send(GetURL.getGasHistoryEditURL(), params, handler, 1, 2);
	}

	public static void sendGasDetailGetbyidURL(Map<String, String> params, Handler handler) {
		one(GetURL.getGasDetailGetbyidURL(), params, handler, "ZhydDetectorGetById", ZhydDetectorGetById.class, 1, 2, 2);
	}

	public static void sendGasHistoryGetbyidURL(Map<String, String> params, Handler handler, List<ZhydHistoryGetById> datas) {
		list(GetURL.getGasHistoryGetbyidURL(), params, handler, datas, ZhydHistoryGetById.class, firstPage(params), 1, 2);
	}

	public static void sendGasDetectorlistURL(Map<String, String> params, Handler handler, List<ZhydDetectorlistGet> datas) {
		list(GetURL.getGasDetectorlistURL(), params, handler, datas, ZhydDetectorlistGet.class, firstPage(params), 1, 2);
	}

	// ---- 水资源

	public static void sendShuiAlarmListByYearmonthURL(Map<String, String> params, Handler handler, List<AlarmLog> datas) {
		list(GetURL.getShuiAlarmListByYearmonthURL(), params, handler, datas, AlarmLog.class, firstPage(params), 1, 2);
	}

	public static void sendShuiAlarmListURL(Map<String, String> params, Handler handler, List<EDList> datas) {
		list(GetURL.getShuiAlarmListURL(), params, handler, datas, EDList.class, firstPage(params), 5, 4);
	}

	public static void sendSHUIHistoryEditURL(Map<String, String> params, Handler handler) {
		send(GetURL.getSHUIHistoryEditURL(), params, handler, 1, 2);
	}

	public static void sendShuiDetailGetbyidURL(Map<String, String> params, Handler handler) {
		one(GetURL.getShuiDetailGetbyidURL(), params, handler, "ZhydDetectorGetById", ZhydDetectorGetById.class, 1, 2, 2);
	}

	public static void sendShuiHistoryGetbyidURL(Map<String, String> params, Handler handler, List<AlarmLog> datas) {
		list(GetURL.getShuiHistoryGetbyidURL(), params, handler, datas, AlarmLog.class, firstPage(params), 1, 2);
	}

	public static void sendShuiDetectorListGetURL(Map<String, String> params, Handler handler, List<ZhydDetectorlistGet> datas) {
		list(GetURL.getShuiDetectorListGetURL(), params, handler, datas, ZhydDetectorlistGet.class, firstPage(params), 1, 2);
	}

	// ---- 智慧巡检

	public static void sendLabPropertyBasicInformationURL(Map<String, String> params, Handler handler, List<LabPropertyBasicInformation> datas) {
		list(GetURL.getLabPropertyBasicInformationURL(), params, handler, datas, LabPropertyBasicInformation.class, true, 3, 2);
	}

	public static void sendLabHistoryFaultURL(Map<String, String> params, Handler handler, List<LabHistoryFaultlist> datas) {
		list(GetURL.getLabHistoryFaultURL(), params, handler, datas, LabHistoryFaultlist.class, true, 4, 2);
	}

	public static void sendLabPatrolsGetlistURL(Map<String, String> params, Handler handler, List<LabPatrols> datas) {
		list(GetURL.getLabPatrolsGetlistURL(), params, handler, datas, LabPatrols.class, firstPage(params), 1, 2);
	}

	public static void sendLabPatrolsEditURL(Map<String, String> params, Handler handler) {
		send(GetURL.getLabPatrolsEditURL(), params, handler, 1, 2);
	}

	public static void sendLabPatrolsdeleteURL(Map<String, String> params, Handler handler) {
		send(GetURL.getLabPatrolsdeleteURL(), params, handler, 1, 2);
	}

	/** The LAB device: 1 with the Bundle "ZhydDetectorGetById", 404 when no device has that ID, 2 failed. */
	public static void sendLabDetectorGetByIdURL(Map<String, String> params, Handler handler) {
		one(GetURL.getLabDetectorGetByIdURL(), params, handler, "ZhydDetectorGetById", ZhydDetectorGetById.class, 1, 2, 404);
	}

	public static void sendLabDetectorGetlistGetURL(Map<String, String> params, Handler handler, List<ZhydDetectorlistGet> datas) {
		list(GetURL.getLabDetectorGetlistGetURL(), params, handler, datas, ZhydDetectorlistGet.class, firstPage(params), 1, 2);
	}

	/** The task as the device's inspection sees it: 1 with the Bundle "LabTaskDetail", 2 failed. */
	public static void sendLabTaskGetDetailByIdURL(Map<String, String> params, Handler handler) {
		one(GetURL.getLabTaskGetDetailByIdURL(), params, handler, "LabTaskDetail", LabTaskDetail.class, 1, 2, 2);
	}

	/** An inspection record, with the photo file that FAULT_PICURL names: 5 done, 6 failed (the reason toasted). */
	public static void sendLabHistoryAddURL(Map<String, String> params, final Context context, final Handler handler) {
		Map<String, String> fields = new HashMap<String, String>(params);
		String path = fields.remove("FAULT_PICURL");
		File photo = path == null || path.length() == 0 ? null : new File(path);
		post(GetURL.getLabHistoryAddURL(), fields, photo != null && photo.isFile() ? photo : null, new Reply() {
			@Override
			public void on(JsonObject envelope) {
				if (done(envelope)) {
					handler.sendEmptyMessage(5);
					return;
				}
				ToastUtils.showToast(context, envelope == null ? "数据请求失败，请检查网络！"
						: "提交失败 " + (envelope.has("msg") ? envelope.get("msg").getAsString() : ""));
				handler.sendEmptyMessage(6);
			}
		});
	}

	public static void sendLabHistoryGetByIdURL(Map<String, String> params, Handler handler, List<LabHistoryLog> datas) {
		list(GetURL.getLabHistoryGetByIdURL(), params, handler, datas, LabHistoryLog.class, firstPage(params), 1, 2);
	}

	public static void sendLabHistoryEditByKeyURL(Map<String, String> params, Handler handler) {
		send(GetURL.getLabHistoryEditByKeyURL(), params, handler, 1, 2);
	}

	public static void sendLabTaskGetByIdURL(Map<String, String> params, Handler handler, List<LabTaskZHXJ> datas) {
		list(GetURL.getLabTaskGetByIdURL(), params, handler, datas, LabTaskZHXJ.class, firstPage(params), 1, 2);
	}

	public static void sendLabTaskGetlistURL(Map<String, String> params, Handler handler, List<LabTaskGetlist> datas) {
		list(GetURL.getLabTaskGetlistURL(), params, handler, datas, LabTaskGetlist.class, firstPage(params), 1, 2);
	}

	public static void sendDetectorTreeByCidURL(Map<String, String> params, Handler handler, List<LabTaskDetector> datas) {
		list(GetURL.getDetectorTreeByCidURL(), params, handler, datas, LabTaskDetector.class, firstPage(params), 1, 2);
	}

	/** A new task (or an edit of task TID): 3 done, 4 failed. */
	public static void sendLabTaskEditURL(Map<String, String> params, Handler handler) {
		send(GetURL.getLabTaskEditURL(), params, handler, 3, 4);
	}

	public static void sendLabHistoryByTaskidURL(Map<String, String> params, Handler handler, List<LabTaskYxj> datas) {
		list(GetURL.getLabHistoryByTaskidURL(), params, handler, datas, LabTaskYxj.class, firstPage(params), 1, 2);
	}

	/** The task's devices not inspected yet: 3 done, 4 failed. */
	public static void sendLabUninspectionDetectorURL(Map<String, String> params, Handler handler, List<LabTaskWxj> datas) {
		list(GetURL.getLabUninspectionDetectorURL(), params, handler, datas, LabTaskWxj.class, firstPage(params), 3, 4);
	}

	/** The task deleted: 5 done, 6 failed. */
	public static void sendLabTaskDeleteURL(Map<String, String> params, Handler handler) {
		send(GetURL.getLabTaskDeleteURL(), params, handler, 5, 6);
	}
}
