package com.renrirex.commerceonline.navigation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;
import com.renlemex.common.MainActivity;
import com.renlemex.pageddragdropgrid.NorthAppBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Explore02Test {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    static void tiles(View v, List<View> out) {
        if (v.getTag() instanceof NorthAppBean) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) tiles(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void explore() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        app.getSharedPreferences("loginInfo", android.content.Context.MODE_PRIVATE).edit()
                .putString("username", "test01").putString("name", "测试用户").putString("segNo", "00166").commit();
        Intent nav = new Intent(ConstantData.ACTION_NAVIGATION).setPackage(app.getPackageName());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, nav).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        while (shadowOf(home.get()).getNextStartedActivity() != null) { }
        List<View> ts = new ArrayList<>();
        tiles(home.get().getWindow().getDecorView(), ts);
        List<Object[]> clicks = new ArrayList<>();
        for (View t : ts) clicks.add(new Object[]{((NorthAppBean) t.getTag()).getSimpleName() + "/" + ((NorthAppBean) t.getTag()).getAppName(), t});
        String[] tops = System.getProperty("tops", "iv_user_header,switch_imageview,iv_attention,iv_setsystem,rl_image,iv_home_ywtx_layout,iv_home_ywsp_layout,iv_home_ywts_layout,iv_contact").split(",");
        for (String id : tops) {
            int rid = app.getResources().getIdentifier(id, "id", app.getPackageName());
            clicks.add(new Object[]{"#" + id, home.get().findViewById(rid)});
        }
        String only = System.getProperty("only", "");
        for (Object[] c : clicks) {
            String name = (String) c[0];
            if (!only.isEmpty() && !name.matches(only)) continue;
            View v = (View) c[1];
            StringBuilder sb = new StringBuilder("TILE " + name + " -> ");
            try {
                if (v == null) { System.out.println(sb + "no view"); continue; }
                v.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Intent next = shadowOf(home.get()).getNextStartedActivity();
                if (next == null) next = shadowOf(app).getNextStartedActivity();
                if (next == null) { System.out.println(sb + "nothing started"); continue; }
                ResolveInfo ri = app.getPackageManager().resolveActivity(next, 0);
                String cls = next.getComponent() != null ? next.getComponent().getClassName() : ri != null ? ri.activityInfo.name : null;
                sb.append(cls).append(ri == null ? " [NOT IN MANIFEST]" : "");
                if (cls == null) { System.out.println(sb + " " + next); continue; }
                ActivityController<? extends Activity> ac = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), next).setup();
                Thread.sleep(700);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                int n = 0; StringBuilder texts = new StringBuilder();
                collect(ac.get().getWindow().getDecorView(), texts);
                sb.append(" OK ").append(texts.length() > 300 ? texts.substring(0, 300) : texts);
                try { ac.pause().stop().destroy(); } catch (Throwable e) { }
            } catch (Throwable e) {
                sb.append(" FAIL ").append(e);
                Throwable r = e; while (r.getCause() != null) r = r.getCause();
                sb.append(" ROOT ").append(r);
                for (StackTraceElement st : r.getStackTrace()) if (st.getClassName().startsWith("com.")) { sb.append(" @").append(st); break; }
            }
            System.out.println(sb);
        }
    }

    @Test
    public void all() throws Exception {
        if (System.getProperty("acts") == null) return;
        android.app.Application app = RuntimeEnvironment.getApplication();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        app.getSharedPreferences("loginInfo", android.content.Context.MODE_PRIVATE).edit()
                .putString("username", "test01").putString("name", "测试用户").putString("segNo", "00166").commit();
        for (String cls : new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(System.getProperty("acts")))).split("\n")) {
            if (cls.trim().isEmpty()) continue;
            StringBuilder sb = new StringBuilder("ACT " + cls);
            try {
                Class<?> c = Class.forName(cls);
                if (!Activity.class.isAssignableFrom(c) || java.lang.reflect.Modifier.isAbstract(c.getModifiers())) { System.out.println(sb + " skip"); continue; }
                Intent in = new Intent(app, c);
                ActivityController<? extends Activity> ac = Robolectric.buildActivity(c.asSubclass(Activity.class), in).setup();
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                StringBuilder texts = new StringBuilder();
                collect(ac.get().getWindow().getDecorView(), texts);
                sb.append(" OK ").append(texts.length() > 200 ? texts.substring(0, 200) : texts);
                try { ac.pause().stop().destroy(); } catch (Throwable e) { }
            } catch (Throwable e) {
                Throwable r = e; while (r.getCause() != null) r = r.getCause();
                sb.append(" FAIL ROOT ").append(r);
                for (StackTraceElement st : r.getStackTrace()) if (st.getClassName().startsWith("com.")) { sb.append(" @").append(st); break; }
            }
            System.out.println(sb);
        }
    }

    static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
