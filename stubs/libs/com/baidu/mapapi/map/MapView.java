// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
// A plain map view: a flat background with the map's markers drawn around its centre point
// (256 pixels for the whole world at zoom 0, doubling per zoom level). No tiles are fetched.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.markers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE0));
        LatLng centre = map.status.target;
        double pixelsPerDegree = 256 * Math.pow(2, map.status.zoom) / 360;
        for (MarkerOptions marker : map.markers) {
            if (marker.position == null || marker.icon == null) {
                continue;
            }
            Drawable icon = getContext().getResources().getDrawable(marker.icon.resourceId, null);
            float x = getWidth() / 2f;
            float y = getHeight() / 2f;
            if (centre != null) {
                x += (float) ((marker.position.longitude - centre.longitude) * pixelsPerDegree);
                y -= (float) ((marker.position.latitude - centre.latitude) * pixelsPerDegree);
            }
            int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 32;
            int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 32;
            icon.setBounds((int) x - width / 2, (int) y - height, (int) x + width / 2, (int) y);
            icon.draw(canvas);
        }
    }
}
