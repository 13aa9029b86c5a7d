/*
 * Sets up the local report tables in one place: createReportDB calls each DB service's create
 * method and checkReportDB the matching check method. Both walk the same eleven tables in the same
 * order, with the risk and business services each having a second KC table and the stainless steel
 * service a separate pack table.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr.StainlessSteelDBService;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDBService;
import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDBService;
import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDBServiceKC;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDBService;
import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDBService;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDBService;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDBService;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDBService;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDBServiceKC;

public class ReportDataService {
	/**
	 * A new report table has to be added both here and in checkReportDB to keep the two lists in
	 * step.
	 */
	public static void createReportDB(){
		DebtDBService.creatDebtTbl();
		ContractDBService.creatContractTbl();
		NondeliveryDBService.creatNondeliveryTbl();
		RiskDBService.creatRiskTbl();
		RiskDBServiceKC.creatRiskTbl();
		StainlessSteelDBService.creatStainlessSteelTbl();
		StainlessSteelDBService.creatPackTbl();
		BusinessDBService.creatBusinessTbl();
		BusinessDBServiceKC.creatKCTbl();
		AllDiameterOrderDBService.creatAllDiameterOrderTbl();
		FuturesOrderDBService.creatFuturesOrderTbl();
	}
	
	public static void checkReportDB(){
		DebtDBService.checkDebtTbl();
		ContractDBService.checkContractTbl();
		NondeliveryDBService.checkNondeliveryTbl();
		RiskDBService.checkRiskTbl();
		RiskDBServiceKC.checkRiskTbl();
		StainlessSteelDBService.checkStainlessSteelTbl();
		StainlessSteelDBService.checkPackTbl();
		BusinessDBService.checkBusinessTbl();
		BusinessDBServiceKC.checkKCTbl();
		AllDiameterOrderDBService.checkAllDiameterOrderTbl();
		FuturesOrderDBService.checkFuturesOrderTbl();
	}
}
