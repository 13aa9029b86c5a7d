/*
 * Keeps a per-user local copy of event records in the tbl_event table, whose columns come from
 * EventBusinessConstants. checkTable should run first so the table exists with the expected
 * columns. Fetched lists enter through insterEventTblInfo and checkApplyId_Event, which insert new
 * rows and delete rows that the fetched list no longer holds. getEventInfoList reads rows back and
 * rebuilds each Event from its columns and its stored SELFJSON text. SQL conditions are built as
 * strings: each quoted value passes through sqlText, and rows are identified by APPID together
 * with USERID and SEG_NO.
 */
package com.renrirex.commerceonline.business.dataMgr.Event;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.dataMgr.Event.EventBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.Event.EventBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Event;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static, and every table operation goes through Location_DBHelper.getDBHelper().
 */
public class EventBusinessDBService
{
    
      /**
       * Turns the two-column field array into a name-to-type map and hands it to the helper.
       * Because the map is a HashMap, the order in which the helper sees the columns need not
       * follow the array's order.
       */
      public static void createEventTbl()
    {
        Map<String, String> fileds = new HashMap<String, String>();
        for (int i = 0; i < TableFileds.TABLE_EVENT_FILEDS.length; i++)
        {
            fileds.put(TableFileds.TABLE_EVENT_FILEDS[i][0], TableFileds.TABLE_EVENT_FILEDS[i][1]);
        }
        Location_DBHelper.getDBHelper().creadTableAutoincrementKey(BusinessTable.TABLE_EVENT, fileds);
    }
    
    public static void creatTable()
    {
        createEventTbl();
    }
    
    /**
     * Creates the table when it is absent. When checkTblChg reports a difference from
     * TABLE_EVENT_FILEDS, the table is dropped and recreated, which discards every stored row for
     * all users.
     */
    public static void checkTable()
    {
        boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(BusinessTable.TABLE_EVENT);
        if (!tblExist)
        {
            creatTable();
        }
        else
        {
            if (Location_DBHelper.checkTblChg(BusinessTable.TABLE_EVENT, TableFileds.TABLE_EVENT_FILEDS))
            {
                Location_DBHelper.getDBHelper().dropTable(BusinessTable.TABLE_EVENT);
                createEventTbl();
            }
        }
    }
    
        /**
         * Stores a freshly fetched list and prunes local rows that are no longer listed; a null
         * list does nothing. It deletes rows whose FLAG contains 2, inserts each event not already
         * present, then collects APPIDs from the web list, from all local rows of the user, and
         * from local rows whose FLAG contains 5. Finally it deletes local rows missing from the
         * web list unless they are in that flag-5 set.
         */
        public static void insterEventTblInfo(List<Event> EventInfoList)

            {
            
               // The first delete has no USERID filter, so rows whose FLAG contains 2 are removed
               // for every user. LIKE '%2%' also matches values such as 12 or 25.
               if(EventInfoList!=null){
                
 // 删除本地待处理数据
                deleteEventCheckInInfo("where FLAG LIKE '%2%'");
                   
                 for (int i = 0; i < EventInfoList.size(); i++)
                {
    
                    Event p = EventInfoList.get(i);
                    Map<String, String> fileds = new HashMap<String, String>();
                    
                 // Because flag-2 rows were just deleted, this check can only match a row inserted
                 // earlier in this same loop whose FLAG contains 2. A repeated APPID with the same
                 // user and segment is then stored once.
                 boolean isExistRecord = isExistRecord(p.getmApplicationId(), BusinessTable.TABLE_EVENT,
                                  new StringBuilder().append(" FLAG like '%2%' and USERID='").append(sqlText(p.getUserid())).append("' and SEG_NO='")
                                    .append(sqlText(p.getseg_no())).append("'").toString());
                    
                    if (!isExistRecord)
                    {
                        // 本地不存在该数据时插入
                        insertData(p, fileds);      
             }
           
            }
               
                                  //判断本地是否存在已办并且被删除的数据（在本地，不在网络也不在已办中）
                                      List<String> listTbl = new ArrayList<String>();
                                      List<String> listWeb= new ArrayList<String>();
                                      // After the loop, event holds the last element of the list.
                                      // Its USERID and SEG_NO scope every query and delete below,
                                      // so the pruning acts only for that user and segment.
                                      Event event = new Event();
                                      for (int i = 0; i < EventInfoList.size(); i++)
                                     {
                                          event=EventInfoList.get(i);
                                          listWeb.add(EventInfoList.get(i).getmApplicationId());    
                                     }
                                                     
                                              
                                      //是所有本地数据                                                                                                                                                                                                                                   
                                   ArrayList<Event>  EventList=  getEventInfoList("where USERID='"+sqlText(event.getUserid())+"'");
                                                                   // listTbl takes every local row of that user,
                                                                   // whatever its FLAG, including the rows just
                                                                   // inserted above.
                                                                   for(int i=0;i<EventList.size();i++){
                                     
                                    listTbl.add(EventList.get(i).getmApplicationId());
                                                   
                                    }
                                              //已办数据(本地数据)        
                                      List<String> listDone= new ArrayList<String>();
                                      // Builds the done set: the APPIDs of this user's local rows
                                      // whose FLAG contains 5.
                                      ArrayList<Event>  listDoneInfo=  getEventInfoList("where USERID='"+sqlText(event.getUserid())+"' and flag like '%5%'");
                                      for(int i=0;i<listDoneInfo.size();i++){
                                      listDone.add(listDoneInfo.get(i).getmApplicationId());
                                     
                                      }
                                      //本地数据与待办（从网络直接取的）列表中的差集
                                       List<String> listDelete= new ArrayList<String>();
                                       // Example: web list A,B; local rows A,C,D; flag-5 row D.
                                       // listDelete becomes C,D, and only C is deleted.
                                       for (int i = 0; i < listTbl.size(); i++)
                                       {
                                        if (!listWeb.contains(listTbl.get(i)))
                                       {
                                                      listDelete.add(listTbl.get(i));
                                       }
                                        }
                                                                                      
                                        for (int i = 0; i < listDelete.size(); i++)
                                        {
                                         // When any flag-5 row exists, the inner loop processes
                                         // all of listDelete on the first outer pass and the
                                         // method returns. Otherwise, each outer pass deletes one
                                         // entry.
                                         if(listDone.size()!=0){
                                                 
                                         for (int j = 0; j < listDelete.size(); j++)
                                       {
                                         if (!listDone.contains(listDelete.get(j)))
                                       {
                                                      // The delete is limited to the last event's segment,
                                                      // so rows with this APPID under another SEG_NO are
                                                      // kept.
                                                      deleteEventCheckInInfo("where APPID='"+sqlText(listDelete.get(j))+"' and USERID='"+sqlText(event.getUserid())+"' and SEG_NO='"+sqlText(event.getseg_no())+"'");
                                       }
                                        }
                                                 
                                      return;
                                     }
                                    deleteEventCheckInInfo("where APPID='"+sqlText(listDelete.get(i))+"' and USERID='"+sqlText(event.getUserid())+"' and SEG_NO='"+sqlText(event.getseg_no())+"'");
                                      }
                                                    }
                                         }

        /**
         * Copies each Event field into its column and inserts one row. UPDATETIME is the current
         * time in milliseconds rather than a value taken from the event, and FLAG is turned into
         * text by string concatenation.
         */
        private static void insertData(Event p, Map<String, String> fileds)
        {
            fileds.put("APPID", p.getmApplicationId());
            fileds.put("SELFJSON", p.getSelfJson());
            fileds.put("FLAG", p.getFlag() + "");
            fileds.put("SENDSTATE", p.getSendState());
            fileds.put("SHZT", p.getShzt());
            fileds.put("SHYJ", p.getShyj());
            fileds.put("USERID", p.getUserid());
            fileds.put("SEG_NO", p.getseg_no());
            fileds.put("APPLY_STATUS", p.getApply_status());
            fileds.put("UPDATETIME", System.currentTimeMillis() + "");
            fileds.put("DEPT_NAME", p.getmDept_name());
            fileds.put("TELEPHONE", p.getmTelephone());
            fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
            fileds.put("REFUSE_STATUS", p.getRefuse_status());
            fileds.put("CAN_OPERATE", p.getCan_operate());
            Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_EVENT, fileds);
        }
        
            /**
         * 根据条件删除数据库的数据
         * 
         * @param condition 删除的条件
         */
        public static boolean deleteEventCheckInInfo(String condition)
        {
            return Location_DBHelper.getDBHelper().delete(BusinessTable.TABLE_EVENT, condition);
        }
        
         /**
         * 根据id,userid,seg_no和flag删除一个表中的数据
         * 
         * @param id
         * @param userId 用户ID
         */
        public static boolean deleteEventInfoByFlag(String id, String userId, String seg_no,
                String flag)
        {
            String condition =
                    new StringBuilder(" where APPID ='").append(sqlText(id)).append("' and USERID='")
                        .append(sqlText(userId)).append("' and SEG_NO='").append(sqlText(seg_no)).append("' and FLAG LIKE'")
                        .append(sqlText(flag)).append("'").toString();
            
            return deleteEventCheckInInfo(condition);
            
        }
        
        
 /**
        
         * 根据id,userid,seg_no删除一个表中的数据
         * 
         * @param id
         * @param userId 用户ID
         */
        public static boolean deleteEventInfoById(String id, String userId, String seg_no)
        {
            String condition =
                    new StringBuilder(" where APPID ='").append(sqlText(id)).append("' and USERID='")
                        .append(sqlText(userId)).append("' and SEG_NO='").append(sqlText(seg_no)).append("'").toString();
            
            return deleteEventCheckInInfo(condition);
        }
        
 /**
        
         * 根据id,userid,seg_no和sendState删除一个表中的数据
         * 
         * @param id
         * @param userId 用户ID
         */
        public static boolean deleteEventInfoById(String id, String userId, String seg_no, String sendState)
        {
            String condition =
                    new StringBuilder(" where APPID ='").append(sqlText(id)).append("' and USERID='")
                        .append(sqlText(userId)).append("' and SEG_NO='").append(sqlText(seg_no)).append("' and SENDSTATE='").append(sqlText(sendState)).append("'").toString();
            
            return deleteEventCheckInInfo(condition);
        }
        
       /**
     * 已办出手修改数据库中的数据
     * @return 是否删除
     */
    public static boolean deleteEvent(String appid,String userid,String seg_no){
               boolean deleteFag=false;
               if(userid==null||"".equals(userid)){
                        return deleteFag;
                     }
                        boolean isExistRecord = isExistRecord(appid, BusinessTable.TABLE_EVENT,
                                      new StringBuilder().append("SENDSTATE like '%y%' and USERID='").append(sqlText(userid)).append("' and SEG_NO='")
                                        .append(sqlText(seg_no)).append("'").toString());
                        if(isExistRecord){
                                     deleteFag=deleteEventInfoById(appid,userid,seg_no);
                                 }
                          return deleteFag;
                    }
        
            /**
         * 已办出手修改数据库中的数据
         * @param item
         * @return 是否删除
         */
        public static boolean deleteEvent(BusinessBaseInfo item){
                   boolean deleteFag=false;
                   if(item==null||TextUtils.isEmpty(item.getUserid())){
                          return deleteFag;
                     }
                            boolean isExistRecord = isExistRecord(item.getmApplicationId(), BusinessTable.TABLE_EVENT,
                                          "SENDSTATE like '%y%' and USERID='"+sqlText(item.getUserid())+"' and SEG_NO='"+sqlText(item.getseg_no())+"'");
                            if(isExistRecord){
                                         deleteFag=deleteEventInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
                                     }
                              return deleteFag;
                        }
        
        /**
         * tj is a full where clause, for example where USERID='u1' and flag like '%5%'. DEPT_NAME
         * and TELEPHONE are not read, so the returned events do not get those columns. Rows are
         * parsed in order, and the first row that throws stops the loop; the events built up to
         * that point are returned.
         */
        public static ArrayList<Event> getEventInfoList(String tj)
            {
        
                ArrayList<Event>  EventInfoList = new ArrayList<Event>();
                    // This single empty list becomes the sub-item list of every event built in
                    // this call, so all of those events share one list instance.
                    List<BaseSubItem> lst = new ArrayList<BaseSubItem>();
                    String orderBy = "";
                   
                    ArrayList<String> fileArray=new ArrayList<String>();
                    fileArray.add("APPID");
                    fileArray.add("SELFJSON");
                    fileArray.add("FLAG");
                    fileArray.add("UPDATETIME");
                    fileArray.add("SENDSTATE");
                    fileArray.add("SHYJ");
                    fileArray.add("SHZT");
                    fileArray.add("USERID");
                    fileArray.add("SEG_NO");
                    fileArray.add("APPLY_STATUS");
                    fileArray.add("NEXT_STATUS_NAME");
                    fileArray.add("REFUSE_STATUS");
                    fileArray.add("CAN_OPERATE");
                    
                    ArrayList<Map<String, String>> result =
                            Location_DBHelper.getDBHelper().query(BusinessTable.TABLE_EVENT, fileArray, tj,
                                    null, orderBy);
                    try {
                       
                          for(int i=0;i<result.size();i++){
                              
                             Map<String, String> resultInfo =result.get(i);
                             Event event = new Event();
                             event.setUserid(resultInfo.get("USERID"));
                             // parseInt throws on a null or non-numeric FLAG, and the catch below
                             // then ends the whole loop, not just this row. A null USERID does the
                             // same at the toString call below.
                             event.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
                             event.setmApplicationId(resultInfo.get("APPID"));
                             event.setShyj(resultInfo.get("SHYJ"));
                             event.setseg_no(resultInfo.get("SEG_NO"));
                             event.setCan_operate(resultInfo.get("CAN_OPERATE"));
                             event.setSendState(resultInfo.get("SENDSTATE"));
                             // Chooses the status to show by send state: py uses NEXT_STATUS_NAME,
                             // fy uses REFUSE_STATUS, and any other value uses the APPLY_STATUS
                             // column.
                             if ("py".equals(resultInfo.get("SENDSTATE")))
                             {
                                 event.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                             }
                             else if ("fy".equals(resultInfo.get("SENDSTATE")))
                             {
                                 event.setApply_status(resultInfo.get("REFUSE_STATUS"));
                             }
                             else
                             {
                                 event.setApply_status(resultInfo.get("APPLY_STATUS"));
                             }
                             
                             event.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
                             event.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
                                                event.setSelfJson(resultInfo.get("SELFJSON"));
                          String  jsonStr= resultInfo.get("SELFJSON");
                                                  
                     // json2Object runs after the column-based setters. It overwrites apply status
                     // (with future_status), APPID, segment, can_operate, next_status_name and
                     // refuse_status from SELFJSON, so the py/fy status choice is applied again after it.
                     json2Object(jsonStr,event,resultInfo.get("USERID").toString());
                             // Example: SENDSTATE fy, REFUSE_STATUS r1 and future_status f1 in
                             // SELFJSON end with apply status r1. SENDSTATE n ends with f1 when
                             // SELFJSON parses fully.
                             if ("py".equals(resultInfo.get("SENDSTATE")))
                             {
                                 event.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
                             }
                             else if ("fy".equals(resultInfo.get("SENDSTATE")))
                             {
                                 event.setApply_status(resultInfo.get("REFUSE_STATUS"));
                             }
                                // SELFJSON is parsed a second time here. If it is not a JSON
                                // object or has no zixiang array, this throws, the row is not
                                // added, and the loop ends.
                                JSONObject temp= new JSONObject(jsonStr);
                           JSONArray  jsonArray= temp.getJSONArray("zixiang");
                                            
                                event.setSubItems(lst);
                                EventInfoList.add(event);
                 }
                }
                    catch(Exception e){
                    e.printStackTrace();
                    }
                  return EventInfoList;
               }
        
        /**
         * Doubles each single quote so a value can sit inside '...' in the SQL text; for example,
         * a'b becomes a''b. null is returned as null, which string concatenation then writes as
         * the text null.
         */
        private static String sqlText(String value)
        {
            return value == null ? null : value.replace("'", "''");
        }
        
        /**
         * Copies SELFJSON fields onto event and returns the same event. getString throws on a
         * missing key, and the catch only prints the error, so setters before the first missing
         * key stay applied and later ones are skipped. For example, with next_status_name absent,
         * apply status already holds future_status but refuse_status keeps its column value.
         */
        private static Object json2Object(String json,Event event,String userId){
                          try
                          {
                   JSONObject temp=new JSONObject(json);
                                 
                   event.setApply_user_id(temp.getString("apply_user_id"));
                   event.setApply_user_name(temp.getString("apply_user_name"));
                   event.setApply_user_dept(temp.getString("apply_user_dept"));
                   event.setDept_name(temp.getString("dept_name"));
                   event.setApply_date(temp.getString("apply_date"));
                   event.setApply_id(temp.getString("apply_id"));
                 
                                event.setEvent_status(temp.getString("event_status"));
                                event.setEvent_status_desc(temp.getString("event_status_desc"));
                                event.setEvent_name(temp.getString("event_name"));
                                event.setEvent_context(temp.getString("event_context"));
                                event.setEvent_type(temp.getString("event_type"));
                                event.setEvent_type_desc(temp.getString("event_type_desc"));
                                event.setEvent_rate(temp.getString("event_rate"));
                                event.setEvent_rate_desc(temp.getString("event_rate_desc"));
                                event.setPublic_tag(temp.getString("public_tag"));
                                event.setPublic_tag_desc(temp.getString("public_tag_desc"));
                                event.setWish_date(temp.getString("wish_date"));
                                
                                event.setNext_status(temp.getString("next_status"));
                                event.setmApplicationId(temp.getString("apply_id"));
                                event.setShzt(temp.getString("next_status"));
                                event.setseg_no(temp.getString("seg_no"));
                                event.setCan_operate(temp.getString("can_operate"));
                                event.setmDate(temp.getString("apply_date"));
                                event.setApply_status(temp.getString("future_status"));
                                event.setNext_status_name(temp.getString("next_status_name"));
                                event.setRefuse_status(temp.getString("refuse_status"));
                         if(temp.has("dept_name")){
                                event.setmDept_name(temp.optString("dept_name"));
                                    }
                                    // seg_name is optional: mCompany is set only when the key
                                    // exists, and its absence is not an error.
                                    if(temp.has("seg_name")){
                                    event.setmCompany(temp.getString("seg_name"));
                                  }
                                // Joins each zixiang entry's responsible_user_name with commas and
                                // then removes the trailing comma. Names A and B give A,B; an
                                // empty array gives an empty string.
                                JSONArray zxArr=temp.getJSONArray("zixiang");
                                StringBuilder  updateUserBuilder = new StringBuilder(); 
                                for(int i=0;i<zxArr.length();i++){     
                                JSONObject zxTemp= zxArr.getJSONObject(i);
                                updateUserBuilder.append(zxTemp.getString("responsible_user_name")).append(",");    
                              }
                               if(updateUserBuilder.length()>0){
                                  updateUserBuilder.deleteCharAt(updateUserBuilder.lastIndexOf(","));
                                  }
                                event.setResponsible_user_name(updateUserBuilder.toString());
                                   
                                 } catch (Exception e)
                                 {
                                                e.printStackTrace();
                                  }
                                              return event;
                         }
        
        
    
    /**
     * 根据id和表名查询数据库是否存在数据
     * 
     * @param id
     * @param tableName
     * @param orderBys 附加的查询条件
     * @return 存在返回true
     */
    public static boolean isExistRecord(String id, String tableName, String orderBys)
    {
        
        boolean isExist = false;
        
        if (id != null && !"".equals(id))
        {
            if (tableName != null && !"".equals(tableName))
            {
                if (orderBys != null && !"".equals(orderBys))
                {
                    ArrayList<String> fileArray = new ArrayList<String>();
                    
                    String conditon = " where APPID='" + sqlText(id) + "' and " + orderBys;
                    ArrayList<Map<String, String>> cursor =
                            Location_DBHelper.getDBHelper().query(tableName, null, conditon, null, null);
                    
                    if (cursor.size() != 0)
                    {
                        isExist = true;
                    }
                    
                }
            }
        }
        return isExist;
    }
 /**
     * 更新数据库中的数据
     * 
     * @param updateFileds
     *            需要更新的字段
     * @param condition 更新的条件
     */
    public static boolean  updateEventInfo(Map<String, String> updateFileds, String condition)
    {
        boolean restult=false;
        if(updateFileds == null){
            return restult;
            
    }
        restult=Location_DBHelper.getDBHelper().update(BusinessTable.TABLE_EVENT, updateFileds, condition);
         
        return restult;
    }


    /**
     * 对网络数据进行判定，删除本地已经办理完成的数据（已办列表）
     * @param list 网络获取的数据
     */
    public static void checkApplyId_Event (List<Event> list)
    {
         if (list.isEmpty())
         {
             deleteEventCheckInInfo("where FLAG LIKE '%2%'");
             return;
         }
         // Only the first element supplies the user id, so the local query covers that user alone.
         // A local row is kept only when its APPID followed by SEG_NO matches the same joined key
         // of some fetched event; for example, A1 and S1 give A1S1.
         String user_id=list.get(0).getUserid();
         StringBuilder sb1=new StringBuilder();
         sb1.append("where USERID='").append(sqlText(user_id)).append("' and flag like '%2%'");
                              
         List<Event> localList = getEventInfoList(sb1.toString());
        List<String> listTbl = new ArrayList<String>();
        for (int i = 0; i < localList.size(); i++)
        {
            listTbl.add(new StringBuilder().append(localList.get(i).getmApplicationId())
                    .append(localList.get(i).getseg_no()).toString());
        }
         
        List<String> listWeb = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++)
        {

                // Keys are built the same way as in listTbl, so contains compares APPID and SEG_NO
                // together.
                listWeb.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
        }
        
        for (int i = 0; i < listTbl.size(); i++)
        {
            if (!listWeb.contains(listTbl.get(i)))
            {

                // localList and listTbl share indexes, so index i identifies the local row whose
                // key is missing from the web list.
                deleteEventInfoById(localList.get(i).getmApplicationId(),localList.get(i).getUserid(),localList.get(i).getseg_no());
            }
        }

        
    }
    
    /**
     * 处理出手的情况，直接删除本地待处理数据
     * @param list
     */
    public static void deleteDealData (List<Event> list)
    {
         String user_id=list.get(0).getUserid();
         StringBuilder sb=new StringBuilder();
         sb.append("where USERID='").append(sqlText(user_id)).append("' and flag like '%2%'");
        List<Event> dealDataList = getEventInfoList(sb.toString());
        
        for (int i = 0; i < dealDataList.size(); i++)
        {
                deleteEventInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
        }
    }
}
