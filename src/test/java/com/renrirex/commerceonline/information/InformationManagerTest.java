/*
 * Checks the information-management list together with its filter and detail screens. The first
 * test waits for three rows, hands the list a filter result through receiveResult, waits for two
 * rows and opens the first of them. The second test builds the filter screen straight from an
 * intent, checks that a begin date after the end date is refused with a toast, and then checks
 * that a valid range finishes the screen with RESULT_OK.
 */
package com.renrirex.commerceonline.information;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.information.activity.InfomationManagerDetailActivity;
import com.renrirex.commerceonline.information.activity.InfomationManagerFilterActivity;
import com.renrirex.commerceonline.information.activity.InformationManagerActivity;
import com.renrirex.commerceonline.information.bean.InformationFilterCondition;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 信息管理: the list comes from the server stand-in (stubs/server/data/02.json), the filter screen's
 * condition narrows it, and a row opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationManagerTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Logs in on seg 00166 before each test, with no reseed.
        ServerStandIn.login("username", "test01", "name", "测试用户", "segNo", "00166");
    }

    /** The list, once the server's rows are in (a loading view stands in its place until then) */
    private static ListView waitForRows(Activity screen, int rows) throws InterruptedException {
        // The instanceof guard stops a ClassCastException while the loading view still holds
        // R.id.listView, and the null check covers a list whose adapter is not set yet.
        settle(() -> screen.findViewById(R.id.listView) instanceof ListView && ((ListView) screen.findViewById(R.id.listView))
                .getAdapter() != null && ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount() == rows);
        // Looked up again because the view under that id changes once the rows arrive.
        ListView list = screen.findViewById(R.id.listView);
        // Repeats the condition, so a list that never reached the expected count fails here with
        // its actual count.
        assertEquals(rows, list.getAdapter().getCount());
        return list;
    }

    @Test
    public void listFiltersAndOpensDetail() throws Exception {
        InformationManagerActivity list = Robolectric.buildActivity(InformationManagerActivity.class).setup().get();
        waitForRows(list, 3);

        list.findViewById(R.id.btn_right).performClick();
        // The list starts the filter for a result, and receiveResult below needs that same intent
        // to route the answer.
        Intent filter = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(InfomationManagerFilterActivity.class.getName(), filter.getComponent().getClassName());
        InformationFilterCondition condition = new InformationFilterCondition();
        condition.setProject_type("10");
        // The condition travels under the "filter_condition" key; project type "10" narrows three
        // rows to two.
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("filter_condition", condition));
        ListView rows = waitForRows(list, 2);

        shadowOf(rows).performItemClick(0);
        InfomationManagerDetailActivity shown = next(list, InfomationManagerDetailActivity.class);
        assertEquals("跨江大桥钢结构", ((TextView) shown.findViewById(R.id.project_name)).getText().toString());
        assertEquals("湖北武汉", ((TextView) shown.findViewById(R.id.location)).getText().toString());
    }

    @Test
    public void filterRefusesABeginDateAfterTheEndDate() {
        InformationFilterCondition condition = new InformationFilterCondition();
        condition.setEntry_date_begin("2026-12-10");
        condition.setEntry_date_end("2026-12-01");
        // The same Intent is reused later with its extra replaced, so both screens read the
        // condition under the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfomationManagerFilterActivity.class)
                .putExtra("filter_condition", condition);
        InfomationManagerFilterActivity filter = Robolectric.buildActivity(InfomationManagerFilterActivity.class, intent).setup().get();
        filter.findViewById(R.id.confirm_btn).performClick();
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // A refused condition keeps the filter screen open.
        assertFalse(filter.isFinishing());

        condition.setEntry_date_end("2026-12-31");
        // Setting the end to 2026-12-31 puts it after the begin date of 2026-12-10, so a freshly
        // built screen accepts the range.
        filter = Robolectric.buildActivity(InfomationManagerFilterActivity.class, intent.putExtra("filter_condition", condition)).setup().get();
        filter.findViewById(R.id.confirm_btn).performClick();
        // An accepted condition finishes the screen and returns RESULT_OK.
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
    }
}
