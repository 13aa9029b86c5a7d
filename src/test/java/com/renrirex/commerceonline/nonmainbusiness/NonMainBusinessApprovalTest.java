/*
 * Robolectric tests for the non-main-business approval screens, run against ServerStandIn, whose
 * records are reseeded from "10.json" once for the whole class. Each approval kind goes through
 * passRejectAndHistory. In it, openList builds a pending list and waits for an expected row count,
 * openFirst clicks the first row, and start builds whatever activity a click started. So each pass
 * or reject lowers the count that the next openList expects, and records used up stay gone for the
 * rest of the class. The other tests check the hub's counts and tile visibility per segment, the
 * home and business centre tiles, picking the next approver, an empty opinion, a repeated pass,
 * and the date and customer filters. The waitFor and settle helpers from ServerStandIn take a
 * condition and are used before reading anything that loads asynchronously.
 */
package com.renrirex.commerceonline.nonmainbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.business.entity.Business;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.nonmainbusiness.activity.BusinessFeteActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.BusinessListActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.CachetActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.CivilServiceActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.ContractDecisionListActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.ContractNotStandardActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.ContractQzsxActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.ContractStandardActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.ContractWrittingActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.LumberRecoveryActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.NonMainBusinessActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.OddJobActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.PayApplyActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.PurchaseStatusActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.SaleCustomerActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.SendCheckManageActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.TicketOrderActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.TravelActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.TravelOverproofActivity;
import com.renrirex.commerceonline.nonmainbusiness.activity.TravelReimbursementActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renlemex.common.MainActivity;
import com.renlemex.pageddragdropgrid.NorthAppBean;
import com.velnevik.renlemex.utils.CacheUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;

/**
 * The non-main-business approvals against the servers' stand-in (stubs/server/data/10.json): for each kind its
 * pending list shows the stand-in's records of the signed-in user (test01: two each), one opens, a pass and a reject
 * with an opinion take them off the list and the history lists them. The rule tests sign in as lead01 (one record a
 * kind), so that they do not depend on the order of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class NonMainBusinessApprovalTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * The application context, set before each test and used for DBService and for building the
     * list intents.
     */
    private Context app;

    /** The stand-in keeps its records while it runs: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        // Runs once before every test in the class, so records consumed by one test are not
        // restored for later ones.
        ServerStandIn.reseed("10.json");
    }

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Every test begins as test01 in segment 00166. Tests that need another user call logIn
        // again before they build any screen.
        logIn("test01", "00166");
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
    }

    @Test
    public void theHubShowsTheUnitsFlowsWithTheirPendingCountsAndOpensThem() throws Exception {
        // As lead01 in segment 00100, the hub shows 2 pending contract texts and 1 ticket.
        logIn("lead01", "00100");
        BusinessListActivity hub = Robolectric.buildActivity(BusinessListActivity.class).setup().get();
        TextView texts = hub.findViewById(R.id.tv_contract_text_count);
        // Only the contract text count is awaited; the ticket count is read directly after it.
        waitFor(() -> texts.getText().length() > 0);
        assertEquals("2", texts.getText().toString());
        assertEquals("1", ((TextView) hub.findViewById(R.id.tv_ticket_count)).getText().toString());
        hub.findViewById(R.id.ll_business_ticket_layout).performClick();
        assertEquals(TicketOrderActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        ContractDecisionListActivity decisions = Robolectric.buildActivity(ContractDecisionListActivity.class).setup().get();
        TextView standard = decisions.findViewById(R.id.tv_contract_standard_count);
        waitFor(() -> standard.getText().length() > 0);
        assertEquals("1", standard.getText().toString());
        decisions.findViewById(R.id.ll_contract_standard_layout).performClick();
        assertEquals(ContractStandardActivity.class.getName(), shadowOf(decisions).getNextStartedActivity().getComponent().getClassName());

        // The same user in segment 00166 gets a hub that hides the payment application tile and
        // shows the travel tile. Only the segment changed, so tile visibility follows the segment.
        logIn("lead01", "00166");
        hub = Robolectric.buildActivity(BusinessListActivity.class).setup().get();
        assertEquals(View.GONE, hub.findViewById(R.id.ll_business_payapply_layout).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_travle_layout).getVisibility());
    }

    @Test
    public void theHomeTileOpensTheHubWhoseTileOpensAKindsList() throws Exception {
        // Sets the user id on the CacheUtil singleton before the home screen is built.
        CacheUtil.getInstance().setUserId("1001"); // as the login does
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(ConstantData.ACTION_NAVIGATION)).setup().get();
        List<View> tile = new ArrayList<>();
        // The home tiles load asynchronously. hubTile returns true once it has put the tile into
        // the list, which ends the wait.
        waitFor(() -> hubTile(home.getWindow().getDecorView(), tile));
        tile.get(0).performClick();
        // Advances the main looper by one second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tile's animation, then its dispatch
        Intent next = shadowOf(home).getNextStartedActivity();
        // Skips the intents the home screen started by itself until the hub's intent is found. If
        // none matches, next ends as null and the assertion below fails.
        while (next != null && !BusinessListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity(); // what the home screen started by itself
        }
        assertTrue("the tile opens the hub", next != null);
        BusinessListActivity hub = Robolectric.buildActivity(BusinessListActivity.class, next).setup().get();
        assertEquals("非主营业务", ((TextView) hub.findViewById(R.id.text_topTitle)).getText().toString());
        hub.findViewById(R.id.ll_travle_layout).performClick();
        assertEquals(TravelActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches depth-first from v for the view tagged with a NorthAppBean whose simple name is
     * "fzyyw". On a hit it adds the view to found and returns true, because ArrayList.add returns
     * true, and that stops the search. A view that is not a ViewGroup ends the loop at once. While
     * polling, a call adds nothing until the tile appears, so found holds at most one view.
     */
    private static boolean hubTile(View v, List<View> found) {
        if (v.getTag() instanceof NorthAppBean && "fzyyw".equals(((NorthAppBean) v.getTag()).getSimpleName())) {
            return found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hubTile(((ViewGroup) v).getChildAt(i), found)) return true;
        }
        return false;
    }

    @Test
    public void theBusinessCentresTilesOpenTheFeteAndCachetLists() throws Exception {
        // The business centre is opened with the "comefrom" extra set to "CommerceOnlineIndex".
        BusinessCenterAct centre = Robolectric.buildActivity(BusinessCenterAct.class,
                new Intent().putExtra("comefrom", "CommerceOnlineIndex")).setup().get();
        AdapterView<?> grid = centre.findViewById(R.id.gridview);
        // Waits for the grid to list the cachet tile, then clicks two tiles by the positions that
        // tile() finds for their names.
        waitFor(() -> tile(grid, "印章证照使用审批") >= 0);
        grid.performItemClick(null, tile(grid, "业务招待费审批"), 0);
        assertEquals(BusinessFeteActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, tile(grid, "印章证照使用审批"), 0);
        assertEquals(CachetActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches the grid's adapter in order for the Business with this name and returns its
     * position. It returns -1 while no adapter is set or no tile matches, which the wait above
     * treats as not yet loaded.
     */
    private static int tile(AdapterView<?> grid, String name) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((Business) grid.getAdapter().getItem(i)).getmBusinessName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void businessFete() throws Exception {
        // Every kind except lumberRecovery passes true, which also checks the history screen.
        passRejectAndHistory(BusinessFeteActivity.class, true);
    }

    @Test
    public void cachet() throws Exception {
        passRejectAndHistory(CachetActivity.class, true);
    }

    @Test
    public void civilService() throws Exception {
        passRejectAndHistory(CivilServiceActivity.class, true);
    }

    @Test
    public void contractNotStandard() throws Exception {
        passRejectAndHistory(ContractNotStandardActivity.class, true);
    }

    @Test
    public void contractStandard() throws Exception {
        passRejectAndHistory(ContractStandardActivity.class, true);
    }

    @Test
    public void contractWritting() throws Exception {
        passRejectAndHistory(ContractWrittingActivity.class, true);
    }

    @Test
    public void sendCheckManage() throws Exception {
        passRejectAndHistory(SendCheckManageActivity.class, true);
    }

    @Test
    public void lumberRecovery() throws Exception {
        // For lumber recovery, the history step is skipped.
        passRejectAndHistory(LumberRecoveryActivity.class, false);
    }

    @Test
    public void nonMainBusiness() throws Exception {
        passRejectAndHistory(NonMainBusinessActivity.class, true);
    }

    @Test
    public void oddJob() throws Exception {
        passRejectAndHistory(OddJobActivity.class, true);
    }

    @Test
    public void payApply() throws Exception {
        passRejectAndHistory(PayApplyActivity.class, true);
    }

    @Test
    public void saleCustomer() throws Exception {
        passRejectAndHistory(SaleCustomerActivity.class, true);
    }

    @Test
    public void ticketOrder() throws Exception {
        passRejectAndHistory(TicketOrderActivity.class, true);
    }

    @Test
    public void travel() throws Exception {
        passRejectAndHistory(TravelActivity.class, true);
    }

    @Test
    public void travelOverproof() throws Exception {
        passRejectAndHistory(TravelOverproofActivity.class, true);
    }

    @Test
    public void travelReimbursement() throws Exception {
        passRejectAndHistory(TravelReimbursementActivity.class, true);
    }

    @Test
    public void travelDetailOpensItsAllowanceAndExpenseLines() throws Exception {
        logIn("lead01", "00166");
        // As lead01 the travel list holds one record. The allowance line and the expense line each
        // open a screen with one sub-item.
        Activity detail = openFirst(openList(TravelActivity.class, 1));
        detail.findViewById(R.id.ll_zixiang_bt_layout).performClick();
        Activity lines = start(shadowOf(detail).getNextStartedActivity());
        assertEquals(1, ((LinearLayout) lines.findViewById(R.id.subiteminfo_layout)).getChildCount());
        lines.findViewById(R.id.title_layout).performClick();
        // Clicking a line's title folds its details, so start_date is no longer shown.
        assertFalse(lines.findViewById(R.id.start_date).isShown()); // the line's title folds its details away
        detail.findViewById(R.id.ll_zixiang_fy_layout).performClick();
        lines = start(shadowOf(detail).getNextStartedActivity());
        assertEquals(1, ((LinearLayout) lines.findViewById(R.id.subiteminfo_layout)).getChildCount());
    }

    @Test
    public void cachetPassNamesTheNextApproversAndRefusesTheApproverHimself() throws Exception {
        logIn("lead01", "00166");
        Activity detail = openFirst(openList(CachetActivity.class, 1));
        // For cachet, the choose-next-approver row is visible on the detail screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_choose_next).getVisibility());
        detail.findViewById(R.id.choose_next_person).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        Activity persons = start(asked);
        ExpandableListView depts = persons.findViewById(R.id.dept_lv);
        waitFor(() -> depts.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = depts.getExpandableListAdapter();
        // Goes through every person in every department and clicks lead01 and p003. lead01 is the
        // signed-in user, so that click brings the refusal toast, while p003 is taken.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // getChildView builds each row outside the list's own layout, so people who would
                // be off screen are reached too.
                View person = adapter.getChildView(g, c, false, null, depts);
                String number = ((TextView) person.findViewById(R.id.userid)).getText().toString();
                if (number.equals("lead01") || number.equals("p003")) {
                    person.performClick();
                }
            }
        }
        assertEquals("自己不能作为审阅人", ShadowToast.getTextOfLatestToast());
        persons.findViewById(R.id.tv_right).performClick();
        // The picker's result holds only "p003" in "pernos"; the refused lead01 is not added.
        assertEquals("p003", shadowOf(persons).getResultIntent().getStringExtra("pernos"));
        // The picker's result is delivered to the detail screen by hand, as if the picker had
        // finished with RESULT_OK.
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, shadowOf(persons).getResultIntent());
        detail.findViewById(R.id.btn_approve).performClick();
        waitFor(detail::isFinishing);
        assertEquals("批准成功！", ShadowToast.getTextOfLatestToast());
        // After the pass, lead01's cachet list is empty.
        openList(CachetActivity.class, 0);
    }

    @Test
    public void payApplyDetailOpensItsAttachmentAsAPage() throws Exception {
        logIn("lead01", "00166");
        Activity detail = openFirst(openList(PayApplyActivity.class, 1));
        // The detail screen shows the attachment's file name.
        assertEquals("付款依据.doc", ((TextView) detail.findViewById(R.id.appendix_one)).getText().toString());
        detail.findViewById(R.id.linearlayout_fj).performClick();
        // peekNextStartedActivity waits for the page to start without consuming its intent, so the
        // intent can then be read and checked.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(AnnexTranscode.class.getName(), page.getComponent().getClassName());
        assertEquals("http://files.example/annex/sample.html", page.getStringExtra("url"));
    }

    @Test
    public void civilServiceRejectRefusesAnEmptyOpinion() throws Exception {
        logIn("lead01", "00166");
        Activity detail = openFirst(openList(CivilServiceActivity.class, 1));
        detail.findViewById(R.id.btn_reject).performClick();
        Activity opinion = start(shadowOf(detail).getNextStartedActivity());
        ((EditText) opinion.findViewById(R.id.et_message)).setText(" ");
        // An opinion of a single space counts as empty: it is refused with a toast and the screen
        // stays open.
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入审批意见！", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());
        // No rejection went through, so lead01's one civil service record is still pending.
        openList(CivilServiceActivity.class, 1);
    }

    @Test
    public void aPassOnARecordAlreadyPassedShowsTheServersReason() throws Exception {
        logIn("lead01", "00166");
        ListView list = openList(NonMainBusinessActivity.class, 1);
        // Two detail screens are opened for the same record before either of them acts.
        Activity first = openFirst(list);
        Activity second = openFirst(list);
        first.findViewById(R.id.btn_approve).performClick();
        waitFor(first::isFinishing);
        second.findViewById(R.id.btn_approve).performClick();
        // The second pass fails with the server's reason shown in the toast, and that screen stays
        // open.
        waitFor(() -> "审批失败：单据不在待审批状态".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void purchaseStatusFiltersByDatesAndRefusesAStartAfterTheEnd() throws Exception {
        // As test01 the purchase status list holds three rows before any filter is applied.
        ListView list = openList(PurchaseStatusActivity.class, 3);
        Activity screen = (Activity) list.getContext();
        screen.findViewById(R.id.tv_right).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Activity filter = start(asked);
        ((TextView) filter.findViewById(R.id.start_time)).setText("2026-12-03");
        ((TextView) filter.findViewById(R.id.end_time)).setText("2026-12-01");
        // A start date later than the end date is refused with a toast, and the filter stays open.
        filter.findViewById(R.id.confirm_btn).performClick();
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        ((TextView) filter.findViewById(R.id.end_time)).setText("2026-12-05");
        // With the end date after the start, the filter finishes. Its result is delivered to the
        // list by hand, and the list narrows to one record.
        filter.findViewById(R.id.confirm_btn).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        Activity detail = start(shadowOf(screen).getNextStartedActivity());
        // The filtered record's detail shows one sub-item.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.subitem_layout)).getChildCount());
    }

    @Test
    public void forceEffectContractsFilterByTheChosenCustomer() throws Exception {
        ListView list = openList(ContractQzsxActivity.class, 3);
        Activity screen = (Activity) list.getContext();
        screen.findViewById(R.id.tv_right).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Activity filter = start(asked);
        filter.findViewById(R.id.customer).performClick();
        Intent pick = shadowOf(filter).getNextStartedActivity();
        // The customer is handed to the filter as the picker's result, in the "customer" extra.
        PickCustomerInfo customer = new PickCustomerInfo();
        customer.setCustomer_id("C002");
        customer.setCust_name("测试客户2");
        shadowOf(filter).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("customer", customer));
        // Confirming sends the chosen customer back to the list, which narrows to that customer's
        // single contract.
        filter.findViewById(R.id.confirm_btn).performClick();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        Activity detail = start(shadowOf(screen).getNextStartedActivity());
        assertEquals("测试客户2", ((TextView) detail.findViewById(R.id.cust_name)).getText().toString());
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.subitem_layout)).getChildCount());
    }

    /**
     * Pass the first record from its detail screen, reject the other with an opinion, then the history lists both, and a
     * record opened from the history shows neither.
     */
    private void passRejectAndHistory(Class<? extends Activity> kind, boolean history) throws Exception {
        // Starts from test01's two pending records. The counts expected next go 2, then 1, then 0,
        // which shows that each action removed one record.
        Activity detail = openFirst(openList(kind, 2));
        // The approve button is shown on a pending record.
        assertTrue(detail.findViewById(R.id.btn_approve).isShown());
        detail.findViewById(R.id.btn_approve).performClick();
        waitFor(detail::isFinishing);
        assertEquals("批准成功！", ShadowToast.getTextOfLatestToast());

        detail = openFirst(openList(kind, 1));
        detail.findViewById(R.id.btn_reject).performClick();
        Activity opinion = start(shadowOf(detail).getNextStartedActivity());
        ((EditText) opinion.findViewById(R.id.et_message)).setText("单据不全");
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(opinion::isFinishing);
        assertEquals("否决成功！", ShadowToast.getTextOfLatestToast());

        // The pending list must now be empty, and its screen's right-hand button opens the
        // history.
        Activity pending = (Activity) openList(kind, 0).getContext();
        if (history) {
            pending.findViewById(R.id.tv_right).performClick();
            Activity records = start(shadowOf(pending).getNextStartedActivity());
            ListView done = records.findViewById(R.id.lv_policy_approval);
            // The history is expected to show three rows, which include the two records just
            // handled.
            settle(() -> done.getAdapter().getCount() == 3);
            assertEquals(3, done.getAdapter().getCount());
            done.performItemClick(null, 0, 0);
            Activity treated = start(shadowOf(records).getNextStartedActivity());
            // A record opened from the history shows no approve button.
            assertFalse(treated.findViewById(R.id.btn_approve).isShown());
        }
    }

    /**
     * Signs in by passing only the user and the segment to ServerStandIn.login, without a name.
     */
    private void logIn(String user, String segNo) {
        ServerStandIn.login("username", user, "segNo", segNo);
    }

    private ListView openList(Class<? extends Activity> kind, int expected) throws Exception {
        // The controller is driven through the lifecycle step by step: the list is looked up after
        // create and before start, postCreate, resume and visible.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(kind, new Intent(app, kind)).create();
        ListView list = screen.get().findViewById(R.id.lv_policy_approval);
        screen.start().postCreate(null).resume().visible();
        settle(() -> list.getAdapter().getCount() == expected);
        // The kind's simple name is the assertion message, so a failure names the screen.
        assertEquals(kind.getSimpleName(), expected, list.getAdapter().getCount());
        return list;
    }

    private Activity openFirst(ListView list) throws Exception {
        list.performItemClick(null, 0, 0);
        // Clicks the first row and returns the activity that click started, built through start.
        return start(shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
