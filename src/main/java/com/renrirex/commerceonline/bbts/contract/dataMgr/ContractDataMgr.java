/*
 * Keeps one shared instance that asks the report service for contract-signing data, stores the
 * returned rows in the local contract table through ContractDBService, and turns the latest stored
 * batch into JSON for the screen. initDataMgr must run first, because it sets the static handler
 * and creates the instance that reSetParentAct and the callbacks use. callService sends the
 * request. Its callback, callBackForContractReport, parses rows into the static orgDatalist and
 * writes them by batch. It then calls showDataToJson, which appends a summary-plus-detail object
 * to contractJson, and posts a message to the handler: what 0 on success, or 1 with the error text
 * on a JSON error.
 */
package com.renrirex.commerceonline.bbts.contract.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;

import com.renrirex.commerceonline.bbts.contract.entity.ContractInfo;
import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同签章
 */
public class ContractDataMgr extends BaseViewDataMgr implements DataService{

	/**
	 * Created only by the first initDataMgr call; later calls keep this instance and its first
	 * context, and only replace the handler.
	 */
	private static ContractDataMgr self;
	/**
	 * Receives every result message; it is static and replaced on each initDataMgr call, so only
	 * the most recent caller's handler is notified.
	 */
	private static Handler handler;
	/**
	 * Rows parsed from the latest response; cleared at the start of every
	 * callBackForContractReport and also handed out by getAllList.
	 */
	private static List<ContractInfo> orgDatalist = new ArrayList<ContractInfo>();

	/**
	 * Set by setBatNo, then by each parsed row, and finally by showDataToJson to the highest
	 * stored batch.
	 */
	private String batno;
	private String userid;
	private ContractInfo contract;

	/**
	 * Grows by one object per showDataToJson call and is not trimmed here; getContractArray reads
	 * only its last element.
	 */
	private JSONArray contractJson = new JSONArray();

	public ContractDataMgr(Context context) {

		this.context = context;
		// The user id is read once here and is not refreshed afterwards on the shared instance.
		this.userid = Utils.getUserId(context);
	}

	public String getUserid() {
		return userid;
	}

	private static ContractDataMgr getInstance() {
		return self;
	}

	public ContractInfo getContract() {
		return contract;
	}

	public void setContract(ContractInfo contract) {
		this.contract = contract;
	}

	/**
	 * Returns null when contractJson is empty, its last object lacks the key, or the key's array
	 * is empty; the JSONException is swallowed.
	 */
	public String getContractArray(String key) {
		JSONObject json = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		String datas = null;
		try {
			json = contractJson.getJSONObject(contractJson.length() - 1);
			jsonArray = json.getJSONArray(key);
			if (jsonArray.length() != 0) {
				datas = jsonArray.toString();
			}
		} catch (JSONException e) {
		}
		return datas;
	}

	public void setContractArray(Object json) {
		contractJson.put(json);
	}

	public String getbatNo() {
		return batno;
	}

	public void setBatNo(String strBatNo) {
		batno = strBatNo;
	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		// Writes into the shared instance, so initDataMgr must have created it before this is
		// called.
		self.parentAct = parentAct;
	}

	public static ContractDataMgr initDataMgr(Context context, Handler msgHandler) {
        handler = msgHandler;
        if(self == null){
        	self = new ContractDataMgr(context);
        }
        return self;
    }
	

	public boolean parseResultJson(JSONObject jsonObject) {
		return true;
	}

	public void callService(JSONObject jsonObject) {
		// The request body is the caller's JSON as text; the busi object is given itself as bcb
		// and the report domain before it executes.
		ReportServiceBusi sb = new ReportServiceBusi(context,jsonObject.toString());
		sb.bcb = sb;
		sb.domain = ConstantData.REPORT_DOMAIN;
		sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {

			@Override
			public void callBack(MyBaseBusi myBaseBusi) {
				callBackForContractReport(myBaseBusi.getBaseStruct().jsonObject);
			}
		});
		sb.iExecute();
	}
	//把解析出来的数据存入数据库
	public void callBackForContractReport(JSONObject jsonObject){
		// Cleared first so rows from an earlier response never mix with this one.
		orgDatalist.clear();
		try {
			JSONObject json = jsonObject.getJSONObject("data");
			JSONArray jArray = new JSONArray();
			String error_flag = json.getString("error_flag");
			String tot_count;
			// A response without tot_count is handled as having no new rows: the stored latest
			// batch is still shown and success (what 0) is reported.
			try {
				tot_count = json.getString("tot_count");
			} catch (Exception e) {
				showDataToJson();
				Message msg = new Message();
				msg.what = 0;
				msg.obj = "";
				handler.sendMessage(msg);
				return;
			}
			// Only error_flag 0 parses rows, and 1 just re-shows stored data; for any other value
			// no message is sent to the handler.
			if (error_flag.equals("0")) {
				jArray = json.getJSONArray("report");
				JSONArray jArray2;
				int len = jArray.length();
				// report is an array of arrays of row objects. For example, report [[r1,r2],[r3]]
				// yields three ContractInfo objects, and batno ends as r3's bat_no. A row missing
				// any key read below throws JSONException, so no rows of that response are stored
				// and what 1 is sent.
				for (int x = 0; x < len; x++) {
					jArray2 = jArray.getJSONArray(x);
					int size = jArray2.length();
					for (int i = 0; i < size; i++) {
						JSONObject jsObject = jArray2.getJSONObject(i);
						ContractInfo mCustomerInfo = new ContractInfo();
						mCustomerInfo
								.setAccset_no(jsObject.getString("accset_no"));
						mCustomerInfo
								.setModi_date(jsObject.getString("modi_date"));
						mCustomerInfo.setSign_user_id(jsObject
								.getString("sign_user_id"));
						mCustomerInfo.setSeg_no(jsObject.getString("seg_no"));
						mCustomerInfo.setCustomer_name(jsObject
								.getString("customer_name"));
						mCustomerInfo.setContract_id(jsObject
								.getString("contract_id"));
						mCustomerInfo.setContract_amount(jsObject
								.getString("contract_amount"));
						mCustomerInfo.setContract_weight(jsObject
								.getString("contract_weight"));
						mCustomerInfo.setCustomer_id(jsObject
								.getString("customer_id"));
						mCustomerInfo.setBat_no(jsObject.getString("bat_no"));
						mCustomerInfo.setModi_person(jsObject
								.getString("modi_person"));
						mCustomerInfo.setPeriod_date(jsObject
								.getString("period_date"));
						mCustomerInfo.setSale_dept_no(jsObject
								.getString("sale_dept_no"));
						mCustomerInfo.setReport_type(jsObject
								.getString("report_type"));
						mCustomerInfo.setProduct_type_name(jsObject
								.getString("product_type_name"));
						mCustomerInfo.setSeg_name(jsObject.getString("seg_name"));
						mCustomerInfo.setContract_amount_tot(jsObject
								.getString("contract_amount_tot"));
						mCustomerInfo.setContract_weight_tot(jsObject
								.getString("contract_weight_tot"));
						batno = jsObject.getString("bat_no");
						// Every row gets the response's overall total count, not a per-row value.
						mCustomerInfo.setTot_record(tot_count);
						orgDatalist.add(mCustomerInfo);
					}
				}
				ArrayList<ContractInfo> resultList = new ArrayList<ContractInfo>();
				resultList = ContractDBService
						.getContractInfoList(batNoWhere(batno));
				// A batch already stored, or a null lookup result, takes the else path when this
				// response has rows. Its rows
				// are deleted before the insert, so receiving the same bat_no twice replaces it
				// instead of duplicating it.
				if (resultList != null && resultList.size() == 0) {
					ContractDBService.insterContractTabInfo(orgDatalist);
				} else if (!orgDatalist.isEmpty()) {
					ContractDBService
							.deleteContractTblInInfo(batNoWhere(batno));
					ContractDBService.insterContractTabInfo(orgDatalist);
				}
				showDataToJson();
				Message msg = new Message();
				msg.what = 0;
				msg.obj = "";
				handler.sendMessage(msg);
			} else if (error_flag.equals("1")) {
				showDataToJson();
				Message msg = new Message();
				msg.what = 0;
				msg.obj = "";
				handler.sendMessage(msg);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			// Parse errors are reported as what 1, with the exception message as obj.
			String str = e1.getMessage();
			Message msg = new Message();
			msg.what = 1;
			msg.obj = str;
			handler.sendMessage(msg);
		}
	}
	//汇总数据
	private JSONArray getSumContractInfo(
			ArrayList<Map<String, String>> sunData) {
		// Converts each summary row map from getContractBySum into a JSON object, reading the
		// upper-case column keys and the max(...) aggregate labels. A missing key leaves that
		// field out, because org.json drops null values on put. An exception stops the loop and
		// returns the objects built so far.
		Map<String, String> map = null;
		JSONObject json = null;
		int size = sunData.size();
		JSONArray jsonArray = new JSONArray();
		try {
			for (int i = 0; i < size; i++) {
				map = sunData.get(i);
				json = new JSONObject();
				json.put("seg_name", map.get("SEG_NAME"));
				json.put("sale_dept_no", map.get("SALE_DEPT_NO"));
				json.put("contract_weight_tot",
						map.get("max(CONTRACT_WEIGHT_TOT)"));
				json.put("contract_amount_tot",
						map.get("max(CONTRACT_AMOUNT_TOT)"));
				jsonArray.put(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
	//把数据库中最新批次的数据转成JSON
	public void showDataToJson() {
		// Reads the highest stored batch, not the one just received, and overwrites batno with it.
		// The result {"huizong": sums, "zhuxiang": rows} is appended to contractJson, while
		// getContractArray reads the last entry.
		batno = ContractDBService.getMaxBatNo();
		List<ContractInfo> ltInfoList = null;
		ltInfoList = ContractDBService
				.getContractInfoList(batNoWhere(batno));
		JSONArray jsonArray = new JSONArray();
		ContractInfo info = null;
		try {
			// If getContractInfoList returns null, size() throws and the catch skips the append,
			// so the last entry of contractJson stays the previous one.
			int size = ltInfoList.size();
			for (int i = 0; i < size; i++) {
				JSONObject jsonObj = new JSONObject();
				info = new ContractInfo();
				info = ltInfoList.get(i);
				jsonObj.put("bat_no", info.getBat_no());
				jsonObj.put("accset_no", info.getAccset_no());
				jsonObj.put("sign_user_id", info.getSign_user_id());
				jsonObj.put("seg_no", info.getSeg_no());
				jsonObj.put("customer_name", info.getCustomer_name());
				jsonObj.put("contract_id", info.getContract_id());
				jsonObj.put("contract_amount", info.getContract_amount());
				jsonObj.put("contract_weight", info.getContract_weight());
				jsonObj.put("customer_id", info.getCustomer_id());
				jsonObj.put("modi_date", info.getModi_date());
				jsonObj.put("period_date", info.getPeriod_date());
				jsonObj.put("sale_dept_no", info.getSale_dept_no());
				jsonObj.put("modi_person", info.getModi_person());
				jsonObj.put("report_type", info.getReport_type());
				jsonObj.put("product_type_name", info.getProduct_type_name());
				jsonObj.put("seg_name", info.getSeg_name());
				jsonObj.put("contract_weight_tot",
						info.getContract_weight_tot());
				jsonObj.put("contract_amount_tot",
						info.getContract_amount_tot());
				jsonArray.put(jsonObj);
			}
			ArrayList<Map<String, String>> sunData = new ArrayList<Map<String, String>>();
			// The summary lookup takes the raw batch number, not the quoted where clause used
			// above.
			sunData = ContractDBService.getContractBySum(batno);
			JSONObject json = new JSONObject();
			json.put("huizong", getSumContractInfo(sunData));
			json.put("zhuxiang", jsonArray);
			setContractArray(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static String batNoWhere(String batNo) {
		// Example: batNo B7 gives " where BAT_NO ='B7'". sqlEscapeString wraps the value in single
		// quotes and doubles any quote inside, and a null batNo becomes the text 'null'.
		return " where BAT_NO =" + DatabaseUtils.sqlEscapeString(String.valueOf(batNo));
	}

	/**
	 * Static pass-through, so callers can check download state without an instance.
	 */
	public static boolean isDownLoadAll(){
		return ContractDBService.isDownLoadAll();
	}
}
