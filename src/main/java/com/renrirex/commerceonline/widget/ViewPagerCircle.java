/*
 * A banner carousel: it inflates R.layout.my_viewpager, builds one ImageView and one indicator dot
 * per banner in setPagers, and advances the ViewPager every INTERVAL milliseconds through mAction
 * posted on a Handler. Auto-advance pauses while the pager is touched and while the view is
 * detached, and only reschedules itself while there is no network. Selecting a page moves the
 * highlighted dot and sets the delay for that banner, and a drag pulled past either end wraps
 * around. Tapping a banner logs the click, then either broadcasts an id taken from its URL or
 * opens a web page built from that URL.
 */
package com.renrirex.commerceonline.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.navigation.homepage.entity.listAll;
import com.renrirex.commerceonline.navigation.recommend.activity.RecommendCourteousWebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ViewPagerCircle extends LinearLayout implements
		ViewPager.OnPageChangeListener {

	private List<ImageView> mImageViewList;
	/**
	 * Delay in milliseconds between automatic page changes; onPageSelected switches it between
	 * 5000 and 20000.
	 */
	private int INTERVAL = 5000;
	private ViewPager mViewPager;
	private LinearLayout llPoints;
	private List<listAll> mBanners = new ArrayList<listAll>();
	/**
	 * Index of the currently enabled dot, so onPageSelected can disable it before enabling the new
	 * one.
	 */
	private int previousSelectPosition = 0;
	private TextView tvDescription;
	/**
	 * When false, mAction does not reschedule itself; stopRolling clears it and startRolling sets
	 * it.
	 */
	private boolean mIsLoop = true;
	private Handler mHandler = new Handler();
	private final String ACTION_NAME = "send_guangbo";

	Runnable mAction;
	private Context mContext;

	
	/**
	 * Only the two-argument constructor inflates the layout, opens the database helper and starts
	 * auto-advance; this one leaves mContext, dbHelper and mAction unset.
	 */
	public ViewPagerCircle(Context context) {
		super(context);
	}

	/**
	 * Used to record each banner tap as an operation.
	 */
	protected DBHelper dbHelper;
	public ViewPagerCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		dbHelper = DataBaseFactory.getInstance(mContext);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_viewpager, this);
		mAction = new Runnable() {

			@Override
			public void run() {
				// Before setPagers has built the pages, or while offline, the runnable only
				// reschedules itself, so rotation starts once both are in place.
				if (!isNetworkConnected(mContext) || mImageViewList == null) {
					if (mIsLoop) {
						mHandler.postDelayed(mAction, INTERVAL);
					}
					return;
				}
				if (isNetworkConnected(mContext)) {

					if (mImageViewList != null) {
						// On the last page it wraps to page 0; e.g. with 3 banners the pages go 0,
						// 1, 2, 0.
						if (mViewPager.getCurrentItem() == mImageViewList.size() - 1) {
							mViewPager.setCurrentItem(0);
							if (mIsLoop) {
								mHandler.postDelayed(mAction, INTERVAL);

							}
						} else {
							mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
							if (mIsLoop) {
								mHandler.postDelayed(mAction, INTERVAL);
							}
						}

					}

				}

			}
		};
		// Starts rotation as soon as the view is built; onAttachedToWindow removes and reposts it.
		mHandler.postDelayed(mAction, INTERVAL);
	}

	/**
	 * 创建pager所需的相关数据
	 * 
	 * @param banners
	 */
	public void setPagers(List<listAll> banners) {
		mBanners.clear();
		mBanners = banners;
		// initView must run first, because initListener and initData use the views it looks up.
		initView();
		initListener();
		try {
			// An exception while building pages is printed and swallowed, leaving the carousel as
			// far as it got.
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set false when a drag starts and true once the pager settles, so at idle false means a drag
	 * ended without the pager moving.
	 */
	private boolean isScrlled = true;

	/**
	 * mViewPager is assigned only here, so setAdapter and the page callbacks depend on setPagers
	 * having run.
	 */
	public void initView() {
		mViewPager = (ViewPager) findViewById(R.id.viewpager);

		tvDescription = (TextView) findViewById(R.id.tv_image_description);
		tvDescription.setVisibility(View.GONE);
		llPoints = (LinearLayout) findViewById(R.id.ll_points);
	}

	public void initListener() {
		mViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					stopRolling();
					break;
				case MotionEvent.ACTION_MOVE:
					stopRolling();
					break;
				case MotionEvent.ACTION_UP:
					startRolling();
					break;
				default:
					break;
				}
				// Returning false lets the ViewPager still handle the gesture; rotation pauses on
				// down and move and resumes on up.
				return false;
			}
		});
	}

	public void initData() {
		prepareData();

		ViewPagerAdapter myAdapter = new ViewPagerAdapter(mImageViewList);
		myAdapter.notifyDataSetChanged();
		mViewPager.setAdapter(myAdapter);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setCurrentItem(0);
	}

	/**
	 * 准备好数据
	 */
	private void prepareData() {
		mImageViewList = new ArrayList<ImageView>();
		int size = mBanners.size();

		// 小点儿处理
		int count = llPoints.getChildCount();
		System.out.println("count==>" + count);
		// Removing index 0 count times empties the dot row, so repeated setPagers calls do not
		// stack dots.
		if (count > 0) {
			for (int a = 0; a < count; a++) {
				llPoints.removeViewAt(0);
			}
		}
		previousSelectPosition = 0;

		for (int i = 0; i < size; i++) {
			final listAll listAlls = mBanners.get(i);
			String imageUrl;
			ImageView iv = new ImageView(getContext());
			// A banner whose activity URL is "aaa" shows the bundled R.drawable.banner instead of
			// loading its image URL.
			if ("aaa".equals(listAlls.getActivityUrl())){
				iv.setBackgroundResource(R.drawable.banner);
			}else{
			imageUrl = listAlls.getImageUrl();

			ImageLoader.getInstance().displayImage(imageUrl, iv);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}

			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dbHelper.insertOperation("首页", "广告栏", "");
					
					if("决赛投票".equals(listAlls.getTitleName())){
						// The id is everything after the first "="; e.g. "vote?id=42" gives "42",
						// while a URL with no "=" gives indexOf -1 and so the whole URL.
						int a = listAlls.getActivityUrl().indexOf("=");
						String liaotianID=listAlls.getActivityUrl().substring(a+1, listAlls.getActivityUrl().length());
						Intent mIntent = new Intent(ACTION_NAME);
				    	mIntent.putExtra("liaotianID",liaotianID);
				    	mIntent.putExtra("gzq","工作圈");
				        //发送广播
				    	mContext.sendBroadcast(mIntent);
					}else{
						// A banner titled "空" does nothing on tap beyond the logged click.
						if (!"空".equals(listAlls.getTitleName())) {
							Intent intent = new Intent(mContext,
									RecommendCourteousWebActivity.class);

							String userid = Utils.getUserId(ExitApplication.context);
							String username = Utils.getUserName(ExitApplication.context);
							SharedPreferences pre = mContext.getSharedPreferences("loginInfo",Context.MODE_PRIVATE);
							String company = pre.getString("company", "");
							
							
							
							// Appends user id, user name, the "company" value stored in the
							// "loginInfo" preferences, the login token and the system type as
							// query parameters, with a "?" always placed before them.
							intent.putExtra("url", listAlls.getActivityUrl()
									+ "?workNumber=" + userid + "&userName="
									+ username + "&company=" + company + "&token="
									+ Utils.getLoginToken()
									+ "&systemType="+ConstantData.getSystemType());
							
							
							mContext.startActivity(intent);
						}
					}

				}
			});

			// 添加到list中
			mImageViewList.add(iv);

			// 添加点儿
			View view = new View(getContext());
			view.setBackgroundResource(R.drawable.dot_selector);
			// Dots are 15 by 15 pixels with a 10-pixel left margin, and only the first starts
			// enabled, matching page 0.
			LayoutParams lp = new LayoutParams(15, 15);
			lp.leftMargin = 10;
			view.setLayoutParams(lp);

			if (i == 0) {
				view.setEnabled(true);
			} else {
				view.setEnabled(false);
			}

			// 将点儿加入到布局中
			llPoints.addView(view);
		}

	}

	/**
	 * False for a null context or when there is no active network; otherwise the active network's
	 * isAvailable result.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// When a drag ended without the pager settling, the last page wraps to page 0 and the
			// first page to the adapter's last page, both without animation; e.g. with 3 pages,
			// pulling past page 2 lands on page 0.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (mViewPager.getCurrentItem() == mImageViewList.size() - 1
						&& !isScrlled) {
					mViewPager.setCurrentItem(0, false);
				} else if (mViewPager.getCurrentItem() == 0 && !isScrlled) {
					mViewPager.setCurrentItem(mViewPager.getAdapter()
							.getCount() - 1, false);

				}
			}
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			isScrlled = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			isScrlled = true;
			break;
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {

		// Banner id "101" stays up 20 seconds and every other banner 5 seconds; the new INTERVAL
		// applies from the next post of mAction.
		if (mBanners.get(position % mImageViewList.size()).getId()
				.equals("101")) {
			INTERVAL = 20000;
		} else {
			INTERVAL = 5000;
		}
		// 消除上一个高亮状态
		llPoints.getChildAt(previousSelectPosition).setEnabled(false);

		// 设置当前位置的高亮
		position = position % mImageViewList.size();
		// The modulo keeps the index within the dot count; e.g. with 3 dots, position 4 maps to
		// dot 1.
		llPoints.getChildAt(position).setEnabled(true);

		previousSelectPosition = position;

	}

	public void startRolling() {
		mIsLoop = true;
		// Rotation resumes a full INTERVAL after the touch ends.
		mHandler.postDelayed(mAction, INTERVAL);
	}

	public void stopRolling() {
		mHandler.removeCallbacks(mAction);
		mIsLoop = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first keeps a re-attach from leaving two pending copies of mAction.
		mHandler.removeCallbacks(mAction);
		if (mIsLoop) {
			mHandler.postDelayed(mAction, INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops rotation while detached; mIsLoop keeps its value, so attaching again resumes it.
		mHandler.removeCallbacks(mAction);
		super.onDetachedFromWindow();
	}

	/*
	 * 图片加载监听
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and wrapped with Collections.synchronizedList, so one list is shared by all
		 * listeners and its calls are synchronized; each URI is added the first time its image
		 * loads.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@SuppressLint("NewApi")
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {

					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Needs mViewPager, which only initView assigns.
	 */
	public void setAdapter(ViewPagerAdapter adapter) {
		mViewPager.setAdapter(adapter);

	}

	public static class PagerBean {
		public int mImageId;
		public String mTargetURL;
		public String mImageURL;
		public String mImageInfo;
	}

}
