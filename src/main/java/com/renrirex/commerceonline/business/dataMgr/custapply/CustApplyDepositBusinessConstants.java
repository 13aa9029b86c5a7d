/*
 * Holds the local database constants for the deposit application table, which has id 1 and the
 * same sixteen text columns as the material application table.
 */
package com.renrirex.commerceonline.business.dataMgr.custapply;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 具体业务相关的自定义常量类
 */
public class CustApplyDepositBusinessConstants implements ImpDBConstants {


    /**
     * 数据库表id
     */
    public class TableId {
        public static final int TBL_RELEASEDEPOSIT = 1;

    }

    /**
     * 数据库表名
     */
    public class BusinessTable {
        public static final String TABLE_RELEASEDEPOSIT = "tbl_CustApply";


    }
    /**
     * 数据库字段
     */
    public static class TableFileds{
        /**
         * Each row pairs a column name with its type; all sixteen columns are text, in the order
         * listed.
         */
        public static final String TBL_RELEASEDEPOSIT_FILEDS[][] = {{"APPID", "text"},
                {"SELFJSON", "text"}, {"FLAG", "text"}, {"UPDATETIME", "text"},
                {"SENDSTATE", "text"}, {"SHZT", "text"}, {"SHYJ", "text"},
                 {"USERID", "text"}, {"SEG_NO", "text"}, {"APPLY_STATUS", "text"},
                {"DEPT_NAME", "text"}, {"TELEPHONE", "text"}, {"NEXT_STATUS_NAME", "text"},
                {"REFUSE_STATUS", "text"}, {"REMARK", "text"}, {"CAN_OPERATE", "text"}};


    }
}
