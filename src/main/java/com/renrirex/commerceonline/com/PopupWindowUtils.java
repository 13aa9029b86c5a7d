/*
 * Builds and wires up the app's PopupWindow share sheets, wheel date picker, list choosers,
 * contact cards, confirmation boxes, notices and map launchers, all as static methods. Most show
 * methods follow one path: read the screen size, inflate a layout, create a PopupWindow, store it
 * in the static popupWindow field, call a matching settings method to bind views and handlers,
 * then show it. The handlers read the static popupWindow, context, shareContent, cb_isToCircle and
 * chooser-listener fields when they fire, not when they are bound, so they act on whatever those
 * fields hold at that moment. For this reason a show method must assign popupWindow before its
 * settings method runs, and several settings methods call popupWindow.setOnDismissListener
 * directly.
 */
package com.renrirex.commerceonline.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.listener.MySimpleImageLoadingListener;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.address.customer.httppost.HttpsPostBean;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.entity.BaseCommonChooseInfo;
import com.renrirex.commerceonline.entity.CommonDialogInfo;
import com.renrirex.commerceonline.share.QQShareDataMgr;
import com.renrirex.commerceonline.visit.entity.VisitPerson;
import com.renrirex.commerceonline.widget.NumericWheelAdapter;
import com.renrirex.commerceonline.widget.OnWheelChangedListener;
import com.renrirex.commerceonline.widget.WheelView;
import com.renrirex.commerceonline.widget.ZoomImageView;
import com.renrirex.commerceonline.workworld.dataMgr.ChooseItem;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;
import com.renrirex.customeraffairs.wxapi.SystemUtil;
import com.renrirex.customeraffairs.wxapi.WXEntryActivity;
import com.velnevik.renlemex.cmp.message.controller.IMessageController;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PopupWindowUtils {
	private static final String MAP_BAIDU_PKG = "com.baidu.BaiduMap";
	private static final String MAP_GAODE_PKG = "com.autonavi.minimap";

	/**
	 * Set by showPopupWindow, showPopupWindow_CustomerStock, showPopupWindow_YGB and
	 * showPopupWindow_YGBs, and read by the share handlers, doWXShare and showHintDialog at click
	 * time, so one of those show methods must have run before any share button can fire.
	 */
	public static ShareContent shareContent; 
	/**
	 * Written by most show methods and read later by sendMail, sendSMS, doWXShare, showHintDialog
	 * and chat. Several of those cast it to Activity, so callers need to pass an Activity rather
	 * than an application context.
	 */
	public static Context context;
	/**
	 * Holds the popup most recently created here. The dismiss calls in the handlers, apart from
	 * the local window in showPopupWindows, go through this field when they fire, so they act on
	 * the newest window rather than a captured one.
	 */
	public static PopupWindow popupWindow;

	/** 双向显示选择器 */
	private static SimpleChooserListener simpleChooserListener;
	/** 时间选择器 */
	private static TimerChooserListener timeChooserListener;
	private static OnFinishEditListener onFinishEditListener;

	/**
	 * Kept static so that wheelListener_year and wheelListener_month, which are static fields
	 * built at class load, can read the other wheels' current items; timeChooserSettings must
	 * assign all three before any wheel change fires.
	 */
	private static WheelView wv_year;
	private static WheelView wv_month;
	private static WheelView wv_day;
	/**
	 * The year wheel spans START_YEAR to END_YEAR inclusive, 201 entries, so a wheel index i
	 * stands for year 1900 + i: index 0 is 1900 and index 100 is 2000.
	 */
	private static int START_YEAR = 1900, END_YEAR = 2100;
	/**
	 * Month numbers are stored as strings and looked up with String.valueOf(index + 1), so the
	 * zero-based month index 0 is matched as "1". February ("2") appears in neither list and falls
	 * through to the leap-year test.
	 */
	private static String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
	private static String[] months_little = { "4", "6", "9", "11" };
	/**
	 * Filled from the two arrays by timeChooserSettings. The wheel listeners call contains on
	 * these lists, so they stay null until the time chooser has been set up at least once.
	 */
	private static List<String> list_big;
	private static List<String> list_little;

	/**
	 * Reassigned by viewSettings, viewSettings_CustomerStock, viewSettings_YGB and showHintDialog.
	 * doWXShare and the hint dialog's button read its checked state at click time, so the value
	 * comes from whichever layout was bound last.
	 */
	public static CheckBox cb_isToCircle;
	/**
	 * Package name handed to SystemUtil.isInstallWx; the rb_wx share path reaches doWXShare only
	 * when that check succeeds.
	 */
	private static final String WX_PACKAGE_NAME = "com.tencent.mm"; 

	/** 无属性输入底部弹出*/
	public static PopupWindow showPopupWindow(Context context, View v, ShareContent shareContent) {
		// The payload and context are stored in static fields because the handlers that
		// viewSettings binds read them later instead of capturing these arguments.
		PopupWindowUtils.shareContent = shareContent;
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		// The default display's width and height in pixels become the popup's size, so the popup
		// covers the screen and the share panel lays itself out inside that area.
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.yhyb_ll_share, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// Assigned before viewSettings runs, since the slide-out listeners bound there dismiss
		// through this static field.
		popupWindow = new PopupWindow(view, width, height);
		viewSettings(context, view);
		// Focusable lets the window take key events, and outside touches close it once a
		// background drawable is set; the empty BitmapDrawable serves only as that background.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int xPos = wm.getDefaultDisplay().getWidth() / 2
				- popupWindow.getWidth() / 2;
		// The anchor v supplies the window token; the popup's placement comes from the gravity and
		// offsets.
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width, height);
		return popupWindow;
	}

	/** 底部弹出 零售资源管理*/
	public static PopupWindow showPopupWindow_CustomerStock(Context context, View v, ShareContent shareContent) {  
		PopupWindowUtils.shareContent = shareContent;
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// Uses the same share_popupwindow layout as showPopupWindow_YGB, but
		// viewSettings_CustomerStock leaves the friend option with an empty handler and sends a
		// fixed title for the circle option.
		View view = layoutInflater.inflate(R.layout.share_popupwindow, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		popupWindow = new PopupWindow(view, width, height);  
		viewSettings_CustomerStock(context, view);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  
	
	/**一个按钮，底部弹出*/
	public static PopupWindow showPopupWindow_YGB(Context context, View v, ShareContent shareContent) {  
		PopupWindowUtils.shareContent = shareContent;
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// The layout matches showPopupWindow_CustomerStock; viewSettings_YGB differs in giving the
		// friend option a real handler.
		View view = layoutInflater.inflate(R.layout.share_popupwindow, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		popupWindow = new PopupWindow(view, width, height);  
		viewSettings_YGB(context, view);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  
	
	/** 时间选择器 */
	public static PopupWindow showTimeChooserPopupWindow(Context context, View v, TimerChooserListener timeChooserListener) {  
		// Only the listener is stored. The static context is left alone here, because the confirm
		// handler reports through this listener rather than through context.
		PopupWindowUtils.timeChooserListener = timeChooserListener;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// popupwindow_time_chooser holds ll_time_choose, the three wheels and the two buttons that
		// timeChooserSettings looks up by id.
		View view = layoutInflater.inflate(R.layout.popupwindow_time_chooser, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		popupWindow = new PopupWindow(view, width, height);  
		timeChooserSettings(context, view);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  

	/**
	 * Reads today's date, points the three wheels at it, sizes the day wheel for the current month
	 * and year, and binds confirm and cancel. Both buttons start the same slide-out, and the popup
	 * is dismissed only when that animation ends.
	 */
	public static void timeChooserSettings(Context context, View v) {  
		list_big = Arrays.asList(months_big);  
		list_little = Arrays.asList(months_little);  
		// 获取年月日  
		Calendar calendar = Calendar.getInstance();  
		int year = calendar.get(Calendar.YEAR);  
		// Calendar.MONTH is zero-based, with January as 0, which matches the month wheel's index
		// directly; the list lookups therefore use month + 1.
		int month = calendar.get(Calendar.MONTH);  
		int day = calendar.get(Calendar.DATE);  

		// Casting context to Activity means a non-Activity context throws ClassCastException
		// before any wheel is set up.
		int textSize = adjustFontSize(((Activity)context).getWindowManager());  

		LinearLayout ll_time_choose = (LinearLayout)v.findViewById(R.id.ll_time_choose);
		wv_year = (WheelView) v.findViewById(R.id.wv_year);  
		wv_month = (WheelView) v.findViewById(R.id.wv_month);  
		wv_day = (WheelView) v.findViewById(R.id.wv_day);  

		Button btn_confirm = (Button)v.findViewById(R.id.btn_confirm);
		Button btn_cancel = (Button)v.findViewById(R.id.btn_cancel);

		wv_year.setVisibleItems(5);  
		// Cyclic wheels wrap, so scrolling past the last entry returns to the first instead of
		// stopping.
		wv_year.setCyclic(true); 
		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR , "%d年"));  
		// Converts the calendar year into a wheel index: year 2000 gives 2000 - 1900 = 100.
		wv_year.setCurrentItem(year - START_YEAR); 
		wv_month.setAdapter(new NumericWheelAdapter(1, 12, "%d月"));  
		wv_month.setCyclic(true);  
		wv_month.setCurrentItem(month);
		wv_day.setCyclic(true);
		// Worked case for February, month index 1: "2" is in neither list, so year 2000 (divisible
		// by 400) gets 29 days and 1900 (divisible by 100 but not by 400) gets 28.
		if (list_big.contains(String.valueOf(month + 1))) {  
			wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%d日"));  
		} else if (list_little.contains(String.valueOf(month + 1))) {  
			wv_day.setAdapter(new NumericWheelAdapter(1, 30, "%d日"));  
		} else {  
			// 闰年  
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)  
				wv_day.setAdapter(new NumericWheelAdapter(1, 29, "%d日"));  
			else  
				wv_day.setAdapter(new NumericWheelAdapter(1, 28, "%d日"));  
		} 
		// Calendar.DATE is one-based and the day wheel is zero-based, so the 15th is index 14.
		wv_day.setCurrentItem(day - 1);  
		// Only the year and month wheels get change listeners, because the day wheel's range
		// depends on them and never the other way round.
		wv_year.addChangingListener(wheelListener_year);  
		wv_month.addChangingListener(wheelListener_month);  

		// TEXT_SIZE is written through the class name, so it is a static field; the three instance
		// writes that follow set the same shared value, which reaches every WheelView.
		WheelView.TEXT_SIZE = textSize;
		wv_day.TEXT_SIZE = textSize;
		wv_month.TEXT_SIZE = textSize;
		wv_year.TEXT_SIZE = textSize;

		final Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		final Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_down_out);  
		// The window is dismissed when the slide-out ends, so the panel visibly leaves before the
		// popup closes.
		anim_out.setAnimationListener(new AnimationListener() {  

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
		ll_time_choose.startAnimation(anim_in);  
		btn_confirm.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View v) { 
				// The slide-out starts before the listener is called, so onTimerChoosed runs while
				// the panel is still animating and before dismissal.
				ll_time_choose.startAnimation(anim_out); 
				// Wheel indexes are zero-based, so the year adds START_YEAR and the month and day
				// add 1. A month or day below 10 gets a leading "0": 2024, March 5
				// becomes "20240305".
				String choosedTime = (wv_year.getCurrentItem() + START_YEAR) + (wv_month.getCurrentItem() + 1 < 10 ? "0" : "") + (wv_month.getCurrentItem() + 1) + (wv_day.getCurrentItem() + 1 < 10 ? "0" : "") + (wv_day.getCurrentItem() + 1);
				Log.i("选择时间", choosedTime);
				// A null listener is tolerated; the chosen date is then only logged.
				if (timeChooserListener != null)
					timeChooserListener.onTimerChoosed(choosedTime);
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
	 * When the year changes, the day adapter is rebuilt, since February's length depends on the
	 * year. newValue is an index, so index 100 gives year_num 2000. The month comes from
	 * wv_month's current item, which requires wv_month to be assigned already.
	 */
	private static OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {  
		@Override  
		public void onChanged(WheelView wheel, int oldValue, int newValue) {  
			int year_num = newValue + START_YEAR;  
			// 判断大小月及是否闰年,用来确定"日"的数据  
			if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {  
				wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%d日"));  
			} else if (list_little.contains(String.valueOf(wv_month.getCurrentItem()  
					+ 1))) {  
				wv_day.setAdapter(new NumericWheelAdapter(1, 30, "%d日"));  
			} else {  
				if ((year_num % 4 == 0 && year_num % 100 != 0)  
						|| year_num % 400 == 0)  
					wv_day.setAdapter(new NumericWheelAdapter(1, 29, "%d日"));  
				else  
					wv_day.setAdapter(new NumericWheelAdapter(1, 28, "%d日"));  
			}  
		}  
	};  

	/**
	 * When the month changes, the day range becomes 31, 30, or 28/29. The leap test reads
	 * wv_year's current item: month index 1 with year index 100 (2000) gives 29 days.
	 */
	private static OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {  
		@Override  
		public void onChanged(WheelView wheel, int oldValue, int newValue) {  
			int month_num = newValue + 1;  
			// 判断大小月及是否闰年,用来确定"日"的数据  
			if (list_big.contains(String.valueOf(month_num))) {  
				wv_day.setAdapter(new NumericWheelAdapter(1, 31, "%d日"));  
			} else if (list_little.contains(String.valueOf(month_num))) {  
				wv_day.setAdapter(new NumericWheelAdapter(1, 30, "%d日"));  
			} else {  
				if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year.getCurrentItem() + START_YEAR) % 100 != 0)  
						|| (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)  
					wv_day.setAdapter(new NumericWheelAdapter(1, 29, "%d日"));  
				else  
					wv_day.setAdapter(new NumericWheelAdapter(1, 28, "%d日"));  
			}  
		}  
	};  


	/** 底部弹出分享方式选择*/
	public static void viewSettings(final Context context, View v) {  
		// Binds the four-option share sheet: staggered entrance animations, a row holding the
		// timeline checkbox that the rb_wx option can reveal, and a share button that runs each
		// checked option and then slides the views out before dismissing.
		final RadioGroup group = (RadioGroup)v.findViewById(R.id.rg_share); 
		final RadioButton rb_email = (RadioButton)v.findViewById(R.id.rb_email); 
		final RadioButton rb_sms = (RadioButton)v.findViewById(R.id.rb_sms); 
		final RadioButton rb_wx = (RadioButton)v.findViewById(R.id.rb_wx); 
		final RadioButton rb_qq = (RadioButton)v.findViewById(R.id.rb_qq);
		final Button btn_share = (Button)v.findViewById(R.id.btn_share);
		final LinearLayout ll_share = (LinearLayout)v.findViewById(R.id.ll_share);
		final LinearLayout ll_isToCircle = (LinearLayout)v.findViewById(R.id.ll_isToCircle);
		cb_isToCircle = (CheckBox)v.findViewById(R.id.cb_isToCircle);

		final Animation anim_gone = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
		// Each view gets its own animation resource: push_up_in for the sms button and the
		// numbered variants for the rest.
		Animation anim0 = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_01);  
		Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_02);  
		Animation anim3 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_03);  
		Animation anim4 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_04);  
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
		
		rb_wx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ConstantData.APP_TYPE selects the behaviour. Values 0 and 1 reveal the checkbox
				// row, and any other value leaves it as it already is.
				switch (ConstantData.APP_TYPE) {
				case 0:
				case 1:
					ll_isToCircle.setVisibility(View.VISIBLE);	//微信朋友圈按钮可显示
					break;
				default:
					break;
				}
			}
		});
		
		rb_email.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_isToCircle.setVisibility(View.GONE);	//微信朋友圈按钮不可显示
			}
		});
		
		rb_sms.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_isToCircle.setVisibility(View.GONE);	//微信朋友圈按钮不可显示
			}
		});
		
		btn_share.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) {  
				// Each option is tested with its own if, so the checked actions run in the order
				// email, wx, qq, sms.
				if (rb_email.isChecked()) {//邮件分享
					sendMail(shareContent.getContent());
				} 
				if (rb_wx.isChecked()) {//微信分享
					// The Activity cast requires the sheet to have been opened from an Activity.
					SystemUtil system = new SystemUtil(((Activity)context));
					boolean result = system.isInstallWx(WX_PACKAGE_NAME);
					// A missing package stops here with a toast; doWXShare is reached only when
					// the check passes.
					if(!result){
						MyToast.showToast(context, "未安装微信");
					} else {
						doWXShare();
					}
				} 
				if (rb_qq.isChecked()) {//QQ分享
					// getInstance is called with the context before the static doShareToQQ call,
					// and its return value is not kept.
					QQShareDataMgr.getInstance(context);
					QQShareDataMgr.doShareToQQ("",
						shareContent.getTitle(),
						shareContent.getUrl(), 1, "");
				}
				if (rb_sms.isChecked()) {//短信分享
					sendSMS(shareContent.getContent());
				}
				// A single Animation instance drives all five views, so they slide out together
				// and its one end callback dismisses the popup. Attaching the listener after
				// startAnimation still works, because the end event arrives on a later frame.
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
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

		// A tap on ll_share plays the same shared slide-out and dismisses when it ends, without
		// sharing anything.
		ll_share.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) {  
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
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

	/** 底部弹出 零售资源管理 */
	public static void viewSettings_CustomerStock(Context context, View v) {  
		// Binds the share sheet opened by showPopupWindow_CustomerStock. The options and the
		// cancel button dismiss straight away through the static popupWindow, with no slide-out.
		final RadioGroup group = (RadioGroup)v.findViewById(R.id.rg_share); 
		final RadioButton rb_wx_friend = (RadioButton)v.findViewById(R.id.rb_wx_friend); 
		final RadioButton rb_wx_circle = (RadioButton)v.findViewById(R.id.rb_wx_circle); 
		final RadioButton rb_qq_share = (RadioButton)v.findViewById(R.id.rb_qq_share); 
		final Button btn_cancel = (Button)v.findViewById(R.id.btn_cancel);
		final LinearLayout ll_share = (LinearLayout)v.findViewById(R.id.ll_share);
		final LinearLayout ll_isToCircle = (LinearLayout)v.findViewById(R.id.ll_isToCircle);
		cb_isToCircle = (CheckBox)v.findViewById(R.id.cb_isToCircle);

		final Animation anim_gone = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
		Animation anim0 = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_01);  
		Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_02);  
		Animation anim3 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_03);  
		Animation anim4 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_04);  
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
			}
		});

		// The circle option sends a fixed title string in place of shareContent's title, always
		// with isToCircle true; only shareContent's url is taken from the payload.
		rb_wx_circle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extras share, shareTitle, shareUrl and isToCircle form the request handed to
				// WXEntryActivity; the wx paths in this class use these keys, and some add
				// shareContent and imageurl.
				Intent intent = new Intent(context, WXEntryActivity.class);
				intent.putExtra("share", true);
				intent.putExtra("shareTitle", "扫扫我的二维码，营销武器到手中");
				intent.putExtra("shareUrl", shareContent.getUrl());
				intent.putExtra("isToCircle", true);
				context.startActivity(intent);
				popupWindow.dismiss();
			}
		});

		rb_qq_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// getInstance receives the context before the static doShareToQQ call, which is
				// passed shareContent's title and url.
				QQShareDataMgr.getInstance(context);
				QQShareDataMgr.doShareToQQ("",
						shareContent.getTitle(),
						shareContent.getUrl(), 1, "");
				popupWindow.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) {  
				popupWindow.dismiss(); 	
			}  
		});  

		ll_share.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) { 
				popupWindow.dismiss(); 	
			}  
		});  
	}

	/** 底部两个按钮*/
	public static void viewSettings_YGB(final Context context, View v) {  
		// Binds the same layout as viewSettings_CustomerStock with the same circle, qq and cancel
		// behaviour, but here the friend option launches WXEntryActivity.
		final RadioGroup group = (RadioGroup)v.findViewById(R.id.rg_share); 
		final RadioButton rb_wx_friend = (RadioButton)v.findViewById(R.id.rb_wx_friend); 
		final RadioButton rb_wx_circle = (RadioButton)v.findViewById(R.id.rb_wx_circle); 
		final RadioButton rb_qq_share = (RadioButton)v.findViewById(R.id.rb_qq_share); 
		final Button btn_cancel = (Button)v.findViewById(R.id.btn_cancel);
		final LinearLayout ll_share = (LinearLayout)v.findViewById(R.id.ll_share);
		final LinearLayout ll_isToCircle = (LinearLayout)v.findViewById(R.id.ll_isToCircle);
		cb_isToCircle = (CheckBox)v.findViewById(R.id.cb_isToCircle);

		final Animation anim_gone = AnimationUtils.loadAnimation(context, R.anim.push_down_out);
		Animation anim0 = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_01);  
		Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_02);  
		Animation anim3 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_03);  
		Animation anim4 = AnimationUtils.loadAnimation(context, R.anim.push_up_in_04);  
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
				Intent intent = new Intent(context, WXEntryActivity.class);
				intent.putExtra("share", true);
				// The friend share uses shareContent's own title with isToCircle false, unlike the
				// circle handler below, which sends a fixed title string.
				intent.putExtra("shareTitle", shareContent.getTitle());
				intent.putExtra("shareUrl", shareContent.getUrl());
				intent.putExtra("isToCircle", false);
				context.startActivity(intent);
				popupWindow.dismiss();
			}
		});

		rb_wx_circle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WXEntryActivity.class);
				intent.putExtra("share", true);
				intent.putExtra("shareTitle", "扫扫我的二维码，营销武器到手中");
				intent.putExtra("shareUrl", shareContent.getUrl());
				intent.putExtra("isToCircle", true);
				context.startActivity(intent);
				popupWindow.dismiss();
			}
		});

		rb_qq_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				QQShareDataMgr.getInstance(context);
				QQShareDataMgr.doShareToQQ("",
						shareContent.getTitle(),
						shareContent.getUrl(), 1, "");
				popupWindow.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) {    
				popupWindow.dismiss(); 	  
			}  
		});  

		ll_share.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) { 
				popupWindow.dismiss(); 	
			}  
		});  
	}

	private static void doWXShare(){
		// APP_TYPE values 0, 1 and 2 build the same intent, and any other value launches nothing.
		// isToCircle comes from the most recently bound cb_isToCircle, and context and
		// shareContent are the static fields.
		switch (ConstantData.APP_TYPE) {
		case 0:
			Intent intent = new Intent(context, WXEntryActivity.class);
			intent.putExtra("share", true);
			intent.putExtra("shareTitle", shareContent.getTitle());
			intent.putExtra("shareUrl", shareContent.getUrl());
			intent.putExtra("isToCircle", cb_isToCircle.isChecked());
			context.startActivity(intent);
			break;
		case 1:
			Intent intent1 = new Intent(context, WXEntryActivity.class);
			intent1.putExtra("share", true);
			intent1.putExtra("shareTitle", shareContent.getTitle());
			intent1.putExtra("shareUrl", shareContent.getUrl());
			intent1.putExtra("isToCircle", cb_isToCircle.isChecked());
			context.startActivity(intent1);
			break;
		case 2:
			Intent intent2 = new Intent(context, WXEntryActivity.class);
			intent2.putExtra("share", true);
			intent2.putExtra("shareTitle", shareContent.getTitle());
			intent2.putExtra("shareUrl", shareContent.getUrl());
			intent2.putExtra("isToCircle", cb_isToCircle.isChecked());
			context.startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/** 邮件分享*/
	private static void sendMail(String emailBody) {
		// Opens a chooser over ACTION_SEND handlers with a fixed subject and the given body.
		// Request code 1001 lets the calling Activity's onActivityResult tell this result apart
		// from the SMS one, which uses 1002.
		Intent email = new Intent(Intent.ACTION_SEND); 
		email.setType("plain/text");  
		String emailSubject = "分享内容";  
		//设置邮件主题
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);  
		//设置邮件内容
		email.putExtra(android.content.Intent.EXTRA_TEXT, emailBody); 
		((Activity)context).startActivityForResult(Intent.createChooser(email, "请选择邮件发送内容"),1001);
	}

	/** 短信分享 */
	private static void sendSMS(final String shareContent){  
		// The parameter shadows the static shareContent field, so the text passed in is what gets
		// sent, for example content plus url from viewSettings_YGBs. The smsto: URI names no
		// recipient.
		Uri smsToUri = Uri.parse("smsto:");//联系人地址

		// The intent carries the text in the sms_body extra and is started for a result with code
		// 1002 on the static context cast to Activity.
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		sendIntent.putExtra("sms_body", shareContent);//短信的内容
		sendIntent.setType("vnd.android-dir/mms-sms");
		((Activity)context).startActivityForResult(sendIntent,1002);
	}

	/** 微信分享前提示*/
	public static void showHintDialog() {
		// Relies on context and shareContent having been set by an earlier share show method. The
		// dialog's checkbox starts unchecked and replaces the shared cb_isToCircle, so the
		// positive button reads this dialog's checkbox.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.yhyb_dialog_share, null);
		cb_isToCircle = (CheckBox)view.findViewById(R.id.cb_isToCircle);
		cb_isToCircle.setChecked(false);
		dialog.setTitle("微信分享");  
		dialog.setView(view);
		dialog.setIcon(context.getResources().getDrawable(R.drawable.icon_yhyb));
		dialog.setPositiveButton("完成", new DialogInterface.OnClickListener() {  
			@Override  
			public void onClick(DialogInterface dialog, int which) {  
				Intent intent = new Intent(context, WXEntryActivity.class);
				intent.putExtra("share", true);
				// This path sends the content under the shareContent key with no shareTitle extra,
				// unlike doWXShare.
				intent.putExtra("shareContent", shareContent.getContent());
				intent.putExtra("shareUrl", shareContent.getUrl());
				intent.putExtra("isToCircle", cb_isToCircle.isChecked());
				context.startActivity(intent);
			}  
		});  
		AlertDialog ad = dialog.create();  
		ad.show();  
	}

	/** 调节字体的尺寸 */
	public static int adjustFontSize(WindowManager windowmanager) {  
		// Maps screen width in pixels to a wheel text size using the first bound it fits: up to
		// 240 gives 20, up to 320 gives 24, up to 480 gives 34, up to 540 gives 36. For example, a
		// 480-pixel-wide screen gets 34 and a 720-pixel one keeps 40.
		int screenWidth = windowmanager.getDefaultDisplay().getWidth();  
		windowmanager.getDefaultDisplay().getHeight();  
		// The starting value is the size for any width above 540.
		int temp = 40;  
		if (screenWidth <= 240) { // 320*240
			temp = 20;  
		} else if (screenWidth <= 320) {  
			temp = 24;  
		} else if (screenWidth <= 480) {  
			temp = 34;  
		} else if (screenWidth <= 540) {  
			temp = 36;  
		}  
		return temp;  
	}

	/** 双向显示选择器 */
	public static PopupWindow showTempletChooserPopupWindow(Context context, View v, List<String> list, SimpleChooserListener simpleChooserListener) { 
		// Replaces the shared chooser callback; the row handler bound by templetChooserSettings
		// reads this field when tapped, so a newer chooser takes over from an older one.
		PopupWindowUtils.simpleChooserListener = simpleChooserListener;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.popupwindow_simple_chooser, null);

		int[] location = new int[2];
		v.getLocationInWindow(location); //获取在整个屏幕内的绝对坐标
		// x and y are the anchor's top-left position within its window and feed the show offsets
		// below.
		int x = location[0];
		int y = location[1];

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// Width is a third of the screen. The height given here is replaced at once by
		// WRAP_CONTENT, so the list's content decides the height.
		popupWindow = new PopupWindow(view, width / 3, height / 3); 
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		templetChooserSettings(context, view, list);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		
		// With TOP gravity, the y offset v.getHeight() + y puts the popup's top at the anchor's
		// bottom edge: an anchor at y 200 that is 96 pixels tall gives 296.
		popupWindow.showAtLocation(v, Gravity.TOP, v.getWidth() / 2 + x, v.getHeight() + y);  
		return popupWindow;  
	}  
	
	/** 批审流程选择器 */
	public static PopupWindow showApprovalPersonPopupWindow(Context context, View v, List<VisitPerson> list, SimpleChooserListener simpleChooserListener) {
		// If a popup is already showing, it is returned unchanged, so a repeated tap cannot stack
		// a second approval list; in that case the new list and listener are ignored.
		if (popupWindow != null && popupWindow.isShowing()) {
			return popupWindow;
		}
		PopupWindowUtils.simpleChooserListener = simpleChooserListener;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.popupwindow_simple_chooser, null);

		int[] location = new int[2];
		v.getLocationInWindow(location); //获取在整个屏幕内的绝对坐标
		int x = location[0];
		int y = location[1];

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// Width is the anchor's width plus 5 pixels; the height argument is overridden by
		// WRAP_CONTENT on the next line.
		popupWindow = new PopupWindow(view, v.getWidth() + 5, v.getHeight() * 3); 
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		templetChooserPersonSettings(context, view, list);
		popupWindow.setAnimationStyle(R.style.PUSH_IN_ANIM_STYLE);//设置动画
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  

		// showAsDropDown places the list under the anchor, and the -1 y offset pulls it up one
		// pixel onto the anchor's bottom edge.
		popupWindow.showAsDropDown(v, 0, -1);
		return popupWindow;  
	}

	/**
	 * Converts dp to pixels, rounding to nearest: 10 dp at density 1.5 gives 15 + 0.5 = 15.5,
	 * truncated to 15; at density 2.75 it gives 27.5 + 0.5, which is 28.
	 */
	private static int dp2Px(Context context, int dp){   
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();   
		return (int) (dp * metrics.density + 0.5f);   
	} 

	private static void templetChooserSettings(final Context context, View view, final List<String> list) {
		// Shows each string in list as a row and reports the tapped row's index rather than its
		// text, so the caller maps the position back into its own list.
		ListView lv_select = (ListView)view.findViewById(R.id.lv_select);

		lv_select.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row view is inflated on every getView call, and convertView is not used.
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When no listener is registered, a tap does nothing and the popup stays open;
				// dismissal happens only after a callback has been delivered.
				if (simpleChooserListener != null) {
					simpleChooserListener.onSimpleChoosed(position);
					popupWindow.dismiss();
				}
			}
		});
	}

	private static void templetChooserPersonSettings(final Context context, View view, final List<VisitPerson> list) {
		// Same chooser as templetChooserSettings, but each row shows a VisitPerson's getPers_name
		// and the callback gets the index into list.
		ListView lv_select = (ListView)view.findViewById(R.id.lv_select);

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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (simpleChooserListener != null) {
					simpleChooserListener.onSimpleChoosed(position);
					popupWindow.dismiss();
				}
			}
		});
	}
	
	/**
	 * Shows a centred, full-screen confirmation with one row per entry in list, each entry split
	 * on '#' into a customer name and a description. Both buttons dismiss first and then pass the
	 * popup to buttonClickListener, which must therefore be non-null.
	 */
	public static PopupWindow confirmCurrMultiForceDesc(Context context, View view, final List<String> list, final DialogClickListener buttonClickListener) {
		View inflate = View.inflate(context, R.layout.popupwindow_forcedesc_confirm_list, null);
		TextView _title = (TextView) inflate.findViewById(R.id.tv_forcedesc_title);
		TextView _cancel = (TextView) inflate.findViewById(R.id.tv_forcedesc_negative);
		TextView _confirm = (TextView) inflate.findViewById(R.id.tv_forcedesc_positive);
		_title.setText("当期强制情况确认");
		
		ListView lv_select = (ListView)inflate.findViewById(R.id.lv_select);
		lv_select.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				String forceDesc = list.get(position);
				// StringTokenizer skips empty tokens: "A#B" gives name A and description B, "A"
				// gives an empty description, and "#B" puts B in the name. Any tokens after the
				// second are ignored.
				StringTokenizer tokenizer = new StringTokenizer(forceDesc, "#");
				
				// Each row reuses the single-entry confirmation layout with its title and buttons
				// hidden, so a row looks like the body of confirmCurrSingleForceDesc.
				View inflate = View.inflate(context, R.layout.popupwindow_forcedesc_confirm_single, null);
				LinearLayout _item = (LinearLayout) inflate.findViewById(R.id.ll_item_layout);
				TextView _desc = (TextView) inflate.findViewById(R.id.tv_force_desc);
				TextView _name = (TextView) inflate.findViewById(R.id.tv_customer_name);
				TextView _title = (TextView) inflate.findViewById(R.id.tv_forcedesc_title);
				TextView _cancel = (TextView) inflate.findViewById(R.id.tv_forcedesc_negative);
				TextView _confirm = (TextView) inflate.findViewById(R.id.tv_forcedesc_positive);
				
				// The cast assumes ll_item_layout sits in a RelativeLayout; zeroing the side
				// margins lets the row span the list's width.
				RelativeLayout.LayoutParams params = (LayoutParams) _item.getLayoutParams();
				params.leftMargin = 0;
				params.rightMargin = 0;
				_item.setLayoutParams(params);
				
				_title.setVisibility(View.GONE);
				_cancel.setVisibility(View.GONE);
				_confirm.setVisibility(View.GONE);
				
				if (tokenizer.hasMoreTokens()) {
					_name.setText(tokenizer.nextToken());	
				} else {
					_name.setText("");
				}
				
				if (tokenizer.hasMoreTokens()) {
					_desc.setText(tokenizer.nextToken());	
				} else {
					_desc.setText("");
				}
				return inflate;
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

		// 构建显示的View  
		popupWindow = new PopupWindow(  
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,  
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);  
		// dismiss() runs before the callback, so the listener receives a window that is already
		// closed.
		_cancel.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				buttonClickListener.negativeClick(popupWindow);
			}
		});
		
		_confirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				buttonClickListener.positiveClick(popupWindow);
			}
		});
		 
		// The window was created with a size only, so its content is attached here, after both
		// button handlers are bound.
		popupWindow.setContentView(inflate);  
		// 设置显示隐藏动画  
		popupWindow.setAnimationStyle(R.style.popupWindowAnim);  
		popupWindow.setFocusable(true);  
		// Outside touches are not set to close this window, unlike the share sheets and choosers
		// above.
		popupWindow.setOutsideTouchable(false);
		// 半透明背景  
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));  
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		// CENTER gravity with zero offsets, combined with MATCH_PARENT size, makes the layout fill
		// the screen over the translucent background.
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);  

		return popupWindow;  
	}
	
	/**
	 * Shows the full-screen confirmation for one '#'-separated entry, with the same
	 * dismiss-then-callback buttons as confirmCurrMultiForceDesc.
	 */
	public static PopupWindow confirmCurrSingleForceDesc(Context context, View view,  final String forceDesc, final DialogClickListener buttonClickListener) {
		
		View inflate = View.inflate(context, R.layout.popupwindow_forcedesc_confirm_single, null);
		
		TextView _desc = (TextView) inflate.findViewById(R.id.tv_force_desc);
		TextView _name = (TextView) inflate.findViewById(R.id.tv_customer_name);
		TextView _title = (TextView) inflate.findViewById(R.id.tv_forcedesc_title);
		TextView _cancel = (TextView) inflate.findViewById(R.id.tv_forcedesc_negative);
		TextView _confirm = (TextView) inflate.findViewById(R.id.tv_forcedesc_positive);
		_title.setText("当期强制情况确认");
		StringTokenizer tokenizer = new StringTokenizer(forceDesc, "#");
		// The first token is read without a hasMoreTokens check, so forceDesc must contain at
		// least one character other than '#'. An empty string or "##" makes nextToken throw
		// NoSuchElementException.
		_name.setText(tokenizer.nextToken());
		
		if (tokenizer.hasMoreTokens()) {
			_desc.setText(tokenizer.nextToken());	
		} else {
			_desc.setText("");
		}
		
		// 构建显示的View  
		popupWindow = new PopupWindow(  
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,  
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);  
		_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				buttonClickListener.negativeClick(popupWindow);
			}
		});
		
		_confirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				buttonClickListener.positiveClick(popupWindow);
			}
		});
		
		// 设置显示隐藏动画  
		popupWindow.setAnimationStyle(R.style.popupWindowAnim);  

		// The animation style and the content view are both set before showAtLocation, so their
		// relative order has no effect.
		popupWindow.setContentView(inflate);  
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(false);
		// 半透明背景  
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));  
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);  
		
		return popupWindow;
	}
	
	/** 双按钮提示框的回调监听*/
	public interface DialogClickListener {  
		/**
		 * Both callbacks receive the popup after dismiss() has already run on it.
		 */
		public void positiveClick(PopupWindow popupWindow);  
		public void negativeClick(PopupWindow popupWindow); 
	}

	/** Contacts+ */
	public static PopupWindow showContactsPlus(Context context, View v) {  
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.contacts_plus_popupwindow, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		popupWindow = new PopupWindow(view, width, height);  
		viewSettings_contacts_plus(context, view);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The animation style applies to the whole window's show and hide, whereas the other
		// sheets animate views inside their content.
		popupWindow.setAnimationStyle(R.style.contacts_plus_popupWindowStyle);

		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  

	/** Contacts+ */
	public static void viewSettings_contacts_plus(final Context context, View v) {


		ImageView iv_contacts_circle = (ImageView) v.findViewById(R.id.iv_contacts_circle);
		// The multichat icon, the blank area and the icon row each dismiss immediately through the
		// static field.
		ImageView iv_contacts_multichat = (ImageView) v.findViewById(R.id.iv_contacts_multichat);

		iv_contacts_circle.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) {

			}  
		});  

		iv_contacts_multichat.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) {
				popupWindow.dismiss(); 	
			}  
		});  

		v.findViewById(R.id.ll_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(android.view.View arg0) {
				popupWindow.dismiss();
			}
		});

		v.findViewById(R.id.ll_icon).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(android.view.View arg0) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 显示拓展人脉名片
	 */
	public static PopupWindow showPopupWindow_contacts(Context context, View v, Contacts contact) {  
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.contacts_contact_popupwindow, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// Assigned before viewSettings_contacts, because that method calls
		// popupWindow.setOnDismissListener on this field and would otherwise reach the previous
		// window, or null.
		popupWindow = new PopupWindow(view, width, height);  
		viewSettings_contacts(context, view, contact);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  


	/**
	 * 显示客户名片
	 */
	public static PopupWindow showPopupWindow_customs(Context context, View v, Customer contact) {  
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.contacts_contact_popupwindow, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// Same ordering rule as showPopupWindow_contacts: viewSettings_customers installs its
		// dismiss listener on this field.
		popupWindow = new PopupWindow(view, width, height);  
		viewSettings_customers(context, view, contact);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	} 

	/**
	 * 名片弹出框设置
	 */
	public static void viewSettings_Customer(final Context context, View v, final Customer contact) {  
		LinearLayout ll_blank = (LinearLayout)v.findViewById(R.id.ll_blank);
		final LinearLayout ll_contact = (LinearLayout)v.findViewById(R.id.ll_contact);

		LinearLayout ll_to_chat = (LinearLayout)v.findViewById(R.id.ll_to_chat);
		LinearLayout ll_send_message = (LinearLayout)v.findViewById(R.id.ll_send_message);

		LinearLayout ll_call = (LinearLayout)v.findViewById(R.id.ll_call);
		LinearLayout ll_cancel = (LinearLayout)v.findViewById(R.id.ll_cancel);

		TextView tv_name = (TextView)v.findViewById(R.id.tv_name);
		tv_name.setText(contact.getName());

		ll_to_chat.setVisibility(View.GONE);

		Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		ll_contact.startAnimation(anim_in);
		// anim_out dismisses the window when it ends; the blank-area and cancel taps start it so
		// the card slides away before closing.
		final Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  

		ll_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);  
			}
		});

		anim_out.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {	
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				popupWindow.dismiss();
			}
		});

		//呼叫
		ll_call.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The card closes first. Only null is tested, so an empty string counts as a
				// number; with both present, a call chooser replaces the static popupWindow, and
				// with one present it is dialled directly.
				popupWindow.dismiss(); 	

				if (contact.getMobile() != null && contact.getPhone() != null) {
					// Here v is the tapped row, not the card's root, and it anchors the new
					// chooser.
					popupWindow = showPopupWindow_customer_call(context, v, contact, true);
				} else if (contact.getMobile() != null && contact.getPhone() == null) {
					BaseTools.call(context, contact.getMobile());
				} else if (contact.getMobile() == null && contact.getPhone() != null) {
					BaseTools.call(context, contact.getPhone());
				} else {
					MyToast.showToast(context, "无电话号码信息");
				}
			}
		});

		//发送消息
		ll_send_message.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				BaseTools.sms(context, contact.getMobile(), "");
			}
		});

		ll_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);
			}
		});

		// Any dismissal, including the direct dismiss() calls above, also starts a slide-out on
		// ll_contact. A freshly loaded animation is used instead of anim_out, whose end handler
		// would call dismiss() again.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  
				ll_contact.startAnimation(anim_out);  
			}
		});
	}

	/**
	 * 客户名片弹出框设置
	 */
	public static void viewSettings_customers(final Context context, View v, final Customer contact) {  
		// Fills the customer card, hiding each contact row whose value is empty; TextUtils.isEmpty
		// treats null and "" alike. Each action is recorded through insertOperation with fixed
		// labels, and the dismiss listener requires popupWindow to be this card's window.
		final DBHelper dbHelper = DataBaseFactory.getInstance(ExitApplication.context);

		LinearLayout ll_blank = (LinearLayout)v.findViewById(R.id.ll_blank);
		final LinearLayout ll_contact = (LinearLayout)v.findViewById(R.id.ll_contact);

		// 聊天
		final LinearLayout ll_to_chat = (LinearLayout)v.findViewById(R.id.ll_to_chat);

		//发短信
		final LinearLayout ll_send_message = (LinearLayout)v.findViewById(R.id.ll_send_message);
		final TextView tv_send_message = (TextView)v.findViewById(R.id.tv_send_message);

		final LinearLayout ll_cellphone = (LinearLayout)v.findViewById(R.id.ll_cellphone);//手机
		final TextView tv_cellphone = (TextView)v.findViewById(R.id.tv_cellphone);
		final LinearLayout ll_telephone = (LinearLayout)v.findViewById(R.id.ll_telephone);//座机
		final TextView tv_telephone = (TextView)v.findViewById(R.id.tv_telephone);
		final LinearLayout ll_email = (LinearLayout)v.findViewById(R.id.ll_email);//邮箱
		final TextView tv_email = (TextView)v.findViewById(R.id.tv_email);
		LinearLayout ll_cancel = (LinearLayout)v.findViewById(R.id.ll_cancel);//取消

		TextView tv_name = (TextView)v.findViewById(R.id.tv_name);//名字
		tv_name.setText(contact.getName());

		ImageView iv_cellphone = (ImageView)v.findViewById(R.id.iv_cellphone);//手机
		ImageView iv_telephone = (ImageView)v.findViewById(R.id.iv_telephone);//座机
		ImageView iv_send_message = (ImageView)v.findViewById(R.id.iv_send_message);//短信
		ImageView iv_to_chat = (ImageView)v.findViewById(R.id.iv_to_chat);//聊天
		ImageView iv_email = (ImageView)v.findViewById(R.id.iv_email);//邮箱

		final TextView tv_cellphone_label = (TextView)v.findViewById(R.id.tv_cellphone_label);
		final TextView tv_telephone_label = (TextView)v.findViewById(R.id.tv_telephone_label);
		final TextView tv_send_message_label = (TextView)v.findViewById(R.id.tv_send_message_label);
		final TextView tv_to_chat_label = (TextView)v.findViewById(R.id.tv_to_chat_label);
		final TextView tv_email_label = (TextView)v.findViewById(R.id.tv_email_label);	

		//赋值
		if (TextUtils.isEmpty(contact.getMobile())) {
			tv_send_message.setVisibility(View.GONE);
			tv_cellphone.setVisibility(View.GONE);
			tv_send_message_label.setTextColor(Color.parseColor("#A7A7A7"));
			tv_cellphone_label.setTextColor(Color.parseColor("#A7A7A7"));
			iv_cellphone.setEnabled(false);
			iv_send_message.setEnabled(false);
			ll_cellphone.setVisibility(View.GONE);
			ll_send_message.setVisibility(View.GONE);
		} else {
			tv_send_message.setText(contact.getMobile());
			tv_cellphone.setText(contact.getMobile());
		}

		if (TextUtils.isEmpty(contact.getPhone())) {
			tv_telephone.setVisibility(View.GONE);
			tv_telephone_label.setTextColor(Color.parseColor("#A7A7A7"));
			iv_telephone.setEnabled(false);
			ll_telephone.setVisibility(View.GONE);
		} else {
			tv_telephone.setText(contact.getPhone());
		}

		if (TextUtils.isEmpty(contact.getEmail())) {
			tv_email.setVisibility(View.GONE);
			tv_email_label.setTextColor(Color.parseColor("#A7A7A7"));
			iv_email.setEnabled(false);
			ll_email.setVisibility(View.GONE);
		} else {
			tv_email.setText(contact.getEmail());
		}

		// The chat row is hidden for customers whatever their data.
		ll_to_chat.setVisibility(View.GONE);

		Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		ll_contact.startAnimation(anim_in);
		final Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  

		ll_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);  
			}
		});

		anim_out.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {	
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				popupWindow.dismiss();
			}
		});

		ll_cellphone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The action is logged before the card is dismissed and the number dialled.
				dbHelper.insertOperation("首页", "通讯录",
						"拨打手机号（客户）");
				popupWindow.dismiss();
				// The row is already hidden when the mobile is empty, so this check is a second
				// guard; a null mobile still passes it.
				if(!"".equals(contact.getMobile())){
					BaseTools.call(context, contact.getMobile());
				}  else {
					MyToast.showToast(context, "无手机号码信息");
				}
			}
		});

		ll_send_message.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dbHelper.insertOperation("首页", "通讯录",
						"发送短信（客户）");
				popupWindow.dismiss();
				BaseTools.sms(context, contact.getMobile(), "");
			}
		});

		ll_telephone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the cellphone row, this handler leaves the card open while dialling.
				dbHelper.insertOperation("首页", "通讯录",
						"拨打手机号（客户）");
				if(!"".equals(contact.getPhone())){
					BaseTools.call(context, contact.getPhone());
				}  else {
					MyToast.showToast(context, "无电话号码信息");
				}
			}
		});

		ll_email.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dbHelper.insertOperation("首页", "通讯录",
						"发送邮件（客户）");
				// startActivity throws ActivityNotFoundException when no app handles mailto, and
				// the generic catch turns that into an alert dialog.
				if (!"".equals(contact.getEmail())) {
					try {
						// The address is appended to the mailto: scheme without encoding.
						Uri uri = Uri.parse("mailto:" + contact.getEmail());  
						Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);  
						context.startActivity(mailIntent); 
					} catch (Exception e) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(context);
						dialog.setIcon(context.getResources().getDrawable(ConstantData.getAppIcon()));
						dialog.setTitle("提示");  
						dialog.setMessage("很抱歉，您的手机不支持邮件发送功能!");
						dialog.setPositiveButton("确定",null);
						dialog.create().show();
					}

				} else {
					MyToast.showToast(context, "无email信息");
				}
			}
		});

		ll_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);
			}
		});

		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  
				ll_contact.startAnimation(anim_out);  
			}
		});
	}

	/** 名片弹出框设置 */
	public static void viewSettings_contacts(final Context context, View v, final Contacts contact) {
		// Same card as viewSettings_customers, but for a Contacts record: it uses the cellphone
		// and telephone fields, leaves the chat row as the layout has it, and the chat row calls
		// chat(contact).
		final DBHelper dbHelper = DataBaseFactory.getInstance(ExitApplication.context);
		
		LinearLayout ll_blank = (LinearLayout)v.findViewById(R.id.ll_blank);
		final LinearLayout ll_contact = (LinearLayout)v.findViewById(R.id.ll_contact);

		LinearLayout ll_to_chat = (LinearLayout)v.findViewById(R.id.ll_to_chat);
		LinearLayout ll_send_message = (LinearLayout)v.findViewById(R.id.ll_send_message);
		final TextView tv_send_message = (TextView)v.findViewById(R.id.tv_send_message);
		LinearLayout ll_cellphone = (LinearLayout)v.findViewById(R.id.ll_cellphone);//手机
		final TextView tv_cellphone = (TextView)v.findViewById(R.id.tv_cellphone);
		LinearLayout ll_telephone = (LinearLayout)v.findViewById(R.id.ll_telephone);
		final TextView tv_telephone = (TextView)v.findViewById(R.id.tv_telephone);
		LinearLayout ll_email = (LinearLayout)v.findViewById(R.id.ll_email);
		final TextView tv_email = (TextView)v.findViewById(R.id.tv_email);
		LinearLayout ll_cancel = (LinearLayout)v.findViewById(R.id.ll_cancel);

		TextView tv_name = (TextView)v.findViewById(R.id.tv_name);
		tv_name.setText(contact.getName());

		ImageView iv_cellphone = (ImageView)v.findViewById(R.id.iv_cellphone);//手机
		ImageView iv_telephone = (ImageView)v.findViewById(R.id.iv_telephone);//座机
		ImageView iv_send_message = (ImageView)v.findViewById(R.id.iv_send_message);//短信
		ImageView iv_to_chat = (ImageView)v.findViewById(R.id.iv_to_chat);//聊天
		ImageView iv_email = (ImageView)v.findViewById(R.id.iv_email);//邮箱

		final TextView tv_cellphone_label = (TextView)v.findViewById(R.id.tv_cellphone_label);
		final TextView tv_telephone_label = (TextView)v.findViewById(R.id.tv_telephone_label);
		final TextView tv_send_message_label = (TextView)v.findViewById(R.id.tv_send_message_label);
		final TextView tv_to_chat_label = (TextView)v.findViewById(R.id.tv_to_chat_label);
		final TextView tv_email_label = (TextView)v.findViewById(R.id.tv_email_label);	

		//赋值
		if (TextUtils.isEmpty(contact.getCellphone())) {
			tv_send_message.setVisibility(View.GONE);
			tv_cellphone.setVisibility(View.GONE);
			tv_send_message_label.setTextColor(Color.parseColor("#A7A7A7"));
			tv_cellphone_label.setTextColor(Color.parseColor("#A7A7A7"));
			iv_cellphone.setEnabled(false);
			iv_send_message.setEnabled(false);
			ll_cellphone.setVisibility(View.GONE);
			ll_send_message.setVisibility(View.GONE);
		} else {
			tv_send_message.setText(contact.getCellphone());
			tv_cellphone.setText(contact.getCellphone());
		}

		if (TextUtils.isEmpty(contact.getTelephone())) {
			tv_telephone.setVisibility(View.GONE);
			tv_telephone_label.setTextColor(Color.parseColor("#A7A7A7"));
			iv_telephone.setEnabled(false);
			ll_telephone.setVisibility(View.GONE);
		} else {
			tv_telephone.setText(contact.getTelephone());
		}

		if (TextUtils.isEmpty(contact.getEmail())) {
			tv_email.setVisibility(View.GONE);
			tv_email_label.setTextColor(Color.parseColor("#A7A7A7"));
			iv_email.setEnabled(false);
			ll_email.setVisibility(View.GONE);
		} else {
			tv_email.setText(contact.getEmail());
		}

		Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		ll_contact.startAnimation(anim_in);
		final Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  

		ll_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);  
			}
		});

		anim_out.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {	
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				popupWindow.dismiss();
			}
		});

		ll_to_chat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs the action, closes the card, then starts the lookup in chat, which runs on
				// a background thread.
				dbHelper.insertOperation("首页", "通讯录",
						"发起聊天（同事）");
				popupWindow.dismiss();
				chat(contact);
			}
		});

		ll_cellphone.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View v) {  
				popupWindow.dismiss();
				dbHelper.insertOperation("首页", "通讯录",
						"拨打手机号（同事）");
				// The row is hidden when the cellphone is empty, so the toast branch is reached
				// only by a value that isEmpty rejects and equals("") does not; a null value
				// passes.
				if(!"".equals(contact.getCellphone())){
					BaseTools.call(context, contact.getCellphone());
				}  else {
					MyToast.showToast(context, "无手机号码信息");
				}
			}  
		});  

		ll_send_message.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
				dbHelper.insertOperation("首页", "通讯录",
						"拨打座机号（同事）");
				BaseTools.sms(context, contact.getCellphone(), "");
			}
		});

		ll_telephone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {  
				// This row neither logs nor dismisses the card before dialling.
				if(!"".equals(contact.getTelephone())){
					BaseTools.call(context, contact.getTelephone());
				}  else {
					MyToast.showToast(context, "无电话号码信息");
				}
			}
		});

		ll_email.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View v) {  
				if (!"".equals(contact.getEmail())) {
					try {
						// Here logging happens inside the try, so it is recorded only when an
						// address is present, and before startActivity can fail.
						dbHelper.insertOperation("首页", "通讯录",
								"发送邮件（同事）");
						Uri uri = Uri.parse("mailto:" + contact.getEmail());  
						Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);  
						context.startActivity(mailIntent); 
					} catch (Exception e) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(context);
						dialog.setIcon(context.getResources().getDrawable(ConstantData.getAppIcon()));
						dialog.setTitle("提示");  
						dialog.setMessage("很抱歉，您的手机不支持邮件发送功能!");
						dialog.setPositiveButton("确定",null);
						dialog.create().show();
					}

				} else {
					MyToast.showToast(context, "无email信息");
				}
			}  
		});

		ll_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);
			}
		});

		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  
				ll_contact.startAnimation(anim_out);  
			}
		});
	}

	/**
	 * Shows a full-screen notice that chat is unavailable: type 1 picks the message about the
	 * current user, and any other value picks the one about the other party.
	 */
	public static void showPopupWindows(Context context,int type) {
		PopupWindowUtils.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.customer_powa, null);

		TextView title_pop = (TextView)view.findViewById(R.id.title_pop);//标题
		title_pop.setText("提示");
		title_pop.setVisibility(View.GONE);

		TextView did_edittext = (TextView)view.findViewById(R.id.did_edittext);//自定义内容
		if(type==1){
			did_edittext.setText("您未开通工作圈使用权限，无法发起聊天哦");
		}else{
			did_edittext.setText("对方未开通工作圈使用权限，无法发起聊天哦");
		}

		LinearLayout layoutVerticalLine = (LinearLayout)view.findViewById(R.id.layoutVerticalLine);//竖线布局
		layoutVerticalLine.setVisibility(View.GONE);

		Button confirm_btn = (Button)view.findViewById(R.id.confirm_btn);//竖线右边的布局
		confirm_btn.setVisibility(View.GONE);

		Button cancel_btn = (Button)view.findViewById(R.id.cancel_btn);//确定、取消的按钮

		cancel_btn.setText("我知道了");
		// confirm_btn was hidden above, so this text is not displayed.
		confirm_btn.setText("取消");

		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// A local final window, separate from the static field, so showing this notice leaves
		// popupWindow unchanged and only cancel_btn closes it.
		final PopupWindow popupWindow = new PopupWindow(view, width, height);  
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(view, Gravity.BOTTOM, width,height);  

		cancel_btn.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View v) {  
				popupWindow.dismiss(); 	
			}  
		}); 
	}

	/** 通用的双按钮弹出框 */
	public static PopupWindow showCommonDialogPopupwindow(Context context, View v, CommonDialogInfo info, OnCommonSelectedListener listener) {
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.popupwindow_common_dialog_layout, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		popupWindow = new PopupWindow(view, width, height);  
		// The buttons are bound before the window is shown, and their handlers dismiss through the
		// static field assigned on the line above.
		viewSettings_common_dialog(context, view, info, listener);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  

	/** 通用的双按钮弹出框 */ 
	public static void viewSettings_common_dialog(final Context context, View v, CommonDialogInfo info, final OnCommonSelectedListener listener) {
		// Picks a one- or two-button layout from the button names and reports the press as 1, 2 or
		// 3.
		TextView tv_title = (TextView)v.findViewById(R.id.tv_title);//标题
		TextView tv_hint = (TextView)v.findViewById(R.id.tv_hint);//消息

		LinearLayout ll_button = (LinearLayout)v.findViewById(R.id.ll_button);//一个按钮的时候显示
		LinearLayout ll_buttons = (LinearLayout)v.findViewById(R.id.ll_buttons);//两个按钮的时候显示
		Button btn1 = (Button)v.findViewById(R.id.btn1);
		Button btn2 = (Button)v.findViewById(R.id.btn2);
		Button btn3 = (Button)v.findViewById(R.id.btn3);

		String title = info.getTitle();
		// A null or empty title hides the title view; the map download prompt relies on this by
		// returning null.
		if (TextUtils.isEmpty(title)) {
			tv_title.setVisibility(View.GONE);
		} else {
			tv_title.setText(info.getTitle());
		}

		tv_hint.setText(info.getMessage());

		String positiveBtnName = info.getPositiveButtonName();
		String negativeBtnName = info.getNegativeButtonName();

		// Single-button mode needs a positive name and no negative name. With a listener, the
		// press reports 3 and leaves dismissal to the listener; without one, the button just
		// dismisses.
		if (!TextUtils.isEmpty(positiveBtnName) && TextUtils.isEmpty(negativeBtnName)) {
			btn3.setText(positiveBtnName);
			ll_button.setVisibility(View.VISIBLE);
			ll_buttons.setVisibility(View.GONE);
			btn3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						listener.onSelected(3);
					} else {
						popupWindow.dismiss();
					}
				}
			});
		} else if (!TextUtils.isEmpty(negativeBtnName)) {
			ll_button.setVisibility(View.GONE);
			ll_buttons.setVisibility(View.VISIBLE);
			btn1.setText(positiveBtnName);
			btn2.setText(negativeBtnName);
			btn1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						listener.onSelected(1);
					}
					popupWindow.dismiss();
				}
			});

			btn2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						listener.onSelected(2);
					}
					popupWindow.dismiss();
				}
			});
		}
	}

	/**
	 * 拨号选择框
	 */
	public static void viewSettings_customer_call(Context context, View v, Customer contact, boolean isShowNumber) {  
		// With isShowNumber true, the two rows show mobile and phone and both dial. With false,
		// the rows read as a call option and an SMS option, and both use the mobile.
		LinearLayout ll_blank = (LinearLayout)v.findViewById(R.id.ll_blank);
		LinearLayout ll_contact = (LinearLayout)v.findViewById(R.id.ll_contact);
		LinearLayout ll_cellphone = (LinearLayout)v.findViewById(R.id.ll_cellphone);
		LinearLayout ll_telephone = (LinearLayout)v.findViewById(R.id.ll_telephone);
		LinearLayout ll_cancel = (LinearLayout)v.findViewById(R.id.ll_cancel);

		TextView tv_name = (TextView)v.findViewById(R.id.tv_name);
		tv_name.setText(contact.getName());

		if (isShowNumber) {
			TextView tv_cellphone = (TextView)v.findViewById(R.id.tv_cellphone);
			tv_cellphone.setText(contact.getMobile());

			TextView tv_telephone = (TextView)v.findViewById(R.id.tv_telephone);
			tv_telephone.setText(contact.getPhone());
		} else {
			TextView tv_msg = (TextView)v.findViewById(R.id.tv_msg);
			tv_msg.setText("联系");
			TextView tv_cellphone = (TextView)v.findViewById(R.id.tv_cellphone);
			tv_cellphone.setText("拨打电话");
			TextView tv_telephone = (TextView)v.findViewById(R.id.tv_telephone);
			tv_telephone.setText("发送短信");
		}

		Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		ll_contact.startAnimation(anim_in);
		final Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  

		ll_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);  
			}
		});

		anim_out.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {	
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				popupWindow.dismiss();
			}
		});

		ll_cellphone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This row dials before dismissing, the reverse of the second row's order.
				BaseTools.call(context, contact.getMobile());
				popupWindow.dismiss(); 	
			}
		});

		ll_telephone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				popupWindow.dismiss(); 	
				// isShowNumber decides what the second row does: false texts the mobile, true
				// dials the landline.
				if (!isShowNumber) {
					BaseTools.sms(context, contact.getMobile(), "");
				} else {
					BaseTools.call(context, contact.getPhone());
				}
			}
		});

		ll_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);
			}
		});

		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  
				ll_contact.startAnimation(anim_out); 
			}
		});
	}

	/**
	 * 拨号选择框
	 */
	public static void viewSettings_contacts_call(Context context, View v, Contacts contact, boolean isShowNumber) {  
		// Same call chooser as viewSettings_customer_call, reading a Contacts record's cellphone
		// and telephone instead of mobile and phone.
		LinearLayout ll_blank = (LinearLayout)v.findViewById(R.id.ll_blank);
		LinearLayout ll_contact = (LinearLayout)v.findViewById(R.id.ll_contact);
		LinearLayout ll_cellphone = (LinearLayout)v.findViewById(R.id.ll_cellphone);
		LinearLayout ll_telephone = (LinearLayout)v.findViewById(R.id.ll_telephone);
		LinearLayout ll_cancel = (LinearLayout)v.findViewById(R.id.ll_cancel);

		TextView tv_name = (TextView)v.findViewById(R.id.tv_name);
		tv_name.setText(contact.getName());

		if (isShowNumber) {
			TextView tv_cellphone = (TextView)v.findViewById(R.id.tv_cellphone);
			tv_cellphone.setText(contact.getCellphone());

			TextView tv_telephone = (TextView)v.findViewById(R.id.tv_telephone);
			tv_telephone.setText(contact.getTelephone());
		} else {
			TextView tv_msg = (TextView)v.findViewById(R.id.tv_msg);
			tv_msg.setText("联系");
			TextView tv_cellphone = (TextView)v.findViewById(R.id.tv_cellphone);
			tv_cellphone.setText("拨打电话");
			TextView tv_telephone = (TextView)v.findViewById(R.id.tv_telephone);
			tv_telephone.setText("发送短信");
		}

		Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		ll_contact.startAnimation(anim_in);
		final Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  

		ll_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);  
			}
		});

		anim_out.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {	
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				popupWindow.dismiss();
			}
		});

		ll_cellphone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				BaseTools.call(context, contact.getCellphone());
				popupWindow.dismiss(); 	
			}
		});

		ll_telephone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				popupWindow.dismiss(); 	
				if (!isShowNumber) {
					BaseTools.sms(context, contact.getCellphone(), "");
				} else {
					BaseTools.call(context, contact.getTelephone());
				}
			}
		});

		ll_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);
			}
		});

		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  
				ll_contact.startAnimation(anim_out); 
			}
		});
	}

	/** 通讯录拨号选择框 */
	public static PopupWindow showPopupWindow_contacts_call(Context context, View v, Contacts contact, boolean isShowNumber) {  
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.contacts_call_popupwindow, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// Assigned before viewSettings_contacts_call, which installs its dismiss listener on this
		// field.
		popupWindow = new PopupWindow(view, width, height);  
		viewSettings_contacts_call(context, view, contact, isShowNumber);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  

	/** 通讯录拨号选择框 */
	public static PopupWindow showPopupWindow_customer_call(Context context, View v, Customer contact, boolean isShowNumber) {  
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.contacts_call_popupwindow, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// Assigned before viewSettings_customer_call for the same reason; viewSettings_Customer's
		// call row stores this return value back into popupWindow.
		popupWindow = new PopupWindow(view, width, height);  
		viewSettings_customer_call(context, view, contact, isShowNumber);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  


	@SuppressLint("NewApi") 
	/** 客户查看大图 */
	public static PopupWindow showPicWatchPopwindows(Context context, View v, Customer contact) {  
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.popupwindow_picwatcher, null);

		ZoomImageView iv_pic = (ZoomImageView)view.findViewById(R.id.iv_pic);
		// The tap handler reads popupWindow when tapped, not now, so it closes the viewer created
		// a few lines below even though that window does not exist yet.
		iv_pic.setOnPicClickListener(new ZoomImageView.OnPicClickListener() {
			@Override
			public void onClick() {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		// ImageLoader loads the getPicinfo image into the zoomable view.
		ImageLoader.getInstance().displayImage(contact.getPicinfo(), iv_pic);

		int[] location = new int[2];
		v.getLocationInWindow(location); //获取在整个屏幕内的绝对坐标
		int x = location[0];
		int y = location[1];

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// Height is the display height plus 120 pixels. With CENTER gravity, the offsets x and
		// v.getHeight() / 2 + y shift the window away from the centre by the anchor's position.
		popupWindow = new PopupWindow(view, width, height + 120); 
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.pic_watch_popupWindowStyle);
		popupWindow.showAtLocation(v, Gravity.CENTER, x, v.getHeight() / 2 + y); 
		return popupWindow;  
	}  

	@SuppressLint("NewApi") 
	/** 通讯录查看大图 */
	public static PopupWindow showPicWatchPopwindow(Context context, View v, Contacts contact) {  
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.popupwindow_picwatcher, null);

		ZoomImageView iv_pic = (ZoomImageView)view.findViewById(R.id.iv_pic);
		iv_pic.setOnPicClickListener(new ZoomImageView.OnPicClickListener() {
			@Override
			public void onClick() {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});

		// A path that is empty, "0" or "1" is treated as having no usable image, so the picture is
		// fetched by work number from the fixed head-picture endpoint with
		// MySimpleImageLoadingListener; any other path is loaded as is.
		if (TextUtils.isEmpty(contact.getPath()) || "0".equals(contact.getPath()) || "1".equals(contact.getPath())) {
			ImageLoader.getInstance().displayImage("http://contacts.example/icolleague-web/file/headpic/" + contact.getWorknumber() + "?req=userCode", iv_pic, new MySimpleImageLoadingListener());
		} else {
			ImageLoader.getInstance().displayImage(contact.getPath(), iv_pic);
		}

		int[] location = new int[2];
		v.getLocationInWindow(location); //获取在整个屏幕内的绝对坐标
		int x = location[0];
		int y = location[1];

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		popupWindow = new PopupWindow(view, width, height + 120); 
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.pic_watch_popupWindowStyle);
		popupWindow.showAtLocation(v, Gravity.CENTER, x, v.getHeight() / 2 + y); 
		return popupWindow;  
	}  


	/** 地图选择，未安装地图软件时提示下载 */
	public static PopupWindow showPopupWindow_map_select(Context context, View v, String address) {

		// Checks both map packages. If neither is installed, a download prompt is shown instead of
		// the chooser; otherwise the chooser shows rows for the installed apps.
		boolean isBaiduMapInstalled = BaseTools.isAppInstalled(context, "com.baidu.BaiduMap");
		boolean isGaoDeMapInstalled = BaseTools.isAppInstalled(context, "com.autonavi.minimap");
		if (!isBaiduMapInstalled && !isGaoDeMapInstalled) {
			// The title is null, so it is hidden, and both button names are set, so
			// viewSettings_common_dialog uses two-button mode: the download button reports 1 and
			// the cancel button reports 2.
			CommonDialogInfo info = new CommonDialogInfo() {
				@Override
				public String getTitle() {
					return null;
				}
				@Override
				public String getPositiveButtonName() {
					return "下载";
				}
				@Override
				public String getNegativeButtonName() {
					return "取消";
				}
				@Override
				public String getMessage() {
					return "您未安装过相关地图软件，确定要去下载安装么？";
				}
			};
			popupWindow = showCommonDialogPopupwindow(context, v, info, new OnCommonSelectedListener() {
				@Override
				public void onSelected(int position) {
					switch (position) {
					case 1:			//下载
						// Download opens the market page for the first map package only. The popup
						// is dismissed afterwards by btn1's handler.
						Uri uri = Uri.parse("market://details?id="+"com.baidu.BaiduMap");  
						Intent it = new Intent(Intent.ACTION_VIEW,uri);  
						context.startActivity(it); 
						break;
					default:		//取消
						break;
					}
				}
			});
			return popupWindow;

		} else {
			PopupWindowUtils.context = context;
			WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
			int width = windowMangaManager.getDefaultDisplay().getWidth();  
			int height = windowMangaManager.getDefaultDisplay().getHeight();  
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View view = layoutInflater.inflate(R.layout.contacts_map_popupwindow, null);
			Log.v("tag", "手机屏幕宽度" + width);
			Log.v("tag", "手机屏幕高度" + height);
			popupWindow = new PopupWindow(view, width, height);  
			// Both flags are passed so that viewSettings_map_select reveals a row for each
			// installed app.
			viewSettings_map_select(context, view, address, isBaiduMapInstalled, isGaoDeMapInstalled);
			popupWindow.setFocusable(true);  
			popupWindow.setOutsideTouchable(true);  
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			WindowManager wm = (WindowManager) context  
					.getSystemService(Context.WINDOW_SERVICE);  
			int xPos = wm.getDefaultDisplay().getWidth() / 2  
					- popupWindow.getWidth() / 2;  
			popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
			return popupWindow; 
		}
	}

	public static void viewSettings_map_select(final Context context, View v, final String address, boolean isBaiduMapInstalled, boolean isGaoDeMapInstalled) {
		LinearLayout ll_blank = (LinearLayout)v.findViewById(R.id.ll_blank);
		final LinearLayout ll_contact = (LinearLayout)v.findViewById(R.id.ll_contact);

		LinearLayout ll_bdmap = (LinearLayout)v.findViewById(R.id.ll_bdmap);
		LinearLayout ll_gdmap = (LinearLayout)v.findViewById(R.id.ll_gdmap);
		LinearLayout ll_cancel = (LinearLayout)v.findViewById(R.id.ll_cancel);

		// Rows are only made visible here and never hidden, so an app's row keeps the layout's
		// starting visibility when that app is absent.
		if (isBaiduMapInstalled) {
			ll_bdmap.setVisibility(View.VISIBLE);
		}
		if (isGaoDeMapInstalled) {
			ll_gdmap.setVisibility(View.VISIBLE);
		}

		Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		ll_contact.startAnimation(anim_in);
		final Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  

		ll_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);  
			}
		});

		anim_out.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {	
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				popupWindow.dismiss();
			}
		});

		ll_bdmap.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) { 
				try {
					// address is inserted into the intent URI without encoding. A
					// URISyntaxException from parsing is only printed, and this row does not
					// dismiss the sheet.
					Intent intent =Intent.getIntent("intent://map/geocoder?address="+address+"&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");  
					context.startActivity(intent);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}  
			}  
		});  

		ll_gdmap.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) { 
				// This row dismisses first, then restricts the VIEW intent to the second map
				// package with setPackage; address is concatenated without encoding.
				popupWindow.dismiss(); 	

				String url = "androidamap://viewGeo?sourceApplication=softname&addr=" + address + "&level=18&dev=0";  
				Intent intent = new Intent("android.intent.action.VIEW",android.net.Uri.parse(url));  
				intent.setPackage("com.autonavi.minimap");  
				context.startActivity(intent);  
			}  
		});  

		ll_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_contact.startAnimation(anim_out);
			}
		});

		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  
				ll_contact.startAnimation(anim_out);  
			}
		});
	}

	/** 通用选择器 */
	public static PopupWindow showCommonSelectPopupwindow(Context context, View v, BaseCommonChooseInfo info, OnCommonSelectedListener listener) {
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.popupwindow_common_select_layout, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		popupWindow = new PopupWindow(view, width, height);  
		// As with the other show methods, the row handler is bound before the window is shown.
		viewSettings_common_select(context, view, info, listener);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  

	/** 通用选择器 */
	public static void viewSettings_common_select(Context context, View v, BaseCommonChooseInfo info, final OnCommonSelectedListener listener) {
		// info must return a non-null data list. Rows show its strings, and a tap passes the row
		// index to listener, which must be non-null and must close the popup itself, since nothing
		// here dismisses it.
		TextView tv_title = (TextView)v.findViewById(R.id.tv_title);//标题
		TextView tv_hint = (TextView)v.findViewById(R.id.tv_hint);//消息
		ListView lv_common_select = (ListView) v.findViewById(R.id.lv_common_select);

		tv_title.setText(info.getTitle());
		tv_hint.setText(info.getHint());
		final List<String> dataList = info.getDataList();

		lv_common_select.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				// A new row view is inflated for every position, and convertView is not used.
				View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_common_select_item, null);
				TextView tv_itemName = (TextView)view.findViewById(R.id.tv_itemName);
				tv_itemName.setText(dataList.get(position));
				return view;
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public Object getItem(int arg0) {
				return dataList.get(arg0);
			}

			@Override
			public int getCount() {
				return dataList.size();
			}
		});

		lv_common_select.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				listener.onSelected(position);
			}
		});
	}

	/** 通用的输入框 */
	public static PopupWindow showCommonEditPopupWindow(Context context, View v, String title, String content, OnFinishEditListener onFinishEditListener) {
		return popupWindow;
	}

	/** 通用选择的监听 */
	public interface OnCommonSelectedListener {
		/** 选中的回调 */
		void onSelected(int position);
	}

	/** 通用回调监听 */
	public interface OnFinishEditListener {
		void onFinishEdit(String[] args);
	}

	/**
	 * Receives the zero-based index of the tapped row; the popup is dismissed right after the
	 * callback returns.
	 */
	public interface SimpleChooserListener {
		/** 选中的回调 */
		void onSimpleChoosed(int position);
	}

	/** 时间选择器监听*/
	public interface TimerChooserListener {
		/**
		 * time arrives as the eight-digit year-month-day string built by the confirm handler in
		 * timeChooserSettings.
		 */
		void onTimerChoosed(String time);
	}

	/** 查询同事的用户ID并发起私聊 */
	public static void chat(final Contacts contact) {
		// Runs on a new thread so the HTTP post stays off the UI thread. It posts the work number
		// as id and userCode as name to the contact domain's userinfo path, reads data.userId,
		// then opens a private chat with the static context cast to Activity.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = ConfigUtil.getInst().getContactDomain()+ "/icolleague-web/inner/userinfo";
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("id", contact.getWorknumber()));
				parameters.add(new BasicNameValuePair("name", "userCode"));	
				try {
					String json = HttpsPostBean.executeHttpPost(url,parameters);
					// The response is compared against a fixed failure string before it is parsed
					// as JSON.
					if (!"异常".equals(json)) {
						// getJSONObject throws JSONException when data is missing or is not an
						// object, so that case ends in the catch rather than the null check below.
						final JSONObject bb = new JSONObject(json).getJSONObject("data");
						if (bb != null) {
							// JSONObject.get also throws when userId is absent, so a missing id
							// reaches the catch as well; each failure branch shows the same toast.
							if (bb.get("userId") != null) {
								final String userId = bb.get("userId").toString();
								if (!TextUtils.isEmpty(contact.getName()) && !TextUtils.isEmpty(userId)) {
									IMessageController messageController = ICContext.getInstance().getMessageController();
									// A null message controller skips the chat without any toast.
									if (messageController != null) {
										messageController.sendPrivateChat(userId, contact.getName(), (Activity)context);
									}
								} else {
									MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
								}
							} else {
								MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
							}
						} else {
							MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
						}
					} else {
						MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
					}
				} catch (Exception e) {
					MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
					e.printStackTrace();
				}
			}
		}
				).start();
	}

	/** 左边拉下的带Icon+item选择器 */
	public static PopupWindow showIconItemChooserPopupWindow(Context context, View v, List<ChooseItem> list, SimpleChooserListener simpleChooserListener) { 
		// Replaces the shared chooser callback read by the row handler that
		// iconItemChooserSettings binds.
		PopupWindowUtils.simpleChooserListener = simpleChooserListener;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.popupwindow_left_drag_down_chooser, null);

		int[] location = new int[2];
		v.getLocationInWindow(location); //获取在整个屏幕内的绝对坐标
		int x = location[0];
		int y = location[1];

		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		// A third of the screen wide and sized to its content in height; the setHeight call
		// repeats that same height.
		popupWindow = new PopupWindow(view, width / 3, LayoutParams.WRAP_CONTENT); 
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

		iconItemChooserSettings(context, view, list);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		popupWindow.setAnimationStyle(R.style.popupWindowStyle);

		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		// LEFT|TOP gravity pins the list to the window's left edge, and the y offset v.getHeight()
		// + y puts its top at the anchor's bottom: an anchor at y 200 that is 96 pixels tall gives
		// 296.
		popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, 0, v.getHeight() + y);  
		return popupWindow;  
	}  

	/** 左边拉下的带Icon+item选择器 */
	private static void iconItemChooserSettings(Context context, View v, final List<ChooseItem> list) {
		// Each ChooseItem supplies a drawable resource id and a name for its row, and taps report
		// the row index through the shared simpleChooserListener.
		ListView lv_select = (ListView)v.findViewById(R.id.lv_select);
		lv_select.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_simple_iconitem, null);
				TextView tv_simple_item = (TextView) view.findViewById(R.id.tv_simple_item);
				ImageView iv_simple_icon = (ImageView) view.findViewById(R.id.iv_simple_icon);
				iv_simple_icon.setImageResource(list.get(position).getItemIcon());
				tv_simple_item.setText(list.get(position).getItemName());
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (simpleChooserListener != null) {
					simpleChooserListener.onSimpleChoosed(position);
					popupWindow.dismiss();
				}
			}
		});
	}

	/** 一个按钮，底部弹出*/
	public static PopupWindow showPopupWindow_YGBs(Context context, View v, ShareContent shareContent) {  
		// viewSettings_YGBs calls popupWindow.setOnDismissListener, so this window must be stored
		// in popupWindow first.
		PopupWindowUtils.shareContent = shareContent;
		PopupWindowUtils.context = context;
		WindowManager windowMangaManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
		int width = windowMangaManager.getDefaultDisplay().getWidth();  
		int height = windowMangaManager.getDefaultDisplay().getHeight();  
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View view = layoutInflater.inflate(R.layout.share_popupwindows, null);
		Log.v("tag", "手机屏幕宽度" + width);
		Log.v("tag", "手机屏幕高度" + height);
		popupWindow = new PopupWindow(view, width, height);  
		viewSettings_YGBs(context, view);
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		WindowManager wm = (WindowManager) context  
				.getSystemService(Context.WINDOW_SERVICE);  
		int xPos = wm.getDefaultDisplay().getWidth() / 2  
				- popupWindow.getWidth() / 2;  
		popupWindow.showAtLocation(v, Gravity.BOTTOM, width,height);  
		return popupWindow;  
	}  

	/** 底部弹出分享方式选择 */
	public static void viewSettings_YGBs(final Context context, View v) {	
		// Binds the six-button share sheet: two wx buttons, two QQShareDataMgr buttons, SMS and
		// email. Each share button acts and then dismisses immediately, while the blank area
		// slides ll_share out and dismisses when that animation ends.
		LinearLayout ll_blank = (LinearLayout)v.findViewById(R.id.ll_blank);
		LinearLayout ll_share = (LinearLayout)v.findViewById(R.id.ll_share);

		final Button btn_wx_friend = (Button)v.findViewById(R.id.btn_wx_friend); 
		Button btn_wx_circle = (Button)v.findViewById(R.id.btn_wx_circle); 
		Button btn_qq = (Button)v.findViewById(R.id.btn_qq); 
		Button btn_qzone = (Button)v.findViewById(R.id.btn_qzone);
		Button btn_email = (Button)v.findViewById(R.id.btn_email);
		Button btn_message = (Button)v.findViewById(R.id.btn_message);

		Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.push_up_in);  
		ll_share.startAnimation(anim_in);
		final Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  

		ll_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ll_share.startAnimation(anim_out);  
			}
		});

		anim_out.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {	
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				popupWindow.dismiss();
			}
		});

		btn_wx_friend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WXEntryActivity.class);
				intent.putExtra("share", true);
				intent.putExtra("shareTitle", shareContent.getTitle());
				intent.putExtra("shareUrl", shareContent.getUrl());
				intent.putExtra("shareContent", shareContent.getContent());
				// Both wx buttons here also pass shareContent's content and the share_images_url
				// string resource, which the other wx paths in this class do not.
				intent.putExtra("imageurl", context.getResources().getString(R.string.share_images_url));
				intent.putExtra("isToCircle", false);
				context.startActivity(intent);
				popupWindow.dismiss();
			}
		});

		btn_wx_circle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WXEntryActivity.class);
				intent.putExtra("share", true);
				intent.putExtra("shareTitle", shareContent.getTitle());
				intent.putExtra("shareUrl", shareContent.getUrl());
				intent.putExtra("shareContent", shareContent.getContent());
				intent.putExtra("imageurl", context.getResources().getString(R.string.share_images_url));
				intent.putExtra("isToCircle", true);
				context.startActivity(intent);
				popupWindow.dismiss();
			}
		});
		
		btn_qq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				QQShareDataMgr.getInstance(context);
				// These two buttons hand the whole ShareContent to QQShareDataMgr, rather than the
				// separate title and url that the other sheets pass.
				QQShareDataMgr.doShareToQQs(shareContent);
				popupWindow.dismiss();
			}
		});
		
		btn_qzone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				QQShareDataMgr.getInstance(context);
				QQShareDataMgr.doShareToQzone(shareContent);
				popupWindow.dismiss();
			}
		});

		btn_message.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View arg0) {  
					// Content and url are joined with no separator: content "abc" and url "xyz"
					// give "abcxyz".
					sendSMS(shareContent.getContent() + shareContent.getUrl());
					popupWindow.dismiss(); 	
			}  
		});  
		
		btn_email.setOnClickListener(new OnClickListener() {  
			@Override  
			public void onClick(View v) {  
					sendMail(shareContent.getContent() + shareContent.getUrl());
					popupWindow.dismiss(); 	  
			}  
		});  

		// Set last, replacing any earlier dismiss listener on this window. It plays a freshly
		// loaded slide-out, so anim_out's end handler, which calls dismiss(), is not triggered
		// again.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.push_up_out);  
				ll_share.startAnimation(anim_out);  
			}
		});
	}  
}
