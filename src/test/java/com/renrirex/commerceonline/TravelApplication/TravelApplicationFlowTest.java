/*
 * Drives the travel-application screens under Robolectric against ServerStandIn, which each test
 * reseeds from 15.json and logs into before it runs. A screen is never opened by hand: the intent
 * the previous activity started is taken from its shadow and handed to Robolectric.buildActivity,
 * so each activity gets the extras the app itself put in. Server answers arrive asynchronously, so
 * every wait goes through settle with a condition that only those answers can make true. The
 * helpers newForm, pickType, rows and position all rely on this, and results going back are
 * checked through the shadow's result code or fed to the list with receiveResult.
 */
package com.renrirex.commerceonline.TravelApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.TravelApplication.activity.TravelApplicationAddNewAct;
import com.renrirex.commerceonline.TravelApplication.activity.TravelApplicationDetailsAct;
import com.renrirex.commerceonline.TravelApplication.activity.TravelApplicationListAct;
import com.renrirex.commerceonline.TravelApplication.activity.TripDetailsAct;
import com.renrirex.commerceonline.TravelApplication.bean.TravelApplicationBean;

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
import static com.renrirex.commerceonline.ServerStandIn.type;

/**
 * Travel applications: a new application is saved at the server and shows in the list; a submitted one opens its
 * trip details; an approved trip is finished with its amount; the form refuses an empty place and an end before
 * the start, and an empty reason.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelApplicationFlowTest {

    /**
     * As a class rule, one ServerStandIn serves every test in the class; each test gets its own
     * data only because login reseeds it.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding comes before login so that a test never sees rows saved by another, such as
        // the application the first test adds.
        ServerStandIn.reseed("15.json");
        ServerStandIn.login("segNo", "00166", "username", "test15", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Clicks the list's right title button and builds the add form from the intent that click
     * started; getNextStartedActivity takes that intent off the shadow's queue, so a second call
     * would not return it again.
     */
    private Activity newForm(TravelApplicationListAct list) throws Exception {
        list.findViewById(R.id.tv_right).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(TravelApplicationAddNewAct.class, add).setup().get();
    }

    /** Picks a trip type once the form has its types from the server (before that it asks to maintain them). */
    private static void pickType(final Activity form, int index) throws InterruptedException {
        // The click is repeated inside settle until the latest dialog has a list view, so the item
        // click below always lands on the loaded types.
        settle(() -> {
            form.findViewById(R.id.visit_type_tv).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null; // the types, not a loading dialog
        });
        // The index counts from the top of the type list; in the save test, index 1 is expected to
        // read 会议.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /**
     * Returns the list only after the given place has a row, because the adapter is filled when
     * the server answers, not during setup.
     */
    private static ListView rows(Activity list, String place) throws InterruptedException {
        final ListView listView = (ListView) list.findViewById(R.id.lv_travel);
        settle(() -> position(listView, place) >= 0);
        return listView;
    }

    /**
     * A negative result means no row has that trip place, which is why callers compare it with
     * zero.
     */
    private static int position(ListView listView, String place) {
        return ServerStandIn.rowOf(listView, TravelApplicationBean::getTrip_place, place);
    }

    @Test
    public void savedApplicationShowsInTheListAndASubmittedOneOpensItsTripDetails() throws Exception {
        // 武汉 and 广州 come from the seed data, so both rows exist before anything is saved.
        TravelApplicationListAct list = Robolectric.buildActivity(TravelApplicationListAct.class).setup().get();
        ListView listView = rows(list, "武汉");
        assertTrue(position(listView, "武汉") >= 0);
        assertTrue(position(listView, "广州") >= 0);

        Activity form = newForm(list);
        // The nanoTime suffix makes the place unique, so the lookup after saving finds this
        // application and no row left by an earlier run.
        String place = "成都" + System.nanoTime();
        ((EditText) form.findViewById(R.id.bldz_minimumorderquantity_edit2)).setText(place);
        // The start is two days before the end, so the time-order check lets the save through.
        pickTime(form, R.id.start_time, "2026-12-20 09:00");
        pickTime(form, R.id.time_select, "2026-12-22 18:00");
        pickType(form, 1);
        assertEquals("会议", ((TextView) form.findViewById(R.id.visit_type_tv)).getText().toString());
        type(form, R.id.plan_content, "项目评审");
        form.findViewById(R.id.if_entrust_1).performClick();
        assertEquals(R.id.if_entrust_1, ((RadioGroup) form.findViewById(R.id.if_entrust_group)).getCheckedRadioButtonId());
        form.findViewById(R.id.save_btn).performClick();
        // Saving waits on the server, so the form finishes only after it has answered; RESULT_OK
        // is checked after that.
        settle(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // A new list activity is built so that its rows are fetched again and include the saved
        // application.
        list = Robolectric.buildActivity(TravelApplicationListAct.class).setup().get();
        listView = rows(list, place);
        TravelApplicationBean saved = (TravelApplicationBean) listView.getAdapter().getItem(position(listView, place));
        assertEquals("10", saved.getTrip_status());
        // The type code is tied to the type picked at index 1 in the form.
        assertEquals("02", saved.getTrip_type());

        // The submitted 武汉 row opens TripDetailsAct, while the approved 西安 row in the next test
        // opens TravelApplicationDetailsAct.
        int submitted = position(listView, "武汉");
        // performItemClick needs a row view; getView with a null convert view builds one for that
        // position.
        listView.performItemClick(listView.getAdapter().getView(submitted, null, listView), submitted, submitted);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(TripDetailsAct.class.getName(), details.getComponent().getClassName());
        Activity trip = Robolectric.buildActivity(TripDetailsAct.class, details).setup().get();
        assertEquals("武汉", ((TextView) trip.findViewById(R.id.bldz_minimumorderquantity_edit2)).getText().toString());
        assertEquals("客户拜访", ((TextView) trip.findViewById(R.id.visit_type_tv)).getText().toString());
    }

    @Test
    public void approvedTripIsFinishedWithItsAmount() throws Exception {
        TravelApplicationListAct list = Robolectric.buildActivity(TravelApplicationListAct.class).setup().get();
        ListView listView = rows(list, "西安");
        int approved = position(listView, "西安");
        listView.performItemClick(listView.getAdapter().getView(approved, null, listView), approved, approved);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TravelApplicationDetailsAct.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(TravelApplicationDetailsAct.class, open).setup().get();
        // Both actual times are set before the first finish, so the only field left empty is the
        // amount, which the toast names.
        pickTime(details, R.id.actual_start_time, "2026-11-16 00:00");
        pickTime(details, R.id.actual_end_time, "2026-11-18 00:00");
        details.findViewById(R.id.finish_btn).performClick();
        assertEquals("出差金额不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.place_edit)).setText("3600");
        details.findViewById(R.id.finish_btn).performClick();
        settle(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // The list gets RESULT_OK for the intent it started, as if the details screen had
        // returned; the same intent is reused as the result data.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, open);
        final ListView again = (ListView) list.findViewById(R.id.lv_travel);
        // The position is looked up afresh on each try because the rows are replaced when the list
        // reloads.
        settle(() -> "99".equals(((TravelApplicationBean) again.getAdapter().getItem(position(again, "西安"))).getTrip_status()));
        TravelApplicationBean done = (TravelApplicationBean) again.getAdapter().getItem(position(again, "西安"));
        assertEquals("99", done.getTrip_status());
        assertEquals("3600", done.getTrip_money());
    }

    @Test
    public void formRefusesAnEmptyPlaceAndAnEndBeforeTheStart() throws Exception {
        // Nothing waits for the list's rows, because the form's checks run before any server call.
        Activity form = newForm(Robolectric.buildActivity(TravelApplicationListAct.class).setup().get());
        // Each save fills one more field, and each shows the next refusal in order: place, start
        // time, reason, and finally the time order.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("出差地点不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.bldz_minimumorderquantity_edit2)).setText("南京");
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("预计开始时间不能为空！", ShadowToast.getTextOfLatestToast());

        pickTime(form, R.id.start_time, "2026-12-22 09:00");
        // The end is two days before the start, and a type is picked, so the only checks left to
        // refuse are the reason and then the time order.
        pickTime(form, R.id.time_select, "2026-12-20 18:00");
        pickType(form, 0);
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("出差事由不能为空！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.plan_content, "拜访");
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("预计开始时间不能大于预计结束时间", ShadowToast.getTextOfLatestToast());
        // After a refused save the form stays open.
        assertFalse(form.isFinishing());
    }
}
