/*
 * Walks the forced-effect contract list under Robolectric with ServerStandIn, reseeded from
 * flows-b.json before each test. Row 1 first opens its details, then the list is submitted.
 * Confirming with nothing checked and confirming with an empty reason each show a toast. After row
 * 0 is checked and a reason typed, row 0's status is expected to become "20" while row 1 keeps
 * "10".
 */
package com.renrirex.commerceonline.contract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.contract.act.ContractDetailActivity;
import com.renrirex.commerceonline.contract.act.ContractForceEffectiveListActivity;
import com.renrirex.commerceonline.contract.entity.ContractMainItem;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Forced contract effect: a contract opens its details; nothing checked and an empty reason are
 * refused; the checked contract is applied for at the server, the other stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractForceEffectiveFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Contract status of row i, read from the ContractMainItem the adapter holds at that position.
     */
    private static String status(ListView listView, int i) {
        return ((ContractMainItem) listView.getAdapter().getItem(i)).getContract_status();
    }

    @Test
    public void applyForTheCheckedContract() throws Exception {
        Activity list = Robolectric.buildActivity(ContractForceEffectiveListActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listView);
        settle(() -> listView.getAdapter().getCount() >= 2);
        // Clicks row 1 with id 1; the intent it starts must name ContractDetailActivity, which is
        // then set up with that intent.
        listView.performItemClick(null, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(ContractDetailActivity.class, open).setup();

        list.findViewById(R.id.button_confirm).performClick();
        assertEquals("请选择要提交的申请", ShadowToast.getTextOfLatestToast());
        // getView with no recycled view builds a fresh row 0 that is never shown, so its checkbox
        // click must mark contract 0 checked in state the confirm button can see.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.checkbox).performClick();
        list.findViewById(R.id.button_confirm).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.button_confirm).performClick();
        assertEquals("请输入提交原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.content)).setText("客户急需提货");
        reason.findViewById(R.id.button_confirm).performClick();
        // Read through status after settle, so the adapter must show row 0's new status while row
        // 1's stays as seeded.
        settle(() -> "20".equals(status(listView, 0)));
        assertEquals("20", status(listView, 0));
        assertEquals("10", status(listView, 1));
    }
}
