/*
 * Binds one chat message row and runs its long-press actions. setmMessageUiVo stores the message,
 * position, previous message time, creator id and office-account flag; refresh then fills the
 * sender name, time label, avatar and avatar click, and each subclass calls it before filling its
 * own content. showChildQuickActionBar offers copy, delete, forward and collect by message type;
 * delete sends a protocol message through service.core NetWork, and collect sends an
 * AddCollectionRequest through utils.net NetWork with this holder as the NetWorkCallback. The
 * progress dialog shown before collecting is cancelled in success or fail, both posted to the UI
 * thread of mContext.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.service.core.NetWork;
import com.velnevik.renlemex.cmp.message.service.request.DeleteMessageRequestTool;
import com.velnevik.renlemex.cmp.message.service.util.MessageUtil;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.net.AddCollectionRequest;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.ClipboardManagerUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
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
 * Implements NetWorkCallback only to receive the add-collection response; both callbacks cast
 * mContext to Activity, and forwarding and chat-room naming cast it to ChatActivity.
 */
public class ChatLeftBaseHolderView implements NetWorkCallback {
    protected Context mContext;
    protected ImageView head;
    protected TextView name;
    protected TextView date;

    protected CheckBox selectCb;

    protected LinearLayout contentLayout;
    /**
     * When true, refresh loads the avatar from the public-account head URL for createId instead of
     * the sender's contact head, and hides the sender name.
     */
    private boolean isOfficeAccount;
    /**
     * Id passed to the public-account head URL; read only when isOfficeAccount is true.
     */
    private String createId = "";
    protected DisplayImageOptions options;

    protected MessageUiVo mMessageUiVo;
    protected int position;
    /**
     * Send time of the preceding message in ms, compared with this message's send time to decide
     * whether the time label shows.
     */
    protected long mPreMessageTime;
    protected ChatAdapterOperate mChatAdapterOperate;

    public ChatLeftBaseHolderView(Context context, View convertView) {
        this.mContext = context;
        head = (ImageView) convertView.findViewById(R.id.icon);
        date = (TextView) convertView.findViewById(R.id.datetime);
        name = (TextView) convertView.findViewById(R.id.name);
        selectCb = (CheckBox) convertView.findViewById(R.id.cb_select);

        contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.list_img_selfish)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Subclasses null-check this before every use, so taps simply do nothing until it is set.
     */
    public void setmChatAdapterOperate(ChatAdapterOperate chatAdapterOperate) {
        mChatAdapterOperate = chatAdapterOperate;
    }

    /**
     * Must run before refresh and before any long press, since both read mMessageUiVo; on a reused
     * row each call replaces all five values.
     */
    public void setmMessageUiVo(MessageUiVo messageUiVo, int position, long mPreMessageTime,
                                String createId, boolean isOfficeAccount) {
        this.mMessageUiVo = messageUiVo;
        this.position = position;
        this.mPreMessageTime = mPreMessageTime;
        this.createId = createId;
        this.isOfficeAccount = isOfficeAccount;
    }

    public void refresh() {
        // Default bubble, set before the null check so an unbound holder still resets it;
        // subclasses set their own background after calling this.
        contentLayout.setBackgroundResource(R.drawable.aio_friend_bg);
        if (mMessageUiVo != null) {
            // Any chat type other than PRIVATE shows the sender name when it is non-empty; private
            // chats hide it.
            if (!ChatType.PRIVATE.equals(mMessageUiVo.getChatType()) && !ChatType
                    .PRIVATE.equals(mMessageUiVo.getChatType())) {
                if (!TextUtils.isEmpty(mMessageUiVo.getSenderName())) {
                    name.setText("" + mMessageUiVo.getSenderName());
                    name.setVisibility(View.VISIBLE);
                } else {
                    name.setVisibility(View.GONE);
                }

            } else {
                name.setVisibility(View.GONE);
            }
            date.setText(TimeUtil.getChatTime(mMessageUiVo.getSendTime()));

            //判断时间中间隔超过5分钟才显示时间
            boolean isShowDate = (mMessageUiVo.getSendTime() - mPreMessageTime) > 5L * 60 * 1000;
            // Example: previous at 1,000,000 ms and this at 1,300,000 ms is a gap of exactly
            // 300,000 ms, not strictly greater, so the label stays hidden; one more millisecond
            // shows it.
            date.setVisibility(isShowDate ? View.VISIBLE : View.GONE);

            // Avatar defaults to the sender's contact head; the office-account branch below
            // replaces it before loading.
            String url = ConfigUtil.getInst().getDownloadContactHeadUrl(mMessageUiVo.getSenderId());
            if (isOfficeAccount) {
                url = ConfigUtil.getInst().getDownloadPublicNumHeadUrl(createId);
                name.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(url, head, options);

            ChatType chatType = mMessageUiVo.getChatType();

            // Only colleague, discuss and private chats get an avatar click, which opens the
            // contact screen with the sender id; it does nothing when no contacts controller is
            // registered.
            if (ChatType.COLLEAGUE.equals(chatType) || ChatType.DISCUSS.equals(chatType) ||
                    ChatType.PRIVATE.equals(chatType)) {
                head.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ICContext.getInstance().getMyContactsController() != null) {
                            Intent intent = ICContext.getInstance().getMyContactsController()
                                    .getContactActivity((Activity) mContext);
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
     * Writes a voice length in seconds and widens tempLayout with it: 66 + 2 × seconds dp, capped
     * at 186 dp, converted to px by screen density. For example 10 s gives 86 dp, 172 px at
     * density 2.0; 60 s reaches exactly 186 dp and longer stays there. Double quotes are stripped
     * first; a non-numeric remainder makes Integer.parseInt throw NumberFormatException, and an
     * empty time leaves both views untouched.
     */
    public void setTimeView(String time, TextView timeTv,
                            LinearLayout tempLayout) {
        if (!TextUtils.isEmpty(time)) {
            time = time.replaceAll("\"", "");
            if (time != null && !"".equals(time)) {
                int timeInt = Integer.parseInt(time);
                timeTv.setText(timeInt + "\"");
                /*动态改变textView的宽度开始*/
                DisplayMetrics dm = new DisplayMetrics();
                int bigLayoutWidth = 66;
                int maxLayoutWidth = 186;
                int leverLayoutWidth = 2;
                float scale = mContext.getResources().getDisplayMetrics().density;

                int count = bigLayoutWidth + timeInt * leverLayoutWidth;
                int countPix;
                if (count < maxLayoutWidth) {
                    countPix = (int) (count * scale);
                } else {
                    countPix = (int) (maxLayoutWidth * scale);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(countPix, LinearLayout.LayoutParams.WRAP_CONTENT);
                tempLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Action ids are fixed: 0 copy, 1 delete, 2 forward, 3 collect; the type decides which ids are
     * offered and is passed on to the collect step. mMessageUiVo must already be bound.
     */
    public void showChildQuickActionBar(View view, final String type) {
        QuickAction quickAction = new QuickAction(mContext, 0);
        final String attachId = mMessageUiVo.getAttachId();
        switch (type) {
            case "text":
                quickAction.addActionItem(new ActionItem(0, "复制"));
                quickAction.addActionItem(new ActionItem(1, "删除"));
                quickAction.addActionItem(new ActionItem(2, "转发"));
                quickAction.addActionItem(new ActionItem(3, "收藏"));
                break;
            case "image":
            case "video":
            case "audio":
            case "application":
            case "expand":
                // Attachment and expand messages need an attach id; without one the method returns
                // and no bar is shown.
                if (TextUtils.isEmpty(attachId)) {
                    return;
                }
                quickAction.addActionItem(new ActionItem(1, "删除"));
                quickAction.addActionItem(new ActionItem(2, "转发"));
                quickAction.addActionItem(new ActionItem(3, "收藏"));
                break;
            // xiaoyu and card messages offer only delete and forward, under the same attach-id
            // rule.
            case "xiaoyu":
            case "card":
                if (TextUtils.isEmpty(attachId)) {
                    return;
                }
                quickAction.addActionItem(new ActionItem(1, "删除"));
                quickAction.addActionItem(new ActionItem(2, "转发"));
                break;
        }
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                switch (actionId) {
                    case 0:

                        ClipboardManagerUtil.copy(mMessageUiVo.getContent(), mContext);
                        break;
                    case 1:
                        // Delete sends a one-element id list for this message within its chat id.
                        List<String> list = new ArrayList<>();
                        list.add(mMessageUiVo.getMessageId());
                        IcolleagueProtocol.Message requestMessage = DeleteMessageRequestTool.buildDeleteMessageRequestMessage(mMessageUiVo.getChatId(), list);
                        sendMessageOperate(requestMessage);
                        break;
                    case 2:
                        // Forward requires mContext to be a ChatActivity. The intent carries the
                        // attach id and content, and the result returns to that activity with
                        // request code FLAG_TRANSMIT.
                        Intent intent = ICContext.getInstance().getMyContactsController()
                                .getTransmitActivity((ChatActivity) mContext);
                        intent.putExtra("attachId", attachId);
                        intent.putExtra("content", mMessageUiVo.getContent());
                        ((ChatActivity) mContext).startActivityForResult(intent, Constants.FLAG_TRANSMIT);
                        break;
                    case 3:
                        collected(type);
                        break;
                }
            }
        });
        quickAction.show(view);
    }

    /**
     * Shows the progress dialog and sends only when connected; offline it only toasts, so no
     * dialog is opened.
     */
    private void sendMessageOperate(IcolleagueProtocol.Message requestMessage) {
        if (NetWorkUtil.isNetworkConnected(mContext)) {
            DialogUtil.getInstance().showProgressDialog(mContext);
            //发送数据到服务端
            NetWork.getInstance().sendMessage(requestMessage);
        } else {
            Toast.makeText(mContext, "请检查当前网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void collected(final String type) {
        Toast.makeText(mContext, "开发中...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the bound message to the collection service. remark becomes the title only for AUDIO
     * mime-type messages; ChatLeftBaseHolderViewEditCallback calls this only with non-empty text.
     */
    final void collected(String type, String remark) {
        if (NetWorkUtil.isNetworkConnected(mContext)) {
            DialogUtil.getInstance().showProgressDialog(mContext);
            // Title starts as the raw content and is replaced per type below; if still empty at
            // the end it becomes "聊天信息".
            String title = mMessageUiVo.getContent();
            String content = "";
            String chatRoomName = "";
            JSONObject object = new JSONObject();
            switch (type) {
                case "expand":
                    content = mMessageUiVo.getContent();
                    title = "聊天信息";
                    break;
                case "text":
                    content = mMessageUiVo.getContent();
                    title = "聊天信息";
                    break;
                // Image content is a JSON object with the attach id and type 0, serialised even if
                // a put threw.
                case "image":
                    try {
                        object.put("attachId", mMessageUiVo.getAttachId());
                        object.put("type", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    content = object.toString();
                    break;
                // Video and application content carries attach id, size and name, and the file
                // name becomes the title; if a put throws, content stays empty.
                case "video":
                case "application":
                    try {
                        object.put("attachId", mMessageUiVo.getAttachId());
                        object.put("fileSize", mMessageUiVo.getFileSize());
                        object.put("fileName", mMessageUiVo.getFileName());
                        content = object.toString();
                        title = mMessageUiVo.getFileName();
                    } catch (Exception e) {
                    }
                    break;
                // Audio carries the voice length in place of the size; its title is set from
                // remark further down.
                case "audio":
                    try {
                        object.put("attachId", mMessageUiVo.getAttachId());
                        object.put("voiceTime", mMessageUiVo.getVoiceTime());
                        object.put("fileName", mMessageUiVo.getFileName());
                        content = object.toString();
                    } catch (Exception e) {
                    }
                    break;
            }
            //组装聊天室来源
            if (mMessageUiVo.getChatType() == ChatType.COLLEAGUE) {
                chatRoomName = "群-" + ((ChatActivity) mContext).getChatTitle();
            }
            if (mMessageUiVo.getChatType() == ChatType.DISCUSS) {
                chatRoomName = "多人聊天-" + ((ChatActivity) mContext).getChatTitle();
            }
            if (mMessageUiVo.getChatType() == ChatType.SUBSCRIBE) {
                chatRoomName = "公众号-" + ((ChatActivity) mContext).getChatTitle();
            }
            //组装收藏属性
            if (mMessageUiVo.getMimeType() == MimeType.EXPANDTEXT) {
                String expandType = MessageUtil.getStringFromJson(content, "type");
                String data = "";
                switch (expandType) {
                    case "news":
                        data = MessageUtil.getStringFromJson(content, "data");
                        title = MessageUtil.getStringFromJsonArray(data, "summary");
                        break;
                    case "wcShare":
                        data = MessageUtil.getStringFromJson(content, "data");
                        title = MessageUtil.getStringFromJson(data, "content");
                        break;
                    case "xiaoyu":
                        title = "视频会议";
                        break;
                    case "webShare":
                        data = MessageUtil.getStringFromJson(content, "data");
                        title = MessageUtil.getStringFromJson(data, "title");
                        break;
                }
            } else if (mMessageUiVo.getMimeType() == MimeType.APPLICATION) {
                title = mMessageUiVo.getFileName();
            } else if (mMessageUiVo.getMimeType() == MimeType.AUDIO) {
                title = remark;
            }

            if (TextUtils.isEmpty(title)) {
                title = "聊天信息";
            }

            // Source is the app package plus ".message"; the reply arrives in success or fail on
            // this holder.
            AddCollectionRequest request = new AddCollectionRequest(type, title, content, mMessageUiVo.getSenderId()
                    , mMessageUiVo.getSenderName(),
                    mContext.getPackageName() + ".message", chatRoomName);
            //发送到收藏接口
            com.velnevik.renlemex.utils.net.NetWork.getInstance().sendRequest(request, this);
        } else {
            Toast.makeText(mContext, "请检查当前网络", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void success(final String responseString, Response response, Object... objects) {

        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject result = new JSONObject(responseString);
                        String message = result.getString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = mContext.getString(R.string.base_collected_fail);
                        }
                        if (TextUtils.equals(result.getString("code"), "1000")) {
                            BaseWarnPopuwindow warnPopuwindow = new BaseWarnPopuwindow(mContext);
                            warnPopuwindow.show();
                        } else {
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
    public void fail(int code, String message, Object... objects) {
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                    DialogUtil.getInstance().cancelProgressDialog();
                }
            });
        }
    }
}
