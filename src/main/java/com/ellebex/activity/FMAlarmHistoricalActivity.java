/*
 * Shows one alarm, offline or heartbeat record passed in the intent and lets the user save a
 * remark on it. onCreate reads the AlarmLog and an optional title, and initData fills the
 * read-only fields and the remark box. submitAction checks the remark, shows a blocking dialog and
 * sends it to one of three endpoints. handlerMessage closes the dialog; on success it raises
 * StaticDatas.isRefresh and closes the screen, and on failure it stays open.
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
import com.ellebex.model.AlarmLog;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;
import com.ellebex.toole.Tooles;

import java.util.HashMap;
import java.util.Map;

/**
 * 报警历史记录编辑
 */
public class FMAlarmHistoricalActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private HandlerUtil.HandlerMessage handler;
    /**
     * Replaced in onCreate by the record from the intent; every later method reads from that
     * record.
     */
    private AlarmLog alarmLog = new AlarmLog();
    private TextView tvAlarmTime, tvAlarmContent, tvAlarmState;
    private EditText etAlarmInformation;
    /**
     * Stays empty unless the caller sent a title, and an empty title sends the save down the
     * electricity branch.
     */
    private String title = "";
    /**
     * Kept as a field so handlerMessage can dismiss the dialog that getDatas opened; it is null
     * until the first submit.
     */
    private Dialog dialog;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (dialog != null)
                    dialog.dismiss();
                ToastUtils.showToast(this, "修改成功");
                // The shared refresh flag makes the log reload the saved remark.
                StaticDatas.isRefresh = true;
                finish();
                break;
            case 2:
                if (dialog != null)
                    dialog.dismiss();
                ToastUtils.showToast(this, "修改失败");
                // The screen stays open with the typed remark intact, so the user can submit
                // again.
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alarmhistorical);
        handler = new HandlerUtil.HandlerMessage(this);
        alarmLog = (AlarmLog) getIntent().getSerializableExtra("AlarmLog");
        // The smoke and water tabs send their module as "title"; the electricity tab sends none.
        if (getIntent().getStringExtra("title") != null)
            title = getIntent().getStringExtra("title");
        initView();
        initData();
    }

    protected void initView() {
        tvAlarmTime = (TextView) findViewById(R.id.tv_alarm_time);
        tvAlarmState = (TextView) findViewById(R.id.tv_alarm_state);
        tvAlarmContent = (TextView) findViewById(R.id.tv_alarm_content);
        etAlarmInformation = (EditText) findViewById(R.id.et_alarm_information);

    }

    protected void initData() {
        tvAlarmTime.setText("记录时间: " + alarmLog.getUPDATATIME_1());
        // TYPE "ALARM" shows the alarm remark in red; "OFFLINE" describes the offline period; any
        // other value is shown as a heartbeat.
        if (alarmLog.getTYPE().equals("ALARM")) {
            tvAlarmState.setText("记录类型： 报警");
            tvAlarmState.setTextColor(Color.RED);
            tvAlarmContent.setText(alarmLog.getALARM_REMARK());
        } else if (alarmLog.getTYPE().equals("OFFLINE")) {
            tvAlarmState.setText("记录类型： 离线");
            tvAlarmState.setTextColor(Color.BLACK);
            // The offline end time counts as missing when it is null or the literal text "null";
            // the period then reads from the start time until now.
            if (alarmLog.getUPDATATIME_2() != null && !alarmLog.getUPDATATIME_2().equals("null")) {
                tvAlarmContent.setText(alarmLog.getUPDATATIME_1() + "至" + alarmLog.getUPDATATIME_2() + "处于离线状态");
            } else {
                tvAlarmContent.setText(alarmLog.getUPDATATIME_1() + "至今 处于离线状态");
            }
        } else {
            tvAlarmState.setText("记录类型： 心跳");
            tvAlarmState.setTextColor(Color.BLACK);
            tvAlarmContent.setText(alarmLog.getUPDATATIME_1() + "正常心跳");
        }
        // The server may return the literal text "null" for no remark; that case and an empty
        // remark both leave the box blank.
        if (alarmLog.getUSER_REMARK().equals("null") || alarmLog.getUSER_REMARK() == "null") {
            etAlarmInformation.setText("");
        } else {
            if (alarmLog.getUSER_REMARK().length() < 1) {
                etAlarmInformation.setText("");
            } else {
                etAlarmInformation.setText(alarmLog.getUSER_REMARK());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 修改设备报警
     */
    private void getDatas() {
        // An empty remark is refused before the dialog is created, so no request and no spinner
        // are started.
        if (etAlarmInformation.getText().toString().length() < 1) {
            ToastUtils.showToast(this, "请填写备注信息");
            return;
        }
        dialog = Tooles.createLoadingDialog(this, "提交中，请稍后...");
        dialog.show();
        Map<String, String> paramsKeyMap = new HashMap<>();
        paramsKeyMap.put("token", StaticDatas.token);
        paramsKeyMap.put("user_remark", etAlarmInformation.getText().toString());
        // key and yearmonth together tell the server which stored record to update.
        paramsKeyMap.put("key", alarmLog.getKEY());
        paramsKeyMap.put("yearmonth", alarmLog.getYEARMONTH());
        paramsKeyMap.put("Content-Type", "application/json");
        // Only types DQHZ, ZHKK and QDLJK go to this endpoint with equipment_type added to the
        // parameters. Other records are routed by the caller's title, "独立烟感" or "水资源"; with
        // any other title they are electricity records and go to this endpoint as they are.
        if (alarmLog.getEQUIPMENT_TYPE() != null && alarmLog.getEQUIPMENT_TYPE().length() > 0 && (alarmLog.getEQUIPMENT_TYPE().equals("DQHZ") || alarmLog.getEQUIPMENT_TYPE().equals("ZHKK") || alarmLog.getEQUIPMENT_TYPE().equals("QDLJK"))) {
            paramsKeyMap.put("equipment_type", alarmLog.getEQUIPMENT_TYPE());
            IntefaceManager.sendZhydHistoryEditURL(paramsKeyMap, handler);
        } else {
            if (title.equals("独立烟感")) {
                IntefaceManager.sendSmokeHistoryEditDURL(paramsKeyMap, handler);
            } else if (title.equals("水资源")) {
                IntefaceManager.sendSHUIHistoryEditURL(paramsKeyMap, handler);
            } else {
                IntefaceManager.sendZhydHistoryEditURL(paramsKeyMap, handler);
            }
        }
    }

    /**
     * 报警提交
     */
    public void submitAction(View v) {
        // The button only delegates; all checks and routing happen in getDatas.
        getDatas();
    }

    public void backAction(View v) {
        finish();
    }

}
