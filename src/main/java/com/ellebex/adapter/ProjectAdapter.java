/*
 * Binds a RecyclerView to the caller's projects through XRefreshView's BaseRecyclerAdapter, one
 * row showing C_NAME per project. Data rows and the views the library supplies share
 * ProjectViewHolder. A tap sends the row view and its position at tap time to the listener, when
 * one is set.
 */
package com.ellebex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.ellebex.activity.R;
import com.ellebex.mInterface.RvOnItemClickLitener;
import com.ellebex.model.SysCustomerUserGet;

import java.util.List;

/**
 * 项目列表: one row per project name. The list is the caller's, kept by reference.
 */
public class ProjectAdapter extends BaseRecyclerAdapter<ProjectAdapter.ProjectViewHolder> {

    private List<SysCustomerUserGet> datas;
    private LayoutInflater layoutInflater;
    /**
     * Null until setOnItemClickLitenter is called; taps do nothing while it is null.
     */
    private RvOnItemClickLitener mOnItemClickLitener;

    public ProjectAdapter(Context context, List<SysCustomerUserGet> datas) {
        layoutInflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public ProjectViewHolder getViewHolder(View view) {
        // Builds holders for views the library supplies itself, such as the load-more footer.
        // These views use the same holder class as data rows.
        return new ProjectViewHolder(view);
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ProjectViewHolder(layoutInflater.inflate(R.layout.lv_item_project, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProjectViewHolder holder, int position, boolean isItem) {
        holder.tvProjectName.setText(datas.get(position).getC_NAME());
        // A new listener is set on each bind. getLayoutPosition is read at tap time, so the
        // reported index is the row's current one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.rvOnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // Reads the shared list's size on every call, so the caller must notify the adapter after
        // changing its list.
        return datas.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProjectName;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            tvProjectName = (TextView) itemView.findViewById(R.id.tv_project_name);
        }
    }

    public void setOnItemClickLitenter(RvOnItemClickLitener onItemClickLitenter) {
        this.mOnItemClickLitener = onItemClickLitenter;
    }
}
