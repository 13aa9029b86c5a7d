/*
 * Loads stock analysis reports from the network for up to four batch numbers and saves the rows to
 * a local table through BusinessDBServiceKC. callServiceForBusinessData either requests only the
 * newest stored batch, or starts five threads that run in strict turn: one fetches the
 * batch-number list, then one requests each of four batches. The threads share the fourFlag stage
 * counter and the isLoaded flag, and they wait and notify on the BusinessDataMgrKC_Service.class
 * monitor. Every network reply lands in uiCallBack, which parses either the batch list into
 * fourDataList or the report rows into KCInfo records, sets isLoaded and wakes the waiting thread.
 */
package com.renrirex.commerceonline.bbts.business.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.business.entity.BusinessInfo;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDBService;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.bbts.entity.KCInfo;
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

/**
 * 类说明：业务-库存分析Service类
 */
public class BusinessDataMgrKC_Service extends BaseViewDataMgr implements
		MyUiCallBack {

	/**
	 * Single shared instance; the static userid and handler below are overwritten by every
	 * getInstance call, so the newest caller's values win.
	 */
	private static BusinessDataMgrKC_Service self;
	/**
	 * Reused buffer of parsed report rows, cleared before and after each report reply.
	 */
	private static List<KCInfo> orgDatalist = new ArrayList<KCInfo>();
	private static String userid;

	/**
	 * Stage counter: 0 fetches the batch list, and stage n (1 to 4) requests fourDataList entry
	 * n-1. A value of 4 also tells uiCallBack to send message 15.
	 */
	private int fourFlag = 0;
	private static String dataStr;
	private static Handler handler;
	private JSONObject result;
	/**
	 * Set true by uiCallBack, or by callServiceByBat_no when nothing needs downloading; each stage
	 * resets it to false before handing over.
	 */
	private boolean isLoaded = false;
	/**
	 * Batch list parsed from bat_data, replaced by a new list on each batch-list reply.
	 */
	List<FourDataInfo> fourDataList;

	/**
	 * The userid is refreshed on every call, but the instance and its context come only from the
	 * first call.
	 */
	public static BusinessDataMgrKC_Service getInstance(Context context) {
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new BusinessDataMgrKC_Service(context);
		}
		return self;
	}

	/**
	 * Also replaces the static handler that uiCallBack uses to send message 15.
	 */
	public static BusinessDataMgrKC_Service getInstance(Context context,
			Handler paramHandler) {
		handler = paramHandler;
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new BusinessDataMgrKC_Service(context);
		}
		return self;
	}

	public BusinessDataMgrKC_Service(Context context) {
		this.context = context;
	}

	public String getBatNo() {
		return DebtDBService.getBatNo("BAT_NO");
	}

	/**
	 * JSON fields win over the fallback parameters: report_type falls back to strfirst,
	 * jiaohuoqujian to strNext and seg_name to strthird. Other absent keys leave their field
	 * unset, e.g. a report without report_type and strfirst "2" gives type "2".
	 */
	private BusinessInfo setBusinessInfoData(JSONObject report,
			String strBatNo, String strfirst, String strNext,
			String strthird, String strFrom) throws JSONException {
		BusinessInfo info = new BusinessInfo();
		info.setBat_no(strBatNo);
		// 集团名称
		info.setLast_belong_nm(strFrom);
		// 交割库编号
		if (report.has("seg_no")) {
			info.setSeg_no(report.getString("seg_no"));
		}
		// 会计时间
		if (report.has("period_date")) {
			info.setPeriod_date(report.getString("period_date"));
		}
		if (report.has("report_type")) {
			info.setReport_type(report.getString("report_type"));
		} else {
			info.setReport_type(strfirst);
		}
		// 交货期间
		if (report.has("jiaohuoqujian")) {
			info.setJiaohuoqujian(report.getString("jiaohuoqujian"));
		} else {
			info.setJiaohuoqujian(strNext);
		}

		if (report.has("seg_name")) {
			info.setSeg_name(report.getString("seg_name"));
		} else {
			info.setSeg_name(strthird);
		}
		// 库存类别
		if (report.has("store_type")) {
			info.setStore_type(report.getString("store_type"));
		}
		// 库存重量
		if (report.has("storage_weight")) {
			info.setStorage_weight(report.getString("storage_weight"));
		}

		if (report.has("rate")) {
			info.setRate(report.getString("rate"));
		}
		return info;
	}

	// 回调
	public void reSetParentAct(BaseActivity parentAct) {

	}

	/**
	 * 类说明：请求四个批次号
	 */
	public void callNetForFourBatno() {

		// The reply arrives in uiCallBack, which recognises it by its bat_data array.
		String result = SetParamsUtil.getqueryFourBat_noDataString(userid, "2");
		Log.v("四期", result);
		ReportServiceBusi sb = new ReportServiceBusi(this, context, result);
		sb.iExecute();
	}

	/**
	 * 类说明：已有四个批次号时只请求最新批次，否则依次加载四期数据
	 */
	public void callServiceForBusinessData() {

		// With four batch numbers already stored, only the newest batch is requested with
		// data_type "0". Setting fourFlag to 4 makes uiCallBack send message 15 after saving.
		if (isDoFourDataLoad()) {
			fourFlag = 4;
			String maxBatNo = BusinessDBServiceKC.getMaxBatNo();
			callServiceByBat_no(maxBatNo, "0");

		} else {
			// All five threads start at once, but each waits until fourFlag equals its own stage,
			// so they run strictly one after another.
			fourFlag = 0;
			isLoaded = false;
			// 第一步获取4个批次号
			new Thread(new Runnable() {
				public void run() {

					try {
						synchronized (BusinessDataMgrKC_Service.class) {
							// Runs only at stage 0.
							while (fourFlag != 0) {

								BusinessDataMgrKC_Service.class.wait();
							}

							callNetForFourBatno();

							// Loops rather than waiting once, because notifyAll also wakes this
							// thread for other stages' events.
							while (!isLoaded) {
								System.out.println("获取批次号等待中");

								BusinessDataMgrKC_Service.class.wait();
							}

							// Pads fourDataList with blank batch numbers so the later get(0) to
							// get(3) stay in range, e.g. two returned entries get two blanks
							// appended, giving size 4. Four or more entries are left as they are.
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

							// Hands over to stage 1 and clears isLoaded so stage 1 waits for its
							// own reply.
							fourFlag = 1;
							isLoaded = false;
							BusinessDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}

				}
			}).start();

			// 第二步处理第一期
			new Thread(new Runnable() {
				public void run() {
					try {
						synchronized (BusinessDataMgrKC_Service.class) {
							while (fourFlag != 1) {
								BusinessDataMgrKC_Service.class.wait();
							}

							// Concatenating "" turns a null batch number into the string "null".
							// Data type "1" lets an already downloaded batch skip the request.
							callServiceByBat_no(
									fourDataList.get(0).getBatNo() + "", "1");

							while (!isLoaded) {
								System.out.println("一期等待中");
								BusinessDataMgrKC_Service.class.wait();
							}
							// Repeats stage 0's padding, so it adds entries only if fourDataList
							// was replaced by a shorter list in between.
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

							fourFlag = 2;
							isLoaded = false;
							BusinessDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}
				}
			}).start();

			// 第三步处理第二期
			new Thread(new Runnable() {
				public void run() {
					try {
						synchronized (BusinessDataMgrKC_Service.class) {
							while (fourFlag != 2) {
								BusinessDataMgrKC_Service.class.wait();
							}

							// Requests the second batch once stage 1 has finished.
							callServiceByBat_no(
									fourDataList.get(1).getBatNo() + "", "1");

							while (!isLoaded) {
								System.out.println("二期等待中");

								BusinessDataMgrKC_Service.class.wait();
							}
							fourFlag = 3;
							isLoaded = false;
							BusinessDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}
				}
			}).start();
			// 第四步处理第三期
			new Thread(new Runnable() {
				public void run() {
					try {
						synchronized (BusinessDataMgrKC_Service.class) {
							while (fourFlag != 3) {
								BusinessDataMgrKC_Service.class.wait();
							}
							// Requests the third batch once stage 2 has finished.
							callServiceByBat_no(
									fourDataList.get(2).getBatNo() + "", "1");
							while (!isLoaded) {
								System.out.println("三期等待中");

								BusinessDataMgrKC_Service.class.wait();
							}
							fourFlag = 4;
							isLoaded = false;
							BusinessDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}
				}
			}).start();
			// 第五步处理最后一期
			new Thread(new Runnable() {
				public void run() {
					try {
						synchronized (BusinessDataMgrKC_Service.class) {
							while (fourFlag != 4) {
								BusinessDataMgrKC_Service.class.wait();
							}
							// Requests the fourth batch. fourFlag stays 4 afterwards, so later
							// report replies keep sending message 15 until the next reset.
							callServiceByBat_no(
									fourDataList.get(3).getBatNo() + "", "1");
							while (!isLoaded) {
								System.out.println("四期等待中");

								BusinessDataMgrKC_Service.class.wait();
							}
							isLoaded = false;
							BusinessDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}
				}
			}).start();
		}

	}

	/**
	 * True when the local store already holds four batch numbers.
	 */
	private boolean isDoFourDataLoad() {
		return BusinessDBServiceKC.isExistFourBat_no();

	}

	public boolean isDownLoadByBat_no(String bat_no) {

		return BusinessDBServiceKC.isDownLoadByBat_no(bat_no);

	}

	/**
	 * Handles three cases. A batch not yet downloaded has its old rows deleted and is requested. A
	 * downloaded batch with data_type "1" sends no request and just marks the stage done, which
	 * requires the caller to hold the class monitor for notifyAll. Otherwise the batch is
	 * requested again without deleting, and uiCallBack replaces its rows.
	 */
	synchronized public void callServiceByBat_no(String Bat_no, String data_type) {
		if (!isDownLoadByBat_no(Bat_no)) {
			delete(Bat_no);
			BusinessDBServiceKC.getMaxBatNo("where report_type='2'").getBat_no();
			String result = SetParamsUtil
					.getqueryStorageDataString(userid, Bat_no, "2", data_type);
			Log.v("业务库存", result);
			ReportServiceBusi sb = new ReportServiceBusi(this, context, result);
			sb.iExecute();
		} else if ("1".equals(data_type)) {
			isLoaded = true;
			BusinessDataMgrKC_Service.class.notifyAll();
		} else {
			BusinessDBServiceKC.getMaxBatNo("where report_type='2'").getBat_no();
			String result = SetParamsUtil
					.getqueryStorageDataString(userid, Bat_no, "2", data_type);
			Log.v("业务库存", result);
			ReportServiceBusi sb = new ReportServiceBusi(this, context, result);
			sb.iExecute();
		}

	}

	// 删除数据
	private boolean delete(String bat_no) {
		return BusinessDBServiceKC.deleteRowsByBat_no(bat_no);
	}

	/**
	 * Service服务中的回调函数
	 */
	public void uiCallBack(MyBaseBusi busi) {

		final JSONObject jsonObj = busi.getBaseStruct().jsonObject;

		// A reply without JSON still marks the stage loaded so the waiting thread can move on, and
		// message 15 is sent whatever fourFlag is.
		if (jsonObj == null) {
			synchronized (BusinessDataMgrKC_Service.class) {
				isLoaded = true;
				BusinessDataMgrKC_Service.class.notifyAll();
			}
			handler.sendEmptyMessage(15);

		} else {
			orgDatalist.clear();

			// Parsing runs on the shared executor under the class monitor, so the updates to
			// fourDataList, isLoaded and fourFlag-dependent messaging are seen together by the
			// waiting stages.
			ReportService.executorService.submit(new Runnable() {

				public void run() {

					synchronized (BusinessDataMgrKC_Service.class) {
						result = jsonObj.optJSONObject("data");
						boolean isHas_bat_data;

						// A bat_data array marks a batch-list reply. getJSONArray throws when the
						// key is missing, and a null data object throws too, both leading to the
						// report branch.
						try {
							result.getJSONArray("bat_data");
							isHas_bat_data = true;

						} catch (Exception e) {
							isHas_bat_data = false;
						}

						if (isHas_bat_data) {
							try {
								Log.v("returnResult", jsonObj.toString());
								fourDataList = new ArrayList<FourDataInfo>();
								Log.v("data", result.toString());

								JSONArray data = result.getJSONArray("bat_data");

								int len = data.length();
								for (int i = 0; i < len; i++) {
									JSONObject report = data.getJSONObject(i);
									FourDataInfo dataInfo = new FourDataInfo();
									dataInfo.setBatNo(report.getString("bat_no"));
									dataInfo.setReportTime(report
											.getString("report_time"));
									fourDataList.add(dataInfo);
								}
								// Set even after a parse failure (see the catch) so stage 0 is
								// never left waiting. A partial list is padded later.
								isLoaded = true;
							} catch (Exception e) {
								e.printStackTrace();
								isLoaded = true;
							}
							BusinessDataMgrKC_Service.class.notifyAll();
						} else {
							String strBatNo = "";
							try {
								if (result != null) {
									String error_flag = result.getString("error_flag");
									String tot_record = result.getString("tot_count");
									// Rows are parsed only when error_flag is "0"; the same
									// tot_count is copied into every row.
									if (error_flag.equals("0")) {

										JSONArray data = result.getJSONArray("report");

										for (int i = 0; i < data.length(); i++) {

											JSONObject jsonData = data
													.getJSONObject(i);

											KCInfo kcInfo = new KCInfo();

											// 品种名称
											kcInfo.setSeg_name(jsonData
													.getString("seg_name"));

											// 业务区分
											kcInfo.setBusiness_type(jsonData
													.getString("business_type"));

											// 交货期间
											kcInfo.setDelivery_period(jsonData
													.getString("delivery_period"));

											// 库存
											kcInfo.setNet_weight_kc(jsonData
													.getString("net_weight_kc"));
											// 品种编号
											kcInfo.setReport_type(jsonData
													.getString("report_type"));

											// 业务

											kcInfo.setNet_weight_yw(jsonData
													.getString("net_weight_yw"));

											// 交货期

											kcInfo.setNet_weight_jhq(jsonData
													.getString("net_weight_jhq"));

											// 净重
											kcInfo.setNet_weight(jsonData
													.getString("net_weight"));

											// 存储类别
											kcInfo.setStore_type(jsonData
													.getString("store_type"));

											// Bat_no
											kcInfo.setBat_no(jsonData
													.getString("bat_no"));
											// Keeps the last row's batch number, which selects the
											// stored rows to replace.
											strBatNo = jsonData.getString("bat_no");

											// 时间
											kcInfo.setPeriod_date(jsonData
													.getString("period_date"));
											// 估算
											kcInfo.setNet_weight_gs(jsonData
													.getString("net_weight_gs"));

											// 交割库
											kcInfo.setSeg_no(jsonData
													.getString("seg_no"));

											// 会计时间

											kcInfo.setReport_date(jsonData
													.getString("report_date"));

											// tot_record
											kcInfo.setTot_record(tot_record);

											orgDatalist.add(kcInfo);

										}
										ArrayList<KCInfo> resultList = new ArrayList<KCInfo>();
										resultList = BusinessDBServiceKC.getKCInfoList(" where BAT_NO ='"
												+ strBatNo + "'");
										// Existing rows for the batch are deleted before
										// inserting, so a re-download replaces rows rather than
										// duplicating them.
										if (resultList != null && resultList.size() == 0) {

											BusinessDBServiceKC
													.insterKCTabInfo_Service(orgDatalist);

										} else {
											BusinessDBServiceKC
													.deleteKCTblInfo(" where BAT_NO ='"
															+ strBatNo
															+ "'");
											BusinessDBServiceKC
													.insterKCTabInfo_Service(orgDatalist);
										}

									}
								}
							} catch (JSONException e) {
							}

							// Cleared and marked loaded even after a JSON error or a nonzero
							// error_flag, so the waiting stage always proceeds.
							orgDatalist.clear();
							isLoaded = true;
							BusinessDataMgrKC_Service.class.notifyAll();
							// Message 15 goes out only at the final stage or on the single-batch
							// path.
							if (fourFlag == 4) {
								handler.sendEmptyMessage(15);
								Log.v("handler", "handler.sendEmptyMessage(15)");
							}
						}
					}
				}

			});

		}

	}
}
