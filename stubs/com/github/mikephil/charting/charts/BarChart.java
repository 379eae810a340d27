// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the
// members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    public void setFitBars(boolean enabled) {
    }

    /** Places the bars of each x side by side when drawn; the stand-in draws nothing. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }
}
