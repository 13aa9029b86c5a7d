/*
 * Shows notification rows, each with the sender's avatar, a title, formatted content and a
 * relative time. getView recycles rows through a ViewHolder, loads the avatar with ImageLoader
 * from a URL built from createBy, and picks between two title views based on the notice type. A
 * warning bar marks where the unread notices end: it appears on an unread row whose next row is
 * read, or on an unread row that is the only row. The caller's list is kept by reference.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.workingcircle.model.WCNoticeMsgVo;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WCMsgNoticeAdapter extends BaseAdapter {

    private List<WCNoticeMsgVo> items;
    private Context mContext;
    private boolean flag;
    private LayoutInflater inflater;
    private int spannableStringColor;
    private DisplayImageOptions options;

    public WCMsgNoticeAdapter(Context context, List<WCNoticeMsgVo> items) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        if(items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        spannableStringColor = context.getResources().getColor(R.color.wc_main_text_light_color);
        // Image options shared by all rows: the default avatar shows while loading, for an empty
        // URL and on failure, and loaded images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mine_default_man)
                .showImageForEmptyUri(R.drawable.mine_default_man)
                .showImageOnFail(R.drawable.mine_default_man).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public WCNoticeMsgVo getItem(int i) {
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
            convertView = inflater.inflate(R.layout.activity_wc_msg_notice_list_item, null);
            holderView = new ViewHolder();
            holderView.mNoticeTitleTv = (TextView)convertView.findViewById(R.id.wc_notice_title_tv);
            holderView.mNoticeWcTitleTv = (TextView)convertView.findViewById(R.id.wc_notice_title_tv2);
            holderView.mNoticeContentTv = (TextView)convertView.findViewById(R.id.wc_notice_content_tv);
            holderView.mNoticeTime = (TextView)convertView.findViewById(R.id.wc_notice_create_time_tv);
            holderView.mUserHeadIv = (ImageView)convertView.findViewById(R.id.wc_user_header_iv);
            holderView.mContentLayout = (RelativeLayout)convertView.findViewById(R.id.wc_title_layout);
            holderView.mWarnningLayout = (RelativeLayout)convertView.findViewById(R.id.wc_notice_new_msg_warnning_layout);
            convertView.setTag(holderView);
        } else {
            // A recycled row keeps its ViewHolder in its tag, so the findViewById lookups above
            // run once per inflated row.
            holderView = (ViewHolder) convertView.getTag();
        }

        // 设置实体类对象
        final WCNoticeMsgVo mWCMsgBean = getItem(position);

        // createBy is concatenated with an empty string so it is passed to the URL builder as
        // text.
        String iconUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(mWCMsgBean.createBy+"");
        ImageLoader.getInstance().displayImage(iconUrl,holderView.mUserHeadIv,options);

        // Member-add and invite notices hide the content block and show the second title view;
        // every other type, listed or not, shows the content block and hides the second title.
        switch (mWCMsgBean.type){
            case "addWcMember":
            case "inviteWcMember":
                holderView.mContentLayout.setVisibility(View.GONE);
                holderView.mNoticeWcTitleTv.setVisibility(View.VISIBLE);
                break;
            case "like":
            case "comment":
            case "finish":
            case "modify":
            case "auser":
            default:
                holderView.mContentLayout.setVisibility(View.VISIBLE);
                holderView.mNoticeWcTitleTv.setVisibility(View.GONE);
                break;
        }

        // Both title views get the same text, and only one of them is visible; string
        // concatenation turns a null title into the text null.
        holderView.mNoticeTitleTv.setText(mWCMsgBean.title+"");
        holderView.mNoticeWcTitleTv.setText(mWCMsgBean.title+"");
        holderView.mNoticeContentTv.setText(WCUtil.getFormatUserToName(mWCMsgBean.content));
        holderView.mNoticeTime.setText(WCUtil.getStringTimeResult(mWCMsgBean.date+""));
        // The bar is reset first because rows are recycled, and a row that showed it earlier would
        // otherwise keep it.
        holderView.mWarnningLayout.setVisibility(View.GONE);
        // Example with read flags [0, 0, 1]: position 0 is unread but its next row is also unread,
        // so no bar shows; position 1 is unread and its next row is read, so the bar shows;
        // position 2 is read. A single unread row shows the bar through the getCount() == 1 case,
        // while an unread last row in a longer list shows none.
        if(mWCMsgBean.read == 0){
            if(position == 0){
                if(getCount() == 1){
                    holderView.mWarnningLayout.setVisibility(View.VISIBLE);
                }else{
                    if(position+1 < getCount() && items.get(position+1).read == 1){
                        holderView.mWarnningLayout.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                // The bound check keeps items.get inside the list when this is the last row.
                if(position+1 < getCount() && items.get(position+1).read == 1){
                    holderView.mWarnningLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views, which are found once when the row is inflated.
     */
    class ViewHolder{
        public TextView mNoticeTitleTv;
        public TextView mNoticeWcTitleTv;
        public TextView mNoticeContentTv;
        public TextView mNoticeTime;
        public ImageView mUserHeadIv;
        public RelativeLayout mWarnningLayout;
        public RelativeLayout mContentLayout;
    }
}
