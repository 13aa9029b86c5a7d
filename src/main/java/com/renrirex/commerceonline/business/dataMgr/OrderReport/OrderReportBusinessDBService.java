/*
 * Keeps a local order-report table in step with lists of OrderReport objects supplied by callers.
 * checkTable creates the table, or drops and rebuilds it, from the column array in
 * OrderReportBusinessConstants. insterReleaseDepositTblInfo clears and re-inserts rows whose FLAG
 * contains 2, then prunes the user's rows that are missing from the list.
 * getReleaseDepositInfoList turns rows back into objects from both plain columns and the JSON text
 * stored in SELFJSON. Every query is built as SQL text, with values quoted by sqlLiteral and
 * handed to Location_DBHelper; the class keeps no state of its own.
 */
package com.renrirex.commerceonline.business.dataMgr.OrderReport;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.OrderReport.OrderReportBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.OrderReport.OrderReportBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderReport;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderReportBusinessDBService
{
    /**
     * Turns every row of the column array into a name-to-type map and has the helper create the
     * table from it. A column name repeated in the array would keep only its last type.
     */
    public static void createReleaseDepositTbl()
    {
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++)
        {
            fileds.put(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
                    TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
    }

    public static void creatTable()
    {
        createReleaseDepositTbl();
    }

    /**
     * Creates the table when it is absent. When checkTblChg reports a change against the declared
     * columns, the table is dropped and recreated, so every stored row is discarded.
     */
    public static void checkTable()
    {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(BusinessTable.TABLE_RELEASEDEPOSIT);
        if (!tblExist)
        {
            createReleaseDepositTbl();
        }
        else
        {
            if (Location_DBHelper.checkTblChg(BusinessTable.TABLE_RELEASEDEPOSIT,
                    TableFileds.TBL_RELEASEDEPOSIT_FILEDS))
            {
                Location_DBHelper.getDBHelper().dropTable(BusinessTable.TABLE_RELEASEDEPOSIT);
                createReleaseDepositTbl();
            }
        }
    }
    
    /**
     * A null list is ignored. Otherwise, FLAG-2 rows are refreshed from the list, then the user's
     * local rows whose id is not in the list are deleted. When any of the user's rows has a FLAG
     * containing 5, those rows are spared.
     */
    public static void insterReleaseDepositTblInfo(List<OrderReport> ReportMainDepositInfoList)
    {
    	if (ReportMainDepositInfoList!=null)
    	{
            // LIKE '%2%' matches any FLAG text containing the digit 2, so values such as 12 or 20
            // are cleared too.
            deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
            for (int i = 0; i < ReportMainDepositInfoList.size(); i++)
            {
                OrderReport p = ReportMainDepositInfoList.get(i);
                // Because the FLAG-2 rows were just deleted, the existence check can only match
                // rows inserted earlier in this same loop. So an item repeating an earlier APPID,
                // user and seg_no is inserted once when its flag contains 2.
                Map<String, String> fileds = new HashMap<String, String>();               
                //查询有子项申请单是否已经存在，如果存在，推出当前子项单，如果不存在，插入本地数据库。
                if (!isExistRecord(p.getmApplicationId(), BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID="+sqlLiteral(p.getUserid())+" and SEG_NO="+sqlLiteral(p.getseg_no())))
                {
	                insertData(p, fileds);
                }
	        }
            //先获取网络获取的所有数据库的列表
            List<String> netIdList = new ArrayList<String>();
            // After the loop this holds the last list element, and its user and seg_no scope every
            // later query and delete. With an empty list it stays a freshly built OrderReport.
            OrderReport ReportMainDeposit = new OrderReport();
            for (int i = 0; i < ReportMainDepositInfoList.size(); i++)
            {            	
            	ReportMainDeposit = ReportMainDepositInfoList.get(i);            	
            	netIdList.add(ReportMainDepositInfoList.get(i).getmApplicationId());
            }
          //获取本地数据库中该用户的所有数据
            List<String> localIdList = new ArrayList<String>();
            // The ids compared here come from getReleaseDepositInfoList. That method sets
            // mApplicationId last, from report_num inside SELFJSON, so the comparison uses that
            // JSON value rather than the APPID column.
            ArrayList<OrderReport> ReportMainDepositList = getReleaseDepositInfoList("where USERID="+sqlLiteral(ReportMainDeposit.getUserid()));
            for (int i = 0; i < ReportMainDepositList.size(); i++)
            {
            	localIdList.add(ReportMainDepositList.get(i).getmApplicationId());
            }
            
          //获取手机上所有已处理数据flag=5
            List<String> doneList = new ArrayList<String>();
            // flag like '%5%' matches any flag text containing 5, such as 5 or 15.
            ArrayList<OrderReport> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+sqlLiteral(ReportMainDeposit.getUserid())+" and flag like '%5%'");
            for (int i = 0; i < doneReleaseDepositList.size(); i++)
            {
            	doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
            }
            
            //本地列表中对比网络列表，不存在的则差别列表
            List<String> diffList = new ArrayList<String>();
            // Collects local ids absent from the incoming list. For example, local {A,B,C} and
            // incoming {A} give diff {B,C}.
            for (int i = 0; i < localIdList.size(); i++)
	        {
	        	if(!netIdList.contains(localIdList.get(i)))
	        	{
	        		diffList.add(localIdList.get(i));
	        	}
	        }
            //差别列表中的数据：有已处理数据时只删除不在已处理列表中的，否则全部删除
            for (int i = 0; i < diffList.size(); i++)
            {
            	// When doneList is non-empty, the inner loop handles the whole diff list in one
            	// pass and the break ends the outer loop. With diff {B,C} and done {C}, only B is
            	// deleted. When doneList is empty, each outer pass deletes one diff entry.
            	if(doneList.size() != 0)
            	{
	            	for (int j = 0; j < diffList.size(); j++)
	                {
	                	if(!doneList.contains(diffList.get(j)))
	                	{
	                		// The delete also matches the last element's seg_no, so a local row
	                		// with another seg_no survives even when its id is absent.
	                		deleteReleaseDepositCheckInInfo( "where APPID="+ sqlLiteral(diffList.get(j)) + " and USERID="+sqlLiteral(ReportMainDeposit.getUserid())+" and SEG_NO="+sqlLiteral(ReportMainDeposit.getseg_no()));
	                	}
	                }
	            	break;
            	}else {
            		deleteReleaseDepositCheckInInfo( "where APPID="+ sqlLiteral(diffList.get(i)) + " and USERID="+sqlLiteral(ReportMainDeposit.getUserid())+" and SEG_NO="+sqlLiteral(ReportMainDeposit.getseg_no()));
				}
            }
    	}
    }

	/**
	 * Fills the caller's map with one value per column and inserts it. REMARK is not written.
	 * UPDATETIME, row 3 of the column array, gets the current epoch milliseconds, and FLAG is
	 * stored as the decimal text of getFlag().
	 */
	private static void insertData(OrderReport p,
			Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", p.getFlag() + "");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());		
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[3][0], System.currentTimeMillis() + "");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
        fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}

    /**
     * DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles any quote inside
     * it, so a'b becomes 'a''b'. A null value becomes the quoted text 'null', because
     * String.valueOf turns null into "null".
     */
    private static String sqlLiteral(String value)
    {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * The where text is passed unchanged, so it must carry its own where keyword, as every caller
     * here does. The result is whatever the helper's delete returns.
     */
    public static boolean deleteReleaseDepositCheckInInfo(String where) 
    {
        return Location_DBHelper.getDBHelper().delete(BusinessTable.TABLE_RELEASEDEPOSIT, where);
    }
    
    public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid, String seg_no, String flag)
    {
      // The flag is quoted whole, so a partial match needs % inside the argument itself. Without
      // it, LIKE compares the full text.
      String where = " where APPID ="+sqlLiteral(appId)+" and USERID=" + sqlLiteral(userid) + " and SEG_NO="+sqlLiteral(seg_no)+" and FLAG like "+sqlLiteral(flag);
        return deleteReleaseDepositCheckInInfo(where);
    }

    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no) 
    {
        // Removes every row with this APPID, user and seg_no, whatever its FLAG or SENDSTATE.
        String where = " where APPID ="+sqlLiteral(appId)+" and USERID=" + sqlLiteral(userid) + " and SEG_NO="+sqlLiteral(seg_no);
        return deleteReleaseDepositCheckInInfo(where);
    }
    
    public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no, String sendState)
    {
        // The same three-key delete, narrowed to rows whose SENDSTATE equals sendState exactly.
        String where = " where APPID ="+sqlLiteral(appId)+" and USERID=" + sqlLiteral(userid) + " and SEG_NO="+sqlLiteral(seg_no)+" and SENDSTATE="+sqlLiteral(sendState);
        return deleteReleaseDepositCheckInInfo(where);
    }
    
    /**
     * 删除SENDSTATE含y的申请单
     * 
     * @param appId --- 根据应用Id，
     */
    public static boolean deleteReleaseDeposit(String appId, String userid, String seg_no)
    {
        // A null or empty userid returns false at once, as does an empty appId inside
        // isExistRecord. When some row with these keys has a SENDSTATE (column row 4) containing
        // y, every row with the three keys is deleted, including rows whose SENDSTATE lacks y.
        boolean result = false;
        if (userid == null || "".equals(userid))
        {
            return result;
        }
        
        result = OrderReportBusinessDBService.isExistRecord(appId,
                OrderReportBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]
                        + " like '%y%' and USERID=" + sqlLiteral(userid) + " and SEG_NO="+sqlLiteral(seg_no));
        
        if (result)
        {
            result = deleteReleaseDepositInfoById(appId, userid, seg_no);
        }
        
        return result;
    }

    /**
     * 删除SENDSTATE含y的申请单，按发送状态匹配.
     * 
     * @param item - BusinessBaseInfo数据类
     */
    public static boolean deleteReleaseDeposit(BusinessBaseInfo item)
    {
        // TextUtils.isEmpty rejects both null and empty user ids. The same y check decides whether
        // to delete, but the delete also needs SENDSTATE to equal the item's send state. So a row
        // found by the check is removed only when its state matches the item's.
        boolean result = false;
        if (item == null || TextUtils.isEmpty(item.getUserid()))
        {
            return result;
        }
        
        result = OrderReportBusinessDBService.isExistRecord(item.getmApplicationId(),
                OrderReportBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
                OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]
                        + " like '%y%' and USERID=" + sqlLiteral(item.getUserid()) + " and SEG_NO="+sqlLiteral(item.getseg_no()));
        
        if (result)
        {
            result = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(),
                    item.getseg_no(), item.getSendState());
        }
        
        return result;
    }
    
    public static ArrayList<OrderReport> getReleaseDepositInfoList(String where)
    {
        ArrayList<OrderReport> resultList = new ArrayList<OrderReport>();
        // The empty orderBy leaves row order to the helper. Only 13 of the 16 columns are
        // selected: DEPT_NAME, TELEPHONE and REMARK are never read from columns, and remark comes
        // from the JSON instead.
        String orderBy = "";
        ArrayList<String> columns = new ArrayList<String>();
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[3][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[5][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[7][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[9][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]);
        columns.add(TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]);
        ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
        // One try surrounds the whole loop. A FLAG that parseInt rejects, SELFJSON that is not a
        // JSON object, or any missing JSON key (getString and getJSONArray throw) stops
        // conversion, and the rows built before it are still returned.
        try
        {
	        for (int i = 0; i < result.size(); i++)
	        {
	            Map<String, String> resultInfo = result.get(i);
	            OrderReport releaseDeposit = new OrderReport();
	            
	            releaseDeposit.setUserid(resultInfo.get("USERID"));
	            // FLAG is stored as text, so "12" parses to 12. A null or non-numeric value throws
	            // and ends the loop.
	            releaseDeposit.setFlag(Integer.parseInt(resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[2][0])));
	            releaseDeposit.setmApplicationId(resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[0][0]));
	            releaseDeposit.setShyj(resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[6][0]));
	            releaseDeposit.setseg_no(resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[8][0]));
	            releaseDeposit.setCan_operate(resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[15][0]));
	            releaseDeposit.setSendState(resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[4][0]));
	            releaseDeposit.setNext_status_name(resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[12][0]));
	            releaseDeposit.setRefuse_status(resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[13][0]));
	            
	            releaseDeposit.setSelfJson(resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]));
	            String jsonStr = resultInfo.get(OrderReportBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[1][0]);
	            JSONObject obj = new JSONObject(jsonStr);		            
	            // seg_no from the JSON goes through setSeg_no, separately from the SEG_NO column
	            // set through setseg_no above.
	            releaseDeposit.setSeg_no(obj.getString("seg_no"));
	            
	            // Shzt becomes empty when next_status is absent or empty, and takes its text
	            // otherwise.
	            if (obj.has("next_status"))
	            {
	                releaseDeposit.setShzt(TextUtils.isEmpty(obj.getString("next_status")) ? ""
	                        : obj.getString("next_status"));
	            }
	            else
	            {
	                releaseDeposit.setShzt("");
	            }
	            
	            // Replaces the APPID column value set above with report_num from the JSON. The id
	            // comparisons elsewhere in this class see this value.
	            releaseDeposit.setmApplicationId(obj.getString("report_num"));// 申请单号
	            releaseDeposit.setDept_mgr_time(obj.getString("dept_mgr_time"));
	            releaseDeposit.setDept_user_id_name(obj.getString("dept_user_id_name"));//部门负责人姓名
	            releaseDeposit.setDept_user_id(obj.getString("dept_user_id"));//部门负责人id
	            releaseDeposit.setAudit_level_name(obj.getString("audit_level_name"));//审核级别名称
	            releaseDeposit.setAudit_level(obj.getString("audit_level"));//审核级别
	            releaseDeposit.setCom_audit_person_name(obj.getString("com_audit_person_name"));
	            releaseDeposit.setCom_audit_person(obj.getString("com_audit_person"));

	            releaseDeposit.setBranch_audit_person_name(obj
	                    .getString("branch_audit_person_name"));// 分行审批人名称

	            releaseDeposit.setDept_audit_person(obj.getString("branch_audit_person"));// 分行审批人id

	            releaseDeposit.setDept_audit_person_name(obj.getString("dept_audit_person_name"));// 部门审核人名称

	            releaseDeposit.setDept_audit_person(obj.getString("dept_audit_person"));// 部门审核人id

	            releaseDeposit.setRemark(obj.getString("remark"));// 重要说明
	            releaseDeposit.setReport_content(obj.getString("report_content"));// 说明内容
	            releaseDeposit.setApply_date(obj.getString("apply_date"));//申请日期
	            releaseDeposit.setApply_dept_name(obj.getString("apply_dept_name"));//申请部门名称
	            releaseDeposit.setApply_dept(obj.getString("apply_dept"));//申请部门
	            releaseDeposit.setApply_person_name(obj.getString("apply_person_name"));//申请人名称
	            releaseDeposit.setApply_person(obj.getString("apply_person"));//申请人
	            releaseDeposit.setReport_title(obj.getString("report_title"));//标题
	            releaseDeposit.setReport_status_desc(obj.getString("report_status_desc"));//状态描述
	            releaseDeposit.setReport_status(obj.getString("report_status"));//状态
	            releaseDeposit.setReport_num(obj.getString("report_num"));//单号
	            releaseDeposit.setBranch_user_id(obj.getString("branch_user_id"));
	            releaseDeposit.setBranch_user_id_name(obj.getString("branch_user_id_name"));
	            releaseDeposit.setBranch_mgr_time(obj.getString("branch_mgr_time"));
	            releaseDeposit.setCom_user_id(obj.getString("com_user_id"));
	            releaseDeposit.setCom_user_id_name(obj.getString("com_user_id_name"));
	            releaseDeposit.setCan_operate(obj.getString("can_operate"));
	            releaseDeposit.setNext_status_desc(obj.getString("next_status_desc"));
	            releaseDeposit.setNext_status(obj.getString("next_status"));
	            releaseDeposit.setLoss_interest_free_amount(obj.getString("loss_interest_free_amount"));
	            releaseDeposit.setLoss_amount(obj.getString("loss_amount"));
	            releaseDeposit.setInterest_free_amount(obj.getString("interest_free_amount"));
	            releaseDeposit.setCom_mgr_time(obj.getString("com_mgr_time"));
	            releaseDeposit.setSeg_name(obj.getString("seg_name"));
	            // Each zixiang element becomes a FileBean, and each needs ftp_file_name,
	            // yd_file_path and file_name. An empty array yields an empty list.
	            JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
	            List<FileBean> zixinagList=new ArrayList<FileBean>();
	            for (int j = 0; j < zixiangJsonArray.length(); j++) {
	                JSONObject zxobj=zixiangJsonArray.getJSONObject(j);
	                FileBean fileBean=new FileBean();
	                fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));
	                fileBean.setFile_path(zxobj.getString("yd_file_path"));
	                fileBean.setFile_name(zxobj.getString("file_name"));
	                zixinagList.add(fileBean);
	            }
	            releaseDeposit.setZixiang(zixinagList);
	            resultList.add(releaseDeposit);
	        }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        
        return resultList;
    }

    /***
     * 
     * 根据AppId及附加条件在数据库中查询记录,如果存在，返回TRUE,查询结果为空或参数为空，返回FALSE
     */
    public static boolean isExistRecord(String appid, String tableName, String whereParams)
    {
        // Returns false without querying when any argument is null or empty. whereParams is
        // appended after "and" as raw SQL, so callers must quote any values inside it, as they do
        // with sqlLiteral.
        boolean result = false;
        if (appid == null || "".equals(appid))
        {
            return result;
        }
        if (tableName == null || "".equals(tableName))
        {
            return result;
        }
        if (whereParams == null || "".equals(whereParams))
        {
            return result;
        }
        
        ArrayList<Map<String, String>> result1 = Location_DBHelper.getDBHelper().query(
                tableName, null, " where APPID" + "=" + sqlLiteral(appid) + " and " + whereParams,
                null, null);
        // No column list is passed, and any matching row makes the result true.
        return result1.size() != 0;
    }

    public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where)
    {
        // A null map returns false without touching the table. The where text goes to the helper
        // unchanged.
        if (updateFileds == null)
            return false;

        return Location_DBHelper.getDBHelper().update(BusinessTable.TABLE_RELEASEDEPOSIT,
                updateFileds, where);
    }
    
    //本地flag为2的数据中，应用id与业务单元号的组合在网络列表中不存在的，则删除
    public static void checkApplyId_ReleaseDeposit(List<OrderReport> list)
    {
    	// list.get(0) throws IndexOutOfBoundsException on an empty list, so at least one item is
    	// required. Only the first item's user selects the local rows.
    	String userid = list.get(0).getUserid();
    	List<OrderReport> dealDataList = getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
    	List<String> localDealList = new ArrayList<String>();
    	for (int i = 0; i < dealDataList.size(); i++)
    	{
    		// Keys join id and seg_no with no separator, so id R1 with seg_no S9 gives R1S9. The
    		// local id is the report_num from SELFJSON, as set by getReleaseDepositInfoList.
    		localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
    	List<String> netDealList = new ArrayList<String>();
    	for (int i = 0; i < list.size(); i++) {
    		netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
    	// Index i in localDealList lines up with index i in dealDataList, so the delete uses that
    	// row's own keys. The delete removes all rows with that id, user and seg_no, whatever
    	// their flag.
    	for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}
    
    //删除该用户本地所有flag为2的数据
    public static void deleteDealData(List<OrderReport> list)
    {
    	// Uses the first item's user, as above. Each FLAG-2 row is removed through the three-key
    	// delete, which also removes rows sharing those keys under other flags.
    	String userid = list.get(0).getUserid();
    	List<OrderReport> dealDataList = getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");   	
    	for (int i = 0; i < dealDataList.size(); i++)
    	{
    		deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
    	}
	}
}
