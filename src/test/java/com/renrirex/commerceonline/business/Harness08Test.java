package com.renrirex.commerceonline.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Harness08Test {
    @ClassRule public static ServerStandIn server = new ServerStandIn();
    static final String P = "com.renrirex.commerceonline.business.act.";
    static final String[] T = {"Manualdiscount.Manualdiscount", "MaterialContract.MaterialContract", "MianXiApproval.MianxiDeposit",
        "Payment.Payment", "Purchase.Purchase", "QualityChange.QualityChange", "QualityObjection.QualityObjection", "Refund.Refund",
        "ReleaseDeposit.ReleaseDeposit", "Report.ReportDeposit", "marketpolicychange.MarketPolicyChangeDeposit",
        "materialprocess.MaterialProcessDeposit", "nfpolicy.NFPolicyDeposit", "nodiscount.NoDiscountDeposit",
        "ordercardapproval.OrderCardApproval", "packcustalter.PackCustAlter", "paymentcollec.PaymentCollecDeposit",
        "policyapproval.PolicyDeposit", "pricing.HJPricing", "pricing.Pricing", "production.ProductionDeposit",
        "provider.ProviderDeposit", "qhpolicy.QHPolicyDeposit", "record.RecordDeposit", "reportMain.ReportMainDeposit",
        "roamapprov.RoamapprovDeposit"};
    Context app;
    @BeforeClass public static void fresh() { new File("stubs/server/data/08.json").setLastModified(System.currentTimeMillis()); }
    @Before public void logIn() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("username", "test01").putString("segNo", "00166").commit();
        ConstantData.loadSysConfig(app); DBService.checkTmsDB(app); DBService.checkTmsDB(app);
    }
    @Test public void all() throws Exception {
        StringBuilder out = new StringBuilder();
        for (String t : T) {
            String r;
            try { r = one(t); } catch (Throwable e) { r = "EXC " + e; }
            out.append(t).append(": ").append(r).append('\n');
            System.out.println("H08 " + t + ": " + r);
        }
        java.nio.file.Files.writeString(java.nio.file.Path.of("/tmp/h08/out.txt"), out);
    }
    String one(String t) throws Exception {
        Class<? extends Activity> list = (Class<? extends Activity>) Class.forName(P + t + "ListActivity");
        StringBuilder s = new StringBuilder();
        ListView l = openList(list); s.append("n=").append(n(l));
        for (String act : new String[]{"approve", "reject"}) {
            if (n(l) == 0) break;
            shadowOf(l).performItemClick(l.getHeaderViewsCount());
            Intent d = shadowOf((Activity) l.getContext()).getNextStartedActivity();
            if (d == null) { s.append(" noDetail"); return s.toString(); }
            s.append(" det=").append(d.getComponent().getShortClassName());
            Activity det = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(d.getComponent().getClassName()), d).setup().get();
            View b = det.findViewById(act.equals("approve") ? R.id.btn_approve : R.id.btn_reject);
            if (b == null) { s.append(" no btn"); return s.toString(); }
            b.performClick(); shadowOf(Looper.getMainLooper()).idle();
            Intent c = shadowOf(det).getNextStartedActivity();
            Activity w = det;
            if (c != null && c.getComponent() != null) {
                s.append(" ->").append(c.getComponent().getShortClassName());
                w = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(c.getComponent().getClassName()), c).setup().get();
                View ok = w.findViewById(R.id.btn_comment_confirm);
                if (ok == null) { s.append(" noconfirm"); return s.toString(); }
                ok.performClick();
            }
            Activity ww = w;
            waitFor(ww::isFinishing);
            s.append(" fin=").append(ww.isFinishing()).append(" toast=").append(ShadowToast.getTextOfLatestToast());
            l = openList(list); s.append(" n=").append(n(l));
        }
        try {
            Class<? extends Activity> m = (Class<? extends Activity>) Class.forName(P + t + "MultiChooseListActivity");
            s.append(" multi");
        } catch (ClassNotFoundException e) { }
        return s.toString();
    }
    int n(ListView l) { return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount(); }
    ListView openList(Class<? extends Activity> type) throws Exception {
        Activity screen = Robolectric.buildActivity(type, new Intent(app, type).putExtra("DATA_TYPE_KEY", 2)).setup().get();
        ListView list = screen.findViewById(R.id.lv_business);
        waitFor(() -> n(list) > 0);
        return list;
    }
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
    }
}
