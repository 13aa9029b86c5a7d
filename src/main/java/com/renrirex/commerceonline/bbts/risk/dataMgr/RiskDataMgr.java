/*
 * Manages a risk-inventory report in three levels. It fetches each level from a remote report
 * service through ReportServiceBusi, caches rows in local tables through RiskDBService and
 * RiskDBServiceKC, and turns them into JSON arrays that the screen reads. A callService variant
 * first sets strReqType and batNo. It then asks showLocalData whether the cached batch is
 * complete, and either builds JSON from the cache or calls the service, whose callback fills the
 * matching array. Either path ends by posting a Handler message whose what code says which array
 * is ready. The singleton, the handler, orgDatalist and KClist are static, so every caller shares
 * them.
 */
package com.renrirex.commerceonline.bbts.risk.dataMgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.bbts.entity.KCInfo;
import com.renrirex.commerceonline.bbts.risk.entity.RiskInfo;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.ReportServiceBusi;
import com.renrirex.commerceonline.service.ReportServiceBusi.OnReportServiceBusiCallBackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskDataMgr extends BaseViewDataMgr implements DataService {

/**
 * Singleton created by initDataMgr; it stays null until initDataMgr has run once.
 */
private static RiskDataMgr instance;
private RiskInfo business;
/**
 * Shared report rows. The service callbacks clear and refill this list, while the getDeptRiskData*
 * methods replace it with a fresh list from the local table, so a reference taken earlier through
 * getAllList may go stale.
 */
private static List<RiskInfo> orgDatalist = new ArrayList<RiskInfo>();
/**
 * Receives every result message. initDataMgr overwrites it on each call, so only the most recently
 * registered handler is notified.
 */
private static Handler handler;
private String userid;
/**
 * JSON for the first report level. It is filled either from local rows by showDataToJson or
 * showDataToJsonForBM, or from the raw service report by callBackFirst.
 */
private JSONArray htmlArray = new JSONArray();
/**
 * JSON for the second level, set by callBackTwo or by getHtmlJson on the local path.
 */
private JSONArray htmlArray2 = new JSONArray();
/**
 * JSON for the third level, set by callBackThree or by getRiskInfoByCustomer on the local path.
 */
private JSONArray htmlArray3 = new JSONArray();
/**
 * Per-segment rows for one business type and delivery interval, rebuilt by showKCDetail.
 */
private JSONArray htmlKCDetailArray = new JSONArray();
/**
 * Summary rows by business type and delivery interval, rebuilt by showDataToJsonForFC.
 */
private JSONArray htmlKCArray = new JSONArray();
/**
 * Summary rows parsed by callBackForDo before they are written to the RiskDBServiceKC table.
 */
private static List<KCInfo> KClist = new ArrayList<KCInfo>();
/**
 * Current batch number. Most queries built here filter on it, so it must be set through a
 * callService variant or setBat_no before any query method runs.
 */
private String batNo;

/**
 * Message code posted once the summary data path finishes. The first-level callback also uses what
 * codes 0 for success and 1 for a parse error.
 */
public static final int KC = 18;
/**
 * Codes 0x660 to 0x663 (1632 to 1635) tell the handler which level is ready: first level, first
 * level for roles 2 and 3, second level, third level.
 */
public final static int SEG_FIRST = 0x660;
public final static int SEG_FIRST_DEPT = 0x661;
public final static int SEG_TWO = 0x662;
public final static int SEG_THREE = 0x663;
/**
 * Request type. The callService variants set it to "0" and callServiceForKC() sets it to "3"; it
 * is stored on each RiskInfo and used as the TYPE filter in several queries.
 */
private String strReqType;

public String getStrReqType() {
	return strReqType;
}
public void setStrReqType(String strReqType) {
	this.strReqType = strReqType;
}
public String getUserid() {
	return userid;
}
/**
 * Returns the shared instance, or null before initDataMgr.
 */
private static RiskDataMgr getInstance() {
	return instance;
}

/**
 * Turns a value into a quoted SQL literal. String.valueOf turns null into the text "null" before
 * escaping, and sqlEscapeString wraps the value in single quotes and doubles any quote inside it,
 * so O'Neil becomes 'O''Neil'.
 */
private static String quote(String value) {
	return DatabaseUtils.sqlEscapeString(String.valueOf(value));
}



public RiskInfo getBusiness() {
	return business;
}
public void setBusiness(RiskInfo business) {
	this.business = business;
}
/**
 * Returns the static list itself, not a copy.
 */
@Override
public List<?> getAllList() {
	return orgDatalist;
}

public JSONArray getHtmlJson() {
	return htmlArray;
}

public JSONArray getHtmlJson2() {
	return htmlArray2;
}

public JSONArray getHtmlJson3() {
	return htmlArray3;
}

public JSONArray getHtmlKCJson() {
	return htmlKCArray;
}

public JSONArray gethtmlKCDetailJson() {
	return htmlKCDetailArray;
}

/**
 * Reads the user id once here. Later requests reuse it, so a change of user needs a new instance.
 */
public RiskDataMgr(Context context) {
	super();
	this.context = context;
	userid = Utils.getUserId(context);
}
/**
 * Queries the local table for one customer line within the current batch and type, grouped by
 * store type and period, and returns one JSON object per group. Any of the six filters missing
 * from dataMap stays an empty string, so the query then matches only rows whose column is empty.
 */
public JSONArray getRiskInfoByCustomer(HashMap<String, String> dataMap){

	
	JSONArray jsonArray = new JSONArray();
	
	String sBusiness_type = "";
	String sSeg_no = "";
	String sDept_no = "";
	String sBig_product_type_id = "";
	String sPay_style = "";
	String sCustomer_id = "";
	
	ArrayList<String> columns = new ArrayList<String>();
	
	columns.add("storage_weight_kh");
	columns.add("sum(storage_weight)");
	columns.add("store_type");
	columns.add("period_date");
	
	// Matches each key against the six recognised field names; any other key is ignored.
	for(String key : dataMap.keySet()){
		
		
		if(key == "business_type"){
			sBusiness_type = dataMap.get(key);
		}
		if(key == "seg_no"){
			sSeg_no = dataMap.get(key);
		}
		if(key == "dept_no"){
			sDept_no = dataMap.get(key);
		}
		if(key == "big_product_type_id"){
			sBig_product_type_id = dataMap.get(key);
		}
		if(key == "pay_style"){
			sPay_style = dataMap.get(key);
		}
		if(key == "customer_id"){
			sCustomer_id = dataMap.get(key);
		}
	}
	
	// Each value goes through quote. Grouping by store_type and period_date sums storage_weight
	// per store type and period, while storage_weight_kh is read per group.
	String where = " where bat_no ="+quote(batNo)+" "+
						   "and TYPE="+quote(strReqType)+" and "+
			                "business_type="+quote(sBusiness_type)+" and " +
			                "seg_no="+quote(sSeg_no)+
			                " and dept_no="+quote(sDept_no)+
			                " and big_product_type_id="+quote(sBig_product_type_id)+
			                " and pay_style="+quote(sPay_style)+" "+
			                "and customer_id="+quote(sCustomer_id)+
			                " group by store_type, period_date";
	
	ArrayList<Map<String,String>> info = RiskDBService.getDataByCondition(where,columns);
	int size = info.size();
	for(int i=0;i < size ; i++){
		
		try {
			Map<String,String> mapInfo = info.get(i);
			JSONObject jsonObj = new JSONObject();
			// For customer C01 and a STORAGE_WEIGHT_KH of 12.5, the title reads "C01风险库存:12.5吨".
			jsonObj.put("title", sCustomer_id+"风险库存:"+mapInfo.get("STORAGE_WEIGHT_KH")+"吨");
			jsonObj.put("store_type", mapInfo.get("STORE_TYPE"));
			jsonObj.put("period_date", mapInfo.get("PERIOD_DATE"));
			jsonObj.put("storage_weight",mapInfo.get("sum(storage_weight)"));
			jsonArray.put(jsonObj);
		} catch (JSONException e) {
			// A row that fails to serialise is logged and skipped; the other rows are still
			// returned.
			e.printStackTrace();
		}
	}
	return jsonArray;
}

/**
 * Returns one JSON object per product type, pay style and customer under one segment and
 * department of the current batch and type, ordered by product type, pay style and customer.
 */
public JSONArray getRiskInfoByDept(String business_type , String seg_no ,String dept_no){

	JSONArray jsonArray = new JSONArray();
	
	ArrayList<String> columns = new ArrayList<String>();
	
	columns.add("BIG_PRODUCT_TYPE_ID");
	columns.add("PAY_STYLE");
	columns.add("CUSTOMER_ID");
	columns.add("STORAGE_WEIGHT_KH");
	columns.add("STORAGE_WEIGHT_GS");
	columns.add("storage_weight_pz");
	columns.add("STORAGE_WEIGHT_FKFS");
	columns.add("STORAGE_WEIGHT_BM");
	
	// Grouping by all six key columns collapses duplicate rows of the same line.
	String where = " where bat_no ="+ quote(batNo) +" " +
			"and TYPE="+quote(strReqType)+" and "+
            "business_type="+quote(business_type)+
            " and seg_no="+quote(seg_no)+
            " and dept_no="+quote(dept_no)+
            " group by seg_no,business_type, customer_id , pay_style ," +
            								"dept_no, big_product_type_id order" +
            										" by BIG_PRODUCT_TYPE_ID, PAY_STYLE, CUSTOMER_ID ";

	ArrayList<Map<String,String>> info = RiskDBService.getDataByCondition(where,columns);
	
	int size = info.size();
	for(int i=0;i < size ; i++){
		
		try {
			Map<String,String> mapInfo = info.get(i);
			JSONObject jsonObj = new JSONObject();
			// The title joins seg_no and dept_no with no separator, followed by the
			// department-level weight.
			jsonObj.put("title",seg_no+""+dept_no+"风险库存:"+mapInfo.get("STORAGE_WEIGHT_BM")+"吨");
			jsonObj.put("big_product_type_id", mapInfo.get("BIG_PRODUCT_TYPE_ID"));
			jsonObj.put("pay_style", mapInfo.get("PAY_STYLE"));
			jsonObj.put("customer_id", mapInfo.get("CUSTOMER_ID"));
			jsonObj.put("storage_weight_pz",mapInfo.get("STORAGE_WEIGHT_PZ"));
			jsonObj.put("storage_weight_fkfs",mapInfo.get("STORAGE_WEIGHT_FKFS"));
			jsonObj.put("storage_weight_kh",mapInfo.get("STORAGE_WEIGHT_KH"));
			jsonObj.put("storage_weight_bm",mapInfo.get("STORAGE_WEIGHT_BM"));
			jsonArray.put(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	return jsonArray;
}

/**
 * Filters the in-memory orgDatalist, not the table, by all six keys, and emits store type, period
 * and weight for each match.
 */
public JSONArray getLastJson(HashMap<String, String> dataMap){
	
	

	JSONArray jsonArray = new JSONArray();
	
	int size = orgDatalist.size();
	
	String sBusiness_type = "";
	String sSeg_no = "";
	String sDept_no = "";
	String sBig_product_type_id = "";
	String sPay_style = "";
	String sCustomer_id = "";
	
	for(String key : dataMap.keySet()){
		
		
		if(key == "business_type"){
			sBusiness_type = dataMap.get(key);
		}
		if(key == "seg_no"){
			sSeg_no = dataMap.get(key);
		}
		if(key == "dept_no"){
			sDept_no = dataMap.get(key);
		}
		if(key == "big_product_type_id"){
			sBig_product_type_id = dataMap.get(key);
		}
		if(key == "pay_style"){
			sPay_style = dataMap.get(key);
		}
		if(key == "customer_id"){
			sCustomer_id = dataMap.get(key);
		}
	}
	
	// The scan breaks at the first null entry. If any of the six filters is empty it breaks at
	// once, so the result is an empty array.
	for(int i = 0; i < size ; i++){
		
		RiskInfo info = orgDatalist.get(i);
		if(info == null ||sBusiness_type.equals("") || 
				         sBusiness_type == null || 
				         sSeg_no.equals("") || 
				         sSeg_no == null || 
				         sDept_no.equals("")|| 
				         sDept_no == null || 
				         sBig_product_type_id.equals("")|| 
				         sBig_product_type_id == null || 
				         sPay_style.equals("")|| 
				         sPay_style == null || sCustomer_id.equals("")|| sCustomer_id == null){
			break;
		}
		// A row is emitted only when all six key fields are equal to the filters.
		if(sBusiness_type.equals(info.getBusiness_type()) && 
		   sSeg_no.equals(info.getSeg_no()) &&
		   sDept_no.equals(info.getDept_no())&&
		   sBig_product_type_id.equals(info.getBig_product_type_id())&&
		   sPay_style.equals(info.getPay_style())
		   && sCustomer_id.equals(info.getCustomer_id())){	
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("title", info.getCustomer_id() + "风险库存:"+ info.getStorage_weight_kh() + "吨");
			jsonObj.put("store_type", info.getStore_type());
			jsonObj.put("period_date", info.getPeriod_date());
			jsonObj.put("storage_weight",  info.getStorage_weight());
			jsonArray.put(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
	}
	return jsonArray;
}


/***
 * 根据条件查询处json对象返回
 * 
 * @param business_type
 * @param seg_no
 * @param dept_no
 * @param sign_user_id
 * @return
 */
public JSONArray getHtmlJson(String business_type, String seg_no,
		String dept_no ,String sign_user_id) {

	// Builds second-level JSON from orgDatalist, which the caller must have loaded for the same
	// batch beforehand.
	JSONArray jsonArray = new JSONArray();
	int size = orgDatalist.size();
	// The role grade comes from the "role_grade" preferences file. An empty or unknown grade adds
	// no title but still adds the other fields.
	SharedPreferences sharedPreferencesForLoginInfo = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
	String role_code = sharedPreferencesForLoginInfo.getString("role_grade", "");
	for (int i = 0; i < size; i++) {
		RiskInfo info = orgDatalist.get(i);

		// An empty business_type, seg_no or dept_no, or a null entry, ends the scan, so rows after
		// a null entry are never seen.
		if (info == null || business_type.equals("") || business_type == null
				|| seg_no.equals("") || seg_no == null || dept_no.equals("")
				|| dept_no == null) {
			break;
		}

		if (business_type.equals(info.getBusiness_type())
				&& seg_no.equals(info.getSeg_no())
				&& dept_no.equals(info.getDept_no())) {
			JSONObject jsonObj = new JSONObject();

			try {
				// Roles 1 and 4 see the company-level weight storage_weight_gs; roles 2 and 3 see
				// the signer name and storage_weight_ys.
				if(role_code.equals("1") || role_code.equals("4") ){
				jsonObj.put("title", info.getSeg_no() + info.getDept_no()
						+ "风险库存:" + info.getStorage_weight_gs() + "吨");
				
				}
				if(role_code.equals("2") || role_code.equals("3")){
					jsonObj.put("title", info.getSeg_no() + info.getDept_no()+ info.getSign_user_name()
							+ "风险库存:" + info.getStorage_weight_ys() + "吨");
				}
				jsonObj.put("big_product_type_id",
						info.getBig_product_type_id());
				jsonObj.put("pay_style", info.getPay_style());
				jsonObj.put("customer_id", info.getCustomer_id());
				jsonObj.put("storage_weight_pz", info.getStorage_weight_pz());
				jsonObj.put("storage_weight_fkfs",
						info.getStorage_weight_fkfs());
				jsonObj.put("storage_weight_kh", info.getStorage_weight_kh());
				
				// JSONObject.put replaces existing keys, so for roles 2 and 3 these signer-level
				// weights overwrite the three values written just above.
				if(role_code.equals("2") || role_code.equals("3")){
					jsonObj.put("storage_weight_pz", info.getStorage_weight_ys_pz());
					jsonObj.put("storage_weight_fkfs",
							info.getStorage_weight_ys_fkfs());
					jsonObj.put("storage_weight_kh", info.getStorage_weight_ys_kh());
				}
				
				jsonArray.put(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	return jsonArray;
}

@Override
public void reSetParentAct(BaseActivity parentAct) {
	// Sets the parent activity on the singleton rather than on this object, so initDataMgr must
	// have run first.
	this.getInstance().parentAct = parentAct;
}

/***
 * 初始化dataMgr
 * 
 * @param context
 * @param mHandler
 * @return
 */
public static RiskDataMgr initDataMgr(Context context, Handler mHandler) {
	// The handler is replaced on every call, while the context passed here is used only when the
	// instance is first created.
	handler = mHandler;
	if (null == getInstance()) {
		instance = new RiskDataMgr(context);
	}
	return getInstance();
}

/**
 * Reports success without reading the argument.
 */
public boolean parseResultJson(JSONObject json) {
	return true;
}

/***
 * 调用海量库存一级接口
 * 
 * @param jsonObj
 */
public void callService(JSONObject jsonObj) {
	// Sends the request JSON as a string to the report domain. The listener routes the response to
	// callBackForBusinessReport, and iExecute starts the call.
	ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
	sb.bcb = sb;
	sb.domain = ConstantData.REPORT_DOMAIN;
	sb.setOnReportServiceBusiCallBackListener(new OnReportServiceBusiCallBackListener() {

		@Override
		public void callBack(MyBaseBusi baseBusi) {
			callBackForBusinessReport(baseBusi.getBaseStruct().jsonObject);
		}
	});
	sb.iExecute();
}


/***
 * 海量库存一级接口回调
 * 
 * @param jsonObj
 */
public void callBackForBusinessReport(JSONObject jsonObj) {
	// Clearing first means a failed parse leaves the shared list empty, not holding the previous
	// batch.
	orgDatalist.clear();
	try {
		String strBatNo = "";
		JSONObject result = jsonObj.getJSONObject("data");
		Log.v("data", result.toString());
		// A missing error_flag, tot_count or field throws JSONException, which the catch below
		// reports as what 1 with the exception message.
		String error_flag = result.getString("error_flag");
		String tot_count = result.getString("tot_count");
		if (error_flag.equals("0")) {
			JSONArray data = result.getJSONArray("report");
			// The report is an array of arrays and is flattened into orgDatalist. strBatNo ends up
			// holding the bat_no of the last row read.
			for(int x = 0 ,len = data.length() ; x < len ; x++){
				JSONArray subArray = data.getJSONArray(x);
				
				int size = subArray.length();
				for (int i = 0; i < size; i++) {
					JSONObject report = subArray.getJSONObject(i);
					RiskInfo info = new RiskInfo();
					strBatNo = report.getString("bat_no");
					info.setModi_date(report.getString("modi_date"));
					info.setAccset_no(report.getString("accset_no"));
					info.setBig_product_type_id(report.getString("big_product_type_id"));
					info.setPay_style(report.getString("pay_style"));
					info.setSeg_no(report.getString("seg_no"));
					info.setBat_no(report.getString("bat_no"));
					info.setPeriod_date(report.getString("period_date"));
					info.setStore_type(report.getString("store_type"));
					info.setReport_date(report.getString("report_date"));
					info.setModi_person(report.getString("modi_person"));
					info.setDept_no(report.getString("dept_no"));
					info.setBusiness_type(report.getString("business_type"));
					info.setCustomer_id(report.getString("customer_id"));
					info.setStorage_weight(report.getString("storage_weight"));
					info.setStorage_weight_bm(report.getString("storage_weight_bm"));
					info.setStorage_weight_fkfs(report.getString("storage_weight_fkfs"));
					info.setStorage_weight_gs(report.getString("storage_weight_gs"));
					info.setStorage_weight_kh(report.getString("storage_weight_kh"));
					info.setStorage_weight_pz(report.getString("storage_weight_pz"));			
					info.setJiaohuoqujian(report.getString("delivery_period"));
					// The type comes from the current request, not from the response, so cached
					// rows are keyed by the request type.
					info.setType(strReqType);
					// Every row carries the response's total count; showLocalData later compares
					// it with the stored row count to decide whether the cache is complete.
					info.setTot_record(tot_count);
					info.setSign_user_name(report.getString("sign_user_name"));
					info.setSign_user_id(report.getString("sign_user_id"));
					
					info.setStorage_weight_ys_kh(report.getString("storage_weight_ys_kh"));
					info.setStorage_weight_ys_fkfs(report.getString("storage_weight_ys_fkfs"));
					info.setStorage_weight_ys_fkfs(report.getString("storage_weight_ys_fkfs"));
					info.setStorage_weight_ys_pz(report.getString("storage_weight_ys_pz"));
					info.setStorage_weight_ys(report.getString("storage_weight_ys"));
										
										
					orgDatalist.add(info);
			}
		}
			
			ArrayList<RiskInfo> resultList = new ArrayList<RiskInfo>();

			// If cached rows exist for this batch and type, or the lookup returns null, they are
			// deleted first, so the table ends up holding exactly this response.
			resultList = RiskDBService.getRiskInfoList(" where "+
					"BAT_NO =" + quote(strBatNo) + " " +
			" and TYPE="+quote(strReqType));
			if (resultList != null && resultList.size() == 0) {
				RiskDBService.insterRiskTabInfo(orgDatalist);
			} else {
				RiskDBService.deleteRiskTblInfo(
						" where "+"BAT_NO =" + quote(strBatNo)+
								" and TYPE="+quote(strReqType));
				RiskDBService.insterRiskTabInfo(orgDatalist);
			}

			// 1.部品种类型显示风险库存
			showDataToJsonForBM(orgDatalist);
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "";
			handler.sendMessage(msg);
		} else if (error_flag.equals("1")) {
			// With error_flag "1" the view is rebuilt from whatever is cached for batNo. Any flag
			// other than "0" or "1" posts no message at all.
			showDataToJsonForBM(getDeptRiskDataForBM()); 
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "";
			handler.sendMessage(msg);
		}

	} catch (JSONException e) {
		
		
		// The handler gets what 1 with the exception text; what 0 means success.
		String error_message =e.getMessage();
		Message msg = new Message();
		msg.what = 1;
		msg.obj = error_message;
		handler.sendMessage(msg);
		e.printStackTrace();
	}
}

/***
 * 调用战略汇总接口
 * 
 * @param jsonObj
 */
public void callServiceForKC(JSONObject jsonObj) {
	// Same request flow as callService(JSONObject), but the response goes to callBackForDo.
	Log.v("Call_jsonObj", jsonObj.toString());
	ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
	sb.bcb = sb;
	sb.domain = ConstantData.REPORT_DOMAIN;
	sb
			.setOnReportServiceBusiCallBackListener(new OnReportServiceBusiCallBackListener() {

				@Override
				public void callBack(MyBaseBusi baseBusi) {
					callBackForDo(baseBusi.getBaseStruct().jsonObject);
				}
			});
	sb.iExecute();
}

/***
 * 战略汇总接口回调
 * 
 * @param json
 */
public void callBackForDo(JSONObject json) {
	// Parsing and database writes run on a new thread, and results reach the handler through
	// sendMessage. Both shared static lists are cleared on that worker thread.
	final JSONObject jsonObj = json;
	Thread t = new Thread() {
		public void run() {
			orgDatalist.clear();
			KClist.clear();
			try {
				JSONObject result = jsonObj.getJSONObject("data");
				Log.v("data", result.toString());
				// Each row's tot_count is stored so the summary cache can be checked against the
				// total later.
				if (result != null) {
					String error_flag = result.getString("error_flag");
					String tot_count = result.getString("tot_count");
					if (error_flag.equals("0")) {
						JSONArray data = result.getJSONArray("report");
						for(int i=0;i<data.length();i++){
							JSONObject jsonData = data.getJSONObject(i);
							KCInfo kcInfo = new KCInfo();
							kcInfo.setSeg_name(jsonData.getString("seg_name"));
							kcInfo.setBusiness_type(jsonData.getString("business_type"));
							kcInfo.setDelivery_period(jsonData.getString("delivery_period"));
							kcInfo.setNet_weight_kc(jsonData.getString("net_weight_kc"));
							kcInfo.setReport_type(jsonData.getString("report_type"));
							kcInfo.setNet_weight_yw(jsonData.getString("net_weight_yw"));
							kcInfo.setNet_weight_jhq(jsonData.getString("net_weight_jhq"));
							kcInfo.setNet_weight(jsonData.getString("net_weight"));
							kcInfo.setStore_type(jsonData.getString("store_type"));
							kcInfo.setBat_no(jsonData.getString("bat_no"));
							kcInfo.setPeriod_date(jsonData.getString("period_date"));
							kcInfo.setNet_weight_gs(jsonData.getString("net_weight_gs"));
							kcInfo.setSeg_no(jsonData.getString("seg_no"));
							kcInfo.setReport_date(jsonData.getString("report_date"));
							kcInfo.setTot_record(tot_count);
							KClist.add(kcInfo);
						}
						ArrayList<KCInfo> resultList = new ArrayList<KCInfo>();
						// The cache is keyed by the batNo field, not by the bat_no values in the
						// response, and is replaced wholesale whenever rows already exist.
						resultList = RiskDBServiceKC
								.getKCInfoList(" where BAT_NO ="
										+ quote(batNo));
						if (resultList != null && resultList.size() == 0) {
							RiskDBServiceKC.insterRiskTabInfo(KClist);
						} else {
							RiskDBServiceKC
									.deleteRiskTblInfo(" where BAT_NO ="
											+ quote(batNo));
							RiskDBServiceKC.insterRiskTabInfo(KClist);
						}
						Message msg = new Message();
						msg.what = KC;
						msg.obj = "";
						handler.sendMessage(msg);
					} else if (error_flag.equals("1")) {
						// showDataToJsonForFC already posts a KC message itself, so this path
						// posts KC twice.
						showDataToJsonForFC();
						Message msg = new Message();
						msg.what = KC;
						msg.obj = "";
						handler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				// A parse failure also falls back to cached data and posts KC, not an error code,
				// so the screen cannot tell the two outcomes apart.
				showDataToJsonForFC();
				Message msg = new Message();
				msg.what = KC;
				msg.obj = "";
				handler.sendMessage(msg);
				e.printStackTrace();
			}
		}
	};
	t.start();
}

/***
 * 解析接口回调json
 * 
 * @param jsonData
 * @param strBatNo
 * @param strfirst
 * @param strNext
 * @throws JSONException
 */
private void ReadJsonData(JSONObject jsonData, String strBatNo,
		String strfirst, String strNext) throws JSONException {
	// Adds each segment entry to orgDatalist, followed by its "mingxi" detail entries, so the list
	// runs in segment then detail order.
	JSONArray segnoArray = jsonData.getJSONArray("segno");
	for (int k = 0; k < segnoArray.length(); k++) {
		JSONObject segnodetail = segnoArray.getJSONObject(k);
		// For a segment entry strNext serves as both the delivery interval fallback and the owning
		// name. Detail entries get their parent's seg_name as the seg_name fallback and as the
		// owning name.
		orgDatalist.add(setRiskInfoData(segnodetail, strBatNo, strfirst,
				strNext, "", strNext));

		JSONArray mingxiArray = segnodetail.getJSONArray("mingxi");

		for (int h = 0; h < mingxiArray.length(); h++) {
			JSONObject mingxidetail = mingxiArray.getJSONObject(h);
			orgDatalist.add(setRiskInfoData(mingxidetail, strBatNo, strfirst,
					strNext, segnodetail.getString("seg_name"), segnodetail
							.getString("seg_name")));
		}
	}
}

/***
 * build a RiskInfo from the report object
 * 
 * @param report
 * @return RiskInfo
 * @throws JSONException
 */
private RiskInfo setRiskInfoData(JSONObject report, String strBatNo,
		String strfirst, String strNext, String strthird, String strFrom)
		throws JSONException {

	// Fields missing from the report stay unset, except the report type, delivery interval and
	// segment name, which fall back to the arguments passed in.
	RiskInfo info = new RiskInfo();
	info.setBat_no(strBatNo);
	info.setLast_belong_nm(strFrom);
	info.setType(strReqType);
	if (report.has("seg_no")) {
		info.setSeg_no(report.getString("seg_no"));
	}
	if (report.has("period_date")) {
		info.setPeriod_date(report.getString("period_date"));
	}
	if (report.has("report_type")) {
		info.setReport_type(report.getString("report_type"));
	} else {
		info.setReport_type(strfirst);
	}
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
	if (report.has("store_type")) {
		info.setStore_type(report.getString("store_type"));
	}
	if (report.has("storage_weight")) {
		info.setStorage_weight(report.getString("storage_weight"));
	}
	if (report.has("rate")) {
		info.setRate(report.getString("rate"));
	}
	return info;
}

/**
 * Static JSON text of the cached batch, rebuilt by showDataToJsonForFC.
 */
private static String dataStr;

public static String getData() {
	return dataStr;
}

/***
 * 战略汇总查询接口
 */
public void callServiceForKC() {
	// Switches the request type to "3" and reuses the current batNo, so set the batch first.
	strReqType = "3";
	callServiceForKC(SetParamsUtil.getqueryStorageTotDataJSON("json", userid,
			batNo, strReqType, "1"));
}

/***
 * 获取数清单缓存最小数据
 * @param bat_no 
 * @return
 */
public boolean showLocalData(String bat_no){
	// Treats the cache as complete only if the rows share exactly one TOT_RECORD value and the row
	// count equals it. For example, TOT_RECORD "120" with 120 rows gives true, and 119 rows gives
	// false.
	double tot = 0;
	double count = 0;
	ArrayList<String> columns = new ArrayList<String>();
	columns.add("TOT_RECORD");
	// Filters on the batNo field, not on the bat_no argument. Every caller here sets batNo to the
	// same value first.
	String where = " where BAT_NO="+quote(batNo)+" group by TOT_RECORD";
	List<Map<String,String>> ret = RiskDBService.getDataByCondition(where,columns);
	int size = ret.size();
	if(size == 1){
		try{
			// An unparsable total leaves tot at 0, which makes the method return false.
			tot = Double.parseDouble(ret.get(0).get("TOT_RECORD"));
		}catch(NumberFormatException e){
			
		}
	}
	
	if(tot != 0){
		ArrayList<String> columnsTot = new ArrayList<String>();
		columnsTot.add("count(*)");
		String where2 = " where bat_no="+quote(batNo);
		List<Map<String,String>> counts = RiskDBService.getDataByCondition(where2,columnsTot);
		if(counts.size() >0){
			try{
				 count = Double.parseDouble(counts.get(0).get("count(*)"));
			}catch(NumberFormatException e){
				
			}
		}
		// The row count is not filtered by TYPE, so rows of another type in the same batch add to
		// it.
		if(tot == count){
			return true;
		}
	}
	return false;
}
/***
 * 查询第二级数据
 * @param bat_no
 * @param business_type
 * @param seg_no
 * @param dept_name
 * @param sign_user_no
 */
public void callServiceForEmp(String bat_no,String business_type,String seg_no,String dept_name,String sign_user_no){
	// Loads the signer's rows from the cache into orgDatalist, filters them into htmlArray2 and
	// posts SEG_TWO. If the cache is incomplete it asks the service, and callBackTwo fills
	// htmlArray2 instead.
	strReqType = "0";
	batNo = bat_no;

	if(showLocalData(bat_no)){
		getDeptRiskDataForBMByEmpTwo(business_type, seg_no, dept_name, sign_user_no);
		htmlArray2 = getHtmlJson(business_type, seg_no,dept_name,sign_user_no);
		Message msg = new Message();
		msg.what = SEG_TWO;
		msg.obj = "";
		handler.sendMessage(msg);
	}else{
		callServiceTwo(SetParamsUtil.getReportJSON("querySecondLevel", "args",
			userid,bat_no, "3", business_type, seg_no, dept_name,sign_user_no));
	}
}
/***
 * 查询审批人或者品种
 * @param bat_no
 */
public void callService(String bat_no){
	// Shows the first level for the batch. With a complete cache it builds htmlArray according to
	// role; otherwise it requests the level remotely.
	strReqType = "0";
	Log.e("业务库存", ""+bat_no);
	batNo = bat_no;
	
	SharedPreferences sharedPreferencesForLoginInfo = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
	String role_code = sharedPreferencesForLoginInfo.getString("role_grade", "");
	
	if(showLocalData(bat_no)){
	// Roles 1 and 4 get department-grouped rows and SEG_FIRST. Roles 2 and 3 get signer-grouped
	// rows and SEG_FIRST_DEPT. Any other role posts nothing on this path.
	if(role_code.equals("1") || role_code.equals("4") ){
		
		// 3.部分类型显示风险库存  	
		showDataToJsonForBM(getDeptRiskDataForBM());
		Message msg = new Message();
		msg.what = SEG_FIRST;
		msg.obj = "";
		handler.sendMessage(msg);
		}
	if(role_code.equals("2") || role_code.equals("3") ){
		showDataToJsonForBM(getDeptRiskDataForBMByEmp());
		Message msg = new Message();
		msg.what = SEG_FIRST_DEPT;
		msg.obj = "";
		handler.sendMessage(msg);
		}
	}else{
		// The role code is sent with the request, and callBackFirst stores the service's report
		// array as-is.
		callServiceFirst(SetParamsUtil.getReportJSON("queryFirstLevel", "args",
				userid, bat_no, "3",role_code));
	}
}

public void callServiceFirst(JSONObject jsonObj){
	ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
	sb.bcb = sb;
	sb.domain = ConstantData.REPORT_DOMAIN;
	sb
			.setOnReportServiceBusiCallBackListener(new OnReportServiceBusiCallBackListener() {
				@Override
				public void callBack(MyBaseBusi baseBusi) {
					callBackFirst(baseBusi.getBaseStruct().jsonObject);
				}
			});
	sb.iExecute();
}

/**
 * Stores the raw report array in htmlArray. On a parse failure the previous htmlArray is kept, yet
 * a message is still posted.
 */
public void callBackFirst(JSONObject json){
	Log.e("callBackFirst", json.toString());
	JSONObject result;
	try {
		result = json.getJSONObject("data");		
		htmlArray = result.getJSONArray("report");
	} catch (JSONException e1) {
		e1.printStackTrace();
	}
	
	SharedPreferences sharedPreferencesForLoginInfo = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
	String role_code = sharedPreferencesForLoginInfo.getString("role_grade", "");
	
	// Roles other than 2 and 3, including an empty grade, are told SEG_FIRST.
	if(role_code.equals("2") || role_code.equals("3") ){	
		Message msg = new Message();
		msg.what = SEG_FIRST_DEPT;
		msg.obj = "";
		handler.sendMessage(msg);
	}else{
	Message msg = new Message();
	msg.what = SEG_FIRST;
	msg.obj = "";
	handler.sendMessage(msg);
	}
}

/***
 * 调用海量数清单API(第二级品种)
 * 
 * @param bat_no
 * @param business_type
 * @param seg_no
 * @param dept_name
 */
public void callService(String bat_no,String business_type,String seg_no,String dept_name){
	// Second level for a department with no signer filter. The cache path regroups the whole batch
	// and then filters it in getHtmlJson.
	strReqType = "0";
	batNo = bat_no;

	if(showLocalData(bat_no)){
		getDeptRiskDataForBMTwo();
		htmlArray2 = getHtmlJson(business_type, seg_no,dept_name,"");
		Message msg = new Message();
		msg.what = SEG_TWO;
		msg.obj = "";
		handler.sendMessage(msg);
	}else{
		callServiceTwo(SetParamsUtil.getReportJSON("querySecondLevel", "args",
			userid,bat_no, "3", business_type, seg_no, dept_name,""));
	}
}

/***
 * 二级接口调用
 * 
 * @param jsonObj
 */
public void callServiceTwo(JSONObject jsonObj) {
	// Same request flow as the first level; the response goes to callBackTwo.
	ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
	sb.bcb = sb;
	sb.domain = ConstantData.REPORT_DOMAIN;
	sb
			.setOnReportServiceBusiCallBackListener(new OnReportServiceBusiCallBackListener() {
				@Override
				public void callBack(MyBaseBusi baseBusi) {
					callBackTwo(baseBusi.getBaseStruct().jsonObject);
				}
			});
	sb.iExecute();
}


/***
 * 二级接口回调
 * 
 * @param json
 */
public void callBackTwo(JSONObject json) {

	// SEG_TWO is posted even when parsing fails, in which case htmlArray2 still holds its previous
	// content.
	Log.e("callBackTwo", json.toString());
	JSONObject result;
	try {
		result = json.getJSONObject("data");
		htmlArray2 = result.getJSONArray("report");
	} catch (JSONException e1) {
		
		e1.printStackTrace();
	}

	Message msg = new Message();
	msg.what = SEG_TWO;
	msg.obj = "";
	handler.sendMessage(msg);
}

/***
 * 调用海量数清单API(第三级品后方式)
 * 
 * @param bat_no
 * @param business_type
 * @param seg_no
 * @param dept_name
 * @param big_product_type_id
 * @param pay_style
 * @param customer_id
 * @param sign_user_id
 */
public void callService(String bat_no,String business_type,String seg_no,
		String dept_name,String big_product_type_id,String pay_style,
		String customer_id,String sign_user_id){
	// Third level for one product, pay style and customer line. It reads grouped rows from the
	// cache, or queries the service with an optional signer.
	strReqType = "0";

	batNo = bat_no;

	
	if(showLocalData(bat_no)){
		// These keys are the ones getRiskInfoByCustomer looks for. dept_name is stored under
		// dept_no.
		final  HashMap<String, String> data = new HashMap<String, String>();
		data.put("business_type", business_type);
	 	data.put("seg_no", seg_no);
	 	data.put("dept_no", dept_name);
	 	data.put("big_product_type_id", big_product_type_id);
	 	data.put("pay_style", pay_style);
	 	data.put("customer_id", customer_id);
	 	htmlArray3=getRiskInfoByCustomer(data);
	 	Message msg = new Message();
		msg.what = SEG_THREE;
		msg.obj = "";
		handler.sendMessage(msg);
	}else{
		SharedPreferences sharedPreferencesForLoginInfo = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
		String role_code = sharedPreferencesForLoginInfo.getString("role_grade", "");
		
		// Roles 1 and 4 send an empty signer, so the remote query is not limited to one signer.
		if(role_code.equals("1") || role_code.equals("4") ){
			sign_user_id = "";
		}
		
		callServiceThree(SetParamsUtil.getReportJSON("queryThirdLevel", "args",
				userid, bat_no, "3", business_type, seg_no,dept_name,big_product_type_id,pay_style,
				customer_id,sign_user_id));
		
	}
	
}

/***
 * 三级接口调用
 * 
 * @param jsonObj
 */
public void callServiceThree(JSONObject jsonObj) {
	ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
	sb.bcb = sb;
	sb.domain = ConstantData.REPORT_DOMAIN;
	sb
			.setOnReportServiceBusiCallBackListener(new OnReportServiceBusiCallBackListener() {
				@Override
				public void callBack(MyBaseBusi baseBusi) {
					callBackThree(baseBusi.getBaseStruct().jsonObject);
				}
			});
	sb.iExecute();
}

/***
 * 三级接口回调
 * 
 * @param json
 */
public void callBackThree(JSONObject json) {

	// Posts SEG_THREE even after a parse failure, leaving htmlArray3 unchanged.
	Log.e("callBackThree", json.toString());
	JSONObject result;
	try {
		result = json.getJSONObject("data");
		htmlArray3 = result.getJSONArray("report");
	} catch (JSONException e1) {
		e1.printStackTrace();
	}
	Message msg = new Message();
	msg.what = SEG_THREE;
	msg.obj = "";
	handler.sendMessage(msg);
}

/***
 * 调用海量数清单API
 */
public void callService( ) {
	// Takes the batch number from RiskDBService.getMaxBatNo, then routes the request through
	// callService(JSONObject) to callBackForBusinessReport.
	strReqType = "0";
	batNo = RiskDBService.getMaxBatNo("").getBat_no();
	callService(SetParamsUtil.getReportJSON("args", userid, batNo,
			"3", "0"));
}

/**
 * Builds per-segment detail for one business type and delivery interval, with each row's share of
 * its segment subtotal in the "rate" field.
 */
public void showKCDetail(String sBusiness_type, String qujian,
		String storage_weight_my) {
	String sql;
	if (!sBusiness_type.equals("")) {
		// Strips the summary suffix, so "贸易汇总" becomes "贸易". The value "库存" selects the query
		// without a business-type filter.
		sBusiness_type = sBusiness_type.replace("汇总", "");
	}
	// Reset before querying, so an empty result leaves an empty array.
	htmlKCDetailArray = new JSONArray();
	if (!sBusiness_type.equals("库存")) {
		// The outer query sums weight per segment, period and store type. The correlated subquery
		// sums the same segment across all periods and store types, which gives the denominator
		// for rate.
		sql = "SELECT b.seg_no , b.period_date ,  sum( b.storage_weight ) as STORAGE_WEIGHT,   b.store_type , "
				+ "( SELECT sum( t.storage_weight )  FROM  tbl_report_risk t   WHERE   t.business_type = "
				+ quote(sBusiness_type)
				+ " AND t.jiaohuoqujian = "
				+ quote(qujian)
				+ " AND t.seg_no = b.seg_no AND t.bat_no = "
				+ quote(batNo)
				+ " ) AS SUM_STORAGE_WEIGHT FROM  tbl_report_risk b WHERE  b.business_type = "
				+ quote(sBusiness_type)
				+ " AND b.jiaohuoqujian = "
				+ quote(qujian)
				+ " AND b.bat_no = "
				+ quote(batNo)
				+ " GROUP BY b.seg_no , b.period_date , b.store_type ;";
	} else {
		sql = "SELECT b.seg_no , b.period_date ,  sum( b.storage_weight ) as STORAGE_WEIGHT,   b.store_type , "
				+ "( SELECT sum( t.storage_weight )  FROM  tbl_report_risk t   WHERE   t.jiaohuoqujian = "
				+ quote(qujian)
				+ " AND t.seg_no = b.seg_no AND t.bat_no = "
				+ quote(batNo)
				+ " ) AS SUM_STORAGE_WEIGHT FROM  tbl_report_risk b WHERE   b.jiaohuoqujian = "
				+ quote(qujian) + " AND b.bat_no = " + quote(batNo)
				+ " GROUP BY b.seg_no , b.period_date , b.store_type ;";
	}
	ArrayList<Map<String, String>> ret = RiskDBService.getDataBySql(sql);
	if (ret != null && ret.size() > 0) {
		JSONObject json;
		try {
			int size = ret.size();
			for (int i = 0; i < size; i++) {
				json = new JSONObject();
				Map<String, String> map = ret.get(i);
				json.put("title",
						sBusiness_type + "汇总" + qujian + "风险库存:"
								+ storage_weight_my);
				json.put("seg_no", map.get("SEG_NO"));
				json.put("sum_storage_weight",
						map.get("SUM_STORAGE_WEIGHT"));
				json.put("store_type", map.get("STORE_TYPE"));
				json.put("period_date", map.get("PERIOD_DATE"));
				json.put("storage_weight", map.get("STORAGE_WEIGHT"));

				String percent = "";
				try {
					// For 25 out of 200, tmp is 0.125, Math.round(1250.0) is 1250, and integer
					// division by 100L gives 12, which BaseTools.format renders before "%" is
					// appended.
					double tmp = Double.parseDouble(map
							.get("STORAGE_WEIGHT"))
							/ Double.parseDouble(map
									.get("SUM_STORAGE_WEIGHT"));
					percent = BaseTools.format(Math.round(10000.0 * tmp) / 100L) + "%";
				} catch (NumberFormatException e) {
					// An unparsable weight leaves rate as an empty string; the row is still added.
					e.printStackTrace();
				}
				json.put("rate", percent);
				htmlKCDetailArray.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}

/***
 * 从本地获取海量数清单
 * 
 * @return
 */
public List<RiskInfo> getDeptRiskData() {

	// Clears the old list, which earlier getAllList callers may still hold, then swaps in the
	// query result.
	orgDatalist.clear();
	orgDatalist = RiskDBService
							.getRiskInfoList(" where BAT_NO =" + quote(batNo));

	return orgDatalist;
}

/**
 * One row per business type, segment, department and signer of the current batch.
 */
public List<RiskInfo> getDeptRiskDataForBMByEmp(){
	orgDatalist.clear();
	orgDatalist = RiskDBService
	.getRiskInfoList(" where BAT_NO =" + quote(batNo) + " group by business_type,seg_no,dept_no,sign_user_id");
	
	return orgDatalist;
}

/**
 * One row per product line for a single signer within one business type, segment and department.
 */
public List<RiskInfo> getDeptRiskDataForBMByEmpTwo(String business_type,String seg_no,String dept_name,String sign_user_no) {

	orgDatalist.clear();
	orgDatalist = RiskDBService
	.getRiskInfoList(" where BAT_NO =" + quote(batNo) + " and business_type="+quote(business_type)+
			" and seg_no="+quote(seg_no)+" and dept_no="+quote(dept_name)+" and sign_user_id="+
			quote(sign_user_no)+" "+
					"group by business_type,seg_no,dept_no,sign_user_id,big_product_type_id,pay_style,customer_id");
	
	return orgDatalist;
}


/***
 * 从本地获取部门海量数清单
 * 
 * @return
 */
public List<RiskInfo> getDeptRiskDataForBM() {

	// One row per business type, segment, department and department weight of the current batch.
	orgDatalist.clear();
	orgDatalist = RiskDBService.getRiskInfoList(" where BAT_NO =" + quote(batNo)
			+ " group by business_type,seg_no,dept_no,storage_weight_bm");
	return orgDatalist;
}

public List<RiskInfo> getDeptRiskDataForBMTwo() {

	// One row per product line of the current batch, across all signers.
	orgDatalist.clear();
	orgDatalist = RiskDBService.getRiskInfoList(" where BAT_NO =" + quote(batNo)
			+ " group by business_type,seg_no,dept_no,big_product_type_id,pay_style,customer_id");
	return orgDatalist;
}

/***
 * 业务类型风险库存
 */
public void showDataToJson(List<RiskInfo> orgData) {

	// htmlArray is reset first, so an exception leaves it empty rather than half built.
	htmlArray = new JSONArray();
	JSONArray jsonArray = new JSONArray();

	try {

		for (int i = 0; i< orgData.size(); i++) {
			JSONObject jsonObj = new JSONObject();
			
			RiskInfo info = new RiskInfo();
			info = orgData.get(i);
			jsonObj.put("seg_no", info.getSeg_no());
			jsonObj.put("bat_no", info.getBat_no());
			jsonObj.put("accset_no", info.getAccset_no());
			jsonObj.put("modi_date", info.getModi_date());
			jsonObj.put("big_product_type_id", info
					.getBig_product_type_id());
			jsonObj.put("report_date", info.getReport_date());

			jsonObj.put("pay_style", info.getPay_style());
			jsonObj.put("period_date", info.getPeriod_date());
			jsonObj.put("store_type", info.getStore_type());
			jsonObj.put("report_type", info.getReport_type());
			jsonObj.put("report_date", info.getReport_date());
			jsonObj.put("modi_person", info.getModi_person());
			jsonObj.put("dept_no", info.getDept_no());
			jsonObj.put("business_type", info.getBusiness_type());
			jsonObj.put("customer_id", info.getCustomer_id());
			jsonObj.put("storage_weight", info.getStorage_weight());
			jsonObj.put("storage_weight_bm", info
					.getStorage_weight_bm());
			jsonObj.put("storage_weight_fkfs", info
					.getStorage_weight_fkfs());

			jsonObj
					.put("storage_weight_gs", info.getStorage_weight_gs());
			jsonObj
					.put("storage_weight_kh", info.getStorage_weight_kh());
			jsonObj
					.put("storage_weight_pz", info.getStorage_weight_pz());
			// batNo is overwritten with each row's batch, so after the loop it holds the last
			// row's value.
			batNo = info.getBat_no();
			jsonArray.put(jsonObj);

		}
		htmlArray = jsonArray;
	} catch (Exception e) {

		e.printStackTrace();
	}
}

/***
 * 品种风险库存
 */
public void showDataToJsonForBM(List<RiskInfo> orgData) {

	// Builds first-level JSON for each given row and attaches storage_count, the total of
	// storage_weight_gs for the row's business type.
	htmlArray = new JSONArray();
	JSONArray jsonArray = new JSONArray();
	
	ArrayList<String> columns = new ArrayList<String>();

	columns.add("seg_no");
	columns.add("business_type");
	columns.add("storage_weight_gs");

	// Grouping by business type and segment gives one company weight per segment, and the loop
	// below adds these up per business type with BaseTools.add.
	String where = " where bat_no ="+quote(batNo)+" group by business_type, seg_no" ;
	
	ArrayList<Map<String,String>> sumInfo = RiskDBService.getDataByCondition(where, columns);
	   
	String count_maoyi = "0.0";
	String count_peisong = "0.0";
	String count_jiagong = "0.0";
	String count_cangchu = "0.0";
	
	// Only the four named business types are totalled. A row of any other type gets no
	// storage_count key.
	for(int i=0;i<sumInfo.size();i++){
		
		Map<String,String> map = sumInfo.get(i);
		
		if("贸易".equals(map.get("BUSINESS_TYPE"))){
			count_maoyi = BaseTools.add(count_maoyi,map.get("STORAGE_WEIGHT_GS"));
		}
		if("配送".equals(map.get("BUSINESS_TYPE"))){
			count_peisong = BaseTools.add(count_peisong,map.get("STORAGE_WEIGHT_GS"));	
		}
		if("来料加工".equals(map.get("BUSINESS_TYPE"))){
			count_jiagong = BaseTools.add(count_jiagong,map.get("STORAGE_WEIGHT_GS"));		
		}
		if("仓储".equals(map.get("BUSINESS_TYPE"))){
			count_cangchu = BaseTools.add(count_cangchu,map.get("STORAGE_WEIGHT_GS"));	
		}

	}
	
	
	
	try {

		SharedPreferences sharedPreferencesForLoginInfo = context.getSharedPreferences("role_grade", Context.MODE_PRIVATE);
		String role_code = sharedPreferencesForLoginInfo.getString("role_grade", "");
		
		for (int i = 0; i< orgData.size(); i++) {
			JSONObject jsonObj = new JSONObject();
			RiskInfo info = new RiskInfo();
			info = orgData.get(i);
			jsonObj.put("seg_no", info.getSeg_no());
			// seg_name is filled with the segment number, since the row carries no separate name
			// here.
			jsonObj.put("seg_name", info.getSeg_no());
			jsonObj.put("bat_no", info.getBat_no());
			jsonObj.put("accset_no", info.getAccset_no());
			jsonObj.put("modi_date", info.getModi_date());
			jsonObj.put("big_product_type_id", info.getBig_product_type_id());
			
			if("贸易".equals(info.getBusiness_type())){
				jsonObj.put("storage_count", count_maoyi);
			}
			if("配送".equals(info.getBusiness_type())){
				jsonObj.put("storage_count", count_peisong);
			}
			if("来料加工".equals(info.getBusiness_type())){
				jsonObj.put("storage_count", count_jiagong);
			}
			if("仓储".equals(info.getBusiness_type())){
				jsonObj.put("storage_count", count_cangchu);
			}
			
			jsonObj.put("report_date", info.getReport_date());
			jsonObj.put("pay_style", info.getPay_style());
			jsonObj.put("period_date", info.getPeriod_date());
			jsonObj.put("store_type", info.getStore_type());
			jsonObj.put("report_type", info.getReport_type());
			jsonObj.put("report_date", info.getReport_date());
			jsonObj.put("modi_person", info.getModi_person());
			jsonObj.put("dept_no", info.getDept_no());
			jsonObj.put("business_type", info.getBusiness_type());
			jsonObj.put("customer_id", info.getCustomer_id());
			jsonObj.put("storage_weight", info.getStorage_weight());
			jsonObj.put("storage_weight_bm", info
					.getStorage_weight_bm());
			jsonObj.put("storage_weight_fkfs", info
					.getStorage_weight_fkfs());

			jsonObj
					.put("storage_weight_gs", info.getStorage_weight_gs());
			jsonObj
					.put("storage_weight_kh", info.getStorage_weight_kh());
			jsonObj
					.put("storage_weight_pz", info.getStorage_weight_pz());
			jsonObj
					.put("sign_user_id", info.getSign_user_id());
			jsonObj.put("sign_user_name", info.getSign_user_name());
			
			
			
			// Roles 2 and 3 add storage_weight_ys and overwrite the three breakdown weights with
			// their signer-level values.
			if(role_code.equals("2") || role_code.equals("3") ){
				jsonObj.put("storage_weight_ys", info.getStorage_weight_ys());
				jsonObj.put("storage_weight_kh", info.getStorage_weight_ys_kh());
				jsonObj.put("storage_weight_fkfs", info.getStorage_weight_ys_fkfs());
				jsonObj.put("storage_weight_pz", info.getStorage_weight_ys_pz());
			}
			
			jsonArray.put(jsonObj);

		}
		htmlArray = jsonArray;
	} catch (Exception e) {

		e.printStackTrace();
	}
}

/**
 * Builds summary rows per business type and delivery interval, refreshes dataStr, and always posts
 * KC at the end, even when no rows are produced.
 */
public void showDataToJsonForFC() {
	htmlKCArray = new JSONArray();
	String where = " where bat_no =" + quote(batNo);
	dataStr = RiskDBService.getDataInfoToArrayJson(where).toString();
	List<String> columns1 = new ArrayList<String>();
	List<String> columns2 = new ArrayList<String>();
	columns1.add("sum(storage_weight)");
	columns1.add("business_type");
	columns2.add("sum(storage_weight)");
	columns2.add("'库存'");
	String where2 = " GROUP BY  business_type ";
	// The union adds a second set of rows whose business_type is the literal '库存', carrying an
	// overall weight next to the per-type sums.
	List<Map<String, String>> ret = RiskDBService.getDataByUnionAll(columns1,
			columns2, where2);
	if (ret != null && ret.size() > 0) {
		JSONObject json;
		try {
			int size = ret.size();
			for (int i = 0; i < size; i++) {
				Map<String, String> map = ret.get(i);
				String bs_type = map.get("BUSINESS_TYPE");
				// With exactly two rows the '库存' row is skipped, since a single business type
				// already equals the whole.
				if (size == 2 && bs_type.equals("库存")) {

				} else {
					ArrayList<String> coloumns = new ArrayList<String>();
					coloumns.add("sum(storage_weight)");
					coloumns.add("jiaohuoqujian");
					coloumns.add("report_date");
					String group;
					// The '库存' row is broken down across all types; other rows get a where clause
					// for their own type. Neither breakdown query filters on the batch.
					if (bs_type.equals("库存")) {
						group = " group by jiaohuoqujian,report_date";
					} else {
						group = "where business_type = " + quote(bs_type)
								+ " group by jiaohuoqujian,report_date";
					}
					ArrayList<Map<String, String>> info = RiskDBService
							.getDataByCondition(group, coloumns);
					if (ret == null || info.size() <= 0) {
					} else {
						int len = info.size();
						for (int j = 0; j < len; j++) {
							Map<String, String> mapInfo = info.get(j);
							json = new JSONObject();
							json.put("business_type", bs_type + "汇总");
							String sum_storage_weight = map
									.get("sum(storage_weight)");
							String storage_weight = mapInfo
									.get("sum(storage_weight)");
							json
									.put("sum_storage_weight",
											sum_storage_weight);
							json
									.put("jiaohuoqujian", mapInfo
											.get("JIAOHUOQUJIAN"));
							json.put("report_date", mapInfo
									.get("REPORT_DATE"));
							json.put("storage_weight", storage_weight);

							String percent = "";
							try {
								// For 30 out of 120, tmp is 0.25, Math.round(2500.0) is 2500, and
								// division by 100.00 gives 25.0, which BaseTools.format renders
								// before "%" is appended.
								double tmp = Double
										.parseDouble(storage_weight)
										/ Double
												.parseDouble(sum_storage_weight);
								percent = BaseTools.format(Math
										.round((10000 * tmp)) / 100.00)
										+ "%";
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
							json.put("rate", percent);
							htmlKCArray.put(json);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	Message msg = new Message();
	msg.what = KC;
	msg.obj = "";
	handler.sendMessage(msg);
}

public void setBat_no(String bat_no) {
	// Sets the batch that later queries and cache lookups use.
	this.batNo = bat_no;
}

public JSONArray getKCJsonArray() {
	// Reads the summary JSON for the current batch from the summary cache.
	return RiskDBServiceKC.getRiskKCJsonArray(batNo);
}

public JSONArray getRiskKCDetailJsonArray(String sBusiness_type,
		String sQujian, String storage_weight_my, String bat_no) {
	// Uses the bat_no argument, not the batNo field.
	return RiskDBServiceKC.getRiskKCDetailJsonArray(sBusiness_type, sQujian,
			storage_weight_my, bat_no);
}

public boolean isHasData(String bat_no) {
	// Delegates to the summary cache for the given batch.
	return RiskDBServiceKC.isHasData(bat_no);
}
}
