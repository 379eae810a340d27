/*
 * Shows one history record passed in by the list screen and lets the user submit a remark for it.
 * The record arrives as a serializable intent extra and fills the time, type and remark views.
 * submitAction sends the remark with the record's YEARMONTH and KEY through IntefaceManager, and
 * handlerMessage closes the loading dialog on either reply. On success it sets
 * StaticDatas.isRefresh and finishes; the list screen checks that flag when it resumes.
 */
package com.ellebex.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.LabHistoryLog;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;
import com.ellebex.toole.Tooles;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改历史记录
 *
 */
public class ZHXJLogEditActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{
	
	private TextView tvAlarmTime ,tvAlarmState, tvAlarmContent;
	
	private EditText etAlarmInformation;

	/**
	 * Replaced in onCreate by the record from the intent.
	 */
	private LabHistoryLog lhl = new LabHistoryLog();
	
	private HandlerUtil.HandlerMessage handler;
	
	/**
	 * Kept as a field so handlerMessage can dismiss it when the reply arrives. It stays null until
	 * a submit passes the empty-remark check.
	 */
	private Dialog dialog;

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		// 修改历史记录
		case 1:
			if (dialog != null) {
				dialog.dismiss();
			}
			ToastUtils.showToast(ZHXJLogEditActivity.this, "修改成功");
			// Read and cleared by the list screen's onResume, which then reloads from page 1.
			StaticDatas.isRefresh = true;
			finish();
			break;

		case 2:
			if (dialog != null) {
				dialog.dismiss();
			}
			ToastUtils.showToast(ZHXJLogEditActivity.this, "修改失败");
			// The activity stays open on failure, so the remark can be submitted again.
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lhl = (LabHistoryLog) getIntent().getSerializableExtra("LabHistoryLog");
		setContentView(R.layout.act_alarmhistorical);
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
        initData();
		
	}

	protected void initView() {
		tvAlarmTime = (TextView) findViewById(R.id.tv_alarm_time);
		tvAlarmState = (TextView) findViewById(R.id.tv_alarm_state);
		tvAlarmContent = (TextView) findViewById(R.id.tv_alarm_content);
		etAlarmInformation = (EditText) findViewById(R.id.et_alarm_information);
		TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
		// When StaticDatas.isUser equals 4, the submit button is hidden.
		if(StaticDatas.isUser == 4){
			tvSubmit.setVisibility(View.GONE);
		}

	}

	protected void initData() {
		tvAlarmTime.setText("记录时间: "+lhl.getUPDATATIME());
		// An ALARM value of "1" is shown in red as an alarm record; any other value is shown in
		// black as normal.
		if (lhl.getALARM().equals("1")) {
				tvAlarmState.setText("记录类型： "+ "报警");
				tvAlarmState.setTextColor(Color.RED);
				tvAlarmContent.setText("");
		}else {
			tvAlarmState.setText("记录类型： "+ "正常");
			tvAlarmState.setTextColor(Color.BLACK);
			tvAlarmContent.setText("");
		}
		
		// A remark whose text is "null" shows an empty field, as does an empty remark.
		if(!lhl.getUSER_REMARK().equals("null") && !(lhl.getUSER_REMARK() == "null")){
			if(lhl.getUSER_REMARK().length() < 1){
				etAlarmInformation.setText("");
			}else{
				etAlarmInformation.setText(lhl.getUSER_REMARK());
			}
		}else{
			etAlarmInformation.setText("");
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
	
	private void postDatas(){
		// An empty remark is rejected with a toast, and no dialog or request is created.
		if (etAlarmInformation.getText().toString().length() < 1) {
			ToastUtils.showToast(ZHXJLogEditActivity.this, "请填写备注信息");
		}else{
			dialog = Tooles.createLoadingDialog(ZHXJLogEditActivity.this, "提交中，请稍后...");
			dialog.show();
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", StaticDatas.token);
			params.put("YEARMONTH", lhl.getYEARMONTH());
			params.put("KEY", lhl.getKEY());
			params.put("USER_REMARK", etAlarmInformation.getText().toString());
			params.put("Content-Type", "application/json");
			// The reply reaches handlerMessage as code 1 on success or code 2 on failure.
			IntefaceManager.sendLabHistoryEditByKeyURL(params,handler);
		}

	}
	
	public void submitAction(View v){
		postDatas();
	}
	
	public void backAction(View v){
		finish();
	}
}
