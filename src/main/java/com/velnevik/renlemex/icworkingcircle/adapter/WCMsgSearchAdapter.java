/*
 * Renders search results over working-circle messages; each row has the creator name, the circle
 * name, a day-formatted time, an avatar and a one-line preview. getView chooses the preview text
 * by message type, prefixes it with a text tag, highlights the current keyword through
 * EmotionUtil, tints the tag, and converts emotion codes when brackets are present. setmKeyWord
 * sets the keyword for later binds; rows already shown keep their old highlighting until they are
 * drawn again.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.util.MsgType;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WCMsgSearchAdapter extends BaseAdapter {

    private List<WCMsgBean> items;
    private Context mContext;
    private LayoutInflater inflater;
    private int spannableStringColor;
    /**
     * Keyword to highlight; it is null until setmKeyWord is called and is passed as is to
     * EmotionUtil.
     */
    private String mKeyWord;
    private DisplayImageOptions options;

    public WCMsgSearchAdapter(Context context, List<WCMsgBean> items) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        if(items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        spannableStringColor = context.getResources().getColor(R.color.wc_main_text_light_color);
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mine_default_man)
                .showImageForEmptyUri(R.drawable.mine_default_man)
                .showImageOnFail(R.drawable.mine_default_man).cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void setmKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public WCMsgBean getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holderView = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_wc_search_item, null);
            holderView = new ViewHolder();
            holderView.mContentTv = (TextView)convertView.findViewById(R.id.wc_text_content_tv);
            holderView.mCreateTimeTv = (TextView)convertView.findViewById(R.id.wc_create_time_tv);
            holderView.mReceiveTV = (TextView)convertView.findViewById(R.id.wc_receiver_tv);
            holderView.mUserNameTv = (TextView)convertView.findViewById(R.id.wc_username_tv);
            holderView.mUserHeadIv = (ImageView)convertView.findViewById(R.id.wc_user_header_iv);
            convertView.setTag(holderView);
        } else {
            holderView = (ViewHolder) convertView.getTag();
        }

        // 设置实体类对象
        final WCMsgBean mWCMsgBean = getItem(position);

        // Starts as the title so that if a branch below throws, for example because a vote message
        // has no vote content, the preview falls back to the title.
        String content = mWCMsgBean.title;
        try {
            // Task, Active and unmatched types use the title, Vote uses the vote title, and Share
            // uses the share content; ShareWeb matches no branch here, so it uses the title.
            if(TextUtils.equals(MsgType.Task.getValue(),items.get(position).type)){
                content = mWCMsgBean.title;
            }else if(TextUtils.equals(MsgType.Active.getValue(),items.get(position).type)){
                content = mWCMsgBean.title ;
            }else if(TextUtils.equals(MsgType.Vote.getValue(),items.get(position).type)){
                content = mWCMsgBean.content.vote.title ;
            }else if(TextUtils.equals(MsgType.Share.getValue(),items.get(position).type)){
                content = mWCMsgBean.content.share.content ;

            }
            else {
                content = mWCMsgBean.title;
            }
        }catch (Exception e){
            // The exception is only printed, and the row still renders.
            e.printStackTrace();
        }

        holderView.mUserNameTv.setText(mWCMsgBean.creator);
        holderView.mReceiveTV.setText(mWCMsgBean.wcName);
        holderView.mCreateTimeTv.setText(WCUtil.getStringToDayFormatResult(mWCMsgBean.creatTime));
        String iconUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(mWCMsgBean.createBy+"");
        ImageLoader.getInstance().displayImage(iconUrl,holderView.mUserHeadIv,options);

        // A null or empty preview becomes an empty string, so the prefix below is never joined
        // with null.
        if(TextUtils.isEmpty(content)){
            content = "";
        }
        // The tag is added before formatting and highlighting, so its four characters, '[文本]', sit
        // at the start of the string that the span below covers.
        content = WCUtil.getFormatUserToName("[文本] " + content);
        // Highlighting runs over the whole formatted string, tag included; the span that follows
        // then sets characters 0 to 4, the length of '[文本]', to the light text colour.
        SpannableString spannableString = EmotionUtil.getInstance().getTextStringHightLight(content,mKeyWord);
        //仅仅改变本类型新增的文本内容
        spannableString.setSpan(new ForegroundColorSpan(spannableStringColor), 0 , 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Emotion conversion runs only when the formatted text contains both '[' and ']'.
        if(content.contains("[") && content.contains("]")){
            spannableString = EmotionUtil.getInstance().convertSpannableStringToEmotion(mContext,spannableString,null);
        }
        holderView.mContentTv.setText(spannableString);
        return convertView;
    }

    /**
     * Child views, found once for each inflated row.
     */
    class ViewHolder{
        public TextView mUserNameTv;
        public TextView mContentTv;
        public TextView mCreateTimeTv;
        public ImageView mUserHeadIv;
        public TextView mReceiveTV;
    }
}
