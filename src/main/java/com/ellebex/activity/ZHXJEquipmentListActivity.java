/*
 * Shows a paged, searchable list of equipment for one CID, displayed by a RecyclerView whose
 * adapter shares the activity's datas list. Startup, pull-to-refresh and each edit of the search
 * box reset to page 1, clear the list and request again; load-more increments page and requests
 * the next page. Each request is given the handler and the same datas list, and handlerMessage
 * treats message 1 as a loaded page and 2 as a failure, updating the footer and load-more state.
 * Tapping an item opens ZHXJEquipmentActivity with that item's ID.
 */
package com.ellebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.ellebex.adapter.ZHXJEquipmentAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.mInterface.RvOnItemClickLitener;
import com.ellebex.model.ZhydDetectorlistGet;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.L;
import com.ellebex.toole.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZHXJEquipmentListActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private RelativeLayout loadingView;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private EditText etEquipment;
    private ZHXJEquipmentAdapter adapter;

    /**
     * After onCreate this is never null: a missing or empty extra becomes an empty string, so the
     * request always carries a CID value.
     */
    private String CID = "";

    private List<ZhydDetectorlistGet> datas = new ArrayList<>();

    /**
     * Page numbers start at 1, and rows is the page size; handlerMessage compares datas.size()
     * with rows * page to decide whether more pages may exist.
     */
    private int page = 1;
    private int rows = 10;
    private String searchtext = "";

    private HandlerUtil.HandlerMessage handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zhxjequipmentlist);

        CID = getIntent().getStringExtra("CID");
        if (CID != null && CID.length() < 1) {
            CID = "";
        } else if (CID == null) {
            CID = "";
        }

        // The handler must exist before initData, because getDatas(true) passes it to the request.
        handler = new HandlerUtil.HandlerMessage(this);

        // initView must run first, since initData uses recyclerView and xRefreshView.
        initView();
        initData();
    }

    protected void initView() {
        loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
        xRefreshView = (XRefreshView) findViewById(R.id.refreshLayout);
        xRefreshView.setPullLoadEnable(true);
        recyclerView = (RecyclerView) findViewById(R.id.rv_equipmentList);
        recyclerView.setHasFixedSize(true);
        etEquipment = (EditText) findViewById(R.id.et_equipment);
        etEquipment.addTextChangedListener(tw);
    }

    private TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit, including clearing the box, restarts from page 1 and empties the list so
            // old results don't mix with the new search; the branches differ only in the
            // searchtext sent.
            page = 1;
            datas.clear();
            adapter.notifyDataSetChanged();
            if (s.toString().length() > 0) {
                searchtext = s.toString();
                getDatas(false);
            } else {
                searchtext = "";
                getDatas(false);
            }
        }
    };

    protected void initData() {
        // The adapter holds this same list, so clearing datas and notifying is enough to blank the
        // display.
        adapter = new ZHXJEquipmentAdapter(datas, this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                getDatas(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; on failure, message 2 steps it back so
                // a retry asks for the same page.
                page += 1;
                getDatas(false);
            }
        });
        adapter.setOnItemClickLitenter(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int postion) {
                try {
                    // An empty list here means a refresh has just cleared it, so a toast is shown
                    // instead of opening a detail screen.
                    if (datas != null & datas.size() > 0) {
                        Intent intent = new Intent(ZHXJEquipmentListActivity.this, ZHXJEquipmentActivity.class);
                        intent.putExtra("ID", datas.get(postion).getID());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(ZHXJEquipmentListActivity.this, "正在刷新数据，请稍后...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only this first load shows the full-screen loading view.
        getDatas(true);
    }

    /**
     * True while no custom footer is installed; the first full first page installs one and sets
     * this false so it isn't recreated.
     */
    private boolean isLoadMore = true;

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 1:
                xRefreshView.stopRefresh();
                if (datas.size() > 0) {
                    // Example with rows 10: on page 2 the limit is 19, so 20 items means a full
                    // page arrived and more may follow (stopLoadMore), while 15 items marks the
                    // end with setLoadComplete(true).
                    if (datas.size() > 9) {
                        if (datas.size() > rows * page - 1) {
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
                                xRefreshView.stopLoadMore(true);
                            }
                        } else {
                            xRefreshView.setLoadComplete(true);
                            isLoadMore = false;
                        }
                    } else {
                        // Fewer than 10 items means a single short page: the footer is removed and
                        // the flag reset so a later full first page reinstalls it.
                        adapter.setCustomLoadMoreView(null);
                        isLoadMore = true;
                    }
                } else {
                    adapter.setCustomLoadMoreView(null);
                    isLoadMore = true;
                }
                L.i("---datas.size===>"+datas.size());
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.GONE);
                break;
            case 2:
                // A failed request ends the refresh as unsuccessful and leaves loading enabled so
                // the user can retry.
                xRefreshView.stopRefresh(false);
                xRefreshView.setLoadComplete(false);
                // Undoes the increment from onLoadMore; the check keeps page from going below 1.
                if (page > 1) page--;
                loadingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so handlerMessage doesn't touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 请求数据
     */
    private void getDatas(boolean isFisrt) {
        // isFisrt is true only for the request made in initData.
        if (isFisrt) {
            loadingView.setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", StaticDatas.token);
        params.put("gid", "");
        params.put("searchtext", searchtext);
        params.put("page", page + "");
        params.put("rows", rows + "");
        params.put("CID", CID);
        params.put("Content-Type", "application/json");
        IntefaceManager.sendLabDetectorGetlistGetURL(params, handler, datas);
    }

    /**
     * Takes a View so it can serve as a layout click handler; it just closes the screen.
     */
    public void backAction(View view) {
        this.finish();
    }
}
