// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
// A change of the map's status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
