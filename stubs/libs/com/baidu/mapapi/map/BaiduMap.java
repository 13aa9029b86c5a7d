// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
// The map of a MapView: its type, status and markers; each change redraws the view.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    MapStatus status = new MapStatus.Builder().build();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
            view.postInvalidate();
        }
    }

    public void clear() {
        markers.clear();
        view.postInvalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.postInvalidate();
    }
}
