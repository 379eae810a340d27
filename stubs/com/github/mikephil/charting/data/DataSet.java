// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the
// members the app calls. A list of entries; its label, colours and other drawing-only settings are taken and dropped.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class DataSet<T extends Entry> implements IDataSet<T> {

    private List<T> values;

    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColor(int color) {
    }

    public void setColors(int... colors) {
    }

    public void setColors(List<Integer> colors) {
    }

    @Override
    public void setDrawValues(boolean enabled) {
    }

    @Override
    public void setValueTextSize(float size) {
    }

    @Override
    public void setValueTextColor(int color) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setDrawIcons(boolean enabled) {
    }
}
