package com.renrirex.commerceonline.visit.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.visit.entity.ByVisitPeopleInfo;
import com.renrirex.commerceonline.visit.entity.OpinionsInfo;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.entity.VisitPlanMoudule;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.yhyb.entity.CustomerVisitInfo;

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
 * Customer visits (part 11): the visit home lists the servers' visits, "my visits" the user's own, a followed
 * visit shows among "my follows"; a year plan's row opens the visit form filled from the plan, the saved visit
 * shows in the visit list and takes a comment; the form refuses missing fields.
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
        settle(() -> find(list.getAdapter(), "质量回访乙") >= 0);
        assertTrue(find(list.getAdapter(), "年终走访甲") >= 0);
        assertTrue(find(list.getAdapter(), "质量回访乙") >= 0);

        // following a visit puts it among "我的关注"
        int followed = find(list.getAdapter(), "年终走访甲");
        list.getAdapter().getView(followed, null, list).findViewById(R.id.likeCount).performClick();
        settle(() -> "10".equals(((CustomerVisitInfo) list.getAdapter().getItem(followed)).getAttention_status()));
        home.findViewById(R.id.visit_wdgz).performClick();
        Activity follows = Robolectric.buildActivity(MyVisitActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        final ListView followList = (ListView) follows.findViewById(R.id.bldz_sticky_list);
        settle(() -> find(followList.getAdapter(), "年终走访甲") >= 0);
        assertTrue(find(followList.getAdapter(), "年终走访甲") >= 0);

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
        assertEquals(-1, find(myList.getAdapter(), "质量回访乙"));
    }

    /**
     * The form's customer's people come from the server (a person added without a name is refused); the first,
     * {@code first}, is ticked; then the visit's profile is written.
     */
    private static void pickPersonAndProfile(Activity form, String first) throws InterruptedException {
        form.findViewById(R.id.visit_select_by_people).performClick();
        Intent toPeople = shadowOf(form).getNextStartedActivity();
        Activity people = Robolectric.buildActivity(ByVisitPeopleActivity.class, toPeople).setup().get();
        ListView personList = (ListView) people.findViewById(R.id.opinion_lv);
        settle(() -> personList.getAdapter() != null && personList.getAdapter().getCount() == 2);
        people.findViewById(R.id.add_visit_by_people).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.todo).performClick();
        assertEquals("姓名为必填项", ShadowToast.getTextOfLatestToast());
        assertEquals(first, ((ByVisitPeopleInfo) personList.getAdapter().getItem(0)).getName());
        personList.getAdapter().getView(0, null, personList).findViewById(R.id.check).performClick();
        people.findViewById(R.id.tv_right).performClick();
        shadowOf(form).receiveResult(toPeople, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        form.findViewById(R.id.Visit_the_profile_select).performClick();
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
        View rowView = planList.getAdapter().getView(row, null, planList);
        // plans come in the order of their start, under a header for each month
        assertEquals("2026年12月", ((TextView) rowView.findViewById(R.id.month)).getText().toString());
        assertEquals(View.VISIBLE, rowView.findViewById(R.id.layout_month).getVisibility());
        rowView.findViewById(R.id.edit_plan).performClick();
        Intent toForm = shadowOf(plans).getNextStartedActivity();

        Activity form = Robolectric.buildActivity(VisitdetailsActivity.class, toForm).setup().get();
        assertEquals("上海", ((EditText) form.findViewById(R.id.place_edit)).getText().toString());
        final String title = "年终走访甲" + System.nanoTime();
        ((EditText) form.findViewById(R.id.bldz_minimumorderquantity_edit2)).setText(title);
        form.findViewById(R.id.visit_type_tv).performClick();
        ((ViewGroup) form.findViewById(R.id.visit_of_type_flag)).getChildAt(0).performClick();
        form.findViewById(R.id.activity_type_tv).performClick();
        ((ViewGroup) form.findViewById(R.id.activity_of_type_flag)).getChildAt(1).performClick();
        pickPersonAndProfile(form, "张经理");
        // submitting asks for a reviewer; saving does not
        form.findViewById(R.id.comit_btn).performClick();
        assertEquals("审阅人不能为空", ShadowToast.getTextOfLatestToast());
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
        settle(() -> details.opinionFragment.getView() != null);
        final String comment = "请跟进报价" + System.nanoTime();
        ((EditText) details.opinionFragment.getView().findViewById(R.id.comment_et)).setText(comment);
        details.opinionFragment.getView().findViewById(R.id.commit_btn).performClick();
        final ListView opinions = (ListView) details.opinionFragment.getView().findViewById(R.id.opinion_lv);
        settle(() -> {
            for (int i = 0; opinions.getAdapter() != null && i < opinions.getAdapter().getCount(); i++) {
                if (comment.equals(((OpinionsInfo) opinions.getAdapter().getItem(i)).getReview_advice())) {
                    return true;
                }
            }
            return false;
        });
        boolean shown = false;
        for (int i = 0; i < opinions.getAdapter().getCount(); i++) {
            shown |= comment.equals(((OpinionsInfo) opinions.getAdapter().getItem(i)).getReview_advice());
        }
        assertTrue(shown);
    }

    @Test
    public void visitFormRefusesMissingFields() {
        Activity form = Robolectric.buildActivity(VisitdetailsActivity.class).setup().get();
        // 保存 stands in the form's bottom bar, tappable under its scrolling fields
        assertTrue(form.findViewById(R.id.save_btn).getHeight() > 0);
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
        assertFalse(form.isFinishing());
    }

    @Test
    public void aVisitNotFromAPlanIsSavedForAPickedCustomer() throws Exception {
        Activity form = Robolectric.buildActivity(VisitdetailsActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.bldz_minimumorderquantity_edit2)).setText("走访" + System.nanoTime());
        ((EditText) form.findViewById(R.id.place_edit)).setText("南京");
        form.findViewById(R.id.visit_type_tv).performClick();
        ((ViewGroup) form.findViewById(R.id.visit_of_type_flag)).getChildAt(0).performClick();
        form.findViewById(R.id.activity_type_tv).performClick();
        ((ViewGroup) form.findViewById(R.id.activity_of_type_flag)).getChildAt(1).performClick();
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        // the customer picker finds the segment's customers by name
        pickCustomer(form, VisitCustomerActivity.class);

        pickPersonAndProfile(form, "王科长");
        form.findViewById(R.id.save_btn).performClick();
        settle(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /** The visit filter's customer picker finds the segment's customers by name and hands the tapped one back. */
    @Test
    public void theFiltersCustomerPickerHandsTheTappedCustomerBack() throws Exception {
        Activity filter = Robolectric.buildActivity(VisitGMFilterActivity.class).setup().get();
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
        settle(() -> found.getAdapter().getCount() == 3);
        int row = ServerStandIn.rowOf(found, PickCustomerInfo::getCust_name, "测试客户乙");
        found.performItemClick(null, row, row);
        shadowOf(screen).receiveResult(toCustomers, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        assertEquals("测试客户乙", ((TextView) screen.findViewById(R.id.visit_select_customer)).getText().toString());
    }
}
