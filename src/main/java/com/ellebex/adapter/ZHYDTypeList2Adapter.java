/*
 * Binds the caller's list of strings to a plain RecyclerView, one rv_item_typelist2 row per
 * string, with no header or footer around them. A tap sends the row view and its position at tap
 * time to the listener set through setOnItemClickLitenter.
 */
package com.ellebex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellebex.activity.R;
import com.ellebex.mInterface.RvOnItemClickLitener;

import java.util.List;

/**
 * 智慧用电设备类型列表: one row per type name.
 */
public class ZHYDTypeList2Adapter extends RecyclerView.Adapter<ZHYDTypeList2Adapter.TypeViewHolder> {
    private List<String> datas;
    private LayoutInflater layoutInflater;
    /**
     * Null until it is set; taps are ignored while it is null.
     */
    private RvOnItemClickLitener mOnItemClickLitener;

    public ZHYDTypeList2Adapter(Context context, List<String> datas) {
        layoutInflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(layoutInflater.inflate(R.layout.rv_item_typelist2, parent, false));
    }

    @Override
    public void onBindViewHolder(final TypeViewHolder holder, int position) {
        holder.tv_name.setText(datas.get(position));
        // A new listener is set on each bind. getLayoutPosition is read on click, so the reported
        // index matches datas even after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null)
                    mOnItemClickLitener.rvOnItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public TypeViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnItemClickLitenter(RvOnItemClickLitener onItemClickLitenter) {
        this.mOnItemClickLitener = onItemClickLitenter;
    }
}
