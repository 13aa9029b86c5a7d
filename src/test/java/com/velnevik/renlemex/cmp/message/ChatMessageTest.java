package com.velnevik.renlemex.cmp.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.core.ICApplicationController;
import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.controller.impl.ICMessageController;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.core.ChatRoomControlLocalService;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.mycontacts.activity.ContactsDetailActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.TransmitContactsActivity;
import com.velnevik.renlemex.cmp.mycontacts.adapter.ContactPagerAdapter;
import com.velnevik.renlemex.cmp.mycontacts.fragment.ContactFragment;
import com.velnevik.renlemex.cmp.mycontacts.fragment.ContactType;
import com.velnevik.renlemex.cmp.message.service.sqlite3.BaseDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.ChatRoomUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.SearchFliterVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.MD5Util;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import static com.renrirex.commerceonline.ServerStandIn.settle;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;

/**
 * From a colleague's detail screen, 发消息 opens a chat; texts typed there go to the message server (the chat is
 * created there first); the other side's message service picks them up, its message list shows the chat with the
 * last text and its history holds every message sent. An empty text is not sent. A voice message whose sending failed
 * is sent again from its row; a chat opened at a message not stored here still opens. A text forwarded to a
 * colleague with no chat yet is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageTest {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // As ExitApplication registers it: the detail screen's 发消息 goes through the message controller.
        ICContext.getInstance().setAndroidContext(app).setMessageController(ICMessageController.getInstance(app));
        ICHttpClient.getInstance().init();
        // As the application starts: cache, server addresses, image loader, the message service.
        ICApplicationController.getInstance().onCreate(app);
    }

    private void signIn(String userId, String name) {
        CacheUtil.getInstance().setUserId(userId);
        CacheUtil.getInstance().setChineseName(name);
        BaseDBUtil.reset();
    }

    private void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.msg_et)).setText(text);
        chat.findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageReachesTheOtherSide() throws Exception {
        signIn("u1001", "张伟");
        ContactsDetailActivity detail = Robolectric.buildActivity(ContactsDetailActivity.class,
                new Intent(app, ContactsDetailActivity.class).putExtra("userid", "u1002")).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.contacts_user_name);
        settle(() -> "张敏".contentEquals(name.getText()));
        detail.findViewById(R.id.send_message_btn).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The chat screen wires its input after a short delay and asks the server for the chat; once it is
        // there, the local chat takes the server's id in place of its temporary one (a UUID).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> chat.getChatId() != null && !chat.getChatId().matches("[0-9a-f]{32}"));
        String chatId = chat.getChatId();
        assertEquals(chatId, chatOf("u1002"));
        send(chat, "");
        assertEquals(0, ((ListView) chat.findViewById(R.id.msg_listView)).getAdapter().getCount());
        send(chat, "下午三点开会");
        send(chat, "会议室在三楼");
        settle(() -> MessageDBUtil.getInstance().queryMessagesByChatId(chatId).size() == 2);
        assertEquals(2, MessageDBUtil.getInstance().queryMessagesByChatId(chatId).size());
        signIn("u1002", "张敏");
        settle(() -> MessageDBUtil.getInstance().queryMessagesByChatId(chatId).size() == 2);
        ArrayList<MessageUiVo> history = MessageDBUtil.getInstance().queryMessagesByChatId(chatId);
        assertEquals(2, history.size());
        assertEquals("下午三点开会", history.get(0).getContent());
        assertEquals("u1001", history.get(1).getSenderId());
        ChatRoomUiVo listed = null;
        for (ChatRoomUiVo room : ChatDBUtil.getInstance().queryFragmentChatRoomList()) {
            if (chatId.equals(room.getChatId())) {
                listed = room;
            }
        }
        assertEquals("会议室在三楼", listed.getContent());
        assertEquals("张伟", listed.getTitle());
        assertEquals(2, listed.getNoticeCount());

        // The receiver opens the chat from its list: its history shows both messages, the older first; it replies.
        ChatActivity received = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("chatId", chatId).putExtra("isChatRoomExist", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ListView rows = (ListView) received.findViewById(R.id.msg_listView);
        assertEquals(2, rows.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            TextView text = (TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.message);
            assertEquals(history.get(i).getContent(), text.getText().toString());
        }
        send(received, "收到");
        signIn("u1001", "张伟");
        waitFor(() -> MessageDBUtil.getInstance().queryMessagesByChatId(chatId).size() == 3);
        assertEquals("收到", ChatDBUtil.getInstance().queryChatRoomById(chatId).getContent());
    }

    /** 通讯录's 同事群 tab lists the group chats that came to the user (chat type 3) and a row opens its chat. */
    @Test
    public void groupChatsAreListedInTheContactsTabAndOpen() throws Exception {
        signIn("1001", "测试用户");
        settle(() -> ChatDBUtil.getInstance().queryListByChatType(ContactType.GROUP.getVal()).size() == 2);
        new ParseXmlFile().parseXml(app); // the contacts tab's pages, read as the login screen does
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // frames: the pager makes its pages
        ((TabLayout) host.findViewById(R.id.sliding_tabs)).getTabAt(4).select(); // 同事群: its pager makes 讨论组, 公众号 too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list loads 300 ms after its view
        ContactPagerAdapter pages = (ContactPagerAdapter) ((ViewPager) host.findViewById(R.id.viewpager)).getAdapter();
        ListView groups = pages.getFragments().get("4").getView().findViewById(R.id.contact_listview);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        assertEquals(0, ServerStandIn.<ChatRoomVo>rowOf(groups, ChatRoomVo::getTitle, "华东销售群"));
        assertEquals(1, ServerStandIn.<ChatRoomVo>rowOf(groups, ChatRoomVo::getTitle, "技术交流群"));
        groups.performItemClick(null, 1, 1);
        ChatActivity chat = ServerStandIn.next(host, ChatActivity.class);
        assertEquals("技术交流群", ((TextView) chat.findViewById(R.id.header_bar_tv_title)).getText().toString());
        ListView rows = (ListView) chat.findViewById(R.id.msg_listView);
        waitFor(() -> rows.getAdapter().getCount() == 1);
    }

    /**
     * A voice message whose sending failed is sent again from its row: 重发 uploads the recording, the message goes to
     * the message server, and the row shows as sent.
     */
    @Test
    public void failedVoiceMessageIsResentFromItsRow() throws Exception {
        signIn("1001", "测试用户");
        room("c-voice", "张伟");
        File voice = new File(FilePathUtil.getInstance().getAudioPath(), "voice-3s.amr"); // a recording, as AMR
        Files.write(voice.toPath(), "#!AMR\n voice".getBytes(StandardCharsets.US_ASCII));
        ChatRoomControlLocalService stored = MessageBizControl.getInstance().getUiControlBizServiceContext()
                .getChatRoomControlBizService().getChatRoomControlLocalService(); // as the chat screen stores it
        String md5 = MD5Util.getFileMD5(voice.getPath());
        stored.addAudioMessage("c-voice", ChatEntityType.COLLEAGUE, "a-voice", voice.getName(), voice.getPath(), md5, "3",
                "m-voice", System.currentTimeMillis(), SendEntityStatus.SEND_FAIL);
        stored.addAudioAttach("a-voice", voice.getName(), voice.getPath(), md5, "3");

        ChatActivity chat = open("c-voice", null);
        ListView rows = (ListView) chat.findViewById(R.id.msg_listView);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        MessageUiVo row = (MessageUiVo) rows.getAdapter().getItem(0);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.erricon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_resend).performClick();
        settle(() -> row.getSendStatus() == SendStatus.SEND_SUCCESS);
        assertEquals(SendStatus.SEND_SUCCESS, row.getSendStatus());
        View shown = rows.getAdapter().getView(0, null, rows);
        assertEquals(View.GONE, shown.findViewById(R.id.erricon).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.sendtextprogressbar).getVisibility());
    }

    /**
     * A chat opened at a message that is not stored here (its messageId) still opens, within 10 s, with the history it
     * has. (A test timeout only interrupts the main thread, which a screen that loops there never notices: the
     * opening is stopped instead.)
     */
    @Test
    public void chatOpenedAtAnUnstoredMessageShowsItsHistory() throws Exception {
        signIn("1001", "测试用户");
        room("c-history", "李娜");
        MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
                .getChatRoomControlLocalService().addTextMessage("c-history", ChatEntityType.COLLEAGUE, "明天见",
                        "m-stored", System.currentTimeMillis(), SendEntityStatus.SEND_SUCCESS);
        Thread main = Thread.currentThread();
        Timer watchdog = new Timer(true);
        watchdog.schedule(new TimerTask() {
            @Override
            @SuppressWarnings("deprecation")
            public void run() {
                main.stop();
            }
        }, 10000);
        ChatActivity chat;
        try {
            chat = open("c-history", "m-elsewhere");
        } catch (ThreadDeath stopped) {
            throw new AssertionError("the chat screen was still opening after 10 s", stopped);
        } finally {
            watchdog.cancel();
        }
        assertEquals("李娜", ((TextView) chat.findViewById(R.id.header_bar_tv_title)).getText().toString());
        ListView rows = (ListView) chat.findViewById(R.id.msg_listView);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("明天见", ((MessageUiVo) rows.getAdapter().getItem(0)).getContent());
    }

    /**
     * A text forwarded (转发) to a colleague with whom there is no chat yet goes out once the server has made the chat.
     */
    @Test
    public void textForwardedToAColleagueWithoutAChatIsSent() throws Exception {
        signIn("1001", "测试用户");
        room("c-forward", "张伟");
        ChatActivity chat = open("c-forward", null);
        Intent pick = new Intent(app, TransmitContactsActivity.class).putExtra("content", "报价单已更新");
        chat.startActivityForResult(pick, Constants.FLAG_TRANSMIT);
        // As TransmitContactsActivity answers when 李娜 (a colleague, chat type 1) is picked.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("CHATID", "u1003")
                .putExtra("CHATTYPE", 1).putExtra("NAME", "李娜").putExtra("content", "报价单已更新"));
        SearchFliterVo all = new SearchFliterVo(true, true, true, true);
        // The text is stored here and the server has confirmed it.
        waitFor(() -> MessageDBUtil.getInstance().queryMessagesByKeyWord("报价单已更新", all).stream()
                .anyMatch(m -> m.getSendStatus() == SendStatus.SEND_SUCCESS));
    }

    /** A private chat with {@code title}, stored here as the message list keeps it. */
    private static void room(String chatId, String title) {
        ChatRoomEntity room = new ChatRoomEntity();
        room.setChatId(chatId);
        room.setTitle(title);
        room.setChatType(ChatEntityType.PRIVATE);
        ChatDBUtil.getInstance().addChatRoom(room);
    }

    /** The chat screen of a stored chat, as its list row opens it; with a {@code messageId}, at that message. */
    private ChatActivity open(String chatId, String messageId) {
        Intent intent = new Intent(app, ChatActivity.class).putExtra("chatId", chatId).putExtra("isChatRoomExist", true);
        if (messageId != null) {
            intent.putExtra("messageId", messageId);
        }
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static String chatOf(String contactId) {
        return ChatDBUtil.getInstance().queryChatRoomByCreaterId(contactId).getChatId();
    }
}
