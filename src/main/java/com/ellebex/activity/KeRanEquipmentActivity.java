package com.ellebex.activity;

/**
 * 可燃气体设备详情 (extra "ID"): EquipmentActivity for the GAS module.
 */
public class KeRanEquipmentActivity extends EquipmentActivity {

    public KeRanEquipmentActivity() {
        super("GAS");
    }
}
