/*
 * Lets the user pick an industry from a grouped list and returns the choice to the caller.
 * getDatas asks for the list once, passing handler and datas. Message 1 then calls update(""),
 * which shows every group. A TextWatcher calls update with the typed text to filter groups by
 * master name. A tap on an industry returns its name and key with result code 300 and closes the
 * screen.
 */
package com.ellebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ellebex.adapter.IndustryAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.Industry;
import com.ellebex.model.IndustryMaster;
import com.ellebex.model.Master;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.L;
import com.ellebex.view.calendar.GroupItemDecoration;
import com.ellebex.view.calendar.GroupRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所属行业
 */
public class IndustryActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private HandlerUtil.HandlerMessage handler;
    private GroupRecyclerView grList;
    private EditText etProject;
    private RelativeLayout loadingView;
    /**
     * Handed to the request; only its first element is read, and it supplies both the master
     * groups and their industries.
     */
    public List<IndustryMaster> datas = new ArrayList<>();
    private List<Industry> industrys = new ArrayList<>();
    private List<Master> masters = new ArrayList<>();
    private IndustryAdapter adapter = null;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The full list is shown after loading even if text was typed before the reply
                // arrived.
                update("");
                loadingView.setVisibility(View.GONE);
                break;
            case 2:
                loadingView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_industry);
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
        initData();
    }

    protected void initView() {
        grList = (GroupRecyclerView) findViewById(R.id.gr_List);
        grList.setHasFixedSize(true);
        loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
        etProject = (EditText) findViewById(R.id.et_project);
        etProject.addTextChangedListener(tw);
    }

    protected void initData() {
        getDatas(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取行业列表
     */
    private void getDatas(boolean isLoading) {
        if (isLoading)
            loadingView.setVisibility(View.VISIBLE);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", StaticDatas.token);
        paramsMap.put("Content-Type", "application/json");
        IntefaceManager.sendSysIndustryGetURL(paramsMap, handler,datas);
    }

    private TextWatcher tw = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * 编辑框的内容改变后按输入内容过滤列表
         */
        @Override
        public void afterTextChanged(Editable s) {
            L.i("--s=====>" + s);
            // Runs on every edit, including deletions, so clearing the box restores the full list.
            update(s.toString());
        }
    };

    /**
     * 模糊查询
     */
    private void update(String project) {
        // Each call starts again from the full lists in datas, so a new filter never works only on
        // the previous filter's result; if datas is still empty, the current lists are kept.
        if (datas != null && datas.size() > 0) {
            industrys = datas.get(0).getIndustrys();
            masters = datas.get(0).getMasters();
        }
        List<Industry> industrys2 = new ArrayList<>();
        List<Master> masters2 = new ArrayList<>();
        // Empty text skips filtering, so every master and industry is shown.
        if (project.length() > 0) {
            for (int i = 0; i < masters.size(); i++) {
                // A plain substring test, so it is case-sensitive. A master whose NAME contains
                // the typed text is kept, together with every industry whose MASTERKEY equals that
                // master's KEY.
                if (masters.get(i).getNAME().indexOf(project) != -1) {
                    String key = masters.get(i).getKEY();
                    masters2.add(masters.get(i));
                    for (int j = 0; j < industrys.size(); j++) {
                        if (key.equals(industrys.get(j).getMASTERKEY())) {
                            industrys2.add(industrys.get(j));
                        }
                    }
                }
            }
            industrys = industrys2;
            masters = masters2;
        }

        // The layout manager and group decoration are added only on the first call, because
        // addItemDecoration would stack one more decoration each time; the adapter itself is
        // rebuilt on every call.
        if (adapter == null) {
            grList.setLayoutManager(new LinearLayoutManager(this));
            grList.addItemDecoration(new GroupItemDecoration());
        }
        adapter = new IndustryAdapter(this, industrys, masters);
        grList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        grList.notifyDataSetChanged();

        adapter.setOnItemClickLitenter(new IndustryAdapter.IndustryItemClickLitener() {
            @Override
            public void rvOnItemClick(int position) {
                L.i("position====>" + position);
                try {
                    Intent intent = new Intent();
                    // position indexes the current industrys list, which holds the filtered list
                    // after a search, so it matches what the adapter was given.
                    intent.putExtra("I_NAME", industrys.get(position).getNAME());
                    intent.putExtra("IID", industrys.get(position).getKEY());
                    // Result code 300 carries I_NAME and IID back to the caller.
                    setResult(300, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void backAction(View v) {
        finish();
    }

}
