// Stand-in for the AChartEngine library (org.achartengine), which no registry serves. Written from the app's
// callers.
package org.achartengine.model;

/** The item of a series that a touch hit. */
public class SeriesSelection {

    private final int mPointIndex;

    public SeriesSelection(int pointIndex) {
        mPointIndex = pointIndex;
    }

    public int getPointIndex() {
        return mPointIndex;
    }
}
