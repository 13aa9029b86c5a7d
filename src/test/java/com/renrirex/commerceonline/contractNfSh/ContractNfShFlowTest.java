/*
 * Drives the contract approval screens under Robolectric against a ServerStandIn that is reseeded
 * from flows-b.json and logged in before every test. The list activity and its ListView are built
 * once per test and handed to the payStyle and decide helpers, which work on the list's first row.
 * So each decide is preceded by a payStyle that narrows the list to the one contract meant to be
 * decided. approveOneRejectAnother also opens the first contract's details from the Intent the
 * list started. nothingCheckedDecidesNothing shows that the approve and reject buttons open no
 * dialog while no row is checked.
 */
package com.renrirex.commerceonline.contractNfSh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.lib.WheelView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.contractNfSh.activity.ContractNfShActivity;
import com.renrirex.commerceonline.contractNfSh.activity.ContractNfShDetailsActivity;
import com.renrirex.commerceonline.contractNfSh.bean.ContractNfShBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Contract approval (南方): the list filters by pay style, a contract opens with its items, and the
 * checked contracts are approved (to their next status) or rejected ("00") at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractNfShFlowTest {

    /**
     * One ServerStandIn serves every test of the class, as a class rule around all of them.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding before every test starts each one from the records in flows-b.json, not from
        // the statuses an earlier test left.
        ServerStandIn.reseed("flows-b.json");
        // The arguments come as key, value pairs.
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /** Picks a pay style in the list's picker; the list reloads to the given number of rows. */
    private static void payStyle(Activity list, ListView listView, int index, String first, int rows) throws InterruptedException {
        // The pay style picker is the latest dialog after this click. The options1 wheel index
        // chooses the style: index 1 leaves only NF001, index 2 only NF002, and index 0 both rows
        // again.
        list.findViewById(R.id.payStyleTv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(index);
        picker.findViewById(R.id.btnSubmit).performClick();
        // The wait checks the first id as well as the count, because index 1 and index 2 both give
        // one row. A count of 1 alone would already hold on the list from the previous filter.
        settle(() -> listView.getAdapter().getCount() == rows && first.equals(row(listView, 0).getContract_apply_id()));
        // The asserts repeat the settle condition, so a wrong count or id is reported with its
        // expected and actual values.
        assertEquals(rows, listView.getAdapter().getCount());
        assertEquals(first, row(listView, 0).getContract_apply_id());
    }

    private static ContractNfShBean row(ListView listView, int i) {
        return (ContractNfShBean) listView.getAdapter().getItem(i);
    }

    /**
     * Checks the first row, presses the given approve or reject button, types the opinion into the
     * dialog and confirms it. It then waits for row 0's status: "20" after approve, "00" after
     * reject in approveOneRejectAnother.
     */
    private static void decide(Activity list, ListView listView, int button, String opinion, String status) throws Exception {
        ListAdapter adapter = listView.getAdapter();
        // getView with a null convertView builds a fresh row for position 0, and the click goes to
        // that row's check box.
        adapter.getView(0, null, listView).findViewById(R.id.check).performClick();
        list.findViewById(button).performClick();
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(opinion);
        dialog.findViewById(R.id.todo).performClick();
        // Row 0 is read again on each poll, since the list may reload after the decision.
        settle(() -> status.equals(row(listView, 0).getOrd_approve_status()));
        assertEquals(status, row(listView, 0).getOrd_approve_status());
    }

    @Test
    public void approveOneRejectAnother() throws Exception {
        Activity list = Robolectric.buildActivity(ContractNfShActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.lv_event);
        // The wait only asks for at least two rows, so that the assert can still catch a third
        // one.
        settle(() -> listView.getAdapter().getCount() >= 2);
        assertEquals(2, listView.getAdapter().getCount());

        View details = listView.getAdapter().getView(0, null, listView).findViewById(R.id.linearlayout);
        details.performClick();
        // The click on the row's layout starts the details screen, and its Intent is taken from
        // the list activity's shadow to build that screen.
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity sub = Robolectric.buildActivity(ContractNfShDetailsActivity.class, open).setup().get();
        ListView items = (ListView) sub.findViewById(R.id.lv_event);
        settle(() -> items.getAdapter().getCount() >= 2);
        assertEquals(2, items.getAdapter().getCount());

        payStyle(list, listView, 1, "NF001", 1);
        decide(list, listView, R.id.approve, "同意", "20");
        payStyle(list, listView, 2, "NF002", 1);
        decide(list, listView, R.id.reject, "定金不足", "00");
        payStyle(list, listView, 0, "NF001", 2);
    }

    @Test
    public void nothingCheckedDecidesNothing() throws Exception {
        Activity list = Robolectric.buildActivity(ContractNfShActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.lv_event);
        settle(() -> listView.getAdapter().getCount() >= 2);
        list.findViewById(R.id.approve).performClick();
        list.findViewById(R.id.reject).performClick();
        // Robolectric clears the latest dialog between tests, so null means neither button opened
        // an alert in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
