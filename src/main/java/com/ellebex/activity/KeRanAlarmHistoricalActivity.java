package com.ellebex.activity;

import android.os.Handler;

import com.ellebex.common.IntefaceManager;

import java.util.Map;

/**
 * 可燃气体-告警历史页(修改备注): the screen of ZHYDAlarmHistoricalActivity, sending the remark to
 * the gas endpoint.
 */
public class KeRanAlarmHistoricalActivity extends ZHYDAlarmHistoricalActivity {

    @Override
    protected void sendEdit(Map<String, String> map, Handler handler) {
        IntefaceManager.sendGasHistoryEditURL(map, handler);
    }
}
