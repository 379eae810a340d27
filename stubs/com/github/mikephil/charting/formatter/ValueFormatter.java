// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the
// members the app calls. Turns an axis or entry value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
