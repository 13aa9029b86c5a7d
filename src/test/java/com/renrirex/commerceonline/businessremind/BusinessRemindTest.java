/*
 * Checks the reminder count screen and the reminder list against the records in 15.json. rows()
 * counts only data rows, so the waits and asserts ignore list headers and footers, and items are
 * read from the header count onward. The second test opens the list directly with a type and a
 * title extra. It then checks that resuming the list reloads it without losing or adding rows.
 */
package com.renrirex.commerceonline.businessremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.businessremind.act.BusinessRemindCountAct;
import com.renrirex.commerceonline.businessremind.act.BusinessRemindListAct;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindCount;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindList;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Business reminders: the home tile's screen lists the user's reminder types with their counts from the server; a
 * type opens the list of its reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessRemindTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        // Reseeded and logged in before each test, so both tests start from the same records.
        ServerStandIn.reseed("15.json");
        ServerStandIn.login("segNo", "00166", "username", "test15", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Adapter count minus the header and footer rows, or 0 before an adapter is set; one header,
     * two reminders and one footer give 4 - 1 - 1 = 2.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void reminderTypesAndTheRemindersOfATypeAreListed() throws Exception {
        Activity counts = Robolectric.buildActivity(BusinessRemindCountAct.class).setup().get();
        final ListView types = (ListView) counts.findViewById(R.id.lv_businessremind_list);
        settle(() -> rows(types) == 2);
        // First data position in adapter terms; any header rows come before it.
        int first = types.getHeaderViewsCount();
        BusinessRemindCount contracts = (BusinessRemindCount) types.getAdapter().getItem(first);
        assertEquals("合同到期提醒", contracts.getRemindName());
        assertEquals("2", contracts.getUnRendNumber());

        // Passes a real row view, built for that position, with the click.
        types.performItemClick(types.getAdapter().getView(first, null, types), first, first);
        Intent open = shadowOf(counts).getNextStartedActivity();
        assertEquals(BusinessRemindListAct.class.getName(), open.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(BusinessRemindListAct.class, open).setup().get();
        final ListView reminders = (ListView) list.findViewById(R.id.lv_remind_details);
        settle(() -> rows(reminders) == 2);
        assertEquals(2, rows(reminders));
        assertEquals("合同HT15001将于12月31日到期", ((BusinessRemindList) reminders.getAdapter().getItem(reminders.getHeaderViewsCount())).getRemindContent());
    }

    @Test
    public void comingBackToTheRemindersReloadsTheFirstPage() throws Exception {
        // Opens the list directly, without the count screen.
        Intent open = new Intent().putExtra("type", "20").putExtra("title", "合同到期提醒");
        ActivityController<BusinessRemindListAct> screen = Robolectric.buildActivity(BusinessRemindListAct.class, open).setup();
        final ListView reminders = (ListView) screen.get().findViewById(R.id.lv_remind_details);
        settle(() -> rows(reminders) == 2);

        // Resuming reloads the first page: the rows must stay at two rather than double or empty,
        // and no 暂无提醒 toast may appear.
        screen.pause().resume();
        ServerStandIn.answered();
        assertEquals(2, rows(reminders));
        assertNotEquals("暂无提醒", ShadowToast.getTextOfLatestToast());
    }
}
