// Stand-in for XRefreshView's XScrollView (com.andview.refreshview), written for this project:
// a ScrollView that reports each scroll to its listener with onScroll, and with
// onScrollStateChanged when a touch ends and whenever it arrives at or leaves its bottom.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;

        void onScrollStateChanged(ScrollView view, int scrollState, boolean arriveBottom);

        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollListener listener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private boolean atBottom;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(l, t, oldl, oldt);
            boolean bottom = !canScrollVertically(1);
            if (bottom != atBottom) {
                atBottom = bottom;
                listener.onScrollStateChanged(this, scrollState, bottom);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrollState = OnScrollListener.SCROLL_STATE_IDLE;
            if (listener != null) {
                listener.onScrollStateChanged(this, scrollState, !canScrollVertically(1));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            scrollState = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
        }
        return super.onTouchEvent(ev);
    }
}
