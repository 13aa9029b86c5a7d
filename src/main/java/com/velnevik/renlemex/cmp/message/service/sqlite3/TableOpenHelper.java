/*
 * Holds the CREATE TABLE statements for the message, attachment, chat room, chat member and
 * message history tables. Each is guarded by "if not exists", so running it against an existing
 * database leaves that table as it is. getTableNames supplies the names that
 * MessageDBOpenHelper.onUpgrade passes on.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

public class TableOpenHelper {

    /**
     * message_id is the primary key, so a second insert with the same id fails rather than adding
     * a row.
     */
    public static String MESSAGE_TBL_SQL = "create table if not exists messagetbl( message_id text primary key ,  message_type integer ,  content text ,  send_time long ,  ring_shake_status integer ,  chat_id text ,  chat_type integer ,  attach_id text ,  sender_id text ,  send_status integer ,  command_type integer ,  message_status integer ,  is_read integer ,  file_name text ,  file_path text ,  md5 text ,  voice_time text ,  file_size long ,  download_status integer ,  mime_type integer ,  sender_name text ,  notice_count int )";

    public static String ATTACH_TBL_SQL = "create table if not exists attachtbl( attach_id text primary key ,  file_name text ,  file_path text ,  mime_type integer ,  md5 text ,  voice_time text ,  file_size long ,  download_status integer , add_time long)";

    public static String CHATROOM_TBL_SQL = "create table if not exists chatroomtbl( chat_id text primary key not null,  creater_id text,  title text,  chat_type int,  last_action long,  enabled int,  head_pic_path text,  notice_count int, sender_id text, sender_name text, content text, send_time long, message_id text, message_type int, introduction text, visible_to_outer int, is_top int, create_time long,  mime_type int,  send_status int,  is_visible int,  menu text, order_num int, draft text)";

    /**
     * The composite key of chat_id and contact_id allows one row per member per chat.
     */
    public static String CHATMEMBER_TBL_SQL = "create table if not exists chatmembertbl( chat_id text ,  contact_id text ,  member_level int ,  active_status int,  last_action int, is_outer int,  user_name text,  primary key (chat_id,contact_id) )";

    /**
     * One row per chat_id, holding that chat's last operation time and last message time.
     */
    public static String MESSAGE_HISTORY_TBL_SQL = "create table if not exists message_history_tbl( chat_id text ,  last_operate_time long ,  last_message_time long ,  primary key (chat_id) )";

    public TableOpenHelper() {

    }

    public static String[] getTableNames() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        return new String[] {
                MessageDBOpenHelper.MESSAGE_TBL,
                MessageDBOpenHelper.ATTACH_TBL,
                MessageDBOpenHelper.CHAT_ROOM_TBL,
                MessageDBOpenHelper.CHATMEMBER_TBL
        };
    }

}
