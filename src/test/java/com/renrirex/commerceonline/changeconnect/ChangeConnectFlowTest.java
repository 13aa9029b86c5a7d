/*
 * Runs the concession receipt screens under Robolectric with ServerStandIn, reseeded from
 * flows-b.json before every test, so an agreement made in one test never reaches another. Lists
 * are read with loadList, and rows are found by lld number with rowOf. The intent a row click
 * starts is used to build the details screen directly, and results are read through shadowOf. The
 * items screen gets its material items from item, which writes a parcel in the field order that
 * Zixiang.CREATOR reads.
 */
package com.renrirex.commerceonline.changeconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.changeconnect.activity.ChangeConnectActivity;
import com.renrirex.commerceonline.changeconnect.activity.ChangeConnectDetailsActivity;
import com.renrirex.commerceonline.changeconnect.activity.ChangeConnectZixiangActivity;
import com.renrirex.commerceonline.changeconnect.bean.ChangeConnectBean;
import com.renrirex.commerceonline.changeconnect.bean.Zixiang;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Concession receipts: the open ones come from the server, one is agreed to on its details screen and
 * moves to the dealt-with list; one whose material is not yet received is refused, alone or in a batch.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeConnectFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * Reseeds before each test, not once for the class, because agreeing changes L001's record.
     */
    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Hands settle the condition that the list holds at least rows rows; the adapter is read
     * without a null check, so it must be set once the screen is set up.
     */
    private static ListView loadList(Activity list, int rows) throws InterruptedException {
        final ListView listView = (ListView) list.findViewById(R.id.listView);
        settle(() -> listView.getAdapter().getCount() >= rows);
        return listView;
    }

    /**
     * Row position of the ChangeConnectBean whose lld number matches, or -1 when no row has it, as
     * the first test asserts.
     */
    private static int rowOf(ListView listView, String lld) {
        return ServerStandIn.rowOf(listView, ChangeConnectBean::getLld_num, lld);
    }

    @Test
    public void agreeingMovesTheReceiptToTheDealtList() throws Exception {
        Activity list = Robolectric.buildActivity(ChangeConnectActivity.class).setup().get();
        ListView listView = loadList(list, 3);
        // performItemClick takes a null view, the row position and id 0, and runs the list's item
        // click listener.
        listView.performItemClick(null, rowOf(listView, "L001"), 0);
        Intent open = shadowOf(list).getNextStartedActivity();

        Activity details = Robolectric.buildActivity(ChangeConnectDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.agree_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.todo).performClick();
        settle(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        Activity again = Robolectric.buildActivity(ChangeConnectActivity.class).setup().get();
        // Three open rows less L001 leaves at least 2.
        ListView open0 = loadList(again, 2);
        assertEquals(-1, rowOf(open0, "L001"));
        // deal_flag_btn0 switches the same list to dealt-with receipts, so open0 is read again
        // after the switch.
        again.findViewById(R.id.deal_flag_btn0).performClick();
        settle(() -> rowOf(open0, "L001") >= 0);
        assertEquals("同意", ((ChangeConnectBean) open0.getAdapter().getItem(rowOf(open0, "L001"))).getYx_solution());
    }

    @Test
    public void materialNotReceivedIsRefused() throws Exception {
        Activity list = Robolectric.buildActivity(ChangeConnectActivity.class).setup().get();
        ListView listView = loadList(list, 3);
        list.findViewById(R.id.tv_right).performClick();
        list.findViewById(R.id.agree_btn).performClick();
        // The toast names L002, so the batch covers it, and the whole agree is refused before any
        // confirm dialog opens.
        assertEquals("L002材料信息未接收完成，不能意见反馈！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        list.findViewById(R.id.tv_right).performClick();
        listView.performItemClick(null, rowOf(listView, "L002"), 0);
        Activity details = Robolectric.buildActivity(ChangeConnectDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.no_agree_btn).performClick();
        assertEquals("材料信息未接收完成，不能意见反馈！", ShadowToast.getTextOfLatestToast());
        // The refusal starts no screen and leaves the details screen open.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertFalse(details.isFinishing());
        // L001 is still listed, so the refused batch changed nothing.
        assertTrue(rowOf(listView, "L001") >= 0);
    }

    /** A material item as the details screen hands it on (its fields in the item's parcel order). */
    private static Zixiang item(String lld, String mat) {
        Parcel parcel = Parcel.obtain();
        // Thirteen strings with lld third and mat fourth; item("L001", "M009") writes two empties,
        // L001, M009, then the same fixed fields, whose segment matches the 00142 login below.
        for (String field : new String[] {"", "", lld, mat, "", "", "轧制", "00142", "10", "", "", "0", "未处理"}) {
            parcel.writeString(field);
        }
        // Rewinds to the start so CREATOR reads from the first string written, not from the end.
        parcel.setDataPosition(0);
        return Zixiang.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void anItemTheServerRefusesKeepsTheMaterialScreenOpen() throws Exception {
        ServerStandIn.login("segNo", "00142"); // a segment that approves the material items on this screen
        ArrayList<Zixiang> items = new ArrayList<>();
        items.add(item("L001", "M001"));
        items.add(item("L001", "M009")); // not on the server: its answer says 没有该单据
        Activity zixiang = Robolectric.buildActivity(ChangeConnectZixiangActivity.class,
                new Intent().putParcelableArrayListExtra("zixiangList", items).putExtra("deal_flag", "0")).setup().get();
        zixiang.findViewById(R.id.tv_right).performClick();
        zixiang.findViewById(R.id.agree_btn).performClick();
        // showedToast matches any toast shown so far, not only the latest.
        ServerStandIn.answered();
        assertTrue(ShadowToast.showedToast("没有该单据"));
        assertFalse(zixiang.isFinishing());

        // subList gives a plain List, so it is copied into an ArrayList for
        // putParcelableArrayListExtra; with M001 alone the agree succeeds and the screen finishes.
        Activity again = Robolectric.buildActivity(ChangeConnectZixiangActivity.class, new Intent()
                .putParcelableArrayListExtra("zixiangList", new ArrayList<>(items.subList(0, 1))).putExtra("deal_flag", "0")).setup().get();
        again.findViewById(R.id.tv_right).performClick();
        again.findViewById(R.id.agree_btn).performClick();
        settle(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }
}
