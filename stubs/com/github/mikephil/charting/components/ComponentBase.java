// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the
// members the app calls. The settings common to a chart's axes, legend and description; they
// only shape the drawing, so they are taken and dropped.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
