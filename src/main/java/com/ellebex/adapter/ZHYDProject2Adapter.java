package com.ellebex.adapter;

import android.content.Context;

import com.ellebex.model.SysCustomerUserGet;

import java.util.List;

/**
 * 项目选择 (the 监测 tab's project picker): the rows of ProjectAdapter.
 */
public class ZHYDProject2Adapter extends ProjectAdapter {

    public ZHYDProject2Adapter(Context context, List<SysCustomerUserGet> datas) {
        super(context, datas);
    }
}
