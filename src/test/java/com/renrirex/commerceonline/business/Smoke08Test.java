package com.renrirex.commerceonline.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Smoke08Test {
    @ClassRule public static ServerStandIn server = new ServerStandIn();
    static String[] LISTS = {"policyapproval.PolicyHistoryListActivity","OrderCard.OrderCardListActivity"};

    @Test
    public void all() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("username", "test01").putString("segNo", "00166").commit();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
        for (String l : LISTS) {
            String res;
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.renrirex.commerceonline.business.act." + l);
                Activity a = Robolectric.buildActivity(c, new Intent(app, c).putExtra("DATA_TYPE_KEY", 2)).setup().get();
                ListView lv = a.findViewById(R.id.lv_business);
                if (lv == null) lv = a.findViewById(R.id.lv_policy_approval);
                int n = 0;
                for (int i = 0; i < 40; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); if (lv != null) { n = lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount(); if (n > 0) break; } }
                res = "items=" + n;
                if (n > 0) {
                    System.err.println("SMOKE-DETAIL " + l);
                    shadowOf(lv).performItemClick(lv.getHeaderViewsCount());
                    Intent d = shadowOf(a).getNextStartedActivity();
                    if (d != null) {
                        Activity det = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(d.getComponent().getClassName()), d).setup().get();
                        res += " detail=" + det.getClass().getSimpleName() + (det.findViewById(R.id.btn_approve) != null && det.findViewById(R.id.btn_approve).hasOnClickListeners() ? " approve-wired" : " NOT-WIRED");
                    } else res += " no-detail";
                }
            } catch (Throwable t) { res = "EXC " + t; t.printStackTrace(); }
            System.err.println("SMOKE " + l + " " + res);
        }
    }
}
