package com.ellebex;

import static com.ellebex.HomeProjectListTest.pages;
import static com.ellebex.HomeProjectListTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ellebex.activity.KeRanEquipmentActivity;
import com.ellebex.activity.KeRanEquipmentListActivity;
import com.ellebex.activity.R;
import com.ellebex.activity.SHUIEquipmentActivity;
import com.ellebex.activity.SHUIEquipmentListActivity;
import com.ellebex.activity.SmokeEquipmentActivity;
import com.ellebex.activity.ZHYDEquipmentActivity;
import com.ellebex.activity.ZHYDEquipmentListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Each module's device list, of all projects or of one, and the detail its rows open. */
public class HomeEquipmentListTest extends AppTest {

    /** Opens the list, checks the devices it shows, clicks the last one and checks the detail started. */
    private static Intent openLast(Class<? extends Activity> screen, Intent start, Class<?> detail, String... ids) {
        Activity activity = Robolectric.buildActivity(screen, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_equipmentList);
        waitForRows(list, R.id.tv_id, ids);
        list.getChildAt(ids.length - 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(detail.getName(), next.getComponent().getClassName());
        assertEquals(ids[ids.length - 1], next.getStringExtra("ID"));
        return next;
    }

    @Test
    public void eachModuleListsItsDevicesAndOpensTheirDetail() {
        login("agent");
        Intent zhyd = openLast(ZHYDEquipmentListActivity.class, new Intent(), ZHYDEquipmentActivity.class,
                "D101", "D102", "D103", "D104", "D105");
        assertEquals("ZHKK", zhyd.getStringExtra("type"));
        openLast(ZHYDEquipmentListActivity.class, new Intent().putExtra("title", "独立烟感"), SmokeEquipmentActivity.class,
                "S201", "S202", "S203");
        openLast(KeRanEquipmentListActivity.class, new Intent().putExtra("projectID", "C3"), KeRanEquipmentActivity.class,
                "Q302");
        openLast(SHUIEquipmentListActivity.class, new Intent().putExtra("title", "水资源监控"), SHUIEquipmentActivity.class,
                "W401", "W402");
    }

    /** One device a page: a failed load-more is asked for again, and a refresh empties the list at once. */
    @Test
    public void failedLoadMoreIsAskedAgainAndARefreshEmptiesTheList() throws Exception {
        login("agent");
        pages(ZHYDEquipmentListActivity.class, "智慧用电", R.id.rv_equipmentList, R.id.tv_id, "D101", "D102");
    }
}
