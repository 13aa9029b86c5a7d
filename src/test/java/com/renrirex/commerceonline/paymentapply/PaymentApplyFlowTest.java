/*
 * Checks the payment-application screens under Robolectric against ServerStandIn, seeded from
 * flows-b.json and logged in before each test. loadList builds a fresh list screen and waits for
 * an exact row count, and open taps the row with a given apply id and returns the intent that tap
 * started. The single test opens a submitted application's details, edits a new one with an empty
 * and then a valid amount, reloads to see the saved amount, withdraws it, and reloads again. A
 * withdrawn application drops the list from two rows to one.
 */
package com.renrirex.commerceonline.paymentapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.paymentapply.activity.PaymentApplyActivity;
import com.renrirex.commerceonline.paymentapply.activity.PaymentApplyAddActivity;
import com.renrirex.commerceonline.paymentapply.activity.PaymentApplyDetailsActivity;
import com.renrirex.commerceonline.paymentapply.bean.PaymentApplyBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Payment applications: a new one ("10") opens for editing, a submitted one opens its details; an
 * edit with an empty amount is refused, a saved edit shows in the list, and a withdrawn one leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentApplyFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding before each test gives the list the same two applications every time.
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00105", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * A new list screen is built on every call, so each call shows what the server holds at that
     * moment, not a stale adapter.
     */
    private static ListView loadList(int rows) throws InterruptedException {
        Activity list = Robolectric.buildActivity(PaymentApplyActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.listview);
        // Waiting for an exact count matters for the last reload, where the wait ends only once
        // the list drops to 1.
        settle(() -> listView.getAdapter().getCount() == rows);
        assertEquals(rows, listView.getAdapter().getCount());
        return listView;
    }

    private static Intent open(ListView listView, String applyId) {
        // Rows are matched by apply id, not position, so the order the server returns does not
        // matter.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (applyId.equals(((PaymentApplyBean) listView.getAdapter().getItem(i)).getApply_id())) {
                listView.performItemClick(null, i, i);
            }
        }
        // The list view's context is the list screen, whose shadow gives the intent the tap
        // started: the details for PA002, or the editor tagged EDIT for PA001.
        return shadowOf((Activity) listView.getContext()).getNextStartedActivity();
    }

    @Test
    public void editThenWithdrawAnApplication() throws Exception {
        ListView listView = loadList(2);
        Intent submitted = open(listView, "PA002");
        assertEquals(PaymentApplyDetailsActivity.class.getName(), submitted.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(PaymentApplyDetailsActivity.class, submitted).setup().get();
        assertEquals("PA002", ((TextView) details.findViewById(R.id.apply_id)).getText().toString());

        Intent edit = open(listView, "PA001");
        assertEquals("EDIT", edit.getStringExtra("Tag"));
        Activity editor = Robolectric.buildActivity(PaymentApplyAddActivity.class, edit).setup().get();
        EditText amount = (EditText) editor.findViewById(R.id.apply_amount);
        // An empty amount must be refused with a toast and leave the editor open.
        amount.setText("");
        editor.findViewById(R.id.save_btn).performClick();
        assertEquals("申请金额不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        amount.setText("12000");
        editor.findViewById(R.id.save_btn).performClick();
        settle(editor::isFinishing);
        // The saved edit finishes the editor with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        listView = loadList(2);
        Intent again = open(listView, "PA001");
        // The amount inside the bean handed to the editor shows that the reloaded list carries the
        // saved value.
        assertEquals("12000", ((PaymentApplyBean) again.getParcelableExtra("applyBean")).getApply_amount());
        Activity withdraw = Robolectric.buildActivity(PaymentApplyAddActivity.class, again).setup().get();
        withdraw.findViewById(R.id.tv_right).performClick();
        // Withdrawing asks for confirmation, and only the dialog's positive button goes on to
        // finish the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(withdraw::isFinishing);
        listView = loadList(1);
        // Only PA002 remains after PA001 is withdrawn.
        assertEquals("PA002", ((PaymentApplyBean) listView.getAdapter().getItem(0)).getApply_id());
    }
}
