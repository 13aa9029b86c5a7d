/*
 * Loads batch numbers with their report times into a static list shared by every caller. The data
 * comes either from the local database, grouped by batch and time, or from the report service.
 * getInstance refreshes the static user id and handler on each call, so results go to whichever
 * handler was passed last. Both load paths clear the list, refill it, then post a Message with
 * what = 0. The service path instead posts what = 1 with the exception message when the reply
 * cannot be read. Callers read the rows through getAllList once the message arrives.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDBService;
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

public class DebtFourDataMgr extends BaseViewDataMgr implements DataService {
	private static DebtFourDataMgr self;
	/**
	 * The same list object is cleared and refilled in place by both load paths, so a reference
	 * held elsewhere sees the new rows without being reassigned.
	 */
	public static List<FourDataInfo> infoList = new ArrayList<FourDataInfo>();
	private static String userid;

	public static String getUserid() {
		return userid;
	}

	public static void setUserid(String userid) {
		DebtFourDataMgr.userid = userid;
	}

	public static DebtFourDataMgr getInstance(Context context, Handler handler) {
		// Runs on every call, not just the first, so the user id and handler follow the latest
		// caller. The context, however, stays the one given on the first call.
		userid = Utils.getUserId(context);
		mHandler = handler;
		if (self == null) {
			self = new DebtFourDataMgr(context);
		}

		return self;
	}

	public DebtFourDataMgr(Context context) {
		this.context = context;
	}

	/**
	 * One static handler serves every caller, and both load methods send to it. It must therefore
	 * be set through getInstance before either of them runs.
	 */
	private static Handler mHandler;

	// 从本地数据库查询批次号和报表时间
	public void callLocal() {
		infoList.clear();
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("BAT_NO");
		columns.add("REPORT_TIME");
		// Only these two columns are requested and the rows are grouped by both, so each distinct
		// batch-and-time pair comes back once. A map lacking a key stores null in that field.
		final String where = " group by BAT_NO,REPORT_TIME";
       
        List<Map<String,String>> ret = DebtDBService.getDataByCondition(where, columns);
        
        for (int i = 0; i < ret.size(); i++) {
			Map<String,String> map = ret.get(i);
			FourDataInfo dataInfo=new FourDataInfo();
			dataInfo.setBatNo(map.get("BAT_NO"));
			dataInfo.setReportTime(map.get("REPORT_TIME"));
			infoList.add(dataInfo);
		}
		
		Message msg=new Message();
		msg.what=0;
		msg.obj="成功";
		mHandler.sendMessage(msg);
	}

	// 从服务器查询批次号和报表时间
	public void callService() {
			// The user id and the value "1" build the request; FourDataMgr follows the same path
			// with "2".
			JSONObject jsonObj = SetParamsUtil.getDataJson("args",getUserid(), "1");
			System.out.println("-----userid-----"+userid);
			System.out.println("jsonObj------"+jsonObj);
			
			ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
			sb.bcb = sb;//设置当前操作类
			sb.domain = ConstantData.REPORT_DOMAIN;
			sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {
				
				@Override
				public void callBack(MyBaseBusi baseBusi) {
					// infoList is filled only when the service invokes this listener; callService
					// itself does not touch the list.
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
			// Cleared before parsing, so a failed reply leaves the list empty rather than holding
			// the previous rows.
			infoList.clear();
			try {
				JSONObject result = jsonObj.getJSONObject("data");				
				Log.v("data", result.toString());
				// Any error_flag other than "0" skips the rows and posts what = 1.
				if (result != null && result.getString("error_flag").equals("0")) {
					JSONArray data = result.getJSONArray("bat_data");
					int len = data.length();
					for (int i = 0; i < len; i++) {
						// A row missing bat_no or report_time makes getString throw. That ends the
						// loop and posts what = 1, while rows already added remain in the list.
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
				
				// Reached only when every row has parsed, so what = 0 means the whole bat_data
				// array is now in infoList.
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
