/*
 * Drives the approval screens of one group of business types through Robolectric against
 * ServerStandIn, which the class rule runs for the whole class and freshRecords reseeds from this
 * class's data file before the first test. Each test starts logged in as test01, opens a type's
 * pending list, then opens a record or the batch screen, passes or rejects, and reads the outcome
 * from the latest toast and from the list's record count as it falls. The server keeps its changes
 * between tests of the class. The private helpers chain list row, detail screen, opinion screen
 * and toast, so every loop over types runs one shared path.
 */
package com.renrirex.commerceonline.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.business.act.BillInterest.BillInterestDepositListActivity;
import com.renrirex.commerceonline.business.act.BillInterest.BillInterestDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.ContractntIerest.ContractntIerestListActivity;
import com.renrirex.commerceonline.business.act.CustTransfer.CustTransferListActivity;
import com.renrirex.commerceonline.business.act.Driver.DriverDepositListActivity;
import com.renrirex.commerceonline.business.act.Driver.DriverDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.EventApproval.EventListActivity;
import com.renrirex.commerceonline.business.act.EventApproval.EventMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.alterapply.AlterApplyYDDepositListActivity;
import com.renrirex.commerceonline.business.act.alterapply.AlterApplyYDDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.attendancerecord.AttendanceRecordDepositListActivity;
import com.renrirex.commerceonline.business.act.attendancerecord.AttendanceRecordDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.businessbill.BusinessBillListActivity;
import com.renrirex.commerceonline.business.act.businessbill.BusinessBillMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.carapproval.CarApprovalDepositDetailActivity;
import com.renrirex.commerceonline.business.act.carapproval.CarApprovalDepositListActivity;
import com.renrirex.commerceonline.business.act.carapproval.CarApprovalDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.cgalter.CgAlterListActivity;
import com.renrirex.commerceonline.business.act.cgalter.CgAlterMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.cgforce.CgForceListActivity;
import com.renrirex.commerceonline.business.act.credit.CreditDepositListActivity;
import com.renrirex.commerceonline.business.act.custapply.CustApplyDepositListActivity;
import com.renrirex.commerceonline.business.act.customer.CustomerDepositListActivity;
import com.renrirex.commerceonline.business.act.customer.CustomerDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.disshopsign.DisShopsignDepositListActivity;
import com.renrirex.commerceonline.business.act.disshopsign.DisShopsignDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.findApplication.FindApplicationDepositListActivity;
import com.renrirex.commerceonline.business.act.findApplication.FindApplicationDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.findwarehouse.FindWarehouseDepositListActivity;
import com.renrirex.commerceonline.business.act.handpaymentapply.HandPaymentApplyDepositListActivity;
import com.renrirex.commerceonline.business.act.handpaymentapply.HandPaymentApplyDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.Contract.ContractMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.ContractntIerest.ContractntIerestMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.CustTransfer.CustTransferMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.cgforce.CgForceMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.credit.CreditDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.custapply.CustApplyDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.Contract.ContractApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.Contract.ContractDetailActivity;
import com.renrirex.commerceonline.business.act.Contract.ContractListActivity;
import com.renrirex.commerceonline.business.act.Contract.ContractSubActivity;
import com.renrirex.commerceonline.business.act.Debt.DebtListActivity;
import com.renrirex.commerceonline.business.act.HandworkDiscount.HandworkDiscountDepositApprovalPassActivity;
import com.renrirex.commerceonline.business.act.HandworkDiscount.HandworkDiscountDepositDetailActivity;
import com.renrirex.commerceonline.business.act.HandworkDiscount.HandworkDiscountDepositListActivity;
import com.renrirex.commerceonline.business.act.HandworkDiscount.HandworkDiscountDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.Debt.DebtMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.agencyrate.AgencyRateDepositListActivity;
import com.renrirex.commerceonline.business.act.agencyrate.AgencyRateDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.dbService.DBService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.business.ApprovalFlowsTest.openList;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;

/**
 * The approval types A to H against the servers' stand-in (stubs/server/data/07.json): the pending list shows the
 * stand-in's records, a record opens, pass and reject take it off the pending list.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTypesAtoHTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * Context returned by login in logIn; it builds intents and resolves the expected toast
     * strings, so assertions compare against the app's own text resources.
     */
    private Context app;

    /** The stand-in keeps its records while it runs: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        // Runs once for the class, not before each test, so a record one test takes off stays off
        // for the tests that follow in the same class.
        ServerStandIn.reseed("07.json");
    }

    /**
     * Before each test the session becomes test01 in segment 00166; tests that need lead01 log in
     * again on top of this, and the next test's logIn switches back.
     */
    @Before
    public void logIn() {
        app = ServerStandIn.login("username", "test01", "segNo", "00166");
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
    }

    /**
     * One contract record is passed from its detail screen after its sub-items are checked, and
     * the next is rejected through the comment screen; as used here, the last argument of openList
     * falls from 2 to 1 to 0 as each decision takes a record off.
     */
    @Test
    public void contractOpensWithItsSubItemsAndPassAndRejectTakeItOff() throws Exception {
        ListView list = openList(ContractListActivity.class, 2, 2);
        // Rows before the data are header views, so getHeaderViewsCount() is the position of the
        // first record: with one header it is 1, with none it is 0.
        assertEquals("CON2026001", ((BusinessBaseInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getmApplicationId());
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        // The click only records the started intent in Robolectric; no activity runs until one is
        // built from that intent on the lines below.
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        ContractDetailActivity screen = Robolectric.buildActivity(ContractDetailActivity.class, detail).setup().get();
        // The right title button leads to ContractSubActivity, which next returns; its sub-item
        // layout is filled from the server reply, so it is read only after the wait.
        screen.findViewById(R.id.btn_right).performClick();
        ViewGroup subItems = next(screen, ContractSubActivity.class).findViewById(R.id.subiteminfo_layout);
        waitFor(() -> subItems.getChildCount() == 1);
        // The title row works as a toggle: after one click the row's content block must be
        // VISIBLE.
        subItems.getChildAt(0).findViewById(R.id.title_layout).performClick();
        assertEquals(View.VISIBLE, subItems.getChildAt(0).findViewById(R.id.ll_content).getVisibility());
        // For contracts, pass decides at once with no opinion screen; the detail screen finishing
        // and the success toast show that the reply was handled.
        screen.findViewById(R.id.btn_approve).performClick();
        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        // The passed record is gone, so the first row of the one-record list is now the second
        // seeded record.
        list = openList(ContractListActivity.class, 2, 1);
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ContractDetailActivity.class, detail).setup().get();
        // Reject does not decide at once; it starts ContractApprovalCommentActivity, where an
        // opinion is typed and confirmed.
        screen.findViewById(R.id.btn_reject).performClick();
        Intent comment = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContractApprovalCommentActivity.class.getName(), comment.getComponent().getClassName());
        ContractApprovalCommentActivity opinion = Robolectric.buildActivity(ContractApprovalCommentActivity.class, comment).setup().get();
        // The comment screen's title is checked against the contract type's title text.
        assertEquals("合同生效申请审批", ((TextView) opinion.findViewById(R.id.text_topTitle)).getText().toString());
        ((EditText) opinion.findViewById(R.id.et_message)).setText("价格偏低");
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(opinion::isFinishing);
        assertEquals(app.getString(R.string.reject_ok), ShadowToast.getTextOfLatestToast());

        // Both seeded records are decided, so the pending list is expected to show none.
        openList(ContractListActivity.class, 2, 0);
    }

    /** lead01's car approval waits at the fuel-card step (31): its screen asks whether to add fuel, takes the answer and passes. */
    @Test
    public void carApprovalAtTheFuelCardStepTakesTheChoiceAndPasses() throws Exception {
        // The two-argument login switches to lead01, whose car approval is the one record on the
        // list.
        ServerStandIn.login("username", "lead01");
        CarApprovalDepositDetailActivity screen = ApprovalFlowsTest.open(openList(CarApprovalDepositListActivity.class, 2, 1),
                CarApprovalDepositDetailActivity.class);
        // ServerStandIn.withText searches the whole window for the view showing the yes-to-fuel
        // label, so the radio button is found by its text, not by an id.
        RadioButton fuel = (RadioButton) ServerStandIn.withText(screen.getWindow().getDecorView(), app.getString(R.string.ywsp_add_fuel_yes));
        fuel.performClick();
        assertTrue(fuel.isChecked());
        // Pass is clicked only after the choice is checked; the screen finishing and the empty
        // list after it show that the answer was accepted.
        screen.findViewById(R.id.btn_approve).performClick();
        waitFor(screen::isFinishing);
        openList(CarApprovalDepositListActivity.class, 2, 0);
    }

    @Test
    public void handworkDiscountPassGoesThroughItsOpinionScreen() throws Exception {
        // Two records are pending; the click at header count + 1 opens the second row, so the
        // first, AHA2026001, is left for the last assertion.
        ListView list = openList(HandworkDiscountDepositListActivity.class, 2, 2);
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        HandworkDiscountDepositDetailActivity screen = Robolectric.buildActivity(HandworkDiscountDepositDetailActivity.class, detail).setup().get();
        // its attachments come last
        ViewGroup info = screen.findViewById(R.id.info_layout_container);
        // Info blocks are added as replies arrive, so the wait reads the last child and holds
        // until its text view shows the expected file name; a null child or a block without that
        // text view counts as not loaded yet.
        waitFor(() -> {
            View block = info.getChildAt(info.getChildCount() - 1);
            TextView file = block == null ? null : block.findViewById(R.id.textview);
            return file != null && "报价单.xls".contentEquals(file.getText());
        });
        // Unlike contracts, pass here starts HandworkDiscountDepositApprovalPassActivity, and the
        // decision is made only when that screen's confirm is clicked.
        screen.findViewById(R.id.btn_approve).performClick();
        Intent pass = shadowOf(screen).getNextStartedActivity();
        assertEquals(HandworkDiscountDepositApprovalPassActivity.class.getName(), pass.getComponent().getClassName());
        HandworkDiscountDepositApprovalPassActivity opinion = Robolectric.buildActivity(HandworkDiscountDepositApprovalPassActivity.class, pass).setup().get();
        ((EditText) opinion.findViewById(R.id.et_message)).setText("同意折让");
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(opinion::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        // Only the record that was never opened remains, and it is still first on the list.
        list = openList(HandworkDiscountDepositListActivity.class, 2, 1);
        assertEquals("AHA2026001", ((BusinessBaseInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getmApplicationId());
    }

    /** The opinion screen of a batch pass, left with its back button, leaves no batch that a later pass would act on. */
    @Test
    public void handworkDiscountBatchLeftWithTheBackButtonIsCleared() throws Exception {
        // The pending list is opened and loaded first; data rows are the count less header and
        // footer rows, and the test needs at least one, so it does not rest on an exact count.
        ListView list = Robolectric.buildActivity(HandworkDiscountDepositListActivity.class,
                new Intent(app, HandworkDiscountDepositListActivity.class).putExtra("DATA_TYPE_KEY", 2)).setup().get().findViewById(R.id.lv_business);
        waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
        Activity batch = Robolectric.buildActivity(HandworkDiscountDepositMultiChooseListActivity.class,
                new Intent(app, HandworkDiscountDepositMultiChooseListActivity.class).putExtra("DATA_TYPE_KEY", 2)).setup().get();
        ListView rows = batch.findViewById(R.id.lv_multibusiness);
        waitFor(() -> rows.getCount() > 0);
        ((BusinessBaseInfo) rows.getItemAtPosition(0)).setCheckState(true);
        // The first row's item is checked directly on its BusinessBaseInfo, with no click; approve
        // then starts the opinion screen that holds the batch.
        batch.findViewById(R.id.approve_btn).performClick();
        HandworkDiscountDepositApprovalPassActivity opinion = next(batch, HandworkDiscountDepositApprovalPassActivity.class);
        // Back leaves the opinion screen without confirming, which must finish it at once, without
        // waiting on any reply.
        opinion.findViewById(R.id.btn_back).performClick();
        assertTrue(opinion.isFinishing());
        // dataList is static on the opinion screen class, so it lives on past the screen; any
        // record left in it would be acted on by the next pass in the same process.
        assertTrue(HandworkDiscountDepositApprovalPassActivity.dataList.isEmpty());
    }

    /** Opening the event list reads the reply's data, not its envelope: no network error is shown. */
    @Test
    public void eventListOpensWithoutANetworkError() throws Exception {
        // Toasts from earlier tests are cleared so the count below covers only this list's
        // opening.
        ShadowToast.reset();
        Robolectric.buildActivity(EventListActivity.class, new Intent(app, EventListActivity.class).putExtra("DATA_TYPE_KEY", 2)).setup();
        // The list's request is awaited through ServerStandIn.answered() before counting, so a
        // network-error toast raised while handling the reply would already be counted.
        ServerStandIn.answered();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Debt and agency rate each seed two records for test01, both taken off by one batch pass.
     */
    @Test
    public void debtBatchPassRefusesAnEmptyChoiceAndTakesEveryCheckedRecordOff() throws Exception {
        batchPass(DebtListActivity.class, DebtMultiChooseListActivity.class);
    }

    @Test
    public void agencyRateBatchPassRefusesAnEmptyChoiceAndTakesEveryCheckedRecordOff() throws Exception {
        batchPass(AgencyRateDepositListActivity.class, AgencyRateDepositMultiChooseListActivity.class);
    }

    /** The types with no batch screen: the first record passes from its detail screen, the second is rejected. */
    @Test
    public void passAndRejectTakeTheRecordsOffEachTypesPendingList() throws Exception {
        // For each type the list must show 2, then 1, then 0 records before the loop moves on.
        for (Class<? extends Activity> type : Arrays.asList(ContractntIerestListActivity.class, CustTransferListActivity.class,
                CgForceListActivity.class, CreditDepositListActivity.class, CustApplyDepositListActivity.class,
                FindWarehouseDepositListActivity.class)) {
            try {
                pass(openList(type, 2, 2));
                reject(openList(type, 2, 1));
                openList(type, 2, 0);
            } catch (AssertionError e) {
                // The failure is rethrown with the type's simple name as message and the original
                // as cause, so a report names the type in the loop that broke.
                throw new AssertionError(type.getSimpleName(), e);
            }
        }
    }

    /** The types with a batch screen: the first record is rejected from its detail screen, the other is passed in a batch. */
    @Test
    public void rejectAndBatchPassTakeTheRecordsOffEachTypesPendingList() throws Exception {
        // Each row pairs a type's list screen with its batch screen; the loop reads them at index
        // 0 and 1.
        Class<?>[][] types = {
                {BillInterestDepositListActivity.class, BillInterestDepositMultiChooseListActivity.class},
                {DriverDepositListActivity.class, DriverDepositMultiChooseListActivity.class},
                {EventListActivity.class, EventMultiChooseListActivity.class},
                {AlterApplyYDDepositListActivity.class, AlterApplyYDDepositMultiChooseListActivity.class},
                {AttendanceRecordDepositListActivity.class, AttendanceRecordDepositMultiChooseListActivity.class},
                {BusinessBillListActivity.class, BusinessBillMultiChooseListActivity.class},
                {CarApprovalDepositListActivity.class, CarApprovalDepositMultiChooseListActivity.class},
                {CgAlterListActivity.class, CgAlterMultiChooseListActivity.class},
                {CustomerDepositListActivity.class, CustomerDepositMultiChooseListActivity.class},
                {DisShopsignDepositListActivity.class, DisShopsignDepositMultiChooseListActivity.class},
                {FindApplicationDepositListActivity.class, FindApplicationDepositMultiChooseListActivity.class},
                {HandPaymentApplyDepositListActivity.class, HandPaymentApplyDepositMultiChooseListActivity.class}};
        for (Class<?>[] type : types) {
            // asSubclass checks at run time that the entry is an Activity and throws
            // ClassCastException if not, which the catch below does not wrap.
            Class<? extends Activity> list = type[0].asSubclass(Activity.class);
            try {
                // Reject takes the first of two, the list must then show one, and that one is
                // batch-passed with exactly one row expected on the batch screen.
                reject(openList(list, 2, 2));
                openList(list, 2, 1);
                batchPass(list, type[1].asSubclass(Activity.class), 1);
            } catch (AssertionError e) {
                throw new AssertionError(list.getSimpleName(), e);
            }
        }
    }

    /** The batch screens of the types above and of handwork discount, on the record that waits for another approver (lead01). */
    @Test
    public void batchPassOfTheOtherApproversRecord() throws Exception {
        // Every type below has one record for lead01, which the loop finds on the list and then
        // batch-passes.
        ServerStandIn.login("username", "lead01");
        Class<?>[][] types = {
                {ContractListActivity.class, ContractMultiChooseListActivity.class},
                {ContractntIerestListActivity.class, ContractntIerestMultiChooseListActivity.class},
                {CustTransferListActivity.class, CustTransferMultiChooseListActivity.class},
                {CgForceListActivity.class, CgForceMultiChooseListActivity.class},
                {CreditDepositListActivity.class, CreditDepositMultiChooseListActivity.class},
                {CustApplyDepositListActivity.class, CustApplyDepositMultiChooseListActivity.class},
                {HandworkDiscountDepositListActivity.class, HandworkDiscountDepositMultiChooseListActivity.class}};
        for (Class<?>[] type : types) {
            Class<? extends Activity> list = type[0].asSubclass(Activity.class);
            try {
                openList(list, 2, 1);
                batchPass(list, type[1].asSubclass(Activity.class), 1);
            } catch (AssertionError e) {
                throw new AssertionError(list.getSimpleName(), e);
            }
        }
    }

    /**
     * Overload for types with two pending records: the list must show two, and both must appear on
     * the batch screen.
     */
    private void batchPass(Class<? extends Activity> listType, Class<? extends Activity> batchType) throws Exception {
        openList(listType, 2, 2);
        batchPass(listType, batchType, 2);
    }

    /**
     * Refuses an approval with nothing checked, then passes every checked record (through the type's opinion screen
     * where it has one): the pending list is empty.
     */
    private void batchPass(Class<? extends Activity> listType, Class<? extends Activity> batchType, int count) throws Exception {
        // The batch screen gets DATA_TYPE_KEY 2, the same value passed to the list screens in this
        // class.
        Activity batch = Robolectric.buildActivity(batchType, new Intent(app, batchType).putExtra("DATA_TYPE_KEY", 2)).setup().get();
        ListView rows = batch.findViewById(R.id.lv_multibusiness);
        // Polls until exactly count rows are listed; a batch screen that loads more or fewer
        // records keeps this wait from being met.
        waitFor(() -> rows.getCount() == count);
        // Every row is unchecked first, so the first approve click takes the empty-choice path.
        for (int i = 0; i < rows.getCount(); i++) {
            ((BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(false);
        }
        batch.findViewById(R.id.approve_btn).performClick();
        // The main looper is idled so the toast from the refused click is posted before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.pleaseselect), ShadowToast.getTextOfLatestToast());
        // Then every row is checked, so a pass covering fewer than all of them would leave a
        // record that the final openList sees.
        for (int i = 0; i < rows.getCount(); i++) {
            ((BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(true);
        }
        batch.findViewById(R.id.approve_btn).performClick();
        // Some batch screens start an opinion screen from approve and some decide at once; a null
        // intent means the decision is already under way.
        Intent opinion = shadowOf(batch).getNextStartedActivity();
        if (opinion != null) {
            // The opinion screen is confirmed with whatever text it opens with; no opinion is
            // typed for a batch pass.
            start(opinion).findViewById(R.id.btn_comment_confirm).performClick();
        }
        // The mass-approve toast marks the end; the batch screen is not waited on to finish.
        waitFor(() -> app.getString(R.string.approve_ok_mass).equals(ShadowToast.getTextOfLatestToast()));

        // All checked records are gone, so the pending list must show none.
        openList(listType, 2, 0);
    }

    /** Opens the list's first record and passes it (through the type's opinion screen where it has one). */
    private void pass(ListView list) throws Exception {
        // Where approve starts an opinion screen, that screen replaces screen below, so its
        // finishing is what the wait checks; otherwise the detail screen must finish.
        Activity screen = open(list);
        screen.findViewById(R.id.btn_approve).performClick();
        Intent opinion = shadowOf(screen).getNextStartedActivity();
        if (opinion != null) {
            screen = start(opinion);
            screen.findViewById(R.id.btn_comment_confirm).performClick();
        }
        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the list's first record and rejects it with an opinion through the type's comment screen. */
    private void reject(ListView list) throws Exception {
        Activity screen = open(list);
        screen.findViewById(R.id.btn_reject).performClick();
        // Each type handled here must start a comment screen from reject; if none started, the
        // null intent makes start throw.
        Activity opinion = start(shadowOf(screen).getNextStartedActivity());
        ((EditText) opinion.findViewById(R.id.et_message)).setText("资料不全");
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(opinion::isFinishing);
        assertEquals(app.getString(R.string.reject_ok), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the first data row past the headers and builds whatever activity that click started.
     */
    private Activity open(ListView list) {
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        return start(shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    /**
     * Builds the activity named by the intent's component, passing the intent itself so its extras
     * reach the screen, and runs it through setup() to the resumed, visible state. A class that
     * cannot be loaded becomes an AssertionError, failing the test like an assertion.
     */
    private static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
