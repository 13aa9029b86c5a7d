/*
 * Feeds every touch to a ScaleGestureDetector and, when no pinch is in progress, to a
 * GestureDetector. Pinches and one-finger scrolls edit one Matrix that the view draws with, after
 * useMatrix switches to the MATRIX scale type starting from the current image matrix. scale tracks
 * the zoom so it stays between 1 and MAX_SCALE, and a scroll moves the picture only while it is
 * zoomed above 1.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for looking at a picture: two fingers zoom it (1x to 4x), one finger moves a zoomed
 * picture, and a single tap tells the OnPicClickListener (the picture viewer closes then).
 */
public class ZoomImageView extends ImageView {

	public interface OnPicClickListener {
		void onClick();
	}

	private static final float MAX_SCALE = 4f;

	private OnPicClickListener onPicClickListener;
	private final Matrix matrix = new Matrix();
	private float scale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ZoomImageView(Context context) {
		super(context);
		init(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// The product is clamped, then factor is recomputed from it so the matrix scales
				// only as far as allowed: at scale 3.5 a pinch of 1.5 is cut to 4/3.5, about 1.14.
				float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
				factor = newScale / scale;
				scale = newScale;
				useMatrix();
				// Scaling about the pinch focus keeps the point between the fingers in place.
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (onPicClickListener != null) {
					onPicClickListener.onClick();
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scale > 1f) {
					useMatrix();
					matrix.postTranslate(-distanceX, -distanceY);
					setImageMatrix(matrix);
				}
				return true;
			}
		});
	}

	private void useMatrix() {
		// The matrix is copied only at the first switch, so the picture starts where the earlier
		// scale type drew it; later calls leave the accumulated matrix alone.
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
	}

	public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
		this.onPicClickListener = onPicClickListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Skipping the gesture detector during a pinch keeps two-finger movement from also moving
		// the picture.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}
}
