/*
 * A LinearLayout that paints one solid color behind its children and can animate that color.
 * startAnimation loads an animator resource and gives it an ARGB evaluator. On each frame its
 * listener copies the animated value into the shared color field and calls invalidate, so the next
 * dispatchDraw paints the new color.
 */
package com.renrirex.commerceonline.businessremind.widget;

import android.animation.AnimatorInflater;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

public class CircleLinearLayout extends LinearLayout {

    private Context context;
    /**
     * Starts as opaque white. dispatchDraw reads it on every draw, and the animation listener
     * overwrites it on every frame.
     */
    int color = Color.parseColor("#ffffffff");

    public CircleLinearLayout(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CircleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CircleLinearLayout(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        this.context = context;
    }

    public void startAnimation(String isRead) {
        ObjectAnimator objectAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.coloranimation);
        objectAnimator.setEvaluator(new ArgbEvaluator());//设置转换
        TextView tv = new TextView(context);
        // The target is a new TextView that is never added to a layout. The visible change comes
        // only from the update listener, not from the target's property.
        objectAnimator.setTarget(tv);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The ARGB evaluator yields packed color ints, so the boxed value is an Integer.
                color = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        objectAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The fill is drawn before super.dispatchDraw so the children paint on top of it.
        canvas.drawColor(color);
        super.dispatchDraw(canvas);
    }
}
