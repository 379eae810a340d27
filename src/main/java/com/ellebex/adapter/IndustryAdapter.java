/*
 * Binds a RecyclerView to Industry rows and resolves each row's group name from a separate list of
 * masters. getGroupName is a per-position lookup. The listener set through setOnItemClickLitenter
 * receives the row's position at tap time.
 */
package com.ellebex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellebex.activity.R;
import com.ellebex.model.Industry;
import com.ellebex.model.Master;

import java.util.List;

/**
 * 所属行业: one row per industry, in the order given; GroupItemDecoration heads each run of
 * industries with the name of their master (行业大类).
 */
public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.IndustryViewHolder> {

    private List<Industry> industrys;
    private List<Master> masters;
    private LayoutInflater layoutInflater;
    /**
     * Null until it is set; taps are ignored while it is null.
     */
    private IndustryItemClickLitener mOnItemClickLitener;

    public interface IndustryItemClickLitener {
        void rvOnItemClick(int position);
    }

    public IndustryAdapter(Context context, List<Industry> industrys, List<Master> masters) {
        layoutInflater = LayoutInflater.from(context);
        this.industrys = industrys;
        this.masters = masters;
    }

    /**
     * The NAME of the master whose KEY is the industry's MASTERKEY, or "" when there is none.
     */
    public String getGroupName(int position) {
        // Scans the masters on every call, so the cost grows with the master count, and if keys
        // repeat the first match wins. Example: MASTERKEY "A" with masters [{KEY "B"}, {KEY "A",
        // NAME "X"}] returns "X" on the second pass.
        for (Master master : masters) {
            if (master.getKEY().equals(industrys.get(position).getMASTERKEY())) {
                return master.getNAME();
            }
        }
        // Returned when no master matches, including when masters is empty.
        return "";
    }

    @Override
    public IndustryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndustryViewHolder(layoutInflater.inflate(R.layout.lv_item_project, parent, false));
    }

    @Override
    public void onBindViewHolder(final IndustryViewHolder holder, int position) {
        holder.tvName.setText(industrys.get(position).getNAME());
        // A new listener is set on each bind. getLayoutPosition is read at tap time, so the
        // position is current even after rows move without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.rvOnItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return industrys.size();
    }

    class IndustryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        IndustryViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_project_name);
        }
    }

    public void setOnItemClickLitenter(IndustryItemClickLitener onItemClickLitenter) {
        this.mOnItemClickLitener = onItemClickLitenter;
    }
}
