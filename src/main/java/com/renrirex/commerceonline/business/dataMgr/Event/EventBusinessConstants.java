/*
 * Defines the local event table's schema: its numeric id, its name, and its column list, which
 * EventBusinessDBService uses both to create the table and to check whether the stored schema has
 * changed.
 */
package com.renrirex.commerceonline.business.dataMgr.Event;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class EventBusinessConstants implements ImpDBConstants
{
    public class TableId
    {
        public static final int tbl_event = 2;
    }
    
    public class BusinessTable
    {
        
        public static final String TABLE_EVENT = "tbl_event";
    }
    
    public static class TableFileds
    {
        /**
         * Each row is {column name, SQL type}; every column is declared as text, so numeric values
         * such as FLAG are stored as strings.
         */
        public static final String[][] TABLE_EVENT_FILEDS =
            new String[][] {{"APPID", "text"}, {"SELFJSON", "text"}, {"FLAG", "text"}, {"UPDATETIME", "text"},
            {"SENDSTATE", "text"}, {"SHZT", "text"}, {"SHYJ", "text"}, {"USERID", "text"}, {"SEG_NO",
            "text"}, {"APPLY_STATUS", "text"}, {"DEPT_NAME", "text"}, {"TELEPHONE", "text"},
            {"NEXT_STATUS_NAME", "text"}, {"REFUSE_STATUS", "text"}, {"REMARK", "text"}, {"CAN_OPERATE",
          "text"}};
    }
    
  
    
}
