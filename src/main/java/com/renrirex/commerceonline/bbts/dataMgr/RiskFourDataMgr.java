/*
 * Supplies the list of risk report batches, each a batch number with its report date, either from
 * the local risk table through callLocal or from the report server through callService and
 * callBackForData. Both paths refill the static infoList, which getAllList hands out, and then
 * post to the handler given to getInstance: what 0 on success, what 1 with the error message on
 * failure. getInstance must run first, since it sets the user id and handler these calls use.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDBService;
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

public class RiskFourDataMgr extends BaseViewDataMgr implements DataService {
	private static String userid;
	
	public static String getUserid() {
		return userid;
	}

	public static void setUserid(String userid) {
		RiskFourDataMgr.userid = userid;
	}

	private static RiskFourDataMgr self;
	/**
	 * Static and replaced on every getInstance call, so messages always go to the handler of the
	 * most recent caller.
	 */
	private static Handler mHandler;
	public static RiskFourDataMgr getInstance(Context context, Handler handler) {
        userid=Utils.getUserId(context);
        mHandler=handler;
        if (self == null) {
            self = new RiskFourDataMgr(context);
        }
        return self;
    }
	
	/**
	 * Shared by all instances and returned directly by getAllList, so readers see each clear and
	 * refill.
	 */
	public static List<FourDataInfo> infoList = new ArrayList<FourDataInfo>();
	
	
	public RiskFourDataMgr(Context context) {
		this.context = context;
	}
	
	/**
	 * 查询本地数据库  获取4个界面列表的数据
	 */
	public void callLocal(){
		// Cleared first so repeated loads do not pile up entries.
		infoList.clear();
		
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("BAT_NO");
		columns.add("REPORT_DATE");
		
		// Passed as the condition with only these two columns requested, so each batch number and
		// report date pair yields one entry.
		String where = " group by BAT_NO,REPORT_DATE";
		
		List<Map<String, String>> ret = RiskDBService.getDataByCondition(where,columns);
		
		for (int i = 0; i < ret.size(); i++) {
			Map<String, String> map = ret.get(i);
			FourDataInfo dataInfo = new FourDataInfo();
			dataInfo.setBatNo(map.get("BAT_NO"));
			dataInfo.setReportTime(map.get("REPORT_DATE"));
			infoList.add(dataInfo);
		}
		Message msg = new Message();
		msg.what=0;
		msg.obj="成功";
		mHandler.sendMessage(msg);
	}
	
	/**
	 * 查询远程服务器  获取详情的数据
	 */
	public void callService(){
		// The request is built for the stored user id with type "3"; the answer comes through the
		// listener below into callBackForData.
		JSONObject jsonObj=SetParamsUtil.getDataJson("args", getUserid(),"3");
		System.out.println("-----userid-----"+userid);
		System.out.println("jsonObj------"+jsonObj);
		ReportServiceBusi sb=new ReportServiceBusi(context, jsonObj.toString());
		sb.bcb=sb;
		sb.domain=ConstantData.REPORT_DOMAIN;
		sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {
			@Override
			public void callBack(MyBaseBusi busi) {
				RiskFourDataMgr.this.callBackForData(busi.getBaseStruct().jsonObject);
			}
		});
		sb.iExecute();
	}
	
	/**
	 * 远程 4个列表结果回调
	 */
	public void callBackForData(JSONObject jsonObj) {
		Log.e("returnResult", jsonObj.toString());
		// If an entry fails to parse partway, the entries already added stay in the list while
		// what 1 is sent.
		infoList.clear();
		try {
			JSONObject result = jsonObj.getJSONObject("data");
			Log.v("data", result.toString());
			// When error_flag is not "0" the list stays empty and what 1 is sent.
			if (result != null && result.getString("error_flag").equals("0")) {
				
				JSONArray data = result.getJSONArray("bat_data");
				int len = data.length();
				for (int i = 0; i < len; i++) {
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
			Message msg = new Message();
			msg.what=0;
			msg.obj="成功";
			mHandler.sendMessage(msg);
		} catch (Exception e1) {
			e1.printStackTrace();
			Message msg = new Message();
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
