/*
 * Shows a horizontal progress bar made of an inflated layout with four text segments and a
 * vertical divider, and positions the divider along it. Widths arrive as fractions and become
 * pixels inside posted Runnables, which run later on the UI thread when the sizes they read are
 * set. Segment widths scale with this view's width, while the divider margin scales with the inner
 * layout's width. setText switches the bar to a text-only mode.
 */
package com.renrirex.commerceonline.yhyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

/**
 * 提供进度条展示和进度条分割线滑动
 * 
 */
public class PerformProgressView extends FrameLayout {

	private RelativeLayout _layout;
	private TextView _bottom;
	private TextView _center1;
	private TextView _center2;
	private TextView _top;
	private VerticalDivideLine _divide;
	private int divideStroke = 4;
	private int height = 50;
	/**
	 * Requested bar width; it is 0 until a size task runs, which makes that task use the full view
	 * width.
	 */
	private int width;

	public PerformProgressView(Context context) {
		this(context, null);
	}

	public PerformProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PerformProgressView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.custom_performance_progress, this);
		_layout = (RelativeLayout) findViewById(R.id.performance_progress_layout);
		_bottom = (TextView) findViewById(R.id.tv_bottom);
		_center1 = (TextView) findViewById(R.id.tv_center1);
		_center2 = (TextView) findViewById(R.id.tv_center2);
		_top = (TextView) findViewById(R.id.tv_top);
		_divide = (VerticalDivideLine) findViewById(R.id.tv_divide);

		// Setting the stroke also posts the first size task, which centres the inner layout.
		setDivideWidth(divideStroke);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * 设置进度条进度
	 * 
	 * @param bottomWidth
	 * @param center1Width
	 * @param center2Width
	 * @param topWidth
	 * @param dividePercent
	 */
	public void setViewProgress(float bottomWidth, float center1Width,
			float center2Width, float topWidth, float dividePercent) {
		// The four widths are fractions of this view's width and dividePercent is a fraction of
		// the inner layout's width; each update is posted and applied later.
		setChildWidth(_bottom, bottomWidth);
		setChildWidth(_center1, center1Width);
		setChildWidth(_center2, center2Width);
		setChildWidth(_top, topWidth);
		setDivideParams(dividePercent, height);
	}

	/**
	 * 设置进度条上的文字
	 * 
	 * @param text
	 * @return
	 */
	public TextView setText(String text) {
		// Turns the bar into a plain white label: the text goes into the top segment and the
		// divider and other segments are hidden; setViewProgress does not make them visible again.
		_top.setGravity(Gravity.CENTER);
		_top.setText(text);
		_top.setBackgroundColor(Color.WHITE);
		_divide.setVisibility(View.GONE);
		_bottom.setVisibility(View.GONE);
		_center1.setVisibility(View.GONE);
		_center2.setVisibility(View.GONE);
		return _top;
	}

	/**
	 * 设置进度条上的文字
	 * 
	 * @param text
	 * @return
	 */
	public TextView setText(String text, int color) {
		this.setText(text);
		_top.setTextColor(color);
		return _top;
	}

	/**
	 * 设置分割线宽度
	 * 
	 * @param width
	 */
	public void setDivideWidth(int width) {
		this.divideStroke = width;
		_divide.setStrokeWidth(width);
		_divide.invalidate();
		setSize(this.width, this.height);
	}

	/**
	 * 设置分割线颜色
	 * 
	 * @param Color
	 */
	public void setDivideColor(int Color) {
		_divide.setColor(Color);
		_divide.invalidate();
	}

	/**
	 * 设置底部颜色
	 * 
	 * @param color
	 */
	public void setBottomColor(int color) {
		_bottom.setBackgroundColor(color);
	}

	/**
	 * 设置中间段颜色
	 * 
	 * @param color
	 */
	public void setCenterColor(int color) {
		// Only the first centre segment is coloured; _center2 keeps its own background.
		_center1.setBackgroundColor(color);
	}

	/**
	 * 设置顶部颜色
	 * 
	 * @param color
	 */
	public void setTopColor(int color) {
		_top.setBackgroundColor(color);
	}

	/**
	 * 设置分割线位置
	 * 
	 * @param rate
	 * @param reHeight
	 */
	private void setDivideParams(final float rate, final int reHeight) {
		this.post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) _divide
						.getLayoutParams();
				// A rate of 0.6 on a 500 px inner layout gives a left margin of 300 px.
				params.leftMargin = (int) (rate * _layout.getWidth());
				_divide.setLayoutParams(params);
				_divide.postInvalidate();
			}
		});

	}

	/**
	 * 设置view size
	 * 
	 * @param width
	 * @param height
	 */
	private void setSize(int width, int height) {
		SetViewSizeTask task = new SetViewSizeTask(width, height);
		this.post(task);
	}

	/**
	 * 设置视图宽度
	 * 
	 * @param view
	 * @param rate
	 */
	private void setChildWidth(final View view, final float rate) {
		view.post(new Runnable() {
			@Override
			public void run() {
				ViewGroup.LayoutParams params = view.getLayoutParams();
				// getMeasuredWidth here belongs to this progress view, not to the child; a rate of
				// 0.25 on 800 px gives 200 px.
				params.width = (int) (rate * getMeasuredWidth());
				view.setLayoutParams(params);
			}
		});
	}

	class SetViewSizeTask implements Runnable {
		int w;
		int h;

		public SetViewSizeTask(int w, int h) {
			this.w = w;
			this.h = h;
		}

		@Override
		public void run() {
			// A requested width is kept only when it is above 100 px and no wider than the view;
			// otherwise, including the initial 0, the bar takes the full view width. Example: 600
			// on a 720 px view stays 600, while 80 becomes 720.
			if (100 < w && w <= getWidth()) {
				width = w;
			} else {
				width = getWidth();
			}
			height = h;
			// The height is stored, but the inner layout wraps its content and is centred in this
			// frame.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					width, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			_layout.setLayoutParams(params);
		}
	}

	class SetHeightTask implements Runnable {
		private View view;
		private int height;

		public SetHeightTask(View view, int height) {
			this.view = view;
			this.height = height;
		}

		@Override
		public void run() {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = height;
			// Vertical padding on each side is dp2px(3) + 1; at density 2.0 that is (int) 6.5 + 1
			// = 7 px.
			view.setPadding(0, (int) dp2px(3) + 1, 0, (int) dp2px(3) + 1);
			view.setLayoutParams(params);
		}
	}

	public float px2dp(float px) {
		float scale = getResources().getDisplayMetrics().densityDpi;
		return (px / scale) + 0.5f;
	}

	private float dp2px(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 makes the caller's int cast round to the nearest pixel.
		return dp * scale + 0.5f;
	}

}
