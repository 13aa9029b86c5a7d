/*
 * Builds a two-tab screen in which each tab hosts a list activity for one kind of business
 * request, chosen by the integer extra "flag" on the launching Intent. onCreate inflates the
 * layout and wires three radio buttons. A switch on flag then builds two Intents for the chosen
 * list class, gives them DATA_TYPE_KEY 2 and 1, and adds them as tabs tagged tab2 and tab3. The
 * radio buttons act as the tab switcher: onClick checks one button, clears the other two and moves
 * the TabHost to the tab with the matching tag. Public static fields hold the latest instance and,
 * for two flags, the handled flag value.
 */
package com.renrirex.commerceonline.business.act;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BillInterest.BillInterestDepositListActivity;
import com.renrirex.commerceonline.business.act.Contract.ContractListActivity;
import com.renrirex.commerceonline.business.act.ContractntIerest.ContractntIerestListActivity;
import com.renrirex.commerceonline.business.act.CustTransfer.CustTransferListActivity;
import com.renrirex.commerceonline.business.act.Debt.DebtListActivity;
import com.renrirex.commerceonline.business.act.Driver.DriverDepositListActivity;
import com.renrirex.commerceonline.business.act.EventApproval.EventListActivity;
import com.renrirex.commerceonline.business.act.HandworkDiscount.HandworkDiscountDepositListActivity;
import com.renrirex.commerceonline.business.act.Manualdiscount.ManualdiscountListActivity;
import com.renrirex.commerceonline.business.act.MaterialApply.MaterialApplyListActivity;
import com.renrirex.commerceonline.business.act.MaterialContract.MaterialContractListActivity;
import com.renrirex.commerceonline.business.act.MianXiApproval.MianxiDepositListActivity;
import com.renrirex.commerceonline.business.act.OrderCard.OrderCardListActivity;
import com.renrirex.commerceonline.business.act.OrderReport.OrderReportListActivity;
import com.renrirex.commerceonline.business.act.Payment.PaymentListActivity;
import com.renrirex.commerceonline.business.act.Purchase.PurchaseListActivity;
import com.renrirex.commerceonline.business.act.QualityChange.QualityChangeListActivity;
import com.renrirex.commerceonline.business.act.QualityObjection.QualityObjectionListActivity;
import com.renrirex.commerceonline.business.act.Quotation.QuotationListActivity;
import com.renrirex.commerceonline.business.act.Refund.RefundListActivity;
import com.renrirex.commerceonline.business.act.ReleaseDeposit.ReleaseDepositListActivity;
import com.renrirex.commerceonline.business.act.Report.ReportDepositListActivity;
import com.renrirex.commerceonline.business.act.SaleAlter.SaleAlterListActivity;
import com.renrirex.commerceonline.business.act.SaleLow.SaleLowListActivity;
import com.renrirex.commerceonline.business.act.SaleOrder.SaleOrderListActivity;
import com.renrirex.commerceonline.business.act.SalesPolicy.SalesPolicyListActivity;
import com.renrirex.commerceonline.business.act.StockSales.StockSalesListActivity;
import com.renrirex.commerceonline.business.act.Yinpiao.YinpiaoListActivity;
import com.renrirex.commerceonline.business.act.agencyrate.AgencyRateDepositListActivity;
import com.renrirex.commerceonline.business.act.alterapply.AlterApplyYDDepositListActivity;
import com.renrirex.commerceonline.business.act.attendancerecord.AttendanceRecordDepositListActivity;
import com.renrirex.commerceonline.business.act.businessbill.BusinessBillListActivity;
import com.renrirex.commerceonline.business.act.businessbill.BusinessBillPageListActivity;
import com.renrirex.commerceonline.business.act.carapproval.CarApprovalDepositListActivity;
import com.renrirex.commerceonline.business.act.cgalter.CgAlterListActivity;
import com.renrirex.commerceonline.business.act.cgforce.CgForceListActivity;
import com.renrirex.commerceonline.business.act.credit.CreditDepositListActivity;
import com.renrirex.commerceonline.business.act.custapply.CustApplyDepositListActivity;
import com.renrirex.commerceonline.business.act.customer.CustomerDepositListActivity;
import com.renrirex.commerceonline.business.act.disshopsign.DisShopsignDepositListActivity;
import com.renrirex.commerceonline.business.act.findApplication.FindApplicationDepositListActivity;
import com.renrirex.commerceonline.business.act.findwarehouse.FindWarehouseDepositListActivity;
import com.renrirex.commerceonline.business.act.handpaymentapply.HandPaymentApplyDepositListActivity;
import com.renrirex.commerceonline.business.act.marketpolicychange.MarketPolicyChangeDepositListActivity;
import com.renrirex.commerceonline.business.act.materialprocess.MaterialProcessDepositListActivity;
import com.renrirex.commerceonline.business.act.nfpolicy.NFPolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.nodiscount.NoDiscountDepositListActivity;
import com.renrirex.commerceonline.business.act.ordercardapproval.OrderCardApprovalListActivity;
import com.renrirex.commerceonline.business.act.packcustalter.PackCustAlterListActivity;
import com.renrirex.commerceonline.business.act.paymentcollec.PaymentCollecDepositListActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyHistoryListActivity;
import com.renrirex.commerceonline.business.act.pricing.HJPricingListActivity;
import com.renrirex.commerceonline.business.act.pricing.PricingListActivity;
import com.renrirex.commerceonline.business.act.production.ProductionDepositListActivity;
import com.renrirex.commerceonline.business.act.provider.ProviderDepositListActivity;
import com.renrirex.commerceonline.business.act.purchapply.PurchApplyDepositListActivity;
import com.renrirex.commerceonline.business.act.purchapply.PurchApplyDepositPageListActivity;
import com.renrirex.commerceonline.business.act.qhpolicy.QHPolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.record.RecordDepositListActivity;
import com.renrirex.commerceonline.business.act.reportMain.ReportMainDepositListActivity;
import com.renrirex.commerceonline.business.act.roamapprov.RoamapprovDepositListActivity;
import com.renrirex.commerceonline.business.act.salesreview.SalesReviewDepositListActivity;
import com.renrirex.commerceonline.business.act.salesreview.SalesReviewDepositPageListActivity;
import com.renrirex.commerceonline.business.act.travel.TravelDepositListActivity;
import com.renrirex.commerceonline.business.act.usecar.UseCarDepositListActivity;
import com.renrirex.commerceonline.business.act.vacation.VacationDepositListActivity;
import com.renrirex.commerceonline.business.act.vehicleInfo.VehicleInfoDepositListActivity;
import com.renrirex.commerceonline.business.act.withmoneyapproval.WithMoneyListActivity;
import com.renrirex.commerceonline.business.act.xhpolicy.XHPolicyDepositListActivity;
import com.renrirex.commerceonline.business.update.overtime.activity.OvertimeSignApprovalListActivity;
import com.renrirex.commerceonline.business.update.salerebate.activity.SaleRebateApprovalListActivity;
import com.renrirex.commerceonline.business.update.spotgoods.activity.SpotGoodsApprovalListActivity;
import com.renrirex.commerceonline.business.update.wastewood.activity.WasteWoodApprovalListActivity;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;

/**
 * As a TabActivity, getTabHost only works once setContentView has supplied a layout that holds a
 * TabHost. The class is also the click listener for its own three radio buttons.
 */
public class IndexForBusinessActivity extends TabActivity implements View.OnClickListener {
	public static  StartUpHelper st;

	/**
	 * Assigned at the start of each onCreate, so it always points at the most recently created
	 * instance, shared across all instances through the class.
	 */
	public static IndexForBusinessActivity self;
	/**
	 * Looked up in findView; a click on it selects the tab tagged tab1.
	 */
	private RadioButton rbtn_toread;
	/**
	 * A click on this button selects the tab tagged tab2, which every case in onCreate fills with
	 * the list Intent that carries DATA_TYPE_KEY 2.
	 */
	private RadioButton rbtn_untreated;
	/**
	 * A click on this button selects the tab tagged tab3, the list Intent that carries
	 * DATA_TYPE_KEY 1.
	 */
	private RadioButton rbtn_treated;
	/**
	 * Set from getTabHost in onCreate before the listeners are attached, so it is non-null by the
	 * time onClick can run.
	 */
	public TabHost tabHost;

	/**
	 * Static, so its value outlives the instance and is shared by every instance. onCreate writes
	 * it only for flags 28 and 29. Any other flag leaves whatever an earlier launch stored, and
	 * before the first write it holds 0.
	 */
	public static int type;
	
	/**
	 * Reads flag and fills the TabHost. Flags with no case (0, 27, 30, 31, 58, 62, negatives and
	 * anything above 74) reach default and leave the TabHost with no tabs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because getTabHost and the findViewById calls in findView both look up
		// views in this layout.
		setContentView(R.layout.tabhost_content);
		// Set before any addTab call, so self already refers to this instance when the first tab's
		// activity is started.
		self = this;
		
		tabHost = this.getTabHost();
		
		// The only value read from this Intent is the int extra flag.
		Intent launchIntent = getIntent();
		// Both stay null if flag matches no case. Each handled case assigns them before calling
		// putExtra on them.
		Intent untreated = null;
		Intent treated = null;
		
		// Must run before addOnClickListener, which dereferences the three button fields that
		// findView fills.
		findView();
		
		addOnClickListener();
		// getIntExtra returns the default 0 when the extra is absent. 0 has no case, so a launch
		// without flag shows an empty TabHost.
		int flag = launchIntent.getIntExtra("flag", 0);
		// Every case follows one pattern: build two Intents aimed at list activity classes, put
		// DATA_TYPE_KEY 2 on the first and 1 on the second, then add tab2 followed by tab3. The
		// tags must stay tab2 and tab3 because onClick selects tabs by them. The indicator text
		// varies from case to case and plays no part in selection.
		switch (flag) {
		// Example for flag 1: both tabs run PurchaseListActivity. The tab2 Intent carries
		// DATA_TYPE_KEY 2 and the tab3 Intent carries 1, so the extra is the only thing that
		// separates the two instances.
		case 1:
			untreated = new Intent(IndexForBusinessActivity.this,PurchaseListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,PurchaseListActivity.class);
			// Extras are attached before addTab because the first tab added becomes current at
			// once, and its activity is started from this Intent at that moment.
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			// Added first, tab2 is the tab shown when the screen opens. This label pair is used by
			// flags 1 to 13 and 70 to 73.
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			// tab3 is added second. Its activity is started from the Intent only when the tab is
			// first selected.
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 2:
			// Flag 2 uses the same two-tab layout, with PaymentListActivity behind both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,PaymentListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,   
					PaymentListActivity.class);

			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 3:// 正式合同评审
			// ContractListActivity backs both tabs, and only the DATA_TYPE_KEY value differs
			// between them.
			untreated = new Intent(IndexForBusinessActivity.this,ContractListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,ContractListActivity.class);

			
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 4:
			// Flag 4 points both Intents at DebtListActivity, with 2 for the tab2 Intent and 1 for
			// the tab3 Intent, as in flag 1.
			untreated = new Intent(IndexForBusinessActivity.this,DebtListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,   
					DebtListActivity.class);

			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 5:// 退款申请
			// RefundListActivity serves both tabs. Swapping the two putExtra values would swap
			// which list each tab shows, because the tags themselves never change.
			untreated = new Intent(IndexForBusinessActivity.this,RefundListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					RefundListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 6:// 报价点价申请
			// QuotationListActivity backs both tabs, with the usual pairing of extra and tag.
			untreated = new Intent(IndexForBusinessActivity.this,
					QuotationListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					QuotationListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 7:// 销售变更申请
			// SaleAlterListActivity for both tabs, with no per-segment variation, unlike flags 64,
			// 65, 67 and 68.
			untreated = new Intent(IndexForBusinessActivity.this,
					SaleAlterListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					SaleAlterListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 8:// 采购变更申请
			// Flag 8 uses CgAlterListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					CgAlterListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					CgAlterListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 9:// 客户转移申请
			// Flag 9 uses CustTransferListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					CustTransferListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					CustTransferListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 10:// 可用资金解冻申请
			// Flag 10 uses ReleaseDepositListActivity, a Deposit-named class, for both tabs; the
			// naming does not change how the tab is built.
			untreated = new Intent(IndexForBusinessActivity.this,
					ReleaseDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					ReleaseDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 11:// 销售订单申请
			// SaleOrderListActivity backs both tabs for flag 11.
			untreated = new Intent(IndexForBusinessActivity.this,
					SaleOrderListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					SaleOrderListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 12:// 销售改价申请
			// Flag 12 uses SaleLowListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					SaleLowListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					SaleLowListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 13:// 质量异议申请
			// Flag 13 is the last of the first run of cases that use the first label pair.
			untreated = new Intent(IndexForBusinessActivity.this,
					QualityObjectionListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					QualityObjectionListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
			break;
		case 14:// 订货卡确认
			// From flag 14 on, most cases switch to a second label pair, while tags and extras
			// stay the same, so onClick works unchanged.
			untreated = new Intent(IndexForBusinessActivity.this,
					OrderCardListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					OrderCardListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 15:// 银票信用额度申请
			// Flag 15 uses YinpiaoListActivity for both tabs, under the second label pair.
			untreated = new Intent(IndexForBusinessActivity.this,
					YinpiaoListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					YinpiaoListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 16:// 采购费用申请
			// Flag 16 uses MaterialApplyListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					MaterialApplyListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					MaterialApplyListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 17:// 采购费用合同申请
			// MaterialContractListActivity serves both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					MaterialContractListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					MaterialContractListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			// Flag 17 alone uses this third label pair. Tag tab2 still receives the Intent with
			// DATA_TYPE_KEY 2.
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待申请")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已申请")
					.setContent(treated));
			
			break;
		case 18:// 质量异议卡续延申请
			untreated = new Intent(IndexForBusinessActivity.this,
					QualityChangeListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					QualityChangeListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 19:// 代储售货申请
			untreated = new Intent(IndexForBusinessActivity.this,
					StockSalesListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					StockSalesListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 20:// 销售政策申请
			untreated = new Intent(IndexForBusinessActivity.this,
					SalesPolicyListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					SalesPolicyListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 21:// 订货卡 新审批流程申请
			untreated = new Intent(IndexForBusinessActivity.this,
					OrderCardApprovalListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					OrderCardApprovalListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 22:// 票到付款申请
			untreated = new Intent(IndexForBusinessActivity.this,
					WithMoneyListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					WithMoneyListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 23:// 包装情况异常变更申请
			untreated = new Intent(IndexForBusinessActivity.this,
					PackCustAlterListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					PackCustAlterListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 24:// 事件申请
			untreated = new Intent(IndexForBusinessActivity.this,
					EventListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					EventListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 25:// 免息申请
			untreated = new Intent(IndexForBusinessActivity.this,
					MianxiDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					MianxiDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 26:
			// Flag 26 uses HandworkDiscountDepositListActivity for both tabs. Flag 27 has no case
			// and falls to default.
			untreated = new Intent(IndexForBusinessActivity.this,
					HandworkDiscountDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					HandworkDiscountDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 28: //利息夹签
			// type is written before the tabs are added, so by the time the first addTab starts a
			// list activity, IndexForBusinessActivity.type already holds 28.
			type = 28;
			untreated = new Intent(IndexForBusinessActivity.this,
					ContractntIerestListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					ContractntIerestListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 29: //手工优惠
			// Same ordering as flag 28. A flag 29 launch overwrites the shared static value, so
			// after a 28 launch followed by a 29 launch, type holds 29.
			type = 29;
			untreated = new Intent(IndexForBusinessActivity.this,
					ManualdiscountListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					ManualdiscountListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 32:
			// Flags 30 and 31 have no case. Flag 32 returns to the plain pattern with
			// BillInterestDepositListActivity.
			untreated = new Intent(IndexForBusinessActivity.this,
					BillInterestDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					BillInterestDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 33: //汇报申请
			// Flag 33 uses ReportDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					ReportDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					ReportDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 34: //政策申请
			// Unlike the other fixed cases, the two tabs use different classes here:
			// PolicyDepositListActivity for tab2 and PolicyHistoryListActivity for tab3. Each
			// still gets its DATA_TYPE_KEY.
			untreated = new Intent(IndexForBusinessActivity.this,
					PolicyDepositListActivity.class);
			// The tab3 Intent targets the history class, yet it still receives DATA_TYPE_KEY 1,
			// like every other tab3 Intent.
			treated = new Intent(IndexForBusinessActivity.this,
					PolicyHistoryListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 35: //差旅报销申请
			// Flag 35 uses TravelDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					TravelDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					TravelDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 36: //内部价格申请
			// Flag 36 uses NoDiscountDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					NoDiscountDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					NoDiscountDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 37: //信用额度申请
			// Flag 37 uses CreditDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					CreditDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					CreditDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 38: //休假申请
			// Flag 38 uses VacationDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					VacationDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					VacationDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 39: //车辆信息申请
			// Flag 39 uses VehicleInfoDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					VehicleInfoDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					VehicleInfoDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 40: //用车申请
			// Flag 40 uses UseCarDepositListActivity; flag 45 reaches a separate class,
			// CarApprovalDepositListActivity.
			untreated = new Intent(IndexForBusinessActivity.this,
					UseCarDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					UseCarDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 41: //司机申请
			// Flag 41 uses DriverDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					DriverDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					DriverDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 42: //账户绑定申请
			// Flag 42 uses DisShopsignDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					DisShopsignDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					DisShopsignDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 43: //系统绩效申请
			// Flag 43 uses ReportMainDepositListActivity, which is distinct from flag 33's
			// ReportDepositListActivity.
			untreated = new Intent(IndexForBusinessActivity.this,
					ReportMainDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					ReportMainDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 44: //考勤漏记申请
			// Flag 44 uses RecordDepositListActivity; flag 52 uses
			// AttendanceRecordDepositListActivity instead.
			untreated = new Intent(IndexForBusinessActivity.this,
					RecordDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					RecordDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 45: //用车实施
			// Flag 45 uses CarApprovalDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					CarApprovalDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					CarApprovalDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 46: //收款申请
			// Flag 46 uses PaymentCollecDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					PaymentCollecDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					PaymentCollecDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 47: //新增客户申请
			// Flag 47 uses CustomerDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					CustomerDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					CustomerDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 48: //新增供应商申请
			// Flag 48 uses ProviderDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					ProviderDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					ProviderDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 49: //月顶单申请
			// Flag 49 uses CustApplyDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					CustApplyDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					CustApplyDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 50: //打欠费用申请
			// Flag 50 uses HandPaymentApplyDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					HandPaymentApplyDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					HandPaymentApplyDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 51: //生产申请
			// Flag 51 uses ProductionDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					ProductionDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					ProductionDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 52: //考勤保留
			untreated = new Intent(IndexForBusinessActivity.this,
					AttendanceRecordDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					AttendanceRecordDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		
		case 53: //漫游流量申请
			// Flag 53 uses RoamapprovDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					RoamapprovDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					RoamapprovDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 54: //新政策申请
			// Flag 54 uses NFPolicyDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					NFPolicyDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					NFPolicyDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 55: //市场政策变更申请
			// Flag 55 uses MarketPolicyChangeDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					MarketPolicyChangeDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					MarketPolicyChangeDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 56: //协会政策
			// Flag 56 uses XHPolicyDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					XHPolicyDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					XHPolicyDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 57:
			// Flag 57 uses QHPolicyDepositListActivity in the plain pattern. Flag 58 has no case
			// and falls to default.
			untreated = new Intent(IndexForBusinessActivity.this,
					QHPolicyDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					QHPolicyDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 59:
			// Flag 59 uses MaterialProcessDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					MaterialProcessDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					MaterialProcessDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 60: //库区配置
			// Flag 60 uses FindWarehouseDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					FindWarehouseDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					FindWarehouseDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
			
		case 61: //修改订单
			// Flag 61 uses AlterApplyYDDepositListActivity for both tabs. Flag 62 has no case.
			untreated = new Intent(IndexForBusinessActivity.this,
					AlterApplyYDDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					AlterApplyYDDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 63:
			// Flag 63 uses FindApplicationDepositListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,
					FindApplicationDepositListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,
					FindApplicationDepositListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
			break;
		case 64:// 销售评审
			// tab2 always uses SalesReviewDepositListActivity; only the class behind tab3 depends
			// on the segment number.
			untreated = new Intent(IndexForBusinessActivity.this,SalesReviewDepositListActivity.class);
			
			untreated.putExtra("DATA_TYPE_KEY", 2);
			// The check below calls equals on Utils.getSeg_no(), so that value must be non-null
			// whenever flag 64 is handled. tab2 is added first whatever the value turns out to be.
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			// these segments use the paged list for processed items
			if (Utils.getSeg_no().equals("00120") || Utils.getSeg_no().equals("00125")) {
				// Example: with segment number 00120 the first comparison matches, and tab3 runs
				// SalesReviewDepositPageListActivity with DATA_TYPE_KEY 1.
				treated = new Intent(IndexForBusinessActivity.this,SalesReviewDepositPageListActivity.class);
				treated.putExtra("DATA_TYPE_KEY", 1);
				tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
						.setContent(treated));
			}else{
				// Any other segment number reuses the tab2 class for tab3, which matches the plain
				// pattern of the fixed cases.
				treated = new Intent(IndexForBusinessActivity.this,SalesReviewDepositListActivity.class);
				treated.putExtra("DATA_TYPE_KEY", 1);
				tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
						.setContent(treated));
			}
			
			break;
		case 65:// 采购评审
			// Same split as flag 64: PurchApplyDepositListActivity always backs tab2, and its
			// paged variant backs tab3 only under 00120 or 00125.
			untreated = new Intent(IndexForBusinessActivity.this,PurchApplyDepositListActivity.class);
		
			untreated.putExtra("DATA_TYPE_KEY", 2);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			// getSeg_no may be called twice. For 00125 the first comparison fails and the second
			// one selects the paged class.
			if (Utils.getSeg_no().equals("00120") || Utils.getSeg_no().equals("00125")) {
				treated = new Intent(IndexForBusinessActivity.this,PurchApplyDepositPageListActivity.class);
				treated.putExtra("DATA_TYPE_KEY", 1);
				tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
						.setContent(treated));
			}else{
				// Every segment number other than the two listed lands here, so both tabs run
				// PurchApplyDepositListActivity.
				treated = new Intent(IndexForBusinessActivity.this,PurchApplyDepositListActivity.class);
				treated.putExtra("DATA_TYPE_KEY", 1);
				tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
						.setContent(treated));
			}
			
		break;
	case 66:
			// Flag 66 uses AgencyRateDepositListActivity for both tabs. tab2 is added before the
			// tab3 Intent is even created, but the addTab order alone fixes which tab comes first.
			untreated = new Intent(IndexForBusinessActivity.this,AgencyRateDepositListActivity.class);
		
			untreated.putExtra("DATA_TYPE_KEY", 2);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			treated = new Intent(IndexForBusinessActivity.this,AgencyRateDepositListActivity.class);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
		break;
	case 67:// 定价申请
		// Here the segment number picks the class for both tabs: 00134 selects
		// HJPricingListActivity, and every other value selects PricingListActivity. The extras are
		// 2 and 1 either way.
		if(!Utils.getSeg_no().equals("00134")){
			untreated = new Intent(IndexForBusinessActivity.this,PricingListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			treated = new Intent(IndexForBusinessActivity.this,PricingListActivity.class);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
		}else{
			// Example: getSeg_no() returning 00134 makes the negated test false, so control
			// reaches this branch and both tabs use HJPricingListActivity.
			untreated = new Intent(IndexForBusinessActivity.this,HJPricingListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			treated = new Intent(IndexForBusinessActivity.this,HJPricingListActivity.class);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
		}
	break;
	case 68:// 业务扫描件申请
			// This is the third use of the 00120/00125 split, here with BusinessBillListActivity
			// for tab2.
			untreated = new Intent(IndexForBusinessActivity.this,BusinessBillListActivity.class);
		
			untreated.putExtra("DATA_TYPE_KEY", 2);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			// Example: a segment number of 00134 matches neither comparison, so the else branch
			// gives tab3 BusinessBillListActivity as well.
			if (Utils.getSeg_no().equals("00120") || Utils.getSeg_no().equals("00125")) {
				treated = new Intent(IndexForBusinessActivity.this,BusinessBillPageListActivity.class);
				treated.putExtra("DATA_TYPE_KEY", 1);
				tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
						.setContent(treated));
			}else{
				treated = new Intent(IndexForBusinessActivity.this,BusinessBillListActivity.class);
				treated.putExtra("DATA_TYPE_KEY", 1);
				tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
						.setContent(treated));
			}
			
		break;
	case 69:
			// Flag 69 uses CgForceListActivity in the plain pattern.
			untreated = new Intent(IndexForBusinessActivity.this,CgForceListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,CgForceListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
					.setContent(treated));
			
		break;
		case 70: //加班夹签
			// Flags 70 to 73 go back to the first label pair and use list classes from the update
			// package; the tab structure is unchanged.
			untreated = new Intent(IndexForBusinessActivity.this,OvertimeSignApprovalListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,OvertimeSignApprovalListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
		break;
		case 71: //销售返利
			// Flag 71 uses SaleRebateApprovalListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,SaleRebateApprovalListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,SaleRebateApprovalListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
		break;
		case 72: //现货申请
			// Flag 72 uses SpotGoodsApprovalListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,SpotGoodsApprovalListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,SpotGoodsApprovalListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
		break;
		case 73:
			// Flag 73 uses WasteWoodApprovalListActivity for both tabs.
			untreated = new Intent(IndexForBusinessActivity.this,WasteWoodApprovalListActivity.class);
			treated = new Intent(IndexForBusinessActivity.this,WasteWoodApprovalListActivity.class);
			untreated.putExtra("DATA_TYPE_KEY", 2);
			treated.putExtra("DATA_TYPE_KEY", 1);
			tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("未处理")
					.setContent(untreated));
			tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已处理")
					.setContent(treated));
			
		break;
		case 74://业务汇报申请
				// Flag 74 is the highest handled flag; OrderReportListActivity backs both tabs
				// under the second label pair.
				untreated = new Intent(IndexForBusinessActivity.this,OrderReportListActivity.class);
			
				untreated.putExtra("DATA_TYPE_KEY", 2);
				tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("待评审")
						.setContent(untreated));
				treated = new Intent(IndexForBusinessActivity.this,OrderReportListActivity.class);
				treated.putExtra("DATA_TYPE_KEY", 1);
				tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("已评审")
						.setContent(treated));
				
			break;

		// Covers 0 and every unlisted flag. Nothing is added, so later setCurrentTabByTag calls
		// from onClick find no tab with the requested tag.
		default:
			break;
		}
		
	}

	/**
	 * 查找控件
	 */
	public void findView() {
		// The casts require these ids to be RadioButtons in the layout set in onCreate. An id
		// missing from that layout yields null, and addOnClickListener then dereferences it.
		rbtn_toread = (RadioButton) findViewById(R.id.tab_radiobutton_toread);
		rbtn_untreated = (RadioButton) findViewById(R.id.tab_radiobutton_untreated);
		rbtn_treated = (RadioButton) findViewById(R.id.tab_radiobutton_treated);
	}

	/**
	 * 添加监听事件
	 */
	public void addOnClickListener() {
		// Registers this activity for all three buttons, so every click reaches onClick, which
		// tells them apart by view id.
		rbtn_toread.setOnClickListener(this);
		rbtn_untreated.setOnClickListener(this);
		rbtn_treated.setOnClickListener(this);
	}

	/**
	 * Example: tapping the untreated button leaves only that button checked and calls
	 * setCurrentTabByTag("tab2"), which shows the list started with DATA_TYPE_KEY 2 whatever flag
	 * opened the screen.
	 */
	@Override
	public void onClick(View v) {

		// Switching on R.id values requires them to be compile-time constants, which holds for
		// resource ids in an application module.
		switch (v.getId()) {
		case R.id.tab_radiobutton_toread:
			// Setting the clicked button and clearing the other two in each branch keeps exactly
			// one button checked after any click.
			rbtn_toread.setChecked(true);
			rbtn_untreated.setChecked(false);
			rbtn_treated.setChecked(false);
			tabHost.setCurrentTabByTag("tab1");
			break;
		case R.id.tab_radiobutton_untreated:
			rbtn_toread.setChecked(false);
			rbtn_untreated.setChecked(true);
			rbtn_treated.setChecked(false);
			// Every handled case in onCreate gives tag tab2 to the DATA_TYPE_KEY 2 list, so this
			// branch always leads to that list.
			tabHost.setCurrentTabByTag("tab2");
			break;
		case R.id.tab_radiobutton_treated:
			rbtn_toread.setChecked(false);
			rbtn_untreated.setChecked(false);
			rbtn_treated.setChecked(true);
			// tab3 holds the DATA_TYPE_KEY 1 list in every handled case, including flag 34, where
			// the class behind it is PolicyHistoryListActivity.
			tabHost.setCurrentTabByTag("tab3");
			break;
		// In the shown code only the three buttons register this listener; any other id is
		// ignored.
		default:
			break;
		}
	}

}
