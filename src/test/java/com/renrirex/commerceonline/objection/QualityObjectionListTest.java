package com.renrirex.commerceonline.objection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionDetailsActivity;
import com.renrirex.commerceonline.objection.bean.QualityObjectionMainItem;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The quality objections' list against the server stand-in (stubs/server, data/13.json). */
@RunWith(RobolectricTestRunner.class)
public class QualityObjectionListTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        Context app = RuntimeEnvironment.getApplication();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("username", "test01")
                .putString("segNo", "00166").putString("servicename", "CommerceOL_ShangMao").commit();
    }

    @Test
    public void aTreaterSeesTheObjectionsToConfirmAndOneOpensItsDetails() throws Exception {
        QualityObjectionActivity screen = Robolectric.buildActivity(QualityObjectionActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.pager);
        // a treater below level 1 gets the two tabs "to confirm" (25) and "confirmed" (30)
        await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        Fragment toConfirm = screen.getSupportFragmentManager().getFragments().get(0);
        await(() -> ids(list(toConfirm)).equals(Arrays.asList("YY2026001", "YY2026002")));
        ListView lv = list(toConfirm);
        assertEquals("客户：示例钢构公司", ((TextView) lv.getAdapter().getView(0, null, lv)
                .findViewById(R.id.customer)).getText().toString());

        lv.performItemClick(null, 1, 1);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(QualityObjectionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("YY2026002", ((QualityObjectionMainItem) details.getParcelableExtra("data")).getDissent_id());
    }

    private static ListView list(Fragment f) {
        return f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listView);
    }

    /** Runs the main looper until the background request's reply has been handled. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> ids(ListView lv) {
        List<String> ids = new ArrayList<>();
        ListAdapter a = lv == null ? null : lv.getAdapter();
        if (a instanceof android.widget.HeaderViewListAdapter) {
            a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
        }
        for (int i = 0; a != null && i < a.getCount(); i++) {
            ids.add(((QualityObjectionMainItem) a.getItem(i)).getDissent_id());
        }
        return ids;
    }
}
