/*
 * Shows an image whose URL comes in the "imgurl" intent extra across the full window, then closes
 * itself after a delay: 500 ms if loading fails, or 5000 ms if it completes or is cancelled. One
 * handler and runnable carry out the delayed finish, and exit cancels that pending runnable before
 * finishing at once. Back presses are ignored, and the page's start and end are reported to
 * StatService in onResume and onPause.
 */
package com.renrirex.commerceonline.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class LoginAppSplashActivity extends Activity {
	/**
	 * 获取服务器图片地址成功
	 */
	public static final  int	 OBTAIN_IMAGE_URL_SUCCESS = 0;
	/**
	 * 获取服务器图片地址失败
	 */
	public static final int  OBTAIN_IMAGE_URL_FAIL = 1;
	private ImageView img;
	private DBHelper dbHelper;
	private ProgressBar progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_app_splash);
		dbHelper = DataBaseFactory.getInstance(this);
		// initView must run first, because the loading callbacks in initData touch img and
		// progress.
		initView();
		initData();
	}

	private void initData() {
		String imgUrl =getIntent().getStringExtra("imgurl");
		DisplayImageOptions.Builder buider = new DisplayImageOptions.Builder();
        buider.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader is set up with its default configuration before displayImage,
        // which needs an initialized instance.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        imageLoader.displayImage(imgUrl,img,new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String arg0, View arg1) {
			}
			
			@Override
			public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
				// Whatever the outcome, the spinner hides and a delayed close is scheduled, so the
				// screen never stays open waiting on the network.
				progress.setVisibility(View.INVISIBLE);
				handle.postDelayed(runable,500);
			}
			
			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				progress.setVisibility(View.INVISIBLE);
				handle.postDelayed(runable,5000);
			}
			
			@Override
			public void onLoadingCancelled(String arg0, View arg1) {
				progress.setVisibility(View.INVISIBLE);
				handle.postDelayed(runable,5000);
			}
		});
	}

	private void initView() {
		img = (ImageView) findViewById(R.id.iv_enter_app_img);
		progress =(ProgressBar)findViewById(R.id.pb_hd_progress);
		
		WindowManager m = getWindowManager();
	    Display d = m.getDefaultDisplay();
	    WindowManager.LayoutParams p = getWindow().getAttributes();
	    // Window sized to the full display with no dimming, matching the other full-screen splash.
	    p.height = (int) (d.getHeight() * 1.0); 
	    p.width = (int) (d.getWidth() * 1.0); 
	    p.alpha = 1.0f; 
	    p.dimAmount = 0.0f;
	    getWindow().setAttributes(p); 
	    getWindow().setGravity(Gravity.CENTER);
	}


	/**
	 * Left empty so back does nothing: the screen closes only through the delayed runnable or
	 * exit.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this,"新活动_预览页面");
	}
	
	/**
	 * Created during construction on the main thread, so the runnable runs there and may call
	 * finish directly.
	 */
	private Handler handle =new Handler();
	private Runnable runable = new Runnable() {
		@Override
		public void run() {
			finish();
			// The transition is applied right after finish so the close uses the slide-and-fade
			// animations.
			LoginAppSplashActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.act_alpha_hide);
		}
	};
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,"新活动_预览页面");
	}
	/**
	 * Cancels the pending runnable first, so the delayed finish cannot fire again after the user
	 * has already closed the screen.
	 */
	public void exit(View view){
		handle.removeCallbacks(runable);
		finish();
	}
}
