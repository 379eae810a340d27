/*
 * Shows the task list for the ID passed in the launching intent and returns the tapped task to the
 * caller. getDatas sends the ID to IntefaceManager with the shared datas list and this activity's
 * handler. handlerMessage refreshes the adapter on code 1 and only stops the refresh on code 2.
 * The list is fetched whole, since load-more is disabled and no page is sent. A tap packs the
 * task's TID, a display name and RESULT into a result intent with code 200, then finishes.
 */
package com.ellebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.ellebex.adapter.ZHXJTask1Adapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.model.LabTaskZHXJ;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务列表
 *
 */
public class ZHXJTask1Activity extends BaseActivity implements HandlerUtil.OnReceiveMessage,AdapterView.OnItemClickListener{
	
	private ListView lvList;
	
	private LinearLayout loadingView;

	private XRefreshView xRefreshView;

	private ZHXJTask1Adapter adapter;

	private HandlerUtil.HandlerMessage handler;
	
	/**
	 * The same list object is given to the adapter and to each request.
	 */
	private List<LabTaskZHXJ> datas = new ArrayList<LabTaskZHXJ>();

	/**
	 * Sent as "id"; it is read from the intent before initData starts the first request.
	 */
	private String ID = "";
	
	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		// 刷新完成
		case 1:
			adapter.notifyDataSetChanged();
			xRefreshView.stopRefresh();
			loadingView.setVisibility(View.GONE);
			break;
		// 刷新失败
		case 2:
			xRefreshView.stopRefresh(false);
			loadingView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ID = getIntent().getStringExtra("ID");
		setContentView(R.layout.act_zhxjtask1);
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
        initData();
	}

	protected void initView() {
		loadingView = (LinearLayout) findViewById(R.id.ll_loading);

		xRefreshView = (XRefreshView) findViewById(R.id.refreshLayout);
		lvList = (ListView) findViewById(R.id.lv_list);
	}

	protected void initData() {
		adapter = new ZHXJTask1Adapter(this,datas);
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(this);
		xRefreshView.setPinnedTime(1000);
		// Load-more is off, so onLoadMore below stays empty and every refresh fetches the full
		// list.
		xRefreshView.setPullLoadEnable(false);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

			@Override
			public void onRefresh(boolean isPullDown) {
				// Cleared so the refresh reply starts from an empty list.
				datas.clear();
				adapter.notifyDataSetChanged();
				getDatas(false);
			}

			@Override
			public void onLoadMore(boolean isSilence) {

			}
		});
		getDatas(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
	
	private void getDatas(boolean isLoding) {
		if (isLoding) {
			loadingView.setVisibility(View.VISIBLE);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", StaticDatas.token);
		params.put("id", ID);
		params.put("Content-Type", "application/json");
		IntefaceManager.sendLabTaskGetByIdURL(params,handler,datas);
	}

	public void backAction(View v){
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// With an empty list the tap does nothing.
			if (datas != null && datas.size() > 0) {
				String T_NAME = "";
				// A non-empty RESULT adds a status in parentheses: "1" gives "已执行" and any other
				// value gives "未执行". For a task named A, RESULT "1" yields "A(已执行)", RESULT "0"
				// yields "A(未执行)", and an empty RESULT leaves "A".
				if (datas.get(position).getRESULT().length() > 0) {
					String RESULT = "未执行";
					if (datas.get(position).getRESULT().equals("1")) {
						RESULT = "已执行";
					}
					T_NAME = datas.get(position).getT_NAME() +"("+RESULT +")";
				}else {
					T_NAME = datas.get(position).getT_NAME();
				}
				
				L.i("T_NAME====>"+T_NAME);
				Intent intent = new Intent();
				intent.putExtra("TID", datas.get(position).getTID());
				intent.putExtra("T_NAME", T_NAME);
				intent.putExtra("RESULT", datas.get(position).getRESULT());
				// Result code 200 carries TID, the display name and the raw RESULT back to the
				// calling activity.
				setResult(200,intent);
				finish();
			}
		} catch (Exception e) {
			// Any exception while reading the item or building the result is printed and otherwise
			// ignored.
			e.printStackTrace();
		}
	}
}
