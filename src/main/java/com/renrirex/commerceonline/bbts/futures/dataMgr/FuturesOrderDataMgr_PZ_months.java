/*
 * Fetches the current month's futures order report by variety, turns the nested JSON reply into
 * flat FuturesOrderInfo rows, and replaces the matching rows in the local order table.
 * callServiceForData sets type "6" and a yyyymm period, looks up the highest stored batch for that
 * type and period, and sends the request; uiCallBack then parses and stores on ReportService's
 * executor. The shared instance, the static row list and the static type, userid and handler link
 * these steps. The Handler overload of getInstance must run before a reply arrives, because the
 * worker ends by sending message 12 to that handler. The "qhdhpzyf" preference is false while the
 * worker runs.
 */
package com.renrirex.commerceonline.bbts.futures.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.futures.entity.FuturesOrderInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.MyUiCallBack;
import com.renrirex.commerceonline.service.ReportService;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能:期货订货品种月份数据类
 */
public class FuturesOrderDataMgr_PZ_months extends BaseViewDataMgr implements MyUiCallBack{

	/**
	 * Created on the first getInstance call and returned unchanged afterwards, so a later context
	 * is ignored; userid is refreshed on every call.
	 */
	private static FuturesOrderDataMgr_PZ_months self = null;
	/**
	 * Collects the rows of one reply; it is cleared before parsing and again after the rows are
	 * stored.
	 */
	private static List<FuturesOrderInfo> orgDatalist = new ArrayList<FuturesOrderInfo>();
	private JSONArray htmlArray = new JSONArray(); // 最后解析的报表数组
	/**
	 * Set by callServiceForData. It picks the ReadJsonData branch, is stamped on every row and
	 * keys the database lookup and delete.
	 */
	private static String type; // "6"为品种 "7"为部门
	private static String period_id; // 传递时间标识
	private static String userid;
	private static String dataStr;
	private static String batNo;
	/**
	 * Receives message 12 after each reply has been processed.
	 */
	private static Handler handler;
	
	/**
	 * @param cxt
	 */
	public FuturesOrderDataMgr_PZ_months(Context cxt) {
		this.context = cxt;
	}
	
	public static FuturesOrderDataMgr_PZ_months getInstance(Context cxt){
		userid = Utils.getUserId(cxt);
		if (self==null){
			self = new FuturesOrderDataMgr_PZ_months(cxt);
		}
		return self;
	}
	
	public static FuturesOrderDataMgr_PZ_months getInstance(Context cxt,Handler hdl){
		handler = hdl;
		userid = Utils.getUserId(cxt);
		if (self==null){
			self = new FuturesOrderDataMgr_PZ_months(cxt);
		}
		return self;
	}
	
	/**
	 * 转义SQL字符串中的单引号
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b
		// becomes a''b; null stays null.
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
		// Takes the name from "pinzhong" if present, otherwise from "dept_name"; when both exist
		// "pinzhong" wins because it is set second. A missing "dacheng", "ziyuan" or "dinghuo"
		// throws and aborts the whole reply.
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
			// Department branch: each "dept" entry becomes a "dept" row whose parent is the
			// report's variety, and each of its "mingxi" entries becomes a row with the department
			// as parent and the variety as grandparent.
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
			// Variety branch, three levels. Example: report P holding xiaoji X, which holds big_pz
			// B with two mingxi, yields xiaoji X (from P), big_pz B (from X, last P) and two
			// mingxi (from B, last X).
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
	 * @see com.renrirex.commerceonline.service.MyUiCallBack#uiCallBack(com.renrirex.commerceonline.service.MyBaseBusi)
	 */
	@Override
	public void uiCallBack(MyBaseBusi busi) {
			// Replies without a JSON body are ignored.
			if(busi.getBaseStruct ().jsonObject != null){
				final JSONObject jsonObj = busi.getBaseStruct ().jsonObject;		
				// Parsing and database writes run on the shared executor, not on the thread that
				// delivers the reply.
				ReportService.executorService.submit(new Runnable() {
					
					@Override
					public void run() {
				context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qhdhpzyf", false).commit();
				try {
					orgDatalist.clear();
					String strBatNo = "";
					String strpProdid = "";
					htmlArray = new JSONArray();
					JSONObject myarr = jsonObj.getJSONObject("data");
					if (myarr != null) {
						String error_flag = myarr.getString("error_flag");
						// Only "0" is parsed; "1" and any other flag leave the table untouched,
						// but the handler is still notified.
						if (error_flag.equals("0")) {
							JSONArray resultJsonArray = myarr.getJSONArray("report");
							int len = resultJsonArray.length();
							// "report" is an array of arrays; each object in them yields a "total"
							// row followed by its subtree.
							for (int x = 0; x < len; x++) {
								JSONArray weekdataArray = resultJsonArray.getJSONArray(x);
								htmlArray = weekdataArray;

								int weekdata_len = weekdataArray.length();
								for (int i = 0; i < weekdata_len; i++) {
									JSONObject report = weekdataArray.getJSONObject(i);
									// Overwritten for every object, so the database step below is
									// keyed on the last object's batch and period.
									strBatNo = report.getString("bat_no");
									strpProdid = report.getString("period_id");

									// 合计
									orgDatalist.add(setFuturesOrderInfoData(report,"total",strBatNo, "",strpProdid,""));
									ReadJsonData(report, strBatNo,report.getString("pinzhong"),strpProdid);
								}
							}

							// 将订货数据存储到数据库中
							List<FuturesOrderInfo> tempStockList = new ArrayList<FuturesOrderInfo>();
							// If no rows exist for this batch, type and period, the new rows are
							// inserted. Otherwise, including when the lookup returns null, the old
							// rows are deleted first, so a repeated reply replaces its rows
							// instead of doubling them.
							tempStockList = FuturesOrderDBService.getFuturesOrderTblInfoList(" where BAT_NO ='"+ escapeSql(strBatNo)
							 + "'  and PROJECT_TYPE='" + type
							 + "' and PERIOD_ID='" + escapeSql(strpProdid) +"'");
							if (tempStockList != null && tempStockList.size() == 0){
								FuturesOrderDBService.insterFuturesOrderTblInfo_PZ_months(orgDatalist);
							}else {
								FuturesOrderDBService
									.deleteFuturesOrderTblInInfo(" where BAT_NO ='"+ escapeSql(strBatNo)
										+ "' and PROJECT_TYPE='" + type
										+ "' and PERIOD_ID='" + escapeSql(strpProdid) +"'");
								FuturesOrderDBService
									.insterFuturesOrderTblInfo_PZ_months(orgDatalist);
							}
						} else if (error_flag.equals("1")) {
							//没有数据
						}

					}

				} catch (JSONException e) {
				}finally{
					// Runs even when parsing throws, so the flag returns to true.
					context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qhdhpzyf", true).commit();
				}
				// The handler is notified whether or not parsing succeeded.
				orgDatalist.clear();
				handler.sendEmptyMessage(12);
					}
				});
			}			

		}


	/**
	 * @功能: 日期计算 年和月
	 * @param cal
	 * @return
	 */
	public String getYearAndMonth(Calendar cal){
		String timer="";
		// Date.getYear counts from 1900 and getMonth from zero, hence the adjustments.
		int year = cal.getTime().getYear()+1900;
		int month = cal.getTime().getMonth() + 1;
		// Pads single-digit months: month 3 gives the year followed by "03", month 11 gives the
		// year followed by "11".
		if (month <= 9) {
			timer = year + "0" + month;
		} else {
			// The leading "" forces string joining; without it year and month would be added as
			// numbers.
			timer = "" + year + month;
		}
		return timer;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		
	}

	public void callServiceForData() {
		Calendar calendar =Calendar.getInstance();
		type = "6";
		period_id = getYearAndMonth(calendar);
		// The highest stored batch for this type and month is sent with the request.
		String batno = FuturesOrderDBService
				.getMaxBatNo("where PROJECT_TYPE='"+type+"' and PERIOD_ID='"+ period_id+"'").getBat_no();// 获取数据库中最大批次号
        String request = SetParamsUtil.getqueryOrderDataString(userid,batno,type, period_id);
        Log.v("期货订货",request);
		// Passes this object as the callback, so the reply comes back through uiCallBack.
		ReportServiceBusi sb = new ReportServiceBusi(this, context, request);
		sb.iExecute();
		
	}
	
}
