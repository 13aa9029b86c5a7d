/*
 * Builds an action bar for one message at a list position, anchored beside a view, with like,
 * reply, share and more entries. Each entry closes the bar. It then either hands an operation code
 * to the WCAdapterItemOperate set through setWCAdapterItemOperate, or opens an ActionSheet whose
 * items pass a prepared Intent and request code to that handler. The message bean, position and
 * context are fixed at construction, and the PopupWindow is built right away, so show can be
 * called as soon as the object exists. Nothing reaches the list until the operate handler has been
 * set.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateShareToWcActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateTopicActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCDeleteTopicActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCRestoreActivity;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.util.MsgType;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.view.ActionSheet;

import org.json.JSONObject;

/**
 * 点赞评论留言等业务的有下弹出操作框
 */
public class WCCommentOperatePopuwindow {

    private LayoutInflater mInflater;
    /**
     * While this is null, like and reply clicks only dismiss the bar, and share and topic menu
     * items do nothing.
     */
    private WCAdapterItemOperate wcAdapterItemOperate;
    private PopupWindow mPopupWindow;
    /**
     * Package-visible because CollectCallback posts to it. It must be an Activity, since the width
     * lookup, show and the transmit intent all cast it.
     */
    Context mContext;
    private WCMsgBean mWCMsgBean;
    private View view;
    /**
     * Passed back with every operate call, so the handler knows which item the action concerns.
     */
    private int position;

    public void setWCAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate) {
        this.wcAdapterItemOperate = wcAdapterItemOperate;
    }

    /**
     * Inflates and configures the popup at once. The anchor view only affects the width and may be
     * null.
     */
    public WCCommentOperatePopuwindow(Context context, WCMsgBean wcMsgBean, View view, int position) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mWCMsgBean = wcMsgBean;
        this.view = view;
        this.position = position;
        initPopuwindow();
    }

    /**
     * The like label is read once here, so it reflects the bean at construction. The click handler
     * reads isLike again, so the code it sends matches the bean at click time.
     */
    public void initPopuwindow() {
        View popupWindow = mInflater.inflate(R.layout.popuwindow_wc_msg_operate, null);
        //点赞
        LinearLayout priaseLayout = (LinearLayout) popupWindow.findViewById(R.id.priase_layout);
        TextView priaseTv = (TextView) popupWindow.findViewById(R.id.wc_priase_tv);
        if (mWCMsgBean.content.isLike) {
            priaseTv.setText(R.string.wc_comment_cancel_tv);
        } else {
            priaseTv.setText(R.string.wc_comment_priase_tv);
        }
        // The listeners read mPopupWindow only when clicked, which is why the window can be
        // created after they are attached.
        priaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wcAdapterItemOperate != null) {
                    // Sends 13 when the message is already liked and 12 otherwise. The bar is
                    // dismissed whether or not a handler is set.
                    if (mWCMsgBean.content.isLike) {
                        wcAdapterItemOperate.operate(position, 13);
                    } else {
                        wcAdapterItemOperate.operate(position, 12);
                    }
                }
                mPopupWindow.dismiss();
            }
        });
        //回复
        LinearLayout replyLayout = (LinearLayout) popupWindow.findViewById(R.id.reply_layout);
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wcAdapterItemOperate != null) {
                	// The reply screen is not started here. The intent goes to the handler as
                	// operation 17 with request code 502, carrying position, type 1 and msgId.
                	Intent intent = new Intent(mContext, WCRestoreActivity.class);
                	intent.putExtra("position", position);
                	intent.putExtra("type", 1);
                	intent.putExtra("msgId", mWCMsgBean.msgId);
                	wcAdapterItemOperate.operate(position, 17, intent, 502);
                }
                mPopupWindow.dismiss();
            }
        });
        //分享
        LinearLayout shareLayout = (LinearLayout) popupWindow.findViewById(R.id.share_layout);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
                mPopupWindow.dismiss();
            }
        });
        LinearLayout moreLayout = (LinearLayout) popupWindow.findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
                mPopupWindow.dismiss();
            }
        });
        // Starts from the screen width. With an anchor, the bar spans twice the anchor's left edge
        // minus the screen width: for a 1080 px screen and an anchor at x 900, that gives 1080 -
        // (1080 - 900) * 2 = 720 px.
        int widthPixel = DisplayUtil.getWidthPixel((Activity) mContext);
        if(view != null){
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            widthPixel = widthPixel - (widthPixel - location[0]) * 2;
        }
        // The height is fixed at 40 dp, converted to pixels.
        mPopupWindow = new PopupWindow(popupWindow, widthPixel, DisplayUtil.dip2px(mContext, 40));
        // The transparent background, together with outside-touchable and focusable, lets a touch
        // outside the bar or the back key close it.
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_fade_style);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    /**
     * Drops the bar below the anchor with the given offsets. It does nothing if the window was
     * never built.
     */
    public void show(View view, int offx, int offy) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(view, offx, offy);
        }
    }

    /**
     * Places the bar by screen coordinates with no gravity. x is the distance from the anchor's
     * left edge to the screen's right edge, and y puts the bar's top half an anchor height above
     * the anchor. Example: width 1080, anchor at (900, 500), height 100 gives x 180 and y 450.
     */
    public void show(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int width = DisplayUtil.getWidthPixel((Activity) mContext);
        int x = width - location[0];
        int y = location[1] - (view.getHeight() / 2);
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    }


    /**
     * Offers two share targets. Each builds an Intent and hands it to the handler as operation 17,
     * with request code 500 for colleagues and 501 for the circle.
     */
    private void showShareDialog() {
        ActionSheet actionSheet = new ActionSheet(mContext);
        actionSheet.addMenuItem(mContext.getString(R.string.wc_share_msg_to_colleague_tv), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing to a colleague is skipped without notice when no contacts controller is
                // registered.
                if (!ICContext.getInstance().isMyContactsControllerEmpty()) {
                    Intent intent = ICContext.getInstance().getMyContactsController().getTransmitActivity((Activity) mContext);
                    intent.putExtra("Mode", 37);
                    //传递内容为工作圈的转发内容
                    JSONObject jsonObject = new JSONObject();
                    String contentStr = "";
                    // Text, Share, ShareWeb and any unmatched type keep this default label. An
                    // unmatched type also leaves the content empty.
                    String typeStr = "消息";
                    if(TextUtils.equals(mWCMsgBean.type, MsgType.Text.getValue())){
                    	contentStr = mWCMsgBean.title;
                    }
                    if(TextUtils.equals(mWCMsgBean.type, MsgType.Task.getValue())){
                    	contentStr = mWCMsgBean.title;
                    	typeStr = "任务";
                    }
                    if(TextUtils.equals(mWCMsgBean.type, MsgType.Active.getValue())){
                		contentStr = mWCMsgBean.title;
                		typeStr = "活动";
                	}
                    if(TextUtils.equals(mWCMsgBean.type, MsgType.Vote.getValue())){
                    	contentStr = mWCMsgBean.content.vote.title;
                    	typeStr = "投票";
                    }
                    if(TextUtils.equals(mWCMsgBean.type, MsgType.Share.getValue())){
                    	contentStr = mWCMsgBean.content.share.content;
                    }
                    if(TextUtils.equals(mWCMsgBean.type, MsgType.ShareWeb.getValue())){
                    	contentStr = mWCMsgBean.content.shareWeb.content;
                    }
                    // The label becomes the title of the shared card, behind a fixed prefix.
                    typeStr = "分享了工作圈的一个"+typeStr;
                    try {
                        // HTML is stripped first and WCUtil's name formatting runs next; only the
                        // result is measured.
                        contentStr = WCUtil.getFormatUserToName(WCUtil.getDeleteHtmlFromContent(contentStr));
                        // Text over 22 characters is cut to 20 plus an ellipsis, so 30 characters
                        // become 23. Text of 21 or 22 characters passes unchanged.
                        if(contentStr != null && contentStr.length() > 22){
                        	contentStr = contentStr.substring(0, 20) + "...";
                        }
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("msgId", mWCMsgBean.msgId);
                        jsonObject2.put("title", typeStr);
                        jsonObject2.put("type", mWCMsgBean.type);
                        jsonObject2.put("content", contentStr);
                        // The payload becomes
                        // {"type":"wcShare","data":{msgId,title,type,content}}. If building it
                        // throws, the exception is only printed, and whatever was put so far is
                        // still sent.
                        jsonObject.put("type", "wcShare");
                        jsonObject.put("data", jsonObject2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("content", jsonObject.toString());
                    intent.putExtra("warnText", "分享成功");
                    intent.putExtra("warnErrorText", "分享失败");
                    if (wcAdapterItemOperate != null) {
                		wcAdapterItemOperate.operate(position, 17, intent, 500);
                    }
                }
            }
        });
        actionSheet.addMenuItem(mContext.getString(R.string.wc_share_msg_to_wc_tv), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(mContext, WCCreateShareToWcActivity.class);
            	String contentStr = "";
            	 // Unlike the colleague share, this passes the content untrimmed and without HTML
            	 // stripping, and adds content.auserList.
            	 if(TextUtils.equals(mWCMsgBean.type, MsgType.Text.getValue())
            	 	|| TextUtils.equals(mWCMsgBean.type, MsgType.Task.getValue())
            	 	|| TextUtils.equals(mWCMsgBean.type, MsgType.Active.getValue())){
                 	contentStr = mWCMsgBean.title;
                 }
                 if(TextUtils.equals(mWCMsgBean.type, MsgType.Vote.getValue())){
                 	contentStr = mWCMsgBean.content.vote.title;
                 }
                 if(TextUtils.equals(mWCMsgBean.type, MsgType.Share.getValue())){
                 	contentStr = mWCMsgBean.content.share.content;
                 }
                 if(TextUtils.equals(mWCMsgBean.type, MsgType.ShareWeb.getValue())){
                 	contentStr = mWCMsgBean.content.shareWeb.content;
                 }
            	intent.putExtra("content", contentStr);
            	intent.putExtra("msgId", mWCMsgBean.msgId);
            	intent.putExtra("from", mWCMsgBean.type);
            	intent.putExtra("type", "wcShare");
            	intent.putExtra("auserList", mWCMsgBean.content.auserList);
                if (wcAdapterItemOperate != null) {
            		wcAdapterItemOperate.operate(position, 17, intent, 501);
                }
            }
        });
        actionSheet.show();
    }

    /**
     * Always offers adding a topic, with request code 504. The delete item, with request code 505,
     * appears only when the message already has at least one topic.
     */
    private void showMoreDialog() {
        ActionSheet actionSheet = new ActionSheet(mContext);
        actionSheet.addMenuItem(mContext.getString(R.string.wc_more_add_topic_tv), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WCCreateTopicActivity.class);
                intent.putExtra("msgId", mWCMsgBean.msgId);
                intent.putExtra("topicList", mWCMsgBean.content.topicList);
                if (wcAdapterItemOperate != null) {
                    wcAdapterItemOperate.operate(position, 17, intent, 504);
                }
            }
        });
        if (mWCMsgBean.content.topicList != null && mWCMsgBean.content.topicList.size() > 0) {
            actionSheet.addMenuItem(mContext.getString(R.string.wc_more_delete_topic_tv), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WCDeleteTopicActivity.class);
                    intent.putExtra("msgId", mWCMsgBean.msgId);
                    intent.putExtra("topicList", mWCMsgBean.content.topicList);
                    if (wcAdapterItemOperate != null) {
                        wcAdapterItemOperate.operate(position, 17, intent, 505);
                    }
                }
            });
        }
        actionSheet.show();
    }

    private void collected(){
         Toast.makeText(mContext, "开发中...", Toast.LENGTH_SHORT).show();
    }
}
