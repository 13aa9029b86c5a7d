/*
 * Tests advice letters against ServerStandIn seeded from 15.json. One test starts from the list of
 * letters made: it picks the customer, searches, checks the first letter and opens the matching
 * screen, which shows packs and stock, then carries the letter number into the create form. The
 * other test goes from the filter through the customer pick to the stock list, checks every row,
 * and drives the create form through its delivery-type and consignee pickers until a number is
 * issued, which must then show in the list of letters made. Each picker is built from the intent
 * its caller started, and its result code and intent are handed back with receiveResult.
 */
package com.renrirex.commerceonline.advletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.advletter.activity.AdvletterActivity;
import com.renrirex.commerceonline.advletter.activity.AdvletterCodeValueActivity;
import com.renrirex.commerceonline.advletter.activity.AdvletterConsigneeActivity;
import com.renrirex.commerceonline.advletter.activity.AdvletterCreateActivity;
import com.renrirex.commerceonline.advletter.activity.AdvletterCustomerActivity;
import com.renrirex.commerceonline.advletter.activity.AdvletterFiterActivity;
import com.renrirex.commerceonline.advletter.activity.AdvletterNBSynergyActivity;
import com.renrirex.commerceonline.advletter.activity.AdvletterSuccessActivity;
import com.renrirex.commerceonline.advletter.bean.AdvletterNBSynergyInfo;
import com.renrirex.commerceonline.advletter.bean.AdvletterSuccessInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Advice letters: the stock list of the customer picked in the filter, all rows checked, a letter created from them
 * (an empty delivery type refused first; type and consignee searched and picked in their screens); the created
 * letter shows in the list of letters made.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvletterCreateTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("15.json");
        ServerStandIn.login("segNo", "00166", "username", "test15", "servicename", "CommerceOL_ShangMao");
    }

    @Test
    public void aLetterOfTheOtherCompanyListsItsPacksAndTheStockToMatchThem() throws Exception {
        // The letters-made screen has its own customer field, so no filter screen is needed here.
        AdvletterSuccessActivity made = Robolectric.buildActivity(AdvletterSuccessActivity.class).setup().get();
        made.findViewById(R.id.gf_company_code).performClick();
        Intent pickCustomer = shadowOf(made).getNextStartedActivity();
        Activity customers = Robolectric.buildActivity(AdvletterCustomerActivity.class, pickCustomer).setup().get();
        final ListView customerRows = (ListView) customers.findViewById(R.id.listview);
        // The seed data has a single customer, so row 0 is the one picked.
        settle(() -> customerRows.getAdapter().getCount() == 1);
        customerRows.performItemClick(null, 0, 0);
        // Handing the picker's result to the screen stands for its return from the customer
        // screen.
        shadowOf(made).receiveResult(pickCustomer, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        made.findViewById(R.id.button_search).performClick();
        final ListView letters = (ListView) made.findViewById(R.id.listView);
        // The search is answered asynchronously; the first letter must be HB15001.
        settle(() -> letters.getAdapter() != null && letters.getAdapter().getCount() > 0);
        assertEquals("HB15001", ((AdvletterSuccessInfo) letters.getAdapter().getItem(0)).getAdvice_num());
        // The check box sits in a view built by getView for row 0, and clicking it is expected to
        // mark that letter as checked.
        letters.getAdapter().getView(0, null, letters).findViewById(R.id.check).performClick();
        made.findViewById(R.id.button_Synergy).performClick();

        AdvletterNBSynergyActivity synergy = next(made, AdvletterNBSynergyActivity.class);
        final ListView packs = (ListView) synergy.findViewById(R.id.listView);
        final ListView stock = (ListView) synergy.findViewById(R.id.listView2);
        // Both lists fill from the server, so the test waits for two packs and two stock rows
        // before checking them.
        settle(() -> packs.getAdapter().getCount() == 2 && stock.getAdapter().getCount() == 2);
        assertEquals(2, packs.getAdapter().getCount());
        assertEquals(2, stock.getAdapter().getCount());
        assertEquals("HB15001", ((AdvletterNBSynergyInfo) packs.getAdapter().getItem(0)).getAdvice_num());
        assertEquals("片数和5.0", ((TextView) synergy.findViewById(R.id.text1)).getText().toString());

        synergy.findViewById(R.id.checkAll).performClick();
        synergy.findViewById(R.id.button_confirm).performClick();
        AdvletterCreateActivity form = next(synergy, AdvletterCreateActivity.class);
        // The letter number reaches the create form as the advice_num_synergy extra.
        assertEquals("HB15001", form.getIntent().getStringExtra("advice_num_synergy"));
    }

    @Test
    public void letterIsCreatedFromTheCheckedStock() throws Exception {
        AdvletterActivity list = Robolectric.buildActivity(AdvletterActivity.class).setup().get();
        // The right title button opens the filter screen, whose customer pick then filters the
        // stock list.
        list.findViewById(R.id.btn_right).performClick();
        Intent filter = shadowOf(list).getNextStartedActivity();
        Activity filterScreen = Robolectric.buildActivity(AdvletterFiterActivity.class, filter).setup().get();
        filterScreen.findViewById(R.id.gf_company_code).performClick();
        Intent pickCustomer = shadowOf(filterScreen).getNextStartedActivity();
        Activity customers = Robolectric.buildActivity(AdvletterCustomerActivity.class, pickCustomer).setup().get();
        final ListView customerRows = (ListView) customers.findViewById(R.id.listview);
        settle(() -> customerRows.getAdapter().getCount() == 1);
        customerRows.performItemClick(null, 0, 0);
        shadowOf(filterScreen).receiveResult(pickCustomer, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        filterScreen.findViewById(R.id.confirm_btn).performClick();
        // Handing the filter's result back makes the list load the stock of the picked customer.
        shadowOf(list).receiveResult(filter, shadowOf(filterScreen).getResultCode(), shadowOf(filterScreen).getResultIntent());
        final ListView rows = (ListView) list.findViewById(R.id.listView);
        settle(() -> rows.getAdapter().getCount() == 2);
        assertEquals(2, rows.getAdapter().getCount());
        // The credit balance is shown together with the two stock rows.
        assertEquals("授信余额：500000元", ((TextView) list.findViewById(R.id.sy_amount)).getText().toString());

        list.findViewById(R.id.checkAll).performClick();
        // With all rows checked, confirming starts the create form with those rows.
        list.findViewById(R.id.button_confirm).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        AdvletterCreateActivity form = Robolectric.buildActivity(AdvletterCreateActivity.class, create).setup().get();
        form.findViewById(R.id.confirm_btn).performClick();
        // Confirming with no delivery type is refused before any server call.
        assertEquals("交货方式不能为空！", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.deliver_type).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        Activity codes = Robolectric.buildActivity(AdvletterCodeValueActivity.class, pick).setup().get();
        final ListView codeRows = (ListView) codes.findViewById(R.id.listview);
        settle(() -> codeRows.getAdapter() != null && codeRows.getAdapter().getCount() == 2);
        // Position 1 of the delivery types is expected to read 配送 once it is returned to the form.
        codeRows.performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(pick, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        assertEquals("配送", ((TextView) form.findViewById(R.id.deliver_type)).getText().toString());
        form.findViewById(R.id.consignee_name).performClick();
        Intent pickConsignee = shadowOf(form).getNextStartedActivity();
        Activity consignees = Robolectric.buildActivity(AdvletterConsigneeActivity.class, pickConsignee).setup().get();
        ((EditText) consignees.findViewById(R.id.et_search)).setText("乙");
        // The consignee search for 乙 must leave exactly one row, whose address the form then
        // shows.
        consignees.findViewById(R.id.tv_search).performClick();
        final ListView consigneeRows = (ListView) consignees.findViewById(R.id.listview);
        settle(() -> consigneeRows.getAdapter().getCount() == 1);
        consigneeRows.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(pickConsignee, shadowOf(consignees).getResultCode(), shadowOf(consignees).getResultIntent());
        assertEquals("江苏省南京市示例路2号", ((TextView) form.findViewById(R.id.consignee_addr)).getText().toString());
        form.findViewById(R.id.confirm_btn).performClick();
        // A successful create opens a popup window; the new letter's number is read from its
        // did_edittext.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        String number = ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.did_edittext)).getText().toString();

        AdvletterSuccessActivity made = Robolectric.buildActivity(AdvletterSuccessActivity.class).setup().get();
        made.findViewById(R.id.button_search).performClick();
        final ListView letters = (ListView) made.findViewById(R.id.listView);
        settle(() -> letters.getAdapter() != null && letters.getAdapter().getCount() > 0);
        // The new letter is expected to be the last row of the search.
        AdvletterSuccessInfo letter = (AdvletterSuccessInfo) letters.getAdapter().getItem(letters.getAdapter().getCount() - 1);
        assertEquals(number, letter.getAdvice_num());
    }
}
