/*
 * Follows one application from the list into the editor and back, with ServerStandIn answering the
 * requests. open taps the list row with a given id and status and returns the intent that the tap
 * started, so the class it names shows how the list treats that status. The commit in the editor
 * changes the server's record, and the second open finds the record under its new status.
 */
package com.renrirex.commerceonline.businessfete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.businessfete.activity.AddBusinessFeteActivity;
import com.renrirex.commerceonline.businessfete.activity.BusinessFeteDetailsActivity;
import com.renrirex.commerceonline.businessfete.activity.BusinessFeteListActivity;
import com.renrirex.commerceonline.businessfete.bean.BusinessFeteBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Business entertainment: a new application opens for editing, an empty place is refused, and a
 * committed one ("15") is kept by the server and opens read-only afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessFeteFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeded before each test, so BF001 starts in its seeded status every time.
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00115", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    private static Intent open(String approvalId, String status) throws InterruptedException {
        // The two getters let tapRow match a row on both its approval id and its status.
        return ServerStandIn.tapRow(BusinessFeteListActivity.class, R.id.lv_policy_approval, BusinessFeteBean::getApproval_id, BusinessFeteBean::getStatus, approvalId, status);
    }

    @Test
    public void editAndCommitAnApplication() throws Exception {
        // Status "10" opens the editor, not the details.
        Intent edit = open("BF001", "10");
        assertEquals(AddBusinessFeteActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(AddBusinessFeteActivity.class, edit).setup().get();
        EditText location = (EditText) editor.findViewById(R.id.location);
        // An empty place is refused with a toast, and the editor stays open.
        location.setText("");
        editor.findViewById(R.id.comit_btn).performClick();
        assertEquals("地点不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        location.setText("南京");
        editor.findViewById(R.id.comit_btn).performClick();
        // Waits for the editor to finish, which it does once the commit has gone through, leaving
        // RESULT_OK as its result.
        settle(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The same id, now under "15", opens the details with the record as the data extra,
        // carrying the place just entered.
        Intent committed = open("BF001", "15");
        assertEquals(BusinessFeteDetailsActivity.class.getName(), committed.getComponent().getClassName());
        assertEquals("南京", ((BusinessFeteBean) committed.getParcelableExtra("data")).getLocation());
    }
}
