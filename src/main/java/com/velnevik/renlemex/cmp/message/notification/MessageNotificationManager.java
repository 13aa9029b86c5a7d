/*
 * Singleton observer that turns Message_Indication messages into status-bar notifications, but
 * only while the app runs in the background. init must be called first, since it stores the
 * Context that every path uses and subscribes to MessageSubject. receive hands each message to a
 * Handler, which inspects the first record. Chat records go through showNotification(MessageUiVo),
 * which groups messages per chat in the static notifyMessageMap and redraws one summary
 * notification under id 0. Third-party records are parsed as JSON into app-store or work-circle
 * notices, each shown under a fresh id from notifyFlag. clearNotification empties the map and
 * cancels all notifications.
 */
package com.velnevik.renlemex.cmp.message.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.appstore.model.AppInfoVo;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MessageType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.bean.MessageIndicationBean;
import com.velnevik.renlemex.cmp.message.service.bean.ThirdPartyMessageBean;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageFactory;
import com.velnevik.renlemex.cmp.message.service.util.MessageUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.cmp.workingcircle.model.WCNoticeMsgVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.ActivityManagerUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Package_name com.velnevik.renlemex.cmp.message.notification
 * @Description 消息通知管理
 */
public class MessageNotificationManager implements IMessageObserver {
    /**
     * Lazily created by the synchronized getInstance.
     */
    private static MessageNotificationManager instance;
    /**
     * Set only by init; receive and all showNotification overloads read it, so calls before init
     * fail.
     */
    private Context context;
    /**
     * Starts at 1 and is pre-incremented for each app or work-circle notice, giving ids 2, 3, and
     * so on; these never collide with id 0 used for chat notifications, so those notices stack
     * instead of replacing each other.
     */
    private int notifyFlag = 1;
    //通知消息集合
    public static HashMap<String, HashMap<String, MessageUiVo>> notifyMessageMap = new HashMap<String, HashMap<String, MessageUiVo>>();


    private MessageNotificationManager() {

    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized MessageNotificationManager getInstance() {
        if (instance == null) {
            instance = new MessageNotificationManager();

        }
        return instance;
    }

    /**
     * Subscribes right away, so messages can arrive as soon as this returns.
     */
    public void init(Context context) {
        this.context = context;
        registerMessageObserver();
    }

    /**
     * Emptying the map restarts the per-chat counts, so the next chat notification reports 1 new
     * message; cancelAll also removes app and work-circle notices.
     */
    public void clearNotification() {
        notifyMessageMap.clear();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    @Override
    public void receive(IcolleagueProtocol.Message message) {
        // Messages arriving in the foreground are ignored here and never enter notifyMessageMap.
        if (ActivityManagerUtil.isRunningBackground(context)) {
            Message msg = new Message();
            msg.obj = message;
            // Work moves to the handler's looper thread instead of running on the thread that
            // delivered the message.
            handler.sendMessage(msg);
            LogUtil.getInstance().saveLogCoustom("message_notice", message.toString());
        }
    }

    /**
     * Created with the instance, so it binds to the looper of the thread that first calls
     * getInstance; that thread must have a Looper.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            IcolleagueProtocol.Message message = (IcolleagueProtocol.Message) msg.obj;
            switch (message.getType().getNumber()) {

                // Only type number 1000 is handled, and only the first record in the list is
                // examined; any further records in the same indication produce no notification.
                case 1000: {
                    List<IcolleagueProtocol.MessageRecord> messageRecordList = message.getIndication().getMsg().getMessageRecordList();
                    if (messageRecordList != null && !messageRecordList.isEmpty()) {
                        IcolleagueProtocol.MessageRecord messageRecord = messageRecordList.get(0);
                        switch (messageRecord.getType().getNumber()) {
                            // Record types 1, 300 and 301 are converted into a MessageUiVo and
                            // take the chat notification path.
                            case 1:
                            case 300:
                            case 301: {
                                MessageUiVo messageUiVo = MessageFactory.getInstance().buildMessageUiVo(messageRecord);
                                String userId = CacheUtil.getInstance().getUserId();
                                MessageType messageType = messageUiVo.getMessageType();
                                if (messageUiVo != null) {
                                    String contactId = messageUiVo.getSenderId();
                                    // Records with no sender id, or sent by the logged-in user,
                                    // produce no notification.
                                    if (TextUtils.isEmpty(contactId) || userId.equals(contactId)) {
                                        break;
                                    }
                                    // Only MessageType.INFO messages are shown; other message
                                    // types are dropped silently.
                                    if (messageType.equals(MessageType.INFO)) {
                                        showNotification(messageUiVo);

                                    }

                                }

                                break;
                            }
                            case 399: {

                                // For type 399 the record content is JSON holding a "type" and a
                                // "data" string, and both must be non-empty to go on.
                                ThirdPartyMessageBean thirdPartyMessageBean = ThirdPartyMessageBean.analysisJsonContent(messageRecord.getContent());
                                if (thirdPartyMessageBean != null) {
                                    String data = thirdPartyMessageBean.data;
                                    String type = thirdPartyMessageBean.type;
                                    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(data)) {
                                        break;
                                    }
                                    switch (type) {
                                        // The data is deserialized into AppMsgVo and shown under
                                        // the next id from notifyFlag.
                                        case "APP_MESSAGE": {
                                            Gson gson = new Gson();
                                            AppMsgVo appMsg = gson.fromJson(thirdPartyMessageBean.data, AppMsgVo.class);
                                            MessageNotificationManager.this.showNotification(appMsg, ++notifyFlag);
                                        }
                                        break;
                                        // The data is deserialized into WCNoticeMsgVo and shown
                                        // under the next id from notifyFlag.
                                        case "wc": {
                                            //工作圈
                                            Gson gson = new Gson();
                                            WCNoticeMsgVo wcNoticeMsgvo = gson.fromJson(data, WCNoticeMsgVo.class);
                                            MessageNotificationManager.this.showNotification(wcNoticeMsgvo, ++notifyFlag);
                                        }
                                        break;
                                        default:
                                            //没有匹配任何规则
                                            break;
                                    }
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
                break;
                default:
            }
            // Returning true marks the message consumed, so the handler does no further processing
            // of it.
            return true;
        }
    });

    //注册消息监听
    private void registerMessageObserver() {
        MessageSubject messageSubject = MessageSubject.getInstance();
        messageSubject.addObserver(this, IcolleagueProtocol.MSG.Message_Indication);
    }

    //消息监听移除
    private void removeMessageObserver() {
        MessageSubject messageSubject = MessageSubject.getInstance();
        messageSubject.removeObserver(this, IcolleagueProtocol.MSG.Message_Indication);
    }

    /**
     * 发出Notification的method.
     */
    public void showNotification(MessageUiVo messageVo) {

        // Every chat notification uses id 0 and request code 0, so each one replaces the previous
        // one, and its text summarizes everything still in notifyMessageMap.
        int nofifyFlag = 0;
        String chatId = messageVo.getChatId();
        String chatContent = messageVo.getContent();
        //如果为系统消息取出消息内容显示
        if (messageVo.getChatType().getVlaue() == ChatEntityType.SYS.getValue()) {
            MessageIndicationBean messageIndicationBean = new Gson().fromJson(messageVo.getContent(), MessageIndicationBean.class);
            chatContent = messageIndicationBean.getDisp();
        }

        ChatType chatType = messageVo.getChatType();
        String title = messageVo.getTitle();
        // The app name is the default content title and the fallback for an empty chat title.
        String itemTitle = ICContext.getInstance().getAndroidContext().getResources().getString(R.string.APP_NAME);

        Intent intent;
        MimeType mimeType = messageVo.getMimeType();
        String contactName = messageVo.getSenderName();
        HashMap<String, MessageUiVo> messagePushList;
        // Messages are grouped by chatId and keyed by messageId within a chat, so a message
        // delivered twice is counted once.
        if (notifyMessageMap.containsKey(chatId)) {
            messagePushList = notifyMessageMap.get(chatId);

        } else {
            messagePushList = new HashMap<String, MessageUiVo>();
            notifyMessageMap.put(chatId, messagePushList);
        }
        messagePushList.put(messageVo.getMessageId(), messageVo);

        intent = new Intent();
        // Media messages show a fixed placeholder instead of their content.
        if (mimeType.equals(MimeType.APPLICATION)) {
            chatContent = "[文件]";
        } else if (mimeType.equals(MimeType.AUDIO)) {
            chatContent = "[语音]";
        } else if (mimeType.equals(MimeType.IMAGE)) {
            chatContent = "[图片]";
        } else if (mimeType.equals(MimeType.VIDEO)) {
            chatContent = "[视频]";
        } else if (mimeType == MimeType.EXPANDTEXT) {
            String typeData = MessageUtil.getStringFromJson(chatContent, "type");
            switch (typeData) {
                case "news":
                    typeData = MessageUtil.getStringFromJson(chatContent, "data");
                    chatContent = MessageUtil.getStringFromJsonArray(typeData, "summary");
                    break;
                case "webShare":
                    typeData = MessageUtil.getStringFromJson(chatContent, "data");
                    typeData = MessageUtil.getStringFromJson(typeData, "title");
                    chatContent = "[分享]" + typeData;
                    break;
                case "wcShare":
                    typeData = MessageUtil.getStringFromJson(chatContent, "data");
                    typeData = MessageUtil.getStringFromJson(typeData, "title");
                    chatContent = "[分享]" + typeData;
                    break;
                case "card":
                    chatContent = "[分享]分享了一个名片";
                    break;
                case "xiaoyu":
                    chatContent = "[视频会议]";
                    break;
                case "appstore":
                    typeData = MessageUtil.getStringFromJson(chatContent, "data");
                    String leftDes = MessageUtil.getStringFromJson(typeData, "leftDes");
                    String titles = MessageUtil.getStringFromJson(typeData, "title");
                    chatContent = "[" + leftDes + "]" + titles;
                    break;
                default:
                    break;
            }

        }
        if (title == null || "".equals(title)) {
            title = itemTitle;
        }
        // Always at least 1 here, because the current chat was just added to the map.
        int chatRoomSize = notifyMessageMap.size();
        String systemMsg;//系统状态栏中显示的消息
        // Ticker text: a private chat gives "title:content"; other chats give
        // "sender(title):content", or "(title):content" for SYS; without a title, the parentheses
        // part is dropped.
        if (chatType.equals(ChatType.PRIVATE)) {
            if (!TextUtils.isEmpty(title)) {
                systemMsg = title + ":" + chatContent;
            } else {
                systemMsg = chatContent;
            }
        } else {
            if (!TextUtils.isEmpty(title)) {
                if(messageVo.getChatType().getVlaue() == ChatEntityType.SYS.getValue()) {
                    systemMsg = "(" + title + "):" + chatContent;
                }else{
                    systemMsg = contactName + "(" + title + "):" + chatContent;
                }
            } else {
                if (messageVo.getChatType().getVlaue() == ChatEntityType.SYS.getValue()) {
                    systemMsg = chatContent;
                } else {
                    systemMsg = contactName + ":" + chatContent;
                }
            }
        }
        intent.putExtra("action_type", "push");
        int messageSize = 0;//列表未读消息数
        // With one pending chat, the title shows its count. For example, three messages in chat
        // Team give "Team(3条新消息)". In non-private, non-SYS chats the text gets a sender prefix.
        if (chatRoomSize == 1) {
            messageSize = messagePushList.size();
            itemTitle = title + "(" + messageSize + "条新消息)";
            if (!ChatType.PRIVATE.equals(chatType) && !TextUtils.isEmpty(contactName)) {
                if (messageVo.getChatType().getVlaue() != ChatEntityType.SYS.getValue()) {
                    chatContent = contactName + ":" + chatContent;
                }
            }

        } else if (chatRoomSize > 1) {

            // With several pending chats, the totals are summed across the map. For example, two
            // chats holding 2 and 3 messages give "有2个联系人给你发过来5条新消息".
            itemTitle = context.getResources().getString(R.string.APP_NAME);
            Iterator<Map.Entry<String, HashMap<String, MessageUiVo>>> iter = notifyMessageMap.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, HashMap<String, MessageUiVo>> entry = iter.next();
                HashMap<String, MessageUiVo> valueList = entry.getValue();
                messageSize = messageSize + valueList.size();
            }

            chatContent = "有" + chatRoomSize + "个联系人给你发过来" + messageSize + "条新消息";
        }

        //进入主应用入口
        intent.setClassName(context, "com.renlemex.common.MainActivity");
        // Tapping opens the main activity by class name, with "from" and "action_type" extras that
        // let it know it was opened from a push.
        intent.putExtra("from", "MessageFragment");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // 创建一个TaskStackBuilder的对象
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        // 把Activity栈加入到TaskStackBuilder中
        stackBuilder.addNextIntent(intent);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0, so the tap
        // always carries the current extras.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(nofifyFlag, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.setSmallIcon(R.drawable.notify_newmessage).setContentTitle(itemTitle).setTicker(systemMsg).setAutoCancel(true).setContentText(chatContent).setContentIntent(pendingIntent).build();
        // After these three statements the flags hold FLAG_ONGOING_EVENT and FLAG_AUTO_CANCEL,
        // because each plain assignment overwrites the one before.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A stored value of 1 turns on the default sound; the vibration setting below works the
        // same way, and default lights are always added.
        Integer sound = Integer.valueOf(CacheUtil.getInstance().getSound());
        if (sound.equals(1)) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        Integer vibration = Integer.valueOf(CacheUtil.getInstance().getVibration());
        if (vibration.equals(1)) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // Reusing id 0 updates the single chat notification in place.
        manager.notify(nofifyFlag, notification);

    }

    /**
     * 显示应用消息推送的通知
     * @param msg
     * @param nofifyFlag
     */
    private void showNotification(AppMsgVo msg, int nofifyFlag) {
        // The back stack is main screen, then app message list, then web page, so a tap lands on
        // the web page and Back returns through the list to the main screen.
        String title = ICContext.getInstance().getAndroidContext().getResources().getString(R.string.APP_NAME);
        String content = msg.getAppName() + ":" + msg.getTitle();

        // The app is looked up by its code to get the install URL used to build the target link.
        AppInfoVo app = ICContext.getInstance().getAppStoreController().getApp(msg.getAppCode());

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        //主页面
        Intent intent = new Intent();
        intent.setClassName(context, "com.renlemex.common.MainActivity");
        stackBuilder.addNextIntent(intent);

        //聊天列表
        intent = new Intent();
        intent.setClassName(context, "com.velnevik.renlemex.cmp.appstore.activity.AppMsgListActivity");
        intent.putExtra("mode", 100);
        intent.putExtra("notification_msg", msg);
        // In chat-room mode 1 the list gets no app code; any other mode also passes app_code.
        if (CacheUtil.getInstance().getAppMsgChatRoomMode() == 1) {//待办聊天室模式
            stackBuilder.addNextIntent(intent);
        } else {//消息通道模式
            intent.putExtra("app_code", msg.getAppCode());
            stackBuilder.addNextIntent(intent);
        }

        //web页面
        intent = new Intent();
        intent.putExtra("OA_NAME", msg.getAppName());
        intent.putExtra("OA_URL", msg.buildTargetUrl(app.getInstallUrl()));
        intent.setClassName(context, "com.velnevik.renlemex.browser.activity.WebActivity");
        stackBuilder.addNextIntent(intent);

        // The request code equals the notification id, so each app notice keeps its own
        // PendingIntent and cancelling one does not affect the others.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(nofifyFlag, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //布局
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Notification notification = builder.setSmallIcon(R.drawable.notify_newmessage)
                .setContentTitle(title)
                .setTicker(content)
                .setAutoCancel(true)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .build();
        notification.flags = Notification.FLAG_NO_CLEAR;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Integer sound = Integer.valueOf(CacheUtil.getInstance().getSound());
        if (sound.equals(1)) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        Integer vibration = Integer.valueOf(CacheUtil.getInstance().getVibration());
        if (vibration.equals(1)) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // A fresh id per call leaves earlier app notices in place.
        manager.notify(nofifyFlag, notification);
    }

    /**
     * 显示工作圈推送的通知
     * @param msg
     * @param nofifyFlag
     */
    private void showNotification(WCNoticeMsgVo msg, int nofifyFlag) {
        // Titled with the app name and the notice's title; a tap opens only the main screen.
        String title = ICContext.getInstance().getAndroidContext().getResources().getString(R.string.APP_NAME);
        String content = msg.title;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        //主页面
        Intent intent = new Intent();
        intent.setClassName(context, "com.renlemex.common.MainActivity");
        stackBuilder.addNextIntent(intent);

        // The id doubles as the request code, so each work-circle notice keeps its own
        // PendingIntent.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(nofifyFlag, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //布局
        Notification notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.notify_newmessage).setContentTitle(title).setTicker(content).setAutoCancel(true).setContentText(content).setContentIntent(pendingIntent).build();
        notification.flags = Notification.FLAG_NO_CLEAR;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Integer sound = Integer.valueOf(CacheUtil.getInstance().getSound());
        if (sound.equals(1)) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        Integer vibration = Integer.valueOf(CacheUtil.getInstance().getVibration());
        if (vibration.equals(1)) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // Shown under the id passed in by the handler, so earlier work-circle notices remain.
        manager.notify(nofifyFlag, notification);
    }

}
