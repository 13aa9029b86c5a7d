/*
 * Drives the payment collection screens under Robolectric, with ServerStandIn answering their
 * requests. Before each test the data is reseeded from flows-b.json and a user is logged in. A
 * plan is opened by tapping its row in the list, and the screen that the tap started is then built
 * from that intent. The status a plan shows in the list is 20 for a submitted plan and 10 for one
 * that is withdrawn or not yet submitted. Reading the list again after each action shows whether
 * the server kept the change.
 */
package com.renrirex.commerceonline.paymentcollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.paymentcollection.activity.AddPaymentCollectionActivity;
import com.renrirex.commerceonline.paymentcollection.activity.GoodsDetailsActivity;
import com.renrirex.commerceonline.paymentcollection.activity.PaymentCollecDetailsActivity;
import com.renrirex.commerceonline.paymentcollection.activity.PaymentCollectionListActivity;
import com.renrirex.commerceonline.paymentcollection.bean.PaymentCollectionBean;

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
 * Payment collection plans: a submitted plan is withdrawn from its details and opens for editing;
 * a plan without collection items is refused on submit, one with items is submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCollectionFlowTest {

    /**
     * One instance serves every test in the class, because a ClassRule is set up once before the
     * first test runs.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * The reseed restores the records that an earlier test withdrew or submitted. The login then
     * passes key and value pairs for the segment number, user and service name.
     */
    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /** Opens the list and taps the plan; returns the intent of the screen it starts. */
    private static Intent open(String applyId, String status) throws InterruptedException {
        // The row is matched on both apply id and status, read from each bean through the two
        // getters. Asking for PC002 with status 10 after the withdrawal therefore only succeeds if
        // the server really changed its status.
        return ServerStandIn.tapRow(PaymentCollectionListActivity.class, R.id.lv_policy_approval, PaymentCollectionBean::getApply_id, PaymentCollectionBean::getStatus, applyId, status);
    }

    @Test
    public void withdrawThenSubmitPlans() throws Exception {
        // PC002 is seeded with status 20, so its tap starts the details screen. There the right
        // title button withdraws it once the dialog's positive button confirms.
        Intent submitted = open("PC002", "20");
        Activity details = Robolectric.buildActivity(PaymentCollecDetailsActivity.class, submitted).setup().get();
        details.findViewById(R.id.tv_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the details screen has finished. Reopening the list before that could still
        // show status 20.
        settle(details::isFinishing);

        Intent withdrawn = open("PC002", "10");
        // A plan in status 10 opens the add/edit screen rather than the details screen.
        assertEquals(AddPaymentCollectionActivity.class.getName(), withdrawn.getComponent().getClassName());
        Activity empty = Robolectric.buildActivity(AddPaymentCollectionActivity.class, withdrawn).setup().get();
        // PC002 has no collection items, so submitting it is refused with a toast and the screen
        // stays open.
        empty.findViewById(R.id.comit_btn).performClick();
        assertEquals("回款计划明细不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        // PC001 is also in status 10 but carries items, so the same button submits it. The screen
        // sets RESULT_OK before finishing, and reopening the plan with status 20 shows that the
        // server kept the submission.
        Activity edit = Robolectric.buildActivity(AddPaymentCollectionActivity.class, open("PC001", "10")).setup().get();
        edit.findViewById(R.id.comit_btn).performClick();
        settle(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        open("PC001", "20");
    }

    @Test
    public void aPlanSubmittedFromEditingKeepsItsEditedDetails() throws Exception {
        Intent plan = open("PC001", "10");
        Activity edit = Robolectric.buildActivity(AddPaymentCollectionActivity.class, plan).setup().get();
        // goodsTv starts GoodsDetailsActivity. The started intent is only peeked, so it stays
        // queued for next to build that screen, and is kept here to route the result back.
        edit.findViewById(R.id.goodsTv).performClick();
        Intent toGoods = shadowOf(edit).peekNextStartedActivity();
        Activity goods = ServerStandIn.next(edit, GoodsDetailsActivity.class);
        ((EditText) goods.findViewById(R.id.cash_collection)).setText("2500");
        goods.findViewById(R.id.comit_btn).performClick();
        // The two activities are built separately, so the goods screen's result code and intent
        // are handed to the edit screen by hand.
        shadowOf(edit).receiveResult(toGoods, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());

        edit.findViewById(R.id.comit_btn).performClick();
        settle(edit::isFinishing);
        // Rebuilds the list and waits on 2 rows. PC001 is then found by its apply id rather than
        // by its position.
        ListView list = ServerStandIn.listOf(PaymentCollectionListActivity.class, R.id.lv_policy_approval, 2);
        PaymentCollectionBean sent = (PaymentCollectionBean) list.getAdapter().getItem(
                ServerStandIn.rowOf(list, PaymentCollectionBean::getApply_id, "PC001"));
        assertEquals("20", sent.getStatus());
        // The 2500 typed on the goods screen must come back as the first goods item's cash
        // collection, compared with a delta of 0.
        assertEquals(2500f, sent.getGoodsList().get(0).getCash_collection(), 0f);
    }
}
