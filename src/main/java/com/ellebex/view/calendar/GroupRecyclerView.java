package com.ellebex.view.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView whose rows are headed by group names (GroupItemDecoration).
 */
public class GroupRecyclerView extends RecyclerView {

    public GroupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Redraws the rows and the group headers after the adapter's data changed.
     */
    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
        invalidateItemDecorations();
    }
}
