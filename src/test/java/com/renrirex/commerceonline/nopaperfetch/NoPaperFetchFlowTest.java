/*
 * Drives the paperless bill-of-lading screens end to end under Robolectric against ServerStandIn,
 * which is reseeded and logged into before each test. The first test starts the list and follows
 * its request to the filter screen. It feeds the filter's result back with receiveResult, then
 * opens a row's details, transfers the bill and checks that the reloaded list shows the change.
 * The second test checks the details screen's input checks for delegation. The helper asSent
 * passes intents between screens as parcelled copies, and pick drives whichever picker dialog
 * opened last.
 */
package com.renrirex.commerceonline.nopaperfetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.ListView;

import com.bigkoo.pickerview.lib.WheelView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.nopaperfetch.activity.NoPaperFetchDetailsActivity;
import com.renrirex.commerceonline.nopaperfetch.activity.NoPaperFetchFilterActivity;
import com.renrirex.commerceonline.nopaperfetch.activity.NopaperFetchListActivity;
import com.renrirex.commerceonline.nopaperfetch.bean.NoPaperFetchBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Paperless bills of lading: the list needs a bill type from its filter, a bill opens, and its
 * ownership is transferred to another customer, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class NoPaperFetchFlowTest {

    /**
     * Static, so one ServerStandIn serves every test in the class, while the per-test data comes
     * from the reseed in login.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding before every test lets the transfer made by the first test not leak into the
        // other.
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00146", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /** The intent as the started screen gets it: its extras parcelled, not the caller's own objects. */
    private static Intent asSent(Intent intent) {
        // Writing the intent into a Parcel and reading it back mimics the hand-over between
        // screens, so the filter works on unparcelled copies of the extras and cannot alter
        // objects the list still holds.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read must start at position 0, or createFromParcel would begin after the data just
        // written.
        parcel.setDataPosition(0);
        Intent sent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Parcelable extras from the app can only be rebuilt with a class loader that knows the
        // app's classes.
        sent.setExtrasClassLoader(NoPaperFetchFlowTest.class.getClassLoader());
        return sent;
    }

    /** Picks the option at index in the picker dialog shown last. */
    private static void pick(int index) {
        // This relies on the picker being the most recently shown dialog, so the click that opens
        // it must come right before.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(index);
        picker.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void aBillFoundByItsTypeIsTransferred() throws Exception {
        Activity list = Robolectric.buildActivity(NopaperFetchListActivity.class).setup().get();
        final ListView listView = (ListView) list.findViewById(R.id.lv_policy_approval);
        list.findViewById(R.id.btn_right).performClick();
        ShadowActivity.IntentForResult toFilter = shadowOf(list).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(NoPaperFetchFilterActivity.class, asSent(toFilter.intent)).setup().get();
        // Confirming before a bill type is chosen must only raise the toast, keeping the filter
        // open.
        filter.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请先选择提单类型！", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.bill_type).performClick();
        pick(0);
        filter.findViewById(R.id.confirm_btn).performClick();
        assertTrue(filter.isFinishing());
        // The original request intent is passed back so the list matches the result to the request
        // it made.
        shadowOf(list).receiveResult(toFilter.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // settle only waits for at least two rows, and the next line then demands exactly two, so
        // extra rows still fail.
        settle(() -> listView.getAdapter().getCount() >= 2);
        assertEquals(2, listView.getAdapter().getCount());

        // Position 1 is the second row, and 89 keeps its bill id to check that the same bill stays
        // in that slot after reloading.
        listView.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult toDetails = shadowOf(list).getNextStartedActivityForResult();
        String bill = ((NoPaperFetchBean) toDetails.intent.getParcelableExtra("noPaperFetchBean")).getBill_id();
        Activity details = Robolectric.buildActivity(NoPaperFetchDetailsActivity.class, toDetails.intent).setup().get();
        details.findViewById(R.id.nopaperfetch_type).performClick();
        pick(1);
        details.findViewById(R.id.noparper_btn).performClick();
        assertEquals("请输入货权转移客户", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.goal_customer_name)).setText("示例客户丙");
        details.findViewById(R.id.noparper_btn).performClick();
        settle(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // No data intent is returned, so the list must react to the result code alone by
        // reloading.
        shadowOf(list).receiveResult(toDetails.intent, Activity.RESULT_OK, null);
        settle(() -> "货权转移".equals(((NoPaperFetchBean) listView.getAdapter().getItem(1)).getPutout_apply_type_desc()));
        NoPaperFetchBean row = (NoPaperFetchBean) listView.getAdapter().getItem(1);
        assertEquals(bill, row.getBill_id());
        assertEquals("示例客户丙", row.getGoal_customer_name());
        // Row 0 keeping its pending-review description shows that only the picked bill was
        // changed.
        assertEquals("待审核", ((NoPaperFetchBean) listView.getAdapter().getItem(0)).getPutout_apply_type_desc());
    }

    @Test
    public void delegationNeedsTheFetchPersonAndArrival() throws Exception {
        // The details screen is opened with no bill extra, which is enough to exercise its checks
        // before submitting.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NoPaperFetchDetailsActivity.class);
        Activity details = Robolectric.buildActivity(NoPaperFetchDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.nopaperfetch_type).performClick();
        pick(0);
        details.findViewById(R.id.noparper_btn).performClick();
        assertEquals("请选择提货人", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) details.findViewById(R.id.fetch_person)).setText("张三");
        details.findViewById(R.id.noparper_btn).performClick();
        assertEquals("请选择预计到达时间", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
    }
}
