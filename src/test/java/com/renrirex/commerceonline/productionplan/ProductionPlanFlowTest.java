/*
 * Tests the work-order result screens. After a login with segment 00113, the list loads from the
 * server. A tapped row passes its ProductionPlanBean as the planBean extra to the details screen,
 * and committing there must be kept by the server, which is checked by rebuilding the list. A
 * second test changes the picked bean's order code before building the details screen, and expects
 * a refusal toast with the screen left open. Plans are matched by production order code rather
 * than by position.
 */
package com.renrirex.commerceonline.productionplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.productionplan.activity.ProductionPlanActivity;
import com.renrirex.commerceonline.productionplan.activity.ProductionPlanDetailsActivity;
import com.renrirex.commerceonline.productionplan.activity.ProductionPlanSubActivity;
import com.renrirex.commerceonline.productionplan.bean.ProductionPlanBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;

/**
 * Work-order results: the list comes from the server (the request nests its fields in "parameter"),
 * a row opens its details, and processing it there is kept by the server, with its date in the list's row.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductionPlanFlowTest {

    /**
     * One server instance serves both tests.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Only logs in before each test. The processed plan is later found by its order code, not
        // by an expected position.
        ServerStandIn.login("segNo", "00113", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void processingAPlanIsKept() throws Exception {
        ListView listView = ServerStandIn.listOf(ProductionPlanActivity.class, R.id.listview, 2);
        assertTrue(listView.getAdapter().getCount() >= 2);
        // Clicks position 1 (id 1) on the list itself. This runs its item listener, which starts
        // the details screen from the list's activity.
        listView.performItemClick(null, 1, 1);
        // The list's context is the activity listOf built, so that activity's shadow holds the
        // started intent.
        Intent open = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
        ProductionPlanBean picked = open.getParcelableExtra("planBean");

        final Activity details = Robolectric.buildActivity(ProductionPlanDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.tv_right).performClick();
        // The right title button opens the sub-items screen, and its started intent is popped
        // here.
        Intent toItems = shadowOf(details).getNextStartedActivity();
        assertEquals(ProductionPlanSubActivity.class.getName(), toItems.getComponent().getClassName());
        Activity items = Robolectric.buildActivity(ProductionPlanSubActivity.class, toItems).setup().get();
        // The sub-items screen is built from that intent and waited on until its layout holds one
        // child, the bundle card.
        waitFor(() -> ((ViewGroup) items.findViewById(R.id.subiteminfo_layout)).getChildCount() == 1); // its bundle card
        details.findViewById(R.id.commit_btn).performClick();
        settle(details::isFinishing);
        // The details screen sets RESULT_OK before finishing after the commit.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        ListView again = ServerStandIn.listOf(ProductionPlanActivity.class, R.id.listview, 2);
        boolean seen = false;
        for (int i = 0; i < again.getAdapter().getCount(); i++) {
            ProductionPlanBean bean = (ProductionPlanBean) again.getAdapter().getItem(i);
            // The processed plan, matched by order code, must carry test01, the logged-in user, as
            // its deal person.
            if (bean.getProductionOrderCode().equals(picked.getProductionOrderCode())) {
                assertEquals("test01", bean.getDealPerson());
                // its row shows the date it was processed
                TextView date = again.getAdapter().getView(i, null, again).findViewById(R.id.dealDate);
                assertEquals(bean.getDealDate(), date.getText().toString());
                seen = true;
            }
        }
        // seen fails the test if the plan is missing from the list, in which case none of the
        // asserts in the loop would run.
        assertTrue(seen);
    }

    @Test
    public void anUnknownPlanIsNotProcessed() throws Exception {
        ListView listView = ServerStandIn.listOf(ProductionPlanActivity.class, R.id.listview, 2);
        listView.performItemClick(null, 0, 0);
        Intent open = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
        ProductionPlanBean unknown = open.getParcelableExtra("planBean");
        // The order code is changed on the bean before it is put back into the intent. The commit
        // then sends an order the server has no record of.
        unknown.setProductionOrderCode("NO-SUCH-ORDER");
        open.putExtra("planBean", unknown);
        final Activity details = Robolectric.buildActivity(ProductionPlanDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.commit_btn).performClick();
        // Waits until any toast appears. The screen must then still be open and show the no-record
        // message.
        settle(() -> ShadowToast.getLatestToast() != null);
        assertFalse(details.isFinishing());
        assertEquals("没有该记录", ShadowToast.getTextOfLatestToast());
    }
}
