/*
 * Adds a bottom bar with left and right entries to the navigation-bar activity. findViews picks up
 * the bar's views, hides the icons the subclass asks to hide and lets the subclass add its own
 * content view. onCreate then fills the entry labels, lets the subclass style each side and builds
 * a PopMenu. showPopupWindow opens a list popup of PopupwindowItem entries through the inner
 * PopupwindowAdapter and reports taps to a ListOnItemClickListener.
 */
package com.renrirex.commerceonline.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.main.entity.PopupwindowItem;
import com.renrirex.commerceonline.widget.PopMenu;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBottomNaviActivity extends BaseNaviBarActivity {
	
	protected ImageView iv_leftMenu;				//底部栏左部图标
	protected ImageView iv_rightMenu;				//底部栏右部图标
	protected LinearLayout ll_leftNavi;             //底部栏左部 布局
	protected LinearLayout ll_rightNavi;            //底部栏右部 布局	
	protected PopupWindow popupWindow;
    protected PopMenu popMenu;

	/**添加子页面至父页面*/
	public abstract void addChildView2ParentView();		
									                			
	/**是否隐藏左部图标*/
	public abstract boolean isHideLeftNaviImg();						
	
	/**是否隐藏右部图标*/
	public abstract boolean isHideRightNaviImg();
	
	/**是否隐藏左右两部图标*/
	public abstract boolean isHideShowPic();
	
	/**底部导航栏左部字体名称*/
	public abstract String getLeftNaviName();
	/**底部导航栏左部字体样式*/
	public abstract void setLeftNaviStyle(LinearLayout ll_leftNavi);
	/**底部导航栏左部字体数据*/
	public abstract List<PopupwindowItem> getLeftNaviData();

	/**底部导航项右部字体名称*/
	public abstract String getRightNaviName();
	/**底部导航栏右部字体样式*/
	public abstract void setRightNaviStyle(LinearLayout ll_rightNavi);
	/**底部导航栏右部字体数据*/
	public abstract List<PopupwindowItem> getRightNaviData();

	/**左部集合数据*/
	public List<PopupwindowItem> mLeftNaviList = new ArrayList<PopupwindowItem>();
	/**右部集合数据*/
	public List<PopupwindowItem> mRightNaviList = new ArrayList<PopupwindowItem>();

	/**
	 * Popup content, inflated on the first showPopupWindow call and reused while popupWindow stays
	 * non-null.
	 */
	protected View view;
	protected void findViews() {
		ll_leftNavi = (LinearLayout)findViewById(R.id.ll_leftNavi);
		ll_rightNavi = (LinearLayout)findViewById(R.id.ll_rightNavi);
		iv_leftMenu = (ImageView) findViewById(R.id.iv_leftMenu);
		iv_rightMenu = (ImageView) findViewById(R.id.iv_rightMenu);
		// These hide flags are read once here; isHideShowPic in onCreate can still hide both icons
		// afterwards.
		if (isHideLeftNaviImg()) {
			iv_leftMenu.setVisibility(View.GONE);
		}
		if (isHideRightNaviImg()) {
			iv_rightMenu.setVisibility(View.GONE);
		}
		// 添加子布局至父布局
		addChildView2ParentView();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		popMenu = new PopMenu(context,R.drawable.frame_multi_window_left,
				R.drawable.frame_multi_window_mid,
				R.drawable.frame_multi_window_right,
				getLayoutId());


		// The layout must contain tv_leftNavi and tv_rightNavi, or setText throws
		// NullPointerException. The style hooks and the icon hiding below use fields set by
		// findViews, so findViews must have run before super.onCreate returned.
		TextView tv_leftNavi = (TextView) findViewById(R.id.tv_leftNavi);
		TextView tv_rightNavi = (TextView) findViewById(R.id.tv_rightNavi);
		
		tv_leftNavi.setText(getLeftNaviName());
		tv_rightNavi.setText(getRightNaviName());
		
		setLeftNaviStyle(ll_leftNavi);
		setRightNaviStyle(ll_rightNavi);

		if(isHideShowPic()){
			iv_leftMenu.setVisibility(View.GONE);
			iv_rightMenu.setVisibility(View.GONE);
		}
	  }
	
	/**设置显示布局*/
	public void showPopupWindow(View v,List<?> dataList,final ListOnItemClickListener listener) {
		

		// The popup is half the screen in each direction, fixed when it is first built; on a
		// 1080×1920 display it is 540×960.
		WindowManager windowMangaManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		if (popupWindow == null) {
			view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_layout,null);
			Log.v("tag", "手机屏幕宽度" + width);
			Log.v("tag", "手机屏幕高度" + height);
			popupWindow = new PopupWindow(view, width / 2, height / 2);
		}
	
		// The adapter and click listener are replaced on every call, so the same popup can show a
		// different list and report to a different listener.
		ListView lv_popupwindow = (ListView) view.findViewById(R.id.lv_popupwindow);
		lv_popupwindow.setAdapter(new PopupwindowAdapter(context, dataList));
		
		lv_popupwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// After the tap is reported, the popup is dismissed and dropped, so the next call
				// inflates a fresh view and builds a new popup.
				listener.onItemClickListene(arg0, arg1, arg2, arg3);
				popupWindow.dismiss();
				popupWindow = null;
			}
		});

		
		// Being focusable, with outside touch and a background drawable, lets a tap outside the
		// popup or the back key close it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int xPos = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;

		// Anchored at the bottom of the window, shifted a quarter screen width left of the anchor
		// view and raised by the anchor's height. With a width of 1080 and v.getLeft() of 600, the
		// x offset is 600 − 270 = 330.
		popupWindow.showAtLocation(v, Gravity.BOTTOM, v.getLeft() - width / 4, v.getHeight());

	}

	/**监听器*/
	public interface ListOnItemClickListener {
		/**
		 * Receives the same four arguments as AdapterView.OnItemClickListener.onItemClick.
		 */
		public abstract void onItemClickListene(AdapterView<?> parent, View view,int position, long id);
	}
	
	/**适配器*/
	public class PopupwindowAdapter extends BaseListAdapter{

		public PopupwindowAdapter(Activity context, List<?> dataList) {
			super(context, dataList);
		}
		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			// A recycled row is reused when one is given. Each item is cast to PopupwindowItem, so
			// dataList must hold only that type or getView throws ClassCastException.
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow, null);
			}
			PopupwindowItem pi = (PopupwindowItem) dataList.get(position);
			TextView tv_popupwindow = (TextView) contentView.findViewById(R.id.tv_popupwindow);
			tv_popupwindow.setText(pi.getItemName());
			return contentView;
		}
		
	}

	
	
}
