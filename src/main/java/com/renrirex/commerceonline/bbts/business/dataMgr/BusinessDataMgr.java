/*
 * Loads stock report data for a user, caches it in local database tables keyed by batch number,
 * and turns it into JSON arrays for the screens that show it. Most business-stock queries first
 * ask showLocalData whether the stored rows for the current batNo are complete. If they are, the
 * array is built from the database. Otherwise a ReportServiceBusi request is sent, and its
 * callback parses or copies the reply and posts a Message to the shared Handler. The screen reacts
 * to the Message code and then reads the prepared array through a getter. The Handler, the row
 * lists and batNo persist across calls, so batNo must be set, directly or through a callService
 * variant, before the database-based methods run.
 */
package com.renrirex.commerceonline.bbts.business.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.bbts.business.entity.BusinessInfo;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.bbts.entity.KCInfo;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DataService so getAllList exposes the business rows. The constructor is public, but
 * initDataMgr hands out one shared instance kept in self.
 */
public class BusinessDataMgr extends BaseViewDataMgr implements
		DataService {

	/* 成功获取库存数据 */
	public static final int SEG_FIRST = 1360;
	/**
	 * Message.what codes posted to the Handler: SEG_FIRST or SEG_FIRST_DEPT when first-level data
	 * is ready (the latter for role grades 2 and 3), SEG_TWO for the second level, SEG_THREE for
	 * the third and KC for branch-factory stock. Business-report parsing instead posts 0 on
	 * success and 1 on a JSON error.
	 */
	public static final int SEG_FIRST_DEPT = 1361;
	public static final int SEG_TWO = 1362;
	public static final int SEG_THREE = 1363;
	public static final int KC = 562;
	/**
	 * JSON text built by showDataToJsonForFC from the current batch. It is static, so getData
	 * returns the last value any instance produced.
	 */
	private static String dataStr;
	/**
	 * First-level rows for the screen. callBackFirst replaces them with the server's report array;
	 * showDataToJson and showDataToJsonForBM replace them with rows built from the database.
	 */
	private JSONArray htmlArray = new JSONArray();
	/**
	 * Second-level rows, filled by callBackTwo, or by getHtmlJson when the local data is complete.
	 */
	private JSONArray htmlArray2 = new JSONArray();
	/**
	 * Third-level rows, filled by callBackThree and, when the local data is complete, first by
	 * getBusinessInfoByCustomer.
	 */
	private JSONArray htmlArray3 = new JSONArray(); 
	/**
	 * Branch-factory summary rows, rebuilt from scratch on each showDataToJsonForFC call.
	 */
	private JSONArray htmlKCArray = new JSONArray();
	/**
	 * Per-interval detail rows, rebuilt from scratch by showKCDetail.
	 */
	private JSONArray htmlKCDetailArray = new JSONArray();
	/**
	 * Business rows shared by the whole class. The report callback refills this list from the
	 * server, the getDeptBusinessData methods swap in query results, and getLastJson and
	 * getHtmlJson filter it.
	 */
	private static List<BusinessInfo> orgDatalist = new ArrayList<BusinessInfo>();
	/**
	 * Branch-factory stock rows parsed in callBackForDo before they are written to the local KC
	 * table.
	 */
	private static List<KCInfo> KClist = new ArrayList<KCInfo>();
	/**
	 * Receiver of the completion Messages. initDataMgr overwrites it on every call, so the most
	 * recent caller's Handler gets the results.
	 */
	private static Handler handler;

	/**
	 * Single shared instance, created on the first initDataMgr call.
	 */
	private static BusinessDataMgr self;

	private BusinessInfo business;

	private String userid;
	/**
	 * Batch number that keys every local query and the delete-before-insert replacement. It is set
	 * by the callService variants and setBat_no, and the report callback overwrites it with the
	 * bat_no of each row it parses.
	 */
	private String batNo;
	
	/**
	 * Set to "0" by the business-stock callService variants and to "2" by callServiceForKC(). It
	 * is only read back through getStrReqType.
	 */
	private String strReqType;//区分请求业务库存，还是分厂在途库存的标记 0：业务库存 2：分厂库存
	
	/**
	 * Reads the user id once from Utils; every request this class builds sends that id.
	 */
	public BusinessDataMgr(Context context) {
		this.context = context;
		userid = Utils.getUserId(context);
		Log.e("userid", userid);
	}
	
	
	
	/**
	 * @return the strReqType
	 */
	public String getStrReqType() {
		return strReqType;
	}



	/**
	 * @param strReqType the strReqType to set
	 */
	public void setStrReqType(String strReqType) {
		this.strReqType = strReqType;
	}



	public String getUserid() {
		return userid;
	}

	/**
	 * Returns the shared instance without creating it, so initDataMgr must have run first.
	 */
	private static BusinessDataMgr getInstance() {
		return self;
	}

	/**
	 * Escapes a value for SQL text. sqlEscapeString wraps the value in single quotes and doubles
	 * any inner quotes, so A'B becomes 'A''B'. String.valueOf turns null into the text null before
	 * quoting.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	

	public BusinessInfo getBusiness() {
		return business;
	}

	public void setBusiness(BusinessInfo business) {
		this.business = business;
	}

	/**
	 * Returns the static list object itself. The getDeptBusinessData methods clear that object and
	 * then swap in a new list, so a reference taken earlier ends up empty and stops tracking later
	 * loads.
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
	 * 最后业务库存小计
	 * @param nvps
	 * @return
	 */
	public JSONArray getLastJson(HashMap<String, String> nvps) {
		// Filters the in-memory rows, not the database, down to those matching all six keys from
		// nvps, and returns a new array. The local htmlArray here shadows the field.
		JSONArray htmlArray = new JSONArray();
		int size = orgDatalist.size();
		String sBusiness_type ="";
		String sSeg_no = "";
		String sDept_no ="";
		String sBig_product_type_id="";
		String sPay_style="";
		String sCustomer_id="";
		// Copies each recognised key's value into its filter variable. Other keys are ignored, and
		// filters that are not found stay empty.
		for (String key : nvps.keySet()) {

			if (key == "business_type") {
				sBusiness_type = nvps.get(key);
			}
			if (key == "seg_no") {
				sSeg_no = nvps.get(key);
			}
			if (key == "dept_no") {
				sDept_no = nvps.get(key);
			}
			if (key == "big_product_type_id") {
				sBig_product_type_id = nvps.get(key);
			}
			if (key == "pay_style") {
				sPay_style = nvps.get(key);
			}
			if (key == "customer_id") {
				sCustomer_id = nvps.get(key);
			}
		}
		for (int i = 0; i < size; i++) {
			BusinessInfo businessInfo = orgDatalist.get(i);
			// A null row or any empty filter ends the scan with whatever has been collected.
			// Because these checks come before the match, an empty filter means nothing is added.
			if(businessInfo==null)break;
			if(sBusiness_type.equals("")||sBusiness_type==null)break;
			if(sSeg_no.equals("")||sSeg_no==null)break;
			if(sDept_no.equals("")||sDept_no==null)break;
			if(sBig_product_type_id.equals("")||sBig_product_type_id==null)break;
			if(sPay_style.equals("")||sPay_style==null)break;
			if(sCustomer_id.equals("")||sCustomer_id==null)break;			
			// A row is emitted only when all six of its fields equal the filters.
			if(sBusiness_type.equals(businessInfo.getBusiness_type())
				&&sSeg_no.equals(businessInfo.getSeg_no())
				&&sDept_no.equals(businessInfo.getDept_no())
				&&sBig_product_type_id.equals(businessInfo.getBig_product_type_id())
				&&sPay_style.equals(businessInfo.getPay_style())
				&&sCustomer_id.equals(businessInfo.getCustomer_id())){
				
				JSONObject jsonObj = new JSONObject();
				try {
					// The title joins the customer id, a fixed label, the customer-level weight
					// and a unit.
					jsonObj.put("title", businessInfo.getCustomer_id() + "业务库存:"
							+ businessInfo.getStorage_weight_kh() + "吨");
					jsonObj.put("store_type", businessInfo.getStore_type());
					jsonObj.put("period_date", businessInfo.getPeriod_date());
					jsonObj.put("storage_weight",
							businessInfo.getStorage_weight());
					htmlArray.put(jsonObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return htmlArray;
	}
	/**
	 * 得到某一客户的详细信息
	 * @param dataMap
	 * @return
	 */
	public JSONArray getBusinessInfoByCustomer(HashMap<String, String> dataMap) {
		// Takes the same six filters as getLastJson, but reads from the local table for the
		// current batNo. Rows are grouped by store type and period date, so each output entry is
		// one store-type and period pair with its summed weight.
		JSONArray htmlArray = new JSONArray();
		String sBusiness_type="";
		String sSeg_no = "";
		String sDept_no="";
		String sBig_product_type_id="";
		String sPay_style="";
		String sCustomer_id="";
		
		ArrayList<String> coloumns = new ArrayList<String>();
		coloumns.add("storage_weight_kh");
		coloumns.add("sum(storage_weight)");
		coloumns.add("store_type");
		coloumns.add("period_date");

		for (String key : dataMap.keySet()) {

			if (key == "business_type") {
				sBusiness_type=dataMap.get(key);
			}
			if (key == "seg_no") {
				sSeg_no = dataMap.get(key);
			}
			if (key == "dept_no") {
				sDept_no=dataMap.get(key);
			}
			if (key == "big_product_type_id") {
				sBig_product_type_id=dataMap.get(key);
			}
			if (key == "pay_style") {
				sPay_style=dataMap.get(key);
			}
			if (key == "customer_id") {
				sCustomer_id=dataMap.get(key);
			}
		}
		
		// Each value goes through quote before it is joined into the where clause. A filter that
		// was not found becomes '' and only matches rows whose column is empty.
		String sql = " where bat_no =" + quote(batNo) + " and business_type=" + quote(sBusiness_type) + " and seg_no=" + quote(sSeg_no) + 
		" and dept_no=" + quote(sDept_no) + " and big_product_type_id=" + quote(sBig_product_type_id) + " and pay_style=" + quote(sPay_style) +
		" and customer_id=" + quote(sCustomer_id) + " group by store_type, period_date";

		// The listed columns are selected with this clause. Below, plain columns are read back by
		// their upper-case names, while the sum is read by its aggregate text.
		ArrayList<Map<String,String>> accsetdata=BusinessDBService.getDataByCondition(sql, coloumns);

		int size = accsetdata.size();
		for (int i = 0; i < size; i++) {
			try {
				Map<String, String> mapInfo = accsetdata.get(i);
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("title", sCustomer_id+ "业务库存:"
						+ mapInfo.get("STORAGE_WEIGHT_KH") + "吨");
				jsonObj.put("store_type", mapInfo.get("STORE_TYPE"));
				jsonObj.put("period_date", mapInfo.get("PERIOD_DATE"));
				jsonObj.put("storage_weight",
						mapInfo.get("sum(storage_weight)"));
				htmlArray.put(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return htmlArray;
	}
	
	/**
	 * Builds second-level rows for one business type, segment and department straight from the
	 * local table. There is one row per product type, payment style and customer, ordered by those
	 * three.
	 */
	public JSONArray getBusinessInfoByDept(String business_type, String seg_no,String dept_no) {
		JSONArray htmlArray = new JSONArray();
		ArrayList<String> coloumns = new ArrayList<String>();
		coloumns.add("BIG_PRODUCT_TYPE_ID");
		coloumns.add("PAY_STYLE");
		coloumns.add("CUSTOMER_ID");
		coloumns.add("STORAGE_WEIGHT_KH");
		coloumns.add("STORAGE_WEIGHT_GS");
		coloumns.add("STORAGE_WEIGHT_PZ");
		coloumns.add("STORAGE_WEIGHT_FKFS");
		coloumns.add("STORAGE_WEIGHT_BM");		
		String sql= " where bat_no ="+quote(batNo)+" and business_type="+quote(business_type)+" and seg_no="+quote(seg_no)+" and dept_no="+quote(dept_no)
		+" group by seg_no,business_type, customer_id , pay_style ,dept_no, big_product_type_id order by BIG_PRODUCT_TYPE_ID, PAY_STYLE, CUSTOMER_ID ";

		ArrayList<Map<String,String>> accsetdata=BusinessDBService.getDataByCondition(sql, coloumns);

		int size = accsetdata.size();
		for (int i = 0; i < size; i++) {
			try {
				Map<String, String> mapInfo = accsetdata.get(i);
				JSONObject jsonObj = new JSONObject();
				// The department-level weight appears both in the title and in storage_weight_bm.
				jsonObj.put("title",seg_no+dept_no+ "业务库存:" + mapInfo.get("STORAGE_WEIGHT_BM") + "吨");
				jsonObj.put("big_product_type_id",mapInfo.get("BIG_PRODUCT_TYPE_ID"));
				jsonObj.put("pay_style",mapInfo.get("PAY_STYLE"));
				jsonObj.put("customer_id",mapInfo.get("CUSTOMER_ID"));
				jsonObj.put("storage_weight_pz",mapInfo.get("STORAGE_WEIGHT_PZ"));
				jsonObj.put("storage_weight_fkfs",mapInfo.get("STORAGE_WEIGHT_FKFS"));
				jsonObj.put("storage_weight_kh",mapInfo.get("STORAGE_WEIGHT_KH"));
				jsonObj.put("storage_weight_bm",mapInfo.get("STORAGE_WEIGHT_BM"));
				htmlArray.put(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return htmlArray;
	}
	/**
	 * Delegates to BusinessDBServiceKC for the current batNo; nothing is cached here.
	 */
	public JSONArray getKCJsonArray() {
		return BusinessDBServiceKC.getBusinessKCJsonArray(batNo);
	}
	
	/**
	 * Updates the shared instance's parent activity, whichever instance this is called on.
	 */
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct = parentAct;
	}

	/**
	 * Stores the Handler on every call but builds the instance only once, so the Context from the
	 * first call is the one that is kept.
	 */
	public static BusinessDataMgr initDataMgr(Context context, Handler h) {
		handler = h;
		if (self == null)
			self = new BusinessDataMgr(context);
		return getInstance();
	}

	/**
	 * Accepts any JSON and reports success without reading it.
	 */
	public boolean parseResultJson(JSONObject json) {

		return true;

	}

	/**
	 * Sends a prepared report request; callBackForBusinessReport handles the reply.
	 */
	public void callService(JSONObject jsonObj) {
		ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
		sb.bcb = sb;
		sb.domain = ConstantData.REPORT_DOMAIN;
		sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {

			@Override
			public void callBack(MyBaseBusi baseBusi) {
				// Hands the jsonObject from the reply's base struct to the parser.
				callBackForBusinessReport(baseBusi.getBaseStruct().jsonObject);
			}
		});
		sb.iExecute();
	}

	/**
	 * Parsing and the database writes run on a new thread. The outcome reaches the caller only
	 * through the Handler, never through a return value.
	 */
	public void callBackForBusinessReport(JSONObject json){
		
		final JSONObject jsonObj = json;
		
		new Thread(){
			@Override
			public void run() {
				// The shared list is emptied before parsing, so after a JSON error it holds only
				// the rows read before the failure.
				orgDatalist.clear();
				try {
					JSONObject result = jsonObj.getJSONObject("data");
					String strBatNo = "";
					
					// error_flag 0 means fresh rows to store, and 1 means rebuild from what is
					// already stored. Any other value posts no Message.
					String error_flag = result.getString("error_flag");
					if(error_flag.equals("0")){
						
						JSONArray data = result.getJSONArray("report");
						
						int len = data.length();
						// report is an array of arrays, and every inner object becomes one
						// BusinessInfo.
						for (int x = 0; x < len; x++) {
							
							JSONArray subArray = data.getJSONArray(x);
							
							int size = subArray.length();
							for(int i = 0; i < size ; i++){
								JSONObject report = subArray.getJSONObject(i);
								BusinessInfo info = new BusinessInfo();
								
								strBatNo = report.getString("bat_no");

								info.setAccset_no(report.getString("accset_no"));
								info.setSeg_no(report.getString("seg_no"));

								info.setBat_no(report.getString("bat_no"));
								// The batNo field ends up holding the last parsed row's batch
								// number, so the later database queries use the server's batch
								// rather than the one requested.
								batNo = report.getString("bat_no");

								info.setPeriod_date(report.getString("period_date"));
								info.setStore_type(report.getString("store_type"));
								info.setReport_type(report.getString("report_type"));
								info.setStorage_weight(report.getString("storage_weight"));
								info.setModi_date(report.getString("modi_date"));
								info.setBig_product_type_id(report.getString("big_product_type_id"));

								info.setPay_style(report.getString("pay_style"));

								info.setDept_no(report.getString("dept_no"));

								info.setCustomer_id(report.getString("customer_id"));

								info.setBusiness_type(report.getString("business_type"));

								info.setReport_date(report.getString("report_date"));

								info.setModi_person(report.getString("modi_person"));

								info.setStorage_weight_bm(report.getString("storage_weight_bm"));

								info.setStorage_weight_fkfs(report.getString("storage_weight_fkfs"));

								info.setStorage_weight_gs(report.getString("storage_weight_gs"));

								info.setStorage_weight_kh(report.getString("storage_weight_kh"));

								info.setStorage_weight_pz(report.getString("storage_weight_pz"));
								// The server's delivery_period is stored in the jiaohuoqujian
								// field, which is the column the local summary queries group on.
								info.setJiaohuoqujian(report.getString("delivery_period"));
								orgDatalist.add(info);
							}
						}
						List<BusinessInfo> resultList = new ArrayList<BusinessInfo>();
						// strBatNo holds the bat_no of the last row read. It stays empty if the
						// report had no rows.
						resultList = BusinessDBService.getBusinessInfoList(" where BAT_NO =" + quote(strBatNo));
						// When rows for the batch already exist, they are deleted first so that
						// the insert replaces them instead of adding duplicates. A null lookup
						// result also takes the delete-then-insert path.
						if(resultList!=null && resultList.size() ==0){
							
							BusinessDBService.insterBusinessTabInfo(orgDatalist);
						}else{
							
							BusinessDBService.deleteBusinessTblInfo(" where BAT_NO =" + quote(strBatNo));
							BusinessDBService.insterBusinessTabInfo(orgDatalist);
						}
						// Reloads orgDatalist with the first-level grouping and rebuilds htmlArray
						// from it before notifying the screen.
						showDataToJsonForBM(getDeptBusinessDataForBM());
						
						Message msg = new Message();
						msg.what = 0;
						msg.obj = "";
						handler.sendMessage(msg);
					}else if(error_flag.equals("1")){
						showDataToJsonForBM(getDeptBusinessDataForBM());
						Message msg = new Message();
						msg.what = 0;
						msg.obj = "";
						handler.sendMessage(msg);
					}
				} catch (JSONException e1) {
					// A missing key or a wrong type anywhere in the reply posts code 1, with the
					// exception message as obj.
					String error_message = e1.getMessage();
					Message msg = new Message();
					msg.what = 1;
					msg.obj = error_message;
					handler.sendMessage(msg);
					e1.printStackTrace();
				}		
			}
			
		}.start();
		
	}

	/**
	 * Same request path as callService(JSONObject), but the reply goes to callBackForDo for
	 * branch-factory stock.
	 */
	public void callServiceForKC(JSONObject jsonObj) {
		ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
		sb.bcb = sb;
		sb.domain = ConstantData.REPORT_DOMAIN;
		sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {

			@Override
			public void callBack(MyBaseBusi baseBusi) {
				callBackForDo(baseBusi.getBaseStruct().jsonObject);
			}
		});
		sb.iExecute();
	}

	// 分厂库存数据解析并存入本地数据库
	public void callBackForDo(JSONObject json){
		
		final JSONObject jsonObj = json;
		
		// Runs on its own thread. Every Message this path sends to the Handler uses code KC,
		// including after a JSON error.
		new Thread(){
			@Override
			public void run() {
				// The shared KC list is emptied at the start of each reply.
				KClist.clear();
				try {
					JSONObject result = jsonObj.getJSONObject("data");
					if(result!=null){
						String error_flag = result.getString("error_flag");
						// tot_count is read once per reply and copied into every parsed row as its
						// tot_record.
						String tot_count = result.getString("tot_count");
						if(error_flag.equals("0")){
							
							JSONArray data = result.getJSONArray("report");
							for (int i = 0; i < data.length(); i++) {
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
							List<KCInfo> resultList = new ArrayList<KCInfo>();
							// The existence check and the replacement use the batNo field, not the
							// bat_no values read from the rows.
							resultList = BusinessDBServiceKC.getKCInfoList(" where BAT_NO =" + quote(batNo));
							if(resultList!=null && resultList.size() ==0){
								
								BusinessDBServiceKC.insterKCTabInfo(KClist);
							}else{
								
								BusinessDBServiceKC.deleteKCTblInfo(" where BAT_NO =" + quote(batNo));
								BusinessDBServiceKC.insterKCTabInfo(KClist);
							}
							
							Message msg = new Message();
							msg.what = KC;
							msg.obj = "";
							handler.sendMessage(msg);
						}else if(error_flag.equals("1")){
							showDataToJsonForFC();
							Message msg = new Message();
							msg.what = KC;
							msg.obj = "";
							handler.sendMessage(msg);
						}
					}
				} catch (JSONException e1) {
					// On a parse failure the summary is still rebuilt from the local table, and
					// the screen is notified with KC.
					showDataToJsonForFC();
					Message msg = new Message();
					msg.what = KC;
					msg.obj = "";
					handler.sendMessage(msg);
					e1.printStackTrace();
				}		
			}
			
		}.start();
	}

	/**
	 * 业务库存数据解析
	 * @param report
	 * @throws JSONException
	 */
	private void ReadJsonData(JSONObject report,String strBatNo,String strfirst,String strsecond) throws JSONException {
		
		// Flattens a nested report: each segno entry becomes a row, followed by one row for each
		// of its mingxi entries, all appended to orgDatalist.
		JSONArray segnoArray = report.getJSONArray("segno");
		
		for(int k=0;k<segnoArray.length();k++){
					
			JSONObject segnodetail = segnoArray.getJSONObject(k);
			
			// Segment rows get an empty seg_name fallback and take strsecond as their
			// last_belong_nm.
			orgDatalist.add(setBusinessInfoData(segnodetail,strBatNo,strfirst,strsecond,"",strsecond));
			
			JSONArray mingxiArray = segnodetail.getJSONArray("mingxi");
			for(int h=0;h<mingxiArray.length();h++){
				JSONObject mingxidetail = mingxiArray.getJSONObject(h);

				// Detail rows take the parent segment's seg_name both as their fallback name and
				// as their last_belong_nm.
				orgDatalist.add(setBusinessInfoData(mingxidetail,strBatNo,strfirst,strsecond,segnodetail.getString("seg_name"),segnodetail.getString("seg_name")));
			}
						
		}
		
	}
	
	/**
	 * Builds one row from whichever keys the object has. report_type, jiaohuoqujian and seg_name
	 * fall back to the given strings; other absent keys are not set here.
	 */
	private BusinessInfo setBusinessInfoData(JSONObject report,String strBatNo,String strfirst,String strsecond,String strthird,String strFrom) throws JSONException {
		
		BusinessInfo info = new BusinessInfo();
		
		info.setBat_no(strBatNo);
		info.setLast_belong_nm(strFrom);
		
		if(report.has("seg_no"))
			info.setSeg_no(report.getString("seg_no"));
		if(report.has("period_date"))
			info.setPeriod_date(report.getString("period_date"));
		if(report.has("report_type"))
			info.setReport_type(report.getString("report_type"));
		else
			info.setReport_type(strfirst);
		if(report.has("jiaohuoqujian"))
			info.setJiaohuoqujian(report.getString("jiaohuoqujian"));
		else
			info.setJiaohuoqujian(strsecond);
		
		if(report.has("seg_name"))
			info.setSeg_name(report.getString("seg_name"));
		else
			info.setSeg_name(strthird);
		
		if(report.has("store_type"))
			info.setStore_type(report.getString("store_type"));
		if(report.has("storage_weight"))
			info.setStorage_weight(report.getString("storage_weight"));
		if(report.has("rate"))
			info.setRate(report.getString("rate"));
		
		return info;
	}
	
	/**
	 * Static accessor for the last JSON text built by showDataToJsonForFC.
	 */
	public static String getData() {
		return dataStr;
	}
	// 分厂库存列表
	public void callServiceForKC() {
		// Marks the request as branch-factory stock.
		strReqType="2";
		// Uses whatever batNo is currently set and does not check the local data first.
		JSONObject resultJson = SetParamsUtil.getqueryStorageTotDataJSON("json", userid, batNo, "2", "1");
		
		callServiceForKC(resultJson);
	
	} 

	/**
	 * 查询本地数据库是否有数据
	 * @param bat_no
	 * @return
	 */
	public boolean showLocalData(String bat_no){
		// Treats the stored batch as complete only if its rows hold exactly one distinct
		// TOT_RECORD value, that value is nonzero, and it equals count(*). For example, one
		// distinct value 120 with 120 rows gives true. Having 119 rows, two distinct values, or a
		// zero or unparsable total gives false. The check uses the batNo field, which the callers
		// set to bat_no just before.
		ArrayList<String> coloumns1 = new ArrayList<String>();
		coloumns1.add("TOT_RECORD");
		String sql1 = " where BAT_NO="+quote(batNo)+" group by TOT_RECORD";
		List<Map<String, String>> ret1 = BusinessDBService.getDataByCondition(sql1,coloumns1);
		int size1 = ret1.size();
		
		double tot = 0;
		
		if(size1==1){
			try {
				tot = Double.parseDouble (ret1.get(0).get("TOT_RECORD"));
			} catch (NumberFormatException e) {
			
			}
		}
		
		if(tot!=0){
			
			double count = 0;
			ArrayList<String> coloumnsTot = new ArrayList<String>();
			coloumnsTot.add("count(*)");
			String sqlCount = " where bat_no="+quote(batNo);
			List<Map<String, String>> dataInfo = BusinessDBService.getDataByCondition(sqlCount, coloumnsTot);
			if(dataInfo.size()>0){
				
				try {
					count = Double.parseDouble(dataInfo.get(0).get("count(*)"));
				} catch (NumberFormatException e) {
					
				}
			}
			if(tot==count){
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 业务员调用
	 * @param bat_no
	 * @param business_type
	 * @param seg_no
	 * @param dept_name
	 * @param sign_user_no
	 */
	public void callServiceForEmp(String bat_no, String business_type,String seg_no, String dept_name,String sign_user_no){
		
		// Salesperson drill-down. It uses local rows when they are complete; otherwise it asks the
		// server for the second level, filtered by signer.
		strReqType="0";
		batNo = bat_no;
		boolean isExist = showLocalData(bat_no);
		//先查看本地数据库是否存在，存在则不再请求服务器
		if (isExist) {
			// orgDatalist is reloaded with the signer's grouped rows first, because getHtmlJson
			// filters that list.
			getDeptBusinessDataForBMByEmpTwo(business_type,seg_no,dept_name,sign_user_no);			
			htmlArray2 = getHtmlJson(business_type,seg_no,dept_name,sign_user_no);
			Message msg = new Message();
			msg.what = SEG_TWO;
			msg.obj = "";
			handler.sendMessage(msg);
		}else{
			
			// callBackTwo handles the reply and posts SEG_TWO, as the local path does.
			JSONObject resultJson = SetParamsUtil.getReportJSON("querySecondLevel","args", userid, bat_no, "2",business_type,seg_no,dept_name,sign_user_no);
			callServiceTwo(resultJson);
		}
	}
		
	// 业务库存列表
	public void callService(String bat_no) {
		
		strReqType="0";
		
		Log.e("业务库存", bat_no+"");
		batNo = bat_no;
		
		// role_grade from preferences selects both the local grouping and the Message code; an
		// unset value is read as empty.
		String role_code = context.getSharedPreferences("role_grade",Context.MODE_PRIVATE).getString("role_grade", "");
		
		boolean isExist = showLocalData(bat_no);
		
		//先查看本地数据库是否存在，存在则不再请求服务器
		if (isExist) {
			// Grades 1 and 4 get the department-level grouping and SEG_FIRST, while grades 2 and 3
			// get the per-signer grouping and SEG_FIRST_DEPT. Any other grade gets no Message on
			// this local path.
			if(role_code.equals("1")||role_code.equals("4")){
				showDataToJsonForBM(getDeptBusinessDataForBM());
				Message msg = new Message();
				msg.what = SEG_FIRST;
				msg.obj = "";
				handler.sendMessage(msg);
			}
			if(role_code.equals("2")||role_code.equals("3")){
				showDataToJsonForBM(getDeptBusinessDataForBMByEmp());
				Message msg = new Message();
				msg.what = SEG_FIRST_DEPT;
				msg.obj = "";
				handler.sendMessage(msg);
			}
		} else{
			
			// The role grade goes into the request, and callBackFirst chooses the Message code
			// from the same preference.
			JSONObject resultJson = SetParamsUtil.getReportJSON("queryFirstLevel","args", userid, bat_no, "2",role_code);
			callServiceFirst(resultJson);
			
		}
	}
	public void callServiceFirst(JSONObject jsonObj){
		ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
		sb.bcb = sb;
		sb.domain = ConstantData.REPORT_DOMAIN;
		sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {

			@Override
			public void callBack(MyBaseBusi baseBusi) {
				callBackFirst(baseBusi.getBaseStruct().jsonObject);
			}
		});
		sb.iExecute();
	}
	
	/**
	 * Takes the server's report array unchanged as htmlArray. If data or report is missing, the
	 * previous htmlArray stays and the screen is still notified.
	 */
	public void callBackFirst(JSONObject json) {
		Log.e("callBackFirst",json.toString());

		
		try {
			JSONObject data = json.getJSONObject("data");
			htmlArray = data.getJSONArray("report");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String role_code = context.getSharedPreferences("role_grade",Context.MODE_PRIVATE).getString("role_grade", "");
		// Unlike the local path, every grade other than 2 and 3 gets SEG_FIRST here.
		if(role_code.equals("2")||role_code.equals("3")){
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
	/**
	 * Department drill-down without a signer filter.
	 */
	public void callService(String bat_no, String business_type,String seg_no, String dept_name) {
		
		strReqType="0";
		batNo = bat_no;
	
		
		boolean isExist = showLocalData(bat_no);
		
		//先查看本地数据库是否存在，存在则不再请求服务器
		if (isExist) {
			// Regroups orgDatalist by product type, payment style and customer so that
			// getHtmlJson, which filters that list, has rows at this level.
			getDeptBusinessDataForBMTwo();			
			// An empty signer id selects the department-wide entries in getHtmlJson.
			htmlArray2 = getHtmlJson(business_type,seg_no,dept_name,"");
			Message msg = new Message();
			msg.what = SEG_TWO;
			msg.obj = "";
			handler.sendMessage(msg);
		}else{
			
			JSONObject resultJson = SetParamsUtil.getReportJSON("querySecondLevel","args", userid, bat_no, "2",business_type,seg_no,dept_name,"");
			callServiceTwo(resultJson);
		}
	}
	public void callServiceTwo(JSONObject jsonObj){
		ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
		sb.bcb = sb;
		sb.domain = ConstantData.REPORT_DOMAIN;
		sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {
			
			@Override
			public void callBack(MyBaseBusi baseBusi) {
				callBackTwo(baseBusi.getBaseStruct().jsonObject);
			}
		});
		sb.iExecute();
	}
	/**
	 * A missing report keeps the previous second-level array, and SEG_TWO is posted either way.
	 */
	public void callBackTwo(JSONObject json) {
		Log.e("callBackTwo",json.toString());
		try {
			JSONObject data = json.getJSONObject("data");
			htmlArray2 = data.getJSONArray("report");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		Message msg = new Message();
		msg.what = SEG_TWO;
		msg.obj = "";
		handler.sendMessage(msg);
	}
	
	/**
	 * Customer-level drill-down. When the local data is complete, htmlArray3 is first built from
	 * the database. The third-level request is sent in both cases, and callBackThree then replaces
	 * htmlArray3 with the server's array.
	 */
	public void callService(String bat_no, String business_type,String seg_no, String dept_name,String big_product_type_id,
			String pay_style,String customer_id,String sign_user_id) {
		strReqType="0";
		batNo = bat_no;
		boolean isExist = showLocalData(bat_no);
		
		//先查看本地数据库是否存在
		if (isExist) {
			
			HashMap<String, String> nvps = new HashMap<String, String>();
			nvps.put("business_type", business_type);
			nvps.put("seg_no", seg_no);
			nvps.put("dept_no", dept_name);
			nvps.put("big_product_type_id", big_product_type_id);
			nvps.put("pay_style", pay_style);
			nvps.put("customer_id", customer_id);
			
			htmlArray3 = getBusinessInfoByCustomer(nvps);			
			
		}
			// Grades 1 and 4 query without a signer filter by sending an empty sign_user_id.
			String role_code = context.getSharedPreferences("role_grade",Context.MODE_PRIVATE).getString("role_grade", "");
			if(role_code.equals("1")||role_code.equals("4")){
				sign_user_id = "";
			}
			JSONObject resultJson = SetParamsUtil.getReportJSON("queryThirdLevel","args", userid, bat_no, "2",business_type,seg_no,dept_name,big_product_type_id,pay_style,customer_id,sign_user_id);
			callServiceThree(resultJson);
	}
	
	public void callServiceThree(JSONObject jsonObj){
		
		ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
		sb.bcb = sb;
		sb.domain = ConstantData.REPORT_DOMAIN;
		sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {
			
			@Override
			public void callBack(MyBaseBusi baseBusi) {
				callBackThree(baseBusi.getBaseStruct().jsonObject);
			}
			
			
		});
		
		sb.iExecute();
	}
	/**
	 * Works like callBackTwo: it keeps the old array if the reply lacks data, then posts
	 * SEG_THREE.
	 */
	public void callBackThree(JSONObject json) {
		Log.e("callBackThree",json.toString());

		try {
			JSONObject data = json.getJSONObject("data");
			htmlArray3 = data.getJSONArray("report");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		Message msg = new Message();
		msg.what = SEG_THREE;
		msg.obj = "";
		handler.sendMessage(msg);
	}
	
	/**
	 * Starts from the highest stored batch number, or "0" when the lookup returns an empty one,
	 * and requests the report. The reply goes through callBackForBusinessReport.
	 */
	public void callService() {
		
		strReqType="0";
	
		batNo = BusinessDBService.getMaxBatNo("").getBat_no();
		if(batNo.equals("") || batNo==null)
			batNo = "0";
		
		Log.e("业务库存", batNo+"");

		JSONObject resultJson = SetParamsUtil
				.getReportJSON("args", userid, batNo, "2", "0");
		callService(resultJson);
			
	}
	
	/**
	 * Builds branch-factory summary rows in htmlKCArray from the business table for batNo. For
	 * each business type there is one row per delivery interval and report date, holding that
	 * group's weight, the type's total and their ratio. KC is posted at the end.
	 */
	public void showDataToJsonForFC() {
		htmlKCArray = new JSONArray();
		// Stores the whole batch as JSON text for getData.
		dataStr =  BusinessDBService.getDataInfoToArrayJson(" where bat_no ="+	quote(batNo)).toString();

		List<String> columns1 = new ArrayList<String>();
		List<String> columns2 = new ArrayList<String>();

		columns1.add("sum(storage_weight)");
		columns1.add("business_type");
		// The second column set sums the batch's weight regardless of business type and labels it
		// 库存.
		columns2.add("sum(case when bat_no ="+quote(batNo)+" then storage_weight else 0 end)");
		columns2.add("'库存'");
		String sql = " where bat_no ="+quote(batNo)+" GROUP BY  business_type ";
		List<Map<String, String>> ret = BusinessDBService.getDataByUnionAll(columns1, columns2, sql);//分组求业务类型汇总
		try {
			if(ret!=null&& ret.size() >0 ){
				int size = ret.size();
				for(int i=0;i<size;i++){
					Map<String, String> map = ret.get(i);
					String business_type = map.get("BUSINESS_TYPE");
					// With exactly two rows the 库存 row is skipped, leaving only the rows of the
					// one business type.
					if(size==2&&business_type.equals("库存")){
						continue;//如果还存在库存业务则去掉库存业务
					}
					//按照每一种业务类型汇总相应的交货区间和日期汇总
					String tempsql;
					ArrayList<String> coloumns = new ArrayList<String>();
					coloumns.add("sum(storage_weight)");
					coloumns.add("jiaohuoqujian");
					coloumns.add("report_date");
					
					// The 库存 row groups the whole batch, while any other type restricts the query
					// to that type.
					if(business_type.equals("库存")){
						
						tempsql = " where bat_no ="+quote(batNo)+" group by jiaohuoqujian,report_date";
					}else{
						
						tempsql = "where bat_no ="+quote(batNo)+" and business_type = "+quote(business_type)+" group by jiaohuoqujian,report_date";
					}
					ArrayList<Map<String,String>> info=BusinessDBService.getDataByCondition(tempsql, coloumns);
					
					// A type whose grouping returns nothing adds no rows.
					if(ret!=null && info.size() > 0){
						int len = info.size();
						for(int j = 0;j<len;j++){
							Map<String, String> mapInfo = info.get(j);
							JSONObject json = new JSONObject();
							json.put("business_type", business_type+"汇总");
							//分母
							String sum_storage_weight = map.get("sum(storage_weight)");
							String storage_weight = mapInfo.get("sum(storage_weight)");
							
							json.put("sum_storage_weight", sum_storage_weight);
							json.put("jiaohuoqujian", mapInfo.get("JIAOHUOQUJIAN"));
							json.put("report_date", mapInfo.get("REPORT_DATE"));
							
							json.put("storage_weight", storage_weight);

							String percent = "";
							try {
								// The percent is the ratio times 100, rounded to two decimals. For
								// 12.5 of 50: 0.25, then round(2500)/100.0 = 25.0, which is
								// formatted and given a % sign. An unparsable number leaves rate
								// empty.
								double num = Double.parseDouble(storage_weight)/Double.parseDouble(sum_storage_weight);

								
								percent = BaseTools.format((Math.round(num*10000)/(double)100))+"%";
								
							} catch (NumberFormatException e) {
								
								e.printStackTrace();
							}
							json.put("rate",percent);
							htmlKCArray.put(json);
						}
					}
				}				
			}
			
			Log.e("print",htmlKCArray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = KC;
		msg.obj = "";
		handler.sendMessage(msg);
	}
	
	/**分厂库存区间明细**/
	public void showKCDetail(String sBusiness_type,String qujian,String storage_weight_my){
		
		// Strips the 汇总 suffix that showDataToJsonForFC adds, to get back the plain business type.
		if(!sBusiness_type.equals("")){
			
			sBusiness_type =  sBusiness_type.replace("汇总", "");
		}
		htmlKCDetailArray = new JSONArray();
		
		
		String sql = "";
		// For a plain type, both the rows and the per-segment denominator are limited to that type
		// and interval; for 库存 only the interval applies. Each result row is one segment, period
		// and store type with its summed weight, alongside that segment's total for the interval.
		if(!sBusiness_type.equals("库存"))
		sql = "SELECT b.seg_no , b.period_date ," +
				"  sum( b.storage_weight ) as STORAGE_WEIGHT," +
				"   b.store_type , " +
				"( SELECT sum( t.storage_weight ) " +
				" FROM  tbl_report_business t " +
				"  WHERE   t.business_type = "+ quote(sBusiness_type) +" " +
				"AND t.jiaohuoqujian = "+quote(qujian) +
				" AND t.seg_no = b.seg_no ) AS SUM_STORAGE_WEIGHT FROM " +
				" tbl_report_business b WHERE " +
				" b.business_type = "+quote(sBusiness_type)+" AND" +
				" b.jiaohuoqujian = "+quote(qujian)+" GROUP BY b.seg_no , b.period_date , b.store_type ;";
		else
		sql = "SELECT b.seg_no , b.period_date ," +
				"  sum( b.storage_weight ) as STORAGE_WEIGHT," +
				"   b.store_type , " +
				"( SELECT sum( t.storage_weight ) " +
				" FROM  tbl_report_business t " +
				"  WHERE   " +
				"t.jiaohuoqujian = "+quote(qujian) +
				" AND t.seg_no = b.seg_no ) AS SUM_STORAGE_WEIGHT FROM " +
				" tbl_report_business b WHERE  " +
				" b.jiaohuoqujian = "+quote(qujian)+" GROUP BY b.seg_no , b.period_date , b.store_type ;";
				
		// A null result leaves htmlKCDetailArray empty, and nothing is posted to the Handler here.
		ArrayList<Map<String,String>> ret = BusinessDBService.getDataBySql(sql);
		if(ret!=null ){
			try {
				if(ret.size()>0){
					
					int size = ret.size();
					for(int i = 0 ;i < size ; i++){
						JSONObject json = new JSONObject();
						Map<String, String> map = ret.get(i);
						// Every row shares one title, built from the type, the interval and the
						// caller's weight text.
						json.put("title",sBusiness_type+"汇总"+qujian+"业务库存:"+storage_weight_my+"");
						json.put("seg_no", map.get("SEG_NO"));
						json.put("sum_storage_weight", map.get("SUM_STORAGE_WEIGHT"));
						json.put("store_type", map.get("STORE_TYPE"));
						json.put("period_date", map.get("PERIOD_DATE"));
						json.put("storage_weight", map.get("STORAGE_WEIGHT"));
						
						String percent = "";
						try {
							double num = Double.parseDouble(map.get("STORAGE_WEIGHT"))/Double.parseDouble(map.get("SUM_STORAGE_WEIGHT"));

							
							// Here the rounded value is divided by the integer 100, so the percent
							// has no fraction: 0.12345 gives round(1234.5) = 1235, then 12.
							percent = BaseTools.format((Math.round(num*10000)/100))+"%";
							
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						json.put("rate",percent);
						
						htmlKCDetailArray.put(json);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

	// 筛选部门业务
	public List<BusinessInfo> getDeptBusinessData() {
		// Replaces orgDatalist with all stored rows of the batch. The clear first empties the old
		// list object, which affects any caller still holding it.
		orgDatalist.clear();
		orgDatalist = BusinessDBService.getBusinessInfoList(" where BAT_NO ="+	quote(batNo));
		return orgDatalist;
	}

	// 筛选独立业务员保险单备注部门下的业务
	public List<BusinessInfo> getDeptBusinessDataForBMByEmp() {
		// Per-signer grouping, used for role grades 2 and 3 at the first level.
		orgDatalist.clear();
		orgDatalist = BusinessDBService.getBusinessInfoList(" where BAT_NO ="+	quote(batNo)+" group by business_type,seg_no,dept_no,sign_user_id");
		return orgDatalist;
	}
	
	// 筛选独立业务员保险单备注部门下的业务(点击)
	public List<BusinessInfo> getDeptBusinessDataForBMByEmpTwo(String business_type, String seg_no, String dept_name,String sign_user_no) {
		// One signer's rows within one type, segment and department, grouped down to product type,
		// payment style and customer.
		orgDatalist.clear();
		orgDatalist = BusinessDBService.getBusinessInfoList(" where BAT_NO ="+	quote(batNo)+" and business_type="+quote(business_type)+" and seg_no="+quote(seg_no)+" and dept_no="+
			quote(dept_name)+" and sign_user_id=" + quote(sign_user_no)+" group by business_type,seg_no,dept_no,sign_user_id,big_product_type_id,pay_style,customer_id");
		return orgDatalist;
	}

	// 筛选首层业务

	public List<BusinessInfo> getDeptBusinessDataForBM() {
		// First-level grouping by type, segment, department and department weight.
		orgDatalist.clear();
		orgDatalist = BusinessDBService.getBusinessInfoList(" where BAT_NO ="+	quote(batNo)+" group by business_type,seg_no,dept_no,storage_weight_bm");
		return orgDatalist;
	}
	
	// 筛选首层业务(点击)
	public List<BusinessInfo> getDeptBusinessDataForBMTwo() {
		// Second-level grouping across the whole batch; getHtmlJson narrows it afterwards.
		orgDatalist.clear();
		orgDatalist = BusinessDBService.getBusinessInfoList(" where BAT_NO ="+	quote(batNo)+" group by business_type,seg_no,dept_no,big_product_type_id,pay_style,customer_id");
		return orgDatalist;
	}
	

	/**
	 * Copies the row fields into JSON objects. htmlArray is replaced only after the whole list
	 * converts, so an exception leaves the previous array in place.
	 */
	public void showDataToJson(List<BusinessInfo> tempOrgList) {
		JSONArray jsonArray = new JSONArray();
		int i = 0;
		try {
			for (i = 0; i < (tempOrgList.size()); i++) {
				JSONObject jsonObj = new JSONObject();
				BusinessInfo info = new BusinessInfo();
				info = tempOrgList.get(i);

				jsonObj.put("seg_no", info.getSeg_no());// 报表系统单位代码规则待明确

				jsonObj.put("bat_no", info.getBat_no());

				jsonObj.put("accset_no", info.getAccset_no());

				jsonObj.put("modi_date", info.getModi_date());

				jsonObj.put("big_product_type_id", info.getBig_product_type_id());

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

				jsonObj.put("storage_weight_bm", info.getStorage_weight_bm());

				jsonObj.put("storage_weight_fkfs", info.getStorage_weight_fkfs());

				jsonObj.put("storage_weight_gs", info.getStorage_weight_gs());

				jsonObj.put("storage_weight_kh", info.getStorage_weight_kh());

				jsonObj.put("storage_weight_pz", info.getStorage_weight_pz());

				jsonArray.put(jsonObj);
			}
			
			htmlArray = jsonArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Works like showDataToJson, but each row also carries storage_count (the per-type total
	 * computed below) and the signer fields.
	 */
	public void showDataToJsonForBM(List<BusinessInfo> tempOrgList)  {
		JSONArray jsonArray = new JSONArray();
		ArrayList<String> coloumns = new ArrayList<String>();
		coloumns.add("seg_no");
		coloumns.add("business_type");
		coloumns.add("storage_weight_gs");
		
		// Returns one row per type and segment; their storage_weight_gs values are added up per
		// type below.
		String sql = " where bat_no ="+	quote(batNo)+" group by business_type, seg_no";
		ArrayList<Map<String,String>> sumInfo=BusinessDBService.getDataByCondition(sql, coloumns);

		String count_maoyi = "0.0";
		String count_peisong = "0.0";
		String count_jiagong = "0.0";
		String count_cangchu = "0.0";
		
		for(int i = 0;i<sumInfo.size();i++){
			
			Map<String, String> map = sumInfo.get(i);
			if("贸易".equals(map.get("BUSINESS_TYPE"))){
					
				// BaseTools.add works on number strings, starting from "0.0". Only the four types
				// listed here are totalled.
				count_maoyi = BaseTools.add(count_maoyi, map.get("STORAGE_WEIGHT_GS"));
			}
			if("配送".equals(map.get("BUSINESS_TYPE"))){
				
				count_peisong = BaseTools.add(count_peisong, map.get("STORAGE_WEIGHT_GS"));
			}
			if("来料加工".equals(map.get("BUSINESS_TYPE"))){
				
				count_jiagong = BaseTools.add(count_jiagong, map.get("STORAGE_WEIGHT_GS"));
			}
			if("仓储".equals(map.get("BUSINESS_TYPE"))){
				
				count_cangchu = BaseTools.add(count_cangchu, map.get("STORAGE_WEIGHT_GS"));
			}
		}
		
		
		try {
			
			String role_code = context.getSharedPreferences("role_grade",Context.MODE_PRIVATE).getString("role_grade", "");
			
			for (int i = 0; i < (tempOrgList.size()); i++) {
				JSONObject jsonObj = new JSONObject();
				BusinessInfo info = new BusinessInfo();
				info = tempOrgList.get(i);
				
				// Rows whose type is not one of the four get no storage_count key.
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
				
				jsonObj.put("seg_no", info.getSeg_no());// 报表系统单位代码规则待明确
				
				// seg_name is filled with the segment code.
				jsonObj.put("seg_name", info.getSeg_no());// 报表系统单位代码规则待明确
				
				
				jsonObj.put("bat_no", info.getBat_no());
				
				jsonObj.put("accset_no", info.getAccset_no());
				
				jsonObj.put("modi_date", info.getModi_date());
				
				jsonObj.put("big_product_type_id", info.getBig_product_type_id());
				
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
				
				jsonObj.put("storage_weight_bm", info.getStorage_weight_bm());
				
				jsonObj.put("storage_weight_fkfs", info.getStorage_weight_fkfs());
				
				jsonObj.put("storage_weight_gs", info.getStorage_weight_gs());
				
				jsonObj.put("storage_weight_kh", info.getStorage_weight_kh());
				
				jsonObj.put("storage_weight_pz", info.getStorage_weight_pz());
				
				jsonObj.put("sign_user_id", info.getSign_user_id());
				
				jsonObj.put("sign_user_name", info.getSign_user_name());
				
				// For grades 2 and 3, the customer, payment style and product weights are replaced
				// by the signer-level ys figures.
				if(role_code.equals("2")||role_code.equals("3")){
					
					jsonObj.put("storage_weight_ys", info.getStorage_weight_ys());
					
					jsonObj.put("storage_weight_kh", info.getStorage_weight_ys_kh());
					
					jsonObj.put("storage_weight_fkfs", info.getStorage_weight_ys_fkfs());
					
					jsonObj.put("storage_weight_pz", info.getStorage_weight_ys_pz());
				}
				
				jsonArray.put(jsonObj);
			}
			
			// Replaced only after every row converts; an exception leaves the previous array in
			// place.
			htmlArray = jsonArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Lets a screen choose the batch used by later local queries without going through a
	 * callService variant.
	 */
	public void setBat_no(String bat_no) {
		this.batNo = bat_no;
	}

	/**
	 * 根据业务类型，部门代码 获取 跟单部门（本人） 、业务明细
	 * 
	 * @param business_type
	 * @param segment_no
	 * @param dept_no
	 * @param sign_user_id
	 * @return
	 */
	public JSONArray getHtmlJson(String business_type,
			String segment_no,
			String dept_no,
			String sign_user_id) {
		
		// Filters orgDatalist by type, segment and department, so one of the getDeptBusinessData
		// loaders must run first. An empty sign_user_id yields department-level entries; a
		// non-empty one yields entries for rows signed by that user, using the signer-level
		// weights.
		JSONArray jsonArray = new JSONArray();
		
		int size = orgDatalist.size();
		
		BusinessInfo info = null;
		
		String role_code = context.getSharedPreferences("role_grade",Context.MODE_PRIVATE).getString("role_grade", "");
		
			for (int i = 0; i < size; i++) {
				
				info = orgDatalist.get(i);
				// A null row or an empty filter ends the loop early with whatever has been
				// collected so far.
				if(info==null)break;
				if(business_type.equals("")||business_type==null)break;
				if(segment_no.equals("")||segment_no==null)break;
				if(dept_no.equals("")||dept_no==null)break;

				info.getBusiness_type();
				info.getSeg_no();
				info.getDept_no();

				if(business_type.equals(info.getBusiness_type())
					&&segment_no.equals(info.getSeg_no())
					&&dept_no.equals(info.getDept_no())){

						if(sign_user_id.equals("")){//全部
							JSONObject jsonObj = new JSONObject();
							try {
								
								jsonObj.put("title", info.getSeg_no()+info.getDept_no()+ "业务库存:" + info.getStorage_weight_bm() + "吨");
								jsonObj.put("big_product_type_id", info.getBig_product_type_id());
								jsonObj.put("pay_style", info.getPay_style());
								jsonObj.put("customer_id", info.getCustomer_id());
								jsonObj.put("storage_weight_pz", info.getStorage_weight_pz());
								jsonObj.put("storage_weight_fkfs", info.getStorage_weight_fkfs());
								jsonObj.put("storage_weight_kh", info.getStorage_weight_kh());
								jsonArray.put(jsonObj);
								
							} catch (JSONException e) {
								
								e.printStackTrace();
							}
						}
						
						
						// A row whose sign_user_id equals the filter adds a signer-level entry,
						// titled with the signer name and the ys weight.
						if(sign_user_id.equals(info.getSign_user_id())){

							
							JSONObject jsonObj = new JSONObject();
							try {
								jsonObj.put("title", info.getSeg_no()+info.getDept_no() + info.getSign_user_name() + "业务库存:" + info.getStorage_weight_ys() + "吨");
								jsonObj.put("big_product_type_id", info.getBig_product_type_id());
								jsonObj.put("pay_style", info.getPay_style());
								jsonObj.put("customer_id", info.getCustomer_id());
								jsonObj.put("storage_weight_pz", info.getStorage_weight_ys_pz());
								jsonObj.put("storage_weight_fkfs", info.getStorage_weight_ys_fkfs());
								jsonObj.put("storage_weight_kh", info.getStorage_weight_ys_kh());
								jsonArray.put(jsonObj);
								
							} catch (JSONException e) {
								
								e.printStackTrace();
							}
							
						}
					
				}
				
			}

		return jsonArray;
	}
	
	
	/**
	 * 根据业务类型、区间等参数 获取分厂库存对应详情
	 * 
	 * @return
	 */
	public JSONArray getBusinessKCDetailJsonArray(String sBusiness_type, String sQujian, String storage_weight_my,String bat_no) {
		// The detail lookup is done entirely in BusinessDBServiceKC, using the arguments given,
		// including its own bat_no.
		return BusinessDBServiceKC.getBusinessKCDetailJsonArray(sBusiness_type,sQujian,storage_weight_my,bat_no);
	}
	
	/**
	 * 判断是否离线存储
	 */
	public boolean isHasData(String bat_no){
		// Answers through BusinessDBServiceKC; unlike showLocalData, it takes the batch from its
		// argument.
		return BusinessDBServiceKC.isHasData(bat_no);
	}
}
