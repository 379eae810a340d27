/*
 * Backs a ListView with EDList rows. Each getView call fills four texts from one record, and
 * lastColumn is the one hook a subclass overrides to change the fourth.
 */
package com.ellebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellebex.activity.R;
import com.ellebex.model.EDList;

import java.util.List;

/**
 * Devices in alarm or offline: number, name, state and the time of the last report. The caller's
 * list is kept, so notifyDataSetChanged shows its changes.
 */
public class UntretedAlarmAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<EDList> edLists;

    public UntretedAlarmAdapter(Context context, List<EDList> edLists) {
        layoutInflater = LayoutInflater.from(context);
        this.edLists = edLists;
    }

    @Override
    public int getCount() {
        return edLists.size();
    }

    @Override
    public Object getItem(int position) {
        return edLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused. Every text is set again below, so no value from a previous
            // record stays.
            convertView = layoutInflater.inflate(R.layout.lv_item_untretedalarm, parent, false);
        }
        EDList ed = edLists.get(position);
        ((TextView) convertView.findViewById(R.id.tv_equipmentID)).setText(ed.getID());
        ((TextView) convertView.findViewById(R.id.tv_equipmentName)).setText(ed.getNAME());
        // Alarm takes precedence over offline: ALARM "1" shows 报警 even when ONLINE is "0". ONLINE
        // "0" without an alarm shows 离线. Anything else, null included, shows 正常, because equals is
        // called on the literal.
        String state = "正常";
        if ("1".equals(ed.getALARM())) {
            state = "报警";
        } else if ("0".equals(ed.getONLINE())) {
            state = "离线";
        }
        ((TextView) convertView.findViewById(R.id.tv_alarmType)).setText(state);
        ((TextView) convertView.findViewById(R.id.tv_alarmTime)).setText(lastColumn(ed));
        return convertView;
    }

    /** The fourth column: the time of the device's last report. */
    protected String lastColumn(EDList ed) {
        return ed.getUPDATATIME();
    }
}
