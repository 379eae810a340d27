package com.ellebex.xj;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.ellebex.activity.R;
import com.ellebex.activity.ZHXJLogActivity;
import com.ellebex.activity.ZHXJLogEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 24: a device's inspection log of a chosen month, and a remark edited on one record. */
public class XJLogTest extends XJTestBase {

    @Test
    public void monthLogRemarkIsSaved() {
        login("admin");
        ZHXJLogActivity log = openMonth("L502", 2026, 11);
        RecyclerView rows = log.findViewById(R.id.rv_alarmlog);
        clickRow(rows, 0);
        assertEquals("报警>", text(log, R.id.tv_alarmelog));
        assertEquals("十一月例行检查", text(log, R.id.tv_taskname));

        ZHXJLogEditActivity edit = follow(log, ZHXJLogEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_alarm_information)).setText("已更换");
        edit.findViewById(R.id.tv_submit).performClick();
        waitFor(edit::isFinishing);

        final ZHXJLogActivity again = openMonth("L502", 2026, 11);
        assertEquals("已更换", again.datas.get(0).getUSER_REMARK());
    }

    /** Opens the log of a device and picks the month in its month dialog. */
    private static ZHXJLogActivity openMonth(String id, int year, int month) {
        final ZHXJLogActivity log = start(ZHXJLogActivity.class, new Intent().putExtra("ID", id));
        waitFor(() -> log.findViewById(R.id.ll_loading).getVisibility() != android.view.View.VISIBLE);
        log.findViewById(R.id.tv_Date).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_year)).setValue(year);
        ((NumberPicker) dialog.findViewById(R.id.np_month)).setValue(month);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(String.format("%d-%02d", year, month), text(log, R.id.tv_Date));
        waitFor(() -> log.datas.size() == 1);
        return log;
    }
}
