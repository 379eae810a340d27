/*
 * Pages through one module's alarm records for a month. onCreate picks the module from the title
 * and the project scope from the login data. initData builds the module's adapter and the list
 * listeners, and getDatas sends the page, rows, month and cid to the module's by-month endpoint.
 * The AutoListView load listener advances page, while the month picker and a saved remark reset it
 * to 1. The list passed to each request is the same list the adapter shows, so each reply only
 * needs a notify, and handlerMessage uses its size to decide whether more pages may load.
 */
package com.ellebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellebex.adapter.WeekarmLog2Adapter;
import com.ellebex.adapter.WeekarmLog3Adapter;
import com.ellebex.adapter.WeekarmLogAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.AlarmLog;
import com.ellebex.model.ZhydHistoryGetById;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.view.AutoListView;
import com.ellebex.view.SmallDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报警日志: one module's records of a month, of every project the user sees (an agent) or of his
 * own. The module is the "title" extra (智慧用电, 独立烟感, 可燃气体, 水资源监控), or without it the
 * one named by the class: KeRanAlarmLogActivity only names its own. A row opens its remark editor.
 */
public class ZHYDAlarmLogActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private LinearLayout loadingView;
    private AutoListView lvAlarmlog;
    private TextView tvDate;
    private BaseAdapter adapter;
    /**
     * 可燃气体 records come as ZhydHistoryGetById, the others as AlarmLog; datas is the one in use.
     */
    private List<AlarmLog> alarmLogs = new ArrayList<>();
    private List<ZhydHistoryGetById> gasLogs = new ArrayList<>();
    /**
     * Points at gasLogs only for 可燃气体, set in initData, and at alarmLogs otherwise; handlerMessage
     * counts it for paging.
     */
    private List<?> datas = alarmLogs;

    /**
     * One-based page index; with rows at 10 it sets how many records a full load should hold.
     */
    private int page = 1;
    private int rows = 10;
    private String dateTime = "";
    private String CID = "";
    /**
     * The default module when no "title" extra arrives. Subclass constructors overwrite it before
     * onCreate reads the extra.
     */
    protected String title = "智慧用电";

    private HandlerUtil.HandlerMessage handler;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A full last page means more may follow.
                lvAlarmlog.onLoadComplete();
                // Loading stays enabled while the list holds at least page × rows records. On page
                // 2 with 10 rows, 20 records allow another load and 17 end it.
                lvAlarmlog.setLoadEnable(datas.size() > page * rows - 1, true);
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.GONE);
                break;
            case 2:
                lvAlarmlog.onLoadComplete();
                // A failed request turns loading off until a later successful reply enables it
                // again.
                lvAlarmlog.setLoadEnable(false, true);
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alarmlog);
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        // A project user sees his own project; an agent every project below him.
        if (StaticDatas.isUser != 1 && StaticDatas.StaticLoginInfos.size() > 0) {
            CID = StaticDatas.StaticLoginInfos.get(0).getCID();
        }
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
        initData();
    }

    protected void initView() {
        ((TextView) findViewById(R.id.act_title)).setText(title + " 报警日志");
        loadingView = (LinearLayout) findViewById(R.id.ll_loading);
        tvDate = (TextView) findViewById(R.id.tv_Date);
        lvAlarmlog = (AutoListView) findViewById(R.id.lv_alarmlog);
    }

    protected void initData() {
        // Starts at the current month as yyyy-MM in the default locale; getDatas drops the dash to
        // send yyyyMM.
        dateTime = new SimpleDateFormat("yyyy-MM").format(new Date());
        tvDate.setText(dateTime);
        // 水资源监控 and any unknown title share WeekarmLogAdapter over alarmLogs; only 可燃气体 switches
        // datas.
        switch (title) {
            case "独立烟感":
                adapter = new WeekarmLog2Adapter(this, alarmLogs);
                break;
            case "可燃气体":
                adapter = new WeekarmLog3Adapter(this, gasLogs);
                datas = gasLogs;
                break;
            default:
                adapter = new WeekarmLogAdapter(this, alarmLogs);
                break;
        }
        lvAlarmlog.setAdapter(adapter);
        lvAlarmlog.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad(View view) {
                // Advanced before the request, so page always names the page being fetched.
                page++;
                getDatas(false);
            }
        });
        lvAlarmlog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's header row and footer carry no record.
                Object item = parent.getItemAtPosition(position);
                if (item == null) {
                    return;
                }
                Intent intent;
                // Only 可燃气体 rows are ZhydHistoryGetById, so only they open the gas editor; every
                // AlarmLog row goes to FMAlarmHistoricalActivity with the module title.
                if (item instanceof ZhydHistoryGetById) {
                    intent = new Intent(ZHYDAlarmLogActivity.this, KeRanAlarmHistoricalActivity.class);
                    intent.putExtra("ZhydHistoryGetById", (Serializable) item);
                } else {
                    // The editor knows the water module as 水资源, as the 监测 tab names it.
                    intent = new Intent(ZHYDAlarmLogActivity.this, FMAlarmHistoricalActivity.class);
                    intent.putExtra("title", title.equals("水资源监控") ? "水资源" : title);
                    intent.putExtra("AlarmLog", (Serializable) item);
                }
                startActivity(intent);
            }
        });
        // Only the first load and a month change show the overlay; paging and reloads run without
        // it.
        getDatas(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by the remark editors after a save.
        if (StaticDatas.isRefresh) {
            StaticDatas.isRefresh = false;
            // Restarts from page 1 without the overlay, so the list refreshes in place after an
            // edit.
            page = 1;
            getDatas(false);
        }
    }

    private void getDatas(boolean isShow) {
        if (isShow) {
            loadingView.setVisibility(View.VISIBLE);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", StaticDatas.token);
        map.put("cid", CID);
        map.put("yearmonth", dateTime.replace("-", ""));
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        map.put("Content-Type", "application/json");
        // 智慧用电 and any unknown title both use the ZHYD endpoint. The list argument must match the
        // list the adapter chosen in initData shows.
        switch (title) {
            case "独立烟感":
                IntefaceManager.sendSmokeAlarmListByYearmonthURL(map, handler, alarmLogs);
                break;
            case "可燃气体":
                IntefaceManager.sendGasAlarmListByYearmonthURL(map, handler, gasLogs);
                break;
            case "水资源监控":
                IntefaceManager.sendShuiAlarmListByYearmonthURL(map, handler, alarmLogs);
                break;
            default:
                IntefaceManager.sendZhydAlarmListByYearmonthURL(map, handler, alarmLogs);
                break;
        }
    }

    /**
     * 选择年月
     */
    public void DateAction(View view) {
        SmallDialog time = new SmallDialog();
        // The picker opens preset to the current dateTime.
        time.setActivityTimeChoose(this, dateTime, 2);
        time.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
            @Override
            public void confirm(String time) {
                dateTime = time;
                tvDate.setText(dateTime);
                // A new month starts over at page 1 with the overlay shown.
                page = 1;
                getDatas(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so that handlerMessage never reaches the views of a finished
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    public void backAction(View view) {
        finish();
    }
}
