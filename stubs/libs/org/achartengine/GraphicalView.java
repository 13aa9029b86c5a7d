// Stand-in for the AChartEngine library (org.achartengine), which no registry serves. Written from the app's
// callers.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

/**
 * Draws a pie chart: each item's slice in proportion to its value, from the start angle on, with its category
 * (and value) as a label beside it; a highlighted slice stands out from the centre. The legend and title show
 * when the renderer has them. getCurrentSeriesAndPoint tells which slice the last touch hit.
 */
public class GraphicalView extends View {

    private final CategorySeries mSeries;
    private final DefaultRenderer mRenderer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTouchX = -1, mTouchY = -1;
    private float mCenterX, mCenterY, mRadius;

    GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
        super(context);
        mSeries = series;
        mRenderer = renderer;
        setClickable(renderer.isClickEnabled());
    }

    public void repaint() {
        invalidate();
    }

    private double total() {
        double total = 0;
        for (int i = 0; i < mSeries.getItemCount(); i++) {
            total += mSeries.getValue(i);
        }
        return total;
    }

    private int rendererColor(int index) {
        int count = mRenderer.getSeriesRendererCount();
        return count == 0 ? 0xFF888888 : mRenderer.getSeriesRendererAt(index % count).getColor();
    }

    private boolean highlighted(int index) {
        int count = mRenderer.getSeriesRendererCount();
        return count > index && mRenderer.getSeriesRendererAt(index).isHighlighted();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = mRenderer.getLabelsTextSize();
        int top = 0;
        int bottom = getHeight();
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String title = mRenderer.getChartTitle();
        if (title != null && title.length() > 0) {
            mPaint.setColor(mRenderer.getLabelsColor());
            canvas.drawText(title, getWidth() / 2f, textSize * 1.5f, mPaint);
            top += (int) (textSize * 2);
        }
        int count = mSeries.getItemCount();
        if (mRenderer.isShowLegend()) {
            int legend = (int) (mRenderer.isFitLegend() ? (count + 1) * textSize * 1.5f : getHeight() / 5f);
            drawLegend(canvas, bottom - legend, textSize);
            bottom -= legend;
        }
        mCenterX = getWidth() / 2f;
        mCenterY = (top + bottom) / 2f;
        mRadius = Math.min(getWidth(), bottom - top) * 0.35f * mRenderer.getScale();
        mRadius = Math.min(mRadius, Math.min(getWidth(), bottom - top) / 2f - textSize);
        double total = total();
        if (total <= 0 || mRadius <= 0) {
            return;
        }
        float angle = mRenderer.getStartAngle();
        for (int i = 0; i < count; i++) {
            float sweep = (float) (mSeries.getValue(i) / total * 360);
            double middle = Math.toRadians(angle + sweep / 2);
            float shift = highlighted(i) ? mRadius * 0.1f : 0;
            float dx = (float) Math.cos(middle) * shift;
            float dy = (float) Math.sin(middle) * shift;
            RectF oval = new RectF(mCenterX - mRadius + dx, mCenterY - mRadius + dy, mCenterX + mRadius + dx,
                    mCenterY + mRadius + dy);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(rendererColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            String label = mSeries.getCategory(i);
            if (mRenderer.isDisplayValues()) {
                label += " " + String.format("%.1f%%", mSeries.getValue(i) / total * 100);
            }
            float lineStartX = mCenterX + dx + (float) Math.cos(middle) * mRadius;
            float lineStartY = mCenterY + dy + (float) Math.sin(middle) * mRadius;
            float labelX = mCenterX + (float) Math.cos(middle) * (mRadius + textSize * 1.5f);
            float labelY = mCenterY + (float) Math.sin(middle) * (mRadius + textSize * 1.5f);
            mPaint.setColor(mRenderer.getLabelsColor());
            canvas.drawLine(lineStartX, lineStartY, labelX, labelY, mPaint);
            mPaint.setTextAlign(Math.cos(middle) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(label, labelX, labelY + textSize / 3, mPaint);
            angle += sweep;
        }
    }

    private void drawLegend(Canvas canvas, float y, float textSize) {
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < mSeries.getItemCount(); i++) {
            float rowY = y + (i + 1) * textSize * 1.5f;
            mPaint.setColor(rendererColor(i));
            canvas.drawRect(textSize, rowY - textSize, textSize * 2, rowY, mPaint);
            mPaint.setColor(mRenderer.getLabelsColor());
            canvas.drawText(mSeries.getCategory(i), textSize * 2.5f, rowY, mPaint);
        }
    }

    /**
     * Touches only record the point for getCurrentSeriesAndPoint; the library's view also pans and
     * zooms the chart on drags when the renderer enables that, which this stub never does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRenderer.isClickEnabled() && (event.getActionMasked() == MotionEvent.ACTION_DOWN
                || event.getActionMasked() == MotionEvent.ACTION_UP)) {
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** The slice under the last touch, or null if it hit none. */
    public SeriesSelection getCurrentSeriesAndPoint() {
        double total = total();
        double dx = mTouchX - mCenterX;
        double dy = mTouchY - mCenterY;
        if (total <= 0 || mTouchX < 0 || Math.hypot(dx, dy) > mRadius * 1.1) {
            return null;
        }
        double touchAngle = Math.toDegrees(Math.atan2(dy, dx));
        double from = mRenderer.getStartAngle();
        double relative = ((touchAngle - from) % 360 + 360) % 360;
        double angle = 0;
        for (int i = 0; i < mSeries.getItemCount(); i++) {
            angle += mSeries.getValue(i) / total * 360;
            if (relative < angle) {
                return new SeriesSelection(i);
            }
        }
        return null;
    }
}
