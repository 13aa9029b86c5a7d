// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu), which no registry serves. Written from
// the app's callers.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a content view above a menu on the left (and, in LEFT_RIGHT mode, a secondary menu on the right).
 * Opening a menu slides the content aside, leaving the behind offset of it in view; the menu slides in at the
 * behind scroll scale and fades in by the fade degree. With TOUCHMODE_FULLSCREEN a horizontal drag on the
 * content opens or closes a menu; an open menu closes when the content is touched.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout mMenu;
    private final FrameLayout mSecondaryMenu;
    private final FrameLayout mAbove;
    private final int mTouchSlop;
    private int mMode = LEFT;
    private int mTouchModeAbove = TOUCHMODE_FULLSCREEN;
    private int mBehindOffset;
    private int mRightBehindWidth;
    private float mBehindScrollScale = 0.33f;
    private boolean mFadeEnabled = true;
    private float mFadeDegree = 0.33f;
    private int mShadowWidth;
    private Drawable mShadowDrawable;
    private OnOpenedListener mOnOpenedListener;
    private OnClosedListener mOnClosedListener;
    /** Content offset in pixels: positive while the left menu shows, negative while the right one does. */
    private float mOffset;
    /** Where the content is going: 1 left menu open, -1 right menu open, 0 closed. */
    private int mTarget;
    private ValueAnimator mAnimator;
    private float mDownX, mDownY, mDownOffset;
    private boolean mDragging;

    public SlidingMenu(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMenu = new FrameLayout(context);
        mSecondaryMenu = new FrameLayout(context);
        mAbove = new FrameLayout(context);
        android.content.res.TypedArray window = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        mAbove.setBackground(window.getDrawable(0)); // the content hides the menus behind it, as the screen's own window would
        window.recycle();
        addView(mMenu);
        addView(mSecondaryMenu);
        addView(mAbove);
        setWillNotDraw(false);
        apply();
    }

    /** SLIDING_CONTENT: the activity's content view goes above the menus, which take its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // The slideStyle argument is ignored: every style slides only the content view here,
        // whereas the library's SLIDING_WINDOW style moves the whole window decor, title bar
        // included.
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) {
            contentParent.removeView(content);
            setContent(content);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        mAbove.removeAllViews();
        mAbove.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, mMenu, false));
    }

    public void setMenu(View view) {
        mMenu.removeAllViews();
        mMenu.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSecondaryMenu(int layoutResId) {
        mSecondaryMenu.removeAllViews();
        mSecondaryMenu.addView(LayoutInflater.from(getContext()).inflate(layoutResId, mSecondaryMenu, false),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        // Any int is accepted with no check, and there is no RIGHT mode; the library offers RIGHT
        // as well and throws an IllegalStateException for a mode that is not LEFT, RIGHT or
        // LEFT_RIGHT.
        mMode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        // No check here either; the library throws an IllegalStateException for a touch mode that
        // is not fullscreen, margin or none, and this stub has no margin mode at all.
        mTouchModeAbove = touchMode;
    }

    /** How much of the content stays in view while a menu is open, in pixels. */
    public void setBehindOffset(int offset) {
        mBehindOffset = offset;
        requestLayout();
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getResources().getDimensionPixelSize(resId));
    }

    /** The secondary menu's width in pixels; unset, it is as wide as the left menu. */
    public void setRightBehindWidth(int width) {
        mRightBehindWidth = width;
        requestLayout();
    }

    public void setBehindScrollScale(float scale) {
        mBehindScrollScale = scale;
        apply();
    }

    public void setFadeEnabled(boolean enabled) {
        mFadeEnabled = enabled;
        apply();
    }

    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
        apply();
    }

    public void setShadowWidth(int width) {
        mShadowWidth = width;
        invalidate();
    }

    public void setShadowWidthRes(int resId) {
        setShadowWidth(getResources().getDimensionPixelSize(resId));
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOnOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return mTarget != 0;
    }

    public void showMenu() {
        slideTo(1);
    }

    public void showSecondaryMenu() {
        if (mMode == LEFT_RIGHT) {
            slideTo(-1);
        }
    }

    public void showContent() {
        slideTo(0);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - mBehindOffset);
    }

    private int secondaryWidth() {
        return mRightBehindWidth > 0 ? mRightBehindWidth : menuWidth();
    }

    private float offsetOf(int target) {
        return target > 0 ? menuWidth() : target < 0 ? -secondaryWidth() : 0;
    }

    private void slideTo(final int target) {
        mTarget = target;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float end = offsetOf(target);
        if (getWidth() == 0 || end == mOffset) {
            mOffset = end;
            apply();
            notifyListeners(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, end);
        // Every slide here lasts a fixed 250 ms; the library's scroller takes the duration from
        // the distance left and the fling velocity.
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                apply();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    notifyListeners(target);
                }
            }
        });
        mAnimator.start();
    }

    private void notifyListeners(int target) {
        if (target == 0 && mOnClosedListener != null) {
            mOnClosedListener.onClosed();
        } else if (target != 0 && mOnOpenedListener != null) {
            mOnOpenedListener.onOpened();
        }
    }

    /** Moves the three layers for the current offset. */
    private void apply() {
        int width = menuWidth();
        int secondary = secondaryWidth();
        mAbove.setTranslationX(mOffset);
        mMenu.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        mSecondaryMenu.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
        mMenu.setTranslationX(-(width - Math.max(0, mOffset)) * mBehindScrollScale);
        mSecondaryMenu.setTranslationX((secondary + Math.min(0, mOffset)) * mBehindScrollScale);
        float leftShown = width == 0 ? 0 : Math.max(0, mOffset) / width;
        float rightShown = secondary == 0 ? 0 : Math.max(0, -mOffset) / secondary;
        // The fade here lowers the menu layer's own alpha, so whatever lies behind it shows
        // through; the library instead paints a black overlay over the menu whose alpha follows
        // the fade degree.
        mMenu.setAlpha(mFadeEnabled ? 1 - mFadeDegree * (1 - leftShown) : 1);
        mSecondaryMenu.setAlpha(mFadeEnabled ? 1 - mFadeDegree * (1 - rightShown) : 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menu = Math.max(0, width - mBehindOffset);
        mMenu.measure(MeasureSpec.makeMeasureSpec(menu, MeasureSpec.EXACTLY), exactHeight);
        mSecondaryMenu.measure(MeasureSpec.makeMeasureSpec(mRightBehindWidth > 0 ? mRightBehindWidth : menu,
                MeasureSpec.EXACTLY), exactHeight);
        mAbove.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        mMenu.layout(0, 0, mMenu.getMeasuredWidth(), height);
        mSecondaryMenu.layout(width - mSecondaryMenu.getMeasuredWidth(), 0, width, height);
        mAbove.layout(0, 0, width, height);
        if (!mDragging && (mAnimator == null || !mAnimator.isRunning())) {
            mOffset = offsetOf(mTarget);
        }
        apply();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShadowDrawable != null && mShadowWidth > 0 && mOffset != 0) {
            int edge = (int) mOffset + (mOffset > 0 ? 0 : getWidth());
            int left = mOffset > 0 ? edge - mShadowWidth : edge;
            mShadowDrawable.setBounds(left, 0, left + mShadowWidth, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }

    private boolean onContent(float x) {
        return x >= mOffset && x <= getWidth() + mOffset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownOffset = mOffset;
                mDragging = false;
                return mTarget != 0 && onContent(mDownX);
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (mTouchModeAbove == TOUCHMODE_FULLSCREEN && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    mDragging = true;
                }
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - mDownX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mTouchModeAbove == TOUCHMODE_FULLSCREEN && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    float min = mMode == LEFT_RIGHT ? -secondaryWidth() : 0;
                    mOffset = Math.max(min, Math.min(menuWidth(), mDownOffset + dx));
                    apply();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release is decided by position alone: past half a menu's width opens that
                // menu, otherwise the content returns; the library also weighs fling velocity and
                // distance.
                if (!mDragging) {
                    showContent();
                } else if (mOffset > menuWidth() / 2f) {
                    showMenu();
                } else if (-mOffset > secondaryWidth() / 2f) {
                    slideTo(-1);
                } else {
                    showContent();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
