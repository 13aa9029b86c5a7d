/*
 * Checks the company switch screen: zones are listed on the left and their companies on the right.
 * Once two zones have loaded, the first zone's two companies are shown without a click; clicking
 * the second zone shows its single company.
 */
package com.renrirex.commerceonline.navigation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.navigation.switchacttvity.activity.SwitchsActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 切换公司: the zones and their companies come from getSegNoInfo (stand-in); a zone shows its companies. */
@RunWith(RobolectricTestRunner.class)
public class CompanySwitchTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.login("username", "test01", "name", "测试用户", "segNo", "00166");
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 seconds, running the main looper each time so that
     * posted answers are applied; the final assert reports the actual count on a timeout.
     */
    private static void waitForRows(ListView list, int rows) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() != rows); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(rows, list.getAdapter().getCount());
    }

    /**
     * getView with no view to reuse builds a fresh row; its text view is found by R.id.textview.
     */
    private static TextView name(ListView list, int row) {
        View item = list.getAdapter().getView(row, null, list);
        return (TextView) item.findViewById(R.id.textview);
    }

    @Test
    public void zoneShowsItsCompanies() throws Exception {
        SwitchsActivity screen = Robolectric.buildActivity(SwitchsActivity.class).setup().get();
        ListView zones = (ListView) screen.findViewById(R.id.listview_one);
        waitForRows(zones, 2);
        ListView companies = (ListView) screen.findViewById(R.id.listview_tow);
        // The first zone is shown by default, with 2 companies.
        assertEquals(2, companies.getAdapter().getCount());
        assertEquals("示例商贸有限公司", name(companies, 0).getText().toString());

        // The click lands on a freshly built row, so the test depends on the adapter setting its
        // click listener in getView.
        name(zones, 1).performClick();
        // Looked up again in case the screen replaced the list or its adapter.
        companies = (ListView) screen.findViewById(R.id.listview_tow);
        assertEquals(1, companies.getAdapter().getCount());
        assertEquals("示例华东钢材有限公司", name(companies, 0).getText().toString());
    }
}
