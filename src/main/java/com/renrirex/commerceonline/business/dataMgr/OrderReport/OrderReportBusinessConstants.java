/*
 * Declares the name, numeric id and column layout of one local table. Other code builds, writes
 * and reads that table from these values.
 */
package com.renrirex.commerceonline.business.dataMgr.OrderReport;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class OrderReportBusinessConstants implements ImpDBConstants
{
    public class BusinessTable
    {
        public static final String TABLE_RELEASEDEPOSIT = "tbl_ReportMain";
    }

    public class TableId
    {
        public static final int TBL_RELEASEDEPOSIT = 1;
    }
    
    public static class TableFileds
    {
        /**
         * Each row is a column name followed by its type text. Other code reaches columns by row
         * position (row 3 is UPDATETIME, row 4 is SENDSTATE), so reordering rows changes what
         * those positions read.
         */
        public static final String[][] TBL_RELEASEDEPOSIT_FILEDS =
            { { "APPID", "text" }, { "SELFJSON", "text" }, { "FLAG", "text" },
            		{ "UPDATETIME", "text" }, { "SENDSTATE", "text" }, { "SHZT", "text" },{ "SHYJ", "text" },
            		{ "USERID", "text" },{ "SEG_NO", "text" },{ "APPLY_STATUS", "text" } ,
                    { "DEPT_NAME", "text" },{ "TELEPHONE", "text" },{ "NEXT_STATUS_NAME", "text" },
                    { "REFUSE_STATUS", "text" }, { "REMARK", "text" }, { "CAN_OPERATE", "text" }};
    }
}
