package com.renrirex.commerceonline.customerInfo;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.customerInfo.activity.AddCustomerActivity;
import com.renrirex.commerceonline.customerInfo.activity.BindCountActivity;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Customers added to the user's cared-for list, against the server stand-in (stubs/server, data/13.json). */
@RunWith(RobolectricTestRunner.class)
public class CustomerCareTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("13.json");
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "segNo", "00166", "servicename", "CommerceOL_ShangMao"));
    }

    @Test
    public void customersOfAGroupAreFollowedAndShowAmongTheCaredCustomers() throws Exception {
        // as the customer tab's care icon starts it
        BindCountActivity groups = Robolectric.buildActivity(BindCountActivity.class, new Intent()).setup().get();
        ViewGroup container = groups.findViewById(R.id.ll_bindcount_container);
        waitFor(() -> container.getChildCount() == 1);
        assertEquals("战略客户", ((TextView) container.getChildAt(0).findViewById(R.id.tv_typeName)).getText().toString());
        assertEquals("2", ((TextView) container.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        container.getChildAt(0).performClick();
        AddCustomerActivity add = next(groups, AddCustomerActivity.class);
        assertEquals("战略客户", add.getIntent().getStringExtra("name"));

        ListView lv = add.findViewById(R.id.lv_addCustomer);
        waitFor(() -> names(lv).equals(Arrays.asList("样例重工股份公司", "样例船舶集团")));
        Button all = add.findViewById(R.id.btn_selectAll);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_attation).performClick();
        waitFor(() -> "全部取消关注".equals(all.getText().toString()));

        MycaredCustomerAct2 cared = Robolectric.buildActivity(MycaredCustomerAct2.class).setup().get();
        ListView cl = cared.findViewById(R.id.lv_addCustomer);
        waitFor(() -> names(cl).equals(Arrays.asList("样例重工股份公司")));

        // the other customer of the group followed as well
        HomePageItem other = (HomePageItem) lv.getAdapter().getItem(1);
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.btn_attation).performClick();
        waitFor(other::isAddAttention);
        MycaredCustomerAct2 again = Robolectric.buildActivity(MycaredCustomerAct2.class).setup().get();
        ListView cl2 = again.findViewById(R.id.lv_addCustomer);
        waitFor(() -> names(cl2).size() == 2);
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
