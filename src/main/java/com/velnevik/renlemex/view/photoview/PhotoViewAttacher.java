/*
 * Gives an ImageView pinch zoom and one-finger drag by editing one Matrix that is set as the image
 * matrix. Every touch goes to the scale detector first, which scales around the pinch focus;
 * one-finger moves then translate by the change since the previous event. update resets the matrix
 * to identity.
 */
package com.velnevik.renlemex.view.photoview;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上双指缩放和拖动
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // postScale builds on earlier zoom and drag, so factor 1.1 twice gives
                        // about 1.21.
                        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                                detector.getFocusX(), detector.getFocusY());
                        PhotoViewAttacher.this.imageView.setImageMatrix(matrix);
                        return true;
                    }
                });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // lastX and lastY are refreshed on every one-finger event, DOWN included, so a drag moves
        // by the change since the previous event.
        if (event.getPointerCount() == 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                imageView.setImageMatrix(matrix);
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        // Consuming every touch keeps the later move events coming.
        return true;
    }

    /**
     * 换图后恢复原始大小和位置
     */
    public void update() {
        // The identity matrix draws the image at its own size from the top-left corner.
        matrix.reset();
        imageView.setImageMatrix(matrix);
    }
}
