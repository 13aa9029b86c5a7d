/*
 * Wraps a TimePickerView that is configured at construction with a picker type, a tag and a
 * selection listener, and shows it preset to the current time. That listener receives the
 * selections. getTime turns a chosen Date into text whose pattern follows the same type.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WCDateTimeSelect {
	private Context mContext;
	private TimePickerView pvTime;
	/**
	 * These are the year bounds applied each time the picker is shown.
	 */
	private int startYear = 1900;
	private int endYear = 2100;
	private TimePickerView.Type mSelectDateTimeType;
	private String tag;
	private TimePickerView.OnTimeSelectListener mListener;
	
	public WCDateTimeSelect(Context context, TimePickerView.Type type, String tag, TimePickerView.OnTimeSelectListener listener){
		this.mContext = context;
		this.mSelectDateTimeType = type;
		this.tag = tag;
		this.mListener = listener;
		initTimePickerView();
	}
	
	
	/**
	 * 初始化时间选择器
	 */
	private void initTimePickerView() {
	    //时间选择器
	    pvTime = new TimePickerView(mContext , mSelectDateTimeType, tag);
	    //设置为可循环的滚轮
	    pvTime.setCyclic(true);
	    //设置可以点击返回键
	    pvTime.setCancelable(true);
	    //添加回调事件
	    pvTime.setOnTimeSelectListener(mListener);
	}
	
	/**
	 * 设置范围
	 */
	public void setRange(int startYear, int endYear){
		pvTime.setRange(startYear, endYear);
	}
	
	/**
	 * 按选择类型格式化时间
	 */
	public String getTime(Date date) {
		SimpleDateFormat dateFormat;
		// Patterns use the default locale and time zone. Types without a case fall back to the
		// full date-and-minute pattern.
		switch (mSelectDateTimeType) {
		case ALL:
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			break;
		case YEAR_MONTH_DAY:
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			break;
		case HOURS_MINS:
			dateFormat = new SimpleDateFormat("HH:mm");
			break;
		case MONTH_DAY_HOUR_MIN:
			dateFormat = new SimpleDateFormat("MM-dd HH:mm");
			break;
		case YEAR_MONTH:
			dateFormat = new SimpleDateFormat("yyyy-MM");
			break;
		default:
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			break;
		}
		return dateFormat.format(date);
	}
	
	
	public void onDateTimeSelectShow(){
	    //年份为1900-2100
	    pvTime.setRange(startYear, endYear);
	    pvTime.setTime(new Date());
	    pvTime.show();
	}
	
	
	/**
	 * 日期转毫秒数
	 * @param date
	 */
	public static String getTimestamp(String date){
		// Expects year-month-day hour:minute:second text and parses it in the default time zone.
		// It returns epoch milliseconds as a string, or an empty string when parsing fails.
		String timestamp = "";
		try{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date parseDate = format.parse(date);
			timestamp = String.valueOf(parseDate.getTime());
		}catch(Exception e){
			e.printStackTrace();
		}
		return timestamp;
	}

}
