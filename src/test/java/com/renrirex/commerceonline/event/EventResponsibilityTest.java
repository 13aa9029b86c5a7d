package com.renrirex.commerceonline.event;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.event.activity.AllDeptActivity;
import com.renrirex.commerceonline.event.activity.EventDetailsActivity;
import com.renrirex.commerceonline.event.activity.EventInfoAgencyActivity;
import com.renrirex.commerceonline.event.activity.EventSystemActivity;
import com.renrirex.commerceonline.event.activity.PersonActivity;
import com.renrirex.commerceonline.event.activity.ResponsibilityDepartmentActivity;
import com.renrirex.commerceonline.event.activity.ResponsibilityPersonActivity;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.renrirex.commerceonline.event.bean.PersonsBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An event's responsible departments and persons against the server stand-in (stubs/server, data/13.json). */
@RunWith(RobolectricTestRunner.class)
public class EventResponsibilityTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("13.json");
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "segNo", "00166", "servicename", "CommerceOL_ShangMao"));
    }

    @Test
    public void twoDepartmentsAreAssignedAndAPersonToOneOfThem() throws Exception {
        EventSystemActivity system = Robolectric.setupActivity(EventSystemActivity.class);
        waitFor(() -> system.findViewById(R.id.ll_followEvent).isShown());
        system.findViewById(R.id.ll_editAgency_event).performClick();
        EventInfoAgencyActivity agency = next(system, EventInfoAgencyActivity.class);
        ListView events = agency.findViewById(R.id.lv_event);
        waitFor(() -> events.getAdapter() != null && events.getAdapter().getCount() == 1);
        events.performItemClick(null, 0, 0);
        EventDetailsActivity details = next(agency, EventDetailsActivity.class);

        details.findViewById(R.id.deptment).performClick();
        ResponsibilityDepartmentActivity depts = next(details, ResponsibilityDepartmentActivity.class);
        depts.findViewById(R.id.tv_right).performClick();
        AllDeptActivity all = next(depts, AllDeptActivity.class);
        ListView allList = all.findViewById(R.id.lv_event);
        waitFor(() -> allList.getAdapter().getCount() == 2);
        all.findViewById(R.id.tv_right).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        note.findViewById(R.id.button_confirm).performClick();
        assertFalse(all.isFinishing()); // nothing picked: nothing is saved
        allList.getAdapter().getView(0, null, allList).performClick();
        allList.getAdapter().getView(1, null, allList).performClick();
        all.findViewById(R.id.tv_right).performClick();
        ((EditText) note.findViewById(R.id.content)).setText("请两部门协同处理");
        note.findViewById(R.id.button_confirm).performClick();
        waitFor(all::isFinishing);
        returnTo(depts, all);
        ListView deptList = depts.findViewById(R.id.listView);
        waitFor(() -> deptList.getAdapter().getCount() == 2);
        depts.findViewById(R.id.confirmbtn).performClick();
        returnTo(details, depts);
        assertEquals("销售,财务", ((TextView) details.findViewById(R.id.deptment)).getText().toString());

        details.findViewById(R.id.person).performClick();
        ResponsibilityPersonActivity persons = next(details, ResponsibilityPersonActivity.class);
        ListView personList = persons.findViewById(R.id.listView);
        waitFor(() -> personList.getAdapter().getCount() == 2);
        personList.getAdapter().getView(0, null, personList).findViewById(R.id.layout_choose_preson).performClick();
        PersonActivity pick = next(persons, PersonActivity.class);
        ListView people = pick.findViewById(R.id.lv_event);
        waitFor(() -> people.getAdapter().getCount() == 2);
        int lead = ServerStandIn.rowOf(people, PersonsBean::getPers_name, "审批领导");
        people.getAdapter().getView(lead, null, people).performClick();
        pick.findViewById(R.id.tv_right).performClick();
        waitFor(pick::isFinishing);
        returnTo(persons, pick);
        waitFor(() -> personList.getAdapter().getCount() == 2
                && ((DeptmentInfo) personList.getAdapter().getItem(0)).getZixiang1_1().size() == 1);
        assertEquals("审批领导", ((DeptmentInfo) personList.getAdapter().getItem(0)).getZixiang1_1().get(0).getPerson_liable_name());
    }

    /** Hands the result of {@code from}, the screen that {@code to} started last, back to {@code to}. */
    private static void returnTo(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
