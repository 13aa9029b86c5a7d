/*
 * Keeps the local table tbl_Pricing in step with pricing orders fetched from the server.
 * checkTable and creatTable build the table from the field-definition pairs, and
 * insterReleaseDepositTblInfo replaces the flag-2 rows with the network list and then prunes rows
 * the server no longer returns. The delete, update and query helpers pass WHERE strings, which
 * start with the word where, to the shared Location_DBHelper. getReleaseDepositInfoList rebuilds
 * Pricing objects mostly from the stored SELFJSON text, so that JSON supplies the ids the pruning
 * methods compare. Values placed inside quoted literals go through escapeSql, while where and
 * condition arguments are passed on as raw SQL.
 */
package com.renrirex.commerceonline.business.dataMgr.pricing;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Pricing;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *  数据库的操作 
 *
 */
public class PricingBusinessDBService {
	/**
	 * 创建下生表
	 */
	public static void createReleaseDepositTbl() {
		// Each definition row holds a column name at index 0 and its definition at index 1; if a
		// name repeats, the later row wins in the map.
		Map<String,String> fileds = new HashMap<>();
		for (int i = 0;i<PricingBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length;i++) {
			fileds.put(PricingBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], PricingBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_Pricing", fileds);
	}
	
	/**
	 * 建表
	 */
	public static void creatTable() {
		//下生表
		createReleaseDepositTbl();
	}
	
	/**
	 * 检查表是否存在,如果不存在或结构有变化，就重建
	 */
	public static void checkTable() {
		//检查本地业务订单表
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_Pricing");
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {
			// When the stored structure differs from the definition array, the table is dropped
			// and recreated, so every local row is lost, including rows with pending local state.
			if (Location_DBHelper.checkTblChg("tbl_Pricing", PricingBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable("tbl_Pricing");
				createReleaseDepositTbl();
			}
		}
	}
	
	/**
	 * 插入下生报价订单数据
	 * @param PricingInfoList
	 */
	public static void insterReleaseDepositTblInfo(List<Pricing> PricingInfoList) {
		// A null list changes nothing; an empty list still deletes all flag-2 rows.
		if(PricingInfoList!=null){
			// LIKE '%2%' matches any FLAG text containing the digit 2 (for example 2, 12 or 20),
			// and this delete has no USERID filter, so it clears flag-2 rows for every user.
			String where = "where FLAG LIKE '%2%'";
			deleteReleaseDepositCheckInInfo(where);
			//向本地添加网络获取的数据
			for(int i=0;i<PricingInfoList.size();i++){
				Pricing mPricing = PricingInfoList.get(i);
				Map<String,String> fileds = new HashMap<String,String>();
				// Because flag-2 rows were just deleted, this check mainly skips a repeated
				// application id within the same list, provided the first copy's FLAG contains 2.
				boolean b = isExistRecord(mPricing.getmApplicationId(), "tbl_Pricing", " FLAG like '%2%' and USERID='"+escapeSql(mPricing.getUserid())+"' and SEG_NO='"+escapeSql(mPricing.getseg_no())+"'");
				if (!b) {
					insertData(mPricing, fileds);
				}
			}
			
			
			
			List<String> netDataList = new ArrayList<String>();
			// After the loop this holds the last list element; its user id and segment scope the
			// later queries and deletes, and for an empty list it stays a fresh Pricing.
			Pricing mPricing = new Pricing();
			//网络获取的获取信息List<String>
			for(int i=0;i<PricingInfoList.size();i++){
				mPricing = PricingInfoList.get(i);
				netDataList.add(PricingInfoList.get(i).getmApplicationId());
			}
			
			
			//本地获取的获取信息List<String>(所有状态）
			List<String> allDataList = new ArrayList<String>();
			// The ids in these rows come from the batch field of SELFJSON, not from the APPID
			// column.
			ArrayList<Pricing> mPricingList = getReleaseDepositInfoList("where USERID='"+escapeSql(mPricing.getUserid())+"'");
			for(int i=0;i<mPricingList.size();i++){
				allDataList.add(mPricingList.get(i).getmApplicationId());
			}
			
			
			//本地已经处理完成的数据
			List<String> hasDealDataLiast = new ArrayList<String>();
			// Rows whose flag contains 5 are treated as finished locally and are protected from
			// pruning below.
			ArrayList<Pricing> mPricingDealList = getReleaseDepositInfoList("where USERID='"+escapeSql(mPricing.getUserid())+"' and flag like '%5%'");
			for(int i=0;i<mPricingDealList.size();i++){
				hasDealDataLiast.add(mPricingDealList.get(i).getmApplicationId());
			}
			
			
			//获取不同项List<String>(所有状态）
			List<String> differentDataList = new ArrayList<String>();
			// Collects local ids the server no longer returns. Example: net [A,B] and local
			// [A,B,C,D] give [C,D].
			for(int i=0;i<allDataList.size();i++){
				if (!netDataList.contains(allDataList.get(i))) {
					differentDataList.add(allDataList.get(i));
				}
			}
			for(int i = 0;i<differentDataList.size();i++){
				// With no finished rows, every differing id is deleted. Otherwise the inner loop
				// deletes only the ids that are not finished, and the break stops the outer loop
				// after that single pass. With finished [D], only C is deleted and D is kept.
				if (hasDealDataLiast.size()==0) {
					deleteReleaseDepositCheckInInfo("where APPID='"+escapeSql(differentDataList.get(i))+"' and USERID='"+escapeSql(mPricing.getUserid())+"' and SEG_NO='"+escapeSql(mPricing.getseg_no())+"'");
				} else {
					if (differentDataList.size()!=0) {
						for (int j = 0; j < differentDataList.size(); j++) {
							if (!hasDealDataLiast.contains(differentDataList.get(j))) {
								deleteReleaseDepositCheckInInfo("where APPID='"+escapeSql(differentDataList.get(j))+"' and USERID='"+escapeSql(mPricing.getUserid())+"' and SEG_NO='"+escapeSql(mPricing.getseg_no())+"'");

							}
						}
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Fills the map the caller passes in, which is a fresh one for each record, so no column leaks
	 * from one insert to the next.
	 */
	private static void insertData(Pricing mPricing,
			Map<String, String> fileds) {
		fileds.put("APPID", mPricing.getmApplicationId());
		fileds.put("SELFJSON", mPricing.getSelfJson());
		// FLAG is stored as the decimal text of the int, which getReleaseDepositInfoList parses
		// back with Integer.parseInt.
		fileds.put("FLAG",mPricing.getFlag()+"");
		fileds.put("SENDSTATE",mPricing.getSendState());
		fileds.put("SHZT", mPricing.getShzt());
		fileds.put("SHYJ",mPricing.getShyj());
		fileds.put("USERID",mPricing.getUserid());
		fileds.put("SEG_NO",mPricing.getseg_no());
		fileds.put("APPLY_STATUS",mPricing.getApply_status());
		// UPDATETIME is the insert time in epoch milliseconds, written as text.
		fileds.put("UPDATETIME",System.currentTimeMillis()+"");
		fileds.put("DEPT_NAME",mPricing.getmDept_name());
		fileds.put("TELEPHONE",mPricing.getmTelephone());
		fileds.put("NEXT_STATUS_NAME",mPricing.getNext_status_name());
		fileds.put("REFUSE_STATUS",mPricing.getRefuse_status());
		fileds.put("CAN_OPERATE",mPricing.getCan_operate());
		Location_DBHelper.getDBHelper().inster("tbl_Pricing", fileds);
	}
	
	/**
	 * 根据条件删除搜索的记录
	 * @param where
	 * @return
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// The where text is passed through unchanged, so it must include the word where or be
		// empty.
		return Location_DBHelper.getDBHelper().delete("tbl_Pricing", where);
	}
	

	/**
	 * 按flag类型删除
	 * @param mApplicationId
	 * @param Outman
	 * @param seg_no
	 * @param flag
	 * @return boolean
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String mApplicationId, String Outman,String seg_no,String flag){
		// flag is used as a LIKE pattern and escapeSql doubles only quotes, so a caller can pass
		// wildcards such as %2% and match more than one flag value.
		String where = " where APPID ='"+escapeSql(mApplicationId)+"' and USERID='"+escapeSql(Outman)+"' and SEG_NO='"+escapeSql(seg_no)+"' and FLAG like '"+escapeSql(flag)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 根据条件删除搜索的记录
	 * @param mApplicationId
	 * @param userId
	 * @param is_inside_out_bund
	 * @return boolean
	 */
	public static boolean deleteReleaseDepositInfoById(String mApplicationId, String userId,String is_inside_out_bund){
		String where = " where APPID ='"+escapeSql(mApplicationId)+"' and USERID='"+escapeSql(userId)+"' and SEG_NO='"+escapeSql(is_inside_out_bund)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	

	/**
	 * 根据条件删除搜索的记录
	 * @param mApplicationId
	 * @param userId
	 * @param is_inside_out_bund
	 * @param sendState
	 * @return boolean
	 */
	public static boolean deleteReleaseDepositInfoById(String mApplicationId, String userId,String is_inside_out_bund,String sendState){
		// Unlike the three-argument overload, this delete also requires an exact SENDSTATE match.
		String where = " where APPID ='"+escapeSql(mApplicationId)+"' and USERID='"+escapeSql(userId)+"' and SEG_NO='"+escapeSql(is_inside_out_bund)+"' and SENDSTATE='"+escapeSql(sendState)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 删除报价订单
	 * @param mApplicationId
	 */
	public static boolean deleteReleaseDeposit(String mApplicationId,String userId,String is_inside_out_bund){
		boolean result = false;
		// A null or empty user id returns false without touching the table.
		if(userId!=null&&!"".equals(userId)){
			// Deletes only when a row for this id, user and segment has SENDSTATE containing y.
			// The delete that follows then removes every row for that id, user and segment,
			// whatever its send state.
			boolean b = isExistRecord(mApplicationId, "tbl_Pricing",  "SENDSTATE like '%"+"y"+"%' and USERID='"+escapeSql(userId)+"' and SEG_NO='"+escapeSql(is_inside_out_bund)+"'");
			if(b){
				result = deleteReleaseDepositInfoById(mApplicationId, userId,is_inside_out_bund);
			}
		}
		return result;
	}
	/**
	 * 删除下生订单
	 * @param BusinessBaseInfo
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo BusinessBaseInfo){
		boolean result = false;
		if(BusinessBaseInfo!=null&& !TextUtils.isEmpty(BusinessBaseInfo.getUserid())){
			boolean b = isExistRecord(BusinessBaseInfo.getmApplicationId(), "tbl_Pricing",  "SENDSTATE like '%"+"y"+"%' and USERID='"+escapeSql(BusinessBaseInfo.getUserid())+"' and SEG_NO='"+escapeSql(BusinessBaseInfo.getseg_no())+"'");
			if(b){
				// The delete also matches the info's own send state, so it can return false even
				// after the y check succeeded.
				result = deleteReleaseDepositInfoById(BusinessBaseInfo.getmApplicationId(), BusinessBaseInfo.getUserid(),BusinessBaseInfo.getseg_no(),BusinessBaseInfo.getSendState());
			}
		}
		return result;
	}
	


	/**
	 * 按条件查询下生订单列表
	 * @param where 查询条件
	 * @return
	 */
	public static ArrayList<Pricing> getReleaseDepositInfoList(String where) {
		ArrayList<Pricing> list = new ArrayList<Pricing>();
		ArrayList<BusinessBaseInfo> filterList = new ArrayList<>();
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
		columns.add("CAN_OPERATE");

		// The columns are read in this order; DEPT_NAME and TELEPHONE are written by insertData
		// but not read back here.
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query("tbl_Pricing", columns, where, null, orderBy);
		// The try wraps the whole loop, so the first row that fails to parse stops the loop, and
		// only the rows built before it are returned.
		try {
			for(int i=0;i<result.size();i++){
				Map<String, String> map = result.get(i);
				Pricing mPricing = new Pricing();
				mPricing.setUserid(map.get("USERID"));
				// A null or non-numeric FLAG throws here and ends the loop.
				mPricing.setFlag(Integer.parseInt(map.get("FLAG")));
				mPricing.setmApplicationId(map.get("APPID"));
				mPricing.setShyj(map.get("SHYJ"));
				mPricing.setseg_no(map.get("SEG_NO"));
				mPricing.setCan_operate(map.get("CAN_OPERATE"));
				mPricing.setSendState(map.get("SENDSTATE"));
				mPricing.setNext_status_name(map.get("NEXT_STATUS_NAME"));
				mPricing.setRefuse_status(map.get("REFUSE_STATUS"));
				mPricing.setSelfJson(map.get("SELFJSON"));
				String mPricing_selfJson = map.get("SELFJSON");
				// SELFJSON must hold valid JSON; getString on status, batch, seg_no or can_operate
				// throws if the key is absent, which also ends the loop.
				JSONObject jsonObject = new JSONObject(mPricing_selfJson);
				mPricing.setShzt(jsonObject.getString("status"));
				// The application id from the APPID column is overwritten by the JSON batch value.
				// Pruning and id comparisons elsewhere therefore use batch.
				mPricing.setmApplicationId(jsonObject.getString("batch"));
				mPricing.setseg_no(jsonObject.getString("seg_no"));
				mPricing.setCan_operate(jsonObject.getString("can_operate"));
				// The stored USERID is replaced by the logged-in user, so deletes keyed on these
				// rows use the current user id.
				mPricing.setUserid( Utils.getUserId(ExitApplication.context));
				// This has() fallback sets a different setter from setseg_no above, giving an
				// empty string instead of an exception when seg_no is missing.
				mPricing.setSeg_no(jsonObject.has("seg_no") ? jsonObject.getString("seg_no") : "");
				mPricing.setCompanyid(jsonObject.has("companyid") ? jsonObject.getString("companyid") : "");
				mPricing.setBatch(jsonObject.has("batch") ? jsonObject.getString("batch") : "");
				mPricing.setRequestid(jsonObject.has("requestid") ? jsonObject.getString("requestid") : "");
				mPricing.setId(jsonObject.has("id") ? jsonObject.getString("id") : "");
				mPricing.setUnifiedrfqnum(jsonObject.has("unifiedrfqnum")? jsonObject.getString("unifiedrfqnum") : "");
				mPricing.setReason(jsonObject.has("reason")? jsonObject.getString("reason") : "");
				mPricing.setThroughflag(jsonObject.has("throughflag")? jsonObject.getString("throughflag") : "");
				mPricing.setSubtotal(jsonObject.has("subtotal")? jsonObject.getString("subtotal") : "");
				mPricing.setSubtotaltaxed(jsonObject.has("subtotaltaxed")? jsonObject.getString("subtotaltaxed") : "");
				mPricing.setAssureflag(jsonObject.has("assureflag")? jsonObject.getString("assureflag") : "");
				mPricing.setIsbindwechat(jsonObject.has("isbindwechat")? jsonObject.getString("isbindwechat") : "");
				mPricing.setLinkmanname(jsonObject.has("linkmanname")? jsonObject.getString("linkmanname") : "");
				mPricing.setLinkmantelphone(jsonObject.has("linkmantelphone")? jsonObject.getString("linkmantelphone") : "");
				mPricing.setIp(jsonObject.has("ip")? jsonObject.getString("ip") : "");
				mPricing.setPointdescription(jsonObject.has("pointdescription")? jsonObject.getString("pointdescription") : "");
				mPricing.setQuotationdate(jsonObject.has("quotationdate")? jsonObject.getString("quotationdate") : "");
				mPricing.setQuotationip(jsonObject.has("quotationip")? jsonObject.getString("quotationip") : "");
				mPricing.setQuotationround(jsonObject.has("quotationround")? jsonObject.getString("quotationround") : "");
				mPricing.setReccreatetime(jsonObject.has("reccreatetime")? jsonObject.getString("reccreatetime") : "");
				mPricing.setStatus(jsonObject.has("status")? jsonObject.getString("status") : "");
				mPricing.setSuppliercode(jsonObject.has("suppliercode")? jsonObject.getString("suppliercode") : "");
				mPricing.setSuppliername(jsonObject.has("suppliername")? jsonObject.getString("suppliername") : "");
				mPricing.setQuotationinputusername(jsonObject.has("quotationinputusername")? jsonObject.getString("quotationinputusername") : "");
				mPricing.setQuotationmemo(jsonObject.has("quotationmemo")? jsonObject.getString("quotationmemo") : "");
				mPricing.setQuotationvaliddate(jsonObject.has("quotationvaliddate")? jsonObject.getString("quotationvaliddate") : "");
				mPricing.setReccreatoruserid(jsonObject.has("reccreatoruserid")? jsonObject.getString("reccreatoruserid") : "");
				mPricing.setReccreatorusername(jsonObject.has("reccreatorusername")? jsonObject.getString("reccreatorusername") : "");
				mPricing.setRecrevisetime(jsonObject.has("recrevisetime")? jsonObject.getString("recrevisetime") : "");
				mPricing.setRecrevisoruserid(jsonObject.has("recrevisoruserid")? jsonObject.getString("recrevisoruserid") : "");
				mPricing.setRecrevisorusername(jsonObject.has("recrevisorusername")? jsonObject.getString("recrevisorusername") : "");
				mPricing.setResultmemo(jsonObject.has("resultmemo")? jsonObject.getString("resultmemo") : "");
				mPricing.setUucode(jsonObject.has("uucode")? jsonObject.getString("uucode") : "");
				mPricing.setCreate_date(jsonObject.has("create_date") ? jsonObject.getString("create_date") : "");
				mPricing.setCreate_persion(jsonObject.has("create_persion") ? jsonObject.getString("create_persion") : "");
				mPricing.setMode_date(jsonObject.has("mode_date") ? jsonObject.getString("mode_date") : "");
				mPricing.setMode_persion(jsonObject.has("mode_persion") ? jsonObject.getString("mode_persion") : "");
				mPricing.setUp_user_id(jsonObject.has("up_user_id") ? jsonObject.getString("up_user_id") : "");
				mPricing.setUp_user_name(jsonObject.has("up_user_name") ? jsonObject.getString("up_user_name") : "");
				mPricing.setUp_approval_date(jsonObject.has("up_approval_date") ? jsonObject.getString("up_approval_date") : "");
				mPricing.setNext_status(jsonObject.has("next_status") ? jsonObject.getString("next_status") : "");
				mPricing.setFuture_status(jsonObject.has("future_status") ? jsonObject.getString("future_status") : "");
				mPricing.setRefuse_status(jsonObject.has("refuse_status") ? jsonObject.getString("refuse_status") : "");
				mPricing.setCan_operate(jsonObject.has("can_operate") ? jsonObject.getString("can_operate") : "");
				mPricing.setSubmit_person_dept(jsonObject.has("submit_person_dept") ? jsonObject.getString("submit_person_dept") : "");
				mPricing.setSubmit_person_name(jsonObject.has("submit_person_name") ? jsonObject.getString("submit_person_name") : "");
				mPricing.setSubmit_person(jsonObject.has("submit_person") ? jsonObject.getString("submit_person") : "");
				mPricing.setSubmit_date(jsonObject.has("submit_date") ? jsonObject.getString("submit_date") : "");
				mPricing.setTitle(jsonObject.has("title") ? jsonObject.getString("title") : "");
				mPricing.setPublic_bidding_flag(jsonObject.has("public_bidding_flag") ? jsonObject.getString("public_bidding_flag") : "");
				mPricing.setCount_bj(jsonObject.has("count_bj") ? jsonObject.getString("count_bj") : "");
				mPricing.setSubmit_person_dept_name(jsonObject.has("submit_person_dept_name") ? jsonObject.getString("submit_person_dept_name") : "");
				mPricing.setStart_date(jsonObject.has("start_date") ? jsonObject.getString("start_date") : "");
				mPricing.setEnd_date(jsonObject.has("end_date") ? jsonObject.getString("end_date") : "");
				mPricing.setVal_method(jsonObject.has("val_method") ? jsonObject.getString("val_method") : "");
				mPricing.setProvider_name(jsonObject.has("provider_name") ? jsonObject.getString("provider_name") : "");
				mPricing.setCount_no_apply(jsonObject.has("count_no_apply") ? jsonObject.getString("count_no_apply") : "");
				mPricing.setCount_bm_provider(jsonObject.has("count_bm_provider") ? jsonObject.getString("count_bm_provider") : "");
				mPricing.setCount_bm_provider_no(jsonObject.has("count_bm_provider_no") ? jsonObject.getString("count_bm_provider_no") : "");
				mPricing.setCount_apply(jsonObject.has("count_apply") ? jsonObject.getString("count_apply") : "");
				list.add(mPricing);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
		  
	}

	/**
	 * 是否已有相同数据
	 * @param appid
	 * @param tabelName
	 * @param clicnt
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tabelName,String clicnt) {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		// A null or empty id, table name or condition returns false without a query.
		if (appid != null && !"".equals(appid) && tabelName != null
				&& !"".equals(tabelName) && clicnt != null
				&& !"".equals(clicnt)) {
			// clicnt is added as raw SQL after an and, so its own values must already be escaped;
			// only appid is escaped here.
			result = Location_DBHelper.getDBHelper().query(tabelName, null,
					" where APPID='" + escapeSql(appid) + "' and " + clicnt, null, null);
		} else {
			return false;
		}
		if (result.size() == 0) {
			return false;
		}
		else
			return true;
}

	
	/**
	 * 根据条件修改订单
	 * @param fileds
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> fileds, String where){
		// A null field map returns false; the where text is passed on unchanged.
		if(null == fileds){
			return false;
		}
		return Location_DBHelper.getDBHelper().update("tbl_Pricing",fileds, where);
	}
	/**
	 * 获取的数据有更改的数据会删除 
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit( List<Pricing> list) {
		// The list must be non-null and non-empty, because get(0) throws otherwise; its first
		// element supplies the user id.
		String userid = list.get(0).getUserid();
		List<Pricing> dealDataList = getReleaseDepositInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		List<String> localDealList = new ArrayList<>();
		for (int i=0;i<dealDataList.size();i++) {
			// The key joins the application id and the segment with no separator. Example: id A1
			// with segment S2 gives A1S2, and it is compared against keys built the same way from
			// the network list.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<>();
		for (int i=0;i<list.size();i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for (int i=0;i<localDealList.size();i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				// A local flag-2 row whose key is missing from the network list is deleted by its
				// id, user and segment.
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}
	/**
	 * 删除本地的待处理订单
	 * @param list
	 */
	public static void deleteDealData(List<Pricing> list){
		// The list must be non-empty; only its first element is read, to get the user id.
		String userid = list.get(0).getUserid();
		List<Pricing> dealDataList = getReleaseDepositInfoList("where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		for (int i=0;i<dealDataList.size();i++) {
			// Issues one delete per flag-2 row, keyed by that row's id, user and segment.
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value) {
		// String.valueOf turns null into the text null, and each single quote is doubled, so
		// O'Neil becomes O''Neil inside a quoted literal.
		return String.valueOf(value).replace("'", "''");
	}
}
