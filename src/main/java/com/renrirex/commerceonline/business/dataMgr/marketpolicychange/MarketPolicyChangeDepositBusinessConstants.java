/*
 * Names the local table for market-policy-change records, its numeric table id and its columns
 * with their SQL types.
 */
package com.renrirex.commerceonline.business.dataMgr.marketpolicychange;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class MarketPolicyChangeDepositBusinessConstants implements ImpDBConstants {

    /**
	 *表名
	 */
public class BusinessTable {
	public static final String TABLE_RELEASEDEPOSIT = "tbl_MarketPolicyChange";
}
    
    public class TableId {
        public static final int TBL_RELEASEDEPOSIT = 1;
    }

    public static class TableFileds {

        /**
         * The database service reads these columns by index (0 APPID, 7 USERID, 8 SEG_NO and so
         * on), so reordering changes what each index means; any change here also makes checkTable
         * drop and rebuild the table.
         */
        public static final String[][] TBL_RELEASEDEPOSIT_FILEDS =
                new String[][] { { "APPID", "text" }, { "SELFJSON", "text" }, { "FLAG", "text" }, 
                                { "UPDATETIME", "text" }, { "SENDSTATE", "text" }, { "SHZT", "text" },
                                { "SHYJ", "text" },{ "USERID", "text" }, {"SEG_NO","text"},{"APPLY_STATUS","text"},
								{"DEPT_NAME","text"},{"TELEPHONE","text"},{"NEXT_STATUS_NAME","text"}
								,{"REFUSE_STATUS","text"},{"REMARK","text"},{"CAN_OPERATE","text"}
								};
		}
}
