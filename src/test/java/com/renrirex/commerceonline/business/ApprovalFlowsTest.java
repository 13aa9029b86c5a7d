/*
 * Drives the approval list screens in Robolectric against ServerStandIn, seeded once per class
 * from 08.json, so a change made by one test stays for the rest of the class. Each test opens a
 * type's list with DATA_TYPE_KEY set to 2 for pending or 1 for done, and waits until it shows the
 * expected number of records. It then taps a record, builds the detail screen from the intent the
 * list started, and approves, rejects or batch-passes it. Reopening a list through openList checks
 * the new count, so a changed record must leave one list and, for the paged type, show on the
 * processed list.
 */
package com.renrirex.commerceonline.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.business.act.MaterialApply.MaterialApplyDetailActivity;
import com.renrirex.commerceonline.business.act.MaterialApply.MaterialApplyListActivity;
import com.renrirex.commerceonline.business.act.OrderReport.OrderReportApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.OrderReport.OrderReportDetailActivity;
import com.renrirex.commerceonline.business.act.OrderReport.OrderReportListActivity;
import com.renrirex.commerceonline.business.act.Quotation.QuotationDetailActivity;
import com.renrirex.commerceonline.business.act.Quotation.QuotationListActivity;
import com.renrirex.commerceonline.business.act.Quotation.QuotationMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.Quotation.QuotationSubActivity;
import com.renrirex.commerceonline.business.act.nfpolicy.NFPolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.purchapply.PurchApplyDepositListActivity;
import com.renrirex.commerceonline.business.act.purchapply.PurchApplyDepositPageListActivity;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderReport;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.dbService.DBService;

import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static com.renrirex.commerceonline.ServerStandIn.withText;

/**
 * The approval types I to R against the servers' stand-in (stubs/server/data/08.json): the pending list shows the
 * stand-in's records, a record opens, pass, reject and batch pass change its state, and the next list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalFlowsTest {

    /**
     * A class rule, so one ServerStandIn spans every test in the class.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * The context login returns; the tests read strings and build intents from it.
     */
    private Context app;

    /** The stand-in keeps its records while it runs: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        ServerStandIn.reseed("08.json");
    }

    @Before
    public void logIn() {
        // Each test logs in again; later tests that log in as another user or segment change only
        // the fields they pass.
        app = ServerStandIn.login("username", "test01", "segNo", "00166");
        // as the start screen does: the local database (a first start creates it, a later start adds the tables of
        // the other approval types)
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
    }

    @Test
    public void materialApplyPassFromTheDetailScreenTakesTheRecordOffThePendingList() throws Exception {
        // The pending list starts with two records; passing one should leave one.
        ListView list = openList(MaterialApplyListActivity.class, 2, 2);
        Activity listScreen = (Activity) list.getContext();
        // ListView positions count header rows first, so the header count is the position of the
        // first record.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent detail = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(MaterialApplyDetailActivity.class.getName(), detail.getComponent().getClassName());

        MaterialApplyDetailActivity screen = Robolectric.buildActivity(MaterialApplyDetailActivity.class, detail).setup().get();
        screen.findViewById(R.id.btn_approve).performClick();
        // The detail screen finishes only after the server accepts the pass, and the toast is read
        // after that.
        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        openList(MaterialApplyListActivity.class, 2, 1);
    }

    @Test
    public void orderReportRejectWithAnOpinionTakesTheRecordOff() throws Exception {
        ListView list = openList(OrderReportListActivity.class, 2, 2);
        // One past the headers is the second record.
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        OrderReportDetailActivity screen = Robolectric.buildActivity(OrderReportDetailActivity.class, detail).setup().get();
        // Reject does not act at once; it opens an opinion screen, and the reject goes out from
        // there.
        screen.findViewById(R.id.btn_reject).performClick();
        Intent comment = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderReportApprovalCommentActivity.class.getName(), comment.getComponent().getClassName());

        OrderReportApprovalCommentActivity opinion = Robolectric.buildActivity(OrderReportApprovalCommentActivity.class, comment).setup().get();
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        // Confirming sends the reject, and the opinion screen finishes once the server answers.
        waitFor(opinion::isFinishing);
        assertEquals(app.getString(R.string.reject_ok), ShadowToast.getTextOfLatestToast());

        openList(OrderReportListActivity.class, 2, 1);
    }

    @Test
    public void orderReportDetailWithAnAttachmentWhoseNameHasNoDotStillOffersApproval() throws Exception {
        Intent intent = new Intent(app, OrderReportListActivity.class).putExtra("DATA_TYPE_KEY", 2);
        ListView list = Robolectric.buildActivity(OrderReportListActivity.class, intent).setup().get().findViewById(R.id.lv_business);
        // The list is built directly here, and the test only waits until at least one record sits
        // between the header and footer rows.
        waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // An attachment whose name has no dot is put on the first record in the adapter before the
        // click, so the detail screen opens a record holding it.
        FileBean file = new FileBean();
        file.setFile_path("/annex/");
        file.setFtp_file_name("readme");
        file.setFile_name("readme");
        ((OrderReport) list.getItemAtPosition(list.getHeaderViewsCount())).setZixiang(Collections.singletonList(file));

        OrderReportDetailActivity screen = open(list, OrderReportDetailActivity.class);
        // The approve button must still have its click listener after the dotless attachment name
        // is handled.
        assertTrue(screen.findViewById(R.id.btn_approve).hasOnClickListeners());
    }

    @Test
    public void quotationBatchPassRefusesAnEmptyChoiceAndTakesEveryCheckedRecordOff() throws Exception {
        // The pending list shows both quotations before the batch screen opens.
        openList(QuotationListActivity.class, 2, 2);
        Intent intent = new Intent(app, QuotationMultiChooseListActivity.class).putExtra("DATA_TYPE_KEY", 2);
        QuotationMultiChooseListActivity batch = Robolectric.buildActivity(QuotationMultiChooseListActivity.class, intent).setup().get();
        ListView rows = batch.findViewById(R.id.lv_multibusiness);
        // The multi-choose list has no header or footer rows here, so its count is the number of
        // records.
        waitFor(() -> rows.getCount() == 2);
        for (int i = 0; i < rows.getCount(); i++) {
            ((BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(false);
        }
        batch.findViewById(R.id.approve_btn).performClick();
        // Idling lets the refusal toast post before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.pleaseselect), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < rows.getCount(); i++) {
            ((BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(true);
        }
        batch.findViewById(R.id.approve_btn).performClick();
        // The batch pass goes to the server, so the test waits for the mass-approval toast and not
        // a finish.
        waitFor(() -> app.getString(R.string.approve_ok_mass).equals(ShadowToast.getTextOfLatestToast()));

        // Every checked record was passed, so none stays pending.
        openList(QuotationListActivity.class, 2, 0);
    }

    /** A quotation's line, opened by its title from its detail screen, shows the line's handover weight under that title. */
    @Test
    public void quotationLineShowsItsHandoverWeightUnderItsOwnTitle() throws Exception {
        // Logged in as lead01, the pending quotation list holds one record.
        ServerStandIn.login("username", "lead01");
        QuotationDetailActivity detail = open(openList(QuotationListActivity.class, 2, 1), QuotationDetailActivity.class);
        // btn_right opens the quotation's lines screen, and next builds the screen the detail
        // started.
        detail.findViewById(R.id.btn_right).performClick();
        QuotationSubActivity lines = next(detail, QuotationSubActivity.class);
        // Idling lets layout run, so the title row has a measured height.
        shadowOf(Looper.getMainLooper()).idle();
        View row = lines.findViewById(R.id.title_layout);
        assertTrue(row.getHeight() > 0); // the line's title, which a finger taps, shows the line
        row.performClick();
        // The value is the text_info sibling that shares a parent with the title.
        View title = withText(lines.findViewById(R.id.ll_content), "移交重量");
        assertNotNull(title);
        assertEquals("3000.00", ((TextView) ((ViewGroup) title.getParent()).findViewById(R.id.text_info)).getText().toString());
    }

    @Test
    public void purchApplyPassShowsOnThePagedProcessedList() throws Exception {
        // Segment 00120 is where the seeded purchase-apply records sit: none processed, two
        // pending.
        ServerStandIn.login("segNo", "00120");
        openList(PurchApplyDepositPageListActivity.class, 1, 0);
        ListView pending = openList(PurchApplyDepositListActivity.class, 2, 2);
        shadowOf(pending).performItemClick(pending.getHeaderViewsCount());
        Intent detail = shadowOf((Activity) pending.getContext()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                com.renrirex.commerceonline.business.act.purchapply.PurchApplyDepositDetailActivity.class, detail).setup().get();
        screen.findViewById(R.id.btn_approve).performClick();
        waitFor(screen::isFinishing);

        // The passed record now shows on the processed paged list.
        openList(PurchApplyDepositPageListActivity.class, 1, 1);
    }

    /** A long press on a row asks whether to delete it; letting go opens no detail screen behind the dialog. */
    @Test
    public void longPressOnARowAsksToDeleteAndOpensNothingBehind() throws Exception {
        ListView list = openList(NFPolicyDepositListActivity.class, 2, 2);
        // The list's loading dialog must be closed first; otherwise the check below could see that
        // dialog and not the delete prompt.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Child index equals record position only while the list is scrolled to the top, as a
        // freshly opened list is.
        View row = list.getChildAt(list.getHeaderViewsCount());
        // The touch point is ten pixels in from the row's left edge, halfway down the row.
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock by the tap timeout plus the long-press timeout lets the list's
        // long-press check run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The up event keeps the same down time, so it ends that same gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After a long press, the up is not taken as a tap, so no detail screen starts.
        assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    /** Starts the approval type's list screen (DATA_TYPE_KEY 2: pending, 1: done) and waits for its {@code expected} records. */
    static ListView openList(Class<? extends Activity> type, int dataType, int expected) throws Exception {
        // The application context is used because no activity exists yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("DATA_TYPE_KEY", dataType);
        ListView list = Robolectric.buildActivity(type, intent).setup().get().findViewById(R.id.lv_business);
        // Waits until the records, not counting header and footer rows, reach expected.
        settle(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == expected);
        // The message names the screen type, so a count that never arrived says which list it was.
        assertEquals(type.getSimpleName(), expected, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        return list;
    }

    /**
     * A shorthand for the pending list.
     */
    static ListView openList(Class<? extends Activity> type, int expected) throws Exception {
        return openList(type, 2, expected);
    }

    /** Clicks the list's first record and starts the screen that the click asks for. */
    static <T extends Activity> T open(ListView list, Class<T> type) {
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        // next takes the intent the list screen started and builds that screen as type.
        return next((Activity) list.getContext(), type);
    }
}
