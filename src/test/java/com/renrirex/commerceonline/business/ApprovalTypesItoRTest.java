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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.business.act.Manualdiscount.ManualdiscountListActivity;
import com.renrirex.commerceonline.business.act.Manualdiscount.ManualdiscountMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.Manualdiscount.ManualdiscountDetailActivity;
import com.renrirex.commerceonline.business.act.MaterialContract.MaterialContractListActivity;
import com.renrirex.commerceonline.business.act.MaterialContract.MaterialContractMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.MaterialContract.MaterialContractDetailActivity;
import com.renrirex.commerceonline.business.act.MianXiApproval.MianxiDepositListActivity;
import com.renrirex.commerceonline.business.act.MianXiApproval.MianxiDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.MianXiApproval.MianxiDepositDetailActivity;
import com.renrirex.commerceonline.business.act.Payment.PaymentListActivity;
import com.renrirex.commerceonline.business.act.Payment.PaymentMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.Payment.PaymentDetailActivity;
import com.renrirex.commerceonline.business.act.QualityChange.QualityChangeListActivity;
import com.renrirex.commerceonline.business.act.QualityChange.QualityChangeMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.QualityChange.QualityChangeDetailActivity;
import com.renrirex.commerceonline.business.act.QualityObjection.QualityObjectionListActivity;
import com.renrirex.commerceonline.business.act.QualityObjection.QualityObjectionMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.QualityObjection.QualityObjectionDetailActivity;
import com.renrirex.commerceonline.business.act.Refund.RefundListActivity;
import com.renrirex.commerceonline.business.act.Refund.RefundMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.Refund.RefundDetailActivity;
import com.renrirex.commerceonline.business.act.ReleaseDeposit.ReleaseDepositListActivity;
import com.renrirex.commerceonline.business.act.ReleaseDeposit.ReleaseDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.ReleaseDeposit.ReleaseDepositDetailActivity;
import com.renrirex.commerceonline.business.act.Report.ReportDepositListActivity;
import com.renrirex.commerceonline.business.act.Report.ReportDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.Report.ReportDepositDetailActivity;
import com.renrirex.commerceonline.business.act.marketpolicychange.MarketPolicyChangeDepositListActivity;
import com.renrirex.commerceonline.business.act.marketpolicychange.MarketPolicyChangeDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.marketpolicychange.MarketPolicyChangeDepositDetailActivity;
import com.renrirex.commerceonline.business.act.materialprocess.MaterialProcessDepositListActivity;
import com.renrirex.commerceonline.business.act.materialprocess.MaterialProcessDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.materialprocess.MaterialProcessDepositDetailActivity;
import com.renrirex.commerceonline.business.act.nfpolicy.NFPolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.nfpolicy.NFPolicyDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.nfpolicy.NFPolicyDepositDetailActivity;
import com.renrirex.commerceonline.business.act.nodiscount.NoDiscountDepositListActivity;
import com.renrirex.commerceonline.business.act.nodiscount.NoDiscountDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.nodiscount.NoDiscountDepositDetailActivity;
import com.renrirex.commerceonline.business.act.ordercardapproval.OrderCardApprovalListActivity;
import com.renrirex.commerceonline.business.act.ordercardapproval.OrderCardApprovalMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.ordercardapproval.OrderCardApprovalDetailActivity;
import com.renrirex.commerceonline.business.act.packcustalter.PackCustAlterListActivity;
import com.renrirex.commerceonline.business.act.packcustalter.PackCustAlterMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.packcustalter.PackCustAlterDetailActivity;
import com.renrirex.commerceonline.business.act.paymentcollec.PaymentCollecDepositListActivity;
import com.renrirex.commerceonline.business.act.paymentcollec.PaymentCollecDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.paymentcollec.PaymentCollecDepositDetailActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyDepositDetailActivity;
import com.renrirex.commerceonline.business.act.production.ProductionDepositListActivity;
import com.renrirex.commerceonline.business.act.production.ProductionDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.production.ProductionDepositDetailActivity;
import com.renrirex.commerceonline.business.act.provider.ProviderDepositListActivity;
import com.renrirex.commerceonline.business.act.provider.ProviderDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.provider.ProviderDepositDetailActivity;
import com.renrirex.commerceonline.business.act.qhpolicy.QHPolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.qhpolicy.QHPolicyDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.qhpolicy.QHPolicyDepositDetailActivity;
import com.renrirex.commerceonline.business.act.record.RecordDepositListActivity;
import com.renrirex.commerceonline.business.act.record.RecordDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.record.RecordDepositDetailActivity;
import com.renrirex.commerceonline.business.act.reportMain.ReportMainDepositListActivity;
import com.renrirex.commerceonline.business.act.reportMain.ReportMainDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.reportMain.ReportMainDepositDetailActivity;
import com.renrirex.commerceonline.business.act.roamapprov.RoamapprovDepositListActivity;
import com.renrirex.commerceonline.business.act.roamapprov.RoamapprovDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.roamapprov.RoamapprovDepositDetailActivity;
import com.renrirex.commerceonline.business.act.OrderCard.OrderCardDetailAct;
import com.renrirex.commerceonline.business.act.OrderCard.OrderCardListActivity;
import com.renrirex.commerceonline.business.act.OrderCard.OrderCardSubInfoAct;
import com.renrirex.commerceonline.business.act.OrderCard.OrderCardTempletActivity;
import com.renrirex.commerceonline.business.act.Purchase.PurchaseDetailActivity;
import com.renrirex.commerceonline.business.act.Purchase.PurchaseListActivity;
import com.renrirex.commerceonline.business.act.Purchase.PurchaseMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.pricing.HJPricingDetailActivity;
import com.renrirex.commerceonline.business.act.pricing.HJPricingListActivity;
import com.renrirex.commerceonline.business.act.pricing.HJPricingMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.pricing.PricingDetailActivity;
import com.renrirex.commerceonline.business.act.pricing.PricingListActivity;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReFundFileInfo;
import com.renrirex.commerceonline.business.entity.Refund;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.dbService.DBService;

import java.util.Arrays;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.business.ApprovalFlowsTest.open;
import static com.renrirex.commerceonline.business.ApprovalFlowsTest.openList;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;

/**
 * The approval types I to R that ApprovalFlowsTest leaves out, against the servers' stand-in (stubs/server/data/08.json):
 * for each, the pending list shows the stand-in's two records for test01, one opens and passes (through its opinion
 * screen where the type has one), the next opens and is rejected with an opinion, and the list is empty after; then
 * lead01's record is checked on the type's batch screen and passed.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTypesItoRTest {

    /**
     * One server instance serves every test of the class; as a ClassRule it is started before
     * freshRecords runs and stopped after the last test.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * Set in logIn from login's return; used to build intents and to resolve toast strings from
     * the app's own resources.
     */
    private Context app;

    /** The stand-in keeps its records while it runs: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        // Runs once for the class, so records taken off by one test stay off for later tests
        // unless a test reseeds.
        ServerStandIn.reseed("08.json");
    }

    /**
     * Each test starts as test01 in segment 00166; batchPass and some tests log in again as
     * lead01, and the next test's logIn switches back.
     */
    @Before
    public void logIn() {
        app = ServerStandIn.login("username", "test01", "segNo", "00166");
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
    }

    /**
     * Manual discount, like each type down to roam approval, has two records for test01, decided
     * one by one, and one for lead01, passed in a batch, so its list goes 2, 1, 0 and then 1, 0.
     */
    @Test
    public void manualDiscountPassRejectAndBatchPass() throws Exception {
        passAndReject(ManualdiscountListActivity.class, ManualdiscountDetailActivity.class);
        batchPass(ManualdiscountListActivity.class, ManualdiscountMultiChooseListActivity.class);
    }

    @Test
    public void materialContractPassRejectAndBatchPass() throws Exception {
        passAndReject(MaterialContractListActivity.class, MaterialContractDetailActivity.class);
        batchPass(MaterialContractListActivity.class, MaterialContractMultiChooseListActivity.class);
    }

    @Test
    public void mianxiPassRejectAndBatchPass() throws Exception {
        passAndReject(MianxiDepositListActivity.class, MianxiDepositDetailActivity.class);
        batchPass(MianxiDepositListActivity.class, MianxiDepositMultiChooseListActivity.class);
    }

    @Test
    public void paymentPassRejectAndBatchPass() throws Exception {
        passAndReject(PaymentListActivity.class, PaymentDetailActivity.class);
        batchPass(PaymentListActivity.class, PaymentMultiChooseListActivity.class);
    }

    @Test
    public void qualityChangePassRejectAndBatchPass() throws Exception {
        passAndReject(QualityChangeListActivity.class, QualityChangeDetailActivity.class);
        batchPass(QualityChangeListActivity.class, QualityChangeMultiChooseListActivity.class);
    }

    @Test
    public void qualityObjectionPassRejectAndBatchPass() throws Exception {
        passAndReject(QualityObjectionListActivity.class, QualityObjectionDetailActivity.class);
        batchPass(QualityObjectionListActivity.class, QualityObjectionMultiChooseListActivity.class);
    }

    /**
     * The refund tests that follow reseed first, so they find the seeded refund records whether or
     * not this test ran before them.
     */
    @Test
    public void refundPassRejectAndBatchPass() throws Exception {
        passAndReject(RefundListActivity.class, RefundDetailActivity.class);
        batchPass(RefundListActivity.class, RefundMultiChooseListActivity.class);
    }

    @Test
    public void refundDetailListsAnAttachmentWhoseNameHasNoDot() throws Exception {
        // Reseeds so the two test01 refund records are back even if refundPassRejectAndBatchPass
        // has already decided them.
        ServerStandIn.reseed("08.json");
        ListView list = openList(RefundListActivity.class, 2);
        // A file info with a path and a name with no dot, so the attachment name has no extension
        // part to split off.
        ReFundFileInfo file = new ReFundFileInfo();
        file.setFile_path("/annex/");
        file.setFilename("退款凭证");
        ((Refund) list.getItemAtPosition(list.getHeaderViewsCount())).setFileList(Arrays.asList(file));
        // The attachment was set on the first record before its row is clicked, so the detail
        // screen opened from it must show the name whole.
        RefundDetailActivity screen = open(list, RefundDetailActivity.class);
        assertEquals("退款凭证", ((TextView) screen.findViewById(R.id.tv_attachment_name)).getText().toString());
    }

    @Test
    public void refundBatchPassFromTheToReadTab() throws Exception {
        // Reseeds and logs in as lead01, whose one refund record is opened on the batch screen
        // with DATA_TYPE_KEY 0 instead of 2, the value this test's name ties to the to-read tab.
        ServerStandIn.reseed("08.json");
        ServerStandIn.login("username", "lead01");
        openList(RefundListActivity.class, 1);
        Intent intent = new Intent(app, RefundMultiChooseListActivity.class).putExtra("DATA_TYPE_KEY", 0);
        Activity batch = Robolectric.buildActivity(RefundMultiChooseListActivity.class, intent).setup().get();
        ListView rows = batch.findViewById(R.id.lv_multibusiness);
        waitFor(() -> rows.getCount() == 1);
        ((BusinessBaseInfo) rows.getItemAtPosition(0)).setCheckState(true);
        // decide confirms any opinion screen the batch approve starts and waits for the
        // mass-approve toast.
        decide(batch, R.id.approve_btn, R.string.approve_ok_mass);
        // Reseeds again so the refund passed here is back for the tests that run later in the
        // class.
        ServerStandIn.reseed("08.json");
    }

    /** A batch pass whose request gets no reply (the service is unreachable) still ends, with the failure toast. */
    @Test
    public void refundBatchPassWithNoReplyEndsWithAFailure() throws Exception {
        // Same setup as the to-read test, but with the batch screen on DATA_TYPE_KEY 2.
        ServerStandIn.reseed("08.json");
        ServerStandIn.login("username", "lead01");
        openList(RefundListActivity.class, 1);
        Activity batch = Robolectric.buildActivity(RefundMultiChooseListActivity.class,
                new Intent(app, RefundMultiChooseListActivity.class).putExtra("DATA_TYPE_KEY", 2)).setup().get();
        ListView rows = batch.findViewById(R.id.lv_multibusiness);
        waitFor(() -> rows.getCount() == 1);
        ((BusinessBaseInfo) rows.getItemAtPosition(0)).setCheckState(true);
        // The static service address is saved, then pointed at port 1 on the local host, so the
        // batch pass request is expected to fail to connect.
        String url = ConstantData.YWSP_URL;
        ConstantData.YWSP_URL = "http://127.0.0.1:1/";
        try {
            // decide waits for the failure toast instead of the mass-approve one; if the failure
            // produced no toast, the wait would not be met.
            decide(batch, R.id.approve_btn, R.string.approve_faile);
        } finally {
            // Restored in finally, so later tests reach ServerStandIn even when the wait above
            // fails.
            ConstantData.YWSP_URL = url;
        }
    }

    /**
     * Release deposit, and each type below down to roam approval, follows the same two steps as
     * manual discount.
     */
    @Test
    public void releaseDepositPassRejectAndBatchPass() throws Exception {
        passAndReject(ReleaseDepositListActivity.class, ReleaseDepositDetailActivity.class);
        batchPass(ReleaseDepositListActivity.class, ReleaseDepositMultiChooseListActivity.class);
    }

    @Test
    public void reportPassRejectAndBatchPass() throws Exception {
        passAndReject(ReportDepositListActivity.class, ReportDepositDetailActivity.class);
        batchPass(ReportDepositListActivity.class, ReportDepositMultiChooseListActivity.class);
    }

    @Test
    public void marketPolicyChangePassRejectAndBatchPass() throws Exception {
        passAndReject(MarketPolicyChangeDepositListActivity.class, MarketPolicyChangeDepositDetailActivity.class);
        batchPass(MarketPolicyChangeDepositListActivity.class, MarketPolicyChangeDepositMultiChooseListActivity.class);
    }

    @Test
    public void materialProcessPassRejectAndBatchPass() throws Exception {
        passAndReject(MaterialProcessDepositListActivity.class, MaterialProcessDepositDetailActivity.class);
        batchPass(MaterialProcessDepositListActivity.class, MaterialProcessDepositMultiChooseListActivity.class);
    }

    @Test
    public void nfPolicyPassRejectAndBatchPass() throws Exception {
        passAndReject(NFPolicyDepositListActivity.class, NFPolicyDepositDetailActivity.class);
        batchPass(NFPolicyDepositListActivity.class, NFPolicyDepositMultiChooseListActivity.class);
    }

    @Test
    public void noDiscountPassRejectAndBatchPass() throws Exception {
        passAndReject(NoDiscountDepositListActivity.class, NoDiscountDepositDetailActivity.class);
        batchPass(NoDiscountDepositListActivity.class, NoDiscountDepositMultiChooseListActivity.class);
    }

    @Test
    public void orderCardApprovalPassRejectAndBatchPass() throws Exception {
        passAndReject(OrderCardApprovalListActivity.class, OrderCardApprovalDetailActivity.class);
        batchPass(OrderCardApprovalListActivity.class, OrderCardApprovalMultiChooseListActivity.class);
    }

    @Test
    public void packCustAlterPassRejectAndBatchPass() throws Exception {
        passAndReject(PackCustAlterListActivity.class, PackCustAlterDetailActivity.class);
        batchPass(PackCustAlterListActivity.class, PackCustAlterMultiChooseListActivity.class);
    }

    @Test
    public void paymentCollectionPassRejectAndBatchPass() throws Exception {
        passAndReject(PaymentCollecDepositListActivity.class, PaymentCollecDepositDetailActivity.class);
        batchPass(PaymentCollecDepositListActivity.class, PaymentCollecDepositMultiChooseListActivity.class);
    }

    @Test
    public void policyPassRejectAndBatchPass() throws Exception {
        passAndReject(PolicyDepositListActivity.class, PolicyDepositDetailActivity.class);
        batchPass(PolicyDepositListActivity.class, PolicyDepositMultiChooseListActivity.class);
    }

    @Test
    public void productionPassRejectAndBatchPass() throws Exception {
        passAndReject(ProductionDepositListActivity.class, ProductionDepositDetailActivity.class);
        batchPass(ProductionDepositListActivity.class, ProductionDepositMultiChooseListActivity.class);
    }

    @Test
    public void providerPassRejectAndBatchPass() throws Exception {
        passAndReject(ProviderDepositListActivity.class, ProviderDepositDetailActivity.class);
        batchPass(ProviderDepositListActivity.class, ProviderDepositMultiChooseListActivity.class);
    }

    @Test
    public void qhPolicyPassRejectAndBatchPass() throws Exception {
        passAndReject(QHPolicyDepositListActivity.class, QHPolicyDepositDetailActivity.class);
        batchPass(QHPolicyDepositListActivity.class, QHPolicyDepositMultiChooseListActivity.class);
    }

    @Test
    public void recordPassRejectAndBatchPass() throws Exception {
        passAndReject(RecordDepositListActivity.class, RecordDepositDetailActivity.class);
        batchPass(RecordDepositListActivity.class, RecordDepositMultiChooseListActivity.class);
    }

    @Test
    public void reportMainPassRejectAndBatchPass() throws Exception {
        passAndReject(ReportMainDepositListActivity.class, ReportMainDepositDetailActivity.class);
        batchPass(ReportMainDepositListActivity.class, ReportMainDepositMultiChooseListActivity.class);
    }

    @Test
    public void roamApprovalPassRejectAndBatchPass() throws Exception {
        passAndReject(RoamapprovDepositListActivity.class, RoamapprovDepositDetailActivity.class);
        batchPass(RoamapprovDepositListActivity.class, RoamapprovDepositMultiChooseListActivity.class);
    }

    @Test
    public void purchaseSuspectedOfBuyBackPassesOnlyWhenConfirmedAloneOrInABatch() throws Exception {
        // Approve first asks in a dialog whose message names the suspected buy-back; nothing is
        // decided until the dialog is answered.
        PurchaseDetailActivity screen = open(openList(PurchaseListActivity.class, 2), PurchaseDetailActivity.class);
        screen.findViewById(R.id.btn_approve).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("疑似回购"));
        // The negative button dismisses without deciding, so the detail screen must still be open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(!screen.isFinishing());
        // Approve again, this time confirmed with the positive button; the screen finishing and
        // the success toast show that the pass went through.
        screen.findViewById(R.id.btn_approve).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        // The second record is rejected through decide, and the list must then be empty.
        decide(open(openList(PurchaseListActivity.class, 1), PurchaseDetailActivity.class), R.id.btn_reject, R.string.reject_ok);
        openList(PurchaseListActivity.class, 0);

        // lead01's one purchase record is batch-passed; the batch screen asks the same question
        // and is confirmed too.
        ServerStandIn.login("username", "lead01");
        openList(PurchaseListActivity.class, 1);
        Intent intent = new Intent(app, PurchaseMultiChooseListActivity.class).putExtra("DATA_TYPE_KEY", 2);
        PurchaseMultiChooseListActivity batch = Robolectric.buildActivity(PurchaseMultiChooseListActivity.class, intent).setup().get();
        ListView rows = batch.findViewById(R.id.lv_multibusiness);
        waitFor(() -> rows.getCount() == 1);
        ((BusinessBaseInfo) rows.getItemAtPosition(0)).setCheckState(true);
        batch.findViewById(R.id.approve_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the mass-approve toast shows that the batch finished; the batch screen is not
        // waited on.
        waitFor(() -> app.getString(R.string.approve_ok_mass).equals(ShadowToast.getTextOfLatestToast()));
        openList(PurchaseListActivity.class, 0);
    }

    @Test
    public void orderCardIsReviewedFromItsTempletThroughItsPagesToApproval() throws Exception {
        // The order card row opens OrderCardTempletActivity first; the wait holds until the
        // template field shows text, after which next step can go on.
        OrderCardTempletActivity templet = open(openList(OrderCardListActivity.class, 2), OrderCardTempletActivity.class);
        waitFor(() -> ((TextView) templet.findViewById(R.id.tv_templet_select)).length() > 0);
        // Next step leads to the sub-info screen, whose list must hold one data line besides its
        // headers and footers.
        templet.findViewById(R.id.btn_nextstep).performClick();
        OrderCardSubInfoAct sub = next(templet, OrderCardSubInfoAct.class);
        ListView lines = sub.findViewById(R.id.lv_subinfo); // the card's line, stored and read back
        waitFor(() -> lines.getCount() - lines.getHeaderViewsCount() - lines.getFooterViewsCount() == 1);
        // Starting the audit leads to OrderCardDetailAct, which is reviewed page by page with its
        // next button.
        sub.findViewById(R.id.btn_start_audit).performClick();
        OrderCardDetailAct detail = next(sub, OrderCardDetailAct.class);
        Button next = detail.findViewById(R.id.btn_nextstep);
        // Next is clicked until its label becomes the approve text, at most eight times, idling
        // the looper after each click so the page change and label update run; if the label never
        // appears, the loop stops at eight and the click below still runs.
        for (int page = 0; page < 8 && !"批准".contentEquals(next.getText()); page++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With the approve label showing, this click passes the card and the screen must finish.
        next.performClick();
        waitFor(detail::isFinishing);
        // The screen started on finishing must carry the int extra flag as 14; a missing extra
        // reads as the default 0 and fails.
        assertEquals(14, shadowOf(detail).getNextStartedActivity().getIntExtra("flag", 0));

        // One record is left for test01 after the card is passed.
        openList(OrderCardListActivity.class, 1);
    }

    /** A database from before the order card's tables gets all three at the next start, and the card is reviewed as before. */
    @Test
    public void orderCardIsReviewedAfterAStartThatAddsItsTables() throws Exception {
        ServerStandIn.reseed("08.json");
        // The three order card tables are dropped so the database looks like one from before they
        // existed; checkTmsDB on the next line must add them again, as a start would.
        for (String table : new String[] {"tbl_ordercard", "table_ordercard_sub", "table_ordercard_main"}) {
            Location_DBHelper.getDBHelper().dropTable(table);
        }
        DBService.checkTmsDB(app);
        // The same review as above runs on the rebuilt tables; reseeding before and after puts
        // back the records the review takes off.
        orderCardIsReviewedFromItsTempletThroughItsPagesToApproval();
        ServerStandIn.reseed("08.json");
    }

    /** Segment 00134 sees the same pricing records on the HJ screens (IndexForBusinessActivity picks them). */
    @Test
    public void pricingPassesOnItsScreenAndRejectsAndBatchPassesOnTheHJScreens() throws Exception {
        // Pricing passes its first record on its own screens and rejects the second from the HJ
        // screens, and the pricing list must then be empty, since both screen sets list the same
        // records; lead01's record is then batch-passed on the HJ screens.
        decide(open(openList(PricingListActivity.class, 2), PricingDetailActivity.class), R.id.btn_approve, R.string.approve_sucess);
        decide(open(openList(HJPricingListActivity.class, 1), HJPricingDetailActivity.class), R.id.btn_reject, R.string.reject_ok);
        openList(PricingListActivity.class, 0);
        batchPass(HJPricingListActivity.class, HJPricingMultiChooseListActivity.class);
    }

    /**
     * Opens the first of two records and passes it, opens the one left and rejects it, then
     * expects the list empty; decide handles any opinion screen along the way.
     */
    private void passAndReject(Class<? extends Activity> listType, Class<? extends Activity> detailType) throws Exception {
        decide(open(openList(listType, 2), detailType), R.id.btn_approve, R.string.approve_sucess);
        decide(open(openList(listType, 1), detailType), R.id.btn_reject, R.string.reject_ok);
        openList(listType, 0);
    }

    /** The type's third record waits for lead01: checked on the batch screen and passed with the others. */
    private void batchPass(Class<? extends Activity> listType, Class<? extends Activity> batchType) throws Exception {
        // The session switches to lead01, whose one record must be on the list before the batch
        // screen opens.
        ServerStandIn.login("username", "lead01");
        openList(listType, 1);
        Activity batch = Robolectric.buildActivity(batchType, new Intent(app, batchType).putExtra("DATA_TYPE_KEY", 2)).setup().get();
        ListView rows = batch.findViewById(R.id.lv_multibusiness);
        // Exactly one row must load, so only lead01's record is checked and passed.
        waitFor(() -> rows.getCount() == 1);
        ((BusinessBaseInfo) rows.getItemAtPosition(0)).setCheckState(true);
        decide(batch, R.id.approve_btn, R.string.approve_ok_mass);
        // The session stays lead01 until the next test's logIn.
        openList(listType, 0);
    }

    /** Clicks pass or reject, confirms on the opinion screen that the click starts, if any, and waits for the toast. */
    private void decide(Activity screen, int button, int done) throws Exception {
        screen.findViewById(button).performClick();
        // Idles the main looper so the click's work runs and any started opinion screen, dialog or
        // toast is in place before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A null intent means the click decided directly, with no opinion screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // The opinion screen is built by class name from the intent, since the started
            // activity differs per type.
            Activity comment = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            EditText opinion = comment.findViewById(R.id.et_message);
            // Some opinion screens have no message field, so text is typed only where et_message
            // exists.
            if (opinion != null) {
                opinion.setText("已核实");
            }
            comment.findViewById(R.id.btn_comment_confirm).performClick();
        }
        // Waits until the latest toast equals the expected string; an earlier toast with other
        // text keeps the wait going.
        waitFor(() -> app.getString(done).equals(ShadowToast.getTextOfLatestToast()));
    }
}
