/*
 * Fetches the monthly report for report type 8 with date type 1, turns its nested JSON into
 * AllDiameterOrderInfo rows that each carry twelve month values, and saves them under the batch
 * number. callServiceForData sends the request with the newest stored batch number for this type
 * and date type and the current year, passing this instance as the callback. uiCallBack parses on
 * ReportService's shared executor into the static orgDatalist, writes the list with the months
 * insert and sends message 6 to the handler. The singleton, list and flags are static fields of
 * this class, separate from the yearly class's fields of the same names.
 */
package com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.allDiameterOrder.entity.AllDiameterOrderInfo;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.MyUiCallBack;
import com.renrirex.commerceonline.service.ReportService;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllDiameterOrderDataMgr_PZ_months extends BaseViewDataMgr implements MyUiCallBack {
	private static Handler handler;
    private static AllDiameterOrderDataMgr_PZ_months self;
    private static String userid;
    /**
     * Rows from one parse. It is cleared before the worker is submitted and again after the worker
     * saves, and the worker thread is the only one that appends to it.
     */
    private static List<AllDiameterOrderInfo> orgDatalist = new ArrayList<AllDiameterOrderInfo>();
    private static String batNo;
    /**
     * Date type for every row and for the delete clause; setAllDiameterOrderInfoData sets it back
     * to "1" on each call.
     */
    private static String flag="1";
    private static String type="8";
    /**
     * Updates userid every time but constructs only on the first call, so the first context is the
     * one kept.
     */
    public static AllDiameterOrderDataMgr_PZ_months getInstance(Context act) {
        userid = Utils.getUserId(act);
        if (self == null) {
            self = new AllDiameterOrderDataMgr_PZ_months(act);
        }
        return self;
    }
  
    /**
     * Only this overload sets handler, which uiCallBack uses at the end of every parse, so it has
     * to be called before any response is handled.
     */
    public static AllDiameterOrderDataMgr_PZ_months getInstance(Context act, Handler handler1) {
    	handler=handler1;
        userid = Utils.getUserId(act);
        if (self == null) {
            self = new AllDiameterOrderDataMgr_PZ_months(act);
        }
        return self;
    }
    public AllDiameterOrderDataMgr_PZ_months(Context act) {
        context = act;
    }
    private AllDiameterOrderInfo setAllDiameterOrderInfoData(JSONObject data,String strFrom,String strBatNo,String strTo,String strLast,String strLastLast) throws JSONException {
    	// Because flag is set to "1" here, the month branch below always runs and the yearly
    	// fields are never read.
    	flag="1";
    	AllDiameterOrderInfo info = new AllDiameterOrderInfo();
		info.setBat_no(strBatNo);
		if (data.has("dept_name")) {
			info.setProject_name(data.getString("dept_name"));
		}
		// pinzhong is read after dept_name, so it wins as the project name when an object has
		// both.
		if (data.has("pinzhong")) {
			info.setProject_name(data.getString("pinzhong"));
		}
		// The level tag passed as strFrom is stored as project_to, and the parent name passed as
		// strTo is stored as project_from.
		info.setProject_from(strTo);
		info.setProject_to(strFrom);
		info.setProject_type(type);
		info.setDatetype(flag);
		info.setProject_last(strLast);
		info.setProject_last_last(strLastLast);
		if(flag.equals("1")){//月份
			
			// A missing month_N key is stored as "0" instead of failing; an object with only
			// month_1 and month_2 gets "0" for months 3 through 12.
			if (data.has("month_1")) {
				info.setMonth_1(data.getString("month_1"));
			}else{
				info.setMonth_1("0");
			}
			if (data.has("month_2")) {
				info.setMonth_2(data.getString("month_2"));
			}else{
				info.setMonth_2("0");
			}
			if (data.has("month_3")) {
				info.setMonth_3(data.getString("month_3"));
			}else{
				info.setMonth_3("0");
			}	
			if (data.has("month_4")) {
				info.setMonth_4(data.getString("month_4"));
			}else{
				info.setMonth_4("0");
			}
			if (data.has("month_5")) {
				info.setMonth_5(data.getString("month_5"));
			}else{
				info.setMonth_5("0");
			}
			if (data.has("month_6")) {
				info.setMonth_6(data.getString("month_6"));
			}else{
				info.setMonth_6("0");
			}
			if (data.has("month_7")) {
				info.setMonth_7(data.getString("month_7"));
			}else{
				info.setMonth_7("0");
			}
			if (data.has("month_8")) {
				info.setMonth_8(data.getString("month_8"));
			}else{
				info.setMonth_8("0");
			}
			if (data.has("month_9")) {
				info.setMonth_9(data.getString("month_9"));
			}else{
				info.setMonth_9("0");
			}
			if (data.has("month_10")) {
				info.setMonth_10(data.getString("month_10"));
			}else{
				info.setMonth_10("0");
			}
			if (data.has("month_11")) {
				info.setMonth_11(data.getString("month_11"));
			}else{
				info.setMonth_11("0");
			}
			if (data.has("month_12")) {
				info.setMonth_12(data.getString("month_12"));
			}else{
				info.setMonth_12("0");
			}
		}else{
			info.setNianduyuan(data.getString("nianduyuan"));
			info.setNeibutiaozhan(data.getString("neibutiaozhan"));
			info.setHeji(data.getString("heji"));
			info.setDachengjindu1(data.getString("dachengjindu1"));
			info.setDachengjindu2(data.getString("dachengjindu2"));
		}
		return info;
	}
    private void ReadJsonData(JSONObject maryjson,String strBatNo,String strMaoyiNm,String strHeji) throws JSONException {
    	// type is "8" and is never changed here, so only the xiaoji, big_pz and mingxi branch
    	// runs.
    	if(type.equals("9")){
    		JSONArray deptjson=maryjson.getJSONArray("dept");
			for(int k=0;k<deptjson.length();k++){
				JSONObject deptdetail = deptjson.getJSONObject(k);
				orgDatalist.add(setAllDiameterOrderInfoData(deptdetail,"dept",strBatNo,strMaoyiNm,strHeji,""));
				
				JSONArray pzjson=deptdetail.getJSONArray("mingxi");
				for(int h=0;h<pzjson.length();h++){
					JSONObject pzdetail = pzjson.getJSONObject(h);
					String strDeptNm = deptdetail.getString("dept_name");
					orgDatalist.add(setAllDiameterOrderInfoData(pzdetail,"mingxi",strBatNo,strDeptNm,strMaoyiNm,strHeji));
					}

				}
    	}else{
    		// Rows are added parent first. Each child records its parent's name in project_from
    		// and the next two ancestors in project_last and project_last_last.
    		JSONArray xiaojijson=maryjson.getJSONArray("xiaoji");
    		for(int k=0;k<xiaojijson.length();k++){
    			JSONObject xiaojidetail = xiaojijson.getJSONObject(k);
    			String strXiaojiNm = xiaojidetail.getString("pinzhong");
    			orgDatalist.add(setAllDiameterOrderInfoData(xiaojidetail,"xiaoji",strBatNo,strMaoyiNm,strHeji,""));
    				JSONArray productjson=xiaojidetail.getJSONArray("big_pz");
    				for(int h=0;h<productjson.length();h++){
    					JSONObject big_pzdetail = productjson.getJSONObject(h);
    					String strBigPzNm = big_pzdetail.getString("pinzhong");
    					orgDatalist.add(setAllDiameterOrderInfoData(big_pzdetail,"big_pz",strBatNo,strXiaojiNm,strMaoyiNm,strHeji));
    					JSONArray mingxijson=big_pzdetail.getJSONArray("mingxi");
    					for(int g=0;g<mingxijson.length();g++){
    						JSONObject mingxidetail = mingxijson.getJSONObject(g);
    						orgDatalist.add(setAllDiameterOrderInfoData(mingxidetail,"mingxi",strBatNo,strBigPzNm,strXiaojiNm,strMaoyiNm));
    						}
    					}	
    				}
    	  	}	
    }
	public void callServiceForDebtData() {
		
	}
	public void callServiceForData() {
		// The where clause uses '8' and '1', the same values as type and flag, so the request asks
		// for data newer than the latest stored monthly batch.
		String maxBat_no = AllDiameterOrderDBService.getMaxBatNo("where PROJECT_TYPE='8' and DATETYPE='1'").getBat_no();
        // getYear is years since 1900, so adding 1900 gives the calendar year that is sent with
        // date type "1".
        String param=SetParamsUtil.getqueryQkjOrderDataString(userid,maxBat_no,"8",String.valueOf(new Date().getYear() + 1900),"1");
        Log.v("全口径",param);
        ReportServiceBusi sb= new ReportServiceBusi(this,context,param);
        sb.iExecute();		
	}
	@Override
	public void uiCallBack(final MyBaseBusi busi) {
        final JSONObject jsonObj = busi.getBaseStruct().jsonObject;
        // This runs even when jsonObj is null; in that case no worker starts, no preference
        // changes and no message is sent.
        orgDatalist.clear();
        if (jsonObj != null){
          	ReportService.executorService.submit(new Runnable() {
                @Override
                public void run() {
		                // qkjpzyf is false while the parse runs and is set to true in finally.
		                // Because the catch is empty, a malformed response still ends with the
		                // preference true, the list cleared and message 6 sent.
		                context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qkjpzyf", false).commit();
		            	try {
		            		JSONObject result=jsonObj.getJSONObject("data");
							String strBatNo = "";
							if (null != result) {
								String error_flag=result.getString("error_flag");
								if(error_flag.equals("0")){
								// Each object of each inner array gives a "total" row, followed by
								// one "maoyi" row and its subtree for each entry in its maoyi
								// array.
								JSONArray data=result.getJSONArray("report");
								int len=data.length();
								for(int x=0;x<len;x++){
									JSONArray report = data.getJSONArray(x);
									int size=report.length();
									for(int i=0;i<size;i++){
										JSONObject report_data = report.getJSONObject(i);
										// Overwritten for every report object, so the database
										// check below uses only the last object's batch number.
										strBatNo = report_data.getString("bat_no");
										orgDatalist.add(setAllDiameterOrderInfoData(report_data,"total",strBatNo,"","",""));
										JSONArray maoyijson=report_data.getJSONArray("maoyi");
										for(int j=0;j<maoyijson.length();j++){
											JSONObject maystrdetail = maoyijson.getJSONObject(j);	
											orgDatalist.add(setAllDiameterOrderInfoData(maystrdetail,"maoyi",strBatNo,report_data.getString("pinzhong"),"",""));
											ReadJsonData(maystrdetail,strBatNo,maystrdetail.getString("pinzhong"),report_data.getString("pinzhong"));
											}
										}
									}
								// escape quotes of the server-supplied batch number before building the SQL clause
								String safeBatNo = strBatNo.replace("'", "''");
								ArrayList<AllDiameterOrderInfo> resultList=new ArrayList<AllDiameterOrderInfo>();
								resultList=AllDiameterOrderDBService.getAllDiameterOrderTblInfoList(" where BAT_NO ='"+safeBatNo+"'");
								// A null result falls through to the else branch, the same as when
								// rows already exist for this batch.
								if(resultList!=null && resultList.size()==0){
									AllDiameterOrderDBService.insterAllDiameterOrderTblInfo_PZ_months(orgDatalist);
		                		}else{
		                			// With flag at "1", only monthly type-8 rows of that batch are
		                			// deleted before the new rows are inserted; the yearly rows of
		                			// the same batch stay.
		                			AllDiameterOrderDBService.deleteAllDiameterOrderTblInInfo(" where BAT_NO ='"+safeBatNo+"' and PROJECT_TYPE='"+type+"' and DATETYPE='"+flag+"'");
									AllDiameterOrderDBService.insterAllDiameterOrderTblInfo_PZ_months(orgDatalist);	
	                		}
		                	
							}else if(error_flag.equals("1")){
										
								}}

		                	} catch (JSONException e) {
		                		
		        			}finally{
		        				context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qkjpzyf", true).commit();
		        			}
		                // Skipped if an exception other than JSONException escapes, since such an
		                // exception leaves run after the finally block.
		                orgDatalist.clear();
		                // Sent after every handled non-null response, whether or not anything was
		                // saved; the yearly class sends 5 instead.
		                handler.sendEmptyMessage(6);
		            	}
		            });
		        }
	}
	@Override
	public void reSetParentAct(BaseActivity act) {
		
	}

}
