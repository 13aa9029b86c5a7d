/*
 * Draws a background bitmap with six circular hot spots on it and reports which spot a touch-down
 * lands on. setData must run first, because it renders the background and builds the points array
 * from fractions of the given width and height. onDraw and dispatchTouchEvent both read that
 * state. Hit-testing compares the distance from each point's centre with its radius. drawLine
 * animates stopX and stopY on a worker thread and posts each step to the handler, which redraws on
 * the thread that built the view.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renrirex.commerceonline.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 树形背景上带可点击圆点的控件
 */
public class TreeView extends View implements View.OnTouchListener {

    private Paint paint = new Paint();

    /**
     * Rendered by setData at exactly the size passed in, then scaled into that same box again by
     * onDraw.
     */
    Bitmap bitmap;

    private float height; // 区域高度

    private float width; // 区域宽度

    private float startX = 0; // 起始点横坐标

    private float startY = 0; // 起始点纵坐标

    private float stopX = 0; // 终止点横坐标

    private float stopY = 0; // 终止点纵坐标

    private float xl = 0.75243556F; // 画线时横纵坐标的比例

    private Point[] points; // 点的集合，表示那几个圆衔接起来的点

    private ExecutorService executorService = Executors.newFixedThreadPool(2);

    public OnPointClickListener listener;

    public void setOnPointClickListener(OnPointClickListener listener) {
        this.listener = listener;
    }

    public TreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TreeView(Context context) {
        super(context);
        init();
    }

    /**
     * Each call renders the background again and rebuilds all six points. Both sizes must be
     * positive, since Bitmap.createBitmap rejects a zero or negative size.
     */
    public void setData(int scwidth, int scHeight) {
        this.width = scwidth;
        this.height = scHeight;
        Drawable drawabel = getResources().getDrawable(R.drawable.yhyb_bg_tree);
        bitmap = convertDrawbaleToBitmap(drawabel, scwidth, scHeight);
        initTreePoint();
    }

    /**
     * x and y are the top-left of a square of side 2 * radius, and c_x and c_y are its centre.
     * Only the first three points get a bitmap, and all six take part in hit-testing.
     */
    private void initTreePoint() {
        points = new Point[6];
        Drawable drawable1 = this.getContext().getResources()
                .getDrawable(R.drawable.yhyb_round_zfqk);
        Drawable drawable2 = this.getContext().getResources()
                .getDrawable(R.drawable.yhyb_round_jsfw);
        Drawable drawable3 = this.getContext().getResources()
                .getDrawable(R.drawable.yhyb_round_swwl);

        Point pointTop = new Point();
        // For width 1080 the radius is 101.25. The cast binds before the multiply, so the bitmap
        // is (int) 101.25 * 2 = 202 px square, and x is 540 - 101.25 = 438.75.
        pointTop.radius= 0.09375f * width ;
        pointTop.bitmap = convertDrawbaleToBitmap(drawable1,
                (int) pointTop.radius * 2, (int) pointTop.radius * 2);
        pointTop.x = 0.5f * width - pointTop.radius;
        pointTop.y = 0.1214f * height - pointTop.radius;
        // The centre uses half of the truncated bitmap size, so for width 1080 c_x is 438.75 + 101
        // = 539.75 rather than 540.
        pointTop.c_x = pointTop.x + pointTop.bitmap.getWidth() / 2;
        pointTop.c_y = pointTop.y + pointTop.bitmap.getHeight() / 2;
        pointTop.alpha = 255;
        pointTop.paint.setAlpha(255);
        pointTop.name = "走访情况";
        points[0] = pointTop;

        Point leftBottomPoint = new Point();
        leftBottomPoint.radius = 0.1041f * width;
        leftBottomPoint.bitmap = convertDrawbaleToBitmap(drawable2,
                (int) leftBottomPoint.radius * 2,
                (int) leftBottomPoint.radius * 2);
        leftBottomPoint.x = 0.229f * width - leftBottomPoint.radius;
        leftBottomPoint.y = 0.4f * height - leftBottomPoint.radius;
        leftBottomPoint.c_x = leftBottomPoint.x + leftBottomPoint.bitmap.getWidth() / 2;
        leftBottomPoint.c_y = leftBottomPoint.y + leftBottomPoint.bitmap.getHeight() / 2;
        leftBottomPoint.alpha = 255;
        leftBottomPoint.paint.setAlpha(255);
        leftBottomPoint.name = "技术服务";
        points[1] = leftBottomPoint;

        Point rightBottomPoint = new Point();
        rightBottomPoint.radius = 0.0729f * width;
        rightBottomPoint.bitmap = convertDrawbaleToBitmap(drawable3,
                (int) rightBottomPoint.radius * 2,
                (int) rightBottomPoint.radius * 2);
        rightBottomPoint.x = 0.6875f * width - rightBottomPoint.radius;
        rightBottomPoint.y = 0.1643f * height - rightBottomPoint.radius;
        rightBottomPoint.c_x = rightBottomPoint.x + rightBottomPoint.bitmap.getWidth() / 2;
        rightBottomPoint.c_y = rightBottomPoint.y + rightBottomPoint.bitmap.getHeight() / 2;
        rightBottomPoint.alpha = 255;
        rightBottomPoint.paint.setAlpha(255);
        rightBottomPoint.name = "商务往来";
        points[2] = rightBottomPoint;

        Point rightTopPoint = new Point();
        rightTopPoint.radius = 0.0792f * width;
        rightTopPoint.x = 0.792f * width - rightTopPoint.radius;
        rightTopPoint.y = 0.286f * height - rightTopPoint.radius;
        // No bitmap is built for this point or the next two, so the centre comes straight from the
        // radius.
        rightTopPoint.c_x = rightTopPoint.x + rightTopPoint.radius;
        rightTopPoint.c_y = rightTopPoint.y + rightTopPoint.radius;
        rightTopPoint.alpha = 255;
        rightTopPoint.paint.setAlpha(255);
        rightTopPoint.name = "服务报告";
        points[3] = rightTopPoint;

        Point rightTopPoint2 = new Point();
        rightTopPoint2.radius = 0.1041f * width;
        rightTopPoint2.x = 0.8541f * width - rightTopPoint2.radius;
        rightTopPoint2.y = 0.4428f * height - rightTopPoint2.radius;
        rightTopPoint2.c_x = rightTopPoint2.x + rightTopPoint2.radius;
        rightTopPoint2.c_y = rightTopPoint2.y + rightTopPoint2.radius;
        rightTopPoint2.alpha = 255;
        rightTopPoint2.paint.setAlpha(255);
        rightTopPoint2.name = "竞争态势";
        points[4] = rightTopPoint2;

        Point rightTopPoint3 = new Point();
        rightTopPoint3.radius = 0.08333f * width;
        rightTopPoint3.x = 0.375f * width - rightTopPoint3.radius;
        rightTopPoint3.y = 0.5f * height - rightTopPoint3.radius;
        rightTopPoint3.c_x = rightTopPoint3.x + rightTopPoint3.radius;
        rightTopPoint3.c_y = rightTopPoint3.y + rightTopPoint3.radius;
        rightTopPoint3.alpha = 255;
        rightTopPoint3.paint.setAlpha(255);
        rightTopPoint3.name = "客户价值";
        points[5] = rightTopPoint3;

    }

    public void init() {
        paint.setColor(Color.BLACK);
        paint.setTextSize(10);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bitmap and the points stay null until setData runs. The bitmap is stretched over the width
        // and height given to setData, not over the view's measured size; the points go on top.
        if (bitmap != null) {
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF dst = new RectF(0, 0, width, height);
            canvas.drawBitmap(bitmap, src, dst, null);
            drawTreePoint(canvas);
        }
    }

    /**
     * 绘制树上的点
     *
     * @param canvas 画布
     */
    public void drawTreePoint(Canvas canvas) {
        // Points are drawn in array order, so a later one covers an earlier one where they
        // overlap. A point without a bitmap is skipped here but can still be touched.
        for (int i = 0; i < points.length; i++) {
            if (points[i].bitmap != null) {
                canvas.drawBitmap(points[i].bitmap, points[i].x, points[i].y,
                        points[i].paint);
            }
        }
    }

    /**
     * 画线
     */
    public void drawLine(){
        // Each call starts a new thread that raises stopX by 1 every 50 ms until it equals 150 and
        // sets stopY = stopX / xl. Starting from 0, that is 150 steps, about 7.5 s, and at stopX
        // 75 stopY is about 99.68.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (stopX != 150) {
                    stopX++;
                    stopY = stopX / xl;
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(0);
                }

            }
        }).start();
    }

    /**
     * The no-argument constructor binds this handler to the Looper of the thread that creates the
     * view. Any message it receives only triggers a redraw, so worker threads never touch the view
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    /**
     * Renders the drawable stretched into a new ARGB_8888 bitmap of sx by sy pixels. As a side
     * effect it changes the drawable's own bounds.
     */
    public Bitmap convertDrawbaleToBitmap(Drawable drawable, int sx, int sy) {
        Bitmap bp = Bitmap.createBitmap(sx, sy, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bp);
        drawable.setBounds(0, 0, sx, sy);
        drawable.draw(canvas);
        return bp;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }

        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is handled, and the superclass dispatch is never called, so
        // onTouchEvent and touch listeners are bypassed. Returning false on the down means the
        // later events of the gesture are not delivered here. points must exist before the first
        // touch, and listener before a touch that hits a point.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (Point point : points) {
                    point.isChecked = false;
                }
                checkIsOnTouched(ev.getX(), ev.getY());
                // Where circles overlap, only the lowest index containing the touch is reported,
                // so at most one callback fires per down.
                for (int i = 0; i < points.length; i++) {
                    if (points[i].isChecked) {
                        this.listener.onPointClick(points[i]);
                        break;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * 标记(x,y)落在哪些圆内
     */
    public void checkIsOnTouched(float x, float y) {
        for (int i = 0; i < points.length; i++) {
            float distance = getDistance(x, y, points[i]);
            if (distance < points[i].radius)
                points[i].isChecked = true;
            else
                points[i].isChecked = false;
        }
    }

    /**
     * (x,y)与圆心距离
     */
    public float getDistance(float x, float y, Point point) {
        // The distance is measured to the centre c_x, c_y, not to the top-left x, y. For example,
        // a touch at (3, 4) with the centre at (0, 0) gives 5.
        return (float) Math.sqrt((point.c_x - x) * (point.c_x - x) + (point.c_y - y) * (point.c_y - y));
    }
}
