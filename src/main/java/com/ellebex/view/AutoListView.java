package com.ellebex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with one (empty) header row, so data row i sits at position i + 1, and a footer that
 * asks for the next page when the list comes to rest at its end while loading is enabled.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad(View view);
    }

    private OnLoadListener onLoadListener;
    private TextView footer;
    private boolean loadEnable = false;
    private boolean isLoading = false;

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        addHeaderView(new View(context), null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** Ends the load in progress; the next rest at the end may load again. */
    public void onLoadComplete() {
        isLoading = false;
    }

    /** enable: more pages may follow; showEnd: say so in the footer when none do. */
    public void setLoadEnable(boolean enable, boolean showEnd) {
        loadEnable = enable;
        footer.setText(enable ? "上拉加载更多" : showEnd && getCount() > 2 ? "没有更多数据了" : "");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadEnable && !isLoading && onLoadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            footer.setText("加载中...");
            onLoadListener.onLoad(this);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
