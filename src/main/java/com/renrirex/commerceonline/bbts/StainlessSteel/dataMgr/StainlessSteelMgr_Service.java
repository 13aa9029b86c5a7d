/*
 * Singleton that downloads stainless-steel report data and stores it through
 * StainlessSteelDBService. getInstance(ctx, handler) sets the shared static Handler and user id.
 * callServiceForData may clear the stored tables first, then sends a request built from the user
 * id and the highest stored batch number, with this object as callback. uiCallBack parses the
 * reply on ReportService.executorService, rewrites the tables and sends message 3. A "bxg" flag in
 * the "report" preferences is false while that task runs and is set back to true in its finally
 * block.
 */
package com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.StainlessSteel.entity.PackInfo;
import com.renrirex.commerceonline.bbts.StainlessSteel.entity.StainlessSteelInfo;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDBService;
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

public class StainlessSteelMgr_Service extends BaseViewDataMgr implements MyUiCallBack {

	/**
	 * Static and set only by the two-argument getInstance, which must run before uiCallBack sends
	 * message 3.
	 */
	private static Handler handler;

	private static StainlessSteelMgr_Service self;

	private static String userid;

	/**
	 * Filled and cleared within each uiCallBack task; it holds nothing between downloads.
	 */
	private static List<StainlessSteelInfo> orgDatalist = new ArrayList<StainlessSteelInfo>();
	
	/**
	 * Public static total parsed from the reply; it keeps the previous value when parsing fails
	 * before it is set.
	 */
	public static int tot_count = 0;

	/**
	 * The user id is refreshed on every call, but the Context kept is the one from the first call
	 * that created the instance.
	 */
	public static StainlessSteelMgr_Service getInstance(Context ctx) {
		userid = Utils.getUserId(ctx);
		if (self == null) {
			self = new StainlessSteelMgr_Service(ctx);
		}
		return self;
	}

	public static StainlessSteelMgr_Service getInstance(Context ctx,
			Handler handlers) {
		handler = handlers;
		userid = Utils.getUserId(ctx);
		if (self == null) {
			self = new StainlessSteelMgr_Service(ctx);
		}
		return self;
	}

	public StainlessSteelMgr_Service(Context context) {
		this.context = context;
	}

	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public String getBatNo() {
		// Reads the batch number through DebtDBService with the column name BAT_NO.
		return DebtDBService.getBatNo("BAT_NO");
	}

	public void callServiceForData() {
		if (!isDownLoadAll()) 
		{// 不是下载全部
			// Unless isDownLoadAll is true, both tables get empty-clause deletes before the
			// request is sent.
			StainlessSteelDBService.deletePackTblInInfo("");
			StainlessSteelDBService.deleteStainlessSteelTblInInfo("");
		}
		String jsonString = SetParamsUtil.getqueryReportDataString(userid,
				StainlessSteelDBService.getMaxBatNo(), "5", "0");
		
		Log.v("不锈钢", jsonString);
		
		// Passing this as the first argument makes uiCallBack below receive the reply.
		ReportServiceBusi sb = new ReportServiceBusi(this, this.context,
				jsonString);
		sb.iExecute();
	}
	
	///////////是否下载完成
	public boolean isDownLoadAll() {
		return StainlessSteelDBService.isDownLoadAll();
	}

	@Override
	public void uiCallBack(final MyBaseBusi baseBusi) {

		final JSONObject jsonObj = baseBusi.getBaseStruct().jsonObject;
		
		ReportService.executorService.submit(new Runnable() {

			@Override
			public void run() {
				// commit writes the flag synchronously before parsing starts, so readers see false
				// for the whole task.
				context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("bxg", false).commit();
				try {
					orgDatalist.clear();
					JSONArray subArray = new JSONArray();
					JSONObject result = jsonObj.getJSONObject("data");
					if (result != null) {
						String strBatNo = "";
						String error_flag = result.getString("error_flag");
						// Unlike StainlessSteelMgr, tot_count is required here. A non-numeric
						// value makes parseInt throw NumberFormatException, which the
						// JSONException catch does not take, so the finally still resets the flag
						// but message 3 is not sent.
						String tot_record = result.getString("tot_count");
						tot_count = Integer.parseInt(tot_record);
						if (error_flag.equals("0")) 
						{
							JSONArray data = result.getJSONArray("report");
							int len = data.length();
							List<String> Actuser_customer_name = new ArrayList<String>();
							for (int x = 0; x < len; x++) {
								subArray = data.getJSONArray(x);
								int size = subArray.length();
								for (int i = 0; i < size; i++) {
									JSONObject report = subArray.getJSONObject(i);
									
									StainlessSteelInfo SSinfo = new StainlessSteelInfo();
									SSinfo.setBat_no(report.getString("bat_no"));
									
									SSinfo.setFactory_product_id(report.getString("factory_product_id"));
									SSinfo.setProduceing_area_name(report .getString("produceing_area_name"));
									SSinfo.setWprovider_name(report.getString("wprovider_name"));
									SSinfo.setContract_type(report.getString("contract_type"));
									SSinfo.setPeriod_date(report.getString("period_date"));
									SSinfo.setShopsign(report.getString("shopsign"));
									SSinfo.setSpec(report.getString("spec"));
									SSinfo.setActuser_customer_name(report
											.getString("actuser_customer_name"));
									Actuser_customer_name.add(report
											.getString("actuser_customer_name"));
									SSinfo.setPurchase_customer_name(report
											.getString("purchase_customer_name"));
									SSinfo.setSale_customer_name(report
											.getString("sale_customer_name"));
									SSinfo.setTotal_weight(report
											.getString("total_weight"));
									SSinfo.setTotal_qty(report.getString("total_qty"));
									SSinfo.setModi_date(report.getString("modi_date"));
									SSinfo.setTot_weight_actuser(report
											.getString("tot_weight_actuser"));
									SSinfo.setTot_weight_sum(report
											.getString("tot_weight_sum"));
	   			
									JSONArray packArray = report
											.getJSONArray("mingxi");
									for (int j = 0; j < packArray.length(); j++) {
										JSONObject pack = packArray.getJSONObject(j);
										PackInfo info = new PackInfo();
										info.setPack_id(pack.getString("pack_id"));
										info.setNet_weight(pack
												.getString("net_weight"));
										info.setPack_status(pack
												.getString("pack_status"));
										// As in StainlessSteelMgr, each pack takes
										// factory_product_id from its parent report row.
										info.setFactory_product_id(report
										.getString("factory_product_id"));
										
										info.setTot_record(tot_record);
										SSinfo.addPack(info);
									}
									strBatNo = SSinfo.getBat_no();
									orgDatalist.add(SSinfo);									
								}
							}

							List<StainlessSteelInfo> resultList = new ArrayList<StainlessSteelInfo>();
							resultList = StainlessSteelDBService.getStainlessSteelTblInfoList(" where BAT_NO =" + sqlLiteral(strBatNo));
							// Same rewrite order as StainlessSteelMgr, but the deletes run
							// rows-then-packs and the insert uses
							// insterStainlessSteelTblInfo_service.
							if (resultList != null	&& resultList.size() == 0) {
								StainlessSteelDBService.deleteStainlessSteelTblInInfo("");
								StainlessSteelDBService.deletePackTblInInfo("");
								StainlessSteelDBService.insterStainlessSteelTblInfo_service(orgDatalist);
							} else{
								for (int i = 0; i < resultList.size(); i++) {
									StainlessSteelDBService
											.deletePackTblInInfo(" where ID ="
													+ sqlLiteral(resultList.get(i)
															.getRecodeId()));
								}
								StainlessSteelDBService
										.deleteStainlessSteelTblInInfo(" where BAT_NO ="
												+ sqlLiteral(strBatNo));
								StainlessSteelDBService.deleteStainlessSteelTblInInfo("");
								StainlessSteelDBService.deletePackTblInInfo("");
								StainlessSteelDBService.insterStainlessSteelTblInfo_service(orgDatalist);
								
							}
						} else if (error_flag.equals("1")) {  // 无数据
						}
					}
					
				} catch (JSONException e) 
				{

				}finally
				{
					context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("bxg", true).commit();
				}
				// Clearing after the store leaves no parsed rows in memory; the handler must tell
				// outcomes apart through the database or tot_count.
				orgDatalist.clear();
				handler.sendEmptyMessage(3);
			}
		});
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {

	}
}
