/*
 * Exercises the attendance filing list and its add form under Robolectric. pickDay turns an offset
 * from today into a date on the report_date control. find looks a row up by its apply reason
 * through ServerStandIn.rowOf, so the test can locate its own filing among the seeded ones. The
 * form is checked for a past date, a date beyond the picker's years and an empty reason before a
 * valid filing is saved. The list is then told of the result and must show the new filing.
 */
package com.renrirex.commerceonline.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.SingleSelectionOptionsPickerView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;

import java.util.Calendar;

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
 * Attendance filings (报备): a filing for a coming day is saved at the server and listed; a past report date and an
 * empty reason are refused; a date past the picker's five years ahead is picked in the last of them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInformationTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("15.json");
        ServerStandIn.login("segNo", "00166", "username", "test15", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Calendar adds the offset to today, so -1 is yesterday and 2 is two days ahead, rolling over
     * month and year ends.
     */
    private static void pickDay(Activity form, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ServerStandIn.pickTime(form, R.id.report_date, day.getTime());
    }

    /**
     * Returns the row's position for that reason; the waits treat any value of 0 or more as found.
     */
    private static int find(ListView list, String reason) {
        return ServerStandIn.rowOf(list, SignInformationBean::getApply_reason, reason);
    }

    @Test
    public void filingForAComingDayIsSavedAndListed() throws Exception {
        Activity list = Robolectric.buildActivity(SignInformationActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.listview);
        // The add button is used only once a seeded filing is listed.
        settle(() -> find(rows, "外出拜访客户") >= 0);
        list.findViewById(R.id.img_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(AddSignInformationActivity.class, add).setup().get();

        form.findViewById(R.id.iswork_tv).performClick();
        // The kind picker opens as the latest dialog; option 1 is selected and submitted, and the
        // field must then read 下班.
        SingleSelectionOptionsPickerView<?> kind = (SingleSelectionOptionsPickerView<?>) ShadowDialog.getLatestDialog();
        kind.setSelectOptions(1);
        kind.findViewById(R.id.btnSubmit).performClick();
        assertEquals("下班", ((TextView) form.findViewById(R.id.iswork_tv)).getText().toString());
        pickDay(form, -1);
        form.findViewById(R.id.save_btn).performClick();
        // The past-date refusal is an AlertDialog message, not a toast, and the form stays open.
        assertEquals("报备日期只能选择今天及以后日期", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(form.isFinishing());
        ServerStandIn.pickTime(form, R.id.report_date, "2099-03-05"); // past the picker's years: the last of them
        // For a current year Y, the date shown is (Y+5)-03-05: the month and day are kept and only
        // the year is clamped.
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 5) + "-03-05",
                ((TextView) form.findViewById(R.id.report_date)).getText().toString());

        // Two days ahead passes the date check, so the empty reason is the next refusal.
        pickDay(form, 2);
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("申请理由不能为空！", ShadowToast.getTextOfLatestToast());
        // System.nanoTime makes the reason unlikely to match any filing already saved, so find
        // locates the one this run saves.
        String reason = "去客户处验货" + System.nanoTime();
        ((EditText) form.findViewById(R.id.apply_reason)).setText(reason);
        form.findViewById(R.id.save_btn).performClick();
        settle(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The form's result is handed to the list under the add Intent, and the list is then
        // expected to show the new filing.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, new Intent());
        settle(() -> find(rows, reason) >= 0);
        // The saved filing's iswork of "1" matches option 1 chosen in the kind picker.
        assertEquals("1", ((SignInformationBean) rows.getAdapter().getItem(find(rows, reason))).getIswork());
    }
}
