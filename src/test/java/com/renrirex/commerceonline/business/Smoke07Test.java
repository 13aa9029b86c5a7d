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
import java.util.function.BooleanSupplier;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Smoke07Test {
    @ClassRule public static ServerStandIn server = new ServerStandIn();
    static String[] TYPES = {"com.renrirex.commerceonline.business.act.BillInterest.BillInterestDepositListActivity","com.renrirex.commerceonline.business.act.Contract.ContractListActivity","com.renrirex.commerceonline.business.act.CustTransfer.CustTransferListActivity","com.renrirex.commerceonline.business.act.Debt.DebtListActivity","com.renrirex.commerceonline.business.act.Driver.DriverDepositListActivity","com.renrirex.commerceonline.business.act.EventApproval.EventListActivity","com.renrirex.commerceonline.business.act.HandworkDiscount.HandworkDiscountDepositListActivity","com.renrirex.commerceonline.business.act.agencyrate.AgencyRateDepositListActivity","com.renrirex.commerceonline.business.act.alterapply.AlterApplyYDDepositListActivity","com.renrirex.commerceonline.business.act.attendancerecord.AttendanceRecordDepositListActivity","com.renrirex.commerceonline.business.act.businessbill.BusinessBillListActivity","com.renrirex.commerceonline.business.act.carapproval.CarApprovalDepositListActivity","com.renrirex.commerceonline.business.act.cgalter.CgAlterListActivity","com.renrirex.commerceonline.business.act.cgforce.CgForceListActivity","com.renrirex.commerceonline.business.act.credit.CreditDepositListActivity","com.renrirex.commerceonline.business.act.custapply.CustApplyDepositListActivity","com.renrirex.commerceonline.business.act.customer.CustomerDepositListActivity","com.renrirex.commerceonline.business.act.disshopsign.DisShopsignDepositListActivity","com.renrirex.commerceonline.business.act.findApplication.FindApplicationDepositListActivity","com.renrirex.commerceonline.business.act.findwarehouse.FindWarehouseDepositListActivity","com.renrirex.commerceonline.business.act.handpaymentapply.HandPaymentApplyDepositListActivity"};

    @Test
    public void smoke() throws Exception {
        new java.io.File("stubs/server/data/07.json").setLastModified(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("username", "test01").putString("segNo", "00166").commit();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
        StringBuilder rep = new StringBuilder();
        for (String t : TYPES) {
            String r;
            try { r = one(app, (Class<? extends Activity>) Class.forName(t)); } catch (Throwable e) { r = "EXC " + e; e.printStackTrace(System.out); }
            rep.append("SMOKE ").append(t.substring(t.lastIndexOf('.') + 1)).append(": ").append(r).append('\n');
        }
        System.out.println(rep);
    }

    String one(Context app, Class<? extends Activity> type) throws Exception {
        Activity screen = Robolectric.buildActivity(type, new Intent(app, type).putExtra("DATA_TYPE_KEY", 2)).setup().get();
        ListView list = screen.findViewById(R.id.lv_business);
        if (list == null) return "no lv_business";
        waitFor(() -> n(list) == 2);
        if (n(list) != 2) return "list " + n(list);
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent detail = shadowOf(screen).getNextStartedActivity();
        if (detail == null) return "no detail started";
        Class<? extends Activity> dc = (Class<? extends Activity>) Class.forName(detail.getComponent().getClassName());
        Activity d = Robolectric.buildActivity(dc, detail).setup().get();
        if (d.findViewById(R.id.btn_approve) == null) return "detail ok, no btn_approve";
        if (d.findViewById(R.id.btn_reject) == null) return "no btn_reject";
        d.findViewById(R.id.btn_reject).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        if (next == null) return "reject started nothing";
        Class<? extends Activity> cc = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity c = Robolectric.buildActivity(cc, next).setup().get();
        ((android.widget.EditText) c.findViewById(R.id.et_message)).setText("no");
        c.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(c::isFinishing);
        String mc = "";
        try {
            String bn = type.getName().replace("ListActivity", "MultiChooseListActivity");
            Class<? extends Activity> bc = (Class<? extends Activity>) Class.forName(bn);
            Activity b = Robolectric.buildActivity(bc, new Intent(app, bc).putExtra("DATA_TYPE_KEY", 2)).setup().get();
            ListView rows = b.findViewById(R.id.lv_multibusiness);
            waitFor(() -> rows.getCount() == 1);
            for (int i = 0; i < rows.getCount(); i++) ((com.renrirex.commerceonline.business.entity.BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(true);
            b.findViewById(R.id.approve_btn).performClick();
            waitFor(() -> app.getString(R.string.approve_ok_mass).equals(ShadowToast.getTextOfLatestToast()));
            mc = " batch rows=" + rows.getCount() + " toast=" + ShadowToast.getTextOfLatestToast();
        } catch (ClassNotFoundException e) { mc = " (no batch)"; }
        return "reject " + cc.getSimpleName() + " finishing=" + c.isFinishing() + mc + " toast=" + ShadowToast.getTextOfLatestToast() + (next != null ? " started " + next.getComponent().getShortClassName() : "");
    }

    static int n(ListView l) { return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount(); }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
    }
}
