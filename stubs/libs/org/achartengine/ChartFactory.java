// Stand-in for the AChartEngine library (org.achartengine), which no registry serves. Written from the app's
// callers.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/** Makes chart views. */
public class ChartFactory {

    private ChartFactory() {
    }

    /** A pie with one slice per item of the series, the renderer's item i colouring slice i. */
    public static GraphicalView getPieChartView(Context context, CategorySeries series, DefaultRenderer renderer) {
        return new GraphicalView(context, series, renderer);
    }
}
