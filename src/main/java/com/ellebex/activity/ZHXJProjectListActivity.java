/*
 * Lists customer projects page by page, filtered by search text and an optional agent, and opens
 * ZHXJActivity for a tapped project. getDatas sends the page, row count, search text and agent ID
 * to IntefaceManager, together with the shared datas list and this activity's handler.
 * handlerMessage treats code 1 as a completed load and code 2 as a failed one. The text watcher,
 * the agent-picker result, pull-to-refresh and load-more each reset or advance page and then call
 * getDatas, so page, datas, searchProject and AID are the state they share.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.ellebex.adapter.ZHXJProjectAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.mInterface.RvOnItemClickLitener;
import com.ellebex.model.SysCustomerUserGet;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.ToastUtils;
import com.ellebex.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目列表
 *
 */
public class ZHXJProjectListActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{

	private RelativeLayout loadingView;

	private RecyclerView rvProjectList;
	
	private HandlerUtil.HandlerMessage handler;
	
	private ZHXJProjectAdapter adapter;

	private XRefreshView xRefreshView;
	
	/**
	 * The same list object is given to the adapter and to each request.
	 */
	private List<SysCustomerUserGet> datas = new ArrayList<SysCustomerUserGet>();

	private int page = 1;

	/**
	 * Page size, and also the basis of the full-page check in handlerMessage.
	 */
	private int rows = 15;

	/**
	 * Stays true until the load-more footer is installed; an empty reply sets it back so the
	 * footer can be installed again.
	 */
	private boolean isLoadMore = true;
	
	/**
	 * Agent filter sent as "agentid"; it stays empty until an agent is picked through agentAction.
	 */
	private String AID = "";
	
	private TextView tvAgent;
	
	private EditText etProject;

	/**
	 * Latest text of the search box, sent as "searchtext".
	 */
	private String searchProject = "";
	
	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		// 刷新完成
		case 1:
			xRefreshView.stopRefresh();
			if (datas.size() > 0) {
				// 判断是否加载完成
				if (datas.size() > (rows * page) - 1) {
					if (page == 1) {
						if (isLoadMore) {
							// The footer is installed only on the first full first page; later
							// full first pages only reset the complete flag.
							adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
							isLoadMore = false;
							xRefreshView.setLoadComplete(false);
							xRefreshView.stopLoadMore(true);
						}else {
							xRefreshView.setLoadComplete(false);
						}
					}else {
						xRefreshView.stopLoadMore(true);
					}
				} else {
					xRefreshView.setLoadComplete(true);
				}
			} else {
				adapter.setCustomLoadMoreView(null);
				isLoadMore = true;
			}
			adapter.notifyDataSetChanged();
			loadingView.setVisibility(View.GONE);
			break;
		// 刷新失败
		case 2:
			xRefreshView.stopRefresh(false);
			xRefreshView.setLoadComplete(false);
			// Reverses the onLoadMore increment after a failed load so the same page is requested
			// again; page 1 stays as is.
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
		setContentView(R.layout.act_projectlist);
        // Created before initData, which starts the first request.
        handler = new HandlerUtil.HandlerMessage(this);
		initView();
		initData();
	}

	protected void initView() {
		tvAgent = (TextView) findViewById(R.id.tv_Agent);
		ImageView ivScan = (ImageView) findViewById(R.id.iv_scan);
		ivScan.setVisibility(View.VISIBLE);
		xRefreshView = (XRefreshView) findViewById(R.id.refreshLayout);
		xRefreshView.setPullLoadEnable(true);
		rvProjectList = (RecyclerView) findViewById(R.id.rv_projectList);
		rvProjectList.setHasFixedSize(true);
		loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
		etProject = (EditText) findViewById(R.id.et_project);
		// Each edit in the search box starts a new search through tw.
		etProject.addTextChangedListener(tw);

	}

	protected void initData() {
		adapter = new ZHXJProjectAdapter(this, datas);
		rvProjectList.setAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rvProjectList.setLayoutManager(layoutManager);
		
		xRefreshView.setPinnedTime(1000);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

			@Override
			public void onRefresh(boolean isPullDown) {
				// Cleared first so the page-1 reply fills an empty list.
				datas.clear();
				adapter.notifyDataSetChanged();
				page = 1;
				getDatas(false);
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				page++;
				getDatas(false);
			}
		});
		// 子项点击事件
		adapter.setOnItemClickLitenter(new RvOnItemClickLitener() {
			
			@Override
			public void rvOnItemClick(View view, int position) {
				try {
					if (datas != null && datas.size() > 0) {
						Intent intent = new Intent(ZHXJProjectListActivity.this,ZHXJActivity.class);
						// The tapped project's CID and AID are passed on to ZHXJActivity.
						intent.putExtra("CID", datas.get(position).getCID());
						intent.putExtra("AID", datas.get(position).getAID());
						startActivity(intent);
					}else {
						ToastUtils.showToast(ZHXJProjectListActivity.this, "刷新数据中，请稍后...");
					}
				} catch (Exception e) {
					// Any exception while building or starting the intent is printed and otherwise
					// ignored.
					e.printStackTrace();
				}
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
		params.put("page", page+"");
		params.put("rows", rows+"");
		// Type is always "LAB", and the area and industry filters are sent empty.
		params.put("type", "LAB");
		params.put("searchtext", searchProject);
		params.put("agentid", AID);
		params.put("areaid", "");
		params.put("industryid", "");
		params.put("Content-Type", "application/json");
		IntefaceManager.sendSysCustomerUserGetURL(params,handler,datas);
	}


	/**
	 * 搜索数据
	 */
	private TextWatcher tw = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs on every change, so each keystroke clears the list and requests page 1 with the
			// new text.
			datas.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			searchProject = s.toString();
			getDatas(false);
		}
	};

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 200 together with result code 200 is handled. The returned AID
		// replaces the filter, the agent name is shown, and the list reloads from page 1 with the
		// loading view.
		if (requestCode == 200 && resultCode == 200) {
			String A_NAME = data.getStringExtra("A_NAME");
			AID = data.getStringExtra("AID");
			tvAgent.setText(A_NAME);
			datas.clear();
			adapter.notifyDataSetChanged();
			page = 1;
			getDatas(true);
		}
	}
	
	/**
	 * 选择代理商
	 */
	public void agentAction(View v){
		Intent intent = new Intent(this,AgentActivity.class);
		// Request code 200 is the one onActivityResult matches.
		startActivityForResult(intent, 200);
	}
	
	/**
	 * 选择行业
	 */
	public void industryAction(View v){
		
	}
	
	/**
	 * 扫描二维码
	 */
	public void sacnAction(View v){
		// Opens the scanner without waiting for a result.
		startActivity(CaptureActivity.class);
	}
	
	/**
	 * 返回
	 */
	public void backAction(View v){
		finish();
	}
}
