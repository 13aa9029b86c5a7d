// Stand-in for the RollViewPager library (com.jude.rollviewpager), which no registry serves. Written from the
// app's callers.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A banner: a ViewPager that turns to the next page every play delay (wrapping round at the end), with a row of
 * dots at the bottom that marks the current page.
 */
public class RollPagerView extends RelativeLayout {

    /** What a banner page reports when it is tapped: its position and the link and title it carries. */
    public interface RollPagerOnItemClick {
        void onItemClick(int position, String url, String title);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mHints;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mPlayDelay;
    private PagerAdapter mAdapter;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            schedule();
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateHints();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No custom XML attributes are read, unlike the library, where the play delay and hint
        // settings can come from the layout; here only setPlayDelay sets the turning.
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHints = new LinearLayout(context);
        mHints.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        int padding = dp(6);
        mHints.setPadding(padding, padding, padding, padding);
        addView(mHints, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHints();
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Milliseconds between two page turns; 0 or less stops the turning. */
    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        schedule();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        updateHints();
        schedule();
    }

    private void schedule() {
        mHandler.removeCallbacks(mNext);
        if (mPlayDelay > 0 && isAttachedToWindow()) {
            mHandler.postDelayed(mNext, mPlayDelay);
        }
    }

    private void updateHints() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        mHints.removeAllViews();
        for (int i = 0; i < count; i++) {
            // The hints are always fixed white and translucent grey ovals; the library lets a
            // custom hint view replace them.
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == mViewPager.getCurrentItem() ? Color.WHITE : Color.argb(0x88, 0x88, 0x88, 0x88));
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(3), 0, dp(3), 0);
            mHints.addView(dot, params);
        }
        mHints.setVisibility(count > 1 ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
