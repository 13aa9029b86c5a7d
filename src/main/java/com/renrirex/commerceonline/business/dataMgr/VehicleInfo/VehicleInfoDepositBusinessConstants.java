/*
 * Names the local table that holds vehicle maintenance records and lists its columns, for use by
 * the database service that creates, checks and queries it.
 */
package com.renrirex.commerceonline.business.dataMgr.VehicleInfo;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class VehicleInfoDepositBusinessConstants implements ImpDBConstants {
    public class TableId {
        // 车辆维护record
        public static final int TBL_RELEASEDEPOSIT = 0x01;
    }

    /**
     * 车辆维护信息
     */
    public class BusinessTable {
        /** 车辆维护信息表 */
        public static final String TABLE_RELEASEDEPOSIT = "tbl_VehicleInfo";
    }

    /**
     * Each entry is a {column name, SQL type} pair, and every column is text. The service builds
     * the table from this array and compares the stored table against it, so editing it makes
     * checkTable drop and rebuild the table.
     */
    public static class TableFileds {
        /*表名：tbl_VehicleInfo*/
    	public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = {
        		{"APPID", "text"}, {"SELFJSON","text"},{"FLAG","text"}, 
        		{"UPDATETIME","text"},{"SENDSTATE","text"},{"SHZT","text"},
        		{"SHYJ","text"},{"USERID","text"},{"SEG_NO","text"},
        		{"APPLY_STATUS","text"},{"DEPT_NAME","text"},{"TELEPHONE","text"},
        		{"NEXT_STATUS_NAME","text"},{"REFUSE_STATUS","text"},{"REMARK","text"},{"CAN_OPERATE","text"}
        };
    }
}
