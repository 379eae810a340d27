// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the
// members the app calls. A marker built from a layout; a subclass fills its views in refreshContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout implements IMarker {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void setChartView(Chart<?> chart) {
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
