/*
 * Asks a web service for one total per record type on a background thread, keeps those totals in
 * finalJson keyed by type, and compares them with counts of matching local database rows for the
 * current user. callServiceForShouYe stores a Handler and starts the request; callBackForDo or
 * uiCallBack fill finalJson and then send message 2011 to that Handler. Only after that do
 * isShowNotification and getUntreatMapFromNet give results from the reply. Until then finalJson is
 * null, so the first returns false and the second returns an empty map. One instance is shared
 * through getInstance. Each call to getInstance also refreshes the static user id that every query
 * and request uses.
 */
package com.renrirex.commerceonline.business.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.CgAlter.CgAlterBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.CustTransfer.CustTransferBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Quotation.QuotationBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit.ReleaseDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.SaleAlter.SaleAlterBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.SaleOrder.SaleOrderBusinessDBService;
import com.renrirex.commerceonline.business.entity.Business;
import com.renrirex.commerceonline.business.entity.Payment;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessData_Service extends BaseViewDataMgr implements MyUiCallBack {

	/**
	 * Static and overwritten on every getInstance call, so every count query and service request
	 * uses the user id from the most recent getInstance call, whichever instance runs it.
	 */
	private static String userid;
	/**
	 * Set only by callServiceForShouYe; while it is null, replies are still parsed into finalJson
	 * but no message is sent.
	 */
	private Handler handler;
	/**
	 * Shared instance created lazily by getInstance; reSetParentAct also writes through this
	 * field.
	 */
	public static BusinessData_Service self = null;
	/**
	 * Holds one entry per "type" from the last reply, mapped to its "zongshu" string. It is null
	 * before any reply and after a failed parse, and the readers rely on catching the resulting
	 * exceptions.
	 */
	JSONObject finalJson;
	/**
	 * Replaced with a new map on each getUntreatMapFromNet call, so earlier callers keep their own
	 * map.
	 */
	Map<String, String> businessMap;
	List<Business> list;

	/**
	 * The context is kept only from the first call, but userid is read again from the given
	 * context on every call, even when the instance already exists.
	 */
	public static BusinessData_Service getInstance(Context context) {
		userid = com.renrirex.commerceonline.com.Utils
				.getUserId(context);
		if (self == null) {
			self = new BusinessData_Service(context);
		}
		return self;
	}

	/**
	 * Public, so an instance built here is not stored in self and does not take part in the shared
	 * state above.
	 */
	public BusinessData_Service(Context context) {
		this.context = context;
	}

	/**
	 * Resets the shared list field to a new ArrayList and returns it.
	 */
	public List<Business> getGridViewItemList() {
		list = new ArrayList<Business>();

		return list;
	}

	/**
	 * With no reply parsed yet, it falls back to getGridViewItemList; either way the list field is
	 * reset to a new ArrayList before returning.
	 */
	public List<Business> getGridViewItemListFromNet() {
		list = new ArrayList<Business>();
		if (finalJson == null) {
			getGridViewItemList();
		} else {

			try {
				String cg = finalJson.getString("cg");
				String fk = finalJson.getString("fk");
				String ht = finalJson.getString("ht");
				String qk = finalJson.getString("qk");
				String tk = finalJson.getString("tk");
				String cgalter = finalJson.getString("cgalter");
				String salealter = finalJson.getString("salealter");
				String quotation = finalJson.getString("quotation");
				String release = finalJson.getString("release");
				String transfer = finalJson.getString("transfer");
				String order = finalJson.getString("order");
				// Each difference is the reply total minus the local count from the matching
				// getReadSum method; for example "7" from the reply and 4 local rows give 3. A
				// missing key (JSONException) or a non-numeric string (NumberFormatException) is
				// caught below.
				int unreadSum_CG = Integer.parseInt(cg)
						- Integer.parseInt(getReadSum_Cg());
				int unreadSum_FK = Integer.parseInt(fk)
						- Integer.parseInt(getReadSum_FK());
				int unreadSum_HT = Integer.parseInt(ht)
						- Integer.parseInt(getReadSum_HT());
				int unreadSum_QK = Integer.parseInt(qk)
						- Integer.parseInt(getReadSum_QK());
				int unreadSum_TK = Integer.parseInt(tk)
						- Integer.parseInt(getReadSum_TK());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		this.self.parentAct = parentAct;
	}

	/**
	 * Builds finalJson like callBackForDo but never notifies the handler; for example data
	 * [{"type":"cg","zongshu":"3"}] yields {"cg":"3"}.
	 */
	public void callBackForCheck(JSONObject json) {
		Log.v("returnResult", json.toString());

		finalJson = new JSONObject();
		try {
			JSONArray dataJson = json.getJSONArray("data");
			for (int i = 0; i < dataJson.length(); i++) {
				JSONObject jsonObj = dataJson.getJSONObject(i);
				String type = jsonObj.getString("type");
				String zongshu = jsonObj.getString("zongshu");
				// If two entries share a type, put keeps the later zongshu.
				finalJson.put(type, zongshu);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed entry drops every entry parsed before it, because readers treat a null
			// finalJson as having no reply.
			finalJson = null;
		}
	}

	/**
	 * Rebuilds finalJson from the reply's "data" array and then signals the stored handler with
	 * message 2011.
	 */
	public void callBackForDo(JSONObject json) {
		Log.v("returnResult", json.toString());
		finalJson = new JSONObject();
		try {
			JSONArray dataJson = json.getJSONArray("data");
			for (int i = 0; i < dataJson.length(); i++) {
				JSONObject jsonObj = dataJson.getJSONObject(i);
				String type = jsonObj.getString("type");
				String zongshu = jsonObj.getString("zongshu");
				finalJson.put(type, zongshu);
			}
			if (handler != null) {
				// Reached only after every entry parsed, so the handler is never signalled with
				// partial totals.
				handler.sendEmptyMessage(2011);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			finalJson = null;
		}
	}

	/**
	 * Counts local rows whose flag contains the character 0 (SQL LIKE '%0%' matches it anywhere)
	 * and whose USERID equals userid. A null list from the database call is reported as "0".
	 */
	public String getUnreadSum_Cg() {
		List list = new ArrayList();
		// With userid "u1" the clause reads: where flag like '%0%' and USERID='u1'.
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = BusinessDBService.getPurchaseInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Same query shape with '%2%'; the result feeds the local side of isShowNotification and
	 * getUntreatMapFromNet.
	 */
	public String getUntreatSum_Cg() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = BusinessDBService.getPurchaseInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Because LIKE matches substrings, a flag such as "12" is counted here and by the '%2%' query.
	 */
	public String getReadSum_Cg() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = BusinessDBService.getPurchaseInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Payment rows come from getPaymentInfoList; the count logic is the same as the purchase
	 * ("Cg") counts above.
	 */
	public String getUnreadSum_FK() {
		List<Payment> list = new ArrayList<Payment>();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = BusinessDBService.getPaymentInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Subtracted from the reply's "fk" total in isShowNotification and getUntreatMapFromNet.
	 */
	public String getUntreatSum_FK() {
		List<Payment> list = new ArrayList<Payment>();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = BusinessDBService.getPaymentInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Used by getGridViewItemListFromNet as the local side of the "fk" difference.
	 */
	public String getReadSum_FK() {
		List<Payment> list = new ArrayList<Payment>();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = BusinessDBService.getPaymentInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Counts rows from getDebtInfoList; results pair with the reply key "qk".
	 */
	public String getUnreadSum_QK() {
		List list = new ArrayList();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = BusinessDBService.getDebtInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getUntreatSum_QK() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = BusinessDBService.getDebtInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getReadSum_QK() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = BusinessDBService.getDebtInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Counts rows from getContractInfoList; results pair with the reply key "ht".
	 */
	public String getUnreadSum_HT() {
		List list = new ArrayList();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = BusinessDBService.getContractInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getUntreatSum_HT() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = BusinessDBService.getContractInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getReadSum_HT() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = BusinessDBService.getContractInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Counts rows from getRefundInfoList; results pair with the reply key "tk".
	 */
	public String getUnreadSum_TK() {
		List list = new ArrayList();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = BusinessDBService.getRefundInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getUntreatSum_TK() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = BusinessDBService.getRefundInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getReadSum_TK() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = BusinessDBService.getRefundInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * From here on, each record type is counted through its own service class instead of
	 * BusinessDBService. Results pair with the reply key "cgalter".
	 */
	public String getUnreadSum_CgAlter() {
		List list = new ArrayList();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = CgAlterBusinessDBService.getCgAlterInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getUntreatSum_CgAlter() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = CgAlterBusinessDBService.getCgAlterInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getReadSum_CgAlter() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = CgAlterBusinessDBService.getCgAlterInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Counts rows from SaleAlterBusinessDBService; paired with reply key "salealter", and the same
	 * key is used in the returned map.
	 */
	public String getUnreadSum_SaleAlter() {
		List list = new ArrayList();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = SaleAlterBusinessDBService.getSaleAlterInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getUntreatSum_SaleAlter() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = SaleAlterBusinessDBService.getSaleAlterInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getReadSum_SaleAlter() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = SaleAlterBusinessDBService.getSaleAlterInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Counts rows from QuotationBusinessDBService; paired with reply key "quotation".
	 */
	public String getUnreadSum_Quotation() {
		List list = new ArrayList();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = QuotationBusinessDBService.getQuotationInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getUntreatSum_Quotation() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = QuotationBusinessDBService.getQuotationInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getReadSum_Quotation() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = QuotationBusinessDBService.getQuotationInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Paired with the reply key "release", but getUntreatMapFromNet reports the result under
	 * "releasedeposit".
	 */
	public String getUnreadSum_ReleaseDeposit() {
		List list = new ArrayList();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = ReleaseDepositBusinessDBService.getReleaseDepositInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getUntreatSum_ReleaseDeposit() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = ReleaseDepositBusinessDBService.getReleaseDepositInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getReadSum_ReleaseDeposit() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = ReleaseDepositBusinessDBService.getReleaseDepositInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Paired with the reply key "transfer", but getUntreatMapFromNet reports the result under
	 * "custtransfer".
	 */
	public String getUnreadSum_CustTransfer() {
		List list = new ArrayList();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = CustTransferBusinessDBService.getCustTransferInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getUntreatSum_CustTransfer() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = CustTransferBusinessDBService.getCustTransferInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getReadSum_CustTransfer() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = CustTransferBusinessDBService.getCustTransferInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Paired with the reply key "order", but getUntreatMapFromNet reports the result under
	 * "saleorder".
	 */
	public String getUnreadSum_SaleOrder() {
		List list = new ArrayList();
		String str = "where flag like '%0%' and USERID='" + userid + "'";
		list = SaleOrderBusinessDBService.getSaleOrderInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getUntreatSum_SaleOrder() {
		List list = new ArrayList();
		String str = "where flag like '%2%' and USERID='" + userid + "'";
		list = SaleOrderBusinessDBService.getSaleOrderInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	public String getReadSum_SaleOrder() {
		List list = new ArrayList();
		String str = "where flag like '%1%' and USERID='" + userid + "'";
		list = SaleOrderBusinessDBService.getSaleOrderInfoList(str);
		if (list == null) {
			return "0";
		} else {
			return String.valueOf(list.size());
		}
	}

	/**
	 * Returns true when any of the eleven reply totals exceeds its local '%2%' count. A null
	 * finalJson, a missing key or a non-numeric value throws, and the empty catch then leaves the
	 * result false.
	 */
	public boolean isShowNotification() {
		boolean flag = false;
		try {
			// All eleven keys must be present, because one missing key aborts the whole check
			// rather than skipping that type.
			String cg_net = finalJson.getString("cg");
			String fk_net = finalJson.getString("fk");
			String ht_net = finalJson.getString("ht");
			String qk_net = finalJson.getString("qk");
			String tk_net = finalJson.getString("tk");
			String cgalter_net = finalJson.getString("cgalter");
			String salealter_net = finalJson.getString("salealter");
			String quotation_net = finalJson.getString("quotation");
			String releasedeposit_net = finalJson.getString("release");
			String custtransfer_net = finalJson.getString("transfer");
			String saleorder_net = finalJson.getString("order");

			// Each getUntreatSum call runs its own database query, so one check costs eleven
			// queries.
			int cg_local = Integer.parseInt(getUntreatSum_Cg());
			int fk_local = Integer.parseInt(getUntreatSum_FK());
			int ht_local = Integer.parseInt(getUntreatSum_HT());
			int qk_local = Integer.parseInt(getUntreatSum_QK());
			int tk_local = Integer.parseInt(getUntreatSum_TK());
			int cgalter_local = Integer.parseInt(getUntreatSum_CgAlter());
			int salealter_local = Integer.parseInt(getUntreatSum_SaleAlter());
			int quotation_local = Integer.parseInt(getUntreatSum_Quotation());
			int releasedeposit_local = Integer
					.parseInt(getUntreatSum_ReleaseDeposit());
			int custtransfer_local = Integer
					.parseInt(getUntreatSum_CustTransfer());
			int saleorder_local = Integer.parseInt(getUntreatSum_SaleOrder());

			int cg_result = Integer.parseInt(cg_net) - cg_local;
			int fk_result = Integer.parseInt(fk_net) - fk_local;
			int ht_result = Integer.parseInt(ht_net) - ht_local;
			int qk_result = Integer.parseInt(qk_net) - qk_local;
			int tk_result = Integer.parseInt(tk_net) - tk_local;
			int cgalter_result = Integer.parseInt(cgalter_net) - cgalter_local;
			int salealter_result = Integer.parseInt(salealter_net)
					- salealter_local;
			int quotation_result = Integer.parseInt(quotation_net)
					- quotation_local;
			int releasedeposit_result = Integer.parseInt(releasedeposit_net)
					- releasedeposit_local;
			int custtransfr_result = Integer.parseInt(custtransfer_net)
					- custtransfer_local;
			int saleorder_result = Integer.parseInt(saleorder_net)
					- saleorder_local;
			// The nested conditional is a logical OR over all results. For example, cg "5" from
			// the reply with 3 local rows gives 2, which makes flag true whatever the other
			// results are.
			flag = cg_result > 0 ? true
					: fk_result > 0 ? true
							: ht_result > 0 ? true
									: qk_result > 0 ? true
											: tk_result > 0 ? true
													: cgalter_result > 0 ? true
															: salealter_result > 0 ? true
																	: quotation_result > 0 ? true
																			: releasedeposit_result > 0 ? true
																					: custtransfr_result > 0 ? true
																							: saleorder_result > 0 ? true
																									: false;
		} catch (Exception e) {
		}
		// Still false here if anything above threw.
		return flag;
	}

	/**
	 * Builds a map of reply total minus local '%2%' count for each of the eleven types, with
	 * negative differences clamped to zero.
	 */
	public Map<String, String> getUntreatMapFromNet() {
		businessMap = new HashMap<String, String>();
		try {
			String cg_net = finalJson.getString("cg");
			String fk_net = finalJson.getString("fk");
			String ht_net = finalJson.getString("ht");
			String qk_net = finalJson.getString("qk");
			String tk_net = finalJson.getString("tk");

			String cgalter_net = finalJson.getString("cgalter");
			String salealter_net = finalJson.getString("salealter");
			String quotation_net = finalJson.getString("quotation");
			String releasedeposit_net = finalJson.getString("release");
			String custtransfer_net = finalJson.getString("transfer");
			String saleorder_net = finalJson.getString("order");

			// Local counts are taken fresh on every call, so the map reflects the database at call
			// time, not at reply time.
			int cg_local = Integer.parseInt(getUntreatSum_Cg());
			int fk_local = Integer.parseInt(getUntreatSum_FK());
			int ht_local = Integer.parseInt(getUntreatSum_HT());
			int qk_local = Integer.parseInt(getUntreatSum_QK());
			int tk_local = Integer.parseInt(getUntreatSum_TK());
			int cgalter_local = Integer.parseInt(getUntreatSum_CgAlter());
			int salealter_local = Integer.parseInt(getUntreatSum_SaleAlter());
			int quotation_local = Integer.parseInt(getUntreatSum_Quotation());
			int releasedeposit_local = Integer
					.parseInt(getUntreatSum_ReleaseDeposit());
			int custtransfer_local = Integer
					.parseInt(getUntreatSum_CustTransfer());
			int saleorder_local = Integer.parseInt(getUntreatSum_SaleOrder());

			int cg_result = Integer.parseInt(cg_net) - cg_local;
			int fk_result = Integer.parseInt(fk_net) - fk_local;
			int ht_result = Integer.parseInt(ht_net) - ht_local;
			int qk_result = Integer.parseInt(qk_net) - qk_local;
			int tk_result = Integer.parseInt(tk_net) - tk_local;

			int cgalter_result = Integer.parseInt(cgalter_net) - cgalter_local;
			int salealter_result = Integer.parseInt(salealter_net)
					- salealter_local;
			int quotation_result = Integer.parseInt(quotation_net)
					- quotation_local;
			int releasedeposit_result = Integer.parseInt(releasedeposit_net)
					- releasedeposit_local;
			int custtransfer_result = Integer.parseInt(custtransfer_net)
					- custtransfer_local;
			int saleorder_result = Integer.parseInt(saleorder_net)
					- saleorder_local;

			// Clamping keeps the map non-negative: "2" from the reply against 4 local rows gives
			// -2, stored as "0".
			cg_result = cg_result < 0 ? 0 : cg_result;
			fk_result = fk_result < 0 ? 0 : fk_result;
			ht_result = ht_result < 0 ? 0 : ht_result;
			qk_result = qk_result < 0 ? 0 : qk_result;
			tk_result = tk_result < 0 ? 0 : tk_result;
			cgalter_result = cgalter_result < 0 ? 0 : cgalter_result;
			salealter_result = salealter_result < 0 ? 0 : salealter_result;
			quotation_result = quotation_result < 0 ? 0 : quotation_result;
			releasedeposit_result = releasedeposit_result < 0 ? 0
					: releasedeposit_result;
			custtransfer_result = custtransfer_result < 0 ? 0
					: custtransfer_result;
			saleorder_result = saleorder_result < 0 ? 0 : saleorder_result;

			// Values are stored as decimal strings. Three keys differ from the reply keys:
			// "release" becomes "releasedeposit", "transfer" becomes "custtransfer" and "order"
			// becomes "saleorder".
			businessMap.put("cg", cg_result + "");
			businessMap.put("fk", fk_result + "");
			businessMap.put("ht", ht_result + "");
			businessMap.put("qk", qk_result + "");
			businessMap.put("tk", tk_result + "");

			businessMap.put("cgalter", cgalter_result + "");
			businessMap.put("salealter", salealter_result + "");
			businessMap.put("quotation", quotation_result + "");
			businessMap.put("releasedeposit", releasedeposit_result + "");
			businessMap.put("custtransfer", custtransfer_result + "");
			businessMap.put("saleorder", saleorder_result + "");

		} catch (Exception e) {
			// Every put follows all parsing, so after an exception the returned map is empty
			// rather than partly filled.
			e.printStackTrace();
		}

		return businessMap;
	}

	/**
	 * Parses the JSON held in the callback's base struct the same way callBackForDo does,
	 * signalling the stored handler with 2011 on success.
	 */
	@Override
	public void uiCallBack(MyBaseBusi arg0) {
		JSONObject json = arg0.getBaseStruct().jsonObject;
		// A callback without JSON returns early and leaves the previous finalJson untouched.
		if (json == null) {
			return;
		}
		Log.v("returnResult", json.toString());
		finalJson = new JSONObject();
		try {
			JSONArray dataJson = json.getJSONArray("data");
			for (int i = 0; i < dataJson.length(); i++) {
				JSONObject jsonObj = dataJson.getJSONObject(i);
				String type = jsonObj.getString("type");
				String zongshu = jsonObj.getString("zongshu");
				finalJson.put(type, zongshu);
			}
			if (handler != null) {
				handler.sendEmptyMessage(2011);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// As in the other parsers, one bad entry discards the totals parsed so far.
			finalJson = null;
		}
	}

	/**
	 * Must be called before results are expected. It stores the handler that later receives
	 * message 2011 and builds the request body from userid with SetParamsUtil.getShouYeJson.
	 */
	public void callServiceForShouYe(Handler h) {
		this.handler = h;
		final JSONObject json = SetParamsUtil.getShouYeJson("json", userid, "");
		callService(json, handler);
	}

	/**
	 * Sends the request on a new thread and returns at once. The reply is parsed on that thread by
	 * callBackForDo, which signals the handler held in the field rather than the handler argument.
	 */
	public void callService(final JSONObject jsonObj, final Handler handler) {
		// Android does not allow network calls on the main thread, so the blocking web service
		// call runs here instead.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = "http://handSmart.com";
				String method = "shouye";
				String URL = ConstantData.YWSP_URL;
				// The whole request JSON is sent as the text of a single parameter named "data".
				String[] strs1 = { "data", jsonObj.toString() + "" };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// The result of CallWebService is cast to String and then parsed as JSON.
				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				try {
					JSONObject json = new JSONObject(obj);
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON clears finalJson, and no message is sent to
					// the handler.
					finalJson = null;
				}
			}
		}).start();
	}
}
