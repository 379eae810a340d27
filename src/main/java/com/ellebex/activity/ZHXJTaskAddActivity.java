/*
 * Builds a new inspection task for the CID from the launching Intent. getDatas requests the
 * detector tree into datas, whose groups fill the left list, while the displayed group's children,
 * held in ltdcList, fill the right list. The select-all button, the group checkboxes and the child
 * checkboxes all write the same isGChoice and isCChoice flags, keeping parents and children in
 * step. postAction validates the name and type, turns every checked child into a LabTASK_DETECTOR,
 * serializes them with Gson, asks for confirmation and calls postDatas; message 3 then sets
 * StaticDatas.isRefresh and closes the screen.
 */
package com.ellebex.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellebex.adapter.XJTaskEquipmentAdapter;
import com.ellebex.adapter.XJTaskGroupAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.LabTASK_DETECTOR;
import com.ellebex.model.LabTaskDetector;
import com.ellebex.model.LabTaskDetectorChildren;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.L;
import com.ellebex.toole.ToastUtils;
import com.ellebex.toole.Tooles;
import com.ellebex.view.CustomDialog;
import com.ellebex.view.SmallDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZHXJTaskAddActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private HandlerUtil.HandlerMessage handler;
	
	private Button btnGroup;
	private ListView listGroup;
	private ListView listEquipment;
	private EditText etName;
	private TextView tvTaskEndTime;
	private TextView tvTaskType;
	private EditText etRemarks;
	private RelativeLayout loadingView;
	
	private String CID = "";
	private String AID = "";
	/**
	 * Detector groups for CID, filled through getDatas; the groups' isGChoice flags and their
	 * children's isCChoice flags hold the whole selection that postAction reads.
	 */
	public List<LabTaskDetector> datas = new ArrayList<>();
	/**
	 * Once a group is clicked, this is the same list object as the displayed group's
	 * getLtdcList(). Changes made through it change that group's children. It points at group 0
	 * once the groups load.
	 */
	public List<LabTaskDetectorChildren> ltdcList = new ArrayList<>();
	private XJTaskGroupAdapter g_adapter = null;
	private XJTaskEquipmentAdapter c_adapter = null;
	/**
	 * Task end date as yyyy-MM-dd text; it starts as today and is replaced by dateAction.
	 */
	private String dateTime = "";
	/**
	 * Rebuilt by each postAction from the checked children and serialized into TASK_DETECTOR.
	 */
	private List<LabTASK_DETECTOR> labDatas = new ArrayList<>();
	private List<String> taskTypeList = new ArrayList<>();
	/**
	 * Loading dialog shown while a submit runs; handler messages 3 and 4 dismiss it.
	 */
	private Dialog dialog = null;
	
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The device list starts on group 0, the group the arrow marks.
			if (datas.size() > 0) {
				g_adapter.g_Position = 0;
				ltdcList = datas.get(0).getLtdcList();
			}
			g_adapter.notifyDataSetChanged();
			c_adapter.notifyDataSetChanged();
			loadingView.setVisibility(View.GONE);
			break;
		case 2:
			loadingView.setVisibility(View.GONE);
			break;
		case 3:
			if (dialog != null) {
				dialog.dismiss();
			}
			L.i("提交成功=============================");
			ToastUtils.showToast(this, "提交成功!");
			// Lets ZHXJTaskActivity reload its list when it resumes.
			StaticDatas.isRefresh = true;
			finish();
			break;
		case 4:
			// A failed submit only closes the loading dialog, leaving the form filled so the user
			// can try again.
			if (dialog != null) {
				dialog.dismiss();
			}
			L.i("提交失败=============================");
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CID = getIntent().getStringExtra("CID");
		AID = getIntent().getStringExtra("AID");
		setContentView(R.layout.act_zhxjtaskadd);
		
		handler = new HandlerUtil.HandlerMessage(this);
		
		initView();
		initData();
	}

	protected void initView() {
		loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
		listGroup = (ListView)findViewById(R.id.list1);
		listEquipment = (ListView)findViewById(R.id.list2);
		etName = (EditText) findViewById(R.id.et_Name);
		tvTaskEndTime = (TextView) findViewById(R.id.tv_TaskEndTime);
		tvTaskType = (TextView) findViewById(R.id.tv_TaskType);
		etRemarks = (EditText) findViewById(R.id.et_Remarks);
		btnGroup = (Button) findViewById(R.id.btn_Group);
	}

	protected void initData() {
		taskTypeList.add("定期安全检查");taskTypeList.add("季节性安全检查");
	    taskTypeList.add("专项安全检查");taskTypeList.add("综合性安全检查");
	    taskTypeList.add("不定期巡检");taskTypeList.add("其他巡检");
		dateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		tvTaskEndTime.setText(dateTime);
		g_adapter = new XJTaskGroupAdapter(this);
		listGroup.setAdapter(g_adapter);
		c_adapter = new XJTaskEquipmentAdapter(this);
		listEquipment.setAdapter(c_adapter);
		getDatas(true);
	}
	
	protected void onResume() {
		super.onResume();
		// Reloads the group tree when the shared flag is set, then clears the flag.
		if (StaticDatas.isRefresh) {
			datas.clear();
			getDatas(false);
			StaticDatas.isRefresh = false;
		}
	};
	
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	};
	
	public void postAction(View v) {
		labDatas.clear();
		final String name = etName.getText().toString();
		// An empty name or an unset type stops the submit with a toast before any detector is
		// collected.
		if (name != null && name.length() < 1) {
			ToastUtils.showToast(this, "请输入任务名称！");
			return;
		}
		final String taskType = tvTaskType.getText().toString();
		if (taskType != null && taskType.length() < 1) {
			ToastUtils.showToast(this, "请选择任务类型！");
			return;
		}
		final String remark = etRemarks.getText().toString();
		// Only children with isCChoice count; a group's own check flag is read just for logging,
		// so a checked group contributes through its children alone.
		for (int i = 0; i < datas.size(); i++) {
			LabTaskDetector ltd = datas.get(i);
			if (ltd.isGChoice()) {
				L.i("111isGChoice======>" + ltd.isGChoice() + "----" + i);
			}
			if (ltd.getLtdcList().size() > 0) {
				for (int j = 0; j < ltd.getLtdcList().size(); j++) {
					LabTaskDetectorChildren t = ltd.getLtdcList().get(j);
					if (t.isCChoice()) {
						LabTASK_DETECTOR l_dt = new LabTASK_DETECTOR();
						// key has the form "GID-ID"
						String [] splitstring=t.getKey().split("-");
						String GID = splitstring[0];
						String ID = splitstring[1];
						l_dt.setID(ID);
						l_dt.setRESULT("0");
						l_dt.setGID(GID);
						labDatas.add(l_dt);
					}
				}
			}
		}
		// With no child checked nothing happens: no dialog and no message.
		if (labDatas != null && labDatas.size() > 0) {
			final String json = new Gson().toJson(labDatas);
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setMessage("确定要添加该巡检任务?");
			builder.setTitle("提示");
			builder.setPositiveButton("确定",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The loading dialog is kept in the field so handler messages 3 and 4
							// can close it.
							ZHXJTaskAddActivity.this.dialog = Tooles.createLoadingDialog(ZHXJTaskAddActivity.this, "数据提交中，请稍后！");
							ZHXJTaskAddActivity.this.dialog.show();
							postDatas(name, dateTime, taskType, remark, json);
						}
					});
			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Cancel discards the collected entries; the next postAction rebuilds
							// them anyway.
							labDatas.clear();
						}
					});
			builder.create().show();
		}
	}
	
	public void dateAction(View v) {
		SmallDialog smallDialog = new SmallDialog();
		smallDialog.setActivityTimeChoose(this, "选择任务结束日期", dateTime, 1);
        smallDialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
			@Override
			public void confirm(String time) {
				// The picked date becomes the TASK_ENDDATE sent by postDatas.
				dateTime = time;
				tvTaskEndTime.setText(dateTime);
			}
		});
	}
	
	public void isnoticeAction(View v) {
		SmallDialog smallDialog = new SmallDialog();
	    smallDialog.dialog(this, "选择任务类型", taskTypeList);
	    smallDialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
			@Override
			public void ItemClick(int position) {
				// The chosen label itself is the TASK_TYPE value sent on submit.
				tvTaskType.setText(taskTypeList.get(position));
			}
		});
	}
	
	public void groupAction(View v) {
		// The button's state before the toggle picks the branch: selected means uncheck every
		// group and child, unselected means check them all.
		boolean isSelected = btnGroup.isSelected();
		btnGroup.setSelected(!isSelected);
		L.i("isSelected====>" + isSelected);
		if (isSelected) {
			if (datas!= null && datas.size() > 0) {
				for (int i = 0; i < datas.size(); i++) {
					LabTaskDetector gdto = datas.get(i);
					c_adapter.isAllSelected = false;
					List<LabTaskDetectorChildren> list = gdto.getLtdcList();
					if (list != null && list.size() > 0) {
						for (int j = 0; j < list.size(); j++) {
							L.i("falsefalsefalsefalsefalsefalsefalsefalse" + j);
							list.get(j).setCChoices(false);
						}
					}
					if (g_adapter.g_Position == i) {
						if (ltdcList != null && ltdcList.size() > 0) {
							for (int j = 0; j < ltdcList.size(); j++) {
								ltdcList.get(j).setCChoices(false);
							}
						}
					}
					gdto.setGChoices(false);
				}
			}
		} else {
			if (datas!= null && datas.size() > 0) {
				for (int i = 0; i < datas.size(); i++) {
					LabTaskDetector gdto = datas.get(i);
					c_adapter.isAllSelected = false;
					List<LabTaskDetectorChildren> list = gdto.getLtdcList();
					if (list != null && list.size() > 0) {
						for (int j = 0; j < list.size(); j++) {
							L.i("truetruetruetruetruetruetruetruetruetrue" + j);
							list.get(j).setCChoices(true);
						}
					}
					if (g_adapter.g_Position == i) {
						if (ltdcList != null && ltdcList.size() > 0) {
							for (int j = 0; j < ltdcList.size(); j++) {
								ltdcList.get(j).setCChoices(true);
							}
						}
					}
					gdto.setGChoices(true);
				}
			}
		}
		g_adapter.notifyDataSetChanged();
		c_adapter.notifyDataSetChanged();
	}
	
	public void gitemClickAction(View v) {
		// Group rows carry their index as the view tag.
		int position = (Integer) v.getTag();
		// Tapping the group already shown does nothing. Otherwise ltdcList switches to the new
		// group's children, the all-checked flag follows that group's check, and the device list
		// scrolls back to its top.
		if (g_adapter.g_Position != position) {
			ltdcList = datas.get(position).getLtdcList();
			g_adapter.g_Position = position;
			g_adapter.notifyDataSetChanged();
			if (datas.get(position).isGChoice()) {
				c_adapter.isAllSelected = true;
			} else {
				c_adapter.isAllSelected = false;
			}
			c_adapter.c_Position = 0;
			c_adapter.notifyDataSetChanged();
			listEquipment.setSelection(0);
		}
	}
	
	public void gitemCheckAction(View v) {
		int position = (Integer) v.getTag();
		// The view's selected state before the toggle tells whether this tap unchecks or checks
		// the group.
		boolean isSelected = v.isSelected();
		v.setSelected(!isSelected);
		LabTaskDetector gdto = datas.get(position);
		if (isSelected) {
			// Unchecking any group also unchecks the select-all button.
			btnGroup.setSelected(false);
			if (g_adapter.g_Position == position) {
				c_adapter.isAllSelected = false;
				if (ltdcList != null && ltdcList.size() > 0) {
					for (int i = 0; i < ltdcList.size(); i++) {
						ltdcList.get(i).setCChoices(false);
					}
				}
			} else {
				List<LabTaskDetectorChildren> tempList = gdto.getLtdcList();
				if (tempList != null && tempList.size() > 0) {
					for (int j = 0; j < tempList.size(); j++) {
						tempList.get(j).setCChoices(false);
					}
				}
			}
			gdto.setGChoices(false);
		} else {
			if (g_adapter.g_Position == position) {
				c_adapter.isAllSelected = true;
				if (ltdcList != null && ltdcList.size() > 0) {
					for (int i = 0; i < ltdcList.size(); i++) {
						ltdcList.get(i).setCChoices(true);
					}
				}
			} else {
				List<LabTaskDetectorChildren> tempList = gdto.getLtdcList();
				if (tempList != null && tempList.size() > 0) {
					for (int j = 0; j < tempList.size(); j++) {
						tempList.get(j).setCChoices(true);
					}
				}
			}
			gdto.setGChoices(true);
		}
		// Only the displayed group's children are on screen, so the device list is refreshed just
		// then; the group row already toggled its own view.
		if (g_adapter.g_Position == position) {
			c_adapter.notifyDataSetChanged();
		}
	}
	
	public void citemCheckAction(View v) {
		int position = (Integer) v.getTag();
		boolean isSelected = v.isSelected();
		v.setSelected(!isSelected);
		// Any child tap clears the select-all button, while checking a child never marks its group
		// checked, even when all its children end up checked.
		btnGroup.setSelected(false);
		if (ltdcList != null && ltdcList.size() > 0) {
			LabTaskDetectorChildren ldc = ltdcList.get(position);
			// The tapped child belongs to the displayed group, so that group's check is dropped
			// when one of its children is unchecked.
			LabTaskDetector gdto = datas.get(g_adapter.g_Position);
			if (isSelected) {
				ldc.setCChoices(false);
				c_adapter.isAllSelected = false;
				if (gdto.isGChoice()) {
					gdto.setGChoices(false);
					g_adapter.notifyDataSetChanged();
				}
			} else {
				ldc.setCChoices(true);
			}
		}
	}
	
	/**
	 * @param isShowLoading 是否显示loadingView
	 */
	private void getDatas(boolean isShowLoading) {
		if (isShowLoading) {
			loadingView.setVisibility(View.VISIBLE);
		}
		Map<String, String> params = new HashMap<>();
		params.put("token", StaticDatas.token);
		// Requests the detector tree for this CID; datas goes along with the request, and handler
		// message 1 then selects group 0 from it.
		params.put("cid", CID);
		params.put("detectortype", "LAB_DETECTOR");
		params.put("Content-Type", "application/json");
		IntefaceManager.sendDetectorTreeByCidURL(params, handler, datas);
	}
	
	private void postDatas(String name, String date, String taskType, String remark, String json) {
		// Submits the form together with the checked-detector JSON built in postAction; handler
		// messages 3 and 4 close the loading dialog afterwards.
		Map<String, String> params = new HashMap<>();
		params.put("token", StaticDatas.token);
		params.put("type", "1");
		params.put("TID", "");
		params.put("AID", AID);
		params.put("CID", CID);
		params.put("T_NAME", name);
		params.put("TASK_ENDDATE", date);
		params.put("TASK_TYPE", taskType);
		params.put("REMARK", remark);
		params.put("TASK_DETECTOR", json);
    	params.put("Content-Type", "application/json");
    	IntefaceManager.sendLabTaskEditURL(params, handler);
    	L.i("params==>" + params);
	}
	
	public void backAction(View v) { 
		finish();
	}
}
