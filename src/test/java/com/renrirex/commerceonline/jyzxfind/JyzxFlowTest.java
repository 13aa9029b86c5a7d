/*
 * Checks the confirmation of received transfers on seeded data. With nothing checked, confirming
 * is refused with a toast; after row 0 is checked, a confirm from the list turns its status from
 * "10" to "20" and leaves row 1 as it was. Row 1 is then confirmed from its details screen, and
 * handing that screen's result back to the list makes the list show "20" for it as well.
 */
package com.renrirex.commerceonline.jyzxfind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.jyzxfind.activity.JYZXActivity;
import com.renrirex.commerceonline.jyzxfind.activity.JYZXDetailsActivity;
import com.renrirex.commerceonline.jyzxfind.bean.JyzxBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Transfers received (交易中心到款): nothing checked is refused; a checked transfer is confirmed from the
 * list, another from its details, and the server keeps both as applied.
 */
@RunWith(RobolectricTestRunner.class)
public class JyzxFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Reads the status of the bean at a position; the test expects "10" before a confirm and "20"
     * after one.
     */
    private static String status(ListView listView, int i) {
        return ((JyzxBean) listView.getAdapter().getItem(i)).getStatus();
    }

    @Test
    public void confirmFromTheListAndFromDetails() throws Exception {
        Activity list = Robolectric.buildActivity(JYZXActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listView);
        // Waits for the rows, then requires exactly two.
        settle(() -> listView.getAdapter().getCount() >= 2);
        assertEquals(2, listView.getAdapter().getCount());
        list.findViewById(R.id.button_confirm).performClick();
        assertEquals("请选择要确认的单据！", ShadowToast.getTextOfLatestToast());

        // getView with no view to reuse builds a new row, and the test depends on its check box
        // click reaching the checked state that the confirm button reads.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.check).performClick();
        list.findViewById(R.id.button_confirm).performClick();
        settle(() -> "20".equals(status(listView, 0)));
        assertEquals("20", status(listView, 0));
        // Only the checked row is confirmed, so row 1 keeps "10".
        assertEquals("10", status(listView, 1));

        // A click on the row itself, not on its check box, opens the details screen.
        listView.getAdapter().getView(1, null, listView).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(JYZXDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.button_confirm).performClick();
        settle(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        // The details screen's RESULT_OK is handed back to the list, which shows row 1 as "20"
        // once it has reloaded.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        settle(() -> "20".equals(status(listView, 1)));
        assertEquals("20", status(listView, 1));
    }
}
