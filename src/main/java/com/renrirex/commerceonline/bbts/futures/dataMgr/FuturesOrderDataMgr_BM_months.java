/*
 * Fetches the type 7 order report for the current year-month period, flattens its nested JSON into
 * FuturesOrderInfo rows and replaces the matching rows in the local futures order table.
 * callServiceForData sets the static type and period, reads the highest stored batch number and
 * starts a ReportServiceBusi with this object as callback. uiCallBack moves the work onto
 * ReportService.executorService, where setFuturesOrderInfoData and ReadJsonData fill the static
 * orgDatalist, the rows are written and the handler receives message 10. Parsing reads the static
 * type, so callServiceForData must run before a response is handled.
 */
package com.renrirex.commerceonline.bbts.futures.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.futures.entity.FuturesOrderInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.MyUiCallBack;
import com.renrirex.commerceonline.service.ReportService;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuturesOrderDataMgr_BM_months extends BaseViewDataMgr implements
		MyUiCallBack {
	/**
	 * Created on the first getInstance call and reused afterwards; the context passed at that
	 * first call is the one kept.
	 */
	private static FuturesOrderDataMgr_BM_months self;
    /**
     * Replaced on each call of the two-argument getInstance; uiCallBack posts to it, so it must be
     * set before a response arrives.
     */
    private static Handler handler;
    private static String userid;
    private static String type;
    private static String period_id;
    private static String batNo;
    private static String dataStr;
    
    /**
     * Static row buffer filled on the worker thread; it is cleared before parsing and again after
     * storing, so rows never carry over between responses.
     */
    private static List<FuturesOrderInfo> orgDatalist=new ArrayList<FuturesOrderInfo>();
    private JSONArray htmlArray=new JSONArray();
  
    public FuturesOrderDataMgr_BM_months(Context context){
    	super();
    	this.context=context;
    }
    
    public static FuturesOrderDataMgr_BM_months getInstance(Context context) {
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new FuturesOrderDataMgr_BM_months(context);
		}
		return self;
	}
    
    public static FuturesOrderDataMgr_BM_months getInstance(Context context,
			Handler handler) {
		FuturesOrderDataMgr_BM_months.handler = handler;
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new FuturesOrderDataMgr_BM_months(context);
		}
		return self;
	}
    
	@SuppressWarnings("deprecation")
	public void callServiceForData() {
		// 取期货大宗品种
		Calendar calendar=Calendar.getInstance();
		 FuturesOrderDataMgr_BM_months.type="7";	
		 FuturesOrderDataMgr_BM_months.period_id=getYearAndMonth(calendar);
		String max_batNo="";
		String sqlCondition="where PROJECT_TYPE='" + type + "' and PERIOD_ID='"+period_id+"'";
		// The highest batch number already stored locally for this type and period goes into the
		// request with the user, type and period.
		max_batNo = FuturesOrderDBService.getMaxBatNo(sqlCondition).getBat_no();
		String paramString = SetParamsUtil.getqueryOrderDataString(userid,max_batNo,type,period_id);
		Log.v("期货订货", paramString);
		ReportServiceBusi sb = new ReportServiceBusi(this, context, paramString);
		sb.iExecute();

	}
	
	/**
	 * Builds one flat row: strTo is the level tag, strFrom the parent's name and strLast the
	 * grandparent's. If both dept_name and pinzhong exist, pinzhong wins because it is set second.
	 * A missing dacheng, ziyuan or dinghuo makes getString throw JSONException, which ends the
	 * whole parse.
	 */
	private FuturesOrderInfo setFuturesOrderInfoData(JSONObject jsonobj,String strTo,String strBatNo,String strFrom,String strpProdid,String strLast ) throws JSONException {
		FuturesOrderInfo FuturesOrderInfo = new FuturesOrderInfo();
		FuturesOrderInfo.setBat_no(strBatNo);
		if(jsonobj.has("dept_name")){
			FuturesOrderInfo.setProject_name(jsonobj.getString("dept_name"));
		}
		if(jsonobj.has("pinzhong")){
		  FuturesOrderInfo.setProject_name(jsonobj.getString("pinzhong"));
		}
		FuturesOrderInfo.setProject_from(strFrom);
		FuturesOrderInfo.setProject_last(strLast);//层级
		FuturesOrderInfo.setProject_to(strTo);//层级
		FuturesOrderInfo.setProject_type(type);
		FuturesOrderInfo.setDacheng(jsonobj.getString("dacheng"));
		FuturesOrderInfo.setZiyuan(jsonobj.getString("ziyuan"));
		FuturesOrderInfo.setDinghuo(jsonobj.getString("dinghuo"));
		FuturesOrderInfo.setPeriod_id(strpProdid);
		return FuturesOrderInfo;
	}
   //解析json 
	private void ReadJsonData(JSONObject jsonObj,String strBatNo,String _strto,String strpProdid) throws JSONException {
		// Adds the child rows of one top-level item after the caller's total row. Each dept
		// becomes a dept row whose parent is the item's pinzhong, then its mingxi rows point to
		// the dept_name with the item's pinzhong as grandparent; one dept holding two mingxi adds
		// three rows.
		JSONObject jsonobj;
		// type 7：按部门（dept）分组，每个部门下为 mingxi 明细
		if (type.equals("7")){
			JSONArray jsArray = jsonObj.getJSONArray("dept");
			for (int k = 0; k < jsArray.length(); k++) {
				JSONObject deptdetail = jsArray.getJSONObject(k);
				orgDatalist.add(setFuturesOrderInfoData(deptdetail,"dept",strBatNo,_strto,strpProdid,""));
				JSONArray jsArray_mingxi = deptdetail.getJSONArray("mingxi");
				for(int h=0;h<jsArray_mingxi.length();h++){
					jsonobj = jsArray_mingxi.getJSONObject(h);
					orgDatalist.add(setFuturesOrderInfoData(jsonobj,"mingxi",strBatNo,deptdetail.getString("dept_name"),strpProdid,_strto));//层级
				}
			}
		    
		} else {
			// 其他类型：xiaoji -> big_pz -> mingxi 三层
			JSONArray jsArray = jsonObj.getJSONArray("xiaoji");
			for (int k = 0; k < jsArray.length(); k++) {
				JSONObject xiaojidetail = jsArray.getJSONObject(k);
				orgDatalist.add(setFuturesOrderInfoData(xiaojidetail,"xiaoji",strBatNo,_strto,strpProdid,""));
				JSONArray jsArray_big_pz = xiaojidetail.getJSONArray("big_pz");
				for(int h=0;h<jsArray_big_pz.length();h++){
					jsonobj = jsArray_big_pz.getJSONObject(h);
					orgDatalist.add(setFuturesOrderInfoData(jsonobj,"big_pz",strBatNo,xiaojidetail.getString("pinzhong"),strpProdid,_strto));
					JSONArray jsArray_mingxi = jsonobj.getJSONArray("mingxi");
					for(int g=0;g<jsArray_mingxi.length();g++){
						JSONObject mingxiobj = jsArray_mingxi.getJSONObject(g);
						orgDatalist.add(setFuturesOrderInfoData(mingxiobj,"mingxi",strBatNo,jsonobj.getString("pinzhong"),strpProdid,xiaojidetail.getString("pinzhong")));//层级
					}
				}
			}
		}
	}
	
	@Override
	public void uiCallBack(MyBaseBusi busi) {
		final JSONObject jsonObj = busi.getBaseStruct().jsonObject;
		// Without a JSON body nothing runs: the flag is untouched and no message is sent.
		if (jsonObj == null) {
			return;
		}

		ReportService.executorService.submit(new Runnable() {
			@Override
			public void run() {
				// The flag stays false while parsing and writing, and the finally block sets it
				// back to true after success or a caught JSONException.
				context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qhdhbmyf", false).commit();
					try{
					orgDatalist.clear();
					htmlArray = new JSONArray();
					JSONObject jsonReport = jsonObj.getJSONObject("data");
					String strBatNo = "",strpProdid = "";
					JSONArray bigArray = null;
					if (jsonReport != null) {
						String error_flag = jsonReport.getString("error_flag");
						// Only error_flag 0 is parsed and stored; other values store nothing, yet
						// the handler is still notified below.
						if (error_flag.equals("0")) {
							bigArray = jsonReport.getJSONArray("report");
							orgDatalist.clear();
							// 获取每个大节点 
							int len = bigArray.length();
							// report is an array of arrays; every object in every inner array adds
							// a total row with an empty parent, then its children.
							for (int x = 0; x < len; x++) {
							   JSONArray jsArray = bigArray.getJSONArray(x);
							   JSONObject jsonobj;
							   htmlArray = jsArray;
							   int size = jsArray.length();
							   for (int i = 0; i < size; i++) {
									jsonobj = jsArray.getJSONObject(i);
									// Overwritten per item, so the database step uses the last
									// item's batch and period; with an empty report both stay
									// empty strings.
									strBatNo = jsonobj.getString("bat_no");
									strpProdid = jsonobj.getString("period_id");						
									orgDatalist.add(setFuturesOrderInfoData(jsonobj,"total",strBatNo,"",strpProdid,""));
									ReadJsonData(jsonobj,strBatNo,jsonobj.getString("pinzhong"),strpProdid);	
								}
							}
							 ArrayList<FuturesOrderInfo> OrderInfolist=new ArrayList<FuturesOrderInfo>();
							 // An empty lookup leads to a plain insert; otherwise, including a
							 // null result, the stored rows for this batch, type and period are
							 // deleted first so the batch is replaced, not duplicated.
							 OrderInfolist=FuturesOrderDBService.getFuturesOrderTblInfoList(" where BAT_NO ="+ DatabaseUtils.sqlEscapeString(strBatNo)+"  and PROJECT_TYPE='"+type+"' and PERIOD_ID="+DatabaseUtils.sqlEscapeString(strpProdid));
							 if(OrderInfolist!=null&&OrderInfolist.size()==0){
								 FuturesOrderDBService.insterFuturesOrderTblInfo_BM_months(orgDatalist);
							 }else{
								 FuturesOrderDBService.deleteFuturesOrderTblInInfo(" where BAT_NO ="+ DatabaseUtils.sqlEscapeString(strBatNo)+" and PROJECT_TYPE='"+type+"' and PERIOD_ID="+DatabaseUtils.sqlEscapeString(strpProdid));
								 FuturesOrderDBService.insterFuturesOrderTblInfo_BM_months(orgDatalist);
							 }
						} else {
							if(error_flag.equals("1")){
							}
						}	
					}				 
					}catch(JSONException e){
					}finally{
						// A swallowed JSONException drops whatever was parsed and skips the write
						// if it came before the insert; the flag is still restored here.
						context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qhdhbmyf", true).commit();
					}
					orgDatalist.clear();
					// Message 10 is sent whenever run gets here: after storing, after a non-zero
					// error flag or after a parse failure.
					handler.sendEmptyMessage(10);
				}
			});
			      
	 }
	
	/**
	 * getMonth is zero-based, so index 2 becomes month 3 and is padded to 03 after the year, while
	 * index 10 becomes 11 and is appended unpadded, giving six characters either way.
	 */
	public String getYearAndMonth(Calendar calendar) {
        String strYearAndMonth = "";
        int year = calendar.getTime().getYear() + 1900;
        int month = calendar.getTime().getMonth() + 1;
        if (month <= 9) {
                strYearAndMonth = year + "0" + month;
        } else {
                strYearAndMonth = "" + year + month;
        }
        return strYearAndMonth;
	}


	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		
	}
}
