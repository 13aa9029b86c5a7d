/*
 * Requests contract statistics from the server through the shared NetEngine and turns the reply
 * into ContractSum objects for the caller's NetCallBack. Both methods send the caller's JSON as
 * text to the same URL and differ only in the remote method name. A reply with status "1" is read
 * as six-element row arrays under blocks.statisticsList.rows. Any other status yields an empty
 * list, and a malformed reply yields onFail with a fixed message.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngine;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.customerInfo.entity.ContractSum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerNetEngineAgent extends NetEngineAgent {
	private List<ContractSum> list = new ArrayList<ContractSum>();

	public void getContractStatistics(JSONObject json, final NetCallBack callBack) {

		String namespace = "http://instant.framework.racing.com";
		String methodName = "getContractStatistics";
		String queryString = json.toString();
		NetEngine.getInstance().send(namespace, methodName, ConstantData.CUSTOMER_CONTRACTSUM_URL, queryString, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				// The reply is cast without a check, so NetEngine must deliver a JSONObject to
				// this callback.
				JSONObject j = (JSONObject) o;
				List<ContractSum> list = new ArrayList<ContractSum>();

				try {
					// optString gives "" when status is absent, so such a reply is handled like
					// any other non-success status.
					String status = j.optString("status");
					if ("1".equals(status)) {
						JSONArray rows = j.getJSONObject("blocks").getJSONObject("statisticsList").getJSONArray("rows");
						System.out.println(rows);
						for (int i = 0; i < rows.length(); i++) {
							JSONArray jsonArray = rows.getJSONArray(i);
							ContractSum cs = new ContractSum();

							// Positions are fixed: 0 delivery date, 1 weight, 2 stock amount, 3
							// transport weight, 4 count, 5 flag. A row with fewer than six
							// elements throws JSONException, the whole reply fails, and rows
							// already parsed are discarded.
							cs.setDeliveryDate(jsonArray.get(0).toString());
							cs.setWeight(jsonArray.get(1).toString());
							cs.setStockAmt(jsonArray.get(2).toString());
							cs.setTransportWt(jsonArray.get(3).toString());
							cs.setCount(jsonArray.get(4).toString());
							cs.setFlag(jsonArray.get(5).toString());
							list.add(cs);
						}
						callBack.onSucess(list);
					} else {
						// Non-success statuses still go to onSucess, with an empty list.
						callBack.onSucess(list);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// A missing blocks, statisticsList or rows key also lands here, because
					// getJSONObject and getJSONArray throw on absent keys.
					callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
				}
			}

			@Override
			public void onFail(AppErr err) {
				// Transport errors are passed on unchanged.
				callBack.onFail(err);
			}
		});
	}

	/**
	 * Same request and parsing as getContractStatistics, sent under the method name
	 * getHwContractSum.
	 */
	public void getHwContractSum(JSONObject json, final NetCallBack callBack) {

		String namespace = "http://instant.framework.racing.com";
		String methodName = "getHwContractSum";
		String queryString = json.toString();
		NetEngine.getInstance().send(namespace, methodName, ConstantData.CUSTOMER_CONTRACTSUM_URL, queryString, new NetCallBack() {

			@Override
			public void onSucess(Object o) {
				JSONObject j = (JSONObject) o;
				List<ContractSum> list = new ArrayList<ContractSum>();

				try {
					String status = j.optString("status");
					if ("1".equals(status)) {
						JSONArray rows = j.getJSONObject("blocks").getJSONObject("statisticsList").getJSONArray("rows");
						System.out.println(rows);
						for (int i = 0; i < rows.length(); i++) {
							JSONArray jsonArray = rows.getJSONArray(i);
							ContractSum cs = new ContractSum();

							cs.setDeliveryDate(jsonArray.get(0).toString());
							cs.setWeight(jsonArray.get(1).toString());
							cs.setStockAmt(jsonArray.get(2).toString());
							cs.setTransportWt(jsonArray.get(3).toString());
							cs.setCount(jsonArray.get(4).toString());
							cs.setFlag(jsonArray.get(5).toString());
							list.add(cs);
						}
						callBack.onSucess(list);
					} else {
						callBack.onSucess(list);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
				}
			}

			@Override
			public void onFail(AppErr err) {
				callBack.onFail(err);
			}
		});
	}
}
