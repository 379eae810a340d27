/*
 * Lists four fixed labels in a ListView, one row each. Each item is its label text, and each id is
 * its index.
 */
package com.ellebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellebex.activity.R;

/**
 * Rows of the 我的 tab. FMHome4Fragment handles the clicks by position, so the order stays.
 */
public class FMMeAdapter extends BaseAdapter {

    /**
     * Index i is the row position passed to the click handler, so reordering or inserting a label
     * shifts which action a row triggers.
     */
    private String[] names = {"是否允许通知", "用电安全管理准则", "关于我们", "版本更新"};
    private LayoutInflater layoutInflater;

    public FMMeAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return names.length;
    }

    public Object getItem(int position) {
        return names[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its text is set again.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.lv_item_fmme, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_meName)).setText(names[position]);
        return convertView;
    }
}
