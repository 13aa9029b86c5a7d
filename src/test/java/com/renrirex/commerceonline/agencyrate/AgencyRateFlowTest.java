/*
 * Drives the deposit-ratio discount screens under Robolectric, with ServerStandIn reseeded from
 * flows-b.json and logged in as segment 00100 before each test. Each test builds the list
 * activity, waits through settle until its adapter holds at least two rows, and taps the first row
 * to get the edit intent. The editor is then built from that intent, not launched by the list. The
 * editing test clears one field after each refusal so the next validation rule shows, and finally
 * loads the list again to read what was saved.
 */
package com.renrirex.commerceonline.agencyrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.agencyrate.activity.AgencyRateAddActivity;
import com.renrirex.commerceonline.agencyrate.activity.AgencyRateListActivity;
import com.renrirex.commerceonline.agencyrate.bean.AgencyRateBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * The deposit-ratio discount flow (the home tile of seg 00100): the list comes from the server; an
 * application is edited under its rules (one kind of discount only, a deposit ratio within 0-1, an
 * attachment for a share approval number) and the saved values are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyRateFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00100", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void listShowsTheServersApplications() throws Exception {
        Activity list = Robolectric.buildActivity(AgencyRateListActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.lv_policy_approval);
        // ListView.getAdapter returns null until an adapter is set, so the condition checks for
        // null before counting rows.
        settle(() -> listView.getAdapter() != null && listView.getAdapter().getCount() >= 2);
        assertTrue(listView.getAdapter().getCount() >= 2);
        AgencyRateBean first = (AgencyRateBean) listView.getAdapter().getItem(0);
        // The first row must belong to the login segment, 00100.
        assertEquals("00100", first.getSeg_no());
    }

    /**
     * Each call builds a fresh list activity, so calling it again after a save reads the list as
     * the server now returns it.
     */
    private static ListView loadList() throws InterruptedException {
        Activity list = Robolectric.buildActivity(AgencyRateListActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.lv_policy_approval);
        settle(() -> listView.getAdapter() != null && listView.getAdapter().getCount() >= 2);
        return listView;
    }

    /**
     * Clicks the button and expects the newest alert dialog to carry exactly this message. An
     * earlier dialog with the same text would also pass, so each call in a sequence expects a
     * different message.
     */
    private static void refused(Activity editor, int button, String message) {
        editor.findViewById(button).performClick();
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void editingKeepsToTheDiscountRules() throws Exception {
        ListView listView = loadList();
        // performItemClick with a null view taps row 0. The list answers by starting the editor,
        // and that intent is read from the list's shadow.
        listView.performItemClick(null, 0, 0);
        Intent edit = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
        assertEquals("EDIT", edit.getStringExtra("Tag"));
        Activity editor = Robolectric.buildActivity(AgencyRateAddActivity.class, edit).setup().get();
        // Saving the row unchanged is refused first, for holding both direct-supply and agency
        // discount points.
        refused(editor, R.id.save_btn, "不能同时维护直供优惠点数和代理优惠点数");
        ((EditText) editor.findViewById(R.id.a_agency_rate)).setText("");
        ((EditText) editor.findViewById(R.id.a_agency_fee)).setText("");
        // Clearing the agency rate and fee moves the refusal on to the next rule: a direct
        // discount amount together with direct discount points.
        refused(editor, R.id.save_btn, "不能同时维护直供优惠金额和直供优惠点数");
        ((EditText) editor.findViewById(R.id.d_agency_fee)).setText("");
        // With only direct points left, the deposit ratio is checked. For a deposit payment type
        // it must lie between 0 and 1, and the row's current value does not.
        refused(editor, R.id.save_btn, "付款类型为'定金'时，定金比例输入值在“0-1”之间");
        ((EditText) editor.findViewById(R.id.earnest_ratio)).setText("0.2");
        // The ratio 0.2 passes the range check. The submit button then refuses, because a share
        // approval number is set without an attachment, while the save button below goes through.
        refused(editor, R.id.comit_btn, "股份报批单号有值时，必须上传附件！");
        editor.findViewById(R.id.save_btn).performClick();
        // The editor finishes with RESULT_OK once the save is done.
        settle(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // A new list load shows ratio 0.2 and agency rate 0, so the cleared agency-rate field is
        // stored as 0.
        AgencyRateBean saved = (AgencyRateBean) loadList().getAdapter().getItem(0);
        assertEquals("0.2", saved.getEarnest_ratio());
        assertEquals("0", saved.getA_agency_rate());
    }

    @Test
    public void aLoneDecimalPointInARateIsRefused() throws Exception {
        ListView listView = loadList();
        listView.performItemClick(null, 0, 0);
        Intent edit = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(AgencyRateAddActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.d_agency_rate)).setText(".");
        refused(editor, R.id.save_btn, "请输入正确的数字");
    }
}
