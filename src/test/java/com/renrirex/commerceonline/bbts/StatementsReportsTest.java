package com.renrirex.commerceonline.bbts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.bbts.act.DebtReportActivity;
import com.renrirex.commerceonline.bbts.act.ReportActivity;
import com.renrirex.commerceonline.bbts.act.RiskFourBatActivity;
import com.renrirex.commerceonline.bbts.act.StatementsActivity;
import com.renrirex.commerceonline.bbts.business.act.BusinessReportActivity;
import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDataMgr;
import com.renrirex.commerceonline.bbts.debt.dataMgr.BtnRoleMgr;
import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDataMgr;
import com.renrirex.commerceonline.bbts.nondelivery.act.NondeliveryReportActivity;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDataMgr;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDataMgr_Service;
import com.renrirex.commerceonline.bbts.risk.act.RiskReportActivity;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDataMgr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The statements (part 11): the user's report rights come from the server; the debt, business and risk reports list
 * their batches (the chooser) and load the chosen batch's figures from the server; reports whose data loads in
 * the background wait for it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementsReportsTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private Application app;

    @Before
    public void login() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ConstantData.loadSysConfig(app);
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("segNo", "00166")
                .putString("username", "test01").putString("servicename", "CommerceOL_ShangMao").commit();
        DBService.checkTmsDB(app);
        // what the main screen asks after login: the report rights
        new BtnRoleMgr(app).callService();
        settle(() -> "1".equals(app.getSharedPreferences("report_1", 0).getString("report_1", "")));
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void debtReportShowsTheChosenBatchsFigures() throws Exception {
        Activity statements = Robolectric.buildActivity(StatementsActivity.class,
                new Intent().putExtra("comefrom", "CommerceOnlineIndex")).setup().get();
        assertEquals(View.VISIBLE, statements.findViewById(R.id.rl_report1).getVisibility());
        statements.findViewById(R.id.rl_report1).performClick();
        Intent toBatches = shadowOf(statements).getNextStartedActivity();
        assertEquals(DebtReportActivity.class.getName(), toBatches.getComponent().getClassName());

        Activity batches = Robolectric.buildActivity(DebtReportActivity.class, toBatches).setup().get();
        final ListView list = (ListView) batches.findViewById(R.id.lv_liebiao);
        settle(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_report_time);
        assertTrue(first.getText().toString(), first.getText().toString().contains("2026-12-13"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent toReport = shadowOf(batches).getNextStartedActivity();
        assertEquals("11202612", toReport.getStringExtra("bat_no"));

        final Activity report = Robolectric.buildActivity(
                com.renrirex.commerceonline.bbts.debt.act.DebtReportActivity.class, toReport).setup().get();
        // the page is shown once the figures are stored; its script then asks them of the report's data manager
        settle(() -> report.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals(View.GONE, report.findViewById(R.id.pb).getVisibility());
        DebtDataMgr figures = DebtDataMgr.initDataMgr(app, new Handler(Looper.getMainLooper()));
        String december = figures.getHtmlArray("11202612").toString();
        assertTrue(december, december.contains("测试客户甲") && december.contains("测试客户乙"));
        String november = figures.getHtmlArray("11202611").toString();
        assertTrue(november, november.contains("测试客户甲"));
        assertFalse(november, november.contains("测试客户乙"));
    }

    @Test
    public void businessAndRiskReportsShowTheChosenBatchsFigures() throws Exception {
        Object[][] reports = {
            {R.id.rl_report3, ReportActivity.class, BusinessReportActivity.class, "12202611", "410.0", "350.5"},
            {R.id.rl_report4, RiskFourBatActivity.class, RiskReportActivity.class, "13202611", "95.0", "80.0"}};
        for (Object[] r : reports) {
            Activity statements = Robolectric.buildActivity(StatementsActivity.class,
                    new Intent().putExtra("comefrom", "CommerceOnlineIndex")).setup().get();
            statements.findViewById((Integer) r[0]).performClick();
            Intent toBatches = shadowOf(statements).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), toBatches.getComponent().getClassName());

            @SuppressWarnings("unchecked")
            Activity batches = Robolectric.buildActivity((Class<Activity>) r[1], toBatches).setup().get();
            final ListView list = (ListView) batches.findViewById(R.id.lv_liebiao);
            settle(() -> list.getAdapter().getCount() == 2);
            assertEquals(2, list.getAdapter().getCount());
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            Intent toReport = shadowOf(batches).getNextStartedActivity();
            assertEquals(((Class<?>) r[2]).getName(), toReport.getComponent().getClassName());
            assertEquals(r[3], toReport.getStringExtra("bat_no"));

            @SuppressWarnings("unchecked")
            final Activity report = Robolectric.buildActivity((Class<Activity>) r[2], toReport).setup().get();
            settle(() -> report.findViewById(R.id.webview).getVisibility() == View.VISIBLE);
            Handler main = new Handler(Looper.getMainLooper());
            String figures = (r[2] == BusinessReportActivity.class ? BusinessDataMgr.initDataMgr(app, main).getHtmlJson()
                    : RiskDataMgr.initDataMgr(app, main).getHtmlJson()).toString();
            assertTrue(figures, figures.contains((String) r[4]));
            assertFalse(figures, figures.contains((String) r[5]));
        }
    }

    @Test
    public void undeliveredReportOpensOnceItsBackgroundDataIsIn() throws Exception {
        // the report service's step for this report (ReportService, message 12)
        NondeliveryDataMgr_Service.getInstance(app, new Handler(Looper.getMainLooper())).callServiceForData();
        settle(() -> app.getSharedPreferences("report", 0).getBoolean("zfwfh", false) && NondeliveryDataMgr.isDownLoadAll());
        assertTrue(NondeliveryDataMgr.isDownLoadAll());

        final Activity statements = Robolectric.buildActivity(StatementsActivity.class,
                new Intent().putExtra("comefrom", "CommerceOnlineIndex")).setup().get();
        final Intent[] toReport = {null};
        settle(() -> {
            statements.findViewById(R.id.rl_report8).performClick();
            toReport[0] = shadowOf(statements).getNextStartedActivity();
            return toReport[0] != null;
        });
        assertEquals(NondeliveryReportActivity.class.getName(), toReport[0].getComponent().getClassName());

        Robolectric.buildActivity(NondeliveryReportActivity.class, toReport[0]).setup();
        final NondeliveryDataMgr report = NondeliveryDataMgr.initDataMgr(app, new Handler(Looper.getMainLooper()));
        settle(() -> report.getHtmlArray("zhuxiang").contains("HT11-002"));
        String figures = report.getHtmlArray("zhuxiang");
        System.out.println("DBG11 " + report.getHtmlArray("huizong") + " " + NondeliveryDataMgr.isDownLoadAll());
        assertTrue(figures, figures.contains("HT11-001") && figures.contains("HT11-002"));
    }

    @Test
    public void reportsWaitForTheirBackgroundData() {
        Activity statements = Robolectric.buildActivity(StatementsActivity.class,
                new Intent().putExtra("comefrom", "CommerceOnlineIndex")).setup().get();
        app.getSharedPreferences("report", 0).edit().putBoolean("bxg", false).putBoolean("zfwfh", false).commit();
        statements.findViewById(R.id.rl_report2).performClick();
        assertEquals("不锈钢库存数据正在后台加载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        statements.findViewById(R.id.rl_report8).performClick();
        assertEquals("准发未发货数据正在后台加载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(statements).getNextStartedActivity());
    }
}
