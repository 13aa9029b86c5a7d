/*
 * Drives the bill-interest screens in Robolectric against ServerStandIn, reseeded from 15.json and
 * 11.json before each test. Each test builds BillInterestFreeActivity and follows the intents it
 * starts for result: first into the add form, then from the form into the customer, pay type, pay
 * style and bank pickers. Each picker's result code and intent go back to the screen that asked,
 * through receiveResult. Tab lists are read through list and customers, which idle the main looper
 * first, while waitFor polls until the server's answers reach the adapters.
 */
package com.renrirex.commerceonline.billInterestfree;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.billInterestfree.activity.AddBillInterestFreeActivity;
import com.renrirex.commerceonline.billInterestfree.activity.BankActivity;
import com.renrirex.commerceonline.billInterestfree.activity.BillInterestFreeActivity;
import com.renrirex.commerceonline.billInterestfree.activity.ByCustomerActivity;
import com.renrirex.commerceonline.billInterestfree.activity.PayStyleActivity;
import com.renrirex.commerceonline.billInterestfree.activity.PayTypeActivity;
import com.renrirex.commerceonline.billInterestfree.bean.BillInterestFreeBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Bills for free or charged interest (stubs/server, data/15.json): the submitted and pending lists; a new application
 * with its pay types, pay styles and issuing bank picked in their screens, saved and listed as pending.
 */
@RunWith(RobolectricTestRunner.class)
public class BillInterestFreeTest {

    /**
     * One ServerStandIn serves every test in the class, since a class rule wraps the whole class
     * run.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding before each test resets the pending count to its seeded two; otherwise the
        // bill saved by the save test would add a third row to the other tests' lists.
        ServerStandIn.reseed("15.json");
        ServerStandIn.reseed("11.json");
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void theSubmittedAndThePendingBillsAreListed() throws Exception {
        BillInterestFreeActivity screen = Robolectric.buildActivity(BillInterestFreeActivity.class).setup().get();
        // customers returns an empty list while a tab's fragment has no view yet, so this keeps
        // polling until both tabs are built and loaded.
        waitFor(() -> customers(screen, 0).size() == 2 && customers(screen, 1).size() == 2);
        // ArrayList.toString joins the names as "[a, b]" in adapter order, so this also checks the
        // order of the submitted tab.
        assertEquals("[测试客户甲, 测试客户乙]", customers(screen, 0).toString());
        assertEquals("票据免息", ((BillInterestFreeBean) list(screen, 1).getAdapter().getItem(1)).getApply_type_desc());
    }

    @Test
    public void aNewBillIsSavedWithWhatWasPickedAndListedAsPending() throws Exception {
        BillInterestFreeActivity screen = Robolectric.buildActivity(BillInterestFreeActivity.class).setup().get();
        screen.findViewById(R.id.tv_right).performClick();
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        // The form is built from the intent the list screen started, so it gets whatever extras
        // the list put there.
        AddBillInterestFreeActivity form = Robolectric.buildActivity(AddBillInterestFreeActivity.class, add.intent).setup().get();

        form.findViewById(R.id.customer_select).performClick();
        // pickIn only peeks at the request, so it is still queued for the
        // getNextStartedActivityForResult call below, which consumes it.
        ByCustomerActivity customers = pickIn(form, ByCustomerActivity.class);
        ((EditText) customers.findViewById(R.id.et_search)).setText("客户乙");
        customers.findViewById(R.id.tv_search).performClick();
        ListView found = customers.findViewById(R.id.listview);
        // The search runs against the server, so the test waits until the adapter exists and holds
        // exactly the one matching customer.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // receiveResult hands the picker's result code and intent to the form as onActivityResult
        // would; the form then writes the chosen name into customer_select.
        shadowOf(form).receiveResult(request.intent, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        assertEquals("测试客户乙", text(form, R.id.customer_select));

        // The same two picker screens serve both the supplier fields and the customer fields, and
        // the positions pick different rows: pay type 1 and 0 give 电汇 and 银行承兑汇票, and pay style 0
        // and 1 give 预付款 and 货到付款, as the saved bean confirms below.
        form.findViewById(R.id.suppliers_of_paytype_select).performClick();
        pick(form, pickIn(form, PayTypeActivity.class), R.id.lv_policy_approval, 1);
        assertEquals("电汇", text(form, R.id.suppliers_of_paytype_select));
        form.findViewById(R.id.suppliers_of_payment_select).performClick();
        pick(form, pickIn(form, PayStyleActivity.class), R.id.lv_policy_approval, 0);
        assertEquals("预付款", text(form, R.id.suppliers_of_payment_select));
        form.findViewById(R.id.customer_collection_type_select).performClick();
        pick(form, pickIn(form, PayTypeActivity.class), R.id.lv_policy_approval, 0);
        form.findViewById(R.id.customer_collection_way_select).performClick();
        pick(form, pickIn(form, PayStyleActivity.class), R.id.lv_policy_approval, 1);

        ((EditText) form.findViewById(R.id.month_interest)).setText("4.5");
        // The first child of scope_widget_linearlayout is the form's first bill row, so the row's
        // fields are looked up inside that row and not in the activity.
        View row = ((android.view.ViewGroup) form.findViewById(R.id.scope_widget_linearlayout)).getChildAt(0);
        ((EditText) row.findViewById(R.id.bill_no)).setText("1234123412341234");
        ((EditText) row.findViewById(R.id.sub_amount)).setText("100000");
        date(row, R.id.interest_start_date, "2026-12-01");
        date(row, R.id.bill_expire_date, "2026-12-31");
        // The row's right button opens BankActivity for this row; position 1 yields 中国建设银行.
        row.findViewById(R.id.right).performClick();
        pick(form, pickIn(form, BankActivity.class), R.id.lv_policy_approval, 1);
        assertEquals("中国建设银行", ((TextView) row.findViewById(R.id.bank_name)).getText().toString());

        // The cause is still empty here, so the form refuses to save, shows this toast and stays
        // open.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("收票原因不能为空", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the cause unique, so the saved bill can be told apart from any other bill
        // the server already holds.
        String cause = "新收票据" + System.nanoTime();
        ((EditText) form.findViewById(R.id.cause)).setText(cause);
        form.findViewById(R.id.save_btn).performClick();
        // The form finishes only after the server accepts the save, so the test waits for that.
        waitFor(form::isFinishing);
        // The result is delivered under add.intent, the request the list screen made, so the list
        // screen handles it as the return from its add form.
        shadowOf(screen).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // The pending tab goes from its seeded two rows to three, and the new bill is the last
        // row, at index 2.
        waitFor(() -> customers(screen, 1).size() == 3);
        BillInterestFreeBean saved = (BillInterestFreeBean) list(screen, 1).getAdapter().getItem(2);
        assertEquals(cause, saved.getCause());
        assertEquals("测试客户乙", saved.getCustomer_name());
        assertEquals("电汇", saved.getPay_type_desc());
        assertEquals("预付款", saved.getPay_style_desc());
        assertEquals("银行承兑汇票", saved.getBack_type_desc());
        assertEquals("货到付款", saved.getBack_style_desc());
        assertEquals("中国建设银行", saved.getZixiang().get(0).getBank_name());
    }

    @Test
    public void aBankNameTypedWithoutPickingAsksForTheBankToBePicked() throws Exception {
        BillInterestFreeActivity screen = Robolectric.buildActivity(BillInterestFreeActivity.class).setup().get();
        screen.findViewById(R.id.tv_right).performClick();
        AddBillInterestFreeActivity form = Robolectric.buildActivity(AddBillInterestFreeActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) form.findViewById(R.id.month_interest)).setText("4.5");
        View row = ((android.view.ViewGroup) form.findViewById(R.id.scope_widget_linearlayout)).getChildAt(0);
        ((EditText) row.findViewById(R.id.bill_no)).setText("1234123412341234");
        ((EditText) row.findViewById(R.id.sub_amount)).setText("100000");
        date(row, R.id.interest_start_date, "2026-12-01");
        date(row, R.id.bill_expire_date, "2026-12-31");
        ((EditText) row.findViewById(R.id.bank_name)).setText("中国建设银行");

        // The bank name was typed and not picked, so calculate refuses with this toast.
        form.findViewById(R.id.calculate).performClick();
        assertEquals("请选择出票银行", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.right).performClick();
        pick(form, pickIn(form, BankActivity.class), R.id.lv_policy_approval, 1);
        form.findViewById(R.id.calculate).performClick();
        // With the bank now picked, calculate fills the row's interest-free amount; 450.00 equals
        // 100000 × 4.5 / 1000.
        assertEquals("450.00", ((EditText) row.findViewById(R.id.interestfree_amount)).getText().toString());
    }

    /** The picker that the form started last, shown. */
    private static <T extends Activity> T pickIn(Activity form, Class<T> type) {
        // Peeks without consuming, so the caller's later receive step can still take the same
        // request.
        Intent started = shadowOf(form).peekNextStartedActivityForResult().intent;
        // Checking the class name makes a wrong picker fail here, with both class names in the
        // message.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Taps row {@code position} of the picker's list once it lists two, and hands the result to the form. */
    private static void pick(Activity form, Activity picker, int list, int position) throws Exception {
        ListView rows = picker.findViewById(list);
        // Every picker used in these tests lists exactly two rows; a list of any other length
        // keeps the wait going.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Passes a null view, and the position doubles as the row id.
        rows.performItemClick(null, position, position);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // Feeds whatever result the tap set on the picker back to the form.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void date(View row, int field, String day) throws Exception {
        row.findViewById(field).performClick();
        // Tapping the date field shows a TimePickerView as the newest dialog; if any other dialog
        // were newer, this cast would fail.
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        // The day is parsed in the default time zone, and the submit tap then fires the picker's
        // own listener, which fills the field.
        picker.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        picker.findViewById(R.id.btnSubmit).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ListView list(BillInterestFreeActivity screen, int tab) {
        // Idling runs pending fragment transactions and posted tasks, so the fragments and
        // adapters read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 0 is the submitted list and tab 1 the pending list, in the fragment manager's order.
        Fragment f = screen.getSupportFragmentManager().getFragments().get(tab);
        return f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listView);
    }

    private static List<String> customers(BillInterestFreeActivity screen, int tab) {
        List<String> names = new ArrayList<>();
        ListView lv = list(screen, tab);
        // The loop condition also guards against a tab with no view or no adapter yet, so an
        // unready tab yields an empty list and not an exception.
        for (int i = 0; lv != null && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            names.add(((BillInterestFreeBean) lv.getAdapter().getItem(i)).getCustomer_name());
        }
        return names;
    }
}
