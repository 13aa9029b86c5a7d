/*
 * Defines the ID, column layout and table name of a local sales policy table, grouped into nested
 * classes under a class that implements ImpDBConstants.
 */
package com.renrirex.commerceonline.business.dataMgr.SalesPolicy;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class SalesPolicyBusinessConstants implements ImpDBConstants {

    /**
     * The constant is static final, so it is read as
     * SalesPolicyBusinessConstants.TableId.TBL_SALESPOLICY without an instance.
     */
    public class TableId {

        /**
         * 销售政策申请表ID
         */

        public static final int TBL_SALESPOLICY = 2;
    }

    public static class TableFileds {
        /**
         * Each row pairs a column name with its SQL type, and all sixteen columns are declared as
         * text.
         */
        public static final String TBL_SALESPOLICY_FILEDS[][] = {{"APPID", "text"}, {"SELFJSON", "text"},
                {"FLAG", "text"}, {"UPDATETIME", "text"}, {"SENDSTATE", "text"}, {"SHZT", "text"}, {"SHYJ", "text"},
                {"USERID", "text"}, {"SEG_NO", "text"}, {"APPLY_STATUS", "text"}, {"DEPT_NAME", "text"},
                {"TELEPHONE", "text"}, {"NEXT_STATUS_NAME", "text"}, {"REFUSE_STATUS", "text"}, {"REMARK", "text"},
                {"CAN_OPERATE", "text"}};
    }

    public class BusinessTable {

        /**
         * 销售政策申请表
         */
        public static final String TABLE_SALESPOLICY = "tbl_salespolicy";

    }

}
