// Stand-in for the AChartEngine library (org.achartengine), which no registry serves. Written from the app's
// callers.
package org.achartengine.renderer;

/** How one item of a series is drawn: its colour, and whether it stands out as highlighted. */
public class SimpleSeriesRenderer {

    private int mColor = 0xFF0000FF;
    private boolean mHighlighted;

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setHighlighted(boolean highlighted) {
        mHighlighted = highlighted;
    }

    public boolean isHighlighted() {
        return mHighlighted;
    }
}
