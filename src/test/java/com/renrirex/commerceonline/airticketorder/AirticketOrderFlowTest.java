/*
 * Runs the air ticket order screens for segment 00166 after reseeding flows-b.json. open() hands
 * ServerStandIn.tapRow the list activity, its ListView id, the approval-id and status getters, and
 * the expected pair, and returns the intent that the tapped row starts. Calling open() again after
 * an action reads the list anew, so it also asserts the status the server now holds. The second
 * test starts from the list's confirm button, saves a new order, and finds it in the list with
 * today's apply date.
 */
package com.renrirex.commerceonline.airticketorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.airticketorder.activity.AddAirticketorderActivity;
import com.renrirex.commerceonline.airticketorder.activity.AirticketOrderActivity;
import com.renrirex.commerceonline.airticketorder.activity.AirticketorderDetailsActivity;
import com.renrirex.commerceonline.airticketorder.bean.AirticketOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Air ticket orders: a submitted order is cancelled from its details; a new one is edited (an empty
 * departure refused) and submitted, and the server keeps both states.
 */
@RunWith(RobolectricTestRunner.class)
public class AirticketOrderFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /** Opens the list and taps the order, which is to be in the given status. */
    private static Intent open(String approvalId, String status) throws InterruptedException {
        // The same helper both opens a row and asserts its status. When the returned intent is
        // ignored, the call is only the status check.
        return ServerStandIn.tapRow(AirticketOrderActivity.class, R.id.lv_policy_approval, AirticketOrderBean::getApproval_id, AirticketOrderBean::getStatus, approvalId, status);
    }

    @Test
    public void cancelOneSubmitAnother() throws Exception {
        // T002 in status 20 opens the details screen. Its right title button asks for
        // confirmation, and the alert's positive button cancels the order.
        Activity details = Robolectric.buildActivity(AirticketorderDetailsActivity.class, open("T002", "20")).setup().get();
        details.findViewById(R.id.tv_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(details::isFinishing);
        // After the cancellation the same order must read status 00.
        open("T002", "00");

        // T001 in status 10 opens the add/edit screen, not the details screen.
        Intent edit = open("T001", "10");
        assertEquals(AddAirticketorderActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(AddAirticketorderActivity.class, edit).setup().get();
        EditText departure = (EditText) editor.findViewById(R.id.departure_et);
        departure.setText("");
        // An emptied departure is refused by a toast before anything is sent, and the editor stays
        // open.
        editor.findViewById(R.id.commit_btn).performClick();
        assertEquals("出发地不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        departure.setText("杭州");
        editor.findViewById(R.id.commit_btn).performClick();
        settle(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Committing moves T001 from status 10 to 20.
        open("T001", "20");
    }

    @Test
    public void aNewOrderIsListedWithItsDate() throws Exception {
        // The expected counts, 2 before and 3 after the save, require the new order to appear as
        // one more row.
        ListView orders = ServerStandIn.listOf(AirticketOrderActivity.class, R.id.lv_policy_approval, 2);
        Activity screen = (Activity) orders.getContext();
        screen.findViewById(R.id.confirm_btn).performClick();
        Activity editor = ServerStandIn.next(screen, AddAirticketorderActivity.class);
        ((EditText) editor.findViewById(R.id.departure_et)).setText("厦门");
        ((EditText) editor.findViewById(R.id.destination_et)).setText("广州");
        // The flight date is set through the editor's date picker rather than by typing.
        ServerStandIn.pickTime(editor, R.id.booked_flight_date, "2026-12-28");
        ((EditText) editor.findViewById(R.id.booked_flight_no_et)).setText("CZ3502");
        ((EditText) editor.findViewById(R.id.booked_ticket_fares_et)).setText("980");
        ((EditText) editor.findViewById(R.id.apply_reason)).setText("参加展会");
        editor.findViewById(R.id.save_btn).performClick();
        settle(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        ListView list = ServerStandIn.listOf(AirticketOrderActivity.class, R.id.lv_policy_approval, 3);
        // The new row is found by its departure, 厦门, because its position in the list is not
        // fixed.
        int row = ServerStandIn.rowOf(list, (AirticketOrderBean b) -> b.getDeparture(), "厦门");
        // The row's date label must read 申请日期: followed by today's date in yyyy-MM-dd, so the
        // order is dated on the day it is saved. The row view is built straight from the adapter.
        assertEquals("申请日期:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.apply_date)).getText().toString());
    }
}
