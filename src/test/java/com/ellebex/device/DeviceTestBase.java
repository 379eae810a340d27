package com.ellebex.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ellebex.AppTest;
import com.ellebex.activity.R;
import com.ellebex.activity.ZHYDEquipmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the device-screen tests: open a device's detail and follow a record to its editor. */
abstract class DeviceTestBase extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a detail screen as the device lists do and waits for the device and its records. */
    static ActivityController<? extends Activity> detail(Class<? extends Activity> screen, String id, final String name) {
        Intent intent = new Intent().putExtra("ID", id);
        if (screen == ZHYDEquipmentActivity.class)
            intent.putExtra("type", "DQHZ");
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        final Activity a = c.get();
        final ListView history = a.findViewById(R.id.lv_history);
        waitFor(() -> name.equals(text(a, R.id.tv_name)) && history.getCount() > 0);
        return c;
    }

    static String firstRecord(Activity detail) {
        return ((ListView) detail.findViewById(R.id.lv_history)).getItemAtPosition(0).toString();
    }

    /** Clicks the newest record and returns the intent of the editor it starts. */
    static Intent openFirstRecord(Activity detail, Class<? extends Activity> editor) {
        ListView history = detail.findViewById(R.id.lv_history);
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(editor.getName(), next.getComponent().getClassName());
        return next;
    }
}
