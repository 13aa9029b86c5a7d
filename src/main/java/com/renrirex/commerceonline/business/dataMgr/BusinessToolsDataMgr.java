/*
 * Fetches pending-item counts from a SOAP web service on a worker thread, adds them into one
 * total, and passes the total to the fragment through a Handler. The Handler is bound to the
 * looper of the thread that builds this object. The runnable calls the "shouye" method and
 * flattens the reply's "data" array into finalJson, with each entry's "type" as the key and its
 * "zongshu" as the value. It then posts GETUNDEALTCOUNTOK, and the handler reads that shared
 * field. If the reply can't be parsed as JSON, finalJson is null and the fragment gets no
 * callback.
 */
package com.renrirex.commerceonline.business.dataMgr;

import android.os.Handler;
import android.os.Message;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.navigation.fragment.BusinessToolsFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页工具
 * 
 */
public class BusinessToolsDataMgr {

	public BusinessToolsFragment context;

	private String userId;

	/**
	 * Written by the worker thread and read by the handler; null marks a failed JSON parse.
	 */
	JSONObject finalJson;

	public static final int GETUNDEALTCOUNTOK = 1001;

	/**
	 * These three fields keep their values between calls, so a reply that lacks a key still adds
	 * the value stored by an earlier reply.
	 */
	private int salelow;
	private int qualityobjection;
	private int card;
	
	public BusinessToolsDataMgr(BusinessToolsFragment context, String userId){
		this.context=context;
		this.userId = userId;
	}
	
	/**
	 * Each call starts a new thread, and the result arrives later through handler.
	 */
	public void callServiceForShouye() {
		new Thread(new CallServiceForShouyeRunnable()).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
	
			switch (msg.what) {
			case GETUNDEALTCOUNTOK:
				// Stays null if any parse below throws, and null is then passed to the fragment.
				String count = null; 
				try {
					// 请求失败时不通知界面
					if (finalJson == null) {
						break;
					}
					// Each of these keys must be present with a numeric value; if one is missing,
					// an exception skips the rest of the block.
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
					int smo_ypfdj = 0;
					// Presence is tested on the serialized text, so any match of the key string
					// sets this count.
					if (finalJson.toString().contains("smo_ypfdj")) {
						smo_ypfdj = Integer.parseInt(finalJson.getString("smo_ypfdj"));
					}
											
					int countInt;
					// For example, with cg=2, fk=1, smo_ypfdj=3 and the rest 0, the total is 6
					// when APP_TYPE is 0 and 3 otherwise.
					if (ConstantData.APP_TYPE == 0) {
						countInt = cg + fk + ht + qk + tk + cgalter + salealter + quotation
							+ release + transfer + order + smo_ypfdj;
					} else {
						countInt = cg + fk + ht + qk + tk + cgalter + salealter + quotation
						+ release + transfer + order;
					}
					
					// If salcut is present, dessent must be present too, or the parse throws.
					if (finalJson.has("salcut")) {
						salelow = Integer.parseInt(finalJson.getString("salcut"));
						qualityobjection = Integer.parseInt(finalJson.getString("dessent"));
						if (ConstantData.APP_TYPE == 0) {
							countInt = cg + fk + ht + qk + tk + cgalter + salealter + quotation
								+ release + transfer + order + salelow + qualityobjection + smo_ypfdj;
						} else {
							countInt = cg + fk + ht + qk + tk + cgalter + salealter + quotation
							+ release + transfer + order + salelow + qualityobjection;
						}
					}
					
					// This total replaces the earlier ones and leaves out smo_ypfdj whatever
					// APP_TYPE is.
					if (finalJson.has("card")) {
						card = Integer.parseInt(finalJson.getString("card"));
						countInt = cg + fk + ht + qk + tk + cgalter + salealter + quotation
							+ release + transfer + order + salelow + qualityobjection + card;
					}
					
					count = String.valueOf(countInt);
				}catch (Exception e) {
					e.printStackTrace();
				}
				
				// Runs after a caught exception as well, with count still null.
				context.getUndealtCountOK(count);

				break;

			default:
				break;
			}
		}
	};

	public class CallServiceForShouyeRunnable implements Runnable {

		@Override
		public void run() {
			JSONObject json = SetParamsUtil.getShouYeJson("json",userId,"");
			String namespace = "http://soap-service.example";
			String method = "shouye";
			String URL = ConstantData.YWSP_URL;
			String[] strs1 = { "data", "" + json.toString() };
			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			String obj = (String) WebServiceRequest.CallWebService(method,
					namespace, list, URL);
			// A new object is assigned before parsing, so a failure partway through can leave a
			// partly filled object until the catch sets null.
			finalJson = new JSONObject(); 
			try {
				JSONObject resultJson = new JSONObject(obj);
				if (resultJson != null) {
					JSONArray dataJson = resultJson.getJSONArray("data");
					for(int i = 0; i < dataJson.length(); i++) {
						JSONObject jsonObj = dataJson.getJSONObject(i);
						String type = jsonObj.getString("type");
						String zongshu = jsonObj.getString("zongshu");
						// If a type repeats, its later zongshu overwrites the earlier one.
						finalJson.put(type, zongshu);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				finalJson = null;
			}

			handler.sendEmptyMessage(GETUNDEALTCOUNTOK);
		}

	}
}
