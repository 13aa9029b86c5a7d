/*
 * Drives policy approval forms against data seeded from 14.json. It covers creating a form through
 * the pick screens, passing it as its executor in the approval centre, and calling a submitted
 * form back. It also filters steel resources by a picked final user and totals special bank bills.
 * Seeding happens once per class, so a form added or called back in one test remains for the
 * others. For that reason forms are looked up by id or content rather than by position. Pick
 * screens are built on their own, so pick hands each result back to the form with receiveResult.
 * The helpers loaded, find and row wait on or scan lists the same way for every screen.
 */
package com.renrirex.commerceonline.policyapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyADYJDepositApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyDepositDetailActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyDepositListActivity;
import com.renrirex.commerceonline.business.act.policyapproval.PolicyHistoryListActivity;
import com.renrirex.commerceonline.business.entity.PolicyDeposit;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.policyapproval.activity.SBankDetailsActivity;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankTotalBean;

import java.util.ArrayList;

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
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;

/**
 * Policy approval forms against the servers' stand-in (stubs/server/data/14.json): a form is filled with a type and
 * fine class found on the type screens and an executor, and submitted for approval; its executor passes it in the
 * approval centre (its policy screens, which read these forms too); a submitted form is called back. The steel
 * resource filter filters on the picked final user; the special bank details total each bank's bills.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyApprovalFlowTest {

    /**
     * One server instance is shared by every test in the class.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @BeforeClass
    public static void freshRecords() {
        // Reseeds only once for the class, so records changed by one test stay changed for the
        // tests that follow.
        ServerStandIn.reseed("14.json");
    }

    @Before
    public void logIn() {
        // Each test starts as pol01. The approval part logs in as pol02 part way through, and this
        // login restores pol01 before the next test.
        ServerStandIn.login("username", "pol01", "segNo", "00166", "name", "政策员");
    }

    static ListView loaded(Activity screen, int id, int atLeast) throws InterruptedException {
        ListView list = (ListView) screen.findViewById(id);
        // Waits until the adapter holds at least atLeast rows. For example, pick passes row + 1,
        // so picking row 2 waits for three rows.
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast);
        return list;
    }

    /** Opens the pick screen that the field starts, taps its row and hands the result back. */
    static void pick(Activity form, int field, Class<? extends Activity> screen, int list, int row) throws InterruptedException {
        form.findViewById(field).performClick();
        // Peeks the for-result intent, so it stays queued for next to build the picker. It is kept
        // here to pair the result with that request.
        Intent started = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity picker = next(form, screen);
        shadowOf(loaded(picker, list, row + 1)).performItemClick(row);
        // The result is always passed back as RESULT_OK, together with whatever intent the picker
        // set after the tap.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    static PolicyapprovalBean find(ListView list, String field, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            PolicyapprovalBean bean = (PolicyapprovalBean) list.getAdapter().getItem(i);
            // Any field name other than "id" compares the approval content. The first bean that
            // matches is returned, and null is returned when no row matches.
            if (value.equals("id".equals(field) ? bean.getApproval_id() : bean.getApproval_content())) {
                return bean;
            }
        }
        return null;
    }

    /** The row of the approval centre's policy list that holds the form of that content. */
    static int row(ListView list, String content) {
        // Walks only the positions between header and footer views, since only those map to
        // PolicyDeposit beans. The result is a ListView position (headers included), or -1 when
        // the content is absent, which the waits treat as not loaded yet.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            if (content.equals(((PolicyDeposit) list.getItemAtPosition(i)).getApproval_content())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aFormWithTypeAndExecutorIsSubmittedForApproval() throws Exception {
        PolicyapprovalAct forms = Robolectric.buildActivity(PolicyapprovalAct.class).setup().get();
        loaded(forms, R.id.lv_policy_approval, 2);
        forms.findViewById(R.id.tv_right).performClick();
        AddNewPolicyApprovalAct add = next(forms, AddNewPolicyApprovalAct.class);
        add.findViewById(R.id.comit_btn).performClick();
        // The empty form is refused with the type message first. The executor message only appears
        // once a type and fine class are picked.
        assertEquals("报批类型不能为空!", ShadowToast.getTextOfLatestToast());

        // Row 0 of the type screen and row 1 of the fine class screen give the 销售政策 and 返利政策 names
        // asserted further down.
        pick(add, R.id.policy_select_type, PolicyapprovalTypeAct.class, R.id.lv_policy_approval, 0);
        pick(add, R.id.policy_fine_class_type, PolicyapprovalSmallTypeAct.class, R.id.lv_policy_approval, 1);
        add.findViewById(R.id.comit_btn).performClick();
        assertEquals("执行人不能为空!", ShadowToast.getTextOfLatestToast());
        // The executor is row 2 of the person list. The content typed next is the key used to find
        // the form later.
        pick(add, R.id.executor_name, PickPersonAct.class, R.id.listview, 2);
        ((EditText) add.findViewById(R.id.content)).setText("二季度返利");
        add.findViewById(R.id.plan_status_20).performClick();
        // Confirms that the click on the status 20 button checked it within the radio group before
        // the submit.
        assertEquals(R.id.plan_status_20, ((RadioGroup) add.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        add.findViewById(R.id.comit_btn).performClick();
        settle(add::isFinishing);
        assertTrue(add.isFinishing());

        PolicyapprovalAct again = Robolectric.buildActivity(PolicyapprovalAct.class).setup().get();
        // After the submit, the list is waited on for a third row, the new form, which is then
        // looked up by its content.
        ListView list = loaded(again, R.id.lv_policy_approval, 3);
        PolicyapprovalBean added = find(list, "content", "二季度返利");
        assertEquals("待审批", added.getStatus_name());
        assertEquals("销售政策", added.getApproval_type_name());
        assertEquals("返利政策", added.getApproval_detail_type_name());

        // its executor finds it under its type (政策报批审批) in the approval centre and passes it
        Context app = ServerStandIn.login("username", "pol02");
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
        Activity pending = Robolectric.buildActivity(PolicyDepositListActivity.class,
                new Intent(app, PolicyDepositListActivity.class).putExtra("DATA_TYPE_KEY", 2)).setup().get();
        ListView rows = pending.findViewById(R.id.lv_business);
        // The form may appear only after several loads, so the test waits until row finds it. The
        // position row returns is then clicked, headers included.
        waitFor(() -> row(rows, "二季度返利") >= 0);
        shadowOf(rows).performItemClick(row(rows, "二季度返利"));
        PolicyDepositDetailActivity detail = next(pending, PolicyDepositDetailActivity.class);
        // Approving goes through the comment screen. The opinion is typed and confirmed there, and
        // success shows the approve_sucess string.
        detail.findViewById(R.id.btn_approve).performClick();
        Activity opinion = next(detail, PolicyADYJDepositApprovalCommentActivity.class);
        ((EditText) opinion.findViewById(R.id.et_message)).setText("同意");
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(() -> app.getString(R.string.approve_sucess).equals(ShadowToast.getTextOfLatestToast()));

        // Once passed, the form shows up in pol02's history list.
        Activity done = Robolectric.buildActivity(PolicyHistoryListActivity.class).setup().get();
        ListView history = done.findViewById(R.id.lv_policy_approval);
        waitFor(() -> row(history, "二季度返利") >= 0);
    }

    @Test
    public void aSubmittedFormIsCalledBack() throws Exception {
        PolicyapprovalAct forms = Robolectric.buildActivity(PolicyapprovalAct.class).setup().get();
        ListView list = loaded(forms, R.id.lv_policy_approval, 2);
        // Scans from the last row downward for PA1401. If it were absent, at would drop below zero
        // and getItem would throw.
        int at = list.getAdapter().getCount() - 1;
        while (!"PA1401".equals(((PolicyapprovalBean) list.getAdapter().getItem(at)).getApproval_id())) {
            at--;
        }
        shadowOf(list).performItemClick(at);
        PolicyapprovalDetailsAct detail = next(forms, PolicyapprovalDetailsAct.class);
        detail.findViewById(R.id.tv_right).performClick();
        // The right title button asks for confirmation. Its positive button calls the form back,
        // after which the details screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(detail::isFinishing);
        assertTrue(detail.isFinishing());

        PolicyapprovalAct again = Robolectric.buildActivity(PolicyapprovalAct.class).setup().get();
        ListView after = loaded(again, R.id.lv_policy_approval, 2);
        // The reloaded list shows PA1401 with the called-back status name.
        assertEquals("已撤回", find(after, "id", "PA1401").getStatus_name());
    }

    @Test
    public void theSteelResourceFilterFiltersOnThePickedFinalUser() throws Exception {
        SelectSteelResourceAct contracts = Robolectric.buildActivity(SelectSteelResourceAct.class).setup().get();
        contracts.findViewById(R.id.btn_right).performClick();
        // Keeps the filter's request intent, to hand its result to the contracts screen at the
        // end.
        Intent toFilter = shadowOf(contracts).peekNextStartedActivityForResult().intent;
        SteelResourceFilterAct filter = next(contracts, SteelResourceFilterAct.class);
        // Puts FP001 into the customer field of the filter before the final user is picked.
        ServerStandIn.type(filter, R.id.visit_select_customer, "FP001");
        filter.findViewById(R.id.visit_user).performClick();
        Intent toUsers = shadowOf(filter).peekNextStartedActivityForResult().intent;
        Activity users = next(filter, SaleFinalCustomerActivity.class);
        // The final-customer screen lists users only after its search is tapped. Row 0 is the user
        // whose name the filter then shows.
        users.findViewById(R.id.tv_search).performClick();
        shadowOf(loaded(users, R.id.final_customer_list_view, 2)).performItemClick(0);
        shadowOf(filter).receiveResult(toUsers, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        assertEquals("华东汽车", ((TextView) filter.findViewById(R.id.visit_user)).getText().toString());
        filter.findViewById(R.id.tv_right).performClick();
        // The filter's result goes back to the contracts screen, which then loads its list under
        // that filter.
        shadowOf(contracts).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // the factory's contract for the picked user's number (F001)
        ListView rows = loaded(contracts, R.id.listView, 1);
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void theSpecialBankDetailsTotalEachBanksBills() {
        ArrayList<SpecialBankBean> bills = new ArrayList<>();
        // Two bills of the same bank, 4000000 and 1000000.25, each exact in float. 1000000.25
        // needs 22 significant bits, within float's 24.
        for (float amount : new float[] {4000000f, 1000000.25f}) {
            SpecialBankBean bill = new SpecialBankBean();
            bill.setBank_name("示例银行");
            bill.setAmount(amount);
            bills.add(bill);
        }
        Activity details = Robolectric.buildActivity(SBankDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SBankDetailsActivity.class).putParcelableArrayListExtra("specialBankBeanList", bills)).setup().get();
        ListView totals = details.findViewById(R.id.lv_total);
        // Both bills are grouped into one total row of 5000000.25. That value needs 25 significant
        // bits, so the delta of 0 only holds if the total carries more precision than a float sum
        // would.
        assertEquals(5000000.25, ((SpecialBankTotalBean) totals.getAdapter().getItem(0)).getTotal_amout(), 0);
    }
}
