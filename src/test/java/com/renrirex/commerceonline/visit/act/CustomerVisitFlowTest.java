/*
 * Covers the customer-visit screens against ServerStandIn reseeded from 11.json before each test,
 * with AsyncTasks run in order on a single-thread executor. Tests move between screens by reading
 * the intent a click recorded and building that activity with Robolectric. Where a screen returns
 * data, its result code and intent are passed back by hand through receiveResult. find() locates a
 * row by title in both visit and plan lists. pickPersonAndProfile and pickCustomer are form steps
 * shared by the saving tests, and cell and planNumbers read text out of the year grid and the plan
 * pages. settle waits out each asynchronous load before the assertion that depends on it.
 */
package com.renrirex.commerceonline.visit.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.visit.entity.ByVisitPeopleInfo;
import com.renrirex.commerceonline.visit.entity.OpinionsInfo;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.entity.VisitPlanGMBean;
import com.renrirex.commerceonline.visit.entity.VisitPlanMoudule;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.yhyb.entity.CustomerVisitInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Customer visits: the visit home lists the servers' visits, "my visits" the user's own, a followed
 * visit shows among "my follows"; a year plan's row opens the visit form filled from the plan, the saved visit
 * shows in the visit list and takes a comment; the form refuses missing fields and takes a picked theme; the
 * filter's organization filters the list; the reviewer picker starts on a department; the year view marks the
 * planned months; the 高贸 plans are counted by month and department and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerVisitFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // following runs as an AsyncTask: a serial executor of this test's own
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        // the stand-in reads its data files again: the seeded visits and plans start afresh
        ServerStandIn.reseed("11.json");
        ServerStandIn.login("segNo", "00166", "username", "test01", "name", "测试用户1", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Matches a row by title whichever row type the adapter holds: visit rows by getVisit_title,
     * plan rows by getVisittitle; since && binds tighter than ||, each instanceof guards only its
     * own title check, other row types never match, and -1 means none did.
     */
    private static int find(ListAdapter adapter, String title) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            if (row instanceof CustomerVisitInfo && title.equals(((CustomerVisitInfo) row).getVisit_title())
                    || row instanceof VisitPlanMoudule && title.equals(((VisitPlanMoudule) row).getVisittitle())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void visitHomeListsTheVisitsAndTheUsersOwnAndFollowedOnes() throws Exception {
        // the home page's "用户走访" tile
        Activity home = Robolectric.buildActivity(CustomerVisitActivity.class,
                new Intent().putExtra("hasUserCode", false)).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.bldz_sticky_list);
        // The list fills asynchronously, so the test waits for one seeded title before asserting
        // on both.
        settle(() -> find(list.getAdapter(), "质量回访乙") >= 0);
        assertTrue(find(list.getAdapter(), "年终走访甲") >= 0);
        assertTrue(find(list.getAdapter(), "质量回访乙") >= 0);

        // following a visit puts it among "我的关注"
        int followed = find(list.getAdapter(), "年终走访甲");
        // Clicks the like count on a row view freshly built by the adapter for that position, then
        // waits until the item's attention status reads 10.
        list.getAdapter().getView(followed, null, list).findViewById(R.id.likeCount).performClick();
        settle(() -> "10".equals(((CustomerVisitInfo) list.getAdapter().getItem(followed)).getAttention_status()));
        home.findViewById(R.id.visit_wdgz).performClick();
        // The follows screen is the same MyVisitActivity as "my visits", built from the intent the
        // visit_wdgz tile recorded, hence the same list id.
        Activity follows = Robolectric.buildActivity(MyVisitActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        final ListView followList = (ListView) follows.findViewById(R.id.bldz_sticky_list);
        settle(() -> find(followList.getAdapter(), "年终走访甲") >= 0);
        assertTrue(find(followList.getAdapter(), "年终走访甲") >= 0);

        // Only the target class of the year-plan tile is checked here; its list is exercised in
        // the plan tests.
        home.findViewById(R.id.visit_ndjh).performClick();
        assertEquals(VisitYearPlanListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // "我的走访": only the visits that the user wrote
        home.findViewById(R.id.visit_wdzf).performClick();
        Activity mine = Robolectric.buildActivity(MyVisitActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        final ListView myList = (ListView) mine.findViewById(R.id.bldz_sticky_list);
        settle(() -> find(myList.getAdapter(), "年终走访甲") >= 0);
        assertTrue(find(myList.getAdapter(), "年终走访甲") >= 0);
        // 质量回访乙 is missing from this list, so it is not simply every visit.
        assertEquals(-1, find(myList.getAdapter(), "质量回访乙"));
    }

    /**
     * The form's customer's people come from the server (a person added without a name is refused); the first,
     * {@code first}, is ticked; then the visit's profile is written.
     */
    private static void pickPersonAndProfile(Activity form, String first) throws InterruptedException {
        // The people picker is built from the intent the form recorded, and the same intent is
        // used to hand its result back.
        form.findViewById(R.id.visit_select_by_people).performClick();
        Intent toPeople = shadowOf(form).getNextStartedActivity();
        Activity people = Robolectric.buildActivity(ByVisitPeopleActivity.class, toPeople).setup().get();
        ListView personList = (ListView) people.findViewById(R.id.opinion_lv);
        // The customer has two seeded people; waiting for exactly two also waits for the load to
        // finish.
        settle(() -> personList.getAdapter() != null && personList.getAdapter().getCount() == 2);
        people.findViewById(R.id.add_visit_by_people).performClick();
        // Confirms the add dialog with the name empty, which must be refused with a toast while
        // the first row stays the expected person.
        ShadowDialog.getLatestDialog().findViewById(R.id.todo).performClick();
        assertEquals("姓名为必填项", ShadowToast.getTextOfLatestToast());
        assertEquals(first, ((ByVisitPeopleInfo) personList.getAdapter().getItem(0)).getName());
        // Ticks the first person through the checkbox of a row view built by the adapter; tv_right
        // then confirms and sets the picker's result.
        personList.getAdapter().getView(0, null, personList).findViewById(R.id.check).performClick();
        people.findViewById(R.id.tv_right).performClick();
        // The picker's result code and intent are delivered to the form by hand, since activities
        // built this way do not pass results to each other.
        shadowOf(form).receiveResult(toPeople, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        form.findViewById(R.id.Visit_the_profile_select).performClick();
        // The profile editor is never built; its answer is supplied directly: no images, and the
        // same content as markup and as plain text.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectedImglist", new ArrayList<ImageInfo>())
                        .putExtra("content", "<p>交流年度合作</p>").putExtra("contentText", "交流年度合作"));
    }

    @Test
    public void planGetsAVisitThatShowsInTheListAndTakesAComment() throws Exception {
        Activity plans = Robolectric.buildActivity(VisitYearPlanListActivity.class).setup().get();
        final ListView planList = (ListView) plans.findViewById(R.id.listView);
        settle(() -> find(planList.getAdapter(), "年终走访甲") >= 0);
        int row = find(planList.getAdapter(), "年终走访甲");
        assertTrue(row >= 0);
        assertTrue(find(planList.getAdapter(), "质量回访乙") >= 0);
        // Builds the row view directly to read its month header and use its edit button without
        // relying on the list's layout.
        View rowView = planList.getAdapter().getView(row, null, planList);
        // plans come in the order of their start, under a header for each month
        assertEquals("2026年12月", ((TextView) rowView.findViewById(R.id.month)).getText().toString());
        assertEquals(View.VISIBLE, rowView.findViewById(R.id.layout_month).getVisibility());
        rowView.findViewById(R.id.edit_plan).performClick();
        // The edit_plan click opens the visit form carrying this plan, which is why its place is
        // already 上海.
        Intent toForm = shadowOf(plans).getNextStartedActivity();

        Activity form = Robolectric.buildActivity(VisitdetailsActivity.class, toForm).setup().get();
        assertEquals("上海", ((EditText) form.findViewById(R.id.place_edit)).getText().toString());
        // nanoTime keeps the title unique, so the visit-list lookup finds this visit and not the
        // seeded one.
        final String title = "年终走访甲" + System.nanoTime();
        ((EditText) form.findViewById(R.id.bldz_minimumorderquantity_edit2)).setText(title);
        // Each type field shows a row of flag views; clicking a child picks that option by its
        // position.
        form.findViewById(R.id.visit_type_tv).performClick();
        ((ViewGroup) form.findViewById(R.id.visit_of_type_flag)).getChildAt(0).performClick();
        form.findViewById(R.id.activity_type_tv).performClick();
        ((ViewGroup) form.findViewById(R.id.activity_of_type_flag)).getChildAt(1).performClick();
        pickPersonAndProfile(form, "张经理");
        // submitting asks for a reviewer; saving does not
        form.findViewById(R.id.comit_btn).performClick();
        assertEquals("审阅人不能为空", ShadowToast.getTextOfLatestToast());
        // Unlike submit, save skips the reviewer check and finishes the form with RESULT_OK after
        // the server replies.
        form.findViewById(R.id.save_btn).performClick();
        settle(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // back on the plans, the plan counts one visit more
        shadowOf(plans).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("2", ((VisitPlanMoudule) planList.getAdapter().getItem(row)).getVisit_count());

        Activity home = Robolectric.buildActivity(CustomerVisitActivity.class,
                new Intent().putExtra("hasUserCode", false)).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.bldz_sticky_list);
        settle(() -> find(list.getAdapter(), title) >= 0);
        int saved = find(list.getAdapter(), title);
        assertTrue(saved >= 0);

        // the row's comment count opens the visit's details with its opinions
        list.getAdapter().getView(saved, null, list).findViewById(R.id.commentCount).performClick();
        final DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The opinions sit in a fragment whose view appears later, so the test waits for it before
        // touching its fields.
        settle(() -> details.opinionFragment.getView() != null);
        final String comment = "请跟进报价" + System.nanoTime();
        ((EditText) details.opinionFragment.getView().findViewById(R.id.comment_et)).setText(comment);
        details.opinionFragment.getView().findViewById(R.id.commit_btn).performClick();
        final ListView opinions = (ListView) details.opinionFragment.getView().findViewById(R.id.opinion_lv);
        // Waits until the posted comment appears, allowing a null adapter while the opinions
        // reload.
        settle(() -> {
            for (int i = 0; opinions.getAdapter() != null && i < opinions.getAdapter().getCount(); i++) {
                if (comment.equals(((OpinionsInfo) opinions.getAdapter().getItem(i)).getReview_advice())) {
                    return true;
                }
            }
            return false;
        });
        // The same scan is repeated outside settle so that the assertion itself, not only the
        // wait, fails when the comment is missing.
        boolean shown = false;
        for (int i = 0; i < opinions.getAdapter().getCount(); i++) {
            shown |= comment.equals(((OpinionsInfo) opinions.getAdapter().getItem(i)).getReview_advice());
        }
        assertTrue(shown);
    }

    /** The visited-people picker's name search shows only the people whose names match, once each. */
    @Test
    public void aNameSearchShowsOnlyTheMatchingPeople() throws Exception {
        // Opens the picker directly with a customer id and an empty list of already picked people,
        // the extras the form would otherwise pass.
        Activity people = Robolectric.buildActivity(ByVisitPeopleActivity.class, new Intent().putExtra("customer", "C1101")
                .putParcelableArrayListExtra("intentbylist", new ArrayList<ByVisitPeopleInfo>())).setup().get();
        ListView personList = (ListView) people.findViewById(R.id.opinion_lv);
        settle(() -> personList.getAdapter() != null && personList.getAdapter().getCount() == 2);
        ((EditText) people.findViewById(R.id.et_search)).setText("李");
        // Searching 李 among the two people leaves just 李主管; a count of one also rules out a
        // duplicate.
        people.findViewById(R.id.tv_search).performClick();
        assertEquals(1, personList.getAdapter().getCount());
        assertEquals("李主管", ((ByVisitPeopleInfo) personList.getAdapter().getItem(0)).getName());
    }

    /** Leaving the plan picker without a pick keeps the plan's customer: the visited-people picker lists its people. */
    @Test
    public void aPlanPickerLeftWithoutAPickKeepsThePlansCustomer() throws Exception {
        Activity plans = Robolectric.buildActivity(VisitYearPlanListActivity.class).setup().get();
        final ListView planList = (ListView) plans.findViewById(R.id.listView);
        settle(() -> find(planList.getAdapter(), "年终走访甲") >= 0);
        int row = find(planList.getAdapter(), "年终走访甲");
        planList.getAdapter().getView(row, null, planList).findViewById(R.id.edit_plan).performClick();
        Activity form = Robolectric.buildActivity(VisitdetailsActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.visit_select_plan).performClick();
        // RESULT_CANCELED with a null intent is the case of leaving the plan picker without a
        // pick; the form must still hold the plan's customer.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        form.findViewById(R.id.visit_select_by_people).performClick();
        Activity people = Robolectric.buildActivity(ByVisitPeopleActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ListView personList = (ListView) people.findViewById(R.id.opinion_lv);
        settle(() -> personList.getAdapter() != null);
        assertEquals(2, personList.getAdapter().getCount());
        assertEquals("张经理", ((ByVisitPeopleInfo) personList.getAdapter().getItem(0)).getName());
    }

    @Test
    public void visitFormRefusesMissingFields() {
        // Built with no extras, so the form starts empty and without a plan.
        Activity form = Robolectric.buildActivity(VisitdetailsActivity.class).setup().get();
        // 保存 stands in the form's bottom bar, tappable under its scrolling fields
        assertTrue(form.findViewById(R.id.save_btn).getHeight() > 0);
        // Each save reports only the first missing field, so the fields are filled one at a time
        // in the order checked: title, place, visit type, activity type.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("主题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.bldz_minimumorderquantity_edit2)).setText("走访");
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("走访地点不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.place_edit)).setText("上海");
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("请选择走访类型", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.visit_type_tv).performClick();
        ((ViewGroup) form.findViewById(R.id.visit_of_type_flag)).getChildAt(2).performClick();
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("请选择活动走访类型", ShadowToast.getTextOfLatestToast());
        // None of the refused saves closes the form.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aVisitNotFromAPlanIsSavedForAPickedCustomerUnderAPickedTheme() throws Exception {
        Activity form = Robolectric.buildActivity(VisitdetailsActivity.class).setup().get();
        // the theme picker lists the segment's visit themes; the tapped one becomes the visit's title
        form.findViewById(R.id.theme_right).performClick();
        Intent toThemes = shadowOf(form).getNextStartedActivity();
        Activity themes = Robolectric.buildActivity(VisitThemeActivity.class, toThemes).setup().get();
        ListView themeList = (ListView) themes.findViewById(R.id.listview);
        // The segment has two seeded themes; item 1 is 产品质量回访, which becomes the title.
        settle(() -> themeList.getAdapter().getCount() == 2);
        themeList.performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(toThemes, shadowOf(themes).getResultCode(), shadowOf(themes).getResultIntent());
        assertEquals("产品质量回访", ((EditText) form.findViewById(R.id.bldz_minimumorderquantity_edit2)).getText().toString());
        ((EditText) form.findViewById(R.id.place_edit)).setText("南京");
        form.findViewById(R.id.visit_type_tv).performClick();
        ((ViewGroup) form.findViewById(R.id.visit_of_type_flag)).getChildAt(0).performClick();
        form.findViewById(R.id.activity_type_tv).performClick();
        ((ViewGroup) form.findViewById(R.id.activity_of_type_flag)).getChildAt(1).performClick();
        // Everything but the customer is set, so the refusal can only name the customer.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        // the customer picker finds the segment's customers by name
        pickCustomer(form, VisitCustomerActivity.class);

        // This customer's first person is 王科长, unlike 张经理 for the plan's customer.
        pickPersonAndProfile(form, "王科长");
        form.findViewById(R.id.save_btn).performClick();
        settle(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // the visit list shows the saved visit under the picked theme
        Activity home = Robolectric.buildActivity(CustomerVisitActivity.class,
                new Intent().putExtra("hasUserCode", false)).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.bldz_sticky_list);
        settle(() -> find(list.getAdapter(), "产品质量回访") >= 0);
        assertTrue(find(list.getAdapter(), "产品质量回访") >= 0);
    }

    /** The visit filter offers the organizations; the picked one is checked and filters the visit list. */
    @Test
    public void theFiltersOrganizationFiltersTheVisitList() throws Exception {
        Activity home = Robolectric.buildActivity(CustomerVisitActivity.class,
                new Intent().putExtra("hasUserCode", false)).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.bldz_sticky_list);
        settle(() -> find(list.getAdapter(), "年终走访甲") >= 0);
        home.findViewById(R.id.btn_right).performClick();
        Intent toFilter = shadowOf(home).getNextStartedActivity();
        Activity filter = Robolectric.buildActivity(VisitFilterActivity.class, toFilter).setup().get();
        ViewGroup organizations = (ViewGroup) filter.findViewById(R.id.organization_root);
        // Waits until both organizations have been added as child buttons.
        settle(() -> organizations.getChildCount() == 2);
        // The label is passed with its two leading spaces, as the filter shows it.
        CompoundButton other = (CompoundButton) ServerStandIn.withText(organizations, "  华东分公司");
        other.performClick();
        assertTrue(other.isChecked());
        filter.findViewById(R.id.confirm_btn).performClick();
        shadowOf(home).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Choosing the other organization reloads the list asynchronously, and the seeded 年终走访甲
        // must drop out.
        settle(() -> find(list.getAdapter(), "年终走访甲") < 0);
        assertEquals(-1, find(list.getAdapter(), "年终走访甲"));
    }

    /** A visit report's reviewer loads the segment's departments and opens the person picker on the first one. */
    @Test
    public void theReviewerPickerOpensOnTheFirstDepartment() throws Exception {
        Activity opinion = Robolectric.buildActivity(VisitReportCommentAct.class,
                new Intent().putExtra("isturn", "turn")).setup().get();
        TextView reviewer = (TextView) opinion.findViewById(R.id.tv_approval_person);
        // The hint appearing marks the departments as loaded; the click then passes the first,
        // D01, to the person picker.
        settle(() -> "请选择审阅人".equals(String.valueOf(reviewer.getHint())));
        reviewer.performClick();
        assertEquals("D01", shadowOf(opinion).getNextStartedActivity().getStringExtra("intent_dept01"));
    }

    /**
     * The month plan's year view marks the months that have plans; the picked month's plan is shown and opens the
     * visit form as its plan.
     */
    @Test
    public void theYearViewMarksThePlannedMonthsAndShowsThePickedOne() throws Exception {
        Activity month = Robolectric.buildActivity(VisitMonthPlanActivity.class).setup().get();
        month.findViewById(R.id.tv_right).performClick();
        Intent toYear = shadowOf(month).getNextStartedActivity();
        Activity year = Robolectric.buildActivity(VisitYearPlanActivity.class, toYear).setup().get();
        GridView grid = (GridView) year.findViewById(R.id.gridView);
        // Grid positions are zero-based months, so 10 is November and 11 December; a month with
        // plans shows its count after a line break, while October at 9 shows none.
        settle(() -> "11月\n1".equals(cell(grid, 10)));
        assertEquals("12月\n1", cell(grid, 11));
        assertEquals("10月", cell(grid, 9));
        // Picking November returns it to the month screen, which then shows that month's plan
        // 质量回访乙.
        grid.performItemClick(null, 10, 10);
        shadowOf(month).receiveResult(toYear, shadowOf(year).getResultCode(), shadowOf(year).getResultIntent());
        settle(() -> ServerStandIn.withText(month.getWindow().getDecorView(), "质量回访乙") != null);
        assertTrue(ServerStandIn.withText(month.getWindow().getDecorView(), "质量回访乙") != null);
        // the plan opens the visit form as its own plan
        month.findViewById(R.id.edit_plan).performClick();
        // The plan number reaches the visit form as the visit_plan extra.
        assertEquals("JH11-002", shadowOf(month).getNextStartedActivity().getStringExtra("visit_plan"));
    }

    private static String cell(GridView grid, int position) {
        // Builds the cell's view from the adapter, assumed to be a TextView, and returns its text.
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    /**
     * The 高贸 year plan counts each month's plans; December opens the departments' counts, the first department
     * its unfinished and its finished plans.
     */
    @Test
    public void gmYearPlanLeadsThroughTheDepartmentsToTheirPlans() throws Exception {
        Activity year = Robolectric.buildActivity(VistGaomaoYearPlanActivity.class).setup().get();
        TextView december = (TextView) year.findViewById(R.id.tv_month12);
        // December counts five plans and November none; clicking December opens the department
        // screen.
        settle(() -> "5条".equals(december.getText().toString()));
        assertEquals("0条", ((TextView) year.findViewById(R.id.tv_month11)).getText().toString());
        december.performClick();
        Activity depts = ServerStandIn.next(year, DeptChooseActivity.class);
        TextView first = (TextView) depts.findViewById(R.id.dept01_count);
        // The five plans split four to the first department and one to the second.
        settle(() -> "4".equals(first.getText().toString()));
        assertEquals("1", ((TextView) depts.findViewById(R.id.dept02_count)).getText().toString());
        depts.findViewById(R.id.relative_layout1).performClick();
        Activity plans = ServerStandIn.next(depts, PlanListActivity.class);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) plans.findViewById(R.id.pager)).getAdapter();
        // Each tab's page is read as its plan numbers in list order.
        assertEquals("GM11-001 GM11-002", planNumbers(tabs.getItem(0)));
        assertEquals("GM11-003 GM11-004", planNumbers(tabs.getItem(1)));
    }

    /** The plan numbers that a plan list page shows, once it has rows. */
    private static String planNumbers(Fragment page) throws InterruptedException {
        // A page's view exists only once the pager has attached it, and its rows load after that,
        // so both are waited for.
        settle(() -> page.getView() != null && ((ListView) page.getView().findViewById(R.id.bldz_sticky_list)).getCount() > 0);
        ListView rows = (ListView) page.getView().findViewById(R.id.bldz_sticky_list);
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            // Joins with single spaces and no leading one, so two rows give "GM11-001 GM11-002".
            numbers.append(i == 0 ? "" : " ").append(((VisitPlanGMBean) rows.getItemAtPosition(i)).getVisit_plan());
        }
        return numbers.toString();
    }

    /**
     * The visit summary's full nine photos: two deletes tapped one after the other, before the grid is laid out
     * again, remove the photos that their tiles show, and the summary hands back the others.
     */
    @Test
    public void summaryPhotosDeleteTheTappedOnesAndBringTheAddTileBack() throws Exception {
        // Nine named photos fill the grid, which leaves no room for the add tile.
        ArrayList<ImageInfo> photos = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            photos.add(new ImageInfo());
            photos.get(i).setFile_name(i + ".jpg");
        }
        Activity summary = Robolectric.buildActivity(PublishMoodActivity.class,
                new Intent().putParcelableArrayListExtra("selectedImglist", photos)).setup().get();
        RecyclerView grid = (RecyclerView) summary.findViewById(R.id.photo_list);
        // Lays out the grid so its child views exist before their delete buttons are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.deleteitem).performClick();
        // Both taps use children from the same layout, child 0 showing 0.jpg and child 2 showing
        // 2.jpg; these two must go even though the first delete shifts the list before the grid is
        // laid out again.
        grid.getChildAt(2).findViewById(R.id.deleteitem).performClick();
        // Lets the delayed removals and the relayout run before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Seven photos remain and the add tile comes back, giving eight items.
        assertEquals(8, grid.getAdapter().getItemCount());
        summary.findViewById(R.id.tv_right).performClick();
        ArrayList<ImageInfo> kept = shadowOf(summary).getResultIntent().getParcelableArrayListExtra("selectedImglist");
        // With 0.jpg and 2.jpg removed, the first two photos handed back are 1.jpg and 3.jpg.
        assertEquals("1.jpg 3.jpg", kept.get(0).getFile_name() + " " + kept.get(1).getFile_name());
    }

    /** The 高贸 plan list shows the year's plans. */
    @Test
    public void gmPlanListShowsTheYearsPlans() throws Exception {
        // listOf is given the screen, its list id and the row count of five to wait for.
        ListView plans = ServerStandIn.listOf(VisitPlanGMActivity.class, R.id.listview, 5);
        assertEquals(5, plans.getCount());
        assertEquals("测试客户甲", ((VisitPlanGMBean) plans.getItemAtPosition(0)).getCust_name());
    }

    /** The visit filter's customer picker finds the segment's customers by name and hands the tapped one back. */
    @Test
    public void theFiltersCustomerPickerHandsTheTappedCustomerBack() throws Exception {
        Activity filter = Robolectric.buildActivity(VisitGMFilterActivity.class).setup().get();
        // The filter uses the same customer field id as the visit form, so one helper drives both
        // pickers.
        pickCustomer(filter, SortCustomerSelectActivity.class);
    }

    /** Picks 测试客户乙 in the customer picker that the screen's customer field opens, found by its name, and sees it taken. */
    private static void pickCustomer(Activity screen, Class<? extends Activity> picker) throws InterruptedException {
        screen.findViewById(R.id.visit_select_customer).performClick();
        Intent toCustomers = shadowOf(screen).getNextStartedActivity();
        Activity customers = Robolectric.buildActivity(picker, toCustomers).setup().get();
        ((EditText) customers.findViewById(R.id.et_search)).setText("测试客户");
        customers.findViewById(R.id.tv_search).performClick();
        ListView found = (ListView) customers.findViewById(R.id.listview);
        // Searching 测试客户 finds three seeded customers; the wanted one is then located by name, not
        // by position.
        settle(() -> found.getAdapter().getCount() == 3);
        int row = ServerStandIn.rowOf(found, PickCustomerInfo::getCust_name, "测试客户乙");
        found.performItemClick(null, row, row);
        shadowOf(screen).receiveResult(toCustomers, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        // Once the result is back, the screen's customer field must show the picked name.
        assertEquals("测试客户乙", ((TextView) screen.findViewById(R.id.visit_select_customer)).getText().toString());
    }
}
