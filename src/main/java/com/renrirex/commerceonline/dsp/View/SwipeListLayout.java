/*
 * Slides the last child over the first. setStatus moves the content left by the menu's width,
 * either animated over 200 ms or at once, and records the new status. Touch handling takes the
 * gesture from the children once the finger moves sideways, and on release picks Open or Close by
 * where the finger ended.
 */
package com.renrirex.commerceonline.dsp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides open to the left: its first child is the menu behind, its last child the
 * content on top. A swipe left opens it, a swipe right closes it; the listener hears of each change.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }

    /**
     * Starts as Close with the content untranslated, and changes only through setStatus.
     */
    private Status status = Status.Close;
    private OnSwipeStatusListener listener;
    /**
     * X of the last ACTION_DOWN. It is set in onInterceptTouchEvent and read again on release in
     * onTouchEvent.
     */
    private float downX;

    public SwipeListLayout(Context context) {
        super(context);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        this.listener = listener;
    }

    public void setStatus(Status status, boolean smooth) {
        // With one child, that child is the content and there is no menu, so Open leaves it at 0.
        View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        View menu = getChildCount() > 1 ? getChildAt(0) : null;
        if (content != null) {
            // For example, a 180 px wide menu gives -180 for Open and 0 for Close.
            float target = status == Status.Open && menu != null ? -menu.getWidth() : 0;
            if (listener != null) {
                // The start callbacks fire on every call, even when the status stays the same or
                // nothing is animated.
                if (status == Status.Open) listener.onStartOpenAnimation(); else listener.onStartCloseAnimation();
            }
            if (smooth) content.animate().translationX(target).setDuration(200).start(); else content.setTranslationX(target);
        }
        if (this.status != status) {
            this.status = status;
            if (listener != null) listener.onStatusChanged(status);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Takes the gesture only after more than 20 px of sideways travel from the down point.
        // Vertical travel alone never counts.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Any release left of the down point opens; a release at or right of it closes.
            setStatus(ev.getX() < downX ? Status.Open : Status.Close, true);
        }
        return true;
    }
}
