/*
 * Drives the sales policy approval screens end to end under Robolectric against a local HTTP
 * server, reseeded and logged in as one user before the test. The test opens the list from a
 * business-centre tile, passes one policy and rejects another with an opinion, and checks both in
 * the history. It then switches the publish type and rejects a third policy from its detail
 * screen. Answers arrive on other threads, so each check after an action goes through waitFor,
 * which runs the main looper until the condition holds, failing after about 30 s.
 */
package com.renrirex.commerceonline.ContractPolicy;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.ContractPolicy.activity.ContractPolicyActivity;
import com.renrirex.commerceonline.ContractPolicy.activity.ContractPolicyDetailsActivity;
import com.renrirex.commerceonline.ContractPolicy.activity.ContractPolicyDoRejectsYJActivity;
import com.renrirex.commerceonline.ContractPolicy.bean.ContractPolicyBean;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.business.entity.Business;
import android.widget.AdapterView;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.dbService.DBService;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sales policy approvals against the server stand-in (stubs/server, data/13.json). */
@RunWith(RobolectricTestRunner.class)
public class ContractPolicyApprovalTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Touching the data file makes the server read its seed records again, so approvals from
        // earlier runs do not carry over.
        ServerStandIn.reseed("13.json");
        // login stores each key with the value after it in the login preferences and returns the
        // application, which checkTmsDB receives.
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "segNo", "00166", "servicename", "CommerceOL_ShangMao"));
    }

    @Test
    public void policiesArePassedAndRejectedAndShowInTheHistory() throws Exception {
        // the business centre's tile of the type opens the list
        BusinessCenterAct centre = Robolectric.buildActivity(BusinessCenterAct.class,
                new Intent().putExtra("comefrom", "CommerceOnlineIndex")).setup().get();
        AdapterView<?> grid = centre.findViewById(R.id.gridview);
        // The grid's adapter is filled from a server answer, so tile returns -1 until the named
        // tile exists.
        waitFor(() -> tile(grid) >= 0);
        grid.performItemClick(null, tile(grid), 0);
        ContractPolicyActivity screen = next(centre, ContractPolicyActivity.class);
        ListView lv = screen.findViewById(R.id.listView);
        // The pending list of the default type must hold exactly these two ids, in this order.
        waitFor(() -> ids(lv).equals(Arrays.asList("ZC2026001", "ZC2026002")));

        // a row opens its detail with the record
        lv.performItemClick(null, 0, 0);
        // The row tap only starts the detail screen; the test reads the started intent instead of
        // building the activity.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContractPolicyDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ZC2026001", ((ContractPolicyBean) detail.getParcelableExtra("data")).getPolicy_id());

        // select all, take the second off, pass the first
        TextView selectAll = screen.findViewById(R.id.tv_right);
        selectAll.performClick();
        // The select-all label carries the count of checked rows, 2 here.
        assertEquals("全选(2)", selectAll.getText().toString());
        // Clicking the second row's box in a fresh view from the adapter takes it off, so the pass
        // covers only the first row.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.check).performClick();
        screen.findViewById(R.id.agree_btn).performClick();
        waitFor(() -> ids(lv).equals(Arrays.asList("ZC2026002")));

        // reject the other with an opinion
        selectAll.performClick();
        // Select-all now checks the single remaining row, and the reject button opens a dialog for
        // the opinion.
        screen.findViewById(R.id.no_agree_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("价格偏低");
        dialog.findViewById(R.id.todo).performClick();
        waitFor(() -> ids(lv).isEmpty());

        // the history holds both
        screen.findViewById(R.id.deal_flag_btn0).performClick();
        // The first status button shows the history, where both processed policies now appear.
        waitFor(() -> ids(lv).equals(Arrays.asList("ZC2026001", "ZC2026002")));
        // Each history row's id label adds the outcome: approved for the passed policy, rejected
        // for the other.
        assertEquals("ZC2026001(已审批)", ((TextView) lv.getAdapter().getView(0, null, lv)
                .findViewById(R.id.policy_id)).getText().toString());
        assertEquals("ZC2026002(已驳回)", ((TextView) lv.getAdapter().getView(1, null, lv)
                .findViewById(R.id.policy_id)).getText().toString());

        // a policy of the other type, rejected from its detail with the opinion left empty
        ((android.widget.RadioGroup) screen.findViewById(R.id.radio_group_publishType)).check(R.id.publishType_2);
        // Switching the publish type reloads the list for that type, and it must come back empty
        // in the still-selected history view.
        waitFor(() -> ids(lv).isEmpty());
        screen.findViewById(R.id.deal_flag_btn1).performClick();
        waitFor(() -> ids(lv).equals(Arrays.asList("ZC2026003")));
        lv.performItemClick(null, 0, 0);
        ContractPolicyDetailsActivity details = next(screen, ContractPolicyDetailsActivity.class);
        details.findViewById(R.id.btn_reject).performClick();
        ContractPolicyDoRejectsYJActivity reject = next(details, ContractPolicyDoRejectsYJActivity.class);
        // the screen sends its own "不同意"
        reject.findViewById(R.id.btn_comment_confirm).performClick();
        // The reject screen finishes once the server confirms, and the toast it shows is what the
        // test checks.
        waitFor(reject::isFinishing);
        assertEquals("确认成功！", ShadowToast.getTextOfLatestToast());

        // it is in the history of its type now, and no longer pending
        screen.findViewById(R.id.deal_flag_btn0).performClick();
        // Checking both views shows the third policy moved from pending to history.
        waitFor(() -> ids(lv).equals(Arrays.asList("ZC2026003")));
        screen.findViewById(R.id.deal_flag_btn1).performClick();
        waitFor(() -> ids(lv).isEmpty());
    }


    /**
     * Position of the tile with that business name, or -1 while the adapter is missing or does not
     * contain it.
     */
    private static int tile(AdapterView<?> grid) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if ("西部销售政策".equals(((Business) grid.getAdapter().getItem(i)).getmBusinessName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Policy ids of the rows in order; the list is empty while no adapter is set, so polling
     * before the first answer does not throw.
     */
    private static List<String> ids(ListView lv) {
        List<String> ids = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            ids.add(((ContractPolicyBean) a.getItem(i)).getPolicy_id());
        }
        return ids;
    }
}
