/*
 * Tests WasteWoodListAdapter and StockSalesDataAdapter directly, inflating their rows under a bare
 * activity with no server. The button listener records each call's name in calls and its record in
 * handed, so the tests can check which button fired and for which record. Rows are bound with
 * getView. Binding again with an old view shows the state that clicks left in the records.
 */
package com.renrirex.commerceonline.business.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.StockSales;
import com.renrirex.commerceonline.business.update.wastewood.adapter.WasteWoodListAdapter;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;
import com.renrirex.commerceonline.core.BaseListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of an approval list (waste-wood packages): what a row shows, that one row at a time opens its
 * approve/reject bar and hands its own record on, and which bar a treated or read-only record gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApprovalListRowTest {

    /**
     * Names of the listener calls, in the order they came.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The records passed to those calls, in the same order; the tests compare them by identity.
     */
    private final List<BusinessBaseInfo> handed = new ArrayList<>();
    private WasteWoodBean first;
    private WasteWoodBean second;
    private WasteWoodListAdapter adapter;
    private LinearLayout parent;

    @Before
    public void rows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        first = record("PP2026001", "测试用户", "待审批", "1", 20);
        second = record("PP2026002", "审批领导", "待审批", "1", 20);
        // A mutable list of the very objects that the tests later change and compare with
        // assertSame.
        adapter = new WasteWoodListAdapter(activity, new ArrayList<>(Arrays.asList(first, second)));
        adapter.setOnListButtonClickListener(new BaseListAdapter.OnListButtonClickListener() {
            public void doApprove(BusinessBaseInfo b) { calls.add("approve"); handed.add(b); }
            public void doReject(BusinessBaseInfo b) { calls.add("reject"); handed.add(b); }
            public void doDelete(BusinessBaseInfo b) { calls.add("delete"); handed.add(b); }
        });
        // Parent for inflation only; its context is the activity, which the third test reuses.
        parent = new LinearLayout(activity);
    }

    @Test
    public void rowShowsItsRecordAndOpensItsOwnBarOnly() {
        // Row for data position 1, with no view to reuse.
        View row = adapter.getView(1, null, parent);
        assertEquals("PP2026002", text(row, R.id.tv_1));
        assertEquals("审批领导", text(row, R.id.tv_3));
        assertEquals("待审批", text(row, R.id.tv_6));
        // The approve bar stays hidden until the row is opened.
        assertEquals(View.GONE, row.findViewById(R.id.ll_approve).getVisibility());

        // Opening row 0 and then row 1 must leave only the second open; the spread state is kept
        // on the records.
        adapter.getView(0, null, parent).findViewById(R.id.check_ll).performClick();
        row.findViewById(R.id.check_ll).performClick();
        assertTrue(second.isSpread() && !first.isSpread());
        // Binding again with the old view shows the record's new spread state.
        row = adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_approve).getVisibility());

        row.findViewById(R.id.btn_approve).performClick();
        row.findViewById(R.id.btn_reject).performClick();
        assertEquals(Arrays.asList("approve", "reject"), calls);
        // The listener gets the row's own record instance both times.
        assertSame(second, handed.get(0));
        assertSame(second, handed.get(1));
    }

    @Test
    public void treatedRecordOffersDeleteAndReadOnlyRecordOnlyEnter() {
        // With flag 54 and the row open, the bar shown is delete, not approve.
        second.setFlag(54);
        second.setSpread(true);
        View treated = adapter.getView(1, null, parent);
        assertEquals(View.GONE, treated.findViewById(R.id.ll_approve).getVisibility());
        assertEquals(View.VISIBLE, treated.findViewById(R.id.ll_delete).getVisibility());
        treated.findViewById(R.id.btn_delete).performClick();
        assertEquals(Arrays.asList("delete"), calls);

        // can_operate "0" hides the opener and shows the enter bar in its place.
        first.setCan_operate("0");
        View readOnly = adapter.getView(0, null, parent);
        assertEquals(View.GONE, readOnly.findViewById(R.id.check_ll).getVisibility());
        assertEquals(View.VISIBLE, readOnly.findViewById(R.id.ll_enter).getVisibility());
    }

    @Test
    public void pendingRowBoundAfterTreatedRowStillOffersApprove() {
        // A record with flag 53 is bound first, then an open record with flag 20; the second row
        // must still show approve and not delete.
        StockSales done = new StockSales();
        done.setFlag(53);
        StockSales pending = new StockSales();
        pending.setFlag(20);
        pending.setSpread(true);
        StockSalesDataAdapter list = new StockSalesDataAdapter((Activity) parent.getContext(),
                new ArrayList<>(Arrays.asList(done, pending)));
        list.getView(0, null, parent);
        View row = list.getView(1, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_approve).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_delete).getVisibility());
    }

    /**
     * Builds a record with the fields a row shows, id in tv_1, creator in tv_3 and status in tv_6,
     * as the first test checks; canOperate and flag choose the bars.
     */
    private static WasteWoodBean record(String id, String creator, String status, String canOperate, int flag) {
        WasteWoodBean b = new WasteWoodBean();
        b.setBidding_package_owner_id(id);
        b.setBidding_package_creater_name(creator);
        b.setFuture_status(status);
        b.setCan_operate(canOperate);
        b.setFlag(flag);
        return b;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
