/*
 * Runs the quality-objection screens under Robolectric against ServerStandIn, seeded from 13.json
 * and logged in before each test. Each test reaches a list of objections from a home tile, a tab
 * or the filter, waits for the asynchronously loaded rows, and opens one in
 * QualityObjectionDetailsActivity. It then acts on the details' pages and checks the outcome in
 * another list that a tile opens. openFirst stores the opened details screen in the details field,
 * which pick then uses, so pick only works after openFirst in the same test. Pickers and the
 * filter are started for a result, built from the requesting intent, and answered back through
 * receiveResult.
 */
package com.renrirex.commerceonline.objection;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.objection.activity.AcceptorSelectActivity;
import com.renrirex.commerceonline.objection.activity.ProductTypeSelectActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionFilterActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionDetailsActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionHistoryActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionNewActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionPackPickerActivity;
import com.renrirex.commerceonline.objection.activity.SteelTradeQualityObjectionActivity;
import com.renrirex.commerceonline.objection.bean.QualityObjectionMainItem;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quality objections' list against the server stand-in (stubs/server, data/13.json). */
@RunWith(RobolectricTestRunner.class)
public class QualityObjectionListTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("13.json");
        // The value returned by login is handed to DBService.checkTmsDB before any screen is
        // built.
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "segNo", "00166", "servicename", "CommerceOL_ShangMao"));
    }

    @Test
    public void aTreaterSeesTheObjectionsToConfirmAndOneOpensItsDetails() throws Exception {
        QualityObjectionActivity screen = Robolectric.buildActivity(QualityObjectionActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.pager);
        // a treater below level 1 gets the two tabs "to confirm" (25) and "confirmed" (30)
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        Fragment toConfirm = screen.getSupportFragmentManager().getFragments().get(0);
        // list returns null until the fragment's view exists, and ids then yields an empty list,
        // so the condition is simply false until the rows arrive.
        waitFor(() -> ids(list(toConfirm)).equals(Arrays.asList("YY2026001", "YY2026002")));
        ListView lv = list(toConfirm);
        // getView with a null convertView builds a fresh row for position 0, which lets the bound
        // customer text be read without layout.
        assertEquals("客户：示例钢构公司", ((TextView) lv.getAdapter().getView(0, null, lv)
                .findViewById(R.id.customer)).getText().toString());

        lv.performItemClick(null, 1, 1);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(QualityObjectionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the clicked row's item as the "data" extra, here the second
        // objection.
        assertEquals("YY2026002", ((QualityObjectionMainItem) details.getParcelableExtra("data")).getDissent_id());
    }

    @Test
    public void aPackIsAddedToAnObjectionWhichIsConfirmedAndShowsInTheHistory() throws Exception {
        // the home tile 质量异议处理 opens the list by status; a level-2 treater's tile 已派单 opens those of status 25
        QualityObjectionNewActivity byStatus = Robolectric.buildActivity(QualityObjectionNewActivity.class).setup().get();
        waitFor(() -> ids(byStatus.findViewById(R.id.listView)).equals(Arrays.asList("YY2026001", "YY2026002")));
        byStatus.findViewById(R.id.quality_ypd_2).performClick();
        SteelTradeQualityObjectionActivity toConfirm = next(byStatus, SteelTradeQualityObjectionActivity.class);
        ListView lv = toConfirm.findViewById(R.id.lv_quality_objection);
        waitFor(() -> ids(lv).equals(Arrays.asList("YY2026001", "YY2026002")));
        lv.performItemClick(null, 0, 0);
        QualityObjectionDetailsActivity details = next(toConfirm, QualityObjectionDetailsActivity.class);
        ViewPager pager = details.findViewById(R.id.pager);
        // Moving to page 1 and idling the main looper creates the second fragment, whose view is
        // needed below. Fragment 0 is the main page and fragment 1 the pack page.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View main = details.getSupportFragmentManager().getFragments().get(0).getView();
        View sub = details.getSupportFragmentManager().getFragments().get(1).getView();
        View morePacks = sub.findViewById(R.id.tv_more_pack);
        // The "more packs" view turns visible only once the objection's packs have loaded.
        waitFor(() -> morePacks.getVisibility() == View.VISIBLE);

        // Pressing tv_right with no pack chosen only raises the toast, showing that the pack is
        // required.
        details.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择捆包", ShadowToast.getTextOfLatestToast());
        morePacks.performClick();
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        QualityObjectionPackPickerActivity picker = Robolectric.buildActivity(QualityObjectionPackPickerActivity.class,
                request.intent).setup().get();
        ListView packs = picker.findViewById(R.id.listView);
        waitFor(() -> packs.getAdapter() != null && packs.getAdapter().getCount() == 2);
        ((CheckBox) packs.getAdapter().getView(0, null, packs).findViewById(R.id.checkbox)).performClick();
        picker.findViewById(R.id.tv_right).performClick();
        shadowOf(details).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        details.findViewById(R.id.tv_right).performClick();
        EditText weight = main.findViewById(R.id.weight_amount);
        // After the pack is added, the main page's weight field is refilled. The wait ends only
        // when it reads 6.2.
        waitFor(() -> "6.2".equals(weight.getText().toString()));

        main.findViewById(R.id.button_accept).performClick();
        // The first accept has no claim amount and is refused, so the screen finishes only after
        // 800 is entered.
        assertEquals("请输入索赔金额", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.amount)).setText("800");
        main.findViewById(R.id.button_accept).performClick();
        waitFor(details::isFinishing);

        toConfirm.findViewById(R.id.button_confirm).performClick();
        QualityObjectionHistoryActivity history = next(toConfirm, QualityObjectionHistoryActivity.class);
        ListView hl = history.findViewById(R.id.lv_quality_objection);
        // The history reached from the list's confirm button must list exactly these two
        // objections, in this order.
        waitFor(() -> ids(hl).equals(Arrays.asList("YY2026001", "YY2026003")));
    }

    @Test
    public void aLevelOneTreaterDispatchesAnObjectionToThePickedHandler() throws Exception {
        // Logging in again as lead01 replaces the user set in login, giving the level-one treater
        // of the test name.
        ServerStandIn.login("username", "lead01");
        View main = openFirst(Robolectric.buildActivity(QualityObjectionNewActivity.class).setup().get(), "YY2026004");
        main.findViewById(R.id.button_review).performClick();
        assertEquals("请选择处理人", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.layout_select_treater).performClick();
        // Row 1 of the handler picker is taken, and the next line checks that its name lands in
        // the conductor field.
        pick(AcceptorSelectActivity.class, 1);
        assertEquals("李工", ((TextView) main.findViewById(R.id.conductor)).getText().toString());
        main.findViewById(R.id.button_review).performClick();
        // The details screen is the context of its fragment's view, so its finishing shows that
        // the dispatch went through.
        waitFor(() -> ((Activity) main.getContext()).isFinishing());

        QualityObjectionNewActivity home = Robolectric.buildActivity(QualityObjectionNewActivity.class).setup().get();
        home.findViewById(R.id.quality_yps).performClick();
        ListView dispatched = next(home, SteelTradeQualityObjectionActivity.class).findViewById(R.id.lv_quality_objection);
        waitFor(() -> ids(dispatched).contains("YY2026004"));
        // The item is fetched at the index ids found, and the stored treater id must be that of
        // the picked handler.
        QualityObjectionMainItem item = (QualityObjectionMainItem) dispatched.getAdapter().getItem(ids(dispatched).indexOf("YY2026004"));
        assertEquals("P1302", item.getTreater_id());
    }

    @Test
    public void anObjectionToTurnIntoAComplaintTakesThePickedProductType() throws Exception {
        ServerStandIn.login("username", "lead01");
        QualityObjectionNewActivity home = Robolectric.buildActivity(QualityObjectionNewActivity.class).setup().get();
        waitFor(() -> ids(home.findViewById(R.id.listView)).contains("YY2026004"));
        home.findViewById(R.id.quality_xzd).performClick();
        SteelTradeQualityObjectionActivity toTurn = next(home, SteelTradeQualityObjectionActivity.class);
        View main = openFirst(toTurn, "YY2026005");
        main.findViewById(R.id.layout_product_type).performClick();
        // The product type picked from row 1 must be shown on the main page, and it is later read
        // back from the turned objection.
        pick(ProductTypeSelectActivity.class, 1);
        assertEquals("热轧板卷", ((TextView) main.findViewById(R.id.product_type_id)).getText().toString());
        main.findViewById(R.id.button_26).performClick();
        waitFor(() -> ((Activity) main.getContext()).isFinishing());

        home.findViewById(R.id.quality_zxqby).performClick();
        ListView turned = next(home, SteelTradeQualityObjectionActivity.class).findViewById(R.id.lv_quality_objection);
        // After button_26 the list behind the quality_zxqby tile must hold only the objection just
        // handled.
        waitFor(() -> ids(turned).equals(Arrays.asList("YY2026005")));
        assertEquals("热轧板卷", ((QualityObjectionMainItem) turned.getAdapter().getItem(0)).getProduct_type_id());
    }

    @Test
    public void theFilterShowsTheObjectionsOfThePickedHandler() throws Exception {
        ServerStandIn.login("username", "lead01");
        QualityObjectionNewActivity home = Robolectric.buildActivity(QualityObjectionNewActivity.class).setup().get();
        ListView lv = home.findViewById(R.id.listView);
        waitFor(() -> ids(lv).equals(Arrays.asList("YY2026004")));
        home.findViewById(R.id.btn_right).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(home).getNextStartedActivityForResult();
        // parcelled, as a phone hands it over: the list keeps its own condition, which the new one is compared with
        Parcel parcel = Parcel.obtain();
        filter.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        QualityObjectionFilterActivity form = Robolectric.buildActivity(QualityObjectionFilterActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        form.findViewById(R.id.tv_status).performClick();
        // Item 0 of the status dialog is the "all" entry, so only the handler narrows the result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 全部
        form.findViewById(R.id.treater).performClick();
        pickFor(form, AcceptorSelectActivity.class, 0);
        assertEquals("张工", ((TextView) form.findViewById(R.id.treater)).getText().toString());
        form.findViewById(R.id.confirm_btn).performClick();
        // Both the result code and intent come from the form, so the list applies whatever the
        // form returned.
        shadowOf(home).receiveResult(filter.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Only the objection handled by the picked handler may remain.
        waitFor(() -> ids(lv).equals(Arrays.asList("YY2026006")));
    }

    /**
     * Filled by openFirst and read by pick. JUnit builds a new instance per test, so it never
     * carries over between tests.
     */
    private Activity details;

    /** Waits for the list of {@code from} to show the objection, taps it and returns its details' main page. */
    private View openFirst(Activity from, String id) throws Exception {
        // SteelTradeQualityObjectionActivity holds its list under lv_quality_objection, while the
        // home screen uses listView.
        ListView lv = from.findViewById(from instanceof SteelTradeQualityObjectionActivity ? R.id.lv_quality_objection : R.id.listView);
        waitFor(() -> ids(lv).contains(id));
        // The position comes from the loaded ids, which the wait above guarantees contain the
        // objection, so indexOf is never -1 here.
        lv.performItemClick(null, ids(lv).indexOf(id), 0);
        details = next(from, QualityObjectionDetailsActivity.class);
        // Idling the main looper attaches the details' fragments, so fragment 0 has a view to
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        return ((QualityObjectionDetailsActivity) details).getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Taps row {@code position} of the picker that the details' page started, once it lists two, and hands it back. */
    private void pick(Class<? extends Activity> type, int position) throws Exception {
        pickFor(details, type, position);
    }

    /**
     * A static helper, so the filter test can pass its own form, while pick passes the details
     * screen stored by openFirst.
     */
    private static void pickFor(Activity form, Class<? extends Activity> type, int position) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // Fails early if the tap started some other screen than the expected picker.
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(type, request.intent).setup().get();
        ListView rows = picker.findViewById(R.id.listView);
        // Every picker used here is expected to list exactly two rows before a tap, so a tap never
        // lands on a half-loaded list.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        rows.performItemClick(null, position, position);
        // The picker's own result code and intent are passed back, whether or not the tap set
        // RESULT_OK.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static ListView list(Fragment f) {
        // Returns null rather than failing while the fragment's view has not been created yet.
        return f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.listView);
    }


    /**
     * Accepts a null list or adapter and returns an empty list, so the wait conditions can call it
     * before anything has loaded.
     */
    private static List<String> ids(ListView lv) {
        List<String> ids = new ArrayList<>();
        ListAdapter a = lv == null ? null : lv.getAdapter();
        if (a instanceof android.widget.HeaderViewListAdapter) {
            // When the list has header or footer views, its adapter is wrapped. Unwrapping reads
            // only the data items, so no header row is cast to QualityObjectionMainItem.
            a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
        }
        for (int i = 0; a != null && i < a.getCount(); i++) {
            ids.add(((QualityObjectionMainItem) a.getItem(i)).getDissent_id());
        }
        return ids;
    }
}
