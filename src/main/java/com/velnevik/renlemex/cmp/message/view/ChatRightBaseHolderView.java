/*
 * Binds one outgoing chat message, the right-hand bubble, to its row views and handles what a user
 * can do with it. The owner builds it over an inflated row, passes the message, its position and
 * the previous message's send time through setmMessageUiVo, then calls refresh, which the
 * subclasses extend to fill in their own content. refresh shows the send state: a sending message
 * schedules a delayed check on the shared Handler, and a failed one opens a resend sheet that
 * hands the message to the ResendListener. A long-press menu builds delete and rescind protocol
 * messages, starts forwarding, or sends a collection request whose result comes back through the
 * NetWorkCallback methods.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.core.NetWork;
import com.velnevik.renlemex.cmp.message.service.request.DeleteMessageRequestTool;
import com.velnevik.renlemex.cmp.message.service.request.RescindMessageRequestTool;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.util.MessageUtil;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.net.AddCollectionRequest;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ClipboardManagerUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.ActionItem;
import com.velnevik.renlemex.view.BaseWarnPopuwindow;
import com.velnevik.renlemex.view.QuickAction;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * The holder is its own NetWorkCallback, so collection results arrive in success and fail, and
 * both move their work onto the UI thread.
 */
public class ChatRightBaseHolderView  implements NetWorkCallback {
	
	protected View rootView;
	protected ImageView head;
	protected TextView date;
	protected CheckBox selectCb;
	protected ImageView errIconIv;
	protected LinearLayout contentLayout;
	protected Context mContext;
	protected DisplayImageOptions options;//图片加载配置
	protected TextView name;
	protected ProgressBar progressBar;
	/**
	 * Send time of the message above this one, in the same units as getSendTime; refresh compares
	 * against it to decide whether to show the date header.
	 */
	protected long mPreMessageTime;
    protected static final int UPLOADLISTS = 200;
    /**
     * Adapter position of the bound message, passed on to listentTimer when a sending message is
     * refreshed.
     */
    protected int position;

    /**
     * Receives the delayed timeout check posted while a message is sending; when it is null, no
     * check is scheduled.
     */
    protected Handler mHandler;

	protected ChatAdapterOperate mChatAdapterOperate;
	public void setmChatAdapterOperate(ChatAdapterOperate chatAdapterOperate,
									   Handler handler) {
		this.mChatAdapterOperate = chatAdapterOperate;
		this.mHandler = handler;
	}

	/**
	 * Receives the message when the user confirms a resend; without a listener, the resend button
	 * only closes the sheet.
	 */
	protected ResendListener mResendListener;
	public void setResendListener(ResendListener resendListener){
		mResendListener=resendListener;
	}

	/**
	 * Looks up the shared row views once, so every layout passed here must contain these ids, or
	 * the fields stay null and refresh throws. The image options show a placeholder while the
	 * avatar loads and cache it in memory and on disk.
	 */
	public ChatRightBaseHolderView(Context context, View rootView) {
		mContext=context;
		this.rootView = rootView;
		head=(ImageView)rootView.findViewById(R.id.icon);
		date=(TextView)rootView.findViewById(R.id.datetime);
		name=(TextView)rootView.findViewById(R.id.name);
		selectCb=(CheckBox)rootView.findViewById(R.id.cb_select);
		progressBar=(ProgressBar)rootView.findViewById(R.id.sendtextprogressbar);
		errIconIv=(ImageView)rootView.findViewById(R.id.erricon);
		contentLayout=(LinearLayout)rootView.findViewById(R.id.content_layout);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.list_img_selfish) //设置图片加载过程中显示的图片
				.cacheInMemory(true)    //设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
		.build(); //构建完成
	}
	protected MessageUiVo mMessageUiVo;
	/**
	 * Must be called before refresh, because refresh reads all three values; keeping the previous
	 * time here lets the row decide on its date header without seeing the list.
	 */
	public void setmMessageUiVo(MessageUiVo mMessageUiVo,int position,long preMessageTime){
		this.mMessageUiVo=mMessageUiVo;
		this.position=position;
		this.mPreMessageTime=preMessageTime;

	}

	/**
	 * 更新ui
	 */
	public void refresh(){
		
		// Outgoing rows hide the name label and always show the current user's avatar, loaded from
		// the URL built for the cached user id.
		name.setVisibility(View.GONE);
        String url= ConfigUtil.getInst().getDownloadContactHeadUrl(CacheUtil.getInstance().getUserId());
		ImageLoader.getInstance().displayImage(url,head,options);
		contentLayout.setBackgroundResource(R.drawable.aio_user_bg);
		if(mMessageUiVo!=null){
			date.setText(TimeUtil.getChatTime(mMessageUiVo.getSendTime()));

			// The date header appears only when more than five minutes (300000 ms) separate this
			// message from the previous one: a gap of 360000 ms shows it, while 240000 ms or
			// exactly 300000 ms hides it.
			boolean isShowDate=mMessageUiVo.getSendTime()-mPreMessageTime>5*60*1000?true:false;
			date.setVisibility(isShowDate?View.VISIBLE:View.GONE);
			SendStatus status = mMessageUiVo.getSendStatus();
			if(SendStatus.SENDING.equals(status)){
				progressBar.setVisibility(View.VISIBLE);
				errIconIv.setVisibility(View.GONE);

				// Each refresh of a sending message posts another 30 s check, so one row can send
				// the Handler several of them.
				listentTimer(position);

			}else if(SendStatus.SEND_FAIL.equals(status)){
				progressBar.setVisibility(View.GONE);
				errIconIv.setVisibility(View.VISIBLE);
				// Tapping the error icon marks the message as sending and hides the keyboard
				// before the resend sheet opens.
				errIconIv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mMessageUiVo.setSendStatus(SendStatus.SENDING);
						SoftInputUtil.hideSoftInputMode(mContext,name);
						showResendDialog(mMessageUiVo);

					}
				});
			}else{
				// Any status other than sending or failed, including null, is rewritten to
				// SEND_SUCCESS on the bound object.
				mMessageUiVo.setSendStatus(SendStatus.SEND_SUCCESS);
				progressBar.setVisibility(View.GONE);
				errIconIv.setVisibility(View.GONE);
			}
			ChatType chatType = mMessageUiVo.getChatType();
			// Only colleague, discuss and private chats get an avatar click listener, which opens
			// the contact page for the sender id and does nothing when no contacts controller is
			// registered; the cast requires mContext to be an Activity.
			if(ChatType.COLLEAGUE.equals(chatType)||ChatType.DISCUSS.equals(chatType)||ChatType.PRIVATE.equals(chatType)){
				head.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(ICContext.getInstance().getMyContactsController()!=null){
							Intent intent = ICContext.getInstance().getMyContactsController().getContactActivity((Activity) mContext);
							String senderId = mMessageUiVo.getSenderId();
							intent.putExtra("userid", senderId);
							mContext.startActivity(intent);
						}
					}
				});
			}
		}
	}
	/**
	 * Shows a bottom sheet with resend and cancel buttons. Resend marks both the passed message
	 * and the bound one as sending, hands the passed one to the listener, and refreshes so the
	 * progress bar replaces the error icon.
	 */
	private void showResendDialog(MessageUiVo messageChatVo) {
		final Dialog dlg = new Dialog(mContext, R.style.MMTheme_DataSheet);
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		LinearLayout layout1 = (LinearLayout) layoutInflater.inflate(R.layout.resendrsheet_dialog, null);

		layout1.setMinimumWidth(10000);
		Button cancelBtn = (Button) layout1.findViewById(R.id.dialog_btn_cancel);
		Button resendBtn = (Button) layout1.findViewById(R.id.dialog_btn_resend);
		 
		resendBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				if(mResendListener!=null){
					mMessageUiVo.setSendStatus(SendStatus.SENDING);
					messageChatVo.setSendStatus(SendStatus.SENDING);
					mResendListener.onResend(messageChatVo);
					refresh();
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();

			}
		});

		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		final int cMakeBottom = -1000;
		lp.y = cMakeBottom;
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		// Touching outside the sheet closes it just as the cancel button does.
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(layout1);
		dlg.show();
	}

	/**
	 * Posts a message with what = -1 and the row view as obj, to arrive after 30000 ms. The error
	 * icon is tagged with the message id first, so the receiver can tell which message the row
	 * showed when the check fires.
	 */
	private void listentTimer(int position) {
		//定时监听
		/*
		 * 发送handle活动起定时任务
		 */

		if(mHandler != null){

			Message message = new Message();
			message.what = -1;
			View errIcon = this.rootView.findViewById(R.id.erricon);
			errIcon.setTag(mMessageUiVo.getMessageId());
			message.obj = this.rootView;
			mHandler.sendMessageDelayed(message, 30000);

		}


	}

	/**
	 * Sizes a voice bubble from its length in seconds. Quotes are stripped first, so a value such
	 * as 12" becomes 12. Width is 66 dp plus 2 dp per second, capped at 186 dp, then scaled by
	 * screen density: 30 s gives 126 dp, or 252 px at density 2, and 60 s or more gives 186 dp. A
	 * null or empty time leaves the label and width unchanged, and other non-numeric text makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public void setTimeView(String time, TextView timeTextView, LinearLayout bigLn) {
		if(!TextUtils.isEmpty(time)){
			time = time.replaceAll("\"","");
		}
		//设置语音时间显示
		int resWidth = 66;
		int maxResWidth = 186;
		int perWidth= 2;
		if(time != null && !"".equals(time)){
			int recordTime = Integer.parseInt(time);
			timeTextView.setText(recordTime + "\"");
			 float density = mContext.getResources().getDisplayMetrics().density;

			int widthDp = resWidth + recordTime * perWidth;
			int widthPx = 0;
			if (widthDp < maxResWidth) {
				widthPx = (int) (widthDp * density);
			} else {
				widthPx = (int) (maxResWidth * density);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, LinearLayout.LayoutParams.WRAP_CONTENT);
			bigLn.setLayoutParams(params);
		}


	}


	/**
	 * Builds the long-press menu from the message's stored copy in the database, and shows no menu
	 * if that lookup finds nothing. The action ids are fixed: 0 copy, 1 delete, 2 forward, 3
	 * collect, 4 rescind. Only text offers copy. Attachment types need a non-empty attachId or no
	 * menu appears, and card and xiaoyu also leave out collect. A type outside these cases adds no
	 * items, but the menu is still shown.
	 */
	public void showChildQuickActionBar(View path,String type) {
		final QuickAction quickAction = new QuickAction(mContext, 0);
		MessageUiVo chatVo = MessageDBUtil.getInstance().queryMessageUiById(mMessageUiVo.getMessageId());
		if (chatVo == null){
			return;
		}
		String attachId = chatVo.getAttachId();
		switch (type){
			case "text":
				quickAction.addActionItem(new ActionItem(0,"复制"));
				quickAction.addActionItem(new ActionItem(1,"删除"));
				quickAction.addActionItem(new ActionItem(2,"转发"));
				quickAction.addActionItem(new ActionItem(3,"收藏"));
				quickAction.addActionItem(new ActionItem(4,"撤回"));
				break;
			case "audio":
			case "image":
			case "video":
			case "application":
			case "expand":
				if (TextUtils.isEmpty(attachId)){
					return;
				}
				quickAction.addActionItem(new ActionItem(1,"删除"));
				quickAction.addActionItem(new ActionItem(2,"转发"));
				quickAction.addActionItem(new ActionItem(3,"收藏"));
				quickAction.addActionItem(new ActionItem(4,"撤回"));
				break;
			case "card":
			case "xiaoyu":
				if (TextUtils.isEmpty(attachId)){
					return;
				}
				quickAction.addActionItem(new ActionItem(1,"删除"));
				quickAction.addActionItem(new ActionItem(2,"转发"));
				quickAction.addActionItem(new ActionItem(4,"撤回"));
				break;
		}
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				switch (actionId){
					case 0:
						// Copies the bound message's content, not the stored copy's.
						ClipboardManagerUtil.copy(mMessageUiVo.getContent(), mContext);
						break;
					case 1:
						// Delete and rescind each build a protocol message for this chat and
						// message id and send it through sendMessageOperate.
						List<String> msgIds = new ArrayList<>();
						msgIds.add(0,mMessageUiVo.getMessageId());
						IcolleagueProtocol.Message deRequest = DeleteMessageRequestTool.buildDeleteMessageRequestMessage(mMessageUiVo.getChatId(), msgIds);
						sendMessageOperate(deRequest);
						break;
					case 2:
						// The forward page is started for result FLAG_TRANSMIT, so mContext must be a
						// ChatActivity. The attachId comes from the stored copy, while the content
						// comes from the bound message.
						Intent intent = ICContext.getInstance().getMyContactsController().getTransmitActivity((ChatActivity) mContext);
						intent.putExtra("attachId",attachId);
						intent.putExtra("content",mMessageUiVo.getContent());
						((ChatActivity) mContext).startActivityForResult(intent, Constants.FLAG_TRANSMIT);
						break;
					case 3:
						// Calls the one-argument collected overload with the menu type, not the
						// two-argument one that builds the request.
						collected(type);
						break;
					case 4:
						IcolleagueProtocol.Message request = RescindMessageRequestTool.buildRescindMessageRequestMessage(mMessageUiVo.getChatId(),mMessageUiVo.getMessageId());
						sendMessageOperate(request);
						break;
				}
			}
		});
		quickAction.show(path);
	}

	/**
	 * When the device is online, shows a progress dialog and then sends the protocol message over
	 * the message connection; when offline, it only shows a toast and sends nothing.
	 */
	private void sendMessageOperate(IcolleagueProtocol.Message message) {
		if (NetWorkUtil.isNetworkConnected(mContext)) {
			DialogUtil.getInstance().showProgressDialog(mContext);
			NetWork.getInstance().sendMessage(message);
		} else {
			Toast.makeText(mContext, "请检查当前网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void collected(String type) {
		Toast.makeText(mContext, "开发中...", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 收藏
	 * @param type
	 * @param remark
	 */
	final void collected(final String type,String remark){
		if(NetWorkUtil.isNetworkConnected(mContext)){
			DialogUtil.getInstance().showProgressDialog(mContext);
			String title = mMessageUiVo.getContent();
			String content = "";
			String sourceType =  "";
			JSONObject contentObject = new JSONObject();
			// The title starts as the message content. text and expand send the raw content under
			// a fixed title; audio packs attachId, voiceTime and fileName as JSON; image packs
			// attachId and type 0; video and application pack attachId, fileSize and fileName and
			// use the file name as the title. Any other type sends empty content.
			switch (type){
				case "text":
				case "expand":
					title = "聊天信息";
					content = mMessageUiVo.getContent();
					break;
				case "audio":
					try {
						contentObject.put("attachId",mMessageUiVo.getAttachId());
						contentObject.put("voiceTime",mMessageUiVo.getVoiceTime());
						contentObject.put("fileName",mMessageUiVo.getFileName());
						// If a put throws, content keeps its empty value, because toString runs
						// inside the try.
						content = contentObject.toString();
					} catch (Exception e) {
					}
					break;
				case "image":
					try {
						contentObject.put("attachId",mMessageUiVo.getAttachId());
						contentObject.put("type",0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Here toString runs after the try, so a failed put still sends whatever
					// fields were already added.
					content = contentObject.toString();
					break;
				case "video":
				case "application":
					try {
						contentObject.put("attachId",mMessageUiVo.getAttachId());
						contentObject.put("fileSize",mMessageUiVo.getFileSize());
						contentObject.put("fileName",mMessageUiVo.getFileName());
						content = contentObject.toString();
						title = mMessageUiVo.getFileName();
					} catch (Exception e) {
					}
					break;
			}

			// The source label is the chat kind followed by the activity's title, which requires
			// mContext to be a ChatActivity; any other chat type, such as a private chat, sends an
			// empty source type.
			if(mMessageUiVo.getChatType()==ChatType.COLLEAGUE){
				sourceType="群-"+((ChatActivity) mContext).getChatTitle();
			}
			if(mMessageUiVo.getChatType()==ChatType.DISCUSS){
				sourceType="多人聊天-"+((ChatActivity) mContext).getChatTitle();
			}
			if(mMessageUiVo.getChatType()==ChatType.SUBSCRIBE){
				sourceType="公众号-"+((ChatActivity) mContext).getChatTitle();
			}

			// The mime type then overrides the title chosen above. Expanded text reads the type
			// field from the content's JSON and takes a summary, a fixed title, or a field from
			// its data object, keeping the earlier title for any other type. Application messages
			// use the file name, and audio messages use remark.
			if (mMessageUiVo.getMimeType() == MimeType.EXPANDTEXT) {
				String expandType = MessageUtil.getStringFromJson(content, "type");
				switch (expandType) {
					case "news"://新闻
						title = MessageUtil.getStringFromJsonArray(MessageUtil.getStringFromJson(content, "data"),"summary");
						break;
					case "xiaoyu":
						title = "视频会议";
						break;
					case "wcShare":
						title = MessageUtil.getStringFromJson(MessageUtil.getStringFromJson(content, "data"), "content");
						break;
					case "webShare":
						title = MessageUtil.getStringFromJson(MessageUtil.getStringFromJson(content, "data"), "title");
						break;
				}
			}else if(mMessageUiVo.getMimeType()==MimeType.APPLICATION){
				title = mMessageUiVo.getFileName();
			}else if(mMessageUiVo.getMimeType()==MimeType.AUDIO){
				title = remark;
			}
			// Whatever branch leaves the title empty falls back to the fixed chat-message title.
			if (TextUtils.isEmpty(title)){
			    title = "聊天信息";
            }
			// Goes through the general HTTP NetWork, a different class from the message NetWork
			// used by sendMessageOperate; the source app is the package name followed by .message.
			com.velnevik.renlemex.utils.net.NetWork.getInstance().sendRequest(new AddCollectionRequest(type, title, content,mMessageUiVo.getSenderId(), mMessageUiVo.getSenderName(), mContext.getPackageName() + ".message", sourceType),this);
		}else{
			Toast.makeText(mContext,"请检查当前网络",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void success(final String responseString, Response response, Object... tag) {
		if (mContext != null){
			((Activity)mContext).runOnUiThread(new Runnable() {
				public void run() {
					try {
						JSONObject result = new JSONObject(responseString);
						String message = result.getString("message");
						if (TextUtils.isEmpty(message)) {
							message = mContext.getString(R.string.base_collected_fail);
						}
						if (TextUtils.equals(result.getString("code"), "1000")){
							BaseWarnPopuwindow popuwindow = new BaseWarnPopuwindow(mContext);
							popuwindow.show();
						} else  {
							Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
					}
					DialogUtil.getInstance().cancelProgressDialog();
				}
			});

		}
	}

	@Override
	public void fail(int errorCode,  String errorMsg, Object... tag) {
		if (mContext != null){
			((Activity)mContext).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
					DialogUtil.getInstance().cancelProgressDialog();
				}
			});


		}
	}
}
