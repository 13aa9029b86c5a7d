/*
 * Checks the statements screens for segment 00166 under Robolectric. Before each test, AsyncTasks
 * get a fresh single-thread executor, the login and local database are set up, and BtnRoleMgr
 * fetches the report rights until the report_1 preference reads 1. Every StatementsActivity built
 * through statements() is recorded and destroyed after the test. page() plays the WebView bridge:
 * it reads the loaded asset page, calls the bridge method named in its onload on a separate
 * thread, runs the main looper, and returns the resulting javascript: call with its escapes
 * undone. Background-loaded reports are first primed by their service managers, and each test
 * waits on preference flags before tapping their rows.
 */
package com.renrirex.commerceonline.bbts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.bbts.act.DebtReportActivity;
import com.renrirex.commerceonline.bbts.StainlessSteel.act.StainlessSteelReportActivity;
import com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr.StainlessSteelMgr;
import com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr.StainlessSteelMgr_Service;
import com.renrirex.commerceonline.bbts.act.ReportActivity;
import com.renrirex.commerceonline.bbts.act.RiskFourBatActivity;
import com.renrirex.commerceonline.bbts.act.StatementsActivity;
import com.renrirex.commerceonline.bbts.allDiameterOrder.act.ChoosesAct;
import com.renrirex.commerceonline.bbts.allDiameterOrder.act.DiameterOrderReportActivity;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDataMgr_BM_allYear;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDataMgr_BM_months;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDataMgr_PZ_allYear;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDataMgr_PZ_months;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.allDiameterOrderDataMgr;
import com.renrirex.commerceonline.bbts.business.act.BusinessReportActivity;
import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDataMgr;
import com.renrirex.commerceonline.bbts.futures.act.FuturesOrderReportActivity;
import com.renrirex.commerceonline.bbts.futures.act.QHDHChoosesAct;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr_BM_allYear;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr_BM_months;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr_PZ_allYear;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr_PZ_months;
import com.renrirex.commerceonline.bbts.debt.dataMgr.BtnRoleMgr;
import com.renrirex.commerceonline.bbts.contract.act.ContractReportActivity;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDataMgr;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDataMgr_Service;
import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDataMgr;
import com.renrirex.commerceonline.bbts.nondelivery.act.NondeliveryReportActivity;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDataMgr;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDataMgr_Service;
import com.renrirex.commerceonline.bbts.risk.act.RiskReportActivity;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDataMgr_Service;
import com.renrirex.commerceonline.bbts.unfilled.act.UnfilledOrderReportActivity;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.navigation.homepage.weight.YGB_BusinessToolsAct;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * The statements: the user's report rights come from the server; the debt, business and risk reports list
 * their batches (the chooser) and load the chosen batch's figures from the server; the undelivered-goods,
 * contract and stainless stock reports open once their background load is in, and wait for it before; the all-diameter
 * and futures reports show the figures of the range their choosers pick; the unfilled-contract report opens on its page.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementsReportsTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private Application app;
    /**
     * Controllers are kept rather than activities, so that closeStatements can take each screen
     * through its lifecycle.
     */
    private final List<ActivityController<StatementsActivity>> opened = new ArrayList<>();

    @Before
    public void login() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the report requests are AsyncTasks: a serial executor of this test's own, so that a task another test
        // left waiting in the shared one does not hold them up
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
        // The database check runs after login so that it sees the 00166 user.
        DBService.checkTmsDB(app);
        // what the main screen asks after login: the user's report rights (getInstance sets the user; a manager
        // of this test's own application takes the reply)
        BtnRoleMgr.getInstance(app);
        new BtnRoleMgr(app).callService();
        // The rights are known before any test opens the statements screen; the wait ends only
        // when the stored value is exactly "1".
        settle(() -> "1".equals(app.getSharedPreferences("report_1", Context.MODE_PRIVATE).getString("report_1", "")));
    }

    /** The statements screen as the business tools open it; its loading-state timer stops when it is destroyed. */
    private Activity statements() {
        ActivityController<StatementsActivity> screen = Robolectric.buildActivity(StatementsActivity.class,
                new Intent().putExtra("comefrom", "CommerceOnlineIndex")).setup();
        // The controller is recorded before returning, so closeStatements destroys the screen even
        // when the test fails later.
        opened.add(screen);
        return screen.get();
    }

    /**
     * The report screen's page as a phone runs it, once the screen has loaded it from the app's assets: its onload asks
     * the screen's bridge (window.test), whose answer calls a function that the page defines. Returns that call as the
     * page reads it (its string escapes undone): the figures that the page shows.
     */
    private static String page(Activity report) throws Exception {
        WebView web = report.findViewById(R.id.webview);
        settle(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("file:///android_asset/"));
        String url = shadowOf(web).getLastLoadedUrl(), html;
        try (InputStream in = report.getAssets().open(url.substring("file:///android_asset/".length()))) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page must name its bridge method in an onload attribute of the form
        // window.test.name(), and group 1 captures that name. A page without one fails with its
        // URL and HTML as the message.
        Matcher onload = Pattern.compile("onload=\"window\\.test\\.(\\w+)\\(\\)\"").matcher(html);
        assertTrue(url + ": " + html, onload.find());
        Object bridge = shadowOf(web).getJavascriptInterface("test");
        // getMethod finds only a public method with no parameters, which matches the bare call in
        // onload.
        Method asked = bridge.getClass().getMethod(onload.group(1));
        // a phone's WebView lets the page call only the methods marked for it, and calls them on its bridge thread
        assertTrue(asked.toString(), asked.isAnnotationPresent(JavascriptInterface.class));
        asked.setAccessible(true); // the bridge's class is the screen's own private one
        // Running the method on a new thread and waiting with get() mimics the bridge thread.
        // Anything the method throws reaches the test as an ExecutionException.
        FutureTask<Object> onBridge = new FutureTask<>(() -> asked.invoke(bridge));
        new Thread(onBridge).start();
        onBridge.get();
        // Right after the bridge call the last URL must still be the page itself: the answer has
        // to be posted to the main looper, not loaded from the bridge thread.
        assertEquals("the screen drives its WebView from the main thread only", url, shadowOf(web).getLastLoadedUrl());
        // Idling runs the posted load, which leaves the javascript: call as the last loaded URL.
        shadowOf(Looper.getMainLooper()).idle();
        String call = shadowOf(web).getLastLoadedUrl();
        // The regex keeps the name between javascript: and the first parenthesis. For
        // javascript:show(...) the page must therefore contain "function show(".
        assertTrue(url + " defines " + call, html.contains("function " + call.replaceFirst("(?s)^javascript:(\\w+)\\(.*", "$1") + "("));
        Matcher escape = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(call);
        StringBuffer read = new StringBuffer();
        while (escape.find()) {
            // A group of length 5 is the u form. quoteReplacement keeps a resulting $ or backslash
            // literal in appendReplacement.
            escape.appendReplacement(read, Matcher.quoteReplacement(escape.group(1).length() == 5
                    ? String.valueOf((char) Integer.parseInt(escape.group(1).substring(1), 16)) : escape.group(1)));
        }
        return escape.appendTail(read).toString();
    }

    @After
    public void closeStatements() {
        for (ActivityController<StatementsActivity> screen : opened) {
            // Pausing, stopping and then destroying each screen runs its teardown, which stops the
            // loading-state timer before the next test.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void businessToolsOfferTheReportsOnlyToTheirCompanies() {
        // the home tile 业务&工具 opens the business tools; their report tile shows for 00142 and 00104 only
        Activity others = Robolectric.buildActivity(YGB_BusinessToolsAct.class).setup().get();
        // Under 00166 the report tile is GONE.
        assertEquals(View.GONE, others.findViewById(R.id.ll_bbts).getVisibility());
        // Logging in again with only segNo switches the segment to 00142. A newly built tools
        // screen then shows the tile, and clicking it starts StatementsActivity.
        ServerStandIn.login("segNo", "00142");
        Activity tools = Robolectric.buildActivity(YGB_BusinessToolsAct.class).setup().get();
        tools.findViewById(R.id.ll_bbts).performClick();
        assertEquals(StatementsActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void debtReportShowsTheChosenBatchsFigures() throws Exception {
        Activity statements = statements();
        // Report row 1 is visible once the rights are in. It opens the batch list, which is the
        // DebtReportActivity of the act package.
        assertEquals(View.VISIBLE, statements.findViewById(R.id.rl_report1).getVisibility());
        statements.findViewById(R.id.rl_report1).performClick();
        Intent toBatches = shadowOf(statements).getNextStartedActivity();
        assertEquals(DebtReportActivity.class.getName(), toBatches.getComponent().getClassName());

        Activity batches = Robolectric.buildActivity(DebtReportActivity.class, toBatches).setup().get();
        final ListView list = (ListView) batches.findViewById(R.id.lv_liebiao);
        // The server returns two debt batches, and the first one's report time is checked.
        settle(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_report_time);
        assertTrue(first.getText().toString(), first.getText().toString().contains("2026-12-13"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent toReport = shadowOf(batches).getNextStartedActivity();
        // Tapping the first batch passes its bat_no, 102, to the report screen.
        assertEquals("102", toReport.getStringExtra("bat_no"));

        // This class has the same simple name in another package: the debt package's
        // DebtReportActivity shows the figures.
        final Activity report = Robolectric.buildActivity(
                com.renrirex.commerceonline.bbts.debt.act.DebtReportActivity.class, toReport).setup().get();
        // the page is shown once the figures are stored; its script then asks them of the report's data manager
        settle(() -> report.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals(View.GONE, report.findViewById(R.id.pb).getVisibility());
        // The figures are read from the data manager directly. Batch 102 holds both customers and
        // batch 101 only the first, so the figures are kept per batch.
        DebtDataMgr figures = DebtDataMgr.initDataMgr(app, new Handler(Looper.getMainLooper()));
        String december = figures.getHtmlArray("102").toString();
        assertTrue(december, december.contains("测试客户甲") && december.contains("测试客户乙"));
        String november = figures.getHtmlArray("101").toString();
        assertTrue(november, november.contains("测试客户甲"));
        assertFalse(november, november.contains("测试客户乙"));
    }

    @Test
    public void businessAndRiskReportsShowTheChosenBatchsFigures() throws Exception {
        // Each row gives the statements row id, the batch-list class, the report class, the bat_no
        // of the second batch, a figure that batch shows, and a figure it must not show.
        Object[][] reports = {
            {R.id.rl_report3, ReportActivity.class, BusinessReportActivity.class, "201", "410.0", "350.5"},
            {R.id.rl_report4, RiskFourBatActivity.class, RiskReportActivity.class, "301", "95.0", "80.0"}};
        for (Object[] r : reports) {
            Activity statements = statements();
            statements.findViewById((Integer) r[0]).performClick();
            Intent toBatches = shadowOf(statements).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), toBatches.getComponent().getClassName());

            @SuppressWarnings("unchecked")
            Activity batches = Robolectric.buildActivity((Class<Activity>) r[1], toBatches).setup().get();
            final ListView list = (ListView) batches.findViewById(R.id.lv_liebiao);
            settle(() -> list.getAdapter().getCount() == 2);
            assertEquals(2, list.getAdapter().getCount());
            // Taps the second batch, at position 1.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            Intent toReport = shadowOf(batches).getNextStartedActivity();
            assertEquals(((Class<?>) r[2]).getName(), toReport.getComponent().getClassName());
            assertEquals(r[3], toReport.getStringExtra("bat_no"));

            @SuppressWarnings("unchecked")
            Class<Activity> reportClass = (Class<Activity>) r[2];
            String figures = page(Robolectric.buildActivity(reportClass, toReport).setup().get());
            // The page's data call must contain the chosen batch's figure and not the other
            // batch's.
            assertTrue(figures, figures.contains((String) r[4]));
            assertFalse(figures, figures.contains((String) r[5]));
        }
    }

    @Test
    public void backgroundLoadedReportsOpenOnceTheirDataIsIn() throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        // the report service's steps for these reports (ReportService, messages 12, 3 and 2)
        NondeliveryDataMgr_Service.getInstance(app, main).callServiceForData();
        ContractDataMgr_Service.getInstance(app, main).callServiceForData();
        StainlessSteelMgr_Service.getInstance(app, main).callServiceForData();
        SharedPreferences flags = app.getSharedPreferences("report", Context.MODE_PRIVATE);
        settle(() -> flags.getBoolean("zfwfh", false) && NondeliveryDataMgr.isDownLoadAll() && flags.getBoolean("htqzxf", false)
                && ContractDataMgr.isDownLoadAll() && flags.getBoolean("bxg", false) && StainlessSteelMgr.isDownLoadAll());
        assertTrue(NondeliveryDataMgr.isDownLoadAll() && ContractDataMgr.isDownLoadAll() && StainlessSteelMgr.isDownLoadAll());

        // Each row gives the statements row id, the report class, and two contract or stock
        // numbers that the page must list.
        Object[][] reports = {
            {R.id.rl_report8, NondeliveryReportActivity.class, "HT11-001", "HT11-002"},
            {R.id.rl_report5, ContractReportActivity.class, "HT11-101", "HT11-102"},
            {R.id.rl_report2, StainlessSteelReportActivity.class, "BX11-0001", "BX11-0003"}};
        for (Object[] r : reports) {
            final Activity statements = statements();
            final Intent[] toReport = {null};
            // The click is repeated inside settle until the screen starts the report. While data
            // is still loading the row shows a toast instead, as reportsWaitForTheirBackgroundData
            // checks.
            settle(() -> {
                statements.findViewById((Integer) r[0]).performClick();
                toReport[0] = shadowOf(statements).getNextStartedActivity();
                return toReport[0] != null;
            });
            assertEquals(((Class<?>) r[1]).getName(), toReport[0].getComponent().getClassName());

            @SuppressWarnings("unchecked")
            Class<Activity> reportClass = (Class<Activity>) r[1];
            String rows = page(Robolectric.buildActivity(reportClass, toReport[0]).setup().get());
            assertTrue(rows, rows.contains((String) r[2]) && rows.contains((String) r[3]));
        }
    }

    @Test
    public void contractReportShowsTheNewestBatchOnceItComes() throws Exception {
        ContractDataMgr contracts = ContractDataMgr.initDataMgr(app, new Handler(Looper.getMainLooper()));
        // Two batches reach the callback one after the other, and the zhuxiang rows must show the
        // later one: batch 5102, with HT12-201.
        for (String[] batch : new String[][] {{"5101", "HT12-101"}, {"5102", "HT12-201"}}) {
            // The reply is written with single quotes, which org.json accepts.
            contracts.callBackForContractReport(new JSONObject("{'data':{'error_flag':'0','tot_count':'1','report':[[{"
                    + "'accset_no':'1','modi_date':'20261201','sign_user_id':'test01','seg_no':'00166','customer_name':'测试客户甲',"
                    + "'contract_id':'" + batch[1] + "','contract_amount':'100','contract_weight':'10','customer_id':'C1',"
                    + "'bat_no':'" + batch[0] + "','modi_person':'test01','period_date':'202612','sale_dept_no':'D1',"
                    + "'report_type':'1','product_type_name':'热轧卷','seg_name':'测试分公司','contract_amount_tot':'100',"
                    + "'contract_weight_tot':'10'}]]}}"));
        }
        String rows = contracts.getContractArray("zhuxiang");
        assertTrue(rows, rows.contains("HT12-201"));
    }

    @Test
    public void contractAndBusinessPagesGetTheFiguresAsTheyCame() throws Exception {
        // names with an apostrophe and a double quote: a customer's in a contract batch, a department's in the business first level
        String name = "测试客户'甲\"乙";
        ContractDataMgr contracts = ContractDataMgr.initDataMgr(app, new Handler(Looper.getMainLooper()));
        // JSONObject.quote escapes the name, so the reply stays valid JSON with both quote
        // characters inside it.
        contracts.callBackForContractReport(new JSONObject("{'data':{'error_flag':'0','tot_count':'1','report':[[{"
                + "'accset_no':'1','modi_date':'20261201','sign_user_id':'test01','seg_no':'00166','customer_name':"
                + JSONObject.quote(name) + ",'contract_id':'HT12-301','contract_amount':'100','contract_weight':'10',"
                + "'customer_id':'C1','bat_no':'5201','modi_person':'test01','period_date':'202612','sale_dept_no':'D1',"
                + "'report_type':'1','product_type_name':'热轧卷','seg_name':'测试分公司','contract_amount_tot':'100',"
                + "'contract_weight_tot':'10'}]]}}"));
        Activity contract = Robolectric.buildActivity(ContractReportActivity.class).setup().get();
        page(contract);
        String rows = contracts.getContractArray("zhuxiang");
        // After the contract page has run, the first stored customer_name must still equal the
        // name exactly.
        assertEquals(name, new JSONArray(rows).getJSONObject(0).getString("customer_name"));

        BusinessReportActivity business = Robolectric.buildActivity(BusinessReportActivity.class,
                new Intent().putExtra("bat_no", "201")).setup().get();
        page(business); // the stand-in's first level is in; then one with such a department comes
        JSONArray level = new JSONArray().put(new JSONObject().put("dept_name", "销售'一\"部").put("storage_weight", "410.0"));
        // A first-level reply arrives after the page has run. showHtml reloads the storage page,
        // and page() then runs the bridge again so that the call carries the new level.
        BusinessDataMgr.initDataMgr(app, new Handler(Looper.getMainLooper()))
                .callBackFirst(new JSONObject().put("data", new JSONObject().put("report", level)));
        business.showHtml(BusinessReportActivity.cnSTORAGEURL1);
        page(business);

        // the page's call takes each as a JS string literal that reads back as exactly the screen's JSON
        Object[][] shown = {{contract, new JSONArray().put(rows).put(contracts.getContractArray("huizong"))},
            {business, new JSONArray().put(level.toString())}};
        // Wrapping the call's arguments in brackets parses them as a JSON array. Each JavaScript
        // string literal must parse back to exactly the screen's JSON text, so the apostrophe and
        // double quote must arrive escaped. The contract call carries two strings, zhuxiang and
        // then huizong.
        for (Object[] s : shown) {
            String call = shadowOf((WebView) ((Activity) s[0]).findViewById(R.id.webview)).getLastLoadedUrl();
            assertEquals(call, s[1].toString(),
                    new JSONArray("[" + call.replaceFirst("(?s)^javascript:\\w+\\((.*)\\)$", "$1") + "]").toString());
        }
    }

    @Test
    public void allDiameterReportShowsTheChosenRangesFigures() throws Exception {
        // the report service's steps 4 to 7 load the four ranges of the year in the background; the row waits for them
        Handler main = new Handler(Looper.getMainLooper());
        // There are four managers, one for each range: varieties and departments, each for the
        // whole year and by month. Each one sets its own flag in the report preferences.
        AllDiameterOrderDataMgr_PZ_allYear.getInstance(app, main).callServiceForData();
        AllDiameterOrderDataMgr_PZ_months.getInstance(app, main).callServiceForData();
        AllDiameterOrderDataMgr_BM_allYear.getInstance(app, main).callServiceForData();
        AllDiameterOrderDataMgr_BM_months.getInstance(app, main).callServiceForData();
        SharedPreferences flags = app.getSharedPreferences("report", Context.MODE_PRIVATE);
        settle(() -> flags.getBoolean("qkjpzqn", false) && flags.getBoolean("qkjpzyf", false)
                && flags.getBoolean("qkjbmqn", false) && flags.getBoolean("qkjbmyf", false));
        Activity statements = statements();
        statements.findViewById(R.id.rl_report6).performClick();
        Intent toReport = shadowOf(statements).getNextStartedActivity();
        assertEquals(DiameterOrderReportActivity.class.getName(), toReport.getComponent().getClassName());

        // it opens on the varieties of the year; a chooser of each tab picks the year or its months
        Activity report = Robolectric.buildActivity(DiameterOrderReportActivity.class, toReport).setup().get();
        // Each choice gives the tab to click (null for the opening view), the chooser button, and
        // a name and a figure the page must show. For example, the opening year view shows
        // 热轧卷Q235B at 130, and the same variety by months shows 50.
        Object[][] choices = {{null, null, "热轧卷Q235B", "130"}, {R.id.pz_tv, R.id.months, "热轧卷Q235B", "50"},
            {R.id.bm_tv, R.id.allYear, "销售一部", "65"}};
        for (Object[] c : choices) {
            if (c[0] != null) {
                report.findViewById((Integer) c[0]).performClick();
                Intent toChooser = shadowOf(report).getNextStartedActivity();
                Activity chooser = Robolectric.buildActivity(ChoosesAct.class, toChooser).setup().get();
                chooser.findViewById((Integer) c[1]).performClick();
                // The chooser is only built, never started for real. Its result code and intent
                // are handed back to the report through receiveResult, as onActivityResult would
                // receive them.
                shadowOf(report).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            }
            String shown = page(report);
            assertTrue(shown, shown.contains((String) c[2]) && shown.contains("测试钢厂") && shown.contains((String) c[3]));
        }
    }

    @Test
    public void allDiameterReportKeepsTheVarietiesOfEachTradeGroupsDepartments() throws Exception {
        // a department report whose two trade groups have a department each, each with its own variety
        String figures = "'nianduyuan':'10','neibutiaozhan':'0','heji':'10','dachengjindu1':'50%','dachengjindu2':'100%'";
        // The reply nests company, trade group (maoyi), department (dept) and variety (mingxi).
        // The same figures string fills every level, so only the variety names tell the groups
        // apart.
        JSONObject reply = new JSONObject("{'data':{'error_flag':'0','report':[[{'pinzhong':'测试分公司','bat_no':'9201',"
                + figures + ",'maoyi':[{'pinzhong':'内贸'," + figures + ",'dept':[{'dept_name':'销售一部'," + figures
                + ",'mingxi':[{'pinzhong':'冷轧卷'," + figures + "}]}]},{'pinzhong':'外贸'," + figures
                + ",'dept':[{'dept_name':'销售三部'," + figures + ",'mingxi':[{'pinzhong':'镀锌卷'," + figures + "}]}]}]}]]}}");
        allDiameterOrderDataMgr report = new allDiameterOrderDataMgr(app);
        report.initDataMgr(new Handler(Looper.getMainLooper()), "9201", "9", "0");
        // The reply goes to callBackForDo as if it came from the server, and the test waits until
        // the HTML array is non-empty.
        report.callBackForDo(reply);
        settle(() -> report.getHtmlArray().length() > 0);
        String shown = report.getHtmlArray().toString();
        // Both trade groups' varieties must survive: 冷轧卷 from the first department and 镀锌卷 from
        // the second.
        assertTrue(shown, shown.contains("冷轧卷") && shown.contains("镀锌卷"));
    }

    @Test
    public void futuresReportShowsTheChosenPeriodsFigures() throws Exception {
        // the report service's steps 8 to 11; the row waits for them
        Handler main = new Handler(Looper.getMainLooper());
        FuturesOrderDataMgr_BM_allYear.getInstance(app, main).callServiceForData();
        FuturesOrderDataMgr_BM_months.getInstance(app, main).callServiceForData();
        FuturesOrderDataMgr_PZ_allYear.getInstance(app, main).callServiceForData();
        FuturesOrderDataMgr_PZ_months.getInstance(app, main).callServiceForData();
        SharedPreferences flags = app.getSharedPreferences("report", Context.MODE_PRIVATE);
        settle(() -> flags.getBoolean("qhdhpzqn", false) && flags.getBoolean("qhdhpzyf", false)
                && flags.getBoolean("qhdhbmqn", false) && flags.getBoolean("qhdhbmyf", false));
        Activity statements = statements();
        statements.findViewById(R.id.rl_report7).performClick();
        Intent toReport = shadowOf(statements).getNextStartedActivity();
        assertEquals(FuturesOrderReportActivity.class.getName(), toReport.getComponent().getClassName());

        // it opens on this month's varieties; the period chooser takes the whole year (a company with two product groups),
        // the department tab this month
        Activity report = Robolectric.buildActivity(FuturesOrderReportActivity.class, toReport).setup().get();
        // dataMgr is the report's private field. Reading it by reflection gives the manager whose
        // stored figures the page shows.
        Field figures = FuturesOrderReportActivity.class.getDeclaredField("dataMgr");
        figures.setAccessible(true);
        FuturesOrderDataMgr stored = (FuturesOrderDataMgr) figures.get(report);
        // The opening view is this month's varieties (热轧卷SPHC, 210). The time chooser switches to
        // the whole year (冷轧卷SPCC, 2400), and the department tab shows 销售二部 at 75.
        Object[][] choices = {{null, "热轧卷SPHC", "210"}, {R.id.tv_time, "冷轧卷SPCC", "2400"}, {R.id.bm_tv, "销售二部", "75"}};
        for (Object[] c : choices) {
            if (c[0] != null) {
                report.findViewById((Integer) c[0]).performClick();
                Intent toChooser = shadowOf(report).getNextStartedActivity();
                // The department tab starts no chooser, so toChooser is null and only the period
                // chooser's result is delivered.
                if (toChooser != null) { // the period chooser
                    Activity chooser = Robolectric.buildActivity(QHDHChoosesAct.class, toChooser).setup().get();
                    chooser.findViewById(R.id.allYear).performClick();
                    shadowOf(report).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
                }
            }
            String shown = page(report);
            assertTrue(shown, shown.contains((String) c[1]) && shown.contains("测试钢厂") && shown.contains((String) c[2]));
            // the server's answer when the batch asked for is the newest (error flag 1): the page shows the stored figures
            stored.callBackForDo(new JSONObject("{'data':{'error_flag':'1'}}"));
            shown = page(report);
            assertTrue(shown, shown.contains((String) c[1]) && shown.contains("测试钢厂") && shown.contains((String) c[2]));
        }
        // each company's department lists its own variety only
        JSONArray totals = stored.getHtmlArray();
        // The totals hold two companies. Each company's first department lists exactly one
        // variety, whose dinghuo equals the company's own.
        assertEquals(2, totals.length());
        for (int i = 0; i < totals.length(); i++) {
            JSONArray details = totals.getJSONObject(i).getJSONArray("dept").getJSONObject(0).getJSONArray("mingxi");
            assertEquals(totals.toString(), 1, details.length());
            assertEquals(totals.getJSONObject(i).getString("dinghuo"), details.getJSONObject(0).getString("dinghuo"));
        }
    }

    @Test
    public void riskBackgroundLoadHandsOnOnceItsBatchesAreIn() throws Exception {
        // the report service's step 15: the risk batches load one after another, then message 16 starts the next step
        final boolean[] handedOn = {false};
        Handler service = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The handler only records whether any message with what 16 arrived; all other
                // messages are ignored.
                handedOn[0] |= msg.what == 16;
            }
        };
        RiskDataMgr_Service.getInstance(app, service).callServiceForData();
        settle(() -> handedOn[0]);
        assertTrue(handedOn[0]);
    }

    /** 未完成合同表报, started by its class (nothing in the app opens it): its page, its window buttons; the left one closes it. */
    @Test
    public void unfilledOrderReportOpensOnItsPage() {
        // The report is built without an intent. It loads zfwfh.html, shows its right window
        // button, and its left button finishes the screen.
        Activity report = Robolectric.buildActivity(UnfilledOrderReportActivity.class).setup().get();
        assertEquals("file:///android_asset/zfwfh.html", shadowOf((WebView) report.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, report.findViewById(R.id.b_winRight_id).getVisibility());
        report.findViewById(R.id.b_winLeft_id).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportsWaitForTheirBackgroundData() {
        Activity statements = statements();
        // Clearing the bxg and zfwfh flags with commit writes them before the clicks. Both rows
        // must then answer with a loading toast, and no activity may start.
        app.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("bxg", false).putBoolean("zfwfh", false).commit();
        statements.findViewById(R.id.rl_report2).performClick();
        assertEquals("不锈钢库存数据正在后台加载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        statements.findViewById(R.id.rl_report8).performClick();
        assertEquals("准发未发货数据正在后台加载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(statements).getNextStartedActivity());
    }
}
