package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.renrirex.commerceonline.R;

public class DivideGridView extends GridView {
    private Context context;
    
    public DivideGridView(Context context) {
        this(context, null);
    }
    public DivideGridView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }
    public DivideGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    /**
     * Lines are drawn after the children, so they sit on top of the cells. No lines are drawn
     * while the grid has no child, because getChildAt(0) is null when it is empty.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {// 用于绘制分割线
        super.dispatchDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//设置空心，不填充
        paint.setColor(getContext().getResources().getColor(R.color.ltltgray));
        
        WindowManager windowMangaManager =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();//屏幕宽度
        
        View cellView=getChildAt(0);
        if (cellView == null) {
            return;
        }
        // One horizontal line under the first row, from the first cell's left edge to the full
        // screen width.
        canvas.drawLine(cellView.getLeft(), cellView.getBottom(), width, cellView.getBottom(), paint);// 水平方向坐线
        for (int i = 0; i <4; i++) {
            cellView=getChildAt(0);
            // Vertical lines sit at multiples of the first cell's right edge minus 1 and run down
            // to half the screen width. A right edge of 270 gives x = 269, 539, 809, 1079.
            canvas.drawLine(cellView.getRight()*(i+1)-1, cellView.getTop(), cellView.getRight()*(i+1)-1, width/2, paint);// 画竖直方向分割线
        }
    }
}
