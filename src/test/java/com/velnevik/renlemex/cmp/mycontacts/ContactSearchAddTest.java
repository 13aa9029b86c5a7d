/*
 * Runs the contacts search, detail and list screens against ServerStandIn's server under
 * Robolectric. setUp binds the app singletons to user u1000, loads server.xml, readies the image
 * loader and HTTP client, then sends a CancelContactRequst for u1001 and u1002 and waits on a
 * latch for both answers, success or fail, for at most ten seconds. The search test walks search,
 * detail, star and reopen for each match and ends on the contacts tab; names() gathers the row
 * names of any view tree, list adapters included, for the tab checks.
 */
package com.velnevik.renlemex.cmp.mycontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.velnevik.renlemex.cmp.mycontacts.activity.ContactsDetailActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.SearchContactsActivity;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.initdata.ConfigServerUtil;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Colleagues are found by search (two matches for one name part, none for another) and each is added as a
 * common contact from the detail screen; an empty keyword is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactSearchAddTest {
    /**
     * Shared by every test in the class as a ClassRule.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ICContext.getInstance().setAndroidContext(app);
        CacheUtil.getInstance().init(app);
        CacheUtil.getInstance().setUserId("u1000");
        ConfigServerUtil.getInst(app.getAssets().open("server.xml"));
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) { // as the application starts
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                    com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(app));
        }
        // Initialised after the server config is loaded and before NetWork sends the requests
        // below.
        ICHttpClient.getInstance().init();
        // The stand-in keeps its records while it runs: start from colleagues who are not common contacts yet.
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(2);
        // One request per colleague; each callback counts the latch down on success and on failure
        // alike, so a failed request still lets setUp go on.
        for (String userId : new String[]{"u1001", "u1002"}) {
            com.velnevik.renlemex.utils.net.NetWork.getInstance().sendRequest(
                    new com.velnevik.renlemex.cmp.mycontacts.service.request.CancelContactRequst(userId),
                    new com.velnevik.renlemex.utils.net.NetWorkCallback() {
                        @Override
                        public void success(String responseString, okhttp3.Response response, Object... args) {
                            done.countDown();
                        }

                        @Override
                        public void fail(int code, String message, Object... args) {
                            done.countDown();
                        }
                    });
        }
        // The wait's result is not checked: after ten seconds setUp continues whether or not both
        // answers came.
        done.await(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchContactsActivity activity = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the adapter must hold zero rows, so no result list was shown for the
        // empty keyword.
        assertEquals(0, ((ListView) activity.findViewById(R.id.search_listview)).getAdapter().getCount());
    }

    @Test
    public void colleaguesFoundBySearchAreAdded() throws Exception {
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.search_et);
        final ListView list = (ListView) search.findViewById(R.id.search_listview);
        final TextView empty = (TextView) search.findViewById(R.id.search_empty_tv);

        keyword.setText("王");
        search.findViewById(R.id.search_btn).performClick();
        // 王 matches no colleague; settle waits for the empty-state text before it is asserted.
        settle(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());

        keyword.setText("张");
        search.findViewById(R.id.search_btn).performClick();
        // settle waits for the first rows, then the count must be exactly 2 for 张: 张伟 and 张敏.
        settle(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());

        // Expected id and name per result row in list order: row i must open the detail of
        // found[i].
        String[][] found = {{"u1001", "张伟"}, {"u1002", "张敏"}};
        for (int i = 0; i < found.length; i++) {
            // A row click must start ContactsDetailActivity with that row's id in the userid
            // extra.
            shadowOf(list).performItemClick(i);
            Intent detailIntent = shadowOf(search).getNextStartedActivity();
            assertEquals(ContactsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
            assertEquals(found[i][0], detailIntent.getStringExtra("userid"));

            // One detail screen at a time, as in the app: a closed screen stops listening for detail replies.
            ActivityController<ContactsDetailActivity> detailScreen =
                    Robolectric.buildActivity(ContactsDetailActivity.class, detailIntent).setup();
            ContactsDetailActivity detail = detailScreen.get();
            final TextView name = (TextView) detail.findViewById(R.id.contacts_user_name);
            final String expected = found[i][1];
            // The name fills in only after the detail answer arrives, so the check waits on it.
            settle(() -> expected.contentEquals(name.getText()));
            CheckBox star = (CheckBox) detail.findViewById(R.id.header_bar_cb);
            // The back view must end left of the star, so the two header items do not overlap.
            assertTrue(detail.findViewById(R.id.header_bar_tv_back).getRight() <= star.getLeft());
            // Unchecked at first because setUp cancelled both colleagues; the tap then asks for
            // the add.
            assertFalse(star.isChecked());
            star.performClick();
            settle(() -> "已添加为常用联系人。".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("已添加为常用联系人。", ShadowToast.getTextOfLatestToast());
            // Cleared so the next colleague's settle cannot pass on this toast.
            ShadowToast.reset();
            detailScreen.pause().stop().destroy();

            // Opened again, the detail comes from the server with the contact now a common one.
            ActivityController<ContactsDetailActivity> againScreen =
                    Robolectric.buildActivity(ContactsDetailActivity.class, detailIntent).setup();
            ContactsDetailActivity again = againScreen.get();
            final TextView name2 = (TextView) again.findViewById(R.id.contacts_user_name);
            settle(() -> expected.contentEquals(name2.getText()));
            // Read once the name is shown, i.e. after the reopened screen has applied the server's
            // answer.
            assertTrue(((CheckBox) again.findViewById(R.id.header_bar_cb)).isChecked());
            againScreen.pause().stop().destroy();
        }

        // The contacts tab (its pages from the init config, read as the login screen does): 常用联系人 lists both.
        new com.velnevik.renlemex.utils.initdata.ParseXmlFile().parseXml(RuntimeEnvironment.getApplication());
        // A plain FragmentActivity hosts ContactFragment in the window's content; commitNow
        // attaches it at once rather than on a later loop pass.
        android.support.v4.app.FragmentActivity host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.velnevik.renlemex.cmp.mycontacts.fragment.ContactFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // frames: the pager makes its pages
        // Waits for 张敏 in the text names() gathers; the final assertion then needs both names.
        settle(() -> names(host.getWindow().getDecorView()).contains("张敏"));
        String shown = names(host.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张伟") && shown.contains("张敏"));
    }

    /** 本部门 (the contacts tab's page of the user's own department): the colleagues of the signed-in user's department. */
    @Test
    public void ownDepartmentListsItsColleagues() throws Exception {
        // Each case is a user id and the names expected in row order, each followed by a semicolon
        // as names() joins them: user 1001 sees four colleagues, u1002 only 张敏.
        String[][] cases = {{"1001", "测试用户;审批领导;张伟;李娜;"}, {"u1002", "张敏;"}};
        for (String[] c : cases) {
            CacheUtil.getInstance().setUserId(c[0]);
            android.os.Bundle args = new android.os.Bundle();
            // The DEPARTMENT value goes in the CONTACT_TYPE argument that DeptlistFragment is
            // instantiated with.
            args.putInt("CONTACT_TYPE", com.velnevik.renlemex.cmp.mycontacts.fragment.ContactType.DEPARTMENT.getVal());
            android.support.v4.app.FragmentActivity host =
                    Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, android.support.v4.app.Fragment
                    .instantiate(host, com.velnevik.renlemex.cmp.mycontacts.fragment.DeptlistFragment.class.getName(), args)).commitNow();
            // Waits for any name at all before the whole string is compared.
            settle(() -> !names(host.getWindow().getDecorView()).isEmpty());
            assertEquals(c[1], names(host.getWindow().getDecorView()));
        }
    }

    /** The names that the contact rows show (each list's rows as its adapter makes them). */
    private static String names(View view) {
        // A name view adds its text and a semicolon; nothing under it is searched.
        if (view.getId() == R.id.item_contact_name) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder all = new StringBuilder();
        // A ListView with an adapter is read through fresh adapter rows, so rows off screen count
        // too, and its laid-out children are not walked, so no row is counted twice.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                all.append(names(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(names(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
