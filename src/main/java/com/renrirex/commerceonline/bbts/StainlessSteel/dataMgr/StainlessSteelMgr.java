/*
 * Fetches a stainless-steel report from the report service, stores it through
 * StainlessSteelDBService and builds JSON for an HTML page. initDataMgr must run first to supply
 * the Handler and batch number. callService then sends the request, and its listener hands the
 * reply to callBackForStainlessSteelReport. That method parses the reply on a new thread into
 * orgDatalist, rewrites the stored rows and appends a {huizong, zhuxiang} object to htmlArray.
 * When the reply has no tot_count, or has error_flag "1", showDataToJson builds the same shape
 * from rows already stored for batNo. getArrayInfo later reads one key from the first object in
 * htmlArray.
 */
package com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;

import com.renrirex.commerceonline.bbts.StainlessSteel.entity.PackInfo;
import com.renrirex.commerceonline.bbts.StainlessSteel.entity.StainlessSteelInfo;
import com.renrirex.commerceonline.bbts.entity.DataService;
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
import org.json.JSONException;
import org.json.JSONObject;

public class StainlessSteelMgr extends BaseViewDataMgr implements DataService{


	private StainlessSteelInfo stainlessSteel;
	
	private String userid;

	/**
	 * Rows parsed from the latest reply; cleared at the start of each callback and returned as is
	 * by getAllList.
	 */
	private List<StainlessSteelInfo> orgDatalist = new ArrayList<StainlessSteelInfo>();
	
	/**
	 * Gains one object for each successful callback or showDataToJson run and is not cleared in
	 * this class, so getArrayInfo, which reads index 0, always sees the first object added.
	 */
	private JSONArray htmlArray = new JSONArray();
	
	/**
	 * Batch number from initDataMgr; used for the fallback row query and the summary query, while
	 * the stored-row rewrite in the callback keys on the bat_no of the last parsed row instead.
	 */
	private String batNo;
	

	public String getUserid() {
		return userid;
	}
	
	public StainlessSteelInfo getStainlessSteel() {
		return stainlessSteel;
	}

	public void setStainlessSteel(StainlessSteelInfo stainlessSteel) {
		this.stainlessSteel = stainlessSteel;
	}

	public StainlessSteelMgr(Context context) {
		this.context = context;
		// The user id is read once here and not refreshed later.
		userid = Utils.getUserId(context);
	}

	/**
	 * Turns any value into a quoted, escaped SQL string literal for the where clauses built below,
	 * so O'Neil becomes 'O''Neil'; a null value becomes the text null inside quotes through
	 * String.valueOf.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}


	@Override
	public List<?> getAllList() {
		
		return orgDatalist;
	}

	/**
	 * Set only by initDataMgr; every callback path sends to it, so a callback that runs before
	 * initDataMgr throws on a null handler.
	 */
	private Handler handler;
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		
	}


	public JSONArray getHtmlArray() {
		return htmlArray;
	}


	public void initDataMgr(Handler handler, String batNo) {
		this.handler = handler;
		this.batNo = batNo;
	}

	/**
	 * Does no parsing and returns true for any input.
	 */
	public boolean parseResultJson(JSONObject jsonObj) {
		return true;
	}

	/**
	 * The request body is the given JSON as a string; the listener forwards only the reply's
	 * jsonObject to callBackForStainlessSteelReport, and iExecute starts the call after the
	 * listener is attached.
	 */
	public void callService(JSONObject jsonObj) {
		
		ReportServiceBusi sb = new ReportServiceBusi(this.context, jsonObj.toString());
		sb.bcb = sb;
		sb.domain = ConstantData.REPORT_DOMAIN;
		sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener(){
			@Override
			public void callBack(MyBaseBusi baseBusi) {
				callBackForStainlessSteelReport(baseBusi.getBaseStruct().jsonObject);
			}
		});
		sb.iExecute();
	}
	
	///////////是否下载完成
	public static boolean isDownLoadAll() {
		return StainlessSteelDBService.isDownLoadAll();
	}

	/**
	 * 回调(总表)
	 * @param jsonObj
	 */
	public void callBackForStainlessSteelReport(final JSONObject jsonObj) {
		 // All parsing and database work runs on a new thread, so the caller learns the outcome
		 // only through handler messages.
		 new Thread(){
	            public void run() {
	            	try 
					{
	            		orgDatalist.clear();
	            		JSONArray subArray = new JSONArray();
	            		
						JSONObject result = jsonObj.getJSONObject("data");	
						// Ends as the bat_no of the last row parsed; if the report holds no rows
						// it stays empty and the stored-row query matches on ''.
						String strBatNo = "";
						String error_flag = result.getString("error_flag");
						String tot_record = "";
						// A reply without tot_count makes getString throw, and this catch switches
						// to showing the stored rows for batNo and returns early.
						try {
							 tot_record = result.getString("tot_count");
						} catch (Exception e) {
							showDataToJson(StainlessSteelDBService
									.getStainlessSteelTblInfoList((" where bat_no =" + sqlLiteral(batNo))));
							
							Message msg = new Message();
							msg.what = 0;
							msg.obj = "";
							handler.sendMessage(msg);
							
							return;
						}
						
						
						// Only "0" and "1" are handled; any other error_flag ends the thread
						// without a message to the handler.
						if (error_flag.equals("0"))
						{ 
							JSONArray data = result.getJSONArray("report");
							
							int len = data.length();
							List<String> Actuser_customer_name = new ArrayList<String>();
							for (int x = 0; x < len; x++) 
							{
								// Reassigned for each outer entry, so after the loops it holds
								// only the last inner array, and that array is what goes under
								// zhuxiang; for report [[a,b],[c]] zhuxiang is [c].
								subArray = data.getJSONArray(x);
								int size = subArray.length();
								
								for (int i = 0; i < size; i++) {
									JSONObject report = subArray.getJSONObject(i);
									
									StainlessSteelInfo SSinfo = new StainlessSteelInfo();
									SSinfo.setBat_no(report.getString("bat_no"));
									
									SSinfo.setFactory_product_id(report.getString("factory_product_id"));
									SSinfo.setProduceing_area_name(report.getString("produceing_area_name"));
									SSinfo.setWprovider_name(report.getString("wprovider_name"));
									SSinfo.setContract_type(report.getString("contract_type"));
									SSinfo.setPeriod_date(report.getString("period_date"));
									SSinfo.setShopsign(report.getString("shopsign"));
									SSinfo.setSpec(report.getString("spec"));
									SSinfo.setActuser_customer_name(report.getString("actuser_customer_name"));
									Actuser_customer_name.add(report.getString("actuser_customer_name"));
									SSinfo.setPurchase_customer_name(report.getString("purchase_customer_name"));
									SSinfo.setSale_customer_name(report.getString("sale_customer_name"));
									SSinfo.setTotal_weight(report.getString("total_weight"));
									SSinfo.setTotal_qty(report.getString("total_qty"));
									SSinfo.setModi_date(report.getString("modi_date"));
									SSinfo.setTot_weight_actuser(report.getString("tot_weight_actuser"));
									SSinfo.setTot_weight_sum(report.getString("tot_weight_sum"));			
									
									JSONArray packArray = report.getJSONArray("mingxi");
									
									for (int j = 0; j < packArray.length(); j++) 
									{
										JSONObject pack = packArray.getJSONObject(j);
										
										PackInfo info = new PackInfo();
										info.setPack_id(pack.getString("pack_id"));
										info.setNet_weight(pack.getString("net_weight"));
										info.setPack_status(pack.getString("pack_status"));
										// Each pack takes factory_product_id from its parent
										// report row, not from the pack object.
										info.setFactory_product_id(report.getString("factory_product_id")); //? 这里获取的明细中的没有的属性
										 
										// Every pack gets the same tot_count text from the top of
										// the reply.
										info.setTot_record(tot_record);
										SSinfo.addPack(info);
									}
									strBatNo = SSinfo.getBat_no();
									orgDatalist.add(SSinfo);									
								}
							}							
							List<StainlessSteelInfo> resultList = new ArrayList<StainlessSteelInfo>();
							resultList = StainlessSteelDBService.getStainlessSteelTblInfoList(" where BAT_NO =" + sqlLiteral(strBatNo));
							// With no stored rows for strBatNo, both tables get empty-clause
							// deletes before the insert. Otherwise packs are deleted by each
							// stored row's record id and rows by BAT_NO, and then the same
							// empty-clause deletes and insert follow.
							if (resultList != null	&& resultList.size() == 0) 
							{
								StainlessSteelDBService.deletePackTblInInfo("");
								StainlessSteelDBService.deleteStainlessSteelTblInInfo("");
								StainlessSteelDBService.insterStainlessSteelTblInfo(orgDatalist);
							} else
							{				
								for (int i = 0; i < resultList.size(); i++) {
									StainlessSteelDBService
											.deletePackTblInInfo(" where ID ="	+ sqlLiteral(resultList.get(i).getRecodeId()));
								}
								StainlessSteelDBService
										.deleteStainlessSteelTblInInfo(" where BAT_NO ="
												+ sqlLiteral(strBatNo));
								StainlessSteelDBService.deletePackTblInInfo("");
								StainlessSteelDBService.deleteStainlessSteelTblInInfo("");
								StainlessSteelDBService.insterStainlessSteelTblInfo(orgDatalist);				
							}
							
							/////获取汇总表的数据，以json的形式返回
							
							ArrayList<Map<String, String>> sunData = new ArrayList<Map<String,String>>();
							// The summary is queried by the field batNo, not by strBatNo from the
							// reply.
							sunData = StainlessSteelDBService.getStainlessSteelBySum(batNo);
							
							JSONObject json = new JSONObject();
							
							json.put("huizong", getSumStainlessInfo(sunData));
							json.put("zhuxiang", subArray);							
							htmlArray.put(json);
						
							// Sends what 0 with an empty obj; the JSON error path below sends what
							// 1 with the exception message instead.
							Message msg = new Message();
							msg.what = 0;
							msg.obj = "";
							handler.sendMessage(msg);
						
						} else if (error_flag.equals("1")) 
						{  // 无数据  -- 数据库处理
							showDataToJson(StainlessSteelDBService
									.getStainlessSteelTblInfoList((" where bat_no =" + sqlLiteral(batNo))));
							
							Message msg = new Message();
							msg.what = 0;
							msg.obj = "";
							handler.sendMessage(msg);
						}

					} catch (JSONException e)
					{
						// Any missing key or wrong type in the reply ends parsing here; rows
						// already added to orgDatalist stay there, and the database steps that had
						// not yet run are skipped.
						String error_message = e.getMessage();
						Message msg = new Message();
						msg.what = 1;
						msg.obj = error_message;
						handler.sendMessage(msg);
					}
	            }
		 }.start();
	}


	/**
	 *  数据库中的数据解析成html页面的数组
	 * @param sltInfoList
	 */
	public void showDataToJson(List<StainlessSteelInfo> sltInfoList)
	{
		// Produces the same huizong/zhuxiang shape as the callback, but only from stored rows. It
		// leaves out tot_weight_actuser and tot_weight_sum per row. A null list or JSON error is
		// printed and nothing is added to htmlArray.
		JSONArray jsonArray = new JSONArray();
		try
		{
			for (int i = 0; i < sltInfoList.size(); i++) 
			{
				JSONObject jsonObj = new JSONObject();
				StainlessSteelInfo info = new StainlessSteelInfo();
				
				info = sltInfoList.get(i);
				
				jsonObj.put("bat_no", info.getBat_no());
				jsonObj.put("factory_product_id", info.getFactory_product_id());
				jsonObj.put("produceing_area_name", info.getProduceing_area_name());
				jsonObj.put("wprovider_name", info.getWprovider_name());
				jsonObj.put("contract_type", info.getContract_type());
				jsonObj.put("period_date", info.getPeriod_date());
				jsonObj.put("shopsign", info.getShopsign());
				jsonObj.put("spec", info.getSpec());
				jsonObj.put("actuser_customer_name", info.getActuser_customer_name());
				jsonObj.put("purchase_customer_name", info.getPurchase_customer_name());
				jsonObj.put("sale_customer_name", info.getSale_customer_name());		
				jsonObj.put("modi_date", info.getModi_date());			
				jsonObj.put("total_qty", info.getTotal_qty());			
				jsonObj.put("total_weight", info.getTotal_weight());

				
				
				JSONArray detailArray = new JSONArray();
				PackInfo packInfo ;
				for (int j = 0; j < info.getPack().size(); j++) 
				{
					JSONObject packObj = new JSONObject();
					packInfo = new PackInfo();
					packInfo = info.getPack().get(j);
					
					packObj.put("pack_id", packInfo.getPack_id());
					// Pack fields are copied as stored, one object per PackInfo in the row's pack
					// list, in list order.
					packObj.put("factory_product_id", packInfo.getFactory_product_id());
					packObj.put("pack_status", packInfo.getPack_status());
					packObj.put("net_weight", packInfo.getNet_weight());
					detailArray.put(packObj);
				}
				
				jsonObj.put("mingxi", detailArray);
				jsonArray.put(jsonObj);
			}
			/// 获取汇总表的信息
			ArrayList<Map<String, String>> sunData = new ArrayList<Map<String,String>>();
			sunData = StainlessSteelDBService.getStainlessSteelBySum(batNo);
			
			JSONObject json = new JSONObject();
			
			json.put("huizong", getSumStainlessInfo(sunData));
			json.put("zhuxiang", jsonArray);							
			htmlArray.put(json);
			
		}catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 不锈钢汇总信息的查询
	 * @param sunData
	 * @return
	 */
	public JSONArray getSumStainlessInfo(ArrayList<Map<String, String>> sunData)
	{
		// Maps each summary row to JSON, renaming column keys. For example {ACTUSER_CUSTOMER_NAME:
		// A, max(TOT_WEIGHT_ACTUSER): 5, max(TOT_WEIGHT_SUM): 9} becomes {actuser_customer_name:
		// A, total_weight: 5, tot_weight_sum: 9}. A key absent from the map gives null, which
		// JSONObject.put drops.
		Map<String, String> map ;
		
		int size = sunData.size();
		
		JSONArray jsonArray = new JSONArray();
		
		try
		{
			for (int i = 0; i < size; i++)
			{
				map = sunData.get(i);
				
				JSONObject json = new JSONObject();
				json.put("actuser_customer_name", map.get("ACTUSER_CUSTOMER_NAME"));
				json.put("total_weight", map.get("max(TOT_WEIGHT_ACTUSER)"));
				json.put("tot_weight_sum", map.get("max(TOT_WEIGHT_SUM)"));	
				jsonArray.put(json);
			}
			
		}catch (Exception e) 
		{
			e.printStackTrace();
		}
		return jsonArray;
	}
	
	public String getArrayInfo(String key)
	{
		// If htmlArray is empty or the first object lacks key, the exception is printed and "[]"
		// is returned.
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		try
		{
			jsonObj = htmlArray.getJSONObject(0);
			jsonArray = jsonObj.getJSONArray(key);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		return jsonArray.toString();
	}
	
}
