/*
 * Lays the adapter's views side by side in one row and scrolls them sideways by drag. setAdapter
 * registers a data observer, and each change or invalidation calls fill, which drops all children,
 * builds one fresh view per item and wires each child's click to performItemClick so the
 * AdapterView item-click listener fires. onMeasure and onLayout place children left to right at
 * their measured widths, and the two touch methods share lastX to turn drags into clamped scrolls.
 */
package com.velnevik.renlemex.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列适配器各项的列表（AdapterView：条目点击即 item click），横向拖动可滚动；数据变化时重建
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private float lastX;
    /**
     * Rebuilding on both callbacks keeps the row in step with the adapter; setAdapter moves this
     * observer when the adapter is replaced.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops its later changes from rebuilding this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void fill() {
        removeAllViewsInLayout();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so every item gets a new view on each rebuild.
            View child = adapter.getView(i, null, this);
            // Items without their own params default to wrap-content width and parent height.
            LayoutParams lp = child.getLayoutParams() != null ? child.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addViewInLayout(child, -1, lp, true);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per child, so each click reports its own index and the
                    // adapter's id for it.
                    performItemClick(v, position, adapter.getItemId(position));
                }
            });
        }
        // Scroll goes back to the start because the new row may be narrower than the old offset.
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED width lets each child take its natural or fixed width, while height
            // follows the parent's spec.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit edge to edge from top 0; widths 80, 120, 60 give left edges 0, 80 and
            // 200.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /**
     * 横向滚动到 x 像素处（不超出条目的宽度）
     */
    public void scrollTo(int x) {
        // The last child's right edge is the row width. The offset is clamped to 0 through row
        // width minus view width, so a row of 260 in a view of 200 asked for 100 stops at 60, and
        // a row narrower than the view stays at 0.
        int width = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        scrollTo(Math.max(0, Math.min(x, width - getWidth())), 0);
    }

    /** A sideways drag scrolls the row, within the width of its items. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        }
        // Only a sideways move of more than 10 pixels from the DOWN point takes the gesture, so
        // shorter touches still reach item clicks.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int width = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
            // Moving the finger right lowers the offset, and lastX is updated on every event, so
            // each move scrolls by its own delta.
            int to = (int) (getScrollX() + lastX - ev.getX());
            scrollTo(Math.max(0, Math.min(to, width - getWidth())), 0);
        }
        lastX = ev.getX();
        return true;
    }
}
