package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velnevik.renlemex.cmp.appstore.model.AppInfoVo;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.entity.MessageEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.MimeEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.message.service.vo.ChatRoomUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.SynChatMessageVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.utils.initdata.TopItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 对 chat room table 的操作类
 * 
 */
public class ChatDBUtil extends BaseDBUtil {
    private ChatDBUtil(){
    }
    
    public static synchronized ChatDBUtil getInstance(){
        if(null == chatInstance){
            chatInstance = new ChatDBUtil();
            chatInstance.init();
        }
        return chatInstance;
    }
    
    /**
     * 新增 chat room
     * @param chatRoomEntity
     * @return
     */
    public long addChatRoom(ChatRoomEntity chatRoomEntity){
        ContentValues cv = ChatFactory.getInstance().setContentValues(chatRoomEntity);
        long result = -1;
        SQLiteDatabase db = null;
        try{
            db = getmWriteDataBase();
            result = db.insert("chatroomtbl", null, cv);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据 messageId 将 chat room 的 notice_count 减一
     * @param messageId
     */
    public void updateChatRoom(String messageId){
        SQLiteDatabase db = null;
        try{
            db = getmWriteDataBase();
            String sql = " update chatroomtbl SET notice_count = notice_count-1 where message_id = ? ";
            db.execSQL(sql, new String[]{messageId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 保存草稿
     * @param imId
     * @param draft
     */
    public void updateDraftChatRoom(String imId, String draft){
        SQLiteDatabase db = null;
        try{
            db = getmWriteDataBase();
            String sql = " update chatroomtbl SET draft = ? where chat_id = ? ";
            db.execSQL(sql, new Object[]{draft, imId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 修改
     * @param remoteChatId
     * @param cv
     * @return
     */
    public long updateChatRoom(String remoteChatId, ContentValues cv){
        long result = -1;
        SQLiteDatabase db = null;
        try{
            db = getmWriteDataBase();
            result = db.update("chatroomtbl", cv, " chat_id = ? ", new String[]{remoteChatId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据 临时chatId 更新 chat room 信息 chat Id
     * @param tempChatId
     * @param chatId
     * @return
     */
    public long updateChatRoom(String tempChatId, String chatId){
        ContentValues cv = new ContentValues();
        long result = -1;
        SQLiteDatabase db = null;
        try{
            cv.put("chat_id", chatId);
            db = getmWriteDataBase();
            result = db.update("chatroomtbl", cv, " chat_id = ? ", new String[]{tempChatId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据 服务号的管理员 更新 菜单信息
     * @param createrId
     * @param menu
     * @return
     */
    public long updateChatRoomOfficeAccountMenu(String createrId, String menu){
        ContentValues cv = new ContentValues();
        long result = -1;
        SQLiteDatabase db = null;
        try{
            cv.put("menu", menu);
            db = getmWriteDataBase();
            result = db.update("chatroomtbl", cv, " chat_type = ? and creater_id = ? " , new String[]{ChatType.SUBSCRIBE.getVlaue()+"", createrId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据 服务号的管理员 更新排序
     * @param createrId
     * @param orderNumber
     * @return
     */
    public long updateChatRoomOfficeAccountOrder(String createrId, String orderNumber){
        long result = -1;
        SQLiteDatabase db = null;
        try{
            db = getmWriteDataBase();
            String sql = "UPDATE chatroomtbl set order_num = ? WHERE chat_id in( " +
                "SELECT c.chat_id FROM chatroomtbl c " +
                "LEFT JOIN chatmembertbl cm ON c.chat_id = cm.chat_id " +
                "WHERE c.chat_type = ?" +
                " AND cm.contact_id = ?" +
                " AND cm.member_level = 3 AND c.creater_id = ? )";
            db.execSQL(sql, 
                    new String[]{orderNumber, ChatType.SUBSCRIBE.getVlaue()+"", CacheUtil.getInstance().getUserId(), createrId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据 chatId 更新 chat room 的最新消息信息
     * @param chatId
     * @return
     */
    public long updateChatRoom(String chatId, String content, String messageId, long sendTime, SendEntityStatus status, MimeEntityType mimeType){
        ContentValues cv = new ContentValues();
        long result = -1;
        SQLiteDatabase db = null;
        try {
            if(!TextUtils.isEmpty(content)) cv.put("content", content); 
            cv.put("mime_type", mimeType.getValue());
            cv.put("message_type", MessageEntityType.INFO.getValue());
            cv.put("send_status", status.getValue());
            cv.put("message_id", messageId);
            cv.put("send_time", sendTime);
            cv.put("sender_name", CacheUtil.getInstance().getChineseName());
            db = getmWriteDataBase();
            result = db.update("chatroomtbl", cv, " chat_id = ? ", new String[]{chatId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据 chatId 更新 chat room 信息
     * @param chatId
     * @return
     */
    public long updateChatRoom(String chatId, MessageUiVo messageUiVo){
        ContentValues cv = ChatFactory.getInstance().setContentValues(messageUiVo);
        long result = -1;
        SQLiteDatabase db = null;
        try{
            db = getmWriteDataBase();
            result = db.update("chatroomtbl", cv, " chat_id = ? and send_time < ?", new String[]{chatId, messageUiVo.getSendTime()+""});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据 chatid 更新 chat room 信息（仅当发送时间更新或为同一消息时）
     * @param chatRoomEntity
     * @return
     */
    public long updateChatRoom(ChatRoomEntity chatRoomEntity){
        ContentValues cv = ChatFactory.getInstance().setContentValues(chatRoomEntity);
        long result = -1;
        SQLiteDatabase db = null;
        if(chatRoomEntity.getSendTime() > 0){
            try {
                String chatId = chatRoomEntity.getChatId();
                db = getmWriteDataBase();
                result = db.update("chatroomtbl", cv, " chat_id = ? and (send_time < ? or message_id = ?)",
                        new String[] { chatId, chatRoomEntity.getSendTime() + "", chatRoomEntity.getMessageId() });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (db != null) db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    
    /**
     * 新增或更新 chat room
     * @param chatRoomEntity
     * @return
     */
    public long addOrUpdateChatRoom(ChatRoomEntity chatRoomEntity){
        ContentValues cv = ChatFactory.getInstance().setContentValues(chatRoomEntity);
        long result = -1;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            long sendTime = chatRoomEntity.getSendTime();
            String chatId = chatRoomEntity.getChatId();
            db = getmWriteDataBase();
            cursor = db.query("chatroomtbl"
                    , null , " chat_id = ? " ,new String[]{chatId}, null, null, null, null);
            if(null != cursor && cursor.getCount() > 0){
                if(sendTime > 0){
                    result = db.update("chatroomtbl", cv, " chat_id = ? and send_time < ?", new String[]{chatId, sendTime+""});
                }
            }else{
                result = db.insert("chatroomtbl", null, cv);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor)cursor.close();
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据chatid 将chat room 信息 的isvisible 设为 0
     * @param chatId chat room id
     * @return
     */
    public long updateChatRoomDisabled(String chatId){
        ContentValues cv = new ContentValues();
        cv.put("is_visible", "0");
        long result = -1;
        SQLiteDatabase db = null;
        try{
            db = getmWriteDataBase();
            result = db.update("chatroomtbl", cv, " chat_id = ? ", new String[]{chatId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 清零未读消息数.
     * @param chatId
     * @return
     */
    public long clearChatRoomBadgeNum(String chatId, String draft){
        return updateChatRoomBadgeNum(chatId, 0, draft);
    }
    
    /**
     * 清零未读消息数.
     * @param chatRoom
     * @return
     */
    public long clearChatRoomBadgeNum(ChatRoomEntity chatRoom){
        String chatId = chatRoom.getChatId();
        return clearChatRoomBadgeNum(chatId, null);
    }
    
    /**
     * 根据 chatid 更新 chat room 中的 notice count 未读消息数
     * @param remoteChatId, chatCount, draft
     * @return
     */
    public long updateChatRoomBadgeNum(String remoteChatId, int chatCount, String draft){
        long result = -1;
        SQLiteDatabase database = null;
        try{
            database = getmWriteDataBase();
            ContentValues cv = new ContentValues();
            cv.put("notice_count", chatCount);
            if(null != draft){
                cv.put("draft", draft);
            }
            result = database.update("chatroomtbl", cv, "chat_id = ? ", new String[]{remoteChatId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != database)database.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据chatId删除 chatRoom、chat message 以及成员记录
     * @param chatRoom
     * @return
     */
    public long deleteChatRoom(ChatRoomEntity chatRoom){
        String chatId = chatRoom.getChatId();
        return deleteChatRoom(chatId);
    }
    
    /**
     * 根据chatId删除 chatRoom、chat message 以及成员记录
     * @param chatId
     * @return
     */
    public long deleteChatRoom(String chatId){
        SQLiteDatabase db = null;
        long result = -1;
        try{
            db = getmWriteDataBase();
            result = db.delete("chatroomtbl", "chat_id = ? ", new String[]{chatId});
            db.delete("messagetbl", "chat_id = ? ", new String[]{chatId});
            result = db.delete("chatmembertbl", "chat_id=?", new String[]{chatId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 批量新增/修改 chat room
     * @param chatRoomEntityList
     * @return
     */
    public long batchAddChatRooms(List<ChatRoomEntity> chatRoomEntityList){
        long result = -1;
        SQLiteDatabase database = null;
        try {
            database = getmWriteDataBase();
            String chatId = null;
            Cursor cursor = null;
            ContentValues cv = null;
            for (ChatRoomEntity chatRoomEntity : chatRoomEntityList) {
                chatId = chatRoomEntity.getChatId();
                cv = ChatFactory.getInstance().setContentValues(chatRoomEntity);
                cursor = database.query("chatroomtbl"
                        , null , " chat_id = ? " ,new String[]{chatId}, null, null, null, null);
                try {
                    if (null != cursor && cursor.getCount() > 0) {
                        result = database.update("chatroomtbl", cv, " chat_id = ? ", new String[]{chatId});
                    } else {
                        result = database.insert("chatroomtbl", null, cv);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            if(cursor != null){
                cursor.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(database!= null) database.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    
    /**
     * 批量删除已退出的 chat room
     * @param messageIndication
     * @return
     */
    public long batchDeleteChatRoom(IcolleagueProtocol.MessageIndication messageIndication) {
        long result = -1;
        SQLiteDatabase database = null;
        try {
            database = getmWriteDataBase();
            List<IcolleagueProtocol.MessageRecord> messageBeanList = messageIndication.getMessageRecordList();
            for (IcolleagueProtocol.MessageRecord messageBean : messageBeanList) {
                if (messageBean.getType().equals(IcolleagueProtocol.MessageRecord.Type.QuitChat)) {
                    String chatId = messageBean.getChatId() + "";
                    result = database.delete("chatroomtbl", "chat_id = ? ", new String[] { chatId });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (database != null) database.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 按 chat id 查询 chat room 的badgeNum
     * @param remoteChatId
     * @return
     */
    public int queryChatRoomBadgeNum(String remoteChatId){
        int result = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl"
                    , null ," chat_id = ?  "
                    , new String[]{remoteChatId}, null, null, null);
            result = cursor.getCount();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor) cursor.close();
                if(null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据 创建者 id 查询群信息
     * @param createrId
     * @return
     */
    public ChatRoomVo queryChatRoomByContactId(String createrId){
        ChatRoomVo chatroom = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl"
                    , null ," creater_id = ? " 
                    , new String[]{createrId}, null, null, null, null);
            while(cursor.moveToNext()){
                chatroom = ChatFactory.getInstance().setChatRoomVo(cursor);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor) cursor.close();
                if(null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatroom;
    }
    
    /**
     * 查询UI层得 ChatRoom 信息
     * @param chatId
     * @return
     */
    public ChatRoomUiVo queryChatRoomUiVoById(String chatId){
        ChatRoomUiVo chatRoom = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl"
                    , null ," chat_id = ? " 
                    , new String[]{chatId}, null, null, null, null);
            while(cursor.moveToNext()){
                chatRoom = ChatFactory.getInstance().setChatRoomUiVo(cursor);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor) cursor.close();
                if(null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatRoom;
    }
    
    /**
     * 查询 ChatRoom 信息
     * @param chatId
     * @return
     */
    public ChatRoomVo queryChatRoomById(String chatId){
        ChatRoomVo chatRoom = new ChatRoomVo();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl"
                    , null ," chat_id = ? " 
                    , new String[]{chatId}, null, null, null, null);
            while(cursor.moveToNext()){
                chatRoom = ChatFactory.getInstance().setChatRoomVo(cursor);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor) cursor.close();
                if(null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatRoom;
    }
    
    /**
     * 根据 创建者 id 查询单聊 chat room 信息
     * @param createrId
     * @return
     */
    public ChatRoomVo queryChatRoomByCreaterId(String createrId){
        ChatRoomVo chatroom = new ChatRoomVo();
        int chatType = ChatType.PRIVATE.getVlaue();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl"
                    , null ," creater_id = ? and chat_type = ? " 
                    , new String[]{createrId, chatType+""}, null, null, null, null);
            while(cursor.moveToNext()){
                chatroom = ChatFactory.getInstance().setChatRoomVo(cursor);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor) cursor.close();
                if(null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatroom;
    }
    
    /**
     * 根据 创建者 id 查询 chat room 信息
     * @param createrId, chatType
     * @return
     */
    public ChatRoomVo queryChatRoomByCreaterId(String createrId, int chatType){
        ChatRoomVo chatroom = new ChatRoomVo();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl"
                    , null ," creater_id = ? and chat_type = ? " 
                    , new String[]{createrId, chatType+""}, null, null, null, null);
            while(cursor.moveToNext()){
                chatroom = ChatFactory.getInstance().setChatRoomVo(cursor);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor) cursor.close();
                if(null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatroom;
    }
    
    /**
     * 根据chatId查询 最新消息时间
     * 
     * @param remoteChatId
     * @return
     */
    public long queryLastMessageSendTime(String remoteChatId){
        SQLiteDatabase db = null;
        long chatTime = 0;
        Cursor cursor = null;
        try{
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl"
                    , null ," chat_id = ? "
                    , new String[]{remoteChatId}, null, null, " send_time desc " , "1");
            if(null != cursor && cursor.getCount() > 0){
                while(cursor.moveToNext()){
                    chatTime = cursor.getLong(cursor.getColumnIndex("send_time"));
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor) cursor.close();
                if(null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatTime;
    }
    
    /**
     * 加载会话界面的 chat room 列表
     * @return
     */
    public ArrayList<ChatRoomUiVo> queryFragmentChatRoomList(){
        ArrayList<ChatRoomUiVo> chatRoomList = new ArrayList<ChatRoomUiVo>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        MessageUiVo oriMessageUiVo = null;
        int unReadNum = 0;
        try{
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl", null
                    , " is_visible = 1 and message_id is not null "
                    , null, null, null, "   is_top desc, send_time desc  ");
            if(null != cursor && cursor.getCount() > 0){
                while(cursor.moveToNext()){
                    ChatRoomUiVo chat = ChatFactory.getInstance().setChatRoomUiVo(cursor);
                    chatRoomList.add(chat);
                }
            }
            String chatType = String.valueOf(ChatEntityType.SYS.getValue()); // 系统消息
            cursor = db.query("messagetbl", null, " chat_type = ? and message_type!=2", new String[]{chatType}, null, null, " send_time desc", "1");
            if(null != cursor && cursor.getCount() > 0){
                while(cursor.moveToNext()){
                    MessageUiVo m = MessageFactory.getInstance().bulidMessageUiVo(cursor);
                    oriMessageUiVo = m;
                }
            }
            if(null != oriMessageUiVo){
                String is_read = " is_read = ? and chat_type = ? and message_type!=2";
                cursor = db.query("messagetbl", null, is_read, new String[]{"0", chatType}, null, null, " send_time desc", null);
                if(null != cursor && cursor.getCount() > 0){
                    unReadNum = cursor.getCount();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor) cursor.close();
                if(null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(null != oriMessageUiVo){
            ChatRoomUiVo sysMessageUi = ChatFactory.getInstance().setSysChatRoomUiVo(oriMessageUiVo, unReadNum);
            int i = 0;
            for(i = 0;i<chatRoomList.size(); i++){
                if(chatRoomList.get(i).isTop() <= 0 && chatRoomList.get(i).getSendTime()<sysMessageUi.getSendTime()){
                    chatRoomList.add(i, sysMessageUi);
                    break;
                }
            }
            if(i == chatRoomList.size()){
                chatRoomList.add(i , sysMessageUi);
            }
        }
        return buildTopItemList(chatRoomList);
    }
    
    /**
     * 将 topList 栏目构建为 ChatRoomUiVo 并插入列表头部
     * @param chatRoomList
     * @return
     */
    public ArrayList<ChatRoomUiVo> buildTopItemList(ArrayList<ChatRoomUiVo> chatRoomList){
        List<TopItem> topItems = InitConfig.getInstance().topList;
        int length = topItems.size();
        for(int i = length-1 ;  i > -1; i--){
            ChatRoomUiVo chatRoomBeanUi = new ChatRoomUiVo();
            chatRoomBeanUi.setTitle(topItems.get(i).title);
            chatRoomBeanUi.setContent(topItems.get(i).content);
            chatRoomBeanUi.setHeadPicPath(topItems.get(i).icon);
            chatRoomBeanUi.setOpenType(topItems.get(i).optionalType);
            chatRoomBeanUi.setOpenUrl(topItems.get(i).optionalPara);
            chatRoomBeanUi.setBage(topItems.get(i).bage);
            chatRoomBeanUi.setAppcode(topItems.get(i).appcode);
            chatRoomBeanUi.setChatType(ChatType.TOP);
            chatRoomList.add(0, chatRoomBeanUi);
        }
        return chatRoomList;
    }
    
    /**
     * 查询指定type且标题包含关键字的chat room list
     * @param type
     * @return
     */
    public ArrayList<ChatRoomVo> likeQueryListByChatType(int type, String stitle) {
        ArrayList<ChatRoomVo> chatRoomList = new ArrayList<ChatRoomVo>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl", null, " chat_type = "+type+" and title like ? ", new String[] {"%" + stitle+ "%"},null, null, "   is_top desc, send_time desc  ");
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ChatRoomVo chat = ChatFactory.getInstance().setChatRoomVo(cursor);
                    chatRoomList.add(chat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatRoomList;
    }
    
    /**
     * 查询指定type且标题不包含关键字的chat room list
     * @param type
     * @return
     */
    public ArrayList<ChatRoomVo> notLikeQueryListByChatType(int type, String stitle) {
        ArrayList<ChatRoomVo> chatRoomList = new ArrayList<ChatRoomVo>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl", null, " chat_type = "+type+" and title not like ? ", new String[] {"%" + stitle+ "%"},null, null, " is_top desc, send_time desc  ");
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ChatRoomVo chat = ChatFactory.getInstance().setChatRoomVo(cursor);
                    chatRoomList.add(chat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatRoomList;
    }
    
    /**
     * 查询指定type的chat room list
     * @param type
     * @return
     */
    public synchronized ArrayList<ChatRoomVo> queryListByChatType(int type) {
        ArrayList<ChatRoomVo> chatRoomList = new ArrayList<ChatRoomVo>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl", null, " chat_type = "+type, null,null, null, " is_top desc, send_time desc  ");
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ChatRoomVo chat = ChatFactory.getInstance().setChatRoomVo(cursor);
                    chatRoomList.add(chat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatRoomList;
    }
    

    /**
     * 查询指定成员所在讨论组的 chat room 列表（取首列）
     * @param userId
     * @return
     */
    public synchronized ArrayList<String> queryChatIdByMemberId(String userId) {
        ArrayList<String> chatRoomList = new ArrayList<String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getmReadDataBase();
            String sql = "SELECT c.* FROM chatroomtbl c " +
                         "LEFT JOIN chatmembertbl cm ON c.chat_id = cm.chat_id " +
                         "WHERE c.chat_type = ? AND cm.contact_id = ? ";
            cursor = db.rawQuery(sql, new String[]{ChatType.DISCUSS.getVlaue() + "", userId});
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String chatId = cursor.getString(0);
                    chatRoomList.add(chatId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatRoomList;
    }
    
    /**
     * 根据用户 id 和会话类型查询该多人群或者服务号的信息，其中角色为管理者
     * @param type
     * @param userId
     * @return
     */
    public ArrayList<ChatRoomVo> queryListByChatTypeLikeManager(int type, String userId) {
        ArrayList<ChatRoomVo> chatRoomList = new ArrayList<ChatRoomVo>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getmReadDataBase();
            String sql = "SELECT c.* FROM chatroomtbl c " +
                    "LEFT JOIN chatmembertbl cm ON c.chat_id = cm.chat_id " +
                    "WHERE c.chat_type = ?" +
                    " AND cm.contact_id = ? AND cm.member_level = 3" +
                    " order by c.order_num desc,c.creater_id desc";
            cursor = db.rawQuery(sql, new String[]{type + "", userId});
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ChatRoomVo chatRoomVo = ChatFactory.getInstance().setChatRoomVo(cursor);
                    chatRoomList.add(0, chatRoomVo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) cursor.close();
                if (null != db) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatRoomList;
    }
    
    /**
     * 获取系统通知消息列表
     * @return
     */
    public ChatRoomUiVo buildSysMsgChatRoom(){
        ChatRoomUiVo sysMessageUi = null;
        MessageUiVo msg = MessageDBUtil.getInstance().queryRcentSysMessage();
        if(null != msg){
            int unReadNum = MessageDBUtil.getInstance().queryUnreadSysMessageNum();
            sysMessageUi = ChatFactory.getInstance().setSysChatRoomUiVo(msg, unReadNum);
        }
        return sysMessageUi;
    }
    
    /**
     * 获取系统通知消息列表
     * @return
     */
    public ArrayList<ChatRoomUiVo> buildSysMsgChatRoom(ArrayList<ChatRoomUiVo> chatRoomList){
        MessageUiVo msg = MessageDBUtil.getInstance().queryRcentSysMessage();
        if(null != msg){
            int unReadNum = MessageDBUtil.getInstance().queryUnreadSysMessageNum();
            ChatRoomUiVo sysMessageUi = ChatFactory.getInstance().setSysChatRoomUiVo(msg, unReadNum);
            chatRoomList.add(0, sysMessageUi);
        }
        return chatRoomList;
    }
    
    /**
     * 应用通知消息
     * @return
     */
    public ChatRoomUiVo buildAppMsgChatRoom(){
        ChatRoomUiVo appMsg = null;
        // 固定使用聚合模式
        CacheUtil.getInstance().setAppMsgChatRoomMode(1);
        if(CacheUtil.getInstance().getAppMsgChatRoomMode() == 1){
            AppMsgVo msg = ICContext.getInstance().getAppMsgController().queryLatestAppMsg();
            if(null != msg){
                // 获取应用通知小红点的标记
                boolean flag = CacheUtil.getInstance().getAppMsgChatRoomRedDot();
                appMsg = ChatFactory.getInstance().setAppMsgChatRoomUiVo(msg, flag ? 1:0);
            }
        }
        return appMsg;
    }
    
    /**
     * 应用通知消息
     * @return
     */
    public ArrayList<ChatRoomUiVo> buildAppMsgChatRoom(ArrayList<ChatRoomUiVo> chatRoomList){
        // 固定使用聚合模式
        CacheUtil.getInstance().setAppMsgChatRoomMode(1);

        if (CacheUtil.getInstance().getAppMsgChatRoomMode() == 1) {
            AppMsgVo msg = ICContext.getInstance().getAppMsgController().queryLatestAppMsg();
            if (null != msg) {
                boolean flag = CacheUtil.getInstance().getAppMsgChatRoomRedDot();
                ChatRoomUiVo appMsg = ChatFactory.getInstance().setAppMsgChatRoomUiVo(msg, flag ? 1 : 0);
                chatRoomList.add(0, appMsg);
            }
        } else {
            List<AppInfoVo> msgs = ICContext.getInstance().getAppStoreController().getPushEnableAndGotMsgApps();
            for(AppInfoVo appInfoVo : msgs) {
                ChatRoomUiVo appMsg = ChatFactory.getInstance().setAppMsgChatRoomUiVo(appInfoVo);
                chatRoomList.add(appMsg);
            }
            Collections.sort(chatRoomList);
        }
        
        return chatRoomList;
    }
    
    /**
     * 查询  同步 message 所需的数据
     * @return
     */
    public ArrayList<SynChatMessageVo> querySynChatMessageList(){
        ArrayList<SynChatMessageVo> synChatMessageList = new ArrayList<SynChatMessageVo>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            db = getmReadDataBase();
            cursor = db.query("chatroomtbl"
                    , new String[]{"chat_id", "send_time"} , null 
                    , null, null, null, null);
            if(null != cursor && cursor.getCount() > 0){
                while(cursor.moveToNext()){
                    SynChatMessageVo synChatMessageVo = SynChatMessageFactory.getInstance().setSynChatMessageVo(cursor);
                    synChatMessageList.add(synChatMessageVo);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(null != cursor) cursor.close();
                if(null != db)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return synChatMessageList;
    }
    
    /**
     * 消息发送后，根据临时 messageId 更新 chat room 的 messageId、发送时间和发送状态，并设为可见
     * @param tempMessageId
     * @param remoteMessageId
     * @param sendTime
     * @param chatRoomSendStatus
     * @return
     */
    public long updateChatRoomSendMsg(String tempMessageId, String remoteMessageId, long sendTime, SendEntityStatus chatRoomSendStatus) {
        long result = -1;
        SQLiteDatabase database = null;
        try {
            database = getmWriteDataBase();
            ContentValues cv = new ContentValues();
            cv.put("message_id", remoteMessageId);
            cv.put("send_time", sendTime);
            cv.put("send_status", chatRoomSendStatus.getValue());
            cv.put("is_visible", 1);
            result = database.update("chatroomtbl", cv, "message_id = ? ", new String[] { tempMessageId });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != database) database.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取所有聊天室的未读数量总和
     */
    public int queryTotalChatNoticeCount(){
        int chatNoticeCount = 0;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = getmReadDataBase();
            cursor =
                    database.query("chatroomtbl", new String[] { " sum(notice_count) " }
                            , null, null, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    chatNoticeCount = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) cursor.close();
                if (null != database) database.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chatNoticeCount;
    }
    
    /**
     * 获取所有聊天室和系统通知的未读数量总和
     */
    public int queryTotalChatAndSysNoticeCount(){
        int unReadNum = 0;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = getmReadDataBase();
            cursor = database.query("chatroomtbl", new String[]{ " sum(notice_count) " }, null, null, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    unReadNum = cursor.getInt(0);
                }
            }
            cursor = database.query("messagetbl", null, " is_read = ? and chat_type = ? and message_type!=2",
                    new String[]{ "0", String.valueOf(ChatEntityType.SYS.getValue())}, null, null, " send_time desc", null);
            if(null != cursor && cursor.getCount() > 0){
                unReadNum += cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != database) {
                    database.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return unReadNum;
    }
    
    /**
     * chat room
     * 群聊信息 修改后 本地数据库修改
     */
    public long updateChatRoomInfo(ChatRoomEntity chatRoomEntity) {
        ContentValues cv = ChatFactory.getInstance().setContentValues(chatRoomEntity);
        long result = -1;
        SQLiteDatabase db = null;
        try {
            String chatId = chatRoomEntity.getChatId();
            db = getmWriteDataBase();
            result = db.update("chatroomtbl", cv, " chat_id = ? ", new String[]{chatId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * 根据 chatid 更新 chat room 置顶 信息
     * @param remoteChatId
     * @param isTop
     * @return
     */
    public long updateChatRoomIsTop(String remoteChatId, int isTop){
        ContentValues cv = new ContentValues();
        cv.put("is_top", isTop+"");
        long result = -1;
        SQLiteDatabase db = null;
        try{
            db = getmWriteDataBase();
            result = db.update("chatroomtbl", cv, " chat_id = ? ", new String[]{remoteChatId});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            try {
                if(db!= null)db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * chat room 删除群聊：将 enabled 置为 false 并清零未读数
     */
    public long removeChatRoom(String remoteChatId) {
        ContentValues cv = new ContentValues();
        cv.put("enabled", false);
        cv.put("notice_count", 0);//未读清零
        long result = -1;
        SQLiteDatabase db = null;
        try {
            db = getmWriteDataBase();
            result = db.update("chatroomtbl", cv, "chat_id = ? ", new String[] { remoteChatId });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (db != null) db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * chat room 删除群聊：将 enabled 置为 false 并清零未读数
     */
    public long removeChatRoom(ChatRoomEntity chatRoom) {
        String remoteChatId = chatRoom.getChatId();
        return removeChatRoom(remoteChatId);
    }

}
