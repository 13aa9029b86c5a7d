/*
 * Keeps a local database of sale price-cut applications in step with a remote web service and
 * sends approve and reject decisions back, one at a time or in batches. A fetch runs on a worker
 * thread: the reply is parsed into orgDatalist, saved to the database, and the screen is told
 * through the shared Handler with integer message codes. List getters only query the database by
 * the item's flag and user id, so they show whatever the last saved fetch or decision left there.
 * A single decision acts on the current item p; a batch keeps its place in mass_Num, mass_Count
 * and massItem.
 */
package com.renrirex.commerceonline.business.dataMgr.SaleLow;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SaleLow;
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

public class SaleLowDataMgr extends BaseViewDataMgr implements DataService {

	private String LOG_TAG = this.getClass().getSimpleName();

	/**
	 * Rebuilt from each fetch reply: cleared in callBackForDo, then filled by parseResultJson.
	 */
	private List<SaleLow> orgDatalist = new ArrayList<SaleLow>();

    /**
     * One shared instance created by initDataMgr; userid and handler are static too, so each
     * initDataMgr call replaces them for every holder of the instance.
     */
    private static SaleLowDataMgr self;
	private static String userid;
	private static Handler handler;
	private static Handler mess_handler;
	/**
	 * The item a single approve or reject acts on; callBackForApprove and callBackForReject read
	 * this field, so it must not be changed while such a request is running.
	 */
	private SaleLow p;
	private String curApplicationId;
	private String seg_no;

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	/**
	 * Number of checked items in the current batch; it is set before any request of the batch
	 * starts.
	 */
	private int mass_Num = 0;
	/**
	 * Batch replies handled so far; the reply that brings it to mass_Num sends the batch's final
	 * message.
	 */
	private int mass_Count = 0;
	private List<SaleLow> checkedList = new ArrayList<SaleLow>();
	/**
	 * Hands the item of a batch request to its callback; it is written and read only inside the
	 * lock on this instance.
	 */
	private SaleLow massItem;

	public SaleLow getP() {
		return p;
	}

	public void setP(SaleLow p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private  SaleLowDataMgr(Context context) {

		this.context = context;

	}
	private  static SaleLowDataMgr getInstance(){
		return self;
	}
	
	/**
	 * Later calls keep the existing instance but update the user id, the handler and the parent
	 * activity.
	 */
	public static SaleLowDataMgr initDataMgr(BaseActivity parentAct,Handler h){
		
		userid = Utils.getUserId(parentAct);
		
		handler=h;
		
		if(self==null){
			self=new SaleLowDataMgr(parentAct);
		}
		
		self.parentAct=parentAct;
		
		return self;
	}


	/**
	 * Unlike the BaseActivity overload, this one leaves parentAct unchanged.
	 */
	public static SaleLowDataMgr initDataMgr(Context context,Handler h){
		
		userid = Utils.getUserId(context);
		
		handler=h;
		
		if(self==null){
			self=new SaleLowDataMgr(context);
		}
		
		return self;
	}
	

	@Override
	public List<?> getUnReadList() {
		
		// callService only starts a thread and returns, so the list read next comes from the
		// database as it was before this fetch; the new data is saved later, and message 1001 is
		// sent when that is done.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}

	public List<SaleLow> getOrgDatalist() {
		List<SaleLow> unReadlist = new ArrayList<SaleLow>();
		// Parsed items are saved with flag 20, and LIKE '%2%' matches it; items given flag 54 by
		// setSendState do not match, so decided items leave this list.
		unReadlist = SaleLowBusinessDBService
				.getSaleLowInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		
		return unReadlist;
	}

	@Override
	public List<SaleLow> getTreatedList() {
		
		List<SaleLow> unReadlist = new ArrayList<SaleLow>();
		// Flag 54, set once a decision is sent, matches '%5%', so this list holds decided items,
		// newest UPDATETIME first.
		unReadlist = SaleLowBusinessDBService
				.getSaleLowInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		
		return unReadlist;
	}
	
	
	@Override
	public List<SaleLow> getUntreatList() {
		List<SaleLow> unTreatlist = new ArrayList<SaleLow>();
		self.callService(self.getRequestJsonObject()); 
		unTreatlist = SaleLowBusinessDBService
				.getSaleLowInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");

		return unTreatlist;
	}

	public SaleLow getCurrSaleLow() {

		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		self.parentAct=parentAct;
	}

	public void doApproveBusiness(){
		SaleLow p=getCurrSaleLow();
		// Sends the item's own shzt as the status, followed by two empty strings;
		// callBackForApprove then updates the same object through the field p.
		JSONObject jsonobj = SaleLowSetParamsUtil.getSaleLowShenHeJSON("json", p.getUserid(),p.getmApplicationId(),p.getseg_no(), p.getShzt(), "", "");

		callServiceForApprove(jsonobj);

	}

	public void dorejectBusiness(String shyj){

		// The opinion is stored on the shared current item before the request is built, so the
		// callback sees the same object.
		p = getCurrSaleLow();
		p.setShyj(shyj);

		// A rejection sends "00" as the status, followed by the opinion and the item's shzt.
		JSONObject jsonobj = SaleLowSetParamsUtil.getSaleLowShenHeJSON("json", p.getUserid(), p.getmApplicationId(),p.getseg_no(), "00", p.getShyj(), p.getShzt());
		callServiceForReject(jsonobj);

	}

	@Override
	public List<?> getAllList() {
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject() {
		JSONObject jsonobj = SaleLowSetParamsUtil.getSaleLowJSON("strJson",
				userid,"","");
		return jsonobj;
	}

	@Override
	public boolean parseResultJson(JSONObject json) {
		boolean result = true;
		try {
			Log.v("returnResult", json.toString());
			JSONObject dataJson = json.getJSONObject("data");
			if (dataJson.getString("mes").equals("1")) {
				// 主项
				JSONArray zhuxiangJsonArray = dataJson
						.getJSONArray("zhuxing");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					SaleLow saleLow = new SaleLow();
					saleLow.setUserid(userid);
					saleLow.setSelfJson(obj.toString());
					// Flag 20 puts the item in the '%2%' lists and also in the '%0%' multi-choose
					// list.
					saleLow.setFlag(20);
					saleLow.setSendState("0");
					saleLow.setShyj("");
					saleLow.setCurrency_name(obj.getString("currency_name"));
					saleLow.setmApplicationId(obj.getString("cut_price_apply_id"));
					saleLow.setShzt(obj.getString("next_status"));
					saleLow.setseg_no(obj.getString("seg_no"));
					saleLow.setCan_operate(obj.getString("can_operate"));
					saleLow.setCust_name(obj.getString("cust_name"));
					saleLow.setApply_status(obj.getString("future_status"));
					saleLow.setNext_status_name(obj.getString("next_status_name"));
					saleLow.setContract_id(obj.getString("contract_id"));
					saleLow.setNext_status_name(obj.getString("next_status_name"));
					saleLow.setCut_price_apply_id(obj.getString("cut_price_apply_id"));
					saleLow.setModi_person(obj.getString("modi_person"));
					saleLow.setPublic_price(obj.getString("public_price"));
					saleLow.setApprove_person_name(obj.getString("approve_person_name"));
					saleLow.setSeg_no(obj.getString("seg_no"));
					saleLow.setStatus(obj.getString("status"));
					saleLow.setModi_date(obj.getString("modi_date"));
					saleLow.setCan_operate(obj.getString("can_operate"));
					saleLow.setNext_status(obj.getString("next_status"));
					saleLow.setContract_type_name(obj.getString("contract_type_name"));
					saleLow.setSale_price_at(obj.getString("sale_price_at"));
					saleLow.setWeight_qty(obj.getString("weight_qty"));
					saleLow.setCut_price_reason(obj.getString("cut_price_reason"));
					saleLow.setCust_name(obj.getString("cust_name"));
					saleLow.setRefuse_status(obj.getString("refuse_status"));
					// dept_name and seg_name are optional in a reply; the other keys are read with
					// getString, and a missing one ends parsing.
					if(obj.has("dept_name")){
						saleLow.setmDept_name(obj.optString("dept_name"));
					}

					if(obj.has("seg_name")){
						saleLow.setmCompany(obj.getString("seg_name"));
					}

					orgDatalist.add(saleLow);
				}
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	@Override
	public void callService(final JSONObject jsonObj) {
		// 1100 is sent before the thread starts, and 1101 after the reply has been handled,
		// whether or not it could be parsed.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {

			@Override
			public void run() {

				final String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = SaleLowSetParamsUtil.getSaleLowListMethodName();
				final String URL = ConstantData.YWSP_URL;
				final WebServiceRequest request = new WebServiceRequest();

				String[] strs = new String[2];
				strs[0] = "data";
				// The service takes one parameter, named "data", whose value is the request JSON
				// as text.
				strs[1] = ""+jsonObj.toString();
				Log.v("访问字符串", ""+method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs);

				String result = (String) request.CallWebService(method,
						namespace, list, URL);

				JSONObject json;
				try {
					// A reply that is not valid JSON sends 1002 in place of the normal result.
					json = new JSONObject(result);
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
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {

				final String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = SaleLowSetParamsUtil.getSaleLowShenheMethodName();
				final String URL = ConstantData.YWSP_URL;
				final WebServiceRequest request = new WebServiceRequest();

				String[] strs = new String[2];
				strs[0] = "data";
				strs[1] = ""+jsonObj.toString();
				Log.v("访问字符串", ""+method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs);

				String result = (String) request.CallWebService(method,
						namespace, list, URL);

				JSONObject json;
				try {
					json = new JSONObject(result);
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
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final SaleLow p) {
		new Thread(new Runnable() {
			@Override
			public  void run() {
				// Locking on the instance makes batch requests run one after another, so massItem
				// and mass_Count are never changed by two threads at once.
				synchronized (SaleLowDataMgr.this) {

					final String namespace = ConstantData.YWSP_NAMESPACE;
					final String method = SaleLowSetParamsUtil.getSaleLowShenheMethodName();
					final String URL = ConstantData.YWSP_URL;
					final WebServiceRequest request = new WebServiceRequest();

					String[] strs = new String[2];
					strs[0] = "data";
					strs[1] = ""+jsonObj.toString();
					Log.v("访问字符串", ""+method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs);

					String result = (String) request.CallWebService(method,
							namespace, list, URL);

					JSONObject json;
					try {
						json = new JSONObject(result);
						// Set inside the lock, just before the callback, so the callback reads the
						// item that belongs to this reply.
						massItem = p;
						callBackForApprove_Mass(json);

					} catch (JSONException e) {

						e.printStackTrace();
						// A failed request still counts toward mass_Num, so the batch's final
						// message is sent even when some items fail.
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
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable() {
			@Override
			public void run() {

				final String namespace = ConstantData.YWSP_NAMESPACE;
				final String method = SaleLowSetParamsUtil.getSaleLowShenheMethodName();
				final String URL = ConstantData.YWSP_URL;
				final WebServiceRequest request = new WebServiceRequest();

				String[] strs = new String[2];
				strs[0] = "data";
				strs[1] = ""+jsonObj.toString();
				Log.v("访问字符串", ""+method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs);

				String result = (String) request.CallWebService(method,
						namespace, list, URL);

				JSONObject json;
				try {
					json = new JSONObject(result);
					callBackForReject(json);

				} catch (JSONException e) {

					e.printStackTrace();
					// Any failure to parse or handle the reply sends 1004.
					handler.sendEmptyMessage(1004);

				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}

			}

		}).start();
	}
	public void callServiceForReject_Mass(final JSONObject jsonObj,final SaleLow p) {
		new Thread(new Runnable() {
			@Override
			public  void run() {
				synchronized (SaleLowDataMgr.this) {

					final String namespace = ConstantData.YWSP_NAMESPACE;
					final String method = SaleLowSetParamsUtil.getSaleLowShenheMethodName();
					final String URL = ConstantData.YWSP_URL;
					final WebServiceRequest request = new WebServiceRequest();

					String[] strs = new String[2];
					strs[0] = "data";
					strs[1] = ""+jsonObj.toString();
					Log.v("访问字符串", ""+method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs);

					String result = (String) request.CallWebService(method,
							namespace, list, URL);

					JSONObject json;
					try {
						json = new JSONObject(result);
						massItem = p;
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

			@Override
			public void run() {
			}

		}).start();
	}
	public void callBackForDo(JSONObject jsonObj) {
		// Cleared first because parseResultJson only appends to the list.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result) {
			// An empty reply list removes the user's flag-2 rows, so the database holds only what
			// the server still reports; otherwise the parsed items are written.
			if (orgDatalist.size()==0) {
				SaleLowBusinessDBService.deleteSaleLowCheckInInfo("where USERID='"
						+userid+"' and flag like '%2%'");
			} else {
				SaleLowBusinessDBService.insterSaleLowTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else {
			handler.sendEmptyMessage(1002);

		}

		handler.sendEmptyMessage(1101);
	}
	public void callBackForReject(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());

		// "1" means success: the item is marked sent as "fy" and 1003 is sent; "2" sends 2018;
		// anything else sends 1004.
		String result = jsonObj.getString("data");

		if (result.equals("1")) {
			boolean r = setRejectState(p);
			boolean send = setSendState(p,"fy");
			Log.v("success_to_db，否决成功", r + "");
			Log.v("success_to_send", send + "");

			handler.sendEmptyMessage(1003);

		} else if (result.equals("2")) {
			handler.sendEmptyMessage(2018);
		} else if(result.equals("0")){
			handler.sendEmptyMessage(1004);
		}
		else{
			handler.sendEmptyMessage(1004);
		}
	}

	public void callBackForApprove(JSONObject jsonObj) throws Exception {
		try {
			String result = jsonObj.getString("data");
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send=setSendState(p,"py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				handler.sendEmptyMessage(101);
			}else if (result.equals("2")) {
				handler.sendEmptyMessage(2017);
			}

			else if(result.equals("0")){
				handler.sendEmptyMessage(102);
			}

			else{
				handler.sendEmptyMessage(102);
			}
		} catch (JSONException e) {
			// If data cannot be read, the item is still marked sent as "py" with an empty next
			// status name, and 102 is sent.
			e.printStackTrace();
			p.setNext_status_name("");
			boolean r = setApprovedState(p);
			boolean send=setSendState(p,"py");
			Log.e("success_to_db，网络异常", r + "");
			Log.v("success_to_send", send + "");
			handler.sendEmptyMessage(102);
		}
	}
	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
		Log.v("returnResult", jsonObj.toString());
		// Each response is paired with massItem, which the calling thread sets to the item of its
		// own request. Every callback path must increment mass_Count exactly once.
		SaleLow p = massItem;
		try {
			String result = jsonObj.getString("data");

			// Only "1" marks the item sent; every other outcome just counts. The final message
			// depends on the reply that finishes last: 2024 then 1006 if it succeeded, otherwise
			// 1004.
			if (result.equals("1")) {
				boolean r = setRejectState(p);
				boolean send = setSendState(p,"fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");

				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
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

		SaleLow p = massItem;

		try {

			String result = jsonObj.getString("data");
			// For the last reply of the batch: "1" sends 2024 then 1005, "2" sends 102, and any
			// other value sends 2019.
			if (result.equals("1")) {
				boolean r = setApprovedState(p);
				boolean send=setSendState(p,"py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send+"");

				mass_Count++;
				if (mass_Count == mass_Num) {
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}

			}else if (result.equals("2")){

					mass_Count++;
					if (mass_Count == mass_Num) {
						handler.sendEmptyMessage(102);
					}

			} else {

				mass_Count++;
				if (mass_Count == mass_Num) {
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
	public boolean setReadState(SaleLow p) {
		boolean result = false;

		return result;
	}

	public boolean setApprovedState(SaleLow p) {
		boolean result = false;

		return result;
	}

	public boolean setRejectState(SaleLow p) {
		boolean result = false;

		return result;
	}

	/**
	 * Sets the send state and flag 54, then writes the item back as a one-element list; flag 54
	 * moves it from the '%2%' lists to the treated list.
	 */
	public boolean setSendState(SaleLow p, String sendState){
		boolean result = false;

		//更新本地数据库
		p.setSendState(sendState);
		p.setFlag(54);

		List<SaleLow> list = new ArrayList<SaleLow>();
		list.add(p);
		SaleLowBusinessDBService
				.insterSaleLowTblInfo( list);


		return result;

	}


	public boolean delete(String appid,String userid,String seg_no) {
		
		return SaleLowBusinessDBService.deleteSaleLow(appid,userid,seg_no);
	}
	public boolean delete(BusinessBaseInfo item) {

		return SaleLowBusinessDBService.deleteSaleLow(item);
	}


	public void doApproves(final List list){
		// 2023 is sent and the counter is reset here; counting and sending run later as a Runnable
		// on the handler's thread.
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable(){
			@Override
			public void run() {
				// All checked items are counted before any request starts, so mass_Num is fixed
				// before a worker thread can increase mass_Count. For example, 3 checked items
				// give mass_Num 3, and the third reply sends the final message. With no item
				// checked, no request starts and no final message is sent.
				int count = 0;
				for(int i=0;i<list.size();i++){
					SaleLow p=(SaleLow)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;
				for(int i=0;i<list.size();i++){
					SaleLow p=(SaleLow)list.get(i);
					if(p.CheckState()){

						checkedList.add(p);
						JSONObject jsonobj = SaleLowSetParamsUtil.getSaleLowShenHeJSON("json", p.getUserid(),p.getmApplicationId(),p.getseg_no(),p.getShzt(), "", "");

						callServiceForApprove_Mass(jsonobj, p);

					}
				}
			}

		});

	}

	public void doRejects(final List list){
		handler.sendEmptyMessage(2023);
		mass_Count = 0;

		checkedList.clear();
		handler.post(new Runnable(){
			@Override
			public void run() {
				int count = 0;
				for(int i=0;i<list.size();i++){
					SaleLow p=(SaleLow)list.get(i);
					if(p.CheckState()){
						count++;
					}
				}
				mass_Num = count;
				for(int i=0;i<list.size();i++){
					SaleLow p=(SaleLow)list.get(i);
					if(p.CheckState()){

						checkedList.add(p);
						// Each item's own opinion from getShyj is sent, with "00" as the status
						// and its shzt last, as in dorejectBusiness.
						JSONObject jsonobj = SaleLowSetParamsUtil.getSaleLowShenHeJSON("json", p.getUserid(),p.getmApplicationId(),p.getseg_no(), "00", p.getShyj(), p.getShzt());

						callServiceForReject_Mass(jsonobj, p);

					}
				}
			}

		});

	}

	/**
	 * Deletes only checked items and keeps going after a failure; it returns false if any delete
	 * failed and true if none did, which includes an empty list.
	 */
	public boolean doDelete(List<SaleLow> dataList) {
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++) {
			SaleLow p = dataList.get(i);
			if (p.CheckState()) {
				boolean result = this.delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
				if (!result) {
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	public List<?> getUnReadListMultiChoose() {
		List<SaleLow> unReadlist = new ArrayList<SaleLow>();
		// LIKE '%0%' matches flag 20 but not flag 54, so this gives fetched, undecided items that
		// allow operation (CAN_OPERATE='1').
		unReadlist = SaleLowBusinessDBService.getSaleLowInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");

		return unReadlist;
	}

	/**
	 * Reads the database only, with no fetch first, unlike getUntreatList.
	 */
	public List<SaleLow> getUntreatListMultiChoose() {
		List<SaleLow> unTreatlist = new ArrayList<SaleLow>();
		unTreatlist = SaleLowBusinessDBService
				.getSaleLowInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");

		return unTreatlist;
	}
}
