// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the
// members the app calls. The chart a fill formatter is handed.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
