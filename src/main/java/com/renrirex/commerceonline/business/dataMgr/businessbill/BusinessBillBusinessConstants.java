/*
 * Declares the schema of the local business-bill table: a numeric table id, the table name, and
 * the column name and SQL type pairs that the DB service uses both to create the table and to
 * detect a schema change.
 */
package com.renrirex.commerceonline.business.dataMgr.businessbill;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class BusinessBillBusinessConstants implements ImpDBConstants
{
    public class TableId
    {
        public final static int TBL_RELEASEDEPOSIT = 1;
    }

    public class BusinessTable
    {
        public final static String TABLE_RELEASEDEPOSIT = "tbl_BusinessBill";
    }

    public static class TableFileds
    {

        /**
         * Each row is {column name, type} and every column is text. checkTable passes this list to
         * checkTblChg and drops and recreates the table when that reports a change, so editing it
         * discards cached rows.
         */
        public final static String[][] TBL_RELEASEDEPOSIT_FILEDS = {
                {"APPID", "text"},
                {"SELFJSON", "text"},
                {"FLAG", "text"},
                {"UPDATETIME", "text"},
                {"SENDSTATE", "text"},
                {"SHZT", "text"},
                {"SHYJ", "text"},
                {"USERID", "text"},
                {"SEG_NO", "text"},
                {"APPLY_STATUS", "text"},
                {"DEPT_NAME", "text"},
                {"TELEPHONE", "text"},
                {"NEXT_STATUS_NAME", "text"},
                {"REFUSE_STATUS", "text"},
                {"REMARK", "text"},
                {"CAN_OPERATE", "text"}
        };
    }

}
