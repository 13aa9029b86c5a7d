/*
 * Tests the regional company's demand screens under Robolectric. 14.json is seeded only once, in
 * @BeforeClass, while the login is repeated before each test. The tests add a demand from a
 * customer search and a type picker, split a demand into two details, reprice and upload a checked
 * demand, copy a history month, and save an edited size. demandList builds a list and waits until
 * it has loaded, and month picks a month and waits for that month's rows. copyFrom and pickMonth
 * drive the copy dialog and its time picker, while row, quiet and message read rows and dialogs.
 */
package com.renrirex.commerceonline.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.dsp.activity.AddOtherProdCodeActivity;
import com.renrirex.commerceonline.dsp.activity.RegionalCompanyDemandListActivity;
import com.renrirex.commerceonline.dsp.activity.SearchUseNumActivity;
import com.renrirex.commerceonline.dsp.activity.SpiltDemandActivity;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.dsp.bean.SplitDemandInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.pickTime;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static com.renrirex.commerceonline.ServerStandIn.type;

/**
 * The regional company's demands against the servers' stand-in (stubs/server/data/14.json): a demand is added for
 * this month and shows in that month's list; a demand is split into two details that the next split screen shows;
 * checked demands are repriced (not those without a base price) and uploaded; a history month's demands are copied into
 * the listed month (none from a month without demands).
 */
@RunWith(RobolectricTestRunner.class)
public class DemandFlowTest {

    /**
     * One ServerStandIn for the whole class.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Rule
    public final TestRule alone = ServerStandIn.alone();

    @BeforeClass
    public static void freshRecords() {
        // Seeded once for the class, not before each test.
        ServerStandIn.reseed("14.json");
    }

    @Before
    public void logIn() {
        // Key, value pairs, with the user's name and company added to the login.
        ServerStandIn.login("username", "dsp01", "segNo", "00107", "name", "需求员", "company", "华东公司");
    }

    static boolean quiet() {
        // True when no dialog has been shown yet or when the latest one is no longer showing, such
        // as after a loading dialog closes.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The demand list, once it has loaded its product codes and its first month (the count shows). */
    static RegionalCompanyDemandListActivity demandList() throws InterruptedException {
        RegionalCompanyDemandListActivity list = Robolectric.buildActivity(RegionalCompanyDemandListActivity.class).setup().get();
        TextView count = (TextView) list.findViewById(R.id.checkall);
        // The count text is only set after the first month has loaded, and quiet() adds that no
        // dialog is still up.
        settle(() -> count.getText().length() > 0 && quiet());
        ServerStandIn.answered(); // and the price adjustments that the reprice offers, asked for beside the first month
        return list;
    }

    /** Picks a month on the list's time picker and waits for that month's demands. */
    static ListView month(RegionalCompanyDemandListActivity list, Date when) throws InterruptedException {
        ListView rows = (ListView) list.findViewById(R.id.lv_policy_approval);
        pickTime(list, R.id.tv_item2, when);
        // The month is formatted as in the rows' time bucket: a date in December 2026 gives
        // "202612", which must match the first row.
        String month = new SimpleDateFormat("yyyyMM").format(when);
        settle(() -> rows.getAdapter().getCount() > 0 && month.equals(((ResultBean) rows.getAdapter().getItem(0)).getTimeBucket()));
        ServerStandIn.answered(); // no other load of the list still on its way to replace the rows that a test checks
        return rows;
    }

    @Test
    public void aDemandIsAddedForThisMonth() throws Exception {
        RegionalCompanyDemandListActivity list = demandList();
        list.findViewById(R.id.linearlayout_add_demand).performClick();
        AddOtherProdCodeActivity add = next(list, AddOtherProdCodeActivity.class);
        ((EditText) add.findViewById(R.id.weightSaleNetTv)).setText("260");
        add.findViewById(R.id.save_btn).performClick();
        // Saving with a weight but no customer is stopped by an alert.
        assertEquals("客户不能为空！", message());

        add.findViewById(R.id.useNumTv).performClick();
        SearchUseNumActivity search = next(add, SearchUseNumActivity.class);
        ((EditText) search.findViewById(R.id.et_search_customer)).setText("U00");
        search.findViewById(R.id.tv_search).performClick();
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The search results show in a popup window whose content is a ListView, here with two
        // customers for "U00".
        ListView found = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, found.getAdapter().getCount());
        shadowOf(found).performItemClick(1);
        // The search screen's result Intent is handed back to the add screen by hand, as
        // onActivityResult would deliver it for the request the add screen started.
        shadowOf(add).receiveResult(shadowOf(add).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        add.findViewById(R.id.demandTypeTv).performClick();
        // The wait also asks for btnSubmit, so the demand type picker's own dialog is the one that
        // gets confirmed with its default choice.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        add.findViewById(R.id.save_btn).performClick();
        settle(add::isFinishing);
        assertTrue(add.isFinishing());

        ListView rows = month(demandList(), new Date());
        ResultBean added = (ResultBean) rows.getAdapter().getItem(0);
        // The chosen second search result is U002, and the new demand is the first row of this
        // month's list.
        assertEquals("U002", added.getUserNum());
        assertEquals("260", added.getWeightSaleNet());
        assertEquals("江南家电", added.getUserNumDesc());
    }

    @Test
    public void aDemandIsSplitIntoTwoDetails() throws Exception {
        RegionalCompanyDemandListActivity list = demandList();
        ListView rows = month(list, new SimpleDateFormat("yyyyMM").parse("202612"));
        list.findViewById(R.id.spilt_demand_btn).performClick();
        // With no demand checked, the split button answers with an alert.
        assertEquals("请选择一条数据！", message());

        ResultBean demand = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if ("1401".equals(((ResultBean) rows.getAdapter().getItem(i)).getDemandNumSaleNet())) {
                demand = (ResultBean) rows.getAdapter().getItem(i);
            }
        }
        demand.setCheced(true);
        list.findViewById(R.id.spilt_demand_btn).performClick();
        // The test goes on through the alert's negative button, and the split screen starts once
        // the main looper has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SpiltDemandActivity split = next(list, SpiltDemandActivity.class);
        settle(() -> quiet());
        ListView details = (ListView) split.findViewById(R.id.listView);
        assertEquals(0, details.getAdapter().getCount());
        split.findViewById(R.id.layout_add_slit_demand_details).performClick();
        split.findViewById(R.id.layout_add_slit_demand_details).performClick();
        // populateItems lays out the ListView's children, so that getChildAt reaches the two rows
        // just added.
        shadowOf(details).populateItems();
        for (int i = 0; i < 2; i++) {
            ((EditText) details.getChildAt(i).findViewById(R.id.weightSaleNetTv)).setText(i == 0 ? "200" : "100");
        }
        split.findViewById(R.id.save_btn).performClick();
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "拆分成功".equals(message()));
        assertEquals("拆分成功", message());

        // A new split screen is built from the same Intent, and it must load the two saved
        // details: 200 and then 100.
        SpiltDemandActivity again = Robolectric.buildActivity(SpiltDemandActivity.class, split.getIntent()).setup().get();
        ListView saved = (ListView) again.findViewById(R.id.listView);
        settle(() -> saved.getAdapter().getCount() == 2);
        assertEquals("200", ((SplitDemandInfo) saved.getAdapter().getItem(0)).getWeightSaleNet());
        assertEquals(demand.getUserNum(), ((SplitDemandInfo) saved.getAdapter().getItem(1)).getUserNum());
    }

    /** Sets the time picker that the view opens to that month and confirms it. */
    static void pickMonth(android.view.View field, String month) throws Exception {
        field.performClick();
        com.bigkoo.pickerview.TimePickerDialog picker = (com.bigkoo.pickerview.TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.setTime(new SimpleDateFormat("yyyyMM").parse(month));
        picker.findViewById(R.id.btnSubmit).performClick();
    }

    /** Copies the demands of a history month into the listed month (its question answered yes). */
    static void copyFrom(RegionalCompanyDemandListActivity list, String history) throws Exception {
        // The last toast is cleared, so that the wait below only ends on a toast from this copy.
        ShadowToast.reset();
        list.findViewById(R.id.copy_history_demand_btn).performClick();
        // The copy dialog is shown only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        pickMonth(dialog.findViewById(R.id.historyTime), history);
        dialog.findViewById(R.id.todo).performClick();
        assertTrue(message().startsWith("是否要将" + history + "的历史需求复制形成"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends on either the success alert or any toast, such as the one for a month
        // without demands.
        settle(() -> "复制成功".equals(message()) || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aHistoryMonthsDemandsAreCopiedIntoTheListedMonth() throws Exception {
        RegionalCompanyDemandListActivity list = demandList();
        pickMonth(list.findViewById(R.id.tv_item2), "202703");
        // 202501 has no demands, so only a toast follows and nothing is copied.
        copyFrom(list, "202501");
        assertEquals("所选月份没有历史需求", ShadowToast.getTextOfLatestToast());
        copyFrom(list, "202611");
        assertEquals("复制成功", message());

        ListView rows = month(list, new SimpleDateFormat("yyyyMM").parse("202703"));
        assertEquals(2, rows.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            ResultBean copy = (ResultBean) rows.getAdapter().getItem(i);
            assertEquals("N", copy.getUploadFlag());
            // The ids are compared as strings: a copy numbered "1413" passes, and the original
            // "1412" or any lower id fails.
            assertTrue(copy.getDemandNumSaleNet().compareTo("1412") > 0);
        }
    }

    static ResultBean row(ListView rows, String id) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (id.equals(((ResultBean) rows.getAdapter().getItem(i)).getDemandNumSaleNet())) {
                return (ResultBean) rows.getAdapter().getItem(i);
            }
        }
        // Null when no row has that id.
        return null;
    }

    @Test
    public void checkedDemandsAreRepricedAndUploaded() throws Exception {
        RegionalCompanyDemandListActivity list = demandList();
        ListView rows = month(list, new SimpleDateFormat("yyyyMM").parse("202612"));
        // The list's check control is pressed, after which the reprice is refused with an alert.
        // The second press below clears it again, so that only 1401 is checked.
        list.findViewById(R.id.check).performClick();
        list.findViewById(R.id.price_change_btn).performClick();
        assertTrue(message().contains("不允许批量调整价格"));

        list.findViewById(R.id.check).performClick();
        row(rows, "1401").setCheced(true);
        list.findViewById(R.id.price_change_btn).performClick();
        // The picker's default choice is confirmed, and the wait then expects the demand's
        // adjustment to read "+50".
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        settle(() -> "+50".equals(row(rows, "1401").getPriceAdjustment()));
        assertEquals("调价成功", message());

        // 1401 is checked again before the upload.
        row(rows, "1401").setCheced(true);
        list.findViewById(R.id.upload_demand_btn).performClick();
        settle(() -> "Y".equals(row(rows, "1401").getUploadFlag()));
        assertEquals("Y", row(rows, "1401").getUploadFlag());
        // The upload keeps the adjustment that the reprice set.
        assertEquals("+50", row(rows, "1401").getPriceAdjustment());
    }

    @Test
    public void anEditedSizeIsSaved() throws Exception {
        RegionalCompanyDemandListActivity list = demandList();
        ListView rows = month(list, new SimpleDateFormat("yyyyMM").parse("202701"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.linearlayout_content).performClick();
        AddOtherProdCodeActivity edit = next(list, AddOtherProdCodeActivity.class);
        // type fills the size field of the edit screen.
        type(edit, R.id.sizeDesc, "1.2*1250");
        edit.findViewById(R.id.save_btn).performClick();
        settle(edit::isFinishing);
        // A new list reloads 202701, and the row edited, 1403, must carry the new size.
        assertEquals("1.2*1250", row(month(demandList(), new SimpleDateFormat("yyyyMM").parse("202701")), "1403").getSizeDesc());
    }
}
