/*
 * Sets up and maintains the app's local database through static calls, with Location_DBHelper
 * doing the database work itself. At startup checkTmsDB opens the database named DB_NAME. On the
 * first start it also runs initTmsDB to create feature tables, and on every start it runs
 * checkTables, which hands each check to that feature's own DB service. Three integer version
 * counters for the address book and reports live in SharedPreferences, apart from the database.
 * The demo-table helpers turn DemoInfo objects into column-name maps built from TableFileds and
 * pass them, with caller-supplied where clauses, to the helper returned by getDBHelper().
 */
package com.renrirex.commerceonline.dbService;

import android.content.Context;
import android.util.Log;

import com.renrirex.commerceonline.address.contacts.dataMgr.ColleagueSearchCacheDBService;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDBService;
import com.renrirex.commerceonline.address.contacts.dataMgr.OrganizationColleagueDBService;
import com.renrirex.commerceonline.address.contacts.dataMgr.OrganizationDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.CompanyListDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.CumtomerListDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.HomeDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.RelevanceCompanyService;
import com.renrirex.commerceonline.bbts.dataMgr.ReportDataService;
import com.renrirex.commerceonline.business.dataMgr.AHandworkDiscount.HandworkDiscountDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.AmianxI.MianxiDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.AttendanceRecord.AttendanceRecordDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.BillInterest.BillInterestDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.BusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.CarApproval.CarApprovalDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.CgAlter.CgAlterBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Contract.ContractBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.ContractntIerest.ContractntIerestBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Credit.CreditDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.CustTransfer.CustTransferBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Debt.DebtBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.DisShopsign.DisShopsignDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Driver.DriverDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Event.EventBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.HandPaymentApply.HandPaymentApplyDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Manualdiscount.ManualdiscountBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.MaterialApply.MaterialApplyBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.MaterialContract.MaterialContractBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.NoDiscount.NoDiscountDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.OrderCard.OrderCardDBService;
import com.renrirex.commerceonline.business.dataMgr.Payment.PaymentBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.PaymentCollec.PaymentCollecDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Purchase.PurchaseBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.QHPolicy.QHPolicyDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.QualityChange.QualityChangeBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.QualityObjection.QualityObjectionBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Quotation.QuotationBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Refund.RefundBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit.ReleaseDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Report.ReportDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.ReportMain.ReportMainDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.SaleAlter.SaleAlterBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.SaleLow.SaleLowBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.SaleOrder.SaleOrderBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.SalesPolicy.SalesPolicyBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.StockSales.StockSalesBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.UsrCar.UseCarDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Vacation.VacationDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.VehicleInfo.VehicleInfoDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.Yinpiao.YinpiaoBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.agencyrate.AgencyRateDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.alterapply.AlterApplyYDDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.businessbill.BusinessBillBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.cgforce.CgForceBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.custapply.CustApplyDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.customer.CustomerDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.findApplication.FindApplicationDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.findWarehouse.FindWarehouseDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.marketpolicychange.MarketPolicyChangeDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.materialprocess.MaterialProcessDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.nfpolicy.NFPolicyDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.ordercardapproval.OrderCardApprovalBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.packcustalter.PackCustAlterBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.policy.PolicyDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.pricing.PricingBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.production.ProductionDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.provider.ProviderDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.purchapply.PurchApplyDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.record.RecordDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.roamapprov.RoamapprovDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.salesreview.SalesReviewDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.travel.TravelDepositBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.withmoneyapproval.WithMoneyBusinessDBService;
import com.renrirex.commerceonline.business.dataMgr.xhpolicy.XHPolicyDepositBusinessDBService;
import com.renrirex.commerceonline.business.db.BaseBusinessDBService;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.customerInfo.dataMgr.ContactCustomerDBService;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomContentDBService;
import com.renrirex.commerceonline.customerInfo.dataMgr.PushMsgDBService;
import com.renrirex.commerceonline.customerInfo.dataMgr.SearchCacheDBService;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.main.entity.DemoInfo;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.ShouYeLunBoDBService;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.YGB_HomeDBService;
import com.renrirex.commerceonline.yhyb.dataMgr.CustomerMsgDBService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Inheriting from Constants lets DB_NAME, Table and TableFileds be used unqualified; every member
 * is static, so callers use the class without creating an instance.
 */
public class DBService extends Constants {
    private static final String LOG_TAG = "DBService";

    /**
     * Startup entry point: every path opens DB_NAME and runs checkTables, and only the first-start
     * path runs initTmsDB before it, after which the version counters are read and the report
     * counter is seeded if needed.
     */
    public static void checkTmsDB(Context con) {
        //检查本地数据库是否存在
        Log.i(LOG_TAG, "检查本地数据库是否创建");
        // The existence test comes before openDatabase, so the branch reflects whether the
        // database was there before this call rather than after opening it.
        if(!Location_DBHelper.exist(con,DB_NAME)){
        	//本地数据库未建立
        	Log.i(LOG_TAG, "初始化本地数据库");
        	// Opened before initTmsDB runs; the table calls there receive no Context or database
        	// handle of their own, so they rely on this open having happened first.
        	Location_DBHelper.openDatabase(con,DB_NAME);
        	initTmsDB(con);
        	// initTmsDB lacks some of the tables that checkTables makes (MaterialApply, QualityChange ...),
        	// so a first start makes those too.
        	checkTables(con);
        	
        }else{
        	//数据库已建立
        	Log.i(LOG_TAG, "本地数据库已建立，打开数据库");
        	Log.i(LOG_TAG, "本地数据库已建立，打开数据库");
        	Location_DBHelper.openDatabase(con,DB_NAME);
        	// Later starts skip initTmsDB entirely, so once the database exists checkTables is the
        	// only table work done here.
        	checkTables(con);
        }
		// Both address-book counters are read from their own preference files; each returns 0
		// until the matching save method has stored a value.
		getTXLVersion(con);
		getTXLSegCompanyVersion(con);
		// Seeds the report counter on first use: with no stored value getReportVersion returns 0,
		// so 1 is saved; a nonzero stored value, for example 3, is left as it is.
		int version_report = getReportVersion(con);
		if (version_report == 0) {
			saveReportVersion(con, 1);
		}

        
    }
    
	/**
	 *<p>Describe:通讯录获取人员版本号  </p> 
	 * @param context 上下文
	 */
	public static int getTXLSegCompanyVersion(Context context){
		// The three version counters share the key "versions" but live in
		// separate preference files ("communication_SegCompany", "communication", "report"), so
		// they never overwrite each other.
		return context.getSharedPreferences("communication_SegCompany", Context.MODE_PRIVATE).
				getInt("versions", 0);
	}
	
	/**
	 *<p>Describe: 通讯录保存人员version  </p> 
	 * @param context 上下文
	 * @param id 通讯录人员最大版本号
	 */
	public static void saveTXLSegCompanyVersion(Context context ,int id ){
		// commit() writes the preference synchronously before returning, so a
		// getTXLSegCompanyVersion call right after sees the new value.
		context.getSharedPreferences("communication_SegCompany", Context.MODE_PRIVATE).edit().
		putInt("versions", id).commit();
	}
	
	/**
	 *<p>Describe: 通讯录公司版本号 </p> 
	 * @param context 上下文
	 * @return 公司版本号
	 */
	public static int getTXLVersion(Context context){
		// Reads the company counter from the communication file; 0 comes back when saveTXLVersion
		// has never run or those preferences were cleared.
		return context.getSharedPreferences("communication", Context.MODE_PRIVATE).
				getInt("versions", 0);
	}
	
	/**
	 *<p>Describe: 保存通讯录公司版本号 </p> 
	 * @param context 上下文
	 * @param id 通讯录公司最大版本号
	 */
	public static void saveTXLVersion(Context context ,int id ){
		// Overwrites the single stored company counter with no comparison against the old value,
		// so saving a smaller number lowers it.
		context.getSharedPreferences("communication", Context.MODE_PRIVATE).edit().
		putInt("versions", id).commit();
	}
	/**
	 * 获取报备数据库版本
	 * @param context
	 * @return int
	 */
    public static int getReportVersion(Context context) {
        // After checkTmsDB has run, 0 is only seen again if 0 is saved explicitly or the report
        // preferences are cleared.
        return context.getSharedPreferences("report", Context.MODE_PRIVATE).
                getInt("versions", 0);
    }
    
    /**
     * 保存报备数据库版本
     * @param context
     * @param id 版本号
     */
    public static void saveReportVersion(Context context, int id) {
        // Like the other save methods this uses commit(), so the value is stored when the call
        // returns and the next getReportVersion reads it.
        context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().
                putInt("versions", id).commit();
    }

	/**
	 * Goes through the helper instance returned by getDBHelper(); DB_NAME is not passed, so it
	 * acts on whatever database that helper holds.
	 */
	public static void closeDB(){
		Location_DBHelper.getDBHelper().closeDB();
	}
	/**
	 * Removes only the database named DB_NAME; the communication, communication_SegCompany and
	 * report counters in SharedPreferences keep their values, so a later checkTmsDB does not
	 * reseed a nonzero report counter.
	 */
	public static void deleteTmsDB(Context con){
		Location_DBHelper.deleteDB(con,DB_NAME);
	}

  
	/**
	 * First-start creation pass, called from checkTmsDB once the database is open; each line hands
	 * table creation to one feature's service. Most services expose a static creatTable, while
	 * ReportDataService uses createReportDB, CustomerMsgDBService goes through getInstance(), and
	 * BaseBusinessDBService uses createTable. Every service listed here also appears in
	 * checkTables, so a table added only here would be created on the first start but never
	 * checked on later starts.
	 */
	public static void initTmsDB(Context con){
		BusinessDBService.creatTable();
		CgAlterBusinessDBService.creatTable();
		SaleAlterBusinessDBService.creatTable();
		SaleOrderBusinessDBService.creatTable();
		ReleaseDepositBusinessDBService.creatTable();
		QuotationBusinessDBService.creatTable();
		CustTransferBusinessDBService.creatTable();
		QualityObjectionBusinessDBService.creatTable();
		SaleLowBusinessDBService.creatTable();
		OrderCardDBService.creatTable();
		StockSalesBusinessDBService.creatTable();
		MianxiDepositBusinessDBService.creatTable();
		HandworkDiscountDepositBusinessDBService.creatTable();
		YGB_HomeDBService.creatTable();
		ShouYeLunBoDBService.creatTable();
		ContactsDBService.creatTable();
		CustomContentDBService.creatTable();
		GesturePwdDBService.creatTable();
		OrganizationDBService.creatTable();
		BillInterestDepositBusinessDBService.creatTable();
		ReportDataService.createReportDB();
		PushMsgDBService.creatTable();
		CustomerMsgDBService.getInstance().createTable();
		ColleagueSearchCacheDBService.creatTable();
		OrganizationColleagueDBService.creatTable();
		RelevanceCompanyService.creatTable();
		
		ContractntIerestBusinessDBService.creatTable();
		ManualdiscountBusinessDBService.creatTable();
		CumtomerListDBService.creatTable();
		CompanyListDBService.creatTable();
		ReportDepositBusinessDBService.creatTable();
		PolicyDepositBusinessDBService.creatTable();
		TravelDepositBusinessDBService.creatTable();
		NoDiscountDepositBusinessDBService.creatTable();
		CreditDepositBusinessDBService.creatTable();
		VacationDepositBusinessDBService.creatTable();
		VehicleInfoDepositBusinessDBService.creatTable();
		UseCarDepositBusinessDBService.creatTable();
		DriverDepositBusinessDBService.creatTable();
		DisShopsignDepositBusinessDBService.creatTable();
		ReportMainDepositBusinessDBService.creatTable();
		RecordDepositBusinessDBService.creatTable();
		CarApprovalDepositBusinessDBService.creatTable();
		PaymentCollecDepositBusinessDBService.creatTable();
		CustomerDepositBusinessDBService.creatTable();
		ProviderDepositBusinessDBService.creatTable();
		CustApplyDepositBusinessDBService.creatTable();
		HandPaymentApplyDepositBusinessDBService.creatTable();
		ProductionDepositBusinessDBService.creatTable();
		AttendanceRecordDepositBusinessDBService.creatTable();
		RoamapprovDepositBusinessDBService.creatTable();
		NFPolicyDepositBusinessDBService.creatTable();
		MarketPolicyChangeDepositBusinessDBService.creatTable();
		XHPolicyDepositBusinessDBService.creatTable();
		QHPolicyDepositBusinessDBService.creatTable();
		MaterialProcessDepositBusinessDBService.creatTable();
		FindWarehouseDepositBusinessDBService.creatTable();
		AlterApplyYDDepositBusinessDBService.creatTable();
		FindApplicationDepositBusinessDBService.creatTable();
		SalesReviewDepositBusinessDBService.creatTable();
		PurchApplyDepositBusinessDBService.creatTable();
		AgencyRateDepositBusinessDBService.creatTable();
		PricingBusinessDBService.creatTable();
		BusinessBillBusinessDBService.creatTable();
		CgForceBusinessDBService.creatTable();
		PackCustAlterBusinessDBService.creatTable();
		BaseBusinessDBService.createTable();

	}

	private static void creatDemoTbl(){
		Map<String,String> fileds = new HashMap<String,String>();
		for(int i=0;i<TableFileds.TBL_DEMO_FILEDS.length;i++){
			fileds.put(TableFileds.TBL_DEMO_FILEDS[i][0], TableFileds.TBL_DEMO_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(Table.TABLE_DEMO, fileds);
	}



	/**
	 * Runs on every start, right after initTmsDB on the first one; each call delegates the check
	 * to one feature's service. Some services appear only here, among them Purchase, Payment,
	 * Contract, Refund, Debt, Event, ContactCustomer, HomeDBService and SearchCacheDBService, so
	 * for a database that already exists this is the only place their tables are handled.
	 */
	public static void checkTables(Context con){
		BusinessDBService.checkTable();
		CgAlterBusinessDBService.checkTable();
		PurchaseBusinessDBService.checkTable();
		PaymentBusinessDBService.checkTable();
		ContractBusinessDBService.checkTable();
		RefundBusinessDBService.checkTable();
		SaleAlterBusinessDBService.checkTable();
		SaleOrderBusinessDBService.checkTable();
		ReleaseDepositBusinessDBService.checkTable();
		QuotationBusinessDBService.checkTable();
		DebtBusinessDBService.checkTable();
		CustTransferBusinessDBService.checkTable();
		QualityObjectionBusinessDBService.checkTable();
		SaleLowBusinessDBService.checkTable();
		OrderCardDBService.checkTable();
		YinpiaoBusinessDBService.checkTable();
		MaterialApplyBusinessDBService.checkTable();
		MaterialContractBusinessDBService.checkTable();
		QualityChangeBusinessDBService.checkTable();
		StockSalesBusinessDBService.checkTable();
		SalesPolicyBusinessDBService.checkTable();
		OrderCardApprovalBusinessDBService.checkTable();
		WithMoneyBusinessDBService.checkTable();
		EventBusinessDBService.checkTable();
		MianxiDepositBusinessDBService.checkTable();
		HandworkDiscountDepositBusinessDBService.checkTable();
		ContactsDBService.checkTable();
		GesturePwdDBService.checkTable();
		CustomContentDBService.checkTable();
		ContactCustomerDBService.checkTable();
		OrganizationDBService.checkTable();
		BillInterestDepositBusinessDBService.checkTable();
		YGB_HomeDBService.checkTable();
		ShouYeLunBoDBService.checkTable();
		// The report tables go through checkReportDB rather than checkTable, matching
		// createReportDB in initTmsDB.
		ReportDataService.checkReportDB();
		PushMsgDBService.checkTable();
		CustomerMsgDBService.getInstance().checkTable();//一户一簿查询客户信息表
		ColleagueSearchCacheDBService.checkTable();
		OrganizationColleagueDBService.checkTable();
		RelevanceCompanyService.checkTable();
		ContractntIerestBusinessDBService.checkTable();
		ManualdiscountBusinessDBService.checkTable();
		CumtomerListDBService.checkTable();
		CompanyListDBService.checkTable();
		ReportDepositBusinessDBService.checkTable();
		PolicyDepositBusinessDBService.checkTable();
		TravelDepositBusinessDBService.checkTable();
		NoDiscountDepositBusinessDBService.checkTable();
		CreditDepositBusinessDBService.checkTable();
		VacationDepositBusinessDBService.checkTable();
		VehicleInfoDepositBusinessDBService.checkTable();
		UseCarDepositBusinessDBService.checkTable();
		DriverDepositBusinessDBService.checkTable();
		DisShopsignDepositBusinessDBService.checkTable();
		ReportMainDepositBusinessDBService.checkTable();
		RecordDepositBusinessDBService.checkTable();
		CarApprovalDepositBusinessDBService.checkTable();
		PaymentCollecDepositBusinessDBService.checkTable();
		CustomerDepositBusinessDBService.checkTable();
		ProviderDepositBusinessDBService.checkTable();
		CustApplyDepositBusinessDBService.checkTable();
		HandPaymentApplyDepositBusinessDBService.checkTable();
		ProductionDepositBusinessDBService.checkTable();
		AttendanceRecordDepositBusinessDBService.checkTable();
		RoamapprovDepositBusinessDBService.checkTable();
		NFPolicyDepositBusinessDBService.checkTable();
		MarketPolicyChangeDepositBusinessDBService.checkTable();
		XHPolicyDepositBusinessDBService.checkTable();
		QHPolicyDepositBusinessDBService.checkTable();
		MaterialProcessDepositBusinessDBService.checkTable();
		FindWarehouseDepositBusinessDBService.checkTable();
		AlterApplyYDDepositBusinessDBService.checkTable();
		FindApplicationDepositBusinessDBService.checkTable();
		SalesReviewDepositBusinessDBService.checkTable();
		PurchApplyDepositBusinessDBService.checkTable();
		AgencyRateDepositBusinessDBService.checkTable();
		PricingBusinessDBService.checkTable();
		BusinessBillBusinessDBService.checkTable();
		CgForceBusinessDBService.checkTable();
		PackCustAlterBusinessDBService.checkTable();
		BaseBusinessDBService.checkTable();
		HomeDBService.checkTable();
		SearchCacheDBService.checkTable(); // the search history that 合同检索 and the customer search read


	}
	
	public static void clearDB(){

	}



	/**
	 * Inserts one row per DemoInfo in list order, with one inster call each; a null list is
	 * skipped and an empty list makes no calls. Example: a list of two items gives two inserts
	 * into tbl_demo.
	 */
	public static void insterDemoTblInfo(ArrayList<DemoInfo> demoInfoList){
		if(demoInfoList!=null){
			for(int i=0;i<demoInfoList.size();i++){
				DemoInfo demo = demoInfoList.get(i);
				// A fresh map per element keeps the values of one row from carrying over into the
				// next.
				Map<String,String> fileds = new HashMap<String,String>();
				// Row i of TBL_DEMO_FILEDS supplies the column for getFiled_(i+1), so filed_1
				// receives getFiled_1(); null getter values go into the HashMap as they are.
				fileds.put(TableFileds.TBL_DEMO_FILEDS[0][0],demo.getFiled_1());
				fileds.put(TableFileds.TBL_DEMO_FILEDS[1][0],demo.getFiled_2());
				fileds.put(TableFileds.TBL_DEMO_FILEDS[2][0],demo.getFiled_3());
				Location_DBHelper.getDBHelper().inster(Table.TABLE_DEMO,fileds);

			}

		}
	}

	/**
	 * The where string is forwarded unchanged; deletCheckInInfo, the caller in this class, passes
	 * one that already includes the where keyword.
	 */
	public static void deleteDemoCheckInInfo(String where){
		Location_DBHelper.getDBHelper().delete(Table.TABLE_DEMO, where);
	}
	/**
	 * Deletes demo rows whose first column equals the argument. A null argument becomes the text
	 * null inside the quotes, so it matches rows holding that four-letter string, not empty
	 * columns.
	 */
	public static void deletCheckInInfo(String filed_1){
		// 转义单引号，避免拼接的 where 子句被篡改
		String value = filed_1 == null ? null : filed_1.replace("'", "''");
		// Example: O'Neil is doubled to O''Neil, so the clause becomes  where filed_1 ='O''Neil'
		// and the quote cannot end the literal early.
		String where = " where "+TableFileds.TBL_DEMO_FILEDS[0][0]+" ="+"'"+value+"'";
		deleteDemoCheckInInfo(where);
	}

	/**
	 * Reads the three demo columns from rows matching where, which is forwarded to query
	 * unchanged, and returns one DemoInfo per row in the order query gives them; with no matching
	 * rows the list is empty, never null.
	 */
	public static ArrayList<DemoInfo> getDemoInfoList(String where) {
		ArrayList<DemoInfo> resultList = new ArrayList<DemoInfo>();
		Map<String, String> resultInfo;
		String orderBy="";
		ArrayList<String> columns=new ArrayList<String>();
		columns.add(TableFileds.TBL_DEMO_FILEDS[0][0]);
		columns.add(TableFileds.TBL_DEMO_FILEDS[1][0]);
		columns.add(TableFileds.TBL_DEMO_FILEDS[2][0]);
		ArrayList<Map<String, String>> result = 
				Location_DBHelper.getDBHelper().query(Table.TABLE_DEMO, columns, where, null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			resultInfo = result.get(i);
			DemoInfo demoInfo = new DemoInfo();
			// A column missing from a row's map yields null through Map.get, so that DemoInfo
			// field stays null instead of failing.
			demoInfo.setFiled_1(resultInfo.get(TableFileds.TBL_DEMO_FILEDS[0][0]));
			demoInfo.setFiled_2(resultInfo.get(TableFileds.TBL_DEMO_FILEDS[1][0]));
			demoInfo.setFiled_3(resultInfo.get(TableFileds.TBL_DEMO_FILEDS[2][0]));
			resultList.add(demoInfo);
		}
		return resultList;
	}

	/**
	 * Passes the caller's map and where clause straight to update; keys matching the
	 * TBL_DEMO_FILEDS names address the same columns the other demo methods read and write.
	 */
	public static void updateDemoInfo(Map<String, String> updateFileds, String whereClause){
		Location_DBHelper.getDBHelper().update(Table.TABLE_DEMO, updateFileds, whereClause);
	}
	

	
}
