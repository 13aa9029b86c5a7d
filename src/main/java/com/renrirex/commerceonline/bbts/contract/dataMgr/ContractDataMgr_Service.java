/*
 * Downloads contract report data in the background, stores it in the local contract table, and
 * signals the caller's handler with message 4 when done. getInstance keeps one shared instance and
 * refreshes the static user id on each call. Its two-argument form also sets the handler that
 * uiCallBack needs. callServiceForData clears the table unless everything is already downloaded,
 * then sends a request carrying the stored highest batch number. uiCallBack receives the response
 * and runs parsing and database writes on ReportService.executorService, with the report
 * preference htqzxf set to false until they finish.
 */
package com.renrirex.commerceonline.bbts.contract.dataMgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.contract.entity.ContractInfo;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.MyUiCallBack;
import com.renrirex.commerceonline.service.ReportService;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractDataMgr_Service extends BaseViewDataMgr implements
		MyUiCallBack {
	private static ContractDataMgr_Service self;
	/**
	 * Shared row buffer filled by uiCallBack and cleared after each write rather than before it.
	 */
	private static List<ContractInfo> orgDatalist = new ArrayList<ContractInfo>();
	/**
	 * Set only by the two-argument getInstance; uiCallBack sends to it, so that overload must have
	 * run before a response arrives.
	 */
	private static Handler handler;

	/**
	 * Static and overwritten on every getInstance call; it is the user sent in the next request.
	 */
	private static String userid;

	private String batno;

	public static ContractDataMgr_Service getInstance(Context context) {
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new ContractDataMgr_Service(context);
		}
		return self;
	}

	public static ContractDataMgr_Service getInstance(Context context,
			Handler msgHandler) {
		handler = msgHandler;
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new ContractDataMgr_Service(context);
		}
		return self;
	}

	public ContractDataMgr_Service(Context context) {
		this.context = context;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {

	}

	public boolean isDownLoadAll() {
		return ContractDBService.isDownLoadAll();
	}

	public void callServiceForData() {
		if (!isDownLoadAll()) {
			// When not everything is downloaded, all stored rows are removed first, so getMaxBatNo
			// below reads from the emptied table.
			delete();
		}
		String sendJson = SetParamsUtil.getqueryReportDataString(userid,
				ContractDBService.getMaxBatNo(),
				"4", "0");
		Log.v("强制下发", sendJson);
		ReportServiceBusi reportServiceBusi = new ReportServiceBusi(this,
				context, sendJson);
		reportServiceBusi.iExecute();
	}

	/**
	 * 清空当前所有数据
	 */
	private boolean delete() {
		// An empty where clause targets every row; callServiceForData ignores the returned flag.
		return ContractDBService.deleteContractTblInInfo("");
	}

	private static String batNoWhere(String batNo) {
		return " where BAT_NO =" + DatabaseUtils.sqlEscapeString(String.valueOf(batNo));
	}

	@Override
	public void uiCallBack(MyBaseBusi busi) {
		final JSONObject jsonObj = busi.getBaseStruct().jsonObject;
		// A missing response body still completes the cycle with message 4.
		if (jsonObj == null) {
			handler.sendEmptyMessage(4);
		} else {
			ReportService.executorService.submit(new Runnable() {

				@Override
				public void run() {
					SharedPreferences sp = context.getSharedPreferences(
							"report", Context.MODE_PRIVATE);
					// htqzxf stays false while this task runs and is set back to true in finally,
					// even after a JSON error.
					sp.edit().putBoolean("htqzxf", false).commit();
					try {
						JSONObject json = jsonObj.getJSONObject("data");
						JSONArray jArray = new JSONArray();
						if (json != null) {
							String error_flag = json.getString("error_flag");
							// Unlike ContractDataMgr, a missing tot_count here throws
							// JSONException, so nothing from this response is stored.
							String tot_count = json.getString("tot_count");
							if (error_flag.equals("0")) {
								jArray = json.getJSONArray("report");
								JSONArray jArray2;
								int len = jArray.length();
								for (int x = 0; x < len; x++) {
									jArray2 = jArray.getJSONArray(x);
									int size = jArray2.length();
									for (int i = 0; i < size; i++) {
										JSONObject jsObject = jArray2
												.getJSONObject(i);
										ContractInfo mCustomerInfo = new ContractInfo();
										mCustomerInfo.setTot_record(tot_count);
										mCustomerInfo.setAccset_no(jsObject
												.getString("accset_no"));
										mCustomerInfo.setModi_date(jsObject
												.getString("modi_date"));
										mCustomerInfo
												.setSign_user_id(jsObject
														.getString("sign_user_id"));
										mCustomerInfo.setSeg_no(jsObject
												.getString("seg_no"));
										mCustomerInfo.setCustomer_name(jsObject
												.getString("customer_name"));
										mCustomerInfo.setContract_id(jsObject
												.getString("contract_id"));
										mCustomerInfo
												.setContract_amount(jsObject
														.getString("contract_amount"));
										mCustomerInfo
												.setContract_weight(jsObject
														.getString("contract_weight"));
										mCustomerInfo.setCustomer_id(jsObject
												.getString("customer_id"));
										mCustomerInfo.setBat_no(jsObject
												.getString("bat_no"));
										mCustomerInfo.setModi_person(jsObject
												.getString("modi_person"));
										mCustomerInfo.setPeriod_date(jsObject
												.getString("period_date"));
										mCustomerInfo.setSale_dept_no(jsObject
												.getString("sale_dept_no"));
										mCustomerInfo.setReport_type(jsObject
												.getString("report_type"));
										mCustomerInfo
												.setProduct_type_name(jsObject
														.getString("product_type_name"));
										mCustomerInfo.setSeg_name(jsObject
												.getString("seg_name"));
										mCustomerInfo
												.setContract_amount_tot(jsObject
														.getString("contract_amount_tot"));
										mCustomerInfo
												.setContract_weight_tot(jsObject
														.getString("contract_weight_tot"));
										// batno ends as the last row's bat_no, and only that batch
										// is checked and replaced below.
										batno = jsObject.getString("bat_no");
										orgDatalist.add(mCustomerInfo);
									}
								}
								ArrayList<ContractInfo> resultList = new ArrayList<ContractInfo>();
								resultList = ContractDBService
										.getContractInfoList(batNoWhere(batno));
								// Same replace rule as ContractDataMgr: when records arrived, an existing batch
								// or a null lookup result deletes that batch's rows before inserting.
								if (resultList != null
										&& resultList.size() == 0) {
									ContractDBService
											.insterContractTabInfo_service(orgDatalist);
								} else if (!orgDatalist.isEmpty()) {
									ContractDBService
											.deleteContractTblInInfo(batNoWhere(batno));
									ContractDBService
											.insterContractTabInfo_service(orgDatalist);
								}
							} else if (error_flag.equals("1")) {
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} finally {
						SharedPreferences sp2 = context.getSharedPreferences(
								"report", Context.MODE_PRIVATE);
						sp2.edit().putBoolean("htqzxf", true).commit();
					}
					// Reached after success and after a caught JSONException alike, so the buffer
					// is emptied and message 4 is sent in both cases.
					orgDatalist.clear();
					handler.sendEmptyMessage(4);
				}
			});
		}
	}
}
