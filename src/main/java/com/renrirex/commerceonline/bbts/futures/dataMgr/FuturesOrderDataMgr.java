/*
 * Fetches a futures order report from the report service, flattens its nested JSON into
 * FuturesOrderInfo rows, saves them in the local table through FuturesOrderDBService, and exposes
 * the result as a JSONArray for display. One shared instance lives in a static field. initDataMgr
 * must run first, because it creates that instance and sets the static handler that the parse
 * thread notifies. callServiceByPz and callServiceByBm set the static type and period_id, read the
 * latest batch number, and send the request. The reply is parsed on its own thread and message 0
 * is posted; showDataToJson reloads htmlArray from the database for the current batch, type and
 * period.
 */
package com.renrirex.commerceonline.bbts.futures.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.futures.entity.FuturesOrderInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuturesOrderDataMgr extends BaseViewDataMgr{

	/**
	 * Shared instance; it stays null until initDataMgr runs, so getInstance and reSetParentAct
	 * depend on that call.
	 */
	private static FuturesOrderDataMgr self;

	private static String dataStr;
	
	/**
	 * Replaced rather than edited, so getHtmlArray returns whichever array was assigned last: an
	 * inner report array from the reply, or rows read back from the database.
	 */
	private JSONArray htmlArray = new JSONArray();
	
	/**
	 * Rows built from one reply. The parse thread fills it while holding the class lock, and it is
	 * cleared before each reply is parsed.
	 */
	private List<FuturesOrderInfo> orgDatalist = new ArrayList<FuturesOrderInfo>();
	
	private static Handler handler;
	
	/**
	 * "6" selects the variety report (品种) and "7" the department report, as the call methods note.
	 * It is static, so the call made last decides both the tree shape ReadJsonData expects and the
	 * PROJECT_TYPE used in every query.
	 */
	private static String type;
	private String userid ;
	/**
	 * Batch number read from the local table before the request; showDataToJson filters on it.
	 */
	private static String batNo;
	/**
	 * Either year plus month as six digits, or year plus "00" for a whole year; it is left
	 * unchanged when the time flag matches neither.
	 */
	private static String period_id;
	private FuturesOrderDataMgr(Context context) {
		this.context = context;
		// The user id is read once here and kept for the life of the shared instance.
		userid= Utils.getUserId(context);
	}

		public String getUserid() {
		return userid;
	}

		private static FuturesOrderDataMgr getInstance() {
		return self;
	}
	public JSONArray getHtmlArray() {
		return htmlArray;
	}
	
	/**
	 * reset parent act.
	 */
	public void reSetParentAct(BaseActivity parentAct) {
		// Writes through self, not this, so it needs initDataMgr to have created the instance.
		self.parentAct = parentAct;
	}

	@SuppressWarnings("static-access")
	public static FuturesOrderDataMgr initDataMgr(
			BaseActivity parentAct, Handler h) {
		// The handler is replaced on every call, even when the instance already exists, so results
		// go to the latest caller.
		handler=h;
		if (self == null) {
			self = new FuturesOrderDataMgr(parentAct);
		}
		self.parentAct = parentAct;

		return self;
	}
	
	
	
	/**
	 * Wraps the request JSON text in a ReportServiceBusi aimed at the report domain, registers a
	 * callback that passes the reply's jsonObject to callBackForDo, and then executes it.
	 */
	public void callService(JSONObject jsonObj) {
        Log.v("Call_jsonObj", jsonObj.toString());
        final ReportServiceBusi sb = new ReportServiceBusi(context,jsonObj.toString());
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
	
	public void callBackForDo(final JSONObject jsonObj) {	
		Log.v("期货", jsonObj.toString());
		new Thread() {
			@Override		
			public void run() {				
				// The class lock keeps two replies from clearing and refilling orgDatalist and
				// htmlArray at the same time.
				synchronized (FuturesOrderDataMgr.class) {				
					try {						
						orgDatalist.clear();						
						htmlArray = new JSONArray();						
						// A missing "data" object throws JSONException and goes to the catch,
						// which falls back to cached rows.
						JSONObject result= jsonObj.getJSONObject("data");
						String strBatNo = "";
						String strpProdid = "";
						Log.v("data", result.toString());
						String error_flag = result.getString("error_flag");						
						// Flag "0" means report data is present; flag "1" shows what is already
						// stored.
						if(error_flag.equals("0")){
							JSONArray data = result.getJSONArray("report");	
							orgDatalist.clear();
							// "report" is an array of arrays. Each inner array overwrites
							// htmlArray, so the last one is what gets displayed.
							for (int x = 0,len =data.length(); x < len; x++) {
								JSONArray subArray = data.getJSONArray(x);
								htmlArray = subArray;
								for (int i = 0,size = subArray.length(); i < size; i++) {
									JSONObject report = subArray.getJSONObject(i);
									// These keep the last report's values. For example, if the
									// reports carry bat_no A and then B, the database replace
									// below uses B.
									strBatNo = report.getString("bat_no");
									strpProdid = report.getString("period_id");
									orgDatalist.add(setFuturesOrderInfoData(report,"total",strBatNo,"",strpProdid,""));
									ReadJsonData(report,strBatNo,report.getString("pinzhong"),strpProdid);
								}
							}		
							List<FuturesOrderInfo> resultList = new ArrayList<FuturesOrderInfo>();			
							// If rows for this batch, type and period already exist, they are
							// deleted before insert, so fetching again replaces them rather than
							// duplicating them; a null result also takes the delete path.
							resultList = FuturesOrderDBService.getFuturesOrderTblInfoList(" where BAT_NO ="+sqlLiteral(strBatNo)+"  and PROJECT_TYPE='"+type+"' and PERIOD_ID="+sqlLiteral(strpProdid));
							if(resultList!=null&&resultList.size()==0){		
								FuturesOrderDBService.insterFuturesOrderTblInfo(orgDatalist);
							}else{	
								FuturesOrderDBService.deleteFuturesOrderTblInInfo(" where BAT_NO ="+sqlLiteral(strBatNo)+" and PROJECT_TYPE='"+type+"' and PERIOD_ID="+sqlLiteral(strpProdid));
								FuturesOrderDBService.insterFuturesOrderTblInfo(orgDatalist);
							}	
							Message msg=new Message();
							msg.what=0;
							msg.obj="";
							handler.sendMessage(msg);								
						} else if(error_flag.equals("1")){	
							showDataToJson();
							Message msg=new Message();
							msg.what=0;
							msg.obj="";
							handler.sendMessage(msg);								
						}
					}catch(JSONException e){			
						e.printStackTrace();
						// A parse failure still refreshes htmlArray from the database and passes
						// the exception text to the handler in msg.obj.
						showDataToJson();
						String error_message = e.getMessage();
						Message msg=new Message();
						msg.what=0;
						msg.obj=error_message;
						handler.sendMessage(msg);						
					}
				}
			}
		}.start();
	}
	
	
	/**
	 * For type "7" it walks dept then mingxi; otherwise it walks xiaoji, big_pz, then mingxi. Each
	 * row gets its level tag as project_to and its parent's name as project_from. The strTo
	 * parameter is the top report's pinzhong, used as the first level's parent.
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
						// A leaf row in the type "6" tree gets project_from set to its big_pz name
						// and project_last set to its xiaoji name.
						orgDatalist.add(setFuturesOrderInfoData(mingxidetail,"mingxi",strBatNo,big_pzdetail.getString("pinzhong"),strpProdid,xiaojidetail.getString("pinzhong")));
					}
				}	
			}
		}
			
	}
	
	/**
	 * The second argument is the level tag stored as project_to. When a node has both dept_name
	 * and pinzhong, pinzhong wins. A missing dacheng, ziyuan or dinghuo throws and aborts the
	 * whole parse.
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
	
	private static String sqlLiteral(String value) {
		// sqlEscapeString wraps the value in single quotes and doubles any inner quote, so ab'c
		// becomes 'ab''c'. String.valueOf turns a null into the text null.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	public void showDataToJson(){
		htmlArray = new JSONArray();	
		htmlArray = FuturesOrderDBService.getDataInfoToArrayJson(" where bat_no ="+sqlLiteral(batNo)+" and PROJECT_TYPE='"+type+"' and PERIOD_ID='"+period_id+"'");
	}
	
	/**
	 * Any btnflg other than "pz" selects type "7". The query uses the static batNo from the last
	 * service call.
	 */
	public void showDataToJson(String btnflg,Calendar calendar,String timeFlag){
		htmlArray = new JSONArray();	
		if(btnflg.equals("pz")){
			type = "6";//类型
		}else{
			type="7";
		}
		if(timeFlag.equals("allYear")){
			period_id = getYear(calendar)+"00";//期间 
			
		}
		else if(timeFlag.equals("months")){
			period_id = getYearAndMonth(calendar);//期间 
		}
		htmlArray = FuturesOrderDBService.getDataInfoToArrayJson(" where bat_no ="+sqlLiteral(batNo)+" and PROJECT_TYPE='"+type+"' and PERIOD_ID='"+period_id+"'");
	}
	
	public static String getData(){
		
		return dataStr;
	}
	
	public String getYearAndMonth(Calendar calendar){
		String time ="";
		// Date.getYear counts years from 1900 and getMonth starts at 0, which is why 1900 and 1
		// are added. Month 3 yields the year followed by 03, and month 11 yields the year followed
		// by 11.
		int year = calendar.getTime().getYear()+1900;
		int month = calendar.getTime().getMonth()+1;
		if (month <= 9) {  
            time= year +"0"+ month;} else {  
                time= "" +year + month;  
            } 

		return time;
	}
	
	public String getYearAndMonthByChinese(Calendar calendar){
		String time ="";
		int year = calendar.getTime().getYear()+1900;
		int month = calendar.getTime().getMonth()+1;
		if (month <= 9) {  
            time= year +"年"+ "0"+month +"月";} else {  
                time= year+"年"+ month +"月" ;  
            } 

		return time;
	}
	public String getYearByChinese(Calendar calendar){
		String time ="";
		int year = calendar.getTime().getYear()+1900;
		// Produces a label covering January to December of the calendar's year.
		time=year+"年"+"01月"+"至"+year+"年"+"12月";
		return time;
	}
	public String getYear(Calendar calendar){
		String time ="";
		int year = calendar.getTime().getYear()+1900;
		time = String.valueOf(year);
		return time;
	}
	
	public void callServiceByPz(Calendar calendar,String timeFlag){
		
		//品种交易类型为6
		
		type= "6";
		if(timeFlag.equals("allYear")){
			period_id=getYear(calendar)+"00";
		}
		else if(timeFlag.equals("months")){
			period_id=getYearAndMonth(calendar);
		}
		// The stored batch number goes into the request and is kept in batNo for showDataToJson.
		batNo = FuturesOrderDBService.getMaxBatNo("where PROJECT_TYPE='"+type+"' and PERIOD_ID='"+period_id+"'").getBat_no();
		callService(SetParamsUtil.getQhdhJSON("args", userid, batNo, type, period_id));
	}
	
	public void callServiceByBm(Calendar calendar,String timeFlag){
		
		//部门交易类型为7
		type="7";
		if(timeFlag.equals("allYear")){
			period_id=getYear(calendar)+"00";
		}
		else if(timeFlag.equals("months")){
			period_id=getYearAndMonth(calendar);
		}
		batNo = FuturesOrderDBService.getMaxBatNo("where PROJECT_TYPE='"+type+"' and PERIOD_ID='"+period_id+"'").getBat_no();
		callService(SetParamsUtil.getQhdhJSON("args", userid, batNo, type, period_id));
	}
	
}
