package com.renrirex.commerceonline.customerInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.customerInfo.activity.AddCustomerActivity;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;
import com.renrirex.commerceonline.dbService.DBService;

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

/** Customers added to the user's cared-for list, against the server stand-in (stubs/server, data/13.json). */
@RunWith(RobolectricTestRunner.class)
public class CustomerCareTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        new File("stubs/server/data/13.json").setLastModified(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("username", "test01")
                .putString("segNo", "00166").putString("servicename", "CommerceOL_ShangMao").commit();
    }

    @Test
    public void aCustomerFromTheBindListIsFollowedAndShowsAmongTheCaredCustomers() throws Exception {
        // as BindCountActivity.toAddCustomerActivity starts it
        Intent toAdd = new Intent().putExtra("name", "").putExtra("info", "").putExtra("customerType", "订货用户");
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, toAdd).setup().get();
        ListView lv = add.findViewById(R.id.lv_addCustomer);
        await(() -> names(lv).size() == 2);
        assertEquals("样例重工股份公司", names(lv).get(0));

        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_attation).performClick();
        Button all = add.findViewById(R.id.btn_selectAll);
        await(() -> "全部取消关注".equals(all.getText().toString()));

        MycaredCustomerAct2 cared = Robolectric.buildActivity(MycaredCustomerAct2.class, toAdd).setup().get();
        ListView cl = cared.findViewById(R.id.lv_addCustomer);
        await(() -> names(cl).contains("样例重工股份公司"));
        assertTrue(!names(cl).contains("样例船舶集团"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            names.add(((TextView) a.getView(i, null, lv).findViewById(R.id.tv_itemName)).getText().toString());
        }
        return names;
    }
}
