/*
 * Keeps the signed-in user's quality objection records in step between a web service and a local
 * table, and sends approve or reject decisions for one record or for a batch. A single shared
 * instance comes from initDataMgr, which also sets the static user id and the Handler that
 * receives every status code, so it must run before any other call. A list refresh calls the
 * service on a new thread, parseResultJson builds records into orgDatalist, and callBackForDo then
 * writes them to the local table or clears the pending rows when none came back, while the list
 * getters read that table by flag and user. Single decisions act on the current record p and
 * report through callBackForApprove or callBackForReject. Batch decisions start one thread per
 * checked item, locked on the instance, and count replies in mass_Count until mass_Num is reached,
 * when the final messages are sent; downloaded rows carry flag 20 and rows whose decision was sent
 * carry 54.
 */
package com.renrirex.commerceonline.business.dataMgr.QualityObjection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QualityObjection;
import com.renrirex.commerceonline.business.entity.QualityObjectionFileInfo;
import com.renrirex.commerceonline.business.entity.QualityObjectionPackage;
import com.renrirex.commerceonline.business.entity.QualityObjectionSubItem;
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

public class QualityObjectionDataMgr  extends BaseViewDataMgr implements DataService{

	private String LOG_TAG = "QualityObjectionDataMgr";
	private        String                         seg_no;               // segno
	/**
	 * Single shared instance; null until the first initDataMgr call, after which every initDataMgr
	 * returns this same object.
	 */
	private static QualityObjectionDataMgr        self;
	/**
	 * handler receives every status code this class sends, both from the calling thread and from
	 * worker threads; each initDataMgr call replaces it, so codes go to the Handler of the most
	 * recent caller.
	 */
	private static Handler                        handler, mess_handler;
	/**
	 * Refreshed on each initDataMgr; it filters every local query, is stamped onto each parsed
	 * record and goes into the list request.
	 */
	private static String userid;
	/**
	 * The current record: doApproveBusiness and dorejectBusiness send it and callBackForApprove
	 * and callBackForReject update it, so it must be set through setP before either decision.
	 */
	private        QualityObjection               p;
	/**
	 * Records built from the latest list reply; callBackForDo clears it before each parse and
	 * getAllList hands out this same list.
	 */
	private        List<QualityObjection>         orgDatalist  = new ArrayList<QualityObjection>();
	private        String                         curApplicationId;
	/**
	 * mass_Num is the number of checked items in the current batch and mass_Count the replies
	 * counted so far, each reply adding exactly one; the reply that makes them equal sends the
	 * batch's final messages.
	 */
	private        int                            mass_Num     = 0, mass_Count = 0;
	/**
	 * Checked items of the current batch, in the order their requests were started; the
	 * one-argument batch callbacks index it by mass_Count.
	 */
	private        List<QualityObjection>         checkedList  = new ArrayList<QualityObjection>();
	
	 /**
	  * Private so instances come only from initDataMgr, which keeps one shared object.
	  */
	 private QualityObjectionDataMgr( Context context) {
		 this.context = context;
		
	}
	
	public void setSeg_no(String seg_no){
		this.seg_no = seg_no;
	}

	public QualityObjection getP() {
		return p;
	}
	
	public void setP(QualityObjection p){
		this.p = p;
	}

	public String getCurApplicationId() {
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId) {
		this.curApplicationId = curApplicationId;
	}
	
	private static QualityObjectionDataMgr getInstance(){
		return self;
	}

	/**
	 * Sets the static user id and Handler on every call but builds the instance only once;
	 * parentAct is replaced each time, so the instance follows the latest activity.
	 */
	public static QualityObjectionDataMgr initDataMgr(BaseActivity parentAct, Handler h)
	{
		userid = Utils.getUserId(parentAct);
		handler = h;
		if (self == null)
		{
			self = new QualityObjectionDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}

	// 传activity
	public static QualityObjectionDataMgr initDataMgr(Context context, Handler h)
	{
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null)
		{
			self = new QualityObjectionDataMgr(context);
		}
		return self;
	}

	/**
	 * callService only starts a thread, so the list returned here is the local table as it stands
	 * now; rows from this refresh land later through callBackForDo, which then sends 1001.
	 */
	@Override
	public List<?> getUnReadList() {
	       self.callService(self.getRequestJsonObject());
		return getOrgDatalist();
	}
	/**
	 * Reads the user's rows whose flag text contains a 2, lowest application id first; with the
	 * flags set in this class, a downloaded row (20) matches and a row whose decision was sent
	 * (54) does not.
	 */
	public List<QualityObjection> getOrgDatalist() {
		List<QualityObjection> listdata = new ArrayList<QualityObjection>();
			listdata = QualityObjectionBusinessDBService.getQualityObjectionInfoList("where flag like '%2" 
					  + "%' and USERID='" + userid + "' order by APPID asc");
		return listdata;
	}

	/**
	 * Treated rows are those whose flag contains a 5, such as the 54 that setSendState writes,
	 * newest update first.
	 */
	@Override
	public List<QualityObjection> getTreatedList()
	{
		List<QualityObjection> listdata = new ArrayList<QualityObjection>();
				listdata = QualityObjectionBusinessDBService.getQualityObjectionInfoList("where flag like '%5%'"
						+ " and USERID='" + userid + "' order by UPDATETIME desc");
		return listdata;
	}

	/**
	 * Like getUnReadList, it starts a background refresh and returns the local rows at once
	 * without waiting for the reply.
	 */
	@Override
	public List<QualityObjection> getUntreatList()
	{
		self.callService(self.getRequestJsonObject());
		List<QualityObjection> listdata = new ArrayList<QualityObjection>();
			listdata = QualityObjectionBusinessDBService.getQualityObjectionInfoList(
					"where flag like '%2%' and USERID='" + userid
							+ "' order by APPID asc");
		return listdata;
	}
	
	//获取当前记录.
	public QualityObjection getCurrQualityObjection(){
		return p;
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct)
	{
		self.parentAct = parentAct;
	}
	
	/**
	 * Sends an approval for p using its user id, application id, seg_no and audit status, a fixed
	 * opinion text and an empty last field; if p was never set the call fails with a
	 * NullPointerException before any request is sent.
	 */
	public void doApproveBusiness()
	{
		p = getCurrQualityObjection();
		//isApprove
		callServiceForApprove(QualityObjectionSetParamsUtil.getQualityObjectionShenHeJSON("json",p.getUserid(),
				p.getmApplicationId(),p.getseg_no(),p.getShzt(),"\u540c\u610f",""));
	}

	/**
	 * Stores the opinion on p, then sends status "00" with that opinion and p's audit status last;
	 * the argument order differs from the approval, where the audit status comes first.
	 */
	public void dorejectBusiness(String shyj)
	{
		p = getCurrQualityObjection();//取当前记录
		//isReject
		p.setShyj(shyj);
		callServiceForReject(QualityObjectionSetParamsUtil.getQualityObjectionShenHeJSON("json",p.getUserid(),
				p.getmApplicationId(),
				p.getseg_no(),"00",p.getShyj(),p.getShzt()));
			
	}
	/**
	 * Returns the live list, not a copy, so it reflects whatever the last callBackForDo cleared
	 * and refilled.
	 */
	@Override
	public List<?> getAllList()
	{
		return orgDatalist;
	}
	
	/**
	 * The list request carries the user id under the key strJson, followed by two empty arguments.
	 */
	@Override
	public JSONObject getRequestJsonObject()
	{
		return QualityObjectionSetParamsUtil.getQualityObjectionJSON("strJson", userid,"", "");//設置請求參數 .
	}
	
	/**
	 * Appends one record per entry of data.zhuxiang to orgDatalist and returns true; when data.mes
	 * is not "1" nothing is added but the result is still true. A missing required key throws
	 * JSONException, which makes the result false, while records already appended stay in
	 * orgDatalist.
	 */
	@Override
	public boolean parseResultJson(JSONObject json)
	{
		boolean haveNewDataResult = true;
		List<QualityObjection> dataList = new ArrayList<QualityObjection>();
		try
		{
			Log.v("returnResult", json.toString());
			JSONObject jsonObj = json.getJSONObject("data");
			String mes = jsonObj.getString("mes");
			if(mes.equals("1")){//成功执行 .
				JSONArray zhuxiangJsonArray = jsonObj.getJSONArray("zhuxiang");//得到所有主项 .
				for(int i = 0; i<zhuxiangJsonArray.length();i++){
					JSONObject zhuxiangJsonObj = zhuxiangJsonArray.getJSONObject(i);
					// Each downloaded record starts with flag 20, send state "0" and an empty
					// opinion, which keeps it in the '%2%' lists until a decision is sent.
					QualityObjection p = new QualityObjection();
					
					p.setUserid(userid);
					p.setSelfJson(zhuxiangJsonObj.toString());
					p.setFlag(20);
					p.setSendState("0");
					p.setShyj("");
					p.setApply_status(zhuxiangJsonObj.getString("future_status"));
					p.setmApplicationId(zhuxiangJsonObj.getString("dissent_id"));
					if(zhuxiangJsonObj.has("confirmer_name")){
						p.setConfirmer_name(zhuxiangJsonObj.getString("confirmer_name"));// 确认人
					}
					p.setDissent_abstract(zhuxiangJsonObj.getString("dissent_abstract"));// 摘要
					// For any segment other than 00142 the six fields below are required and a
					// missing one aborts the parse; for 00142 they are not read at all.
					if(!"00142".equals(Utils.getSeg_no())){
						p.setYyfx_zrr(zhuxiangJsonObj.getString("yyfx_zrr")); //营运分析责任人  
						p.setYyfx_rq(zhuxiangJsonObj.getString("yyfx_rq"));	  //截止日期
						p.setReason_any(zhuxiangJsonObj.getString("reason_any"));  //求偿差异原因  
						p.setJzzg_yj(zhuxiangJsonObj.getString("jzzg_yj"));   //决策与对策
						p.setJzzg_zrr(zhuxiangJsonObj.getString("jzzg_zrr"));  //对策责任人
						p.setJzzg_rq(zhuxiangJsonObj.getString("jzzg_rq")); //对策日期
					}
					
					// Keys read with getString must be present; only those guarded by has or by
					// the ternaries below may be missing, and the ternaries fall back to an empty
					// string.
					p.setS_contract_id(zhuxiangJsonObj.getString("s_contract_id")); // 合同号
					p.setTotal_qty(zhuxiangJsonObj.getString("total_qty")); // 批次数量
					p.setDissent_confirm_weight_zj(zhuxiangJsonObj.getString("dissent_confirm_weight_zj")); // 确认重量
					p.setShzt(zhuxiangJsonObj.getString("next_status"));// 审核状态
					
					// seg_no fills both setseg_no, which the approve and reject requests read
					// through getseg_no, and setSeg_no.
					p.setseg_no(zhuxiangJsonObj.getString("seg_no")); //分厂代码
					p.setCan_operate(zhuxiangJsonObj.getString("can_operate")); //可否操作
					p.setNext_status_name(zhuxiangJsonObj.getString("next_status_name")); //下个状态名称
					p.setDissent_status_name(zhuxiangJsonObj.getString("dissent_status_name")); //异议状态名称
				    p.setApply_date(zhuxiangJsonObj.getString("apply_date")); //申报日期
					p.setSeg_no(zhuxiangJsonObj.getString("seg_no")); //分厂代号
					p.setApply_person(zhuxiangJsonObj.getString("apply_person")); //申报人
					p.setUser_id(zhuxiangJsonObj.getString("user_id")); //申请人代号
					p.setApply_person_name(zhuxiangJsonObj.getString("apply_person_name")); //申报人   
					p.setNext_status(zhuxiangJsonObj.getString("next_status")); //流程代码
					p.setCan_operate(zhuxiangJsonObj.getString("can_operate")); //可否操作
					p.setDissent_style_name(zhuxiangJsonObj.getString("dissent_style_name")); //异议类型名称
					p.setDissent_id(zhuxiangJsonObj.getString("dissent_id")); //申报编号 
					p.setCustomer_name(zhuxiangJsonObj.getString("customer_name")); //客户名称
					p.setDissent_from_name(zhuxiangJsonObj.getString("dissent_from_name")); //异议来源
					p.setApply_status(zhuxiangJsonObj.getString("future_status")); //审核状态

					if(zhuxiangJsonObj.has("dissent_type")){////异议类型代號
						p.setDissent_type(zhuxiangJsonObj.getString("dissent_type"));
					}
					if(zhuxiangJsonObj.has("object_user_name")){//质量部质量及异议负责人
						p.setObject_user_name(zhuxiangJsonObj.getString("object_user_name"));
					}
					if(zhuxiangJsonObj.has("object_date")){//质量部确认日期
						p.setObject_date(zhuxiangJsonObj.getString("object_date"));
					}
					if(zhuxiangJsonObj.has("acceptor_date")){//确认发送日期
						p.setAcceptor_date(zhuxiangJsonObj.getString("acceptor_date"));
					}
					if(zhuxiangJsonObj.has("confirmer")){//确认人代码(厂区使用者)
						p.setConfirmer(zhuxiangJsonObj.getString("confirmer"));
					}
					if(zhuxiangJsonObj.has("confirm_date")){//确认日期
						p.setConfirm_date(zhuxiangJsonObj.getString("confirm_date"));
					}
					if(zhuxiangJsonObj.has("clyj")){//异议单-确认人在前端输入的处理意见
						p.setClyj((zhuxiangJsonObj.getString("clyj")));
					}
					if(zhuxiangJsonObj.has("acceptor")){//确认发送人代码(质量部报异议发送人)
						p.setAcceptor(zhuxiangJsonObj.getString("acceptor"));
					}
					if(zhuxiangJsonObj.has("accept_date")){//质量部开立异议日期
						p.setAccept_date(zhuxiangJsonObj.getString("accept_date"));
					}
					if(zhuxiangJsonObj.has("dept_name")){//质量部开立异议部门名称
						p.setmDept_name(zhuxiangJsonObj.optString("dept_name"));  
					}
					if(zhuxiangJsonObj.has("seg_name")){//分厂名称
						p.setmCompany(zhuxiangJsonObj.getString("seg_name"));
					}
					
					// Every record gets the same fixed refuse status text, whatever the reply
					// holds.
					p.setRefuse_status("质量确认");
					p.setConfirm_opinion(zhuxiangJsonObj.has("confirm_opinion")?zhuxiangJsonObj.getString("confirm_opinion"):"");//质量确认-确认意见
					p.setDissent_confirm_money(zhuxiangJsonObj.has("dissent_confirm_money")?zhuxiangJsonObj.getString("dissent_confirm_money"):"");//质量确认-确认金额
					p.setSale_user_name(zhuxiangJsonObj.has("sale_user_name")?zhuxiangJsonObj.getString("sale_user_name"):"");//销售人员名称
					p.setDissent_status(zhuxiangJsonObj.has("dissent_status")?zhuxiangJsonObj.getString("dissent_status"):"");//异议状态
					p.setApproval_date( zhuxiangJsonObj.has("approval_date")?zhuxiangJsonObj.getString("approval_date"):"");//销售人员审核日期
					p.setApproval_name(zhuxiangJsonObj.has("approval_name")?zhuxiangJsonObj.getString("approval_name"):""); //销售人员审核人 
		
					// fileList and zixiang must be arrays on every main item, even if empty;
					// inside a file entry both fields fall back to an empty string.
					JSONArray fileJsonArray = zhuxiangJsonObj.getJSONArray("fileList");
					List<QualityObjectionFileInfo> fileList = new ArrayList<QualityObjectionFileInfo>();
					for (int k = 0; k <fileJsonArray.length(); k++)
					{
						JSONObject jsonObj2 = fileJsonArray.getJSONObject(k);
						QualityObjectionFileInfo info = new QualityObjectionFileInfo();
						 info.setFile_path(jsonObj2.has("file_path")?jsonObj2.getString("file_path"):""); //文件地址
						 info.setFilename(jsonObj2.has("filename")?jsonObj2.getString("filename"):""); //文件名称
						 fileList.add(info);
						
					}
					p.setFileList(fileList);  
					JSONArray zixiangJsonArray = zhuxiangJsonObj.getJSONArray("zixiang");//得到所有子项
					List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
					
					for (int j = 0; j <zixiangJsonArray.length(); j++)
					{
						JSONObject jsonObj1 = zixiangJsonArray.getJSONObject(j);
						// Each sub item needs the price, weight, status and id keys read with
						// getString plus a pack array; clyj, product_id and the ternary fields may
						// be missing.
						QualityObjectionSubItem qs = new QualityObjectionSubItem();
						qs.setDissent_confirm_money(jsonObj1.getString("dissent_confirm_money"));//确认金额
						qs.setConfirm_opinion(jsonObj1.getString("confirm_opinion"));//确认意见
						qs.setDissent_id(jsonObj1.getString("dissent_id"));//申报号
						qs.setContract_type(jsonObj1.getString("contract_type"));//销售合同
						qs.setBug_type_name(jsonObj1.getString("bug_type_name"));//异议类型
						qs.setDissent_substatus(jsonObj1.getString("dissent_substatus"));//异议项目状态
						qs.setDissent_confirm_weight(jsonObj1.getString("dissent_confirm_weight"));//确认重量
						qs.setSeg_no(jsonObj1.getString("seg_no"));//segno
						qs.setDissent_subid(jsonObj1.getString("dissent_subid"));//异议编号
						qs.setDissent_abstract(jsonObj1.getString("dissent_abstract"));//摘要
						qs.setDessent_price_ta(jsonObj1.getString("dessent_price_ta"));//price
						if(jsonObj1.has("clyj")){//异议单-确认人在前端输入的处理意见
							qs.setClyj((jsonObj1.getString("clyj")));
						}
						qs.setFactory_product_id(jsonObj1.getString("factory_product_id"));
						if(jsonObj1.has("product_id")){//产品号
							qs.setProduct_id(jsonObj1.getString("product_id"));
						}
						qs.setProduct_type_id(jsonObj1.has("product_type_id")?jsonObj1.getString("product_type_id"):"");//产品型号
						qs.setShopsign(jsonObj1.has("shopsign")?jsonObj1.getString("shopsign"):"");//批次
						qs.setSpec(jsonObj1.has("spec")?jsonObj1.getString("spec"):"");//规格
						qs.setAssume_unit_name(jsonObj1.has("assume_unit_name")?jsonObj1.getString("assume_unit_name"):"");//责任人所属单位
						qs.setProvider_amount(jsonObj1.has("provider_amount")?jsonObj1.getString("provider_amount"):"");//供需商金额
						qs.setSingle_price(jsonObj1.has("single_price")?jsonObj1.getString("single_price"):"");//价格
						JSONArray packJsonArray = jsonObj1.getJSONArray("pack");//包装信息

						// getPack is checked for null so a new list is used when the sub item has
						// none yet.
						List<QualityObjectionPackage> packList = qs.getPack();
						if (packList == null)
						{
							packList = new ArrayList<QualityObjectionPackage>();
						}
						for (int k = 0; k <packJsonArray.length(); k++)
						{
							QualityObjectionPackage pack = new QualityObjectionPackage();
							JSONObject jsonObj2 = packJsonArray.getJSONObject(k);
							// Every package entry needs all its keys except product_id and
							// primary_pack_id.
							pack.setFactory_product_id(jsonObj2.getString("factory_product_id"));
							if(jsonObj2.has("product_id")){
								pack.setProduct_id(jsonObj2.getString("product_id"));
							}
							
							pack.setProduct_type_id(jsonObj2.getString("product_type_id"));
							pack.setShopsign(jsonObj2.getString("shopsign"));
							pack.setSpec(jsonObj2.getString("spec"));
							pack.setPack_id(jsonObj2.getString("pack_id"));//包号 .
							pack.setDissent_confirm_weight_kb(jsonObj2.getString("dissent_confirm_weight_kb"));//dissent_confirm_weight_kb
							pack.setDissent_confirm_qty_kb(jsonObj2.getString("dissent_confirm_qty_kb"));
							pack.setDessent_bug_desc(jsonObj2.getString("dessent_bug_desc")); //缺陷说明
							pack.setPrimary_pack_id(jsonObj2.has("primary_pack_id")?jsonObj2.getString("primary_pack_id"):""); //原包号
							packList.add(pack);
						}
						qs.setPack(packList);
						subitems.add(qs);
					}
					p.setSubItems(subitems);
					// The record is appended as soon as it is complete, so a later entry that
					// fails still leaves earlier ones in orgDatalist.
					orgDatalist.add(p);
				}
				
				haveNewDataResult = true;}
		}
			 catch (Exception e)
			{
				e.printStackTrace();
				// Only a reply whose text contains the phrase tested here also sends 1009 with a
				// short text in obj; every failure returns false.
				if(json != null && json.toString().contains("拒绝连接")){
					Message msg = handler.obtainMessage();
					msg.what = 1009;
					msg.obj = "连接拒绝";
					handler.sendMessage(msg);
				}
				haveNewDataResult = false;
			}
		return haveNewDataResult;
	}

	/**
	 * 用于调用接口的线程体
	 */
	@Override
	public void callService(final JSONObject jsonObj)
	{
		// 1100 is sent on the calling thread before the worker starts; the worker posts the JSON
		// text as the single data parameter to the list method, passes the parsed reply to
		// callBackForDo, sends 1002 if the reply is not valid JSON and 1101 in either case, so a
		// successful refresh sends 1101 twice.
		handler.sendEmptyMessage(1100);
		Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = QualityObjectionSetParamsUtil.getQualityObjectionListMethodName();
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = new String[]
					{ "data", jsonObj.toString() + "" };// 设这个json串
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);

				// The call returns the reply text directly, so this worker waits here until the
				// service answers.
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json;
				try
				{
					json = new JSONObject(obj);
					callBackForDo(json);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		};
		Thread t = new Thread(r);
		t.start();
	}

	/**
	 * Same request shape as callService but to the audit method; a parse failure or any exception
	 * from callBackForApprove sends 102, and no 1101 follows.
	 */
	public void callServiceForApprove(final JSONObject jsonObj)
	{
		handler.sendEmptyMessage(1100);
		Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = QualityObjectionSetParamsUtil.getQualityObjectionShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wsr = new WebServiceRequest();
				String[] strs1 = new String[]
					{ "data", jsonObj.toString() + "" };// 设这个json串
				Log.v("访问字符串", method);
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json;
				try
				{
					json = new JSONObject(obj);
					callBackForApprove(json);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		};
		Thread t = new Thread(r);
		t.start();
	}

	/**
	 * 批量审批时逐条调用审批接口
	 * 
	 * @param jsonObj
	 * @param p
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj, final QualityObjection p)
	{
		// One thread per checked item, but the lock on the instance lets only one request and its
		// reply handling run at a time, so updates to mass_Count never overlap. The item is passed
		// in, so each reply is matched to its own request rather than looked up by position.
		Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (QualityObjectionDataMgr.this)
				{
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = QualityObjectionSetParamsUtil.getQualityObjectionShenheMethodName();
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest wsr = new WebServiceRequest();
					String[] strs1 = new String[]
						{ "data", jsonObj.toString() + "" };// 设这个json串
					Log.v("访问字符串", method);
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);

					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
					JSONObject json;
					try
					{
						json = new JSONObject(obj);
						callBackForApprove_Mass(json, p);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						// A failed request still counts as a reply so the batch can finish; if it
						// is counted last, 102 is the final message.
						mass_Count = mass_Count + 1;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(102);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						mass_Count = mass_Count + 1;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(102);
						}
					}
				}
			}
		};
		Thread t = new Thread(r);
		t.start();
	}

	/**
	 * The reply goes to callBackForReject; a JSON error or any exception from that callback,
	 * including a missing data key, sends 1004.
	 */
	public void callServiceForReject(final JSONObject jsonObj)
	{
		handler.sendEmptyMessage(1100);
		Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = QualityObjectionSetParamsUtil.getQualityObjectionShenheMethodName();
				String URL = ConstantData.YWSP_URL;
				WebServiceRequest wsr = new WebServiceRequest();
				String[] strs1 = new String[]
					{ "data", jsonObj.toString() + "" };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
				JSONObject json;
				try
				{
					json = new JSONObject(obj);
					callBackForReject(json);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				}
			}
		};
		Thread t = new Thread(r);
		t.start();
	}

	/**
	 * 批量否决时逐条调用审批接口
	 * 
	 * @param jsonObj
	 * @param p
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj, final QualityObjection p)
	{
		// Same locking and counting as callServiceForApprove_Mass, with 1004 as the final message
		// when the last counted reply fails.
		Runnable r = new Runnable()
		{
			@Override
			public void run()
			{
				synchronized (QualityObjectionDataMgr.this)
				{
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = QualityObjectionSetParamsUtil.getQualityObjectionShenheMethodName();
					String URL = ConstantData.YWSP_URL;
					WebServiceRequest wsr = new WebServiceRequest();
					String[] strs1 = new String[]
						{ "data", jsonObj.toString() + "" };// 设这个json串
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);

					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
					JSONObject json;
					try
					{
						json = new JSONObject(obj);
						callBackForReject_Mass(json, p);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						mass_Count = mass_Count + 1;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(1004);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						mass_Count = mass_Count + 1;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(1004);
						}
					}
				}
			}
		};
		Thread t = new Thread(r);
		t.start();
	}

	public void validateThread(){
		Runnable r = new Runnable(){
			@Override
			public void run()
			{
			}
		};
		Thread t = new Thread(r);
		t.start();
	}
	
	//反馈.
	public void callBackForDo(JSONObject jsonObj)
	{
		// Clearing first means orgDatalist holds only this reply's records. A good parse with no
		// records deletes the user's local rows with a 2 in their flag, otherwise the records are
		// written; 1001 or 1002 reports the outcome and 1101 follows.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result)
		{
			if (orgDatalist.size() == 0)
			{
				// Example: a reply whose mes is not "1" parses as true with no records, so this
				// branch removes the user's pending rows.
				QualityObjectionBusinessDBService.deleteQualityObjectionCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
			}
			else
			{
				QualityObjectionBusinessDBService.insterQualityObjectionTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		}else {
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	public void callBackForReject(JSONObject jsonObj) throws Exception
	{
		Log.v("returnResult", jsonObj.toString());
		// Here data is read as a string code, unlike the list reply where it is an object.
		String result = jsonObj.getString("data");//获取数据返回结果 .
		// "1" updates p locally and sends 1003, "2" sends 2018, and any other code, "0" included,
		// sends 1004.
		if (result.equals("1"))//结果为成功时:修改本地数据状态.
		{
			boolean r = setRejectState(p);//更新本地p表中的状态(拒绝).
			// Send state "fy" with the flag 54 that setSendState writes moves p from the pending
			// lists to the treated list.
			boolean send = setSendState(p, "fy");//更新本地send表中的状态（拒绝-"fy").
			Log.v("success_to_db，否决成功", r + "");
			Log.v("success_to_send", send + "");
			handler.sendEmptyMessage(1003);
		}
		else if (result.equals("2")){
			handler.sendEmptyMessage(2018);
		}
		else if (result.equals("0")){
			handler.sendEmptyMessage(1004);
		}
		else{
			handler.sendEmptyMessage(1004);
		}
	}

	/**
	 * "1" marks p approved with send state "py" and sends 101, "2" sends 2017, and other codes
	 * send 102, as does a reply without a data string.
	 */
	public void callBackForApprove(JSONObject jsonObj) throws Exception
	{
		try
		{
			String result = jsonObj.getString("data");
			if (result.equals("1"))
			{
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				handler.sendEmptyMessage(101);
			}
			else if (result.equals("2")){
				handler.sendEmptyMessage(2017);
			}
			else if (result.equals("0"))
			{
				handler.sendEmptyMessage(102);
			}
			else
			{
				handler.sendEmptyMessage(102);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			handler.sendEmptyMessage(102);
		}
	}

	/**
	 * Takes the checked item at the position given by the replies counted so far; with three
	 * checked items and two replies counted it takes the third. Once mass_Count equals the list
	 * size, get throws IndexOutOfBoundsException.
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception
	{
		callBackForReject_Mass(jsonObj, checkedList.get(mass_Count));
	}

	/**
	 * The final messages depend only on the reply counted last: with three items answered success,
	 * failure, success, the batch ends with 2024 and 1006 and no 1004 is sent.
	 */
	private void callBackForReject_Mass(JSONObject jsonObj, QualityObjection p) throws Exception
	{
		Log.v("returnResult", jsonObj.toString());
		// The item is the one whose request produced this reply. Success, failure and an
		// unreadable reply each advance mass_Count once, and only the last one sends the batch's
		// final message.
		try
		{
			String result = jsonObj.getString("data");
			if (result.equals("1"))
			{
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");
				mass_Count = mass_Count + 1;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			}
			else
			{
				mass_Count = mass_Count + 1;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(1004);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			mass_Count = mass_Count + 1;
			if (mass_Count == mass_Num)
			{
				handler.sendEmptyMessage(1004);
			}
		}
	}

	/**
	 * Same position rule as the one-argument reject callback, indexing checkedList by mass_Count.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception
	{
		callBackForApprove_Mass(jsonObj, checkedList.get(mass_Count));
	}

	/**
	 * On the last counted reply, success sends 2024 then 1005, "2" or an unreadable reply sends
	 * 102, and any other code sends 2019.
	 */
	private void callBackForApprove_Mass(JSONObject jsonObj, QualityObjection p) throws Exception
	{
		// The item is the one whose request produced this reply. Every outcome advances
		// mass_Count by one: success, "2", any other code, or an unreadable reply. This way the
		// batch's final message is sent once, when the count reaches mass_Num.
		try
		{
			String result = jsonObj.getString("data");
			if (result.equals("1"))
			{
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				mass_Count = mass_Count + 1;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			}
			else if (result.equals("2")){
				mass_Count = mass_Count + 1;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(102);
				}
			}else
			{
				mass_Count = mass_Count + 1;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2019);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			mass_Count = mass_Count + 1;
			if (mass_Count == mass_Num)
			{
				handler.sendEmptyMessage(102);
			}
		}
	}
		
	public boolean setReadState(QualityObjection p){
		return false;
	}

	public boolean setApprovedState(QualityObjection p){
		return false;
	}

	public boolean setRejectState(QualityObjection p){
		return false;
	}

	/**
	 * Writes p back to the local table as a one-item list with the given send state and flag 54; a
	 * null p writes nothing. Example: a record downloaded with flag 20 becomes 54, so it leaves
	 * the '%2%' lists and appears in getTreatedList.
	 */
	public boolean setSendState(QualityObjection p, String sendState)
	{
		boolean result = false;
		if(p != null){
			p.setSendState(sendState);
			p.setFlag(54);
			List<QualityObjection> list = new ArrayList<QualityObjection>();
			list.add(p);
			QualityObjectionBusinessDBService.insterQualityObjectionTblInfo(list);
		}
		return result;
	}
	
	/**
	 * Deletes one local record by application id, user id and seg_no; the result comes straight
	 * from the DB service.
	 */
	public boolean delete(String appid, String userid,String seg_no)
	{
		return QualityObjectionBusinessDBService.deleteQualityObjection(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item)
	{
		return QualityObjectionBusinessDBService.deleteQualityObjection(item);
	}

	/**
	 * 2023 is sent and the counter and checked list reset on the calling thread, while counting
	 * and sending run later on the Handler's thread. All checked items are counted into mass_Num
	 * before any request thread starts, so no reply is compared with a partial total. Example:
	 * five items with two checked give mass_Num 2 and two threads, and the second counted reply
	 * sends the final messages; with none checked, no thread starts and only 2023 is sent.
	 */
	public void doApproves(final List list)
	{
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				int count = 0;
				for (int i = 0; i < list.size(); i++)
				{
					// Every element must be a QualityObjection, since the raw list is cast without
					// a check.
					QualityObjection p = (QualityObjection) list.get(i);
					if (p.CheckState())
					{
						count = count + 1;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++)
				{
					QualityObjection p = (QualityObjection) list.get(i);
					if (p.CheckState())
					{
						checkedList.add(p);
						callServiceForApprove_Mass(QualityObjectionSetParamsUtil.getQualityObjectionShenHeJSON("json", p.getUserid(),
								p.getmApplicationId(),p.getseg_no(),p.getShzt(), "\u540c\u610f",""), p);

					}
				}
			}
		});

	}

	/**
	 * Same flow as doApproves, for rejection; each item's own stored opinion from getShyj goes
	 * into its request with status "00".
	 */
	public void doRejects(final List list)
	{
		handler.sendEmptyMessage(2023);
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				int count = 0;
				for (int i = 0; i < list.size(); i++)
				{
					QualityObjection p = (QualityObjection) list.get(i);
					if (p.CheckState())
					{
						count = count + 1;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++)
				{
					QualityObjection p = (QualityObjection) list.get(i);
					if (p.CheckState())
					{
						checkedList.add(p);
						callServiceForReject_Mass(QualityObjectionSetParamsUtil.getQualityObjectionShenHeJSON("json", p.getUserid(),
								p.getmApplicationId(),
								p.getseg_no(), "00", p.getShyj(),p.getShzt()), p);
					}
				}
			}
		});

	}
	/**
	 * Deletes each checked record from the local table and keeps going after a failure; the result
	 * is false if any delete failed, and true for an empty list or one with nothing checked.
	 */
	public boolean doDelete(List<QualityObjection> dataList)
	{
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++)
		{
			QualityObjection p = dataList.get(i);
			if (p.CheckState())
			{
				boolean result = delete(p.getmApplicationId(), p.getUserid(),p.getseg_no());
				if (!result)
				{
					resultFlag = false;
				}
			}
		}
		return resultFlag;
	}

	/**
	 * Unlike the other getters it matches flags containing a 0, which includes the downloaded
	 * value 20, and keeps only rows with CAN_OPERATE '1'.
	 */
	public List<?> getUnReadListMultiChoose(){
		List<QualityObjection> listdata = new ArrayList<QualityObjection>();
		listdata = QualityObjectionBusinessDBService.getQualityObjectionInfoList("where flag like '%0"
				+ "%' and USERID='" + userid
				+ "' and CAN_OPERATE='1' order by APPID asc");
		return listdata;
	}
	/**
	 * Reads only the local table, with no refresh, limited to rows with CAN_OPERATE '1'.
	 */
	public List<QualityObjection> getUntreatListMultiChoose()
	{
		List<QualityObjection> listdata = new ArrayList<QualityObjection>();

		listdata = QualityObjectionBusinessDBService.getQualityObjectionInfoList(
				"where flag like '%2%' and USERID='" + userid
						+ "' and CAN_OPERATE='1' order by APPID asc");
		
		return listdata;
	}
	
}
