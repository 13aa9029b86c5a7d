/*
 * Defines the local payment table's name, its numeric id and its columns, each column given as a
 * name and SQL type pair.
 */
package com.renrirex.commerceonline.business.dataMgr.Payment;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class PaymentBusinessConstants implements ImpDBConstants {

    public class BusinessTable {

        public static final String TABLE_PAYMENT = "tbl_payment";
    }

    public class TableId {

        public static final int TBL_PAYMENT = 1;

    }

    public static class TableFileds {

        /**
         * Order is significant: PaymentBusinessDBService reads and writes columns by array
         * position (for example, [7][0] is USERID). checkTable also passes this array to the
         * change check that drops and rebuilds the table.
         */
        public static final String[][] TBL_PAYMENT_FILEDS = {
                /**
                 *  tblid = 1
                 */
                {"APPID", "text"},
                {"SELFJSON", "text"},//自定义字符串,存放需要显示的和显示的信息
                {"FLAG", "text"},//是否发送成功,存草稿还是已处理还是待处理等
                {"UPDATETIME", "text"},//更新时间
                {"SENDSTATE", "text"},
                {"SHZT", "text"},//订单审核状态的代码
                {"SHYJ", "text"},//审核意见
                {"USERID", "text"},//用户号
                {"SEG_NO", "text"},//分公司代码
                {"APPLY_STATUS", "text"},//后台返回的状态
                {"DEPT_NAME", "text"},
                {"TELEPHONE", "text"},
                {"REMARK", "text"},
                {"NEXT_STATUS_NAME", "text"},
                {"REFUSE_STATUS", "text"},
                {"MONEY_TYPE", "text"},
                {"CAN_OPERATE", "text"},



        };

    }



}
