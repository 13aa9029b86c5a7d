/*
 * Checks that confirming a processing instruction persists. A row of the instruction list opens
 * its details, and the commit button there finishes that screen with RESULT_OK. The list is then
 * built again, and the same instruction, found by its product plan id, must show the logged-in
 * user "test01" as the person who confirmed it.
 */
package com.renrirex.commerceonline.joborder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.joborder.activity.JoborderActivity;
import com.renrirex.commerceonline.joborder.activity.JoborderDetailsActivity;
import com.renrirex.commerceonline.joborder.bean.JoborderBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Processing instructions: the list comes from the server, a row opens its details, and confirming
 * there is kept by the server, so the list shows who confirmed it.
 */
@RunWith(RobolectricTestRunner.class)
public class JoborderFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // This flow logs in on seg 00113.
        ServerStandIn.login("segNo", "00113", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void confirmingAnInstructionIsKept() throws Exception {
        ListView listView = ServerStandIn.listOf(JoborderActivity.class, R.id.listview, 2);
        // At least two rows are needed because the second row, position 1, is the one opened.
        assertTrue(listView.getAdapter().getCount() >= 2);
        listView.performItemClick(null, 1, 1);
        Intent open = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
        // The bean is kept so that the same instruction can be found again after the reload.
        JoborderBean picked = open.getParcelableExtra("joborderBean");

        final Activity details = Robolectric.buildActivity(JoborderDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.commit_btn).performClick();
        // The commit goes through the server, and the details screen only finishes after that, so
        // the result is checked once it is finishing.
        settle(details::isFinishing);
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // A second list is built so that the confirmer comes from what the server kept, not from
        // the first list's memory.
        ListView again = ServerStandIn.listOf(JoborderActivity.class, R.id.listview, 2);
        for (int i = 0; i < again.getAdapter().getCount(); i++) {
            JoborderBean bean = (JoborderBean) again.getAdapter().getItem(i);
            // Matches by product plan id, so the check does not depend on the rows keeping their
            // order.
            if (bean.getProduct_plan_id().equals(picked.getProduct_plan_id())) {
                assertEquals("test01", bean.getConfirm_person());
            }
        }
    }
}
