/*
 * Holds constants for the local "tbl_NoDiscount" table: its name, a numeric table id, and its
 * column list. Each column is a name/type pair, and every type is "text".
 * NoDiscountDepositBusinessDBService uses the column list both to create the table and to detect
 * schema changes.
 */
package com.renrirex.commerceonline.business.dataMgr.NoDiscount;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 无需折价
 */
public class NoDiscountDepositBusinessConstants implements ImpDBConstants {

    public class BusinessTable {
        public static final String TABLE_RELEASEDEPOSIT = "tbl_NoDiscount";
    }

    public class TableId {

        public static final int TBL_RELEASEDEPOSIT = 1;

    }


    public static class TableFileds {
        /**
         * Each row is {column name, SQL type}. Adding or renaming a row here makes checkTable drop
         * and recreate the table, so stored rows are lost.
         */
        public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
                {"APPID", "text"},
                {"SELFJSON", "text"},
                {"FLAG", "text"}, //状态
                {"UPDATETIME", "text"},
                {"SENDSTATE","text"},  //提交状态
                {"SHZT","text"},  // 状态
                {"SHYJ","text"},  //审核意见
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
