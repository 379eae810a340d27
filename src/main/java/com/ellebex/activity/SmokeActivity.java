package com.ellebex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * @className SmokeActivity
 * @describe 独立烟感界面: the 智慧用电 menu's rows, leading to the same screens with title 独立烟感.
 */
public class SmokeActivity extends WisdomElectricityActivity {

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.act_title)).setText("独立烟感");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's name tells the screen, so both menu variants (with and without 项目列表) match.
        String name = (String) parent.getItemAtPosition(position);
        Class<?> target = ModularMaintenanceActivity.class;
        if (name.equals("项目列表")) {
            target = ZHYDProjectListActivity.class;
        } else if (name.equals("设备列表")) {
            target = ZHYDEquipmentListActivity.class;
        } else if (name.equals("报警日志")) {
            target = ZHYDAlarmLogActivity.class;
        }
        Intent intent = new Intent(this, target);
        intent.putExtra("title", "独立烟感");
        startActivity(intent);
    }
}
