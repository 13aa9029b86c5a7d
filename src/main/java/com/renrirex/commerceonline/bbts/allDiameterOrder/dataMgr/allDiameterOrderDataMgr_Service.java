/*
 * Singleton that requests the same report for project type "8" or "9" and the current year. It
 * parses the reply into rows on a background thread and replaces the stored rows for that batch,
 * type and flag without telling any UI. getInstance refreshes the static user id on every call and
 * builds the single instance on first use. callServiceForData_PZ and callServiceForData_BM set the
 * static type and flag. The parser reads these two fields when the reply arrives, not when the
 * request is sent, so the values in force at parse time decide how rows are tagged and which
 * stored rows are deleted.
 */
package com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.util.Log;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.renrirex.commerceonline.bbts.allDiameterOrder.entity.AllDiameterOrderInfo;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.ServiceBusi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class allDiameterOrderDataMgr_Service extends BaseViewDataMgr
		implements UiCallBack {

	/**
	 * Static and also used as the lock in uiCallBack, so all parsing threads of the process take
	 * turns on it.
	 */
	private static List<AllDiameterOrderInfo> orgDatalist = new ArrayList<AllDiameterOrderInfo>();

    private static allDiameterOrderDataMgr_Service self ;
	
    private static String userid ;
    
    private static String batNo ;
    
    private static String type ;
    
    private static String flag ;
    
    
	/**
	 * The user id is updated even when the instance already exists, but the instance keeps the
	 * context from its first creation.
	 */
	public static allDiameterOrderDataMgr_Service getInstance(Context context){
        userid = Utils.getUserId(context);
        if(self == null){
            self = new allDiameterOrderDataMgr_Service(context);
        }
        return self ;
    }

	@Override
	public void reSetParentAct(BaseActivity parentAct) {

	}

	public allDiameterOrderDataMgr_Service(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Same mapping as the view-side manager: the level tag goes to project_to and the parent name
	 * to project_from. Months default to "0" when flag is "1", and otherwise the five totals must
	 * all be present or JSONException aborts the parse.
	 */
	private AllDiameterOrderInfo setAllDiameterOrderInfoData(
			JSONObject report, String strFrom, String strBatNo, String strTo,
			String strLast, String strLastLast) throws JSONException {
		AllDiameterOrderInfo info = new AllDiameterOrderInfo();
		info.setBat_no(strBatNo);
		if (report.has("dept_name")) {
			info.setProject_name(report.getString("dept_name"));
		}
		if (report.has("pinzhong")) {
			info.setProject_name(report.getString("pinzhong"));
		}
		info.setProject_from(strTo);
		info.setProject_to(strFrom);
		info.setProject_type(type);
		info.setDatetype(flag);
		info.setProject_last(strLast);
		info.setProject_last_last(strLastLast);
		if (flag.equals("1")) {
			if (report.has("month_1")) {
				info.setMonth_1(report.getString("month_1"));
			} else {
				info.setMonth_1("0");
			}
			if (report.has("month_2")) {
				info.setMonth_2(report.getString("month_2"));
			} else {
				info.setMonth_2("0");
			}
			if (report.has("month_3")) {
				info.setMonth_3(report.getString("month_3"));
			} else {
				info.setMonth_3("0");
			}
			if (report.has("month_4")) {
				info.setMonth_4(report.getString("month_4"));
			} else {
				info.setMonth_4("0");
			}
			if (report.has("month_5")) {
				info.setMonth_5(report.getString("month_5"));
			} else {
				info.setMonth_5("0");
			}
			if (report.has("month_6")) {
				info.setMonth_6(report.getString("month_6"));
			} else {
				info.setMonth_6("0");
			}
			if (report.has("month_7")) {
				info.setMonth_7(report.getString("month_7"));
			} else {
				info.setMonth_7("0");
			}
			if (report.has("month_8")) {
				info.setMonth_8(report.getString("month_8"));
			} else {
				info.setMonth_8("0");
			}
			if (report.has("month_9")) {
				info.setMonth_9(report.getString("month_9"));
			} else {
				info.setMonth_9("0");
			}
			if (report.has("month_10")) {
				info.setMonth_10(report.getString("month_10"));
			} else {
				info.setMonth_10("0");
			}
			if (report.has("month_11")) {
				info.setMonth_11(report.getString("month_11"));
			} else {
				info.setMonth_11("0");
			}
			if (report.has("month_12")) {
				info.setMonth_12(report.getString("month_12"));
			} else {
				info.setMonth_12("0");
			}

		} else {
			info.setNianduyuan(report.getString("nianduyuan"));
			info.setNeibutiaozhan(report.getString("neibutiaozhan"));
			info.setHeji(report.getString("heji"));
			info.setDachengjindu1(report.getString("dachengjindu1"));
			info.setDachengjindu2(report.getString("dachengjindu2"));
		}

		return info;
	}

	/**
	 * Type "9" walks dept then mingxi; any other type walks xiaoji, big_pz and mingxi, passing
	 * each level's name down so deeper rows record up to three ancestors.
	 */
	private void ReadJsonData(JSONObject jsonData, String strBatNo,
			String strMaoyiNm, String strHeji) throws JSONException {
		if (type.equals("9")) {
			JSONArray deptArray = jsonData.getJSONArray("dept");
			for (int k = 0; k < deptArray.length(); k++) {
				JSONObject deptdetail = deptArray.getJSONObject(k);
				orgDatalist.add(setAllDiameterOrderInfoData(deptdetail, "dept",
						strBatNo, strMaoyiNm, strHeji, ""));
				JSONArray pzArray = deptdetail.getJSONArray("mingxi");
				for (int h = 0; h < pzArray.length(); h++) {
					JSONObject pzdetail = pzArray.getJSONObject(h);
					String strDeptNm = deptdetail.getString("dept_name");
					orgDatalist.add(setAllDiameterOrderInfoData(pzdetail,
							"mingxi", strBatNo, strDeptNm, strMaoyiNm, strHeji));
				}
			}
		} else {
			JSONArray xiaojiArray = jsonData.getJSONArray("xiaoji");
			for (int k = 0; k < xiaojiArray.length(); k++) {
				JSONObject xiaojidetail = xiaojiArray.getJSONObject(k);
				String strXiaojiNm = xiaojidetail.getString("pinzhong");
				orgDatalist.add(setAllDiameterOrderInfoData(xiaojidetail,
						"xiaoji", strBatNo, strMaoyiNm, strHeji, ""));
				JSONArray productArray = xiaojidetail.getJSONArray("big_pz");
				for (int h = 0; h < productArray.length(); h++) {
					JSONObject big_pzdetail = productArray.getJSONObject(h);
					String strBigPzNm = big_pzdetail.getString("pinzhong");
					orgDatalist.add(setAllDiameterOrderInfoData(big_pzdetail,
							"big_pz", strBatNo, strXiaojiNm, strMaoyiNm,
									strHeji));
					JSONArray mingxiArray = big_pzdetail.getJSONArray("mingxi");
					for (int g = 0; g < mingxiArray.length(); g++) {
						JSONObject mingxidetail = mingxiArray.getJSONObject(g);
						orgDatalist.add(setAllDiameterOrderInfoData(
								mingxidetail, "mingxi", strBatNo, strBigPzNm,
								strXiaojiNm, strMaoyiNm));
					}
				}
			}
		}
	}
	
	public void callServiceForDebtData(){
		
	}

	/**
	 * Quotes the value for direct use in a where clause, doubling any embedded single quote; null
	 * becomes the quoted text null.
	 */
	private static String sqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Type "8" makes ReadJsonData take the xiaoji branch. The parameter shadows the static flag,
	 * hence the qualified assignment. Date.getYear counts from 1900, so adding 1900 gives the
	 * calendar year sent in the request.
	 */
	public void callServiceForData_PZ(String flag){
		type = "8";
		allDiameterOrderDataMgr_Service.flag = flag;
		String json = SetParamsUtil.getqueryQkjOrderDataString(userid,AllDiameterOrderDBService.getMaxBatNo(),"8",String.valueOf(new Date().getYear()+1900),flag);
		Log.v("\u5168\u53e3\u5f84", json);
        ServiceBusi sb = new ServiceBusi(this,context, json);
        sb.iExecute();
	}
	
	/**
	 * Type "9" makes ReadJsonData take the dept branch; otherwise the request is built the same
	 * way as callServiceForData_PZ.
	 */
	public void callServiceForData_BM(String flag){
		type = "9";
		allDiameterOrderDataMgr_Service.flag = flag;
		String json = SetParamsUtil.getqueryQkjOrderDataString(userid,AllDiameterOrderDBService.getMaxBatNo(),"9",String.valueOf(new Date().getYear()+1900),flag);
		Log.v("\u5168\u53e3\u5f84", json);
        ServiceBusi sb = new ServiceBusi(this,context, json);
        sb.iExecute();
	}
	
	
	@Override
	public void uiCallBack(BaseBusi busi) {
		final JSONObject jsonObj = busi.getBaseStruct().jsonObject;
		// Cleared in the parse thread, under the list lock, before each response is parsed.
		if (jsonObj != null) {
			new Thread(){
				@Override
				public void run() {
					synchronized (orgDatalist) {
					orgDatalist.clear();
					try {
						JSONObject result = jsonObj.getJSONObject("data");
						String strBatNo = "";
						if(result != null){
							String error_flag = result.getString("error_flag");
							// Only "0" changes the table; "1" and any other value leave the stored
							// rows as they were.
							if (error_flag.equals("0")) {
								JSONArray data = result.getJSONArray("report");
								int len = data.length();
								
								for (int x = 0; x < len; x++) {
									JSONArray subArray = data.getJSONArray(x);
									int size = subArray.length();
									for (int i = 0; i < size; i++) {
										JSONObject report = subArray.getJSONObject(i);
										strBatNo = report.getString("bat_no");
										orgDatalist.add(setAllDiameterOrderInfoData(report,"total",strBatNo,"","",""));
										JSONArray maoyiArray = report.getJSONArray("maoyi");
										for (int j = 0; j < maoyiArray.length(); j++) {
											JSONObject detail = maoyiArray.getJSONObject(j);
											orgDatalist.add(setAllDiameterOrderInfoData(detail,"maoyi",strBatNo,report.getString("pinzhong"),"",""));
											ReadJsonData(detail,strBatNo,detail.getString("pinzhong"),report.getString("pinzhong"));
										}
			
									}
								}
								List<AllDiameterOrderInfo> resultList = new ArrayList<AllDiameterOrderInfo>();
								// As in the view-side manager, existence is tested on BAT_NO alone
								// and the delete is limited to the current type and flag before
								// the fresh rows are inserted.
								resultList = AllDiameterOrderDBService.getAllDiameterOrderTblInfoList(" where BAT_NO ="+ sqlLiteral(strBatNo));
								if (resultList != null && resultList.size() == 0) {
									AllDiameterOrderDBService.insterAllDiameterOrderTblInfo(orgDatalist);
								} else {
									AllDiameterOrderDBService.deleteAllDiameterOrderTblInInfo(" where BAT_NO ="
											+ sqlLiteral(strBatNo) + " and PROJECT_TYPE="+sqlLiteral(type)+" and DATETYPE="+sqlLiteral(flag));
									AllDiameterOrderDBService.insterAllDiameterOrderTblInfo(orgDatalist);
								}
							} else if (error_flag.equals("1")) {
								
							}
						}
					} catch (JSONException e) {
						// The thread ends quietly with nothing stored, and the rows parsed so far
						// remain in the static list until the next reply clears it.
						return ;
					}
					}
				}
			}.start();
		}
	}
}
