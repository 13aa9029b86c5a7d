/*
 * Collects the broadcast action strings, activity request codes, list modes and extra keys shared
 * across the app. Most broadcast actions come as a pair: a bare constant, and a getter that
 * prefixes the same text with the app's package name and a dot when given a Context, and falls
 * back to the bare constant when the Context is null. A sender and a receiver therefore match only
 * when both build the action the same way, both with a Context or both without. The integer codes
 * are grouped by use, and values repeat across groups.
 */
package com.velnevik.renlemex.utils;

import android.content.Context;

/**
 * 静态常量
 */
public class Constants {
	
	/** 广播：单点登录超时 **/
	public final static String SESSION_TIME_OUT_RECEIVER_ACTION = "SESSION_TIME_OUT_RECEIVER_ACTION";
	/** 广播：关闭聊天界面 **/
	public final static String CLOSE_CHAT_RECEIVER_ACTION = "CLOSE_CHAT_RECEIVER_ACTION";
	/** 广播：清除聊天记录 **/
	public final static String CLEAR_MESSAGE_ACTION = "CLEAR_MESSAGE_ACTION";
	/** 广播：更新聊天列表 **/
	public final static String UPDATE_CHATLIST_RECEIVER_ACTION = "UPDATE_CHATLIST_RECEIVER_ACTION";
	/** 广播：更新未读数 **/
	public final static String UPDATE_UNREAD_RECEIVER_ACTION = "com.velnevik.icolleague.emm.UPDATE_UNREAD_RECEIVER_ACTION";

	/**
	 * Unlike the actions around it, this one is not final, so any code can reassign it at run
	 * time. It has no package-prefixing getter.
	 */
	public static String CUSTOM_DIALOG_RECEIVER_ACTION = "com.renrirex.baoxiaodi.CustomDialog_RECEIVER_ACTION";
	
	/**
	 * With a Context whose package is a.b, this returns a.b.SESSION_TIME_OUT_RECEIVER_ACTION; with
	 * null it returns the bare constant.
	 */
	public static String getSessionTimeOutReceiverAction(Context context) {
		// The null check lets code without a Context still get a usable action, but that action
		// will not match one built with the package prefix.
		if (context != null) {
			return context.getPackageName() + ".SESSION_TIME_OUT_RECEIVER_ACTION";
		} else {
			return SESSION_TIME_OUT_RECEIVER_ACTION;
		}
	}

	/**
	 * The suffix here is always the same text as the matching constant, so the prefixed and bare
	 * forms differ only by the package and its dot.
	 */
	public static String getClearMessageAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".CLEAR_MESSAGE_ACTION";
		} else {
			return CLEAR_MESSAGE_ACTION;
		}
	}

	/**
	 * Works like getSessionTimeOutReceiverAction, so a receiver registered for the prefixed form
	 * misses a broadcast sent with the bare one.
	 */
	public static String getUpdateChatlistReceiverAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".UPDATE_CHATLIST_RECEIVER_ACTION";
		} else {
			return UPDATE_CHATLIST_RECEIVER_ACTION;
		}
	}

	/**
	 * Same pattern: the package name and a dot, then the constant's text, or the bare constant
	 * when the Context is null.
	 */
	public static String getCloseChatReceiverAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".CLOSE_CHAT_RECEIVER_ACTION";
		} else {
			return CLOSE_CHAT_RECEIVER_ACTION;
		}
	}
	
	/** 通知service开始服务 **/
	public final static String NOTICE_SERVICE_ACTION="NOTICE_SERVICE";
	
	/**
	 * Returns package.NOTICE_SERVICE, which matches NOTICE_SERVICE_ACTION with the package in
	 * front.
	 */
	public static String getNoticeServiceAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".NOTICE_SERVICE";
		} else {
			return NOTICE_SERVICE_ACTION;
		}
	}
	/** 关闭所有界面 */
	public final static int FINISHACTIVITY = 30;
	/** 开始播放语音 **/
	public static final String START_PLAY_VOICE_RECEIVER_ACTION = "START_PLAY_VOICE_ACTION";
	
	/**
	 * The suffix is START_PLAY_VOICE_ACTION, which is the value of the constant, not its field
	 * name.
	 */
	public static String getStartPlayVoiceReceiverAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".START_PLAY_VOICE_ACTION";
		} else {
			return START_PLAY_VOICE_RECEIVER_ACTION;
		}
	}

	/**
	 * This constant and its getter follow the same bare or prefixed pattern as the session timeout
	 * action.
	 */
	public static final String UPDATE_UNREAD_NUM_ACTION = "UPDATE_UNREAD_NUM_ACTION";

	/**
	 * Builds package.UPDATE_UNREAD_NUM_ACTION; this is a different string from
	 * UPDATE_UNREAD_RECEIVER_ACTION, whose package part is fixed.
	 */
	public static String getUpdateUnreadNumAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".UPDATE_UNREAD_NUM_ACTION";
		} else {
			return UPDATE_UNREAD_NUM_ACTION;
		}
	}

	/** 正常消息code-0 **/
	public final static int NORMAL_NOTIFY_SEQUENCE =0;
	/** 非群成员可见 **/
	public final static int OUTERUSER_VISIBLE = 2;
	/** 非群成员不可见 **/
	public final static int OUTERUSER_INVISIBLE = 1;

	/** 成员浏览模式 **/
	public static final int BROWSE_MEMBER = 0;
	/** 成员删除模式 **/
	public static final int DELETE_MEMBER = 1;
	/** 管理员设置模式 **/
	public static final int SET_MANAGER = 2;
	/** 转让模式 **/
	public static final int TRANSFER_OWNER = 3;


	/** 标识：群成员、讨论组成员 **/
	public final static int FLAG_CHOOSE_MEMBER = 20;

	/** 成员选择模式 **/
	public static final int CHOSEMEMBERMODE = 35;
	/** 联系人/群聊列表选择 **/
	public static final int CHOSETRANSMIT = 36;
	/** 第三方APP列表选择 **/
	public static final int THIRTPARTTRANSMIT = 37;

	/** 标识：转发 **/
	public final static int FLAG_TRANSMIT = 22;

	/** 标识：更新组名 **/
	public final static int FLAG_MODIFY_FINISH = 7;

	/** 标识：更新头像 **/
	public final static int FLAG_CHOOSE_IMG = 5;

	/** 标识：选择手机、座机号码 **/
	public final static int FLAG_CHOOSE_PHONE = 6;

	/** 标识：选择文件路径 **/
	public final static int FLAG_CHOOSE_FILE = 8;

	/**
	 * A fixed tag string that has no package-prefixing getter.
	 */
	public static final String RENLEMEX_TAG = "renlemex.TAG";

	/** 联系人列表现显示窗口是否能够刷新 **/
	public static final String SET_CURRENT_FRAGMENT_ACTION = "SET_CURRENT_FRAGMENT_ACTION";

	/**
	 * Same bare or prefixed pattern as above, applied to SET_CURRENT_FRAGMENT_ACTION.
	 */
	public static String getSetCurrentFragmentAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".SET_CURRENT_FRAGMENT_ACTION";
		} else {
			return SET_CURRENT_FRAGMENT_ACTION;
		}
	}

	/** 广播：发送扩展消息 **/
	public final static String SEND_EXPAND_MESSAGE_ACTION = "SEND_EXPAND_MESSAGE_ACTION";

	/**
	 * Same pattern; with a null Context the bare SEND_EXPAND_MESSAGE_ACTION is returned.
	 */
	public static String getSendExpandMessageAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".SEND_EXPAND_MESSAGE_ACTION";
		} else {
			return SEND_EXPAND_MESSAGE_ACTION;
		}
	}

    /** 广播：更新活动(WC)页面 **/
    public final static String WC_UPDATE_ACTION = "WC_UPDATE_ACTION";
	/**
	 * Prefixes WC_UPDATE_ACTION; because WC_UPDATE_ACTION2 is a separate string, a receiver for
	 * one does not get the other.
	 */
	public static String getWcUpdateAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".WC_UPDATE_ACTION";
		} else {
			return WC_UPDATE_ACTION;
		}
	}

    /** 广播：显示活动(WC)页面 **/
    public final static String WC_UPDATE_ACTION2 = "WC_UPDATE_ACTION2";
	/**
	 * Same pattern for the second WC action.
	 */
	public static String getWcUpdateAction2(Context context) {
		if (context != null) {
			return context.getPackageName() + ".WC_UPDATE_ACTION2";
		} else {
			return WC_UPDATE_ACTION2;
		}
	}
	/** 广播：设置Appbar是否显示 **/
	public final static String APPSTORE_WEB_ACTIVITY_ACTION = "SET_APPBAR_SHOW";
	/**
	 * The value SET_APPBAR_SHOW differs from the field name, so the prefixed action is
	 * package.SET_APPBAR_SHOW.
	 */
	public static String getAppstoreWebActivityAction(Context context) {
		if (context != null) {
			return context.getPackageName() + ".SET_APPBAR_SHOW";
		} else {
			return APPSTORE_WEB_ACTIVITY_ACTION;
		}
	}

	// 活动部分需要的参数
	public final static String MPC2_HOST="mpc2-host";
	/**
	 * A plain string key alongside MPC2_HOST; neither has a getter.
	 */
	public final static String MPC2_PORT="mpc2-port";

    /**请求从相册获取照片**/
    public static final int REQUEST_CHOOSE_IMAGE = 50;
    /**请求从拍照获取照片**/
    public static final int REQUEST_TAKE_PHOTO = 51;
    /**请求选择文件路径**/
    public static final int REQUEST_CHOOSE_FILE = 52;
    /**请求录制视频**/
    public static final int REQUEST_RECORD_VIDEO = 53;
    /**请求编辑姓名**/
    public static final int REQUEST_RECORD_NAME = 54;
    /**请求新建并选择名片**/
    public static final int REQUEST_RECORD_CARD = 55;
    /**请求唤起apppstore**/
    public static final int REQUEST_RECORD_APPSTORE = 56;
    /**
     * Extra key that goes with REQUEST_RECORD_APPSTORE. The request codes 50 to 58 are all
     * distinct, so each result can be routed by its code.
     */
    public static final String REQUEST_EXTRA_RECORD_APPSTORE_CONTENT = "content";
    /**请求红包**/
    public static final int REQUEST_RECORD_RED_PACKET_SINGLE = 57;
	/**请求红包**/
	public static final int REQUEST_RECORD_RED_PACKET_GROUP = 58;

    /**
     * A plain action name with no package-prefixing getter.
     */
    public final static String SHARE_TO_COLLECTION = "SHARE_TO_COLLECTION";

    /**
     * A plain action name with no getter, like SHARE_TO_COLLECTION.
     */
    public final static String COPY_TO_CLIPBOARD = "COPY_TO_CLIPBOARD";

	/** 活动分享**/
	public final static String SHARE_TO_COLLEAGUE = "SHARE_TO_COLLEAGUE";
	/**
	 * The two share targets are plain strings; they are not built from the package name.
	 */
	public final static String SHARE_TO_WC = "SHARE_TO_WC";
}
