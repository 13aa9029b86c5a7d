package com.renrirex.commerceonline.event;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.event.activity.AddEventActivity;
import com.renrirex.commerceonline.event.bean.PersonsBean;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.renrirex.commerceonline.event.activity.ResponsibilityPersonActivity;
import com.renrirex.commerceonline.event.activity.ResponsibilityDepartmentActivity;
import com.renrirex.commerceonline.event.activity.PersonActivity;
import com.renrirex.commerceonline.event.activity.AllDeptActivity;
import com.renrirex.commerceonline.event.activity.EventActivity;
import com.renrirex.commerceonline.event.activity.EventCompletionActivity;
import com.renrirex.commerceonline.event.activity.EventDetailsActivity;
import com.renrirex.commerceonline.event.activity.EventFollowActivity;
import com.renrirex.commerceonline.event.activity.EventInfoAgencyActivity;
import com.renrirex.commerceonline.event.activity.EventSystemActivity;
import com.renrirex.commerceonline.release.activity.TypeActivity;
import com.renrirex.commerceonline.event.bean.EventInfo;
import com.renrirex.commerceonline.policyapproval.bean.OutBankBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quick-response events list, an event's details and its responsible departments and persons against the server stand-in (stubs/server, data/13.json). */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeding before every test makes the asserted ids SJ2026001 and SJ2026002 come from the
        // same data each time, whatever an earlier test added, followed or finished.
        ServerStandIn.reseed("13.json");
        // The login arguments alternate name and value: user test01, segNo 00166 and the service
        // name. The returned context is handed to checkTmsDB before any screen is built.
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "segNo", "00166", "servicename", "CommerceOL_ShangMao"));
    }

    @Test
    public void listsTheUsersEventsADraftOpensTheEditorAnotherItsDetails() throws Exception {
        // persLevel 1 is passed as an extra; with it the list is expected to show exactly the two
        // seeded events.
        EventActivity screen = Robolectric.buildActivity(EventActivity.class,
                new Intent().putExtra("persLevel", "1")).setup().get();
        ListView lv = screen.findViewById(R.id.lv_event);
        // The rows arrive asynchronously, so the check is repeated through waitFor. ids keeps
        // adapter order, so SJ2026001 must be row 0, not just present.
        waitFor(() -> ids(lv).equals(Arrays.asList("SJ2026001", "SJ2026002")));
        // getView with a null convertView inflates a fresh row, so row 0's approval_id text can be
        // read without the ListView laying it out.
        assertEquals("事件类型:质量问题", ((TextView) lv.getAdapter().getView(0, null, lv)
                .findViewById(R.id.approval_id)).getText().toString());

        // Row 0 is the draft: clicking it starts AddEventActivity with tag edit instead of the
        // details screen.
        lv.performItemClick(null, 0, 0);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("tag"));

        // Row 1 takes the other branch. The EventInfo itself travels as the Parcelable extra data,
        // and its seq_id shows the right row was sent.
        lv.performItemClick(null, 1, 1);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("SJ2026002", ((EventInfo) details.getParcelableExtra("data")).getSeq_id());
    }

    @Test
    public void anEventIsAddedFromTheEventSystemRefusedWithoutADemandThenSubmittedAndListed() throws Exception {
        EventSystemActivity system = Robolectric.setupActivity(EventSystemActivity.class);
        View follow = system.findViewById(R.id.ll_followEvent);
        // The follow entry turning visible is used as the sign that the event system screen has
        // loaded, so the menu clicks wait for it.
        waitFor(() -> follow.getVisibility() == View.VISIBLE);
        system.findViewById(R.id.ll_event_management_my).performClick();
        EventActivity list = next(system, EventActivity.class);
        // The ll_event_management_my entry opens the list with persLevel 3, the level the later
        // list checks in this class also use.
        assertEquals("3", list.getIntent().getStringExtra("persLevel"));
        list.findViewById(R.id.tv_right).performClick();
        AddEventActivity add = next(list, AddEventActivity.class);

        // An empty form is refused with a toast about the user demand, so the demand is checked
        // before the fields filled below.
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("用户诉求不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.user_demand)).setText("退换划伤卷");
        // The date picker dialog is confirmed as it opens, with its default date.
        add.findViewById(R.id.layout_out_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnSubmit).performClick();
        // Both types are picked through pickType, which performs the TypeActivity round trip by
        // hand.
        pickType(add, R.id.layout_event_type, "质量问题");
        pickType(add, R.id.layout_business_type, "物流业务");
        // With demand, date and both types set, save is still refused because the event content is
        // empty.
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("事件内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.event_content)).setText("卷材表面划伤两处");
        // comit_btn submits instead of saving; the form finishing is the sign that the server
        // accepted it.
        add.findViewById(R.id.comit_btn).performClick();
        waitFor(add::isFinishing);

        // A fresh EventActivity, built from the same persLevel 3 intent, reloads from the server,
        // which should now return three events.
        EventActivity again = Robolectric.buildActivity(EventActivity.class, list.getIntent()).setup().get();
        ListView lv = again.findViewById(R.id.lv_event);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        // The new event's id is not known in advance. It is found as the one row whose seq_id is
        // neither seeded id; if none qualifies, added stays null.
        EventInfo added = null;
        for (int i = 0; i < 3; i++) {
            EventInfo e = (EventInfo) lv.getAdapter().getItem(i);
            if (!Arrays.asList("SJ2026001", "SJ2026002").contains(e.getSeq_id())) added = e;
        }
        assertEquals("退换划伤卷", added.getUser_demand());
        assertEquals("测试用户", added.getCreate_person_name());
        assertEquals("15", added.getEvent_status());
        assertEquals("质量问题", added.getEvent_type_name());
    }

    @Test
    public void anAssignedEventIsFollowedListedAmongTheFollowedAndCompleted() throws Exception {
        EventSystemActivity system = Robolectric.setupActivity(EventSystemActivity.class);
        // assignedEvent leaves SJ2026002's details open, while system stays in use for its follow
        // entry.
        EventDetailsActivity details = assignedEvent(system);
        View follow = system.findViewById(R.id.ll_followEvent);
        TextView right = details.findViewById(R.id.tv_right);
        // The title bar's right button toggles: 关注 before the follow, then 取消关注 once the server
        // has recorded it.
        assertEquals("关注", right.getText().toString());
        right.performClick();
        waitFor(() -> "取消关注".equals(right.getText().toString()));

        // The followed list is opened from the event system screen, not from the details, and must
        // now hold only SJ2026002.
        follow.performClick();
        EventFollowActivity followed = next(system, EventFollowActivity.class);
        ListView fl = followed.findViewById(R.id.lv_event);
        waitFor(() -> ids(fl).equals(Arrays.asList("SJ2026002")));

        // completion opens the annotation screen, and its tv_right opens the note dialog.
        details.findViewById(R.id.completion).performClick();
        EventCompletionActivity notes = next(details, EventCompletionActivity.class);
        notes.findViewById(R.id.tv_right).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        // An empty note is refused with a toast and the dialog stays, so the same dialog is filled
        // and confirmed again.
        note.findViewById(R.id.button_confirm).performClick();
        assertEquals("请输入批注内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) note.findViewById(R.id.content)).setText("已联系客户");
        note.findViewById(R.id.button_confirm).performClick();
        TextView annotations = notes.findViewById(R.id.content);
        // The new annotation shows in the content text only after the server round trip, with the
        // fixed prefix the screen adds.
        waitFor(() -> annotations.getText().toString().contains("增加了批注：已联系客户"));

        // finish_btn sends the finish; the details screen closing shows that the server answered.
        details.findViewById(R.id.finish_btn).performClick();
        waitFor(details::isFinishing);
        EventActivity mine = Robolectric.buildActivity(EventActivity.class,
                new Intent().putExtra("persLevel", "3")).setup().get();
        ListView all = mine.findViewById(R.id.lv_event);
        // With persLevel 3 the list still holds both seeded events, and row 1 now carries status
        // 30.
        waitFor(() -> ids(all).size() == 2);
        assertEquals("30", ((EventInfo) all.getAdapter().getItem(1)).getEvent_status());
    }

    /** Opens the type list from the form's row, picks the entry by its text and hands it back. */
    @Test
    public void twoDepartmentsAreAssignedAndAPersonToOneOfThem() throws Exception {
        // Departments are assigned first, then a person inside one of them, both starting from
        // SJ2026002's details.
        EventDetailsActivity details = assignedEvent(Robolectric.setupActivity(EventSystemActivity.class));

        details.findViewById(R.id.deptment).performClick();
        ResponsibilityDepartmentActivity depts = next(details, ResponsibilityDepartmentActivity.class);
        depts.findViewById(R.id.tv_right).performClick();
        AllDeptActivity all = next(depts, AllDeptActivity.class);
        ListView allList = all.findViewById(R.id.lv_event);
        // The all-departments list is expected to offer exactly two departments from the seed.
        waitFor(() -> allList.getAdapter().getCount() == 2);
        // tv_right opens the note dialog. The same dialog object, note, is used again after both
        // rows are picked.
        all.findViewById(R.id.tv_right).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        note.findViewById(R.id.button_confirm).performClick();
        assertFalse(all.isFinishing()); // nothing picked: nothing is saved
        // Rows are picked by clicking freshly inflated row views, one for each of the two
        // departments.
        allList.getAdapter().getView(0, null, allList).performClick();
        allList.getAdapter().getView(1, null, allList).performClick();
        // tv_right is clicked a second time, and note, taken before, receives the comment and the
        // confirm.
        all.findViewById(R.id.tv_right).performClick();
        ((EditText) note.findViewById(R.id.content)).setText("请两部门协同处理");
        note.findViewById(R.id.button_confirm).performClick();
        waitFor(all::isFinishing);
        // depts never really launched AllDeptActivity, so its result is passed back by hand; depts
        // then reloads and lists the two departments.
        returnTo(depts, all);
        ListView deptList = depts.findViewById(R.id.listView);
        waitFor(() -> deptList.getAdapter().getCount() == 2);
        // confirmbtn closes the department screen with its result. Once that result is handed to
        // details, the deptment text joins both names with a comma.
        depts.findViewById(R.id.confirmbtn).performClick();
        returnTo(details, depts);
        assertEquals("销售,财务", ((TextView) details.findViewById(R.id.deptment)).getText().toString());

        details.findViewById(R.id.person).performClick();
        ResponsibilityPersonActivity persons = next(details, ResponsibilityPersonActivity.class);
        ListView personList = persons.findViewById(R.id.listView);
        waitFor(() -> personList.getAdapter().getCount() == 2);
        // Each department row has its own choose-person area; row 0's area opens PersonActivity
        // for that department.
        personList.getAdapter().getView(0, null, personList).findViewById(R.id.layout_choose_preson).performClick();
        PersonActivity pick = next(persons, PersonActivity.class);
        ListView people = pick.findViewById(R.id.lv_event);
        waitFor(() -> people.getAdapter().getCount() == 2);
        // The leader's row position is not fixed, so rowOf finds it by name before it is clicked.
        int lead = ServerStandIn.rowOf(people, PersonsBean::getPers_name, "审批领导");
        people.getAdapter().getView(lead, null, people).performClick();
        pick.findViewById(R.id.tv_right).performClick();
        waitFor(pick::isFinishing);
        returnTo(persons, pick);
        // After the result comes back the list reloads. The check waits until row 0's zixiang1_1
        // holds exactly the one chosen person.
        waitFor(() -> personList.getAdapter().getCount() == 2
                && ((DeptmentInfo) personList.getAdapter().getItem(0)).getZixiang1_1().size() == 1);
        assertEquals("审批领导", ((DeptmentInfo) personList.getAdapter().getItem(0)).getZixiang1_1().get(0).getPerson_liable_name());
    }

    /** A feedback (反馈) called off in its dialog, then a reject (退回) sent: the event goes out rejected (status 30). */
    @Test
    public void aRejectAfterACalledOffFeedbackIsSentAsAReject() throws Exception {
        EventDetailsActivity details = assignedEvent(Robolectric.setupActivity(EventSystemActivity.class));
        // Cancelling the feedback dialog is expected to leave the details screen open, so the
        // reject that follows takes the new latest dialog.
        details.findViewById(R.id.feedback_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
        details.findViewById(R.id.back_btn).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        ((EditText) reject.findViewById(R.id.content)).setText("不属于本部门");
        reject.findViewById(R.id.button_confirm).performClick();
        waitFor(details::isFinishing);

        EventActivity mine = Robolectric.buildActivity(EventActivity.class,
                new Intent().putExtra("persLevel", "3")).setup().get();
        ListView all = mine.findViewById(R.id.lv_event);
        waitFor(() -> ids(all).size() == 2);
        // SJ2026002's row is looked up by id, so the check does not depend on list order.
        int row = ServerStandIn.rowOf(all, EventInfo::getSeq_id, "SJ2026002");
        assertEquals("30", ((EventInfo) all.getAdapter().getItem(row)).getEvent_status());
    }

    /** From the event system's 待办 list, the one event assigned to the user (SJ2026002): its details. */
    private static EventDetailsActivity assignedEvent(EventSystemActivity system) throws InterruptedException {
        // Waiting for the follow entry ensures the event system screen has loaded before its
        // ll_editAgency_event entry is clicked.
        waitFor(() -> system.findViewById(R.id.ll_followEvent).getVisibility() == View.VISIBLE);
        system.findViewById(R.id.ll_editAgency_event).performClick();
        EventInfoAgencyActivity agency = next(system, EventInfoAgencyActivity.class);
        ListView lv = agency.findViewById(R.id.lv_event);
        // Only SJ2026002 is assigned to test01 in the seed, so the agency list must show just that
        // id before row 0 is clicked.
        waitFor(() -> ids(lv).equals(Arrays.asList("SJ2026002")));
        lv.performItemClick(null, 0, 0);
        return next(agency, EventDetailsActivity.class);
    }

    /** Hands the result of {@code from}, the screen that {@code to} started last, back to {@code to}. */
    private static void returnTo(Activity to, Activity from) {
        // from's own intent is passed as the request that the result answers, together with the
        // result code and intent read from from's shadow.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
    /**
     * Clicks the form row and builds TypeActivity from the intent that click started. It waits for
     * the two entries, clicks the one whose code_desc equals text, and hands TypeActivity's result
     * intent back to the form. The result code is always RESULT_OK and is not read from
     * TypeActivity.
     */
    private static void pickType(Activity form, int row, String text) throws InterruptedException {
        form.findViewById(row).performClick();
        Intent request = shadowOf(form).getNextStartedActivity();
        TypeActivity types = Robolectric.buildActivity(TypeActivity.class, request).setup().get();
        ListView lv = types.findViewById(R.id.lv_policy_approval);
        // The null check is needed because the adapter is set only after the server answers.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        int i = ServerStandIn.rowOf(lv, OutBankBean::getCode_desc, text);
        lv.performItemClick(null, i, i);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(types).getResultIntent());
    }


    /**
     * Collects every row's seq_id in adapter order. With no adapter yet it returns an empty list,
     * so the waitFor conditions built on it stay false until the data arrives.
     */
    private static List<String> ids(ListView lv) {
        List<String> ids = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            ids.add(((EventInfo) a.getItem(i)).getSeq_id());
        }
        return ids;
    }
}
