/*
 * Holds the schema for the local approval table: its name, a numeric id, and the column/type pairs
 * that the DB service uses both to create the table and to check it for column changes.
 */
package com.renrirex.commerceonline.business.dataMgr.cgforce;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class CgForceBusinessConstants implements ImpDBConstants {

    public static class TableFileds {
        /**
         * 表字段及类型
         */
        public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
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


    public class TableId {
        public static final int TBL_RELEASEDEPOSIT = 0X01;
    }

    public class BusinessTable {
        /**
         * Table name used by every create, query, update and delete in the DB service.
         */
        public static final String TABLE_RELEASEDEPOSIT = "tbl_CgForce";
    }




}
