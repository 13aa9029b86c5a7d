package com.renrirex.commerceonline.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.business.act.Manualdiscount.ManualdiscountListActivity;
import com.renrirex.commerceonline.business.act.Manualdiscount.ManualdiscountDetailActivity;
import com.renrirex.commerceonline.business.act.MaterialContract.MaterialContractListActivity;
import com.renrirex.commerceonline.business.act.MaterialContract.MaterialContractDetailActivity;
import com.renrirex.commerceonline.business.act.MianXiApproval.MianxiDepositListActivity;
import com.renrirex.commerceonline.business.act.MianXiApproval.MianxiDepositDetailActivity;
import com.renrirex.commerceonline.business.act.Payment.PaymentListActivity;
import com.renrirex.commerceonline.business.act.Payment.PaymentDetailActivity;
import com.renrirex.commerceonline.business.act.QualityChange.QualityChangeListActivity;
import com.renrirex.commerceonline.business.act.QualityChange.QualityChangeDetailActivity;
import com.renrirex.commerceonline.business.act.QualityObjection.QualityObjectionListActivity;
import com.renrirex.commerceonline.business.act.QualityObjection.QualityObjectionDetailActivity;
import com.renrirex.commerceonline.business.act.Refund.RefundListActivity;
import com.renrirex.commerceonline.business.act.Refund.RefundDetailActivity;
import com.renrirex.commerceonline.business.act.ReleaseDeposit.ReleaseDepositListActivity;
import com.renrirex.commerceonline.business.act.ReleaseDeposit.ReleaseDepositDetailActivity;
import com.renrirex.commerceonline.business.act.Report.ReportDepositListActivity;
import com.renrirex.commerceonline.business.act.Report.ReportDepositDetailActivity;
import com.renrirex.commerceonline.business.act.marketpolicychange.MarketPolicyChangeDepositListActivity;
import com.renrirex.commerceonline.business.act.marketpolicychange.MarketPolicyChangeDepositDetailActivity;
import com.renrirex.commerceonline.business.act.materialprocess.MaterialProcessDepositListActivity;
import com.renrirex.commerceonline.business.act.materialprocess.MaterialProcessDepositDetailActivity;
import com.renrirex.commerceonline.business.act.nfpolicy.NFPolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.nfpolicy.NFPolicyDepositDetailActivity;
import com.renrirex.commerceonline.business.act.nodiscount.NoDiscountDepositListActivity;
import com.renrirex.commerceonline.business.act.nodiscount.NoDiscountDepositDetailActivity;
import com.renrirex.commerceonline.business.act.ordercardapproval.OrderCardApprovalListActivity;
import com.renrirex.commerceonline.business.act.ordercardapproval.OrderCardApprovalDetailActivity;
import com.renrirex.commerceonline.business.act.packcustalter.PackCustAlterListActivity;
import com.renrirex.commerceonline.business.act.packcustalter.PackCustAlterDetailActivity;
import com.renrirex.commerceonline.business.act.paymentcollec.PaymentCollecDepositListActivity;
import com.renrirex.commerceonline.business.act.paymentcollec.PaymentCollecDepositDetailActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyDepositDetailActivity;
import com.renrirex.commerceonline.business.act.production.ProductionDepositListActivity;
import com.renrirex.commerceonline.business.act.production.ProductionDepositDetailActivity;
import com.renrirex.commerceonline.business.act.provider.ProviderDepositListActivity;
import com.renrirex.commerceonline.business.act.provider.ProviderDepositDetailActivity;
import com.renrirex.commerceonline.business.act.qhpolicy.QHPolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.qhpolicy.QHPolicyDepositDetailActivity;
import com.renrirex.commerceonline.business.act.record.RecordDepositListActivity;
import com.renrirex.commerceonline.business.act.record.RecordDepositDetailActivity;
import com.renrirex.commerceonline.business.act.reportMain.ReportMainDepositListActivity;
import com.renrirex.commerceonline.business.act.reportMain.ReportMainDepositDetailActivity;
import com.renrirex.commerceonline.business.act.roamapprov.RoamapprovDepositListActivity;
import com.renrirex.commerceonline.business.act.roamapprov.RoamapprovDepositDetailActivity;
import com.renrirex.commerceonline.business.act.Purchase.PurchaseDetailActivity;
import com.renrirex.commerceonline.business.act.Purchase.PurchaseListActivity;
import com.renrirex.commerceonline.business.act.pricing.HJPricingDetailActivity;
import com.renrirex.commerceonline.business.act.pricing.HJPricingListActivity;
import com.renrirex.commerceonline.business.act.pricing.PricingDetailActivity;
import com.renrirex.commerceonline.business.act.pricing.PricingListActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Part 08's approval types that ApprovalFlowsTest leaves out, against the servers' stand-in (stubs/server/data/08.json):
 * for each, the pending list shows the stand-in's two records, one opens and passes (through its opinion screen where
 * the type has one), the next opens and is rejected with an opinion, and the list is empty after.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTypesItoRTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private Context app;

    /** The stand-in keeps its records while it runs: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        new File("stubs/server/data/08.json").setLastModified(System.currentTimeMillis());
    }

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("username", "test01").putString("segNo", "00166").commit();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
    }

    @Test
    public void manualDiscountPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(ManualdiscountListActivity.class, ManualdiscountDetailActivity.class);
    }

    @Test
    public void materialContractPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(MaterialContractListActivity.class, MaterialContractDetailActivity.class);
    }

    @Test
    public void mianxiPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(MianxiDepositListActivity.class, MianxiDepositDetailActivity.class);
    }

    @Test
    public void paymentPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(PaymentListActivity.class, PaymentDetailActivity.class);
    }

    @Test
    public void qualityChangePassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(QualityChangeListActivity.class, QualityChangeDetailActivity.class);
    }

    @Test
    public void qualityObjectionPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(QualityObjectionListActivity.class, QualityObjectionDetailActivity.class);
    }

    @Test
    public void refundPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(RefundListActivity.class, RefundDetailActivity.class);
    }

    @Test
    public void releaseDepositPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(ReleaseDepositListActivity.class, ReleaseDepositDetailActivity.class);
    }

    @Test
    public void reportPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(ReportDepositListActivity.class, ReportDepositDetailActivity.class);
    }

    @Test
    public void marketPolicyChangePassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(MarketPolicyChangeDepositListActivity.class, MarketPolicyChangeDepositDetailActivity.class);
    }

    @Test
    public void materialProcessPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(MaterialProcessDepositListActivity.class, MaterialProcessDepositDetailActivity.class);
    }

    @Test
    public void nfPolicyPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(NFPolicyDepositListActivity.class, NFPolicyDepositDetailActivity.class);
    }

    @Test
    public void noDiscountPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(NoDiscountDepositListActivity.class, NoDiscountDepositDetailActivity.class);
    }

    @Test
    public void orderCardApprovalPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(OrderCardApprovalListActivity.class, OrderCardApprovalDetailActivity.class);
    }

    @Test
    public void packCustAlterPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(PackCustAlterListActivity.class, PackCustAlterDetailActivity.class);
    }

    @Test
    public void paymentCollectionPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(PaymentCollecDepositListActivity.class, PaymentCollecDepositDetailActivity.class);
    }

    @Test
    public void policyPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(PolicyDepositListActivity.class, PolicyDepositDetailActivity.class);
    }

    @Test
    public void productionPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(ProductionDepositListActivity.class, ProductionDepositDetailActivity.class);
    }

    @Test
    public void providerPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(ProviderDepositListActivity.class, ProviderDepositDetailActivity.class);
    }

    @Test
    public void qhPolicyPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(QHPolicyDepositListActivity.class, QHPolicyDepositDetailActivity.class);
    }

    @Test
    public void recordPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(RecordDepositListActivity.class, RecordDepositDetailActivity.class);
    }

    @Test
    public void reportMainPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(ReportMainDepositListActivity.class, ReportMainDepositDetailActivity.class);
    }

    @Test
    public void roamApprovalPassAndRejectFromTheDetailScreen() throws Exception {
        passAndReject(RoamapprovDepositListActivity.class, RoamapprovDepositDetailActivity.class);
    }

    @Test
    public void purchaseSuspectedOfBuyBackPassesOnlyWhenConfirmed() throws Exception {
        PurchaseDetailActivity screen = open(openList(PurchaseListActivity.class, 2), PurchaseDetailActivity.class);
        screen.findViewById(R.id.btn_approve).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("疑似回购"));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(!screen.isFinishing());
        screen.findViewById(R.id.btn_approve).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        decide(open(openList(PurchaseListActivity.class, 1), PurchaseDetailActivity.class), R.id.btn_reject, R.string.reject_ok);
        openList(PurchaseListActivity.class, 0);
    }

    /** Segment 00134 sees the same pricing records on the HJ screens (IndexForBusinessActivity picks them). */
    @Test
    public void pricingPassesOnItsScreenAndRejectsOnTheHJScreen() throws Exception {
        decide(open(openList(PricingListActivity.class, 2), PricingDetailActivity.class), R.id.btn_approve, R.string.approve_sucess);
        decide(open(openList(HJPricingListActivity.class, 1), HJPricingDetailActivity.class), R.id.btn_reject, R.string.reject_ok);
        openList(PricingListActivity.class, 0);
    }

    private void passAndReject(Class<? extends Activity> listType, Class<? extends Activity> detailType) throws Exception {
        decide(open(openList(listType, 2), detailType), R.id.btn_approve, R.string.approve_sucess);
        decide(open(openList(listType, 1), detailType), R.id.btn_reject, R.string.reject_ok);
        openList(listType, 0);
    }

    /** Clicks pass or reject on the detail screen, and confirms on the opinion screen that the click starts, if any. */
    private void decide(Activity detail, int button, int done) throws Exception {
        detail.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        Activity last = detail;
        if (next != null) {
            last = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            EditText opinion = last.findViewById(R.id.et_message);
            if (opinion != null) {
                opinion.setText("已核实");
            }
            last.findViewById(R.id.btn_comment_confirm).performClick();
        }
        waitFor(last::isFinishing);
        assertEquals(app.getString(done), ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the list's first record and starts the screen that the click asks for. */
    private <T extends Activity> T open(ListView list, Class<T> type) {
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(type.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(type, detail).setup().get();
    }

    private ListView openList(Class<? extends Activity> type, int expected) throws Exception {
        Intent intent = new Intent(app, type).putExtra("DATA_TYPE_KEY", 2);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_business);
        waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == expected);
        return list;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
