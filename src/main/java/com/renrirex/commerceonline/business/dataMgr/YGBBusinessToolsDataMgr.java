/*
 * Fetches the pending-approval counts for the business tools screen and reports their sum back to
 * it. callServiceForShouye starts a worker thread that sends the shouye envelope through
 * WebServiceRequest and flattens the returned data array into finalJson as type to count. It then
 * posts a message, and the Handler, on the thread that created this object, adds the counts and
 * passes the total or null to the activity's getUndealtCountOK.
 */
package com.renrirex.commerceonline.business.dataMgr;

import android.os.Handler;
import android.os.Message;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.navigation.homepage.weight.YGB_BusinessToolsAct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务工具的数据管理类
 */
public class YGBBusinessToolsDataMgr {
	/**
	 * Message codes posted from the worker; they carry no payload, since the result is read from
	 * finalJson.
	 */
	public static final int GETUNDEALTCOUNTOK = 1001;
	public static final int GETUNDEALTCOUNTFAIL = 1002;
	public YGB_BusinessToolsAct context;
	private String userId;
	/**首页接口返回的数据*/
	JSONObject finalJson;
	/** 销售降底审批数 */
	private int salelow;
	/** 质量异议审批数 */
	private int qualityobjection;
	
	public YGBBusinessToolsDataMgr() {
	}
	public YGBBusinessToolsDataMgr(YGB_BusinessToolsAct context,String userId) {
		this.context = context;
		this.userId = userId;
	}
	
	/**
	 * Returns at once; the result arrives later through the handler.
	 */
	public void callServiceForShouye(){
		new Thread(new CallServiceForShouyeRunnable()).start();
	}
	
	 //调取首页待处理数量接口
   	public class CallServiceForShouyeRunnable implements Runnable{
   		@Override
 		public void run() {
   			JSONObject json = SetParamsUtil.getShouYeJson("json",userId,"");// 获取json串
   			String namespace = "http://handSmart.com";
   			String method = "shouye";
   			String URL = ConstantData.YWSP_URL;
   			// The service takes one parameter, named data, whose value is the whole envelope as
   			// text.
   			String[] strs1 = { "data", "" + json.toString() };
   			List<String[]> list = new ArrayList<String[]>();
   			list.add(strs1);
   			String obj = (String) WebServiceRequest.CallWebService(method,
   					namespace, list, URL);
			
			finalJson = new JSONObject();
			try {
				JSONObject resultJson = new JSONObject(obj);
				// The check looks for the substring data anywhere in the response; without it no
				// message is sent and the screen never gets a callback. An entry
				// {type:"cg",zongshu:"3"} sets finalJson.cg to "3", and a repeated type keeps its
				// last value.
				if(resultJson.toString().contains("data")){
					JSONArray dataJson = resultJson.getJSONArray("data");
					for (int i = 0; i < dataJson.length(); i++) {
						JSONObject jsonObj = dataJson.getJSONObject(i);
						String type = jsonObj.getString("type");
						String zongshu = jsonObj.getString("zongshu");
						finalJson.put(type,zongshu);
					}
					handler.sendEmptyMessage(GETUNDEALTCOUNTOK);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				finalJson = null;
				handler.sendEmptyMessage(GETUNDEALTCOUNTFAIL);
			}
		}
	}
	
	/**
	 * new Handler() binds to the Looper of the thread that constructs this object, so it must be
	 * created on the main thread for handleMessage to run there.
	 */
	private Handler handler = new Handler(){
    	@Override
		public void handleMessage(Message msg) {
    		switch (msg.what) {
			case GETUNDEALTCOUNTOK:
				// Stays null if finalJson is null, or if any required count is missing or not an
				// integer, because the catch below swallows the error.
				String countStr = null;
				if(finalJson != null){
					int mat_zchtsy = 0;
					int mat_zcsy = 0;
					int changeQuality = 0;
					int smo_ypfdj = 0;
					try {
						// These eleven keys are required, while the later ones default to 0. For
						// example, cg 2, fk 1, ht 4 and every other count 0 gives "7".
						int cg = Integer.parseInt(finalJson.getString("cg"));
						int fk = Integer.parseInt(finalJson.getString("fk"));
						int ht = Integer.parseInt(finalJson.getString("ht"));
						int qk = Integer.parseInt(finalJson.getString("qk"));
						int tk = Integer.parseInt(finalJson.getString("tk"));
						int cgalter = Integer.parseInt(finalJson.getString("cgalter"));
						int salealter = Integer.parseInt(finalJson.getString("salealter"));
						int quotation = Integer.parseInt(finalJson.getString("quotation"));
						int release = Integer.parseInt(finalJson.getString("release"));
						int transfer = Integer.parseInt(finalJson.getString("transfer"));
						int order = Integer.parseInt(finalJson.getString("order"));
						// These checks search the serialized text, not the key set. smo_ypfdj
						// counts only for segment 00100, and card only when APP_TYPE is 2.
						if(finalJson.toString().contains("mat_zchtsy"))
							mat_zchtsy = Integer.parseInt(finalJson.getString("mat_zchtsy"));
						if(finalJson.toString().contains("mat_zcsy"))
							mat_zcsy = Integer.parseInt(finalJson.getString("mat_zcsy"));
						if(finalJson.toString().contains("changeQuality"))
							changeQuality = Integer.parseInt(finalJson.getString("changeQuality"));
						if(finalJson.toString().contains("smo_ypfdj") && Utils.getSeg_no().equals("00100"))
							smo_ypfdj = Integer.parseInt(finalJson.getString("smo_ypfdj"));
						int card = 0;
						if(finalJson.has("card") && ConstantData.APP_TYPE == 2)
							card = Integer.parseInt(finalJson.getString("card"));
						// When salcut is present, it and dessent are stored in the fields and
						// added to the total; a missing dessent then aborts the whole sum.
						if(finalJson.has("salcut")){
							salelow = Integer.parseInt(finalJson.getString("salcut"));
							qualityobjection = Integer.parseInt(finalJson.getString("dessent"));
							countStr = String.valueOf(cg+fk+ht+qk+tk+cgalter+salealter+quotation+release+transfer+order+salelow+qualityobjection+card+mat_zchtsy+mat_zcsy+changeQuality+smo_ypfdj);
						}else{
							countStr = String.valueOf(cg+fk+ht+qk+tk+cgalter+salealter+quotation+release+transfer+order+card+mat_zchtsy+mat_zcsy+changeQuality+smo_ypfdj);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				context.getUndealtCountOK(countStr);
				break;
			// Failure reports null through the same callback as success.
			case GETUNDEALTCOUNTFAIL:
				if(context!=null){
					context.getUndealtCountOK(null);
				}
				break;

			default:
				break;
			}
    	};
    };
}
