/*
 * Abstract view base for a clickable mind-map. It keeps the Context, stores an OnTurnplateListener
 * that callers register, and gives subclasses geometry helpers. A subclass passes touch
 * coordinates and its array of circular points to computeCurrentDistance, which sets isCheck on
 * the point that was hit.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 *
 * 提供思维导图点击监听接口,并计算当前点在哪个区域内; <br/>
 */
public abstract class BaseTreeView extends View {

    public BaseTreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    public BaseTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BaseTreeView(Context context) {
        super(context);
        this.context = context;
    }
    public Context context;

    public void setOnTurnplateListener(OnTurnplateListener onTurnplateListener) {
        this.onTurnplateListener = onTurnplateListener;
    }

    protected OnTurnplateListener onTurnplateListener;

    /**
     * OnTurnplateListener: 提供了思维导图点击向外回调的监听接口.
     */
    public interface OnTurnplateListener{
          /**
           * 向外返回的点击事件
           * @param point
           */
        void onPointTouch(Point point);
    }


    /**
     * 计算两点之间 x 差值与 y 差值之比
     * @param designRatio 第一个点
     * @param point2 第二个点
     */
    public float getRatio(Point designRatio, Point point2){
        // Returns dx / dy between the two centres, first point minus second.
        float ratioX = (designRatio.c_x - point2.c_x);
        float ratioY = (designRatio.c_y - point2.c_y);
        return ratioX / ratioY;
    }

    /**
     * 计算当前点处于哪个范围内
     * @param x_current 当前点的 x 坐标
     * @param y_current 当前点的 y 坐标
     */
    protected void computeCurrentDistance(float x_current, float y_current, Point[] pointArr){
        // Points are tested in array order, and the first circle that strictly contains the touch
        // wins. Example: a centre at (100,100) with radius 20 and a touch at (112,116) give a
        // distance of exactly 20, which is not a hit.
        for (Point point : pointArr) {
            float distance = (float) Math.sqrt(
                    (x_current - point.c_x) * (x_current - point.c_x) +
                            (y_current - point.c_y) * (y_current - point.c_y));
            if (distance < point.radius){
                point.isCheck = true;
                // Returning here leaves isCheck unchanged on every point after the hit; only the
                // points tested before it are cleared.
                return;
            }
            point.isCheck = false;

        }

    }
}
