/*
 * Shows one monitored device and a first page of its records for the module set by the subclass
 * constructor, and that string steers every switch in this class. Each onResume sends two requests
 * through IntefaceManager: one for the detail and one for the history. Both replies come back to
 * handlerMessage on the shared handler, which tells them apart by whether the message carries a
 * "ZhydDetectorGetById" bundle entry. The detail fills the header, and for ZHYD also the port
 * lists and curve labels. The history becomes one text row per record in rows, and a tap maps the
 * row position back to the record list to open the module's editor.
 */
package com.ellebex.activity;

import android.content.Intent;
import android.os.Message;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellebex.adapter.CurveDLAdapter;
import com.ellebex.adapter.DataView1Adapter;
import com.ellebex.adapter.DataView2Adapter;
import com.ellebex.adapter.DataView3Adapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.AlarmLog;
import com.ellebex.model.EDDLPorts;
import com.ellebex.model.EDDYPorts;
import com.ellebex.model.EDWDPorts;
import com.ellebex.model.SmokeHistoryGetById;
import com.ellebex.model.ZhydDetectorGetById;
import com.ellebex.model.ZhydHistoryGetById;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备详情 (extra "ID"): a device of one module (ZHYD, SMOKE, GAS or SHUI) from the module's detail
 * endpoint, and its records from the module's history-by-id endpoint; a record opens the module's
 * remark editor. A ZHYD device (extra "type") also shows its current, temperature and voltage ports
 * and a 维保日志 control. ZHYD/Smoke/KeRan/SHUIEquipmentActivity name the module.
 */
public abstract class EquipmentActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    /**
     * Set once by the subclass constructor to ZHYD, SMOKE, GAS or anything else, which every
     * switch here treats as the water module; initView, getDatas, showEquipment and openRecord all
     * branch on it.
     */
    private final String module;
    private HandlerUtil.HandlerMessage handler;
    private TextView tvName, tvEquipmentID, tvPName, tvState, tvEquipmentTime;
    private RelativeLayout loadingView;
    /**
     * Read from the intent extras in onCreate. ID keys both requests and the maintenance screen;
     * type is only passed on to the ZHYD editor and to EqMaintenanceActivity.
     */
    private String ID = "", type = "";
    /**
     * Starts as an empty model so that maintenanceAction has an object to read getCID() from
     * before the detail reply arrives; each detail reply replaces it.
     */
    private ZhydDetectorGetById zdgb = new ZhydDetectorGetById();
    // 历史记录: the list of the module's record model; rows holds their text
    private List<ZhydHistoryGetById> zhydHistory = new ArrayList<>();
    private List<SmokeHistoryGetById> smokeHistory = new ArrayList<>();
    private List<AlarmLog> shuiHistory = new ArrayList<>();
    /**
     * Display text of the records, in the same order as the module's record list, which is what
     * lets openRecord use a row position as a list index.
     */
    private List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    // 端口数据 (ZHYD)
    private List<EDDLPorts> dlPorts = new ArrayList<>();
    private List<EDWDPorts> wdPorts = new ArrayList<>();
    private List<EDDYPorts> dyPorts = new ArrayList<>();
    /**
     * One 通道 label per current port, rebuilt with the ports in showEquipment; for example, three
     * EDDLPorts give 通道1, 通道2 and 通道3.
     */
    private List<String> curves = new ArrayList<>();
    /**
     * These four adapters are created only for ZHYD in initView and stay null otherwise;
     * showEquipment touches them only under the same module check.
     */
    private DataView1Adapter dlAdapter;
    private DataView2Adapter wdAdapter;
    private DataView3Adapter dyAdapter;
    private CurveDLAdapter curveAdapter;

    protected EquipmentActivity(String module) {
        this.module = module;
    }

    /**
     * 1 with a Bundle is the device, 1 without is its records; 2 is a failure of either.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The detail reply carries its model in the bundle. Any what 1 without that entry
                // is taken as the history reply, whose records are read from the list handed to
                // IntefaceManager rather than from the message.
                if (msg.getData().containsKey("ZhydDetectorGetById")) {
                    zdgb = (ZhydDetectorGetById) msg.getData().getSerializable("ZhydDetectorGetById");
                    showEquipment();
                } else {
                    showRecords();
                }
                // Either reply hides the overlay, so it goes away when the first of the two
                // requests answers, not after both.
                loadingView.setVisibility(View.GONE);
                break;
            case 2:
                // A failure of either request only shows a toast; the header and rows already on
                // screen stay.
                loadingView.setVisibility(View.GONE);
                ToastUtils.showToast(this, "数据异常");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_equipment);
        ID = getIntent().getStringExtra("ID");
        type = getIntent().getStringExtra("type");
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
    }

    protected void initView() {
        loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvEquipmentID = (TextView) findViewById(R.id.tv_equipmentID);
        tvPName = (TextView) findViewById(R.id.tv_pName);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvEquipmentTime = (TextView) findViewById(R.id.tv_equipmentTime);

        // The adapter wraps rows itself, so showRecords only has to refill that list and notify.
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView lvHistory = (ListView) findViewById(R.id.lv_history);
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openRecord(position);
            }
        });

        // Only ZHYD shows the ports block; other modules leave ll_ports as the layout sets it.
        if (module.equals("ZHYD")) {
            ((LinearLayout) findViewById(R.id.ll_ports)).setVisibility(View.VISIBLE);
            dlAdapter = new DataView1Adapter(this, dlPorts);
            ((ListView) findViewById(R.id.lv_dl)).setAdapter(dlAdapter);
            wdAdapter = new DataView2Adapter(this, wdPorts);
            ((ListView) findViewById(R.id.lv_wd)).setAdapter(wdAdapter);
            dyAdapter = new DataView3Adapter(this, dyPorts);
            ((ListView) findViewById(R.id.lv_dy)).setAdapter(dyAdapter);
            curveAdapter = new CurveDLAdapter(this, curves);
            ((GridView) findViewById(R.id.gv_curve)).setAdapter(curveAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on start and again on return from the editor, which changed a record.
        getDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so that handlerMessage cannot touch the views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void getDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("token", StaticDatas.token);
        map.put("ID", ID);
        map.put("Content-Type", "application/json");
        // Copies the token, ID and Content-Type entries, then asks for page 1 with 20 rows; this
        // class never requests a later page.
        Map<String, String> history = new HashMap<>(map);
        history.put("page", "1");
        history.put("rows", "20");
        // Each case pairs the module's detail call with its history call, and the history call
        // receives the list that showRecords later reads.
        switch (module) {
            case "ZHYD":
                IntefaceManager.sendZhydDetectorGetByIdURL(map, handler);
                IntefaceManager.sendZhydHistoryGetByIdURL(history, handler, zhydHistory);
                break;
            case "SMOKE":
                IntefaceManager.sendSmokeDetailGetByIdURL(map, handler);
                IntefaceManager.sendSmokeHistoryGetByIdURL(history, handler, smokeHistory);
                break;
            case "GAS":
                IntefaceManager.sendGasDetailGetbyidURL(map, handler);
                // Gas records share the ZhydHistoryGetById list, which is why openRecord also
                // reads zhydHistory for GAS.
                IntefaceManager.sendGasHistoryGetbyidURL(history, handler, zhydHistory);
                break;
            default:
                IntefaceManager.sendShuiDetailGetbyidURL(map, handler);
                IntefaceManager.sendShuiHistoryGetbyidURL(history, handler, shuiHistory);
        }
    }

    private void showEquipment() {
        tvName.setText(zdgb.getNAME());
        tvEquipmentID.setText("设备编号: " + zdgb.getID());
        tvPName.setText("所属项目: " + zdgb.getC_NAME());
        // Offline wins over alarm. ONLINE "0" with ALARM "1" shows 离线, and ONLINE "1" with ALARM
        // "1" shows 报警. Any other pair, null values included, shows 正常.
        tvState.setText("设备状态: " + ("0".equals(zdgb.getONLINE()) ? "离线" : "1".equals(zdgb.getALARM()) ? "报警" : "正常"));
        tvEquipmentTime.setText("更新时间: " + zdgb.getUPDATATIME());
        if (module.equals("ZHYD")) {
            // Cleared before refilling because onResume reloads the detail on every return;
            // without this, ports would repeat.
            dlPorts.clear();
            wdPorts.clear();
            dyPorts.clear();
            curves.clear();
            // A null port array in the detail just leaves that list empty.
            if (zdgb.getEDDLPorts() != null) dlPorts.addAll(zdgb.getEDDLPorts());
            if (zdgb.getEDWDPorts() != null) wdPorts.addAll(zdgb.getEDWDPorts());
            if (zdgb.getEDDYPorts() != null) dyPorts.addAll(zdgb.getEDDYPorts());
            for (int i = 0; i < dlPorts.size(); i++) curves.add("通道" + (i + 1));
            dlAdapter.notifyDataSetChanged();
            wdAdapter.notifyDataSetChanged();
            dyAdapter.notifyDataSetChanged();
            curveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends all three lists, but only the module's list is ever passed to a request, so the
     * other two stay empty and row positions equal indexes in that one list.
     */
    private void showRecords() {
        rows.clear();
        for (ZhydHistoryGetById h : zhydHistory)
            rows.add(row(h.getUPDATATIME_1(), h.getTYPE(), h.getALARM_REMARK(), h.getUSER_REMARK()));
        for (SmokeHistoryGetById h : smokeHistory)
            rows.add(row(h.getUPDATATIME_1(), h.getTYPE(), h.getALARM_REMARK(), h.getUSER_REMARK()));
        for (AlarmLog h : shuiHistory)
            rows.add(row(h.getUPDATATIME_1(), h.getTYPE(), h.getALARM_REMARK(), h.getUSER_REMARK()));
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Builds "time  kind  alarmRemark". TYPE "FAULT" with remark R gives "<time>  故障  R", and an
     * unknown or null type reads 正常; a null time or alarm remark is concatenated as the text
     * "null".
     */
    private String row(String time, String recordType, String alarmRemark, String userRemark) {
        String kind = "ALARM".equals(recordType) ? "报警" : "OFFLINE".equals(recordType) ? "离线"
                : "FAULT".equals(recordType) ? "故障" : "正常";
        String text = time + "  " + kind + "  " + alarmRemark;
        // The user remark goes on a second line only if it is non-null, non-empty and not the
        // literal text "null".
        if (userRemark != null && userRemark.length() > 0 && !userRemark.equals("null"))
            text += "\n备注: " + userRemark;
        return text;
    }

    /**
     * Opens the module's remark editor for record position.
     */
    private void openRecord(int position) {
        // Each module has its own editor and its own extra key; position must index the same list
        // that showRecords read for this module.
        Intent intent;
        switch (module) {
            case "ZHYD":
                intent = new Intent(this, ZHYDAlarmHistoricalActivity.class);
                intent.putExtra("ZhydHistoryGetById", zhydHistory.get(position));
                intent.putExtra("equipment_type", type);
                break;
            case "SMOKE":
                intent = new Intent(this, KeRanHistoricalActivity.class);
                intent.putExtra("datas", smokeHistory.get(position));
                break;
            case "GAS":
                intent = new Intent(this, KeRanAlarmHistoricalActivity.class);
                intent.putExtra("ZhydHistoryGetById", zhydHistory.get(position));
                break;
            default:
                intent = new Intent(this, FMAlarmHistoricalActivity.class);
                intent.putExtra("AlarmLog", shuiHistory.get(position));
                intent.putExtra("title", "水资源");
        }
        startActivity(intent);
    }

    /**
     * 维保日志 of this device.
     */
    public void maintenanceAction(View v) {
        Intent intent = new Intent(this, EqMaintenanceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ID", ID);
        // The project ID comes from the detail; until the first detail reply it is whatever an
        // empty ZhydDetectorGetById returns.
        intent.putExtra("CID", zdgb.getCID());
        startActivity(intent);
    }

    public void backAction(View v) {
        finish();
    }
}
