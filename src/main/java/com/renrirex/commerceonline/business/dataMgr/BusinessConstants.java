/*
 * Holds constants for the local store of business approval records: numeric table ids, table
 * names, and column lists as {name, type} pairs. The record kinds are purchase, payment, contract,
 * debt and refund, and purchase, payment and contract each also have an item table. Each column
 * list begins with the same nine columns, APPID through SEG_NO, followed by columns specific to
 * that kind.
 */
package com.renrirex.commerceonline.business.dataMgr;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

public class BusinessConstants implements ImpDBConstants {


    /**
     * Ids 1 to 5 are the main tables and 6 to 8 are the item tables, and no two ids are equal. The
     * class is not static, but its fields are compile-time constants, so they are read as
     * BusinessConstants.TableId.X without an instance.
     */
    public class TableId {
        public static final int TBL_PURCHASE = 1;
        public static final int TBL_PAYMENT = 2;
        public static final int TBL_CONTRACT = 3;
        public static final int TBL_DEBT = 4;
        public static final int TBL_REFUND = 5;

        public static final int TBL_PURCHASE_ITEM = 6;
        public static final int TBL_PAYMENT_ITEM = 7;
        public static final int TBL_CONTRACT_ITEM = 8;

    }


       /**
        * TABLE_Contract_ITEM uses mixed case in its name, but its value is lower case like the
        * others. TableFileds declares no column arrays for the three item tables.
        */
       public class BusinessTable {

        public static final String TABLE_PURCHASE = "tbl_purchase";
        public static final String TABLE_PAYMENT = "tbl_payment";
        public static final String TABLE_CONTRACT = "tbl_contract";
        public static final String TABLE_Contract_ITEM = "tbl_contract_item";
        public static final String TABLE_DEBT = "tbl_debt";
        public static final String TABLE_REFUND = "tbl_refund";
        public static final String TABLE_PURCHASE_ITEM = "tbl_purchase_item";
        public static final String TABLE_PAYMENT_ITEM = "tbl_payment_item";
    }
    /**
     * Each row is a two-element array {column name, type}. Every type here is "text", so amounts,
     * times and flags are stored as strings.
     */
    public static class TableFileds {


        /**
         * Fifteen columns: the shared nine plus APPLY_STATUS, DEPT_NAME, TELEPHONE,
         * NEXT_STATUS_NAME, REFUSE_STATUS and REMARK.
         */
        public static final String[][] TBL_PURCHASE_FILEDS = {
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
                { "DEPT_NAME", "text"},
                {"TELEPHONE", "text"},
                {"NEXT_STATUS_NAME", "text"},
                {"REFUSE_STATUS", "text"},
                {"REMARK", "text"}};


        /**
         * Sixteen columns: the purchase set with REMARK moved before NEXT_STATUS_NAME, plus
         * MONEY_TYPE. Code that reads columns by position must use this order, not the purchase
         * order.
         */
        public static final String[][] TBL_PAYMENT_FILEDS = {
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
                { "DEPT_NAME", "text"},
                {"TELEPHONE", "text"},
                {"REMARK", "text"},
                {"NEXT_STATUS_NAME", "text"},
                {"REFUSE_STATUS", "text"},
                {"MONEY_TYPE", "text"}
        };



        /**
         * Fourteen columns: the shared nine plus APPLY_STATUS, SIGN_USER_NAME, NEXT_STATUS_NAME,
         * REFUSE_STATUS and TOTAL_AMOUNT_AT, with the amount held as text.
         */
        public static final String[][] TBL_CONTRACT_FILEDS = {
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
                {"SIGN_USER_NAME", "text"},
                {"NEXT_STATUS_NAME", "text"},
                {"REFUSE_STATUS", "text"},
                {"TOTAL_AMOUNT_AT", "text"}
        };




        /**
         * Only the nine shared columns, with no status-name or refusal columns.
         */
        public static final String[][] TBL_DEBT_FILEDS = {
                {"APPID", "text"},
                {"SELFJSON", "text"},
                {"FLAG", "text"},
                {"UPDATETIME", "text"},
                {"SENDSTATE", "text"},
                {"SHZT", "text"},
                {"SHYJ", "text"},
                {"USERID", "text"},
                {"SEG_NO", "text"}

        };

        /**
         * Fourteen columns: the shared nine plus DEPT_NAME, USER_NAME, TELEPHONE, NEXT_STATUS_NAME
         * and REFUSE_STATUS. Unlike purchase, payment and contract, there is no APPLY_STATUS.
         */
        public static final String[][] TBL_REFUND_FILEDS = {
                {"APPID", "text"},
                {"SELFJSON", "text"},
                {"FLAG", "text"},
                {"UPDATETIME", "text"},
                {"SENDSTATE", "text"},
                {"SHZT", "text"},
                {"SHYJ", "text"},
                {"USERID", "text"},
                {"SEG_NO", "text"},
                {"DEPT_NAME", "text"},
                {"USER_NAME", "text"},
                {"TELEPHONE", "text"},
                {"NEXT_STATUS_NAME", "text"},
                {"REFUSE_STATUS", "text"}
        };


    }




}
