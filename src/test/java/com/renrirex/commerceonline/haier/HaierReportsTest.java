/*
 * Drives the order-quantity forecast from the order-processing web page's JavaScript bridge
 * through to the varieties screen, using data reseeded from flows-b.json. The bridge object is
 * reached by reflection, so the test depends on its method names backInfo and
 * orderQuantityForecast exactly as they stand. Each screen is built from the intent that the
 * screen before it started, so the steps only work in this order.
 */
package com.renrirex.commerceonline.haier;

import static com.renrirex.commerceonline.ServerStandIn.pickTime;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.haier.activity.OrderQuantityForeCastActivity;
import com.renrirex.commerceonline.haier.activity.OrderQuantityVarietiesActivity;
import com.renrirex.commerceonline.navigation.webactivity.OrderProcessingActivity;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.Executors;

/**
 * The order-quantity forecast (opened by the platform page's JS bridge, e.g. from the order-processing tile): it asks
 * for next month's forecast; the stand-in holds December 2026's, which the month picker finds; a variety row opens its
 * varieties of that month.
 */
@RunWith(RobolectricTestRunner.class)
public class HaierReportsTest {

    /**
     * One ServerStandIn for the whole class, as a class rule.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding before the login puts every run on the same data, whatever an earlier test
        // changed.
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void forecastOfAPickedMonthOpensItsVarieties() throws Exception {
        BasePlatformWebViewActivity page = Robolectric.buildActivity(OrderProcessingActivity.class).setup().get();
        Object bridge = shadowOf(page.webView).getJavascriptInterface("AndroidInterface");
        // the page names its screen from the bridge's own thread; the title is set on the main thread
        Executors.newSingleThreadExecutor().submit(() -> bridge.getClass().getMethod("backInfo", String.class)
                .invoke(bridge, "{\"type\":\"1\",\"title\":\"订单处理\"}")).get();
        // Running the main looper carries out the title change that backInfo posted; without it
        // the title check would read the old text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单处理", ((TextView) page.findViewById(R.id.text_topTitle)).getText().toString());
        // orderQuantityForecast starts its screen from the page, so the intent is read from the
        // application's shadow and not from the page's.
        bridge.getClass().getMethod("orderQuantityForecast").invoke(bridge);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderQuantityForeCastActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the started intent hands the forecast screen whatever extras the bridge
        // put on it.
        Activity forecast = Robolectric.buildActivity(OrderQuantityForeCastActivity.class, opened).setup().get();
        ListView varieties = (ListView) forecast.findViewById(R.id.max_listview);
        settle(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog: the answer came
        assertEquals(0, varieties.getAdapter().getCount()); // next month: nothing forecast yet

        // A new month makes the screen query again, so the row count and the total are awaited
        // rather than read at once.
        pickTime(forecast, R.id.delivery_date, new GregorianCalendar(2026, Calendar.DECEMBER, 1).getTime());
        waitFor(() -> varieties.getAdapter().getCount() == 1);
        assertEquals("2026年12月", ((TextView) forecast.findViewById(R.id.delivery_date)).getText().toString());
        assertEquals("110.00吨", ((TextView) forecast.findViewById(R.id.total_count)).getText().toString());

        varieties.performItemClick(null, 0, 0);
        Intent toVarieties = shadowOf(forecast).getNextStartedActivity();
        // The extra is the picked date as year and month: December 2026 gives "202612".
        assertEquals("202612", toVarieties.getStringExtra("pickerMonth"));
        Activity detail = Robolectric.buildActivity(OrderQuantityVarietiesActivity.class, toVarieties).setup().get();
        ListView boms = (ListView) detail.findViewById(R.id.listView);
        // The adapter can still be null until the answer arrives, so the null check comes before
        // the count.
        waitFor(() -> boms.getAdapter() != null && boms.getAdapter().getCount() == 2);
    }
}
