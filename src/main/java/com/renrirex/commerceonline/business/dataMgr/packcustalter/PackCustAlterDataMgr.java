/*
 * Manages a user's to-do list of pack customer change requests and sends approvals and rejections
 * for them to a remote web service. One shared instance is created through initDataMgr, which also
 * stores the user id and the Handler that receives every status message, so that call must come
 * first. Fetch requests run on new threads, parse the reply into orgDatalist and save it locally
 * through PackCustAlterBusinessDBService, while the list getters read that local store by flag.
 * Single actions work on the current item p. Batch actions run one request per checked item,
 * serialized on this instance, and count replies until all are done.
 */
package com.renrirex.commerceonline.business.dataMgr.packcustalter;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PackCustAlter;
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
 * The static userid and handler are overwritten by each initDataMgr call, so every instance method
 * reports to the most recently registered Handler and filters by the most recent user.
 */
public class PackCustAlterDataMgr extends BaseViewDataMgr implements DataService
{

	private String LOG_TAG = PackCustAlterDataMgr.class.getSimpleName();
	/**
	 * Filled by parseResultJson from the latest fetch reply and cleared by callBackForDo before
	 * each parse. getAllList returns it directly rather than reading the local store.
	 */
	private List<PackCustAlter> orgDatalist = new ArrayList<PackCustAlter>();
	private static PackCustAlterDataMgr self;
	private static Handler handler;
	private static String userid;

	private static Handler mess_handler;
	/**
	 * Set inside doApproves or doRejects to the number of checked items. A batch is finished when
	 * mass_Count reaches it: with three checked items, the third reply, whatever its outcome,
	 * sends the final message.
	 */
	private int mass_Num = 0;// 定义要批量审批的待办的数目
	private int mass_Count = 0;// 定义批量审批已处理的数目

	// 服务接口、方法
	private static final String YWSP_LIST_METHODNAME = "findPackCustAlterList";
	/**
	 * Used for both approval and rejection; a rejection differs only by sending status 00 plus the
	 * next status under next_stu.
	 */
	private static final String YWSP_APPROVAL_METHODNAME = "exePackCustAlter";

	/**
	 * Every request calls this one web service operation; the business method name travels inside
	 * the JSON built by PackCustAlterSetParamsUtil.
	 */
	private String serviceMethod = "webServiceInvoke";

	/**
	 * Item acted on by doApproveBusiness, dorejectBusiness and their callbacks. It must be set
	 * with setP before either action and stay the same until the reply is handled, because the
	 * callbacks read this field.
	 */
	private PackCustAlter p;// 定义内存中当前操作的对象
	private String seg_no;
	private String curApplicationId; // 当前单据id

	public void setSeg_no(String seg_no)
	{
		this.seg_no = seg_no;
	}

	public PackCustAlter getP()
	{
		return p;
	}

	public void setP(PackCustAlter p)
	{
		this.p = p;
	}

	public String getCurApplicationId()
	{
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId)
	{
		this.curApplicationId = curApplicationId;
	}

	private PackCustAlterDataMgr(Context context)
	{
		this.context = context;
	}

	/**
	 * Returns null until an initDataMgr call has run.
	 */
	private static PackCustAlterDataMgr getInstance()
	{
		return self;
	}

	/**
	 * Activity适用的datamgr初始化
	 * 
	 * @param parentAct
	 * @param msgHandler
	 */
	public static PackCustAlterDataMgr initDataMgr(BaseActivity parentAct, Handler msgHandler)
	{
		// The context passed on the first call is kept for the life of the instance; later calls
		// only refresh userid, handler and parentAct.
		userid = Utils.getUserId(parentAct);
		handler = msgHandler;

		if (self == null)
		{
			self = new PackCustAlterDataMgr(parentAct);
		}

		self.parentAct = parentAct;

		return self;
	}

	/**
	 * Same as the activity variant but leaves parentAct untouched, so a previously set activity
	 * stays in place.
	 */
	public static PackCustAlterDataMgr initDataMgr(Context context, Handler msgHandler)
	{
		userid = Utils.getUserId(context);
		handler = msgHandler;

		if (self == null)
		{
			self = new PackCustAlterDataMgr(context);
		}

		return self;
	}

	/**
	 * callService only starts a background thread, so the list returned here is the local store
	 * before the new reply is saved. Fresh data is announced later through handler message 1001.
	 */
	@Override
	public List<?> getUnReadList()
	{
		// 调用远程服务
		self.callService(getRequestJsonObject());

		// 从本地加载
		return getOrgDatalist();
	}

	/**
	 * Pending items are those whose flag contains the digit 2. parseResultJson saves new items
	 * with flag 20, so they match, while approved ones end at 53 or 54 and drop out. The user id
	 * is joined into the where clause as text.
	 */
	public List<PackCustAlter> getOrgDatalist()
	{
		List<PackCustAlter> packCustAlterlist = new ArrayList<PackCustAlter>();

		packCustAlterlist = PackCustAlterBusinessDBService.getPackCustAlterInfoList("where flag like '%2%' and USERID='"
				+ userid + "' order by APPID asc");

		return packCustAlterlist;
	}

	/**
	 * Handled items are those whose flag contains 5, which covers 53 set on approval and 54 set by
	 * setSendState; the newest update comes first.
	 */
	@Override
	public List<PackCustAlter> getTreatedList()
	{
		List<PackCustAlter> packCustAlterlist = new ArrayList<PackCustAlter>();

		packCustAlterlist = PackCustAlterBusinessDBService.getPackCustAlterInfoList("where flag like '%5%' and USERID='"
				+ userid + "' order by UPDATETIME desc");

		return packCustAlterlist;
	}

	/**
	 * Same query as getOrgDatalist with the same timing: the fetch started here completes after
	 * this method has already returned.
	 */
	@Override
	public List<PackCustAlter> getUntreatList()
	{
		// 调用远程服务
		self.callService(getRequestJsonObject());

		List<PackCustAlter> packCustAlterlist = new ArrayList<PackCustAlter>();

		packCustAlterlist = PackCustAlterBusinessDBService.getPackCustAlterInfoList("where flag like '%2%' and USERID='"
				+ userid + "' order by APPID asc");

		return packCustAlterlist;
	}

	public PackCustAlter getCurrPackCustAlter()
	{
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct)
	{
		self.parentAct = parentAct;
	}

	/*
	 * 在详细视图中点击同意后，直接传递到服务器
	 */
	public void doApproveBusiness()
	{
		// Reads the same field it assigns, so p must already hold the chosen item; that item's
		// next status is sent as the approval status.
		p = getP();
		// 执行异步请求接口，传参json串
		SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
		sf.get().add(new ClipData.Item("userId", Utils.getUserId(context))); // 执行人
		sf.get().add(new ClipData.Item("seqNum", p.getmApplicationId())); // 序列号
		sf.get().add(new ClipData.Item("setNo", p.getseg_no())); // 段编号
		sf.get().add(new ClipData.Item("shzt", p.getNext_status())); // 审核状态
		sf.get().add(new ClipData.Item("shyj", "同意"));// 意见
		// The fields are wrapped under the key data with the approval method name;
		// callBackForApprove handles the reply on a worker thread.
		this.callServiceForApprove(PackCustAlterSetParamsUtil.getPackCustAlterJSON("data", sf.get(), YWSP_APPROVAL_METHODNAME));
	}

	/*
	 * 执行拒绝，审核状态传"00"
	 */
	public void dorejectBusiness(String shyj)
	{
		p = getCurrPackCustAlter();
		// The opinion is stored on the item before sending, so the local copy saved on success
		// carries it.
		p.setShyj(shyj);

		// 执行异步请求接口，传参json串
		SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
		sf.get().add(new ClipData.Item("userId", Utils.getUserId(context))); // 执行人
		sf.get().add(new ClipData.Item("seqNum", p.getmApplicationId())); // 序列号
		sf.get().add(new ClipData.Item("setNo", p.getseg_no())); // 段编号
		sf.get().add(new ClipData.Item("shzt", "00")); // 审核状态
		sf.get().add(new ClipData.Item("shyj", shyj));// 意见
		sf.get().add(new ClipData.Item("next_stu", p.getNext_status()));
		// callBackForReject handles the reply on a worker thread.
		this.callServiceForReject(PackCustAlterSetParamsUtil.getPackCustAlterJSON("data", sf.get(), YWSP_APPROVAL_METHODNAME));
	}

	@Override
	public List<?> getAllList()
	{
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject()
	{
		JSONObject json = null;

		// 执行异步请求接口，传参json串
		SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
		sf.get().add(new ClipData.Item("userId", userid)); // 执行人
		// pack_id is sent empty, so the request asks for the whole list of the stored user.
		sf.get().add(new ClipData.Item("pack_id", ""));
		json = PackCustAlterSetParamsUtil.getPackCustAlterJSON("data", sf.get(), YWSP_LIST_METHODNAME);

		return json;
	}

	@Override
	public boolean parseResultJson(JSONObject json)
	{
		boolean result = true;

		// 解析结果数据
		try
		{
			// Only a mes value of 1 adds items. Any other value leaves orgDatalist empty and still
			// returns true, which makes callBackForDo remove the user's pending rows from the
			// local store.
			if (json.getString("mes").equals("1"))
			{
				// 获取查询返回数据
				JSONArray dataJson = json.getJSONArray("zhuxiang");

				for (int i = 0; i < dataJson.length(); i++)
				{
					JSONObject obj = dataJson.getJSONObject(i);

					PackCustAlter packCustAlter = new PackCustAlter();
					packCustAlter.setUserid(userid);
					packCustAlter.setSelfJson(obj.toString());
					// Flag 20 marks a fresh pending item; it matches the '%2%' filter used by the
					// pending-list queries.
					packCustAlter.setFlag(20);
					packCustAlter.setSendState("0");
					packCustAlter.setShyj("");// 待办的审批意见为空
					// seq_num, next_status, seg_no and can_operate are read with getString and
					// must be present. A missing one throws JSONException and parsing ends with
					// false. Items added before the failing one stay in orgDatalist.
					packCustAlter.setmApplicationId(obj.getString("seq_num"));// 序列号
					packCustAlter.setShzt(obj.getString("next_status"));// 下一状态
					packCustAlter.setseg_no(obj.getString("seg_no"));// 段编号
					packCustAlter.setCan_operate(obj.getString("can_operate"));// 是否可操作
					// Optional fields fall back to an empty string when absent instead of failing
					// the parse.
					packCustAlter.setPack_id(obj.has("pack_id") ? obj.getString("pack_id") : "");// 垛号
					packCustAlter.setCust_name(obj.has("cust_name") ? obj.getString("cust_name") : "");// 变更前的客户名称
					packCustAlter.setAfter_cust_name(obj.has("after_cust_name") ? obj.getString("after_cust_name") : "");// 变更后的客户名称
					packCustAlter.setChange_reason(obj.has("change_reason") ? obj.getString("change_reason") : "");// 变更原因
					packCustAlter.setUser_id(obj.has("user_id") ? obj.getString("user_id") : "");
					packCustAlter.setInput_date(obj.has("input_date") ? obj.getString("input_date") : "");// 录入时间
					packCustAlter.setPutin_weight(obj.has("putin_weight") ? obj.getString("putin_weight") : "");// 入库重量
					packCustAlter.setPutin_qty(obj.has("putin_qty") ? obj.getString("putin_qty") : "");// 入库数量
					packCustAlter.setQuality_gradeName(obj.has("quality_gradeName") ? obj.getString("quality_gradeName") : "");// 质量等级
					packCustAlter.setProduct_type_name(obj.has("product_type_name") ? obj.getString("product_type_name") : "");// 品种
					packCustAlter.setShopsign(obj.has("shopsign") ? obj.getString("shopsign") : "");// 牌号
					packCustAlter.setSpec(obj.has("spec") ? obj.getString("spec") : "");// 规格
					packCustAlter.setPurchase_price_at(obj.has("purchase_price_at") ? obj.getString("purchase_price_at") : "");// 采购单价
					packCustAlter.setDepository_age(obj.has("depository_age") ? obj.getString("depository_age") : "");// 库龄
					packCustAlter.setFactory_product_id(obj.has("factory_product_id") ? obj.getString("factory_product_id") : "");// 厂内品名
					packCustAlter.setWprovider_name(obj.has("wprovider_name") ? obj.getString("wprovider_name") : "");// 供应商

					// next_status is stored twice, as Shzt above and as Next_status here.
					// doApproveBusiness and doApproves send the Next_status copy.
					packCustAlter.setNext_status(obj.has("next_status") ? obj.getString("next_status") : "");
					// future_status, next_status_name and refuse_status are required like seq_num;
					// the stored apply status comes from future_status.
					packCustAlter.setApply_status(obj.getString("future_status"));
					packCustAlter.setNext_status_name(obj.getString("next_status_name"));
					packCustAlter.setRefuse_status(obj.getString("refuse_status"));

					orgDatalist.add(packCustAlter);
				}

				result = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	@Override
	public void callService(final JSONObject jsonObj)
	{
		// 访问远程服务
		handler.sendEmptyMessage(1100);// 启动等待框
		// The web service call blocks, so it runs on a new thread, and results reach the UI only
		// through handler messages.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;

				String[] params =
				{ "data", "" + jsonObj.toString() };

				List<String[]> list = new ArrayList<String[]>();
				list.add(params);

				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

				// 将返回的结果进行解析
				try
				{
					JSONObject json = new JSONObject(obj);
					// status is read as an int and turned into text before comparing, so a reply
					// with status 1 takes the success path. A non-numeric or missing status throws
					// and ends in 1109.
					String status = "" + json.getInt("status");
					if ("1".equals(status))
					{
						// callBackForDo sends 1001 or 1002 and also 1101 itself, so on this path
						// 1101 is sent twice.
						callBackForDo(json.getJSONObject("data"));
					}
					else
					{
						handler.sendEmptyMessage(1002);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(1109);
				}

				// 关闭等待框
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}

	/*
	 * 访问远程服务器异步请求批准接口
	 */
	public void callServiceForApprove(final JSONObject jsonObj)
	{
		handler.sendEmptyMessage(1100);// 启动等待框
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;

				String[] params =
				{ "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(params);

				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

				// 将返回的结果进行解析
				try
				{
					JSONObject json = new JSONObject(obj);
					// 进行回调，修改本地数据库中的数据
					callBackForApprove(json);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					// Reached for unparseable replies and for any exception thrown inside
					// callBackForApprove, such as a missing data field.
					handler.sendEmptyMessage(102);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}

			}
		}).start();
	}

	/*
	 * 批量批准时逐条请求服务器，同一时间只处理一条
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj, final PackCustAlter p)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Locking on the instance lets only one batch thread at a time call the service
				// and run its callback, so mass_Item and mass_Count change under one thread at a
				// time. Java gives no ordering guarantee for waiting threads, so items may finish
				// in any order.
				synchronized (PackCustAlterDataMgr.this)
				{
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = serviceMethod;
					String URL = ConstantData.YWSP_URL;

					String[] params =
					{ "data", "" + jsonObj.toString() };
					List<String[]> list = new ArrayList<String[]>();
					list.add(params);

					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

					// 将返回的结果进行解析
					try
					{
						JSONObject json = new JSONObject(obj);
						// The callback takes mass_Item, so the reply is paired with this
						// request's item.
						mass_Item = p;
						callBackForApprove_Mass(json);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						// A failed reply still counts toward mass_Num; when the failing reply is
						// the last one, the batch ends with 102.
						mass_Count++;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(102);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(102);
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Mirrors callServiceForApprove but reports any parse or callback failure as 1004.
	 */
	public void callServiceForReject(final JSONObject jsonObj)
	{
		handler.sendEmptyMessage(1100);// 启动等待框
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = serviceMethod;
				String URL = ConstantData.YWSP_URL;

				String[] params =
				{ "data", "" + jsonObj.toString() };
				List<String[]> list = new ArrayList<String[]>();
				list.add(params);

				String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

				// 将返回的结果进行解析
				try
				{
					JSONObject json = new JSONObject(obj);
					// 进行回调，修改本地数据库中的数据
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
		}).start();
	}

	/**
	 * Batch counterpart of callServiceForReject. It uses the same lock as batch approvals, and its
	 * failures count toward mass_Num with the last one sending 1004.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj, final PackCustAlter p)
	{
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				synchronized (PackCustAlterDataMgr.this)
				{
					String namespace = ConstantData.YWSP_NAMESPACE;
					String method = serviceMethod;
					String URL = ConstantData.YWSP_URL;

					String[] params =
					{ "data", "" + jsonObj.toString() };
					List<String[]> list = new ArrayList<String[]>();
					list.add(params);

					String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

					// 将返回的结果进行解析
					try
					{
						JSONObject json = new JSONObject(obj);

						// Set inside the lock right before the callback, which reads the item from
						// this field.
						mass_Item = p;
						callBackForReject_Mass(json);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(1004);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(1004);
						}
					}
				}
			}
		}).start();
	}

	public void validateThread()
	{
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
			}
		}).start();
	}

	/**
	 * Runs on the fetch thread. Clearing first keeps earlier replies from piling up in
	 * orgDatalist. An empty but valid reply deletes the user's rows whose flag contains 2, so the
	 * local list matches the server. A non-empty reply is saved through
	 * insterPackCustAlterTblInfo.
	 */
	public void callBackForDo(JSONObject jsonObj)
	{
		orgDatalist.clear();

		// 解析，并加载到本地数据库
		boolean result = parseResultJson(jsonObj);

		// 根据解析结果，通知
		if (result)
		{
			if (orgDatalist.size() == 0)
			{
				PackCustAlterBusinessDBService.deletePackCustAlterCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
			}
			else
			{
				PackCustAlterBusinessDBService.insterPackCustAlterTblInfo(orgDatalist);
			}

			// 通知列表更新UI
			handler.sendEmptyMessage(1001);
		}
		else
		{
			handler.sendEmptyMessage(1002);
		}

		// 关闭进度框
		handler.sendEmptyMessage(1101);
	}

	/**
	 * When data is 1, the rejection was accepted: p is saved through setSendState with fy and flag
	 * 54, then 1003 is sent. A value of 2 sends 2018, and 0 or any other value sends 1004. A
	 * missing data field throws to the caller, which sends 1004.
	 */
	public void callBackForReject(JSONObject jsonObj) throws Exception
	{
		String result = jsonObj.getString("data");
		if (result.equals("1"))
		{
			// 进行本地操作
			boolean r = setRejectState(p);
			boolean send = setSendState(p, "fy");// 拒绝
			Log.v("success_to_db,否决成功", r + "");
			Log.v("success_to_send", send + "");
			// 刷新界面
			handler.sendEmptyMessage(1003);
		}
		else if (result.equals("2"))
		{
			handler.sendEmptyMessage(2018);
		}
		else if (result.equals("0"))// 说明执行拒绝失败
		{
			handler.sendEmptyMessage(1004);
		}
		else
		{
			handler.sendEmptyMessage(1004);
		}
	}

	/**
	 * On data 1, flag 53 is set and then replaced by 54 inside setSendState before saving, so the
	 * stored item appears in getTreatedList. On 2, only the in-memory flag changes and 2017 is
	 * sent. A value of 0 sends 102; any other value calls setApprovedState and sends 102.
	 */
	public void callBackForApprove(JSONObject jsonObj) throws Exception
	{
		String result = jsonObj.getString("data");
		if (result.equals("1"))// 进行本地操作
		{
			p.setFlag(53);
			boolean r = setApprovedState(p);
			boolean send = setSendState(p, "py");// 批准
			Log.v("success_to_db,批准成功", r + "");
			Log.v("success_to_send", send + "");
			// 通知列表更新ui
			handler.sendEmptyMessage(101);
		}
		else if (result.equals("2"))
		{
			p.setFlag(53);
			handler.sendEmptyMessage(2017);
		}
		else if (result.equals("0"))
		{
			handler.sendEmptyMessage(102);
		}
		else
		// 其他异常情况
		{
			setApprovedState(p);
			handler.sendEmptyMessage(102);
		}
	}

	/**
	 * Takes its item from mass_Item, which was set just before this call under the batch lock.
	 * Each outcome increments mass_Count, and only the reply that makes it equal mass_Num sends a
	 * message: 2024 and 1006 if that reply succeeded, 1004 otherwise. Example: with mass_Num 2, a
	 * failure then a success ends with 2024 and 1006.
	 */
	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception
	{
		Log.v("returnResult", jsonObj.toString());
		PackCustAlter p = mass_Item;

		try
		{
			// 说明执行拒绝成功了，进行本地操作
			if (jsonObj.getString("data").equals("1"))
			{
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");// 拒绝做标记
				Log.v("success_to_db，否决成功", r + "");
				Log.v("success_to_send", send + "");

				// 开始执行下一个
				mass_Count++;

				// 这里判断一下，若执行到了最后一个，需要通知列表更新ui
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2024);// 消失等待框
					handler.sendEmptyMessage(1006);
				}
			}
			else
			{
				// 继续执行下一步
				mass_Count++;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(1004);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num)// 返回结果中没有可用的data字段
			{
				handler.sendEmptyMessage(1004);
			}
		}
	}

	/**
	 * Uses the same counting as the reject batch, so the last reply alone decides the final
	 * message. That is 2024 and 1005 for data 1, 102 for data 2 or a missing field, and 2019 for
	 * any other value. Example: with mass_Num 3 and replies 1, 1, 0, only the third reply reaches
	 * 3 and sends 2019.
	 */
	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception
	{
		PackCustAlter p = mass_Item;
		try
		{
			String result = jsonObj.getString("data");
			if (result.equals("1"))// 批准成功了
			{
				// 进行本地操作
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", r + "");
				Log.v("success_to_send", send + "");
				mass_Count++;
				if (mass_Count == mass_Num)// 全部执行完毕,提示用户执行成功，刷新列表ui
				{
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			}
			else if (result.equals("2"))
			{
				mass_Count++;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(102);
				}
			}
			else
			// 批准失败
			{
				mass_Count++;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2019);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num)
			{
				handler.sendEmptyMessage(102);
			}
		}
	}

	public boolean setReadState(PackCustAlter p)
	{
		return false;
	}

	public boolean setApprovedState(PackCustAlter p)
	{
		return false;
	}

	public boolean setRejectState(PackCustAlter p)
	{
		return false;
	}

	/**
	 * Marks the item with the given send state (py for approval, fy for rejection) and flag 54,
	 * then saves it as a one-item list through insterPackCustAlterTblInfo.
	 */
	public boolean setSendState(PackCustAlter p, String sendState)
	{
		boolean result = false;

		if (p != null)
		{
			p.setSendState(sendState);// 设置需要发送数据标记
			p.setFlag(54);
			List<PackCustAlter> list = new ArrayList<PackCustAlter>();
			list.add(p);
			// 保存更改
			PackCustAlterBusinessDBService.insterPackCustAlterTblInfo(list);
		}

		return result;
	}

	/**
	 * 删除本地的包装客户变更记录
	 * 
	 * @param appid
	 * @param userid
	 * @param seg_no
	 */
	public boolean delete(String appid, String userid, String seg_no)
	{
		// Removes the local record identified by application id, user and segment number; the
		// result is whatever the database service reports.
		return PackCustAlterBusinessDBService.deletePackCustAlter(appid, userid, seg_no);
	}

	public boolean delete(BusinessBaseInfo item)
	{
		// Deletes by the record object instead of by its keys.
		return PackCustAlterBusinessDBService.deletePackCustAlter(item);
	}

	// ---------------------------------------------------------------------------------------------------------------
	private List<PackCustAlter> checkedList = new ArrayList<PackCustAlter>();
	private PackCustAlter mass_Item;

	/**
	 * Shows waiting box 2023 and resets the counter, then counts and dispatches on the Handler's
	 * thread. Counting all checked items before starting any request sets mass_Num before a reply
	 * can compare against it. With no checked items, nothing is dispatched.
	 */
	public void doApproves(final List list)// 提交批量执行申请
	{
		handler.sendEmptyMessage(2023);// 开启等待框
		// Reset before dispatch.
		mass_Count = 0;
		checkedList.clear();
		// handler.post queues this on the Handler's looper thread instead of running it
		// immediately.
		handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				int count = 0;
				for (int i = 0; i < list.size(); i++)
				{
					PackCustAlter p = (PackCustAlter) list.get(i);
					if (p.CheckState())
					{
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++)
				{
					PackCustAlter p = (PackCustAlter) list.get(i);
					if (p.CheckState())
					{
						checkedList.add(p);
						// 执行异步请求接口，传参json串
						SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
						sf.get().add(new ClipData.Item("userId", Utils.getUserId(context))); // 执行人
						sf.get().add(new ClipData.Item("seqNum", p.getmApplicationId())); // 序列号
						sf.get().add(new ClipData.Item("setNo", p.getseg_no())); // 段编号
						sf.get().add(new ClipData.Item("shzt", p.getNext_status())); // 审核状态
						sf.get().add(new ClipData.Item("shyj", "同意"));// 意见
						// Batch requests wrap the fields under the key json, while the single-item
						// requests use data.
						callServiceForApprove_Mass(PackCustAlterSetParamsUtil.getPackCustAlterJSON("json", sf.get(), YWSP_APPROVAL_METHODNAME), p);
					}
				}
			}
		});

	}

	/**
	 * Uses the same two passes as doApproves. Each checked item sends its own stored opinion from
	 * getShyj, with status 00 and its next status.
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
					PackCustAlter p = (PackCustAlter) list.get(i);
					if (p.CheckState())
					{
						count++;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++)
				{
					PackCustAlter p = (PackCustAlter) list.get(i);
					if (p.CheckState())
					{
						checkedList.add(p);
						// 执行异步请求接口，传参json串
						SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
						sf.get().add(new ClipData.Item("userId", Utils.getUserId(context))); // 执行人
						sf.get().add(new ClipData.Item("seqNum", p.getmApplicationId())); // 序列号
						sf.get().add(new ClipData.Item("setNo", p.getseg_no())); // 段编号
						sf.get().add(new ClipData.Item("shzt", "00")); // 审核状态
						sf.get().add(new ClipData.Item("shyj", p.getShyj()));// 意见
						sf.get().add(new ClipData.Item("next_stu", p.getNext_status()));
						callServiceForReject_Mass(PackCustAlterSetParamsUtil.getPackCustAlterJSON("json", sf.get(), YWSP_APPROVAL_METHODNAME), p);
					}
				}
			}
		});
	}

	/**
	 * 删除选中的包装客户变更记录
	 * 
	 * @param dataList
	 */
	public boolean doDelete(List<PackCustAlter> dataList)
	{
		// Stays true unless a checked item's delete reports failure. Failures don't stop the loop,
		// and an empty list returns true.
		boolean resultFlag = true;
		PackCustAlter p;
		boolean result;

		for (int i = 0; i < dataList.size(); i++)
		{
			p = dataList.get(i);

			if (p.CheckState())
			{
				result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());

				if (!result)
				{
					resultFlag = false;
				}
			}
		}

		return resultFlag;
	}

	// 这个函数是获取没有被审批的待办
	public List<?> getUnReadListMultiChoose()
	{
		// '%0%' matches any flag containing 0, including 20 for fresh pending items. CAN_OPERATE 1
		// keeps only items whose reply marked them operable.
		List<PackCustAlter> packCustAlterlist = new ArrayList<PackCustAlter>();
		packCustAlterlist = PackCustAlterBusinessDBService.getPackCustAlterInfoList("where flag like '%0%' and USERID='"
				+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return packCustAlterlist;
	}

	// 这个函数是获取未被审核且可操作的待办
	public List<PackCustAlter> getUntreatListMultiChoose()
	{
		List<PackCustAlter> packCustAlterlist = new ArrayList<PackCustAlter>();
		// Applies the pending filter of getUntreatList, restricted to items whose can_operate was
		// 1, without starting a fetch.
		packCustAlterlist = PackCustAlterBusinessDBService.getPackCustAlterInfoList("where flag like '%2%' and USERID='"
				+ userid + "' and CAN_OPERATE='1' order by APPID asc");
		return packCustAlterlist;
	}
}
