/*
 * Exercises the customer-service screens under Robolectric with ServerStandIn: searching for and
 * following customers, a customer's tree screen and its points, the pages those points and the
 * tab's buttons open, and the service push menu. Tests move from screen to screen with next and
 * wait on list adapters with waitFor. The tree's points and the dial are reached by sending raw
 * touch events at coordinates scaled from the display width. Web pages are checked through the
 * last URL their WebView loaded, and some of those URLs are fetched and their text searched for
 * the expected records. Every test reseeds the data and logs in first.
 */
package com.renrirex.commerceonline.yhyb;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.navigation.YHYBNavigationFragmentActivity;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.yhyb.activity.AddYhYbCustomerActivity;
import com.renrirex.commerceonline.yhyb.activity.BusinessPushYhYbActivity;
import com.renrirex.commerceonline.yhyb.activity.CompetitionListAct;
import com.renrirex.commerceonline.yhyb.activity.DialAct;
import com.renrirex.commerceonline.yhyb.activity.FuWuXieTongActivity;
import com.renrirex.commerceonline.yhyb.activity.HistoryTradeAct;
import com.renrirex.commerceonline.yhyb.activity.InterviewPAct;
import com.renrirex.commerceonline.yhyb.activity.ServiceDutyAct;
import com.renrirex.commerceonline.yhyb.activity.TechExchangeAct;
import com.renrirex.commerceonline.yhyb.activity.TheYearAgreeAct;
import com.renrirex.commerceonline.yhyb.activity.TheYearProductAct;
import com.renrirex.commerceonline.yhyb.activity.TheYearStockAct;
import com.renrirex.commerceonline.yhyb.activity.UserDynamicAct;
import com.renrirex.commerceonline.yhyb.activity.MyYhybAct;
import com.renrirex.commerceonline.yhyb.activity.YhybFinalCustIndexAct;
import com.renrirex.commerceonline.yhyb.activity.UserValueAct;
import com.renrirex.commerceonline.yhyb.activity.YhybFinalCustIndexAct2;
import com.renrirex.commerceonline.yhyb.activity.YhybMsgListAct;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The customer service (yhyb) screens against the server stand-in (stubs/server, data/12.json). */
@RunWith(RobolectricTestRunner.class)
public class YhybCustomerTest {

    /**
     * One ServerStandIn serves all of the class's tests.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("12.json");
        // Reseeds so each test sees the same customers, then passes the value login returns to
        // DBService.checkTmsDB before any screen opens.
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "segNo", "00166", "servicename", "CommerceOL_ShangMao"));
    }

    @Test
    public void aCustomerIsFollowedFoundBySearchAndOpensItsValuePage() throws Exception {
        YhybSearchAct kinds = Robolectric.buildActivity(YhybSearchAct.class).setup().get();
        ListView kindList = kinds.findViewById(R.id.listview);
        // Waits for the adapter to be set and to hold two customer kinds; the first row is then
        // opened.
        waitFor(() -> kindList.getAdapter() != null && kindList.getAdapter().getCount() == 2);
        View first = kindList.getAdapter().getView(0, null, kindList);
        assertEquals("重点用户", ((TextView) first.findViewById(R.id.user)).getText().toString());
        // The count column shows how many customers the kind holds.
        assertEquals("2", ((TextView) first.findViewById(R.id.count)).getText().toString());
        first.performClick();

        AddYhYbCustomerActivity customers = next(kinds, AddYhYbCustomerActivity.class);
        ListView list = customers.findViewById(R.id.lv_addCustomer);
        // Each row reads as name:status in list order; clicking the first row's attention button
        // must change its seeded 00 to the 10 the second row already has.
        waitFor(() -> statuses(list).equals("示例汽车有限公司:00,示例家电集团:10"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_attation).performClick();
        waitFor(() -> statuses(list).equals("示例汽车有限公司:10,示例家电集团:10"));

        // Only setText follows the search button, so lv_search must filter as the text changes,
        // with no further click; a term that matches nothing shows tv_empty.
        customers.findViewById(R.id.btn_search).performClick();
        ((EditText) customers.findViewById(R.id.et_search)).setText("家电");
        assertEquals("示例家电集团:10", statuses(customers.findViewById(R.id.lv_search)));
        ((EditText) customers.findViewById(R.id.et_search)).setText("钢铁");
        assertEquals(View.VISIBLE, customers.findViewById(R.id.tv_empty).getVisibility());

        // Cancelling the search returns to the main list, whose first row is the C1001 customer.
        customers.findViewById(R.id.tv_cancel).performClick();
        list.performItemClick(null, 0, 0);
        YhybFinalCustIndexAct2 tree = next(customers, YhybFinalCustIndexAct2.class);
        assertEquals("C1001/示例汽车", ((TextView) tree.findViewById(R.id.tv_customer_info)).getText().toString());
        // pointsDrawn counts only bitmaps drawn through the four-argument drawBitmap overload.
        assertEquals(3, pointsDrawn(tree.findViewById(R.id.tree_view))); // 走访情况, 技术服务, 商务往来 have pictures
        touchValuePoint(tree);

        UserValueAct value = next(tree, UserValueAct.class);
        String url = shadowOf((WebView) value.findViewById(R.id.webview)).getLastLoadedUrl();
        // Passing the URL as the assertion message shows the loaded address if the check fails.
        assertTrue(url, url.contains("userValue.do?userCode=C1001&segNo=00166&userName=示例汽车"));
    }

    @Test
    public void myFollowedCustomersAreListedOpenTheirTreeAndOthersAreFoundBySearch() throws Exception {
        MyYhybAct mine = Robolectric.buildActivity(MyYhybAct.class).setup().get();
        ListView list = mine.findViewById(R.id.lv_homepage);
        // names skips header and footer rows, so the two followed customers are compared as plain
        // data rows.
        waitFor(() -> names(list).equals(Arrays.asList("示例汽车有限公司", "示例家电集团")));

        // The first data row sits at getHeaderViewsCount; its message icon opens that customer's
        // messages.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.iv_msg).performClick();
        next(mine, YhybMsgListAct.class); // a customer's messages
        // Header count plus one is the second data row, the C1002 customer whose tree is opened.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        YhybFinalCustIndexAct tree = next(mine, YhybFinalCustIndexAct.class);
        assertEquals("C1002/示例家电", ((TextView) tree.findViewById(R.id.tv_customer_info)).getText().toString());
        touchValuePoint(tree);
        UserValueAct value = next(tree, UserValueAct.class);
        String url = shadowOf((WebView) value.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("userValue.do?userCode=C1002&segNo=00166&userName=示例家电"));

        // The search list is expected to appear, holding one customer, only after tv_cancel is
        // clicked.
        mine.findViewById(R.id.navi_bar_right_btn).performClick();
        ((EditText) mine.findViewById(R.id.et_search)).setText("五金");
        mine.findViewById(R.id.tv_cancel).performClick();
        ListView found = mine.findViewById(R.id.lv_search);
        waitFor(() -> found.getVisibility() == View.VISIBLE && names(found).equals(Arrays.asList("示例五金厂")));
    }

    /** The pages of the customer tree's points, opened with the customer that YhybFinalCustIndexAct2 hands on. */
    @Test
    public void theCustomersServicePagesAndTradesOpenOnItsCode() throws Exception {
        // Each of the nine pages is built straight from an intent carrying the customer's extras,
        // and its loaded URL must contain both the customer code and segNo; a page that loaded
        // nothing fails on the null check.
        List<Class<? extends Activity>> pages = Arrays.asList(ServiceDutyAct.class,
                FuWuXieTongActivity.class, TechExchangeAct.class, UserDynamicAct.class, InterviewPAct.class,
                CompetitionListAct.class, TheYearProductAct.class, TheYearAgreeAct.class, TheYearStockAct.class);
        for (Class<? extends Activity> page : pages) {
            Intent customer = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("activity", "A")
                    .putExtra("actuser_name", "示例家电集团").putExtra("cust_short_name", "示例家电")
                    .putExtra("share_user_id", "C1002");
            Activity screen = Robolectric.buildActivity(page, customer).setup().get();
            String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(page.getSimpleName() + ": " + url, url != null && url.contains("C1002") && url.contains("00166"));
        }
        // The intent carries only the activity flag and the customer code.
        Activity trades = Robolectric.buildActivity(HistoryTradeAct.class, new Intent().putExtra("activity", "A")
                .putExtra("share_user_id", "C1002")).setup().get();
        // The list is taken as the first child of android.R.id.content, so the screen's content
        // view must be the ListView itself.
        ListView rows = (ListView) ((ViewGroup) trades.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // The second row's string form must name the product, and that string is also the failure
        // message.
        assertTrue(String.valueOf(rows.getAdapter().getItem(1)), String.valueOf(rows.getAdapter().getItem(1)).contains("镀锌板"));
    }

    /** The tree's 商务往来 -> 交易 dial: its top item opens the customer's order page once, with the stand-in's records. */
    @Test
    public void theTradeDialOpensTheCustomersOrderPageOnce() throws Exception {
        MyYhybAct mine = Robolectric.buildActivity(MyYhybAct.class).setup().get();
        ListView list = mine.findViewById(R.id.lv_homepage);
        waitFor(() -> names(list).size() == 2);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        YhybFinalCustIndexAct tree = next(mine, YhybFinalCustIndexAct.class);
        int w = tree.getResources().getDisplayMetrics().widthPixels;
        // h is w times 1.4583333 cut to an int, and r is 0.1041 of w; for a width of 320 pixels
        // this gives h = 466 and r ≈ 33.3.
        float h = (int) (w * 1.4583333f), r = 0.1041f * w;
        // A down event on the tree at (0.6875w, 0.1643h), which is (220, 76.6) for w = 320.
        touch(tree.findViewById(R.id.tree_view), MotionEvent.ACTION_DOWN, 0.6875f * w, 0.1643f * h); // 商务往来
        ViewGroup tops = tree.findViewById(R.id.fl_bg_tree);
        // The up event goes to the last child of fl_bg_tree, the topmost layer, at (220 − 33.3 −
        // 20, 76.6 + 33.3 + 160) ≈ (166.7, 269.9) for w = 320.
        touch(tops.getChildAt(tops.getChildCount() - 1), MotionEvent.ACTION_UP, 0.6875f * w - r - 20, 0.1643f * h + r + 160);
        DialAct dial = next(tree, DialAct.class);
        ViewGroup wheel = dial.findViewById(R.id.ll_dial_bg);
        // The y value uses int division: with a minimum height of 900 and w = 320 it is 900/3 −
        // 320/4 = 220.
        touch(wheel.getChildAt(0), MotionEvent.ACTION_UP, w / 2f, wheel.getMinimumHeight() / 3 - w / 4);
        Activity orders = next(dial, TheYearProductAct.class);
        // No second screen may have been started, so the top item opens the order page just once.
        assertNull(shadowOf(dial).getNextStartedActivity());
        String url = shadowOf((WebView) orders.findViewById(R.id.webview)).getLastLoadedUrl();
        // toASCIIString percent-encodes the non-ASCII characters in the URL so it can be opened
        // and read.
        try (java.io.InputStream in = new java.net.URL(new java.net.URI(url).toASCIIString()).openStream()) {
            String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            // The fetched page must list both orders and must not show the customer code.
            assertTrue(page, page.contains("热轧卷 接单") && page.contains("冷轧板 接单") && !page.contains("C1002"));
        }
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time 0 and meta state 0; only the action and position matter to the touched view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The yhyb tab's service buttons (the screens of the home tiles zfhd, yhdt, hzxm, jzts) open their pages: the user's customers' records. */
    @Test
    public void theYhybTabsServiceButtonsOpenTheirPages() throws Exception {
        Activity tab = Robolectric.buildActivity(YHYBNavigationFragmentActivity.class).setup().get();
        // Idling the main looper lets the tab's pending work run before its buttons are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        int[] buttons = {R.id.btn_zfhd, R.id.btn_yhdt, R.id.btn_hzxm, R.id.btn_jzts};
        for (int button : buttons) {
            tab.findViewById(button).performClick();
            Intent next = shadowOf(tab).getNextStartedActivity();
            // classOf turns the started intent back into its class, and the screen is built with
            // that same intent so it gets the extras.
            Activity page = Robolectric.buildActivity(classOf(next), next).setup().get();
            String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(page.getClass().getSimpleName() + ": " + url,
                    url != null && url.contains("segNo=00166") && url.contains("workNumber=test01"));
            try (java.io.InputStream in = new java.net.URL(new java.net.URI(url).toASCIIString()).openStream()) {
                String text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                assertTrue(text, text.contains("C1001") && text.contains("C1002")); // the user's two customers
            }
        }
    }

    /** Each row of the service push menu (home page) opens its screen; the pages load their addresses. */
    @Test
    public void theServicePushMenuOpensEachOfItsScreens() {
        BusinessPushYhYbActivity menu = Robolectric.buildActivity(BusinessPushYhYbActivity.class).setup().get();
        ListView rows = menu.findViewById(R.id.lv_businessremind_list);
        // The menu must offer at least two rows, so the loop checks more than one screen.
        assertTrue(rows.getAdapter().getCount() >= 2);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is clicked with its position also used as the id.
            rows.performItemClick(null, i, i);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertTrue("row " + i, next != null);
            Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            WebView page = screen.findViewById(R.id.webview);
            // A screen without a webview passes; one that has it must have loaded a URL.
            assertTrue(screen.getClass().getSimpleName(), page == null || shadowOf(page).getLastLoadedUrl() != null);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the class named by the intent's component; a ClassNotFoundException becomes an
            // AssertionError, so the calling test fails rather than declaring the checked
            // exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The pictures that the tree draws at a position: its points (the background is drawn stretched). */
    private static int pointsDrawn(View tree) {
        // A one-element array lets the anonymous Canvas add to the count.
        int[] drawn = {0};
        // Nothing is drawn for real; only the four-argument drawBitmap overload is overridden, so
        // bitmaps drawn through other overloads, such as a stretched one, are not counted.
        tree.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn[0]++;
            }
        });
        return drawn[0];
    }

    private static void touchValuePoint(Activity tree) {
        // A single down event at (0.375w, 0.5 × w × 1.4583333), which is (120, 233.3) for w = 320,
        // is what opens the value page.
        int width = tree.getResources().getDisplayMetrics().widthPixels;
        ((TreeView) tree.findViewById(R.id.tree_view)).dispatchTouchEvent(MotionEvent.obtain(0,
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.375f * width, 0.5f * width * 1.4583333f, 0));
    }

    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        // Covers only positions between the headers and the footers; a null adapter yields an
        // empty list.
        for (int i = lv.getHeaderViewsCount(); a != null && i < a.getCount() - lv.getFooterViewsCount(); i++) {
            out.add(((HomePageItem) a.getItem(i)).getChineseUserName());
        }
        return out;
    }

    private static String statuses(ListView lv) {
        List<String> out = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        // Unlike names, no header rows are skipped; a null adapter yields an empty string.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            AddcustomerInfo c = (AddcustomerInfo) a.getItem(i);
            out.add(c.getActuser_name() + ":" + c.getAttention_status());
        }
        return String.join(",", out);
    }
}
