/*
 * Schema constants for the local custom-content table: its id, its name, and the column name/type
 * pairs the DB service creates the table from and checks it against.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class CustomContentConstants implements ImpDBConstants{

    public class TableId {
        public static final int TBL_CUSTOMCONTENT = 1;
    }

    public class BusinessTable {
        public static final String TABLE_CUSTOMCONTENT = "tbl_customcontent";
    }

    public static class TableFileds {
        public static final String[][] TBL_CUSTOMCONTENT_FILEDS = {

                {"UPDATETIME", "text"},//更新时间
                {"USERID", "text"},//userid
                {"CUSTOMERID", "text"},
                {"TIME", "text"},
                {"CUSTOMID", "text"}};
    }

}
