/*
 * Shows a paged, searchable list of inspection tasks for the CID passed in the launching Intent.
 * Every load goes through getDatas, which hands the shared datas list and the handler to
 * IntefaceManager. handlerMessage then reacts in one of two ways: message 1 decides from datas'
 * size whether more pages may follow, and message 2 undoes the page step. Pull-to-refresh, typing
 * in the search box and a pending StaticDatas.isRefresh flag all reset to page 1 and clear datas
 * before loading, while load-more only bumps the page.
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
import com.ellebex.adapter.ZHXJTaskAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.mInterface.RvOnItemClickLitener;
import com.ellebex.model.LabTaskGetlist;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZHXJTaskActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private HandlerUtil.HandlerMessage handler;
	
	private XRefreshView xRefreshView;
	private RecyclerView rvList;
	private EditText etSearch;
	private RelativeLayout loadingView;
	private ZHXJTaskAdapter adapter;
	
	private int page = 1;
	private int rows = 12;
	private String CID = "";
	private String AID = "";
	private String searchtext = "";
	
	private List<LabTaskGetlist> datas = new ArrayList<>();
	
	private boolean isLoadMore = true;//如果Item不足一页则禁止上拉加载更多
	
	private TextWatcher tw = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Each edit restarts the search from page 1 with an empty list, so results of an older
			// query never mix with the new one; no loading overlay is shown.
			page = 1;
			datas.clear();
			adapter.notifyDataSetChanged();
			searchtext = s.toString();
			getDatas(false);
		}
	};
	
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 1:
			xRefreshView.stopRefresh();
			if (datas.size() > 0) {
				// A full page means more may follow. With rows 12 on page 2 the test is size > 23,
				// so 24 items keep load-more open, while 20 items reach the else branch and mark
				// loading complete.
				if (datas.size() > (rows * page - 1)) {
					if (page == 1) {
						// The footer is installed only on the first full first page; isLoadMore
						// stays false until an empty result removes the footer again.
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
				}
			} else {
				// An empty result drops the load-more footer and rearms isLoadMore so the next
				// non-empty first page installs it again.
				adapter.setCustomLoadMoreView(null);
				isLoadMore = true;
			}
			adapter.notifyDataSetChanged();
			loadingView.setVisibility(View.GONE);
			break;
		case 2:
			xRefreshView.stopRefresh(false);
			xRefreshView.setLoadComplete(false);
			// A failed load steps page back, so the next load-more asks for the same page again
			// rather than skipping it; page never drops below 1.
			if (page > 1) page--;
			loadingView.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zhxjtask);
		
		// CID filters every list request, while AID is only forwarded to ZHXJTaskAddActivity.
		CID = getIntent().getStringExtra("CID");
		AID = getIntent().getStringExtra("AID");
		
		handler = new HandlerUtil.HandlerMessage(this);

		initView();
		initData();
	}

	protected void initView() {
		loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
		xRefreshView = (XRefreshView) findViewById(R.id.refreshLayout);
		xRefreshView.setPullLoadEnable(true);
		rvList = (RecyclerView) findViewById(R.id.rv_list);
		rvList.setHasFixedSize(true);
		etSearch = (EditText) findViewById(R.id.et_search);
		etSearch.addTextChangedListener(tw);
	}

	protected void initData() {
		adapter = new ZHXJTaskAdapter(this, datas);
		rvList.setAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rvList.setLayoutManager(layoutManager);
		xRefreshView.setPinnedTime(1000);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh(boolean isPullDown) {
				datas.clear();
				adapter.notifyDataSetChanged();
				page = 1;
				getDatas(false);
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				page = page + 1;
				getDatas(false);
			}
		});
		adapter.setOnItemClickLitenter(new RvOnItemClickLitener() {
			public void rvOnItemClick(View view, int position) {
				try {
					// Taps during a reload, while datas is empty, show a wait message instead; the
					// catch swallows failures such as a position no longer in the list.
					if (datas != null && datas.size() > 0) {
						Intent intent = new Intent(ZHXJTaskActivity.this, ZHXJTaskInformationActivity.class);
						intent.putExtra("TID", datas.get(position).getTID());
						startActivity(intent);
					} else {
						ToastUtils.showToast(ZHXJTaskActivity.this, "正在刷新数据，请稍后...");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		getDatas(true);
	}
	
	protected void onResume() {
		super.onResume();
		// ZHXJTaskAddActivity sets this flag after a successful submit, so returning here reloads
		// from page 1 once and then clears it.
		if (StaticDatas.isRefresh) {
			datas.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			getDatas(false);
			StaticDatas.isRefresh = false;
		}
	};
	
	protected void onDestroy() {
		super.onDestroy();
		// Dropping queued messages keeps a late reply from touching views of a destroyed activity.
		handler.removeCallbacksAndMessages(null);
	};
	
	/**
	 * @param isShowLoading 是否显示loadingView
	 */
	private void getDatas(boolean isShowLoading) {
		if (isShowLoading) {
			loadingView.setVisibility(View.VISIBLE);
		}
		Map<String, String> params = new HashMap<>();
		// The request reads the current page, rows and searchtext, so callers set page before
		// calling; datas goes along with it and is what handlerMessage inspects afterwards.
		params.put("token", StaticDatas.token);
		params.put("T_NAME", searchtext);
		params.put("CID", CID);
    	params.put("page", page + "");
		params.put("rows", rows + "");
		params.put("Content-Type", "application/json");
		IntefaceManager.sendLabTaskGetlistURL(params, handler, datas);
	}
	
	public void addAction(View v) {
		Intent intent = new Intent(this, ZHXJTaskAddActivity.class);
		intent.putExtra("CID", CID);
		intent.putExtra("AID", AID);
		startActivity(intent);
	}
	
	public void backAction(View v) { 
		finish();
	}
}
