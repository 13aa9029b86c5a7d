/*
 * Fetches a report from the remote report service, flattens its nested JSON into
 * AllDiameterOrderInfo rows and stores them in a local table keyed by batch number, project type
 * and date type. It then reads the newest stored batch back as a JSON array for display.
 * initDataMgr must run first, because the response parsing reads type and flag and reports to the
 * handler it sets. callService sends the request, uiCallBack receives the reply and passes it to
 * callBackForDo, which parses on a background thread. The handler then gets what 0 when htmlArray
 * is ready, or what 1 with the JSON error message.
 */
package com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.bbts.allDiameterOrder.entity.AllDiameterOrderInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.MyUiCallBack;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class allDiameterOrderDataMgr extends BaseViewDataMgr implements MyUiCallBack {
	
	/**
	 * Static, so every instance shares it and the last initDataMgr call decides which handler
	 * receives results.
	 */
	private static Handler handler;
	
	private static String batNo;
	
	private static String type;
	
	private static String flag;
	
    private String userid ;
	
	/**
	 * Starts empty and is only replaced by showDataToJson, so getHtmlArray returns an empty array
	 * until a response has been handled.
	 */
	private JSONArray htmlArray = new JSONArray();
	
	/**
	 * Cleared and refilled for each response while the instance lock is held, then written to the
	 * table as one batch.
	 */
	private List<AllDiameterOrderInfo> orgDatalist = new ArrayList<AllDiameterOrderInfo>();
	
	
	public String getUserid() {
		return userid;
	}

	public JSONArray getHtmlArray() {
		return htmlArray;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		
	}

	/**
	 * The user id is read once here and is not refreshed afterwards.
	 */
	public allDiameterOrderDataMgr(Context context) {
		super();
		this.context = context;
		userid = Utils.getUserId(context);
	}

	/**
	 * Fills the static fields that setAllDiameterOrderInfoData, ReadJsonData and showDataToJson
	 * read, so it has to come before callService.
	 */
	public void initDataMgr(Handler h,String strbatNo,String strtype,String strflg){
		handler = h;
		batNo = strbatNo;
		flag = strflg ;
		type = strtype;
	}
	
	
	
	/**
	 * Passing this as the callback makes the reply arrive through uiCallBack; the request body is
	 * the given object serialized as text.
	 */
	public void callService(JSONObject jsonObj) {
		ReportServiceBusi sb = new ReportServiceBusi(this,context, jsonObj.toString());
		sb.domain = ConstantData.REPORT_DOMAIN;
		sb.iExecute();
	}
	public void callBackForDo(JSONObject json) {
		final JSONObject jsonObj = json;
		new Thread(){
			@Override
			public void run() {
				// The lock keeps two responses from clearing and filling orgDatalist at the same
				// time.
				synchronized (allDiameterOrderDataMgr.this) {
					
					orgDatalist.clear();
						
					try {
						JSONObject result = jsonObj.getJSONObject("data");
						String strBatNo = "";
						Log.v("data", result.toString());
						// "0" parses and stores the rows, "1" only reloads what is already stored,
						// and any other value ends the thread without sending a message to the
						// handler.
						String error_flag = result.getString("error_flag");
						if (error_flag.equals("0")) {
							JSONArray data = result.getJSONArray("report");
							int len = data.length();
							
							// report is an array of arrays, and each inner object becomes a
							// "total" row followed by its maoyi rows and their descendants;
							// strBatNo keeps the bat_no of the last object read.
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
							// Existence is checked on BAT_NO alone, while the delete is limited to
							// the current type and flag, so a refetch replaces only that slice
							// before inserting.
							resultList = AllDiameterOrderDBService.getAllDiameterOrderTblInfoList(" where BAT_NO ="+ sqlLiteral(strBatNo));
							if (resultList != null && resultList.size() == 0) {
								AllDiameterOrderDBService.insterAllDiameterOrderTblInfo(orgDatalist);
							} else {
								AllDiameterOrderDBService.deleteAllDiameterOrderTblInInfo(" where BAT_NO ="
										+ sqlLiteral(strBatNo) + " and PROJECT_TYPE="+sqlLiteral(type)+" and DATETYPE="+sqlLiteral(flag));
								AllDiameterOrderDBService.insterAllDiameterOrderTblInfo(orgDatalist);
							}
							// Runs before the message is sent so htmlArray already holds the new
							// data when the handler reacts.
							showDataToJson();
							Message msg = new Message();
							msg.what = 0;
							msg.obj="";
							handler.sendMessage(msg);
						} else if (error_flag.equals("1")) {
							showDataToJson();
							Message msg = new Message();
							msg.what = 0;
							msg.obj="";
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						// Rows already parsed stay only in memory, because the table is written
						// only after parsing succeeds.
						String error_message = e.getMessage();
						Message msg = new Message();
						msg.what = 1;
						msg.obj=error_message;
						handler.sendMessage(msg);
						return;
					}
				}
			}
		}.start();
	}
	
	/**
	 * Type "9" reads two levels below a maoyi entry (dept, then mingxi); any other type reads
	 * three (xiaoji, big_pz, mingxi). Each row carries its ancestors' names: a mingxi row under
	 * big_pz A, xiaoji B and maoyi C gets project_from A, project_last B and project_last_last C.
	 */
	private void ReadJsonData(JSONObject jsonData,String strBatNo,String strMaoyiNm,String strHeji) throws JSONException{
		if(type.equals("9")){
			JSONArray deptArray = jsonData.getJSONArray("dept");
			for (int k = 0; k < deptArray.length(); k++) {
				JSONObject deptdetail = deptArray.getJSONObject(k);
				orgDatalist.add(setAllDiameterOrderInfoData(deptdetail,"dept",strBatNo,strMaoyiNm,strHeji,""));
				JSONArray pzArray = deptdetail.getJSONArray("mingxi");
				for (int h = 0; h < pzArray.length(); h++) {
					JSONObject pzdetail = pzArray.getJSONObject(h);
					String strDeptNm = deptdetail.getString("dept_name");
					orgDatalist.add(setAllDiameterOrderInfoData(pzdetail,"mingxi",strBatNo,strDeptNm,strMaoyiNm,strHeji));
				}
			}
		}else{
			JSONArray xiaojiArray = jsonData.getJSONArray("xiaoji");
			for (int k = 0; k < xiaojiArray.length(); k++) {
				JSONObject xiaojidetail = xiaojiArray.getJSONObject(k);
				String strXiaojiNm = xiaojidetail.getString("pinzhong");
				orgDatalist.add(setAllDiameterOrderInfoData(xiaojidetail,"xiaoji",strBatNo,strMaoyiNm,strHeji,""));
				JSONArray productArray = xiaojidetail.getJSONArray("big_pz");
				for (int h = 0; h < productArray.length(); h++) {
					JSONObject big_pzdetail = productArray.getJSONObject(h);
					String strBigPzNm = big_pzdetail.getString("pinzhong");
					orgDatalist.add(setAllDiameterOrderInfoData(big_pzdetail,"big_pz",strBatNo,strXiaojiNm,strMaoyiNm,strHeji));
					JSONArray mingxiArray = big_pzdetail.getJSONArray("mingxi");
					for (int g = 0; g < mingxiArray.length(); g++) {
						JSONObject mingxidetail = mingxiArray.getJSONObject(g);
						orgDatalist.add(setAllDiameterOrderInfoData(mingxidetail,"mingxi",strBatNo,strBigPzNm,strXiaojiNm,strMaoyiNm));
					}
				}
			}
		}
	}
	
	/**
	 * The level tag passed as strFrom is stored as project_to, and the parent name strTo as
	 * project_from. When both keys exist, pinzhong overwrites dept_name as the project name. With
	 * flag "1", a missing month field defaults to "0". Otherwise all five totals are required, and
	 * a missing one throws JSONException, which aborts the whole parse.
	 */
	private AllDiameterOrderInfo setAllDiameterOrderInfoData(JSONObject report,String strFrom,String strBatNo,String strTo ,String strLast,String strLastLast) throws JSONException{
		AllDiameterOrderInfo info = new AllDiameterOrderInfo();
		info.setBat_no(strBatNo);
		if(report.has("dept_name")){
			info.setProject_name(report.getString("dept_name"));
		}
		if(report.has("pinzhong")){
			info.setProject_name(report.getString("pinzhong"));
		}
		info.setProject_from(strTo);
		info.setProject_to(strFrom);
		info.setProject_type(type);
		info.setDatetype(flag);
		info.setProject_last(strLast);
		info.setProject_last_last(strLastLast);
		if(flag.equals("1")){
			if(report.has("month_1")){
				info.setMonth_1(report.getString("month_1"));
			}else{
				info.setMonth_1("0");
			}
			if(report.has("month_2")){
				info.setMonth_2(report.getString("month_2"));
			}else{
				info.setMonth_2("0");
			}
			if(report.has("month_3")){
				info.setMonth_3(report.getString("month_3"));
			}else{
				info.setMonth_3("0");
			}
			if(report.has("month_4")){
				info.setMonth_4(report.getString("month_4"));
			}else{
				info.setMonth_4("0");
			}
			if(report.has("month_5")){
				info.setMonth_5(report.getString("month_5"));
			}else{
				info.setMonth_5("0");
			}
			if(report.has("month_6")){
				info.setMonth_6(report.getString("month_6"));
			}else{
				info.setMonth_6("0");
			}
			if(report.has("month_7")){
				info.setMonth_7(report.getString("month_7"));
			}else{
				info.setMonth_7("0");
			}
			if(report.has("month_8")){
				info.setMonth_8(report.getString("month_8"));
			}else{
				info.setMonth_8("0");
			}
			if(report.has("month_9")){
				info.setMonth_9(report.getString("month_9"));
			}else{
				info.setMonth_9("0");
			}
			if(report.has("month_10")){
				info.setMonth_10(report.getString("month_10"));
			}else{
				info.setMonth_10("0");
			}
			if(report.has("month_11")){
				info.setMonth_11(report.getString("month_11"));
			}else{
				info.setMonth_11("0");
			}
			if(report.has("month_12")){
				info.setMonth_12(report.getString("month_12"));
			}else{
				info.setMonth_12("0");
			}
			
		}else{
			info.setNianduyuan(report.getString("nianduyuan"));
			info.setNeibutiaozhan(report.getString("neibutiaozhan"));
			info.setHeji(report.getString("heji"));
			info.setDachengjindu1(report.getString("dachengjindu1"));
			info.setDachengjindu2(report.getString("dachengjindu2"));
		}
		
		return info;
	}

	
	public void showDataToJson() {
		// Overwrites the static batNo with the highest stored batch for the current type and flag,
		// then loads that batch's rows shaped by flag.
		batNo = AllDiameterOrderDBService.getMaxBatNo("where PROJECT_TYPE="+sqlLiteral(type)+" and DATETYPE="+sqlLiteral(flag)).getBat_no();
		htmlArray = AllDiameterOrderDBService.getDataInfoToArrayJson(" where bat_no ="
				+ sqlLiteral(batNo) + " and PROJECT_TYPE="+sqlLiteral(type)+" and DATETYPE="+sqlLiteral(flag),flag);
	}

	/**
	 * sqlEscapeString wraps the text in single quotes and doubles any quote inside, so O'Brien
	 * becomes 'O''Brien'. String.valueOf turns null into the text null before quoting.
	 */
	private static String sqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	@Override
	public void uiCallBack(MyBaseBusi busi) {
		callBackForDo(busi.getBaseStruct().jsonObject);
	}
}
