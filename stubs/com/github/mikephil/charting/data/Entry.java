// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the
// members the app calls. One value of a chart: its y and the object it carries (x only places it when drawn).
package com.github.mikephil.charting.data;

public class Entry {

    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
