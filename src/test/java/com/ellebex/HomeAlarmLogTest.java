package com.ellebex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 19: each module's alarm log of a chosen month, and the remark editor its rows open. */
public class HomeAlarmLogTest extends AppTest {

    /**
     * Opens the log, picks 2026-11, checks the number of records shown, clicks the first and
     * checks the editor started (and that it starts); returns its intent.
     */
    private static Intent openFirst(Class<? extends Activity> screen, String title, int records, Class<?> editor) {
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("title", title)).setup().get();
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
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(editor.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(editor.asSubclass(Activity.class), next).setup();
        Object record = next.getSerializableExtra(editor == FMAlarmHistoricalActivity.class ? "AlarmLog" : "ZhydHistoryGetById");
        assertEquals(shownId, record instanceof AlarmLog ? ((AlarmLog) record).getID() : ((ZhydHistoryGetById) record).getID());
        return next;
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
