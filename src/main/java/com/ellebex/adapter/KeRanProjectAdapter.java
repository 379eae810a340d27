package com.ellebex.adapter;

import android.content.Context;

import com.ellebex.model.SysCustomerUserGet;

import java.util.List;

/**
 * 可燃气体 / 水资源监控 项目列表: the rows of ProjectAdapter; the module is in the list already.
 */
public class KeRanProjectAdapter extends ProjectAdapter {

    public KeRanProjectAdapter(Context context, List<SysCustomerUserGet> datas, String title) {
        super(context, datas);
    }
}
