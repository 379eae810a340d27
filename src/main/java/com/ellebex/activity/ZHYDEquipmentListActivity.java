/*
 * Shows a paged, pull-to-refresh list of one module's devices and opens the tapped device's detail
 * screen. onCreate reads the extras, then initView and initData wire the views and start the first
 * load. getDatas posts the page through IntefaceManager, which fills datas in place and sends the
 * handler code 1 or 2. handlerMessage then sets the footer, the load-complete state and the page
 * counter. The title field picks both the list endpoint and the detail screen, so the two switches
 * must keep the same cases.
 */
package com.ellebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.ellebex.adapter.ZHXJEquipmentAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.mInterface.RvOnItemClickLitener;
import com.ellebex.model.ZhydDetectorlistGet;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备列表 of one module, of every project the user sees or of the one in the "projectID" extra.
 * The module is the "title" extra (智慧用电, 独立烟感, 可燃气体, 水资源监控); without it, the one
 * named by the class: KeRanEquipmentListActivity and SHUIEquipmentListActivity only name theirs.
 */
public class ZHYDEquipmentListActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private RelativeLayout loadingView;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private ZHXJEquipmentAdapter adapter;
    /**
     * The list the adapter shows and IntefaceManager fills. The network call clears it when page
     * is "1" and appends to it otherwise, so it must stay this same instance.
     */
    private List<ZhydDetectorlistGet> datas = new ArrayList<>();

    /**
     * One-based page sent to the server. onLoadMore raises it before the request, and a failed
     * reply lowers it again.
     */
    private int page = 1;
    /**
     * Page size. With page it gives the count a full load reaches: 10 rows on page 3 means 30.
     */
    private int rows = 10;
    /**
     * True while no load-more footer is attached. handlerMessage attaches one on a full first page
     * and sets this back to true when a reply leaves the list empty.
     */
    private boolean isLoadMore = true;
    /**
     * Project id sent as "cid". It stays empty when no "projectID" extra is given.
     */
    private String CID = "";
    protected String title = "智慧用电";

    private HandlerUtil.HandlerMessage handler;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                xRefreshView.stopRefresh();
                // Example with rows 10: on page 2, a reply that brings datas to 20 passes 20 > 19,
                // so more pages may follow. A reply that brings it to 15 fails the test, and
                // setLoadComplete(true) ends loading.
                if (datas.size() > 0) {
                    // A full last page means more may follow; the footer is attached once.
                    if (datas.size() > (rows * page - 1)) {
                        // On page 1 the footer is attached only the first time, while isLoadMore
                        // is true. A later full first page, as after a refresh, only reopens
                        // loading.
                        if (page == 1) {
                            if (isLoadMore) {
                                adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
                                isLoadMore = false;
                                xRefreshView.setLoadComplete(false);
                                xRefreshView.stopLoadMore(true);
                            } else {
                                xRefreshView.setLoadComplete(false);
                            }
                        } else {
                            // A later full page ends only the current load-more, so the next pull
                            // asks for page + 1.
                            xRefreshView.stopLoadMore(true);
                        }
                    } else {
                        xRefreshView.setLoadComplete(true);
                    }
                } else {
                    // An empty result removes the footer and resets isLoadMore, so a later
                    // non-empty first page attaches a fresh footer.
                    adapter.setCustomLoadMoreView(null);
                    isLoadMore = true;
                }
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.GONE);
                break;
            // IntefaceManager sends code 2 after a network error or a refused or unreadable reply.
            case 2:
                xRefreshView.stopRefresh(false);
                xRefreshView.setLoadComplete(false);
                // Undoes the increment from onLoadMore, so the next pull asks for the same page
                // again. Page 1 stays at 1.
                if (page > 1) page--;
                loadingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_equipmentlist);
        // Each extra overrides its default only when present, so a missing "title" keeps the
        // field's value.
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().getStringExtra("projectID") != null) {
            CID = getIntent().getStringExtra("projectID");
        }
        // Created before initData, because its first getDatas passes this handler to the network
        // call.
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
        initData();
    }

    protected void initView() {
        ((TextView) findViewById(R.id.act_title)).setText(title + " 设备列表");
        loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
        xRefreshView = (XRefreshView) findViewById(R.id.refreshLayout);
        xRefreshView.setPullLoadEnable(true);
        recyclerView = (RecyclerView) findViewById(R.id.rv_equipmentList);
        recyclerView.setHasFixedSize(true);
    }

    protected void initData() {
        adapter = new ZHXJEquipmentAdapter(datas, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Emptying datas here clears the screen at once. The page-1 reply clears it again
                // before appending, so rows are never doubled.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getDatas(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request so that getDatas sends the next page. Handler case 2
                // undoes it on failure.
                page++;
                getDatas(false);
            }
        });
        adapter.setOnItemClickLitenter(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int position) {
                // datas is emptied at the start of a refresh, so a tap in that window shows a
                // toast instead of reading an index that no longer exists.
                if (datas.size() > 0) {
                    openEquipment(datas.get(position));
                } else {
                    ToastUtils.showToast(ZHYDEquipmentListActivity.this, "正在刷新数据，请稍后...");
                }
            }
        });
        // Only the first load shows the loading overlay. Refresh and load-more pass false and rely
        // on XRefreshView's own header and footer.
        getDatas(true);
    }

    /**
     * 设备详情 of the module: ZHYD needs the device's type as well.
     */
    private void openEquipment(ZhydDetectorlistGet equipment) {
        Intent intent;
        // Any title other than the three listed, including the default 智慧用电, opens
        // ZHYDEquipmentActivity.
        switch (title) {
            case "独立烟感":
                intent = new Intent(this, SmokeEquipmentActivity.class);
                break;
            case "可燃气体":
                intent = new Intent(this, KeRanEquipmentActivity.class);
                break;
            case "水资源监控":
                intent = new Intent(this, SHUIEquipmentActivity.class);
                break;
            default:
                intent = new Intent(this, ZHYDEquipmentActivity.class);
                intent.putExtra("type", equipment.getTYPE());
                break;
        }
        intent.putExtra("ID", equipment.getID());
        startActivity(intent);
    }

    private void getDatas(boolean isShow) {
        if (isShow) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // IntefaceManager sends the "Content-Type" entry as a header and every other entry as a
        // form field. An empty cid asks for every project's devices.
        Map<String, String> map = new HashMap<>();
        map.put("token", StaticDatas.token);
        map.put("cid", CID);
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        map.put("Content-Type", "application/json");
        // These cases match openEquipment, so the list and the detail screen come from the same
        // module.
        switch (title) {
            case "独立烟感":
                IntefaceManager.sendSmokeDetectorlistGetURL(map, handler, datas);
                break;
            case "可燃气体":
                IntefaceManager.sendGasDetectorlistURL(map, handler, datas);
                break;
            case "水资源监控":
                IntefaceManager.sendShuiDetectorListGetURL(map, handler, datas);
                break;
            default:
                IntefaceManager.sendZhydDetectorlistGetURL(map, handler, datas);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued on the handler, so a queued reply does not update views
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    public void backAction(View view) {
        finish();
    }
}
