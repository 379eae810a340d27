package com.ellebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellebex.activity.R;

/**
 * 首页功能格子. The order is the one HMFunction1Fragment's click switch reads: 0 智慧用电, 1 烟感,
 * 5 水资源监控, 6 可燃气体, 7 智慧巡检; 2 to 4 are not available yet.
 */
public class HMFunctionAdapter extends BaseAdapter {

    private String[] names = {"智慧用电", "烟感", "敬请期待", "敬请期待", "敬请期待", "水资源监控", "可燃气体", "智慧巡检"};
    private int[] images = {R.mipmap.ic_level2_detection, R.mipmap.ic_level2_alog, R.mipmap.ic_noicon, R.mipmap.ic_noicon,
            R.mipmap.ic_noicon, R.mipmap.ic_level2_equipmentlist, R.mipmap.ic_level2_mlog, R.mipmap.ic_level2_scan};
    private LayoutInflater layoutInflater;
    /**
     * The grid's parent: each cell is a quarter of its width high, once it has been laid out.
     */
    private LinearLayout container;

    public HMFunctionAdapter(Context context, LinearLayout container) {
        this.layoutInflater = LayoutInflater.from(context);
        this.container = container;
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
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gv_item_hmfunction, parent, false);
            convertView.setMinimumHeight(container.getWidth() / 4);
        }
        ((ImageView) convertView.findViewById(R.id.iv_function)).setImageResource(images[position]);
        ((TextView) convertView.findViewById(R.id.tv_function)).setText(names[position]);
        return convertView;
    }
}
