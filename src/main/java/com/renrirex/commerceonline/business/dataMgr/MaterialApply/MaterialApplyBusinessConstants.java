/*
 * Declares the local table name, a numeric table id and the column list that
 * MaterialApplyBusinessDBService uses to create, check and fill the material-application table.
 */
package com.renrirex.commerceonline.business.dataMgr.MaterialApply;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * @Description: 相关参数配置
 */
public class MaterialApplyBusinessConstants implements ImpDBConstants {

    /**
     * Name of the SQLite table that every query, insert, update and delete in the DB service
     * targets.
     */
    public class BusinessTable {
        public static final String TABLE_MATERIALAPPLY = "tbl_materialapply";
    }

    public class TableId {
        public static final int TBL_MATERIALAPPLY = 2;
    }

    /**
     * 定义数据表字段
     */
    public static class TableFileds {

        /**
         * Each entry is {column name, column type}, and all of them are text. The DB service
         * builds the table from this array and compares it with the existing table to decide
         * whether to drop and rebuild it. Editing the array therefore wipes the stored rows the
         * next time checkTable runs.
         */
        public static final String[][] TBL_MATERIALAPPLY_FILEDS = {{"APPID", "text"
        },// 申请ID
                // 标示是否保存的是一个对象，需要反json文件，得到对象
                {"SELFJSON", "text"},
                {"FLAG", "text"},
                {"UPDATETIME", "text"},
                // 发送状态，如py、fy
                {"SENDSTATE", "text"},
                // 待审核环节
                {"SHZT", "text"},
                // 审核意见
                {"SHYJ", "text"},
                {"USERID", "text"},
                //分供方代码
                {"SEG_NO", "text"},
                {"APPLY_STATUS", "text"},
                {"DEPT_NAME", "text"},
                {"TELEPHONE","text"},
                {"NEXT_STATUS_NAME", "text"},
                {"REFUSE_STATUS", "text"},
                {"REMARK", "text"},
                {"CAN_OPERATE", "text"}
        };
    }
}
