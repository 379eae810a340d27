/*
 * Shows one power-monitoring history record passed in the intent and lets the user edit its
 * remark. onCreate reads the record and equipment type, initView hides the submit button for
 * isUser 3 or 4, and initData fills the record text according to its TYPE. Submitting checks the
 * remark, shows a loading dialog and sends the request through sendEdit, which a subclass can
 * override to use another endpoint. The reply comes back as code 1, which closes the screen, or
 * code 2, which keeps it open.
 */
package com.ellebex.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.ZhydHistoryGetById;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;
import com.ellebex.toole.Tooles;

import java.util.HashMap;
import java.util.Map;

/**
 *	智慧用电-告警历史页(修改备注)
 */

public class ZHYDAlarmHistoricalActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    // handler
    private HandlerUtil.HandlerMessage handler;

    private TextView tvAlarmTime;   // 记录时间
    private TextView tvAlarmState;  // 记录类型
    private TextView tvAlarmContent;   // 记录内容
    private EditText etAlarmInformation;   // 备注信息

    private String equipment_type = "";   // 设备类型

    private Dialog dialog = null;

    /**
     * This default instance is replaced in onCreate by the record from the intent extra.
     */
    private ZhydHistoryGetById zhgb = new ZhydHistoryGetById();

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1: // 编辑成功
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showToast(this, "修改成功");
                // Raises the shared refresh flag before closing, as the task screen does after a
                // delete.
                StaticDatas.isRefresh = true;
                finish();
                break;
            case 2:     // 编辑数据失败
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showToast(this, "修改失败");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alarmhistorical);

        handler = new HandlerUtil.HandlerMessage(this);

        zhgb = (ZhydHistoryGetById) getIntent().getSerializableExtra("ZhydHistoryGetById");
        // Sent back unchanged as equipment_type when the remark is submitted.
        equipment_type = getIntent().getStringExtra("equipment_type");

        initView();
        initData();

    }

    protected void initView() {
        tvAlarmTime = (TextView) findViewById(R.id.tv_alarm_time);
        tvAlarmState = (TextView) findViewById(R.id.tv_alarm_state);
        tvAlarmContent = (TextView) findViewById(R.id.tv_alarm_content);

        etAlarmInformation = (EditText) findViewById(R.id.et_alarm_information);

        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // For isUser values 3 and 4 the record can be viewed but the remark cannot be submitted.
        if (StaticDatas.isUser == 3 || StaticDatas.isUser == 4) {
            tvSubmit.setVisibility(View.GONE);
        }

    }

    protected void initData() {
        tvAlarmTime.setText("记录时间: " + zhgb.getUPDATATIME_1());

        // "ALARM" is shown in red with its alarm remark, "OFFLINE" describes the offline span, and
        // any other type is shown as a heartbeat.
        if (zhgb.getTYPE().equals("ALARM")) {   // 报警
            tvAlarmState.setText("记录类型： 报警");
            tvAlarmState.setTextColor(Color.RED);
            tvAlarmContent.setText(zhgb.getALARM_REMARK());

        } else if (zhgb.getTYPE().equals("OFFLINE")) {  // 离线
            tvAlarmState.setText("记录类型： 离线");
            tvAlarmState.setTextColor(Color.BLACK);
            // A missing end time, whether null or the text "null", shows the span as lasting until
            // now ("至今").
            if (zhgb.getUPDATATIME_2() != null && !zhgb.getUPDATATIME_2().equals("null")) {
                tvAlarmContent.setText(zhgb.getUPDATATIME_1() + "至" +
                        zhgb.getUPDATATIME_2() + "处于离线状态");
            } else {
                tvAlarmContent.setText(zhgb.getUPDATATIME_1() + "至今 处于离线状态");
            }

        } else {    // 心跳
            tvAlarmState.setText("记录类型： 心跳");
            tvAlarmState.setTextColor(Color.BLACK);
            tvAlarmContent.setText(zhgb.getUPDATATIME_1() + "正常心跳");
        }

        // A remark stored as the text "null" or as an empty string shows an empty edit box.
        if (zhgb.getUSER_REMARK().equals("null") || zhgb.getUSER_REMARK() == "null") {
            etAlarmInformation.setText("");
        } else {
            if (zhgb.getUSER_REMARK().length() < 1) {
                etAlarmInformation.setText("");
            } else {
                etAlarmInformation.setText(zhgb.getUSER_REMARK());
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    // 提交备注接口
    private void getDatas() {
        // An empty remark is rejected before any dialog or request.
        if (etAlarmInformation.getText().toString().length() < 1) {
            ToastUtils.showToast(this, "请填写备注信息");
            return;
        }

        dialog = Tooles.createLoadingDialog(this, "提交中，请稍后...");
        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("token", StaticDatas.token);
        map.put("equipment_type", equipment_type);
        // yearmonth and key identify which history record gets the new remark.
        map.put("yearmonth", zhgb.getYEARMONTH());
        map.put("key", zhgb.getKEY());
        map.put("user_remark", etAlarmInformation.getText().toString());
        map.put("Content-Type", "application/json");
        sendEdit(map, handler);

    }

    // 提交备注: the gas twin (KeRanAlarmHistoricalActivity) sends to its own endpoint
    protected void sendEdit(Map<String, String> map, Handler handler) {
        // The reply reaches handlerMessage as code 1 or 2.
        IntefaceManager.sendZhydHistoryEditURL(map, handler);
    }

    public void submitAction(View view) { // 编辑
        getDatas();
    }

    public void backAction(View view) { // 返回
        finish();
    }

}
