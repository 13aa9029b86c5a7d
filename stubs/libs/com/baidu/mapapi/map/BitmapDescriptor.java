// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
// A marker's icon: an app drawable.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
