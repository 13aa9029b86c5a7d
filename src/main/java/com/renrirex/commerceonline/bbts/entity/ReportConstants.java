/*
 * Declares the layout of a set of report tables as constants: the ordered columns of each table
 * with a storage type, the table names, and integer ids for some of the tables. TableFileds holds
 * the column lists, ReportTable holds the table-name strings, and TableId holds the ids. Within
 * this file the three are linked only by shared name stems. No methods are declared, so these
 * values take effect only where other code reads them, and renaming or reordering an entry here
 * changes what that code sees.
 */
package com.renrirex.commerceonline.bbts.entity;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * Implementing ImpDBConstants brings that interface's constants into scope here and makes them
 * reachable through ReportConstants as well.
 */
public class ReportConstants implements ImpDBConstants{
	
	/**
	 * Each array is a column list in which every row holds exactly two strings, the column name
	 * first and its type second, and the only types used are "text" and "real". BAT_NO is the only
	 * column typed "real", and amounts and weights are all "text". BAT_NO appears in every list
	 * except TABLE_REPORT_LIMITS and TBL_REPORT_PACK_FILEDS. Rows keep their declaration order, so
	 * a loop over an array meets the columns in that order. TBL_REPORT_BUSINESS_FILEDS and
	 * TBL_REPORT_RISK_FILEDS hold the same 33 columns in the same order but are separate arrays,
	 * so an edit to one does not reach the other.
	 */
	public static class TableFileds { 
		 /** 报表报送及时性紧急程度设置表**/
	    public static final String[][] TABLE_REPORT_LIMITS = new String[][]{
	    {"SEG_NO", "text"}, {"STAFF_ID", "text"}, {"STAFF_TYPE", "text"}, 
	    {"LEADER_TYPE", "text"}, {"STAFF_NAME", "text"}, {"STAFF_DEPT", "text"},
	    {"REPORT", "text"}, {"FACTORY_REPORT", "text"}, {"BUSINESS_REPORT", "text"},
	    {"RISK_REPORT", "text"},{"FORCE_REPORT", "text"},{"FUTURES_GOOD_REPORT", "text"},
	    {"FULL_ALL_GOOD_REPORT", "text"},{"SNED_OUT_REPORT", "text"}}; 
	    
	    /**
	     *  账务未清报表
	     */
	    public static final String[][] TBL_REPORT_DEBT_FILEDS = new String[][]{
	    	{"DEBT_AMOUNT_2","text"},{"REPORT_TYPE","text"},{"SEG_NO","text"},
	    	{"SEG_NAME","text"},{"DEBT_AMOUNT_1","text"},{"DEBT_AMOUNT_TOT","text"},
	    	{"ACCSET_NO","text"},{"BAT_NO","real"},{"DEPT_NAME","text"},
	    	{"MODI_DATE","text"},{"SIGN_USER_ID","text"},{"DEBT_AMOUNT_3","text"},
	    	{"REPORT_TIME","text"},{"CUSTOMER_ID","text"},{"CUSTOMER_NAME","text"},
	    	{"DEBT_AMOUNT_1_TOT","text"},{"DEBT_AMOUNT_2_TOT","text"},
	    	{"DEBT_AMOUNT_3_TOT","text"},
	    	{"DEBT_AMOUNT_TOT_SUM","text"},{"DEBT_AMOUNT_1_P","text"},{"DEBT_AMOUNT_2_P","text"},
	    	{"DEBT_AMOUNT_3_P","text"},{"DEBT_AMOUNT_TOT_P","text"},{"SIGN_USER_NAME","text"},
	    	{"DEBT_AMOUNT_TOT_GS","text"},{"DEBT_AMOUNT_1_GS","text"},{"DEBT_AMOUNT_2_GS","text"},{"DEBT_AMOUNT_3_GS","text"},
	    	{"TOT_RECORD","text"}
	    };
	    
	    /**不锈钢报表**/
	    public static final String[][] TBL_REPORT_STAINLESSSTEEL_FILEDS = new String[][]{
	    	{"SEG_NO","text"},{"ACCSET_NO","text"},{"FACTORY_PRODUCT_ID","text"},
	    	{"PRODUCEING_AREA_NAME","text"},{"WPROVIDER_NAME","text"},{"CONTRACT_TYPE","text"},
	    	{"PERIOD_DATE","text"},{"SHOPSIGN","text"},{"SPEC","text"},{"ACTUSER_CUSTOMER_NAME","text"},
	    	{"PURCHASE_CUSTOMER_NAME","text"},{"SALE_CUSTOMER_NAME","text"},{"TOTAL_WEIGHT","text"},
	    	{"TOTAL_QTY","text"},{"MODI_DATE","text"},{"MODI_PERSON","text"},{"BAT_NO","real"},
	    	{"REPORT_TYPE","text"},{"TOT_WEIGHT_ACTUSER","text"},{"TOT_WEIGHT_SUM","text"}
	    };
	    
	    /**包装报表**/
	    public static final String[][] TBL_REPORT_PACK_FILEDS = new String[][]{
	    		{"ID","text"},{"PACK_ID","text"},{"FACTORY_PRODUCT_ID","text"},
	    		{"PACK_STATUS","text"},{"NET_WEIGHT","text"},{"TOT_RECORD","text"}
	    };
	    
	    /**销售合同**/
	    public static final String  [][] TBL_REPORT_CONTRACT_FILEDS = new String[][]{
	    	{"SEG_NO","text"},{"SEG_NAME","text"},{"ACCSET_NO","text"},{"CUSTOMER_ID","text"},
	    	{"CUSTOMER_NAME","text"},{"CONTRACT_ID","text"},{"PRODUCT_TYPE_NAME","text"},
	    	{"PERIOD_DATE","text"},{"SALE_DEPT_NO","text"},{"CONTRACT_WEIGHT","text"},{"CONTRACT_AMOUNT","text"},
	    	{"MODI_DATE","text"},{"MODI_PERSON","text"},{"BAT_NO","real"},{"REPORT_TYPE","text"},
	    	{"SIGN_USER_ID","text"},{"CONTRACT_WEIGHT_TOT","text"},{"CONTRACT_AMOUNT_TOT","text"},{"TOT_RECORD","text"}
	    };
	    
	    /**业务限额**/
	    public final static String[][]TBL_REPORT_BUSINESS_FILEDS = new String[][]{
	    	{"SEG_NO","text"},{"ACCSET_NO","text"},{"DEPT_NO","text"},
	    	{"BUSINESS_TYPE","text"},{"BIG_PRODUCT_TYPE_ID","text"},
	    	{"PAY_STYLE","text"},{"CUSTOMER_ID","text"},{"STORE_TYPE","text"},
	    	{"PERIOD_DATE","text"},{"STORAGE_WEIGHT","text"},{"MODI_DATE","text"},
	    	{"MODI_PERSON","text"},{"REPORT_TYPE","text"},{"REPORT_DATE","text"},
	    	{"BAT_NO","real"},{"PERS_NAME","text"},{"STORAGE_WEIGHT_KH","text"},
	    	{"STORAGE_WEIGHT_GS","text"},{"STORAGE_WEIGHT_PZ","text"},{"STORAGE_WEIGHT_FKFS","text"},
	    	{"STORAGE_WEIGHT_BM","text"},{"SEG_NAME","text"},{"JIAOHUOQUJIAN","text"},{"RATE","text"},
	    	{"LAST_BELONG_NM","text"},{"TYPE","text"},{"TOT_RECORD","text"},
	    	{"SIGN_USER_NAME","text"},{"SIGN_USER_ID","text"},{"STORAGE_WEIGHT_YS_KH","text"},
	    	{"STORAGE_WEIGHT_YS_FKFS","text"},{"STORAGE_WEIGHT_YS_PZ","text"},{"STORAGE_WEIGHT_YS","text"}
	    };
	    
	    /**
	     * 场内总库存报表
	     */
	    public static final String[][]TBL_REPORT_KC_TOT_FILEDS = new String[][]{
	    	{"SEG_NAME","text"},{"BUSINESS_TYPE","text"},{"DELIVERY_PERIOD", "text"},
	    	{"NET_WEIGHT_KC","text"},{"REPORT_TYPE","text"},{"NET_WEIGHT_YW", "text"},
	    	{"NET_WEIGHT_JHQ","text"},{"SEG_NO","text"},{"NET_WEIGHT", "text"},
	    	{"STORE_TYPE","text"},{"BAT_NO","real"},{"PERIOD_DATE", "text"},
	    	{"NET_WEIGHT_GS","text"},{"REPORT_DATE","text"},{"TOT_RECORD", "text"}
	    };
	    
	    /**
	     * 分项库存
	     */
	    public static final String[][]TBL_REPORT_FXKC_TOT_FILEDS = new String[][]{
	    	{"SEG_NAME","text"},{"BUSINESS_TYPE","text"},{"DELIVERY_PERIOD", "text"},
	    	{"NET_WEIGHT_KC","text"},{"REPORT_TYPE","text"},{"NET_WEIGHT_YW", "text"},
	    	{"NET_WEIGHT_JHQ","text"},{"SEG_NO","text"},{"NET_WEIGHT", "text"},
	    	{"STORE_TYPE","text"},{"BAT_NO","real"},{"PERIOD_DATE", "text"},
	    	{"NET_WEIGHT_GS","text"},{"TOT_RECORD", "text"},{"REPORT_DATE","text"},
	    	{"TOT_RECORD", "text"}
	    };
	    
	    /**
	     * 风控日报
	     */
	    public final static String[][] TBL_REPORT_RISK_FILEDS = new String[][]{
	    	{"SEG_NO","text"},{"ACCSET_NO","text"},{"DEPT_NO","text"},{"BUSINESS_TYPE","text"},
	    	{"BIG_PRODUCT_TYPE_ID","text"},{"PAY_STYLE","text"},{"CUSTOMER_ID","text"},
	    	{"STORE_TYPE","text"},{"PERIOD_DATE","text"},{"STORAGE_WEIGHT","text"},
	    	{"MODI_DATE","text"},{"MODI_PERSON","text"},{"REPORT_TYPE","text"},
	    	{"REPORT_DATE","text"},{"BAT_NO","real"},{"PERS_NAME","text"},
	    	{"STORAGE_WEIGHT_KH","text"},{"STORAGE_WEIGHT_GS","text"},
	    	{"STORAGE_WEIGHT_PZ","text"},{"STORAGE_WEIGHT_FKFS","text"},
	    	{"STORAGE_WEIGHT_BM","text"},{"SEG_NAME","text"},
	    	{"JIAOHUOQUJIAN","text"},{"RATE","text"},{"LAST_BELONG_NM","text"},
	    	{"TYPE","text"},{"TOT_RECORD","text"},{"SIGN_USER_NAME","text"},
	    	{"SIGN_USER_ID","text"},{"STORAGE_WEIGHT_YS_KH","text"},{"STORAGE_WEIGHT_YS_FKFS","text"},
	    	{"STORAGE_WEIGHT_YS_PZ","text"},{"STORAGE_WEIGHT_YS","text"}
	    };
	    
	    /**
	     * 可不着货报表
	     */
	    public final static String[][] TBL_REPORT_NONDELIVERY_FILEDS = new String[][]{
	    	{"SEG_NO","text"},{"ACCSET_NO","text"},{"FACTORY_PRODUCT_ID","text"},{"ORDER_WEIGHT","text"},
	    	{"READY_WEIGHT","text"},{"STORE_WEIGHT","text"},{"TOT_NET_WEIGHT","text"},
	    	{"LACK_NET_WEIGHT","text"},{"LEAVE_NET_WEIGHT","text"},{"CONTRACT_ID","text"},{"REPORT_TYPE","text"},
	    	{"BAT_NO","real"},{"MODI_DATE","text"},{"MODI_PERSON","text"},{"CUSTOMER_NAME","text"},
	    	{"CONSIGNEE_NAME","text"},{"PROVIDER_NAME","text"},{"ERP_TOT_PUTOUT_WEIGHT","text"},
	    	{"SEG_NAME","text"},{"SIGIN_USER_DEPT","text"},{"ORDER_WEIGHT_TOT","text"},{"READY_WEIGHT_TOT","text"},
	    	{"STORE_WEIGHT_TOT","text"},{"TOT_NET_WEIGHT_TOT","text"},{"LEAVE_NET_WEIGHT_TOT","text"},{"LACK_NET_WEIGHT_TOT","text"},
	    	{"TOT_RECORD","text"}
	    };
	    
		/**
		 * 全口径可着货报表
		 */
		public final static String[][] TBL_REPORT_ALLDIAMETERORDER_FILEDS= new String[][]{
			{"SEG_NO","text"},{"SEG_NAME","text"},{"ACCSET_NO","text"},{"BAT_NO","real"},
			{"PROJECT_NAME","text"},{"PROJECT_FROM","text"},{"PROJECT_LAST","text"},
			{"PROJECT_LAST_LAST","text"},{"PROJECT_TO","text"},{"PROJECT_TYPE","text"},
			{"NIANDUYUAN","text"},{"NEIBUTIAOZHAN","text"},{"DACHENGJINDU1","text"},{"DACHENGJINDU2","text"},
			{"HEJI","text"},{"DATETYPE","text"},{"M1","text"},{"M2","text"},{"M3","text"},{"M4","text"},
			{"M5","text"},{"M6","text"},{"M7","text"},{"M8","text"},{"M9","text"},{"M10","text"},
			{"M11","text"},{"M12","text"},{"TOT_RECORD","text"}
		};
		
		/**
		 * 期货可着货报表
		 */
		public final static String[][] TBL_REPORT_FUTURESORDER_FILEDS = new String[][]{
			{"SEG_NO","text"},{"ACCSET_NO","text"},{"BAT_NO","real"},
			{"PROJECT_NAME","text"},{"PROJECT_FROM","text"},{"PROJECT_TO","text"},
			{"PROJECT_LAST","text"},{"PROJECT_TYPE","text"},
			{"PERIOD_ID","text"},{"ZIYUAN","text"},{"DINGHUO","text"},
			{"DACHENG","text"},{"SEG_NAME","text"},{"TOT_RECORD","text"}
		};
	    
	 }
	
	/**
	 * This is an inner class, not a static one, but every field in it is a compile-time constant,
	 * so it is read as ReportConstants.ReportTable.NAME with no instance. Most names share a stem
	 * with a column list in TableFileds, for example tbl_report_debt with TBL_REPORT_DEBT_FILEDS.
	 */
	public class ReportTable{
		
		 public final static String TABLE_REPORT_DEBT = "tbl_report_debt";
		  
		 public final static String TABLE_REPORT_STAINLESSSTEEL = "tbl_report_stainlesssteel";
		   
		 public final static String TABLE_REPORT_PACK = "tbl_report_pack";
		   
		 public final static String TABLE_REPORT_LIMITS = "tbl_report_limits";
		   
		 public final static String TABLE_REPORT_CONTRACT = "tbl_report_contract";
		  
		 public final static String TABLE_REPORT_BUSINESSS = "tbl_report_business";
		
		 /**
		  * The KC part of the name is upper case, so any Java code that compares table names as
		  * strings must use this exact spelling.
		  */
		 public final static  String TABLE_REPORT_KC_TOT = "tbl_report_KC_tot";
			
		 public final static String TABLE_REPORT_RISK = "tbl_report_risk";
		  
		 public final static String TABLE_REPORT_NONDELIVERY = "tbl_report_nondelivery";
			    
	     /**
	      * sqlite_sequence is the table SQLite keeps for AUTOINCREMENT counters, and unlike the
	      * other names here it has no column list in TableFileds.
	      */
	     public final static String TABLE_SQLITE_SEQUENCE = "sqlite_sequence";
	     
	     public final static String TABLE_REPORT_ALLDIAMETERORDER = "tbl_report_alldiameterorder";
	     
	     public final static String TABLE_REPORT_FUTURESORDER = "tbl_report_futuresorder";
	     
	     /**
	      * The FXKC part is upper case here as well, so the same exact-spelling rule applies.
	      */
	     public final static String TABLE_REPORT_FXKC_TOT = "tbl_report_FXKC_tot";
	 }
	
	 /**
	  * These are ids for seven tables, numbered 1 to 7 with no gaps or repeats. The pack, KC_TOT,
	  * FXKC_TOT, alldiameterorder and futuresorder tables and sqlite_sequence get no id, so a
	  * lookup by id can reach only the seven listed. As in ReportTable, the fields are
	  * compile-time constants and need no instance.
	  */
	 public class TableId{
		    public static final int TBL_REPORT_DEBT = 1;
		    /**
		     * Business and risk share one column layout in TableFileds but keep separate ids, 2
		     * and 3, and separate table names.
		     */
		    public static final int TBL_REPORT_BUSINESSS = 2;
		    public static final int TBL_REPORT_RISK = 3;
		    public static final int TBL_REPORT_CONTRACT = 4;
		    public static final int TBL_REPORT_STAINLESSSTEEL = 5;
		    public static final int TAL_REPORT_NONDELIVERY = 6;
		    /**
		     * TableFileds declares TABLE_REPORT_LIMITS as a column array, ReportTable declares it
		     * as a String, and here it is an int. Qualify it with its class name to pick the one
		     * you mean.
		     */
		    public static final int TABLE_REPORT_LIMITS = 7;
		 }

}
