/*
 * Walks the returned money query from its filter screen to its result list under Robolectric. The
 * filter's two refusals come first, each a toast: an empty customer, and a start date after the
 * end date, for which no screen may start. A valid range is then submitted, and the Intent the
 * filter starts is used to build ReturnedMoneyAct, whose list must hold two receipts.
 * ServerStandIn is reseeded from 15.json and logged in before each test.
 */
package com.renrirex.commerceonline.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.visit.entity.ReturnMoneyInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.pickTime;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Returned money query: the customer and date range typed in the filter screen pick the server's receipts of that
 * customer in that range; an empty customer and a start after the end are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnedMoneyQueryTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("15.json");
        ServerStandIn.login("segNo", "00166", "username", "test15", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void receiptsOfTheCustomerInTheRangeAreListed() throws Exception {
        QueryReturnedMoney filter = Robolectric.buildActivity(QueryReturnedMoney.class).setup().get();
        // The first press comes before any customer is typed, so the customer check is the one
        // that refuses.
        filter.findViewById(R.id.comit_btn).performClick();
        assertEquals("客户不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) filter.findViewById(R.id.bldz_minimumorderquantity_edit2)).setText("示例客户丙");
        // The range is reversed on purpose, 30th to 1st, to reach the date-order check; the
        // customer is already filled, so that check passes.
        pickTime(filter, R.id.start_time_btn, "2026-11-30");
        pickTime(filter, R.id.end_time_btn, "2026-11-01");
        filter.findViewById(R.id.comit_btn).performClick();
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // A refusal must not start the result screen; a non-null Intent here would mean the query
        // went through.
        assertNull(shadowOf(filter).getNextStartedActivity());

        pickTime(filter, R.id.start_time_btn, "2026-11-01");
        pickTime(filter, R.id.end_time_btn, "2026-11-30");
        filter.findViewById(R.id.comit_btn).performClick();
        // The started Intent is handed unchanged to the result activity, so whatever filter values
        // it carries reach ReturnedMoneyAct.
        Intent query = shadowOf(filter).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(ReturnedMoneyAct.class, query).setup().get();
        final ListView rows = (ListView) result.findViewById(R.id.bldz_sticky_list);
        // The wait only needs the first rows to arrive; the asserts then fix the exact count and
        // the order of the two receipts.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("GA15001", ((ReturnMoneyInfo) rows.getAdapter().getItem(0)).getGathering_id());
        assertEquals("35000.00", ((ReturnMoneyInfo) rows.getAdapter().getItem(1)).getAmount());
    }
}
