/*
 * Fetches the current user's report-button permissions from the report service, caches them in
 * SharedPreferences and answers visibility checks from that cache. getInstance keeps one shared
 * instance and refreshes the static user id on every call. callService sends that id, and the
 * service reply is handed to callBackForBtnRole, which writes report_1 through report_8 and
 * role_grade, each into its own preferences file of the same name. isShow reads one of those files
 * back, and DebtReportActivity reads role_grade to choose its start page. Until a reply is stored,
 * isShow returns false for every report.
 */
package com.renrirex.commerceonline.bbts.debt.dataMgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* <p>报表按钮权限管理类</p>
 */
public class BtnRoleMgr extends BaseViewDataMgr implements DataService {
	
	/**
	 * Single shared instance; it keeps the context it was first created with.
	 */
	private static BtnRoleMgr self;
	private static Handler handler;
	private static String userid;
	
	public String getUserid() {
		return userid;
	}

	public static BtnRoleMgr getInstance(Context context) {
		// The user id is reread on every call, even when the instance already exists, so a later
		// callService uses the id current at the last getInstance.
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new BtnRoleMgr(context);
		}
		return self;
	}

	public BtnRoleMgr(Context context) {
		this.context = context;
	}
	
	/**
	 * 后台接口取服务数据
	 */
	public void callService() {
		// The request carries the user id under the args key, built by SetParamsUtil.
		JSONObject jsonObj = SetParamsUtil.getBtnRoleJson("args", getUserid());
		final ReportServiceBusi sb = new ReportServiceBusi(ExitApplication.context, jsonObj.toString());
		sb.bcb = sb;
		sb.domain = ConstantData.REPORT_DOMAIN;
		// The reply is processed in callBackForBtnRole once the request completes; nothing is
		// written before then.
		sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {
					@Override
					public void callBack(MyBaseBusi busi) {
						callBackForBtnRole(busi.getBaseStruct().jsonObject);
					}
				});
		sb.iExecute();
	}
	
	public void callBackForBtnRole(JSONObject jsonObj) {
		if (jsonObj != null) {
			try {
				JSONObject data = jsonObj.getJSONObject("data");
				Log.v("data", data.toString());
				// Only error_flag 0 stores anything; any other flag leaves the previous cache
				// untouched, as does a null reply.
				if (data != null && data.getString("error_flag").equals("0")) {
					JSONArray json = data.getJSONArray("report");
					int jlen = json.length();
					// Each element overwrites the same nine entries, so with several elements the
					// last one wins: two elements with role_grade 1 and 4 leave 4.
					for (int j = 0; j < jlen; j++) {
						JSONObject jsonObject = json.getJSONObject(j);
						// Each key lives in its own preferences file named after it, which isShow
						// relies on by using the tab name as both file and key.
						SharedPreferences spf = context.getSharedPreferences("report_1", Context.MODE_PRIVATE);
						SharedPreferences.Editor edi = spf.edit();
						// commit writes synchronously, so each value is on disk before the next
						// entry is written or a later reader looks.
						edi.putString("report_1", jsonObject.getString("report_1")).commit();
						SharedPreferences spf2 = context.getSharedPreferences("report_2", Context.MODE_PRIVATE);
						SharedPreferences.Editor edi2 = spf2.edit();
						edi2.putString("report_2", jsonObject.getString("report_2")).commit();
						SharedPreferences spf3 = context.getSharedPreferences("report_3", Context.MODE_PRIVATE);
						SharedPreferences.Editor edi3 = spf3.edit();
						edi3.putString("report_3", jsonObject.getString("report_3")).commit();
						SharedPreferences spf4 = context.getSharedPreferences("report_4", Context.MODE_PRIVATE);
						SharedPreferences.Editor edi4 = spf4.edit();
						edi4.putString("report_4", jsonObject.getString("report_4")).commit();
						SharedPreferences spf5 = context.getSharedPreferences("report_5", Context.MODE_PRIVATE);
						SharedPreferences.Editor edi5 = spf5.edit();
						edi5.putString("report_5", jsonObject.getString("report_5")).commit();
						SharedPreferences spf6 = context.getSharedPreferences("report_6", Context.MODE_PRIVATE);
						SharedPreferences.Editor edi6 = spf6.edit();
						edi6.putString("report_6", jsonObject.getString("report_6")).commit();
						SharedPreferences spf7 = context.getSharedPreferences("report_7", Context.MODE_PRIVATE);
						SharedPreferences.Editor edi7 = spf7.edit();
						edi7.putString("report_7", jsonObject.getString("report_7")).commit();
						SharedPreferences spf8 = context.getSharedPreferences("report_8", Context.MODE_PRIVATE);
						SharedPreferences.Editor edi8 = spf8.edit();
						edi8.putString("report_8", jsonObject.getString("report_8")).commit();
						SharedPreferences spf_role = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
						SharedPreferences.Editor edi_role = spf_role.edit();
						edi_role.putString("role_grade", jsonObject.getString("role_grade")).commit();
					}
				}
			} catch (Exception e) {
				// A missing key or malformed reply resets all nine entries to empty strings,
				// replacing any written earlier from the same reply, so isShow then returns false
				// for every report.
				SharedPreferences spf_1 = context.getSharedPreferences("report_1", Context.MODE_PRIVATE);
				SharedPreferences.Editor edi_1 = spf_1.edit();
				edi_1.putString("report_1", "").commit();
				SharedPreferences spf_2 = context.getSharedPreferences("report_2", Context.MODE_PRIVATE);
				SharedPreferences.Editor edi_2 = spf_2.edit();
				edi_2.putString("report_2", "").commit();
				SharedPreferences spf_3 = context.getSharedPreferences("report_3", Context.MODE_PRIVATE);
				SharedPreferences.Editor edi_3 = spf_3.edit();
				edi_3.putString("report_3", "").commit();
				SharedPreferences spf_4 = context.getSharedPreferences("report_4", Context.MODE_PRIVATE);
				SharedPreferences.Editor edi_4 = spf_4.edit();
				edi_4.putString("report_4", "").commit();
				SharedPreferences spf_5 = context.getSharedPreferences("report_5", Context.MODE_PRIVATE);
				SharedPreferences.Editor edi_5 = spf_5.edit();
				edi_5.putString("report_5", "").commit();
				SharedPreferences spf_6 = context.getSharedPreferences("report_6", Context.MODE_PRIVATE);
				SharedPreferences.Editor edi_6 = spf_6.edit();
				edi_6.putString("report_6", "").commit();
				SharedPreferences spf_7 = context.getSharedPreferences("report_7", Context.MODE_PRIVATE);
				SharedPreferences.Editor edi_7 = spf_7.edit();
				edi_7.putString("report_7", "").commit();
				SharedPreferences spf_8 = context.getSharedPreferences("report_8", Context.MODE_PRIVATE);
				SharedPreferences.Editor edi_8 = spf_8.edit();
				edi_8.putString("report_8", "").commit();
				SharedPreferences spf_role = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
				SharedPreferences.Editor edi_role = spf_role.edit();
				edi_role.putString("role_grade", "").commit();
			}
		}
	}

	/** 
	 * 通过获取存到缓存里的报表名称，判断是否显示 
	 * 
	 * @param tab_name
	 * @return
	 */
	public boolean isShow(String tab_name) {
		boolean isShow;
		SharedPreferences spf = context.getSharedPreferences(tab_name, Context.MODE_PRIVATE);
		String sis_show = spf.getString(tab_name,"");
		// Only the exact string 1 shows the report; a missing entry reads as empty and hides it.
		if (sis_show.equals("1")) {
			isShow = true;
		} else {
			isShow = false;
		}
		
		return isShow;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
	}

	@Override
	public List<?> getAllList() {
		return null;
	}
}
