/*
 * Static helpers that build and show pop-up panels: share panels, a year/month/day wheel picker,
 * list pickers, and confirmation popups for one or many "name#description" entries. Every show
 * method stores its window in the shared static popupWindow, so only the latest popup is tracked,
 * and every dismiss handler closes whatever window that field holds when it runs. The share show
 * methods also store the context and ShareContent in statics before wiring the click handlers.
 * Those handlers, along with doWXShare, sendMail, sendSMS and showHintDialog, read the statics
 * only at click time, so a share popup must have been shown first. The wheel listeners read the
 * wheel views and month lists that timeChooserSettings assigns.
 */
package com.renrirex.commerceonline.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.share.QQShareDataMgr;
import com.renrirex.commerceonline.visit.entity.VisitPerson;
import com.renrirex.commerceonline.widget.NumericWheelAdapter;
import com.renrirex.commerceonline.widget.OnWheelChangedListener;
import com.renrirex.commerceonline.widget.WheelView;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;
import com.renrirex.customeraffairs.wxapi.SystemUtil;
import com.renrirex.customeraffairs.wxapi.WXEntryActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

/**
 * All members are static and no instance state exists, so callers invoke the methods directly on
 * the class and share one set of fields across every popup.
 */
public class DialogUtils {

	/**
	 * Package name passed to SystemUtil.isInstallWx before a WX share is started. If the check
	 * fails, a toast is shown and nothing is sent.
	 */
	private static final String WX_PACKAGE_NAME = "com.tencent.mm";
	/**
	 * Most recently created popup. Each show method overwrites it, and the dismiss handlers and
	 * animation callbacks read it when they fire, not when they were wired.
	 */
	public static PopupWindow popupWindow;
	/**
	 * Set only by the three share show methods. doWXShare and showHintDialog read it later, and
	 * sendMail and sendSMS cast it to Activity, so it must hold an Activity when those run.
	 */
	public static Context context;
	/**
	 * Title, URL and content for the share handlers. It is replaced each time a share popup is
	 * shown and read when an option is clicked.
	 */
	public static ShareContent shareContent;
	/**
	 * Rebound by each viewSettings method and by showHintDialog. doWXShare and the hint dialog
	 * read isChecked from the most recently inflated checkbox.
	 */
	public static CheckBox cb_isToCircle;
	
	// 以下三个控件用来显示年，月，日
	private static WheelView wv_year;
	/**
	 * The three wheels are assigned in timeChooserSettings. The change listeners and the confirm
	 * handler read them after that call.
	 */
	private static WheelView wv_month;
	private static WheelView wv_day;
	
	/**
	 * Built from months_big and months_little in timeChooserSettings before the listeners are
	 * registered, so the listeners never see them unset.
	 */
	private static List<String> list_big;
    private static List<String> list_little;
	
	/**
	 * Shared by both list pickers. Each show call replaces it, and row clicks read the current
	 * value.
	 */
	private static SimpleChooserListener simpleChooserListener;
	/**
	 * Stored by showTimeChooserPopupWindow and read when the confirm button is clicked. Null is
	 * allowed and simply skips the callback.
	 */
	private static TimerChooserListener timeChooserListener;
	// 配置年起始与结束
	private static int START_YEAR = 2000, END_YEAR = 2100;
	/**
	 * Months with 31 days, written without leading zeros, because the code matches them against
	 * String.valueOf(monthIndex + 1). For example, index 9 becomes "10".
	 */
	private static String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
    /**
     * Months with 30 days. February is in neither list, so it falls through to the leap-year test.
     */
    private static String[] months_little = { "4", "6", "9", "11" };
	/**
	 * Receives the zero-based row index of the tapped item in the list that was passed to the show
	 * method.
	 */
	public interface SimpleChooserListener {
		public void onSimpleChoosed(int position);
	}
	/**
	 * Receives eight digits: a four-digit year, then a two-digit month and a two-digit day, each
	 * padded with a leading zero below 10.
	 */
	public interface TimerChooserListener {
		public void onTimerChoosed(String time);
	}

	/**
	 * Stores sc and c for the click handlers, inflates the four-option share layout at full screen
	 * size, wires it through viewSettings, and returns the shown window so the caller can dismiss
	 * it.
	 */
	public static PopupWindow showPopupWindow(Context c,View v,ShareContent sc){
		shareContent = sc;
		context = c;
		// 手机屏幕宽度
		WindowManager windowMangaManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		// The Display getters return raw pixel sizes. The popup uses the whole screen, so a tap on
		// the ll_share background behaves like a tap outside the panel.
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		
		LayoutInflater mLayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.yhyb_ll_share, null);

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);

		// popupWindow is assigned before viewSettings, so the dismiss callbacks it wires act on
		// this window.
		popupWindow = new PopupWindow(view, width, height);
		viewSettings(c,view);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// On older platform versions, a PopupWindow closes on an outside touch or the back key
		// only when it has a background drawable set.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager manager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		// Because the window is as wide as the display, this works out to 0 (for example, 1080/2 -
		// 1080/2).
		int xPos = manager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
		// v supplies only the window token for the anchor. Placement uses Gravity.BOTTOM with the
		// given offsets.
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width, height);
		return popupWindow;
	}
	
	/**
	 * Same construction as showPopupWindow, but it uses the share_popupwindow layout and
	 * viewSettings_CustomerStock, where each option acts on a single tap.
	 */
	public static PopupWindow showPopupWindow_CustomerStock(Context c,View v,ShareContent sc){
		shareContent = sc;
		context = c;
		// 手机屏幕宽度
		WindowManager windowMangaManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		
		LayoutInflater mLayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.share_popupwindow, null);

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);

		popupWindow = new PopupWindow(view, width, height);
		viewSettings_CustomerStock(c,view);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager manager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		int xPos = manager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width, height);
		return popupWindow;
	}
	
	/**
	 * Same layout as the CustomerStock variant, but wired through viewSettings_YGB, where the
	 * friend option also launches a share.
	 */
	public static PopupWindow showPopupWindow_YGB(Context c,View v,ShareContent sc){
		shareContent = sc;
		context = c;
		// 手机屏幕宽度
		WindowManager windowMangaManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		
		LayoutInflater mLayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.share_popupwindow, null);

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);

		popupWindow = new PopupWindow(view, width, height);
		viewSettings_YGB(c,view);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager manager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		int xPos = manager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width, height);
		return popupWindow;
	}
	
	/** 时间选择器布局 */
	public static PopupWindow showTimeChooserPopupWindow(Context c,View v,TimerChooserListener timeChooserListener){
		// Stored before the panel is wired so the confirm click can report the chosen date.
		DialogUtils.timeChooserListener = timeChooserListener;
		
		// 手机屏幕宽度
		WindowManager windowMangaManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		LayoutInflater mLayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The popup fills the screen and the picker panel ll_time_choose slides up inside it.
		View view = mLayoutInflater.inflate(R.layout.popupwindow_time_chooser, null);

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		
		popupWindow = new PopupWindow(view, width , height);
		// popupWindow must already be set here, because the slide-out animation dismisses it when
		// it ends.
		timeChooserSettings(c,view);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager manager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		int xPos = manager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width, height);
		return popupWindow;
	}
	
	/**
	 * Loads today's date into the three wheels, sizes their text from the screen width, and hooks
	 * up year and month listeners that rebuild the day range. The Confirm button formats the
	 * picked date and hands it to the listener, while Cancel only slides the panel out. c must be
	 * an Activity, because it is cast to reach the WindowManager.
	 */
	public static void timeChooserSettings(final Context c,final View v){
		// Arrays.asList wraps the fixed arrays as lists, and contains compares by String equality.
		list_big = Arrays.asList(months_big);
        list_little = Arrays.asList(months_little);
		// 获取当前时间
		Calendar cal = Calendar.getInstance();
		int curYear = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, which matches the month wheel index directly: index 0
		// shows the first month.
		int curMonth = cal.get(Calendar.MONTH);// 从0开始计算
		int curData = cal.get(Calendar.DATE);
		
		// Casting to Activity throws ClassCastException for any other kind of Context.
		int fontsize = adjustFontSize(((Activity)c).getWindowManager());
		
		final LinearLayout ll_time_choose = (LinearLayout) v.findViewById(R.id.ll_time_choose);
		wv_year = (WheelView) v.findViewById(R.id.wv_year);
		wv_month = (WheelView) v.findViewById(R.id.wv_month);
		wv_day = (WheelView) v.findViewById(R.id.wv_day);
		final Button btn_confirm = (Button) v.findViewById(R.id.btn_confirm);
		Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		wv_year.setVisibleItems(5);// 年

        wv_year.setCyclic(true);// 可循环滚动
        // The adapter spans START_YEAR to END_YEAR inclusive, which is 101 items. Item index =
        // year - START_YEAR, so index 0 is START_YEAR.
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR, "%d年"));// 设置"年"的显示数据
        wv_year.setCurrentItem(curYear - START_YEAR);// 初始化时显示的数据

        wv_month.setAdapter(new NumericWheelAdapter(1, 12, "%d月"));

        wv_month.setCyclic(true);
        // Unlike the year wheel, the month index needs no offset because MONTH is already
        // zero-based.
        wv_month.setCurrentItem(curMonth);
        
        wv_day.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(curMonth + 1))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%d日"));
        } else if (list_little.contains(String.valueOf(curMonth + 1))) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 30, "%d日"));
        } else {	// 闰年
                // Gregorian leap rule. A year divisible by 4 and not by 100 qualifies, and so does
                // a year divisible by 400: 2000 gets 29 days, while 2100 gets 28.
                if (((curYear % 4 == 0) && (curYear % 100 != 0)) || (curYear % 400 == 0))
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29, "%d日"));
                else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28, "%d日"));
        }
        // Calendar.DATE is 1-based and wheel items are 0-based, so day 1 is index 0.
        wv_day.setCurrentItem(curData - 1);
        
        // Only year and month changes affect how many days exist. The day wheel has no listener of
        // its own.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);
        
        // All three wheels share the size picked by adjustFontSize. For example, a 720-pixel-wide
        // screen gives 30.
        wv_day.TEXT_SIZE = fontsize;
        wv_month.TEXT_SIZE = fontsize;
        wv_year.TEXT_SIZE = fontsize;

        final Animation anim_in = AnimationUtils.loadAnimation(c,R.anim.push_up_in);
        final Animation anim_out = AnimationUtils.loadAnimation(c,R.anim.push_down_out);
        
        // Both buttons only start anim_out. The popup itself is dismissed here, once the slide-out
        // finishes.
        anim_out.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}
			public void onAnimationRepeat(Animation animation) {
			}
			public void onAnimationEnd(Animation animation) {
				popupWindow.dismiss();
			}
		});
        // 开启执行动画
		ll_time_choose.startAnimation(anim_in);
        btn_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The animation is only scheduled. The wheels are read right away on this click,
				// and the window closes later when the animation ends.
				ll_time_choose.startAnimation(anim_out);
				// 根据wv设置日期并返回，格式为yyyyMMdd
				int month = wv_month.getCurrentItem() + 1;
				int day = wv_day.getCurrentItem() + 1;
				// The padding ternary always yields a String, so every + here concatenates. The
				// year is never summed with month or day.
				String choosedTime = (wv_year.getCurrentItem() + START_YEAR)
						+ (month < 10 ? "0" : "") + month
						+ (day < 10 ? "0" : "") + day;
				Log.i("选择时间", choosedTime);
				// With no listener, the picker still closes but the date is only logged.
				if(timeChooserListener != null){
					timeChooserListener.onTimerChoosed(choosedTime);
				}
			}
		});
        btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_time_choose.startAnimation(anim_out);
			}
		});
	}
	
	/**
	 * Wires the four-option share panel. The buttons slide in one after another. Email and SMS
	 * hide the circle option; WX shows it for APP_TYPE 0 and 1. The share button sends through
	 * every checked option, then slides the panel out and dismisses it. A background tap does the
	 * same slide-out without sending.
	 */
	public static void viewSettings(final Context c,View v)
	{
		final RadioGroup group = (RadioGroup) v.findViewById(R.id.rg_share);
		
		final RadioButton rb_email = (RadioButton) v.findViewById(R.id.rb_email);
		final RadioButton rb_sms = (RadioButton) v.findViewById(R.id.rb_sms);

		final RadioButton rb_wx = (RadioButton) v.findViewById(R.id.rb_wx);
		final RadioButton rb_qq = (RadioButton) v.findViewById(R.id.rb_qq);
		
		final Button btn_share = (Button) v.findViewById(R.id.btn_share);
		LinearLayout ll_share = (LinearLayout) v.findViewById(R.id.ll_share);
		final LinearLayout ll_isToCircle = (LinearLayout) v.findViewById(R.id.ll_isToCircle);
		cb_isToCircle = (CheckBox) v.findViewById(R.id.cb_isToCircle);
		Animation  anim_gone = null ;
		Animation anim0 = AnimationUtils.loadAnimation(c, R.anim.push_up_in);
		Animation anim1 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_01);
		Animation anim2 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_02);
		Animation anim3 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_03);
		Animation anim4 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_04);
		anim_gone = AnimationUtils.loadAnimation(c, R.anim.push_down_out);
		
		// Each button gets its own push-up animation, staggering their entrance.
		rb_email.startAnimation(anim1);
		rb_sms.startAnimation(anim0);
		rb_wx.startAnimation(anim2);
		rb_qq.startAnimation(anim3);
		btn_share.startAnimation(anim4);
		
		anim_gone.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				ll_isToCircle.setVisibility(View.GONE);
			}
		});
		
		// For APP_TYPE values other than 0 and 1, the circle checkbox row keeps its current
		// visibility.
		rb_wx.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (ConstantData.APP_TYPE) {
				case 0:
				case 1:
					ll_isToCircle.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		});
		
		// Email and SMS hide the circle row. rb_qq has no click listener, so choosing it leaves
		// the row as it was.
		rb_email.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_isToCircle.setVisibility(View.GONE);
			}
		});
		
		rb_sms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_isToCircle.setVisibility(View.GONE);
			}
		});
		
		btn_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each option is tested with its own if. If nothing is checked, nothing is sent,
				// but the panel still slides out and closes.
				if(rb_email.isChecked()){
					sendMail(shareContent.getContent());
				}
				if(rb_wx.isChecked()){
					boolean result;                 //微信是否已安装
					SystemUtil su;                  //系统工具
					// SystemUtil takes an Activity, so c must be one here.
					su = new SystemUtil((Activity) c);
					result = su.isInstallWx(WX_PACKAGE_NAME);
					if(!result)//未安装微信
					{
						MyToast.showToast(c, "未安装微信");
					} else
					{
						// doWXShare reads the static context, shareContent and cb_isToCircle, all
						// set by this popup's show call.
						doWXShare();
					}
				}
				if(rb_qq.isChecked()){
					QQShareDataMgr qsdm = QQShareDataMgr.getInstance(c);//qq好友分享
					// Sends the shared title and URL through QQShareDataMgr. The remaining
					// arguments are fixed literals.
					qsdm.doShareToQQ("", shareContent.getTitle(), shareContent.getUrl(), 1, "");
				}
				if(rb_sms.isChecked()){
					sendSMS(shareContent.getContent());    //短信发送
				}
				// One Animation instance is started on five views. Its end listener closes the
				// popup, and startAnimation only schedules the run, so the listener attached
				// afterwards is in place before it ends.
				Animation anim = AnimationUtils.loadAnimation(c, R.anim.push_down_out);
				rb_email.startAnimation(anim);
				rb_sms.startAnimation(anim);
				rb_wx.startAnimation(anim);
				btn_share.startAnimation(anim);
				ll_isToCircle.startAnimation(anim);
				anim.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						popupWindow.dismiss();
					}
				});
			}
		});
		//点击窗口外部popupWindow消失  
		ll_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same slide-out and dismiss as after sharing, but no message is sent.
				Animation anim = AnimationUtils.loadAnimation(c, R.anim.push_down_out);
				rb_email.startAnimation(anim);
				rb_sms.startAnimation(anim);
				rb_wx.startAnimation(anim);
				btn_share.startAnimation(anim);
				ll_isToCircle.startAnimation(anim);
				anim.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						popupWindow.dismiss();
					}
				});
			}
		});
	}
	
	/**
	 * Wires the panel where each option acts on a single tap and then dismisses the popup. The
	 * friend option only closes, the circle option opens WXEntryActivity with a fixed title, the
	 * QQ option shares title and URL, and Cancel or a background tap just closes.
	 */
	public static void viewSettings_CustomerStock(final Context c,View v)
	{
		final RadioGroup group = (RadioGroup) v.findViewById(R.id.rg_share);
		
		final RadioButton rb_wx_friend = (RadioButton) v.findViewById(R.id.rb_wx_friend);
		final RadioButton rb_wx_circle = (RadioButton) v.findViewById(R.id.rb_wx_circle);
		final RadioButton rb_qq_share = (RadioButton) v.findViewById(R.id.rb_qq_share);
		final Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		LinearLayout ll_share = (LinearLayout) v.findViewById(R.id.ll_share);
		final LinearLayout ll_isToCircle = (LinearLayout) v.findViewById(R.id.ll_isToCircle);
		cb_isToCircle = (CheckBox) v.findViewById(R.id.cb_isToCircle);
		Animation  anim_gone = null ;
		Animation anim0 = AnimationUtils.loadAnimation(c, R.anim.push_up_in);
		Animation anim1 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_01);
		Animation anim2 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_02);
		Animation anim3 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_03);
		Animation anim4 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_04);
		anim_gone = AnimationUtils.loadAnimation(c, R.anim.push_down_out);
		
		rb_wx_friend.startAnimation(anim0);
		rb_wx_circle.startAnimation(anim1);
		rb_qq_share.startAnimation(anim2);
		btn_cancel.startAnimation(anim3);
		
		anim_gone.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				ll_isToCircle.setVisibility(View.GONE);
			}
		});
		
		rb_wx_friend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In this variant the friend option sends nothing and only closes the popup.
				popupWindow.dismiss();
			}
		});
		
		rb_wx_circle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// WXEntryActivity gets share=true, a fixed title text, the shared URL and
					// isToCircle=true, so it posts to the circle instead of a friend.
					Intent intent = new Intent(c, WXEntryActivity.class);
					intent.putExtra("share", true);
					intent.putExtra("shareTitle", "扫扫我的二维码，营销武器到手中");
					intent.putExtra("shareUrl", shareContent.getUrl());
					intent.putExtra("isToCircle", true);
					c.startActivity(intent);
					popupWindow.dismiss();
				}
		});
		
		rb_qq_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same QQ call as in viewSettings, followed by closing the panel at once.
				QQShareDataMgr qsdm = QQShareDataMgr.getInstance(c);//qq好友分享
				qsdm.doShareToQQ("", shareContent.getTitle(), shareContent.getUrl(), 1, "");
				popupWindow.dismiss();
			}
		});
		
		//点击取消按钮popupWindow消失  
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		//点击窗口外部popupWindow消失  
		ll_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}
	
	/**
	 * Same wiring as viewSettings_CustomerStock, except that the friend option also opens
	 * WXEntryActivity, using the shared title and isToCircle=false.
	 */
	public static void viewSettings_YGB(final Context c,View v)
	{
		final RadioGroup group = (RadioGroup) v.findViewById(R.id.rg_share);
		
		final RadioButton rb_wx_friend = (RadioButton) v.findViewById(R.id.rb_wx_friend);
		final RadioButton rb_wx_circle = (RadioButton) v.findViewById(R.id.rb_wx_circle);
		final RadioButton rb_qq_share = (RadioButton) v.findViewById(R.id.rb_qq_share);
		final Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		LinearLayout ll_share = (LinearLayout) v.findViewById(R.id.ll_share);
		final LinearLayout ll_isToCircle = (LinearLayout) v.findViewById(R.id.ll_isToCircle);
		cb_isToCircle = (CheckBox) v.findViewById(R.id.cb_isToCircle);
		Animation  anim_gone = null ;
		Animation anim0 = AnimationUtils.loadAnimation(c, R.anim.push_up_in);
		Animation anim1 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_01);
		Animation anim2 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_02);
		Animation anim3 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_03);
		Animation anim4 = AnimationUtils.loadAnimation(c, R.anim.push_up_in_04);
		anim_gone = AnimationUtils.loadAnimation(c, R.anim.push_down_out);
		
		rb_wx_friend.startAnimation(anim0);
		rb_wx_circle.startAnimation(anim1);
		rb_qq_share.startAnimation(anim2);
		btn_cancel.startAnimation(anim3);
		
		anim_gone.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				ll_isToCircle.setVisibility(View.GONE);
			}
		});
		
		rb_wx_friend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The shared title is used here, whereas the circle option below sends a fixed
				// title text.
				Intent intent = new Intent(c, WXEntryActivity.class);
				intent.putExtra("share", true);
				intent.putExtra("shareTitle", shareContent.getTitle());
				intent.putExtra("shareUrl", shareContent.getUrl());
				intent.putExtra("isToCircle", false);
				c.startActivity(intent);
				popupWindow.dismiss();
			}
		});
		
		rb_wx_circle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(c, WXEntryActivity.class);
					intent.putExtra("share", true);
					intent.putExtra("shareTitle", "扫扫我的二维码，营销武器到手中");
					intent.putExtra("shareUrl", shareContent.getUrl());
					intent.putExtra("isToCircle", true);
					c.startActivity(intent);
					popupWindow.dismiss();
				}
		});
		
		rb_qq_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				QQShareDataMgr qsdm = QQShareDataMgr.getInstance(c);//qq好友分享
				// Title and URL come from the ShareContent stored by showPopupWindow_YGB.
				qsdm.doShareToQQ("", shareContent.getTitle(), shareContent.getUrl(), 1, "");
				popupWindow.dismiss();
			}
		});
		
		//点击取消按钮popupWindow消失  
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		//点击窗口外部popupWindow消失  
		ll_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}
	
	/** 微信分享 */
	private static void doWXShare(){
		// Cases 0, 1 and 2 build identical intents. Any other APP_TYPE falls through with no case
		// and starts nothing. isToCircle comes from the checkbox in the most recently wired view.
		switch (ConstantData.APP_TYPE) {
		case 0:
			Intent intent = new Intent(context,WXEntryActivity.class);
			intent.putExtra("share", true);
			intent.putExtra("shareTitle", shareContent.getTitle());
			intent.putExtra("shareUrl", shareContent.getUrl());
			intent.putExtra("isToCircle", cb_isToCircle.isChecked());
			context.startActivity(intent);
			break;
		case 1:
			Intent intent2 = new Intent(context,WXEntryActivity.class);
			intent2.putExtra("share", true);
			intent2.putExtra("shareTitle", shareContent.getTitle());
			intent2.putExtra("shareUrl", shareContent.getUrl());
			intent2.putExtra("isToCircle", cb_isToCircle.isChecked());
			context.startActivity(intent2);
			break;
		case 2:
			Intent intent3 = new Intent(context,WXEntryActivity.class);
			intent3.putExtra("share", true);
			intent3.putExtra("shareTitle", shareContent.getTitle());
			intent3.putExtra("shareUrl", shareContent.getUrl());
			intent3.putExtra("isToCircle", cb_isToCircle.isChecked());
			context.startActivity(intent3);
			break;
		}
	}
	/** 邮件发送 */
	private static void sendMail(String emailBody){
		// Opens a chooser for a send intent carrying a fixed subject and the given body. The
		// static context must be an Activity, and the result comes back to its onActivityResult
		// with request code 1001.
		Intent emailIntent;
		String emailSubject;
		/* 创建Intent意图 */
		emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		/* 创建文件发送EMAIL为MIME类型 */
		emailIntent.setType("plain/text");
		emailSubject = "分享内容";
		/* 设置消息文本的主题字符串 */
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
		/* 设置消息文本的内容字符串 */
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
		((Activity)context).startActivityForResult(Intent.createChooser(emailIntent, "请选择邮件发送内容"), 1001);
	}
	
	private static void sendSMS(String shareContent)
	{
		// The smsto: URI has no number, so the user picks the recipient. The text travels in the
		// sms_body extra, and the result returns with request code 1002.
		Uri smsToUri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		sendIntent.putExtra("sms_body", shareContent);
		// Intent.setType clears any data set earlier, so this intent is resolved by the MIME type
		// rather than by the smsto: URI.
		sendIntent.setType("vnd.android-dir/mms-sms");
		((Activity)context).startActivityForResult(sendIntent, 1002);
	}
	/** 微信分享对话框 */
	public static void showHintDialog(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(context); 
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.yhyb_dialog_share, null);
		// The static checkbox is repointed at this dialog's checkbox, so the click handler reads
		// this one.
		cb_isToCircle = (CheckBox) view.findViewById(R.id.cb_isToCircle);
		cb_isToCircle.setChecked(false);
		dialog.setTitle("微信分享");
		dialog.setView(view);
		dialog.setIcon(context.getResources().getDrawable(R.drawable.icon_yhyb));
		
		dialog.setPositiveButton("完成", new DialogInterface.OnClickListener() { 
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(context,WXEntryActivity.class);
				intent.putExtra("share", true);
				intent.putExtra("shareContent", shareContent.getContent());
				intent.putExtra("shareUrl", shareContent.getUrl());
				intent.putExtra("isToCircle", cb_isToCircle.isChecked());
				context.startActivity(intent);
			}
		});
		dialog.create().show();        
	}
	
	/** 根据屏幕宽度确定字体大小 */
	public static int adjustFontSize(WindowManager windowmanager)
	{
		// Bands are upper bounds checked in order. For example, width 480 returns 24, 481 returns
		// 25, 800 returns 30 and 1080 returns 40. Only the width decides the size.
		int screenWidth = windowmanager.getDefaultDisplay().getWidth();
		int screenHeight = windowmanager.getDefaultDisplay().getHeight();

		if (screenWidth <= 240)
		{
			return 20;
		} else if (screenWidth <= 320)
		{
			return 22;
		} else if (screenWidth <= 480)
		{
			return 24;
		} else if (screenWidth <= 540)
		{
			return 25;
		} else if (screenWidth <= 800) {
			return 30;
		} else
		{
			return 40;
		}
	}
	
	/** 选择器的监听器 */
	private static OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {

			// newValue is the wheel index, so index 0 is START_YEAR (2000), which is divisible by
			// 400 and gives February 29 days.
			int year_num = newValue + START_YEAR;
			// 判断大小月及是否闰年,用来确定"日"的数据
			if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
				wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%d日"));
			} else if (list_little.contains(String.valueOf(wv_month
					.getCurrentItem() + 1))) {
				wv_day.setAdapter(new NumericWheelAdapter(1, 30, "%d日"));
			} else {
				if ((year_num % 4 == 0) && (year_num % 100 != 0) || (year_num % 400) == 0)
					wv_day.setAdapter(new NumericWheelAdapter(1, 29, "%d日"));
				else
					wv_day.setAdapter(new NumericWheelAdapter(1, 28, "%d日"));
			}
		}
	};
	/**
	 * Rebuilds the day range when the month changes, using the year currently on the year wheel.
	 */
	private static OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Index to month number: newValue 3 gives 4, which is in list_little, so 30 days;
			// newValue 1 gives 2, so the leap test runs.
			int month_num = newValue + 1;
			if (list_big.contains(String.valueOf(month_num))) {
				wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%d日"));
			} else if (list_little.contains(String.valueOf(month_num))) {
				wv_day.setAdapter(new NumericWheelAdapter(1, 30, "%d日"));
			} else {
				// && binds tighter than ||, so this reads (divisible by 4 and not by 100) or
				// divisible by 400, the same rule as the other two checks.
				if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0)
						&& ((wv_year.getCurrentItem() + START_YEAR) % 100 != 0)
						|| (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
					wv_day.setAdapter(new NumericWheelAdapter(1, 29, "%d日"));
				else
					wv_day.setAdapter(new NumericWheelAdapter(1, 28, "%d日"));
			}
		}
	};
	
	/**
	 * 选择模板PopWindow
	 * 
	 * @param c
	 * @param v
	 * @param list
	 * @return
	 */
	public static PopupWindow showTempletChooserPopupWindow(final Context c, View v, final List<String> list,
			SimpleChooserListener simpleChooserListener) {
		// Shows a list of strings in a popup a third of the screen wide, with its height wrapped
		// to the content, placed relative to the anchor's window position. A row tap reports its
		// index and closes the popup.
		DialogUtils.simpleChooserListener = simpleChooserListener;
		// 手机屏幕宽度
		WindowManager windowMangaManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);

		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		LayoutInflater mLayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.popupwindow_simple_chooser, null);
		final int loc[] = new int[2];
		// The coordinates are relative to the anchor's window, not to the screen.
		v.getLocationInWindow(loc);
		final int x = loc[0];
		final int y = loc[1];

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);

		popupWindow = new PopupWindow(view, width / 3, height / 3);
		// This replaces the height/3 given to the constructor. WRAP_CONTENT has the same value in
		// every LayoutParams class.
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		templetChooserSettings(c, view, list);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager manager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		// The popup sits from the anchor's horizontal middle, just below its bottom edge. For an
		// anchor at (100, 300) that is 200 by 50, the offsets are 250 and 350.
		popupWindow.showAtLocation(v, Gravity.TOP, v.getWidth() / 2 + x, v.getHeight() + y);
		return popupWindow;
	}
	
	/**
	 * 选择审批人PopWindow
	 * 
	 * @param c
	 * @param v
	 * @param list
	 * @return
	 */
	public static PopupWindow showApprovalPersonPopupWindow(final Context c, View v, final List<VisitPerson> list,
			SimpleChooserListener simpleChooserListener) {
		// If any popup is still showing, including one of another kind, it is returned unchanged
		// and this call builds nothing.
		if (popupWindow != null && popupWindow.isShowing()) {
			return popupWindow;
		}
		DialogUtils.simpleChooserListener = simpleChooserListener;
		// 手机屏幕宽度
		WindowManager windowMangaManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		LayoutInflater mLayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.popupwindow_simple_chooser, null);
		final int loc[] = new int[2];
		v.getLocationInWindow(loc);
		final int x = loc[0];
		final int y = loc[1];

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);

		// Width is the anchor's width plus 5 pixels. The anchor-based height is replaced by
		// WRAP_CONTENT on the next line.
		popupWindow = new PopupWindow(view, v.getWidth() + 5, v.getHeight() * 3);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		templetChooserPersonSettings(c, view, list);
		popupWindow.setAnimationStyle(R.style.PUSH_IN_ANIM_STYLE);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager manager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		// Drops down below the anchor, moved up 1 pixel so its top overlaps the anchor's bottom
		// edge.
		popupWindow.showAsDropDown(v, 0, -1);
		return popupWindow;
	}

	/**
	 * Rounds to the nearest pixel. At density 1.5, 3 dp becomes 4.5 + 0.5 = 5.0, which casts to 5;
	 * at density 2.0, 10 dp becomes 20.5, which truncates to 20.
	 */
	private static int dp2Px(Context c, int dp) {
		float density = c.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
	
	/** 设置模板选择PopWindow */
	private static void templetChooserSettings(final Context context, View view, final List<String> list) {
		ListView lv_select = (ListView) view.findViewById(R.id.lv_select);
		lv_select.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each call inflates a fresh row and passes a null parent.
				View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_simple_item, null);
				TextView tv_simple_item = (TextView) view.findViewById(R.id.tv_simple_item);
				String select = list.get(position);
				tv_simple_item.setText(select);
				return view;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public Object getItem(int position) {
				return list.get(position);
			}
			@Override
			public int getCount() {
				return list.size();
			}
		});

		lv_select.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// Without a listener, a tap does nothing and the popup stays open. Otherwise the
				// listener runs before the dismiss.
				if (simpleChooserListener != null) {
					simpleChooserListener.onSimpleChoosed(position);
					popupWindow.dismiss();
				}
			}

		});
	}
	
	/** 设置审批人选择PopWindow */
	private static void templetChooserPersonSettings(final Context context, View view, final List<VisitPerson> list) {
		ListView lv_select = (ListView) view.findViewById(R.id.lv_select);
		lv_select.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_simple_item, null);
				TextView tv_simple_item = (TextView) view.findViewById(R.id.tv_simple_item);
				VisitPerson select = list.get(position);
				tv_simple_item.setText(select.getPers_name());
				return view;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getCount() {
				return list.size();
			}
		});

		lv_select.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				if (simpleChooserListener != null) {
					simpleChooserListener.onSimpleChoosed(position);
					popupWindow.dismiss();
				}
			}

		});
	}
	
	/**
	 * Both callbacks receive the popup after it has already been dismissed.
	 */
	public interface DialogClickListener{
		public void positiveClick(PopupWindow popupWindow);//确认按钮点击事件

		public void negativeClick(PopupWindow popupWindow);//取消按钮点击事件
	}
	
	/** 多客户当期强制情况确认弹框 */
	public static PopupWindow confirmCurrMultiForceDesc(Context c, View v, final List<String> list_forcedesc, final DialogClickListener buttonClickListener) {
		View view = View.inflate(c, R.layout.popupwindow_forcedesc_confirm_list, null);
		TextView _title = (TextView) view.findViewById(R.id.tv_forcedesc_title);
		TextView _cancel = (TextView) view.findViewById(R.id.tv_forcedesc_negative);
		TextView _confirm = (TextView) view.findViewById(R.id.tv_forcedesc_positive);
		_title.setText("当期强制情况确认");
		ListView lv_select = (ListView) view.findViewById(R.id.lv_select);
		lv_select.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				String forceDesc = list_forcedesc.get(position);
				// StringTokenizer skips empty tokens, and anything after the second token is
				// ignored. "A#B" shows name A and description B, "A" shows description "", and
				// "#B" shows name B with an empty description.
				StringTokenizer st = new StringTokenizer(forceDesc, "#");
				// Each row reuses the single-entry layout, so its own title and buttons are hidden
				// below and its margins are zeroed.
				View view = View.inflate(c, R.layout.popupwindow_forcedesc_confirm_single, null);
				LinearLayout _item = (LinearLayout) view.findViewById(R.id.ll_item_layout);
				TextView _desc = (TextView) view.findViewById(R.id.tv_force_desc);
				TextView _name = (TextView) view.findViewById(R.id.tv_customer_name);
				TextView _title = (TextView) view.findViewById(R.id.tv_forcedesc_title);
				TextView _cancel = (TextView) view.findViewById(R.id.tv_forcedesc_negative);
				TextView _confirm = (TextView) view.findViewById(R.id.tv_forcedesc_positive);
				
				// The cast requires ll_item_layout to sit in a RelativeLayout, because
				// LayoutParams here is RelativeLayout.LayoutParams.
				LayoutParams params = (LayoutParams) _item.getLayoutParams();
				params.leftMargin = 0;
				params.rightMargin = 0;
				_item.setLayoutParams(params);
				
				_title.setVisibility(View.GONE);
				_cancel.setVisibility(View.GONE);
				_confirm.setVisibility(View.GONE);
				
				if (st.hasMoreTokens()) {
					_name.setText(st.nextToken());
				} else {
					_name.setText("");
				}
				if (st.hasMoreTokens()) {
					String nextToken = st.nextToken();
					_desc.setText(nextToken);
				} else {
					_desc.setText("");
				}
				return view;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return list_forcedesc.get(position);
			}

			@Override
			public int getCount() {
				return list_forcedesc.size();
			}
		});
		// The window is created without content. The view is attached with setContentView before
		// showing.
		popupWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		_cancel.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				popupWindow.dismiss();
				buttonClickListener.negativeClick(popupWindow);
			}});
		_confirm.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				popupWindow.dismiss();
				buttonClickListener.positiveClick(popupWindow);
			}});
		popupWindow.setContentView(view);
		popupWindow.setAnimationStyle(R.style.popupWindowAnim);
		popupWindow.setFocusable(true);
		// Outside touches are ignored, so a tap on the dimmed area does not close the popup.
		popupWindow.setOutsideTouchable(false);
		// The ARGB color has alpha 0x88, about 53%, over black, which dims the screen behind the
		// popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
		WindowManager manager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		return popupWindow;
	}
	
	/** 单客户当期强制情况确认弹框 */
	public static PopupWindow confirmCurrSingleForceDesc(Context c, View v, String forceDesc, final DialogClickListener buttonClickListener) {
		View view = View.inflate(c, R.layout.popupwindow_forcedesc_confirm_single, null);
		TextView _desc = (TextView) view.findViewById(R.id.tv_force_desc);
		TextView _name = (TextView) view.findViewById(R.id.tv_customer_name);
		TextView _title = (TextView) view.findViewById(R.id.tv_forcedesc_title);
		TextView _cancel = (TextView) view.findViewById(R.id.tv_forcedesc_negative);
		TextView _confirm = (TextView) view.findViewById(R.id.tv_forcedesc_positive);
		_title.setText("当期强制情况确认");
		// For example, "A#B#C" shows name A and description B; "C" is never read.
		StringTokenizer st = new StringTokenizer(forceDesc, "#");
		if (st.hasMoreTokens()) {
			_name.setText(st.nextToken());
		} else {
			_name.setText("");
		}
		if (st.hasMoreTokens()) {
			String nextToken = st.nextToken();
			_desc.setText(nextToken);
		} else {
			_desc.setText("");
		}
		popupWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		_cancel.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				popupWindow.dismiss();
				buttonClickListener.negativeClick(popupWindow);
			}});
		_confirm.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				popupWindow.dismiss();
				buttonClickListener.positiveClick(popupWindow);
			}});
		popupWindow.setAnimationStyle(R.style.popupWindowAnim);
		popupWindow.setContentView(view);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
		WindowManager manager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		return popupWindow;
	}
}
