package com.ellebex.xj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellebex.activity.R;
import com.ellebex.activity.ZHXJTaskActivity;
import com.ellebex.activity.ZHXJTaskAddActivity;
import com.ellebex.activity.ZHXJTaskInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 25 and 26: a task made from chosen devices of group 0, found in the list, detailed, deleted. */
public class XJTaskTest extends XJTestBase {

    @Test
    public void taskFromChosenDevicesIsCreatedAndDeleted() {
        login("admin");
        Intent project = new Intent().putExtra("CID", "C1").putExtra("AID", "A2");
        final ZHXJTaskAddActivity add = start(ZHXJTaskAddActivity.class, project);
        final ListView groups = add.findViewById(R.id.list1);
        final ListView devices = add.findViewById(R.id.list2);
        waitFor(() -> devices.getAdapter().getCount() == 2);
        row(groups, 0, R.id.build_check).performClick();
        row(devices, 1, R.id.unit_check).performClick();
        assertFalse(row(devices, 1, R.id.unit_check).isSelected());
        ((EditText) add.findViewById(R.id.et_Name)).setText("灭火器抽查");
        add.findViewById(R.id.tv_TaskType).performClick();
        choose(2);
        add.postAction(null);
        confirm();
        waitFor(add::isFinishing);

        final ZHXJTaskActivity tasks = start(ZHXJTaskActivity.class, project);
        final RecyclerView rows = tasks.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        ((EditText) tasks.findViewById(R.id.et_search)).setText("抽查");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        clickRow(rows, 0);
        assertEquals("专项安全检查", text(tasks, R.id.tv_TaskType));

        final ZHXJTaskInformationActivity detail = follow(tasks, ZHXJTaskInformationActivity.class);
        detail.findViewById(R.id.rb_wxj).performClick();
        RecyclerView unchecked = detail.findViewById(R.id.rv_list);
        clickRow(unchecked, 0);
        assertEquals(1, unchecked.getAdapter().getItemCount());
        assertEquals("灭火器A", text(detail, R.id.tv_Name));
        detail.deleteAction(null);
        confirm();
        waitFor(detail::isFinishing);

        final RecyclerView left = start(ZHXJTaskActivity.class, project).findViewById(R.id.rv_list);
        waitFor(() -> left.getAdapter().getItemCount() == 2);
    }

    @Test
    public void inspectedDeviceDialogShowsItsRepairState() {
        login("admin");
        ZHXJTaskInformationActivity detail = start(ZHXJTaskInformationActivity.class, new Intent().putExtra("TID", "T1"));
        RecyclerView inspected = detail.findViewById(R.id.rv_list);
        for (int i = 0; i < 2; i++) {
            View item = row(inspected, i).itemView;
            if (((TextView) item.findViewById(R.id.tv_Name)).getText().toString().equals("消防栓B")) item.performClick();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否故障：故障", ((TextView) dialog.findViewById(R.id.tv_msg3)).getText().toString());
        assertEquals("是否修复：已修复", ((TextView) dialog.findViewById(R.id.tv_msg4)).getText().toString());
    }

    private static View row(ListView list, int position, int id) {
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }
}
