package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.emotion.EmotionType;
import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.bean.MessageIndicationBean;
import com.velnevik.renlemex.cmp.message.service.util.MessageUtil;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;
import com.velnevik.renlemex.cmp.message.service.vo.ChatRoomUiVo;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {

    private static final String TAG = "MessageAdapter";

    private Context context;
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private Gson mGson;
    private int spannableStringColor;

    public MessageAdapter(Context context, List<ChatRoomUiVo> chatRoomList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mGson = new Gson();
        // This runs before spannableStringColor is set and while topMap is still null, so TOP
        // placeholders in content become "[加载中]" and an unread broadcast is sent at construction.
        // The chatRoomList field initializer has already run, so the target list is not null here.
        setChatRoomList(chatRoomList);
        spannableStringColor = this.context.getResources().getColor(R.color.lock_red);
    }

    private Map<String, String> topMap;

    private List<ChatRoomUiVo> chatRoomList = new ArrayList<ChatRoomUiVo>();

    @Override
    public int getCount() {
        return chatRoomList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatRoomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions and are not stable across list updates.
        return position;
    }

    class ViewHolder {
        ImageView headPicIv;
        TextView numberTv;
        TextView titleTv;
        TextView contentTv;
        TextView timeTv;
        public LinearLayout itemLl;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_fragment_message, null);
            viewHolder = new ViewHolder();
            viewHolder.headPicIv = (ImageView) convertView.findViewById(R.id.message_fragment_header_pic_iv);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.message_fragment_content_tv);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.message_fragment_time_tv);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.message_fragment_title_tv);
            viewHolder.numberTv = (TextView) convertView.findViewById(R.id.message_fragment_newmessage_tv);
            viewHolder.itemLl = (LinearLayout) convertView.findViewById(R.id.message_fragment_header_pic_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChatRoomUiVo chatRoomUiVo = chatRoomList.get(position);
        String title = chatRoomUiVo.getTitle();
        String content = chatRoomUiVo.getContent();
        long time = chatRoomUiVo.getSendTime();
        // Send times below 11111 are treated as unset and fall back to the last action time. If
        // that is also below 11111, the time cell is left blank.
        if (time < 11111)
        {
            time = chatRoomUiVo.getLastAction() ;
        }
        if (!TextUtils.isEmpty(title)) {
            viewHolder.titleTv.setText(title);
        } else {
            // Views are recycled, so every field is reset explicitly; otherwise text from a
            // previous row would remain.
            viewHolder.titleTv.setText("");
        }
        if (!TextUtils.isEmpty(content)) {
            viewHolder.contentTv.setText(content);
        } else {
            viewHolder.contentTv.setText("");
        }
        if (time < 11111) {
            viewHolder.timeTv.setText("");
        } else {
            // System and app rows with no content show no time, so an empty entry does not look
            // like a recent message.
            if (chatRoomUiVo.getChatType() == ChatType.SYS || chatRoomUiVo.getChatType() == ChatType.APP) {
                if (TextUtils.isEmpty(content)) {
                    viewHolder.timeTv.setText("");
                } else {
                    viewHolder.timeTv.setText(TimeUtil.getChatTime(time));
                }

            } else {
                viewHolder.timeTv.setText(TimeUtil.getChatTime(time));// 聊天对话的时间
            }
        }

        setHeadPic(chatRoomUiVo, viewHolder.headPicIv);
        setBadgeNum(chatRoomUiVo, viewHolder.numberTv);
        // This overwrites the content text set above; the earlier setText only covers the case
        // where this call leaves the view unchanged.
        setMsgContent(chatRoomUiVo, viewHolder.contentTv);
        setMsgSendStatus(chatRoomUiVo, viewHolder.contentTv);
        // Pinned rows get the highlight background unless they are SYS or APP; unpinned non-SYS
        // rows get the normal selector.
        if (chatRoomUiVo.isTop() > 0 && chatRoomUiVo.getChatType() != ChatType.SYS && chatRoomUiVo.getChatType() != ChatType.APP) {
            viewHolder.itemLl.setBackgroundResource(R.drawable.message_item_bg);
        } else if (chatRoomUiVo.isTop() == 0 && chatRoomUiVo.getChatType() != ChatType.SYS) {
            viewHolder.itemLl.setBackgroundResource(R.drawable.list_item_bg_selector);
        }

        return convertView;
    }

    /**
     * 将str中的 #key# 占位符替换为topMap中的值；topMap为空时，内容中的占位符替换为“[加载中]”
     */
    public String patternStr(String str, boolean isContent) {

        if (topMap != null && topMap.size() != 0) {
            /***判断是否占位符***/
            try {
                String key = "";
                if (str.contains("#")) {
                    // Only the text between the first and second '#' is taken as the key. For
                    // example, "共#count#条" gives key "count", and every "#count#" in the string is
                    // replaced. A string with no closing text after '#' (e.g. "abc#") throws
                    // inside the try and comes back unchanged.
                    key = str.split("#")[1];
                }
                if (!TextUtils.isEmpty(key)) {
                    // If topMap has no entry for the key, the null replacement makes
                    // String.replace throw; the catch then returns str unchanged. A null str is
                    // also returned as null.
                    str = str.replace("#" + key + "#", topMap.get(key));
                }
            } catch (Exception e) {

            }
        } else {
            if (isContent) {
                /*** 判断是否占位符 **/
                try {
                    String key = "";
                    if (str.contains("#")) {
                        key = str.split("#")[1];
                    }
                    if (!TextUtils.isEmpty(key)) {
                        str = str.replace("#" + key + "#", "[加载中]");
                    }
                } catch (Exception e) {

                }
            }
        }

        return str;

    }

    private void setHeadPic(ChatRoomUiVo chatRoomUiVo, ImageView headPicIv) {
        String url = null;
        int defaultHeadImg = R.drawable.list_img_selfish;
        if (chatRoomUiVo.getChatType().equals(ChatType.PRIVATE)) {
            url = ConfigUtil.getInst().getDownloadContactHeadUrl(chatRoomUiVo.getCreaterId());
            defaultHeadImg = R.drawable.list_img_selfish;
        } else if (chatRoomUiVo.getChatType().equals(ChatType.COLLEAGUE)
                || chatRoomUiVo.getChatType().equals(ChatType.DISCUSS)) {
            url = ConfigUtil.getInst().getDownloadChatHeadUrl(chatRoomUiVo.getChatId());
            defaultHeadImg = R.drawable.list_img_selfish;
        } else if (chatRoomUiVo.getChatType().equals(ChatType.SUBSCRIBE)) {
            url = ConfigUtil.getInst().getDownloadPublicNumHeadUrl(chatRoomUiVo.getCreaterId());
            defaultHeadImg = R.drawable.list_img_selfish;
        } else {
            // SYS rows keep a null url, so ImageLoader shows the empty-URI image, which is the
            // system icon.
            if (chatRoomUiVo.getChatType().equals(ChatType.SYS)) {
                defaultHeadImg = R.drawable.list_img_sysmsg;
            }
            else if (chatRoomUiVo.getChatType().equals(ChatType.APP)) {

                url = chatRoomUiVo.getHeadPicPath();
                defaultHeadImg = R.drawable.ic_app_msg;
            } else if (chatRoomUiVo.getChatType().equals(ChatType.WC)) {

                url = chatRoomUiVo.getHeadPicPath();
                defaultHeadImg = R.drawable.ic_wc_msg;
            }
            /**
             * TOP区域的头像路径为本地drawable资源名
             */
            else if (chatRoomUiVo.getChatType().equals(ChatType.TOP)) {
                Resources resources = context.getResources();
                // For TOP rows the head path is a drawable resource name in this package, resolved
                // at runtime instead of loaded from a URL.
                defaultHeadImg = resources.getIdentifier(context.getPackageName()
                        + ":drawable/" + chatRoomUiVo.getHeadPicPath(), null, null);
            }

        }
        // Options are rebuilt on each call because the placeholder image differs by chat type.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultHeadImg).showImageForEmptyUri(defaultHeadImg)
                .showImageOnFail(defaultHeadImg).cacheInMemory(true).cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, headPicIv, options);
    }

    /**
     * Mutates the caller's list and its items in place, then copies them into the adapter's own
     * list. An empty list leaves the current rows in place, but the counts are still reset and
     * broadcast as 0.
     */
    public void setChatRoomList(List<ChatRoomUiVo> chatRoomList) {
        int num = 0;
        int len = chatRoomList.size();
        for (int i = 0; i < len; ++i) {
            ChatRoomUiVo vo = chatRoomList.get(i);
            if (vo.getChatType().equals(ChatType.TOP)) {

                vo.setTitle(patternStr(vo.getTitle(), false));
                vo.setContent(patternStr(vo.getContent(), true));
                vo.setOpenType(patternStr(vo.getOpenType(), false));
                vo.setOpenUrl(vo.getOpenUrl());
                try {
                    // A badge that is missing, still a placeholder or not numeric counts as 0, so
                    // one bad TOP entry cannot break the sum.
                    vo.setNoticeCount(Integer.parseInt(patternStr(vo.getBage(), false)));
                } catch (Exception e) {
                    vo.setNoticeCount(0);
                } finally {
                    chatRoomList.set(i, vo);
                }
                num += vo.getNoticeCount();
            }
        }
        /*++++++++++++保存Top的数量++++++++++++*/
        CacheUtil.getInstance().setTopItemUnReadCount(num);
        if (this.chatRoomList == null) {
            this.chatRoomList = new ArrayList<ChatRoomUiVo>();
        }
        num = 0;
        if (chatRoomList != null && chatRoomList.size() > 0) {
            for (int i = 0; i < chatRoomList.size(); ++i) {
                // APP rows are left out of the unread total. Their notice count becomes a 0/1
                // red-dot flag, which setBadgeNum shows as a dot without a number.
                if (!chatRoomList.get(i).getChatType().equals(ChatType.APP)) {
                    num += chatRoomList.get(i).getNoticeCount();
                } else {
                    chatRoomList.get(i).setNoticeCount(CacheUtil.getInstance().getAppMsgChatRoomRedDot() ? 1 : 0);
                }

            }
            this.chatRoomList.clear();
            this.chatRoomList.addAll(chatRoomList);
        }
        notifyDataSetChanged();
        CacheUtil.getInstance().setMessageUnReadCount(num + "");
        if (context != null) {
            Intent intent = new Intent(Constants.getUpdateUnreadNumAction(context));
            // Receivers get the total as an int extra "num"; the cache keeps the same value as a
            // string.
            intent.putExtra("num", num);
            context.sendBroadcast(intent);
        }
    }

    public void setTopMap(Map<String, String> topMap) {
        this.topMap = topMap;
    }

    private MessageIndicationBean getMessageIndicationBean(String jsonString) {

        MessageIndicationBean msgIndicationBean = null;

        //防空处理
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                msgIndicationBean = mGson.fromJson(jsonString, MessageIndicationBean.class);
            } catch (Exception e) {

            }
        }
        return msgIndicationBean;
    }

    private void setBadgeNum(ChatRoomUiVo chatRoomUiVo, TextView numberTv) {
        int notifyCount = chatRoomUiVo.getNoticeCount();

        ChatType chatType = chatRoomUiVo.getChatType();
        numberTv.setVisibility(View.VISIBLE);
        numberTv.setText("");
        if (ChatType.APP != chatType && ChatType.WC != chatType) {
            // Counts above 99 are capped as "99+" at a smaller 8dp size so the text fits the
            // badge. The dp value goes through px back to sp because setTextSize takes sp.
            if (notifyCount > 99) {
                numberTv.setText("99+");
                numberTv.setTextSize(DisplayUtil.px2sp(context, DisplayUtil.dip2px(context, 8)));
            } else if (notifyCount > 0) {
                numberTv.setText(notifyCount + "");
                numberTv.setTextSize(DisplayUtil.px2sp(context, DisplayUtil.dip2px(context, 10)));
            } else {
                numberTv.setVisibility(View.GONE);
            }

        } else {
            // App and WC rows never show a number. Any positive count shows an empty visible badge
            // as a dot.
            if (notifyCount <= 0) {
                numberTv.setVisibility(View.GONE);
            }
        }

    }

    private void setMsgContent(ChatRoomUiVo chatRoomUiVo, TextView contentTv) {
        String draft = chatRoomUiVo.getDraftContent();
        StringBuffer msg = new StringBuffer();
        String content = chatRoomUiVo.getContent();
        if (TextUtils.isEmpty(draft)) {
            MimeType mimeType = chatRoomUiVo.getMimeType();
            if (mimeType == MimeType.AUDIO) {
                msg.append("[语音]");
            } else if (mimeType == MimeType.IMAGE) {
                msg.append("[图片]");
            } else if (mimeType == MimeType.APPLICATION) {
                msg.append("[文件]");
            } else if (mimeType == MimeType.VIDEO) {
                msg.append("[视频]");
            } else if (mimeType == MimeType.EXPANDTEXT) {
                String type = MessageUtil.getStringFromJson(content, "type");
                switch (type) {
                    case "webShare":
                        String title = MessageUtil.getStringFromJson(MessageUtil.getStringFromJson(content, "data"), "title");
                        msg.append("[分享]" + title);
                        break;
                    case "wcShare":
                        String wctitle = MessageUtil.getStringFromJson(MessageUtil.getStringFromJson(content, "data"), "title");
                        msg.append("[分享]" + wctitle);
                        break;
                    case "card":
                        msg.append("[分享]分享了一个名片");
                        break;
                    case "news":
                        String summary = MessageUtil.getStringFromJsonArray(MessageUtil.getStringFromJson(content, "data"), "summary");
                        msg.append(summary);
                        break;
                    case "xiaoyu":
                        msg.append("[视频会议]");
                        break;
                    case "appstore":
                        String appdata = MessageUtil.getStringFromJson(content, "data");

                        String appType = MessageUtil.getStringFromJson(appdata, "leftDes");
                        String appTitle = MessageUtil.getStringFromJson(appdata, "title");
                        msg.append("[" + appType + "]" + appTitle);
                        break;
                    default:
                        if (chatRoomUiVo.getChatType().getVlaue() == ChatType.WC.getVlaue()) {
                            msg.append(null == content ? "" : content);
                        } else {
                            msg.append(null == content ? "" : content);
                        }
                        break;
                }
            } else {
                msg.append(null == content ? "" : content);
            }
            // App and WC rows show the raw content and ignore the [图片]/[分享] summary built above.
            if (chatRoomUiVo.getChatType().getVlaue() == ChatType.APP.getVlaue() || chatRoomUiVo.getChatType().getVlaue() == ChatType.WC.getVlaue()) {
                contentTv.setText(content);
            } else if (chatRoomUiVo.getChatType().getVlaue() == ChatType.SYS.getVlaue()) {
                try {
                    // System content is a JSON indication whose disp text is shown; if it fails to
                    // parse, the raw content is displayed.
                    MessageIndicationBean bean = getMessageIndicationBean(content);
                    if (bean != null) {
                        contentTv.setText(bean.getDisp());
                    } else {
                        contentTv.setText(content);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    contentTv.setText(content);
                }
            } else if (TextUtils.isEmpty(chatRoomUiVo.getSenderName())) {
                contentTv.setText(EmotionUtil.getInstance().convertStringToSpannable(context, msg.toString(),
                        EmotionType.CHAT_LIST));
            } else {
                if (chatRoomUiVo.getChatType() == ChatType.PRIVATE) {
                    contentTv.setText(EmotionUtil.getInstance().convertStringToSpannable(context, msg.toString(),
                            EmotionType.CHAT_LIST));
                } else if (!TextUtils.isEmpty(msg.toString()) && msg.toString().indexOf(chatRoomUiVo.getSenderName()) == -1) {
                    contentTv.setText(EmotionUtil.getInstance().convertStringToSpannable(context,
                            chatRoomUiVo.getSenderName() + ":" + msg.toString(), EmotionType.CHAT_LIST));
                } else {
                    contentTv.setText(EmotionUtil.getInstance().convertStringToSpannable(context, msg.toString(),
                            EmotionType.CHAT_LIST));
                }
            }

        } else {

            draft = "[草稿]" + draft;
            SpannableString spannableString = EmotionUtil.getInstance().convertStringToSpannable(context, draft, EmotionType.CHAT_LIST);
            // Characters 1 to 3 of "[草稿]…" are the two characters between the brackets, so only
            // the draft label turns red and the brackets keep the normal color.
            spannableString.setSpan(new ForegroundColorSpan(spannableStringColor), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTv.setText(spannableString);
        }

    }

    private void setMsgSendStatus(ChatRoomUiVo chatRoomUiVo, TextView contentTv) {
        SendStatus sendStatus = chatRoomUiVo.getSendStatus();
        // While sending, the drawable is left as it is. Other states set or clear it explicitly
        // because recycled views may still carry the fail icon.
        if (SendStatus.SENDING != sendStatus) {
            if (SendStatus.SEND_FAIL == sendStatus) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_send_msg_fail);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                contentTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                contentTv.setCompoundDrawables(null, null, null, null);
            }

        }
    }
}
