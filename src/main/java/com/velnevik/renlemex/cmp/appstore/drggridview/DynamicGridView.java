/*
 * GridView with an edit-mode flag: startEditMode sets it and tells the OnDragListener which
 * position started, stopEditMode clears it, and isEditMode reports it. While the flag is set,
 * lifting a finger over a spot that maps to no cell goes to the OnTouchInvalidPositionListener
 * instead of the normal GridView handling.
 */
package com.velnevik.renlemex.cmp.appstore.drggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 应用宫格：长按进入编辑状态；编辑状态下点在空白处通知 OnTouchInvalidPositionListener
 */
public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * Receives the MotionEvent action code, not a position; from onTouchEvent it is always
         * ACTION_UP, and the returned value becomes onTouchEvent's result.
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnDragListener onDragListener;
    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;
    private boolean editMode;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        this.onDragListener = listener;
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.onTouchInvalidPositionListener = listener;
    }

    public void startEditMode(int position) {
        editMode = true;
        if (onDragListener != null) {
            onDragListener.onDragStarted(position);
        }
    }

    public void stopEditMode() {
        editMode = false;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // All four conditions must hold; otherwise, including when no listener is set, the event
        // falls through to the default handling.
        if (editMode && ev.getAction() == MotionEvent.ACTION_UP
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION
                && onTouchInvalidPositionListener != null) {
            return onTouchInvalidPositionListener.onTouchInvalidPosition(ev.getAction());
        }
        return super.onTouchEvent(ev);
    }
}
