package com.renrirex.commerceonline.zz15;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class Smoke15 {
    @ClassRule public static ServerStandIn server = new ServerStandIn();
    @Test public void all() throws Exception {
        ConstantData.loadSysConfig(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("segNo", "00166").putString("username", "test15").putString("servicename", "CommerceOL_ShangMao").commit();
        StringBuilder out = new StringBuilder();
        for (String n : Files.readAllLines(Paths.get(System.getProperty("acts", "/tmp/w15-acts.txt")))) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Activity a = Robolectric.buildActivity(c).setup().get();
                for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
                out.append("OK ").append(n).append(' ').append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('\n');
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.renrirex")) { at = e; break; }
                out.append("FAIL ").append(n).append(" ").append(r).append(" at ").append(at).append('\n');
            }
        }
        Files.write(Paths.get("/tmp/w15-smoke.txt"), out.toString().getBytes());
    }
}
