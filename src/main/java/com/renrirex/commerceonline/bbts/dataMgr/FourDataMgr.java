/*
 * Loads batch numbers with their report dates into a static list shared by all callers. The data
 * comes either from the business database, grouped by batch and date, or from the report service.
 * getInstance updates the static user id and handler on every call, so results reach the handler
 * passed most recently. Both paths clear the list first, then post what = 0 once it is filled. The
 * service path posts what = 1 with the exception message if the reply cannot be parsed.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDBService;
import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FourDataMgr extends BaseViewDataMgr implements DataService {
	private static FourDataMgr self;
	/**
	 * Cleared and refilled in place rather than replaced, so any holder of this reference sees
	 * each new load.
	 */
	public static List<FourDataInfo> infoList = new ArrayList<FourDataInfo>();
	private static String userid;

	public static String getUserid() {
		return userid;
	}

	public static void setUserid(String userid) {
		FourDataMgr.userid = userid;
	}

	public static FourDataMgr getInstance(Context context, Handler handler) {
		// Runs on every call, so the user id and the handler follow the newest caller while the
		// context stays the one from the first call.
		userid = Utils.getUserId(context);
		mHandler = handler;
		if (self == null) {
			self = new FourDataMgr(context);
		}

		return self;
	}

	public FourDataMgr(Context context) {
		this.context = context;
	}

	/**
	 * Both load methods post to this static handler, so getInstance has to run before callLocal or
	 * callService.
	 */
	private static Handler mHandler;

	// 从本地数据库查询批次号和报表日期
	public void callLocal() {
		infoList.clear();
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("BAT_NO");
		columns.add("REPORT_DATE");
		// Grouping by both columns returns each distinct batch-and-date pair once. The REPORT_DATE
		// value is stored through setReportTime, so callers read a date from the report-time
		// field.
		final String where = " group by BAT_NO,REPORT_DATE";
        
        List<Map<String,String>> ret = BusinessDBService.getDataByCondition(where, columns);
        
        for (int i = 0; i < ret.size(); i++) {
			Map<String,String> map = ret.get(i);
			FourDataInfo dataInfo=new FourDataInfo();
			dataInfo.setBatNo(map.get("BAT_NO"));
			dataInfo.setReportTime(map.get("REPORT_DATE"));
			infoList.add(dataInfo);
		}
		
		Message msg=new Message();
		msg.what=0;
		msg.obj="成功";
		mHandler.sendMessage(msg);
	}

	// 从服务器查询批次号和报表时间
	public void callService() {
			// The request pairs the user id with "2", where DebtFourDataMgr sends "1" on the same
			// path.
			JSONObject jsonObj = SetParamsUtil.getDataJson("args",getUserid(), "2");
			System.out.println("-----userid-----"+userid);
			System.out.println("jsonObj------"+jsonObj);
			
			ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
			sb.bcb = sb;//设置当前操作类
			sb.domain = ConstantData.REPORT_DOMAIN;
			sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {
				
				@Override
				public void callBack(MyBaseBusi baseBusi) {
					// Parsing happens only when the service calls back; callService returns
					// without changing infoList.
					callBackForData(baseBusi.getBaseStruct().jsonObject);
				}
			});
			sb.iExecute();
	}

	/**
	 * 接收服务器返回的批次号和报表时间
	 * */
	public void callBackForData(JSONObject jsonObj) {
			Log.e("returnResult", jsonObj.toString());
			// Emptied before parsing, so a rejected or unreadable reply leaves no stale rows
			// behind.
			infoList.clear();
			try {
				JSONObject result = jsonObj.getJSONObject("data");				
				Log.v("data", result.toString());
				// Any error_flag other than "0" skips the rows and posts what = 1.
				if (result != null && result.getString("error_flag").equals("0")) {
					JSONArray data = result.getJSONArray("bat_data");
					int len = data.length();
					for (int i = 0; i < len; i++) {
						// If a row lacks bat_no or report_time, getString throws and the catch
						// posts what = 1. Rows parsed before it stay in infoList.
						JSONObject report = data.getJSONObject(i);
						FourDataInfo dataInfo = new FourDataInfo();
						dataInfo.setBatNo(report.getString("bat_no"));
						dataInfo.setReportTime(report.getString("report_time"));
						infoList.add(dataInfo);
						System.out.println("-----infoList-------");
					}
				} else {
					throw new Exception("失败");
				}
				
				// Posted only after the whole bat_data array has been added, so what = 0 means the
				// list is complete.
				Message msg=new Message();
				msg.what=0;
				msg.obj="成功";
				mHandler.sendMessage(msg);
			} catch (Exception e1) {
				e1.printStackTrace();				
				Message msg=new Message();
				msg.what=1;
				msg.obj=e1.getMessage();
				mHandler.sendMessage(msg);
			}
	}

	@Override
	public List<FourDataInfo> getAllList() {
		return infoList;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		this.parentAct = parentAct;

	}
}
