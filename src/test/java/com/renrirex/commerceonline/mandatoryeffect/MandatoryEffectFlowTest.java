/*
 * Covers the forced-effect query for seg 00146 on seeded data. The filterByCustomer helper goes
 * from the list to the filter screen and then to the customer search, and passes each result back
 * with receiveResult, the innermost first. A contract's details open a dialog that refuses to
 * submit without a reason, then accept one; the applied tab then lists the contract as 已申请, and
 * withdrawing it brings it back on the other tab as 未申请.
 */
package com.renrirex.commerceonline.mandatoryeffect;

import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.mandatoryeffect.activity.ByCustomerActivity;
import com.renrirex.commerceonline.mandatoryeffect.activity.MandactoryEffectDetailsActivity;
import com.renrirex.commerceonline.mandatoryeffect.activity.MandactoryEffectFilterActivity;
import com.renrirex.commerceonline.mandatoryeffect.activity.MandatoryEffectActivity;
import com.renrirex.commerceonline.mandatoryeffect.bean.MandatoryEffectInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Forced contract effect query (home tile 强制生效查询 of seg 00146): the list of the customer picked in the filter;
 * a contract's forced effect is refused without a reason, then applied (the 已申请 tab lists it) and withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class MandatoryEffectFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        // Reseeds before logging in on seg 00146, the seg this query belongs to.
        ServerStandIn.login("segNo", "00146", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /** The filter screen, its customer picked through the customer search, confirmed back into the list. */
    private static void filterByCustomer(Activity list, String name) throws Exception {
        list.findViewById(R.id.tv_right).performClick();
        // Both screens are started for a result, and the same request intent is needed later to
        // deliver the answer to its caller.
        ShadowActivity.IntentForResult toFilter = shadowOf(list).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(MandactoryEffectFilterActivity.class, toFilter.intent).setup().get();
        filter.findViewById(R.id.custId).performClick();
        ShadowActivity.IntentForResult toCustomer = shadowOf(filter).getNextStartedActivityForResult();
        Activity customers = Robolectric.buildActivity(ByCustomerActivity.class, toCustomer.intent).setup().get();
        ((EditText) customers.findViewById(R.id.et_search)).setText(name);
        customers.findViewById(R.id.tv_search).performClick();
        ListView found = (ListView) customers.findViewById(R.id.listview);
        // The search must find exactly one customer, since row 0 is picked.
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        // The customer screen's result intent goes to the filter first, then the filter's own
        // result goes to the list; the reverse order would confirm a filter that has no customer.
        shadowOf(filter).receiveResult(toCustomer.intent, Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        filter.findViewById(R.id.confirm_btn).performClick();
        shadowOf(list).receiveResult(toFilter.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    @Test
    public void aCustomersContractIsForcedIntoEffectThenWithdrawn() throws Exception {
        Activity list = Robolectric.buildActivity(MandatoryEffectActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listView);
        filterByCustomer(list, "示例客户甲");
        // The filtered list must narrow to a single contract, HT201.
        waitFor(() -> listView.getAdapter().getCount() == 1);
        MandatoryEffectInfo contract = (MandatoryEffectInfo) listView.getAdapter().getItem(0);
        assertEquals("HT201", contract.getContract_id());

        listView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toDetails = shadowOf(list).getNextStartedActivityForResult();
        Activity details = Robolectric.buildActivity(MandactoryEffectDetailsActivity.class, toDetails.intent).setup().get();
        details.findViewById(R.id.comit_btn).performClick();
        // Idling lets the submit dialog show before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.expected_return_date)).setText("2026-12-31");
        dialog.findViewById(R.id.todo).performClick();
        assertEquals("请输入提交原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.force_commiter)).setText("客户急需提货");
        // With a reason typed in, the submit goes through and the details screen finishes.
        dialog.findViewById(R.id.todo).performClick();
        waitFor(details::isFinishing);
        // Handing RESULT_OK to the list lets it refresh before the tab is switched.
        shadowOf(list).receiveResult(toDetails.intent, Activity.RESULT_OK, null);

        list.findViewById(R.id.deal_flag_btn0).performClick(); // the applied ones ("20")
        // Checks the status as well as the count, because a single row of the old tab would
        // already satisfy the count.
        waitFor(() -> listView.getAdapter().getCount() == 1
                && "已申请".equals(((MandatoryEffectInfo) listView.getAdapter().getItem(0)).getForce_apply_status()));
        listView.performItemClick(null, 0, 0);
        Activity applied = Robolectric.buildActivity(MandactoryEffectDetailsActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        View withdraw = applied.findViewById(R.id.tv_right);
        // The withdraw action is visible on an applied contract.
        assertEquals(View.VISIBLE, withdraw.getVisibility());
        withdraw.performClick();
        // Withdrawing asks for confirmation first; the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(applied::isFinishing);
        // The other tab then lists the contract again as 未申请.
        list.findViewById(R.id.deal_flag_btn1).performClick();
        waitFor(() -> listView.getAdapter().getCount() == 1
                && "未申请".equals(((MandatoryEffectInfo) listView.getAdapter().getItem(0)).getForce_apply_status()));
    }
}
