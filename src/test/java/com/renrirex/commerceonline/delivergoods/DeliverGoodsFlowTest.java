/*
 * Tests the delivery request list and a delivery notice under Robolectric, against ServerStandIn
 * reseeded from flows-b.json and logged in before each test. The list helper builds a fresh list
 * activity and waits until both requests show given states, and check ticks a row of that
 * activity. acceptOneReturnAnother chains three lists. It first sees both requests at "20",
 * accepts the first to get "30","20", returns the second to get "30","10", and then is refused
 * when it tries to handle the first again.
 */
package com.renrirex.commerceonline.delivergoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Delivery requests: nothing checked is refused; a submitted request is accepted, another returned
 * with an opinion, and a request no longer submitted cannot be handled again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliverGoodsFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * A request's state is read from the DelivergoodsBean that the adapter holds at that position.
     */
    private static String status(ListView listView, int i) {
        return ((DelivergoodsBean) listView.getAdapter().getItem(i)).getStatus();
    }

    /** Opens the list, waiting until its two requests show the given states. */
    private static Activity list(String first, String second) throws InterruptedException {
        Activity list = Robolectric.buildActivity(DelivergoodsAct.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.lv_policy_approval);
        // Both states are part of the wait, so a list that loaded before the server applied the
        // last action does not pass.
        settle(() -> listView.getAdapter().getCount() == 2 && first.equals(status(listView, 0)) && second.equals(status(listView, 1)));
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals(first, status(listView, 0));
        assertEquals(second, status(listView, 1));
        return list;
    }

    private static void check(Activity list, int row) {
        ListView listView = (ListView) list.findViewById(R.id.lv_policy_approval);
        // A fresh row view is built for the position, and its check box is clicked.
        listView.getAdapter().getView(row, null, listView).findViewById(R.id.check).performClick();
    }

    @Test
    public void acceptOneReturnAnother() throws Exception {
        Activity list = list("20", "20");
        // Both buttons are first pressed with nothing checked, and each answers with its own
        // toast.
        list.findViewById(R.id.comit_btn).performClick();
        assertEquals("请选择要处理的申请单！", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.save_btn).performClick();
        assertEquals("请选择要退回的申请单！", ShadowToast.getTextOfLatestToast());
        check(list, 0);
        // Accepting only checks the first request, and the state it leaves is seen in the list
        // built next.
        list.findViewById(R.id.comit_btn).performClick();

        list = list("30", "20");
        check(list, 1);
        list.findViewById(R.id.save_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.todo).performClick();

        list = list("30", "10");
        check(list, 0);
        list.findViewById(R.id.comit_btn).performClick();
        // The first request is at "30" now, so handling it again is refused with a toast.
        assertEquals("选择的单据中有非已提交状态，不能处理！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNoticeTheServerHasNoneOfLeavesTheScreenEmpty() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliverGoodsNoticeAct.class).putExtra("advice_num", "A002");
        Activity notice = Robolectric.buildActivity(DeliverGoodsNoticeAct.class, intent).setup().get();
        // answered() is called before the field is read, so the empty text is what the notice
        // shows after its load for A002.
        ServerStandIn.answered();
        assertEquals("", ((TextView) notice.findViewById(R.id.order_customer_tv)).getText().toString());
        notice.findViewById(R.id.comit_btn).performClick();
        // With no notice loaded, pressing the button does not finish the screen.
        assertFalse(notice.isFinishing());
    }
}
