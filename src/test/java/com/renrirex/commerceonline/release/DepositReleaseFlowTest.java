/*
 * Runs one deposit release application end to end under Robolectric, screen by screen. The list
 * starts the insert screen for a result, and the insert screen starts the contract picker for a
 * result. Because each activity is built separately, every result is handed back by hand with
 * receiveResult, using the request Intent kept from getNextStartedActivityForResult. commitRefused
 * checks one refusal at a time, in the order the insert screen checks its fields, and row reads
 * the adapter's beans. ServerStandIn is reseeded from flows-b.json and logged in before each test.
 */
package com.renrirex.commerceonline.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.release.activity.ContractInfoActivity;
import com.renrirex.commerceonline.release.activity.DepositReleaseDetailsActivity;
import com.renrirex.commerceonline.release.activity.FindDepositReleaseActivity;
import com.renrirex.commerceonline.release.activity.InsertDepositReleaseActivity;
import com.renrirex.commerceonline.release.bean.DepositReleaseBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Deposit release: an application is entered for a contract picked from the server's list (the
 * checks refuse a missing contract, amount or remark and an amount above the locked one), shows
 * in the list, and an application is cancelled from its details.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositReleaseFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00146", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Casts the adapter item at position i, so the list must hold DepositReleaseBean rows or a
     * ClassCastException is thrown.
     */
    private static DepositReleaseBean row(ListView listView, int i) {
        return (DepositReleaseBean) listView.getAdapter().getItem(i);
    }

    /**
     * A refusal is both a toast with the given message and the insert screen staying open; the
     * toast alone would not show that the save was skipped.
     */
    private static void commitRefused(Activity insert, String message) {
        insert.findViewById(R.id.comit_btn).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(insert.isFinishing());
    }

    @Test
    public void enterThenCancelAnApplication() throws Exception {
        Activity list = Robolectric.buildActivity(FindDepositReleaseActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.lv_contractinfo);
        // Two applications come from flows-b.json, and the later count of 3 rests on this starting
        // point.
        settle(() -> listView.getAdapter().getCount() == 2);
        assertEquals(2, listView.getAdapter().getCount());

        // The list starts the insert screen for a result; the kept IntentForResult is needed at
        // the end to answer that request.
        list.findViewById(R.id.tv_right).performClick();
        ShadowActivity.IntentForResult toInsert = shadowOf(list).getNextStartedActivityForResult();
        Activity insert = Robolectric.buildActivity(InsertDepositReleaseActivity.class, toInsert.intent).setup().get();
        // Before any contract is chosen, the contract check is the first one hit.
        commitRefused(insert, "请选择合同号！");
        insert.findViewById(R.id.contract_id_tv).performClick();
        ShadowActivity.IntentForResult toContract = shadowOf(insert).getNextStartedActivityForResult();
        Activity contracts = Robolectric.buildActivity(ContractInfoActivity.class, toContract.intent).setup().get();
        ListView contractList = (ListView) contracts.findViewById(R.id.lv_contractinfo);
        // The picker's rows are awaited only after its search button is pressed, and the wait
        // needs at least two of them.
        contracts.findViewById(R.id.tv_search).performClick();
        settle(() -> contractList.getAdapter().getCount() >= 2);
        // Position 0 is picked, and the application saved later is expected to carry contract
        // HT401.
        contractList.performItemClick(null, 0, 0);
        // The picker's result Intent is delivered to the insert screen as if the picker had
        // returned, which sets the contract for the checks that follow.
        shadowOf(insert).receiveResult(toContract.intent, Activity.RESULT_OK, shadowOf(contracts).getResultIntent());

        EditText amount = (EditText) insert.findViewById(R.id.free_amount2);
        // The field is cleared first, so the amount check is reached whatever the screen had put
        // in it.
        amount.setText("");
        commitRefused(insert, "请输入释放申请金额！");
        amount.setText("30000");
        // With an amount but no remark, the remark check refuses; once the remark is set, 30000
        // reaches the check against the locked amount.
        commitRefused(insert, "请输入定金释放说明！");
        ((EditText) insert.findViewById(R.id.apply_remark)).setText("部分发货后释放");
        commitRefused(insert, "释放申请金额大于封锁金额，不能再申请！");
        // 6000 passes every check, so the commit is expected to finish the insert screen with
        // RESULT_OK.
        amount.setText("6000");
        insert.findViewById(R.id.comit_btn).performClick();
        settle(insert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(insert).getResultCode());
        // Answering the list's insert request is followed by the wait for a third row; the new
        // application is expected at index 2, after the two seeded ones.
        shadowOf(list).receiveResult(toInsert.intent, Activity.RESULT_OK, null);
        settle(() -> listView.getAdapter().getCount() == 3);
        assertEquals("6000", row(listView, 2).getFree_amount());
        assertEquals("HT401", row(listView, 2).getContract_id());

        // Row 0, a seeded application, is opened and cancelled; its details screen is started for
        // a result, like the insert screen.
        listView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toDetails = shadowOf(list).getNextStartedActivityForResult();
        Activity details = Robolectric.buildActivity(DepositReleaseDetailsActivity.class, toDetails.intent).setup().get();
        details.findViewById(R.id.tv_right).performClick();
        // The cancel asks for confirmation in an AlertDialog, and its positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(details::isFinishing);
        shadowOf(list).receiveResult(toDetails.intent, Activity.RESULT_OK, null);
        // After the details' result, row 0 must show the cancelled status name with code 00, while
        // row 1 keeps its approved status, so only the chosen application changed.
        settle(() -> "已撤销".equals(row(listView, 0).getAudit_status_name()));
        assertEquals("00", row(listView, 0).getAudit_status());
        assertEquals("已通过", row(listView, 1).getAudit_status_name());
    }
}
