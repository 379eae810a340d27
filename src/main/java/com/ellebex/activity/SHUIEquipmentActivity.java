package com.ellebex.activity;

/**
 * 水资源设备详情 (extra "ID"): EquipmentActivity for the SHUI module.
 */
public class SHUIEquipmentActivity extends EquipmentActivity {

    public SHUIEquipmentActivity() {
        super("SHUI");
    }
}
