/*
 * Vertical strip that splits its height evenly among the index items and draws each letter centred
 * in its slot. On touch it maps the finger's y to a slot, selects that item's position in the
 * source list and shows its letter in the dialog text; lifting or cancelling hides the dialog. The
 * list view and dialog are optional and skipped when unset.
 */
package com.velnevik.renlemex.cmp.mycontacts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.bean.IndexItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表右侧的字母索引条：按住某个字母时列表跳到该字母的第一项，并在提示框中显示该字母
 */
public class IndexListView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<IndexItem> indexItemList = new ArrayList<IndexItem>();
    private ListView sourceListView;
    private TextView mTextDialog;

    public IndexListView(Context context) {
        this(context, null);
    }

    public IndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        // 12 sp converted with scaledDensity, so the letters follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSourceListView(ListView listView) {
        this.sourceListView = listView;
    }

    public void setIndexItemList(List<IndexItem> items) {
        // Kept as given; null becomes empty, which turns off both drawing and touch handling.
        this.indexItemList = items == null ? new ArrayList<IndexItem>() : items;
        invalidate();
    }

    public void setmTextDialog(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexItemList.isEmpty()) {
            return;
        }
        float cell = getHeight() / (float) indexItemList.size();
        for (int i = 0; i < indexItemList.size(); i++) {
            String text = indexItemList.get(i).getCharacter();
            // The baseline sits at the slot centre plus a third of the text size to roughly centre
            // the glyph. For example, height 260 with 26 letters gives 10 px slots, so letter 0 is
            // centred near y 5.
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItemList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // For example, y 123 on a 260 px strip with 26 items gives index 12. The clamp keeps drags
        // above or below the strip on the first or last item.
        int index = (int) (event.getY() / getHeight() * indexItemList.size());
        index = Math.max(0, Math.min(index, indexItemList.size() - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.GONE);
                }
                return true;
            default:
                IndexItem item = indexItemList.get(index);
                if (sourceListView != null) {
                    sourceListView.setSelection(item.getPosition());
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(item.getCharacter());
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                return true;
        }
    }
}
