/*
 * Shows one month of paged history records for the ID passed in the launching intent, and opens an
 * edit screen for a tapped record. getDatas sends the current month, page and row count to
 * IntefaceManager, along with the shared datas list and this activity's handler. The reply comes
 * back to handlerMessage as code 1 for a completed load or code 2 for a failure. Pull-to-refresh,
 * load-more, the month picker and a resume after an edit each reset or advance page before
 * fetching. page, datas and isLoadMore are shared between those callbacks and handlerMessage.
 */
package com.ellebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.ellebex.adapter.ZHXJLogAdapter;
import com.ellebex.common.IntefaceManager;
import com.ellebex.common.StaticDatas;
import com.ellebex.mInterface.RvOnItemClickLitener;
import com.ellebex.model.LabHistoryLog;
import com.ellebex.toole.HandlerUtil;
import com.ellebex.toole.L;
import com.ellebex.toole.ToastUtils;
import com.ellebex.view.SmallDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZHXJLogActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage{

	private LinearLayout loadingView;

	private RecyclerView rvAlarmlog;

	private HandlerUtil.HandlerMessage handler;
	
	private ZHXJLogAdapter adapter;

	private XRefreshView xRefreshView;

	/**
	 * The same list object is given to the adapter and to each request, so clearing it here also
	 * clears what the adapter was built on.
	 */
	public List<LabHistoryLog> datas = new ArrayList<LabHistoryLog>();

	/**
	 * One-based page number sent with each request; load-more raises it and a failed reply lowers
	 * it again.
	 */
	private int page = 1;

	private int rows = 12;

	/**
	 * Stays true until the load-more footer has been installed. It goes back to true when a reply
	 * leaves the list empty, so the footer is installed again on the next full first page.
	 */
	private boolean isLoadMore = true;
	
	/**
	 * Selected month as "yyyy-MM"; it is shown in tvDate and reformatted into yearmonth for
	 * requests.
	 */
	private String dateTime = "";
	
	private String yearmonth = "";
	
	private TextView tvDate;
	
	private String ID = "";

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
				// An empty result removes the footer.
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
			// Undoes the increment from onLoadMore so the next load-more asks for the same page
			// again; page 1 is never lowered.
			if (page > 1) page--;
			loadingView.setVisibility(View.GONE);
			break;
		// 清空并重新加载
		case 3:
			// Empties the list, then fetches the current page again with the loading view shown.
			datas.clear();
			getDatas(true);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Record ID sent as "id" in every request; it is read before initData starts the first
		// one.
		ID = getIntent().getStringExtra("ID");
		setContentView(R.layout.act_zhxjlog);
        // The handler must exist before initData, since initData starts the first request.
        handler = new HandlerUtil.HandlerMessage(this);
        initView();
        initData();
	}

	protected void initView() {
		loadingView = (LinearLayout) findViewById(R.id.ll_loading);

		xRefreshView = (XRefreshView) findViewById(R.id.refreshLayout);
		xRefreshView.setPullLoadEnable(true);
		rvAlarmlog = (RecyclerView) findViewById(R.id.rv_alarmlog);
		rvAlarmlog.setHasFixedSize(true);
		tvDate = (TextView) findViewById(R.id.tv_Date);
		
	}
	
	protected void initData() {
		 // The screen starts on the current month.
		 SimpleDateFormat sdf1 = new SimpleDateFormat ("yyyy-MM");
		 dateTime = sdf1.format(new Date());
		 tvDate.setText(dateTime);
		adapter = new ZHXJLogAdapter(this, datas);
		rvAlarmlog.setAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rvAlarmlog.setLayoutManager(layoutManager);
		
		xRefreshView.setPinnedTime(1000);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

			@Override
			public void onRefresh(boolean isPullDown) {
				// Cleared before the request so the page-1 reply starts from an empty list.
				datas.clear();
				adapter.notifyDataSetChanged();
				page = 1;
				getDatas(false);
			}

			@Override
			public void onLoadMore(boolean isSlience) {
				// Advances before fetching; a failed reply in handlerMessage steps it back.
				page++;
				getDatas(false);
			}
		});
		// 子项点击事件
		adapter.setOnItemClickLitenter(new RvOnItemClickLitener() {
			
			@Override
			public void rvOnItemClick(View view, int position) {
				// Any exception while building or starting the intent is printed and otherwise
				// ignored.
				try {
					if (datas != null && datas.size() > 0) {
						Intent intent = new Intent(ZHXJLogActivity.this,ZHXJLogEditActivity.class);
						// The edit screen reads this record back with getSerializableExtra.
						intent.putExtra("LabHistoryLog", datas.get(position));
						startActivity(intent);
					}else {
						ToastUtils.showToast(ZHXJLogActivity.this, "正在刷新数据，请稍后...");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		getDatas(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// ZHXJLogEditActivity sets this flag after a successful edit. It is cleared here so the
		// next resume does not fetch again. The fetch starts again at page 1, whose reply
		// replaces the list.
		if (StaticDatas.isRefresh) {
			L.i("onResume");
			page = 1;
			getDatas(false);
			StaticDatas.isRefresh = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops messages still queued on the handler so handlerMessage does not run against a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		StaticDatas.isActivity = 120;
	}
	
	private void getDatas(boolean isLoding) {
		if (isLoding) {
			loadingView.setVisibility(View.VISIBLE);
		}
		// Strips the hyphen, so a "yyyy-MM" value becomes the six-digit yyyyMM form the request
		// sends.
		yearmonth = dateTime.replace("-", "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", StaticDatas.token);
		params.put("id", ID);
		params.put("yearmonth", yearmonth);
		params.put("page", page+"");
		params.put("rows", rows+"");
		// The content type travels inside the same parameter map as the query values.
		params.put("Content-Type", "application/json");
		IntefaceManager.sendLabHistoryGetByIdURL(params,handler,datas);
	}

	public void DateAction(View v){
		TimeChoose();
	}
	
	public void backAction(View v){
		finish();
	}
	
	/**
	 * 弹出对话框选择年月
	 */
	private void TimeChoose(){
		SmallDialog smallDialog = new SmallDialog();
		// The dialog opens with the current dateTime as its starting value.
		smallDialog.setActivityTimeChoose(this,dateTime,2);
		smallDialog.setOnTimeClickLitenter(new SmallDialog.TimeOnClick() {
			
			@Override
			public void confirm(String time) {
				L.i("time====>" + time);
				page = 1;
				// The picked value replaces dateTime, and getDatas turns it into yearmonth by
				// removing hyphens.
				dateTime = time;
				tvDate.setText(dateTime);
				datas.clear();
				adapter.notifyDataSetChanged();
				getDatas(true);
			}
		});
	}

}
