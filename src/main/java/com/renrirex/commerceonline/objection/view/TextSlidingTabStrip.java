/*
 * A sideways-scrolling row of text tabs. setData rebuilds one TextView per title inside a single
 * horizontal LinearLayout and marks the first one. A tap marks the tapped tab through select and
 * passes its text to the TabChangeListener. select and getSelectedPosition share selectedPosition,
 * so callers can read the index when two tabs carry the same text.
 */
package com.renrirex.commerceonline.objection.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of text tabs that scrolls sideways; a tap selects a tab and tells the listener its text.
 */
public class TextSlidingTabStrip extends HorizontalScrollView {

    public interface TabChangeListener {
        void onTabChanged(String selectDate);
    }

    /**
     * The scroll view's only child, holding the tabs in order, because a HorizontalScrollView
     * takes a single direct child.
     */
    private final LinearLayout tabs;
    private TabChangeListener tabChangeListener;
    private int selectedPosition;

    public TextSlidingTabStrip(Context context) {
        this(context, null);
    }

    public TextSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setData(List<String> titles) {
        tabs.removeAllViews();
        selectedPosition = 0;
        // Twelve density-independent pixels, so on a screen with density 2.0 each side gets 24
        // pixels of padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final variable for the click listener, so each tab keeps its own
            // index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (tabChangeListener != null) {
                        tabChangeListener.onTabChanged(((TextView) v).getText().toString());
                    }
                }
            });
            tabs.addView(tab);
        }
        // Marks the first tab without calling the listener, which only taps reach; with an empty
        // list no tab is coloured and the position stays 0.
        select(0);
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#1F9ADE") : Color.DKGRAY);
        }
    }
}
