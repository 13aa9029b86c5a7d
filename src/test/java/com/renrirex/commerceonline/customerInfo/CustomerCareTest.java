/*
 * Tests the customer care screens under Robolectric. They follow a group's customers and find them
 * among the cared-for customers, and check that the customer tab keeps its rows while the stored
 * customers are read again. They also check that followed rows stored for one login survive a sync
 * for another, and that the customer page shows its menus and its web pages' bridge. Before every
 * test 13.json is reseeded and the value returned by ServerStandIn.login is handed to
 * DBService.checkTmsDB. The rows and names helpers read the list views whether or not an adapter
 * is set yet.
 */
package com.renrirex.commerceonline.customerInfo;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.customerInfo.activity.AddCustomerActivity;
import com.renrirex.commerceonline.customerInfo.activity.BindCountActivity;
import com.renrirex.commerceonline.customerInfo.activity.BusinessDynamicAct;
import com.renrirex.commerceonline.customerInfo.activity.CustomerInformationAct;
import com.renrirex.commerceonline.customerInfo.activity.CustomerProgramaAct;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerDBService;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDBService;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.query.CustomerStockAct;
import com.renlemex.fragment.CustomerFragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

/** Customers added to the user's cared-for list, against the server stand-in (stubs/server, data/13.json). */
@RunWith(RobolectricTestRunner.class)
public class CustomerCareTest {

    /**
     * One ServerStandIn for all tests of the class.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("13.json");
        // The login's key, value pairs go to ServerStandIn.login, and what it returns is passed on
        // to DBService.checkTmsDB before any screen touches the database.
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "segNo", "00166", "servicename", "CommerceOL_ShangMao"));
    }

    @Test
    public void customersOfAGroupAreFollowedAndShowAmongTheCaredCustomers() throws Exception {
        // as the customer tab's care icon starts it
        BindCountActivity groups = Robolectric.buildActivity(BindCountActivity.class, new Intent()).setup().get();
        ViewGroup container = groups.findViewById(R.id.ll_bindcount_container);
        // The bind screen builds one child view per customer group. The seeded data gives one
        // group whose count label reads 2.
        waitFor(() -> container.getChildCount() == 1);
        assertEquals("战略客户", ((TextView) container.getChildAt(0).findViewById(R.id.tv_typeName)).getText().toString());
        assertEquals("2", ((TextView) container.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        container.getChildAt(0).performClick();
        // next yields the AddCustomerActivity started by the click on the group, and its Intent
        // carries the group name.
        AddCustomerActivity add = next(groups, AddCustomerActivity.class);
        assertEquals("战略客户", add.getIntent().getStringExtra("name"));

        ListView lv = add.findViewById(R.id.lv_addCustomer);
        // names returns an empty list until the adapter is set, so the wait polls until both
        // customers are shown in this order.
        waitFor(() -> names(lv).equals(Arrays.asList("样例重工股份公司", "样例船舶集团")));
        Button all = add.findViewById(R.id.btn_selectAll);
        // A fresh row view for position 0 is built, and its follow button is pressed for the first
        // customer.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_attation).performClick();
        // Once a customer of the group is followed, the select-all button's label switches, which
        // marks the follow as done.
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
        // A new cared-for screen is built, because the one above loaded its list before the second
        // follow.
        waitFor(() -> names(cl2).size() == 2);
    }

    @Test
    public void theCustomerTabKeepsItsRowsWhenTheStoredCustomersAreReadAgain() throws Exception {
        List<HomePageItem> both = new ArrayList<>();
        for (String num : new String[] {"K2026001", "K2026002"}) {
            HomePageItem c = new HomePageItem();
            c.setUserNum(num);
            c.setCustomerType("orderCustomer");
            both.add(c);
        }
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but must still report back.
        boolean[] followed = {false};
        NetEngineAgent.getInstance().setCustomerFollow("test01", "00166", both, new NetCallBack() {
            public void onSucess(Object o) { followed[0] = true; }
            // A failure only leaves followed[0] false.
            public void onFail(AppErr err) { }
        });
        waitFor(() -> followed[0]);

        HomePageDataMgr.self = null; // the tab's refreshes answer this tab
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomerFragment tab = new CustomerFragment();
        // commitNow attaches the fragment at once, so that tab.getView() on the next line is not
        // null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = tab.getView().findViewById(R.id.lv_homepage);
        waitFor(() -> rows(list) == 2);
        // a refresh (callNetForCustomerCash) stores the followed customers that the server lists again: both stay
        CustomerDBService.getInstance(host).insertCustomerList(HomePageDataMgr.self.getHomePageItemList_New(""));
        assertEquals(2, HomePageDataMgr.self.getHomePageItemList_New("").size());
        // another read of the stored customers while none are stored (a refresh between its delete and insert)
        HomePageDBService.getInstance(host).deleteTblCustomerInfo("");
        HomePageDataMgr.self.getHomePageItemList_New("");
        assertEquals(2, rows(list));
        ServerStandIn.answered(); // the tab's load ends here, not in another test
    }

    /** Two logins follow the same customer: syncing the followed list of one login keeps the other login's stored row. */
    @Test
    public void syncingOneLoginsFollowedCustomersKeepsAnotherLoginsRow() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the static self before getInstance makes the store for this test's application
        // instead of reusing an earlier one.
        CustomerDBService.self = null;
        CustomerDBService store = CustomerDBService.getInstance(app);
        HomePageItem c = new HomePageItem();
        c.setUserNum("K2026001");
        c.setCustomerId(c.getUserNum());
        c.setAddAttention(true);
        SharedPreferences login = app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        // commit writes synchronously, so the next insert already sees lead01 as the logged-in
        // user.
        login.edit().putString("username", "lead01").commit();
        store.insertCustomerList(Arrays.asList(c));
        login.edit().putString("username", "test01").commit();
        store.insertCustomerList(Arrays.asList(c));
        store.insertCustomerList(Arrays.asList(c)); // the next sync replaces test01's stored row
        login.edit().putString("username", "lead01").commit();
        // Back under lead01, its row for K2026001 must still be found after test01's rows were
        // replaced.
        assertNotNull(store.getCustomerInfoFromDataBase("K2026001"));
    }

    /** A customer opens its page as the customer tab opens it (the customer handed to the page's data manager): its bottom bar's two menus. */
    @Test
    public void aCustomerOpensItsPageWithItsMenus() {
        HomePageItem customer = new HomePageItem();
        customer.setUserNum("K2026001");
        customer.setCustomerId(customer.getUserNum());
        customer.setCountryNameAbbr("CHN-中国");
        customer.setChineseUsnmAbbr("样例重工");
        // The customer is set on the data manager before the page is built, because the page reads
        // it while it sets up.
        CustomerProgramaDataMgr.getInstance(RuntimeEnvironment.getApplication()).setCustomerInfo(customer);
        CustomerProgramaAct page = Robolectric.buildActivity(CustomerProgramaAct.class).setup().get();
        assertEquals("业务动态", ((TextView) page.findViewById(R.id.tv_leftNavi)).getText().toString());
        assertEquals("客户服务", ((TextView) page.findViewById(R.id.tv_rightNavi)).getText().toString());
    }

    /**
     * The customer page's order progress and stock pages (its menus open them): their server page may call each method of
     * their bridge, as a phone's WebView lets it only those marked for it; its back, called on the bridge's own thread,
     * works the WebView on the main thread.
     */
    @Test
    public void theCustomersWebPagesAnswerTheirPagesCalls() throws Exception {
        HomePageItem customer = new HomePageItem();
        customer.setUserNum("K2026001");
        customer.setCustomerId(customer.getUserNum());
        customer.setChineseUsnmAbbr("样例重工");
        CustomerProgramaDataMgr.getInstance(RuntimeEnvironment.getApplication()).setCustomerInfo(customer);
        for (Class<? extends Activity> c : Arrays.asList(BusinessDynamicAct.class, CustomerStockAct.class)) {
            Activity page = Robolectric.buildActivity(c).setup().get();
            // The shadow WebView returns the object that the page registered under the name
            // AndroidInterface.
            Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("AndroidInterface");
            for (Method m : bridge.getClass().getDeclaredMethods()) {
                // The assert fails for a public method that lacks @JavascriptInterface, since from
                // API 17 a WebView exposes only annotated methods to the page. m.toString() names
                // the method in the failure.
                assertTrue(m.toString(), !Modifier.isPublic(m.getModifiers()) || m.isAnnotationPresent(JavascriptInterface.class));
            }
            // goBack is called by reflection on a new thread, as a WebView calls its bridge off
            // the main thread. get() waits for it and rethrows any failure wrapped in an
            // ExecutionException.
            FutureTask<Object> back = new FutureTask<>(() -> bridge.getClass().getMethod("goBack").invoke(bridge));
            new Thread(back).start();
            back.get();
            // Right after goBack returns the page is not finishing yet. Only after the main looper
            // runs what goBack queued is it finishing.
            assertFalse(c.getName(), page.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(c.getName(), page.isFinishing());
        }
    }

    /** The customer's file, as its page opens it with the customer's id (an app of type 1): read from the server. */
    @Test
    public void aCustomersFileShowsItsNameProductsAndTrade() throws Exception {
        CustomerInformationAct file = Robolectric.buildActivity(CustomerInformationAct.class,
                new Intent().putExtra("customerId", "K2026002")).setup().get();
        TextView name = file.findViewById(R.id.tv_customerName);
        waitFor(() -> "样例船舶集团".equals(name.getText().toString()));
        assertEquals("散货船、集装箱船", ((TextView) file.findViewById(R.id.tv_brandDesc)).getText().toString());
        assertEquals("船舶制造", ((TextView) file.findViewById(R.id.tv_industry)).getText().toString());
    }

    private static int rows(ListView list) {
        // A null adapter counts as no rows. Otherwise the list's adapter is a
        // HeaderViewListAdapter, whose getCount also counts header and footer views. With one
        // header and two customers getCount is 3, and the wrapped adapter's count is 2.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Each row is built fresh with a null convertView and read from its tv_itemName, so
            // the names follow the adapter's order.
            names.add(((TextView) a.getView(i, null, lv).findViewById(R.id.tv_itemName)).getText().toString());
        }
        return names;
    }
}
