package com.ellebex.activity;

/**
 * 可燃气体 设备列表 (ZHYDEquipmentListActivity for the gas module).
 */
public class KeRanEquipmentListActivity extends ZHYDEquipmentListActivity {
    public KeRanEquipmentListActivity() {
        title = "可燃气体";
    }
}
