package com.ellebex.adapter;

import android.content.Context;

import com.ellebex.model.EDList;

import java.util.List;

/**
 * The smoke detectors' list: as UntretedAlarmAdapter, with the battery level (电量) in the fourth
 * column.
 */
public class UntretedAlarm1Adapter extends UntretedAlarmAdapter {

    public UntretedAlarm1Adapter(Context context, List<EDList> edLists) {
        super(context, edLists);
    }

    @Override
    protected String lastColumn(EDList ed) {
        return ed.getPOWER() + "%";
    }
}
