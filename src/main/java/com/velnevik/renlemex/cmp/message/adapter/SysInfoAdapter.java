/*
 * Shows system messages as list rows. Each MessageUiVo's content is parsed as JSON into a
 * MessageIndicationBean for the display text and request id, and again into a SysInfoBean for the
 * sender's avatar. Invite, chat-transfer and apply commands get a status area from
 * setMessageStatus: either an accept button or a status label written into the time field. Other
 * commands hide the button. Tapping accept hands the id to SysInfoListActivity.sendRequest. Each
 * row view carries its holder under tag_first and its MessageUiVo under tag_second.
 */
package com.velnevik.renlemex.cmp.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.message.activity.SysInfoListActivity;
import com.velnevik.renlemex.cmp.message.model.CommandType;
import com.velnevik.renlemex.cmp.message.model.MessageStatus;
import com.velnevik.renlemex.cmp.message.model.SysInfoBean;
import com.velnevik.renlemex.cmp.message.service.bean.MessageIndicationBean;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SysInfoAdapter extends BaseAdapter {
    private Context context;
    private List<MessageUiVo> mDataList;
    private final DisplayImageOptions mOptions;
    private Gson mGson;
    private int messageStatus;
    private SysInfoListActivity sysInfoListActivity;

    public SysInfoAdapter(Context context, List<MessageUiVo> dataList) {
        // The context must be a SysInfoListActivity, or this cast throws ClassCastException;
        // accept taps are routed to it.
        sysInfoListActivity = (SysInfoListActivity) context;
        this.mGson = new Gson();
        this.context = context;
        setData(dataList);
        // All three placeholders use the system-message icon, so rows with no avatar URL or a
        // failed load show it.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.list_img_sysmsg)
                .showImageForEmptyUri(R.drawable.list_img_sysmsg)
                .showImageOnFail(R.drawable.list_img_sysmsg)
                .build();
    }

    public void setData(List<MessageUiVo> dataList) {
        if (dataList == null) {
            this.mDataList = new ArrayList<MessageUiVo>();
        } else {
            this.mDataList = dataList;
        }
        // The list is kept by reference and the view redraws at once, so setData(null) shows an
        // empty list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mGson == null) {
            mGson = new Gson();
        }
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.sysmsg_list_item, null);
            vh.iconIv = (ImageView) convertView.findViewById(R.id.sysmsg_iv_icon);
            vh.messageTv = (TextView) convertView.findViewById(R.id.sysmsg_tv_message);
            vh.statusTv = (Button) convertView.findViewById(R.id.sysmsg_tv_status);
            vh.timeTv = (TextView) convertView.findViewById(R.id.message_fragment_time_tv);
            convertView.setTag(R.id.tag_first, vh);
        } else {
            vh = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        final MessageUiVo messageChatVo = mDataList.get(position);
        convertView.setTag(R.id.tag_second, messageChatVo);
        // setMessageStatus can leave the size at 14 or 18 on a recycled view, so it is reset to 12
        // on each bind.
        vh.timeTv.setTextSize(12);
        vh.timeTv.setText(TimeUtil.getChatTime(messageChatVo.getSendTime()));
        // 复用的视图可能被 setMessageStatus 隐藏了时间
        vh.timeTv.setVisibility(View.VISIBLE);
        final MessageIndicationBean messageIndicationBean = getMessageIndicationBean(messageChatVo);
        if (messageIndicationBean != null) {
            // Parses the same JSON again, here for the userId that builds the avatar URL.
            SysInfoBean sysInfoBean = new Gson().fromJson(messageChatVo.getContent(), SysInfoBean.class);
            String disp = messageIndicationBean.getDisp();
            vh.messageTv.setText(disp);

            if (messageChatVo.getCommandType() == CommandType.INVIT ||
                messageChatVo.getCommandType() == CommandType.TRANSFER_CHAT ||
                messageChatVo.getCommandType() == CommandType.APPLY) {
                // This call hides the time and may overwrite its text with a status label,
                // replacing the text set just above.
                setMessageStatus(vh, messageChatVo.getMessageStatus());
                if (sysInfoBean != null) {
                    String headUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(sysInfoBean.userId);
                    ImageLoader.getInstance().displayImage(headUrl, vh.iconIv, mOptions);
                }
            } else {
                // A null URI makes the loader show the empty-URI placeholder, which replaces any
                // avatar left by a recycled row.
                vh.statusTv.setVisibility(View.GONE);
                vh.statusTv.setEnabled(false);
                ImageLoader.getInstance().displayImage(null, vh.iconIv, mOptions);
            }

            // Set on each bind, so a recycled button does not keep a handler for an older row. The
            // request is sent only when the adapter's messageStatus field equals NONE and the
            // indication id is not empty.
            vh.statusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MessageStatus.NONE.getValue() == messageStatus) {
                        String id = messageIndicationBean.getId();
                        if (!TextUtils.isEmpty(id)) {
                            sysInfoListActivity.sendRequest(id, IcolleagueProtocol.MessageRecord.MessageStatus.Accept);
                        }
                    }
                }
            });
        } else {
            vh.messageTv.setText("");
            vh.statusTv.setVisibility(View.GONE);
            vh.statusTv.setEnabled(false);
            // Clearing the listener stops a recycled view from sending a request for its previous
            // row.
            vh.statusTv.setOnClickListener(null);
            ImageLoader.getInstance().displayImage(null, vh.iconIv, mOptions);
        }
        return convertView;
    }

    private void setMessageStatus(ViewHolder vh, int messageStatus) {
        // Everything is hidden and disabled first, so a recycled row drops its previous state. A
        // status matching none of the five leaves both the button and the time hidden. For
        // example, NONE shows the enabled 接受 button with no time, while ACCEPT shows 已接受 in the
        // time field at size 14.
        vh.statusTv.setVisibility(View.GONE);
        vh.timeTv.setText("");
        vh.timeTv.setTextSize(14);
        vh.timeTv.setVisibility(View.GONE);
        vh.statusTv.setEnabled(false);
        if (MessageStatus.NONE.getValue() == messageStatus) {
            vh.statusTv.setText("接受");
            vh.statusTv.setVisibility(View.VISIBLE);
            vh.statusTv.setEnabled(true);
        } else if (MessageStatus.ACCEPT.getValue() == messageStatus) {
            vh.timeTv.setText("已接受");
            vh.timeTv.setVisibility(View.VISIBLE);
        } else if (MessageStatus.REFUSE.getValue() == messageStatus) {
            vh.timeTv.setText("已拒绝");
            vh.timeTv.setVisibility(View.VISIBLE);
        } else if (MessageStatus.IGNORE.getValue() == messageStatus) {
            vh.timeTv.setText("已忽略");
            vh.timeTv.setVisibility(View.VISIBLE);
        } else if (MessageStatus.CANCEL.getValue() == messageStatus) {
            vh.timeTv.setText("已取消");
            vh.timeTv.setTextSize(18);
            vh.timeTv.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder {
        ImageView iconIv;
        TextView nameTv;
        TextView messageTv;
        TextView timeTv;
        Button statusTv;
    }

    private MessageIndicationBean getMessageIndicationBean(MessageUiVo messageChatVo) {
        MessageIndicationBean messageIndicationBean;
        String content = messageChatVo.getContent();
        // Null or empty content gives null, which getView renders as a blank row. Otherwise Gson
        // parses the content, and malformed JSON makes Gson throw, which getView does not catch.
        if (TextUtils.isEmpty(content)) {
            messageIndicationBean = null;
        } else {
            messageIndicationBean = mGson.fromJson(content, MessageIndicationBean.class);
        }
        return messageIndicationBean;
    }
}
