/*
 * Shows a chat as a list of rows, one per MessageUiVo, and handles the actions those rows call
 * back into. getItemViewType sorts each message into one of 22 row kinds: notice rows, or a left
 * or right bubble. The side is chosen by whether the sender is the current user, and the kind by
 * mime type and, for EXPANDTEXT, the JSON "type" field of the content. getView then inflates or
 * reuses the matching holder view and passes it the message, the previous message's send time and
 * the callbacks. Built text and image thumbnails are shared through a cache keyed by message id. A
 * file tap opens a local copy whose MD5 matches, or starts a download that this adapter observes
 * until notifyMessage opens the file. The Handler marks outgoing messages as failed.
 */
package com.velnevik.renlemex.cmp.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.base.tools.JQFileOpenHelper;
import com.velnevik.emotion.EmotionType;
import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.bean.BasePhotoBean;
import com.velnevik.renlemex.cmp.message.activity.ScanPhotoActivity;
import com.velnevik.renlemex.cmp.message.model.MessageType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.utils.core.IResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceMessage;
import com.velnevik.renlemex.utils.core.ResourceMessageSubject;
import com.velnevik.renlemex.utils.core.ResourceTask;
import com.velnevik.renlemex.utils.core.ResourceTaskMethod;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.cmp.message.service.util.MessageUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.cmp.message.view.ChatAdapterOperate;
import com.velnevik.renlemex.cmp.message.view.ChatLeftAppStoreHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatLeftCardHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatLeftFileHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatLeftImageHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatLeftRedPacketHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatLeftShareHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatLeftTextHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatLeftVedioHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatLeftVoiceHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatLeftXiaoYuHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatNoticeHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatPublicAccountHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightAppStoreHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightCardHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightFileHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightImageHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightRedPacketHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightShareHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightTextHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightVedioHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightVoiceHolderView;
import com.velnevik.renlemex.cmp.message.view.ChatRightXiaoYuHolderView;
import com.velnevik.renlemex.cmp.message.view.ResendListener;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FileUtil;
import com.velnevik.renlemex.utils.ImageUtil;
import com.velnevik.renlemex.utils.MD5Util;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.view.MessageSpanURL;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Implements IResourceObserver so that, after downloadFile registers it with
 * ResourceMessageSubject, it receives the download's results in notifyMessage.
 */
public class ChatAdapter extends BaseAdapter implements IResourceObserver {
	
	/** 提示消息 */
	private static final int TYPE_TIPS_ITEM = 0;
	/** 左边文本消息 */
	private static final int TYPE_LEFT_TEXT_ITEM = 1;
	/** 右边文本消息 */
	private static final int TYPE_RIGHT_TEXT_ITEM = 2;
	/** 左边语音消息 */
	private static final int TYPE_LEFT_VOICE_ITEM = 3;
	/** 右边语音消息 */
	private static final int TYPE_RIGHT_VOICE_ITEM = 4;
	/** 左边图片消息 */
	private static final int TYPE_LEFT_IMAGE_ITEM = 5;
	/** 右边图片消息 */
	private static final int TYPE_RIGHT_IMAGE_ITEM= 6;
	/** 左边视频消息 */
	private static final int TYPE_LEFT_VEDIO_ITEM = 7;
	/** 右边视频消息 */
	private static final int TYPE_RIGHT_VEDIO_ITEM = 8;
	/** 左边文件消息 */
	private static final int TYPE_LEFT_FILE_ITEM = 9;
	/** 右边文件消息 */
	private static final int TYPE_RIGHT_FILE_ITEM = 10;
	/** 左边文本消息(xiaoyu类型) */
	private static final int TYPE_LEFT_XIAOYU_ITEM = 11;
	/** 右边文本消息(xiaoyu类型) */
	private static final int TYPE_RIGHT_XIAOYU_ITEM = 12;
	/** 左边分享消息 */
	private static final int TYPE_LEFT_SHARE_ITEM = 13;
	/** 右边分享消息 */
	private static final int TYPE_RIGHT_SHARE_ITEM = 14;
	/** 左侧卡片消息*/
	private static final int TYPE_LEFT_CARD_ITEM = 15;
	/** 右侧卡片消息*/
    private static final int TYPE_RIGHT_CARD_ITEM = 16;
    /** 公众号类型消息 **/
    private static final int TYPE_OFFICE_ACCOUNT_ITEM = 17;
    /** 左侧应用商店消息*/
    private static final int TYPE_LEFT_APPSTORE_ITEM = 18;
	/** 右侧应用商店消息*/
    private static final int TYPE_RIGHT_APPSTORE_ITEM = 19;
    /** 左侧红包消息*/
	private static final int TYPE_LEFT_REDPACKET_ITEM = 20;
	/** 右侧红包消息*/
    private static final int TYPE_RIGHT_REDPACKET_ITEM = 21;
    /** viewType的种类数目  
     *  注意：0 也算作一种类型
     * */
	private static final int VIEW_TYPE_COUNT = 22 ;
	
	/**
	 * Message code the handler treats as "mark the row at arg1 as failed". The other code it
	 * handles is -1.
	 */
	private static final int UPLOADLISTS = 200;
	
	/**
	 * Lazily matches a bracketed run with no whitespace inside, so "[smile][ok]" gives two
	 * matches, "smile" and "ok", while "[a b]" gives none.
	 */
	public static final Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");
	/**
	 * Placeholder list_img_selfish, cached in both memory and disk.
	 */
	DisplayImageOptions options;
	/**
	 * Used for network images in setImageViewImage. Disk caching is off here because
	 * onLoadingComplete writes the loaded bitmap into the image directory itself.
	 */
	DisplayImageOptions imageOptions;
	/**
	 * Video placeholder options, memory cache only.
	 */
	DisplayImageOptions vedioOptions;
    /**
     * Cast to Activity by sendMessageFail and by the handler's -1 case, so it must be an Activity.
     */
    private Context context;
    /**
     * Never null once setData has run. It holds the caller's list itself rather than a copy, so
     * upDateMsg appends to that same list.
     */
    private List<MessageUiVo> messageUiList;
    private LayoutInflater inflater;
    /**
     * Only stored and returned by isDelEnabled. Row rendering here does not read it.
     */
    private boolean isDelEnabled;
    /**
     * Maps a message id to its built CharSequence (text rows) or its thumbnail Bitmap (image
     * rows). Each reader casts to its own type, so one id must only ever be used by one row kind.
     * Entries are built once, so a later setKeyWord does not rebuild text already cached.
     */
    private Map<String, Object> mMsgCacheMap = new HashMap<>();
    /**
     * Highlight term handed to the plain-text builder in setTextViewText. It is not applied to
     * text that takes the emotion path.
     */
    private String keyWord = "";
    /**
     * Handed to left-side holders and to the public-account holder on every bind.
     */
    private String createId = "";
    private ChatAdapterOperate mChatAdapterOperate;
    /**
     * Null until setResendListener is called. It is passed to right-side holders on every bind, so
     * setting it later takes effect on the next getView.
     */
    private ResendListener mResendListener;

	/**
	 * Passed on to each left-side holder except the notice and public-account ones.
	 */
	private boolean isOfficeAccount;//标识是否为公众号

	/**
	 * setData runs before the image options are built. Its notifyDataSetChanged only schedules a
	 * redraw, so the options exist by the time getView runs.
	 */
	public ChatAdapter(Context context,List<MessageUiVo> messageChatList,String createId, boolean isOfficeAccount){
        this.context = context;
        this.createId = createId;
        this.isOfficeAccount = isOfficeAccount;
        inflater = LayoutInflater.from(context);
		setData(messageChatList);
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.list_img_selfish)
			.cacheInMemory(true).cacheOnDisk(true).build();
		imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.url_image_loading)
			.cacheInMemory(true).cacheOnDisk(false).build();
		vedioOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.base_video_default_bg)
			.cacheInMemory(true).cacheOnDisk(false).build();
		// Sends holder callbacks back into this adapter's private helpers, so holders never touch
		// the list or the cache directly.
		mChatAdapterOperate = new ChatAdapterOperate() {
			
			@Override
			public void setTextMsg(MessageUiVo vo, TextView textView, boolean right) {
				setTextViewText(vo, textView, right);
			}
			
			@Override
			public void setImage(MessageUiVo vo, ImageView img) {
				setImageViewImage(vo, img);
			}
			
			@Override
			public void browserImage(int position, MessageUiVo vo) {
				// Rebuilds the full list of image messages on every tap and opens the viewer at
				// the tapped image's index in it. The list position passed in plays no part.
				ArrayList<BasePhotoBean> list = getImageUrls(messageUiList);
				int picPostion = getPicPositon(vo, list);
				ScanPhotoActivity.launchPhotoActivity(context, picPostion, list);
				
			}
			
			@Override
			public void adapterDownloadFile(MessageUiVo item) {
				// Passes the message's stored path and MD5 so that downloadFile can first try to
				// open a local copy.
				downloadFile(item.getMessageId(),
						item.getChatId(),
						item.getAttachId(),
						item.getFileName(),
						item.getFilePath(),
						item.getMd5());
			}
			@Override
			public void sendMessageFail(MessageUiVo vo,final ProgressBar progressBar, final ImageView errIconIv) {
				// Posts the change to the UI thread, so the caller may be on any thread. The
				// progress bar is hidden and the error icon shown.
				if (context != null) {
					((Activity) context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							progressBar.setVisibility(View.GONE);
							errIconIv.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		};
	}
	
	public void setResendListener(ResendListener listener) {
		mResendListener = listener;
	}
	
	/**
	 * A null list becomes an empty one, so getCount returns 0 instead of failing.
	 */
	public void setData(List<MessageUiVo> messageChatList) {
		if (messageChatList == null) {
			this.messageUiList = new ArrayList<>();
		} else {
			this.messageUiList = messageChatList;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 获取当前点击图片的在数组中的position
	 * @param vo
	 * @return
	 */
	public int getPicPositon(MessageUiVo vo,ArrayList<BasePhotoBean> list) {
		// Returns the index of the first bean with the same attach id, or 0 if none matches. For
		// example, with attach ids [a, b, c] and vo attach id b the result is 1. An unknown id
		// gives 0, so the viewer opens on the first image.
		int picPostion = 0;
		String url = vo.getAttachId();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).attachId.equals(url)) {
				picPostion = i;
				break;
			}
		}
		return picPostion;
	}
	
	/**
	 * 获取当前聊天窗口可以查看的图片
	 * @param messageChatList
	 * @return
	 */
	public ArrayList<BasePhotoBean> getImageUrls(List<MessageUiVo> messageChatList) {
		// Keeps only messages that have a non-empty attach id and mime type IMAGE, in chat order,
		// so the indexes match the order the viewer pages through.
		ArrayList<BasePhotoBean> list = new ArrayList<>();
		for (MessageUiVo messageChatVo : messageChatList) {
			String attachId = messageChatVo.getAttachId();
			if (!TextUtils.isEmpty(attachId)) {
				MimeType mimeType = messageChatVo.getMimeType();
				if (MimeType.IMAGE.equals(mimeType)) {
					BasePhotoBean bean = new BasePhotoBean();
					bean.attachId = attachId;
					bean.userId = messageChatVo.getSenderId();
					bean.userName = messageChatVo.getSenderName();
					list.add(bean);
				}
			}
		}
		
		return list;
	}
	/**
	 * 更新当前段MessageVo
	 */
	public void upDateMsg(MessageUiVo msg) {
		// Appends to the end with no duplicate check; adding the same message twice shows it
		// twice.
		messageUiList.add(msg);
		notifyDataSetChanged();
	}

	public void setDelEnabled(boolean isDelEnabled) {
		this.isDelEnabled = isDelEnabled;
	}
	
	public boolean isDelEnabled(){
	    return isDelEnabled;
	}
	
	@Override
	public int getCount() {
	    return messageUiList.size();
	}

	@Override
	public Object getItem(int position) {
	    return messageUiList.get(position);
	}

	@Override
	public long getItemId(int position) {
	    // Uses the position as the id, so ids shift whenever items are inserted or removed.
	    return position;
	}
	
	/**
	 * 获取当前item的类型
	 * @param position
	 * @return
	 */
	public int getItemViewType(int position) {
	    // Rows fall into three groups: NOTIFY messages, messages sent by the current user (right
	    // side) and all others (left side). Inside each side group the choice goes by mime type,
	    // and EXPANDTEXT goes further by the content's "type" field.
	    MessageUiVo msgChatVo = messageUiList.get(position);
	    MessageType messageType = msgChatVo.getMessageType();
	    // Any branch that assigns nothing, such as an EXPANDTEXT type not listed below, draws the
	    // message as a tips row.
	    int type = TYPE_TIPS_ITEM;
	    //如果是提示类型消息
	    if(MessageType.NOTIFY.equals(messageType)){
	        type = TYPE_TIPS_ITEM;
            MimeType mimeType = msgChatVo.getMimeType();
            if (mimeType != null) {
                if(mimeType == MimeType.EXPANDTEXT){
                    String strType = MessageUtil.getStringFromJson(msgChatVo.getContent(), "type");
                    switch (strType) {
                        case "news":
                            type = TYPE_OFFICE_ACCOUNT_ITEM;
                            break;
                        default:
                            break;
                    }
                }
            }
        }else{
            String contactId = msgChatVo.getSenderId();
            MimeType mimeType = msgChatVo.getMimeType();
            // TextUtils.equals treats two nulls as equal, so a message with no sender id shows on
            // the right when no user id is cached either.
            if(TextUtils.equals(CacheUtil.getInstance().getUserId(), contactId)){
                // A message with no mime type is drawn as a plain text bubble.
                if(mimeType == null){
                    type = TYPE_RIGHT_TEXT_ITEM;
                }else{
                    if(mimeType.equals(MimeType.AUDIO)){
                        type = TYPE_RIGHT_VOICE_ITEM;
                    }else if(mimeType.equals(MimeType.IMAGE)){
                        type = TYPE_RIGHT_IMAGE_ITEM;
                    }else if(mimeType.equals(MimeType.VIDEO)){
                        type = TYPE_RIGHT_VEDIO_ITEM;
                    }else if(mimeType.equals(MimeType.APPLICATION)){
                        type = TYPE_RIGHT_FILE_ITEM;
                    }else if(mimeType.equals(MimeType.EXPANDTEXT)){
                        // An EXPANDTEXT type outside these cases hits default, leaves the type as
                        // a notice row and draws the message there.
                        String strType = MessageUtil.getStringFromJson(msgChatVo.getContent(), "type");
                        switch (strType) {
                        case "xiaoyu":// xiaoyu类型
                            type = TYPE_RIGHT_XIAOYU_ITEM;
                            break;
						case "card":// 卡片类型消息
                            type = TYPE_RIGHT_CARD_ITEM;
                            break;
                        // Both share types use the same share layout.
                        case "wcShare":// 微信分享类型消息
                        	type = TYPE_RIGHT_SHARE_ITEM;
                            break;
                        case "webShare":// web分享类型消息
                        	type = TYPE_RIGHT_SHARE_ITEM;
                        	break;
						case "appstore":
							type = TYPE_RIGHT_APPSTORE_ITEM;
							break;
						case "redPacket":
							type = TYPE_RIGHT_REDPACKET_ITEM;
							break;
						default:
                            break;
                        }
                    }else{
                        // Any mime type not tested above, beside the null case, also falls back to
                        // a text bubble.
                        type = TYPE_RIGHT_TEXT_ITEM;
                    }
                }
            }else{
                // Mirrors the right-side branch with the left-side row kinds.
                if(mimeType == null){
                    type = TYPE_LEFT_TEXT_ITEM;
                }else{
                    if(mimeType.equals(MimeType.AUDIO)){
                        type = TYPE_LEFT_VOICE_ITEM;
                    }else if(mimeType.equals(MimeType.IMAGE)){
                        type = TYPE_LEFT_IMAGE_ITEM;
                    }else if(mimeType.equals(MimeType.VIDEO)){
                        type = TYPE_LEFT_VEDIO_ITEM;
                    }else if(mimeType.equals(MimeType.APPLICATION)){
                        type = TYPE_LEFT_FILE_ITEM;
                    }else if(mimeType.equals(MimeType.EXPANDTEXT)){
                        // Same "type" lookup as the right side. Unknown values again leave the
                        // notice row type.
                        String strType = MessageUtil.getStringFromJson(msgChatVo.getContent(), "type");
                        switch (strType) {
                        case "xiaoyu":// xiaoyu类型
                            type = TYPE_LEFT_XIAOYU_ITEM;
                            break;
						case "card":// 卡片类型消息
                            type = TYPE_LEFT_CARD_ITEM;
                            break;
                        case "wcShare":// 微信分享类型消息
                        	type = TYPE_LEFT_SHARE_ITEM;
                            break;
                        case "webShare":// web分享类型消息
                        	type = TYPE_LEFT_SHARE_ITEM;
                        	break;
						case "appstore":
							type = TYPE_LEFT_APPSTORE_ITEM;
							break;
						case "redPacket":
							type = TYPE_LEFT_REDPACKET_ITEM;
							break;
						default:
                            break;
                        }
                    }else{
                        type = TYPE_LEFT_TEXT_ITEM;
                    }
                }
            }
	    }
	    return type;
	}
	
	@Override
	public int getViewTypeCount() {
	    // Must stay above the largest type value, 21, since ListView keeps recycled views per type
	    // and expects each type to lie from 0 up to this count minus one. A new row kind needs a
	    // new value below the count, or a raised count.
	    return VIEW_TYPE_COUNT;
	}
	/**
	 * Reset on each getView call. It holds the previous message's send time, or 0 for the first
	 * row, and is handed to the holders.
	 */
	private long mPreMessageTime;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int viewType = getItemViewType(position);
        MessageUiVo item = messageUiList.get(position);
        mPreMessageTime = 0;
        // For example, at position 5 it is item 4's send time, and at position 0 it stays 0.
        if(position > 0){
        	mPreMessageTime = messageUiList.get(position-1).getSendTime();
        }
        // Every case follows the same steps. With no convertView it inflates the layout with a
        // null parent, builds the holder and stores it in the view's tag. Otherwise it reuses the
        // tagged holder; the cast holds because ListView only passes back a view created for the
        // same view type.
        switch (viewType) {
		case TYPE_TIPS_ITEM:
			ChatNoticeHolderView tipsHolderView;
			if(view == null){
				// The notice holder gets only the message: no previous time and no callbacks.
				view = inflater.inflate(R.layout.message_chat_tips_item, null);
				tipsHolderView = new ChatNoticeHolderView(view);
				view.setTag(tipsHolderView);
			}else{
				tipsHolderView = (ChatNoticeHolderView) view.getTag();
			}
			tipsHolderView.refresh(item);
			break;
		case TYPE_OFFICE_ACCOUNT_ITEM: {
			ChatPublicAccountHolderView chatPublicAccountHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.chatitem_public_account_item, null);
				chatPublicAccountHolderView = new ChatPublicAccountHolderView(context, view);
				view.setTag(chatPublicAccountHolderView);
			} else {
				chatPublicAccountHolderView = (ChatPublicAccountHolderView) view.getTag();
			}
			// A local copy, computed the same way as the field above, for this row kind.
			long mPreMessageTime = 0;
			if(position > 0) {
				mPreMessageTime = messageUiList.get(position-1).getSendTime();
			}
			chatPublicAccountHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId);
			chatPublicAccountHolderView.refresh();
			break;
		}
		// Left-side holders get createId and isOfficeAccount. Right-side holders instead get the
		// resend listener and the handler.
		case TYPE_LEFT_TEXT_ITEM:
			ChatLeftTextHolderView chatLeftTextHolderView;
			if(view == null){
				view = inflater.inflate(R.layout.message_chat_left_text_item, null);
				chatLeftTextHolderView = new ChatLeftTextHolderView(context,view);
				view.setTag(chatLeftTextHolderView);
			}else{
				chatLeftTextHolderView = (ChatLeftTextHolderView) view.getTag();
			}
			chatLeftTextHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			// Only the left text, image, video and file holders receive the operate callbacks.
			chatLeftTextHolderView.setmChatAdapterOperate(mChatAdapterOperate);
			chatLeftTextHolderView.refresh();
			break;
		case TYPE_RIGHT_TEXT_ITEM:
			ChatRightTextHolderView chatRightTextHolderView = null;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_right_text_item, null);
				chatRightTextHolderView = new ChatRightTextHolderView(context, view);
				view.setTag(chatRightTextHolderView);
			} else {
				chatRightTextHolderView = (ChatRightTextHolderView) view.getTag();
			}
			chatRightTextHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			chatRightTextHolderView.setResendListener(mResendListener);
			// Hands over the handler so the holder can post to the handler's UPLOADLISTS and -1
			// cases, which mark a send as failed.
			chatRightTextHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			chatRightTextHolderView.refresh();
			break;
		case TYPE_LEFT_VOICE_ITEM:
			ChatLeftVoiceHolderView chatLeftVoiceHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_left_voice_item, null);
				chatLeftVoiceHolderView = new ChatLeftVoiceHolderView(context, view);
				view.setTag(chatLeftVoiceHolderView);
			} else {
				chatLeftVoiceHolderView = (ChatLeftVoiceHolderView) view.getTag();
			}
			chatLeftVoiceHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			// The left voice holder is refreshed without the operate callbacks.
			chatLeftVoiceHolderView.refresh();
			break;
		case TYPE_RIGHT_VOICE_ITEM:
			ChatRightVoiceHolderView chatRightVoiceHolderView = null;
			if(view == null){
				view = inflater.inflate(R.layout.message_chat_right_voice_item, null);
				chatRightVoiceHolderView = new ChatRightVoiceHolderView(context,view);
				view.setTag(chatRightVoiceHolderView);
			}else{
				chatRightVoiceHolderView = (ChatRightVoiceHolderView) view.getTag();
			}
			chatRightVoiceHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			chatRightVoiceHolderView.setResendListener(mResendListener);
			chatRightVoiceHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			chatRightVoiceHolderView.refresh();
			break;
		case TYPE_LEFT_IMAGE_ITEM:
			ChatLeftImageHolderView chatLeftImageHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_left_image_item, null);
				chatLeftImageHolderView = new ChatLeftImageHolderView(context, view);
				view.setTag(chatLeftImageHolderView);
			} else {
				chatLeftImageHolderView = (ChatLeftImageHolderView) view.getTag();
			}
			chatLeftImageHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			chatLeftImageHolderView.setmChatAdapterOperate(mChatAdapterOperate);
			chatLeftImageHolderView.refresh();
			break;
		case TYPE_RIGHT_IMAGE_ITEM:
			ChatRightImageHolderView chatRightImageHolderView = null;
			if(view == null){
				view = inflater.inflate(R.layout.message_chat_right_image_item, null);
				chatRightImageHolderView = new ChatRightImageHolderView(context,view);
				view.setTag(chatRightImageHolderView);
			}else{
				chatRightImageHolderView = (ChatRightImageHolderView) view.getTag();
			}
			chatRightImageHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			chatRightImageHolderView.setResendListener(mResendListener);
			chatRightImageHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			chatRightImageHolderView.refresh();
			break;
		case TYPE_LEFT_VEDIO_ITEM:
			ChatLeftVedioHolderView chatLeftVedioHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_left_vedio_item, null);
				chatLeftVedioHolderView = new ChatLeftVedioHolderView(context, view);
				view.setTag(chatLeftVedioHolderView);
			} else {
				chatLeftVedioHolderView = (ChatLeftVedioHolderView) view.getTag();
			}
			chatLeftVedioHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			chatLeftVedioHolderView.setmChatAdapterOperate(mChatAdapterOperate);
			chatLeftVedioHolderView.refresh();
			break;
		case TYPE_RIGHT_VEDIO_ITEM:
			ChatRightVedioHolderView chatRightVedioHolderView = null;
			if(view == null){
				view = inflater.inflate(R.layout.message_chat_right_vedio_item, null);
				chatRightVedioHolderView = new ChatRightVedioHolderView(context,view);
				view.setTag(chatRightVedioHolderView);
			}else{
				chatRightVedioHolderView = (ChatRightVedioHolderView) view.getTag();
			}
			chatRightVedioHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			chatRightVedioHolderView.setResendListener(mResendListener);
			chatRightVedioHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			chatRightVedioHolderView.refresh();
			break;
		case TYPE_LEFT_FILE_ITEM:
			ChatLeftFileHolderView chatLeftFileHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_left_file_item, null);
				chatLeftFileHolderView = new ChatLeftFileHolderView(context, view);
				view.setTag(chatLeftFileHolderView);
			} else {
				chatLeftFileHolderView = (ChatLeftFileHolderView) view.getTag();
			}
			chatLeftFileHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			chatLeftFileHolderView.setmChatAdapterOperate(mChatAdapterOperate);
			chatLeftFileHolderView.refresh();
			break;
		case TYPE_RIGHT_FILE_ITEM:
			ChatRightFileHolderView chatRightFileHolderView = null;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_right_file_item, null);
				chatRightFileHolderView = new ChatRightFileHolderView(context, view);
				view.setTag(chatRightFileHolderView);
			} else {
				chatRightFileHolderView = (ChatRightFileHolderView) view.getTag();
			}
			chatRightFileHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			// Here the callbacks are set before the resend listener; the order differs from the
			// other right-side cases, but both are set before refresh.
			chatRightFileHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			chatRightFileHolderView.setResendListener(mResendListener);
			chatRightFileHolderView.refresh();
			break;
		case TYPE_LEFT_XIAOYU_ITEM:
			ChatLeftXiaoYuHolderView chatLeftXiaoYuHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_left_xiaoyu_item, null);
				chatLeftXiaoYuHolderView = new ChatLeftXiaoYuHolderView(context, view);
				view.setTag(chatLeftXiaoYuHolderView);
			} else {
				chatLeftXiaoYuHolderView = (ChatLeftXiaoYuHolderView) view.getTag();
			}
			chatLeftXiaoYuHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			// Like voice, the left xiaoyu, share, card, app store and red packet holders get no
			// operate callbacks.
			chatLeftXiaoYuHolderView.refresh();
			break;
		case TYPE_RIGHT_XIAOYU_ITEM:
			ChatRightXiaoYuHolderView chatRightXiaoYuHolderView = null;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_right_xiaoyu_item, null);
				chatRightXiaoYuHolderView = new ChatRightXiaoYuHolderView(context, view);
				view.setTag(chatRightXiaoYuHolderView);
			} else {
				chatRightXiaoYuHolderView = (ChatRightXiaoYuHolderView) view.getTag();
			}
			chatRightXiaoYuHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			chatRightXiaoYuHolderView.setResendListener(mResendListener);
			chatRightXiaoYuHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			chatRightXiaoYuHolderView.refresh();
			break;
		case TYPE_LEFT_SHARE_ITEM:
			ChatLeftShareHolderView chatLeftShareHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_left_share_item, null);
				chatLeftShareHolderView = new ChatLeftShareHolderView(context, view);
				view.setTag(chatLeftShareHolderView);
			} else {
				chatLeftShareHolderView = (ChatLeftShareHolderView) view.getTag();
			}
			chatLeftShareHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			chatLeftShareHolderView.refresh();
			break;
		case TYPE_RIGHT_SHARE_ITEM:
			ChatRightShareHolderView chatRightShareHolderView = null;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_right_share_item, null);
				chatRightShareHolderView = new ChatRightShareHolderView(context, view);
				view.setTag(chatRightShareHolderView);
			} else {
				chatRightShareHolderView = (ChatRightShareHolderView) view.getTag();
			}
			chatRightShareHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			chatRightShareHolderView.setResendListener(mResendListener);
			chatRightShareHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			chatRightShareHolderView.refresh();
			break;
		case TYPE_LEFT_CARD_ITEM:
			ChatLeftCardHolderView chatLeftCardHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_left_card_item, null);
				chatLeftCardHolderView = new ChatLeftCardHolderView(context, view);
				view.setTag(chatLeftCardHolderView);
			} else {
				chatLeftCardHolderView = (ChatLeftCardHolderView) view.getTag();
			}
			chatLeftCardHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			chatLeftCardHolderView.refresh();
			break;
		case TYPE_RIGHT_CARD_ITEM:
			ChatRightCardHolderView chatRightCardHolderView = null;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_right_card_item, null);
				chatRightCardHolderView = new ChatRightCardHolderView(context, view);
				view.setTag(chatRightCardHolderView);
			} else {
				chatRightCardHolderView = (ChatRightCardHolderView) view.getTag();
			}
			chatRightCardHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			chatRightCardHolderView.setResendListener(mResendListener);
			chatRightCardHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			chatRightCardHolderView.refresh();
			break;
		case TYPE_LEFT_APPSTORE_ITEM:
			ChatLeftAppStoreHolderView chatLeftAppStoreHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_left_appstore_item, null);
				chatLeftAppStoreHolderView = new ChatLeftAppStoreHolderView(context, view);
				view.setTag(chatLeftAppStoreHolderView);
			} else {
				chatLeftAppStoreHolderView = (ChatLeftAppStoreHolderView) view.getTag();
			}
			chatLeftAppStoreHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			chatLeftAppStoreHolderView.refresh();
			break;
		case TYPE_RIGHT_APPSTORE_ITEM:
			ChatRightAppStoreHolderView rightAppStoreHolderView = null;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_right_appstore_item, null);
				rightAppStoreHolderView = new ChatRightAppStoreHolderView(context, view);
				view.setTag(rightAppStoreHolderView);
			} else {
				rightAppStoreHolderView = (ChatRightAppStoreHolderView) view.getTag();
			}
			rightAppStoreHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			rightAppStoreHolderView.setResendListener(mResendListener);
			rightAppStoreHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			rightAppStoreHolderView.refresh();
			break;
		case TYPE_LEFT_REDPACKET_ITEM:
			ChatLeftRedPacketHolderView redPacketHolderView;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_left_redpacket_item, null);
				redPacketHolderView = new ChatLeftRedPacketHolderView(context, view);
				view.setTag(redPacketHolderView);
			} else {
				redPacketHolderView = (ChatLeftRedPacketHolderView) view.getTag();
			}
			redPacketHolderView.setmMessageUiVo(item, position, mPreMessageTime, createId, isOfficeAccount);
			redPacketHolderView.refresh();
			break;
		case TYPE_RIGHT_REDPACKET_ITEM:
			ChatRightRedPacketHolderView rightRedPacketHolderView = null;
			if (view == null) {
				view = inflater.inflate(R.layout.message_chat_right_redpacket_item, null);
				rightRedPacketHolderView = new ChatRightRedPacketHolderView(context, view);
				view.setTag(rightRedPacketHolderView);
			} else {
				rightRedPacketHolderView = (ChatRightRedPacketHolderView) view.getTag();
			}
			rightRedPacketHolderView.setmMessageUiVo(item, position, mPreMessageTime);
			rightRedPacketHolderView.setResendListener(mResendListener);
			rightRedPacketHolderView.setmChatAdapterOperate(mChatAdapterOperate, handler);
			rightRedPacketHolderView.refresh();
			break;
		}
		return view;
	}
	
	/**
	 * 下载文件
	 * @param attachId	文件的附件id
	 * @param fileName	文件名
	 * @param filePath	本地文件路径
	 * @param fileMd5	文件的md5
	 */
	private void downloadFile(String messageId,String chatId,String attachId,String fileName,String filePath,String fileMd5){
		// Tries three things in order: the stored file path if its MD5 matches, then the download
		// directory plus the file's base name if its MD5 matches, and otherwise a fresh download
		// when online. A matching file is opened directly.
		File file = null;
		if(!TextUtils.isEmpty(filePath)){
			file = new File(filePath);
		}
		if(file != null && file.exists() && TextUtils.equals(MD5Util.getFileMD5(file), fileMd5)) {
			JQFileOpenHelper.open(context, file);
		}else{
			// localFileName drops any directories, so a name like docs/report.pdf resolves to
			// report.pdf inside the download directory. A null name becomes the text "null" in the
			// path.
			File file1 = new File(FilePathUtil.getInstance().getFilePath() + localFileName(fileName));
			if(file1 != null && file1.exists() && TextUtils.equals(MD5Util.getFileMD5(file1), fileMd5)){
				JQFileOpenHelper.open(context, file1);
			}else{
		    	if(NetWorkUtil.isNetworkConnected(context)) {
		    		// The task downloads to the same path checked above, so a later tap on the
		    		// same file finds it and opens it without downloading.
		    		ResourceTask task = new ResourceTask();
					task.setAdded(new Date());
					task.setMessageId(messageId);
					task.setChatId(chatId);
					task.setTempAttachId(attachId);
					task.setSourceFilePath(FilePathUtil.getInstance().getFilePath() + localFileName(fileName));
					task.setMethod(ResourceTaskMethod.DOWNLOAD);
					task.setUrl(ConfigUtil.getInst().getDownloadUrl(attachId));
					task.setMimeType(IcolleagueProtocol.AttachmmentType.APPLICATION);
		    		//监听下载
			        ResourceMessageSubject.getInstance().addObserver(ChatAdapter.this, attachId,messageId);
					DialogUtil.getInstance().showProgressDialog(context);
			        // Cancelling the dialog only removes this adapter as observer, so the file is
			        // not opened when the result arrives. The download itself is not stopped here.
			        DialogUtil.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {
			        	
			        	@Override
			        	public void onCancel(DialogInterface dialog) {
			        		ResourceMessageSubject.getInstance().removeObserver(attachId, messageId, ChatAdapter.this);
			        		
			        	}
			        });
		    		MessageBizControl.getInstance().getIcResourceControl().download(chatId, task);
		    		
		    	}else{
		    		// With no network, only a short toast is shown and nothing is queued.
		    		Toast.makeText(context, "请查检网络", Toast.LENGTH_SHORT).show();
		    	}
			
			}
		}
	}
	
	/**
	 * 设置文本消息
	 * @param item
	 * @param msg
	 * @param right
	 */
	private void setTextViewText(MessageUiVo item, TextView msg, boolean right) {
		// Returns early on empty content without setting any text.
		String recent = item.getContent();
		if (TextUtils.isEmpty(recent)) {
			return;
		}
		String key = item.getMessageId();
		// Text is built once per message id and reused while scrolling.
		CharSequence charSequence = (CharSequence)mMsgCacheMap.get(key);
			if (charSequence == null) {
				String content = item.getContent();
				String keyWord = getKeyWord();
				// Content holding both brackets, such as "hi [smile]", goes through emotion
				// conversion. Anything else, such as "hi there", goes through the keyword builder.
				if (content.contains("[") && content.contains("]")) {
					charSequence = EmotionUtil.getInstance().convertStringToSpannable(context, item.getContent(), EmotionType.MESSAGE_LIST);
				}else {
					charSequence = EmotionUtil.getInstance().getTextStringBuilder(content,keyWord);
				}
				mMsgCacheMap.put(key, charSequence);
			}
			msg.setTag(item);
			msg.setText(charSequence,TextView.BufferType.SPANNABLE);
			// LinkMovementMethod makes the clickable spans respond to taps.
			msg.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = msg.getText();
			// Copies the shown text and replaces each URLSpan with a MessageSpanURL over the same
			// range, so link taps go through MessageSpanURL.
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp1 = (Spannable) msg.getText();
				URLSpan[] urls = sp1.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				// clearSpans removes every span from the copy, including any emotion images.
				style.clearSpans();// should clear old spans
				if(urls != null && urls.length > 0){
					for (URLSpan spUrl : urls) {
	                    MessageSpanURL myURLSpan = new MessageSpanURL(context, spUrl.getURL());
	                    style.setSpan(myURLSpan, sp1.getSpanStart(spUrl),
	                            sp1.getSpanEnd(spUrl),
	                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	                }
					// The rebuilt copy is only shown when the text lacks brackets. This keeps
					// emotion spans, which the copy no longer has, on bracketed text.
					if(!text.toString().contains("[") || !text.toString().contains("]")){
						msg.setText(style);
					}
					if (!right) {
						// Only left-side bubbles get this link color; right-side ones keep the
						// TextView's own.
						msg.setLinkTextColor(Color.parseColor("#1ae8f0"));
					}
				}
			}
	}
	
	/**
	 * 设置图片
	 * @param item
	 * @param img
	 */
	private void setImageViewImage(MessageUiVo item, ImageView img) {
		// Thumbnails are cached per message id, as with text.
		String key = item.getMessageId();
		Bitmap displayBitmap = null;
		Bitmap bitmapCache = (Bitmap) mMsgCacheMap.get(key);
		final String fileName = localFileName(item.getFileName());
		final String filePath = item.getFilePath();
		final String attachId = item.getAttachId();
		// Cancels any pending network load tied to this recycled view first, so an older image
		// cannot land in it after the new one is set.
		ImageLoader.getInstance().cancelDisplayTask(img);
		if (bitmapCache == null) {
			 //加载本地图片
			if(!TextUtils.isEmpty(filePath)){
				// Looks first at the message's own file path, then at the base file name inside
				// the image directory.
				displayBitmap = BitmapFactory.decodeFile(filePath);
			}
			if(displayBitmap == null){
				displayBitmap = BitmapFactory.decodeFile(FilePathUtil.getInstance().getImagePath() + fileName);
			}
			if (displayBitmap != null) {
				// Crops and then scales through ImageUtil, and caches the result, so each local
				// image is decoded only once.
				displayBitmap = ImageUtil.cropThumbBitmap(displayBitmap);
				displayBitmap = ImageUtil.loadThumbBitmap(context,displayBitmap);
				img.setImageBitmap(displayBitmap);
				mMsgCacheMap.put(key, displayBitmap);
			}else {
				//加载网络图片
				String thumbUrl = ConfigUtil.getInst().getDownloadUrl(attachId, "org");
				ImageLoader.getInstance().displayImage(thumbUrl,img,imageOptions,new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						//加载图片成功,将图片进行缓存下载
						File file = new File(FilePathUtil.getInstance().getImagePath() + fileName);
						// Saving under the image directory means the next bind finds the file at
						// the second local lookup, then decodes and caches it.
						FileUtil.saveBitmap(loadedImage, file.getPath());
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
				img.setTag(attachId);
			}
		}else {
			img.setImageBitmap(bitmapCache);
		}
	}
	
	/**
	 * 取文件名中的最后一段,不含目录部分
	 * @param fileName
	 * @return
	 */
	private static String localFileName(String fileName) {
		// Keeps only the last path element. For example, /a/b/c.jpg gives c.jpg, c.jpg stays c.jpg
		// and null stays null.
		return fileName == null ? null : new File(fileName).getName();
	}
	
	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	

	/**
	 * A Handler made with no arguments is bound to the Looper of the thread that builds the
	 * adapter.
	 */
	Handler  handler = new Handler(){
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			// arg1 must be a current index into the list, since getItem reads it directly. The
			// item's status is set to SEND_FAIL and the list redrawn.
			case UPLOADLISTS:
				int position = msg.arg1;
				getItemViewType(position);
				final MessageUiVo item = (MessageUiVo) getItem(position);
				item.setSendStatus(SendStatus.SEND_FAIL);
				notifyDataSetChanged();
				break;
			// msg.obj must be a row view holding R.id.erricon whose tag is a message id. Every
			// message with that id that is still SENDING becomes SEND_FAIL, both in memory and in
			// the database. Any exception, such as a wrong obj type, is printed and dropped.
			case -1:
				if (context != null) {
					((Activity) context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							try {
								View view = (View) msg.obj;
								String tempId = (String)view.findViewById(R.id.erricon).getTag();
								if (!messageUiList.isEmpty() && messageUiList != null) {
									for (int i = 0; i < messageUiList.size(); i++) {
										if (TextUtils.equals(messageUiList.get(i).getMessageId(),tempId) 
												&& messageUiList.get(i).getSendStatus().getVlaue() == SendStatus.SENDING.getVlaue()) {
											
											messageUiList.get(i).setSendStatus(SendStatus.SEND_FAIL);
											MessageDBUtil.getInstance().updateSendMessage(tempId, 0L, SendEntityStatus.SEND_FAIL);
										}
									}
									notifyDataSetChanged();
								}
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				
				}
				break;
			}
		}
	};
	/**
	 * 获取当前消息在图片/视频列表中的位置
	 * @param vo
	 * @param dataList
	 * @return
	 */
	public int getPicOrVideoPosition(MessageUiVo vo,ArrayList<MessageUiVo> dataList){
		// Returns the index of the first entry with the same message id, or 0 when none matches.
		int curPosition = 0;
		String curMsgId = vo.getMessageId();
		for(int i=0; i<dataList.size();i++){
			MessageUiVo messageUiVo = dataList.get(i);
			String iMsgId = messageUiVo.getMessageId();
			if(curMsgId.equals(iMsgId)){
				curPosition = i;
				break;
			}
		}
		return curPosition;
	}
	
	/**
	 * Keeps image and video messages that have a non-empty attach id, in chat order, for use with
	 * getPicOrVideoPosition.
	 */
	public ArrayList<MessageUiVo> getImageAndVideoList(List<MessageUiVo> messageChatList) {
		ArrayList<MessageUiVo> dataList = new ArrayList<>();
		for (MessageUiVo messageChatVo : messageChatList) {
			String attachId = messageChatVo.getAttachId();
			if (!TextUtils.isEmpty(attachId)) {
				MimeType mimeType = messageChatVo.getMimeType();
				if (MimeType.IMAGE.equals(mimeType)) {
					dataList.add(messageChatVo);
				}else if(MimeType.VIDEO.equals(mimeType)){
					dataList.add(messageChatVo);
				}
			}
		}
		return dataList;
	}
	
	/**
	 * Drops pending -1 messages and the handler itself. getView after this passes a null handler
	 * to right-side holders, so call it only once the list no longer binds rows.
	 */
	public void clearHandler(){
		if (handler != null) {
			handler.removeMessages(-1);
			handler = null;
		}
	}

	@Override
	public void notifyMessage(ResourceMessage msg) {
		ResourceTaskMethod method = msg.getMethod();
        // A success with any method other than DOWNLOAD is ignored.
        if(msg.isSuccess()) {
            String messageId = msg.getMessageId();
            String attachId = msg.getTempAttachId();
            if(method.equals(ResourceTaskMethod.DOWNLOAD)){
				// Stops observing, removes the dialog's cancel listener and closes the dialog
				// before opening the file at the task's target path.
				ResourceMessageSubject.getInstance().removeObserver(attachId,messageId);
				DialogUtil.getInstance().setOnCancelListener(null);
				DialogUtil.getInstance().cancelProgressDialog();
                File file = new File(msg.getSourceFilePath());
                JQFileOpenHelper.open(context, file);
            }
        } else {
			// On failure the progress dialog closes, the cancel listener is cleared and, once the
			// download has finished, this adapter stops listening, but no file is opened.
			if (msg.isFinish()) {
				// A failure that is not finished keeps this adapter registered, so later results
				// for the same task still arrive.
				ResourceMessageSubject.getInstance().removeObserver(msg.getTempAttachId(), msg.getMessageId());
			}
			DialogUtil.getInstance().setOnCancelListener(null);
			DialogUtil.getInstance().cancelProgressDialog();
        }
	}
	
}
