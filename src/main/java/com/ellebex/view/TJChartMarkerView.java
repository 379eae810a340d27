package com.ellebex.view;

import android.content.Context;
import android.widget.TextView;

import com.ellebex.activity.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Shows the text a chart entry carries as its data (for example a date and its alarm count).
 */
public class TJChartMarkerView extends MarkerView {

    private TextView tvMarker;

    public TJChartMarkerView(Context context) {
        super(context, R.layout.view_chart_marker);
        tvMarker = (TextView) findViewById(R.id.tv_marker);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvMarker.setText(String.valueOf(e.getData()));
        super.refreshContent(e, highlight);
    }
}
