/*
 * Declares the name, column layout and numeric id of the local alter-apply table, which
 * AlterApplyYDDepositBusinessDBService creates, checks and queries.
 */
package com.renrirex.commerceonline.business.dataMgr.alterapply;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class AlterApplyYDDepositBusinessConstants implements ImpDBConstants
{
    public class BusinessTable
    {
        public final static String TABLE_RELEASEDEPOSIT = "tbl_AlterApplyYD";
    
    }
    
    public static class TableFileds
    {
        /**
         * Each entry is {column name, SQL type}. The whole array defines the table, and the DB
         * service also reads single columns by index (0 APPID, 2 FLAG, 4 SENDSTATE, 7 USERID, 8
         * SEG_NO), so inserting or reordering entries shifts those lookups.
         */
        public static final String[][] TBL_RELEASEDEPOSIT_FILEDS =
        {
                { "APPID", "text" },
                { "SELFJSON", "text" },
                { "FLAG", "text" },
                { "UPDATETIME", "text" },
                { "SENDSTATE", "text" },
                { "SHZT", "text" },
                { "SHYJ", "text" },
                { "USERID", "text" },
                { "SEG_NO", "text" },
                { "APPLY_STATUS", "text" },
                {"DEPT_NAME", "text"},
                { "TELEPHONE", "text" },
                { "NEXT_STATUS_NAME", "text" },
                { "REFUSE_STATUS", "text" },
                { "REMARK", "text" },
                { "CAN_OPERATE", "text" }
        };
    }
    
    public class TableId
    {
        public final static int TBL_RELEASEDEPOSIT = 1;
    }
    
}
