/*
 * Keeps a local SQLite copy of quotation records through Location_DBHelper. checkTable creates or
 * rebuilds the table. insterQuotationTblInfo merges a server list into it, and
 * getQuotationInfoList turns rows back into Quotation objects, mostly from the stored SELFJSON.
 * The delete and lookup helpers build WHERE clauses by hand, escaping values with sqlValue. FLAG
 * and SENDSTATE are often matched by LIKE substring, e.g. FLAG like '%2%'.
 */
package com.renrirex.commerceonline.business.dataMgr.Quotation;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Quotation;
import com.renrirex.commerceonline.business.entity.QuotationSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuotationBusinessDBService {
	/**
	 * String.valueOf turns null into "null", so a null argument becomes the quoted literal 'null',
	 * not SQL NULL. sqlEscapeString adds single quotes and doubles embedded ones, e.g. O'Neil
	 * becomes 'O''Neil'.
	 */
	private static String sqlValue(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Copies the name/type pairs into a map for the helper. A repeated column name would keep only
	 * its last type.
	 */
	public static void createQuotationTbl() {
		Map<String, String> filedsMap = new HashMap<String, String>();			
		for (int i = 0; i < QuotationBusinessConstants.TableFileds.TBL_QUOTATION_FILEDS.length; i++) {
			filedsMap.put(QuotationBusinessConstants.TableFileds.TBL_QUOTATION_FILEDS[i][0],QuotationBusinessConstants.TableFileds.TBL_QUOTATION_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION,filedsMap);
	}
	
	public static void creatTable() {
		createQuotationTbl();
		return;
	}
	
	/**
	 * Creates the table when missing. When checkTblChg reports a changed layout it drops and
	 * recreates the table instead of altering it, so all stored rows are lost.
	 */
	public static void checkTable() {	
		boolean hasTables = Location_DBHelper.getDBHelper().tabIsExist(QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION);
		if (!hasTables) {
			createQuotationTbl();
		} else {
			boolean isChangTbl = Location_DBHelper.checkTblChg(QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION,QuotationBusinessConstants.TableFileds.TBL_QUOTATION_FILEDS);
			if (isChangTbl) {			
				Location_DBHelper.getDBHelper().dropTable(QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION);
				createQuotationTbl();
			} 
		}
	}
	
	/**
	 * Sync step. Every row whose FLAG contains 2 is cleared first, then server records are
	 * inserted. Afterwards, local rows for the user that the server no longer returns are removed,
	 * unless their FLAG contains 5. A null list changes nothing.
	 */
	public static void insterQuotationTblInfo(List<Quotation> QuotationInfoList) {
		if (QuotationInfoList == null) {
			return;
		}
		// Clears the FLAG-2 rows for all users. After this, the existence check below only sees
		// rows inserted earlier in this same loop.
		deleteQuotationCheckInInfo("where FLAG LIKE '%2%'");
		for (int i = 0; i < QuotationInfoList.size(); i++) {
			Quotation p = QuotationInfoList.get(i);
			
			Map<String, String>Fileds = new HashMap<String, String>();
			// isExistRecord prepends the APPID test. A repeated id whose own FLAG contains 2 is
			// therefore inserted once; other flags are inserted every time.
			String where =" FLAG like '%2%' and USERID="+sqlValue(p.getUserid())+" and SEG_NO="+sqlValue(p.getseg_no());
			boolean isRecordExist = isExistRecord(p.getmApplicationId(),QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION,where);
			
			if (!isRecordExist) {
					insertData(p,Fileds);
			}				
		}
		List<String> netIdList = new ArrayList<String>();
		List<String> localIdList = new ArrayList<String>();
		List<String> doneList = new ArrayList<String>();
		
		// After this loop the variable holds the last list item, whose user id and seg_no scope
		// all later queries and deletes. An empty list leaves a freshly constructed Quotation.
		Quotation Quotation = new Quotation();
		for(int i=0;i<QuotationInfoList.size();i++){
			Quotation = QuotationInfoList.get(i);
			netIdList.add(QuotationInfoList.get(i).getmApplicationId());
		}
		ArrayList<Quotation>  QuotationList = getQuotationInfoList("where USERID="+ sqlValue(Quotation.getUserid()));
		for(int i=0;i<QuotationList.size();i++){
			localIdList.add(QuotationList.get(i).getmApplicationId());
		}
		ArrayList<Quotation>  doneQuotationList =getQuotationInfoList("where USERID="+ sqlValue(Quotation.getUserid())+" and flag like '%5%'");
		for(int i=0;i<doneQuotationList.size();i++){
			doneList.add(doneQuotationList.get(i).getmApplicationId());
		}
		
		// local records that the server no longer returns
		List<String> diffList = new ArrayList<String>();
		for(int i=0;i<localIdList.size();i++){
			if(!netIdList.contains(localIdList.get(i))){
				diffList.add(localIdList.get(i));
			}
		}
		
		// With no done rows, each missing id is deleted in turn. Otherwise the inner loop handles
		// the whole list in one pass and the break ends the outer loop. Example: diff [A,B] and
		// done [B] deletes only A.
		for(int i=0;i<diffList.size();i++){
			if(doneList.size() ==0){
				deleteQuotationCheckInInfo("where APPID="+sqlValue(diffList.get(i))+" and USERID="+sqlValue(Quotation.getUserid())+" and SEG_NO="+sqlValue(Quotation.getseg_no()));
			}else{
				// keep records already marked as done
				for(int j=0;j<diffList.size();j++){
					if(!doneList.contains(diffList.get(j))){
						deleteQuotationCheckInInfo("where APPID="+sqlValue(diffList.get(j))+" and USERID="+sqlValue(Quotation.getUserid())+" and SEG_NO="+sqlValue(Quotation.getseg_no()));
					}
				}
				break;
			}
		}
	}
		
	/**
	 * Fills the caller's map and inserts one row. FLAG is stored as its decimal text, which
	 * getQuotationInfoList parses back with Integer.parseInt. UPDATETIME is the current epoch
	 * milliseconds.
	 */
	private static void insertData(Quotation p,Map<String, String>Fileds){
		Fileds.put("APPID",p.getmApplicationId());
		Fileds.put("SELFJSON",p.getSelfJson()); 
		Fileds.put("FLAG",p.getFlag()+"");
		Fileds.put("SENDSTATE",p.getSendState());
		Fileds.put("SHZT",p.getShzt());
		Fileds.put("SHYJ",p.getShyj());
		Fileds.put("USERID",p.getUserid());
		Fileds.put("SEG_NO",p.getseg_no());
		Fileds.put("APPLY_STATUS",p.getApply_status());
		Fileds.put("UPDATETIME", System.currentTimeMillis()+"");
		Fileds.put("DEPT_NAME", p.getmDept_name());
		Fileds.put("TELEPHONE", p.getmTelephone());
		Fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		Fileds.put("REFUSE_STATUS", p.getRefuse_status());
		Fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION,Fileds);
	}
	/**
	 * The where text is passed through unchanged, so callers include the leading "where" keyword
	 * themselves.
	 */
	public static boolean deleteQuotationCheckInInfo(String where) {
		return Location_DBHelper.getDBHelper().delete(QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION,where);
	}
	
	/**
	 * The flag is used as a LIKE pattern, so the caller supplies any wildcards. "%2%" matches any
	 * FLAG containing 2, while plain "2" matches only exactly 2.
	 */
	public static boolean deleteQuotationInfoByFlag(String appId,String userid,String seg_no,String flag) {
		String where = " where APPID ="+sqlValue(appId)+" and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no)+" and "
					+ "FLAG like " + sqlValue(flag);
		
		return deleteQuotationCheckInInfo(where);

	}
	
	public static boolean deleteQuotationInfoById(String appId,String userid,String seg_no) {
		String where = " where APPID ="+sqlValue(appId)+" and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no);
		return deleteQuotationCheckInInfo(where);
	} 
	public static boolean deleteQuotationInfoById(String appId,String userid,String seg_no,String sendState) {
		String where = " where APPID ="+sqlValue(appId)+" and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no)+" and SENDSTATE="+sqlValue(sendState);
		return deleteQuotationCheckInInfo(where);
	}
	
	/**
	 * Returns false without deleting when the user id is null or empty. It also returns false when
	 * no row with this APPID, user and seg_no has a SENDSTATE containing y. If one exists, every
	 * row with that APPID, user and seg_no is deleted, whatever its SENDSTATE.
	 */
	public static boolean deleteQuotation(String appId,String userid,String seg_no) {
		if(userid == null|| "".equals(userid)) return false;
		boolean isSnetQuotationExist = isExistRecord(appId, QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION, "SENDSTATE like '%y%' and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no));
		if(isSnetQuotationExist){
			return deleteQuotationInfoById(appId,userid,seg_no);
		}
		else{
			return false;
		}
		
	} 
	/**
	 * Same y check as above, taken from the item, but the delete is narrowed to rows whose
	 * SENDSTATE equals the item's own send state.
	 */
	public static boolean deleteQuotation(BusinessBaseInfo item) {
		if(item == null|| TextUtils.isEmpty(item.getUserid())) return false;
		boolean isSnetQuotationExist = isExistRecord(item.getmApplicationId(), QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION, "SENDSTATE like '%y%' and USERID="+sqlValue(item.getUserid())+" and SEG_NO="+sqlValue(item.getseg_no()));
		if(isSnetQuotationExist){
			return deleteQuotationInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
		}
		else{
			return false;
		}
		
	}
	
	
	/**
	 * Reads the listed columns, then overwrites the application id, seg_no and can_operate from
	 * SELFJSON. One try spans the whole loop, so a non-numeric FLAG or a missing required JSON key
	 * stops the loop. The rows built so far are still returned.
	 */
	public static ArrayList<Quotation>  getQuotationInfoList(String where) {		
		ArrayList<Quotation>  resultArryList = new ArrayList<Quotation>();
		String selection = "";
		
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
		ArrayList<Map<String, String>>resultList = Location_DBHelper.getDBHelper().query(QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION,columns, where, null, selection);
		
	    int i = 0;
 
    		if(resultList.size()==0) return resultArryList;
    		
    		try {
    			for(i = 0;i<resultList.size();i++){
    				Map<String, String> resultInfo = resultList.get(i);
    				Quotation Quotation = new Quotation();
    				 Quotation.setUserid(resultInfo.get("USERID"));
	    			 Quotation.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
	    			 Quotation.setmApplicationId(resultInfo.get("APPID"));
	    			 Quotation.setShyj(resultInfo.get("SHYJ"));
	    			 Quotation.setseg_no(resultInfo.get("SEG_NO"));
	    			 Quotation.setCan_operate(resultInfo.get("CAN_OPERATE"));
	    			 Quotation.setSendState(resultInfo.get("SENDSTATE"));
	    			 // The shown status depends on SENDSTATE: "py" uses NEXT_STATUS_NAME, "fy"
	    			 // uses REFUSE_STATUS, and any other value uses APPLY_STATUS.
	    			 if("py".equals(resultInfo.get("SENDSTATE"))){
	    				 Quotation.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
	    			 }else if("fy".equals(resultInfo.get("SENDSTATE"))){
	    				 Quotation.setApply_status(resultInfo.get("REFUSE_STATUS"));
	    			 }else{
	    				 Quotation.setApply_status(resultInfo.get("APPLY_STATUS"));
	    			 }
    				 Quotation.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
	    			 Quotation.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
	    			 Quotation.setSelfJson(resultInfo.get("SELFJSON"));
    				
    				// getString throws for a missing key, so each of these keys must be present in
    				// SELFJSON. Shzt is taken from next_status here, not from the SHZT column.
    				String string = resultInfo.get("SELFJSON");
    				JSONObject jsonObject = new JSONObject(string);
					Quotation.setmApplicationId(jsonObject.getString("quotation_id"));
					Quotation.setShzt(jsonObject.getString("next_status"));
					Quotation.setseg_no(jsonObject.getString("seg_no"));
					Quotation.setCan_operate(jsonObject.getString("can_operate"));
					Quotation.setAudi_date1(jsonObject.getString("audi_date1"));
					Quotation.setQuotation_status(jsonObject.getString("quotation_status"));
					Quotation.setCommit_date(jsonObject.getString("commit_date"));
					Quotation.setBusiness_type(jsonObject.getString("business_type"));
					Quotation.setRemark(jsonObject.getString("remark"));
					Quotation.setAudi_date4(jsonObject.getString("audi_date4"));
					Quotation.setAudi_person1(jsonObject.getString("audi_person1"));
					Quotation.setAudi_date3(jsonObject.getString("audi_date3"));
					Quotation.setSale_user_id(jsonObject.getString("sale_user_id"));
					Quotation.setPrice_type(jsonObject.getString("price_type"));
					
					Quotation.setAudi_person4(jsonObject.getString("audi_person4"));
					Quotation.setAudi_person2(jsonObject.getString("audi_person2"));
					Quotation.setAudi_date2(jsonObject.getString("audi_date2"));
					Quotation.setAudi_person3(jsonObject.getString("audi_person3"));
					Quotation.setOrder_type(jsonObject.getString("order_type"));
					Quotation.setCust_name(jsonObject.getString("cust_name"));
					Quotation.setQuotation_id(jsonObject.getString("quotation_id"));
					Quotation.setAudi_opinion1(jsonObject.getString("audi_opinion1"));
					Quotation.setAudi_opinion2(jsonObject.getString("audi_opinion2"));
					Quotation.setAudi_opinion3(jsonObject.getString("audi_opinion3"));
					Quotation.setAudi_opinion4(jsonObject.getString("audi_opinion4"));
					
					// dept_name and seg_name are optional and guarded by has(); the other keys are
					// required.
					if(jsonObject.has("dept_name")){
						Quotation.setmDept_name(jsonObject.optString("dept_name"));
					}
					if(jsonObject.has("seg_name")){
						Quotation.setmCompany(jsonObject.getString("seg_name"));
					}
					
    				// The zixiang array must exist, even if empty. Each element becomes one
    				// QuotationSubItem, and every listed key is required.
    				JSONArray zixiangJsonArray = jsonObject.getJSONArray("zixiang");
    				List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
    				for(int j =0;j<zixiangJsonArray.length();j++){
    					JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
    					QuotationSubItem ps = new QuotationSubItem();
    					ps.setProduct_type_name(zxobj.getString("product_type_name"));
    					ps.setProduct_process(zxobj.getString("product_process"));
    					ps.setSpec(zxobj.getString("spec"));
    					ps.setFreight_inner_price(zxobj.getString("freight_inner_price"));
    					ps.setH_s_loss_price(zxobj.getString("h_s_loss_price"));
    					ps.setM_service_price(zxobj.getString("m_service_price"));
    					ps.setProduct_type_id(zxobj.getString("product_type_id"));
    					ps.setOut_h_s_loss_price(zxobj.getString("out_h_s_loss_price"));
    					ps.setPackage_film_price(zxobj.getString("package_film_price"));
    					ps.setOut_package_film_price(zxobj.getString("out_package_film_price"));
    					ps.setWeight_qty(zxobj.getString("weight_qty"));
    					ps.setShopsign(zxobj.getString("shopsign"));
    					ps.setJg_total_price(zxobj.getString("jg_total_price"));
    					ps.setMp_sum_price(zxobj.getString("mp_sum_price"));
    					ps.setOut_total_price(zxobj.getString("out_total_price"));
    					ps.setJg_sum_price(zxobj.getString("jg_sum_price"));
    					ps.setSeg_no(zxobj.getString("seg_no"));
    					ps.setTol_rate(zxobj.getString("tol_rate"));
    					ps.setQuotation_subid(zxobj.getString("quotation_subid"));
    					ps.setQuotation_id(zxobj.getString("quotation_id"));
    					ps.setTransfer_weight(zxobj.getString("transfer_weight"));
    					subitems.add(ps);
    		
    				}
    				Quotation.setSubItems(subitems);
    				resultArryList.add(Quotation);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}		
		
		return resultArryList;
	}
	
	/**
	 * Returns false without querying when any argument is null or empty. whereParams is appended
	 * unescaped after "and", so it must be a complete condition without the "where" keyword.
	 */
	public static boolean isExistRecord(String appid,String tableName,String whereParams) {
		if(appid == null || "".equals(appid)) return false;
		if(tableName==null || "".equals(tableName)) return false;
		if(whereParams == null || "".equals(whereParams)) return false;
		ArrayList<Map<String, String>> busTranInfoList = Location_DBHelper.getDBHelper().query(
				tableName,null,
				" where APPID="+sqlValue(appid)+" and "+ whereParams, null, null);
		if (busTranInfoList.size() == 0) {
			return false;
		}
		return true;
	}

	
	/**
	 * A null map returns false with no update; otherwise the helper's own result is returned. The
	 * where text is passed through as given.
	 */
	public  static boolean updateQuotationInfo(Map<String, String> updateFileds ,String where){
		if(updateFileds == null){
			return false;
		}
		return Location_DBHelper.getDBHelper().update(QuotationBusinessConstants.BusinessTable.TABLE_QUOTATION, updateFileds, where);
		
	}
	
	
	/**
	 * Requires a non-empty list, since get(0) throws IndexOutOfBoundsException otherwise. Local
	 * FLAG-2 rows are compared with the server list by appId and seg_no joined as one string, e.g.
	 * Q1 plus S01 gives Q1S01. Any local row whose key is absent is deleted.
	 */
	public static void checkApplyId_Quotation(List<Quotation> list) {
		String userid = list.get(0).getUserid();
		List<Quotation> dealDataList = getQuotationInfoList("where USERID="
				+ sqlValue(userid) + " and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			localDealList.add(dealDataList.get(i).getmApplicationId()+ dealDataList.get(i).getseg_no());
			
		}
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
			
		}
		for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
		            // Index i matches between localDealList and dealDataList because both were
		            // filled in the same order.
		            deleteQuotationInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
}
	
/**
 * Deletes every FLAG-2 row for the first item's user, whatever else the list contains. An empty
 * list throws on get(0).
 */
public static void deleteDealData(List<Quotation> list) {
		
		String userid = list.get(0).getUserid();
		List<Quotation> dealDataList = getQuotationInfoList("where USERID="
				+ sqlValue(userid) + " and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
		            deleteQuotationInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());   
		}
    }
	
}
