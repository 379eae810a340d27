/*
 * Backs a ListView with ERAlarmNum records, one row per record in list order, inflated from
 * lv_item_electricityreport. The caller's list is held by reference, so after the caller changes
 * it, notifyDataSetChanged shows the change.
 */
package com.ellebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellebex.activity.R;
import com.ellebex.model.ERAlarmNum;

import java.util.List;

/**
 * The alarm report: one column per day with its date, alarm count and offline count.
 */
public class ElectricityReportAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<ERAlarmNum> erAlarmNums;

    public ElectricityReportAdapter(Context context, List<ERAlarmNum> erAlarmNums) {
        layoutInflater = LayoutInflater.from(context);
        this.erAlarmNums = erAlarmNums;
    }

    @Override
    public int getCount() {
        return erAlarmNums.size();
    }

    @Override
    public Object getItem(int position) {
        return erAlarmNums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. All three of its texts are set again below, so no
        // value from an earlier record remains.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.lv_item_electricityreport, parent, false);
        }
        ERAlarmNum num = erAlarmNums.get(position);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(num.getDate());
        ((TextView) convertView.findViewById(R.id.tv_alarmNum)).setText(num.getAlarmNum());
        ((TextView) convertView.findViewById(R.id.tv_offlineNum)).setText(num.getOfflineNum());
        return convertView;
    }
}
