/*
 * Keeps the signed-in user's payment approval items and sends approve or reject decisions to a
 * remote web service. A single shared instance is set up through initDataMgr, which also stores
 * the user id and the Handler in static fields. Every network call runs on its own thread, and
 * results reach the caller only as Handler messages. A list refresh parses the reply into
 * orgDatalist and writes it to the local payment table. The list getters read back from that
 * table, filtering on the flag text and the user id. Batch decisions share mass_Num, mass_Count
 * and mass_Current, so the caller signals completion once, after the last reply.
 */
package com.renrirex.commerceonline.business.dataMgr.Payment;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Payment;
import com.renrirex.commerceonline.business.entity.PaymentSubItem;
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

public class PaymentDataMgr extends BaseViewDataMgr implements DataService {
	private String LOG_TAG = "PaymentDataMgr";
	/**
	 * Holds the items parsed from the most recent list reply. callBackForDo clears it before each
	 * parse, so it never mixes two replies.
	 */
	private List<Payment> orgDatalist = new ArrayList<Payment>();

	/**
	 * The payment acted on by doApproveBusiness, dorejectBusiness and the single-item callbacks.
	 * It must be set through setP before either action runs.
	 */
	private Payment p;
	private String curApplicationId;
	private String seg_no;
	
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public Payment getP() {
		return p;
	}
	public void setP(Payment p) {
		this.p = p;
	} 
	
	

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	/**
	 * The shared instance and its static fields are replaced by each initDataMgr call. Whichever
	 * activity or context called last decides the user id and the Handler used by every later
	 * request.
	 */
	private static PaymentDataMgr self;
	private static String userid;
	private static Handler handler;
	private static Handler mess_handler;
	
	
	
	private PaymentDataMgr(Context context) {
		this.context = context;
	}

	private static PaymentDataMgr getInstance() {
		return self;
	}

	/**
	 * Builds the instance only the first time. Later calls keep the original context but refresh
	 * userid, handler and parentAct.
	 */
	public static PaymentDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null) {
			self = new PaymentDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	

	/**
	 * Unlike the BaseActivity overload, this one leaves parentAct untouched.
	 */
	public static PaymentDataMgr initDataMgr(Context context, Handler h) {
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null) {
			self = new PaymentDataMgr(context);
		}
		return self;
	}

	/**
	 * The refresh started here finishes later on a worker thread. The list returned is what the
	 * table held before that reply, and the new data is signalled through the Handler.
	 */
	public List<?> getUnReadList() {
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist(); 
	}

	public List<Payment> getOrgDatalist() {
		List<Payment> result = new ArrayList<Payment>();
		// Parsed items are stored with flag 20, which contains "2", so freshly fetched items match
		// this filter.
		result = PaymentBusinessDBService.getPaymentInfoList("where flag like '%2%' and USERID='" + userid
				+ "' order by APPID asc");
		return result;
	}

	public List<Payment> getTreatedList() {
		List<Payment> result = new ArrayList<Payment>();
		// setSendState writes flag 54, which contains "5", so items already decided appear here,
		// newest update first.
		result = PaymentBusinessDBService.getPaymentInfoList("where flag like '%5%' and USERID='" + userid
				+ "' order by UPDATETIME desc");
		return result;
	}
	
	/**
	 * Works like getUnReadList: it starts a refresh and then returns the table rows as they stand.
	 */
	public List<Payment> getUntreatList() {
		self.callService(self.getRequestJsonObject());
		List<Payment> result = new ArrayList<Payment>();
		result = PaymentBusinessDBService.getPaymentInfoList("where flag like '%2%' and USERID='" + userid
				+ "' order by APPID asc");
		return result;
	}

	public Payment getCurrPayment() {  
		return p;
	}

	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * Sends the item's current next-status value and a fixed opinion text. The final field is left
	 * empty.
	 */
	public void doApproveBusiness() {
		p = self.getCurrPayment();
		self.callServiceForApprove(PaymentSetParamsUtil.getPaymentShenHeJSON(
				"json", p.getUserid(), p.getmApplicationId(),p.getseg_no(), p.getShzt(), "同意", ""));
	}
	
	/**
	 * Stores the rejection opinion on p before building the request, so the later database write
	 * in callBackForReject saves it. The status field is sent as "00", and the item's current
	 * status goes in the last field.
	 */
	public void dorejectBusiness(String shyj) {
		p = self.getCurrPayment();
		p.setShyj(shyj);
		self.callServiceForReject(PaymentSetParamsUtil.getPaymentShenHeJSON(
				"json", p.getUserid(), p.getmApplicationId(),p.getseg_no(), "00", p.getShyj(), p.getShzt()));
	}

	/**
	 * Returns the live field itself, which is filled by the most recent parseResultJson call.
	 */
	public List<?> getAllList() {
		return orgDatalist;
	}

	public JSONObject getRequestJsonObject() {
		// The list request carries only the user id; both trailing fields are empty strings.
		return PaymentSetParamsUtil.getPaymentJSON(
				"strJson", userid, "", "");
	}

	/**
	 * Items are appended to orgDatalist, not returned. If data.mes is anything other than "1",
	 * nothing is parsed and the result is still true, which callBackForDo treats as an empty list.
	 * A missing key throws and makes the result false, but items parsed before that point stay in
	 * orgDatalist.
	 */
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;

		List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
		Payment payment = null;
		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			String mes = dataJson.getString("mes");
			if (mes.equals("1")) {
				JSONArray zhuxiangJsonArray = dataJson
						.getJSONArray("zhuxiang");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					payment = new Payment();
					// 主项信息
					payment.setUserid(userid);
					payment.setSelfJson(obj.toString());
					// Flag 20 places new items under the "%2%" and "%0%" filters and outside
					// "%5%".
					payment.setFlag(20);
					payment.setSendState("0");
					payment.setShyj("");
					payment.setCurrency_name(obj.getString("currency_name"));
					payment.setmApplicationId(obj.getString("PAY_APPLY_ID"));
					payment.setmApprovalAmount(obj.getString("yspje"));
					payment.setmMoney(obj.getString("APPLY_AMOUNT"));
					payment.setmCompany(obj.getString("seg_name"));
					payment.setIsCredit(obj.getString("sfsx"));
					payment.setmDate(obj.getString("MODI_DATE"));
					payment.setShzt(obj.getString("next_status"));
					payment.setmPayType(obj.getString("pay_style"));
					payment.setmTenor(obj.getString("note_limit"));
					payment.setmTookLines(obj.getString("yzyed"));
					payment.setmSalesman(obj.getString("user_name"));
					payment.setmBillType(obj.getString("NOTE_TYPE"));
					payment.setmLineOfCredit(obj.getString("sxje"));
					// This second setmDate call overwrites the MODI_DATE value, so mDate ends as
					// PLAN_PAY_DATE.
					payment.setmDate(obj.getString("PLAN_PAY_DATE"));
					payment.setmTakeBillTime(obj.getString("pay_date"));
					payment.setmSupplier(obj.getString("provider_id_name"));
					payment.setmSupplierBank(obj.getString("provider_bank"));
					payment.setseg_no(obj.getString("seg_no"));
					payment.setCan_operate(obj.getString("can_operate"));
					payment.setApply_status(obj.getString("future_status"));
					payment.setmDept_name(obj.getString("dept_name"));
					payment.setmTelephone(obj.getString("telephone"));
					payment.setmRemark(obj.getString("remark"));
					payment.setNext_status_name(obj.getString("next_status_name"));
					payment.setRefuse_status(obj.getString("refuse_status"));
					payment.setMoney_type("");
					// 组装子项信息
					JSONArray zixiangJsonArray = obj
							.getJSONArray("zixiang");
					List<BaseSubItem> subitems1 = new ArrayList<BaseSubItem>();
					for (int j = 0; j < zixiangJsonArray.length(); j++) {
						JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
						PaymentSubItem ps = new PaymentSubItem();	
						// The sub-item's currency is taken from the parent entry, not from zxobj.
						ps.setCurrency_name(obj.getString("currency_name"));
						ps.setApply_amount(zxobj.getString("apply_amount"));
						ps.setTotal_amount(zxobj.getString("total_amount"));
						ps.setSubId(zxobj.getString("pay_apply_subid"));
						ps.setPay_base_date(zxobj.getString("pay_base_date"));
						ps.setMoney_type(zxobj.getString("money_type"));
						// Each sub-item overwrites the parent's money type, so the payment keeps
						// the last sub-item's value, or "" when zixiang is empty.
						payment.setMoney_type(zxobj.getString("money_type"));
						ps.setPAY_OBJECT_ID(zxobj.getString("PAY_OBJECT_ID"));	
						subitems1.add(ps);
					}
					payment.setSubItems(subitems1);
					orgDatalist.add(payment);
				}

				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	public void callService(final JSONObject jsonObj) {
		// Sent on the calling thread before the worker starts. The worker always ends by sending
		// 1101.
		handler.sendEmptyMessage(1100);
		final String namespace = ConstantData.YWSP_NAMESPACE;

		new Thread(new Runnable() {
			public void run() {
				String methodName = PaymentSetParamsUtil
						.getPaymentListMethodName();
				String urlStr = ConstantData.YWSP_URL;
				// The whole request travels as one parameter named "data" that holds the JSON
				// text.
				String[] p1 = { "data", ""
						+ jsonObj.toString() };
				List<String[]> ps = new ArrayList<String[]>();
				ps.add(p1);

				String result = (String) WebServiceRequest
						.CallWebService(methodName, namespace, ps, urlStr);

				try {
					JSONObject json = new JSONObject(result);
					// callBackForDo runs on this worker thread and sends 1101 itself, so a
					// successful reply sends 1101 twice.
					callBackForDo(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	public void callServiceForApprove(final JSONObject jsonObj) {

		// Unlike callService, this path sends no closing message after the call.
		handler.sendEmptyMessage(1100);
		final String namespace = ConstantData.YWSP_NAMESPACE;

		new Thread(new Runnable() {
			public void run() {
				String methodName = PaymentSetParamsUtil
						.getPaymentShenheMethodName();
				String urlStr = ConstantData.YWSP_URL;
				new WebServiceRequest();
				String[] p1 = { "data", ""
						+ jsonObj.toString() };
				Log.v("访问字符串", methodName);
				List<String[]> ps = new ArrayList<String[]>();
				ps.add(p1);

				String result = (String) WebServiceRequest
						.CallWebService(methodName, namespace, ps, urlStr);
				try {
					JSONObject json = new JSONObject(result);
					// callBackForApprove throws if the reply has no "data" string. The broad catch
					// below turns that into 102 as well.
					callBackForApprove(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		}).start();
	}

	public  void callServiceForApprove_Mass(final JSONObject jsonObj,
			final Payment p) {
		new Thread(new Runnable() {
			public void run() {
				// Locking on the instance makes batch requests run one at a time. That keeps
				// mass_Current and mass_Count consistent between the assignment and the callback
				// that reads them.
				synchronized (PaymentDataMgr.this) {
					String methodName = PaymentSetParamsUtil
							.getPaymentShenheMethodName();
					String namespace2 = ConstantData.YWSP_NAMESPACE;
					String urlStr = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] p1 = { "data", ""
							+ jsonObj.toString() };
					Log.v("访问字符串", methodName);
					List<String[]> ps = new ArrayList<String[]>();
					ps.add(p1);

					String result = (String) WebServiceRequest
							.CallWebService(methodName, namespace2, ps, urlStr);
					try {
						JSONObject json = new JSONObject(result);
						// Set just before the callback so it knows which payment this reply
						// belongs to.
						mass_Current = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						// A reply that cannot be parsed still counts toward mass_Num. Without
						// that, a batch with one bad reply would never send its completion
						// message.
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(102);
						}
					}
				}

			}
		}).start();
	}


	public void callServiceForReject(final JSONObject jsonObj) {
		// Error replies from either the request or callBackForReject end as 1004, and success
		// sends 1003.
		handler.sendEmptyMessage(1100);
		final String namespace = ConstantData.YWSP_NAMESPACE;

		new Thread(new Runnable() {
			public void run() {
				String methodName = PaymentSetParamsUtil
						.getPaymentShenheMethodName();
				String urlStr = ConstantData.YWSP_URL;
				new WebServiceRequest();
				String[] p1 = { "data", ""
						+ jsonObj.toString() };
				Log.v("访问字符串", methodName);
				List<String[]> ps = new ArrayList<String[]>();
				ps.add(p1);

				String result = null;
				result = (String) WebServiceRequest.CallWebService(methodName,
						namespace, ps, urlStr);
				try {
					JSONObject json = new JSONObject(result);
					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
			}
		}).start();
	}

	public  void callServiceForReject_Mass(final JSONObject jsonObj,
			final Payment p) {
		new Thread(new Runnable() {
			public void run() {
				// Serialised on the same instance lock as the approve batch, so approve and reject
				// batches cannot interleave.
				synchronized (PaymentDataMgr.this) {
					String namespace = ConstantData.YWSP_NAMESPACE;
					String methodName = PaymentSetParamsUtil
							.getPaymentShenheMethodName();
					String urlStr = ConstantData.YWSP_URL;
					new WebServiceRequest();
					String[] p1 = { "data", ""
							+ jsonObj.toString() };
					Log.v("访问字符串", methodName);
					List<String[]> ps = new ArrayList<String[]>();
					ps.add(p1);

					String result = (String) WebServiceRequest
							.CallWebService(methodName, namespace, ps, urlStr);
					try {
						JSONObject json = new JSONObject(result);
						mass_Current = p;
						callBackForReject_Mass(json);
					} catch (JSONException e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004);
						}
					} catch (Exception e) {
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num) {
							handler.sendEmptyMessage(1004);
						}
					}
				}

			}
		}).start();
	}

	public void validateThread() {
		new Thread(new Runnable() {
			public void run() {

			}
		}).start();
	}
	
	public void callBackForDo(JSONObject jsonObj) {
		// Clearing first matters because parseResultJson only appends.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);

		if (result) {
			// An empty but successful reply removes the user's "%2%" rows. Items no longer pending
			// on the server then drop out of the untreated lists.
			if (orgDatalist.size() == 0) {
				PaymentBusinessDBService.deletePaymentCheckInInfo("where USERID='"
						+ userid + "' and flag like '%2%'");
			} else {
				PaymentBusinessDBService.insterPaymentTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	public void callBackForReject(JSONObject jsonObj) throws Exception{
			Log.v("returnResult", jsonObj.toString());
			// The reply's "data" value is read as a string. Only "1" counts as success, and every
			// other value sends 1004.
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = PaymentDataMgr.this.setRejectState(p);
				boolean send = PaymentDataMgr.this.setSendState(p,
						"fy");

				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				handler.sendEmptyMessage(1003);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(1004);
			} else if (result.equals("0")) {
				handler.sendEmptyMessage(1004);
			} else {
				handler.sendEmptyMessage(1004);
			}
		}

		public void callBackForApprove(JSONObject jsonObj) throws Exception{
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				// On success p is written to the table with send state "py" and flag 54, which
				// moves it into getTreatedList.
				boolean r = PaymentDataMgr.this.setApprovedState(p);
				boolean send = PaymentDataMgr.this.setSendState(p,
						"py");

				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);

				handler.sendEmptyMessage(101);
			} else if (result.equals("2")) {
				handler.sendEmptyMessage(102);
			} else if (result.equals("0")) {
				handler.sendEmptyMessage(102);
			} else {
				handler.sendEmptyMessage(102);
			}
		}
		/**
		 * mass_Num is the number of checked items in the current batch. mass_Count is the number
		 * of replies handled so far.
		 */
		private int mass_Num = 0;
		private int mass_Count = 0;
		/**
		 * Rebuilt from the checked items at the start of each batch.
		 */
		private List<Payment> checkedList = new ArrayList<Payment>();
		private Payment mass_Current;
		
		/**
		 * The reply is assigned to mass_Current, the item whose request produced it. Every outcome
		 * advances the count, and only the reply that brings
		 * it to mass_Num sends a message.
		 */
		public void callBackForReject_Mass(JSONObject jsonObj)throws Exception {
			Log.v("returnResult", jsonObj.toString());
			// Read into a local because the next batch item cannot change mass_Current until this
			// callback returns under the lock.
			Payment p = mass_Current;
			try {
				String result = jsonObj.getString("data");
				if (result.equals("1")) {
					boolean r = PaymentDataMgr.this.setRejectState(p);
					boolean send = PaymentDataMgr.this.setSendState(p,
							"fy");

					Log.v("success_to_db，否决成功", "" + r);
					Log.v("success_to_send", "" + send);
					mass_Count++;
					if (mass_Count == mass_Num) {
						// Only a batch whose final reply is "1" sends 2024 and 1006. If the last
						// reply to arrive failed, 1004 is sent even when earlier ones succeeded.
						handler.sendEmptyMessage(2024);
						handler.sendEmptyMessage(1006);
					}
				} else if (result.equals("2")) {
					mass_Count++;
					if (mass_Count == mass_Num) {
						handler.sendEmptyMessage(1004);
					}
				} else {
					mass_Count++;
					if (mass_Count == mass_Num) {
						handler.sendEmptyMessage(1004);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(1004);
				}
			}
		}
		public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
			Payment p = mass_Current;
			try {
				String result = jsonObj.getString("data");

				if (result.equals("1")) {
					boolean r = PaymentDataMgr.this.setApprovedState(p);
					boolean send = PaymentDataMgr.this.setSendState(p,
							"py");

					Log.v("success_to_db,批准成功", "" + r);
					Log.v("success_to_send", "" + send);
					mass_Count++;
					if (mass_Count == mass_Num) {
						handler.sendEmptyMessage(2024);
						handler.sendEmptyMessage(1005);
					}
				} else if (result.equals("2")) {
					mass_Count++;
					if (mass_Count == mass_Num) {
						handler.sendEmptyMessage(102);
					}
				} else {
					mass_Count++;
					if (mass_Count == mass_Num) {
						// Any reply other than "1" or "2" ends the batch with 2019, while "2"
						// gives 102.
						handler.sendEmptyMessage(2019);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(102);
				}
			}
		}

	public boolean setReadState(Payment p) {
		return false;
	}

	public boolean setApprovedState(Payment p) {
		return false;
	}

	public boolean setRejectState(Payment p) {
		return false;
	}

	/**
	 * Sets flag 54 so the item leaves the pending filters and matches "%5%", then saves it as a
	 * one-item list. The return value stays false whether or not a row is written; callers only
	 * log it.
	 */
	public boolean setSendState(Payment p, String sendState) {
		boolean result = false;
		if (p != null) {
			p.setSendState(sendState);
			p.setFlag(54);
			List<Payment> list = new ArrayList<Payment>();
			list.add(p);
			PaymentBusinessDBService.insterPaymentTblInfo(list);
		}
		return result;
	}

	public boolean delete(String appid, String userid, String seg_no) {
		return PaymentBusinessDBService.deletePayment(appid, userid,seg_no);
	}

	public boolean delete(BusinessBaseInfo item) {
		return PaymentBusinessDBService.deletePayment(item);
	}

	public void doApproves(final List list) {
		// Sent before anything else so the receiver hears of the batch first.
		self.handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		// The counting and dispatch run later on the Handler's thread. mass_Count is reset here so
		// no earlier batch's count carries over.
		self.handler.post(new Runnable() {

			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					Payment p = (Payment) list.get(i);
					if (p.CheckState())
						count++;
				}
				// mass_Num is fixed before any request starts. For example, 3 checked of 5 gives
				// mass_Num 3, and the third reply to be counted sends the completion message. With
				// nothing checked, no request is made and no completion message follows.
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					Payment p = (Payment) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						self.callServiceForApprove_Mass(
								PaymentSetParamsUtil.getPaymentShenHeJSON(
										"json", p.getUserid(),
										p.getmApplicationId(),p.getseg_no(),p.getShzt(),"同意", ""),
								p);
					}
				}

			}
		});
	}

	public void doRejects(final List list) {
		self.handler.sendEmptyMessage(2023);

		// Mirrors doApproves, but each request carries status "00" and the item's stored opinion.
		mass_Count = 0;
		checkedList.clear();
		self.handler.post(new Runnable() {

			public void run() {
				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					Payment p = (Payment) list.get(i);
					if (p.CheckState())
						count++;
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++) {
					Payment p = (Payment) list.get(i);
					if (p.CheckState()) {
						checkedList.add(p);
						self.callServiceForReject_Mass(
								PaymentSetParamsUtil.getPaymentShenHeJSON(
										"json", p.getUserid(),
										p.getmApplicationId(),p.getseg_no(),"00", p.getShyj(), p.getShzt()), p);
					}
				}

			}
		});
	}
	/**
	 * Deletes only checked items and carries on after a failure. It returns false if any deletion
	 * failed, and true for an empty list.
	 */
	public boolean doDelete(List<Payment> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			Payment p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = delete(p.getmApplicationId(), p.getUserid(),p.getseg_no());
				if (!result) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	public List<?> getUnReadListMultiChoose() {
		List<Payment> result = new ArrayList<Payment>();
		 // Flag 20 contains "0", so newly fetched items match here. Only rows with CAN_OPERATE set
		 // to "1" are offered for batch selection.
		 result = PaymentBusinessDBService.getPaymentInfoList("where flag like '%0%' and USERID='" + userid
				+ "' and CAN_OPERATE='1' order by APPID asc");
		return result;
	}
	public List<Payment> getUntreatListMultiChoose() {
		List<Payment> result = new ArrayList<Payment>();
		 // Same selection as getUntreatList without the refresh, limited to items the user may act
		 // on.
		 result = PaymentBusinessDBService.getPaymentInfoList("where flag like '%2%' and USERID='" + userid
				+ "' and CAN_OPERATE='1' order by APPID asc");
		return result;
	}
	
}
