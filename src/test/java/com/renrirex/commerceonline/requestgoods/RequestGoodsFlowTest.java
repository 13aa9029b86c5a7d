/*
 * Covers the order board's list and filter screens under Robolectric: the list's opening load, a
 * reload for a date range, a range with no orders, opening a row's details, and the filter's
 * refusal of a reversed range. The list's tests do not drive the filter. They answer its started
 * Intent with receiveResult, carrying the REQUEST_PARAM_START_TIME and REQUEST_PARAM_END_TIME
 * extras, so what is checked is how the list handles those extras.
 */
package com.renrirex.commerceonline.requestgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.requestgoods.act.RequestGoodsDetailsActivity;
import com.renrirex.commerceonline.requestgoods.act.RequestGoodsFilterActivity;
import com.renrirex.commerceonline.requestgoods.act.RequestGoodsListActivity;
import com.renrirex.commerceonline.requestgoods.entity.RequestGoodsInfo;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * The order board: the list loads the server's orders of its date range, the filter screen's range
 * reloads it, and a row opens its details; the filter refuses a start after the end.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestGoodsFlowTest {

    /**
     * There is no per-test reseed or login here, so the expected counts rest on the rule's
     * starting data.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Test
    public void listFiltersByDateAndOpensDetails() throws Exception {
        Activity list = Robolectric.buildActivity(RequestGoodsListActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.listView);
        // The opening load shows two orders, and both list tests start from this count.
        settle(() -> listView.getAdapter().getCount() == 2);
        assertEquals(2, listView.getAdapter().getCount());

        list.findViewById(R.id.btn_right).performClick();
        // Only the target class is checked; the filter itself is never built, and its answer is
        // supplied below.
        Intent filter = shadowOf(list).getNextStartedActivity();
        assertEquals(RequestGoodsFilterActivity.class.getName(), filter.getComponent().getClassName());
        // The December range leaves one order, DD003, so the reload must drop the count to 1.
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent()
                .putExtra(RequestGoodsFilterActivity.REQUEST_PARAM_START_TIME, "2026-12-01")
                .putExtra(RequestGoodsFilterActivity.REQUEST_PARAM_END_TIME, "2026-12-31"));
        settle(() -> listView.getAdapter().getCount() == 1);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("DD003", ((RequestGoodsInfo) listView.getAdapter().getItem(0)).getDdh());

        // Clicking position 0 passes the whole row object: the details Intent carries it as the
        // Serializable extra "data".
        listView.performItemClick(null, 0, 0);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(RequestGoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("DD003", ((RequestGoodsInfo) details.getSerializableExtra("data")).getDdh());
    }

    @Test
    public void filterRefusesAStartAfterTheEnd() {
        // The filter is opened with a reversed range through the same extras the list reads back,
        // so no date picking is needed to reach the date check.
        Activity filter = Robolectric.buildActivity(RequestGoodsFilterActivity.class, new Intent()
                .putExtra(RequestGoodsFilterActivity.REQUEST_PARAM_START_TIME, "2026-12-31")
                .putExtra(RequestGoodsFilterActivity.REQUEST_PARAM_END_TIME, "2026-12-01")).setup().get();
        filter.findViewById(R.id.confirm_btn).performClick();
        // Idling the main looper runs whatever the click posted, so the toast is in place before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the filter open; finishing would hand the reversed range back to the
        // list.
        assertFalse(filter.isFinishing());
    }

    @Test
    public void aRangeWithNoOrdersEmptiesTheList() throws Exception {
        Activity list = Robolectric.buildActivity(RequestGoodsListActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.listView);
        settle(() -> listView.getAdapter().getCount() == 2);
        assertEquals(2, listView.getAdapter().getCount());

        list.findViewById(R.id.btn_right).performClick();
        // The filter's Intent is taken and answered in one step, with a 2020 range that is
        // expected to hold none of the orders.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(RequestGoodsFilterActivity.REQUEST_PARAM_START_TIME, "2020-01-01")
                .putExtra(RequestGoodsFilterActivity.REQUEST_PARAM_END_TIME, "2020-01-31"));
        // A count of 0 means the empty answer cleared the two earlier rows rather than leaving
        // them shown.
        settle(() -> listView.getAdapter().getCount() == 0);
        assertEquals(0, listView.getAdapter().getCount());
    }
}
