/*
 * Supplies the business approval home page with its tiles. getYDSPDetail must save the user's
 * business types before buildList can produce anything, and callServiceForShouYe fills finalJson
 * with counts keyed by type. Both requests run on new threads and report back only through the
 * static handler, which initDataMgr sets. All callers share one instance.
 */
package com.renrirex.commerceonline.business.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Business;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务审批首页的数据：用户可审批的业务类型（getYDSPDetail，存于 Utils.saveYDSPDetail）及各类型的
 * 待办数（shouye）。回复以消息通知页面：1100 开始加载，1101 待办数已到，10018 业务类型已到。
 */
public class BusinessData extends BaseViewDataMgr {

	/**
	 * The first context passed to getInstance is kept for the life of the process; later contexts
	 * do not replace it.
	 */
	private static BusinessData self;
	/**
	 * Set only by initDataMgr, and both network methods post to it, so initDataMgr must run before
	 * either of them.
	 */
	private static Handler handler;
	/**
	 * Refreshed from Utils on every getInstance call, so each request uses the id current at the
	 * last call.
	 */
	private static String userid;

	/** shouye 的回复：类型 -> 待办数；请求失败时为 null */
	private JSONObject finalJson;

	private BusinessData(Context context) {
		this.context = context;
	}

	public static BusinessData getInstance(Context context) {
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new BusinessData(context);
		}
		return self;
	}

	public static BusinessData initDataMgr(BaseActivity parentAct, Handler h) {
		getInstance(parentAct).parentAct = parentAct;
		handler = h;
		return self;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * 本地保存的业务类型，待办数为 0
	 */
	public List<Business> getGridViewItemList() {
		return buildList(null);
	}

	/**
	 * 业务类型及 shouye 返回的待办数
	 */
	public List<Business> getGridViewItemListFromNet() {
		return buildList(finalJson);
	}

	private List<Business> buildList(JSONObject counts) {
		List<Business> list = new ArrayList<Business>();
		try {
			JSONArray types = new JSONObject(Utils.getYDSPDetail()).getJSONArray("data");
			for (int i = 0; i < types.length(); i++) {
				JSONObject type = types.getJSONObject(i);
				// A type missing from counts, or a null counts object, yields "0"; for example,
				// counts {"A":"5"} with saved types A and B gives 5 and 0.
				String count = counts == null ? "0" : counts.optString(type.optString("type"), "0");
				list.add(new Business(type.getString("name"), R.drawable.ywsp_business_tile, count, count));
			}
		} catch (JSONException e) {
			// A missing save or a reply without a data array ends the loop here; the tiles built
			// so far, often none, are returned.
			Log.v("BusinessData", "no business types saved");
		}
		return list;
	}

	/**
	 * 取各业务类型的待办数，回复后发 1101
	 */
	public void callServiceForShouYe() {
		// Sent on the calling thread before the request starts, so the page hears of loading at
		// once.
		handler.sendEmptyMessage(1100);
		final JSONObject json = SetParamsUtil.getShouYeJson("json", userid, "");
		// The web call blocks, so it runs on its own thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String[]> list = new ArrayList<String[]>();
				list.add(new String[] { "data", String.valueOf(json) });
				String obj = (String) WebServiceRequest.CallWebService("shouye",
						ConstantData.YWSP_NAMESPACE, list, ConstantData.YWSP_URL);
				try {
					JSONArray dataJson = new JSONObject(obj).getJSONArray("data");
					JSONObject counts = new JSONObject();
					for (int i = 0; i < dataJson.length(); i++) {
						JSONObject jsonObj = dataJson.getJSONObject(i);
						// Counts are keyed by type so that buildList can look them up through each
						// saved type's type field.
						counts.put(jsonObj.getString("type"), jsonObj.getString("zongshu"));
					}
					// finalJson is replaced only after the whole reply has been parsed; any parse
					// failure sets it to null, which turns every count into 0.
					finalJson = counts;
				} catch (JSONException e) {
					e.printStackTrace();
					finalJson = null;
				}
				// Sent in both outcomes; a failure shows only as a null finalJson.
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	/**
	 * 取用户可审批的业务类型并保存，回复后发 10018（页面随后取待办数）
	 */
	public void getYDSPDetail() {
		final JSONObject json = new JSONObject();
		try {
			json.put("userId", userid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String[]> list = new ArrayList<String[]>();
				list.add(new String[] { "data", json.toString() });
				String obj = (String) WebServiceRequest.CallWebService("getYDSPDetail",
						ConstantData.YWSP_NAMESPACE, list, ConstantData.YWSP_GETYDSPDETAIL_URL);
				try {
					// The data array is parsed first, so only a reply that contains one is saved;
					// otherwise the previously saved types stay.
					new JSONObject(obj).getJSONArray("data");
					Utils.saveYDSPDetail(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Posted even when nothing was saved.
				handler.sendEmptyMessage(10018);
			}
		}).start();
	}
}
