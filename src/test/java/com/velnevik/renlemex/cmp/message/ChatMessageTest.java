package com.velnevik.renlemex.cmp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.core.ICApplicationController;
import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.sqlite3.BaseDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.ChatRoomUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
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

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * A text typed in a chat goes to the message server; the other side's message service picks it up, its
 * message list shows the chat with the text, and its history holds every message sent. An empty text is
 * not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageTest {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private static final String CHAT = "chat-" + System.nanoTime();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ICContext.getInstance().setAndroidContext(app);
        ICHttpClient.getInstance().init();
        // As the application starts: cache, server addresses, image loader, the message service.
        ICApplicationController.getInstance().onCreate(app);
    }

    private void signIn(String userId, String name, String otherId) {
        CacheUtil.getInstance().setUserId(userId);
        CacheUtil.getInstance().setChineseName(name);
        BaseDBUtil.reset();
        if (ChatDBUtil.getInstance().queryChatRoomById(CHAT).getChatId() == null && otherId != null) {
            ChatRoomEntity chat = new ChatRoomEntity();
            chat.setChatId(CHAT);
            chat.setCreaterId(otherId);
            chat.setTitle(otherId);
            chat.setChatType(ChatEntityType.PRIVATE);
            chat.setEnabled(true);
            chat.setVisible(true);
            ChatDBUtil.getInstance().addChatRoom(chat);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.msg_et)).setText(text);
        chat.findViewById(R.id.send_btn).performClick();
    }

    @Test
    public void messageReachesTheOtherSide() throws Exception {
        signIn("u1001", "张伟", "u1002");
        Intent intent = new Intent(app, ChatActivity.class).putExtra("chatId", CHAT).putExtra("isChatRoomExist", true);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The chat screen wires its input after a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        send(chat, "");
        assertTrue(MessageDBUtil.getInstance().queryMessagesByChatId(CHAT).isEmpty());
        send(chat, "下午三点开会");
        send(chat, "会议室在三楼");
        waitFor(() -> MessageDBUtil.getInstance().queryMessagesByChatId(CHAT).size() == 2);
        assertEquals(2, MessageDBUtil.getInstance().queryMessagesByChatId(CHAT).size());

        signIn("u1002", "张敏", null);
        waitFor(() -> MessageDBUtil.getInstance().queryMessagesByChatId(CHAT).size() == 2);
        ArrayList<MessageUiVo> history = MessageDBUtil.getInstance().queryMessagesByChatId(CHAT);
        assertEquals(2, history.size());
        assertEquals("下午三点开会", history.get(0).getContent());
        assertEquals("u1001", history.get(1).getSenderId());
        ChatRoomUiVo listed = null;
        for (ChatRoomUiVo room : ChatDBUtil.getInstance().queryFragmentChatRoomList()) {
            if (CHAT.equals(room.getChatId())) {
                listed = room;
            }
        }
        assertEquals("会议室在三楼", listed.getContent());
        assertEquals(2, listed.getNoticeCount());

        // The receiver opens the chat: its history shows both messages.
        ChatActivity received = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.widget.ListView messages = (android.widget.ListView) received.findViewById(R.id.msg_listView);
        assertEquals(2, messages.getAdapter().getCount());
    }
}
