/*
 * Shows a feed message that shares either a web page or another message in the circle. refreshView
 * first runs the base refresh, blanks the title, and then reads both share beans from the message
 * content. It then branches on the message type: ShareWeb shows a remotely loaded logo, and a tap
 * opens a web page through the app store controller. Any other type shows a fixed icon picked by
 * the shared message's type, and a tap hands a detail intent to the adapter callback. Both
 * branches let a long-press copy a title and pass the shared content to setTitleLine.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.activity.WCMsgDetailActivity;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgShareBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCWebShareBean;
import com.velnevik.renlemex.icworkingcircleservice.util.MsgType;
import com.velnevik.renlemex.utils.initdata.MoreMenuItemBean;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WCMsgShareHolderView extends WCMsgHolderView {
    public TextView mShareContentTv;
    public ImageView mShareTypeIv;
    public ImageView mShareWebTypeIv;
    public LinearLayout mShareContentLayout;
    public RelativeLayout mShareLogoLayout;
    public WCMsgShareBean msgShareBean;
    public WCWebShareBean msgWebShareBean;
    public DisplayImageOptions options;

    public WCMsgShareHolderView(Context context, View coverView, WCMsgBean mWCMsgBean, int position) {
        super(context, coverView, mWCMsgBean, position);
        mShareContentTv = (TextView) coverView.findViewById(R.id.wc_share_content_tv);
        mShareTypeIv = (ImageView) coverView.findViewById(R.id.wc_share_type_iv);
        mShareWebTypeIv = (ImageView) coverView.findViewById(R.id.wc_share_web_iv);
        mShareLogoLayout = (RelativeLayout) coverView.findViewById(R.id.wc_create_share_type_layout);
        mShareContentLayout = (LinearLayout) coverView.findViewById(R.id.wc_share_content_layout);

        // The image options are built once per holder. They show a placeholder while loading and
        // cache in memory and on disk, so a logo that repeats across rows can come from cache.
        options = new DisplayImageOptions.Builder()
                                         .showImageOnLoading(R.drawable.default_error)
                                         .cacheInMemory(true)
                                         .cacheOnDisk(true)
                                         .build();
        
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The title starts empty here. If the matching share bean is null, setTitleLine is never
        // reached and the title stays blank.
        mMsgTitleTv.setText("");
        mMsgTitleTv.setTextColor(mContext.getResources().getColor(R.color.wc_main_text_color));
        // The bean fields are assigned only when content exists. With null content they keep
        // whatever the previous refresh stored.
        if(mWCMsgBean.content != null){
            msgShareBean = mWCMsgBean.content.share;
            msgWebShareBean = mWCMsgBean.content.shareWeb;
        }
        // TextUtils.equals accepts null, so a message with a null type falls through to the in-app
        // share branch.
        if(TextUtils.equals(mWCMsgBean.type, MsgType.ShareWeb.getValue())){
            mShareLogoLayout.setVisibility(View.GONE);
            mShareWebTypeIv.setVisibility(View.VISIBLE);
            if(msgWebShareBean != null){
                ImageLoader.getInstance().displayImage(msgWebShareBean.shareLogoUrl, mShareWebTypeIv, options);
                mShareContentTv.setText(msgWebShareBean.shareTitle);
                mShareContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without an app store controller the tap does nothing.
                        if(ICContext.getInstance().getAppStoreController() != null){
                            // openWebActivity supplies the base intent, and the extras below are
                            // added to it. A null logo URL or null description is sent as "",
                            // while shareFrom is passed as it is.
                            Intent intent = ICContext.getInstance().getAppStoreController().openWebActivity((Activity) mContext, msgWebShareBean.shareUrl, msgWebShareBean.shareTitle);
                            intent.putExtra("OA_FROM", msgWebShareBean.shareFrom);
                            intent.putExtra("OA_IMG_URL", msgWebShareBean.shareLogoUrl == null ? "" : msgWebShareBean.shareLogoUrl);
                            intent.putExtra("forceShowTopLayout", true);
                            intent.putExtra("OA_CONTENT_DES", msgWebShareBean.shareContent == null ? "" : msgWebShareBean.shareContent);
                            intent.putExtra("moreItemMenuBgResId", R.drawable.base_more_operate_selector);
                            // The more-menu items are parsed again on every tap rather than once
                            // per holder.
                            ParseXmlFile parseXmlFile = new ParseXmlFile();
                            ArrayList<MoreMenuItemBean> list = parseXmlFile.getMoreMenuOperateItmeBean();
                            intent.putExtra("moreItemMenus", list);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // The listeners read msgWebShareBean when the event fires, not when they are set.
                // Returning true consumes the long-press.
                mShareContentTv.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        showCopyMenu(v, msgWebShareBean.shareTitle);
                        return true;
                    }
                });
                setTitleLine(msgWebShareBean.content);
            }
        } else {
            mShareLogoLayout.setVisibility(View.VISIBLE);
            mShareWebTypeIv.setVisibility(View.GONE);
            if(msgShareBean != null){
                // Only four shared types set an icon. For any other type, mShareTypeIv keeps the
                // background it already had.
                if(TextUtils.equals(msgShareBean.shareMsgType, MsgType.Text.getValue())){
                    mShareTypeIv.setBackgroundResource(R.drawable.wc_sharetype_text);
                } else if(TextUtils.equals(msgShareBean.shareMsgType, MsgType.Active.getValue())){
                    mShareTypeIv.setBackgroundResource(R.drawable.wc_sharetype_activity);
                } else if(TextUtils.equals(msgShareBean.shareMsgType, MsgType.Task.getValue())){
                    mShareTypeIv.setBackgroundResource(R.drawable.wc_sharetype_task);
                } else if(TextUtils.equals(msgShareBean.shareMsgType, MsgType.Vote.getValue())){
                    mShareTypeIv.setBackgroundResource(R.drawable.wc_sharetype_vote);
                }
                // The text shows shareTitleStr, whereas the long-press below copies shareTitle.
                mShareContentTv.setText(msgShareBean.shareTitleStr);
                
                mShareContentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WCMsgDetailActivity.class);
                        intent.putExtra("msgId", msgShareBean.shareMsgId);
                        // The holder does not start the activity itself. It passes its position,
                        // the intent and the two fixed values to the adapter callback, and when no
                        // callback is set the tap is ignored.
                        if (wcAdapterItemOperate != null)
                            wcAdapterItemOperate.operate(position, 17, intent,
                                500);
                        
                    }
                });
                mShareContentTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showCopyMenu(v, msgShareBean.shareTitle);
                        return true;
                    }
                });
                setTitleLine(msgShareBean.content);
            }
        }
    }


}
