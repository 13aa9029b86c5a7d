/*
 * Walks the information bulletin flow through Robolectric: the bulletin list, the letter form, and
 * the screens the form opens to pick an end user, write the content and choose leaders. At each
 * step it checks the toast the form raises for the first field still missing. Each child screen is
 * taken with next and filled in, and answer hands its result back with receiveResult, because the
 * activities are built separately. The first test returns the letter's result to the list and
 * checks the new row's fields. The second checks that content written and then cleared still
 * blocks the submit.
 */
package com.renrirex.commerceonline.yhyb;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.yhyb.activity.FinalUserAct;
import com.renrirex.commerceonline.yhyb.activity.InformationAct;
import com.renrirex.commerceonline.yhyb.activity.InformationContentAct;
import com.renrirex.commerceonline.yhyb.activity.InformationlettersAct;
import com.renrirex.commerceonline.yhyb.activity.LeadListActivity;
import com.renrirex.commerceonline.yhyb.entity.InformationAllInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new information bulletin to the leaders, against the server stand-in (stubs/server, data/12.json). */
@RunWith(RobolectricTestRunner.class)
public class InformationLetterTest {

    /**
     * One ServerStandIn serves every test in the class.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding before login gives each test the same starting data, because the first test
        // adds a bulletin.
        ServerStandIn.reseed("12.json");
        ServerStandIn.login("username", "test01", "name", "测试用户", "segNo", "00166", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void aBulletinIsWrittenSubmittedToALeaderAndListed() throws Exception {
        InformationAct list = Robolectric.buildActivity(InformationAct.class).setup().get();
        ListView letters = list.findViewById(R.id.lv_policy_approval);
        // The null check covers the moment before the first load sets an adapter; the seeded data
        // must give exactly one row.
        waitFor(() -> letters.getAdapter() != null && letters.getAdapter().getCount() == 1);

        list.findViewById(R.id.information_add).performClick();
        // Keeps the request the add button started for a result, so the letter's result can be
        // returned under it at the end.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        InformationlettersAct letter = next(list, InformationlettersAct.class);
        ((EditText) letter.findViewById(R.id.bldz_minimumorderquantity_edit2)).setText("示例家电扩产");
        letter.findViewById(R.id.comit_btn).performClick();
        // With only a title filled in, the submit is refused first for the missing end user, and
        // the toast is checked straight after the click.
        assertEquals("最终用户不能为空！", ShadowToast.getTextOfLatestToast());

        letter.findViewById(R.id.cnwbj_tv).performClick();
        FinalUserAct users = next(letter, FinalUserAct.class);
        ((EditText) users.findViewById(R.id.et_search)).setText("家电");
        users.findViewById(R.id.tv_search).performClick();
        ListView userList = users.findViewById(R.id.listview);
        // Searching for the term must narrow the list to a single user before it is picked.
        waitFor(() -> userList.getAdapter().getCount() == 1);
        // Position 0 with a null view picks the only match.
        userList.performItemClick(null, 0, 0);
        answer(letter, users);
        // Once the result is handed back, the form shows the chosen user's kind.
        assertEquals("重点用户", ((TextView) letter.findViewById(R.id.order_customer_tv)).getText().toString());

        letter.findViewById(R.id.visit_select_customer).performClick();
        InformationContentAct content = next(letter, InformationContentAct.class);
        ((EditText) content.findViewById(R.id.content)).setText("明年扩建两条生产线");
        content.findViewById(R.id.tv_right).performClick();
        answer(letter, content);

        letter.findViewById(R.id.information_time_tv).performClick();
        // Confirms the time dialog with the date it shows preset; later the test checks only that
        // the bulletin's date is not empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        letter.findViewById(R.id.comit_btn).performClick();
        // With end user, content and time set, the leader is the remaining missing field.
        assertEquals("呈报领导不能为空！", ShadowToast.getTextOfLatestToast());

        letter.findViewById(R.id.Reporting_leadership_tv).performClick();
        LeadListActivity leads = next(letter, LeadListActivity.class);
        ListView leadList = leads.findViewById(R.id.lv_lead_list);
        waitFor(() -> leadList.getAdapter().getCount() == 2);
        // Both of the two leader rows are clicked through the views getView builds, so both
        // leaders are picked before tv_right confirms.
        leadList.getAdapter().getView(0, null, leadList).performClick();
        leadList.getAdapter().getView(1, null, leadList).performClick();
        leads.findViewById(R.id.tv_right).performClick();
        answer(letter, leads);

        letter.findViewById(R.id.comit_btn).performClick();
        // Only now does the submit pass, and it waits for the server save before the screen
        // finishes.
        waitFor(letter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(letter).getResultCode());
        // Returns the letter's result under the kept request, after which the list must show two
        // rows.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(letter).getResultIntent());
        waitFor(() -> letters.getAdapter().getCount() == 2);
        // The new bulletin is expected at index 0, ahead of the seeded one.
        InformationAllInfo sent = (InformationAllInfo) letters.getAdapter().getItem(0);
        assertEquals("示例家电扩产", sent.getInfo_express_title());
        assertEquals("E002", sent.getEnd_user_no());
        assertEquals("20", sent.getExpress_status());
        // The leaders are expected in the order their rows were clicked.
        assertEquals("审批领导", sent.getSubmit_lead().get(0).getSubmit_lead_name());
        assertEquals("经营领导", sent.getSubmit_lead().get(1).getSubmit_lead_name());
        assertFalse(sent.getInfo_express_date().isEmpty());
    }

    @Test
    public void aContentClearedAfterWritingIsRefused() throws Exception {
        InformationlettersAct letter = Robolectric.buildActivity(InformationlettersAct.class).setup().get();
        ((EditText) letter.findViewById(R.id.bldz_minimumorderquantity_edit2)).setText("示例家电扩产");
        letter.findViewById(R.id.cnwbj_tv).performClick();
        FinalUserAct users = next(letter, FinalUserAct.class);
        ((EditText) users.findViewById(R.id.et_search)).setText("家电");
        users.findViewById(R.id.tv_search).performClick();
        ListView userList = users.findViewById(R.id.listview);
        waitFor(() -> userList.getAdapter().getCount() == 1);
        userList.performItemClick(null, 0, 0);
        answer(letter, users);

        // The second pass writes an empty string, so the form ends up holding content that was
        // written and then cleared.
        for (String text : new String[] {"明年扩建两条生产线", ""}) {
            letter.findViewById(R.id.visit_select_customer).performClick();
            InformationContentAct content = next(letter, InformationContentAct.class);
            ((EditText) content.findViewById(R.id.content)).setText(text);
            content.findViewById(R.id.tv_right).performClick();
            answer(letter, content);
        }
        letter.findViewById(R.id.comit_btn).performClick();
        // The expected toast names the content, although time and leader were never set either.
        assertEquals("信息快报内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(letter.isFinishing());
    }

    /** Hands the result that a picked screen finished with back to the screen that asked for it. */
    private static void answer(Activity asker, Activity picked) {
        // The picked screen must have finished, or its result code and data are not final yet.
        assertTrue(picked.isFinishing());
        // The picked screen's own starting intent stands as the request, passed along with its
        // result code and data.
        shadowOf(asker).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(),
                shadowOf(picked).getResultIntent());
    }
}
