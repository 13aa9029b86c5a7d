/*
 * Checks the performance screens against data seeded from 15.json. The company screen lists one
 * company row, and that row's kind buttons open its departments, suppliers or user types. A user
 * type in turn opens its final users. The staff screen shows either the logged-in salesman's
 * figures or a note for a non-salesman. Lists are filled by server replies after setup, so each
 * check first settles on the adapter's count and then reads beans straight from the adapter. A row
 * is inflated through getView, and its kind buttons are reached by index as children of the first
 * child of the row's kind container.
 */
package com.renrirex.commerceonline.performance_staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.performance_staff.act.BranchAct;
import com.renrirex.commerceonline.performance_staff.act.CompanyPerformanceAct;
import com.renrirex.commerceonline.performance_staff.act.FinalUserAct;
import com.renrirex.commerceonline.performance_staff.act.StaffPerformanceAct;
import com.renrirex.commerceonline.performance_staff.act.SupplierAct;
import com.renrirex.commerceonline.performance_staff.act.UserTypeAct;
import com.renrirex.commerceonline.performance_staff.entity.BasePerformance;
import com.renrirex.commerceonline.performance_staff.entity.FinalUser;
import com.renrirex.commerceonline.performance_staff.entity.Supplier;
import com.renrirex.commerceonline.performance_staff.entity.UserType;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Performance (home tiles): the company's performance and, from it, its departments'; the salesman's own
 * performance; a user who is no salesman gets the screen's note instead.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffPerformanceTest {

    /**
     * One server instance is shared by the whole class and set up before the first test.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void config() {
        // Only the reseed runs before each test. Logging in is left to each test, because the last
        // test switches users part way through.
        ServerStandIn.reseed("15.json");
    }

    private static void login(String user) {
        ServerStandIn.login("segNo", "00166", "username", user, "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Appends every row's branch name followed by a space. The resulting string serves both as the
     * text searched by the assertion and as its failure message.
     */
    private static String names(ListView rows) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.append(((BasePerformance) rows.getAdapter().getItem(i)).getBranch_name()).append(' ');
        }
        return names.toString();
    }

    /**
     * Searches for the id inside the current-performance block only. So tv_name and tv_bottom are
     * the views in that block, even if the same ids appear elsewhere on the screen.
     */
    private static String text(Activity screen, int id) {
        View current = screen.findViewById(R.id.ic_curr_performance);
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    @Test
    public void companyPerformanceLeadsToItsDepartments() throws Exception {
        login("test15");
        CompanyPerformanceAct company = Robolectric.buildActivity(CompanyPerformanceAct.class).setup().get();
        final ListView companies = (ListView) company.findViewById(R.id.lv_performance);
        // The single company row exists only once the server's reply has been bound to the
        // adapter.
        settle(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 1);
        assertEquals("示例商贸公司", ((BasePerformance) companies.getAdapter().getItem(0)).getSegName());

        // Inflates row 0 with a null convertView. Clicks on the inflated row run the listeners the
        // adapter set, which start activities from the company screen.
        View row = companies.getAdapter().getView(0, null, companies);
        ViewGroup kinds = (ViewGroup) ((ViewGroup) row.findViewById(R.id.ll_performance_kind_container)).getChildAt(0);
        // Index 1 among the kinds opens the departments (BranchAct). The helper below uses index 0
        // for suppliers and index 3 for user types.
        kinds.getChildAt(1).performClick();
        Intent open = shadowOf(company).getNextStartedActivity();
        assertEquals(BranchAct.class.getName(), open.getComponent().getClassName());
        BranchAct branches = Robolectric.buildActivity(BranchAct.class, open).setup().get();
        final ListView rows = (ListView) branches.findViewById(R.id.lv_performance);
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Containment is checked for each name, so the order in which the two departments come
        // back does not matter.
        assertTrue(names(rows), names(rows).contains("销售一部") && names(rows).contains("销售二部"));
    }

    /** The company's row opens one of its kinds (0 供应商 ... 3 用户类别). */
    private static <T extends Activity> T kind(Activity list, int row, int kind, Class<T> type) throws Exception {
        final ListView rows = (ListView) list.findViewById(R.id.lv_performance);
        // Waits for more rows than the row index. For example, row 0 needs a count of at least 1
        // before that row is inflated and the button at index kind is clicked.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        View view = rows.getAdapter().getView(row, null, rows);
        ((ViewGroup) ((ViewGroup) view.findViewById(R.id.ll_performance_kind_container)).getChildAt(0)).getChildAt(kind).performClick();
        // Builds the screen of the given type from the intent the click started on the list
        // screen.
        return next(list, type);
    }

    private static ListView rowsOf(Activity list) throws InterruptedException {
        final ListView rows = (ListView) list.findViewById(R.id.lv_performance);
        // Every list reached this way is seeded with exactly two rows. The assertion that follows
        // repeats the count, so a list that never reached 2 fails with the actual number.
        settle(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals(2, rows.getAdapter().getCount());
        return rows;
    }

    @Test
    public void theCompanysSuppliersAreListed() throws Exception {
        login("test15");
        CompanyPerformanceAct company = Robolectric.buildActivity(CompanyPerformanceAct.class).setup().get();
        ListView rows = rowsOf(kind(company, 0, 0, SupplierAct.class));
        assertEquals("宝钢股份", ((Supplier) rows.getAdapter().getItem(0)).getSupplier_Type_Desc());
        assertEquals("社会资源", ((Supplier) rows.getAdapter().getItem(1)).getSupplier_Type_Desc());
    }

    @Test
    public void aUserTypeOfTheCompanyListsItsFinalUsers() throws Exception {
        login("test15");
        CompanyPerformanceAct company = Robolectric.buildActivity(CompanyPerformanceAct.class).setup().get();
        // Kind 3 of the company row opens the user types. Row 0 of that list then opens its final
        // users through its own kind index 0.
        UserTypeAct types = kind(company, 0, 3, UserTypeAct.class);
        ListView typeRows = rowsOf(types);
        assertEquals("汽车用户", ((UserType) typeRows.getAdapter().getItem(0)).getUser_type_desc());
        ListView users = rowsOf(kind(types, 0, 0, FinalUserAct.class));
        assertEquals("示例汽车制造厂", ((FinalUser) users.getAdapter().getItem(0)).getUser_name());
        assertEquals("示例汽车配件厂", ((FinalUser) users.getAdapter().getItem(1)).getUser_name());
    }

    @Test
    public void ownPerformanceOrTheNoteForNonSalesmen() throws Exception {
        login("test15");
        final Activity mine = Robolectric.buildActivity(StaffPerformanceAct.class).setup().get();
        // Waits until the current block's name is filled, which happens only after the salesman's
        // figures have loaded.
        settle(() -> !text(mine, R.id.tv_name).isEmpty());
        assertEquals("测试十五", text(mine, R.id.tv_name));
        // The challenge text for a salesman contains a slash between its two figures.
        assertTrue(((TextView) mine.findViewById(R.id.tv_yuan_tiaozhan)).getText().toString().contains("/"));

        // Logs in as nobody15 before the next screen is built. That screen then fills only the
        // bottom note of the current block.
        login("nobody15");
        final Activity other = Robolectric.buildActivity(StaffPerformanceAct.class).setup().get();
        settle(() -> !text(other, R.id.tv_bottom).isEmpty());
        assertEquals("当前员工非营销人员,无接单情况", text(other, R.id.tv_bottom));
    }
}
