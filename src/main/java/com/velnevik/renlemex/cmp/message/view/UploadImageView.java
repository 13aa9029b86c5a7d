/*
 * Image view that observes upload progress. While progress is below 1, it draws a translucent dark
 * band over the unfinished top share of the image, with the whole percent centred. notifyMessage
 * only stores the value and posts a redraw, so it works from a non-UI thread.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velnevik.renlemex.utils.core.IResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceMessage;

/**
 * 聊天中的图片：上传中在图片上画出半透明遮罩与进度
 */
public class UploadImageView extends ImageView implements IResourceObserver {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile float progress = 1f;

    public UploadImageView(Context context) {
        super(context);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyMessage(ResourceMessage resourceMessage) {
        // A finished message gives 1, which hides the overlay. Otherwise percent 45 becomes 0.45,
        // clamped to 0..1, and the band covers the top 55%.
        progress = resourceMessage.isFinish() ? 1f : Math.max(0f, Math.min(1f, resourceMessage.getProgress() / 100f));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 1f) {
            paint.setColor(Color.argb(120, 0, 0, 0));
            canvas.drawRect(0, 0, getWidth(), getHeight() * (1f - progress), paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(getHeight() / 6f);
            String text = (int) (progress * 100) + "%";
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, getHeight() / 2f, paint);
        }
    }
}
