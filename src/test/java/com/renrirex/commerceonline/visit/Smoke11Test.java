package com.renrirex.commerceonline.visit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Smoke11Test {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Test
    public void all() throws Exception {
        ConstantData.loadSysConfig(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("segNo", "00166").putString("username", "test01").putString("servicename", "CommerceOL_ShangMao").commit();
        com.renrirex.commerceonline.dbService.DBService.checkTmsDB(RuntimeEnvironment.getApplication());
        String[] names = System.getProperty("smoke", "").split(",");
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Activity a = Robolectric.buildActivity(c, new android.content.Intent().putExtra("bat_no", "11202612")).setup().get();
                for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
                System.out.println("SMOKE OK " + n);
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                System.out.println("SMOKE FAIL " + n + " : " + r);
                for (StackTraceElement e : r.getStackTrace()) { if (e.getClassName().startsWith("com.renrirex")) { System.out.println("SMOKE   at " + e); } }
            }
        }
    }
}
