/*
 * An ImageView that can zoom a bitmap in steps, drag it with touch, and load it from a URL. With
 * scaling on, the original bitmap is kept and every zoom step redraws a copy scaled by varscale.
 * OnScaleFinish reports when a zoom limit is reached. Drag bounds are set in onDraw from the
 * displayed bitmap's size, and onTouch clamps the total scroll to them. setImageFromeUrl reads a
 * cached file first and otherwise queues a download task.
 */
package com.fendaria.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fendaria.business.LoadImageTsk;
import com.fendaria.business.PicDownTaskManager;
import com.fendaria.util.Util;
import com.fendaria.zmfile.ZMFile;
import com.fendaria.zmfile.ZMFilePath;

public class CustomImageView extends ImageView implements View.OnTouchListener
{

	public static final byte SCALE_SMALL = 0;

	public static final byte SCALE_BIG = 1;

	public interface OnScaleFinish
	{

		public void OnFinish(byte action);

	}

	private OnScaleFinish onScaleFinish;

	private float downX;

	private float downY;

	private int scrollByX;

	private int scrollByY;

	private int maxX = 0;

	private int maxY = 0;

	private int totalX;

	private int totalY;

	/**
	 * These start at zero because maxX and maxY are zero at this point, so no drag is possible
	 * until onDraw has set real bounds.
	 */
	private int maxLeft = maxX * -1;

	private int maxRight = maxX;

	private int maxTop = maxY * -1;

	private int maxBottom = maxY;

	private Bitmap bitmap;

	private boolean isScale;

	private boolean isFlipMove;

	/**
	 * Each zoom-in step multiplies varscale by this factor, and each zoom-out step divides by it.
	 */
	private float scale = 1.25f;

	private int screenWidth = 0;

	private int screenHeight = 0;

	public CustomImageView(Context context)
	{
		super(context);
		// The context must be an Activity, or this cast throws. The screen size is read only once,
		// here.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		 screenWidth = display.getWidth();
	     screenHeight = display.getHeight();

	}

	public CustomImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		 screenWidth = display.getWidth();
		 screenHeight = display.getHeight();

	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		 screenWidth = display.getWidth();
		 screenHeight = display.getHeight();
	}

	public void setDefaultImage(int resid)
	{
		setImageResource(resid);
	}

	public void setDefaultImage(Bitmap b)
	{
		setImageBitmap(b);
	}

	public void setScale(boolean b)
	{
		isScale = b;
	}

	public void setFlipMove(boolean b)
	{
		isFlipMove = b;
		if (isFlipMove)
			setOnTouchListener(this);
		else
		{
			setOnTouchListener(null);
		}
	}

	@Override
	public void setImageBitmap(Bitmap bp)
	{
		// setScale(true) must be called before the bitmap is set. If it is not, the original
		// bitmap is not kept and scale() does nothing.
		if (isScale)
		{

			bitmap = bp;
			// Only a bitmap wider than the screen is shrunk to fit. With a 720 screen and a
			// 1440-wide bitmap, sc is 0.5, so a 720-wide copy is shown and zoom starts from a
			// factor of 0.5.
			if (bitmap != null && screenWidth < bitmap.getWidth())
			{
				float sc = (float) screenWidth / (float) bitmap.getWidth();
				varscale = sc;
				Matrix matrix = new Matrix();
				matrix.postScale(sc, sc);
				Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(),
						matrix, true);
				super.setImageBitmap(bmp);
			} else
			{
				varscale = 1.0f;
				super.setImageBitmap(bitmap);
			}

			if (bitmap != null && bitmap.getWidth() < screenWidth)
			{
				if (onScaleFinish != null)
					onScaleFinish.OnFinish(SCALE_SMALL);
			}
		} else
			super.setImageBitmap(bp);
	}

	/**
	 * The current display factor relative to the original bitmap. It is reset whenever a bitmap is
	 * set with scaling on.
	 */
	float varscale = 1.0f;

	public void scale(byte action)
	{

		if (!isScale)
			return;

		if (bitmap == null)
			return;

		if (action == SCALE_BIG)
		{

			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();

			// This assumes the current drawable is a BitmapDrawable.
			BitmapDrawable mDrawable = ((BitmapDrawable) this.getDrawable());

			Bitmap mBitmap = mDrawable.getBitmap();

			int drawWidth = mBitmap.getWidth();

			// Zoom-in stops at the original width for a bitmap at least as wide as the screen. A
			// narrower bitmap can grow to twice its width. Past the limit, only the callback
			// fires.
			if (bmpWidth >= screenWidth && drawWidth >= bmpWidth)
			{
				if (onScaleFinish != null)
					onScaleFinish.OnFinish(SCALE_BIG);
			} else if (bmpWidth < screenWidth && drawWidth >= bmpWidth * 2)
			{
				if (onScaleFinish != null)
					onScaleFinish.OnFinish(SCALE_BIG);
			} else
			{

				// Each step rescales the original bitmap, not the shown copy. For example, a
				// 400-wide bitmap on a 720 screen grows to 500, 625, about 781, then about 976,
				// and the next call reports SCALE_BIG because 976 is at least 800.
				varscale *= scale;
				Matrix matrix = new Matrix();
				matrix.postScale(varscale, varscale);

				Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth,
						bmpHeight, matrix, true);

				super.setImageBitmap(bmp);

				if (bmpWidth < screenWidth && bmp.getWidth() >= screenWidth * 2)
				{
					if (onScaleFinish != null)
						onScaleFinish.OnFinish(SCALE_BIG);
				}

			}

		} else if (action == SCALE_SMALL)
		{

			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();

			BitmapDrawable mDrawable = ((BitmapDrawable) this.getDrawable());

			Bitmap mBitmap = mDrawable.getBitmap();

			int drawWidth = mBitmap.getWidth();

			// Zoom-out stops at three quarters of the original width for a narrow bitmap, or three
			// quarters of the screen width for a wide one.
			if (bmpWidth < screenWidth && drawWidth <= bmpWidth * 0.75)
			{
				if (onScaleFinish != null)
					onScaleFinish.OnFinish(SCALE_SMALL);
			} else if (bmpWidth >= screenWidth
					&& drawWidth <= screenWidth * 0.75)
			{
				if (onScaleFinish != null)
					onScaleFinish.OnFinish(SCALE_SMALL);
			} else
			{
				varscale /= scale;
				Matrix matrix = new Matrix();
				matrix.postScale(varscale, varscale);
				Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth,
						bmpHeight, matrix, true);
				super.setImageBitmap(bmp);

				// The limit is reported in the same call that reaches it. For a 1440-wide bitmap
				// on a 720 screen at factor 0.5, dividing by 1.25 gives 576 pixels, which is at or
				// below 540 only after one more step.
				if (bmp.getWidth() <= Math.min(bmpWidth, screenWidth) * 0.75)
				{
					if (onScaleFinish != null)
						onScaleFinish.OnFinish(SCALE_SMALL);
				}
			}

		}

	}

	public void setImageFromeUrl(String imageurl)
	{

		// Only values starting with "http" are loaded, and anything else is just logged.
		if (imageurl != null && imageurl.startsWith("http")
				&& !imageurl.trim().equals(""))
		{
			String picname = Util.urlToFileName(imageurl);

			// The cache file name comes from the URL, so a download stored under the same path is
			// found here next time.
			ZMFilePath fp = new ZMFilePath((byte) 0, true);
			fp.pushPathNode("tmppic");
			fp.addFileName(picname);

			boolean ix = ZMFile.fileExist(fp.toString());
			if (ix)
			{

				byte[] tmpPic = ZMFile.readAll(fp.toString());
				if (tmpPic != null)
				{

					Log.i("file exit>", tmpPic.length + "'");

					BitmapFactory.Options opts = new BitmapFactory.Options();
					// Turning off density scaling keeps the cached image at its stored pixel size
					// before setImageBitmap applies its own fitting.
					opts.inScaled = false;

					Bitmap bp = BitmapFactory.decodeByteArray(tmpPic, 0,
							tmpPic.length, opts);
					if (bp != null)
					{
						Log.i("CustomImageView>setImageFromeUrl>local w-h", bp
								.getWidth()
								+ "-" + bp.getHeight());
					}

					// A file that fails to decode gives a null bitmap, which clears the image, and
					// no download is started.
					setImageBitmap(bp);
					return;
				}
			}

			LoadImageTsk lit = new LoadImageTsk();
			lit.picUrl = imageurl;
			lit.setImageView(this);

			// When no cached copy exists, the download task gets this view so it can set the image
			// when the download finishes.
			PicDownTaskManager.getInst().postTask(lit);

		} else
		{
			Log.i("setImageFromeUrl >", "imageurl null");
		}

	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{

		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = event.getX();
			float currentY = event.getY();
			// The delta is measured from the previous touch point, not from where the touch first
			// went down.
			scrollByX = (int) (downX - currentX);
			scrollByY = (int) (downY - currentY);
			if (currentX > downX)
			{
				if (totalX == maxLeft)
				{
					scrollByX = 0;
				}
				if (totalX > maxLeft)
				{
					totalX = totalX + scrollByX;
				}
				if (totalX < maxLeft)
				{
					// This clamps the step so the total stays on the bound. For example, with
					// maxLeft -500, totalX -480 and a 30-pixel move right, totalX would reach
					// -510, so scrollByX becomes -20 and totalX becomes -500.
					scrollByX = maxLeft - (totalX - scrollByX);
					totalX = maxLeft;
				}
			}
			if (currentX < downX)
			{
				if (totalX == maxRight)
				{
					scrollByX = 0;
				}
				if (totalX < maxRight)
				{
					totalX = totalX + scrollByX;
				}
				if (totalX > maxRight)
				{
					scrollByX = maxRight - (totalX - scrollByX);
					totalX = maxRight;
				}

			}
			if (currentY > downY)
			{
				if (totalY == maxTop)
				{
					scrollByY = 0;
				}
				if (totalY > maxTop)
				{
					totalY = totalY + scrollByY;
				}
				if (totalY < maxTop)
				{
					scrollByY = maxTop - (totalY - scrollByY);
					totalY = maxTop;
				}

			}
			if (currentY < downY)
			{
				if (totalY == maxBottom)
				{
					scrollByY = 0;
				}
				if (totalY < maxBottom)
				{
					totalY = totalY + scrollByY;
				}
				if (totalY > maxBottom)
				{
					scrollByY = maxBottom - (totalY - scrollByY);
					totalY = maxBottom;
				}

			}

			scrollBy(scrollByX, scrollByY);

			// Moving the reference point makes each MOVE event scroll only by the distance since
			// the last event.
			downX = currentX;

			downY = currentY;

			break;
		}

		// Returning true consumes every touch event, so the view receives the MOVE events that
		// follow.
		return true;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		BitmapDrawable mDrawable = ((BitmapDrawable) this.getDrawable());

		if (mDrawable != null)
		{
			Bitmap mBitmap = mDrawable.getBitmap();

			if (mBitmap != null && isFlipMove)
			{
				// The bounds are recomputed on every draw, so after a zoom the drag range follows
				// the new displayed size, up to one full width or height each way.
				maxX = mBitmap.getWidth();
				maxY = mBitmap.getHeight();

				maxLeft = maxX * -1;
				maxRight = maxX;
				maxTop = maxY * -1;
				maxBottom = maxY;
			}
		}

	}

	public void setOnScaleFinish(OnScaleFinish onScaleFinish)
	{
		this.onScaleFinish = onScaleFinish;
	}

}
