/*
 * Adds a shared top navigation bar to activities. onCreate first runs the base lifecycle, which
 * sets the layout, then clears the clipboard and looks up the bar's views by id. It hides parts of
 * the bar according to the subclass's noTitle, onlyLeftNaviButton and onlyTitle answers. On each
 * resume the back and right buttons are handed to the subclass to set up. When isTranslucentStatus
 * returns true, the status bar is made transparent and a spacer of status-bar height is appended
 * to ll_container.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.price.NewTextView;

public abstract class ICBaseNaviBarActivity extends ICComBaseActivity {

	/**
	 * Has the same name as the field in ICBaseActivity and hides it, though both are set from
	 * getApplication.
	 */
	public ExitApplication application;
	
	public TextView tv_rights;
	public Button btn_back;
	public Button btn_right;
	public NewTextView web_view_textview;
	public RelativeLayout top_layout;
	public RelativeLayout web_right;

	@Override
	protected void onCreate(Bundle saveInstance) {
		// Must come first, because the base onCreate calls setContentView and the findViewById
		// calls below need that layout.
		super.onCreate(saveInstance);

		//获取系统剪贴板
        ClipboardManager clipBorad = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //清空剪贴板内容
        ClipData clip = ClipData.newPlainText("", "");
        // Puts an empty plain-text clip on the system clipboard each time one of these activities
        // is created.
        clipBorad.setPrimaryClip(clip);
        
		application = (ExitApplication) this.getApplication();
		// A layout may lack some of these ids. top_layout, btn_back and btn_right are used below
		// only when the matching flag is true.
		tv_rights = (TextView) findViewById(R.id.tv_rights);
		web_view_textview = (NewTextView) findViewById(R.id.web_view_textview);


		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		top_layout = (RelativeLayout) findViewById(R.id.rl_webview_top);
		web_right = (RelativeLayout) findViewById(R.id.web_right);

		if (noTitle())
			top_layout.setVisibility(View.GONE);
		if (onlyLeftNaviButton())
			btn_right.setVisibility(View.INVISIBLE);
		// onlyTitle hides both buttons, whatever onlyLeftNaviButton returned. INVISIBLE keeps
		// their space, so the title does not shift.
		if (onlyTitle()) {
			btn_back.setVisibility(View.INVISIBLE);
			btn_right.setVisibility(View.INVISIBLE);
		}
		
		if (isTranslucentStatus() && Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT
				&& isTranslucentStatus()) {
			//4.4以上版本
			setTranslucentStatus(true);//打开透明状态栏
			LinearLayout ll_container = (LinearLayout)findViewById(R.id.ll_container);
			if(ll_container!=null){
				View statusBarView = new View(this);
				// The spacer is FILL_PARENT wide and as tall as the status bar as reported by
				// BaseTools.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, BaseTools.getStatusBarHeight(this));
				ll_container.addView(statusBarView, lp);
			}
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, after the base classes have refreshed data and orientation.
		setLeftButton(btn_back);
		setRightButton(btn_right);
	}

	/**
	 * Returns false by default, so the transparent status bar is used only when a subclass
	 * overrides this.
	 */
	public boolean isTranslucentStatus(){
		return false;
	}
	
	/**
	 * Android5.0及以上使用透明状态栏
	 * @param on
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void setTranslucentStatus(boolean on) {
		// Clears the translucent flags, lays content out behind the status bar and draws the bar
		// background as transparent. The second setSystemUiVisibility call replaces the first,
		// which leaves LAYOUT_STABLE | LAYOUT_FULLSCREEN.
		Window window = getWindow();
		try {
			window.setStatusBarColor(Color.TRANSPARENT);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
				| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			
		} catch (NoSuchMethodError e) {
			// If setStatusBarColor is missing (before API 21), the NoSuchMethodError lands here
			// and FLAG_TRANSLUCENT_STATUS is added instead.
			e.printStackTrace();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public abstract boolean onlyLeftNaviButton();

	public abstract boolean onlyTitle();

	public abstract void setLeftButton(Button btn_back);

	public abstract void setRightButton(Button btn_right);
	
	/**
	 * Returns false by default, which keeps the top bar. Returning true hides rl_webview_top.
	 */
	public boolean  noTitle(){
		return false;
	}
}
