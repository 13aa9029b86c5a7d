/*
 * Fetches batch numbers and report times from the report service and hands them to a caller that
 * blocks until they arrive. callNet sends the request with this object as the callback. uiCallBack
 * parses the reply on a new thread and sets isLoaded. getFourBat_no waits on the class monitor for
 * that flag, pads the list to four entries, then clears the flag. Each getFourBat_no call
 * therefore needs a completed reply from a callNet after the previous read, or it waits until one
 * arrives.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import android.content.Context;
import android.util.Log;

import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.MyUiCallBack;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FourDataUtil implements MyUiCallBack {
	public static FourDataUtil self;// 用于初始化
	public static List<FourDataInfo> fourDataList = new ArrayList<FourDataInfo>();
	public static Context context;
	private String userid = "";// 用户ID
	/**
	 * Guarded by the FourDataUtil.class monitor. It is set true by uiCallBack whether parsing
	 * succeeds or fails, and reset to false by getFourBat_no after the list is read.
	 */
	private boolean isLoaded = false;// 用于判断数据加载完成

	public FourDataUtil(Context context) {
		FourDataUtil.context = context;
		// Read once per instance; since getInstance keeps the first instance, every later request
		// sends this same user id.
		this.userid = Utils.getUserId(context);
	}

	/**
	 * 获取对象
	 */
	public static FourDataUtil getInstance(Context context) {
		if (self == null) {
			self = new FourDataUtil(context);
		}
		return self;
	}

	/**
	 * 调用方法
	 */
	public void callNet(String report_type) {
		String json = SetParamsUtil.getqueryFourBat_noDataString(userid, report_type);
		Log.v("业务部门", json);
		ReportServiceBusi sb = new ReportServiceBusi(this, context, json);
		sb.iExecute();
	}

	/**
	 * 得到返回数据
	 */
	public void uiCallBack(MyBaseBusi baseBusi) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (FourDataUtil.class) {
					try {
						JSONObject jsonObj = baseBusi.getBaseStruct().jsonObject;
						JSONObject result = jsonObj.getJSONObject("data");

						Log.v("returnResult", jsonObj.toString());

						// A new list replaces the old one, so a list returned by an earlier
						// getFourBat_no keeps its old rows. The row keys read below are
						// upper-case, unlike the lower-case keys used in FourDataMgr.
						fourDataList = new ArrayList<FourDataInfo>();

						Log.v("data", result.toString());
						JSONArray data = result.getJSONArray("bat_data");
						int len = data.length();
						for (int i = 0; i < len; i++) {
							JSONObject report = data.getJSONObject(i);
							FourDataInfo dataInfo = new FourDataInfo();
							dataInfo.setBatNo(report.getString("BAT_NO"));
							dataInfo.setReportTime(report.getString("REPORT_TIME"));
							fourDataList.add(dataInfo);
						}

						isLoaded = true;
					} catch (Exception e) {
						e.printStackTrace();

						// Setting the flag on failure too lets a waiting reader wake. It then gets
						// the rows parsed before the exception, or the previous list if reading
						// data failed before the new list was made.
						isLoaded = true;
					}
					FourDataUtil.class.notifyAll();
				}
			}
		}).start();

	}

	/**
	 * 获得数据
	 */
	public List<FourDataInfo> getFourBat_no() {
		synchronized (FourDataUtil.class) {
			// Loops instead of waiting once, so any wake-up rechecks the flag. An interrupt is
			// printed and the wait resumes.
			while (!isLoaded) {
				try {
					FourDataUtil.class.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Pads the list to four entries with empty batch numbers: 0 rows get 4 blanks, 1 row
			// gets 3, 2 rows get 2 and 3 rows get 1. Four or more rows are left unchanged.
			switch (fourDataList.size()) {
			case 0:
				for (int i = 0; i < 4; i++) {
					FourDataInfo dataInfo = new FourDataInfo();
					dataInfo.setBatNo("");
					fourDataList.add(dataInfo);
				}
				break;
			case 1:
				for (int i = 0; i < 3; i++) {
					FourDataInfo dataInfo = new FourDataInfo();
					dataInfo.setBatNo("");
					fourDataList.add(dataInfo);
				}
				break;
			case 2:
				for (int i = 0; i < 2; i++) {
					FourDataInfo dataInfo = new FourDataInfo();
					dataInfo.setBatNo("");
					fourDataList.add(dataInfo);
				}
				break;
			case 3:
				for (int i = 0; i < 1; i++) {
					FourDataInfo dataInfo = new FourDataInfo();
					dataInfo.setBatNo("");
					fourDataList.add(dataInfo);
				}
				break;
			default:
				break;
			}
			// Clearing the flag makes the next call block until another uiCallBack has finished.
			isLoaded = false;
			FourDataUtil.class.notifyAll();
		}
		return fourDataList;
	}
}
