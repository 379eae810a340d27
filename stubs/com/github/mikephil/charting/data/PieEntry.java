// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the
// members the app calls. A slice of a pie: its value (the label is drawn only, so dropped).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value, String label) {
        super(0f, value, null);
    }
}
