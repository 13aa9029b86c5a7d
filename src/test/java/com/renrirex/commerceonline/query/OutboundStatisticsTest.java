/*
 * Drives the outbound statistics screen under Robolectric. The activity is opened for one customer
 * through intent extras, and the test waits for its opening load. It then picks a start and end
 * date, presses query, and checks the two rows the ListView's adapter holds afterwards.
 * ServerStandIn is held as a class rule and is reseeded from 15.json and logged in before each
 * test, so the expected rows rest on that file.
 */
package com.renrirex.commerceonline.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.visit.entity.OutboundtatilsInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static com.renrirex.commerceonline.ServerStandIn.pickTime;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Outbound statistics of a customer: the chosen date range picks that customer's outbound rows at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboundStatisticsTest {

    /**
     * As a class rule, one ServerStandIn serves every test in this class; the per-test seeding and
     * login happen in login().
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding comes before the login, so the login and the later query both see the data of
        // 15.json.
        ServerStandIn.reseed("15.json");
        ServerStandIn.login("segNo", "00166", "username", "test15", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void rowsOfTheCustomerInTheRangeAreShown() throws Exception {
        // The activity takes its customer from these extras; the rows asserted below are the ones
        // expected for K15001.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OutboundtatisticsSActivity.class)
                .putExtra("customer_id", "K15001").putExtra("customer_name", "示例客户丙");
        Activity statistics = Robolectric.buildActivity(OutboundtatisticsSActivity.class, open).setup().get();
        final ListView rows = (ListView) statistics.findViewById(R.id.out_bound_listview);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0); // the last month's rows first, as it opens
        pickTime(statistics, R.id.start_time, "2026-11-01");
        pickTime(statistics, R.id.end_time, "2026-11-30");
        statistics.findViewById(R.id.query).performClick();
        // The wait checks both the count and the first row's weight, because the opening load may
        // already show rows, and a count check alone could pass before the query's answer replaces
        // them.
        settle(() -> rows.getAdapter().getCount() == 2
                && "36.5".equals(((OutboundtatilsInfo) rows.getAdapter().getItem(0)).getPutout_weight()));
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("36.5", ((OutboundtatilsInfo) rows.getAdapter().getItem(0)).getPutout_weight());
        // Row order is part of what is checked: the 36.5 row first, then the row of product type
        // 热轧 weighing 80.2.
        assertEquals("热轧", ((OutboundtatilsInfo) rows.getAdapter().getItem(1)).getProd_type_desc());
        assertEquals("80.2", ((OutboundtatilsInfo) rows.getAdapter().getItem(1)).getPutout_weight());
    }
}
