package com.ellebex.activity;

/**
 * 独立烟感设备详情 (extra "ID"): EquipmentActivity for the SMOKE module.
 */
public class SmokeEquipmentActivity extends EquipmentActivity {

    public SmokeEquipmentActivity() {
        super("SMOKE");
    }
}
