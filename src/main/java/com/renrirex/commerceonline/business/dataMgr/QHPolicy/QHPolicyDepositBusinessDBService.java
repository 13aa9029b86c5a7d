/*
 * Keeps a local table of policy application records for the logged-in user, built from the column
 * list in the constants class and accessed through Location_DBHelper. checkTable creates the
 * table, or drops and rebuilds it when its columns have changed, so it should run before the other
 * calls. insterReleaseDepositTblInfo syncs a server list into the table: it purges FLAG-2 rows,
 * inserts the new records and removes local ids the server no longer returns. Queries rebuild
 * entities mostly from the stored SELFJSON text. Every where clause is a raw SQL string whose
 * values are escaped through quote.
 */
package com.renrirex.commerceonline.business.dataMgr.QHPolicy;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QHPolicyDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 申请单本地入库类
 * 
 */
public class QHPolicyDepositBusinessDBService {

	/**
	 * 创建申请单数据表
	 */
	public static void createReleaseDepositTbl() {
		// Maps each column name to its declared type. A HashMap keeps no column order, and a
		// repeated name would keep only its last type.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < QHPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(QHPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0], QHPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		// The helper receives only the name-to-type map, so any key column it adds comes from the
		// helper itself and not from TBL_RELEASEDEPOSIT_FILEDS.
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}

	/**
	 * 创建数据表
	 */
	public static void creatTable(){
		createReleaseDepositTbl();
	}

	/**
	 * 检查数据表,不存在或结构变化时重建
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {
			// When the table exists but checkTblChg reports a difference from
			// TBL_RELEASEDEPOSIT_FILEDS, the table is dropped and recreated, which discards every
			// stored row.
			if (Location_DBHelper.checkTblChg(QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, QHPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable(QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}

	// 将申请单信息插入本地
	public static void insterReleaseDepositTblInfo(List<QHPolicyDeposit> QHPolicyDepositInfoList) {
		// A null list leaves the table untouched, while an empty list still runs the purge and the
		// deletion pass below.
		if (QHPolicyDepositInfoList != null) {
			// LIKE '%2%' matches any FLAG text containing the digit 2, such as 2, 12 or 20, and
			// this purge is not limited to one user or seg_no.
			deleteReleaseDepositCheckInInfo("where FLAG LIKE " + "'%" + 2 + "%'"); // 删除FLAG含2的信息
			// 添加本地数据库
			for (int i = 0; i < QHPolicyDepositInfoList.size(); i++) {
				QHPolicyDeposit p = QHPolicyDepositInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				// The check only matches rows whose FLAG contains 2, and those were just purged,
				// so it finds only a copy inserted earlier in this loop. Rows with other flags,
				// such as 5, never block an insert.
				boolean flag = isExistRecord(p.getmApplicationId(), QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT," FLAG like '%"+ 2 + "%' and USERID="+quote(p.getUserid())+" and SEG_NO="+quote(p.getseg_no())); // 检查数据库中是否已经存在
				if (!flag) {
					// Each record gets its own map, which insertData fills and writes.
					insertData(p, fileds);
				}
			}
			// 以下处理删除情况
			List<String> servier_list = new ArrayList<String>(); // 服务器的id集合
			// After this loop the variable holds the last server record, whose userid and seg_no
			// scope every query and delete below. With an empty list it stays a freshly
			// constructed entity.
			QHPolicyDeposit QHPolicyDeposit = new QHPolicyDeposit();
			for (int i = 0; i < QHPolicyDepositInfoList.size(); i++) {
				QHPolicyDeposit = QHPolicyDepositInfoList.get(i);
				servier_list.add(QHPolicyDepositInfoList.get(i).getmApplicationId());
			}

			List<String> local_list = new ArrayList<String>(); // 本地的id集合
			// Collects every local id for that user, whatever its FLAG.
			ArrayList<QHPolicyDeposit> QHPolicyDepositList = getReleaseDepositInfoList("where USERID="+quote(QHPolicyDeposit.getUserid()));
			for(int i=0; i<QHPolicyDepositList.size(); i++){
				local_list.add(QHPolicyDepositList.get(i).getmApplicationId());
			}
			//查询已完成的数据
			List<String> done_list = new ArrayList<String>();
			// Ids whose FLAG contains 5 are kept locally even when the server no longer lists
			// them.
			ArrayList<QHPolicyDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+quote(QHPolicyDeposit.getUserid())+" and flag like '%"+5+"%'");
			for(int i=0;i<doneReleaseDepositList.size();i++){
				done_list.add(doneReleaseDepositList.get(i).getmApplicationId());
			}
			// 本地的id在服务器未找到,就可以删除它
			List<String> delete_list = new ArrayList<String>(); // 需要删除的本地id集合
			// Example: server ids A,B and local ids A,C,D give a delete_list of C,D.
			for (int i = 0; i < local_list.size(); i++) {
				if (!servier_list.contains(local_list.get(i))) {
					delete_list.add(local_list.get(i));
				}
			}
			// When done_list is empty, each id in delete_list is deleted in turn. Otherwise the
			// first pass runs the inner loop over the whole delete_list and the break ends the
			// outer loop, so each id is still handled once.
			for (int i = 0; i < delete_list.size(); i++) {
				//判断本地已完成的数据与需要删除的数据是否冲突,不冲突删除本地
				if(done_list.size()!=0){
					//有已完成数据,跳过已完成的
					for(int j=0;j<delete_list.size();j++){
						// Continuing the example with done id D, only C is deleted and D stays.
						if(!done_list.contains(delete_list.get(j))){
							deleteReleaseDepositCheckInInfo("where APPID=" + quote(delete_list.get(j)) + " and USERID="+quote(QHPolicyDeposit.getUserid())+" and SEG_NO="+quote(QHPolicyDeposit.getseg_no()));
						}
					}
					break;
				}else{
					//无冲突,删除本地数据
					deleteReleaseDepositCheckInInfo("where APPID=" + quote(delete_list.get(i)) + " and USERID="+quote(QHPolicyDeposit.getUserid())+" and SEG_NO="+quote(QHPolicyDeposit.getseg_no()));
				}
			}
		}
	}

	/**
	 * sqlEscapeString wraps the text in single quotes and doubles any embedded quote.
	 * String.valueOf turns null into the text null, so a null value becomes the SQL literal 'null'
	 * rather than SQL NULL.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Fills the caller's map with one column per entity field and writes it as a new row. REMARK
	 * is never set here, FLAG is stored as the text of the int, and UPDATETIME is the insert time
	 * in epoch milliseconds.
	 */
	private static void insertData( QHPolicyDeposit p,  Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());//申请单id
		fileds.put("SELFJSON", p.getSelfJson());//所有信息的json
		fileds.put("FLAG", p.getFlag()+"");
		fileds.put("SENDSTATE", p.getSendState());//上传到服务器之前的状态
		fileds.put("SHZT", p.getShzt());//审核状态
		fileds.put("SHYJ", p.getShyj());//审核意见
		fileds.put("USERID", p.getUserid());//防止出现多个人使用的信息为同一个
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME", System.currentTimeMillis()+"");//更新时间
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}
	
	/**
	 * 根据条件删除数据表中的数据
	 * 
	 * @param where
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where){
		// The where text must include the where keyword itself, as every caller in this class
		// supplies it. The result is whatever the helper's delete reports.
		return Location_DBHelper.getDBHelper().delete(QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,where);
	}
	
	/**
	 * 根据申请单号和登录的工号删除本地数据库中指定的信息
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param flag FLAG匹配条件
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag) {
		// The flag is quoted as a whole, so it is the literal LIKE pattern. A caller wanting a
		// substring match must supply the % signs, e.g. %2%.
		String where  = " where APPID =" + quote(appId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and FLAG like "+quote(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 根据申请单号和登录的工号删除本地数据库中指定的信息
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no) {
		// Removes every row with this id for the user and seg_no, whatever its FLAG or SENDSTATE.
		String where  = " where APPID =" + quote(appId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 根据申请单号和登录的工号删除本地数据库中指定的信息
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param sendState
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState) {
		// Adds an exact SENDSTATE match, so a row with the same id but another send state
		// survives.
		String where  = " where APPID =" + quote(appId) + " and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and SENDSTATE="+quote(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 删除申请单
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no){
		boolean deleteOk = false;
		// A null or empty userid returns false without touching the table.
		if(((userid != null) && !"".equals(userid))){//没有退出登录
			// Deletion goes ahead only when a row for this id, user and seg_no has a SENDSTATE
			// containing y. The delete then removes every row for that id, user and seg_no
			// regardless of SENDSTATE.
			boolean isExistRecord = isExistRecord(appId, QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no));
				if(isExistRecord){
					deleteOk = deleteReleaseDepositInfoById(appId,userid,seg_no);//删除本地信息
				}
		}
		return deleteOk;
	}
	
	/**
	 * 删除申请单
	 * @param item
	 * @return
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item){
		boolean deleteOk = false;
		// A null item or an empty userid returns false without touching the table.
		if(item != null && !TextUtils.isEmpty(item.getUserid())){//没有退出登录
			// This uses the same guard as the string overload, but the delete also requires
			// SENDSTATE to equal the item's own value. If the item's state differs from the stored
			// one, nothing is removed and the helper's result is returned.
			boolean isExistRecord = isExistRecord(item.getmApplicationId(), QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, "SENDSTATE like '%y%' and USERID="+quote(item.getUserid())+" and SEG_NO="+quote(item.getseg_no()));
			if(isExistRecord){
                deleteOk = deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());//删除本地信息
			}
		}
		return deleteOk;
	}
	
	/**
	 * 获取本地信息集合
	 * 
	 * @return
	 */
	public static ArrayList<QHPolicyDeposit> getReleaseDepositInfoList(String where) {

		ArrayList<QHPolicyDeposit> resultList = new ArrayList<QHPolicyDeposit>();
		String orderBy ="";
		
		// DEPT_NAME, TELEPHONE and REMARK are not read back, so those fields stay unset on
		// returned entities.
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
		
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,columns, where, null, orderBy);
		// One try covers the whole loop. A null result, a non-numeric FLAG, a null SELFJSON or any
		// missing key read with getString throws, ends the loop and returns only the entities
		// built before that row.
		try {

			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				QHPolicyDeposit releaseDeposit = new QHPolicyDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));//工号
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));//处理标识
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));//申请单id
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));//审核意见
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));//发送状态
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));//服务查询出来的json解析信息
				JSONObject obj;
				String jsonStr = resultInfo.get("SELFJSON");
				// From here, values parsed from SELFJSON overwrite several column values set
				// above. The id becomes apply_id, can_operate and refuse_status come from the
				// JSON, and SHZT takes next_status.
				obj = new JSONObject(jsonStr);
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));//审核状态
				releaseDeposit.setmApplicationId(obj.getString("apply_id"));//申请单id
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				// The user id is replaced by the currently logged-in user's id rather than the
				// stored USERID, so later deletes built from these entities target that user.
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setTrade_code(obj.getString("trade_code"));//合同编号
				releaseDeposit.setTrade_code_name(obj.getString("trade_code_name"));//合同名称
				releaseDeposit.setPeriod_num(obj.getString("period_num"));//期号
				releaseDeposit.setPeriod_expect(obj.getString("period_expect"));//月份
				releaseDeposit.setCg_pay_type(obj.getString("cg_pay_type"));//采购方式
				releaseDeposit.setFactory_line(obj.getString("factory_line"));//产线
				releaseDeposit.setProvider_id(obj.getString("provider_id"));//供应商id
				releaseDeposit.setProvider_name(obj.getString("provider_name"));//供应商名称
				releaseDeposit.setP_final_id(obj.getString("p_final_id"));//提货单位id
				releaseDeposit.setP_final_name(obj.getString("p_final_name"));//提货单位名称
				releaseDeposit.setCustomer_type(obj.getString("customer_type"));//报货单位类型
				releaseDeposit.setBusiness_type(obj.getString("business_type"));//业务类型
				releaseDeposit.setPay_type(obj.getString("pay_type"));//付款方式
				releaseDeposit.setPay_explain(obj.getString("pay_explain"));//结算说明
				releaseDeposit.setTrans_settle_id(obj.getString("trans_settle_id"));//结算关系id
				releaseDeposit.setTrans_settle_name(obj.getString("trans_settle_name"));//结算关系名称
				releaseDeposit.setStock_cycle(obj.getString("stock_cycle"));//是否受库存周期影响
				releaseDeposit.setFright_allow_flag(obj.getString("fright_allow_flag"));//是否同意运输
				releaseDeposit.setTrans_type(obj.getString("trans_type"));//运输方式
				releaseDeposit.setDlv_spot_name(obj.getString("dlv_spot_name"));//装车地点
				releaseDeposit.setDlv_spot_name1(obj.getString("dlv_spot_name1"));//提货地点
				releaseDeposit.setPrivate_route_name(obj.getString("private_route_name"));//私有路由
				releaseDeposit.setTwice_trans(obj.getString("twice_trans"));//是否二次运输
				releaseDeposit.setApply_id(obj.getString("apply_id"));//申请单id
				releaseDeposit.setCreate_person(obj.getString("create_person"));//申请人
				releaseDeposit.setCreate_date(obj.getString("create_date"));//创建时间
				releaseDeposit.setStatus(obj.getString("status"));//申请单状态
				releaseDeposit.setStatus_name(obj.getString("status_name"));//申请单状态名称
				releaseDeposit.setProduct_code_big(obj.getString("product_code_big"));//产品大类id
				releaseDeposit.setOrd_customer_id(obj.getString("ord_customer_id"));//接收方(采购单位)
				releaseDeposit.setP_order_provider_id(obj.getString("p_order_provider_id"));//提货单位（销售单位）
				
				releaseDeposit.setP_order_name(obj.getString("p_order_name"));//提货单位名称
				releaseDeposit.setP_order_id(obj.getString("p_order_id"));//提货单位code
				releaseDeposit.setCustomer_id(obj.getString("customer_id"));//接收方单位id
				releaseDeposit.setCust_name(obj.getString("cust_name"));//接收方单位名称
				releaseDeposit.setProvider_actuser_id(obj.getString("provider_actuser_id"));//实际结算供应商id
				releaseDeposit.setProvider_actuser_name(obj.getString("provider_actuser_name"));//实际结算供应商名称
				releaseDeposit.setP_final_provider_id(obj.getString("p_final_provider_id"));//实货供应商id
				releaseDeposit.setP_consignee_id(obj.getString("p_consignee_id"));
				releaseDeposit.setP_consignee_provider_id(obj.getString("p_consignee_provider_id"));//合同收货单位id
				
				releaseDeposit.setP_consignee_name(obj.getString("p_consignee_name"));//合同收货单位名称
				releaseDeposit.setP_consignee_addr(obj.getString("p_consignee_addr"));//合同收货单位地址
				releaseDeposit.setP_consignee_addr_code(obj.getString("p_consignee_addr_code"));//合同收货单位地址code
				releaseDeposit.setConsignee_id(obj.getString("consignee_id"));//到站收货单位id
				releaseDeposit.setProvider_consignee_id(obj.getString("provider_consignee_id"));//实际收货单位id
				
				releaseDeposit.setProvider_consignee_name(obj.getString("provider_consignee_name"));//实际收货单位名称
				releaseDeposit.setCnsg_address_num(obj.getString("cnsg_address_num"));//实际收货单位code
				releaseDeposit.setPrint_batch_id(obj.getString("print_batch_id"));
				releaseDeposit.setBatch_id(obj.getString("batch_id"));//批次id
				releaseDeposit.setUser_name(obj.getString("user_name"));
				releaseDeposit.setProduct_code_big_name(obj.getString("product_code_big_name"));//产品大类名称
				
				releaseDeposit.setFactory_line_name(obj.getString("factory_line_name"));//产线名称
				releaseDeposit.setUp_user_id(obj.getString("up_user_id"));//上级领导id
				releaseDeposit.setUp_user_name(obj.getString("up_user_name"));//上级领导名称
				releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));//上级领导批准日期
				releaseDeposit.setNext_status(obj.getString("next_status"));//下一步骤
				releaseDeposit.setFuture_status(obj.getString("future_status"));//待处理环节
				releaseDeposit.setRefuse_status(obj.getString("refuse_status"));//回退环节
				releaseDeposit.setCan_operate(obj.getString("can_operate"));//是否可操作
				releaseDeposit.setOut_url(obj.getString("out_url"));
				
				// Only these six keys are optional. When a key is absent, its field becomes an
				// empty string instead of throwing.
				releaseDeposit.setBusiness_type_name(obj.has("business_type_name") ? obj.getString("business_type_name") : "");//业务类型
				releaseDeposit.setPay_type_name(obj.has("pay_type_name") ? obj.getString("pay_type_name") : "");//付款方式名称
				releaseDeposit.setTrans_type_name(obj.has("trans_type_name") ? obj.getString("trans_type_name") : "");//运输方式名称
				releaseDeposit.setCg_pay_type_name(obj.has("cg_pay_type_name") ? obj.getString("cg_pay_type_name") : "");//采购方式名称
				releaseDeposit.setSum_weight_ord(obj.has("sum_weight_ord") ? obj.getString("sum_weight_ord") : "");//本期申请量
				releaseDeposit.setCreate_person_name(obj.has("create_person_name") ? obj.getString("create_person_name") : "");//申请人名字
				resultList.add(releaseDeposit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 根据条件查询数据库是否有数据
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,String whereParams) {
		boolean isExistRecord = false;
		// Any null or empty argument gives false without querying.
		if (appid != null && !"".equals(appid)) {
			if (tableName != null && !"".equals(tableName)) {
				if (whereParams != null && !"".equals(whereParams)) {	
					isExistRecord = true;
					ArrayList<Map<String, String>> alist = new ArrayList<Map<String, String>>();
					// whereParams is appended after and, so it must be a bare condition without
					// its own where keyword. Any row found makes the result true.
					alist = Location_DBHelper.getDBHelper().query(tableName, null, " where APPID=" + quote(appid) + " and " + whereParams, null, null);
					if (alist.size() == 0)
						isExistRecord = false;
				}
			}
		}
		return isExistRecord;
	}
	
	/**
	 * 更新本地数据表中的数据
	 * 
	 * @param updateFileds
	 * @param where
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
		// A null map returns false without calling the helper.
		if (updateFileds == null) {
			return false;
		} else {
			return Location_DBHelper.getDBHelper().update(QHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
		}
	}
	
	/**
	 * 删除本地FLAG含2、但网络数据中已没有的申请单
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(List<QHPolicyDeposit> list){
		//1.获取登陆人的user_id
		String userid = list.get(0).getUserid();
		//2.查询本地保存未提交的申请单
			List<QHPolicyDeposit> dealDataList = new ArrayList<QHPolicyDeposit>();
			// The user comes from the first element, so a null or empty list throws before this
			// query. The query loads every row for that user whose FLAG contains 2.
			dealDataList = getReleaseDepositInfoList("where USERID="+quote(userid)+" and flag like '%"+2+"%'");
			List<String> localDealList = new ArrayList<String>();
			for(int i=0;i<dealDataList.size();i++){
				// Keys join id and seg_no directly, e.g. id A1 with seg_no S01 gives A1S01, so a
				// local record counts as present only when both parts match a server record.
				localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
			}
			//3.查询网络获取的申请单号
			List<String> netDealList = new ArrayList<String>();
			for(int i=0;i<list.size();i++){
				netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
			}
		//4.获取本地除网络以外的数据,并删除
		for(int i=0;i<localDealList.size();i++){
			// localDealList and dealDataList are filled in the same order, so index i names the
			// same record in both. Its userid is the logged-in id set by
			// getReleaseDepositInfoList.
			if(!netDealList.contains(localDealList.get(i))){
				//不包含
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}
	
	/**
	 * 删除保存未提交的数据
	 */
	public static void deleteDealData(List<QHPolicyDeposit> list){
		//1.获取登陆人的user_id
		String userid = list.get(0).getUserid();
		//2.查询本地保存未提交的申请单
		List<QHPolicyDeposit> dealDataList = new ArrayList<QHPolicyDeposit>();
		// As in checkApplyId_ReleaseDeposit, a null or empty list throws at list.get(0). Every
		// FLAG-2 row for that user is then deleted one by one, whether or not the server still
		// lists it.
		dealDataList = getReleaseDepositInfoList("where USERID="+quote(userid)+" and flag like '%"+2+"%'");
		
		//3.删除未提交的数据
		for(int i=0;i<dealDataList.size();i++){
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
    }
}
