/*
 * Shows a paged list of maintenance log entries for one device and opens an edit screen for adding
 * or changing entries. getDatas sends the page request with handler and the datas list.
 * handlerMessage then reacts to the reply: what 1 sets the XRefreshView footer state from the size
 * of datas, and what 2 rolls back the page counter. Pull-to-refresh, load-more and onResume all
 * reset or advance page before calling getDatas. The static StaticDatas.isRefresh flag, set by
 * other screens, triggers a reload on return.
 */
package com.ellebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.ellebex.adapter.MaintenanceLogAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.mInterface.RvOnItemClickLitener;
import com.ellebex.model.ZhydMaintainServiceGet;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备维保日志
 */
public class EqMaintenanceActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    /**
     * Owned by this activity and emptied in onDestroy, so no queued reply reaches a finished
     * screen.
     */
    private HandlerUtil.HandlerMessage handler;
    private XRefreshView xRefreshView;
    private RelativeLayout loadingView;
    private RecyclerView rvMaintenanceLog;
    private MaintenanceLogAdapter adapter;
    /**
     * page is 1-based and is the number sent with the next request; rows is the fixed page size
     * sent as "rows".
     */
    private int page = 1, rows = 12;
    /**
     * ID, CID and type come from the launching intent and may be null; searchtext is never changed
     * here, so an empty search is always sent.
     */
    protected String ID = "", CID = "", type = "", searchtext = "";
    /**
     * The same list object is bound to the adapter and handed to each request, so it must be
     * cleared in place, never replaced.
     */
    private List<ZhydMaintainServiceGet> datas = new ArrayList<>();
    private boolean isLoadMore = true;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                xRefreshView.stopRefresh();
                if (datas.size() > 0) {
                    // A full page is expected when datas holds at least rows * page entries: with
                    // rows 12 and page 2 the test is size > 23, so 24 or more keeps load-more
                    // open, while 20 marks loading complete.
                    if (datas.size() > (rows * page - 1)) {
                        if (page == 1) {
                            // The footer view is installed only once, on the first full first page.
                            // isLoadMore then stays false until an empty result resets it.
                            if (isLoadMore) {
                                adapter.setCustomLoadMoreView(new XRefreshViewFooter(EqMaintenanceActivity.this));
                                isLoadMore = false;
                                xRefreshView.setLoadComplete(false);
                                xRefreshView.stopLoadMore(true);
                            } else {
                                xRefreshView.setLoadComplete(false);
                            }
                        } else {
                            // On later pages only the load-more spinner is stopped; the footer was
                            // already installed on page 1.
                            xRefreshView.stopLoadMore(true);
                        }
                    } else {
                        // Fewer entries than a full page means the server has nothing more, so
                        // further pull-up loads are disabled.
                        xRefreshView.setLoadComplete(true);
                    }
                } else {
                    // An empty result removes the footer, so an empty list shows no load-more
                    // view.
                    adapter.setCustomLoadMoreView(null);
                    isLoadMore = true;
                }
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.GONE);
                break;
            case 2:
                // Failure reply: the refresh ends as unsuccessful and load-more stays enabled so
                // the user can try again.
                xRefreshView.stopRefresh(false);
                xRefreshView.setLoadComplete(false);
                // Undoes the page++ from onLoadMore, so the next pull-up asks for the same page
                // again; page never drops below 1.
                if (page > 1) page--;
                loadingView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_maintenancelog);
        type = getIntent().getStringExtra("type");
        ID = getIntent().getStringExtra("ID");
        CID = getIntent().getStringExtra("CID");
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
        initData();
    }

    protected void initView() {
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setSelected(true);
        LinearLayout llEt = (LinearLayout) findViewById(R.id.ll_et);
        loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
        xRefreshView = (XRefreshView) findViewById(R.id.refreshLayout);
        xRefreshView.setPullLoadEnable(true);
        rvMaintenanceLog = (RecyclerView) findViewById(R.id.rv_MaintenanceLog);
        rvMaintenanceLog.setHasFixedSize(true);

        // The search bar is always hidden, which is why searchtext stays empty.
        llEt.setVisibility(View.GONE);

        Button btn = (Button) findViewById(R.id.btn_add);
        // Only when isUser is 1 can the user add entries; any other value hides the button.
        if (StaticDatas.isUser == 1) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    protected void initData() {
        adapter = new MaintenanceLogAdapter(this, datas);
        rvMaintenanceLog.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMaintenanceLog.setLayoutManager(layoutManager);

        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Clearing before resetting page to 1 stops the new first page from being appended
                // after the old rows.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getDatas(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; a failed reply decrements it again in
                // handlerMessage.
                page++;
                getDatas(false);
            }
        });

        adapter.setOnItemClickLitenter(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int position) {
                try {
                    // Taps that arrive while the list is empty, such as during a refresh, show a
                    // wait message instead of indexing into datas.
                    if (datas != null && datas.size() > 0) {
                        Intent intent = new Intent(EqMaintenanceActivity.this, ModularMaintenanceEditActivity.class);
                        intent.putExtra("ZhydMaintainServiceGet", datas.get(position));
                        // The "update" extra tells the edit screen to modify this entry; addAction
                        // sends a different value for a new one.
                        intent.putExtra("update", "修改");
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(EqMaintenanceActivity.this, "正在刷新数据，请稍后...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only the first load shows the full-screen loading overlay; refresh and load-more pass
        // false because XRefreshView shows its own indicator.
        getDatas(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after the reload starts, so each edit causes exactly one refresh on
        // return.
        if (StaticDatas.isRefresh) {
            datas.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            getDatas(false);
            StaticDatas.isRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取设备维保日志列表
     */
    private void getDatas(boolean isLoading) {
        if (isLoading)
            loadingView.setVisibility(View.VISIBLE);
        Map<String, String> paramsKeyMap = new HashMap<>();
        paramsKeyMap.put("token", StaticDatas.token);
        paramsKeyMap.put("searchtext", searchtext);
        // An ID that is null, empty or the literal text "null" is left out of the request rather
        // than sent.
        if (ID != null && ID.length() > 0 && !ID.equals("null"))
            paramsKeyMap.put("Id", ID);
        paramsKeyMap.put("type", type);
        paramsKeyMap.put("page", page + "");
        paramsKeyMap.put("rows", rows + "");
        // Content-Type travels inside the parameter map alongside the query values.
        paramsKeyMap.put("Content-Type", "application/json");
        IntefaceManager.sendZhydMaintainServiceGetURL(paramsKeyMap, handler, datas);
    }

    /**
     * 新增
     */
    public void addAction(View v) {
        Intent intent = new Intent(this, ModularMaintenanceEditActivity.class);
        // A new entry carries type, ID and CID so the edit screen can attach it to this device.
        intent.putExtra("update", "设备直接添加");
        intent.putExtra("type", type);
        intent.putExtra("ID", ID);
        intent.putExtra("CID", CID);
        startActivity(intent);
    }

    public void backAction(View v) {
        finish();
    }

}
