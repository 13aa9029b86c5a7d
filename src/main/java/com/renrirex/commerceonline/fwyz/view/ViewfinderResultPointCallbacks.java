/*
 * Passes each possible result point that the ZXing decoder reports straight to
 * addPossibleResultPoint on the ViewfinderViews given at construction, keeping no state of its
 * own.
 */
package com.renrirex.commerceonline.fwyz.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallbacks implements ResultPointCallback {

    private final ViewfinderViews viewfinderView;

    public ViewfinderResultPointCallbacks(ViewfinderViews viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }

}
