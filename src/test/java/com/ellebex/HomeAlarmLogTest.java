package com.ellebex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ellebex.activity.FMAlarmHistoricalActivity;
import com.ellebex.activity.KeRanAlarmHistoricalActivity;
import com.ellebex.activity.KeRanAlarmLogActivity;
import com.ellebex.activity.R;
import com.ellebex.activity.ZHYDAlarmLogActivity;
import com.ellebex.model.AlarmLog;
import com.ellebex.model.ZhydHistoryGetById;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each module's alarm log of a chosen month, and the remark editor its rows open. */
public class HomeAlarmLogTest extends AppTest {

    /**
     * Opens the log, picks 2026-11, checks the number of records shown, clicks the first and
     * checks the editor started (and that it starts); saves a remark there and checks that the
     * row opened again shows it once the log is back; returns the editor's first intent.
     */
    private static Intent openFirst(Class<? extends Activity> screen, String title, int records, Class<?> editor) {
        ActivityController<? extends Activity> log = Robolectric.buildActivity(screen, new Intent().putExtra("title", title)).setup();
        Activity activity = log.get();
        // The screen shows its loading view from each request of the month to its reply.
        View loading = activity.findViewById(R.id.ll_loading);
        waitFor(() -> loading.getVisibility() == View.GONE);
        activity.findViewById(R.id.tv_Date).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_year)).setValue(2026);
        ((NumberPicker) dialog.findViewById(R.id.np_month)).setValue(11);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals("2026-11", ((TextView) activity.findViewById(R.id.tv_Date)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_alarmlog);
        assertEquals(records, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        String shownId = ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_equipmentID)).getText().toString();
        Activity edit = editFirst(activity, editor);
        Object record = edit.getIntent().getSerializableExtra(editor == FMAlarmHistoricalActivity.class ? "AlarmLog" : "ZhydHistoryGetById");
        assertEquals(shownId, record instanceof AlarmLog ? ((AlarmLog) record).getID() : ((ZhydHistoryGetById) record).getID());

        ((EditText) edit.findViewById(R.id.et_alarm_information)).setText("已处理");
        edit.findViewById(R.id.tv_submit).performClick();
        waitFor(edit::isFinishing);
        log.pause().resume();
        waitFor(() -> {
            Object row = list.getItemAtPosition(1);
            return "已处理".equals(row instanceof AlarmLog ? ((AlarmLog) row).getUSER_REMARK() : ((ZhydHistoryGetById) row).getUSER_REMARK());
        });
        assertEquals("已处理", ((EditText) editFirst(activity, editor).findViewById(R.id.et_alarm_information)).getText().toString());
        return edit.getIntent();
    }

    /** Clicks the log's first row and starts the editor that it opens. */
    private static Activity editFirst(Activity log, Class<?> editor) {
        ((ListView) log.findViewById(R.id.lv_alarmlog)).performItemClick(null, 1, 1);
        Intent next = shadowOf(log).getNextStartedActivity();
        assertEquals(editor.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(editor.asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void eachModuleShowsTheMonthsRecordsAndOpensTheirEditor() {
        login("user");
        // 智慧用电 shows its first page of 10 of the project's 11 records.
        openFirst(ZHYDAlarmLogActivity.class, null, 10, FMAlarmHistoricalActivity.class);
        assertEquals("独立烟感", openFirst(ZHYDAlarmLogActivity.class, "独立烟感", 2, FMAlarmHistoricalActivity.class)
                .getStringExtra("title"));
        assertEquals("水资源", openFirst(KeRanAlarmLogActivity.class, "水资源监控", 2, FMAlarmHistoricalActivity.class)
                .getStringExtra("title"));
        openFirst(KeRanAlarmLogActivity.class, null, 2, KeRanAlarmHistoricalActivity.class);
    }
}
