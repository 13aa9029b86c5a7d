/*
 * Drives the week-plan detail and list screens through Robolectric with the ServerStandIn class
 * rule. A submit with no content must show a refusal toast and leave the detail screen open. A
 * submit with content stamped to be unique must finish the screen with RESULT_OK, and that content
 * must then turn up among the rows of a newly built list screen. Each test logs in first.
 */
package com.renrirex.commerceonline.weekplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.weekplan.activity.WeekPlanActivity;
import com.renrirex.commerceonline.weekplan.activity.WeekPlanDetailActivity;
import com.renrirex.commerceonline.weekplan.bean.WeekPlanBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Week plans: a new plan needs its content; a plan with content is saved at the server and then
 * shows in the plan list.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekPlanFlowTest {

    /**
     * A class rule, so one ServerStandIn wraps all of the class's tests rather than each one.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Runs before every test so each screen opens on a logged-in session; the arguments
        // alternate key and value.
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void emptyContentIsRefused() {
        Activity detail = Robolectric.buildActivity(WeekPlanDetailActivity.class).setup().get();
        detail.findViewById(R.id.commit_btn).performClick();
        // Idling the main looper runs any work the click posted, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("计划内容不能为空", ShadowToast.getTextOfLatestToast());
        // A refused submit must keep the screen open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void savedPlanShowsInTheList() throws Exception {
        // Appending nanoTime makes the content unique, so a plan saved earlier cannot satisfy the
        // list search.
        final String content = "拜访客户" + System.nanoTime();
        final Activity detail = Robolectric.buildActivity(WeekPlanDetailActivity.class).setup().get();
        ((EditText) detail.findViewById(R.id.plan_content)).setText(content);
        detail.findViewById(R.id.commit_btn).performClick();
        // The save goes to the server before the screen closes, so isFinishing is handed to settle
        // as the condition to wait on.
        settle(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The list screen is built only after the save, so its own load should already include the
        // new plan.
        Activity list = Robolectric.buildActivity(WeekPlanActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.lv_policy_approval);
        // A one-element array lets the lambda set the flag, because captured locals must be
        // effectively final.
        final boolean[] found = {false};
        // Each check rescans every row, since the adapter may still be filling between checks.
        settle(() -> {
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                Object row = listView.getAdapter().getItem(i);
                if (row instanceof WeekPlanBean && content.equals(((WeekPlanBean) row).getPlan_content())) {
                    found[0] = true;
                }
            }
            return found[0];
        });
        assertTrue(found[0]);
    }
}
