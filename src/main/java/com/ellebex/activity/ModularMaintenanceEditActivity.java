/*
 * Fills a maintenance form and posts it through one edit endpoint, whether it edits a record or
 * adds one. onCreate picks the mode from the "update" extra. Editing copies every field from the
 * passed model, including the hidden MID, type and CID; adding takes type, ID and CID from extras
 * and fills today's date. submitAction puts the form and the hidden fields into one map. The
 * handler closes the dialog and, on success, flags the listing for reload and finishes.
 */
package com.ellebex.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.ZhydMaintainServiceGet;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;
import com.ellebex.toole.Tooles;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 维保记录编辑: edits a record (extra "update" = "修改" with "ZhydMaintainServiceGet") or adds one to a
 * device ("update" = "设备直接添加" with "type", "ID", "CID"); a save sets StaticDatas.isRefresh so
 * that the log reloads.
 */
public class ModularMaintenanceEditActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private HandlerUtil.HandlerMessage handler;
    private EditText etID, etContent, etPerson, etTime, etRemark;
    private Dialog dialog;
    /**
     * These values are not shown in the form but are sent with every submit; MID stays "" in the
     * add mode.
     */
    private String MID = "", type = "", CID = "";

    @Override
    public void handlerMessage(Message msg) {
        // The dialog is closed first for every reply, so a failure leaves the form open for
        // another try.
        if (dialog != null)
            dialog.dismiss();
        switch (msg.what) {
            case 1:
                ToastUtils.showToast(this, "提交成功");
                // Screens that list records, such as ZHYDAlarmLogActivity, check this flag in
                // onResume, then reload and clear it.
                StaticDatas.isRefresh = true;
                finish();
                break;
            case 2:
                ToastUtils.showToast(this, "提交失败");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_maintenanceedit);
        handler = new HandlerUtil.HandlerMessage(this);
        etID = (EditText) findViewById(R.id.et_ID);
        etContent = (EditText) findViewById(R.id.et_content);
        etPerson = (EditText) findViewById(R.id.et_person);
        etTime = (EditText) findViewById(R.id.et_time);
        etRemark = (EditText) findViewById(R.id.et_remark);
        // Any other value of "update", or none, takes the add branch.
        if ("修改".equals(getIntent().getStringExtra("update"))) {
            ZhydMaintainServiceGet m = (ZhydMaintainServiceGet) getIntent().getSerializableExtra("ZhydMaintainServiceGet");
            MID = m.getMID();
            type = m.getTYPE();
            CID = m.getCID();
            etID.setText(m.getID());
            etContent.setText(m.getCONTENT());
            etPerson.setText(m.getPERSON());
            etTime.setText(m.getMAINTAINTIME());
            etRemark.setText(m.getREMARK());
        } else {
            type = getIntent().getStringExtra("type");
            CID = getIntent().getStringExtra("CID");
            etID.setText(getIntent().getStringExtra("ID"));
            // New records default to today's date in yyyy-MM-dd. The field stays editable, and
            // whatever text it holds is sent as MAINTAINTIME.
            etTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 保存维保记录
     */
    public void submitAction(View v) {
        // Only the content is required, and it is not trimmed, so a single space passes; the other
        // fields may go out empty.
        if (etContent.getText().toString().length() < 1) {
            ToastUtils.showToast(this, "请填写维保内容");
            return;
        }
        dialog = Tooles.createLoadingDialog(this, "提交中，请稍后...");
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("token", StaticDatas.token);
        map.put("MID", MID);
        // The device ID is read back from the field, so an edited ID is what gets sent.
        map.put("ID", etID.getText().toString());
        map.put("TYPE", type);
        map.put("CID", CID);
        map.put("CONTENT", etContent.getText().toString());
        map.put("PERSON", etPerson.getText().toString());
        map.put("MAINTAINTIME", etTime.getText().toString());
        map.put("REMARK", etRemark.getText().toString());
        map.put("Content-Type", "application/json");
        // Edit and add both use this same call.
        IntefaceManager.sendZhydMaintainServiceEditURL(map, handler);
    }

    public void backAction(View v) {
        finish();
    }
}
