/*
 * Fetches the same non-delivery report as another singleton that registers itself as the request's
 * UI callback. Before each request the local table delete is called with an empty condition unless
 * the stored data is already complete. The reply is parsed on ReportService's shared executor, and
 * that batch's rows are replaced in the database. The "zfwfh" flag in the "report" preferences is
 * false while this runs and true afterwards. The handler always ends up with message 13.
 */
package com.renrirex.commerceonline.bbts.nondelivery.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.nondelivery.entity.NondeliveryInfo;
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

public class NondeliveryDataMgr_Service extends BaseViewDataMgr implements
		MyUiCallBack {
	/**
	 * Set only by the two-argument getInstance; uiCallBack sends through it, so that overload must
	 * have run first.
	 */
	private static Handler handler;
	/**
	 * Used only as a scratch buffer inside uiCallBack; it is cleared before parsing and again
	 * after the database write.
	 */
	private static List<NondeliveryInfo> orgDatalist = new ArrayList<NondeliveryInfo>();

	private static NondeliveryDataMgr_Service self;
	/**
	 * Static and refreshed on every getInstance call, while context stays the one given on first
	 * creation.
	 */
	private static String userid;

	public NondeliveryDataMgr_Service(Context context) {
		this.context = context;
	}

	public static NondeliveryDataMgr_Service getInstance(Context context) {
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new NondeliveryDataMgr_Service(context);
		}
		return self;
	}

	public static NondeliveryDataMgr_Service getInstance(Context context,
			Handler h) {
		handler = h;
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new NondeliveryDataMgr_Service(context);
		}
		return self;
	}

	public boolean isDownLoadAll() {
		return NondeliveryDBService.isDownLoadAll();
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {

	}

	public void callServiceForData() {
		if (!isDownLoadAll()) {
			// Runs the table delete with an empty condition string, which happens only when the
			// local data is not fully downloaded.
			delete();
		}
		String jsonArray = SetParamsUtil.getqueryReportDataString(userid,
				NondeliveryDBService.getMaxBatNo(), "10", "0");
		Log.v("准发未发货", jsonArray);
		// Passing this registers the object as the callback, so the reply arrives in uiCallBack.
		ReportServiceBusi sb = new ReportServiceBusi(this, context, jsonArray);
		sb.iExecute();
	}

	private boolean delete() {
		String str = "";
		return NondeliveryDBService.deleteNondeliveryInfoTblInInfo(str);
	}

	private static String sqlLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	@Override
	public void uiCallBack(MyBaseBusi busi) {
		final JSONObject jsonObj = busi.getBaseStruct().jsonObject;
		if (jsonObj == null) {
			// A missing reply still sends message 13, but without changing the preference flag.
			handler.sendEmptyMessage(13);
			return;
		}
		ReportService.executorService.submit(new Runnable() {
			@Override
			public void run() {
				// The flag is cleared while processing runs, and the finally block sets it back to
				// true even when parsing fails.
				context.getSharedPreferences("report", Context.MODE_PRIVATE).edit()
						.putBoolean("zfwfh", false).commit();
				JSONArray data = new JSONArray();
				try {
					String bat_no = null;
					// 数据重新登录清空
					orgDatalist.clear();
					JSONObject result = jsonObj.getJSONObject("data");
					if (result == null) {
					} else {
						JSONObject report = new JSONObject();
						String error_flag = result.getString("error_flag");
						// Read with getString, so a reply without tot_count throws, skips all
						// storage and still ends with message 13.
						String tot_count = result.getString("tot_count");
						if (error_flag.equals("0")) { // 表示成功
							data = result.getJSONArray("report");
							int len = data.length();
							for (int j = 0; j < len; j++) {
								JSONArray dataItem = data.getJSONArray(j);
								int size = dataItem.length();
								for (int i = 0; i < size; i++) {
									report = dataItem.getJSONObject(i);
									NondeliveryInfo nondelivery = new NondeliveryInfo();
									String order_weight = report
											.getString("order_weight");
									String ready_weight = report
											.getString("ready_weight");
									String store_weight = report
											.getString("store_weight");
									String tot_net_weight = report
											.getString("tot_net_weight");
									String lack_net_weight = report
											.getString("lack_net_weight");
									String leave_net_weight = report
											.getString("leave_net_weight");
									nondelivery
											.setTot_net_weight(tot_net_weight);// 已发货净重
									nondelivery.setConsignee_name(report
											.getString("consignee_name"));// 收货人
									nondelivery
											.setLack_net_weight(lack_net_weight);// 欠货净重
									nondelivery
											.setFactory_product_id(report
													.getString("factory_product_id"));// 牌号
									nondelivery.setCustomer_name(report
											.getString("customer_name"));// 客户名称
									nondelivery.setSign_user_dept(report
											.getString("sign_user_dept"));// 签单分公司
									nondelivery.setReady_weight(ready_weight);// 准发货净重
									nondelivery
											.setLeave_net_weight(leave_net_weight);// 提货净重
									nondelivery
											.setErp_tot_putout_weight(report
													.getString("erp_tot_putout_weight"));// 临时库存
									nondelivery.setOrder_weight(order_weight);// 预售法人实际净重
									nondelivery.setContract_id(report
											.getString("contract_id"));// 预售合同号
									nondelivery.setStore_weight(store_weight);// 出库净重
									nondelivery.setProvider_name(report
											.getString("provider_name"));// 提供单位
									nondelivery.setBat_no(report
											.getString("bat_no"));// 批次号
									nondelivery.setSeg_name(report
											.getString("seg_name"));// 合同厂商
									nondelivery
											.setOrder_weight_tot(report
													.getString("order_weight_tot"));// 预售法人实际净重总计
									nondelivery
											.setReady_weight_tot(report
													.getString("ready_weight_tot"));// 准发货净重总计
									nondelivery
											.setStore_weight_tot(report
													.getString("store_weight_tot"));// 出库净重总计
									nondelivery
											.setTot_net_weight_tot(report
													.getString("tot_net_weight_tot"));// 已发货净重总计
									nondelivery
											.setLeave_net_weight_tot(report
													.getString("leave_net_weight_tot"));// 提货净重总计
									nondelivery
											.setLack_net_weight_tot(report
													.getString("lack_net_weight_tot"));// 欠货净重总计
									// Keeps the last row's batch; only that batch is checked and
									// replaced below.
									bat_no = report.getString("bat_no");
									// 总记录数
									nondelivery.setTot_record(tot_count);
									orgDatalist.add(nondelivery);
								}
							}

							List<NondeliveryInfo> resultList = new ArrayList<NondeliveryInfo>();
							String whereStr = " where BAT_NO =" + sqlLiteral(bat_no);
							resultList = NondeliveryDBService
									.getNondeliveryInfoTblInfoList(whereStr);
							// Same rule as the other manager: insert directly when the batch is
							// absent, otherwise delete that batch and insert again.
							if (resultList != null && resultList.size() == 0) { // 数据库没有该批次数据，直接添加
								NondeliveryDBService
										.insterDebtTalInfo(orgDatalist);
							} else { // 如果存在数据，就先删除然后在添加
								String query = " where BAT_NO ="
										+ sqlLiteral(bat_no);
								NondeliveryDBService
										.deleteNondeliveryInfoTblInInfo(query);
								NondeliveryDBService
										.insterDebtTalInfo(orgDatalist);
							}
						}
					}
				} catch (JSONException e) {
				} finally {
					context.getSharedPreferences("report", Context.MODE_PRIVATE).edit()
							.putBoolean("zfwfh", true).commit();
				}
				// The list is emptied after storing, so nothing stays in memory between replies;
				// 13 is sent on success, on a JSON failure and on a non-zero error_flag alike.
				orgDatalist.clear();
				handler.sendEmptyMessage(13);
			}
		});
	}
}
