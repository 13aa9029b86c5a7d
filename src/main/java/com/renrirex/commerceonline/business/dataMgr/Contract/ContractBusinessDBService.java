/*
 * Keeps a local database copy of contract records, each holding the full server JSON in SELFJSON
 * next to a few extracted columns. checkTable or creatTable has to run first so that the table
 * matches TBL_CONTRACT_FILEDS. insterContractTblInfo merges a server list into the table, and
 * getContractInfoList turns rows back into Contract objects by reparsing SELFJSON. The delete and
 * update methods build where clauses whose values pass through quote. Every where string given to
 * Location_DBHelper carries its own leading "where" keyword; the exception is the condition passed
 * to isExistRecord, which adds its own prefix.
 */
package com.renrirex.commerceonline.business.dataMgr.Contract;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Contract;
import com.renrirex.commerceonline.business.entity.ContractSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContractBusinessDBService {

	/******************** Public Methods *************************/

	public static void createContractTbl() {
		// A HashMap keeps no column order, and a column name listed twice would collapse to one
		// entry.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ContractBusinessConstants.TableFileds.TBL_CONTRACT_FILEDS.length; i++) {
			fileds.put(
					ContractBusinessConstants.TableFileds.TBL_CONTRACT_FILEDS[i][0],
					ContractBusinessConstants.TableFileds.TBL_CONTRACT_FILEDS[i][1]);
		}
		// 创建表
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(ContractBusinessConstants.BusinessTable.TABLE_CONTRACT, fileds);
	}

	/**
	 * 除默认表，创建一些附加表
	 */
	public static void creatTable() {
		createContractTbl();
	}

	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				ContractBusinessConstants.BusinessTable.TABLE_CONTRACT);
		if (!tblExist) {
			createContractTbl();
		} else {
			// When the helper reports that the columns differ, the table is dropped and recreated,
			// which discards every stored row, drafts included.
			if (Location_DBHelper.checkTblChg(
					ContractBusinessConstants.BusinessTable.TABLE_CONTRACT,
					ContractBusinessConstants.TableFileds.TBL_CONTRACT_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable(ContractBusinessConstants.BusinessTable.TABLE_CONTRACT);
				createContractTbl();
			}
		}
	}

	public static void insterContractTblInfo(List<Contract> ContractInfoList) {
		if (ContractInfoList == null)
			return;
		// 删除所有需要重新提交的内容
		deleteContractCheckInInfo("where FLAG LIKE '%2%'");
		
		for (int i = 0; i < ContractInfoList.size(); i++) {
			Contract p = ContractInfoList.get(i);
			Map<String, String> fileds = new HashMap<String, String>();
				if(!isExistRecord(p.getmApplicationId(), ContractBusinessConstants.BusinessTable.TABLE_CONTRACT, " FLAG like '%2%' and USERID="+quote(p.getUserid())+" and SEG_NO="+quote(p.getseg_no()))){
				//不存在，新增
				insertData(p, fileds);
			}
		}
		List<String> netIdList = new ArrayList<String>();
		// After the loop this variable holds the last list element, and its user id and company
		// code scope the queries and deletes below. With an empty list, a freshly constructed
		// Contract supplies them.
		Contract Contract = new Contract();
		for (int i = 0; i < ContractInfoList.size(); i++) {
			Contract = ContractInfoList.get(i);
			netIdList.add(ContractInfoList.get(i).getmApplicationId());
		}
		
		List<String> localIdList = new ArrayList<String>();
		// Local ids are taken for the user across all companies. Deletes, however, are limited to
		// the last element's company.
		ArrayList<Contract> ContractList = getContractInfoList("where USERID="+quote(Contract.getUserid()));
		for (int i = 0; i < ContractList.size(); i++) {
			localIdList.add(ContractList.get(i).getmApplicationId());
		}
		
		List<String> doneList = new ArrayList<String>();
		ArrayList<Contract> doneContractList = getContractInfoList("where USERID="+quote(Contract.getUserid())+" and flag like '%5%'");
		for (int i = 0; i < doneContractList.size(); i++) {
			doneList.add(doneContractList.get(i).getmApplicationId());
		}
		
		// diffList holds ids that are stored locally but absent from the server list.
		List<String> diffList = new ArrayList<String>();
		for (int i = 0; i < localIdList.size(); i++) {
			if(!netIdList.contains(localIdList.get(i))){
				diffList.add(localIdList.get(i));
			}
		}
		
		// The outer loop acts only once. With no done (flag 5) rows it deletes diffList.get(0) and
		// moves on to the next id. Otherwise the inner loop deletes every diff id not in doneList
		// and then breaks. For example, diff [A,B] with done [B] deletes only A.
		for (int i = 0; i < diffList.size(); i++) {
			if(doneList.size()==0){
				//本地没有已办的数据，删除网络数据中已不存在的记录
				deleteContractCheckInInfo("where APPID="+quote(diffList.get(i))+" and USERID="+quote(Contract.getUserid())+" and SEG_NO="+quote(Contract.getseg_no()));
			}else{
				for (int j = 0; j < diffList.size(); j++) {
					if(!doneList.contains(diffList.get(j))){
						//不是已办的记录也删除
						deleteContractCheckInInfo("where APPID="+quote(diffList.get(j))+" and USERID="+quote(Contract.getUserid())+" and SEG_NO="+quote(Contract.getseg_no()));
					}
				}
				break;			
			}
		}

	}

	/**
	 * The map starts empty for each contract. FLAG is stored as the decimal text of the int, and
	 * UPDATETIME as the current epoch milliseconds.
	 */
	private static void insertData(Contract p,
			Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", ""+p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("UPDATETIME", ""+System.currentTimeMillis());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("TOTAL_AMOUNT_AT", p.getTotal_amount_at());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(ContractBusinessConstants.BusinessTable.TABLE_CONTRACT, fileds);
	}

	/**
	 * 按条件删除 Contract 信息.
	 * 
	 * @param where
	 */
	public static boolean deleteContractCheckInInfo(String where) {
		// The where argument must include the "where" keyword itself, as every caller in this
		// class does.
		return Location_DBHelper.getDBHelper().delete(
				ContractBusinessConstants.BusinessTable.TABLE_CONTRACT, where);
	}
	
	public static boolean deleteContractInfoByFlag(String appId,String userid,String seg_no,String flag) {
		// The flag value is quoted without added wildcards. LIKE therefore matches the whole FLAG
		// value unless the caller passes % characters.
		String where = " where APPID =" + quote(appId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and FLAG LIKE"+quote(flag);
		return deleteContractCheckInInfo(where);
	}

	/**
	 * 根据编号ID 删除 Contract.
	 * 
	 * @param appId
	 */
	public static boolean deleteContractInfoById(String appId,String userid,String seg_no) {
		String where = " where APPID =" + quote(appId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
		return deleteContractCheckInInfo(where);
	}
	

	/**
	 * 根据编号ID 删除 Contract(带草稿标示).
	 * 
	 * @param appId
	 */
	public static boolean deleteContractInfoById(String appId,String userid,String seg_no,String sendState) {
		// Adds an exact SENDSTATE match, so only the row in that send state is removed.
		String where = " where APPID =" + quote(appId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and SENDSTATE="+quote(sendState);
		return deleteContractCheckInInfo(where);
	}

	/**
	 * 删除保存在本地 tbl_contract 表中的草稿数据
	 */
	public static boolean deleteContract(String appId,String userid ,String seg_no) {
		// Returns false for a null or empty user id, and also when no row for the id has a "y" in
		// SENDSTATE. Otherwise it deletes every row for that id, user and company, whatever their
		// SENDSTATE.
		if(userid==null||"".equals(userid)){
			return false;
		}
		boolean result = isExistRecord(appId, ContractBusinessConstants.BusinessTable.TABLE_CONTRACT, "SENDSTATE like '%y%'" + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no));
		if (result) {
			return deleteContractInfoById(appId, userid, seg_no);
		}
		return false;
	}

	/**
	 * 删除保存在本地 tbl_contract 表中的草稿数据
	 */
	public static boolean deleteContract(BusinessBaseInfo item) {
		if(TextUtils.isEmpty(item.getUserid())){
			return false;
		}
		// Same existence test as the overload above. The delete then also requires the item's own
		// SENDSTATE.
		boolean result = isExistRecord(item.getmApplicationId(), ContractBusinessConstants.BusinessTable.TABLE_CONTRACT, "SENDSTATE like '%y%'" + " and USERID="+quote(item.getUserid())+" and SEG_NO="+quote(item.getseg_no()));
		if (result) {
			return deleteContractInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
		}
		return false;
	}

	/**
	 * 从某个表中查询合同类
	 */
	public static ArrayList<Contract> getContractInfoList(String where) {
		ArrayList<Contract> resultList = new ArrayList<Contract>();
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String groupBy = null;
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("APPID");
		columns.add("SELFJSON");
		columns.add("FLAG");
		columns.add("UPDATETIME");
		columns.add("SENDSTATE");
		columns.add("SHYJ");
		columns.add("SHZT");
		columns.add("USERID");
		columns.add("SEG_NO");
		columns.add("APPLY_STATUS");
		columns.add("NEXT_STATUS_NAME");
		columns.add("REFUSE_STATUS");
		columns.add("TOTAL_AMOUNT_AT");
		columns.add("CAN_OPERATE");
		
		list = Location_DBHelper
				.getDBHelper()
				.query(ContractBusinessConstants.BusinessTable.TABLE_CONTRACT,
						columns, where, groupBy, orderBy);
		
		// One try wraps the whole loop. A non-numeric FLAG, a SELFJSON missing any key read with
		// getString, or a missing zixiang array stops the loop, and only the contracts built
		// before that row are returned.
		try {
			for (int i = 0; i < list.size(); i++) {
				Map<String, String> resultInfo = list.get(i);
				Contract contract = new Contract();
				contract.setUserid(resultInfo.get("USERID"));
				contract.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				contract.setmApplicationId(resultInfo.get("APPID"));
				contract.setShyj(resultInfo.get("SHYJ"));
				contract.setseg_no(resultInfo.get("SEG_NO"));
				contract.setSendState(resultInfo.get("SENDSTATE"));
				// The status shown depends on the send state: "py" uses NEXT_STATUS_NAME, "fy"
				// uses REFUSE_STATUS, and anything else uses APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE")))
					contract.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				else if("fy".equals(resultInfo.get("SENDSTATE")))
					contract.setApply_status(resultInfo.get("REFUSE_STATUS"));
				else 
					contract.setApply_status(resultInfo.get("APPLY_STATUS"));
				contract.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				contract.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				contract.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);				
				
				contract.setCurrency_name(obj.getString("currency_name")); //货币符号
				// Values parsed from SELFJSON replace several already set from the columns: the
				// application id (from CONTRACT_ID), seg_no, next_status_name and refuse_status.
				contract.setmApplicationId(obj.getString("CONTRACT_ID"));//单号
				contract.setmCompany(obj.getString("seg_name"));//公司
				contract.setmDepositRate(obj.getString("earnest_ratio"));//定金比例
				contract.setmContractWeight(obj.getString("total_qty"));//总数量
				contract.setCUST_NAME(obj.getString("CUST_NAME"));//客户
				contract.setmDownPayment(obj.getString("earnest_money"));//定金
				contract.setmMoney(obj.getString("contract_amount"));//合同金额
				contract.setmContractCharacter(obj.getString("CONTRACT_TYPE"));//合同性质
				contract.setmPayWay(obj.getString("pay_type"));//付款方式
				contract.setmReason(obj.getString("FORCE_UP_DESC"));//备注/升级说明
				contract.setmSalesman(obj.getString("FORCE_COMMITER"));//升级人
				contract.setmContractStatus(obj.getString("CONTRACT_STATUS"));//合同状态
				contract.setPeriod_num(obj.getString("period_num"));
				contract.setPay_style(obj.getString("pay_style"));
				contract.setForce_confirm_desc(obj.getString("force_confirm_desc"));
				contract.setmSaleContractId(obj.getString("CONTRACT_ID"));//单号
				contract.setmDate(obj.getString("MODI_DATE"));//日期
				contract.setmPriceWay(obj.getString("price_type"));//定价方式
				contract.setShzt(obj.getString("next_status"));//审核状态
				contract.setseg_no(obj.getString("seg_no"));//公司代号
				contract.setDanwei(obj.getString("danwei"));//单位
				contract.setBusiness_type(obj.getString("business_type"));//业务类别
				contract.setCan_operate(obj.getString("can_operate"));//可否操作
				contract.setSign_user_id(obj.getString("sign_user_id"));//操作用户ID
				contract.setSign_user_name(obj.getString("sign_user_name"));//操作用户
				contract.setNext_status_name(obj.getString("next_status_name"));//下一环节
				contract.setRefuse_status(obj.getString("refuse_status"));//拒绝环节名称
				contract.setTotal_amount_at(obj.getString("total_amount_at"));//总金额
				contract.setDept_name(obj.optString("dept_name"));//部门
				// These three keys are optional and default to an empty string, like dept_name
				// read through optString.
				if(obj.has("avg_ton_yk"))
					contract.setAvg_ton_yk(obj.getString("avg_ton_yk")); //吨均盈亏
				else
					contract.setAvg_ton_yk("");
				if(obj.has("provider_id"))
					contract.setProvider_id(obj.getString("provider_id"));
				else
					contract.setProvider_id("");
				if(obj.has("bmi_risk_bs"))
					contract.setBmi_risk_bs(obj.getString("bmi_risk_bs"));
				else
					contract.setBmi_risk_bs("");
				
				JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");							
				List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
				for (int j = 0; j < zixiangJsonArray.length(); j++) {
					JSONObject zxobj=zixiangJsonArray.getJSONObject(j); 
					ContractSubItem cs = new ContractSubItem();
					// Each sub item takes its currency from the parent contract object, not from
					// the sub item entry.
					cs.setCurrency_name(obj.getString("currency_name")); //货币符号
					cs.setStandard(zxobj.getString("spec"));//规格
					cs.setBrand(zxobj.getString("shopsign"));//牌号
					cs.setTechStandard(zxobj.getString("tech_standard"));//技保/执行标准
					cs.setSubId(zxobj.getString("CONTRACT_SUBID"));//逐项ID
					cs.setQUANTITY_QTY(zxobj.getString("QUANTITY_QTY"));//数量
					cs.setWEIGHT_QTY(zxobj.getString("WEIGHT_QTY"));//重量
					cs.setDeposit_ord_flag(zxobj.getString("deposit_ord_flag"));//易库标志
					cs.setSale_price(zxobj.getString("sale_price"));//价格
					cs.setConsignee_name(zxobj.getString("consignee_name"));//收货方
					cs.setActuser_name(zxobj.getString("actuser_name"));//最终用户
					cs.setProduct_type_id(zxobj.getString("product_type_id"));
					
					cs.setDanwei((zxobj.getString("danwei")));//单位
					subitems.add(cs);
				}				
				contract.setSubItems(subitems);
				resultList.add(contract);
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 判断本地数据库是否存在该条数据
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		boolean isExistRecord = false;
		// A null or empty id, table name or condition yields false without querying.
		if (appid == null || "".equals(appid)) {
			return false;
		}
		if (tableName == null || "".equals(tableName)) {
			return false;
		}
		if (whereParams == null || "".equals(whereParams)) {
			return false;
		}
		ArrayList<Map<String, String>> maplist = new ArrayList<Map<String, String>>();
		// The condition is appended after " where APPID=... and ", so whereParams must not begin
		// with "where". The method returns true when one or more rows match.
		maplist = Location_DBHelper.getDBHelper().query(tableName, null,
				" where APPID=" + quote(appid) + " and " + whereParams, null, null);
		if (maplist.size() == 0) {
			isExistRecord = false;
		} else {
			isExistRecord = true;
		}
		return isExistRecord;
	}

	/**
	 * 更新合同信息.
	 * 
	 * @param updateFileds
	 * @param where
	 */
	public static boolean updateContractInfo(Map<String, String> updateFileds,String where) {
		if (updateFileds == null)
			return false;
		// The where text is passed through unchanged and must carry its own "where" keyword.
		return Location_DBHelper.getDBHelper().update(
				ContractBusinessConstants.BusinessTable.TABLE_CONTRACT,
				updateFileds, where);
	}
	
	
	/**
	 * 删除本地记录有，网络数据没有（被拒绝或删除）的记录
	 * @param list
	 */
	public static void checkApplyId_Contract(List<Contract> list) {
		// The user id comes from the first element, so an empty list throws
		// IndexOutOfBoundsException.
		String userid = list.get(0).getUserid();
		List<Contract> dealDataList = getContractInfoList("where USERID="+quote(userid)+" and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join id and company code, so A1 with company S2 becomes "A1S2". localDealList
			// indexes line up with dealDataList because both are filled in the same order.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for (int i = 0; i < localDealList.size(); i++) {
			if(!netDealList.contains(localDealList.get(i))){
				deleteContractInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());;
			}
		}
		
	}
	public static void deleteDealData(List<Contract> list){
		String userid = list.get(0).getUserid();
		// Removes every flag-2 row of the first element's user. The rest of the list is not
		// consulted.
		List<Contract> dealDataList = getContractInfoList("where USERID="+quote(userid)+" and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteContractInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());;
		}
	}

	private static String quote(String value) {
		// String.valueOf turns null into the text "null", which becomes the SQL literal 'null'.
		// sqlEscapeString wraps the value in single quotes and doubles any embedded quote, so a'b
		// becomes 'a''b'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
