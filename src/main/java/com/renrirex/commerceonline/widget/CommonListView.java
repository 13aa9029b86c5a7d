package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.renrirex.commerceonline.interfaces.OnTouchingListener;

/**
 * A ListView that tells a listener when the user touches it (the search screen closes the soft
 * keyboard then).
 */
public class CommonListView extends ListView {

	private OnTouchingListener onTouchingListener;

	public CommonListView(Context context) {
		super(context);
	}

	public CommonListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingListener(OnTouchingListener onTouchingListener) {
		this.onTouchingListener = onTouchingListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && onTouchingListener != null) {
			onTouchingListener.touching();
		}
		return super.onTouchEvent(ev);
	}
}
