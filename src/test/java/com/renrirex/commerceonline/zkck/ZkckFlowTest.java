/*
 * Drives the warehouse-transfer screen under Robolectric: each test reseeds the data, logs in,
 * clicks fields and buttons, and checks toasts, alert messages and list counts. The pick helper
 * opens a field's wheel picker and submits a position. Settle is handed a condition, often one
 * that also clicks, and the tests then read the screen. Order matters: a source warehouse must be
 * picked before save lists any bundles, and a bundle must be checked before the transfer rules
 * about the division apply.
 */
package com.renrirex.commerceonline.zkck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.zkck.activity.ZkckMainActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Warehouse transfer: bundles are found by their warehouse (none chosen is refused); a transfer
 * needs a checked bundle and a division; a bundle is split only by a quantity above 0 and within
 * its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ZkckFlowTest {

    /**
     * One server rule for the whole class, shared by both tests.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding before each login means every test starts from the same bundles, whatever an
        // earlier transfer removed.
        ServerStandIn.reseed("flows-b.json");
        // Arguments go in key, value pairs.
        ServerStandIn.login("segNo", "00113", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * The split dialog stays open after a refused quantity, so this can be called again on the
     * same dialog with a new value.
     */
    private static void split(Dialog dialog, String quantity) {
        ((EditText) dialog.findViewById(R.id.as_splitout_qty)).setText(quantity);
        dialog.findViewById(R.id.todo).performClick();
    }

    /** Picks the item at {@code position} in the picker that the field opens (once the screen has its codes). */
    private static void pick(Activity zkck, int field, int position) throws InterruptedException {
        // The click sits inside the condition, so each evaluation clicks again; it holds only once
        // the latest dialog is a showing picker with its options wheel, not a loading dialog shown
        // while the codes arrive.
        settle(() -> {
            zkck.findViewById(field).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shown.findViewById(R.id.options1) != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(position);
        // Submitting applies the wheel's current item to the field that opened the picker.
        picker.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void aTransferredBundleIsNoLongerListed() throws Exception {
        Activity zkck = Robolectric.buildActivity(ZkckMainActivity.class).setup().get();
        ListView listView = (ListView) zkck.findViewById(R.id.listview);
        pick(zkck, R.id.primaryWarehouse_tv, 0);
        zkck.findViewById(R.id.save_btn).performClick();
        // The seeded first warehouse holds two bundles, the count the other test asserts.
        settle(() -> listView.getAdapter().getCount() >= 2);
        // A row built with a null convert view is clicked; the test relies on its checkbox
        // checking item 0's bundle.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.checkbox).performClick();

        // the checked bundle is transferred while warehouse two, which holds no bundles, is now the chosen source
        pick(zkck, R.id.causeDepartment_tv, 0);
        pick(zkck, R.id.targetWarehouse_tv, 0);
        pick(zkck, R.id.collectGoods_tv, 0);
        pick(zkck, R.id.primaryWarehouse_tv, 1);
        // Confirms the source really switched before the transfer is sent.
        assertEquals("示例仓库二", ((TextView) zkck.findViewById(R.id.primaryWarehouse_tv)).getText().toString());
        zkck.findViewById(R.id.zkck_btn).performClick();
        // Waits for the list to empty.
        settle(() -> listView.getAdapter().getCount() == 0);
        assertEquals("bundles still listed after the transfer", 0, listView.getAdapter().getCount());
    }

    @Test
    public void findTransferAndSplitBundles() throws Exception {
        Activity zkck = Robolectric.buildActivity(ZkckMainActivity.class).setup().get();
        ListView listView = (ListView) zkck.findViewById(R.id.listview);
        zkck.findViewById(R.id.save_btn).performClick();
        // Read straight after the click, with no settle, since the refusal comes before any
        // request.
        assertEquals("请选择原仓库！", ShadowToast.getTextOfLatestToast());
        // Same wait as in pick, without requiring the dialog to be showing.
        settle(() -> {
            zkck.findViewById(R.id.primaryWarehouse_tv).performClick();
            Dialog shown = ShadowDialog.getLatestDialog(); // the picker, not a loading dialog
            return shown != null && shown.findViewById(R.id.options1) != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(0);
        picker.findViewById(R.id.btnSubmit).performClick();
        zkck.findViewById(R.id.save_btn).performClick();
        settle(() -> listView.getAdapter().getCount() >= 2);
        assertEquals(2, listView.getAdapter().getCount());

        zkck.findViewById(R.id.zkck_btn).performClick();
        // With nothing checked the refusal is an alert dialog, not a toast.
        assertEquals("请先勾选捆包再转库出库？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.checkbox).performClick();
        zkck.findViewById(R.id.zkck_btn).performClick();
        // With a bundle checked but no division picked, a toast refuses instead.
        assertEquals("请选择事业部！", ShadowToast.getTextOfLatestToast());

        // The split button of the first row opens the split dialog.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.callDismantling).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        split(dialog, "");
        assertEquals("拆包数量不能为空！", ShadowToast.getTextOfLatestToast());
        split(dialog, "0");
        assertEquals("拆包数量要大于0！", ShadowToast.getTextOfLatestToast());
        split(dialog, "5");
        // 5 is above the seeded bundle's quantity, so it is refused; the dialog must still be
        // open.
        assertEquals("拆包数量要小于等于原有捆包数量！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // 1 lies within the bundle's quantity and above 0, so the split is accepted and the dialog
        // closes once it is done.
        split(dialog, "1");
        settle(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }
}
