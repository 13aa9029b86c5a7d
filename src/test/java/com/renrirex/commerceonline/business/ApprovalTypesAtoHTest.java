package com.renrirex.commerceonline.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.business.act.Contract.ContractApprovalCommentActivity;
import com.renrirex.commerceonline.business.act.Contract.ContractDetailActivity;
import com.renrirex.commerceonline.business.act.Contract.ContractListActivity;
import com.renrirex.commerceonline.business.act.Debt.DebtListActivity;
import com.renrirex.commerceonline.business.act.HandworkDiscount.HandworkDiscountDepositApprovalPassActivity;
import com.renrirex.commerceonline.business.act.HandworkDiscount.HandworkDiscountDepositDetailActivity;
import com.renrirex.commerceonline.business.act.HandworkDiscount.HandworkDiscountDepositListActivity;
import com.renrirex.commerceonline.business.act.Debt.DebtMultiChooseListActivity;
import com.renrirex.commerceonline.business.act.agencyrate.AgencyRateDepositListActivity;
import com.renrirex.commerceonline.business.act.agencyrate.AgencyRateDepositMultiChooseListActivity;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Part 07's approval types against the servers' stand-in (stubs/server/data/07.json): the pending list shows the
 * stand-in's records, a record opens, pass and reject take it off the pending list.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTypesAtoHTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private Context app;

    /** The stand-in keeps its records while it runs: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        new File("stubs/server/data/07.json").setLastModified(System.currentTimeMillis());
    }

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("username", "test01").putString("segNo", "00166").commit();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        DBService.checkTmsDB(app);
    }

    @Test
    public void contractPassAndRejectFromTheDetailScreenTakeTheRecordsOff() throws Exception {
        ListView list = openList(ContractListActivity.class, 2, 2);
        assertEquals("CON2026001", ((BusinessBaseInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getmApplicationId());
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        ContractDetailActivity screen = Robolectric.buildActivity(ContractDetailActivity.class, detail).setup().get();
        screen.findViewById(R.id.btn_approve).performClick();
        waitFor(screen::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        list = openList(ContractListActivity.class, 2, 1);
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ContractDetailActivity.class, detail).setup().get();
        screen.findViewById(R.id.btn_reject).performClick();
        Intent comment = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContractApprovalCommentActivity.class.getName(), comment.getComponent().getClassName());
        ContractApprovalCommentActivity opinion = Robolectric.buildActivity(ContractApprovalCommentActivity.class, comment).setup().get();
        ((EditText) opinion.findViewById(R.id.et_message)).setText("价格偏低");
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(opinion::isFinishing);
        assertEquals(app.getString(R.string.reject_ok), ShadowToast.getTextOfLatestToast());

        openList(ContractListActivity.class, 2, 0);
    }

    @Test
    public void handworkDiscountPassGoesThroughItsOpinionScreen() throws Exception {
        ListView list = openList(HandworkDiscountDepositListActivity.class, 2, 2);
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        HandworkDiscountDepositDetailActivity screen = Robolectric.buildActivity(HandworkDiscountDepositDetailActivity.class, detail).setup().get();
        screen.findViewById(R.id.btn_approve).performClick();
        Intent pass = shadowOf(screen).getNextStartedActivity();
        assertEquals(HandworkDiscountDepositApprovalPassActivity.class.getName(), pass.getComponent().getClassName());
        HandworkDiscountDepositApprovalPassActivity opinion = Robolectric.buildActivity(HandworkDiscountDepositApprovalPassActivity.class, pass).setup().get();
        ((EditText) opinion.findViewById(R.id.et_message)).setText("同意折让");
        opinion.findViewById(R.id.btn_comment_confirm).performClick();
        waitFor(opinion::isFinishing);
        assertEquals(app.getString(R.string.approve_sucess), ShadowToast.getTextOfLatestToast());

        list = openList(HandworkDiscountDepositListActivity.class, 2, 1);
        assertEquals("AHA2026001", ((BusinessBaseInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getmApplicationId());
    }

    @Test
    public void debtBatchPassRefusesAnEmptyChoiceAndTakesEveryCheckedRecordOff() throws Exception {
        batchPass(DebtListActivity.class, DebtMultiChooseListActivity.class);
    }

    @Test
    public void agencyRateBatchPassRefusesAnEmptyChoiceAndTakesEveryCheckedRecordOff() throws Exception {
        batchPass(AgencyRateDepositListActivity.class, AgencyRateDepositMultiChooseListActivity.class);
    }

    private void batchPass(Class<? extends Activity> listType, Class<? extends Activity> batchType) throws Exception {
        openList(listType, 2, 2);
        Activity batch = Robolectric.buildActivity(batchType, new Intent(app, batchType).putExtra("DATA_TYPE_KEY", 2)).setup().get();
        ListView rows = batch.findViewById(R.id.lv_multibusiness);
        waitFor(() -> rows.getCount() == 2);
        for (int i = 0; i < rows.getCount(); i++) {
            ((BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(false);
        }
        batch.findViewById(R.id.approve_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.pleaseselect), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < rows.getCount(); i++) {
            ((BusinessBaseInfo) rows.getItemAtPosition(i)).setCheckState(true);
        }
        batch.findViewById(R.id.approve_btn).performClick();
        waitFor(() -> app.getString(R.string.approve_ok_mass).equals(ShadowToast.getTextOfLatestToast()));

        openList(listType, 2, 0);
    }

    private ListView openList(Class<? extends Activity> type, int dataType, int expected) throws Exception {
        Intent intent = new Intent(app, type).putExtra("DATA_TYPE_KEY", dataType);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_business);
        waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == expected);
        return list;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
