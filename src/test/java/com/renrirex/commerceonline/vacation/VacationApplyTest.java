/*
 * Exercises the vacation screens against ServerStandIn reseeded from 15.json before each test, so
 * every test starts from the same balances and applications. Each test walks the app as a user
 * would: it builds a screen, clicks a tile or button, then builds the next activity from the
 * intent that Robolectric recorded. Finished forms hand their result back through receiveResult,
 * which makes the personal list reload. find() wraps ServerStandIn.rowOf with the reason as key.
 * Because of that, each new application gets a reason made unique with System.nanoTime().
 */
package com.renrirex.commerceonline.vacation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.vacation.activity.AddVacationApplicationActivity;
import com.renrirex.commerceonline.vacation.activity.PersonalVacationSearch;
import com.renrirex.commerceonline.vacation.activity.VacationManagementActivity;
import com.renrirex.commerceonline.vacation.activity.VacationManagementInquiriesActivity;
import com.renrirex.commerceonline.vacation.bean.MyVacationBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.pickTime;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Vacations: from the holiday management screen to one's own vacations, a new application (type, dates, the
 * working days counted from them, reason) is saved and listed; annual leave beyond the balance and an empty reason
 * are refused; the inquiry lists the staff's balances of the chosen department.
 */
@RunWith(RobolectricTestRunner.class)
public class VacationApplyTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding comes before login so that an application saved by one test is gone for the
        // next; user test15 owns the balance of 3.0天 the form shows.
        ServerStandIn.reseed("15.json");
        ServerStandIn.login("segNo", "00166", "username", "test15", "servicename", "CommerceOL_ShangMao");
    }

    private static int find(ListView list, String reason) {
        // Position of the first row whose getReason equals the given reason; the tests treat a
        // negative result as not found.
        return ServerStandIn.rowOf(list, MyVacationBean::getReason, reason);
    }

    @Test
    public void inquiryShowsTheBalancesOfTheChosenDepartment() throws Exception {
        Activity management = Robolectric.buildActivity(VacationManagementActivity.class).setup().get();
        management.findViewById(R.id.ll_vacation_search).performClick();
        // The inquiry screen is built from the intent the management screen recorded, since a
        // click here only records the start.
        final Activity inquiry = Robolectric.buildActivity(VacationManagementInquiriesActivity.class,
                shadowOf(management).getNextStartedActivity()).setup().get();
        final ListView rows = (ListView) inquiry.findViewById(R.id.lv_vacation_management_inquiries);
        // Three rows is the whole staff list of the seeded data before any department is chosen.
        settle(() -> rows.getAdapter().getCount() == 3);
        assertEquals(3, rows.getAdapter().getCount());

        // The tap is repeated inside settle because an earlier tap can bring up a loading dialog;
        // only a dialog with a ListView is the department list.
        settle(() -> {
            inquiry.findViewById(R.id.tv_by_sector).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null; // the departments, not a loading dialog
        });
        // Picks the third department, whose only seeded person is test15b, so the list narrows
        // from three rows to one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        settle(() -> rows.getAdapter().getCount() == 1);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("test15b", ((MyVacationBean) rows.getAdapter().getItem(0)).getPers_no());
    }

    @Test
    public void annualLeaveIsAppliedForWithinTheBalance() throws Exception {
        Activity management = Robolectric.buildActivity(VacationManagementActivity.class).setup().get();
        management.findViewById(R.id.ll_vacation_my).performClick();
        PersonalVacationSearch mine = Robolectric.buildActivity(PersonalVacationSearch.class,
                shadowOf(management).getNextStartedActivity()).setup().get();
        final ListView rows = (ListView) mine.findViewById(R.id.lv_personal_vacation_search);
        settle(() -> find(rows, "家中有事") >= 0);
        assertTrue(find(rows, "家中有事") >= 0);

        mine.findViewById(R.id.tv_right).performClick();
        Intent add = shadowOf(mine).getNextStartedActivity();
        final Activity form = Robolectric.buildActivity(AddVacationApplicationActivity.class, add).setup().get();
        // The balance loads asynchronously; 3.0天 is the limit the refusal message below quotes.
        settle(() -> "3.0天".contentEquals(((TextView) form.findViewById(R.id.tv_remainingVacation)).getText()));
        assertEquals("3.0天", ((TextView) form.findViewById(R.id.tv_remainingVacation)).getText().toString());

        form.findViewById(R.id.vacation_application_style).performClick();
        // Item 0 of the type dialog is annual leave, which the saved row's type 01 and description
        // confirm at the end.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pickTime(form, R.id.vacation_application_start, "2026-12-21 08:00");
        pickTime(form, R.id.vacation_application_end, "2026-12-24 17:00");
        // The chosen span counts four working days, one more than the three-day balance, so the
        // save below must be refused with the balance message.
        assertEquals("4.00", ((TextView) form.findViewById(R.id.vacation_application_num)).getText().toString());
        ((TextView) form.findViewById(R.id.vacation_application_content)).setText("回乡探亲");
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("剩余年休假只有3.0天，申请年休假的工作日天数不能大于3.0天。", ShadowToast.getTextOfLatestToast());

        // Moving the end back one day brings the count down to three, within the balance, so the
        // next refusal can only come from the emptied reason.
        pickTime(form, R.id.vacation_application_end, "2026-12-23 17:00");
        ((TextView) form.findViewById(R.id.vacation_application_content)).setText("");
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("事由不能为空！", ShadowToast.getTextOfLatestToast());

        String reason = "回乡探亲" + System.nanoTime();
        ((TextView) form.findViewById(R.id.vacation_application_content)).setText(reason);
        form.findViewById(R.id.save_btn).performClick();
        // The save asks for confirmation, and only the positive button sends the application,
        // after which the form finishes with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Handing the form's result back to the personal list is what makes it reload and show the
        // new row.
        shadowOf(mine).receiveResult(add, Activity.RESULT_OK, new Intent());
        settle(() -> find(rows, reason) >= 0);
        MyVacationBean saved = (MyVacationBean) rows.getAdapter().getItem(find(rows, reason));
        assertEquals("10", saved.getStatus());
        assertEquals("01", saved.getLeave_type());
        assertEquals("年休假", saved.getLeave_type_desc());
        // The stored workday is 3.00, the count at the accepted save rather than the refused four.
        assertEquals("3.00", saved.getWorkday());
    }

    @Test
    public void aSaveAfterACalledOffRevokeKeepsTheApplication() throws Exception {
        Activity management = Robolectric.buildActivity(VacationManagementActivity.class).setup().get();
        management.findViewById(R.id.ll_vacation_my).performClick();
        Intent toMine = shadowOf(management).getNextStartedActivity();
        PersonalVacationSearch mine = Robolectric.buildActivity(PersonalVacationSearch.class, toMine).setup().get();
        final ListView rows = (ListView) mine.findViewById(R.id.lv_personal_vacation_search);
        settle(() -> find(rows, "家中有事") >= 0);
        mine.findViewById(R.id.tv_right).performClick();
        Intent add = shadowOf(mine).getNextStartedActivity();
        final Activity form = Robolectric.buildActivity(AddVacationApplicationActivity.class, add).setup().get();
        settle(() -> "3.0天".contentEquals(((TextView) form.findViewById(R.id.tv_remainingVacation)).getText()));
        form.findViewById(R.id.vacation_application_style).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pickTime(form, R.id.vacation_application_start, "2026-12-21 08:00");
        pickTime(form, R.id.vacation_application_end, "2026-12-21 17:00");
        String reason = "看病" + System.nanoTime();
        ((TextView) form.findViewById(R.id.vacation_application_content)).setText(reason);
        form.findViewById(R.id.save_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(form::isFinishing);
        shadowOf(mine).receiveResult(add, Activity.RESULT_OK, new Intent());
        settle(() -> find(rows, reason) >= 0);

        rows.performItemClick(null, find(rows, reason), 0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        final Activity edit = Robolectric.buildActivity(AddVacationApplicationActivity.class, open).setup().get();
        ServerStandIn.answered(); // the balances
        edit.findViewById(R.id.tv_right).performClick(); // 撤销: confirmed, then the leave's own question is answered no
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work so the leave's question dialog exists;
        // otherwise getLatestAlertDialog would still return the confirmation just clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.save_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(edit::isFinishing);

        // A fresh list built from the original intent reloads from the server, so the check sees
        // what was stored, not the old screen's rows.
        final ListView after = (ListView) Robolectric.buildActivity(PersonalVacationSearch.class, toMine).setup().get()
                .findViewById(R.id.lv_personal_vacation_search);
        settle(() -> find(after, reason) >= 0);
        assertTrue(find(after, reason) >= 0);
        assertEquals("10", ((MyVacationBean) after.getAdapter().getItem(find(after, reason))).getStatus());
    }
}
