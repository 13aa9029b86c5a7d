/*
 * Loads the department report (type "7") for the whole current year in the background, writes the
 * flattened rows with insterFuturesOrderTblInfo_BM_allYear, and signals a handler with message 9.
 * All state is static, so every instance shares it. getInstance keeps one instance and refreshes
 * the user id, and the handler too when one is given. The call methods pass this class as the
 * MyUiCallBack. uiCallBack parses on ReportService.executorService, keeping the "qhdhbmqn"
 * preference false while it works and setting it back to true in finally.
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

public class FuturesOrderDataMgr_BM_allYear extends BaseViewDataMgr implements MyUiCallBack{

	private static FuturesOrderDataMgr_BM_allYear self;

	private static String dataStr;
	
	private JSONArray htmlArray = new JSONArray();
	
	/**
	 * Static, so it is shared by all instances; it is cleared before parsing and again after the
	 * write.
	 */
	private static List<FuturesOrderInfo> orgDatalist = new ArrayList<FuturesOrderInfo>();
	
	private static Handler handler;
	
	private static String type;
	/**
	 * Refreshed on every getInstance call, so the most recent context's user id is used.
	 */
	private static String userid ;
	private static String batNo;
	private static String period_id;
	
	/**
	 * Public, but an instance built here is not stored in self; it still shares the static fields.
	 */
	public FuturesOrderDataMgr_BM_allYear(Context context) {
		this.context = context;
	}
	
	/**
	 * This overload leaves the previously set handler in place.
	 */
	public static FuturesOrderDataMgr_BM_allYear getInstance(Context context) {
		userid	= Utils.getUserId(context);
		if (self == null) {
			self = new FuturesOrderDataMgr_BM_allYear(context);
		}

		return self;
	}
	public static FuturesOrderDataMgr_BM_allYear getInstance(Context context,Handler h) {
		handler = h;
		userid	= Utils.getUserId(context);
		if (self == null) {
			self = new FuturesOrderDataMgr_BM_allYear(context);
		}

		return self;
	}
	
	/**
	 * Builds one row. pinzhong overrides dept_name as project_name, and the level tag is stored as
	 * project_to.
	 */
	private FuturesOrderInfo setFuturesOrderInfoData(JSONObject report, String strTo,String strBatNo,String strFrom,String strpProdid,String strLast) throws JSONException{
		FuturesOrderInfo info = new FuturesOrderInfo();
		info.setBat_no(strBatNo);
		if(report.has("dept_name")){
			info.setProject_name(report.getString("dept_name"));
		}
		if(report.has("pinzhong")){
			info.setProject_name(report.getString("pinzhong"));
		}
		info.setProject_from(strFrom);
		info.setProject_last(strLast);
		info.setProject_to(strTo);
		info.setProject_type(type);
		info.setDacheng(report.getString("dacheng"));
		info.setZiyuan(report.getString("ziyuan"));
		info.setDinghuo(report.getString("dinghuo"));
		info.setPeriod_id(strpProdid);
		return info;
	}
	
	/**
	 * Flattens the tree the same way for both types: the department tree under "dept" for type
	 * "7", the variety tree under "xiaoji" otherwise.
	 */
	private void ReadJsonData(JSONObject jsonData,String strBatNo,String strTo, String strpProdid) throws JSONException{
		
		if(type.equals("7")){
			
			JSONArray deptArray=jsonData.getJSONArray("dept");		
			for (int k = 0,length = deptArray.length(); k < length; k++) {
				JSONObject deptdetail = deptArray.getJSONObject(k);
				orgDatalist.add(setFuturesOrderInfoData(deptdetail,"dept",strBatNo,strTo,strpProdid,""));
				JSONArray pzArray = deptdetail.getJSONArray("mingxi");	
				for (int h = 0,ksum = pzArray.length(); h < ksum; h++) {
					JSONObject pzdetail = pzArray.getJSONObject(h);
					orgDatalist.add(setFuturesOrderInfoData(pzdetail,"mingxi",strBatNo,deptdetail.getString("dept_name"),strpProdid,strTo));
				}	
			}
			
		}else{
			
			JSONArray xiaojiArray=jsonData.getJSONArray("xiaoji");		
			for (int k = 0,length = xiaojiArray.length(); k < length; k++) {
				JSONObject xiaojidetail = xiaojiArray.getJSONObject(k);
				orgDatalist.add(setFuturesOrderInfoData(xiaojidetail,"xiaoji",strBatNo,strTo,strpProdid,""));
				JSONArray productArray = xiaojidetail.getJSONArray("big_pz");	
				for (int h = 0,ksum = productArray.length(); h < ksum; h++) {
					JSONObject big_pzdetail = productArray.getJSONObject(h);
					orgDatalist.add(setFuturesOrderInfoData(big_pzdetail,"big_pz",strBatNo,xiaojidetail.getString("pinzhong"),strpProdid,strTo));
					JSONArray mingxiArray = big_pzdetail.getJSONArray("mingxi");
					for (int g = 0,gsum = mingxiArray.length(); g < gsum; g++) {
						JSONObject mingxidetail = mingxiArray.getJSONObject(g);
						orgDatalist.add(setFuturesOrderInfoData(mingxidetail,"mingxi",strBatNo,big_pzdetail.getString("pinzhong"),strpProdid,xiaojidetail.getString("pinzhong")));
					}
				}	
			}
		}
			
	}
	
	/**
	 * Sends a type "6" request for the current year and month, using the no-argument batch lookup;
	 * period_id is not changed.
	 */
	public void callServiceFor(){
		
		Calendar calendar = Calendar.getInstance();
		type = "6";
		String json = SetParamsUtil.getqueryOrderDataString(userid,FuturesOrderDBService.getMaxBatNo(),"6",getYearAndMonth(calendar));
		ReportServiceBusi sb = new ReportServiceBusi(this, context, json);
		sb.iExecute();	
	}
	
	
	public void callServiceForData(){	
		
		Calendar calendar = Calendar.getInstance();
		type= "7";
		// The int addition runs before string concatenation, so this yields the year number
		// followed by "00".
		period_id=calendar.getTime().getYear()+1900+"00";
		String maxBat_no = FuturesOrderDBService.getMaxBatNo("where PROJECT_TYPE='"+type+"' and PERIOD_ID='"+period_id+"'").getBat_no();
		String json = SetParamsUtil.getqueryOrderDataString(userid,maxBat_no,type,period_id);
		Log.v("期货订货", json);
		ReportServiceBusi sb = new ReportServiceBusi(this, context, json);
		sb.iExecute();	
	}
	
	@Override
	public void uiCallBack(final MyBaseBusi busi) {	
		final JSONObject jsonObj = busi.getBaseStruct().jsonObject;
		if(jsonObj!=null){
			ReportService.executorService.submit(new Runnable(){
				public void run(){	
					// The flag stays false while the reply is being parsed and written.
					context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qhdhbmqn" , false).commit();
					try {						
						orgDatalist.clear();						
						htmlArray = new JSONArray();						
						JSONObject result= jsonObj.getJSONObject("data");
						String strBatNo = "";
						String strpProdid = "";
						if(result!=null){
							String error_flag = result.getString("error_flag");						
							// Flag "1" writes nothing; the handler is still sent 9 afterwards.
							if(error_flag.equals("0")){
								JSONArray data = result.getJSONArray("report");	
								orgDatalist.clear();
								for (int x = 0,len =data.length(); x < len; x++) {
									JSONArray subArray = data.getJSONArray(x);
									// The last inner report array becomes htmlArray.
									htmlArray = subArray;
									for (int i = 0,size = subArray.length(); i < size; i++) {
										JSONObject report = subArray.getJSONObject(i);
										strBatNo = report.getString("bat_no");
										strpProdid = report.getString("period_id");
										orgDatalist.add(setFuturesOrderInfoData(report,"total",strBatNo,"",strpProdid,""));
										ReadJsonData(report,strBatNo,report.getString("pinzhong"),strpProdid);
									}
								}		
								List<FuturesOrderInfo> resultList = new ArrayList<FuturesOrderInfo>();			
								// Rows for this batch, type and period are replaced rather than
								// duplicated, using the last report's bat_no and period_id.
								resultList = FuturesOrderDBService.getFuturesOrderTblInfoList(" where BAT_NO ="+DatabaseUtils.sqlEscapeString(strBatNo)+"  and PROJECT_TYPE='"+type+"' and PERIOD_ID="+DatabaseUtils.sqlEscapeString(strpProdid));
								if(resultList!=null&&resultList.size()==0){		
									FuturesOrderDBService.insterFuturesOrderTblInfo_BM_allYear(orgDatalist);
								}else{	
									FuturesOrderDBService.deleteFuturesOrderTblInInfo(" where BAT_NO ="+DatabaseUtils.sqlEscapeString(strBatNo)+" and PROJECT_TYPE='"+type+"' and PERIOD_ID="+DatabaseUtils.sqlEscapeString(strpProdid));
									FuturesOrderDBService.insterFuturesOrderTblInfo_BM_allYear(orgDatalist);
								}	

							} else if(error_flag.equals("1")){						
							}
						}
					}catch(JSONException e){			

					}
					finally{
						// Runs whether parsing succeeded or threw, so the flag returns to true.
						context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qhdhbmqn" , true).commit();
					}
					// Emptying the static list after the write means it holds no rows between
					// replies. Message 9 follows both success and a caught JSONException.
					orgDatalist.clear();	
					handler.sendEmptyMessage(9);	
				}
			});
		}
	}
	
	public String getYearAndMonth(Calendar calendar){
		String time ="";
		int year = calendar.getTime().getYear()+1900;
		int month = calendar.getTime().getMonth()+1;
		if (month <= 9) {  
            // Month 4 gives the year followed by 04; month 12 gives the year followed by 12.
            time= year +"0"+ month;} else {  
                time= "" +year + month;  
            } 

		return time;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		
	}
	
}
