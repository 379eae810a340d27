/*
 * Binds maintenance records to XRefreshView's BaseRecyclerAdapter, which adds its own header and
 * footer around the data rows. Data rows are inflated in onCreateViewHolder and bound from the
 * caller's list. Taps go, with the row view and position, to the listener set by
 * setOnItemClickLitenter.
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
import com.ellebex.model.ZhydMaintainServiceGet;

import java.util.List;

/**
 * 维保日志: one row per maintenance record (device, time, content, person, remark).
 */
public class MaintenanceLogAdapter extends BaseRecyclerAdapter<MaintenanceLogAdapter.LogViewHolder> {
    private List<ZhydMaintainServiceGet> datas;
    private LayoutInflater layoutInflater;
    private RvOnItemClickLitener mOnItemClickLitener;

    public MaintenanceLogAdapter(Context context, List<ZhydMaintainServiceGet> datas) {
        layoutInflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    /**
     * The library calls this for views it supplies itself, such as a load-more footer. isItem
     * false stops the holder from looking up row text views those views do not have.
     */
    @Override
    public LogViewHolder getViewHolder(View view) {
        return new LogViewHolder(view, false);
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Data rows inflate rv_item_maintenancelog and look up all three text views.
        return new LogViewHolder(layoutInflater.inflate(R.layout.rv_item_maintenancelog, parent, false), true);
    }

    @Override
    public void onBindViewHolder(final LogViewHolder holder, int position, boolean isItem) {
        ZhydMaintainServiceGet m = datas.get(position);
        // Example: ID "D1" and time "T" show as "D1  T". A null field prints as "null" through
        // string concatenation.
        holder.tv_equipment.setText(m.getID() + "  " + m.getMAINTAINTIME());
        holder.tv_content.setText(m.getCONTENT());
        holder.tv_person.setText("维保人员: " + m.getPERSON() + "  " + m.getREMARK());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null)
                    mOnItemClickLitener.rvOnItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the data rows; the library counts its header and footer separately.
        return datas.size();
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_equipment, tv_content, tv_person;

        public LogViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                tv_equipment = (TextView) itemView.findViewById(R.id.tv_equipment);
                tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                tv_person = (TextView) itemView.findViewById(R.id.tv_person);
            }
        }
    }

    public void setOnItemClickLitenter(RvOnItemClickLitener onItemClickLitenter) {
        this.mOnItemClickLitener = onItemClickLitenter;
    }
}
