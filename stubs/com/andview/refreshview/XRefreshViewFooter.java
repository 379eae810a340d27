// Stand-in for XRefreshView's load-more footer (com.andview.refreshview), written for this
// project: a plain row with a label, shown as the last row of a BaseRecyclerAdapter.
package com.andview.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshViewFooter extends LinearLayout {

    public XRefreshViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(context);
        label.setPadding(0, 24, 0, 24);
        label.setText("上拉加载更多");
        addView(label);
    }
}
