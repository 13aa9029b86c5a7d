/*
 * Holds the table name, a numeric table id and the column layout for the local handwork discount
 * table. The database service reads these to create the table and to check whether an existing
 * table still matches this column list.
 */
package com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class HandworkDiscountDepositBusinessConstants implements ImpDBConstants {

    public class BusinessTable {
        public static final String TABLE_RELEASEDEPOSIT = "tbl_handworkdiscountposit";

    }

    public class TableId {
        public static final int TBL_RELEASEDEPOSIT = 1;

    }

    public static class TableFileds {
        /**
         * Each entry is a column name paired with its column type. Every column is text, including
         * FLAG, which the service parses as an integer when it reads rows back.
         */
        public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
                { "APPID", "text" },
                { "SELFJSON" ,"text"},
                { "FLAG" ,"text"},
                { "UPDATETIME" ,"text"},
                { "SENDSTATE", "text"},//则此字段为y  发送但是未返回其它为空
                { "SHZT", "text"},
                { "SHYJ", "text"},
                { "USERID", "text"},
                { "SEG_NO", "text"},
                { "APPLY_STATUS", "text"},
                { "DEPT_NAME", "text"},
                { "TELEPHONE", "text"},
                { "NEXT_STATUS_NAME", "text"},
                { "REFUSE_STATUS", "text"},
                {"REMARK", "text"},
                {"CAN_OPERATE", "text"},
        };
    }
}
