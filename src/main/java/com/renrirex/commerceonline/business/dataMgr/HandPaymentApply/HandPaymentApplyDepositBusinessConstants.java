/*
 * Holds the schema of the local table that caches hand payment apply records: its name, a numeric
 * code, and the column list that the DB service uses both to create the table and to decide
 * whether to rebuild it.
 */
package com.renrirex.commerceonline.business.dataMgr.HandPaymentApply;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**释放保证金Constants
 *
 */
public class HandPaymentApplyDepositBusinessConstants implements ImpDBConstants {

    /**业务表名称
     *
     */
    public class BusinessTable {
        public static final String TABLE_RELEASEDEPOSIT = "tbl_HandPaymentApply";
    }

    /**业务表Code
     *
     */
    public class TableId {
        /**释放保证金
         */
        public static final int TBL_RELEASEDEPOSIT = 1;

    }

    /**
     * Each row is a column name paired with its declared type; every column is text, so numeric
     * values such as FLAG are stored as strings.
     */
    public static class TableFileds {
        /**业务表字段信息 释放保证金
         */
        public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
                {"APPID", "text"},
                {"SELFJSON", "text"},
                {"FLAG", "text"},
                {"UPDATETIME", "text"},
                {"SENDSTATE", "text"},
                {"SHZT", "text"},
                {"SHYJ", "text"},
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
