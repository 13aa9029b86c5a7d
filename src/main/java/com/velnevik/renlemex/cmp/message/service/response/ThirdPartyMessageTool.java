/*
 * Dispatches push messages that arrive as JSON text with a "type" string and an optional "data"
 * object, routing each known type to a controller, a database utility, a broadcast or image-cache
 * cleanup. processThirdPartyMessage parses the envelope once, keeps the data object as JSON text
 * for the Gson-based types, and reads fields directly for the rest. clearImageFile is reached
 * through the MODIFY_HEADPIC type and can also be called on its own. However parsing or handling
 * turns out, each call ends by asking the message controller to refresh its list.
 */
package com.velnevik.renlemex.cmp.message.service.response;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgReadVo;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatFactory;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.cmp.workingcircle.model.WCNoticeMsgVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.MD5Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Desp: 第三方发送的消息处理
 * </p>
 *
 */
public class ThirdPartyMessageTool {
    /**
     * Values of the envelope's "type" field that the switch in processThirdPartyMessage matches.
     */
    public static final String TYPE_WC_MESSAGE = "wc";
    //应用中心消息
    public static final String TYPE_APP_MESSAGE = "APP_MESSAGE";
    //应用中心消息已读/全部已读
    public static final String TYPE_READ_APP_MESSAGE = "APP_MESSAGE_READ_INDICATION";
    //应用中心应用已读
    public static final String TYPE_CLEAR_BADGE = "APP_BADGE_CLEAR_INDICATION";
    public static final String UNREAD = "UNREAD";
    //删除消息
    public static final String DEL_MESSAGE = "DEL_MESSAGE";
    //修改头像
    public static final String MODIFY_HEADPIC = "MODIFY_HEADPIC";
    //更新公众号菜单
    public static final String PN_MENU_CHANGED = "PN_MENU_CHANGED";
    //更新公众号排序
    public static final String PN_TOPNUM_CHANGED = "PN_TOPNUM_CHANGED";
    public static final String HSHS = "499";

    /**
     * 消息处理
     * @param data
     */
    public static void processThirdPartyMessage(String data) {
        // Any parse or handler exception lands in the catch below and is only printed. A missing
        // "type" key makes getString throw here, so no case runs, but the refresh at the end still
        // does.
        try {
            JSONObject msgJsonObject = new JSONObject(data);
            String type = msgJsonObject.getString("type");
            // Stays an empty string when there is no "data" key. A "data" value that is not an
            // object makes getJSONObject throw instead. Several cases test this text for emptiness
            // rather than re-checking the envelope.
            String dataTemp = "";
            if (msgJsonObject.has("data")) {
                dataTemp = msgJsonObject.getJSONObject("data").toString();
            }
            if (type != null) {
                switch (type) {
                    case TYPE_WC_MESSAGE:
                        if (!TextUtils.isEmpty(dataTemp)) {
                            Gson gson = new Gson();
                            WCNoticeMsgVo wcNoticeMsgvo = gson
                                    .fromJson(dataTemp, WCNoticeMsgVo.class);
                            // Nothing is stored unless the working-circle controller exists and
                            // Gson produced an object. The controller handles the notice first,
                            // then a chat room row built from it is inserted or updated with a
                            // notice count of 1.
                            if (ICContext.getInstance().getWCController() != null && wcNoticeMsgvo != null) {

                                ICContext.getInstance().getWCController().processWCNoticeMsg(wcNoticeMsgvo);
                                ChatRoomEntity chatRoomEntity = ChatFactory.getInstance()
                                        .buildChatRoomEntityByWc(wcNoticeMsgvo);
                                chatRoomEntity.setNoticeCount(1);
                                ChatDBUtil.getInstance().addOrUpdateChatRoom(chatRoomEntity);
                            }
                        }
                        break;
                    case TYPE_APP_MESSAGE:
                        // Unlike the wc case, this one checks neither dataTemp nor the controller
                        // for null. The red dot is switched on before the message reaches the
                        // controller, and the chat room row is written with a notice count of 1.
                        Gson gson = new Gson();
                        AppMsgVo appMsg = gson.fromJson(dataTemp, AppMsgVo.class);
                        CacheUtil.getInstance().setAppMsgChatRoomRedDot(true);
                        ICContext.getInstance().getAppMsgController().processAppMsg(appMsg);
                        ChatRoomEntity chatRoomEntity = ChatFactory.getInstance()
                                .buildChatRoomEntityByAppMsg(appMsg);
                        chatRoomEntity.setNoticeCount(1);
                        ChatDBUtil.getInstance().addOrUpdateChatRoom(chatRoomEntity);
                        break;
                    case TYPE_READ_APP_MESSAGE:
                        if (!TextUtils.isEmpty(dataTemp)) {
                            AppMsgReadVo appMsgReadVo = new Gson().fromJson(dataTemp, AppMsgReadVo.class);
                            // A reset flag marks every app message read. Otherwise only the listed
                            // ids are marked read, with one controller call per id.
                            if (appMsgReadVo.isReset()) {
                                ICContext.getInstance().getAppMsgController().setAllAppMsgRead();
                            } else {
                                for (String messageId : appMsgReadVo.getMessageIdList()) {
                                    ICContext.getInstance().getAppMsgController().updateAppMsgReadStatus(messageId, true);
                                }
                            }
                        }
                        break;
                    case TYPE_CLEAR_BADGE:
                        // With no data, the single app-message red dot in the cache is cleared.
                        // Otherwise the whole data object text is handed to the controller, which
                        // clears the red dot for that data.
                        if (TextUtils.isEmpty(dataTemp)) {
                            CacheUtil.getInstance().setAppMsgChatRoomRedDot(false);
                        } else {
                            ICContext.getInstance().getAppMsgController().updateAppRedDotStatus(dataTemp, false);
                        }
                        break;
                    case DEL_MESSAGE:
                        if (msgJsonObject.has("data")) {
                            JSONObject jsonObject = msgJsonObject.getJSONObject("data");
                            if (jsonObject.has("msgIds")) {
                                JSONArray msgIdsTemp = jsonObject.getJSONArray("msgIds");
                                // Each element is cast to String, so a non-string id throws and is
                                // caught by the outer handler before anything is deleted. Rows are
                                // deleted first, and the broadcast then carries the same id list
                                // so the interface can drop those messages.
                                if (msgIdsTemp != null && msgIdsTemp.length() > 0) {
                                    ArrayList<String> msgIds = new ArrayList<>();
                                    for (int i = 0; i < msgIdsTemp.length(); i++) {
                                        msgIds.add((String)msgIdsTemp.get(i));
                                    }
                                    //进行删除
                                    MessageDBUtil.getInstance().deleteMessages(msgIds);
                                    //通知界面更新
                                    Intent intent = new Intent();
                                    intent.setAction(Constants
                                            .getClearMessageAction(ICContext.getInstance().getAndroidContext()));
                                    intent.putStringArrayListExtra("msgIds", msgIds);
                                    ICContext.getInstance().getAndroidContext().sendBroadcast(intent);
                                }
                            }
                        }
                        break;
                    case MODIFY_HEADPIC:
                        // dataTemp is the data object's JSON text. clearImageFile reads its "id"
                        // and "type" keys and silently ignores empty or malformed text.
                        clearImageFile(dataTemp);
                        break;
                    case PN_MENU_CHANGED:
                        if (msgJsonObject.has("data")) {
                            JSONObject jsonObject = msgJsonObject.getJSONObject("data");
                            if (jsonObject.has("pnid")) {
                                // Only "pnid" is checked. A missing "menu" key makes getString
                                // throw, and the update is skipped through the outer catch.
                                String chatId = jsonObject.getString("pnid");
                                String newMenu = jsonObject.getString("menu");
                                ChatDBUtil.getInstance().updateChatRoomOfficeAccountMenu(chatId, newMenu);
                            }
                        }
                        break;
                    case PN_TOPNUM_CHANGED:
                        if (msgJsonObject.has("data")) {
                            JSONObject jsonObject = msgJsonObject.getJSONObject("data");
                            // Both keys must be present, otherwise the order update is skipped
                            // without error.
                            if (jsonObject.has("chatId") && jsonObject.has("orderNumber")) {
                                String chatId = jsonObject.getString("chatId");
                                String orderNumber = jsonObject.getString("orderNumber");
                                ChatDBUtil.getInstance().updateChatRoomOfficeAccountOrder(chatId, orderNumber);
                            }
                        }
                        break;
                    case HSHS:
                        // This case has its own try, so a missing or non-object data value only
                        // prints a trace here. Otherwise the data object text is broadcast with
                        // the fixed action "ygb_message".
                        try {
                            JSONObject jsonObject = msgJsonObject.getJSONObject("data");
                            Intent intent = new Intent();
                            intent.setAction("ygb_message");
                            intent.putExtra("data", jsonObject.toString());
                            ICContext.getInstance().getAndroidContext().sendBroadcast(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every path, including unknown types and failures caught above.
        ICContext.getInstance().getMessageController().refreshMessageList();
    }

    /**
     * 清除图片文件缓存
     * @param data
     */
    public static void clearImageFile(String data) {
        // Any failure, including a malformed data string or a missing "id" or "type" key, is
        // swallowed without logging.
        try {
            JSONObject jsonObject = new JSONObject(data);
            String id = jsonObject.getString("id");
            String type = jsonObject.getString("type");
            String imageUrl = "";
            // type selects which head-picture URL to clear: "1" is the contact head URL, "2" is
            // the chat head URL, "6" is the URL from getDownloadPublicNumHeadUrl, and any other
            // value falls back to the chat head URL.
            switch (type) {
                case "1"://联系人头像
                    // For a contact, every chat id found for that member id also has its chat head
                    // image removed from the local file, the disk cache and the memory cache,
                    // before the contact's own URL is chosen.
                    List<String> chatIds = ChatDBUtil.getInstance()
                            .queryChatIdByMemberId(id);
                    if (null != chatIds) {
                        for (int i = 0; i < chatIds.size(); i++) {
                            String url = ConfigUtil.getInst().getDownloadChatHeadUrl(chatIds.get(i));
                            String path = FilePathUtil.getInstance()
                                    .getImagePath() + MD5Util.MD5(url);
                            File file = new File(path);
                            file.delete();

                            //清除磁盘缓存
                            DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
                            //清除内存缓存
                            MemoryCacheUtils.removeFromCache(ConfigUtil.getInst().getDownloadChatHeadUrl(chatIds
                                    .get(i)), ImageLoader.getInstance().getMemoryCache());
                        }
                    }
                    imageUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(id);
                    break;
                case "2"://群聊头像
                    imageUrl = ConfigUtil.getInst().getDownloadChatHeadUrl(id);
                    break;
                case "6":
                    imageUrl = ConfigUtil.getInst().getDownloadPublicNumHeadUrl(id);
                    break;
                default:
                    imageUrl = ConfigUtil.getInst().getDownloadChatHeadUrl(id);
                    break;
            }

            //清除磁盘缓存
            DiskCacheUtils.removeFromCache(imageUrl, ImageLoader.getInstance().getDiskCache());
            //清除内存缓存
            MemoryCacheUtils.removeFromCache(imageUrl, ImageLoader.getInstance().getMemoryCache());

            String path = FilePathUtil.getInstance().getImagePath() + MD5Util.MD5(imageUrl);
            File file = new File(path);
            file.delete();
        } catch (Exception e) {
        }
    }
}
