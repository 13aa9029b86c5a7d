/*
 * Schema constants for the local contact-customer table: its id, its name, and the column
 * definitions the DB service builds it from.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class ContactCustomerConstants implements ImpDBConstants{

    public class TableId {
        public static final int TBL_CONTACTCUSTOM = 1;
    }

    public class BusinessTable {
        public static final String TABLE_CONTACTCUSTOMER = "tbl_contactcustomer";
    }

    public static class TableFileds {
        /**
         * Each row is {column name, type}; checkTable compares the stored table against this list
         * through checkTblChg, so a change here can lead to a drop and recreate.
         */
        public static final String[][] TBL_CONTACTCUSTOM_FILEDS = {
                {"ID", "INTEGER"},  //主键id
                {"SEGNO", "text"},  //组织编号
                {"USERID", "text"},//userid
                {"USERNUM", "text"},//用户号
                {"CONTACTNAME", "text"},//联系人姓名
                {"TELEPHONE", "text"},//联系人电话
                {"UPDATETIME", "text"} //更新时间
            };
    }

}
