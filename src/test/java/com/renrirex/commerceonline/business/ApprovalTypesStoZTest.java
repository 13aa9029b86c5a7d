/*
 * Runs Robolectric tests that drive the approval screens against ServerStandIn, which the class
 * rule keeps running for every test and which is reseeded from its data file only once per class,
 * so a record passed or rejected in one test stays passed or rejected for the rest. Each test logs
 * in first and then builds screens by hand: a click only records the Intent it would start, so the
 * test reads that Intent with getNextStartedActivity and builds the next activity from it. Screens
 * load over the network, so the tests poll with waitFor or settle until a list, label or toast
 * reaches the expected state. The open and openList helpers are shared with ApprovalFlowsTest, and
 * batchPass carries both batch-pass tests.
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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.business.act.SaleAlter.SaleAlterApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.SaleAlter.SaleAlterDetailActivity;
import com.renrirex.commerceonline.business.act.SaleAlter.SaleAlterListActivity;
import com.renrirex.commerceonline.business.act.SaleAlter.SaleAlterSubActivity;
import com.renrirex.commerceonline.business.act.SalesPolicy.SalesPolicyDetailActivity;
import com.renrirex.commerceonline.business.act.SalesPolicy.SalesPolicyListActivity;
import com.renrirex.commerceonline.business.act.SalesPolicy.SalesPolicyYJDepositApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.SelectCompany.CompanyAndDeptActivity;
import com.renrirex.commerceonline.business.act.SelectPerson.Cooffice_Person_Select;
import com.renrirex.commerceonline.business.act.SelectPerson.Cooffice_Person_Selected;
import com.renrirex.commerceonline.business.act.SelectPerson.Department;
import com.renrirex.commerceonline.business.act.SelectPerson.UserInfo;
import com.renrirex.commerceonline.business.act.salesreview.SalesReviewDepositDetailActivity;
import com.renrirex.commerceonline.business.act.salesreview.SalesReviewDepositListActivity;
import com.renrirex.commerceonline.business.act.salesreview.SalesReviewDepositPageListActivity;
import com.renrirex.commerceonline.business.act.usecar.UseCarDepositListActivity;
import com.renrirex.commerceonline.business.act.vacation.VacationDepositDetailActivity;
import com.renrirex.commerceonline.business.act.vacation.VacationDepositListActivity;
import com.renrirex.commerceonline.business.act.usecar.UseCarDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.withmoneyapproval.WithMoneyListActivity;
import com.renrirex.commerceonline.business.act.withmoneyapproval.WithMoneyMultiChooseListActivity;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.dbService.DBService;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.business.ApprovalFlowsTest.open;
import static com.renrirex.commerceonline.business.ApprovalFlowsTest.openList;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;

/**
 * The approval types S to Z against the servers' stand-in (stubs/server/data/09.json): the pending list shows the
 * stand-in's records, a record opens with its sub-items, pass, reject and batch pass take records off the pending
 * list; the person picker lists people by company and department; the colleague picker lists the departments and
 * a tapped one's people.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTypesStoZTest {

    /**
     * One ServerStandIn serves every test in the class.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * Context returned by the login in logIn, used for string resources and for building Intents.
     */
    private Context app;

    /** The stand-in keeps its records while it runs: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        ServerStandIn.reseed("09.json");
    }

    @Before
    public void logIn() {
        // Each test starts logged in as test01 under segNo 00166 unless it logs in again itself,
        // as the sales-review test does.
        app = ServerStandIn.login("username", "test01", "segNo", "00166");
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
    }

    @Test
    public void saleAlterOpensWithItsSubItemsAndPassAndRejectTakeItOff() throws Exception {
        // The number given to openList steps from 2 to 1 to 0 across this test, one step for each
        // record passed or rejected.
        ListView list = openList(SaleAlterListActivity.class, 2);
        // ListView positions count header views first, so getHeaderViewsCount() is the index of
        // the first data row.
        assertEquals("SAL2026001", ((BusinessBaseInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getmApplicationId());
        SaleAlterDetailActivity screen = open(list, SaleAlterDetailActivity.class);
        screen.findViewById(R.id.btn_right).performClick();
        Intent subItems = shadowOf(screen).getNextStartedActivity();
        // Robolectric does not launch the started activity, so the sub-item screen is built from
        // the captured Intent and must show two sub-item rows.
        SaleAlterSubActivity sub = Robolectric.buildActivity(SaleAlterSubActivity.class, subItems).setup().get();
        assertEquals(2, ((LinearLayout) sub.findViewById(R.id.subiteminfo_layout)).getChildCount());
        screen.findViewById(R.id.btn_approve).performClick();
        // Passing finishes the detail screen only after the server answers, so the toast is
        // checked after the wait.
        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        // Only one pending record is left, and it is the one rejected here.
        screen = open(openList(SaleAlterListActivity.class, 1), SaleAlterDetailActivity.class);
        screen.findViewById(R.id.btn_reject).performClick();
        // Rejecting opens the opinion screen instead of calling the server, and the opinion's
        // confirm button sends the rejection.
        Intent comment = shadowOf(screen).getNextStartedActivity();
        SaleAlterApprovalCommentActivity opinion = Robolectric.buildActivity(SaleAlterApprovalCommentActivity.class, comment).setup().get();
        ((EditText) opinion.findViewById(R.id.et_message)).setText("价格调整过大");
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(opinion::isFinishing);
        assertEquals(app.getString(R.string.reject_ok), ShadowToast.getTextOfLatestToast());

        // With both records passed or rejected, the pending list must come back empty.
        openList(SaleAlterListActivity.class, 0);
    }

    /** An attachment that the server cannot turn into a page shows the server's message; the detail stays as it was. */
    @Test
    public void vacationAttachmentThatCannotBeOpenedLeavesTheDetailAsItWas() throws Exception {
        VacationDepositDetailActivity screen = open(openList(VacationDepositListActivity.class, 2), VacationDepositDetailActivity.class);
        ViewGroup info = screen.findViewById(R.id.info_layout_container);
        // The attachment block is the last child of the info container and appears only after the
        // detail has loaded, so the wait matches its file name.
        waitFor(() -> {
            View block = info.getChildAt(info.getChildCount() - 1);
            TextView file = block == null ? null : block.findViewById(R.id.textview);
            return file != null && "假条.doc".contentEquals(file.getText());
        });
        // The block count is kept so the test can show afterwards that no block was added or
        // removed.
        int blocks = info.getChildCount();
        ((ViewGroup) info.getChildAt(blocks - 1)).getChildAt(0).performClick();
        // The condition turns true on either outcome, the toast or a changed block count, so the
        // assertions below decide which one happened.
        settle(() -> "附件不存在".equals(ShadowToast.getTextOfLatestToast()) || info.getChildCount() != blocks);
        assertEquals(blocks, info.getChildCount());
        assertEquals("附件不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void salesPolicyPassGoesThroughItsOpinionScreen() throws Exception {
        SalesPolicyDetailActivity screen = open(openList(SalesPolicyListActivity.class, 2), SalesPolicyDetailActivity.class);
        // Unlike sale alter, pass here goes through an opinion screen; the assertion below checks
        // which activity was started.
        screen.findViewById(R.id.btn_approve).performClick();
        Intent pass = shadowOf(screen).getNextStartedActivity();
        assertEquals(SalesPolicyYJDepositApprovalCommentActivity.class.getName(), pass.getComponent().getClassName());
        SalesPolicyYJDepositApprovalCommentActivity opinion =
                Robolectric.buildActivity(SalesPolicyYJDepositApprovalCommentActivity.class, pass).setup().get();
        // Confirming with an empty opinion is enough to send the pass.
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(opinion::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        ListView list = openList(SalesPolicyListActivity.class, 1);
        // With one record passed, the one left first on the pending list must be SPO2026002.
        assertEquals("SPO2026002", ((BusinessBaseInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getmApplicationId());
    }

    @Test
    public void salesReviewPassShowsOnThePagedReviewedList() throws Exception {
        // Logs in again under segNo 00120, whose records belong to the sales-review screens.
        ServerStandIn.login("segNo", "00120");
        // The paged list is opened once before the pass with last argument 0 and once after it
        // with last argument 1.
        openList(SalesReviewDepositPageListActivity.class, 1, 0);
        SalesReviewDepositDetailActivity screen = open(openList(SalesReviewDepositListActivity.class, 2), SalesReviewDepositDetailActivity.class);
        screen.findViewById(R.id.btn_approve).performClick();
        waitFor(screen::isFinishing);

        // After the pass, the paged list's first data row must be SRV2026001.
        ListView reviewed = openList(SalesReviewDepositPageListActivity.class, 1, 1);
        assertEquals("SRV2026001", ((BusinessBaseInfo) reviewed.getItemAtPosition(reviewed.getHeaderViewsCount())).getmApplicationId());
    }

    @Test
    public void withMoneyBatchPassRefusesAnEmptyChoiceAndTakesEveryCheckedRecordOff() throws Exception {
        batchPass(WithMoneyListActivity.class, WithMoneyMultiChooseListActivity.class);
    }

    @Test
    public void useCarBatchPassSendsTheCarsOnTheirWay() throws Exception {
        batchPass(UseCarDepositListActivity.class, UseCarDepositMultiChooseListActivity.class);
    }

    @Test
    public void personIsPickedByCompanyAndDepartmentButNotOneself() throws Exception {
        // The picker gets an empty request_param_select_pers extra and from_taster set to
        // isfromtaster.
        Intent intent = new Intent(app, CompanyAndDeptActivity.class)
                .putExtra("request_param_select_pers", "").putExtra("from_taster", "isfromtaster");
        CompanyAndDeptActivity picker = Robolectric.buildActivity(CompanyAndDeptActivity.class, intent).setup().get();
        ListView companies = picker.findViewById(R.id.company_lv);
        ExpandableListView departments = picker.findViewById(R.id.dept_lv);
        // Two companies must load before the department list is read.
        waitFor(() -> companies.getCount() == 2);
        ExpandableListAdapter depts = departments.getExpandableListAdapter();
        assertEquals("销售部", ((Map<?, ?>) depts.getGroup(0)).get("dept_name"));

        // The returned count is not used; the same call comes before getChildView again further
        // down.
        depts.getChildrenCount(0);
        // Tapping the first person of the first department is refused with a toast, the
        // not-oneself case in the test name.
        depts.getChildView(0, 0, false, null, departments).performClick();
        assertEquals("自己不能作为审阅人", ShadowToast.getTextOfLatestToast());

        // The company with seg_no 00909 may sit at either position, so its index is looked up
        // instead of assumed.
        int other = "00909".equals(((Map<?, ?>) companies.getItemAtPosition(0)).get("seg_no")) ? 0 : 1;
        shadowOf(companies).performItemClick(other);
        assertEquals("采购部", ((Map<?, ?>) depts.getGroup(0)).get("dept_name"));
        depts.getChildrenCount(0);
        // Child 1 of the first department is built with isLastChild true, and its username view is
        // read.
        TextView buyer = depts.getChildView(0, 1, true, null, departments).findViewById(R.id.username);
        assertEquals("采购员二", buyer.getText().toString());
        ((android.view.View) buyer.getParent()).performClick();
        picker.findViewById(R.id.btn_seleceted).performClick();
        Intent chosen = shadowOf(picker).getNextStartedActivity();
        Cooffice_Person_Selected selected = Robolectric.buildActivity(Cooffice_Person_Selected.class, chosen).setup().get();
        // The selected screen, built from the captured Intent, counts one chosen person.
        assertEquals("(1)", ((TextView) selected.findViewById(R.id.selected_person_num)).getText().toString());
        picker.findViewById(R.id.confirm_btn).performClick();

        assertTrue(picker.isFinishing());
        // The result's list extra joins six fields of the chosen person with commas.
        assertEquals("采购员二,buyer02,采购部,D0901,采购员,P01",
                shadowOf(picker).getResultIntent().getStringExtra("list"));
    }

    @Test
    public void coofficePickerListsTheDepartmentsAndTheTappedOnesPeople() throws Exception {
        // intent_dept01 D01 names the department the picker opens on.
        Intent open = new Intent(app, Cooffice_Person_Select.class).putExtra("intent_dept01", "D01");
        Activity picker = Robolectric.buildActivity(Cooffice_Person_Select.class, open).setup().get();
        ListView departments = picker.findViewById(R.id.listdepartment);
        // The department count label shows (2) once the departments have loaded, so the wait keys
        // on that text.
        waitFor(() -> "(2)".equals(((TextView) picker.findViewById(R.id.tx_department)).getText().toString()));
        assertEquals("财务部", ((Department) departments.getItemAtPosition(1)).getDept_name());
        shadowOf(departments).performItemClick(1);
        // The tapped department's people are read from the Cooffice_Person_Select that
        // ServerStandIn.next returns for the picker.
        Activity reopened = ServerStandIn.next(picker, Cooffice_Person_Select.class);
        // The person count label reaching (1) marks the people list as loaded.
        waitFor(() -> "(1)".equals(((TextView) reopened.findViewById(R.id.tx_person)).getText().toString()));
        ListView people = reopened.findViewById(R.id.listPerson);
        assertEquals("财务人员", ((UserInfo) people.getItemAtPosition(0)).getPers_name());
    }

    /**
     * Shared by the WithMoney and UseCar tests: two pending records, a refused approve with
     * nothing checked, then a batch pass of both.
     */
    private void batchPass(Class<? extends Activity> listType, Class<? extends Activity> batchType) throws Exception {
        openList(listType, 2);
        // DATA_TYPE_KEY 2 is given to the batch screen, and both record rows must load before
        // checking starts.
        Activity batch = Robolectric.buildActivity(batchType, new Intent(app, batchType).putExtra("DATA_TYPE_KEY", 2)).setup().get();
        ListView rows = batch.findViewById(R.id.lv_multibusiness);
        waitFor(() -> rows.getCount() == 2);
        // Every row is unchecked first, so the first approve click has nothing chosen.
        for (int i = 0; i < rows.getCount(); i++) {
            ((BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(false);
        }
        batch.findViewById(R.id.approve_btn).performClick();
        // Running the main looper's pending work lets the refusal toast be posted before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.pleaseselect), ShadowToast.getTextOfLatestToast());
        // Checking every row makes the second click pass all of them at once.
        for (int i = 0; i < rows.getCount(); i++) {
            ((BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(true);
        }
        batch.findViewById(R.id.approve_btn).performClick();
        waitFor(() -> app.getString(R.string.approve_ok_mass).equals(ShadowToast.getTextOfLatestToast()));

        // Each checked record leaves the pending list, so it ends empty.
        openList(listType, 0);
    }
}
