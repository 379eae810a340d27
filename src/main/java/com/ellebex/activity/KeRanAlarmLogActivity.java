package com.ellebex.activity;

/**
 * 可燃气体 报警日志 (ZHYDAlarmLogActivity for the gas module, or the module of the "title" extra).
 */
public class KeRanAlarmLogActivity extends ZHYDAlarmLogActivity {
    public KeRanAlarmLogActivity() {
        title = "可燃气体";
    }
}
