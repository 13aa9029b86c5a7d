package com.renrirex.commerceonline.business.dataMgr;

import android.content.Context;
import android.os.Handler;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Business;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The approval centre's tiles: one per approval kind, with the number of its waiting approvals
 * that the "shouye" service reports (BusinessData_Service fetches them). The screen's handler gets
 * 1100 when a fetch starts and 1101 when its numbers are in.
 */
public class BusinessData extends BusinessData_Service {
	/** the kinds of the shouye reply ("type") and the tile names that the screens open them by */
	private static final Map<String, String> KINDS = new LinkedHashMap<String, String>();
	static {
		KINDS.put("cg", "采购申请");
		KINDS.put("fk", "付款申请");
		KINDS.put("ht", "合同生效");
		KINDS.put("qk", "欠款提单");
		KINDS.put("tk", "退款申请");
		KINDS.put("salealter", "销售变更");
		KINDS.put("cgalter", "采购变更");
		KINDS.put("quotation", "报价单审批");
		KINDS.put("transfer", "客户间转款");
		KINDS.put("release", "定金释放");
		KINDS.put("order", "销售订单");
		KINDS.put("fcc", "废次材销售拼盘审批");
		KINDS.put("xhxs", "现货销售审批");
	}
	private static BusinessData instance;
	private Handler screenHandler;
	private JSONObject counts;

	public BusinessData(Context context) {
		super(context);
	}

	public static BusinessData getInstance(Context context) {
		BusinessData_Service.getInstance(context);
		if (instance == null) {
			instance = new BusinessData(context);
		}
		instance.context = context;
		return instance;
	}

	/** the data manager of the screen whose handler hears of the fetches */
	public static BusinessData initDataMgr(Context context, Handler handler) {
		BusinessData data = getInstance(context);
		data.screenHandler = handler;
		return data;
	}

	/** the tiles before any numbers came: every kind with 0 */
	@Override
	public List<Business> getGridViewItemList() {
		List<Business> tiles = new ArrayList<Business>();
		for (String name : KINDS.values()) {
			tiles.add(new Business(name, R.drawable.ywsp_business_tile, "0", "0"));
		}
		return tiles;
	}

	/** the tiles with the numbers of the last fetch (a kind the reply did not name keeps 0) */
	@Override
	public List<Business> getGridViewItemListFromNet() {
		if (counts == null) {
			return getGridViewItemList();
		}
		List<Business> tiles = new ArrayList<Business>();
		for (Map.Entry<String, String> kind : KINDS.entrySet()) {
			String count = counts.optString(kind.getKey(), "0");
			tiles.add(new Business(kind.getValue(), R.drawable.ywsp_business_tile, count, count));
		}
		return tiles;
	}

	/** fetches the numbers of waiting approvals */
	public void callServiceForShouYe() {
		if (screenHandler != null) {
			screenHandler.sendEmptyMessage(1100);
		}
		callServiceForShouYe(null);
	}

	/** the approval centre's numbers, fetched as the shouye call does */
	public void getYDSPDetail() {
		callServiceForShouYe();
	}

	@Override
	public void callBackForDo(JSONObject json) {
		super.callBackForDo(json);
		JSONObject reply = new JSONObject();
		try {
			org.json.JSONArray data = json.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				reply.put(data.getJSONObject(i).getString("type"), data.getJSONObject(i).getString("zongshu"));
			}
			counts = reply;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (screenHandler != null) {
			screenHandler.sendEmptyMessage(1101);
		}
	}
}
