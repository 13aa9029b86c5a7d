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
import android.view.View;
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
import com.renrirex.commerceonline.bbts.business.act.BusinessReportActivity;
import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDataMgr;
import com.renrirex.commerceonline.bbts.debt.dataMgr.BtnRoleMgr;
import com.renrirex.commerceonline.bbts.contract.act.ContractReportActivity;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDataMgr;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDataMgr_Service;
import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDataMgr;
import com.renrirex.commerceonline.bbts.nondelivery.act.NondeliveryReportActivity;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDataMgr;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDataMgr_Service;
import com.renrirex.commerceonline.bbts.risk.act.RiskReportActivity;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDataMgr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/**
 * The statements (part 11): the user's report rights come from the server; the debt, business and risk reports list
 * their batches (the chooser) and load the chosen batch's figures from the server; the undelivered-goods,
 * contract and stainless stock reports open once their background load is in, and wait for it before.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementsReportsTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private Application app;
    private final List<ActivityController<StatementsActivity>> opened = new ArrayList<>();

    @Before
    public void login() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the report requests are AsyncTasks: a serial executor of this test's own, so that a task another test
        // left waiting in the shared one does not hold them up
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        ConstantData.loadSysConfig(app);
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("segNo", "00166")
                .putString("username", "test01").putString("servicename", "CommerceOL_ShangMao").commit();
        DBService.checkTmsDB(app);
        // what the main screen asks after login: the user's report rights (getInstance sets the user; a manager
        // of this test's own application takes the reply)
        BtnRoleMgr.getInstance(app);
        new BtnRoleMgr(app).callService();
        settle(() -> "1".equals(app.getSharedPreferences("report_1", 0).getString("report_1", "")));
    }

    /** The statements screen as the business tools open it; its loading-state timer stops when it is destroyed. */
    private Activity statements() {
        ActivityController<StatementsActivity> screen = Robolectric.buildActivity(StatementsActivity.class,
                new Intent().putExtra("comefrom", "CommerceOnlineIndex")).setup();
        opened.add(screen);
        return screen.get();
    }

    @After
    public void closeStatements() {
        for (ActivityController<StatementsActivity> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void debtReportShowsTheChosenBatchsFigures() throws Exception {
        Activity statements = statements();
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
        assertEquals("102", toReport.getStringExtra("bat_no"));

        final Activity report = Robolectric.buildActivity(
                com.renrirex.commerceonline.bbts.debt.act.DebtReportActivity.class, toReport).setup().get();
        // the page is shown once the figures are stored; its script then asks them of the report's data manager
        settle(() -> report.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals(View.GONE, report.findViewById(R.id.pb).getVisibility());
        DebtDataMgr figures = DebtDataMgr.initDataMgr(app, new Handler(Looper.getMainLooper()));
        String december = figures.getHtmlArray("102").toString();
        assertTrue(december, december.contains("测试客户甲") && december.contains("测试客户乙"));
        String november = figures.getHtmlArray("101").toString();
        assertTrue(november, november.contains("测试客户甲"));
        assertFalse(november, november.contains("测试客户乙"));
    }

    @Test
    public void businessAndRiskReportsShowTheChosenBatchsFigures() throws Exception {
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
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            Intent toReport = shadowOf(batches).getNextStartedActivity();
            assertEquals(((Class<?>) r[2]).getName(), toReport.getComponent().getClassName());
            assertEquals(r[3], toReport.getStringExtra("bat_no"));

            @SuppressWarnings("unchecked")
            Class<Activity> reportClass = (Class<Activity>) r[2];
            Robolectric.buildActivity(reportClass, toReport).setup();
            // the page asks the report's data manager for the figures
            Handler main = new Handler(Looper.getMainLooper());
            final Supplier<String> figuresOf = r[2] == BusinessReportActivity.class
                    ? () -> BusinessDataMgr.initDataMgr(app, main).getHtmlJson().toString()
                    : () -> RiskDataMgr.initDataMgr(app, main).getHtmlJson().toString();
            final String wanted = (String) r[4];
            settle(() -> figuresOf.get().contains(wanted));
            String figures = figuresOf.get();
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
        SharedPreferences flags = app.getSharedPreferences("report", 0);
        settle(() -> flags.getBoolean("zfwfh", false) && NondeliveryDataMgr.isDownLoadAll() && flags.getBoolean("htqzxf", false)
                && ContractDataMgr.isDownLoadAll() && flags.getBoolean("bxg", false) && StainlessSteelMgr.isDownLoadAll());
        assertTrue(NondeliveryDataMgr.isDownLoadAll() && ContractDataMgr.isDownLoadAll() && StainlessSteelMgr.isDownLoadAll());

        Object[][] reports = {
            {R.id.rl_report8, NondeliveryReportActivity.class, "HT11-001", "HT11-002"},
            {R.id.rl_report5, ContractReportActivity.class, "HT11-101", "HT11-102"},
            {R.id.rl_report2, StainlessSteelReportActivity.class, "BX11-0001", "BX11-0003"}};
        for (Object[] r : reports) {
            final Activity statements = statements();
            final Intent[] toReport = {null};
            settle(() -> {
                statements.findViewById((Integer) r[0]).performClick();
                toReport[0] = shadowOf(statements).getNextStartedActivity();
                return toReport[0] != null;
            });
            assertEquals(((Class<?>) r[1]).getName(), toReport[0].getComponent().getClassName());

            @SuppressWarnings("unchecked")
            Class<Activity> reportClass = (Class<Activity>) r[1];
            final Activity report = Robolectric.buildActivity(reportClass, toReport[0]).setup().get();
            // the page asks the report's data manager for the rows
            final Supplier<String> rows = r[1] == NondeliveryReportActivity.class
                    ? () -> NondeliveryDataMgr.initDataMgr(app, main).getHtmlArray("zhuxiang")
                    : r[1] == ContractReportActivity.class
                    ? () -> String.valueOf(ContractDataMgr.initDataMgr(app, main).getContractArray("zhuxiang"))
                    : () -> ((StainlessSteelMgr) ReflectionHelpers.getField(report, "dataMgr")).getHtmlArray().toString();
            settle(() -> rows.get().contains((String) r[3]));
            assertTrue(rows.get(), rows.get().contains((String) r[2]) && rows.get().contains((String) r[3]));
        }
    }

    @Test
    public void reportsWaitForTheirBackgroundData() {
        Activity statements = statements();
        app.getSharedPreferences("report", 0).edit().putBoolean("bxg", false).putBoolean("zfwfh", false).commit();
        statements.findViewById(R.id.rl_report2).performClick();
        assertEquals("不锈钢库存数据正在后台加载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        statements.findViewById(R.id.rl_report8).performClick();
        assertEquals("准发未发货数据正在后台加载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(statements).getNextStartedActivity());
    }
}
