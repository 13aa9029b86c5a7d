/*
 * Drives the car booking screens end to end under Robolectric, with the ServerStandIn class rule
 * answering their requests. Records are seeded once for the whole class from 14.json, so each test
 * works on its own apply id: 1402, 1403, 1404 or 1407, or a new application. A test builds an
 * activity and clicks its views, and follows each started screen with next. Where a picker screen
 * returns a choice, its result intent is handed back with receiveResult. Each test ends by
 * reopening a fresh list screen and checking what the records now hold.
 */
package com.renrirex.commerceonline.carbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.carbooking.activity.ApplicationCarActivity;
import com.renrirex.commerceonline.carbooking.activity.ApplicationCarDetailsActivity;
import com.renrirex.commerceonline.carbooking.activity.ApplicationReturnCarActivity;
import com.renrirex.commerceonline.carbooking.activity.CarBookingNewActivity;
import com.renrirex.commerceonline.carbooking.activity.CarInfoActivity;
import com.renrirex.commerceonline.carbooking.activity.FinalStatusActivity;
import com.renrirex.commerceonline.carbooking.activity.MySentCarManageActivity;
import com.renrirex.commerceonline.carbooking.activity.MymanageCarActivity;
import com.renrirex.commerceonline.carbooking.activity.SentCarDetailsActivity;
import com.renrirex.commerceonline.carbooking.activity.SentCarOpinionActivity;
import com.renrirex.commerceonline.carbooking.activity.UserCarHistoryActivity;
import com.renrirex.commerceonline.carbooking.activity.UsercarHistoryFilterActivity;
import com.renrirex.commerceonline.carbooking.bean.ApplicationCarBean;
import com.renrirex.commerceonline.carbooking.bean.UsercarHistoryInfo;
import com.renrirex.commerceonline.navigation.ygbact.CarBookingActivity;
import com.renrirex.commerceonline.navigation.ygbact.LeaveApplicationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static com.renrirex.commerceonline.ServerStandIn.withText;

/**
 * Car booking against the servers' stand-in (stubs/server/data/14.json): a car is applied for, the car manager sends
 * it with an opinion, the applicant returns it, the manager confirms a return, and the history shows it (filtered by
 * status on the filter screen). The user car01 is the car manager of 00129.
 */
@RunWith(RobolectricTestRunner.class)
public class CarBookingFlowTest {

    /**
     * Static, so one ServerStandIn serves every test in the class through the class rule.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * Reseeds once for the class, not before each test, so a booking sent, returned or confirmed
     * in one test stays changed for the others; that is why every test picks a different apply id.
     */
    @BeforeClass
    public static void freshRecords() {
        ServerStandIn.reseed("14.json");
    }

    @Before
    public void logIn() {
        // Runs before each test; the name given here is the one expected on the second approval
        // step in applicantReturnsTheCarAndItShowsInTheHistory.
        ServerStandIn.login("username", "car01", "segNo", "00129", "name", "用车员", "position", "车管员");
    }

    /** Picks the time that the picker shows (now). */
    static void pickTime(View field) {
        field.performClick();
        // The picker must be the latest dialog, so this click has to follow the field click
        // directly, before any other dialog opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Finds the list and hands settle the condition that its adapter is set and holds at least
     * atLeast rows; callers pass the count they expect after loading, such as before + 1 after a
     * new application.
     */
    static ListView loaded(Activity screen, int id, int atLeast) throws InterruptedException {
        ListView list = (ListView) screen.findViewById(id);
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast);
        return list;
    }

    /**
     * Position of the row whose ApplicationCarBean apply id equals applyId, so the list's adapter
     * items must be ApplicationCarBean; callers pass it straight to performItemClick and getItem.
     */
    static int indexOf(ListView list, String applyId) {
        return ServerStandIn.rowOf(list, ApplicationCarBean::getApply_id, applyId);
    }

    @Test
    public void carIsAppliedForAndWaitsToBeSent() throws Exception {
        CarBookingNewActivity home = Robolectric.buildActivity(CarBookingNewActivity.class).setup().get();
        // The assertion after settle repeats its condition, so a home screen that never shows the
        // dispatching entry fails here and not later.
        settle(() -> home.findViewById(R.id.ll_dispatching_management_my).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_dispatching_management_my).getVisibility());
        // A height above zero shows the usecar entry was laid out, not merely present in the view
        // tree.
        assertTrue(home.findViewById(R.id.ll_usecar_management_my).getHeight() > 0);
        home.findViewById(R.id.ll_usecar_management_my).performClick();
        MymanageCarActivity mine = next(home, MymanageCarActivity.class);
        ListView list = loaded(mine, R.id.lv_mymanagecar, 2);
        // Count before submitting; the reopened list must reach before + 1, so 2 rows here means
        // at least 3 after.
        int before = list.getAdapter().getCount();

        mine.findViewById(R.id.tv_right).performClick();
        ApplicationCarActivity form = next(mine, ApplicationCarActivity.class);
        // The empty form is submitted first and the departure time is the field whose toast is
        // expected, so it is checked before the others.
        form.findViewById(R.id.comit_btn).performClick();
        assertEquals("出车时间不能为空！", ShadowToast.getTextOfLatestToast());
        pickTime(form.findViewById(R.id.out_of_timeTv));
        pickTime(form.findViewById(R.id.back_of_timeTv));
        form.findViewById(R.id.car_typeTv).performClick();
        // Item 1 of the car type dialog is the type whose seat number the last assertion expects
        // to be 7.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) form.findViewById(R.id.plan_content)).setText("接送客户");
        ((EditText) form.findViewById(R.id.schedulingEt)).setText("公司-机场");
        form.findViewById(R.id.back_order_1).performClick();
        assertEquals(R.id.back_order_1, ((RadioGroup) form.findViewById(R.id.back_order_radio_group)).getCheckedRadioButtonId());
        form.findViewById(R.id.comit_btn).performClick();
        // The form is expected to finish only once the submission is accepted, so the test waits
        // on isFinishing and then asserts it.
        settle(form::isFinishing);
        assertTrue(form.isFinishing());

        // A fresh screen loads the list again, so the new row must come from the updated records,
        // not from the old adapter.
        MymanageCarActivity again = Robolectric.buildActivity(MymanageCarActivity.class).setup().get();
        ListView after = loaded(again, R.id.lv_mymanagecar, before + 1);
        // The new application is expected at row 0, the top of the reloaded list.
        ApplicationCarBean added = (ApplicationCarBean) after.getAdapter().getItem(0);
        assertEquals("接送客户", added.getReason());
        assertEquals("待派车", added.getFinal_status_desc());
        assertEquals("7", added.getSeat_num());
    }

    /** The older car booking menu (nothing in the app starts it): a row, found by its words, opens its page. */
    @Test
    public void oldMenuRowOpensItsPageByItsWords() throws Exception {
        CarBookingActivity menu = Robolectric.buildActivity(CarBookingActivity.class).setup().get();
        ((View) withText(menu.getWindow().getDecorView(), "我的约车").getParent()).performClick();
        // getNextStartedActivity takes the intent the row click started without launching it, so
        // only its target and url extra are checked.
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(LeaveApplicationActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/myCarManage.html"));
    }

    /** The list of a tab of the car manager's screen: 0 not sent yet, 1 sent. */
    static ListView tab(MySentCarManageActivity manage, int index, String applyId) throws InterruptedException {
        // The list is found in the view of the fragment the pager's adapter returns for index, so
        // that fragment's view must already exist.
        ViewPager pager = (ViewPager) manage.findViewById(R.id.pager);
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        ListView list = (ListView) tab.getView().findViewById(R.id.listView);
        // Waiting for one known apply id, not a row count, lets a caller find its record whatever
        // else the tab holds.
        settle(() -> list.getAdapter() != null && indexOf(list, applyId) >= 0);
        return list;
    }

    @Test
    public void managerSendsTheCarWithAnOpinion() throws Exception {
        MySentCarManageActivity manage = Robolectric.buildActivity(MySentCarManageActivity.class).setup().get();
        ListView pending = tab(manage, 0, "1402");
        shadowOf(pending).performItemClick(indexOf(pending, "1402"));
        SentCarOpinionActivity opinion = next(manage, SentCarOpinionActivity.class);
        // The condition accepts either a toast or a shown approvals list, so the test goes on once
        // the opinion screen reaches either state.
        settle(() -> ShadowToast.shownToastCount() > 0 || opinion.findViewById(R.id.tltodo_person_list).isShown());

        // Sending with no car chosen is refused first, with the empty-vehicle toast.
        opinion.findViewById(R.id.sentcar_btn).performClick();
        assertEquals("车辆不能为空！", ShadowToast.getTextOfLatestToast());
        opinion.findViewById(R.id.arrange_vehicleTv).performClick();
        CarInfoActivity cars = next(opinion, CarInfoActivity.class);
        ListView carList = loaded(cars, R.id.lv_policy_approval, 2);
        // Row 1 of the car list is the car the vehicle field is expected to show once the result
        // is handed back.
        shadowOf(carList).performItemClick(1);
        // Robolectric does not pass a finished activity's result to its caller on its own, so the
        // car list's result intent is delivered to the opinion screen by hand.
        shadowOf(opinion).receiveResult(new Intent(opinion, CarInfoActivity.class), Activity.RESULT_OK,
                shadowOf(cars).getResultIntent());
        assertEquals("商务车 津A67890", ((TextView) opinion.findViewById(R.id.arrange_vehicleTv)).getText().toString());
        pickTime(opinion.findViewById(R.id.arrange_timeTv));
        ((EditText) opinion.findViewById(R.id.arrange_opinionTv)).setText("按时出发");
        opinion.findViewById(R.id.sentcar_btn).performClick();
        settle(opinion::isFinishing);
        assertTrue(opinion.isFinishing());

        // Reopened so both tabs load again; 1402 must now be on tab 1 with the new status and the
        // opinion typed above.
        MySentCarManageActivity again = Robolectric.buildActivity(MySentCarManageActivity.class).setup().get();
        ListView sent = tab(again, 1, "1402");
        ApplicationCarBean bean = (ApplicationCarBean) sent.getAdapter().getItem(indexOf(sent, "1402"));
        assertEquals("已派车", bean.getFinal_status_desc());
        assertEquals("按时出发", bean.getSend_car_opinion());
    }

    @Test
    public void managerConfirmsAReturnedCar() throws Exception {
        MySentCarManageActivity manage = Robolectric.buildActivity(MySentCarManageActivity.class).setup().get();
        // 1407 is on the sent tab, and the title checked below shows its details screen is the one
        // for confirming a return.
        ListView sent = tab(manage, 1, "1407");
        shadowOf(sent).performItemClick(indexOf(sent, "1407"));
        SentCarDetailsActivity detail = next(manage, SentCarDetailsActivity.class);
        settle(() -> !ShadowDialog.getLatestDialog().isShowing()); // its steps loaded: a late answer would close the next dialog
        assertEquals("还车确认", ((TextView) detail.findViewById(R.id.text_topTitle)).getText().toString());
        // The reject dialog refuses an empty reason, and not_todo closes it without rejecting,
        // which is why the confirm that follows can still succeed.
        detail.findViewById(R.id.rejectbtn).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        reject.findViewById(R.id.todo).performClick();
        assertEquals("驳回原因不能为空！", ShadowToast.getTextOfLatestToast());
        reject.findViewById(R.id.not_todo).performClick();
        detail.findViewById(R.id.also_confirm_btn).performClick();
        settle(detail::isFinishing);
        assertTrue(detail.isFinishing());

        // A fresh manager screen, so 1407's status is read from the updated records.
        ListView after = tab(Robolectric.buildActivity(MySentCarManageActivity.class).setup().get(), 1, "1407");
        assertEquals("已还车", ((ApplicationCarBean) after.getAdapter().getItem(indexOf(after, "1407"))).getFinal_status_desc());
    }

    @Test
    public void applicantReturnsTheCarAndItShowsInTheHistory() throws Exception {
        MymanageCarActivity mine = Robolectric.buildActivity(MymanageCarActivity.class).setup().get();
        ListView list = loaded(mine, R.id.lv_mymanagecar, 3);
        shadowOf(list).performItemClick(indexOf(list, "1403"));
        ApplicationCarDetailsActivity detail = next(mine, ApplicationCarDetailsActivity.class);
        // its approvals: the leader's, then the car administrator's
        LinearLayout approvals = detail.findViewById(R.id.tltodo_person_list);
        // One child view is added per approval step; two children means both steps have loaded and
        // the second can be read.
        settle(() -> approvals.getChildCount() == 2);
        assertEquals("用车员", ((TextView) approvals.getChildAt(1).findViewById(R.id.approvel_person_end)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.backcar_btn).getVisibility());
        detail.findViewById(R.id.backcar_btn).performClick();
        ApplicationReturnCarActivity back = next(detail, ApplicationReturnCarActivity.class);
        back.findViewById(R.id.comit_return_car_btn).performClick();
        // Submitting the return before picking its time is refused with the empty return-time
        // toast.
        assertEquals("实际还车时间不能为空！", ShadowToast.getTextOfLatestToast());
        pickTime(back.findViewById(R.id.actual_back_dateTv));
        // the fuel answer is read from its group: the buttons stand in it
        back.findViewById(R.id.is_add_fuel_1).performClick();
        back.findViewById(R.id.refuel_mode_0).performClick();
        assertEquals(R.id.is_add_fuel_1, ((RadioGroup) back.findViewById(R.id.is_add_fuel_radio_group)).getCheckedRadioButtonId());
        assertEquals(R.id.refuel_mode_0, ((RadioGroup) back.findViewById(R.id.refuel_mode_radio_group)).getCheckedRadioButtonId());
        back.findViewById(R.id.comit_return_car_btn).performClick();
        settle(back::isFinishing);
        assertTrue(back.isFinishing());

        // Built after the return so the history reads the record as it now stands.
        UserCarHistoryActivity history = Robolectric.buildActivity(UserCarHistoryActivity.class).setup().get();
        ListView rows = loaded(history, R.id.listView, 2);
        boolean returned = false;
        // |= keeps any earlier match, so the row may sit at any position; status 待还车确认 and reason
        // 外出参展 must appear in the same row.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            UsercarHistoryInfo row = (UsercarHistoryInfo) rows.getAdapter().getItem(i);
            returned |= "待还车确认".equals(row.getFinal_status_type()) && "外出参展".equals(row.getReason());
        }
        assertTrue(returned);
    }

    @Test
    public void historyIsFilteredByStatus() throws Exception {
        UserCarHistoryActivity history = Robolectric.buildActivity(UserCarHistoryActivity.class).setup().get();
        ListView rows = loaded(history, R.id.listView, 2);
        history.findViewById(R.id.tv_right).performClick();
        UsercarHistoryFilterActivity filter = next(history, UsercarHistoryFilterActivity.class);
        filter.findViewById(R.id.finalStatusTv).performClick();
        // peek leaves the request in Robolectric's queue, so next can still open it while the same
        // intent is kept for receiveResult.
        Intent started = shadowOf(filter).peekNextStartedActivityForResult().intent;
        FinalStatusActivity statuses = next(filter, FinalStatusActivity.class);
        ListView codes = loaded(statuses, R.id.lv_policy_approval, 4);
        // Row 3 of the status list is the one expected to give 已还车, the status every filtered row
        // is checked for.
        shadowOf(codes).performItemClick(3);
        shadowOf(filter).receiveResult(started, Activity.RESULT_OK, shadowOf(statuses).getResultIntent());
        filter.findViewById(R.id.confirm_btn).performClick();
        // The filter's result, set when confirm_btn is clicked, is handed to the history screen,
        // which refills the same rows list.
        shadowOf(history).receiveResult(new Intent(history, UsercarHistoryFilterActivity.class), Activity.RESULT_OK,
                shadowOf(filter).getResultIntent());
        // The condition needs a non-empty list whose first row is 已还车 and fewer than 4 rows; the
        // loop below then checks every row, not just the first.
        settle(() -> rows.getAdapter().getCount() > 0 && "已还车".equals(((UsercarHistoryInfo) rows.getAdapter().getItem(0)).getFinal_status_type())
                && rows.getAdapter().getCount() < 4);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            assertEquals("已还车", ((UsercarHistoryInfo) rows.getAdapter().getItem(i)).getFinal_status_type());
        }
    }

    @Test
    public void aDraftWhoseCarLeavesAfterItComesBackIsRefused() throws Exception {
        MymanageCarActivity mine = Robolectric.buildActivity(MymanageCarActivity.class).setup().get();
        ListView list = loaded(mine, R.id.lv_mymanagecar, 3);
        shadowOf(list).performItemClick(indexOf(list, "1404"));
        // A draft row opens the application form itself rather than a details screen, and its
        // tv_right is visible there.
        ApplicationCarActivity form = next(mine, ApplicationCarActivity.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_right).getVisibility());
        // Submitting the draft unchanged: its departure comes after its return, so the order check
        // refuses it and the form stays open.
        form.findViewById(R.id.comit_btn).performClick();
        assertEquals("出车时间不能大于还车时间", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }
}
