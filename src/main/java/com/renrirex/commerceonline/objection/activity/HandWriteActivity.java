/*
 * Collects a handwritten signature. onCreate builds a vertical layout with a drawing view above a
 * save button, and the view gathers the finger's strokes into one path. The button renders that
 * view into a bitmap and writes it as a PNG to the path field of
 * QualityObjectionPhysicalConfirmation. It then sets RESULT_OK, or RESULT_CANCELED if the write
 * throws an IOException, and finishes the activity in both cases.
 */
package com.renrirex.commerceonline.objection.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renrirex.commerceonline.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The signature pad: the finger writes on a white board; "save" stores it as a PNG at
 * QualityObjectionPhysicalConfirmation.path and goes back with RESULT_OK.
 */
public class HandWriteActivity extends Activity {

    private SignatureView signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        signature = new SignatureView(this);
        Button save = new Button(this);
        save.setText(R.string.hand_write_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // try-with-resources closes the file before finish runs, whether or not compress
                // succeeded.
                try (FileOutputStream out = new FileOutputStream(QualityObjectionPhysicalConfirmation.path)) {
                    // The quality 100 has no effect for PNG, which is lossless.
                    signature.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    // Only an IOException from opening, writing or closing the file ends up here.
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        // A height of 0 with weight 1 lets the pad take all the space the button leaves.
        root.addView(signature, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(save);
        setContentView(root);
    }

    /** Draws the strokes of the finger. */
    static class SignatureView extends View {
        /**
         * One path holds every stroke since the view was created; each ACTION_DOWN starts a new
         * subpath inside it.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignatureView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every other action, including MOVE and UP, extends the line to the touch point, so a
            // tap draws a zero-length segment.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so the view keeps receiving the MOVE and UP
            // events that follow.
            return true;
        }

        Bitmap toBitmap() {
            // createBitmap throws on a zero width or height, so a view that has not been laid out
            // yet gives a 1×1 bitmap instead.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // draw paints the white background and then the path, so the PNG has no transparent
            // areas.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
