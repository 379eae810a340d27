package com.ellebex.xj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellebex.AppTest;
import com.ellebex.activity.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the inspection-module tests: start a screen, click a row, answer a dialog. */
abstract class XJTestBase extends AppTest {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the last click started, started itself. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A text of one list row, read from the row itself: the list may still hold rows of an earlier load. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds the row, lays the list out and gives the row. */
    static RecyclerView.ViewHolder row(final RecyclerView list, final int position) {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
    }

    /** True once the image shows a fetched or taken picture instead of the ic_noicon placeholder. */
    static boolean showsPicture(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.ic_noicon;
    }

    static void clickItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks an entry of the SmallDialog list that is showing. */
    static void choose(int which) {
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        idle();
    }

    /** Presses the positive button of the CustomDialog that is showing. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        idle();
    }
}
