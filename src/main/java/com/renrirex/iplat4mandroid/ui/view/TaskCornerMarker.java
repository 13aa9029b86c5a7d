/*
 * Draws a task-count badge onto an app icon and returns the result as a Drawable.
 * initalTaskCornerMarker must run first: it stores the source bitmap and count, creates the
 * paints, and through setAssistIcons prepares a blank bitmap of the source size, the decoded
 * corner-mark image and the text positions. getOverlayedIcon then paints the source icon, the
 * corner mark stretched over it and the count into that blank bitmap. The single instance returned
 * by getTaskCornerMarkerInstance keeps the Context from its first call and holds all this state
 * between calls.
 */
package com.renrirex.iplat4mandroid.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.renrirex.iplat4mandroid.R;

/**
 * 
 * Description：任务角标业务处理类
 * <br>
 * File：TaskCornerMarker.java
 */
public class TaskCornerMarker {

    private static TaskCornerMarker taskCornerMarker=null;//单实例对象，初始化为null
    private Bitmap blankIcon = null;//生成的新图片的大小设定为原图片大小
    private int taskCount = 0; //应用待办数量
    private Bitmap srcIcon = null;//原图片
    private Paint iconPaint = null;//图标画笔
    private Paint countPaint = null;//数字画笔
    private BitmapDrawable bitmapDrawable = null;//将原图片强转为bitmapDrawable
    private Bitmap cornerMarkIcon = null;//角标图片
    /**
     * The three text positions are computed in setAssistIcons as fractions of the source icon's
     * size.
     */
    float textWidthSD = 0;//数字文字位置宽度,SD--single digit-单个数字
    float textWidthDD = 0;//数字文字位置宽度，DD--doulbe digit--两个数字
    float textHeight = 0;//数字文字位置高度
    private Context context;
   /**
    * Description：构造函数
    *<br>
    * @param context
    */
    private TaskCornerMarker(Context context) {
    	Log.i("类TaskCornerMarker","构造函数");
    	this.context = context;
    }
    /**
     * Description：提供外界获得实例对象的公共静态方法
     *<br>
     * @return
     */
    public static TaskCornerMarker getTaskCornerMarkerInstance(Context context) {
    	// The context argument is used only when the first instance is created; later calls return
    	// that instance and ignore the argument.
    	if (taskCornerMarker == null) {
    		taskCornerMarker = new TaskCornerMarker(context);
    	}
    	return taskCornerMarker;
    }
    
    /**
     * Description：初始化角标方法
     *<br>
     * @param srcIcon    图标
     * @param taskCount  待办数量
     */
    public void initalTaskCornerMarker(Drawable srcIcon, int taskCount) {
    	// The cast needs srcIcon to be a BitmapDrawable; other Drawable types throw
    	// ClassCastException here.
    	bitmapDrawable = ((BitmapDrawable) srcIcon);
    	this.srcIcon = bitmapDrawable.getBitmap();
    	this.taskCount = taskCount;
		iconPaint = new Paint();
		countPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		this.setAssistIcons();
    	
    } 
    
    /**
     * Description：获取图标和角标叠加后的组合图
     *<br>
     * @return
     */
    public Drawable getOverlayedIcon() {
		Log.i("类TaskCornerMarker方法","getOverlayedIcon()");
		// The returned drawable wraps blankIcon itself, so every call draws into the same bitmap
		// object.
		Drawable drawable = new BitmapDrawable(this.generateOverLayedIcon(blankIcon, cornerMarkIcon));
		return drawable;
	}
    
    /**
     * Description：生成叠加在一起的图标和角标图片
     *<br>
     * @param srcBitmap
     * @param tarBitmap
     * @return
     */
    private Bitmap generateOverLayedIcon(Bitmap srcBitmap, Bitmap tarBitmap) {

    	// 先打印各个bitmap，看大小：
    	if (tarBitmap == null) {
    		Log.e("cornerMarkIcon 不能被decode", "cornerMarkIcon 不能被decode");
    		Log.i("源图片的宽/高： ", Integer.toString(srcIcon.getWidth()) + " / " + Integer.toString(srcIcon.getHeight()));
    	} else {
    		Log.i("cornerMarkIcon 不为空", "cornerMarkIcon 不为空");
    		Log.i("源图片的宽/高： ", Integer.toString(srcIcon.getWidth()) + " / " + Integer.toString(srcIcon.getHeight()));
    		Log.i("角标图片的宽/高： ", Integer.toString(tarBitmap.getWidth()) + " / " + Integer.toString(tarBitmap.getHeight()));
    	}
    	
		try {
			// If tarBitmap is null, tarBitmap.getWidth below throws; the catch logs it and the
			// bitmap is returned with only the source icon drawn.
			Canvas canvas = new Canvas(srcBitmap);
			iconPaint.setDither(true);
			iconPaint.setFilterBitmap(true);
			canvas.drawBitmap(srcIcon, 0, 0, iconPaint);

			Rect rectSrc = new Rect();
			Rect rectDes = new Rect();
			rectSrc.set(0, 0, tarBitmap.getWidth(), tarBitmap.getHeight()); //角标图片的大小
			// rectDes spans the whole source icon, so the corner-mark image is scaled to the full
			// icon size whatever its own dimensions are.
			rectDes.set(0, 0, srcIcon.getWidth(), srcIcon.getHeight()); //原图片的大小

			canvas.drawBitmap(tarBitmap, rectSrc, rectDes, iconPaint);
			countPaint.setColor(Color.WHITE);
			countPaint.setTextSize(13.0f);
			countPaint.setTypeface(Typeface.DEFAULT_BOLD);
			// For example, 5 is drawn at textWidthSD and 42 at textWidthDD. Anything above 99,
			// such as 150, is drawn as "99" at the double-digit position. A count of 0 or below
			// draws no number.
			if (this.isTaskCountSingleDigit(taskCount)) {
				canvas.drawText(String.valueOf(taskCount), textWidthSD, textHeight, countPaint);
			} else if (this.isTaskCountDoubleDigit(taskCount)) {
				canvas.drawText(String.valueOf(taskCount), textWidthDD, textHeight, countPaint);
			} else if (this.isTaskCountThreeDigit(taskCount)) {
				canvas.drawText(String.valueOf(99), textWidthDD, textHeight, countPaint);
			}
		} catch (Exception e) {
			Log.e("生成叠加icon时出错：", String.valueOf(e.getMessage()));
		}

    	return srcBitmap;
    }
    
    /**
     * Description：设置可重用图片
     *<br>
     */
    private void setAssistIcons() {
    	try {
    		blankIcon = Bitmap.createBitmap(srcIcon.getWidth(), srcIcon.getHeight(),
        			Bitmap.Config.ARGB_8888);  
		 
		 Resources res=context.getResources();

		 // 使用无缩放解码
		 BitmapFactory.Options bfOptions = new BitmapFactory.Options();
		 // inScaled false decodes the corner mark at its pixel size without density scaling; copy
		 // then gives an ARGB_8888 bitmap that cannot be changed.
		 bfOptions.inScaled = false;

			 cornerMarkIcon = BitmapFactory.decodeResource(res, R.drawable.taskcornermark,bfOptions)
					 .copy(Bitmap.Config.ARGB_8888, false);


          // 根据原图片尺寸设定数字起始点
			  textWidthDD = (float) (srcIcon.getWidth() * 0.80);
		      // For a 100 by 100 icon, text starts at x 84 for one digit, x 80 for two digits and
		      // y 18 for the baseline.
		      textWidthSD = (float) (srcIcon.getWidth() * 0.84);
              textHeight = (float) (srcIcon.getHeight() * 0.18);

    	} catch(Exception e) {
    		Log.e("生成叠加CornerMarkIcons时出错：", String.valueOf(e.getMessage()));
    	}
    	
    }
	 /**
	  * Description：个数情况区分
	  *<br>
	  * @param taskCount
	  * @return
	  */
    private boolean isTaskCountSingleDigit(int taskCount) {
		return ((taskCount > 0) && (taskCount < 10));
	}
	
	public boolean isTaskCountDoubleDigit(int taskCount) {
		return ((9 < taskCount) && (taskCount <= 99));
	}

	public boolean isTaskCountThreeDigit(int taskCount) {
		return (taskCount > 99);
	}
}
