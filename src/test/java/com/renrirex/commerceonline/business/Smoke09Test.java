package com.renrirex.commerceonline.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** THROWAWAY harness of part 09: delete. */
@RunWith(RobolectricTestRunner.class)
public class Smoke09Test {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    static void idle(int n) throws Exception { for (int i = 0; i < n; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); } }

    @Test
    public void all() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("username", "test01").putString("segNo", "00166").commit();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
        String[] types = System.getProperty("types", "SaleAlter.SaleAlterListActivity,SaleLow.SaleLowListActivity,SaleOrder.SaleOrderListActivity,SalesPolicy.SalesPolicyListActivity,StockSales.StockSalesListActivity,Yinpiao.YinpiaoListActivity,salesreview.SalesReviewDepositListActivity,travel.TravelDepositListActivity,usecar.UseCarDepositListActivity,vacation.VacationDepositListActivity,vehicleInfo.VehicleInfoDepositListActivity,withmoneyapproval.WithMoneyListActivity,xhpolicy.XHPolicyDepositListActivity").split(",");
        for (String t : types) {
            try {
                Class<? extends Activity> c0 = (Class<? extends Activity>) Class.forName("com.renrirex.commerceonline.business.act." + t);
                Activity a = Robolectric.buildActivity(c0, new Intent(app, c0).putExtra("DATA_TYPE_KEY", 2)).setup().get();
                ListView list = a.findViewById(R.id.lv_business);
                idle(30);
                int n = list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
                System.out.println("SMOKE " + t + " rows=" + n + " toast=" + ShadowToast.getTextOfLatestToast());
                for (int k = 0; k < 2 && n > 0; k++) {
                    shadowOf(list).performItemClick(list.getHeaderViewsCount());
                    Intent d = shadowOf(a).getNextStartedActivity();
                    System.out.println("SMOKE  detail " + d);
                    Activity det = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(d.getComponent().getClassName()), d).setup().get();
                    idle(20);
                    if (k == 0 && det.findViewById(R.id.btn_right) != null) {
                        det.findViewById(R.id.btn_right).performClick();
                        Intent si = shadowOf(det).getNextStartedActivity();
                        System.out.println("SMOKE  sub " + si);
                        if (si != null) {
                            try {
                                Activity sub = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(si.getComponent().getClassName()), si).setup().get();
                                idle(20);
                                System.out.println("SMOKE  sub ok " + sub.getClass().getSimpleName() + " " + ShadowToast.getTextOfLatestToast());
                            } catch (Throwable e) { System.out.println("SMOKE  sub FAIL " + e); e.printStackTrace(System.out); }
                        }
                    }
                    det.findViewById(k == 0 ? R.id.btn_approve : R.id.btn_reject).performClick();
                    idle(20);
                    Intent c = shadowOf(det).getNextStartedActivity();
                    if (c != null) {
                        System.out.println("SMOKE  comment " + c.getComponent().getClassName());
                        Activity com = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(c.getComponent().getClassName()), c).setup().get();
                        ((android.widget.EditText) com.findViewById(R.id.et_message)).setText("意见");
                        com.findViewById(R.id.btn_comment_confirm).performClick();
                        idle(30);
                        System.out.println("SMOKE  comment finishing=" + com.isFinishing());
                    }
                    System.out.println("SMOKE  " + (k == 0 ? "pass" : "reject") + " finishing=" + det.isFinishing() + " toast=" + ShadowToast.getTextOfLatestToast());
                    a = Robolectric.buildActivity(c0, new Intent(app, c0).putExtra("DATA_TYPE_KEY", 2)).setup().get();
                    list = a.findViewById(R.id.lv_business);
                    idle(30);
                    n = list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
                    System.out.println("SMOKE  rows now " + n);
                }
            } catch (Throwable e) {
                System.out.println("SMOKE " + t + " FAIL " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    @Test
    public void batch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("username", "test01").putString("segNo", "00166").commit();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
        new java.io.File("stubs/server/data/09.json").setLastModified(System.currentTimeMillis());
        String[] types = System.getProperty("btypes", "").split(",");
        for (String t : types) {
            if (t.isEmpty()) continue;
            try {
                String[] lm = t.split(":");
                Class<? extends Activity> c0 = (Class<? extends Activity>) Class.forName("com.renrirex.commerceonline.business.act." + lm[0]);
                Class<? extends Activity> c1 = (Class<? extends Activity>) Class.forName("com.renrirex.commerceonline.business.act." + lm[1]);
                Activity a = Robolectric.buildActivity(c0, new Intent(app, c0).putExtra("DATA_TYPE_KEY", 2)).setup().get();
                idle(30);
                Activity b = Robolectric.buildActivity(c1, new Intent(app, c1).putExtra("DATA_TYPE_KEY", 2)).setup().get();
                ListView rows = b.findViewById(R.id.lv_multibusiness);
                idle(30);
                System.out.println("BATCH " + t + " rows=" + rows.getCount());
                for (int i = 0; i < rows.getCount(); i++) ((com.renrirex.commerceonline.business.entity.BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(false);
                b.findViewById(R.id.approve_btn).performClick();
                idle(5);
                System.out.println("BATCH  none: " + ShadowToast.getTextOfLatestToast());
                for (int i = 0; i < rows.getCount(); i++) ((com.renrirex.commerceonline.business.entity.BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(true);
                b.findViewById(R.id.approve_btn).performClick();
                idle(40);
                System.out.println("BATCH  all: " + ShadowToast.getTextOfLatestToast());
                a = Robolectric.buildActivity(c0, new Intent(app, c0).putExtra("DATA_TYPE_KEY", 2)).setup().get();
                ListView list = a.findViewById(R.id.lv_business);
                idle(30);
                System.out.println("BATCH  rows now " + (list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount()));
            } catch (Throwable e) {
                System.out.println("BATCH " + t + " FAIL " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}
