/*
 * Manages material contract approvals for the current user. It fetches pending contracts from the
 * approval web service, parses them into MaterialContract objects with their line items, and
 * stores them through MaterialContractBusinessDBService. List queries are then answered from that
 * local table by flag pattern. Single approve and reject act on the contract held in p, while the
 * batch versions start one request thread per checked item, run those requests one at a time, and
 * use mass_Num and mass_Count to send one completion code after the last reply. Results are
 * reported as numeric message codes sent to the static handler, so initDataMgr must run before any
 * other call.
 */
package com.renrirex.commerceonline.business.dataMgr.MaterialContract;

import android.content.ClipData.Item;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialContract;
import com.renrirex.commerceonline.business.entity.MaterialContractSubItem;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single instance reached only through initDataMgr; the constructor is private and getInstance
 * just returns what initDataMgr stored.
 */
public class MaterialContractDataMgr extends BaseViewDataMgr implements DataService{
	private static MaterialContractDataMgr self;
	/**
	 * Shared by every request thread and callback; each initDataMgr call replaces it, so results
	 * go to whichever handler registered last.
	 */
	private static Handler handler;
	/**
	 * Used by every local query and by the fetch request; it is set anew from Utils.getUserId on
	 * each initDataMgr call.
	 */
	private static String userid;
	private String LOG_TAG = MaterialContractDataMgr.class.getSimpleName();// 用于Log日志打印
	/**
	 * Filled by parseResultJson during a refresh and cleared at the start of callBackForDo.
	 * getAllList returns this field directly, while the other list getters read the database.
	 */
	private List<MaterialContract> orgDatalist=new ArrayList<MaterialContract> ();//用于存放初始化获取的数据
	/**
	 * Items submitted in the current batch, kept in submission order; the one-argument batch
	 * callbacks index it with mass_Count.
	 */
	private List<MaterialContract> checkedList;
	private static Handler mess_handler;
	private int mass_Num=0;//选中的总数
	private int mass_Count=0;//用于批量申请后统计结果，当前count==总数时，出批量处理结果集。
	/**
	 * Web service operation name used by every request; the actual action travels inside the JSON
	 * as the last argument to getMaterialContractJSON.
	 */
	private String serviceMethod="webServiceInvoke";
	/**
	 * Current contract for single approve or reject. It must be set through setP before
	 * doApproveBusiness or dorejectBusiness, which use it without a null check.
	 */
	private MaterialContract p;
	private String seg_no;
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public MaterialContract getP() {
		return p;
	}
	public void setP(MaterialContract p) {
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}
	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}

	private String curApplicationId;
	private MaterialContractDataMgr(Context context){
		this.context=context;
		checkedList=new ArrayList<MaterialContract>();
	}

	private static MaterialContractDataMgr getInstance() {
		return self;
	}

	/**
	 *  初始化dataMag单例
	 * @param parentAct 父Activity
	 * @param h:消息处理
	 * @return
	 */
	public static MaterialContractDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
		MaterialContractDataMgr.userid=Utils.getUserId(parentAct);
		MaterialContractDataMgr.handler = h;
		// Only the first call creates the instance, so the context passed then is kept; later
		// calls just replace userid, handler and parentAct.
		if (self == null) {
			self = new MaterialContractDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	/**
	 * Same singleton handling for a plain Context, but parentAct is left as it was.
	 */
	public static MaterialContractDataMgr initDataMgr(Context context, Handler h) {
		MaterialContractDataMgr.userid=Utils.getUserId(context);
		MaterialContractDataMgr.handler = h;
		if (self == null) {
			self = new MaterialContractDataMgr(context);
		}
		return self;
	}


	/**
	 * 向接口发起请求，获取数据
	 */
	@Override
	public List<?> getUnReadList() {
		//请求服务端数据
		self.callService(self.getRequestJsonObject());
		// callService only starts a background thread, so this reads rows stored earlier; rows
		// from the new reply are written later and announced with 1001.
		return getOrgDatalist();
	}

	@Override
	public List<?> getAllList() {
		// Returns the live field, not a copy, holding whatever the last parse produced.
		return orgDatalist;
	}

	/**
	 * 获取当前数组列表
	 * @return
	 */
	public List<MaterialContract> getOrgDatalist() {
		List<MaterialContract> orgDatalist=new ArrayList<MaterialContract>();
		// Pending rows: parsed contracts get flag 20, whose digit 2 matches this pattern;
		// setSendState later sets 54, which no longer matches.
		orgDatalist=MaterialContractBusinessDBService.getMaterialContractInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return orgDatalist;
	}

	/**
	 * 获得已处理列表
	 * @return
	 */
	@Override
	public List<MaterialContract> getTreatedList() {
		List<MaterialContract> orgDatalist=new ArrayList<MaterialContract>();
		// Processed rows: flags 53 and 54 both contain 5, so approved or rejected contracts appear
		// here, most recently updated first.
		orgDatalist=MaterialContractBusinessDBService.getMaterialContractInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
		return orgDatalist;

	}

	/**
	 * 请求服务端数据后获得未处理列表
	 * @return
	 */
	@Override
	public List<MaterialContract> getUntreatList() {
		// As in getUnReadList, the query below runs before the reply to this request has been
		// stored.
		self.callService(self.getRequestJsonObject());
		List<MaterialContract> orgDatalist=new ArrayList<MaterialContract>();
		orgDatalist=MaterialContractBusinessDBService.getMaterialContractInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
		return orgDatalist;
	}


	/**获取请求服务的JSON参数	**/
	@Override
	public JSONObject getRequestJsonObject() {
		// 用户id
		SoftReference<ArrayList<Item>> sf=new SoftReference<ArrayList<Item>>(new ArrayList<Item>());
		// The fetch request carries only the user id; applyId and setNo stay empty, and
		// findMaterialContractList names the action.
		sf.get().add(new Item("userId", userid));
		// 申请单编号
		sf.get().add(new Item("applyId", ""));
		sf.get().add(new Item("setNo", ""));
		return MaterialContractSetParamsUtil.getMaterialContractJSON("strJson", sf.get(), "findMaterialContractList");
	}

	/**
	 * 解析返回结果，存入orgDatalist
	 */
	@Override
	public boolean parseResultJson(JSONObject json) {
		// Starts true, so a reply whose mes is not "1" counts as success with no rows, and
		// callBackForDo then treats it as an empty pending list.
		boolean result = true;
		String mes = "";
		List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
		try {
			mes = json.getString("mes");
			MaterialContract materialContract;
			if (mes.equals("1")) {
				JSONArray dataJson = json.getJSONArray("zhuxiang");

				// Each element of zhuxiang becomes one contract. Every key read with getString is
				// required, and a single missing key throws JSONException, which ends the whole
				// parse with false.
				for (int i = 0; i < dataJson.length(); i++) {
					JSONObject obj = dataJson.getJSONObject(i);
					materialContract=new MaterialContract();
					materialContract.setUserid(userid);
					// The raw server object is kept so the full record is available beyond the
					// fields copied below.
					materialContract.setSelfJson(obj.toString());
					// Flag 20 contains both 2 and 0, so the row matches both the pending query and
					// the '%0%' unread query.
					materialContract.setFlag(20);//有新数据
					materialContract.setSendState("0");
					materialContract.setShyj("");//审批意见
					materialContract.setmApplicationId(obj.getString("contract_id"));
					materialContract.setShzt(obj.getString("next_status"));
					materialContract.setseg_no(obj.getString("seg_no"));//SetNO
					//还需要保存can_operate以供判断能否操作
					materialContract.setCan_operate(obj.getString("can_operate"));
					materialContract.setTot_amount_at(obj.getString("tot_amount_at"));
					materialContract.setApply_dept_name(obj.getString("apply_dept_name"));
					materialContract.setDept_name(obj.getString("dept_name"));
					materialContract.setProvider_name(obj.getString("provider_name"));
					materialContract.setContract_status(obj.getString("contract_status"));
					materialContract.setSum_weight(obj.getString("sum_weight"));
					materialContract.setCurrency_name(obj.getString("currency_name"));
					materialContract.setAudit_dept(obj.getString("audit_dept"));
					materialContract.setCreate_date(obj.getString("create_date"));
					materialContract.setApply_status(obj.getString("future_status"));//生效状态
					materialContract.setNext_status_name(obj.getString("next_status_name"));
					materialContract.setRefuse_status(obj.getString("refuse_status"));
					// remark and seg_name are optional. dept_name is already required above, so
					// the has check below always passes when reached and sets mDept_name to the
					// same value.
					materialContract.setRemark(obj.has("remark") ? obj.getString("remark") : "");

					if(obj.has("dept_name")){
						materialContract.setmDept_name(obj.optString("dept_name"));
					}
					if(obj.has("seg_name")){
						materialContract.setmCompany(obj.getString("seg_name"));
					}
				    
				    //每个合同只保存自己的子项
				    subitems = new ArrayList<BaseSubItem>();
				    // zixiang is required even when empty; each of its entries keeps only name,
				    // weight and price.
				    JSONArray subJson=obj.getJSONArray("zixiang");
				    for(int j=0;j<subJson.length();j++){
				    	MaterialContractSubItem subItem=new MaterialContractSubItem();
				    	JSONObject subJsonObj=subJson.getJSONObject(j);
				    	subItem.setMaterial_name(subJsonObj.getString("material_name"));
				    	subItem.setWeight_qty(subJsonObj.getString("weight_qty"));
				    	subItem.setPur_price_at(subJsonObj.getString("pur_price_at"));
				    	subitems.add(subItem);
				    }
				    materialContract.setSubItems(subitems);
					orgDatalist.add(materialContract);
				}
				result = true;
			}
		
	}catch(Exception e){
		e.printStackTrace();
		result=false;
	}
		return result;
	}

	/**
	 * 调用服务
	 */
	@Override
	public void callService(final JSONObject jsonObj) {
		//发送通知，进度条出现
		handler.sendEmptyMessage(1100);

		// The network call and the parse both run on this worker thread, so callBackForDo and its
		// database writes run here too.
		new Thread(new Runnable(){

			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;
				// The whole request JSON is sent as one string parameter named data.
				String[] strs1 = {"data",""+jsonObj.toString()};
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list,URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					// status is read as an int and compared as text. Only 1 passes the inner data
					// object to callBackForDo; any other value sends 1002.
					String status=""+json.getInt("status");
					if("1".equals(status)){
						callBackForDo(json.getJSONObject("data"));

					}else{
						//服务器端异常
						handler.sendEmptyMessage(1002);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// 1109 covers a reply that is not valid JSON or that lacks status or data.
					handler.sendEmptyMessage(1109);
				}

				// Sent after every outcome; callBackForDo also sends 1101 at its end.
				handler.sendEmptyMessage(1101);

			}
		}).start();
	}

	/**
	 *
	 * @param jsonObj 调用服务进行数据处理
	 */
    public void callServiceForApprove(final JSONObject jsonObj) {
		//发送通知，进度条出现
		handler.sendEmptyMessage(1100);

		// Unlike callService, the whole reply goes to callBackForApprove, which reads its data
		// field, and no closing 1101 is sent.
		new Thread(new Runnable(){

			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = {"data",""+jsonObj.toString()};
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list,URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					callBackForApprove(json);

				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}catch(Exception e){
					e.printStackTrace();
				  handler.sendEmptyMessage(102);//异常
			}
		}
	}).start();

	}

	/**
	 *
	 * @param jsonObj 调用服务进行数据处理
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final MaterialContract p) {
		// No progress code is sent here; doApproves sends 2023 once for the whole batch.
		new Thread(new Runnable(){

			public void run() {
				// Locking on the instance lets only one batch request run at a time, so mass_Count
				// increments never overlap and each reply is compared with mass_Num exactly once.
				synchronized(MaterialContractDataMgr.this){
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = {"data",""+jsonObj.toString()};
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list,URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);
					callBackForApprove_Mass(json, p);

				} catch (JSONException e) {
					e.printStackTrace();
					// Failed replies still count, so the batch still reaches mass_Num and reports.
					mass_Count++;
					if(mass_Count==mass_Num){
						handler.sendEmptyMessage(102);
					}
			}catch(Exception e){
				e.printStackTrace();
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(102);
				}
			}
				}
		}
	}).start();

	}
	/**
	 *
	 * @param jsonObj 调用服务进行数据处理
	 */
	public void callServiceForReject(final JSONObject jsonObj) {
		//发送通知，进度条出现
		handler.sendEmptyMessage(1100);

		// Same flow as the single approve, with 1004 for every failure.
		new Thread(new Runnable(){

			@Override
			public void run() {
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = {"data",""+jsonObj.toString()};
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list,URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);

					callBackForReject(json);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}catch(Exception e){
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
			}

		}
	}).start();
	}


	/**
	 *
	 * @param jsonObj 调用服务进行数据处理
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final MaterialContract p) {
		new Thread(new Runnable(){

			public void run() {
				// Runs one at a time like the batch approve; failures count toward mass_Num and
				// end the batch with 1004 when they are last.
				synchronized(MaterialContractDataMgr.this){
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = {"data",""+jsonObj.toString()};
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				String obj = (String) WebServiceRequest.CallWebService(method,
						namespace, list,URL);
				JSONObject json;
				try {
					json = new JSONObject(obj);

					callBackForReject_Mass(json, p);

				} catch (JSONException e) {
					e.printStackTrace();
					mass_Count++;
					if(mass_Count==mass_Num){
						handler.sendEmptyMessage(1004);
					}
			}catch(Exception e){
				e.printStackTrace();
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(1004);
				}
			}
				}
		}
	}).start();

	}


	/**
	 * 验证服务
	 */
	public void validateThread(){
		new Thread(new Runnable(){

			@Override
			public void run() {

			}
			}).start();
	}



	//返回结果
	/**========================================
	 * 回调函数，返回数据
	 * @param jsonObj
	 *========================================
	 */
	public void callBackForDo(JSONObject jsonObj){
		// Cleared first so a refresh never adds to the results of the previous one.
		orgDatalist.clear();
		boolean result=parseResultJson(jsonObj);
		if(result){
			//将结果存入数据库
			if(orgDatalist.size()==0){
				// With no contracts returned, this user's rows matching '%2%' are deleted.
				// Otherwise the parsed list is written and no delete runs first.
				MaterialContractBusinessDBService.deleteMaterialContractCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
			}else{
				MaterialContractBusinessDBService.insterMaterialContractTblInfo(orgDatalist);
			}
			// 1001 is sent even when the returned list was empty.
			handler.sendEmptyMessage(1001);
		}else{
			handler.sendEmptyMessage(1002);
		}

		handler.sendEmptyMessage(1101);

	}

	//审批拒绝
	//{"mes":"1","data":"1"}
	//1:成功 2:该笔业务已被他人审批 0:失败
	public void callBackForReject(JSONObject jsonObj)throws Exception{
		//解析该结果集

			String result=jsonObj.getString("data");
				// Only "1" changes local state: reject state and send state fy are written for p
				// before 1003. "2" sends 2018, and every other value sends 1004.
				if(result.equals("1")){
					boolean r=setRejectState(p);
					boolean send=setSendState(p,"fy");
					Log.v("success_to_db,否决成功",""+r);
					Log.v("success_to_send",""+send);
					handler.sendEmptyMessage(1003);
					
				}else if(result.equals("2")){
					handler.sendEmptyMessage(2018);

					
				}else if(result.equals("0")){

					handler.sendEmptyMessage(1004);
				}else{
					
					handler.sendEmptyMessage(1004);
				}
	}

	//返回结果
		public void callBackForApprove(JSONObject jsonObj)throws Exception{
			//解析该结果集

				String result=jsonObj.getString("data");
					if(result.equals("1")){
						// Flag 53 is set first, then setSendState overwrites it with 54 before the
						// row is written, so the stored row carries 54.
						p.setFlag(53);//更新标志
						boolean r=setApprovedState(p);
						boolean send=setSendState(p,"py");
						Log.v("success_to_db,批准成功",""+r);
						Log.v("success_to_send",""+send);
						handler.sendEmptyMessage(101);

					}else if(result.equals("2")){
						// For "2" the flag changes only on the object in memory; nothing is
						// written, and 2017 is sent.
						p.setFlag(53);//更新标志
						handler.sendEmptyMessage(2017);

					}else if(result.equals("0")){

						handler.sendEmptyMessage(102);
					}else{
						// Any value other than 0, 1 or 2 calls setApprovedState but still reports
						// 102.
						setApprovedState(p);
						handler.sendEmptyMessage(102);
					}
		}

		//返回审批用结果，批量
		//{"mes":"1","data":"1"}
	//1:成功 其他:失败
		/**
		 * 批量否决后返回值
		 * @param jsonObj
		 */
	public void callBackForReject_Mass(JSONObject jsonObj)throws Exception{
		// Picks the contract by mass_Count, so it matches only when replies are handled in
		// checkedList order. The batch threads call the two-argument version with their own
		// contract instead.
		callBackForReject_Mass(jsonObj, checkedList.get(mass_Count));//与返回结果相对应的审批对象
	}

	private void callBackForReject_Mass(JSONObject jsonObj, MaterialContract p)throws Exception{
			//解析该结果集
		Log.v("returnResult",jsonObj.toString());
		try{
		String result=jsonObj.getString("data");
					// Each reply counts once whatever its value, and the codes sent at the end
					// depend only on the last reply. Example: three items replying 1, 0, 1 bring
					// mass_Count to 3 on the last one and send 2024 then 1006.
					if(result.equals("1")){
						boolean r=setRejectState(p);
						boolean send=setSendState(p,"fy");
						Log.v("success_to_db，否决成功",""+r);
						Log.v("success_to_send",""+send);
						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(2024);
							handler.sendEmptyMessage(1006);
						}
					}else{

						mass_Count++;
						if(mass_Count==mass_Num){

						    handler.sendEmptyMessage(1004);
						}
					}

					}catch(JSONException e){
						e.printStackTrace();

						mass_Count++;
						if(mass_Count==mass_Num){
							handler.sendEmptyMessage(1004);
						}
					}

	}

	/**
	 * 批量审批后返回值
	 * @param jsonObj
	 */
	//返回审批用结果，批量
		//{"mes":"1","data":"1"}
	//1:成功 2:该笔业务已被他人审批 其他:失败
	public void callBackForApprove_Mass(JSONObject jsonObj)throws Exception{
		// Same index rule as the one-argument batch reject.
		callBackForApprove_Mass(jsonObj, checkedList.get(mass_Count));
	}

	private void callBackForApprove_Mass(JSONObject jsonObj, MaterialContract p)throws Exception{
		//解析该结果集
		// Same counting as the batch reject. When the last response is "2", the batch ends with
		// 102. Any other value that is not "1" ends it with 2019.
		try{

			String result=jsonObj.getString("data");
			// Example: two items both replying 1 each write their own state, and the second reply
			// reaches mass_Num and sends 2024 then 1005.
			if(result.equals("1")){
				boolean r=setApprovedState(p);
				boolean send=setSendState(p,"py");
				Log.v("success_to_db,批准成功",""+r);
				Log.v("success_to_send",""+send);
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}

			}else if(result.equals("2")){
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(102);
				}
			}else{
				mass_Count++;
				if(mass_Count==mass_Num){
					handler.sendEmptyMessage(2019);
				}
			}

		}catch(JSONException e){
			e.printStackTrace();
			mass_Count++;
			if(mass_Count==mass_Num){
				handler.sendEmptyMessage(102);
			}
		}
	}
	/**
	 * 设置已读状态
	 * @param materialContract
	 */
	public boolean setReadState(MaterialContract materialContract) {
		return false;
	}

	/**
	 * 设置已经审批状态
	 */
	public boolean setApprovedState(MaterialContract p){
		return false;
	}

	/**
	 * 设置拒绝状态
	 */
	public boolean setRejectState(MaterialContract p) {
		return false;
	}

	/**
	 * ============================================
	 * 设置单据被发送状态并存入数据库
	 * @param p
	 * @param sendState:发送状态标志
	 * ===========================================
	 * */
	public boolean setSendState(MaterialContract p, String sendState) {
		boolean result = false;
		// A null contract writes nothing.
		if (p == null) {
			return result;
		}
		p.setSendState(sendState);
		// Flag 54 moves the row out of the pending query (no 2) and into the processed one (has
		// 5).
		p.setFlag(54);
		List<MaterialContract> list=new ArrayList<MaterialContract>();
		list.add(p);
		// Written as a one-element list through the same insert the refresh uses.
		MaterialContractBusinessDBService.insterMaterialContractTblInfo(list);
		return result;
	}

	/**
	 * 删除本地申请单对象
	 * @param appid:申请单编号
	 * @param userid:用户id
	 * @param seg_no
	 * @return
	 */
	public boolean delete(String appid, String userid, String seg_no) {
		// Deletes one local row, found by application id, user id and seg_no.
		return MaterialContractBusinessDBService.deleteMaterialContractInfoById(appid, userid, seg_no);
	}

	/**
	 * 删除单个业务对象
	 * @param item
	 * @return
	 */
	public boolean delete(BusinessBaseInfo item) {
		return MaterialContractBusinessDBService.deleteMaterialContract(item);
	}


	/**
	 * 批量审批
	 * @param list:业务单据
	 */
	public void doApproves(final List list) {
		//1,得到要审批Item的个数
		//2,逐个调用审批服务
		handler.sendEmptyMessage(2023);
		// Reset on the calling thread before the posted work runs, so counts from an earlier batch
		// never mix in.
		mass_Count=0;//对于序列中标志位置0
		checkedList.clear();
		// Counting and request building run on the handler's thread. The first pass sets mass_Num
		// before any request starts, so no reply can reach the comparison early. With no checked
		// items, no request starts and no completion code follows 2023.
		handler.post(new Runnable(){

			public void run(){
			int count=0;
		for(int i=0;i<list.size();i++){
			MaterialContract p=(MaterialContract)list.get(i);
			if(p.CheckState()){
				count++;
			}
		}
		mass_Num=count;
		for(int i=0;i<list.size();i++){
			MaterialContract p=(MaterialContract)list.get(i);
			if(p.CheckState()){
				// Added before its request starts, which keeps the one-argument callback index in
				// step with submission order.
				checkedList.add(p);
				SoftReference<ArrayList<Item>> sf=new SoftReference<ArrayList<Item>>(new ArrayList<Item>());
				// 用户id
				sf.get().add(new Item("userId", p.getUserid()));
				// 申请单编号
				sf.get().add(new Item("applyId", p.getmApplicationId()));
				sf.get().add(new Item("setNo", p.getseg_no()));
				//下一个审批状态
				sf.get().add(new Item("shzt", p.getShzt()));
				//审批意见
				sf.get().add(new Item("shyj", p.getShyj()));
				// Each approval sends the item's own shzt and shyj.
				callServiceForApprove_Mass(MaterialContractSetParamsUtil.getMaterialContractJSON("strJson", sf.get(), "exeMaterialContractList"), p);
			}
		}
	}
	});
	}

	/**
	 * 批量否决
	 * @param list:业务单据
	 */
	public void doRejects(final List list) {
		//1,得到要否决Item的个数
		//2,逐个调用否决服务
		handler.sendEmptyMessage(2023);
		mass_Count=0;//对于序列中标志位置0
		checkedList.clear();
		handler.post(new Runnable(){

			public void run(){
			int count=0;
		for(int i=0;i<list.size();i++){
			MaterialContract p=(MaterialContract)list.get(i);
			if(p.CheckState()){
				count++;
			}
		}
		mass_Num=count;
		for(int i=0;i<list.size();i++){
			MaterialContract p=(MaterialContract)list.get(i);
			if(p.CheckState()){
				checkedList.add(p);
				SoftReference<ArrayList<Item>> sf=new SoftReference<ArrayList<Item>>(new ArrayList<Item>());
				// 用户id
				sf.get().add(new Item("userId", p.getUserid()));
				// 申请单编号
				sf.get().add(new Item("applyId", p.getmApplicationId()));
				sf.get().add(new Item("setNo", p.getseg_no()));
				//下一个审批状态,否决到00
				sf.get().add(new Item("shzt", "00"));
				//审批意见
				sf.get().add(new Item("shyj", p.getShyj()));
				// Rejection sends 00 as shzt and adds next_stu taken from the item's next status,
				// matching the single reject.
				sf.get().add(new Item("next_stu",p.getNext_status()));//否决的下一流程人
				callServiceForReject_Mass(MaterialContractSetParamsUtil.getMaterialContractJSON("strJson", sf.get(), "exeMaterialContractList"), p);
			}
		}
		}
			});

	}

	/**
	 * 批量删除选中的业务对象
	 *
	 */
	public boolean doDelete(List<MaterialContract> dataList) {
		// Starts true, so an empty list, or one with nothing checked, returns true; a failed
		// delete does not stop the loop.
		boolean resultFlag=true;
		for(int i = 0; i < dataList.size(); i++){
			MaterialContract p = dataList.get(i);
			 if(p.CheckState()){
					boolean result=delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
					if(!result){
						resultFlag=false;
					}
				}
			}
		return resultFlag;
		}

	//获取所有未读审批单据
	public List<?> getUnReadListMultiChoose() {
		List<MaterialContract> orgDatalist=new ArrayList<MaterialContract>();
		// Returns only rows whose flag contains 0 and that the server marked operable. Parsed rows
		// carry flag 20, so they appear here until setSendState sets 54.
		orgDatalist=MaterialContractBusinessDBService.getMaterialContractInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return orgDatalist;
	}

	//获得未处理申请单据
	public List<MaterialContract> getUntreatListMultiChoose() {
		List<MaterialContract> orgDatalist=new ArrayList<MaterialContract>();
		// Same pending rows as getOrgDatalist, narrowed to CAN_OPERATE 1.
		orgDatalist=MaterialContractBusinessDBService.getMaterialContractInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
		return orgDatalist;
	}

	@Override
	// 重置parentAct为当前界面
	public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
	}

	public MaterialContract getCurrMaterialContract(){

		// Same field as getP; both single actions read the contract here.
		return p;
	}

	//否决
	public void dorejectBusiness(String shyj){
		//审批---json--调用服务-回调
		p=getCurrMaterialContract();
		// The opinion is stored on the contract before the request is built, so the shyj sent and
		// the one kept in p agree.
		p.setShyj(shyj);
		SoftReference<ArrayList<Item>> sf=new SoftReference<ArrayList<Item>>(new ArrayList<Item>());
		// 用户id
		sf.get().add(new Item("userId", p.getUserid()));
		// 申请单编号
		sf.get().add(new Item("applyId", p.getmApplicationId()));
		sf.get().add(new Item("setNo", p.getseg_no()));
		//下一个审批状态
		sf.get().add(new Item("shzt", "00"));
		//审批意见
		sf.get().add(new Item("shyj", p.getShyj()));
        //下一审批人
		sf.get().add(new Item("next_stu", p.getNext_status()));

		callServiceForReject(MaterialContractSetParamsUtil.getMaterialContractJSON("strJson", sf.get(), "exeMaterialContractList"));//拒绝
	}

//审核
	public void doApproveBusiness() {
		//审批---json--调用服务-回调
		p=getCurrMaterialContract();
		SoftReference<ArrayList<Item>> sf=new SoftReference<ArrayList<Item>>(new ArrayList<Item>());
		// 用户id
		sf.get().add(new Item("userId", p.getUserid()));
		// 申请单编号
		sf.get().add(new Item("applyId", p.getmApplicationId()));
		// Approval reuses whatever shyj the contract already holds (empty for a freshly parsed
		// contract) and sends its own shzt rather than 00.
		sf.get().add(new Item("setNo", p.getseg_no()));
		//下一个审批状态
		sf.get().add(new Item("shzt", p.getShzt()));
		//审批意见
		sf.get().add(new Item("shyj", p.getShyj()));

		callServiceForApprove(MaterialContractSetParamsUtil.getMaterialContractJSON("strJson", sf.get(), "exeMaterialContractList"));//审批
	}
}
