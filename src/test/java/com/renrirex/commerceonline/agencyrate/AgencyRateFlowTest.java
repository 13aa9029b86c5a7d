package com.renrirex.commerceonline.agencyrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.agencyrate.activity.AgencyRateListActivity;
import com.renrirex.commerceonline.agencyrate.bean.AgencyRateBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The deposit-ratio discount flow: the list comes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyRateFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ConstantData.loadSysConfig(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("segNo", "00166").putString("username", "test01").putString("servicename", "CommerceOL_ShangMao").commit();
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listShowsTheServersApplications() throws Exception {
        Activity list = Robolectric.buildActivity(AgencyRateListActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.lv_policy_approval);
        settle(() -> listView.getAdapter() != null && listView.getAdapter().getCount() >= 2);
        assertTrue(listView.getAdapter().getCount() >= 2);
        AgencyRateBean first = (AgencyRateBean) listView.getAdapter().getItem(0);
        assertEquals("00166", first.getSeg_no());
    }
}
