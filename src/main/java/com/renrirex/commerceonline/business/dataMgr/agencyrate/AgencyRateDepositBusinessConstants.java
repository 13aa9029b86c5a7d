package com.renrirex.commerceonline.business.dataMgr.agencyrate;

import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;

/**
 * 放号
 * 相关常量
 * */
public class AgencyRateDepositBusinessConstants implements ImpDBConstants{

	/**
	 * The table name and column list here drive both table creation and change detection in the DB
	 * service. Editing the column list makes checkTable drop and recreate the table, so every
	 * locally stored row is lost.
	 */
	public class BusinessTable {
		//业务放号审批数据
		public static final String TABLE_RELEASEDEPOSIT = "tbl_AgencyRate";
	}
	//id
    public class TableId{
    	//业务放号审批数据
    	public static final int TBL_RELEASEDEPOSIT = 1;
    }
	//表字段
    public static class TableFileds {
    	//业务放号审批数据
    	public static final String[][] TBL_RELEASEDEPOSIT_FILEDS = 
    	{
    				{"APPID","text"},			//申请id
    				{"SELFJSON","text"},		//自定义格式返回的json
    				{"FLAG","text"},			//2：待处理数据, 5：已处理数据
    				{"UPDATETIME","text"},		//更新时间
    				{"SENDSTATE","text"},		//数据发送状态
    				{"SHZT","text"},			//审核状态
    				{"SHYJ","text"},			//审核意见
    				{"USERID","text"},  		//user_id
    				{"SEG_NO","text"},  		//seg_no
    				{"APPLY_STATUS","text"},  	//申请状态
    				{"DEPT_NAME","text"},  		 //客户经理所在部门
    				{"TELEPHONE","text"}, 		  //手机号码
    				
    				{"NEXT_STATUS_NAME","text"},			//下步状态
    				{"REFUSE_STATUS","text"},			    //拒绝状态
    				{"REMARK","text"},			    //备注
    				{"CAN_OPERATE","text"},			    //是否可操作
    	};
    	
    }
	
}
