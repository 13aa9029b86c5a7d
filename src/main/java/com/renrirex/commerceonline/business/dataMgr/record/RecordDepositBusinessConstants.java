/*
 * Holds the id, name and column list of one local database table. RecordDepositBusinessDBService
 * builds that table from TBL_RELEASEDEPOSIT_FILEDS and checks the live table against the same
 * list.
 */
package com.renrirex.commerceonline.business.dataMgr.record;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class RecordDepositBusinessConstants implements ImpDBConstants{
    public class TableId{
    	public static final int TBL_RELEASEDEPOSIT = 1;
    }

    public class BusinessTable{
    	public static final String TABLE_RELEASEDEPOSIT = "tbl_RecordCredit";
    }

    public static class TableFileds{
        /**
         * Each row is a {column name, type} pair, and every column is text, so FLAG and UPDATETIME
         * are stored and compared as strings.
         */
        public static final String[][]TBL_RELEASEDEPOSIT_FILEDS={
        		{"APPID","text"},
        		{"SELFJSON","text"},
        		{"FLAG","text"},
        		{"UPDATETIME","text"},
        		{"SENDSTATE","text"},
        		{"SHZT","text"},
        		{"SHYJ","text"},
        		{"USERID","text"},
        		{"SEG_NO","text"},
        		{"APPLY_STATUS","text"},
        		{"DEPT_NAME","text"},
				{"TELEPHONE","text"},
				{"NEXT_STATUS_NAME","text"},
				{"REFUSE_STATUS","text"},
				{"REMARK","text"},
				{"CAN_OPERATE","text"},

        };
    }
}
