/*
 * Downloads risk report data for a user in numbered batches and stores it through RiskDBService,
 * using threads that coordinate on the class monitor. callServiceForData either asks again for the
 * highest stored batch or, when no batch numbers are stored locally, runs five chained steps:
 * fetch the batch-number list, then download one batch for each list entry 0 to 3. Each step waits
 * until fourFlag reaches its stage, sends its request, waits for isLoaded, then moves fourFlag on
 * and notifies. uiCallBack is handed to each ReportServiceBusi; it parses replies on the report
 * executor, fills fourDataList or writes batch rows, and sets isLoaded to release the waiting
 * step.
 */
package com.renrirex.commerceonline.bbts.risk.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.bbts.risk.entity.RiskInfo;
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

public class RiskDataMgr_Service extends BaseViewDataMgr implements
		MyUiCallBack {

	/**
	 * One shared instance, created by the first getInstance call; later calls keep it, so a
	 * context passed later is never stored.
	 */
	private static RiskDataMgr_Service self;
	/**
	 * Refreshed from the given context on every getInstance call, so requests carry the user of
	 * the latest caller.
	 */
	private static String userid;
	/**
	 * Receives message 16; only the two-argument getInstance sets it, and each such call replaces
	 * it.
	 */
	private static Handler handler;
	/**
	 * Static buffer for the rows of one batch reply; cleared before the parse task is submitted
	 * and again after the rows are stored.
	 */
	private static List<RiskInfo> orgDatalist = new ArrayList<RiskInfo>();
	/**
	 * Batch-number entries from the last list reply; stage 0 pads the list to four entries so
	 * stages 1 to 4 can read indexes 0 to 3.
	 */
	List<FourDataInfo> fourDataList;
	/**
	 * The "data" object of the reply being parsed; set to null after a batch's rows are stored.
	 */
	private JSONObject result;
	/**
	 * Type written on every stored row and used in the lookup and delete conditions; nothing in
	 * this class changes it from "0".
	 */
	private String strReqType = "0";
	/**
	 * Stage of the chained download: 0 fetches batch numbers, 1 to 4 download entries 0 to 3, and
	 * 4 is also set directly when stored batch numbers exist.
	 */
	private int fourFlag = 0;
	/**
	 * Set once a reply has been handled, and cleared by the waiting step after it wakes, so the
	 * next step waits for its own reply.
	 */
	private boolean isLoaded = false;

	public RiskDataMgr_Service(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Leaves handler as it is, so message 16 goes to whatever handler an earlier two-argument call
	 * stored.
	 */
	public static RiskDataMgr_Service getInstance(Context context) {
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new RiskDataMgr_Service(context);
		}
		return self;
	}

	public static RiskDataMgr_Service getInstance(Context context, Handler h) {
		handler = h;
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new RiskDataMgr_Service(context);
		}
		return self;
	}

	public boolean isDoFourDataLoad() {// 返回true，本地有四期的批次号
		// 返回false，需要网络请求
		return RiskDBService.isExistFourBat_no();
	}

	/**
	 * Requests the batch-number list for userid; uiCallBack fills fourDataList from a reply that
	 * carries a bat_data array.
	 */
	public void callNetForFourBatno() {
		String json = SetParamsUtil.getqueryFourBat_noDataString(userid, "3");
		Log.v("风险部门", json);
		ReportServiceBusi sb = new ReportServiceBusi(this, context, json);
		sb.iExecute();
	}

	/**
	 * 判断是否下载完成当前批次
	 * 
	 * @param Bat_no
	 * @return true 已经下载完成，false，没有下载完成
	 */
	public boolean isDownLoadByBat_no(String Bat_no) {
		return RiskDBService.isDownLoadByBat_no(Bat_no);
	}

	/**
	 * An unfinished batch has its stored rows deleted and is requested again. A finished batch
	 * with data_type "1" is not requested: isLoaded is set and waiters are woken at once, as a
	 * reply would do. With data_type "0" a finished batch is requested again, and uiCallBack then
	 * replaces its rows. The method locks the instance, but notifyAll needs the class monitor,
	 * which every caller in this class holds.
	 */
	public synchronized void callServiceByBat_no(String Bat_no, String data_type) {
		if (!isDownLoadByBat_no(Bat_no)) {// 没有下载完成
			delete(Bat_no);
			String json = SetParamsUtil.getqueryReportDataString(userid,
					Bat_no, "3", data_type);
			Log.v("风险部门", json);
			ReportServiceBusi sb = new ReportServiceBusi(this, context, json);
			sb.iExecute();
		} else {
			if ("1".equals(data_type)) {
				isLoaded = true;
				RiskDataMgr_Service.class.notifyAll();
				if (fourFlag == 4) {
					handler.sendEmptyMessage(16);
				}
			} else {
				String json = SetParamsUtil.getqueryReportDataString(userid,
						Bat_no, "3", data_type);
				Log.v("风险部门", json);
				ReportServiceBusi sb = new ReportServiceBusi(this, context, json);
				sb.iExecute();
			}

		}
	}

	private boolean delete(String bat_no) {
		return RiskDBService.deleteRowsByBat_no(bat_no);
	}

	/**
	 * Runs on a new thread so the caller is not blocked by the waits below.
	 */
	public void callServiceForData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// With batch numbers stored locally, only the highest batch is requested again as
				// type "0"; fourFlag 4 makes handling its reply send message 16.
				if (isDoFourDataLoad()) {
					synchronized (RiskDataMgr_Service.class) {
						fourFlag = 4;
						String maxbatNo = RiskDBService.getMaxBatNo();
						callServiceByBat_no(maxbatNo, "0");
					}
				} else {// 需要四期批次号
					// 每次轮询从获取批次号开始
					synchronized (RiskDataMgr_Service.class) {
						// Reset under the monitor before the step threads start, so stage 0 can
						// run and no leftover isLoaded lets a step skip its wait.
						fourFlag = 0;
						isLoaded = false;
					}
						// 1.获得四期批次号
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								synchronized (RiskDataMgr_Service.class) {
									while (fourFlag != 0) {
										RiskDataMgr_Service.class.wait();
									}
									callNetForFourBatno();
									while (!isLoaded) {
										System.out.println("获取批次号等待中");
										RiskDataMgr_Service.class.wait();
									}
									// Pads the list to four entries with empty batch numbers so
									// that get(3) in the last stage stays in range; for example,
									// two returned entries gain two padded ones. A list of four or
									// more entries is left as it is.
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
									}
									// Hands over to stage 1; isLoaded is cleared first so stage 1
									// waits for its own batch reply.
									fourFlag = 1;
									isLoaded = false;
									RiskDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {
							}
						}
					}).start();
					// 下载一期数据
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								synchronized (RiskDataMgr_Service.class) {
									while (fourFlag != 1) {
										RiskDataMgr_Service.class.wait();
									}
									// Appending "" turns a null batch number into the text "null"
									// instead of failing.
									callServiceByBat_no(fourDataList.get(0)
											.getBatNo()
											+ "", "1");
									while (!isLoaded) {
										System.out.println("一期等待中");
										RiskDataMgr_Service.class.wait();
									}
									// Reaches stage 2 only after stage 1's reply, or its shortcut
									// for a finished batch, has set isLoaded.
									fourFlag = 2;
									isLoaded = false;
									RiskDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {
							}
						}
					}).start();
					// 下载2期数据
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								synchronized (RiskDataMgr_Service.class) {
									while (fourFlag != 2) {
										RiskDataMgr_Service.class.wait();
									}
									callServiceByBat_no(fourDataList.get(1)
											.getBatNo()
											+ "", "1");
									while (!isLoaded) {
										System.out.println("二期等待中");
										RiskDataMgr_Service.class.wait();
									}
									fourFlag = 3;
									isLoaded = false;
									RiskDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {
							}
						}
					}).start();
					// 下载3期数据
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {

								synchronized (RiskDataMgr_Service.class) {
									while (fourFlag != 3) {
										RiskDataMgr_Service.class.wait();
									}
									callServiceByBat_no(fourDataList.get(2)
											.getBatNo()
											+ "", "1");
									while (!isLoaded) {
										System.out.println("三期等待中");
										RiskDataMgr_Service.class.wait();
									}
									// From here fourFlag is 4, so handling the last batch sends
									// message 16.
									fourFlag = 4;
									isLoaded = false;
									RiskDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {
							}
						}
					}).start();
					// 下载4期数据
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								synchronized (RiskDataMgr_Service.class) {
									while (fourFlag != 4) {
										RiskDataMgr_Service.class.wait();
									}
									callServiceByBat_no(fourDataList.get(3)
											.getBatNo()
											+ "", "1");
									while (!isLoaded) {
										System.out.println("四期等待中");
										RiskDataMgr_Service.class.wait();
									}
									// fourFlag stays 4, so later replies keep sending message 16
									// until callServiceForData resets it.
									isLoaded = false;
									RiskDataMgr_Service.class.notifyAll();
								}
							} catch (Exception e) {
							}
						}
					}).start();
				}
			}
		}).start();

	}

	@Override
	public void uiCallBack(MyBaseBusi busi) {
		// Replies with no JSON body release the waiting step directly. Other replies are parsed on
		// ReportService.executorService, and that task takes the class monitor, which a waiting
		// step gives up while it waits.
		final JSONObject jsonObj = busi.getBaseStruct().jsonObject;
		if (jsonObj == null) {
			// Releases the step waiting on this response; as for any other response, message 16
			// goes out only at the last step, or on the stored-batch path.
			synchronized (RiskDataMgr_Service.class) {
				if (fourDataList == null) {
					// A null list would make stage 0's size() call fail, so an empty list is
					// created, and stage 0 then pads it to four empty entries.
					fourDataList = new ArrayList<FourDataInfo>();
				}
				isLoaded = true;
				RiskDataMgr_Service.class.notifyAll();
				if (fourFlag == 4) {
					handler.sendEmptyMessage(16);
				}
			}
		} else {
			orgDatalist.clear();
			ReportService.executorService.submit(new Runnable() {
				@Override
				public void run() {
					synchronized (RiskDataMgr_Service.class) {
						boolean isHas_bat_data = true;
						String strBatNo = "";
						try {
							result = jsonObj.getJSONObject("data");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// A reply counts as a batch list only if data has a bat_data key holding
						// an array. If bat_data is missing or is not an array, the reply is
						// handled as batch data.
						try {// 返回四期批次号
							if (result.has("bat_data")) {
							} else {
								isHas_bat_data = false;
							}
							result.getJSONArray("bat_data");
						} catch (Exception e) {
							e.printStackTrace();
							isHas_bat_data = false;
						}
						if (isHas_bat_data) {
							try {
								Log.v("returnResult", jsonObj.toString());
								JSONArray data;
								JSONObject report;
								// A fresh list replaces the previous batch numbers. isLoaded is
								// set even if parsing fails partway, so stage 0 is released with
								// whatever entries were read.
								fourDataList = new ArrayList<FourDataInfo>();
								Log.v("data", result.toString());
								data = result.getJSONArray("bat_data");
								int len = data.length();
								for (int i = 0; i < len; i++) {
									report = data.getJSONObject(i);
									FourDataInfo dataInfo = new FourDataInfo();
									dataInfo.setBatNo(report
											.getString("bat_no"));
									dataInfo.setReportTime(report
											.getString("report_time"));
									fourDataList.add(dataInfo);
								}
								isLoaded = true;
							} catch (Exception e) {
								e.printStackTrace();
								isLoaded = true;
							}
							RiskDataMgr_Service.class.notifyAll();
						} else {// 返回批次数据
							try {
								JSONArray data;
								JSONObject report;
								if (result != null) {
									String error_flag = result
											.getString("error_flag");
									String tot_count = result
											.getString("tot_count");
									// Only error_flag "0" stores rows; any other value stores
									// nothing but still releases the waiting step below.
									if (error_flag.equals("0")) {
										data = result.getJSONArray("report");
										int len = data.length();
										int x = 0;
										int size = 0;
										// report is an array of arrays of row objects, all
										// flattened into orgDatalist, and every row gets the same
										// tot_count. strBatNo keeps the bat_no of the last row
										// read, which names the batch for the lookup and the
										// delete.
										for (x = 0; x < len; x++) {
											JSONArray subArray = data
													.getJSONArray(x);
											size = subArray.length();
											for (int i = 0; i < size; i++) {
												report = subArray
														.getJSONObject(i);
												RiskInfo info = new RiskInfo();
												strBatNo = report
														.getString("bat_no");
												info.setModi_date(report
														.getString("modi_date"));
												info.setAccset_no(report
														.getString("accset_no"));
												info.setBig_product_type_id(report
														.getString("big_product_type_id"));
												info.setPay_style(report
														.getString("pay_style"));
												info.setSeg_no(report
														.getString("seg_no"));
												info.setBat_no(report
														.getString("bat_no"));
												info.setPeriod_date(report
														.getString("period_date"));
												info.setStore_type(report
														.getString("store_type"));
												info.setReport_date(report
														.getString("report_date"));
												info.setModi_person(report
														.getString("modi_person"));
												info.setDept_no(report
														.getString("dept_no"));
												info.setBusiness_type(report
														.getString("business_type"));
												info.setCustomer_id(report
														.getString("customer_id"));
												info.setStorage_weight(report
														.getString("storage_weight"));
												info.setStorage_weight_bm(report
														.getString("storage_weight_bm"));
												info.setStorage_weight_fkfs(report
														.getString("storage_weight_fkfs"));
												info.setStorage_weight_gs(report
														.getString("storage_weight_gs"));
												info.setStorage_weight_kh(report
														.getString("storage_weight_kh"));
												info.setStorage_weight_pz(report
														.getString("storage_weight_pz"));
												info.setJiaohuoqujian(report
														.getString("delivery_period"));
												info.setType(strReqType);
												info.setTot_record(tot_count);
												info.setSign_user_name(report
														.getString("sign_user_name"));
												info.setSign_user_id(report
														.getString("sign_user_id"));
												info.setStorage_weight_ys_kh(report
														.getString("storage_weight_ys_kh"));
												info.setStorage_weight_ys_fkfs(report
														.getString("storage_weight_ys_fkfs"));
												info.setStorage_weight_ys_fkfs(report
														.getString("storage_weight_ys_fkfs"));
												info.setStorage_weight_ys_pz(report
														.getString("storage_weight_ys_pz"));
												info.setStorage_weight_ys(report
														.getString("storage_weight_ys"));
												orgDatalist.add(info);
											}
										}
										result = null;
										ArrayList<RiskInfo> resultList = new ArrayList<RiskInfo>();
										// 批次号来自服务端，转义单引号后再拼入条件
										resultList = RiskDBService
												.getRiskInfoList(" where BAT_NO ='"
														+ strBatNo.replace("'", "''")
														+ "'  and TYPE='"
														+ strReqType + "'");
										// Rows already stored for this batch and type are deleted
										// first, so a batch requested again replaces its rows
										// instead of adding copies. A null lookup result also
										// takes the delete path.
										if (resultList != null
												&& resultList.size() == 0) {
											RiskDBService
													.insterRiskTabInfo_BM(orgDatalist);
										} else {
											RiskDBService
													.deleteRiskTblInfo(" where BAT_NO ='"
															+ strBatNo.replace("'", "''")
															+ "' and TYPE='"
															+ strReqType + "'");
											RiskDBService
													.insterRiskTabInfo_BM(orgDatalist);
										}
									} else if (error_flag.equals("1")) {
									}
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							} catch (OutOfMemoryError e2) {
								// Running out of memory sends message 16 here at any stage, then
								// still goes on to release the waiting step.
								e2.printStackTrace();
								handler.sendEmptyMessage(16);
							}
							// Reached after success and after either caught error, so the waiting
							// step is released in those cases.
							orgDatalist.clear();
							isLoaded = true;
							RiskDataMgr_Service.class.notifyAll();
							if (fourFlag == 4) {
								handler.sendEmptyMessage(16);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Left empty; this manager holds no activity.
	 */
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
	}
}
