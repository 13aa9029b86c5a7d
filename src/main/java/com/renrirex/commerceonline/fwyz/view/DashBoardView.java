/*
 * Draws from three values: setValues sets the range and setCurrentValue the reading, and both
 * redraw. onDraw sizes everything from the view: the stroke from its width and the radius from its
 * smaller side. getRatio turns the reading into the filled share of the arc and the needle's
 * angle. One Paint serves every part, so each step sets style, width and colour before drawing.
 */
package com.renrirex.commerceonline.fwyz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gauge: a 240-degree arc from the minimum to the maximum value, the part up to the current
 * value filled, a needle at the current value and the value written below it.
 */
public class DashBoardView extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock. The arc starts lower left at 150 and ends at
     * 390, that is 30 degrees lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private float minValue = 0f;
    private float maxValue = 100f;
    private float currentValue = 0f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public DashBoardView(Context context) {
        super(context);
    }

    public DashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        invalidate();
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    /** Share of the range that the current value reaches, kept within 0..1. */
    private float getRatio() {
        // An empty or reversed range gives 0 instead of dividing by zero or a negative span.
        if (maxValue <= minValue) {
            return 0f;
        }
        // With range 0..100, a value of 25 gives 0.25, 150 gives 1 and -10 gives 0.
        return Math.max(0f, Math.min(1f, (currentValue - minValue) / (maxValue - minValue)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 400x300 view gets stroke 20 and radius 150 - 20 = 130.
        float stroke = Math.max(4f, getWidth() / 20f);
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        // A view too small for its stroke draws nothing.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * getRatio(), false, paint);

        // A ratio of 0.25 gives 150 + 60 = 210 degrees. The needle reaches 0.8 of the radius from
        // the centre.
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * getRatio());
        paint.setStrokeWidth(stroke / 3f);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(cx, cy, (float) (cx + radius * 0.8 * Math.cos(angle)), (float) (cy + radius * 0.8 * Math.sin(angle)), paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 4f);
        // Writes the unclamped current value, half a radius below the centre.
        canvas.drawText(String.valueOf(currentValue), cx, cy + radius / 2f, paint);
    }
}
