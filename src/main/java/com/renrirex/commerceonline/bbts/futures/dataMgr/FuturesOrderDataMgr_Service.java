/*
 * Requests futures order data by variety ("6") or by department ("7"), for the current month
 * (yyyymm) or the whole year (year followed by "00"). It flattens the nested JSON reply into
 * FuturesOrderInfo rows and replaces the matching rows in the local table. Each request method
 * sets the static type (and, for the by-variety and by-department calls, period_id), reads the
 * highest stored batch, and sends through ServiceBusi. uiCallBack parses each reply on its own
 * thread while holding the lock on the static row list. No message or flag signals completion, so
 * results are seen only through the table.
 */
package com.renrirex.commerceonline.bbts.futures.dataMgr;

import android.content.Context;
import android.util.Log;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.futures.entity.FuturesOrderInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.ServiceBusi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 通过网络请求获得期货订货数据
 *
 */
public class FuturesOrderDataMgr_Service extends BaseViewDataMgr implements UiCallBack{

	/**
	 * Created on the first getInstance call and reused afterwards; userid is refreshed on every
	 * call.
	 */
	private static FuturesOrderDataMgr_Service self = null;
	/**
	 * Shared by all reply threads. Each thread holds its lock while clearing, filling and storing,
	 * so two replies are processed one after the other and their rows never mix.
	 */
	private static List<FuturesOrderInfo> orgDatalist = new ArrayList<FuturesOrderInfo>();
	private JSONArray htmlArray = new JSONArray(); // 最后解析的报表数组
	/**
	 * Read only when a reply is parsed. A request sent before an earlier reply arrives changes how
	 * that earlier reply is read and tagged.
	 */
	private static String type; // "6"为品种 "7"为部门
	/**
	 * Set by callServiceByPz and callServiceByBm; callServiceForFutresData uses a local of the
	 * same name and leaves this one untouched.
	 */
	private static String period_id; // 传递时间标识
	private static String userid;
	private static String dataStr;
	private static String batNo;
	
	/**
	 * @param cxt
	 */
	public FuturesOrderDataMgr_Service(Context cxt) {
		this.context = cxt;
	}
	
	public static FuturesOrderDataMgr_Service getInstance(Context cxt){
		userid = Utils.getUserId(cxt);
		if (self==null){
			self = new FuturesOrderDataMgr_Service(cxt);
		}
		return self;
	}
	
	/**
	 * 转义SQL字符串中的单引号
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value) {
		// Doubles single quotes so the value fits in a quoted SQL literal, e.g. a'b becomes a''b;
		// null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	
	/**
	 * 设置每条数据信息
	 * @param report 数据JSONObject
	 * @param strTo 数据层次标记
	 * @param strBatNo 批次号
	 * @param strFrom 上级名称
	 * @param strpProdid
	 * @param strLast 上上级名称
	 * @return
	 * @throws JSONException 
	 */
	private FuturesOrderInfo setFuturesOrderInfoData(JSONObject report,String strTo,String strBatNo,String strFrom,String strpProdid,String strLast) throws JSONException {
		// Name comes from "pinzhong" if present, otherwise "dept_name". A missing "dacheng",
		// "ziyuan" or "dinghuo" throws JSONException, which stops the whole reply.
		FuturesOrderInfo orderinfo = new FuturesOrderInfo();
		orderinfo.setBat_no(strBatNo);
		if(report.has("dept_name")){
		orderinfo.setProject_name(report.getString("dept_name"));
		}
		if(report.has("pinzhong")){
		orderinfo.setProject_name(report.getString("pinzhong"));
		}
		orderinfo.setProject_from(strFrom);
		orderinfo.setProject_last(strLast);
		orderinfo.setProject_to(strTo);
		orderinfo.setProject_type(type);
		orderinfo.setDacheng(report.getString("dacheng"));
		orderinfo.setZiyuan(report.getString("ziyuan"));
		orderinfo.setDinghuo(report.getString("dinghuo"));
		orderinfo.setPeriod_id(strpProdid);
		return orderinfo;
	}
	/**
	 * @param jsonData
	 * @param strBatNo
	 * @param strTo
	 * @param strpProdid
	 * @throws JSONException
	 */
	private void ReadJsonData(JSONObject jsonData, String strBatNo,String strTo,String strpProdid) throws JSONException {
		// 品种和部门标记
		if (type.equals("7")) {// 部门
			// Department branch: a "dept" row per department with the report's variety as parent,
			// then its "mingxi" rows with the department as parent and the variety as grandparent.
			JSONArray orgData = jsonData.getJSONArray("dept");
			for (int i = 0; i < orgData.length(); i++) {
				JSONObject report = orgData.getJSONObject(i);
				orgDatalist.add(setFuturesOrderInfoData(report,"dept",strBatNo, strTo,strpProdid,""));
				// 分级明细
				JSONArray mingxiData = report.getJSONArray("mingxi");
				for (int j = 0; j < mingxiData.length(); j++) {
					JSONObject mingxiData2 = mingxiData.getJSONObject(j);
					orgDatalist.add(setFuturesOrderInfoData(mingxiData2,"mingxi", strBatNo, report.getString("dept_name"),strpProdid,strTo));
				}
			}
		} else {// 品种类型
			// Variety branch: report P with xiaoji X, big_pz B and one mingxi gives xiaoji X (from
			// P), big_pz B (from X, last P) and mingxi (from B, last X).
			JSONArray orgData = jsonData.getJSONArray("xiaoji");
			for (int i = 0; i < orgData.length(); i++) {
				JSONObject report = orgData.getJSONObject(i);
				orgDatalist.add(setFuturesOrderInfoData(report,"xiaoji",strBatNo, strTo,strpProdid,""));

				// 品种大类
				JSONArray projectData = report.getJSONArray("big_pz");
				for (int j = 0; j < projectData.length(); j++) {
					JSONObject report2 = projectData.getJSONObject(j);
					orgDatalist.add(setFuturesOrderInfoData(report2,"big_pz",strBatNo, report.getString("pinzhong"),strpProdid,strTo));

					// 分级明细
					JSONArray mingxiData = report2.getJSONArray("mingxi");
					for (int k2 = 0; k2 < mingxiData.length(); k2++) {
						JSONObject mingxiData2 = mingxiData.getJSONObject(k2);
						orgDatalist.add(setFuturesOrderInfoData(mingxiData2,"mingxi", strBatNo,report2.getString("pinzhong"),strpProdid,report.getString("pinzhong")));
					}
				}
			}
		}
	}
	/**
	 * 获取期货数据
	 */
	public void callServiceForFutresData() {
		// 当前年和月
		Calendar calendar =Calendar.getInstance();
		// This asks for the unfiltered max batch and sends "6"; the type field is set to match, so
		// the response is read, tagged and keyed as variety data.
		type = "6";
		// Unfiltered, so this is the highest batch across all types and periods.
		String batNoStr = FuturesOrderDBService.getMaxBatNo();
		String period_id= getYearAndMonth(calendar);
		String request = SetParamsUtil.getqueryOrderDataString(userid,batNoStr,"6",period_id);
		ServiceBusi sb = new ServiceBusi(this, context, request);
		sb.iExecute();
	}
	
	/**
	 * @param timeFlag "allYear" 全年 "months" 月
	 */
	public void callServiceByPz(String timeFlag) {
		Calendar calendar =Calendar.getInstance();
		type = "6";
		// "allYear" yields the four-digit year followed by "00"; "months" yields yyyymm. Any other
		// value keeps the previous period_id, and a null flag throws.
		if(timeFlag.equals("allYear")){
			period_id = (calendar.getTime().getYear()+1900)+"00";
		}else if(timeFlag.equals("months")){
			period_id = getYearAndMonth(calendar);
		}
        String batNoStr = FuturesOrderDBService.getMaxBatNo();
        String request = SetParamsUtil.getqueryOrderDataString(userid,batNoStr,type, period_id);
        Log.v("期货订货",request);
		ServiceBusi sb = new ServiceBusi(this, context, request);
		sb.iExecute();
	}

	/**
	 * @param timeFlag  "allYear" 全年 "months" 月
	 */
	public void callServiceByBm(String timeFlag) {
		Calendar calendar =Calendar.getInstance();
		// Department type; replies are then read through the "dept" branch of ReadJsonData.
		type = "7";
		if(timeFlag.equals("allYear")){
			period_id = (calendar.getTime().getYear()+1900)+"00";
		}else if(timeFlag.equals("months")){
			period_id = getYearAndMonth(calendar);
		}
        // Unlike the period, the batch is not narrowed to this type or period.
        String batNoStr = FuturesOrderDBService.getMaxBatNo();
        String request = SetParamsUtil.getqueryOrderDataString(userid,batNoStr,type, period_id);
        Log.v("期货订货",request);
		ServiceBusi sb = new ServiceBusi(this, context, request);
		sb.iExecute();
	
	}

	@Override
	public void uiCallBack(BaseBusi busi) {
			if(busi.getBaseStruct ().jsonObject != null){
				final JSONObject jsonObj = busi.getBaseStruct ().jsonObject;		
				// A new thread per reply keeps parsing and database work off the delivering
				// thread.
				new Thread(){
			
			@Override
			public void run() {
				synchronized (orgDatalist) {
				try {
					orgDatalist.clear();
					String strBatNo = "";
					String strpProdid = "";
					htmlArray = new JSONArray();
					JSONObject myarr = jsonObj.getJSONObject("data");
					if (myarr != null) {
						String error_flag = myarr.getString("error_flag");
						// Only "0" is parsed; "1" and other flags leave the table as it was.
						if (error_flag.equals("0")) {
							JSONArray resultJsonArray = myarr.getJSONArray("report");
							orgDatalist.clear();
							int len = resultJsonArray.length();
							for (int x = 0; x < len; x++) {
								JSONArray weekdataArray = resultJsonArray.getJSONArray(x);
								htmlArray = weekdataArray;

								int weekdata_len = weekdataArray.length();
								for (int i = 0; i < weekdata_len; i++) {
									JSONObject report = weekdataArray.getJSONObject(i);
									// Overwritten per object, so the lookup and delete below use
									// the last object's batch and period.
									strBatNo = report.getString("bat_no");
									strpProdid = report.getString("period_id");

									// 合计
									orgDatalist.add(setFuturesOrderInfoData(report,"total",strBatNo, "",strpProdid,""));
									ReadJsonData(report, strBatNo,report.getString("pinzhong"),strpProdid);
								}
							}

							List<FuturesOrderInfo> tempStockList = new ArrayList<FuturesOrderInfo>();
							// Rows for this batch, type and period are deleted before inserting
							// when any exist or when the lookup returns null; otherwise the new
							// rows are simply inserted.
							tempStockList = FuturesOrderDBService.getFuturesOrderTblInfoList(" where BAT_NO ='"+ escapeSql(strBatNo)
							 + "'  and PROJECT_TYPE='" + type
							 + "' and PERIOD_ID='" + escapeSql(strpProdid) +"'");
							if (tempStockList != null && tempStockList.size() == 0){
								FuturesOrderDBService.insterFuturesOrderTblInfo(orgDatalist);
							}else {
								FuturesOrderDBService
									.deleteFuturesOrderTblInInfo(" where BAT_NO ='"+ escapeSql(strBatNo)
										+ "' and PROJECT_TYPE='" + type
										+ "' and PERIOD_ID='" + escapeSql(strpProdid) +"'");
								FuturesOrderDBService
									.insterFuturesOrderTblInfo(orgDatalist);
							}
						} else if (error_flag.equals("1")) {
							//没有数据
						}

					}

				} catch (JSONException e) {
				}
				}

			}
				}.start();

			}			

		}

	/**
	 * @功能: 日期计算 年和月
	 * @param cal
	 * @return
	 */
	public String getYearAndMonth(Calendar cal){
		String timer="";
		// getYear counts from 1900 and getMonth from zero; month 3 becomes "03", month 12 stays
		// "12".
		int year = cal.getTime().getYear()+1900;
		int month = cal.getTime().getMonth() + 1;
		if (month <= 9) {
			timer = year + "0" + month;
		} else {
			timer = "" + year + month;
		}
		return timer;
	}
	
	/**
	 * Left empty, so changing the parent activity affects nothing here.
	 */
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		
	}
	
}
