/*
 * Shows one text tab per ViewPager page in a sideways scrolling row, with an underline, dividers
 * and a bar under the current tab. setViewPager adds a page listener that records the selected
 * page, recolours tabs, scrolls the chosen tab into view and forwards each event to the optional
 * delegate; it then calls notifyDataSetChanged, which rebuilds tabs from the adapter's page
 * titles. currentPosition is shared by that listener, the tab colouring and onDraw. Setters that
 * affect tab layout, text size or background rebuild all tabs, while colour and height setters
 * only recolour or redraw.
 */
package com.velnevik.renlemex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 上方的标签条：每页一个标签（取 getPageTitle），点标签翻页，当前页下画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The single child that the scroll view scrolls; onDraw reads its children's edges.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    private boolean shouldExpand;
    private boolean scanScroll = true;
    private int indicatorColor = Color.parseColor("#1E88E5");
    private int underlineColor = Color.parseColor("#DDDDDD");
    private int dividerColor = Color.parseColor("#DDDDDD");
    private int indicatorHeight;
    private int underlineHeight;
    private int textSize;
    private int textColor = Color.parseColor("#666666");
    private int selectedTextColor = Color.parseColor("#1E88E5");
    private int tabBackgroundResId;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, which shouldExpand needs to share
        // that width out by weight.
        setFillViewport(true);
        // Keeps onDraw running, since it paints the underline, dividers and indicator.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        // Heights are in pixels: 3 dp and 1 dp times density, e.g. 9 and 3 px at density 3; text
        // size uses scaledDensity so it follows the user's font scale.
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) (1 * density);
        textSize = (int) (14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Every callback is passed on to delegatePageListener when one is set; only onPageSelected
        // also changes the strip.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabColors();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Brings the chosen tab's left edge to the strip's left edge, limited by the
                    // scroll range at the ends.
                    smoothScrollTo(tab.getLeft(), 0);
                }
                // Redraw moves the indicator, since onDraw reads currentPosition.
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Tabs are built now from the pager's adapter, so with no adapter set yet the strip stays
        // empty until notifyDataSetChanged runs again.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * 按 ViewPager 的页重建标签
     */
    public void notifyDataSetChanged() {
        // Cleared first, so with no pager or adapter the strip is left empty.
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null page title gives an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            // textSize is already in pixels, hence COMPLEX_UNIT_PX.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setPadding(pad, 0, pad, 0);
            // A value of 0 means no background resource.
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab click only moves the pager; the strip itself updates through the page
                    // listener.
                    pager.setCurrentItem(position);
                }
            });
            // With shouldExpand each tab gets zero width and weight 1, so N tabs split the row
            // equally; otherwise each wraps its title and the row may scroll.
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        // Re-reads the pager's page so colours and the bar match it after a rebuild.
        currentPosition = pager.getCurrentItem();
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // Spans the whole container width, not just the visible part, so it scrolls with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        // Dividers go only between tabs, count minus one of them, each over the middle half of the
        // height.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), height / 4f, tab.getRight(), height * 3 / 4f, paint);
        }
        // getChildAt gives null when currentPosition has no tab, e.g. before any are built, and
        // then no bar is drawn.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scanScroll false the strip ignores drags but, not intercepting, still lets taps
        // reach the tabs.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    /**
     * 标签条能否左右滑动
     */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Rebuilds because tab layout params are chosen when tabs are created.
        notifyDataSetChanged();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Rebuilds so existing tabs take the new pixel size.
        notifyDataSetChanged();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Only recolours the tabs already built.
        updateTabColors();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabColors();
    }

    public void setSelectedTextColorResource(int resId) {
        setSelectedTextColor(getResources().getColor(resId));
    }

    /**
     * 标签背景：资源编号；0（透明色）为不设背景
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        // Rebuilds so the background reaches existing tabs.
        notifyDataSetChanged();
    }
}
