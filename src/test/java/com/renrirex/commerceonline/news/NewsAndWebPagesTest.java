/*
 * Robolectric tests for the news list, a news detail and a web page screen. The news tests run
 * with the ServerStandIn class rule and its alone() rule, and sign in before each test. Loading
 * there is asynchronous, so waitUntil polls a condition while draining the main looper, and the
 * assertion after it reports any timeout. The web page test needs no server: it reads what the
 * shadow WebView was asked to load and calls the screen's WebViewClient directly.
 */
package com.renrirex.commerceonline.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.baosteelintroduce.activity.BaoSteelNewsAct;
import com.renrirex.commerceonline.news.activity.NewsDetailsActivity;
import com.renrirex.commerceonline.news.activity.NewsListActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The news list and its detail from the news service (stand-in), and a web page screen's links. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndWebPagesTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Rule
    public final TestRule alone = ServerStandIn.alone();

    @Before
    public void login() {
        // Signs in as test01 in segment 00166 before each test, so the news requests run as that
        // user.
        ServerStandIn.login("username", "test01", "name", "测试用户", "segNo", "00166");
    }

    /**
     * Polls at most 200 times, 50 ms apart, which is about ten seconds, and idles the main looper
     * after each sleep so callbacks posted by background work can run. On timeout it returns
     * quietly and leaves the failure to the assertion that follows.
     */
    private static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void newsListOpensTheTappedNews() throws Exception {
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.lv_news);
        // The list fills only after the server replies, so the count of three is awaited before it
        // is asserted.
        waitUntil(() -> rows.getAdapter().getCount() == 3);
        assertEquals(3, rows.getAdapter().getCount());

        // Clicking position 1, the second row, opens the detail for docId "1002".
        shadowOf(rows).performItemClick(1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1002", open.getStringExtra("docId"));
        // The detail screen is built from the same intent the list started, so it gets the same
        // docId extra.
        NewsDetailsActivity detail = Robolectric.buildActivity(NewsDetailsActivity.class, open).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.news_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("新一代汽车板下线", title.getText().toString());
        // The author line keeps four leading spaces before its label.
        assertEquals("    作者：技术中心", ((TextView) detail.findViewById(R.id.author)).getText().toString());
    }

    @Test
    public void webPageLoadsItsUrlAndDialsTelLinks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoSteelNewsAct.class)
                .putExtra("url", "http://news.example/app/channels/4084.html");
        BaoSteelNewsAct page = Robolectric.buildActivity(BaoSteelNewsAct.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("http://news.example/app/channels/4084.html", shadowOf(web).getLastLoadedUrl());

        // The client the screen installed is called directly to check how it routes each kind of
        // link. A tel: link becomes an ACTION_DIAL intent carrying the same URI.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:02112345678");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02112345678", dial.getDataString());

        // A plain http link is loaded into the same WebView, as the last loaded URL shows.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/app/n/1.html");
        assertEquals("http://news.example/app/n/1.html", shadowOf(web).getLastLoadedUrl());
    }
}
