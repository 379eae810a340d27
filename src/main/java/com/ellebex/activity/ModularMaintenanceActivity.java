package com.ellebex.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ellebex.common.StaticDatas;

/**
 * 模块维保日志: the maintenance log of a whole module (extra "title"), shown by
 * EqMaintenanceActivity for the module's type. For 智慧用电 the device type is picked first.
 */
public class ModularMaintenanceActivity extends EqMaintenanceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        getIntent().putExtra("type", "可燃气体".equals(title) ? "GAS" : "水资源监控".equals(title) ? "SHUI"
                : "独立烟感".equals(title) ? "SMOKE" : "ZHYD");
        super.onCreate(savedInstanceState);
        if ("智慧用电".equals(title))
            startActivityForResult(new Intent(this, ZHYDTypeList2Activity.class), 250);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen type reloads the list in onResume.
        if (requestCode == 250 && resultCode == 250) {
            type = data.getStringExtra("type");
            StaticDatas.isRefresh = true;
        }
    }
}
