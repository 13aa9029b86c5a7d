package com.renrirex.commerceonline.yhyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.yhyb.activity.AddYhYbCustomerActivity;
import com.renrirex.commerceonline.yhyb.activity.UserValueAct;
import com.renrirex.commerceonline.yhyb.activity.YhybFinalCustIndexAct2;
import com.renrirex.commerceonline.yhyb.activity.YhybSearchAct;
import com.renrirex.commerceonline.yhyb.entity.AddcustomerInfo;
import com.renrirex.commerceonline.yhyb.widget.TreeView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The customer service (yhyb) screens against the server stand-in (stubs/server, data/12.json). */
@RunWith(RobolectricTestRunner.class)
public class YhybCustomerTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        new File("stubs/server/data/12.json").setLastModified(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("username", "test01")
                .putString("segNo", "00166").putString("servicename", "CommerceOL_ShangMao").commit();
    }

    @Test
    public void aCustomerIsFollowedFoundBySearchAndOpensItsValuePage() throws Exception {
        YhybSearchAct kinds = Robolectric.buildActivity(YhybSearchAct.class).setup().get();
        ListView kindList = kinds.findViewById(R.id.listview);
        await(() -> kindList.getAdapter() != null && kindList.getAdapter().getCount() == 2);
        View first = kindList.getAdapter().getView(0, null, kindList);
        assertEquals("重点用户", ((TextView) first.findViewById(R.id.user)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.count)).getText().toString());
        first.performClick();

        AddYhYbCustomerActivity customers = start(kinds, AddYhYbCustomerActivity.class);
        ListView list = customers.findViewById(R.id.lv_addCustomer);
        await(() -> statuses(list).equals("示例汽车有限公司:00,示例家电集团:10"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_attation).performClick();
        await(() -> statuses(list).equals("示例汽车有限公司:10,示例家电集团:10"));

        customers.findViewById(R.id.btn_search).performClick();
        ((EditText) customers.findViewById(R.id.et_search)).setText("家电");
        assertEquals("示例家电集团:10", statuses(customers.findViewById(R.id.lv_search)));
        ((EditText) customers.findViewById(R.id.et_search)).setText("钢铁");
        assertEquals(View.VISIBLE, customers.findViewById(R.id.tv_empty).getVisibility());

        customers.findViewById(R.id.tv_cancel).performClick();
        list.performItemClick(null, 0, 0);
        YhybFinalCustIndexAct2 tree = start(customers, YhybFinalCustIndexAct2.class);
        assertEquals("C1001/示例汽车", ((TextView) tree.findViewById(R.id.tv_customer_info)).getText().toString());
        TreeView treeView = tree.findViewById(R.id.tree_view);
        int width = tree.getResources().getDisplayMetrics().widthPixels;
        treeView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                0.375f * width, 0.5f * width * 1.4583333f, 0));

        UserValueAct value = start(tree, UserValueAct.class);
        String url = shadowOf((WebView) value.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("userValue.do?userCode=C1001&segNo=00166&userName=示例汽车"));
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String statuses(ListView lv) {
        List<String> out = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            AddcustomerInfo c = (AddcustomerInfo) a.getItem(i);
            out.add(c.getActuser_name() + ":" + c.getAttention_status());
        }
        return String.join(",", out);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
