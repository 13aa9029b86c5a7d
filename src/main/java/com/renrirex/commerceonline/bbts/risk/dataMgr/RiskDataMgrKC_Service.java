/*
 * Downloads stock risk report data for the most recent batches, stores it through RiskDBServiceKC
 * and sends message 17 to a handler once the last batch is done. callServiceForData takes one of
 * two paths. If four batches are already stored, it refreshes only the newest one. Otherwise it
 * starts five threads that run in turn: the first fetches the batch list, and each of the others
 * fetches one batch. The threads hand over through fourFlag (0 to 4) and isLoaded, both guarded by
 * the class monitor. uiCallBack parses every response on a background task and tells batch lists
 * from report data by whether data holds a bat_data array.
 */
package com.renrirex.commerceonline.bbts.risk.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.bbts.entity.KCInfo;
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

/**
 * Single shared instance that is also the MyUiCallBack for every request it sends, so all
 * responses come back to uiCallBack.
 */
public class RiskDataMgrKC_Service extends BaseViewDataMgr implements
		MyUiCallBack {

	/**
	 * Created on the first getInstance call and kept after that, so contexts passed in later calls
	 * are not stored.
	 */
	private static RiskDataMgrKC_Service self;

	/*最新的4期返回的结果*/
	private static List<KCInfo> orgDataList = new ArrayList<KCInfo>();
	/**
	 * Written as the type of every RiskInfo built by setRiskInfoData.
	 */
	private String strReqType = "1";

	/**
	 * The data object of the last response handled, kept between responses.
	 */
	private JSONObject result;
	/**
	 * Set only by the two-argument getInstance; it receives message 17.
	 */
	private static Handler handler;
	/**
	 * Refreshed on every getInstance call and sent with every request.
	 */
	private static String userid, dataStr;
	/**
	 * Batch list from the last bat_data response. Stage one pads it to at least four entries so
	 * stages two to five can read indexes 0 to 3.
	 */
	List<FourDataInfo> fourDataList;
	/**
	 * Stage counter: 0 fetches the batch list, and 1 to 4 fetch the batch at index fourFlag-1. At
	 * 4 it also means a completed response sends message 17.
	 */
	private int fourFlag = 0;
	/**
	 * Set true once a response, or an already-stored batch, has been handled; each stage resets it
	 * before handing over.
	 */
	private boolean isLoaded = false;

	public RiskDataMgrKC_Service(Context context) {
		super();

		this.context = context;
	}

	/*公有访问获取自己对象*/
	public static RiskDataMgrKC_Service getInstance(Context context) {
		// The latest context's user id replaces the stored one, even when the instance already
		// exists.
		userid = Utils.getUserId(context);

		if (null == self) {
			self = new RiskDataMgrKC_Service(context);
		}

		return self;
	}

	public static RiskDataMgrKC_Service getInstance(Context context, Handler h) {
		// Each call replaces the handler that later gets message 17.
		handler = h;

		userid = Utils.getUserId(context);

		if (null == self) {
			self = new RiskDataMgrKC_Service(context);
		}

		return self;
	}

	/*设置风险数据*/
	private RiskInfo setRiskInfoData(JSONObject jObject, String strBatNo,
			String strfirst, String strNext, String strthird, String strFrom)
			throws JSONException {
		// The report type, jiaohuoqujian and seg_name fall back to the arguments only when their
		// key is absent; the other optional keys leave their field unset.
		RiskInfo saving = new RiskInfo();
		saving.setBat_no(strBatNo);
		saving.setLast_belong_nm(strFrom);
		saving.setType(strReqType);

		if (jObject.has("seg_no"))
			saving.setSeg_no(jObject.getString("seg_no"));

		if (jObject.has("period_date"))
			saving.setPeriod_date(jObject.getString("period_date"));

		if (jObject.has("report_type"))
			saving.setReport_type(jObject.getString("report_type"));
		else
			saving.setReport_type(strfirst);

		if (jObject.has("jiaohuoqujian"))
			saving.setJiaohuoqujian(jObject.getString("jiaohuoqujian"));
		else
			saving.setJiaohuoqujian(strNext);

		if (jObject.has("seg_name"))
			saving.setSeg_name(jObject.getString("seg_name"));
		else
			saving.setSeg_name(strthird);

		if (jObject.has("store_type"))
			saving.setStore_type(jObject.getString("store_type"));

		if (jObject.has("storage_weight"))
			saving.setStorage_weight(jObject.getString("storage_weight"));

		if (jObject.has("rate"))
			saving.setRate(jObject.getString("rate"));

		return saving;
	}

	/*判读是否有最新的4期数据*/
	private boolean isDoFourDataLoad() {
		return RiskDBServiceKC.isExistFourBat_no();
	}

	/*判读需要下载的数据和更新的数据是否一致*/
	public boolean isDownLoadByBat_no(String bat_no) {
		return RiskDBServiceKC.isDownLoadByBat_no(bat_no);
	}

	/*获取每期的具体数据*/
	public synchronized void callServiceByBat_no(String Bat_no, String data_type) {
		// Synchronized on the instance, not on the class monitor. A stage thread already holds the
		// class monitor when it calls in, which the notifyAll below requires.
		if (!isDownLoadByBat_no(Bat_no)) {			// 数据表里本期数据还没有
			// Removes any rows stored for this batch, so the insert in uiCallBack starts from
			// none.
			delete(Bat_no);

			RiskDBServiceKC.getMaxBatNo("where report_type='3'").getBat_no();
			// The request carries the user id, the batch, report type 3 and the caller's data
			// type.
			String json = SetParamsUtil
					.getqueryStorageDataString(userid, Bat_no, "3",
							data_type);

			Log.v("风险库存", json);
			ReportServiceBusi busi = new ReportServiceBusi(
					RiskDataMgrKC_Service.this, context, json);
			// The reply arrives in uiCallBack, which stores the rows and sets isLoaded.
			busi.iExecute();
		} else {
			// Stages pass data type 1. If the batch is already stored, no request is sent and the
			// waiting stage is released at once; any other data type requests the batch again.
			if ("1".equals(data_type)) {
				isLoaded = true;
				RiskDataMgrKC_Service.class.notifyAll();
				if (fourFlag == 4) {
					// At the last stage this tells the handler that all batches are done.
					handler.sendEmptyMessage(17);
				}
			} else {
				RiskDBServiceKC.getMaxBatNo("where report_type='3'").getBat_no();
				String json = SetParamsUtil
						.getqueryStorageDataString(userid, Bat_no, "3",
								data_type);

				Log.v("风险库存", json);
				ReportServiceBusi busi = new ReportServiceBusi(
						RiskDataMgrKC_Service.this, context, json);
				busi.iExecute();
			}
		}
	}

	private boolean delete(String bat_no) {
		return RiskDBServiceKC.deleteRowsByBat_no(bat_no);
	}

	/*获取4期批次信息*/
	public void callNetForFourBatno() {
		// Requests the latest batch numbers with report type 3; uiCallBack parses the reply as a
		// bat_data response.
		String json = SetParamsUtil.getqueryFourBat_noDataString(userid, "3");

		Log.v("四期", json);
		ReportServiceBusi busi = new ReportServiceBusi(
				RiskDataMgrKC_Service.this, context, json);
		busi.iExecute();
	}

	/*先判断是不是第一次登录下载最新批次数据，还是已经下载下来了*/
	public void callServiceForData() {
		// With four batches stored, only the newest is requested with data type 0, which is sent
		// to the server in both branches of callServiceByBat_no. fourFlag 4 makes its reply send
		// message 17.
		if (isDoFourDataLoad()) {
			fourFlag = 4;
			String maxBatNo = RiskDBServiceKC.getMaxBatNo();

			callServiceByBat_no(maxBatNo, "0");

		} else {
			// 每次轮询从获取批次号开始
			fourFlag = 0;
			isLoaded = false;
			// All five threads start together, but each blocks until fourFlag equals its stage, so
			// they run one after another in any start order. An exception ends a thread without
			// advancing fourFlag, so later stages keep waiting.
			new Thread(new Runnable() {
				public void run() {
					try {
						synchronized (RiskDataMgrKC_Service.class) {
							while (fourFlag != 0) {
								// wait releases the monitor, which lets other stages and
								// uiCallBack's task take it.
								RiskDataMgrKC_Service.class.wait();
							}

							callNetForFourBatno(); // 首选获取4期批次号
							// isLoaded is set by uiCallBack once the batch list has been parsed,
							// even if parsing failed, so this wait ends on any response.
							while (!isLoaded) {
								System.out.println("获取批次号等待中");
								RiskDataMgrKC_Service.class.wait();
							}

							// Pads the list to four entries with empty batch numbers. For example,
							// two returned batches get two blanks added, while four or more leave
							// it unchanged.
							switch (fourDataList.size()) {
							case 0:
								for (int i = 0; i < 4; i++) {
									FourDataInfo fourDataInfo = new FourDataInfo();
									fourDataInfo.setBatNo("");
									fourDataList.add(fourDataInfo);
								}
								break;
							case 1:
								for (int i = 0; i < 3; i++) {
									FourDataInfo fourDataInfo = new FourDataInfo();
									fourDataInfo.setBatNo("");
									fourDataList.add(fourDataInfo);
								}
								break;
							case 2:
								for (int i = 0; i < 2; i++) {
									FourDataInfo fourDataInfo = new FourDataInfo();
									fourDataInfo.setBatNo("");
									fourDataList.add(fourDataInfo);
								}
								break;
							case 3:
								for (int i = 0; i < 1; i++) {
									FourDataInfo fourDataInfo = new FourDataInfo();
									fourDataInfo.setBatNo("");
									fourDataList.add(fourDataInfo);
								}
								break;
							}

							// Hands over to stage two. isLoaded is cleared so the next stage waits
							// for a fresh response.
							fourFlag = 1;
							isLoaded = false;
							RiskDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}
				}
			}).start();
			new Thread(new Runnable() {
				public void run() {
					try {
						synchronized (RiskDataMgrKC_Service.class) {
							while (fourFlag != 1) {
								RiskDataMgrKC_Service.class.wait();
							}

							// Loads the first listed batch. The + "" turns a null batch number
							// into the text null.
							callServiceByBat_no(
									fourDataList.get(0).getBatNo() + "", "1");

							while (!isLoaded) {
								System.out.println("一期等待中");
								RiskDataMgrKC_Service.class.wait();
							}

							// Same padding as stage one. The list already has four entries unless
							// a later bat_data response replaced it.
							switch (fourDataList.size()) {
							case 0:
								for (int i = 0; i < 4; i++) {
									FourDataInfo fourDataInfo = new FourDataInfo();
									fourDataInfo.setBatNo("");
									fourDataList.add(fourDataInfo);
								}
								break;
							case 1:
								for (int i = 0; i < 3; i++) {
									FourDataInfo fourDataInfo = new FourDataInfo();
									fourDataInfo.setBatNo("");
									fourDataList.add(fourDataInfo);
								}
								break;
							case 2:
								for (int i = 0; i < 2; i++) {
									FourDataInfo fourDataInfo = new FourDataInfo();
									fourDataInfo.setBatNo("");
									fourDataList.add(fourDataInfo);
								}
								break;
							case 3:
								for (int i = 0; i < 1; i++) {
									FourDataInfo fourDataInfo = new FourDataInfo();
									fourDataInfo.setBatNo("");
									fourDataList.add(fourDataInfo);
								}
								break;
							}

							fourFlag = 2;
							isLoaded = false;
							RiskDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}
				}
			}).start();
			new Thread(new Runnable() {
				public void run() {
					try {
						synchronized (RiskDataMgrKC_Service.class) {
							while (fourFlag != 2) {
								RiskDataMgrKC_Service.class.wait();
							}

							// Second listed batch.
							callServiceByBat_no(
									fourDataList.get(1).getBatNo() + "", "1");
							while (!isLoaded) {
								System.out.println("二期等待中");
								RiskDataMgrKC_Service.class.wait();
							}

							fourFlag = 3;
							isLoaded = false;
							RiskDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}
				}
			}).start();
			new Thread(new Runnable() {
				public void run() {
					try {
						synchronized (RiskDataMgrKC_Service.class) {
							while (fourFlag != 3) {
								RiskDataMgrKC_Service.class.wait();
							}

							// Third listed batch.
							callServiceByBat_no(
									fourDataList.get(2).getBatNo() + "", "1");
							while (!isLoaded) {
								System.out.println("三期等待中");
								RiskDataMgrKC_Service.class.wait();
							}
							// Setting 4 before the last request is what makes that request's
							// completion send message 17.
							fourFlag = 4;
							isLoaded = false;
							RiskDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}
				}
			}).start();
			new Thread(new Runnable() {
				public void run() {
					try {
						synchronized (RiskDataMgrKC_Service.class) {
							while (fourFlag != 4) {
								RiskDataMgrKC_Service.class.wait();
							}

							callServiceByBat_no(
									fourDataList.get(3).getBatNo() + "", "1");
							while (!isLoaded) {
								System.out.println("四期等待中");
								RiskDataMgrKC_Service.class.wait();
							}
							// fourFlag stays at 4 after the final stage.
							isLoaded = false;
							RiskDataMgrKC_Service.class.notifyAll();
						}
					} catch (Exception e) {
					}
				}
			}).start();
		}
	}

	@Override
	public void uiCallBack(final MyBaseBusi busi) {
		// Runs for every response to a request sent with this object as its callback.
		final JSONObject jsonObj = busi.getBaseStruct().jsonObject;
		if (jsonObj == null) {
			// A null response releases the stage waiting on it; as for any other response, message
			// 17 goes out only after the final batch.
			synchronized (RiskDataMgrKC_Service.class) {
				// An empty list lets stage one pad it to four blank entries when the batch-list
				// request returned nothing.
				if (fourDataList == null) {
					fourDataList = new ArrayList<FourDataInfo>();
				}
				isLoaded = true;
				RiskDataMgrKC_Service.class.notifyAll();
				if (fourFlag == 4) {
					handler.sendEmptyMessage(17);
				}
			}
		} else {
			// The shared static list is emptied before any new rows are parsed into it.
			orgDataList.clear();

			if (jsonObj != null) {
				// Parsing runs on ReportService.executorService under the class monitor. It can
				// take the monitor because the waiting stage has released it inside wait.
				final Runnable r = new Runnable() {
					public void run() {
						synchronized (RiskDataMgrKC_Service.class) {
							boolean isHas_bat_data = false;
							try {
								// If data is absent, the exception is only printed and result
								// keeps the previous response's object.
								result = jsonObj.getJSONObject("data");
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							try {
								// A readable bat_data array marks a batch-list response; anything
								// else is handled as report rows.
								result.getJSONArray("bat_data");
								isHas_bat_data = true;
							} catch (Exception e1) {
								isHas_bat_data = false;
							}

							if (isHas_bat_data) {		//判读是bat_data数据还是风险数据
								try {
									Log.v("returnResult", jsonObj.toString());

									// Each batch-list response replaces the list. Server order
									// decides which batch each stage loads.
									fourDataList = new ArrayList<FourDataInfo>();

										Log.v("data", result
												.toString());

										JSONArray jsonArray = result
												.getJSONArray("bat_data");
										int tot_cnt = jsonArray.length();
										for (int index = 0; index < tot_cnt; index++) {
											JSONObject jsonObject = jsonArray
													.getJSONObject(index);
											FourDataInfo fourDataInfo = new FourDataInfo();
											fourDataInfo
													.setBatNo(jsonObject
															.getString("bat_no"));
											fourDataInfo
													.setReportTime(jsonObject
															.getString("report_time"));
											fourDataList.add(fourDataInfo);
										}

									isLoaded = true;
								} catch (Exception e) {
									e.printStackTrace();
									isLoaded = true;
								}
								RiskDataMgrKC_Service.class.notifyAll();
							} else {
								try {
									String strBatNo = "";

									if (null != result) {
										// error_flag and tot_count are both required. If either is
										// missing, the JSONException skips storing, and the stage
										// is still released below.
										String strErrorflag = result
												.getString("error_flag");
										String strTot_real = result
												.getString("tot_count");

										if (strErrorflag.equals("0")) {
											JSONArray jsonArray = result
													.getJSONArray("report");

											for (int i = 0; i < jsonArray
													.length(); i++) {
												JSONObject jsonObject = jsonArray
														.getJSONObject(i);
												// Each report row becomes a KCInfo, and every row
												// carries the same tot_count.
												KCInfo bccInfo = new KCInfo();
												bccInfo.setSeg_name(jsonObject
														.getString("seg_name"));
												bccInfo.setBusiness_type(jsonObject
														.getString("business_type"));
												bccInfo.setDelivery_period(jsonObject
														.getString("delivery_period"));
												bccInfo.setNet_weight_kc(jsonObject
														.getString("net_weight_kc"));
												bccInfo.setReport_type(jsonObject
														.getString("report_type"));
												bccInfo.setNet_weight_yw(jsonObject
														.getString("net_weight_yw"));
												bccInfo.setNet_weight_jhq(jsonObject
														.getString("net_weight_jhq"));
												bccInfo.setNet_weight(jsonObject
														.getString("net_weight"));
												bccInfo.setStore_type(jsonObject
														.getString("store_type"));
												bccInfo.setBat_no(jsonObject
														.getString("bat_no"));
												bccInfo.setPeriod_date(jsonObject
														.getString("period_date"));
												bccInfo.setNet_weight_gs(jsonObject
														.getString("net_weight_gs"));
												bccInfo.setSeg_no(jsonObject
														.getString("seg_no"));
												bccInfo.setReport_date(jsonObject
														.getString("report_date"));
												bccInfo.setTot_record(strTot_real);
												orgDataList.add(bccInfo);
												// After the loop this holds the last row's batch
												// number, which is used as the batch for the whole
												// insert.
												strBatNo = jsonObject.getString("bat_no");

											}

											/*本期数据不存在则直接插入，否则先删除再插入*/
											if (!RiskDBServiceKC.isHasData(strBatNo)) {
												// A new batch is inserted directly; a stored one has
												// its rows deleted first, so they are replaced
												// rather than added to.
												RiskDBServiceKC
														.insterRiskTabInfo_KC(orgDataList);
											} else {
												RiskDBServiceKC
														.deleteRowsByBat_no(strBatNo);
												RiskDBServiceKC
														.insterRiskTabInfo_KC(orgDataList);
											}
										} else if (strErrorflag.equals("1")) {
										}

									}
								} catch (JSONException e) {
								}
								// Emptied again so the static list holds no rows between
								// responses.
								orgDataList.clear();

								// Released even when error_flag is not 0 or parsing failed, so the
								// waiting stage moves on.
								isLoaded = true;
								RiskDataMgrKC_Service.class.notifyAll();

								if (fourFlag == 4) {
									handler.sendEmptyMessage(17);
								}
							}
						}
					}
				};

				// The callback returns at once; the work and the wake-up happen on the executor.
				ReportService.executorService.submit(r);
			}
		}
	}

	/**
	 * No parent activity is kept, so this does nothing.
	 */
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
	}

}
