/*
 * Holds the local database names for the warehouse deposit table: its table name, a numeric table
 * id, and its column list as pairs of column name and SQL type. The DB service builds the table
 * from these pairs and compares the live table against them.
 */
package com.renrirex.commerceonline.business.dataMgr.findWarehouse;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 本类定义业务的数据库表名，及字段名称
 */
public class FindWarehouseDepositBusinessConstants implements ImpDBConstants{

    /**
     * 表的名称定义
     */
    public class BusinessTable{
        public static final String TABLE_RELEASEDEPOSIT = "tbl_FindWarehouse";//保证金审核表
    }

    /**
     * 表的ID定义，按自然数递增
     */
    public class TableId{
        public static final int TBL_RELEASEDEPOSIT = 1;//保证金审核表

    }
    /**
     * 每张表字段定义
     */
    public static class TableFileds{

        /**
         * Changing this array makes checkTable see a schema change, drop the table and recreate
         * it, which discards the stored rows.
         */
        public final static String[][] TBL_RELEASEDEPOSIT_FILEDS = new String[][]{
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
            {"CAN_OPERATE","text"}

        };
    }
}
