// Stand-in for the XRefreshView library (com.andview.refreshview), written for this project:
// only the members the app calls. It draws no header or footer of its own; it watches the touches
// and scrolls of its one content child and calls the listener.
// - Pull-down refresh: a drag downward (ACTION_DOWN, then ACTION_UP lower by more than the touch
//   slop) while the content is at its top calls onRefresh(true), unless a refresh runs already.
// - Load-more: a drag upward while the content is at its bottom, or a RecyclerView content
//   scrolled down to its end, calls onLoadMore(false), when pull-load is enabled, the load is not
//   complete and neither a load nor a refresh runs.
// stopRefresh, stopLoadMore and setLoadComplete end those states.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private XRefreshViewListener listener;
    private boolean pullLoadEnable;
    private boolean loadComplete;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                View content = getChildCount() > 0 ? getChildAt(0) : null;
                if (content != null && dy > touchSlop && !content.canScrollVertically(-1)) {
                    refresh();
                } else if (content != null && dy < -touchSlop && !content.canScrollVertically(1)) {
                    loadMore();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            loadingMore = false;
            listener.onRefresh(true);
        }
    }

    private void loadMore() {
        if (pullLoadEnable && !loadComplete && !loadingMore && !refreshing && listener != null) {
            loadingMore = true;
            listener.onLoadMore(false);
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setPinnedTime(int time) {
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopRefresh(boolean success) {
        stopRefresh();
    }

    public void stopLoadMore(boolean hideFooter) {
        loadingMore = false;
    }

    public void setLoadComplete(boolean hasComplete) {
        loadComplete = hasComplete;
        loadingMore = false;
    }
}
