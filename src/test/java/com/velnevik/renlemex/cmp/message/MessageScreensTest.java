/*
 * Drives the message tab's screens under Robolectric with no device: each test seeds local state
 * (chat and member rows, a settings file in the app's files directory, or ServerStandIn's
 * answers), builds the screen from an Intent made the way the app makes it, and then reads views,
 * adapters or the result Intent. setUp runs before every test and points the shared singletons
 * ICContext and CacheUtil at the new Robolectric application with user u9001, then calls
 * BaseDBUtil.reset(). The two meeting-invite tests prepare config the same way: server.xml is
 * loaded, and the init-android.xml asset is copied into the files directory with a xiaoyu block
 * added, all before the message controller is set.
 */
package com.velnevik.renlemex.cmp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.renrirex.commerceonline.ServerStandIn.type;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.velnevik.renlemex.bean.BasePhotoBean;
import com.velnevik.renlemex.cmp.message.activity.ScanPhotoActivity;
import com.velnevik.renlemex.cmp.message.activity.SearchActivity;
import com.velnevik.renlemex.cmp.message.controller.impl.ICMessageController;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatMemberEntity;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.message.service.sqlite3.BaseDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatMemberDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.SearchListGroupUiVo;
import com.velnevik.renlemex.cmp.mycontacts.activity.ChoseMemberActivity;
import com.velnevik.renlemex.cmp.mycontacts.controller.impl.ICMyContactsController;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.JQEncrypt;
import com.velnevik.renlemex.utils.initdata.ConfigServerUtil;
import com.velnevik.renlemex.xiaoyu.activity.XiaoYuInviteMmembersActivity;
import com.velnevik.renlemex.xiaoyu.bean.XiaoYuNemoVo;
import com.velnevik.renlemex.xiaoyu.controller.ICXiaoYuControllerImpl;
import com.velnevik.renlemex.xiaoyu.fragment.XYInviteNemoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The message tab's screens that open from a chat or the tab: the search finds the messages that hold a word, under
 * their chat's type (the chat screen names every chat 同事群), and says when none does; a group chat's members are
 * chosen in ChoseMemberActivity; a chat photo opens the big photo screen; the meeting invite screen keeps the chat's
 * members when it is made again (a turn of the phone).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageScreensTest {

    /**
     * The current test's Robolectric application, kept so the meeting tests can open assets and
     * write into its files directory.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The singletons are static and outlive one test's application, so they are bound again to
        // this test's application each time.
        ICContext.getInstance().setAndroidContext(app);
        CacheUtil.getInstance().init(app);
        CacheUtil.getInstance().setUserId("u9001");
        BaseDBUtil.reset();
    }

    @Test
    public void searchFindsTheMessagesWithAWord() {
        // The room is stored as DISCUSS while its messages below use COLLEAGUE, so the group title
        // the search shows shows which of the two it takes.
        ChatRoomEntity discuss = new ChatRoomEntity();
        discuss.setChatId("c1");
        discuss.setChatType(ChatEntityType.DISCUSS);
        ChatDBUtil.getInstance().addChatRoom(discuss);
        for (String text : new String[] {"下午三点开会", "会议室在三楼", "收到"}) { // as the chat screen stores what it sends
            // Goes through the same local service chain the chat screen uses; each text is passed
            // as both text arguments, stamped with the current time and status SENDING.
            MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService().getChatRoomControlLocalService()
                    .addTextMessage("c1", ChatEntityType.COLLEAGUE, text, text, System.currentTimeMillis(), SendEntityStatus.SENDING);
        }
        // setup() runs create, start and resume, so the field and the expandable list exist before
        // anything is typed.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With 三, two of the three texts match (下午三点开会 and 会议室在三楼) and 收到 does not, which gives
        // the 2 children of group 0 below.
        type(search, R.id.search_et, "三");
        ExpandableListView found = search.findViewById(R.id.group_log_lv);
        assertEquals(2, found.getExpandableListAdapter().getChildrenCount(0));
        // Group 0 is the only chat, and its title follows the room's DISCUSS type, not the
        // COLLEAGUE type the messages were added with.
        assertEquals("讨论组", ((SearchListGroupUiVo) found.getExpandableListAdapter().getGroup(0)).getTitle());
        // No stored text holds 出差, so there is no hit and the warning view must turn visible.
        type(search, R.id.search_et, "出差");
        assertEquals(View.VISIBLE, search.findViewById(R.id.message_search_warning_tv).getVisibility());
    }

    @Test
    public void groupChatMembersAreChosen() {
        // A bare Activity serves only as the caller that the contacts controller builds its Intent
        // from.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        // The Mode extra 35 is read by ChoseMemberActivity; the test checks only that a fragment
        // ends up in main_frame_content.
        Intent choose = ICMyContactsController.getInstance().getChoiceContactsActivity(menu).putExtra("Mode", 35);
        ChoseMemberActivity chose = Robolectric.buildActivity(ChoseMemberActivity.class, choose).setup().get();
        assertNotNull(chose.getSupportFragmentManager().findFragmentById(R.id.main_frame_content));
        // Each member's id and name are the same string, so the two added members have distinct
        // ids.
        for (String name : new String[] {"审批领导", "李娜"}) {
            ContactVo member = new ContactVo();
            member.setContactId(name);
            member.setContactName(name);
            chose.addPerson(member, 0);
        }
        View ok = chose.findViewById(R.id.btn_ok);
        // The OK button's bottom edge must lie within its parent's height, so the chosen names do
        // not push it out of view.
        assertTrue(ok.getBottom() <= ((View) ok.getParent()).getHeight());
        ok.performClick();
        // The result Intent carries the chosen members under NAME_LIST, and its size must equal
        // the two added.
        assertEquals(2, ((ArrayList<?>) shadowOf(chose).getResultIntent().getSerializableExtra("NAME_LIST")).size());
    }

    @Test
    public void chatPhotoOpensTheBigPhoto() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        BasePhotoBean photo = new BasePhotoBean();
        photo.attachId = "http://files.example/chat/photo.jpg";
        ArrayList<BasePhotoBean> photos = new ArrayList<BasePhotoBean>();
        photos.add(photo);
        // launchPhotoActivity only starts the screen from the caller; the started Intent is taken
        // from the caller's shadow and used to build ScanPhotoActivity.
        ScanPhotoActivity.launchPhotoActivity(chat, 0, photos);
        ActivityController<ScanPhotoActivity> screen = Robolectric.buildActivity(ScanPhotoActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        assertEquals(1, ((ViewPager) screen.get().findViewById(R.id.pager)).getAdapter().getCount());
        // For position 0 of a one-photo list the indicator reads 第1张/共1张: the shown number is the
        // index plus one, over the list size.
        assertEquals("第1张/共1张", ((TextView) screen.get().findViewById(R.id.indicator)).getText().toString());
        screen.destroy(); // it leaves the message subject that it observes, as on a phone
    }

    /** The invite screen as the chat's more panel opens it; made again (the phone turned), it still lists the chat's members. */
    @Test
    public void meetingInviteKeepsTheChatsMembersWhenRecreated() throws Exception {
        // a company with the meeting service: its settings file (as downloaded at start) names its account there
        ConfigServerUtil.getInst(app.getAssets().open("server.xml"));
        // The bundled file is read whole as UTF-8; the copy gets a xiaoyu block just before the
        // closing init tag, with both values written in JQEncrypt.encrypt form.
        String settings = new String(app.getAssets().open("init-android.xml").readAllBytes(), StandardCharsets.UTF_8);
        Files.write(new File(app.getFilesDir(), "init-android.xml").toPath(), settings.replace("</init>", "<xiaoyu><enterprise-id>"
                + JQEncrypt.encrypt("e1001") + "</enterprise-id><enterprise-token>" + JQEncrypt.encrypt("t1001")
                + "</enterprise-token></xiaoyu></init>").getBytes(StandardCharsets.UTF_8));
        // Set on ICContext after the settings file is in place and before any screen is built.
        ICContext.getInstance().setMessageController(ICMessageController.getInstance(app));
        List<ChatMemberEntity> members = new ArrayList<ChatMemberEntity>();
        for (String name : new String[] {"张伟", "李娜"}) { // as the chat's member list is stored when it arrives
            ChatMemberEntity member = new ChatMemberEntity();
            member.setChatId("c2");
            member.setContactId(name);
            member.setUserName(name);
            members.add(member);
        }
        // Both members are stored in one batch under chat id c2, the id that the invite Intent
        // carries below.
        ChatMemberDBUtil.getInstance().batchAllChatMembers(members);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The Intent comes from the controller method the chat's panel uses; the chatId extra c2
        // picks the stored members.
        Intent invite = ICXiaoYuControllerImpl.getInstance().getXiaoYuInviteMmembersIntent(chat).putExtra("chatId", "c2");
        ActivityController<XiaoYuInviteMmembersActivity> screen = Robolectric.buildActivity(XiaoYuInviteMmembersActivity.class, invite).setup();
        // recreate() destroys the activity and builds a new one; screen.get() after it returns the
        // new instance, so the lists below are the recreated ones.
        screen.recreate();
        ListView shown = screen.get().findViewById(R.id.xy_invite_member_lv);
        assertNotNull("the members' list on the screen", shown);
        assertNotNull("the terminals' list on the screen", screen.get().findViewById(R.id.xy_invite_nemo_lv));
        List<String> names = new ArrayList<String>();
        // Each row is made fresh by the adapter with no recycled view, and its root must be a
        // TextView holding the member name.
        for (int i = 0; i < shown.getAdapter().getCount(); i++) {
            names.add(((TextView) shown.getAdapter().getView(i, null, shown)).getText().toString());
        }
        // Exactly two rows holding both stored names in any order; the collected list is the
        // failure message.
        assertEquals(2, names.size());
        assertTrue(names.toString(), names.containsAll(List.of("张伟", "李娜")));
        // Runs the closing lifecycle steps so the screen ends as it would when left on a phone.
        screen.pause().stop().destroy();
    }

    /** The company's twelve terminals run past the invite screen's lower half; the two picked, one of them below it, are the ones selected. */
    @Test
    public void meetingInviteGivesThePickedTerminals() throws Exception {
        // start() is paired with answered() near the end of this test, after the terminal checks.
        ServerStandIn.start();
        ConfigServerUtil.getInst(app.getAssets().open("server.xml"));
        String settings = new String(app.getAssets().open("init-android.xml").readAllBytes(), StandardCharsets.UTF_8);
        Files.write(new File(app.getFilesDir(), "init-android.xml").toPath(), settings.replace("</init>", "<xiaoyu><enterprise-id>"
                + JQEncrypt.encrypt("e1001") + "</enterprise-id><enterprise-token>" + JQEncrypt.encrypt("t1001")
                + "</enterprise-token></xiaoyu></init>").getBytes(StandardCharsets.UTF_8));
        ICContext.getInstance().setMessageController(ICMessageController.getInstance(app));
        // A plain Intent with chatId c2; this test stores no member rows and checks only the
        // terminal list.
        Intent invite = new Intent(app, XiaoYuInviteMmembersActivity.class).putExtra("chatId", "c2");
        ActivityController<XiaoYuInviteMmembersActivity> screen = Robolectric.buildActivity(XiaoYuInviteMmembersActivity.class, invite).setup();
        ListView nemos = screen.get().findViewById(R.id.xy_invite_nemo_lv);
        // The list fills only after the server's answer, so the wait needs all twelve terminals in
        // the adapter and at least one row laid out.
        ServerStandIn.waitFor(() -> nemos.getAdapter() != null && nemos.getAdapter().getCount() == 12 && nemos.getChildCount() > 0);
        // Fewer child views than twelve means not every row is laid out, so position 11 lies past
        // the shown part.
        assertTrue("rows past the list's shown part", nemos.getChildCount() < 12);
        // No row view is passed: positions 1 and 11 are the second and twelfth terminals, one
        // inside the shown rows and one past them.
        nemos.performItemClick(null, 1, 1);
        nemos.performItemClick(null, 11, 11);
        // The terminal fragment is the second one the fragment manager holds, index 1.
        XYInviteNemoFragment terminals = (XYInviteNemoFragment) screen.get().getSupportFragmentManager().getFragments().get(1);
        List<String> picked = new ArrayList<String>();
        for (XiaoYuNemoVo nemo : terminals.getSelected()) {
            picked.add(nemo.name);
        }
        // The expected list is in click order, position 1 before position 11.
        assertEquals(List.of("二号会议室", "十二号会议室"), picked);
        // Closes the answers begun with start() at the top, before the screen is destroyed.
        ServerStandIn.answered();
        screen.pause().stop().destroy();
    }
}
