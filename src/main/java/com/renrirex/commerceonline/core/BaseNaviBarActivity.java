/*
 * Sets up the top title bar for activities. onCreate clears the clipboard, finds the bar's buttons
 * and layouts, and hides parts according to the subclass flags. When translucent status is
 * requested, it makes the status bar transparent and adds a spacer the height of the status bar.
 * onResume hands the back and right buttons to setLeftButton and setRightButton each time the
 * activity resumes.
 */
package com.renrirex.commerceonline.core;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.price.NewTextView;

public abstract class BaseNaviBarActivity extends ComBaseActivity {
	public ExitApplication application;
	public TextView tv_rights;
	public NewTextView web_view_textview;
	public Button 	btn_back,btn_right;
	public RelativeLayout top_layout,web_right;

	public abstract boolean onlyLeftNaviButton();

	public abstract boolean onlyTitle();

	public abstract void setLeftButton(Button backBtn);

	public abstract void setRightButton(Button rightBtn);

	/**是否隐藏标题栏*/
	public boolean noTitle(){return false;}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//清空剪贴板
		ClipboardManager clipBorad = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces the primary clip with an empty plain-text clip, so text copied before this
		// screen opened is no longer on the clipboard.
		ClipData clip = ClipData.newPlainText("", "");
		clipBorad.setPrimaryClip(clip);
		application = (ExitApplication) getApplication();
		tv_rights = (TextView) findViewById(R.id.tv_rights);
		web_view_textview = (NewTextView) findViewById(R.id.web_view_textview);
		btn_back		= (Button) findViewById(R.id.btn_back);
		btn_right		= (Button) findViewById(R.id.btn_right);
		top_layout		= (RelativeLayout) findViewById(R.id.rl_webview_top);
		web_right		= (RelativeLayout) findViewById(R.id.web_right);

		//关闭标题栏
		if (noTitle()) {
			// noTitle returns false unless overridden; when it returns true, the layout must
			// include rl_webview_top.
			top_layout.setVisibility(View.GONE);
		}
		//显示顶部导航栏按钮
		if (onlyLeftNaviButton()) {
			// INVISIBLE keeps the button's space, unlike GONE, so the title does not shift.
			btn_right.setVisibility(View.INVISIBLE);
		} 
		// 顶层标题
		if (onlyTitle()) {
			btn_back.setVisibility(View.INVISIBLE);
			btn_right.setVisibility(View.INVISIBLE);

		}
		// 4.4及以上沉浸式状态栏
		if (isTranslucentStatus()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setTranslucentStatus(true);
				if (isTranslucentStatus()){
					LinearLayout ll_container = (LinearLayout) findViewById(R.id.ll_container);

					if (ll_container != null) {
						// Spacer as tall as the status bar, appended as the last child of
						// ll_container; layouts without that id get no spacer.
						View statusBarView = new View(this);
						LinearLayout.LayoutParams lp	= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								BaseTools.getStatusBarHeight(this));
						ll_container.addView(statusBarView, lp);
					}
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setTranslucentStatus(boolean on) {
		// setStatusBarColor exists only from API 21; on API 19 and 20 it throws NoSuchMethodError,
		// and the catch falls back to FLAG_TRANSLUCENT_STATUS. On API 21 and later the window
		// draws its own transparent bar background, and the layout flags let content extend under
		// it; the second setSystemUiVisibility call replaces the first value.
		Window window = getWindow();
		try{
			//透明状态栏
			window.setStatusBarColor(Color.TRANSPARENT);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			// Translucent status bar
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			window.setStatusBarColor(Color.TRANSPARENT);

		}catch (NoSuchMethodError e){
			e.printStackTrace();
			//只增加4.4及以上有效
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 是否使用沉浸式状态栏
	 */
	public boolean isTranslucentStatus(){return false;}

	@Override
	protected void onResume() {
		super.onResume();

			// Called on every resume, after onCreate has found the buttons.
			setLeftButton(btn_back);

			setRightButton(btn_right);
	}

}
