/*
 * Drives the public-account screens in Robolectric against the test server. Each test opens the
 * list of accounts not yet followed, picks one by name and reaches its info screen. One test
 * follows the account and then checks that OfficeAccountFragment, hosted in a bare
 * FragmentActivity, lists it. The other opens the account's history and checks the titles on the
 * first load and after a refresh. Before each test the server data is reseeded and the app's
 * singletons are wired up in a fixed order.
 */
package com.velnevik.renlemex.cmp.mycontacts;

import static com.renrirex.commerceonline.ServerStandIn.listOf;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.rowOf;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.core.ICApplicationController;
import com.velnevik.renlemex.bean.PublicAccountBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.cmp.message.activity.OfficeAccountChatInfoActivity;
import com.velnevik.renlemex.cmp.message.activity.OfficeAccountHistoryMsgListActivity;
import com.velnevik.renlemex.cmp.message.controller.impl.ICMessageController;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.service.bean.MessagePublicAccountHistoryMsg;
import com.velnevik.renlemex.cmp.message.service.sqlite3.BaseDBUtil;
import com.velnevik.renlemex.cmp.mycontacts.activity.OfficeAccountUnAttentionActivity;
import com.velnevik.renlemex.cmp.mycontacts.fragment.OfficeAccountFragment;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ICHttpClient;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 更多公众号: an account followed from its info screen leaves that list and is listed under 公众号; an account's 历史消息. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicAccountFollowTest {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * Runs before every test, so a follow made by one test is reseeded away before the next one
     * starts.
     */
    @Before
    public void loginTest01() {
        ServerStandIn.reseed("03.json");
        Application app = RuntimeEnvironment.getApplication();
        // The Android context and message controller are set first, because the HTTP client and
        // the application controller that are set up next run inside it.
        ICContext.getInstance().setAndroidContext(app).setMessageController(ICMessageController.getInstance(app));
        ICHttpClient.getInstance().init();
        ICApplicationController.getInstance().onCreate(app);
        // The user id that the followed and history lists are read for.
        CacheUtil.getInstance().setUserId("1001");
        // Resets the local database helper so that no rows stored by an earlier test are read
        // back.
        BaseDBUtil.reset();
    }

    @Test
    public void followedAccountIsListed() throws Exception {
        ListView more = listOf(OfficeAccountUnAttentionActivity.class, R.id.contact_listview, 3);
        int row = rowOf(more, (PublicAccountBean a) -> a.name, "集团新闻");
        // The row index is also passed as the item id, since the test only needs the click
        // listener to see the right position.
        more.performItemClick(null, row, row);
        OfficeAccountChatInfoActivity info = next((Activity) more.getContext(), OfficeAccountChatInfoActivity.class);
        TextView name = info.findViewById(R.id.public_account_name_tv);
        // The account's name arrives asynchronously, so the follow button is only pressed once the
        // name shows the chosen account.
        waitFor(() -> "集团新闻".contentEquals(name.getText()));
        info.findViewById(R.id.public_account_attention_btn).performClick();
        // The info screen finishing is the sign that the follow request has been answered.
        waitFor(info::isFinishing);

        Bundle args = new Bundle();
        // With IS_CHOOSE false, the fragment is opened as the plain contact list rather than for
        // picking a contact.
        args.putBoolean("IS_CHOOSE", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before the looper is
        // advanced.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                Fragment.instantiate(host, OfficeAccountFragment.class.getName(), args)).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list is read 300 ms after it is made
        ListView listed = host.findViewById(R.id.contact_listview);
        assertTrue(rowOf(listed, (ChatRoomVo c) -> c.getTitle(), "集团新闻") >= 0);
    }

    /** 历史消息 of an account lists its messages newest first by their titles, and again, once each, after a pull-down. */
    @Test
    public void historyListsMessagesNewestFirst() throws Exception {
        ListView more = listOf(OfficeAccountUnAttentionActivity.class, R.id.contact_listview, 3);
        int row = rowOf(more, (PublicAccountBean a) -> a.name, "IT服务台");
        more.performItemClick(null, row, row);
        OfficeAccountChatInfoActivity info = next((Activity) more.getContext(), OfficeAccountChatInfoActivity.class);
        TextView name = info.findViewById(R.id.public_account_name_tv);
        waitFor(() -> "IT服务台".contentEquals(name.getText()));
        info.findViewById(R.id.public_account_history_layout).performClick();
        PullToRefreshListView list = next(info, OfficeAccountHistoryMsgListActivity.class).findViewById(R.id.listView);
        // The wrapped adapter is unwrapped so that getItem(i) indexes the messages directly, with
        // no header rows to offset.
        ListAdapter rows = ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        // Pass 0 checks the first load and pass 1 checks a refresh. The same expected list in both
        // passes shows that a refresh replaces the rows rather than appending them.
        for (int pull = 0; pull < 2; pull++) {
            if (pull == 1) {
                list.setRefreshing(); // calls the pull-down listener, as a pull does
            }
            waitFor(() -> !list.isRefreshing());
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < rows.getCount(); i++) {
                // Each row's title is taken from the first entry of that history item's data.
                titles.add(((MessagePublicAccountHistoryMsg) rows.getItem(i)).data.get(0).title);
            }
            assertEquals(Arrays.asList("移动办公新版本已发布，请及时更新", "本周六22:00至24:00邮件系统停机维护"), titles);
        }
    }
}
