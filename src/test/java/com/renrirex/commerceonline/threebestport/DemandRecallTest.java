/*
 * Drives the port-demand flow against the ServerStandIn class rule. A demand is created and
 * submitted by calling the web service directly, then found in the list screen by status and id,
 * and opened into its details screen. It is recalled there through the confirmation dialog and
 * looked up again in a freshly built list. The @Before login sets the segment and user that both
 * the direct calls and the screens send. list() and rowOf() serve both list checks, and call()
 * uses the same packing and URL as the app's visit screen.
 */
package com.renrirex.commerceonline.threebestport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.threebestport.activity.FindDemandActivity;
import com.renrirex.commerceonline.threebestport.activity.FindDemandDetailsActivity;
import com.renrirex.commerceonline.threebestport.bean.FindDemandInfo;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Port demands: a demand saved and submitted (through the app's own calls, as the edit screen makes
 * them) shows as submitted in the creator's list, and recalled from its details screen it is back at
 * "not submitted" in the next list.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandRecallTest {

    /**
     * As a JUnit class rule, the server is set up once before the first test and torn down after
     * the last, which is why the field must be public and static.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // The user test01 here matches the user_id and create_person sent in the direct calls, so
        // the created demand belongs to this user's list.
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    private static ListView list() throws InterruptedException {
        // A new list screen is built and run through its lifecycle on every call, so the second
        // call shows the server's state after the recall rather than cached rows.
        Activity list = Robolectric.buildActivity(FindDemandActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.listView);
        // The rows load asynchronously, so this waits until the adapter holds at least two before
        // anyone scans it.
        settle(() -> listView.getAdapter().getCount() >= 2);
        return listView;
    }

    /**
     * Returns the first position matching both filters, where a null status or applyId matches any
     * row; rowOf(list, null, id) finds the demand whatever its status, and -1 means no row
     * matched.
     */
    private static int rowOf(ListView listView, String status, String applyId) {
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            FindDemandInfo row = (FindDemandInfo) listView.getAdapter().getItem(i);
            if ((status == null || status.equals(row.getStatus())) && (applyId == null || applyId.equals(row.getDemand_id()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Packs the params under the method name with the helper the visit screen uses and posts them
     * to that screen's URL; a reply that is not JSON makes the JSONObject constructor throw and
     * fails the test.
     */
    private static JSONObject call(String method, JSONObject params) throws Exception {
        Object reply = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, "http://service.example",
                CustomerVisitActivity.paramsPack(params, method), CustomerVisitActivity.URL);
        return new JSONObject(reply.toString());
    }

    @Test
    public void recalledDemandIsNotSubmittedAnyMore() throws Exception {
        // An empty apply_id with status 10 saves a new demand; the id the server gave it comes
        // back under data.apply_id.
        JSONObject saved = call("editDemandInfo", new JSONObject().put("seg_no", "00166").put("user_id", "test01")
                .put("title", "泊位申请").put("demand_content", "需要一个泊位").put("apply_status", "10").put("apply_id", ""));
        String created = saved.getJSONObject("data").getString("apply_id");
        // Moves the created demand to status 20, the value the list check looks for.
        call("submitTransPerson", new JSONObject().put("seg_no", "00166").put("user_id", "test01")
                .put("apply_id", created).put("apply_status", "20").put("create_person", "test01"));

        ListView listView = list();
        // Matching on both status and id means some other submitted row cannot satisfy the check.
        int submitted = rowOf(listView, "20", created);
        assertTrue(submitted >= 0);
        // The click must start the details screen with the row's FindDemandInfo as the data extra;
        // the id read from it is the one used for the final lookup.
        listView.performItemClick(null, submitted, submitted);
        Intent open = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
        assertEquals(FindDemandDetailsActivity.class.getName(), open.getComponent().getClassName());
        String applyId = ((FindDemandInfo) open.getParcelableExtra("data")).getDemand_id();

        // Built from the exact intent the list fired, so the details screen receives the same
        // parcelled demand.
        final Activity details = Robolectric.buildActivity(FindDemandDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.tv_right).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        // Only the positive button sends the recall; settle then waits for the screen to finish
        // once the reply is handled.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(details::isFinishing);
        assertTrue(details.isFinishing());

        ListView again = list();
        // Status is left null so the demand is found whatever status it now has; the assertion
        // then checks that it is back at 10.
        int row = rowOf(again, null, applyId);
        assertEquals("10", ((FindDemandInfo) again.getAdapter().getItem(row)).getStatus());
    }
}
