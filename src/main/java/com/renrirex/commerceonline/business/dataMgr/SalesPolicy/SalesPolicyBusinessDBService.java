/*
 * Keeps a local copy of sales-policy approval records in the table tbl_salespolicy, going through
 * Location_DBHelper for every create, query, insert, update and delete. checkTable or creatTable
 * creates the table that the other methods read and write. insterSalesPolicyTblInfo takes a list
 * fetched from the network: it drops rows whose FLAG contains 2, inserts the new items, and then
 * deletes the user's local rows that the list no longer carries. getSalesPolicyInfoList turns rows
 * back into SalesPolicy objects, first from the columns and then from the stored SELFJSON through
 * json2Object. Values this class splices into where clauses itself are quoted through sqlValue;
 * whereClause arguments from callers are passed on as given.
 */
package com.renrirex.commerceonline.business.dataMgr.SalesPolicy;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.SalesPolicy;
import com.renrirex.commerceonline.business.entity.SalesPolicyTemplate;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 政策信息本地数据表创建及相关操作service
 *
 */
public class SalesPolicyBusinessDBService 
{
	/**
	 * 创建政策信息的本地数据表
	 * 
	 */
	public static void createSalesPolicyTbl()
	{
		// Each row of the field constant gives a key (entry 0) and its value (entry 1); because
		// this is a HashMap, a key repeated in the constant keeps only its last value.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < SalesPolicyBusinessConstants.TableFileds.TBL_SALESPOLICY_FILEDS.length; i ++)
		{
			fileds.put(SalesPolicyBusinessConstants.TableFileds.TBL_SALESPOLICY_FILEDS[i][0], SalesPolicyBusinessConstants.TableFileds.TBL_SALESPOLICY_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_salespolicy", fileds);
	}
	/**
	 * 创建相关数据本地表
	 * 
	 */
	public static void creatTable()
	{
		createSalesPolicyTbl();
	}
	
	/**
	 * 检查信息本地数据表/字段 ， 不存在或字段有变动时新建相应本地数据表
	 * 
	 */
	public static void checkTable()
	{
	    boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist ("tbl_salespolicy");
	    if (!tblExist)
	    {
	    	createSalesPolicyTbl();
	    }
	    else
	    {
	    	// When checkTblChg returns true for an existing table, createSalesPolicyTbl is run
	    	// again with the same field list that first created it.
	    	boolean checkRet = Location_DBHelper.checkTblChg("tbl_salespolicy", SalesPolicyBusinessConstants.TableFileds.TBL_SALESPOLICY_FILEDS);
	    	if (checkRet)
	    	{
	    		createSalesPolicyTbl ();
	    	}
	    }
	}
	
	/**
	 * 向政策表插入数据
	 * 
	 * @param SalesPolicyInfoList  政策数据源
	 */
	public static void insterSalesPolicyTblInfo (List<SalesPolicy> SalesPolicyInfoList)
	{
		// A null list returns before anything is deleted; an empty list still runs the FLAG-2
		// delete below and the later cleanup.
		if (SalesPolicyInfoList == null)
		{
			return;
		}
		//删除审批表中包含已处理的政策信息
		deleteSalesPolicyCheckInInfo("where FLAG LIKE '%2%'");
		//向政策表添加数据
		for (int i = 0; i < SalesPolicyInfoList.size(); i ++)
		{
			SalesPolicy SalesPolicy2 = SalesPolicyInfoList.get(i);
			// Each item gets its own map, which insertData fills in place before the insert.
			Map<String, String> fileds = new HashMap<String, String>();
			// LIKE '%2%' matches any FLAG whose text contains a 2, such as 2, 12 or 20. Those rows
			// were just deleted, so this check can only match rows inserted earlier in this loop:
			// an item is skipped when an earlier item with the same APPID, USERID and SEG_NO went
			// in with such a FLAG. isExistRecord returns false for a null or empty APPID, so such
			// items are always inserted.
			boolean isExist = isExistRecord(SalesPolicy2.getmApplicationId(), "tbl_salespolicy", " FLAG like '%2%' and USERID="+sqlValue(SalesPolicy2.getUserid())+" and SEG_NO="+sqlValue(SalesPolicy2.getseg_no()));
			if(!isExist){
				insertData(SalesPolicy2, fileds);
			}
		}
		List<String> netIdList = new ArrayList<String>();
		// SalesPolicy1 ends up as the last list item, and its USERID and SEG_NO stand for the
		// whole list in the queries and deletes below. With an empty list it stays a new
		// SalesPolicy.
		SalesPolicy SalesPolicy1 = new SalesPolicy();
        for(int j=0;j<SalesPolicyInfoList.size();j++){
            SalesPolicy1 = SalesPolicyInfoList.get(j);
            netIdList.add(SalesPolicyInfoList.get(j).getmApplicationId());
        }
        List<String> localIdList = new ArrayList<String>();
        // Reads every row for that user whatever its FLAG; these APPIDs are compared against the
        // incoming list.
        ArrayList<SalesPolicy> SalesPolicyList = getSalesPolicyInfoList("where USERID="+sqlValue(SalesPolicy1.getUserid()));
        for(int j=0;j<SalesPolicyList.size();j++){
        	localIdList.add(SalesPolicyList.get(j).getmApplicationId());
        }
        //删除历史已审批的政策信息
        List<String> doneList = new ArrayList<String>();
        // FLAG containing 5 (such as 5 or 15) marks rows whose APPIDs are kept out of the deletion
        // below.
        ArrayList<SalesPolicy> doneSalesPolicyList = getSalesPolicyInfoList("where USERID="+sqlValue(SalesPolicy1.getUserid())+" and flag like '%5%'");
        for(int j=0;j<doneSalesPolicyList.size();j++){
        	doneList.add(doneSalesPolicyList.get(j).getmApplicationId());
        }
        
        // Holds the local APPIDs the incoming list lacks. For example, local {A,B,C} and incoming
        // {A,C} give {B}.
        List<String> diffList = new ArrayList<String>();
        for(int j=0;j<localIdList.size();j++){
            if(!netIdList.contains(localIdList.get(j))){
                diffList.add(localIdList.get(j));
            }
        }
		// With no done rows, each diff APPID is deleted on its own pass of the outer loop.
		// Otherwise the first pass runs the inner loop over all of diffList, deleting each entry
		// not in doneList, and the break ends the outer loop, so each entry is handled once either
		// way. For example, diff {B,D} with done {D} deletes only B. Every delete is limited to
		// SalesPolicy1's USERID and SEG_NO.
		for(int i = 0;i < diffList.size(); i ++){
			if(doneList.size()==0){
				deleteSalesPolicyCheckInInfo("where APPID="+sqlValue(diffList.get(i))+" and USERID="+sqlValue(SalesPolicy1.getUserid())+" and SEG_NO="+sqlValue(SalesPolicy1.getseg_no()));
			}else{
				for (int j = 0; j < diffList.size(); j++) {
					if(!doneList.contains(diffList.get(j))){
						deleteSalesPolicyCheckInInfo("where APPID="+sqlValue(diffList.get(j))+" and USERID="+sqlValue(SalesPolicy1.getUserid())+" and SEG_NO="+sqlValue(SalesPolicy1.getseg_no()));
					}
				}
				break;
			}
        }
	}
	/**
	 * FLAG is stored as the text of the flag, which getSalesPolicyInfoList turns back into a
	 * number with Integer.parseInt. UPDATETIME is the current epoch time in milliseconds, written
	 * as decimal text.
	 */
	private static void insertData(SalesPolicy SalesPolicy2, Map<String, String> fileds) {
		fileds.put("APPID", SalesPolicy2.getmApplicationId());
		fileds.put("SELFJSON", SalesPolicy2.getSelfJson());
		fileds.put("FLAG", SalesPolicy2.getFlag()+"");
		fileds.put("SENDSTATE", SalesPolicy2.getSendState());
		fileds.put("SHZT", SalesPolicy2.getShzt());
		fileds.put("SHYJ", SalesPolicy2.getShyj());
		fileds.put("USERID", SalesPolicy2.getUserid());
		fileds.put("SEG_NO", SalesPolicy2.getseg_no());
		fileds.put("APPLY_STATUS", SalesPolicy2.getApply_status());
		fileds.put("UPDATETIME", System.currentTimeMillis()+"");
		fileds.put("DEPT_NAME", SalesPolicy2.getmDept_name());
		fileds.put("TELEPHONE", SalesPolicy2.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", SalesPolicy2.getNext_status_name());
		fileds.put("REFUSE_STATUS", SalesPolicy2.getRefuse_status());
		fileds.put("CAN_OPERATE", SalesPolicy2.getCan_operate());
		Location_DBHelper.getDBHelper().inster("tbl_salespolicy", fileds);
	}
	/**
	 * 将值转为SQL字符串字面量
	 */
	private static String sqlValue(Object value) {
		// String.valueOf turns null into the text null, so a null value becomes the quoted literal
		// 'null', not SQL NULL. sqlEscapeString wraps the text in single quotes and doubles any
		// inner quote, so O'Neil becomes 'O''Neil'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	/**
	 * 删除政策信息
	 * 
	 * @param whereClause  条件字句
	 * 
	 * @return 成功否
	 */
	public static boolean deleteSalesPolicyCheckInInfo (String whereClause)
	{
		// whereClause is passed on unchanged and must carry its own where keyword, as every caller
		// in this class does.
		return Location_DBHelper.getDBHelper().delete("tbl_salespolicy", whereClause);
	}
	
	/**
	 * 删除政策信息--根据ID和标识
	 * 
	 * @param appId  ID
	 * @param flag  标识
	 * 
	 * @return 成功否
	 */
	public static boolean deleteSalesPolicyInfoByFlag(String appId, String userid,String seg_no,String flag)
	{
		// The flag is quoted without % wildcards, so LIKE matches only the whole FLAG text: flag 2
		// matches a FLAG of 2 but not 12.
		String where = " where APPID =" + sqlValue(appId)+" and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no)+" and FLAG LIKE"+sqlValue(flag);
		return deleteSalesPolicyCheckInInfo(where);

	}
	/**
	 * 删除政策信息--根据ID
	 * 
	 * @param userid  用户ID
	 * @param seg_no  公司段号
	 * 
	 * @return 成功否
	 */
	public static boolean deleteSalesPolicyInfoById(String appId, String userid,String seg_no)
	{
		String where = " where APPID =" + sqlValue(appId)+" and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no);
		return deleteSalesPolicyCheckInInfo(where);
	}
	
	/**
	 * Same as the three-argument form, but a row is deleted only when its SENDSTATE also equals
	 * sendState exactly.
	 */
	public static boolean deleteSalesPolicyInfoById(String appId, String userid,String seg_no,String sendState)
	{
		String where = " where APPID =" + sqlValue(appId)+" and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no)+" and SENDSTATE="+sqlValue(sendState);
		return deleteSalesPolicyCheckInInfo(where);
	}
	/**
	 * 删除政策信息
	 * 
	 * @return 成功否
	 */
	public static boolean deleteSalesPolicy(String appId,String userid,String seg_no)
	{
		boolean isDelete = false;
		// A null or empty user id returns false without querying.
		if (userid == null || "".equals(userid))
		{
			return isDelete;
		}
		// The delete happens only when some row for this APPID, user and SEG_NO has a SENDSTATE
		// containing y, such as py or fy. Once that holds, every row with that APPID, user and
		// SEG_NO is removed, whatever its SENDSTATE.
		boolean isExistRecord = isExistRecord(appId, "tbl_salespolicy", "SENDSTATE like '%y%' and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no));
		if (isExistRecord)
		{
			isDelete = deleteSalesPolicyInfoById(appId,userid,seg_no);
		}
		return isDelete;
	}
	
	public static boolean deleteSalesPolicy(BusinessBaseInfo item)
	{
		boolean isDelete = false;
		// TextUtils.isEmpty is true for both null and "", so either kind of user id returns false.
		if (item == null || TextUtils.isEmpty(item.getUserid()))
		{
			return isDelete;
		}
		boolean isExistRecord = isExistRecord(item.getmApplicationId(), "tbl_salespolicy", "SENDSTATE like '%y%' and USERID="+sqlValue(item.getUserid())+" and SEG_NO="+sqlValue(item.getseg_no()));
		if (isExistRecord)
		{
			// Unlike the string overload, this delete also requires the item's own SENDSTATE, so
			// rows for the same APPID in another send state stay.
			isDelete = deleteSalesPolicyInfoById(item.getmApplicationId() ,item.getUserid(),item.getseg_no(),item.getSendState());
		}
		return isDelete;
	}
	
	
	/**
	 * 获取政策信息
	 * 
	 * @param whereClause  条件字句
	 * 
	 * @return 政策信息列表(数据库无记录返回列表空item数为0)
	 */
	public static ArrayList<SalesPolicy> getSalesPolicyInfoList(String whereClause)
	{
		ArrayList<SalesPolicy> resultList = new ArrayList<SalesPolicy>();
		String sortKey = "";
		
		// Only these columns are read back into the entity; the rest of its fields come from
		// SELFJSON.
		ArrayList<String> columnscol = new ArrayList<String>();
        columnscol.add("APPID");
        columnscol.add("SELFJSON");
        columnscol.add("FLAG");
        columnscol.add("UPDATETIME");
        columnscol.add("SENDSTATE");
        columnscol.add("SHYJ");
        columnscol.add("SHZT");
        columnscol.add("USERID");
        columnscol.add("SEG_NO");
        columnscol.add("APPLY_STATUS");
        columnscol.add("NEXT_STATUS_NAME");
        columnscol.add("REFUSE_STATUS");
        columnscol.add("CAN_OPERATE");
		
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_salespolicy", columnscol, whereClause, null, sortKey);
		// One try wraps the whole loop, so an exception on any row stops the loop, and only the
		// rows built before it are returned. Examples are a FLAG that is not an integer, or a null
		// USERID reaching toString.
		try 
		{
			for (int i = 0; i < result.size(); i ++)
			{
				Map<String, String> resultInfo = result.get(i);
				SalesPolicy salesPolicy = new SalesPolicy();
				salesPolicy.setUserid(resultInfo.get("USERID"));
				salesPolicy.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				salesPolicy.setmApplicationId(resultInfo.get("APPID"));
				salesPolicy.setShyj(resultInfo.get("SHYJ"));
				salesPolicy.setseg_no(resultInfo.get("SEG_NO"));
				salesPolicy.setCan_operate(resultInfo.get("CAN_OPERATE"));
				salesPolicy.setSendState(resultInfo.get("SENDSTATE"));
				// The apply status depends on SENDSTATE: py takes NEXT_STATUS_NAME, fy takes
				// REFUSE_STATUS, and anything else takes APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					salesPolicy.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					salesPolicy.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					salesPolicy.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				salesPolicy.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				salesPolicy.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				String selfJson = resultInfo.get("SELFJSON");
				 salesPolicy.setSelfJson(selfJson);
				 String jsonStr = resultInfo.get("SELFJSON");
				 // This fills the same object again from SELFJSON, so values present in the JSON
				 // replace the column values set above; the py/fy status is applied again after it.
				 json2Object(jsonStr, salesPolicy, resultInfo.get("USERID").toString());
				// For any other SENDSTATE, the apply status stays as json2Object left it:
				// future_status if parsing reached that key, otherwise the APPLY_STATUS column.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					salesPolicy.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					salesPolicy.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}
				 resultList.add(salesPolicy);
				
			}
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return resultList;
	}
	
	/**
	 * 将json字符串赋值给政策类对象字段
	 * 
	 * @param json  json字符串
	 */
	private static Object json2Object(String json, SalesPolicy salesPolicy, String userId){
		// Fills the passed object in place and returns that same object. The keys up to file_path
		// use getString, which throws JSONException when a key is missing. The catch then stops
		// filling, so setters before the missing key have already overwritten the column values
		// and those after keep them. A malformed json fails at the constructor and changes
		// nothing.
		try {
			JSONObject obj = new JSONObject(json);
			salesPolicy.setUserid(userId);										//用户ID
			salesPolicy.setSelfJson(obj.toString());							//申请表单内容（json）
			salesPolicy.setmApplicationId(obj.getString("approval_id"));		//审批请求ID
			salesPolicy.setShzt(obj.getString("next_status"));					//审批状态
			salesPolicy.setseg_no(obj.getString("seg_no"));						//公司段号
			salesPolicy.setCan_operate(obj.getString("can_operate"));			//可操作类型
			salesPolicy.setApproval_status(obj.getString("approval_status"));	//审批状态编码
			salesPolicy.setApproval_type(obj.getString("approval_type"));		//审批状态类型
			salesPolicy.setApproval_content(obj.getString("approval_content"));	//审批内容（json）
			salesPolicy.setCreate_person(obj.getString("create_person"));		//创建人
			salesPolicy.setCreate_date(obj.getString("create_date"));			//创建日期
			salesPolicy.setModi_person(obj.getString("modi_person"));			//修改人
			salesPolicy.setModi_date(obj.getString("modi_date"));				//修改日期
			salesPolicy.setRemark(obj.getString("remark"));						//备注
			salesPolicy.setApply_status(obj.getString("future_status"));		//审批状态
			salesPolicy.setNext_status_name(obj.getString("next_status_name"));	//下一级审批状态名称
			salesPolicy.setRefuse_status(obj.getString("refuse_status"));		//驳回状态
			salesPolicy.setFtp_file_name1(obj.getString("ftp_file_name1"));		//附件地址1
			salesPolicy.setFtp_file_name2(obj.getString("ftp_file_name2"));		//附件地址2
			salesPolicy.setFtp_file_name3(obj.getString("ftp_file_name3"));		//附件地址3
			salesPolicy.setFile_path(obj.getString("file_path"));				//附件存储路径
			// From here on, each key is checked with has(), and a missing key becomes an empty
			// string rather than ending the fill.
			salesPolicy.setPolicy_title(obj.has("policy_title")?obj.getString("policy_title"):"");				//政策主题
			salesPolicy.setTranslat_rate_date(obj.has("translat_rate_date")?obj.getString("translat_rate_date"):"");		//移仓周转率（日）基数
			salesPolicy.setTranslat_rate_month(obj.has("translat_rate_month")?obj.getString("translat_rate_month"):"");	//移仓周转率（月）基数
			salesPolicy.setNotranslat_rate_date(obj.has("notranslat_rate_date")?obj.getString("notranslat_rate_date"):"");//非移仓周转率（日）基数
			salesPolicy.setNotranslat_rate_month(obj.has("notranslat_rate_month")?obj.getString("notranslat_rate_month"):"");//非移仓周转率（月）基数
			salesPolicy.setFree_qty(obj.has("free_qty")?obj.getString("free_qty"):"");						//免仓量
			salesPolicy.setAverage_sale(obj.has("average_sale")?obj.getString("average_sale"):"");				//平均销量
			salesPolicy.setSale_delivery_date(obj.has("sale_delivery_date")?obj.getString("sale_delivery_date"):"");		//销售出库日期
			salesPolicy.setBearing_type(obj.has("bearing_type")?obj.getString("bearing_type"):"");				//计费基础类型
			salesPolicy.setFree_bearing_date(obj.has("free_bearing_date")?obj.getString("free_bearing_date"):"");		//免息期（天）
			salesPolicy.setSubsidy_rate(obj.has("subsidy_rate")?obj.getString("subsidy_rate"):"");				//申请补贴费率（‰）
			salesPolicy.setReverse_rateone(obj.has("reverse_rateone")?obj.getString("reverse_rateone"):"");			//返利费率一（‰）
			salesPolicy.setReverse_ratetwo(obj.has("reverse_ratetwo")?obj.getString("reverse_ratetwo"):"");			//返利费率二（‰）
			salesPolicy.setOverdue_rate(obj.has("overdue_rate")?obj.getString("overdue_rate"):"");				//逾期款罚息（‰）
			salesPolicy.setRate_base_date(obj.has("rate_base_date")?obj.getString("rate_base_date"):"");			//基础日期（返利费率优先）
			salesPolicy.setLast_payment_date(obj.has("last_payment_date")?obj.getString("last_payment_date"):"");			//最迟付款日期
			salesPolicy.setOverdue_date(obj.has("overdue_date")?obj.getString("overdue_date"):"");				//逾期天数（天）
			salesPolicy.setPolicy_shift(obj.has("policy_shift")?obj.getString("policy_shift"):"");				//政策平移
			salesPolicy.setNopolicy_shift(obj.has("nopolicy_shift")?obj.getString("nopolicy_shift"):"");			//非政策平移
			salesPolicy.setFree_varieties_desc(obj.has("free_varieties_desc")?obj.getString("free_varieties_desc"):"");		//	提货免手续费量（卷）描述
			salesPolicy.setFree_customer(obj.has("free_customer")?obj.getString("free_customer"):"");			//免手续费客户
			salesPolicy.setPay_type(obj.has("pay_type")?obj.getString("pay_type"):"");						//付款方式
			salesPolicy.setTotal_free_price(obj.has("total_free_price")?obj.getString("total_free_price"):"");		//总计手续费单价
			salesPolicy.setCustomer_name(obj.has("customer_name")?obj.getString("customer_name"):"");			//客户名称
			salesPolicy.setAmount(obj.has("amount")?obj.getString("amount"):"");						//金额
			salesPolicy.setDept_user(obj.has("dept_user")?obj.getString("dept_user"):"");					//编制人
			salesPolicy.setDept_mgr_time(obj.has("dept_mgr_time")?obj.getString("dept_mgr_time"):"");				//编制时间
			salesPolicy.setDept_bill_notion(obj.has("dept_bill_notion")?obj.getString("dept_bill_notion"):"");	//部门经理
			salesPolicy.setBranch_user(obj.has("branch_user")?obj.getString("branch_user"):"");				//分公司市场/营销部
			salesPolicy.setBranch_mgr_time(obj.has("branch_mgr_time")?obj.getString("branch_mgr_time"):"");			//分公司时间
			salesPolicy.setBranch_bill_notion(obj.has("branch_bill_notion")?obj.getString("branch_bill_notion"):"");		//分公司意见
			salesPolicy.setCom_user(obj.has("com_user")?obj.getString("com_user"):"");					//公司营销管理部
			salesPolicy.setCom_mgr_time(obj.has("com_mgr_time")?obj.getString("com_mgr_time"):"");				//公司营销管理部时间
			salesPolicy.setCom_bill_notion(obj.has("com_bill_notion")?obj.getString("com_bill_notion"):"");			//公司营销管理部意见
			salesPolicy.setCw_user(obj.has("cw_user")?obj.getString("cw_user"):"");						//公司财务部
			salesPolicy.setCw_mgr_time(obj.has("cw_mgr_time")?obj.getString("cw_mgr_time"):"");				//公司财务部时间
			salesPolicy.setCw_bill_notion(obj.has("cw_bill_notion")?obj.getString("cw_bill_notion"):"");				//公司财务部意见
			salesPolicy.setApproval_user(obj.has("approval_user")?obj.getString("approval_user"):"");			//公司审批部
			salesPolicy.setApproval_mgr_time(obj.has("approval_mgr_time")?obj.getString("approval_mgr_time"):"");		//公司审批部时间
			salesPolicy.setApproval_bill_notion(obj.has("approval_bill_notion")?obj.getString("approval_bill_notion"):"");	//公司审批部意见
			salesPolicy.setDocument_user(obj.has("document_user")?obj.getString("document_user"):"");			//公司档案部
			salesPolicy.setDocument_mgr_time(obj.has("document_mgr_time")?obj.getString("document_mgr_time"):"");		//公司档案部时间
			salesPolicy.setDocument_bill_notion(obj.has("document_bill_notion")?obj.getString("document_bill_notion"):"");//公司档案部意见
			salesPolicy.setWl_user(obj.has("wl_user")?obj.getString("wl_user"):"");						//公司物流部
			salesPolicy.setWl_mgr_time(obj.has("wl_mgr_time")?obj.getString("wl_mgr_time"):"");				//公司物流部时间
			salesPolicy.setWl_bill_notion(obj.has("wl_bill_notion")?obj.getString("wl_bill_notion"):"");				//公司物流部意见
			// zixiang1 is read as a string holding a JSON array and parsed by Gson into a list of
			// SalesPolicyTemplate. The anonymous TypeToken subclass keeps the list's element type,
			// which erasure would otherwise lose.
			if(obj.has("zixiang1")){
				String zixiang1Json = obj.getString("zixiang1");
				Gson gson3=new Gson();
				List<SalesPolicyTemplate> draftBeanList = null;
				Type type3=new TypeToken<List<SalesPolicyTemplate>>(){}.getType();
				draftBeanList=gson3.fromJson(zixiang1Json, type3);
				salesPolicy.setZixiang1(draftBeanList);   								//申请表单模板实体
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return salesPolicy;
	}
	
	
	/**
	 * 判断记录是否存在
	 * 
	 * @param appid  记录ID
	 * @param tableName  数据库表名
	 * @param whereParams  条件字句
	 * 
	 * @return 存在否
	 */
	public static boolean isExistRecord (String appid,String tableName,String whereParams)
	{
		boolean isExist = false;
		
		// Any null or empty argument returns false before the table is queried.
		if (appid == null || "".equals(appid))
		{
			return isExist;
		}
		if (tableName == null || "".equals(tableName))
		{
			return isExist;
		}
		if (whereParams == null || "".equals(whereParams))
		{
			return isExist;
		}
		
		ArrayList<Map<String, String>> recodes = new ArrayList<Map<String, String>>();
		// whereParams is appended after and, without quoting, so it must be a complete condition
		// with no leading where.
		recodes = Location_DBHelper.getDBHelper().query (tableName, null, " where APPID="+sqlValue(appid) +" and "+ whereParams, null, null);
		
		if (recodes.size() != 0)
		{
			isExist = true;
		}
		
		return isExist;
	}
	
	
	/**
	 * 修改政策信息
	 * 
	 * @param updateFileds  表字段Map
	 * @param whereClause  条件字句
	 *  	
	 * @return 成功否
	 */
	public static boolean updateSalesPolicyInfo(Map<String, String> updateFileds, String whereClause)
	{
		// A null map returns false without touching the table; whereClause is passed through as
		// given.
		return updateFileds == null ? false : Location_DBHelper.getDBHelper().update("tbl_salespolicy", updateFileds, whereClause);
	}
	
	/**
	 * 检查政策数据表数据，删除网络数据源中已不存在的本地已处理政策
	 * 
	 * @param netList  网络请求数据源
	 */
	public static void checkApplyId_SalesPolicy(List<SalesPolicy> netList) 
	{
		// netList must not be empty, since get(0) throws IndexOutOfBoundsException on an empty
		// list. The first item's user is taken as the user of the whole list.
		String userid=netList.get(0).getUserid();
		String whereClause2="where USERID="+sqlValue(userid)+" and flag like '%2%'";
		List<SalesPolicy> dealDataList = getSalesPolicyInfoList(whereClause2);
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList .size(); i ++){
			// Keys join APPID and SEG_NO with no separator, so A1 with 01 and A10 with 1 both give
			// A101.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
        }
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < netList.size(); i ++){
			netDealList.add(netList.get(i).getmApplicationId()+netList.get(i).getseg_no());
        }
		//本地数据源含有的政策网络传递不过来，则删除本地数据库中此政策数据
		for (int i = 0; i < localDealList.size(); i ++)
		{
			// localDealList and dealDataList share indexes, so i picks the matching row. The
			// delete then removes every row with that APPID, user and SEG_NO, not only the one
			// whose FLAG contains 2.
			if (!netDealList.contains(localDealList.get(i)))
			{
				deleteSalesPolicyInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * 从本地政策数据表中删除已处理的政策
	 * 
	 * @param netList   网络请求数据源
	 */
	public static void deleteDealData(List<SalesPolicy> netList) 
	{
		// Only the user id is taken from netList, which must not be empty. Each local row whose
		// FLAG contains 2 is removed, together with any other rows that share its APPID, user and
		// SEG_NO.
		String userid=netList.get(0).getUserid();
		String whereClause2="where USERID="+sqlValue(userid)+" and flag like '%2%'";
		List<SalesPolicy> dealDataList = getSalesPolicyInfoList(whereClause2);
		for (int i = 0; i < dealDataList .size(); i ++){
			deleteSalesPolicyInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}
}
