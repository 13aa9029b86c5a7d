/*
 * Holds the local database constants for the material application table: its numeric id, its name,
 * and its column definitions.
 */
package com.renrirex.commerceonline.business.dataMgr.com;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 具体业务相关的自定义常量类
 */
public class MaterialApplyBusinessConstants implements ImpDBConstants {


    /**
     * 数据库表id
     */
    public class TableId {
        /**
         * 物资申请表
         */
        public static final int TBL_MATERIALAPPLY = 2;

    }

    /**
     * 数据库表名
     */
    public class BusinessTable {
        /**
         * The table name that goes with TableId.TBL_MATERIALAPPLY; TableFileds lists its sixteen
         * columns, each given as a name and the type text.
         */
        public static final String TABLE_MATERIALAPPLY = "tbl_materialapply";


    }
    /**
     * 数据库字段
     */
    public static class TableFileds{
        /**
         * 物资申请表
         */
        public static final String TBL_MATERIALAPPLY_FILEDS[][] = {{"APPID", "text"},
                {"SELFJSON", "text"}, {"FLAG", "text"}, {"UPDATETIME", "text"},
                {"SENDSTATE", "text"}, {"SHZT", "text"}, {"SHYJ", "text"},
                 {"USERID", "text"}, {"SEG_NO", "text"}, {"APPLY_STATUS", "text"},
                {"DEPT_NAME", "text"}, {"TELEPHONE", "text"}, {"NEXT_STATUS_NAME", "text"},
                {"REFUSE_STATUS", "text"}, {"REMARK", "text"}, {"CAN_OPERATE", "text"}};


    }
}
