/*
 * Shows one inspection task's devices in two lists that share one RecyclerView, inspected and not
 * yet inspected, and lets the user delete the task. onCreate reads the task id, then initView
 * binds the views, and initData builds both adapters, wires pull-down refresh and item taps, and
 * requests both lists. Each request hands IntefaceManager the handler and the matching backing
 * list, and replies come back as message codes to handlerMessage. handlerMessage attaches only the
 * adapter of the tab chosen by isXL and updates the refresh footer. Switching tabs flips isXL and
 * replays a success code, so the other list is shown from data it already holds.
 */
package com.ellebex.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.ellebex.adapter.ZHXJTaskwxjAdapter;
import com.ellebex.adapter.ZHXJTaskyxjAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.mInterface.RvOnItemClickLitener;
import com.ellebex.model.LabTaskWxj;
import com.ellebex.model.LabTaskYxj;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;
import com.ellebex.toole.Tooles;
import com.ellebex.view.CommonDialog;
import com.ellebex.view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	智慧巡检-任务详情页
 */

public class ZHXJTaskInformationActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    // handler
    private HandlerUtil.HandlerMessage handler;

    private RelativeLayout loadingView; // 数据加载动画
    private XRefreshView xRefreshView;
    private int yxjPage = 1;
    /**
     * Page size sent with every list request, and also used in handlerMessage to decide whether
     * another page may exist.
     */
    private int rows = 12;
    private int wxjPage = 1;

    private String TID = "";

    private RecyclerView rvList;
    private ZHXJTaskyxjAdapter yxjAdapter;  // 已巡检
    private ZHXJTaskwxjAdapter wxjAdapter;  // 未巡检
    private List<LabTaskYxj> yxjDatas = new ArrayList<>();
    private List<LabTaskWxj> wxjDatas = new ArrayList<>();

    /**
     * One-shot switch for attaching the load-more footer: cleared once a footer is set, and set
     * again when a list comes back empty.
     */
    private boolean isLoadMore = true;

    private TextView tvTag2;
    private TextView tvTag3;

    /**
     * Read by handlerMessage and onRefresh to decide which of the two lists is shown and
     * refreshed.
     */
    private boolean isXL = true;    // 是已巡列表  false:是未巡列表

    private View v_ydaq;
    private View v_fhaq;

    private Dialog dialog = null;

    @Override
    public void handlerMessage(Message msg) {
        // Codes 1 and 3 come both from list replies and from the tab listener. Codes 5 and 6 come
        // from the delete request.
        switch (msg.what) {
            case 1:     // 获取已巡检设备成功
                xRefreshView.stopRefresh();
                // A reply for the hidden tab still stops the refresh header but leaves the visible
                // list alone. Its rows wait in their list until that tab is chosen.
                if (isXL) {
                    // The adapter is set again on every success because both tabs share rvList.
                    rvList.setAdapter(yxjAdapter);

                    if (yxjDatas.size() > 0) {
                        // With rows 12 and page 1 the limit is 11. A 12-item result counts as
                        // possibly having more pages, while 11 or fewer marks loading complete.
                        if (yxjDatas.size() > (rows * yxjPage - 1)) {
                            if (yxjPage == 1) {
                                // Only the first full first page attaches a footer and clears
                                // isLoadMore. Later full first pages just reset the completion
                                // state.
                                if (isLoadMore) {
                                    yxjAdapter.setCustomLoadMoreView(new XRefreshViewFooter(ZHXJTaskInformationActivity.this));
                                    isLoadMore = false;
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
                        // 没有数据
                        yxjAdapter.setCustomLoadMoreView(null);
                        // Re-arms the footer switch so the next non-empty result attaches a footer
                        // again.
                        isLoadMore = true;
                    }

                    yxjAdapter.notifyDataSetChanged();

                    // Hides the overlay that getYXJDatas(true) showed at start-up.
                    loadingView.setVisibility(View.GONE);
                }
                break;
            case 2:     // 获取已巡检设备失败
                // Passing false reports the refresh as unsuccessful, and the footer is reset to
                // not complete.
                xRefreshView.stopRefresh(false);
                xRefreshView.setLoadComplete(false);
                loadingView.setVisibility(View.GONE);
                break;
            case 3:     // 获取未巡检设备成功
                xRefreshView.stopRefresh();
                if (!isXL) {
                    rvList.setAdapter(wxjAdapter);

                    if (wxjDatas.size() > 0) {
                        // Applies the same thresholds and footer handling as case 1, but to the
                        // not-inspected list and its adapter.
                        if (wxjDatas.size() > (rows * yxjPage - 1)) {
                            if (yxjPage == 1) {
                                if (isLoadMore) {
                                    wxjAdapter.setCustomLoadMoreView(new XRefreshViewFooter(ZHXJTaskInformationActivity.this));
                                    isLoadMore = false;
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
                        // 没有数据
                        wxjAdapter.setCustomLoadMoreView(null);
                        isLoadMore = true;
                    }

                    wxjAdapter.notifyDataSetChanged();

                    loadingView.setVisibility(View.GONE);
                }
                break;
            case 4:     // 获取未巡检设备失败
                xRefreshView.stopRefresh(false);
                xRefreshView.setLoadComplete(false);
                loadingView.setVisibility(View.GONE);
                break;
            case 5: // 删除任务成功
                // The loading dialog exists only if deleteDatas ran, so it is checked before
                // dismissing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showToast(this, "删除成功");
                StaticDatas.isRefresh = true;
                // Closes the screen after a successful delete, after raising the shared refresh
                // flag.
                finish();
                break;
            case 6: // 删除任务失败
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showToast(this, "删除失败");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zhxjtaskinformation);

        // getStringExtra gives null when the extra is absent, and that value is put unchanged into
        // every request map.
        TID = getIntent().getStringExtra("TID");

        // Created before initData because initData starts requests that reply through this
        // handler.
        handler = new HandlerUtil.HandlerMessage(this);

        initView();
        initData();
    }

    protected void initView() {
        loadingView = (RelativeLayout) findViewById(R.id.rl_loading);

        xRefreshView = (XRefreshView) findViewById(R.id.refreshLayout);
        // Overridden by the setPullLoadEnable(false) call in initData, so only pull-down refresh
        // stays active.
        xRefreshView.setPullLoadEnable(true);

        rvList = (RecyclerView) findViewById(R.id.rv_list);
        // Row views are recycled without resizing the list itself. The adapter swap on tab change
        // goes through setAdapter.
        rvList.setHasFixedSize(true);

        tvTag2 = (TextView) findViewById(R.id.tv_tag2);
        tvTag3 = (TextView) findViewById(R.id.tv_tag3);

        RadioGroup rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(changeListener);

        v_ydaq = findViewById(R.id.v_ydaq);
        v_fhaq = findViewById(R.id.v_fhaq);
    }

    protected void initData() {
        yxjAdapter = new ZHXJTaskyxjAdapter(this, yxjDatas);
        wxjAdapter = new ZHXJTaskwxjAdapter(this, wxjDatas);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        // The refresh header stays pinned for 1000 ms after a refresh ends.
        xRefreshView.setPinnedTime(1000);
        // 关闭上拉加载功能
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull refreshes only the visible tab. It clears that list, notifies the adapter
                // so no stale rows stay bound, resets its page to 1 and refetches without the
                // overlay.
                if (isXL) {
                    yxjDatas.clear();
                    yxjAdapter.notifyDataSetChanged();
                    yxjPage = 1;
                    getYXJDatas(false);
                } else {
                    wxjDatas.clear();
                    wxjAdapter.notifyDataSetChanged();
                    wxjPage = 1;
                    getWXJDatas(false);
                }

            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });

        yxjAdapter.setOnItemClickLitenter(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View v, int position) {
                try {
                    // A tap that lands while the list is cleared mid-refresh only shows a wait
                    // message.
                    if (yxjDatas == null || yxjDatas.size() <= 0) {
                        ToastUtils.showToast(ZHXJTaskInformationActivity.this, "正在刷新数据，请稍后...");
                    } else {
                        LabTaskYxj yxj = yxjDatas.get(position);
                        String fault = "";
                        // FAULT "1" means a fault; FAULT_REPAIR "1" means not repaired.
                        if (yxj.getFAULT().equals("1")) {
                            fault = "故障";
                        } else {
                            fault = "正常";
                        }

                        String state = "";
                        if (yxj.getFAULT_REPAIR().equals("1")) {
                            state = "未修复";
                        } else {
                            state = "已修复";
                        }

                        String msg = "";
                        // ALARM "0" means do not notify the owner, and any other value means
                        // notify.
                        if (yxj.getALARM().equals("0")) {
                            msg = "不通知业主";
                        } else {
                            msg = "通知业主";
                        }

                        // The empty title and "noBottom" give a read-only detail dialog with seven
                        // lines of device facts.
                        new CommonDialog(ZHXJTaskInformationActivity.this)
                                .setTitleText("")
                                .setMsgText1("设备名称：" + yxj.getNAME())
                                .setMsgText2("设备类型：" + yxj.getTYPE())
                                .setMsgText3("是否故障：" + fault)
                                .setMsgText4("是否修复：" + state)
                                .setMsgText5("记录时间：" + yxj.getUPDATATIME())
                                .setMsgText6("巡检员名称：" + yxj.getS_NAME())
                                .setMsgText7("是否通知业主：" + msg)
                                .setBottom("noBottom")
                                .show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        wxjAdapter.setOnItemClickLitenter(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View v, int position) {
                try {
                    // Same guard as the inspected list, for taps during a refresh of the
                    // not-inspected list.
                    if (wxjDatas == null || wxjDatas.size() <= 0) {
                        ToastUtils.showToast(ZHXJTaskInformationActivity.this, "正在刷新数据，请稍后...");
                    } else {
                        LabTaskWxj wxj = wxjDatas.get(position);
                        String fault = "";
                        if (wxj.getFAULT().equals("1")) {
                            fault = "故障";
                        } else {
                            fault = "正常";
                        }

                        String state = "";
                        if (wxj.getFAULT_REPAIR().equals("1")) {
                            state = "未修复";
                        } else {
                            state = "已修复";
                        }

                        String msg = "";
                        if (wxj.getALARM().equals("0")) {
                            msg = "不通知业主";
                        } else {
                            msg = "通知业主";
                        }

                        // Same dialog as the inspected list, but without the sixth line, the
                        // inspector name.
                        new CommonDialog(ZHXJTaskInformationActivity.this)
                                .setTitleText("")
                                .setMsgText1("设备名称：" + wxj.getNAME())
                                .setMsgText2("设备类型：" + wxj.getTYPE())
                                .setMsgText3("是否故障：" + fault)
                                .setMsgText4("是否修复：" + state)
                                .setMsgText5("记录时间：" + wxj.getUPDATATIME())
                                .setMsgText7("是否通知业主：" + msg)
                                .setBottom("noBottom")
                                .show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The inspected tab is the default (isXL starts true), so only its request shows the
        // overlay. The other list loads quietly, so switching tabs can show it at once.
        getYXJDatas(true);
        getWXJDatas(false);
    }

    RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_wxj:
                    // The bar under the chosen tab gets the highlight color and the other bar
                    // turns white.
                    v_fhaq.setBackgroundColor(0xFFFF7050);
                    v_ydaq.setBackgroundColor(Color.WHITE);
                    // Column headers are relabelled to match the not-inspected rows.
                    tvTag2.setText("所属分组");
                    tvTag3.setText("是否通知业主");
                    // The message is queued and handled after this listener returns, so isXL is
                    // already false when handlerMessage checks it.
                    handler.sendEmptyMessage(3);
                    isXL = false;
                    break;
                case R.id.rb_yxj:
                    v_ydaq.setBackgroundColor(0xFFFF7050);
                    v_fhaq.setBackgroundColor(Color.WHITE);
                    tvTag2.setText("是否故障/是否修复");
                    tvTag3.setText("记录时间/巡检员名称");
                    // Same queued replay for the inspected tab, which runs after isXL is set to
                    // true.
                    handler.sendEmptyMessage(1);
                    isXL = true;
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies and replays so none reach the views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    // 巡检历史明细
    private void getYXJDatas(boolean isHUA) {
        // isHUA only decides whether the full-screen loading overlay is shown.
        if (isHUA) {
            loadingView.setVisibility(View.VISIBLE);
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", StaticDatas.token);
        map.put("TID", TID);
        // Page and row numbers travel as strings. For example, page 1 with 12 rows asks for the
        // first twelve records.
        map.put("page", yxjPage + "");
        map.put("rows", rows + "");
        map.put("Content-Type", "application/json");
        IntefaceManager.sendLabHistoryByTaskidURL(map, handler, yxjDatas);

    }

    // 尚未巡检设备明细
    private void getWXJDatas(boolean isHUA) {
        if (isHUA) {
            loadingView.setVisibility(View.VISIBLE);
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", StaticDatas.token);
        map.put("TID", TID);
        map.put("page", wxjPage + "");
        map.put("rows", rows + "");
        map.put("Content-Type", "application/json");
        // Uses wxjPage, which is reset by refresh, and hands over wxjDatas to be paired with codes
        // 3 and 4.
        IntefaceManager.sendLabUninspectionDetectorURL(map, handler, wxjDatas);
    }

    // 删除数据接口
    private void deleteDatas() {
        // Kept in a field so handler cases 5 and 6 can dismiss it.
        dialog = Tooles.createLoadingDialog(this, "正在删除数据，请稍后...");
        dialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("token", StaticDatas.token);
        map.put("TID", TID);
        // Only the token and task id are needed. The reply arrives as code 5 or 6.
        IntefaceManager.sendLabTaskDeleteURL(map, handler);
    }

    // 返回
    public void backAction(View view) {
        finish();
    }

    // 删除
    public void deleteAction(View view) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("警告！删除巡检任务将不能恢复，请核对巡检任务息后再删除!");
        builder.setTitle("是否确定删除此巡检任务?");
        builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Closes the confirm dialog before the loading dialog opens in deleteDatas.
                dialog.dismiss();
                deleteDatas();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

}
