// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
// What a BaiduMap draws over the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
