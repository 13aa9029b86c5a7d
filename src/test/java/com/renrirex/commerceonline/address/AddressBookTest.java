/*
 * Exercises the address book against ServerStandIn seeded from 12.json: the colleague list and
 * organisation browser with its search, the customer tab with its company browser, linking a
 * customer to a company, the birthday picker, and editing one's own card. Before each test, login
 * reseeds the data, passes the login result to DBService.checkTmsDB and clears the browser's
 * static levels. A screen started from another is fetched with next(from, class), and waitFor
 * holds the test until a condition that depends on server answers becomes true. The names and
 * customerNames helpers turn an adapter's rows into strings so that whole lists can be compared at
 * once.
 */
package com.renrirex.commerceonline.address;

import static org.junit.Assert.assertEquals;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.address.contacts.act.ContactsAct;
import com.renrirex.commerceonline.address.contacts.act.ContactsCollectionListAct;
import com.renrirex.commerceonline.address.contacts.act.ContactsDetailAct;
import com.renrirex.commerceonline.address.contacts.act.ContactsHomeActivity;
import com.renrirex.commerceonline.address.contacts.act.ContactsOrganizationBrowserAct;
import com.renrirex.commerceonline.address.contacts.dataMgr.OrganizationDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.entity.Organization;
import com.renrirex.commerceonline.address.customer.act.CustomDetailedInformationActivity;
import com.renrirex.commerceonline.address.customer.act.CustomDetailedInformationUpdataActivity;
import com.renrirex.commerceonline.address.customer.act.CustomerOrganizationBrowserActivity;
import com.renrirex.commerceonline.address.customer.act.RelevanceCompanyActivity;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.widget.WheelView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The address book against the server stand-in (stubs/server, data/12.json). */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("12.json");
        // The value returned by the login is passed to DBService.checkTmsDB before any screen is
        // built.
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "segNo", "00166"));
        OrganizationDataMgr.clearAllOrgLevel(); // the browser's levels are static: a screen left undone keeps them
    }

    @Test
    public void colleagueFoundInTheOrganisationBrowserIsCollected() throws Exception {
        ContactsAct contacts = Robolectric.buildActivity(ContactsAct.class).setup().get();
        // gtx_sort_list is also used inside customer_view, so the lookup is limited to
        // colleagues_view to get the colleague list.
        ListView colleagues = contacts.findViewById(R.id.colleagues_view).findViewById(R.id.gtx_sort_list);
        waitFor(() -> names(colleagues).equals(Arrays.asList("1我的收藏", "李华", "张明"))); // the collection's row first
        contacts.findViewById(R.id.ll_contacts_azzjgck).performClick();
        ContactsOrganizationBrowserAct browser = next(contacts, ContactsOrganizationBrowserAct.class);
        ListView orgs = browser.findViewById(R.id.lv_organization_browser);
        waitFor(() -> names(orgs).contains("销售部") && names(orgs).contains("技术部"));

        // names skips the header rows, so the header count is added to turn its index back into a
        // list position for performItemClick.
        orgs.performItemClick(null, names(orgs).indexOf("销售部") + orgs.getHeaderViewsCount(), 0);
        waitFor(() -> names(orgs).contains("张明"));
        // Opening 销售部 shows its sub-unit and its people at the same level; on failure, the message
        // prints the whole list.
        assertTrue(names(orgs).toString(), names(orgs).contains("一科") && names(orgs).contains("李华"));

        orgs.performItemClick(null, names(orgs).indexOf("张明") + orgs.getHeaderViewsCount(), 0);
        ContactsDetailAct detail = next(browser, ContactsDetailAct.class);
        TextView cellphone = detail.findViewById(R.id.tv_cellphone);
        // The detail fills the cellphone only after the server answers, so the test waits for it
        // before checking the name with its work number.
        waitFor(() -> "13811110001".equals(cellphone.getText().toString()));
        assertEquals("张明(T1001)", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        ShadowView.clickOn(detail.findViewById(R.id.btn_right)); // as shown: throws if the button is hidden
        // The first click on the right button collects the colleague and shows this toast.
        assertEquals("收藏", ShadowToast.getTextOfLatestToast());

        // The browser stays at the 销售部 level while a detail is open, so 李华 is clicked from the
        // same list.
        orgs.performItemClick(null, names(orgs).indexOf("李华") + orgs.getHeaderViewsCount(), 0);
        ContactsDetailAct second = next(browser, ContactsDetailAct.class);
        waitFor(() -> "13811110002".equals(((TextView) second.findViewById(R.id.tv_cellphone)).getText().toString()));
        second.findViewById(R.id.iv_telephone).performClick(); // no desk phone: nothing to dial
        // A null next activity shows that no dial intent was started.
        assertNull(shadowOf(second).getNextStartedActivity());
        ShadowView.clickOn(second.findViewById(R.id.btn_right));

        // Going back shows the top level again, and 技术部 must reappear before it is clicked.
        browser.onBackPressed(); // up to the top level; 王芳 is no colleague of the user: only the browser has her
        waitFor(() -> names(orgs).contains("技术部"));
        orgs.performItemClick(null, names(orgs).indexOf("技术部") + orgs.getHeaderViewsCount(), 0);
        waitFor(() -> names(orgs).contains("王芳"));
        orgs.performItemClick(null, names(orgs).indexOf("王芳") + orgs.getHeaderViewsCount(), 0);
        ShadowView.clickOn(next(browser, ContactsDetailAct.class).findViewById(R.id.btn_right));

        // The collection's row is first in the colleague list, so position 0 opens the collection.
        colleagues.performItemClick(null, 0, 0);
        ContactsCollectionListAct collection = next(contacts, ContactsCollectionListAct.class);
        ListView lv = collection.findViewById(R.id.lv_collection);
        // The collection lists the colleagues in the order they were collected.
        assertEquals("[张明, 李华, 王芳]", names(lv).toString());
    }

    @Test
    public void theBrowsersSearchFindsAColleagueByNameOrNumberAndSaysWhenNoneIs() throws Exception {
        ContactsOrganizationBrowserAct browser = Robolectric.buildActivity(ContactsOrganizationBrowserAct.class)
                .setup().get();
        browser.findViewById(R.id.filter_edit).performClick();
        // Lets main-looper tasks posted with up to one second's delay run, so the search panel is
        // in place before its views are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View panel = browser.findViewById(R.id.contacts_search_view);
        EditText field = panel.findViewById(R.id.et_search);
        ListView found = panel.findViewById(R.id.lv_search);

        field.setText("T2001");
        // The search runs on the editor's search action, as if the keyboard's search key had been
        // pressed; searching by work number T2001 finds 王芳.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> found.getVisibility() == View.VISIBLE && names(found).equals(Arrays.asList("王芳")));
        field.setText("李");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(found).equals(Arrays.asList("李华")));
        found.performItemClick(null, 0, 0);
        // Clicking the only result starts a detail whose workNumber extra is 李华's number.
        assertEquals("T1002", shadowOf(browser).getNextStartedActivity().getStringExtra("workNumber"));

        field.setText("赵");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no match, the empty text is shown and the result list is hidden.
        waitFor(() -> panel.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, found.getVisibility());
    }

    @Test
    public void theBrowsersSearchClosedBeforeItsAnswerComesLeavesTheBrowserWorking() throws Exception {
        ContactsOrganizationBrowserAct browser = Robolectric.buildActivity(ContactsOrganizationBrowserAct.class)
                .setup().get();
        ListView orgs = browser.findViewById(R.id.lv_organization_browser);
        browser.findViewById(R.id.filter_edit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View panel = browser.findViewById(R.id.contacts_search_view);
        EditText field = panel.findViewById(R.id.et_search);
        field.setText("李");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search has been sent but not answered when the panel closes.
        panel.findViewById(R.id.tv_search).performClick(); // 取消, before the answer has come
        ServerStandIn.answered();
        // The browser must still fill its top level after the pending search is done with.
        waitFor(() -> names(orgs).contains("销售部"));
    }

    @Test
    public void theCustomersTabListsMyCardCustomersAndOpensOne() throws Exception {
        ContactsAct contacts = Robolectric.buildActivity(ContactsAct.class).setup().get();
        contacts.findViewById(R.id.ll_customer).performClick();
        // The customer list is looked up inside customer_view, for the same reason as the
        // colleague list.
        ListView customers = contacts.findViewById(R.id.customer_view).findViewById(R.id.gtx_sort_list);
        waitFor(() -> customerNames(customers).equals(Arrays.asList("钱工", "赵采购")));
        contacts.findViewById(R.id.customer_view).findViewById(R.id.gtx_search_box).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View panel = contacts.findViewById(R.id.contacts_search_view);
        // The customer search uses its own field, result list and empty view inside
        // contacts_search_view.
        EditText field = panel.findViewById(R.id.et_searchs);
        field.setText("家电");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No wait is needed here: this search's result is checked right after the editor action.
        assertEquals(Arrays.asList("钱工"), customerNames(panel.findViewById(R.id.lv_searchs)));
        field.setText("钢铁");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tv_emptys).getVisibility());
        // Closes the customer search panel before the company browser is opened.
        panel.findViewById(R.id.tv_searchs).performClick();

        contacts.findViewById(R.id.ll_customer_azzjgck).performClick();
        CustomerOrganizationBrowserActivity byCompany = next(contacts, CustomerOrganizationBrowserActivity.class);
        ListView companies = byCompany.findViewById(R.id.lv_organization_browser);
        // The seed data has two companies; the one at position 1 holds only 钱工 before any linking.
        waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 2);
        companies.performItemClick(null, 1, 0);
        ListView inCompany = byCompany.findViewById(R.id.customer_view).findViewById(R.id.gtx_sort_list);
        waitFor(() -> customerNames(inCompany).equals(Arrays.asList("钱工")));

        // Position 1 in the customer list is 赵采购, whose card shows the job title and company
        // checked below.
        customers.performItemClick(null, 1, 0);
        CustomDetailedInformationActivity card = next(contacts, CustomDetailedInformationActivity.class);
        assertEquals("采购经理", ((TextView) card.findViewById(R.id.zhiwu)).getText().toString());
        assertEquals("示例汽车有限公司", ((TextView) card.findViewById(R.id.gongsi)).getText().toString());
    }

    @Test
    public void aCustomerIsLinkedToThePickedCompanyAndListedUnderIt() throws Exception {
        ContactsAct contacts = Robolectric.buildActivity(ContactsAct.class).setup().get();
        contacts.findViewById(R.id.ll_customer).performClick();
        ListView customers = contacts.findViewById(R.id.customer_view).findViewById(R.id.gtx_sort_list);
        waitFor(() -> customerNames(customers).equals(Arrays.asList("钱工", "赵采购")));
        customers.performItemClick(null, 1, 0);
        CustomDetailedInformationActivity card = next(contacts, CustomDetailedInformationActivity.class);
        card.findViewById(R.id.title_right_button).performClick();
        CustomDetailedInformationUpdataActivity edit = next(card, CustomDetailedInformationUpdataActivity.class);
        edit.findViewById(R.id.ll_guanlian).performClick();
        // The edit screen asks for the company with a request for a result; that intent builds the
        // picker, and the picker's result code and data go back through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        RelevanceCompanyActivity companies = Robolectric.buildActivity(RelevanceCompanyActivity.class, request.intent).setup().get();
        ListView rows = companies.findViewById(R.id.relevance_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Clicking the view built for row 1 selects the second company, which the edit screen then
        // shows as the link.
        rows.getAdapter().getView(1, null, rows).performClick();
        companies.findViewById(R.id.title_right_image_button).performClick();
        shadowOf(edit).receiveResult(request.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals("示例家电集团", ((TextView) edit.findViewById(R.id.guanli_gogsi)).getText().toString());

        edit.findViewById(R.id.title_right_button).performClick();
        // The save opens a popup window that is closed with its cancel button; the company listing
        // below still expects 赵采购 under the linked company.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cancel_btn).performClick();
        contacts.findViewById(R.id.ll_customer_azzjgck).performClick();
        CustomerOrganizationBrowserActivity byCompany = next(contacts, CustomerOrganizationBrowserActivity.class);
        ListView linked = byCompany.findViewById(R.id.lv_organization_browser);
        waitFor(() -> linked.getAdapter() != null && linked.getAdapter().getCount() == 2);
        linked.performItemClick(null, 1, 0);
        ListView inCompany = byCompany.findViewById(R.id.customer_view).findViewById(R.id.gtx_sort_list);
        // After linking, the company at position 1 lists both customers.
        waitFor(() -> customerNames(inCompany).equals(Arrays.asList("钱工", "赵采购")));
    }

    @Test
    public void aBirthdayPickedInNovemberShowsAsPicked() throws Exception {
        ContactsAct contacts = Robolectric.buildActivity(ContactsAct.class).setup().get();
        contacts.findViewById(R.id.ll_customer).performClick();
        ListView customers = contacts.findViewById(R.id.customer_view).findViewById(R.id.gtx_sort_list);
        waitFor(() -> customerNames(customers).size() == 2);
        customers.performItemClick(null, 1, 0);
        CustomDetailedInformationActivity card = next(contacts, CustomDetailedInformationActivity.class);
        card.findViewById(R.id.title_right_button).performClick();
        CustomDetailedInformationUpdataActivity edit = next(card, CustomDetailedInformationUpdataActivity.class);
        edit.findViewById(R.id.ll_chusheng_date).performClick();
        View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) chooser.findViewById(R.id.wv_month)).setCurrentItem(10);
        ((WheelView) chooser.findViewById(R.id.wv_day)).setCurrentItem(4);
        chooser.findViewById(R.id.btn_confirm).performClick();
        // The year is not picked, so the expected text uses the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年11月5日",
                ((TextView) edit.findViewById(R.id.chusheng_date)).getText().toString());
    }

    @Test
    public void myOwnCardIsEditedAndTheServerKeepsIt() throws Exception {
        ContactsAct contacts = Robolectric.buildActivity(ContactsAct.class).setup().get();
        // The right navigation button opens the user's own card.
        contacts.findViewById(R.id.navi_bar_right_btn).performClick();
        ContactsHomeActivity mine = next(contacts, ContactsHomeActivity.class);
        TextView telephone = mine.findViewById(R.id.tv_telephones);
        waitFor(() -> "021-0001".equals(telephone.getText().toString()));

        // The first click on tv_right switches the card to editing; the second saves the edits.
        mine.findViewById(R.id.tv_right).performClick();
        ((EditText) mine.findViewById(R.id.tv_telephone)).setText("021-9999");
        ((EditText) mine.findViewById(R.id.tv_company_address)).setText("示例路10号");
        mine.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "021-9999".equals(telephone.getText().toString()));

        // A new card screen reads the values back, showing that the server kept both the telephone
        // and the address.
        contacts.findViewById(R.id.navi_bar_right_btn).performClick();
        ContactsHomeActivity again = next(contacts, ContactsHomeActivity.class);
        TextView address = again.findViewById(R.id.tv_company_addresss);
        waitFor(() -> "示例路10号".equals(address.getText().toString()));
        assertEquals("021-9999", ((TextView) again.findViewById(R.id.tv_telephones)).getText().toString());
    }

    /**
     * Casts every item to Customer and skips no header rows; an empty list results when no adapter
     * is set yet.
     */
    private static List<String> customerNames(ListView lv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            names.add(((Customer) lv.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Counts only the rows between the headers and the footers; organisations show their short
     * name, contacts show their name, and any other item is turned into text with String.valueOf.
     */
    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = lv.getHeaderViewsCount(); a != null && i < a.getCount() - lv.getFooterViewsCount(); i++) {
            Object o = a.getItem(i);
            names.add(o instanceof Organization ? ((Organization) o).getShortName()
                    : o instanceof Contacts ? ((Contacts) o).getName() : String.valueOf(o));
        }
        return names;
    }
}
