/*
 * Keeps a local SQLite table of quality objection forms, per user and segment, in step with lists
 * fetched from the server. Each row holds the whole form as a JSON string plus searchable columns
 * such as APPID, FLAG, SENDSTATE, USERID and SEG_NO. insertData writes rows, and
 * getQualityObjectionInfoList rebuilds QualityObjection objects, with their files, sub-items and
 * packages, by parsing that JSON. The sync methods read local rows, compare their IDs with the
 * server list and remove stale rows through delete helpers that all end in
 * deleteQualityObjectionCheckInInfo. WHERE clauses are built by string concatenation, with values
 * quoted by sqlString.
 */
package com.renrirex.commerceonline.business.dataMgr.QualityObjection;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QualityObjection;
import com.renrirex.commerceonline.business.entity.QualityObjectionFileInfo;
import com.renrirex.commerceonline.business.entity.QualityObjectionPackage;
import com.renrirex.commerceonline.business.entity.QualityObjectionSubItem;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class QualityObjectionBusinessDBService {
	
	/**
	 * The value goes through String.valueOf first, so a null becomes the text null. Embedded
	 * single quotes are then doubled and the result is wrapped in quotes; for example ab'c becomes
	 * 'ab''c'. Every column value placed in a WHERE clause in this class passes through here.
	 */
	private static String sqlString(String value){
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	public static void createQualityObjectionTbl(){
		// Maps each column name (index 0 of each row in the field table) to its type (index 1). A
		// repeated name keeps only its last type, and the HashMap keeps no column order.
		Map<String, String> fileds = new HashMap<String, String>();
		for(int i=0;i<QualityObjectionBusinessConstants.TableFileds.TBL_QUALITYOBJECTION_FILEDS.length;i++)
		{
			fileds.put(QualityObjectionBusinessConstants.TableFileds.TBL_QUALITYOBJECTION_FILEDS[i][0] ,QualityObjectionBusinessConstants.TableFileds.TBL_QUALITYOBJECTION_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_qualityobjection", fileds);
	}
	
	public static void creatTable(){
		createQualityObjectionTbl();
	}
	
	
	public static void checkTable(){		
		//检查表是否存在
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_qualityobjection");
		if (!tblExist) {//不存在创建
			createQualityObjectionTbl();
		}else{//如果存在,判断字段是否发生变化,如有变化则删除表,重新创建
			 // When checkTblChg reports a change, the table is dropped and recreated, so every
			 // stored row is lost and must be fetched again.
			 boolean result = Location_DBHelper.checkTblChg("tbl_qualityobjection",QualityObjectionBusinessConstants.TableFileds.TBL_QUALITYOBJECTION_FILEDS);
			 if(result){
				Location_DBHelper.getDBHelper().dropTable("tbl_qualityobjection");
				createQualityObjectionTbl();
			 }
		}
	}
	
	/**
	 * 质量异议单列表
	 * @param QualityObjectionInfoList
	 */
	public static void insterQualityObjectionTblInfo(List<QualityObjection> QualityObjectionInfoList){
		// A null list is ignored. An empty list still runs the cleanup below, with a blank
		// QualityObjection supplying the user and segment.
		if(null == QualityObjectionInfoList)
		{
			return;
		}
		
		// Removes every row whose FLAG text contains 2, for all users and segments, before the new
		// list is written. LIKE '%2%' also matches values such as 12 or 25.
		deleteQualityObjectionCheckInInfo("where FLAG LIKE '%2%'");
		for(int i=0;i<QualityObjectionInfoList.size();i++)
		{
			QualityObjection p = QualityObjectionInfoList.get(i);
			Map<String, String> fileds = new HashMap<String, String>();
			//判断项目是否存在,并且在处理项中.如果存在,并且在处理中.此时数据不变,否则才更新数据
			if(!isExistRecord(p.getmApplicationId(), "tbl_qualityobjection" , " FLAG like '%2%' and USERID=" + sqlString(p.getUserid()) + " and SEG_NO=" + sqlString(p.getseg_no())))
			{
				// The insert happens only when no row with this APPID, user and segment has a FLAG
				// containing 2. The map made just above is filled by insertData.
				insertData(p, fileds);
			}
		}
		
		List<String> netIdList = new ArrayList<String>();//存储云端ID
		QualityObjection QualityObjection1 = new QualityObjection();
		// After this loop QualityObjection1 refers to the last item in the list. Its user ID and
		// segment scope all the queries and deletions below, so rows of other users are not
		// touched by this cleanup.
		for(int i=0;i<QualityObjectionInfoList.size();i++){
			QualityObjection1 = QualityObjectionInfoList.get(i);
			netIdList.add(QualityObjectionInfoList.get(i).getmApplicationId());
		}
		//存储本地ID
		List<String> localIdList = new ArrayList<String>();
		// Reads all local rows for that user, whatever their flag. The IDs here come from each
		// row's JSON dissent_id, which getQualityObjectionInfoList writes over the APPID column
		// value.
		ArrayList<QualityObjection> QualityObjectionList = getQualityObjectionInfoList("where USERID=" + sqlString(QualityObjection1.getUserid()));
		
		for(int i=0;i<QualityObjectionList.size();i++){
			localIdList.add(QualityObjectionList.get(i).getmApplicationId());
		}
		
		//查询已经处理的本地数据
		List<String> doneList = new ArrayList<String>();
		// Rows whose FLAG contains 5 are kept even when the server omits them, but only while at
		// least one such row exists.
		ArrayList<QualityObjection> doneQualityObjectionList = getQualityObjectionInfoList("where USERID=" + sqlString(QualityObjection1.getUserid()) + " and flag like '%5%'");
		for(int i=0;i<doneQualityObjectionList.size();i++){
			doneList.add(doneQualityObjectionList.get(i).getmApplicationId());	
		}
		
		//对比本地id和网络id,删除多余的数据
		List<String> diffList = new ArrayList<String>();
		
		// diffList collects local IDs missing from the server list. A local ID appears once for
		// each row that carries it.
		for(int i=0;i<localIdList.size();i++){
			if(!netIdList.contains(localIdList.get(i))){
				diffList.add(localIdList.get(i));
			}
		}
		
		// There are two modes. When doneList has entries, the inner loop deletes every diff ID not
		// in doneList, and the break ends the outer loop after one pass. When doneList is empty,
		// each diff ID is deleted. Example: local A, B, C, server A and done C give diff B, C, and
		// only B is deleted; with no done rows, both B and C are deleted.
		for(int i=0;i<diffList.size();i++){
			if(doneList.size() != 0){
				for(int j=0;j<diffList.size();j++){
					if(!doneList.contains(diffList.get(j))){
						deleteQualityObjectionCheckInInfo("where APPID=" + sqlString(diffList.get(j)) + " and USERID=" + sqlString(QualityObjection1.getUserid()) + " and SEG_NO=" + sqlString(QualityObjection1.getseg_no()));
					}
				}
				break;
			}else{
				deleteQualityObjectionCheckInInfo("where APPID=" + sqlString(diffList.get(i)) + " and USERID=" + sqlString(QualityObjection1.getUserid()) + " and SEG_NO=" + sqlString(QualityObjection1.getseg_no()));
			}
		}
		
	}

	/**
	 * Fills the caller's map with one row's columns and inserts it. FLAG is stored as the text of
	 * the int, and UPDATETIME is the local time of this write in milliseconds.
	 */
	private static void insertData(QualityObjection p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId() );
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", "" + p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS",p.getApply_status());
		fileds.put("UPDATETIME", "" + System.currentTimeMillis());
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster("tbl_qualityobjection", fileds);
	}
	
	/**删除指定质量异议单*/
	public static boolean deleteQualityObjectionCheckInInfo(String where){
		// The where text is passed through unchanged; callers in this class include the leading
		// where keyword themselves. The boolean is whatever the helper's delete returns.
		return Location_DBHelper.getDBHelper().delete("tbl_qualityobjection", where);
	}
	
	/**删除指定质量异议单*/
	public static boolean deleteQualityObjectionInfoByFlag(String appId,String userid,String seg_no,String flag){
		// flag becomes a LIKE pattern after quoting, so callers add any % wildcards themselves;
		// passing 2 matches only a FLAG of exactly 2.
		String where = " where APPID =" + sqlString(appId) + " and USERID=" + sqlString(userid) + " and SEG_NO=" + sqlString(seg_no) + " and FLAG like " + sqlString(flag);
		return deleteQualityObjectionCheckInInfo(where);
	}
	
	
	//删除指定用户 指定项目ID的项目
		public static boolean deleteQualityObjectionInfoById(String appId,String userid,String seg_no){
			// Deletes every row for this APPID, user and segment, whatever its FLAG or SENDSTATE.
			String where = " where APPID =" + sqlString(appId) + " and USERID=" + sqlString(userid) + " and SEG_NO=" + sqlString(seg_no);
			return deleteQualityObjectionCheckInInfo(where);
		}
		
		//删除指定用户 指定项目ID 和发送状态符合的项目
		public static boolean deleteQualityObjectionInfoById(String appId,String userid,String seg_no,String sendState){
			// Works like the three-argument form but removes only rows whose SENDSTATE equals
			// sendState exactly.
			String where = " where APPID =" + sqlString(appId) + " and USERID=" + sqlString(userid) + " and SEG_NO=" + sqlString(seg_no) + " and SENDSTATE=" + sqlString(sendState);
			return deleteQualityObjectionCheckInInfo(where);
		}
		
		/*
		 * 根据appId单号进行删除指定的质量异议单，只删除已经上传的旧的质量异议单
		 * appId质量异议单号
		 * userid用户Id
		 */
		public static boolean deleteQualityObjection(String appId,String userid,String seg_no){
			boolean flag = false;
			// Returns false and deletes nothing for a null or empty user ID, or when no row for
			// this APPID, user and segment has a SENDSTATE containing y. When such a row exists,
			// every row for that APPID, user and segment is deleted, including rows whose
			// SENDSTATE has no y.
			if(userid != null && !"".equals(userid)){
				boolean exist = isExistRecord(appId,"tbl_qualityobjection" , "SENDSTATE like '%y%' and USERID=" + sqlString(userid) + " and SEG_NO=" + sqlString(seg_no));
				if(exist)
				{
					flag = deleteQualityObjectionInfoById(appId, userid,seg_no);
				}
			}
			return flag;
		}
		
		/**
		 * 根据内容查询删除的多余的本地质量异议单
		 * item,服务器返回的质量异议单，会有多余的本地质量异议单需要删除
		 */
		public static boolean deleteQualityObjection(BusinessBaseInfo item){
			boolean flag = false;
			// The existence test looks for a SENDSTATE containing y, but the delete matches the
			// item's own send state exactly. For an item in state py, a local py row is removed
			// while a row in state y with the same APPID stays.
			if(item != null && !TextUtils.isEmpty(item.getUserid())){
				boolean exist = isExistRecord(item.getmApplicationId(),"tbl_qualityobjection" , "SENDSTATE like '%y%' and USERID=" + sqlString(item.getUserid()) + " and SEG_NO=" + sqlString(item.getseg_no()));
				if(exist)
				{
					flag = deleteQualityObjectionInfoById(item.getmApplicationId(), item.getUserid(),item.getseg_no(),item.getSendState());
				}
			}
			return flag;
		}
		
	/**
	 * 获取质量异议单信息列表
	 * @return 信息列表
	 */
	public static ArrayList<QualityObjection> getQualityObjectionInfoList(String where){
		ArrayList<QualityObjection> resultList = new ArrayList<QualityObjection>();
		ArrayList<String> ColumnNames = new ArrayList<String>();
		String orderBy = "";
		ColumnNames.add("APPID");
		ColumnNames.add("SELFJSON");
		ColumnNames.add("FLAG");
		ColumnNames.add("UPDATETIME");
		ColumnNames.add("SENDSTATE");
		ColumnNames.add("SHYJ");
		ColumnNames.add("SHZT");
		ColumnNames.add("USERID");
		ColumnNames.add("SEG_NO");
		ColumnNames.add("APPLY_STATUS");
		ColumnNames.add("NEXT_STATUS_NAME");
		ColumnNames.add("REFUSE_STATUS");
		ColumnNames.add("CAN_OPERATE");
		// An empty orderBy leaves row order to the helper's query, and the where text goes in as
		// given.
		ArrayList<Map<String,String>> result = Location_DBHelper.getDBHelper().query("tbl_qualityobjection", ColumnNames, where, null, orderBy);
		
		// The whole loop sits inside one try, so a row with bad JSON or a missing required key
		// stops the loop. Rows read before it are returned, later rows are dropped, and the error
		// is only printed.
		try {
		for(int i=0;i<result.size();i++)
		{
			Map<String, String> resultInfo = result.get(i);
			String jsonStr = resultInfo.get("SELFJSON");
			JSONObject obj = new JSONObject(jsonStr);
			QualityObjection qualityObjection = new QualityObjection();
			
			qualityObjection.setUserid(resultInfo.get("USERID"));
			// Integer.parseInt throws on a null or non-numeric FLAG, which ends the loop through
			// the catch below.
			qualityObjection.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
			qualityObjection.setmApplicationId(resultInfo.get("APPID"));
			qualityObjection.setShyj(resultInfo.get("SHYJ"));
			qualityObjection.setseg_no(resultInfo.get("SEG_NO"));
			qualityObjection.setCan_operate(resultInfo.get("CAN_OPERATE"));
			qualityObjection.setSendState(resultInfo.get("SENDSTATE"));
			// The status shown depends on SENDSTATE: py takes NEXT_STATUS_NAME, fy takes
			// REFUSE_STATUS, and any other value, null included, takes APPLY_STATUS.
			if("py".equals(resultInfo.get("SENDSTATE"))){
				qualityObjection.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
			}else if("fy".equals(resultInfo.get("SENDSTATE"))){
				qualityObjection.setApply_status(resultInfo.get("REFUSE_STATUS"));
			}else{
				qualityObjection.setApply_status(resultInfo.get("APPLY_STATUS"));
			}
			qualityObjection.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
			qualityObjection.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
			
			qualityObjection.setSelfJson(resultInfo.get("SELFJSON"));
			// Values from the JSON replace column values set above: the application ID becomes
			// dissent_id, and seg_no and can_operate are overwritten a few lines further down.
			qualityObjection.setmApplicationId(obj.getString("dissent_id"));
			if(obj.has("confirmer_name"))
			{
				qualityObjection.setConfirmer_name(obj.getString("confirmer_name"));
			}
			qualityObjection.setDissent_abstract(obj.getString("dissent_abstract"));//质量异议单名称
			// getString throws when a key is absent, so every key read without a has check is
			// required. When Utils.getSeg_no equals 00142, the six analysis fields are skipped and
			// may be missing from the JSON.
			if(!"00142".equals(Utils.getSeg_no())){
				qualityObjection.setYyfx_zrr(obj.getString("yyfx_zrr"));//异议原因分析责任人
				qualityObjection.setYyfx_rq(obj.getString("yyfx_rq"));//异议分析日期
				qualityObjection.setReason_any(obj.getString("reason_any"));//异议原因
				qualityObjection.setJzzg_yj(obj.getString("jzzg_yj"));//纠正整改意见
				qualityObjection.setJzzg_zrr(obj.getString("jzzg_zrr"));//纠正整改责任人
				qualityObjection.setJzzg_rq(obj.getString("jzzg_rq"));//纠正整改日期
			}
			qualityObjection.setS_contract_id(obj.getString("s_contract_id"));//销售单编号
			qualityObjection.setTotal_qty(obj.getString("total_qty"));
			qualityObjection.setDissent_confirm_weight_zj(obj.getString("dissent_confirm_weight_zj"));//本单确认数量吨技
			qualityObjection.setShzt(obj.getString("next_status"));
			qualityObjection.setseg_no(obj.getString("seg_no"));//分公司
			qualityObjection.setCan_operate(obj.getString("can_operate"));//操作状态
			qualityObjection.setNext_status_name(obj.getString("next_status_name"));//审核状态
			qualityObjection.setDissent_status_name(obj.getString("dissent_status_name"));//单据状态
			qualityObjection.setApply_date(obj.getString("apply_date"));//申请日期
			qualityObjection.setSeg_no(obj.getString("seg_no"));//分公司ID
			qualityObjection.setApply_person(obj.getString("apply_person"));//申请人ID
			qualityObjection.setUser_id(obj.getString("user_id"));//内勤人员ID
			qualityObjection.setApply_person_name(obj.getString("apply_person_name"));//申请人姓名
			qualityObjection.setNext_status(obj.getString("next_status"));
			qualityObjection.setCan_operate(obj.getString("can_operate"));
			qualityObjection.setDissent_style_name(obj.getString("dissent_style_name"));//异议类型
			qualityObjection.setDissent_id(obj.getString("dissent_id"));//质量异议单Id
			qualityObjection.setCustomer_name(obj.getString("customer_name"));//客户名称
			qualityObjection.setDissent_from_name(obj.getString("dissent_from_name"));//申请方式
			if(obj.has("dissent_type")){
				qualityObjection.setDissent_type(obj.getString("dissent_type"));
			}
			
				if(obj.has("object_user_name"))
				{
					qualityObjection.setObject_user_name(obj.getString("object_user_name"));
				}
				
				if(obj.has("object_date"))
				{
					qualityObjection.setObject_date(obj.getString("object_date"));
				}
			
			if(obj.has("acceptor_date"))
			{
				qualityObjection.setAcceptor_date(obj.getString("acceptor_date"));
			}//审核日期
			
			if(obj.has("confirmer"))
			{
				qualityObjection.setConfirmer(obj.getString("confirmer"));
			}//确认人
			
			if(obj.has("confirm_date"))
			{
				qualityObjection.setConfirm_date(obj.getString("confirm_date"));
			}//确认日期
			
			if(obj.has("dept_name"))
			{
				qualityObjection.setmDept_name(obj.optString("dept_name"));
			}//部门
			
			if(obj.has("seg_name"))
			{
				qualityObjection.setmCompany(obj.getString("seg_name"));
			}//公司
			
			if(obj.has("clyj"))
			{
				qualityObjection.setClyj(obj.getString("clyj"));
			}//处理意见
			
			if(obj.has("acceptor"))
			{
				qualityObjection.setAcceptor(obj.getString("acceptor"));
			}//受理人
			
			if(obj.has("accept_date"))
			{
				qualityObjection.setAccept_date(obj.getString("accept_date"));
			}//受理日期
			
			// From here on, optional keys default to an empty string instead of staying unset.
			qualityObjection.setConfirm_opinion(obj.has("confirm_opinion") ? obj.getString("confirm_opinion") : "");//确认意见
			qualityObjection.setDissent_confirm_money(obj.has("dissent_confirm_money") ? obj.getString("dissent_confirm_money") : "");//确认金额合计
			qualityObjection.setSale_user_name(obj.has("sale_user_name") ? obj.getString("sale_user_name") : "");//指定业务员
			qualityObjection.setDissent_status(obj.has("dissent_status") ? obj.getString("dissent_status") : "");//异议单状态
			qualityObjection.setApproval_date(obj.has("approval_date") ? obj.getString("approval_date") : "");//批准日
			qualityObjection.setApproval_name(obj.has("approval_name") ? obj.getString("approval_name") : "");//批准人
			
			// fileList and zixiang are required arrays. An empty array gives an empty list, and a
			// missing one ends the loop through the catch.
			JSONArray fileJsonArray = obj.getJSONArray("fileList");
			List<QualityObjectionFileInfo> fileInfoList = new ArrayList<QualityObjectionFileInfo>();
			for(int k=0;k<fileJsonArray.length();k++)
			{
				JSONObject fileObj = fileJsonArray.getJSONObject(k);
				QualityObjectionFileInfo fileInfo = new QualityObjectionFileInfo();
				// A file entry without a path or a name gets an empty string for it.
				fileInfo.setFile_path(fileObj.has("file_path") ? fileObj.getString("file_path") : "");
				fileInfo.setFilename(fileObj.has("filename") ? fileObj.getString("filename") : "");
				fileInfoList.add(fileInfo);
			}
			qualityObjection.setFileList(fileInfoList);
			
			JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
			List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
			// Each zixiang entry becomes one QualityObjectionSubItem, with its required pack array
			// turned into packages.
			for(int j=0;j<zixiangJsonArray.length();j++)
			{
				JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
				QualityObjectionSubItem ps = new QualityObjectionSubItem();
				ps.setDissent_confirm_money(zxobj.getString("dissent_confirm_money"));//确认金额
				ps.setConfirm_opinion(zxobj.getString("confirm_opinion"));//品质确认意见
				ps.setDissent_id(zxobj.getString("dissent_id"));//质量异议单Id
				ps.setContract_type(zxobj.getString("contract_type"));//合同类型
				ps.setBug_type_name(zxobj.getString("bug_type_name"));//异议缺陷
				ps.setDissent_substatus(zxobj.getString("dissent_substatus"));//小项状态码
				ps.setDissent_confirm_weight(zxobj.getString("dissent_confirm_weight"));//确认吨技
				ps.setSeg_no(zxobj.getString("seg_no"));//分公司
				ps.setDissent_subid(zxobj.getString("dissent_subid"));//质量异议单小项Id
				ps.setDissent_abstract(zxobj.getString("dissent_abstract"));//质量异议单名称
				ps.setDessent_price_ta(zxobj.getString("dessent_price_ta"));//确认单价
				if(zxobj.has("clyj"))
				{
				ps.setClyj(zxobj.getString("clyj"));//处理意见
				}
				ps.setFactory_product_id(zxobj.getString("factory_product_id"));//内控号
				if(zxobj.has("product_id"))
				{
					ps.setProduct_id(zxobj.getString("product_id"));//产品ID
				}
				ps.setProduct_type_id(zxobj.has("product_type_id") ? zxobj.getString("product_type_id") : "");//类型ID
				ps.setShopsign(zxobj.has("shopsign") ? zxobj.getString("shopsign") : "");//品种
				ps.setSpec(zxobj.has("spec") ? zxobj.getString("spec") : "");//规格型号
				ps.setAssume_unit_name(zxobj.has("assume_unit_name") ? zxobj.getString("assume_unit_name") : "");//承担单位
				ps.setProvider_amount(zxobj.has("provider_amount") ? zxobj.getString("provider_amount") : "");//供货数量
				ps.setSingle_price(zxobj.has("single_price") ? zxobj.getString("single_price") : "");//单价
				
				JSONArray packArr = zxobj.getJSONArray("pack");
				// A pack list already held by the new sub-item is reused and appended to;
				// otherwise a new list is made.
				List<QualityObjectionPackage> packItems = ps.getPack();
				if (packItems == null) {
					packItems = new ArrayList<QualityObjectionPackage>();
				}
				for (int k = 0; k < packArr.length(); k++) {
					QualityObjectionPackage pack = new QualityObjectionPackage();
					JSONObject packObj = packArr.getJSONObject(k);
					
					pack.setFactory_product_id(packObj.getString("factory_product_id"));//内控号
					if(packObj.has("product_id"))
					{
						pack.setProduct_id(packObj.getString("product_id"));//产品ID
					}
					// Unlike the sub-item, a package must have product_type_id, shopsign and spec
					// present.
					pack.setProduct_type_id(packObj.getString("product_type_id"));//类型ID
					pack.setShopsign(packObj.getString("shopsign"));//品种
					pack.setSpec(packObj.getString("spec"));//规格型号
					pack.setPack_id(packObj.getString("pack_id"));//捆包号
					pack.setDissent_confirm_weight_kb(packObj.getString("dissent_confirm_weight_kb"));//确认吨技
					pack.setDissent_confirm_qty_kb(packObj.getString("dissent_confirm_qty_kb"));//确认件数
					pack.setDessent_bug_desc(packObj.getString("dessent_bug_desc"));//详细缺陷描述
					pack.setPrimary_pack_id(packObj.has("primary_pack_id") ? packObj.getString("primary_pack_id") : "");
					packItems.add(pack);
				}
				ps.setPack(packItems);
				subitems.add(ps);
			}
			qualityObjection.setSubItems(subitems);
			
			resultList.add(qualityObjection);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultList;
	}
	
	/**判断记录是否存在*/
	public static boolean isExistRecord(String appid,String tableName,String whereParams){
		boolean exist = false;
		// Returns false without querying when any argument is null or empty. Otherwise the
		// condition joins APPID equal to appid with the caller's whereParams, which is inserted
		// raw, so callers quote their own values. Any returned row counts as the record existing.
		if(appid == null || "".equals(appid) ) return exist;
		if(tableName == null || "".equals(tableName) ) return exist;
		if(whereParams == null || "".equals(whereParams) ) return exist;
		ArrayList<String> ColumnNames = new ArrayList<String>();
		ArrayList<Map<String,String>> result = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID=" + sqlString(appid) + " and "+ whereParams, null, null);
		if(result.size() != 0){
			exist = true;
		}
		
		return exist;
	}
	
	/**更新指定质量异议单内容*/
	public static boolean updateQualityObjectionInfo(Map<String,String> updateFileds,String where){
		// A null map returns false without touching the table, and the where text is passed
		// through unchanged.
		if(null == updateFileds) return false;
		return Location_DBHelper.getDBHelper().update("tbl_qualityobjection", updateFileds, where);
		
	}
	
	/**
	 * 删除本地有而服务器返回数据中没有的待处理项
	 */
	public static void checkApplyId_QualityObjection(List<QualityObjection> list) {
		// list.get(0) throws IndexOutOfBoundsException on an empty list. Only the first item's
		// user ID scopes the local query.
		String userid = list.get(0).getUserid();
		List<QualityObjection> dealDataList = getQualityObjectionInfoList("where USERID="+sqlString(userid) + " and flag like '%2%'");
		
		List<String> localDealList = new ArrayList<String>();
		
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys are the application ID followed directly by the segment; for example, ID A1
			// with segment S2 gives A1S2. A local row survives only when the same key appears in
			// the server list.
			localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
		}
		
		List<String> netDealList = new ArrayList<String>();
		for(int i=0;i<list.size();i++){
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());;
		}
		
		// localDealList is built in the same order as dealDataList, so index i picks the matching
		// row. The delete removes all rows for that APPID, user and segment, not only those whose
		// FLAG contains 2.
		for(int i=0;i<localDealList.size();i++){
			//如果本地有，服务器返回的数据没有，则从本地删除
			if(!netDealList.contains(localDealList.get(i))){
				deleteQualityObjectionInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}
	
	/**
	 * 删除所有的待处理项
	 * @param list
	 */
	public static void deleteDealData(List<QualityObjection> list){
		// Also throws on an empty list. The delete goes by APPID, user and segment, so rows
		// sharing those values with a FLAG-2 row are removed as well, whatever their own FLAG.
		String userid = list.get(0).getUserid();
		List<QualityObjection> dealDataList = getQualityObjectionInfoList("where USERID="+sqlString(userid) + " and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteQualityObjectionInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}

}
