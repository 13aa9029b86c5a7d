// Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout), which no registry serves. Written from the
// app's callers.
package me.imid.swipebacklayout.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content. A drag that starts at a tracked edge moves the content with the finger; let go
 * past a third of the width, the content slides out and the activity finishes, else it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    private final int mEdgeSize;
    private final int mTouchSlop;
    private Activity mActivity;
    private int mEdges = EDGE_LEFT;
    private boolean mEnabled = true;
    private boolean mTracking;
    private boolean mDragging;
    private float mDownX, mDownY;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdges = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        mEnabled = enable;
    }

    /** Moves the activity's content view into this layout. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (contentParent.getChildCount() > 0) {
            View child = contentParent.getChildAt(0);
            contentParent.removeViewAt(0);
            addView(child);
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void moveContent(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the left edge is ever tracked in this stub: other flags given to
        // setEdgeTrackingEnabled are stored but never acted on, unlike the library, which also
        // drags from the right and bottom edges.
        if (!mEnabled || (mEdges & EDGE_LEFT) == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTracking = mDownX <= mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (mTracking && dx > mTouchSlop && dx > Math.abs(event.getY() - mDownY)) {
                    mDragging = true;
                }
                return mDragging;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return mTracking && event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float dx = Math.max(0, event.getX() - mDownX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Only the distance dragged decides here, finishing past a third of the width; the
                // library also finishes on a rightward fling of any length.
                final boolean finish = event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f;
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).animate().translationX(finish ? getWidth() : 0).setDuration(200).setListener(
                            i > 0 ? null : new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (finish && mActivity != null) {
                                        mActivity.finish();
                                        mActivity.overridePendingTransition(0, 0);
                                    }
                                }
                            });
                }
                return true;
            default:
                return true;
        }
    }
}
