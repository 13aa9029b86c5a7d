/*
 * Fetches the current user's refund requests from a web service, caches them in a local table
 * through RefundBusinessDBService, and sends single or batch approve and reject decisions back.
 * One shared instance, created by initDataMgr, keeps the user id and the Handler in static fields.
 * Every network call runs on its own thread and reports progress and outcome only by posting
 * integer message codes to that Handler. The list path runs callService, callBackForDo and
 * parseResultJson, which replace the stored pending rows with fresh ones. The decision paths send
 * one request per refund and, on a success reply, rewrite the stored row with a new flag, which
 * moves it from the pending queries to the treated one. Single decisions act on the refund held in
 * p, so setP must come before doApproveBusiness or dorejectBusiness.
 */
package com.renrirex.commerceonline.business.dataMgr.Refund;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReFundFileInfo;
import com.renrirex.commerceonline.business.entity.Refund;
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

public class RefundDataMgr extends BaseViewDataMgr implements DataService
{
	/**
	 * The refund that single approve and reject act on. The worker threads and their callbacks
	 * read this field when they run, not when the call is made, so replacing it with setP before
	 * the reply arrives makes the callback update the new refund.
	 */
	private Refund p;
	private String LOG_TAG = "RefundDataMgr";
	/**
	 * Shared by all callers: each initDataMgr call overwrites handler and userid. Replies from
	 * threads started earlier are then posted to the newest Handler, and all queries use the
	 * newest user id.
	 */
	private static RefundDataMgr self;
	private static Handler handler;// work线程中使用
	private static Handler mess_handler;// work线程中使用
	private static String userid;// 用户id
	private String seg_no;
	private String curApplicationId;

	public String getCurApplicationId()
	{
		return curApplicationId;
	}

	public void setCurApplicationId(String curApplicationId)
	{
		this.curApplicationId = curApplicationId;
	}

	/**
	 * Refunds from the last list reply. callBackForDo clears it before each parse, and
	 * parseResultJson appends to it on the worker thread.
	 */
	private List<Refund> orgDatalist = new ArrayList<Refund>();

	/**
	 * Batch bookkeeping. mass_Num is the number of checked refunds in the current batch and
	 * mass_Count the number of replies handled so far; the batch's final message is posted when
	 * the two become equal. checkedList keeps the checked refunds in list order. massRefund is the
	 * refund whose reply is being handled and is set only while a batch worker holds the lock.
	 */
	private int mass_Num = 0;
	private int mass_Count = 0;
	private List<Refund> checkedList = new ArrayList<Refund>();
	private Refund massRefund;

	public Refund getP()
	{
		return this.p;
	}
	public void setP(Refund p)
	{
		this.p = p;
	}

	private RefundDataMgr(Context context)
	{
		this.context = context;
	}

	public void setSeg_no(String seg_no)
	{
		this.seg_no = seg_no;
	}

	private static RefundDataMgr getInstance()
	{
		return self;
	}

	/**
	 * Creates the instance on the first call only and keeps the context given then. Later calls
	 * just refresh the user id, the Handler and, in this overload, parentAct.
	 */
	public static RefundDataMgr initDataMgr(BaseActivity parentAct, Handler h)
	{
		userid = Utils.getUserId(parentAct);

		handler = h;
		if (self == null)
		{
			self = new RefundDataMgr(parentAct);
		}
		self.parentAct = parentAct;
		return self;
	}
	/**
	 * Same as the BaseActivity overload, but it leaves parentAct unchanged.
	 */
	public static RefundDataMgr initDataMgr(Context context, Handler h)
	{
		userid = Utils.getUserId(context);
		handler = h;
		if (self == null)
		{
			self = new RefundDataMgr(context);
		}
		return self;
	}

	@Override
	public List<?> getUnReadList()
	{
		// Starts a background refresh and then reads the table at once, so the returned rows are
		// those stored before this refresh. The new rows are written later and announced by
		// message 1001.
		self.callService(self.getRequestJsonObject());
		return getOrgDatalist();

	}

	public List<Refund> getOrgDatalist()
	{
		List<Refund> list = new ArrayList<Refund>();
		// Matches rows whose flag text contains the digit 2, such as the 20 that parseResultJson
		// assigns; the 54 written after a decision does not match.
		String condition = "where flag like '%2%' and USERID='" + userid
				+ "' order by APPID asc";
		list = RefundBusinessDBService.getRefundInfoList(condition);
		return list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Refund> getTreatedList()
	{
		List<Refund> list = new ArrayList<Refund>();
		// The flag 54 written by setSendState contains a 5, so decided refunds appear here,
		// ordered by UPDATETIME descending.
		String condition = "where flag like '%5%' and USERID='" + userid
				+ "' order by UPDATETIME desc";
		list = RefundBusinessDBService.getRefundInfoList(condition);
		return list;
	}

	@Override
	public List<Refund> getUntreatList()
	{
		// Same asynchronous pattern as getUnReadList: the list reflects the table as it was before
		// the refresh started.
		self.callService(self.getRequestJsonObject());
		List<Refund> list = new ArrayList<Refund>();
		String condition = "where flag like '%2%' and USERID='" + userid
				+ "' order by APPID asc";
		list = RefundBusinessDBService.getRefundInfoList(condition);
		return list;
	}

	public Refund getCurrRefund()
	{
		return p;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct)
	{
		self.parentAct = parentAct;
	}

	public void doApproveBusiness()
	{
		this.p = getCurrRefund();
		// The request body depends first on Utils.getSeg_no() and then on the refund's status. For
		// 00142 and 00104, every refund gets the getRefundShenHeJSON body. Elsewhere, statuses 10,
		// 11 and 12 get the getRefundQueRenJSON body with decision 1, and all other statuses get
		// the getRefundShenHeJSON body with the fixed approval text.
		if ("00142".equals(Utils.getSeg_no())|| "00104".equals(Utils.getSeg_no()))
		{
			 callServiceForApprove(RefundSetParamsUtil.getRefundShenHeJSON(
					"json", p.getUserid(), p.getmApplicationId(),p.getseg_no(),p.getShzt(),"同意",""));
		} else 
		if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())|| "12".equals(p.getShzt()))
		{
			callServiceForApprove(RefundSetParamsUtil.getRefundQueRenJSON(
					p.getseg_no(), userid, p.getmApplicationId(), "1", p.getShzt()));
		}else
		{
			 callServiceForApprove(RefundSetParamsUtil.getRefundShenHeJSON(
						"json", p.getUserid(), p.getmApplicationId(),p.getseg_no(),p.getShzt(),"同意",""));
		}
	}

	public void dorejectBusiness(String shyj)
	{
		this.p = getCurrRefund();
		// The opinion is stored on p first because the getRefundShenHeJSON branches read it back
		// through p.getShyj(). The getRefundQueRenJSON branch sends decision 0 and does not carry
		// it.
		p.setShyj(shyj);
		if ("00142".equals(Utils.getSeg_no())|| "00104".equals(Utils.getSeg_no()))
		{
			callServiceForReject(RefundSetParamsUtil.getRefundShenHeJSON("json", p.getUserid(),
					p.getmApplicationId(),p.getseg_no(),"00",p.getShyj(),p.getShzt()));
		}
		else if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())|| "12".equals(p.getShzt()))
		{
			callServiceForReject(RefundSetParamsUtil.getRefundQueRenJSON(
					p.getseg_no(), userid, p.getmApplicationId(), "0", p.getShzt()));
		} else
		{
			callServiceForReject(RefundSetParamsUtil.getRefundShenHeJSON("json", p.getUserid(),
					p.getmApplicationId(),p.getseg_no(),"00",p.getShyj(),p.getShzt()));
		}
	}

	@Override
	public List<?> getAllList()
	{
		// Returns the live list that a refresh thread clears and refills, not a copy.
		return orgDatalist;
	}

	@Override
	public JSONObject getRequestJsonObject()
	{
		// Builds the request body for the list call from the current static userid.
		return RefundSetParamsUtil.getRefundJSON("strJson",
				userid, "", "");
	}

	@Override
	public boolean parseResultJson(JSONObject json)
	{
		// Returns false only when an exception is thrown. A reply whose mes is not 1 still returns
		// true with nothing added, and callBackForDo treats that as an empty list.
		boolean result = true;
		List<Refund> list = new ArrayList<Refund>();

		try
		{
			Log.v("returnResult",json.toString());
			// The list reply nests its payload under data as an object, whereas decision replies
			// carry data as a plain string.
			JSONObject dataJson = json.getJSONObject("data");
			String mes= dataJson.getString("mes");
			if (mes.equals("1"))
			{
				// Every key read with getString is required. A missing one throws, ends the loop
				// and returns false, but refunds already added from earlier elements stay in
				// orgDatalist.
				JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxing");
				for (int i = 0; i < zhuxiangJsonArray.length(); i++)
				{
					/* 取出主响json */
					JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
					Refund refund = new Refund();
					refund.setUserid(userid);
					refund.setSelfJson(obj.toString());
					// Flag 20 puts the row in both the '%2%' queries and the '%0%' query of
					// getUnReadListMultiChoose.
					refund.setFlag(20);
					refund.setSendState("0");
					refund.setShyj("");
					refund.setCurrency_name(obj.getString("currency_name"));
					refund.setmApplicationId(obj.getString("REFUND_APPLY_ID"));
					refund.setmRefundReason(obj.getString("REFUND_REASON"));
					refund.setmCompany(obj.getString("seg_name"));
					refund.setmRefundType(obj.getString("REFUND_TYPE"));
					refund.setmSettlementAccount(obj.getString("SETTLE_BANK"));
					refund.setmRefundMaterial(obj.getString("REFUND_RESOURSE"));
					refund.setmOpeningBank(obj.getString("SETTLE_ACCT_NUM"));
					refund.setmCurrency(obj.getString("CURRENCY_ID"));
					refund.setmMoney(obj.getString("AMOUNT"));
					refund.setmCustomerId(obj.getString("CUSTOMER_ID"));
					refund.setmRefundBank(obj.getString("BANK_SUBJECTID"));
					refund.setmStatus(obj.getString("ACCOUNT_STATUS"));
					refund.setmSpecialMatters(obj.getString("SPEC_PROCEEDING"));
					refund.setmBillType(obj.getString("NOTE_TYPE"));
					refund.setRefund_date(obj.getString("REFUND_DATE"));
					refund.setmDate(obj.getString("MODI_DATE"));
					refund.setmBillNo(obj.getString("NOTE_ID"));
					refund.setmRemarks(obj.getString("REMARK"));
					refund.setShzt(obj.getString("next_status"));
					refund.setCUST_NAME(obj.getString("customer_name"));
					refund.setseg_no(obj.getString("seg_no"));
					refund.setCan_operate(obj.getString("can_operate"));
					refund.setmSalesman(obj.getString("user_name"));
					refund.setmDept_name(obj.getString("dept_name"));
					refund.setmTelephone(obj.getString("telephone"));
					refund.setNext_status_name(obj.getString("next_status_name"));
					refund.setRefuse_status(obj.getString("refuse_status"));
					// APPLY_AMOUNT and future_status are optional and are left unset when absent,
					// while the three counts default to "0".
					if (obj.has("APPLY_AMOUNT"))
					{
						refund.setAPPLY_AMOUNT(obj.getString("APPLY_AMOUNT"));
					}
					if (obj.has("lackCount"))
					{
						refund.setLackCount(obj.getString("lackCount"));
					}else
					{
						refund.setLackCount("0");
					}
					if (obj.has("contractCount"))
					{
						refund.setContractCount(obj.getString("contractCount"));
					}else
					{
						refund.setContractCount("0");
					}
					if (obj.has("factCount"))
					{
						refund.setFactCount(obj.getString("factCount"));
					}else
					{
						refund.setFactCount("0");
					}
					if (obj.has("future_status"))
					{
						refund.setFuture_status(obj.getString("future_status"));
					}
					// For 00146 and 00107 these keys become required as well, including the three
					// counts. A reply lacking lackCount therefore fails here, even though the
					// check above accepted it.
					if ("00146".equals(Utils.getSeg_no()) || "00107".equals(Utils.getSeg_no()))
					{
						refund.setREFUND_EDITOR_APPLY(obj.getString("REFUND_EDITOR_APPLY"));
						refund.setFuture_status(obj.getString("future_status"));
						refund.setRefuse_status(obj.getString("refuse_status"));
						refund.setCurrency_id(obj.getString("currency_id"));
						refund.setRed_flag(obj.getString("red_flag"));
						refund.setRed_flag_desc(obj.getString("red_flag_desc"));
						refund.setLackCount(obj.getString("lackCount"));
						refund.setContractCount(obj.getString("contractCount"));
						refund.setFactCount(obj.getString("factCount"));
						refund.setYw_confirm_id(obj.getString("yw_confirm_id"));
						refund.setYw_confirm_name(obj.getString("yw_confirm_name"));
						refund.setYw_confirm_date(obj.getString("yw_confirm_date"));
						refund.setYx_confirm_id(obj.getString("yx_confirm_id"));
						refund.setYx_confirm_name(obj.getString("yx_confirm_name"));
						refund.setYx_confirm_date(obj.getString("yx_confirm_date"));
						refund.setCy_confirm_id(obj.getString("cy_confirm_id"));
						refund.setCy_confirm_name(obj.getString("cy_confirm_name"));
						refund.setCy_confirm_date(obj.getString("cy_confirm_date"));
						refund.setDriector_approval_id(obj.getString("driector_approval_id"));
						refund.setDriector_approval_name(obj.getString("driector_approval_name"));
						refund.setDriector_approval_dat(obj.getString("driector_approval_date"));
						refund.setManager_approval_id(obj.getString("manager_approval_id"));
						refund.setManager_approval_name(obj.getString("manager_approval_name"));
						refund.setManager_approval_date(obj.getString("manager_approval_date"));
						refund.setGeneral_approval_id(obj.getString("general_approval_id"));
						refund.setGeneral_approval_name(obj.getString("general_approval_name"));
						refund.setGeneral_approval_date(obj.getString("general_approval_date"));
						refund.setApply_person_id(obj.getString("apply_person_id"));
						refund.setApply_person_name(obj.getString("apply_person_name"));
						refund.setDept_name(obj.getString("dept_name"));
					}
					
					
					// Each file entry falls back to an empty path or name when the key is absent.
					// Refunds without fileList keep whatever file list Refund starts with.
					if (obj.has("fileList"))
					{
						JSONArray fileJsonArray = obj.getJSONArray("fileList");
						List<ReFundFileInfo> fileInfoList = new ArrayList<ReFundFileInfo>();
						for (int k = 0; k < fileJsonArray.length(); k++)
						{
							JSONObject fileObj = fileJsonArray.getJSONObject(k);
							ReFundFileInfo fileInfo = new ReFundFileInfo();
							String filepath = fileObj.has("yd_file_path") ? fileObj.getString("yd_file_path"): "";
							fileInfo.setFile_path(filepath);
							String filename = fileObj.has("file_name") ? fileObj.getString("file_name"):"";
							fileInfo.setFilename(filename);
							fileInfoList.add(fileInfo);
						}
						refund.setFileList(fileInfoList);
					}
					orgDatalist.add(refund);
				}
				result = true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public void callService(final JSONObject jsonObj)
	{
		// Message 1100 is posted on the caller's thread before the worker starts. The worker posts
		// 1002 if the reply is not JSON and 1101 after either outcome.
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable()
		{
			public void run()
			{
				String namespace = ConstantData.YWSP_NAMESPACE;
				String method = RefundSetParamsUtil.getRefundListMethodName();
				String URL = ConstantData.YWSP_URL;
				// The whole request JSON travels as one string parameter named data.
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				// 构造参数
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// 得到请求返回的数据
				String obj = (String) WebServiceRequest.CallWebService(method,namespace,list,URL);
				try
				{
					JSONObject json = new JSONObject(obj);
					callBackForDo(json);
				} catch (JSONException e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(1002);
				}
				handler.sendEmptyMessage(1101);
			}
		}).start();
	}
	public void callServiceForApprove(final JSONObject jsonObj)
	{
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable()
		{
			public void run()
			{
				String namespace = ConstantData.YWSP_NAMESPACE;

				String method ;
				// For 00146, statuses 10, 11 and 12 go to webServiceInvoke and all others to
				// getRefundShenheMethodName; every other value of Utils.getSeg_no() always uses
				// the latter. The status comes from field p, read here on the worker thread.
				if ("00146".equals(Utils.getSeg_no()))
				{
					if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())|| "12".equals(p.getShzt()))
					{
						 method = "webServiceInvoke";
					}
					else
					{
						 method = RefundSetParamsUtil.getRefundShenheMethodName();
					}
				}else
				{
					 method = RefundSetParamsUtil.getRefundShenheMethodName();
				}
				
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				// 构造参数
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// 得到请求返回的数据
				String obj = (String) WebServiceRequest.CallWebService(method,namespace,list,URL);
				// A reply that is not JSON, or a callback that throws (for example when data is
				// missing), ends in message 102.
				try
				{
					JSONObject json = new JSONObject(obj);
					callBackForApprove(json);
				} catch (JSONException e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				} catch (Exception e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(102);
				}
			}
		}).start();
	}

	/**
	 * Sends one refund's decision as part of a batch. The lock on this instance lets only one
	 * batch worker run its request and callback at a time, so only one worker at a time changes
	 * mass_Count and massRefund. This code does not fix the order in which the workers get the
	 * lock.
	 */
	public void callServiceForApprove_Mass(final JSONObject jsonObj,final Refund p)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				// 批量请求依次执行
				synchronized (RefundDataMgr.this)
				{
					String namespace = ConstantData.YWSP_NAMESPACE;

					String method ;
					if ("00146".equals(Utils.getSeg_no()))
					{
						if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())|| "12".equals(p.getShzt()))
						{
							 method = "webServiceInvoke";
						}
						else
						{
							 method = RefundSetParamsUtil.getRefundShenheMethodName();
						}
					}else
					{
						 method = RefundSetParamsUtil.getRefundShenheMethodName();
					}
					String URL = ConstantData.YWSP_URL;
					String[] strs1 = new String[] { "data", "" + jsonObj.toString() };

					Log.v("访问字符串", method);
					// 构造参数
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					// 得到请求返回的数据
					String obj = (String) WebServiceRequest.CallWebService(method,namespace,list,URL);
					try
					{
						JSONObject json = new JSONObject(obj);
						// massRefund tells callBackForApprove_Mass which refund the reply belongs
						// to. It is reset after the try block whatever happened, so it does not
						// carry over to the next worker.
						massRefund = p;
						callBackForApprove_Mass(json);
					} catch (JSONException e)
					{
						e.printStackTrace();
						// A non-JSON reply still counts toward the batch, so the final message is
						// posted even when this was the last reply.
						mass_Count++;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(102);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					massRefund = null;
				}
			}
		}).start();
	}

	/**
	 * Uses the same method selection as callServiceForApprove, based on p's status; failures post
	 * 1004.
	 */
	public void callServiceForReject(final JSONObject jsonObj)
	{
		handler.sendEmptyMessage(1100);
		new Thread(new Runnable()
		{
			public void run()
			{

				String namespace = ConstantData.YWSP_NAMESPACE;
				String method ;
				if ("00146".equals(Utils.getSeg_no()))
				{
					if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())|| "12".equals(p.getShzt()))
					{
						 method = "webServiceInvoke";
					}
					else
					{
						 method = RefundSetParamsUtil.getRefundShenheMethodName();
					}
				}else
				{
					 method = RefundSetParamsUtil.getRefundShenheMethodName();
				}
				String URL = ConstantData.YWSP_URL;
				String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
				Log.v("访问字符串", method);
				// 构造参数
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				// 得到请求返回的数据
				String obj = (String) WebServiceRequest.CallWebService(method,namespace,list,URL);
				try
				{
					JSONObject json = new JSONObject(obj);
					callBackForReject(json);
				} catch (JSONException e)
				{
					e.printStackTrace();
					handler.sendEmptyMessage(1004);
				} catch (Exception e)
				{
					handler.sendEmptyMessage(1004);
				}
			}
		}).start();
	}
	/**
	 * Batch counterpart of callServiceForReject, with the same locking and massRefund handoff as
	 * callServiceForApprove_Mass. A non-JSON last reply posts 1004.
	 */
	public void callServiceForReject_Mass(final JSONObject jsonObj,final Refund p)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				// 批量请求依次执行
				synchronized (RefundDataMgr.this)
				{
					String namespace = ConstantData.YWSP_NAMESPACE;

					String method ;
					if ("00146".equals(Utils.getSeg_no()))
					{
						if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())|| "12".equals(p.getShzt()))
						{
							 method = "webServiceInvoke";
						}
						else
						{
							 method = RefundSetParamsUtil.getRefundShenheMethodName();
						}
					}else
					{
						 method = RefundSetParamsUtil.getRefundShenheMethodName();
					}
					String URL = ConstantData.YWSP_URL;
					String[] strs1 = new String[] { "data", "" + jsonObj.toString() };
					Log.v("访问字符串", method);
					// 构造参数
					List<String[]> list = new ArrayList<String[]>();
					list.add(strs1);
					// 得到请求返回的数据
					String obj = (String) WebServiceRequest.CallWebService(method,namespace,list,URL);
					try
					{
						JSONObject json = new JSONObject(obj);
						massRefund = p;
						callBackForReject_Mass(json);
					} catch (JSONException e)
					{
						e.printStackTrace();
						mass_Count++;
						if (mass_Count == mass_Num)
						{
							handler.sendEmptyMessage(1004);
						}
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					massRefund = null;
				}
			}
		}).start();
	}
	public void validateThread()
	{
		new Thread(new Runnable()
		{
			public void run()
			{
			}
		}).start();
	}

	public void callBackForDo(JSONObject jsonObj)
	{

		// Runs on the list worker thread. The list is cleared so the parse appends to an empty
		// list. After a successful parse with no refunds, the user's stored rows whose flag
		// contains 2 are deleted; otherwise insterRefundTblInfo writes the parsed refunds.
		orgDatalist.clear();
		boolean result = parseResultJson(jsonObj);
		if (result)
		{
			if (orgDatalist.size() == 0)
			{
				String condition = "where USERID='" + userid+ "' and flag like '%2%'";
				RefundBusinessDBService.deleteRefundCheckInInfo(condition);
			} else
			{
				// 保存到数据库
				RefundBusinessDBService.insterRefundTblInfo(orgDatalist);
			}
			handler.sendEmptyMessage(1001);
		} else
		{
			handler.sendEmptyMessage(1002);
		}
		handler.sendEmptyMessage(1101);
	}

	public void callBackForReject(JSONObject jsonObj) throws Exception
	{
		Log.v("returnResult",jsonObj.toString());
		// Reads data as a string. A value of 1 stores the refund with send state fy and posts
		// 1003, 2 posts 2018, and anything else posts 1004. A missing data key throws back to
		// callServiceForReject, which posts 1004.
		String result = jsonObj.getString("data");
		if (result.equals("1"))
		{
			boolean r = setRejectState(p);
			boolean send = setSendState(this.p, "fy");
			Log.v("success_to_db，否决成功", "" + r);
			Log.v("success_to_send", "" + send);
			handler.sendEmptyMessage(1003);
		} else if(result.equals("2"))
		{
			handler.sendEmptyMessage(2018);
		}else if(result.equals("0"))
		{
			handler.sendEmptyMessage(1004);
		} else
		{
			handler.sendEmptyMessage(1004);
		}
	}

	public void callBackForApprove(JSONObject jsonObj) throws Exception
	{
		// Same mapping for approval: 1 stores send state py and posts 101, 2 posts 2017, and
		// anything else posts 102.
		String result = jsonObj.getString("data");
		if (result.equals("1"))
		{
			boolean r = setApprovedState(p);
			boolean send = setSendState(this.p, "py");
			Log.v("success_to_db,批准成功", "" + r);
			Log.v("success_to_send", "" + send);
			handler.sendEmptyMessage(101);
		} else if(result.equals("2"))
		{
			handler.sendEmptyMessage(2017);
		}else if(result.equals("0"))
		{
			handler.sendEmptyMessage(102);
		} else
		{
			handler.sendEmptyMessage(102);
		}
	}

	public void callBackForReject_Mass(JSONObject jsonObj) throws Exception
	{
		Log.v("returnResult",jsonObj.toString());
		// The refund updated here is the p handed to the worker that received this response. When
		// no worker supplied one, it is taken by position from checkedList using the completion
		// count.
		Refund p = massRefund != null ? massRefund : checkedList.get(mass_Count);

		try
		{
			// Every outcome, including a JSON error, advances mass_Count, and only the reply that
			// brings it to mass_Num posts a message. The batch's final message therefore reflects
			// that last reply: 2024 then 1006 if it succeeded, otherwise 1004.
			String result = jsonObj.getString("data");
			if (result.equals("1"))
			{
				boolean r = setRejectState(p);
				boolean send = setSendState(p, "fy");
				Log.v("success_to_db，否决成功", "" + r);
				Log.v("success_to_send", "" + send);
				mass_Count++;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1006);
				}
			} else
			{
				mass_Count++;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(1004);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num)
			{
				handler.sendEmptyMessage(1004);
			}
		}
	}

	public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception
	{
		// Picks the refund the same way as callBackForReject_Mass; for example, with massRefund
		// null and mass_Count 2, the third checked refund is updated.
		Refund p = massRefund != null ? massRefund : checkedList.get(mass_Count);
		try
		{
			// With three checked refunds, the first two replies only advance mass_Count to 1 and
			// 2. The third makes it 3, equal to mass_Num, and posts 2024 and 1005 if its data is
			// 1, 102 if it is 2, and 2019 otherwise.
			String result = jsonObj.getString("data");
			if (result.equals("1"))
			{
				boolean r = setApprovedState(p);
				boolean send = setSendState(p, "py");
				Log.v("success_to_db,批准成功", "" + r);
				Log.v("success_to_send", "" + send);
				mass_Count++;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2024);
					handler.sendEmptyMessage(1005);
				}
			} else if(result.equals("2"))
			{
				mass_Count++;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(102);
				}
			}else 
			{
				mass_Count++;
				if (mass_Count == mass_Num)
				{
					handler.sendEmptyMessage(2019);
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			mass_Count++;
			if (mass_Count == mass_Num)
			{
				handler.sendEmptyMessage(102);
			}
		}
	}

	public boolean setReadState(Refund p)
	{
		return false;
	}

	public boolean setApprovedState(Refund p)
	{
		return false;
	}

	public boolean setRejectState(Refund p)
	{
		return false;
	}

	public boolean setSendState(Refund p, String sendState)
	{
		boolean result = false;
		// Writes the decision locally: sets the send state (py or fy from the callers here),
		// changes the flag to 54 and saves the refund as a one-item list. Because the caller's own
		// object is changed, any list holding it sees the new values. Flag 54 drops the row from
		// the '%2%' and '%0%' queries and adds it to getTreatedList.
		if (p != null)
		{
			// 更新发送状态
			p.setSendState(sendState);
			p.setFlag(54);
			List<Refund> list = new ArrayList<Refund>();
			list.add(p);
			RefundBusinessDBService.insterRefundTblInfo(list);
		}
		return result;
	}

	public boolean delete(String appid, String userid, String seg_no)
	{
		return RefundBusinessDBService.deleteRefund(appid, userid,seg_no);
	}

	public boolean delete(BusinessBaseInfo item)
	{
		return RefundBusinessDBService.deleteRefund(item);
	}

	public void doApproves(final List list)
	{
		// 发送开始批量同意的通知
		handler.sendEmptyMessage(2023);
		// The 2023 message and the counter reset happen on the calling thread. Counting, filling
		// checkedList and starting one worker per checked refund run later, in a Runnable posted
		// to the handler's thread. mass_Num is set before any worker starts, so no reply is
		// compared against a stale total. With nothing checked, mass_Num is 0, no worker starts
		// and no completion message follows.
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				// 得到选中的条数
				int count = 0;
				for (int i = 0; i < list.size(); i++)
				{
					Refund p = (Refund) list.get(i);
					if (p.CheckState())
					{
						count += 1;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++)
				{
					Refund p = (Refund) list.get(i);
					if (p.CheckState())
					{
						checkedList.add(p);
						// Body selection matches doApproveBusiness but uses each refund's own
						// status. The refund is handed to the worker, so its reply updates that
						// refund rather than p.
						if ("00142".equals(Utils.getSeg_no())|| "00104".equals(Utils.getSeg_no()))
						{
							 callServiceForApprove_Mass(RefundSetParamsUtil.getRefundShenHeJSON(
										"json", p.getUserid(), p.getmApplicationId(),p.getseg_no(),p.getShzt(),"同意",""), p);
						} else
						if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())|| "12".equals(p.getShzt()))
						{
							callServiceForApprove_Mass(RefundSetParamsUtil.getRefundQueRenJSON(
									p.getseg_no(), userid, p.getmApplicationId(), "1", p.getShzt()), p);
						}else
						{
							 callServiceForApprove_Mass(RefundSetParamsUtil.getRefundShenHeJSON(
										"json", p.getUserid(), p.getmApplicationId(),p.getseg_no(),p.getShzt(),"同意",""), p);
						}
					}
				}

			}
		});
	}

	public void doRejects(final List list)
	{
		// 发送开始批量否决的通知
		handler.sendEmptyMessage(2023);
		// Built like doApproves. The getRefundShenHeJSON branches send each refund's own shyj, so
		// opinions must be set on the refunds before this call.
		mass_Count = 0;
		checkedList.clear();
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// 得到选中的条数
				int count = 0;
				for (int i = 0; i < list.size(); i++)
				{
					Refund p = (Refund) list.get(i);
					if (p.CheckState())
					{
						count += 1;
					}
				}
				mass_Num = count;
				for (int i = 0; i < list.size(); i++)
				{
					Refund p = (Refund) list.get(i);
					if (p.CheckState())
					{
						checkedList.add(p);
						if ("00142".equals(Utils.getSeg_no())|| "00104".equals(Utils.getSeg_no()))
						{
							callServiceForReject_Mass(RefundSetParamsUtil.getRefundShenHeJSON("json", p.getUserid(),
									p.getmApplicationId(),p.getseg_no(),"00",p.getShyj(),p.getShzt()), p);
						}
						else
						if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())|| "12".equals(p.getShzt()))
						{
							callServiceForReject_Mass(RefundSetParamsUtil.getRefundQueRenJSON(
									p.getseg_no(), userid, p.getmApplicationId(), "0", p.getShzt()), p);
						} else
						{
							callServiceForReject_Mass(RefundSetParamsUtil.getRefundShenHeJSON("json", p.getUserid(),
									p.getmApplicationId(),p.getseg_no(),"00",p.getShyj(),p.getShzt()), p);
						}
					}
				}
			}
		});

	}

	@SuppressWarnings("rawtypes")
	public boolean doDelete(List<Refund> dataList)
	{
		// Deletes every checked refund by application id, user id and seg_no. A failed delete
		// makes the result false, but the loop goes on with the rest.
		boolean resultFlag = true;
		for (int i = 0; i < dataList.size(); i++)
		{
			Refund p = dataList.get(i);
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
	 * 得到原始数据list
	 * 
	 * @return
	 */
	public List<?> getUnReadListMultiChoose()
	{
		// Matches rows whose flag contains 0 and whose CAN_OPERATE is 1, in APPID order. Flag 20
		// from a fresh parse matches the flag test, while 54 does not.
		List<Refund> list = new ArrayList<Refund>();
		String condition = "where flag like '%0%' and USERID='" + userid+ "' and CAN_OPERATE='1'" + " order by APPID asc";
		list = RefundBusinessDBService.getRefundInfoList(condition);
		return list;
	}

	public List<Refund> getUntreatListMultiChoose()
	{
		List<Refund> list = new ArrayList<Refund>();
		// Same query as getUntreatList without the refresh, limited to rows whose CAN_OPERATE is
		// 1.
		String condition = "where flag like '%2%' and USERID='" + userid+ "' and CAN_OPERATE='1'" + " order by APPID asc";
		list = RefundBusinessDBService.getRefundInfoList(condition);
		return list;
	}
}
