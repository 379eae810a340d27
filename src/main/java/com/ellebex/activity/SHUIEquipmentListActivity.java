package com.ellebex.activity;

/**
 * 水资源监控 设备列表 (ZHYDEquipmentListActivity for the water module).
 */
public class SHUIEquipmentListActivity extends ZHYDEquipmentListActivity {
    public SHUIEquipmentListActivity() {
        title = "水资源监控";
    }
}
