package com.velnevik.renlemex.icclouddisk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.controller.impl.ICCloudDiskController;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.initdata.ConfigServerUtil;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudDiskProbe05Test {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    static void idle() throws Exception { for (int i = 0; i < 40; i++) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle(); } }
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
    static void open(Activity from, String what) {
        Intent i = shadowOf(from).getNextStartedActivity();
        System.out.println("PROBE " + what + " -> " + i);
        if (i == null) return;
        try {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
            idle();
            System.out.println("PROBE   shows " + texts(a.getWindow().getDecorView()));
        } catch (Throwable t) { System.out.println("PROBE   FAILS " + t); t.printStackTrace(System.out); }
    }

    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ICContext.getInstance().setAndroidContext(app);
        CacheUtil.getInstance().init(app);
        ConfigServerUtil.getInst(app.getAssets().open("server.xml"));
        ICHttpClient.getInstance().init();
        CacheUtil.getInstance().setUserName("test01");
        CacheUtil.getInstance().setPwd("123456");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ICCloudDiskController.getInstance().loginCloudDisk(home);
        idle();
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        System.out.println("PROBE disk " + texts(disk.getWindow().getDecorView()));
        for (int id : new int[]{R.id.foot_tab_rb_upload, R.id.foot_tab_rb_recieve, R.id.foot_tab_rb_share, R.id.foot_tab_rb_myfile}) {
            try { disk.findViewById(id).performClick(); idle(); System.out.println("PROBE tab " + texts(disk.getWindow().getDecorView()));
            } catch (Throwable t) { System.out.println("PROBE tab FAILS " + t); t.printStackTrace(System.out); }
        }
        disk.findViewById(R.id.header_bar_btn_more).performClick(); open(disk, "transmission");
        disk.findViewById(R.id.header_bar_btn_more2).performClick(); open(disk, "createtext");
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) disk.findViewById(R.id.personalfile_listview_refresh)).getRefreshableView();
        View row = list.getAdapter().getView(4, null, list);
        System.out.println("PROBE row " + texts(row));
        row.findViewById(R.id.item_tv_share).performClick(); idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("PROBE sheet " + texts(sheet));
        for (String label : new String[]{"外链分享", "共享", "发布到资料库"}) {
            try {
                row.findViewById(R.id.item_tv_share).performClick(); idle();
                sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                clickText(sheet, label); idle();
                open(disk, label);
            } catch (Throwable t) { System.out.println("PROBE share FAILS " + label + " " + t); t.printStackTrace(System.out); }
        }
        row.findViewById(R.id.item_tv_rename).performClick(); idle();
        System.out.println("PROBE rename " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) { v.performClick(); return true; }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
