/*
 * Drives the approval screens through Robolectric against ServerStandIn, which the class rule runs
 * for the whole class and whose records are reseeded once before all tests. Each test builds its
 * activities itself. It takes the intent that each click started from the shadow of the launching
 * activity and builds the next screen from that intent, so a flow is a chain of buildActivity
 * calls. Server replies are handled on the main looper, so every check on a loaded grid or list
 * goes through await. The helpers at the end read the grid's Business items and the lists'
 * BusinessBaseInfo items by data position, skipping header rows.
 */
package com.renrirex.commerceonline.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.business.act.BusinessApproveActivity;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.IndexForBusinessActivity;
import com.renrirex.commerceonline.business.entity.Business;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.update.salerebate.activity.SaleRebateApprovalListActivity;
import com.renrirex.commerceonline.business.update.salerebate.activity.SaleRebateBatchApprovalActivity;
import com.renrirex.commerceonline.business.update.salerebate.activity.SaleRebateApprovalPassActivity;
import com.renrirex.commerceonline.business.update.spotgoods.activity.SpotGoodsApprovalDetailActivity;
import com.renrirex.commerceonline.business.update.wastewood.activity.WasteWoodApprovalDetailActivity;
import com.renrirex.commerceonline.business.update.wastewood.activity.WasteWoodApprovalListActivity;
import com.renrirex.commerceonline.business.update.wastewood.activity.WasteWoodApprovalRejectActivity;
import com.renrirex.commerceonline.business.update.wastewood.activity.WasteWoodApprovalSubActivity;
import com.renrirex.commerceonline.dbService.DBService;
import com.renlemex.common.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The approval centre and the approval screens against the server stand-in (stubs/server, data/06.json):
 * each approval type keeps its own records, so the tests do not depend on each other's order.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessApprovalTest {

    /**
     * Static, so one server serves the whole class; as a class rule it is already running when
     * freshRecords reseeds it.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * Context returned by the login in login(); the tests use it to look up the expected toast
     * strings.
     */
    private Context app;

    /** The stand-in keeps the records that a run changed: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        ServerStandIn.reseed("06.json");
    }

    /** As the start screen and the login do: the servers' config, the local database and the signed-in user. */
    @Before
    public void login() {
        // Names and values alternate in the arguments; this runs before every test, so each test
        // starts as user test01 unless it logs in again.
        app = ServerStandIn.login("username", "test01", "segNo", "00166", "servicename", "CommerceOL_ShangMao");
        // Prepares the local database with the context just returned, before any screen that reads
        // it is built.
        DBService.checkTmsDB(app);
    }

    /** The user's path: home -> 业务审批 -> a type's tile -> its pending tab -> a record -> pass; the record leaves the list. */
    @Test
    public void fromHomeTheCentreListsTypesWithCountsAndATilesPendingRecordIsPassed() throws Exception {
        // Given before the home screen is built, so MainActivity starts with this value in place.
        ServerStandIn.login("isValidation", "1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only records the intent; getNextStartedActivity takes it so the centre can be
        // built from it with the extras the home screen put on it.
        home.findViewById(R.id.iv_home_ywsp_layout).performClick();
        Intent toCentre = shadowOf(home).getNextStartedActivity();
        assertEquals(BusinessCenterAct.class.getName(), toCentre.getComponent().getClassName());
        BusinessCenterAct centre = Robolectric.buildActivity(BusinessCenterAct.class, toCentre).setup().get();
        AdapterView<?> grid = centre.findViewById(R.id.gridview);
        // Waits on one tile's count first; the asserts that follow read the other tiles without
        // another wait. pending gives null while the tile is absent, so the equals stays false
        // until the grid has loaded.
        await(() -> "2".equals(pending(grid, "现货销售审批")));
        assertEquals("2", pending(grid, "加班考勤审批"));
        // the types A to Z count under their own keys too
        assertEquals("2", pending(grid, "合同生效"));
        assertEquals("2", pending(grid, "采购申请"));
        assertEquals("2", pending(grid, "休假审批"));
        assertEquals("2", pending(grid, "业务单据审批"));

        // The tile is looked up by name, so the click does not depend on the order of the tiles;
        // the same index is passed as both position and id.
        int spotGoods = position(grid, "现货销售审批");
        grid.performItemClick(null, spotGoods, spotGoods);
        Intent next = shadowOf(centre).getNextStartedActivity();
        // The centre puts the tile's flag on the intent it starts; this tile must give 72.
        assertEquals(72, next.getIntExtra("flag", 0));
        // the tab host's first tab is the pending list (Robolectric's TabHost keeps the tab's intent, starts no activity)
        IndexForBusinessActivity tabs = Robolectric.buildActivity(IndexForBusinessActivity.class, next).setup().get();
        // Reads the current tab's content intent through the shadows, since the tab's activity is
        // never started here.
        ShadowTabHost host = Shadow.extract(tabs.getTabHost());
        Intent tab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(host.getCurrentTabSpec())).getContentAsIntent();
        // 2 is the DATA_TYPE_KEY that the pending tab carries; the other tests build their lists
        // directly with this same value.
        assertEquals(2, tab.getIntExtra("DATA_TYPE_KEY", 0));
        // The list class is loaded by the name in the tab's intent, so the test follows whichever
        // list the tab names.
        ActivityController<? extends Activity> list = Robolectric.buildActivity(
                Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup();
        ListView lv = list.get().findViewById(R.id.lv_business);
        // Waits for both seeded pending records, in this order.
        await(() -> ids(lv).equals(Arrays.asList("XH2026001", "XH2026002")));

        // The position counts header rows, so passing getHeaderViewsCount() taps the first record,
        // XH2026001.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        ActivityController<SpotGoodsApprovalDetailActivity> detail = Robolectric.buildActivity(
                SpotGoodsApprovalDetailActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        // The detail shows the record it was opened for, which confirms that the list passed the
        // tapped record on.
        assertEquals("XH2026001", ((TextView) detail.get().findViewById(R.id.tv_top_value1)).getText().toString());
        detail.get().findViewById(R.id.btn_approve).performClick();
        // The detail finishes itself once the server has answered the pass; await runs the looper
        // until then.
        await(detail.get()::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());
        // The detail is torn down first; pausing and resuming the list then makes it load again,
        // and the passed record must be missing from that load.
        detail.pause().stop().destroy();
        list.pause().resume();
        await(() -> ids(lv).equals(Arrays.asList("XH2026002")));

        // a tile that 07's types lacked opens its list
        int bills = position(grid, "业务单据审批");
        // The same centre's grid is still in use; its later click records a new intent, which is
        // read the same way.
        grid.performItemClick(null, bills, bills);
        assertEquals(68, shadowOf(centre).getNextStartedActivity().getIntExtra("flag", 0));
    }

    /** The approval pages (joined to Android by their manifest entry) hold the centre's types twelve to a page; a tile opens its type. */
    @Test
    public void theApprovalPagesHoldTwelveTypesEachAndATileOpensItsType() throws Exception {
        Intent fromHome = new Intent().putExtra("comefrom", "CommerceOnlineIndex");
        // The centre's full grid gives the total number of types that the page count is compared
        // against.
        AdapterView<?> all = Robolectric.buildActivity(BusinessCenterAct.class, fromHome).setup().get().findViewById(R.id.gridview);
        await(() -> "2".equals(pending(all, "合同生效")));
        BusinessApproveActivity pages = Robolectric.buildActivity(BusinessApproveActivity.class, fromHome).setup().get();
        ViewPager pager = pages.findViewById(R.id.view_pager);
        // The pager adds its page views only after the types have loaded, so the wait checks that
        // a first page exists before reading from it.
        await(() -> pager.getChildCount() > 0 && "2".equals(pending((AdapterView<?>) pager.getChildAt(0), "合同生效")));
        // Ceiling division for twelve types a page: 25 types give (25 + 11) / 12 = 3 pages, and 24
        // give 35 / 12 = 2.
        assertEquals((all.getCount() + 11) / 12, pager.getAdapter().getCount());
        AdapterView<?> first = (AdapterView<?>) pager.getChildAt(0);
        // A full first page, so the centre must hold at least twelve types.
        assertEquals(12, first.getCount());
        int contract = position(first, "合同生效");
        first.performItemClick(null, contract, contract);
        // The contract tile, found by name on the page, must start its type with flag 3.
        assertEquals(3, shadowOf(pages).getNextStartedActivity().getIntExtra("flag", 0));
    }

    @Test
    public void aPolicysExecutorCountsItInTheCentre() throws Exception {
        // Logs in as another user before the centre is built, so the counts are this user's.
        ServerStandIn.login("username", "lead01");
        BusinessCenterAct centre = Robolectric.buildActivity(BusinessCenterAct.class,
                new Intent().putExtra("comefrom", "CommerceOnlineIndex")).setup().get();
        AdapterView<?> grid = centre.findViewById(R.id.gridview);
        // This user has exactly one policy record pending.
        await(() -> "1".equals(pending(grid, "政策报批审批")));
        ApprovalFlowsTest.openList(PolicyDepositListActivity.class, 1);
    }

    @Test
    public void recordOpensDetailAndSubItemsAndPassAndRejectLeaveThePendingList() throws Exception {
        // Built directly with DATA_TYPE_KEY 2, the value the pending tab carries, without going
        // through the centre and the tabs.
        ActivityController<WasteWoodApprovalListActivity> list = Robolectric.buildActivity(
                WasteWoodApprovalListActivity.class, new Intent().putExtra("DATA_TYPE_KEY", 2)).setup();
        ListView lv = list.get().findViewById(R.id.lv_business);
        await(() -> ids(lv).equals(Arrays.asList("PP2026001", "PP2026002")));

        // a record opens its detail, and the detail its sub-items
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        WasteWoodApprovalDetailActivity detail = Robolectric.buildActivity(WasteWoodApprovalDetailActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("PP2026001", ((TextView) detail.findViewById(R.id.tv_top_value1)).getText().toString());
        // The sub-item screen is built from the intent that btn_right recorded; its layout must
        // hold two rows.
        detail.findViewById(R.id.btn_right).performClick();
        WasteWoodApprovalSubActivity sub = Robolectric.buildActivity(WasteWoodApprovalSubActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewGroup) sub.findViewById(R.id.subiteminfo_layout)).getChildCount());
        // Finishing both screens and resuming the list makes it reload; only viewing a record must
        // leave both records pending.
        sub.finish();
        detail.finish();
        list.pause().resume();
        await(() -> ids(lv).size() == 2);

        // Approve acts from the row itself without opening the detail; row() builds a fresh view
        // for data position 0.
        row(lv, 0).findViewById(R.id.btn_approve).performClick();
        await(() -> ids(lv).equals(Arrays.asList("PP2026002")));
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        // After the pass, position 0 is PP2026002; its reject button starts the reject screen
        // instead of acting at once.
        row(lv, 0).findViewById(R.id.btn_reject).performClick();
        Intent rejectIntent = shadowOf(list.get()).getNextStartedActivity();
        WasteWoodApprovalRejectActivity reject = Robolectric.buildActivity(WasteWoodApprovalRejectActivity.class,
                rejectIntent).setup().get();
        ((EditText) reject.findViewById(R.id.et_message)).setText("价格偏低");
        // Confirms with a reason typed; the screen finishes once the server has taken the
        // rejection.
        reject.findViewById(R.id.btn_comment_confirm).performClick();
        await(reject::isFinishing);
        assertEquals(app.getString(R.string.reject_ok), ShadowToast.getTextOfLatestToast());

        // One record was passed and one rejected, so the reload must find nothing pending.
        list.pause().resume();
        await(() -> ids(lv).isEmpty());
    }

    @Test
    public void batchApprovalNeedsASelectionThenPassesSeveral() throws Exception {
        ActivityController<SaleRebateApprovalListActivity> list = Robolectric.buildActivity(
                SaleRebateApprovalListActivity.class, new Intent().putExtra("DATA_TYPE_KEY", 2)).setup();
        ListView lv = list.get().findViewById(R.id.lv_business);
        // Waits for both seeded records before opening the batch screen, which is built from the
        // intent the list recorded.
        await(() -> ids(lv).size() == 2);
        list.get().findViewById(R.id.btn_multiCheck).performClick();
        Intent batchIntent = shadowOf(list.get()).getNextStartedActivity();
        SaleRebateBatchApprovalActivity batch = Robolectric.buildActivity(SaleRebateBatchApprovalActivity.class,
                batchIntent).setup().get();
        ListView choices = batch.findViewById(R.id.lv_multibusiness);
        await(() -> ids(choices).size() == 2);

        // every record comes checked: taking both off leaves nothing to approve
        row(choices, 0).findViewById(R.id.iv_check).performClick();
        row(choices, 1).findViewById(R.id.iv_check).performClick();
        batch.findViewById(R.id.approve_btn).performClick();
        // With nothing checked, approve only shows the pleaseselect toast; the null next intent
        // shows that no pass screen was started.
        assertEquals(app.getString(R.string.pleaseselect), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(batch).getNextStartedActivity());

        // Clicking the checks again turns both back on.
        row(choices, 0).findViewById(R.id.iv_check).performClick();
        row(choices, 1).findViewById(R.id.iv_check).performClick();
        batch.findViewById(R.id.approve_btn).performClick();
        Intent passIntent = shadowOf(batch).getNextStartedActivity();
        // With both records checked, approve starts the pass screen.
        assertEquals(SaleRebateApprovalPassActivity.class.getName(), passIntent.getComponent().getClassName());
        SaleRebateApprovalPassActivity pass = Robolectric.buildActivity(SaleRebateApprovalPassActivity.class,
                passIntent).setup().get();
        // Confirms without typing a comment.
        pass.findViewById(R.id.btn_comment_confirm).performClick();
        await(pass::isFinishing);

        // A new list activity, so its first load reads the server's state after the batch pass;
        // both records must be gone.
        ActivityController<SaleRebateApprovalListActivity> again = Robolectric.buildActivity(
                SaleRebateApprovalListActivity.class, new Intent().putExtra("DATA_TYPE_KEY", 2)).setup();
        ListView after = again.get().findViewById(R.id.lv_business);
        await(() -> ids(after).isEmpty());
    }

    /** Runs the main looper until the background requests' replies have been handled. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 50 ms sleep followed by an idle of the main looper, about ten
        // seconds in all. The sleep lets the request threads run, and the idle handles what they
        // posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a condition that never held fails here instead of
        // the test hanging.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Pending count of the named tile as its Business item stores it, a string such as "2"; null
     * when no tile has that name.
     */
    private static String pending(AdapterView<?> grid, String name) {
        int i = position(grid, name);
        return i < 0 ? null : ((Business) grid.getAdapter().getItem(i)).getmUnTreated();
    }

    /**
     * Index of the first item whose business name equals name, or -1; a null adapter, as before
     * the grid is set up, also gives -1.
     */
    private static int position(AdapterView<?> grid, String name) {
        Adapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (name.equals(((Business) adapter.getItem(i)).getmBusinessName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * ListView wraps its adapter when it has headers or footers; unwrapping gives positions that
     * count records only, which ids and row rely on.
     */
    private static ListAdapter rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Application ids of the records in list order, or an empty list while no adapter is set.
     */
    private static List<String> ids(ListView lv) {
        List<String> ids = new ArrayList<>();
        ListAdapter a = rows(lv);
        for (int i = 0; a != null && i < a.getCount(); i++) {
            ids.add(((BusinessBaseInfo) a.getItem(i)).getmApplicationId());
        }
        return ids;
    }

    /**
     * A fresh row view for data position i, built by the adapter rather than taken from the
     * screen; the tests click its buttons and then check the list.
     */
    private static android.view.View row(ListView lv, int i) {
        return rows(lv).getView(i, null, lv);
    }
}
