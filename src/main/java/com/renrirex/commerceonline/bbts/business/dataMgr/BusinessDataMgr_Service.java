/*
 * Keeps one shared manager that downloads business-department report data by batch number and
 * stores it in the local database through BusinessDBService. callServiceForBusinessData either
 * refreshes only the newest batch already in the table, or first fetches up to four batch numbers
 * and then downloads each batch in turn. Those stages run as separate threads that all synchronize
 * on the BusinessDataMgr_Service class monitor. fourFlag names the stage allowed to run, and
 * isLoaded is set when a reply is handled, which wakes the stage waiting for it. Server replies
 * arrive in uiCallBack, which parses and saves them on ReportService.executorService. It posts
 * message 14 to the handler on a null reply and whenever fourFlag has reached 4.
 */
package com.renrirex.commerceonline.bbts.business.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.business.entity.BusinessInfo;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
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

public class BusinessDataMgr_Service extends BaseViewDataMgr implements
		MyUiCallBack {
	
	/**
	 * Set only by the two-argument getInstance; being static, the latest caller's handler receives
	 * every message 14.
	 */
	private static Handler handler;
	
	/**
	 * Static buffer of parsed records for the current reply; it is cleared before and after each
	 * save so one batch's rows are not written with another's.
	 */
	private static List<BusinessInfo> orgDatalist = new ArrayList<BusinessInfo>();
	
	/**
	 * The reply's data object, shared with the executor task and set to null after a report is
	 * saved.
	 */
	private JSONObject result;
	/**
	 * Overwritten for each parsed record, so it ends up holding the last record's bat_no.
	 */
	private String batNo;
	/**
	 * Set true when the awaited reply has been handled; each stage waits for it and resets it to
	 * false before passing control on.
	 */
	private boolean isLoaded = false;
	
	/**
	 * Batch numbers from the server reply; replaced by a new list on each bat_data reply and
	 * padded to four entries before stage 1 reads it.
	 */
	List<FourDataInfo> fourDataList;
	/**
	 * Stage counter guarded by the class monitor: 0 fetches batch numbers, 1 to 4 download the
	 * matching entry of fourDataList, and 4 also means a finished reply posts message 14.
	 */
	private int fourFlag=0;
	
	private static BusinessDataMgr_Service self = null;
	
	private static String userid;
	
	/**
	 * The instance keeps the context it was built with; later getInstance calls do not replace it.
	 */
	public BusinessDataMgr_Service(Context ctx) {
		this.context = ctx;
	}
	
	/**
	 * Refreshes the static userid on every call, even when the instance already exists, so
	 * requests use the current user.
	 */
	public static BusinessDataMgr_Service getInstance(Context ctx) {
		userid = Utils.getUserId(ctx);
		if (self == null) {
			self = new BusinessDataMgr_Service(ctx);
		}
		return self;
	}
	
	/**
	 * Same as the one-argument form, but it also replaces the static handler used for message 14.
	 */
	public static BusinessDataMgr_Service getInstance(Context ctx,Handler handler) {
		BusinessDataMgr_Service.handler = handler;
		BusinessDataMgr_Service.userid = Utils.getUserId(ctx);
		if (self == null) {
			self = new BusinessDataMgr_Service(ctx);
		}
		return self;
	}
	
	/**
	 * 判断本地库表是否存在最新的四期数据
	 */
	public boolean isDoFourDataLoad(){
		return BusinessDBService.isExistFourBat_no();
	}
	
	/**
	 * The reply reaches uiCallBack because this manager is passed as the callback; there it is
	 * recognised by its bat_data array.
	 */
	public void  callNetForFourBatno(){
		String params = SetParamsUtil.getqueryFourBat_noDataString(userid,"2");
		Log.v("业务部门", params);
		ReportServiceBusi sb = new ReportServiceBusi(this,context,params); //创建请求数据业务对象
		sb.iExecute();
	}
	
	
	/**
	 * 业务逻辑过程：
	 * 1、首先判断本地库表是否存在最新的四期数据
	 * 
	 * a. [存在] 查询表中最大批次号并请求该批次的数据
	 * b. [不存在] 先请求服务器获取四期批次号，再依次下载每一期的数据
	 */
	public void callServiceForBusinessData(){
		// Runs on a new thread so the database checks and the waits below do not block the caller.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (isDoFourDataLoad()) {
					//TODO 本地库表存在最新的四期数据
					//从表中查询最大批次号并请求该批次的数据
					synchronized (BusinessDataMgr_Service.class) {
						// Setting 4 before the request makes the reply in uiCallBack post message
						// 14.
						fourFlag = 4;
						String batno = BusinessDBService.getMaxBatNo();
						Log.v("业务表中最大批次号", batno);
						// With data_type "0" a request is always sent, even if the batch is
						// already stored.
						callServiceByBat_no(batno, "0");
					}
				}else{
					//TODO 代表表中无最新的四期数据
					//先请求服务器四期批次号、再依次下载每一期的数据。
					synchronized (BusinessDataMgr_Service.class) {
						// Resets the stage counter so only the batch-number thread may proceed;
						// the four download threads wait until it reaches their stage.
						fourFlag = 0;
						isLoaded = false;
					}
					
					//1、先执行请求bat_no方法 
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								synchronized (BusinessDataMgr_Service.class) {
									// wait releases the class monitor, which lets the executor
									// task in uiCallBack enter and set isLoaded.
									while(fourFlag!=0)
										BusinessDataMgr_Service.class.wait();
									callNetForFourBatno();
									while(!isLoaded){
										System.out.println("获取批次号等待中");
										BusinessDataMgr_Service.class.wait();
									}
									//检查集合中是否达到4条数据
									if (fourDataList == null)
										fourDataList = new ArrayList<FourDataInfo>();
									// Pads the list to four entries with blank batch numbers so
									// stages 1 to 4 can call get(0) to get(3). For example, a
									// reply with two batch numbers gets two blanks appended,
									// giving size 4. A list of four or more is left as it is.
									switch (fourDataList.size()) {
									case 0:
										for (int i = 0; i < 4; i++) {
											FourDataInfo dataInfo = new FourDataInfo();
											dataInfo.setBatNo("");
											fourDataList.add(dataInfo);
										}
										break;
									case 1:
										for (int i = 0; i < 3; i++) {
											FourDataInfo dataInfo = new FourDataInfo();
											dataInfo.setBatNo("");
											fourDataList.add(dataInfo);
										}
										break;
									case 2:
										for (int i = 0; i < 2; i++) {
											FourDataInfo dataInfo = new FourDataInfo();
											dataInfo.setBatNo("");
											fourDataList.add(dataInfo);
										}
										break;
									case 3:
										for (int i = 0; i < 1; i++) {
											FourDataInfo dataInfo = new FourDataInfo();
											dataInfo.setBatNo("");
											fourDataList.add(dataInfo);
										}
										break;
									default:
										break;
									}
									// Hands control to stage 1 and clears isLoaded, so stage 1
									// waits for its own reply rather than this one.
									fourFlag=1;
									isLoaded=false;
									BusinessDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {}
						}
					}).start();
					
					//2、实现第一个子线程、请求一期批次号的数据
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								synchronized (BusinessDataMgr_Service.class) {
									while(fourFlag!=1)
										BusinessDataMgr_Service.class.wait();
									// Concatenating with "" turns a null batch number into the
									// text "null" instead of passing null.
									callServiceByBat_no(fourDataList.get(0).getBatNo()+"", "1");
									while(!isLoaded){
										System.out.println("一期等待中");
										BusinessDataMgr_Service.class.wait();
									}
									fourFlag=2;
									isLoaded=false;
									BusinessDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {}
						}
					}).start();
					
					//3、实现第二个子线程、请求二期批次号的数据
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								synchronized (BusinessDataMgr_Service.class) {
									while(fourFlag!=2)
										BusinessDataMgr_Service.class.wait();
									callServiceByBat_no(fourDataList.get(1).getBatNo()+"", "1");
									while(!isLoaded){
										System.out.println("二期等待中");
										BusinessDataMgr_Service.class.wait();
									}
									fourFlag=3;
									isLoaded=false;
									BusinessDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {}
						}
					}).start();
									
					//4、实现第三个子线程、请求三期批次号的数据
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								synchronized (BusinessDataMgr_Service.class) {
									while(fourFlag!=3)
										BusinessDataMgr_Service.class.wait();
									callServiceByBat_no(fourDataList.get(2).getBatNo()+"", "1");
									while(!isLoaded){
										System.out.println("三期等待中");
										BusinessDataMgr_Service.class.wait();
									}
									// Stage 4 leaves fourFlag at 4, so its reply and any later one
									// post message 14.
									fourFlag=4;
									isLoaded=false;
									BusinessDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {}
						}
					}).start();
									
					//5、实现第四个子线程、请求四期批次号的数据
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								synchronized (BusinessDataMgr_Service.class) {
									while(fourFlag!=4)
										BusinessDataMgr_Service.class.wait();
									callServiceByBat_no((fourDataList.get(3).getBatNo()+""), "1");
									while(!isLoaded){
										System.out.println("四期等待中");
										BusinessDataMgr_Service.class.wait();
									}
									isLoaded=false;
									BusinessDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {}
						}
					}).start();
				}
			}
		}).start();
	}
	
	/**
	 * 传入一个bat_no、判断表中是否存在这个bat_no对应的所有数据、返回是否已经下载
	 * @param bat_no
	 * @return 是否已经下载
	 */
	public boolean isDownLoadByBat_no(String bat_no){
		return BusinessDBService.isDownLoadByBat_no(bat_no);
	}
	
	/**
	 * 通过传入的Bat_no调用服务把业务部门数据下载
	 *  未下载过的批次号先删除旧数据再请求服务器
	 *  已下载且data_type为1时只通知等待的线程
	 */
	public synchronized void  callServiceByBat_no(String Bat_no,String data_type) {
		// Callers in the stage threads hold the class monitor, which the notifyAll in the
		// already-downloaded branch requires; the synchronized modifier locks only the instance.
		if (!isDownLoadByBat_no(Bat_no)) {
			//删除此批次号的数据
			delete(Bat_no);
			//TODO 未下载过这一批次号数据、请求服务器下载这一期的数据
			String params = SetParamsUtil.getqueryReportDataString(userid, Bat_no,"2",data_type);
			Log.v("业务部门", params);
			ReportServiceBusi sb = new ReportServiceBusi(this, context, params); //创建请求数据业务对象
			sb.iExecute();
		} else {
			// For a batch already stored during a download stage, no request is made and the stage
			// is released at once.
			if ("1".equals(data_type)) {
				//已下载，通知等待的线程
				isLoaded = true;
				BusinessDataMgr_Service.class.notifyAll();
				if (fourFlag == 4)
					handler.sendEmptyMessage(14);
			}else{
				// Any data_type other than "1" requests a stored batch again.
				String params = SetParamsUtil.getqueryReportDataString(userid, Bat_no,"2",data_type);
				Log.v("业务部门", params);
				ReportServiceBusi sb = new ReportServiceBusi(this, context, params); //创建请求数据业务对象
				sb.iExecute();
			}
		}
	}
	
	private boolean delete(String bat_no){
		return BusinessDBService.deleteRowsByBat_no(bat_no);
	}
	
		@Override
		public void reSetParentAct(BaseActivity parentAct) {
	
		}
	
		@Override
		public void uiCallBack(MyBaseBusi myBaseBusi) {
					final JSONObject jsonObj = myBaseBusi.getBaseStruct().jsonObject;
					// A null body never reaches the worker below; it only sets isLoaded so a
					// waiting stage is released by this response.
					if(jsonObj==null){
						// For a null body, message 14 goes out immediately, whatever the current
						// stage.
						handler.sendEmptyMessage(14);
						ReportService.executorService.submit(new Runnable() {
							@Override
							public void run() {
								synchronized (BusinessDataMgr_Service.class) {
									isLoaded = true;
									BusinessDataMgr_Service.class.notifyAll();
								}
							}
						});
					}
					else{
						// Cleared on the calling thread before the task is queued; the task clears
						// it again after saving.
						orgDatalist.clear();
						ReportService.executorService.submit(new Runnable() {
							@Override
							public void run() {
								synchronized (BusinessDataMgr_Service.class) {
									
									// optJSONObject yields null when data is missing or not an
									// object. The probe below then throws, and the reply takes the
									// report path, where a null result skips parsing.
									result = jsonObj.optJSONObject("data");
									boolean isHas_bat_data = false;
									try {
										
										// Probe only: an exception here means the reply is report
										// data rather than the batch-number list.
										result.getJSONArray("bat_data");
										isHas_bat_data = true;
									} catch (Exception e) {
										
									}
									
									if(isHas_bat_data){
									//TODO 代表查询的是四期bat_no的数据
									try {
										Log.v("returnResult", jsonObj.toString());
										fourDataList = new ArrayList<FourDataInfo>();
										Log.v("data", result.toString());
										JSONArray data = result.getJSONArray("bat_data");
										int len = data.length();
										JSONObject report;
										FourDataInfo dataInfo;
										for (int i = 0; i < len; i++) {
											report = data.getJSONObject(i);
											dataInfo = new FourDataInfo();
											dataInfo.setBatNo(report.getString("bat_no"));
											dataInfo.setReportTime(report.getString("report_time"));
											fourDataList.add(dataInfo);
										}
										// isLoaded is set on both success and failure, so stage 0
										// is always released and pads whatever list was built.
										isLoaded = true;
									} catch (Exception e1) {
										e1.printStackTrace();
										isLoaded = true;
									}
									BusinessDataMgr_Service.class.notifyAll();
								}else{
									//TODO 代表查询的是本期数据
									if(!(jsonObj==null)){
										try {
											String strBatNo = "";
											if (result != null) {
												
												String error_flag = result.getString("error_flag");
												
												// Default when the reply omits tot_count; the same
												// total is stamped on every record.
												String tot_count = "0";
												
												        if (result.has("tot_count")){
												        	
												        	tot_count = result.getString("tot_count");
												        }
												
												// Only error_flag "0" saves rows; "1" or any other
												// value saves nothing, but the stage is still
												// released below.
												if (error_flag.equals("0")) {// 0 代表成功
													JSONArray data = result
															.getJSONArray("report");
													
													int len = data.length();
													JSONObject report;
													
													// report holds arrays of records; all inner records
													// are flattened into orgDatalist.
													for (int x = 0; x < len; x++) {
														JSONArray subArray = data.getJSONArray(x);
														for (int i = 0; i < subArray.length(); i++) {
															
															report = subArray.getJSONObject(i);
															BusinessInfo info = new BusinessInfo();
															// 存在内存实体进行显示页面
															strBatNo = report.getString("bat_no");
															info.setAccset_no(report.getString("accset_no"));
															info.setSeg_no(report.getString("seg_no"));
															info.setBat_no(report.getString("bat_no"));
															
															batNo =   report.getString("bat_no"); //批次码
															
															info.setPeriod_date(report.getString("period_date"));  //日期
															
															info.setStore_type(report.getString("store_type"));
															info.setReport_type(report.getString("report_type"));
															info.setStorage_weight(report.getString("storage_weight"));
															info.setModi_date(report.getString("modi_date"));
															info.setBig_product_type_id(report.getString("big_product_type_id"));
															info.setPay_style(report.getString("pay_style"));
														   
														
															info.setDept_no(report.getString("dept_no")); 
														
															info.setCustomer_id(report.getString("customer_id"));  
															
															info.setBusiness_type(report.getString("business_type")); 
														
															info.setReport_date(report.getString("report_date"));
														  
															info.setModi_person(report.getString("modi_person")); 
														
															info.setStorage_weight_bm(report.getString("storage_weight_bm"));
															info.setStorage_weight_fkfs(report.getString("storage_weight_fkfs"));
															info.setStorage_weight_gs(report.getString("storage_weight_gs"));
														
															info.setStorage_weight_kh(report.getString("storage_weight_kh"));
															
															info.setStorage_weight_pz(report.getString("storage_weight_pz"));
															
															
															
															 info.setJiaohuoqujian(report.getString("delivery_period"));  //交货期间
														   
															 info.setTot_record(tot_count);
															 
															 info.setSign_user_name(report.getString("sign_user_name"));//录入人员
														
															 info.setSign_user_id(report.getString("sign_user_id"));
														 
															 info.setStorage_weight_ys_fkfs(report.getString("storage_weight_ys_fkfs"));
															
															 info.setStorage_weight_ys_kh(report.getString("storage_weight_ys_kh"));
														 
															 info.setStorage_weight_ys_pz(report.getString("storage_weight_ys_pz"));
														 
															 info.setStorage_weight_ys(report.getString("storage_weight_ys"));
															
															orgDatalist.add(info);
														}																																		            																				
														
													}
													
													result = null;
													
													ArrayList<BusinessInfo> resultList = new ArrayList<BusinessInfo>();
													
													// Looks up stored rows by the last record's bat_no,
													// with single quotes doubled so the value stays
													// inside the SQL literal.
													resultList = BusinessDBService
															.getBusinessInfoList(" where BAT_NO ='"+ strBatNo.replace("'", "''") + "'");
													
													// With no stored rows, the records are inserted
													// directly. Otherwise, including when the list is
													// null, the batch's rows are deleted first and then
													// inserted, so the batch is replaced rather than
													// duplicated.
													if (resultList != null
															&& resultList.size() == 0) {
														
														BusinessDBService.insterBusinessTabInfo_BM(orgDatalist);
														
													} else {
														
														BusinessDBService.deleteBusinessTblInfo(" where BAT_NO ='"+ strBatNo.replace("'", "''") + "'");
														
														BusinessDBService.insterBusinessTabInfo_BM(orgDatalist);
													}
												}
												else if(error_flag.equals("1")){ // 1 代表失败
													
												}
											}														
										} catch (JSONException e) {
											// A JSONException, such as a field missing from one
											// record, leaves the batch unsaved; the waiting stage
											// is released here and again below.
											e.printStackTrace();
											//通知等待的线程
											isLoaded = true;
											BusinessDataMgr_Service.class.notifyAll();
										} catch (OutOfMemoryError e) {
											e.printStackTrace();
											// Running out of memory while parsing also posts
											// message 14; the stage is still released below.
											handler.sendEmptyMessage(14);
										}
									}
									// Runs for every report reply, so the waiting stage is woken
									// whether or not rows were saved.
									orgDatalist.clear();
									isLoaded = true;
									BusinessDataMgr_Service.class.notifyAll();
									// fourFlag is 4 only during the newest-batch refresh or the
									// last download stage, so message 14 is posted only then.
									if(fourFlag==4)
										handler.sendEmptyMessage(14);
								}
								}
							}
						});
					}
		}

}
