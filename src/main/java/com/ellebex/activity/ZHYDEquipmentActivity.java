package com.ellebex.activity;

/**
 * 智慧用电设备详情 (extras "ID", "type"): EquipmentActivity for the ZHYD module.
 */
public class ZHYDEquipmentActivity extends EquipmentActivity {

    public ZHYDEquipmentActivity() {
        super("ZHYD");
    }
}
