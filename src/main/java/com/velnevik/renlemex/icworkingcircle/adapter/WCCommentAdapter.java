/*
 * Backs the comment list under one work-circle message. Each row shows the commenter, an optional
 * reply target and the comment text as one span-marked string, plus a grid of attached images.
 * User names, @mentions and HTML anchors become links through WCSpanableStringOnClick and the
 * WCSpanClick passed in, and bracketed emotion codes are converted. Tapping a row either asks
 * WCAdapterItemOperate to delete the user's own comment or hands it an Intent to reply, and a long
 * press opens a copy/collect menu. Taps do nothing until setWCAdapterItemOperate is called, and
 * setShowCount decides how many rows appear.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.activity.WCRestoreActivity;
import com.velnevik.renlemex.icworkingcircle.controller.impl.MyLinkMovementMethod;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCSpanClick;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCSpanableStringOnClick;
import com.velnevik.renlemex.icworkingcircleservice.bean.HtmlAMatch;
import com.velnevik.renlemex.icworkingcircleservice.bean.UserBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgCommentBean;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;
import com.velnevik.renlemex.utils.ClipboardManagerUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.view.ActionItem;
import com.velnevik.renlemex.view.CustomGridView;
import com.velnevik.renlemex.view.QuickAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：工作圈评论列表适配器
 */
public class WCCommentAdapter extends BaseAdapter{
    private List<WCMsgCommentBean> dataList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Width in pixels of one attached image; the grid is sized to three of these.
     */
    private int mItemSize;
    private WCAdapterItemOperate wcAdapterItemOperate;
    /**
     * Position of the parent message in the outer list, passed back with every operate call. It is
     * separate from a row position inside this adapter.
     */
    private int position;
    private long msgId;
    private String userId;
    private String userName;
    private int spannableStringColor;
    private WCSpanClick spanClick;
    /**
     * Upper bound on visible rows. It starts at 0, so no rows show until setShowCount is called.
     */
    private int showCount;

    public WCCommentAdapter(Context context, List<WCMsgCommentBean> dataList, int itemSize, WCSpanClick spanClick) {
        this.dataList = dataList;
        this.context = context;
        this.mItemSize = itemSize;
        mInflater = LayoutInflater.from(context);
        spannableStringColor = context.getResources().getColor(R.color.wc_comment_high_color);
        this.spanClick = spanClick;
    }

    public void setUserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Also binds the parent message index and id that later taps report.
     */
    public void setWCAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate, int position, long msgId){
        this.wcAdapterItemOperate = wcAdapterItemOperate;
        this.position = position;
        this.msgId = msgId;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        notifyDataSetChanged();
    }

    public void setDataList(List<WCMsgCommentBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setMsgId(long msgId){
        this.msgId = msgId;
    }

    @Override
    public int getCount() {
        if(dataList != null){
            // Shows the smaller of showCount and the list size. With 5 comments, showCount 3 gives
            // 3 rows and showCount 10 gives 5.
            if (showCount <= dataList.size()) {
                return showCount;
            }
            return dataList.size();
        }
        return 0;
    }

    @Override
    public WCMsgCommentBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde = null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.fragment_main_wc_list_comment_item, null);
            viewHolde = new ViewHolde();
            viewHolde.mWCCommentContentTv = (TextView) convertView.findViewById(R.id.wc_commet_content_tv);
            viewHolde.mImageGridView = (CustomGridView) convertView.findViewById(R.id.wc_comment_image_gv);
            // Fixes the grid width at three image widths plus 16dp. This runs only on inflation,
            // so recycled rows keep the width set then.
            viewHolde.mImageGridView.getLayoutParams().width = mItemSize*3 + DisplayUtil.dip2px(context,16f);
            convertView.setTag(viewHolde);
        }else{
            viewHolde = (ViewHolde) convertView.getTag();
        }

        viewHolde.mWCCommentContentTv.setText(getSpannableString(getItem(position)));
        // Set on every bind so the spans built below receive their clicks through
        // MyLinkMovementMethod.
        viewHolde.mWCCommentContentTv.setMovementMethod(MyLinkMovementMethod.getInstance());
        viewHolde.mWCCommentContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A tag of "clickType" makes the row drop this tap once and reset the tag, so
                    // the comment action does not open. A non-String tag makes the cast throw, the
                    // empty catch ignores it, and the tap goes on to the dialog.
                    if (TextUtils.equals((String) v.getTag(), "clickType")) {
                        v.setTag("");
                        return;
                    }
                } catch (Exception e) {
                }
                showCommentOperateDialog(getItem(position), position);
            }
        });

        viewHolde.mWCCommentContentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                showCopyMenu(v,getItem(position).content);
                return true;
            }
        });

        // A fresh WCAttachImageAdapter is built on each bind because a recycled row may have shown
        // another comment's images. Rows without attachments hide the grid.
        if (dataList.get(position).attachList != null && dataList.get(position).attachList.size() > 0) {
            WCAttachImageAdapter mAdapter = new WCAttachImageAdapter(context,dataList.get(position).attachList,mItemSize);
            mAdapter.setUserInfo(userId, userName);
            viewHolde.mImageGridView.setAdapter(mAdapter);
            viewHolde.mImageGridView.setVisibility(View.VISIBLE);
        }else{
            viewHolde.mImageGridView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private SpannableString getSpannableString(WCMsgCommentBean commentBean) {
         String leftContent = commentBean.creator ;
        //只有回复 才加回复某某的字样
        if(TextUtils.equals(commentBean.type,"2")){
            // For creator "Ann" replying to "Bob" the prefix is "Ann回复Bob: "; for a plain comment
            // it is "Ann: ".
            leftContent+="回复"+commentBean.commentUserName+": ";
        }else {
            leftContent+=": ";
        }
        String content = commentBean.contentFormat;
        // Splitting on the reply word gives ["Ann", "Bob: "] for a reply and a single element for
        // a plain comment. The name loop below marks each part.
        String[] arr=leftContent.split("回复");//获取回复双方姓名
        // Anchors are read from the HTML form before it is stripped. Their spans are then placed
        // by searching for each anchor's text in the stripped string.
        List<HtmlAMatch> htmlAMatchList = WCUtil.getMatchHtmlContent(content);

        content =leftContent+ WCUtil.getDeleteHtmlFromContent(commentBean.contentFormat);
        SpannableString spannableString =new SpannableString(content);
        if(htmlAMatchList != null && htmlAMatchList.size()>0){
            for (int i = 0;i<htmlAMatchList.size();i++){
                String tempText = htmlAMatchList.get(i).content;
                int length = tempText.length();
                int index = content.indexOf(tempText);
                // The search restarts at endIndex, so every occurrence of the same text is linked
                // and no match is visited twice.
                while (index>-1){
                    int endIndex = index+length;
                    if(index>-1) {
                        spannableString.setSpan(new WCSpanableStringOnClick(htmlAMatchList.get(i).href,tempText,spanClick), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(spannableStringColor), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    index = content.indexOf(tempText,endIndex);
                }
            }
        }

        // Each part is found with indexOf in the prefix. In the reply example "Ann" spans 0–3 and
        // "Bob: " spans 5–10, so the reply target's link includes the colon and space. Part 0
        // carries the creator and part 1 the replied-to user. Any further part appears only when a
        // name itself holds the reply word, and it gets a UserBean with no id or name set.
        for (int i = 0;i< (arr.length>1 ? arr.length : 1);i++){
            String tempText = arr[i];
            int index = leftContent.indexOf(tempText);
            int endIndex = index+tempText.length();
            UserBean userBean = new UserBean();
            if(i==0) {
                userBean.auserId = commentBean.createBy;
                userBean.auserName = commentBean.creator;
            }
            if(i==1) {
                userBean.auserId = commentBean.commentUserId;
                userBean.auserName = commentBean.commentUserName;
            }
            spannableString.setSpan(new WCSpanableStringOnClick("",userBean,spanClick),index,endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(spannableStringColor),index,endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The extra space lets a mention at the very end still match the " @name " pattern. Spans
        // stop before that space, so they stay inside spannableString, which was built without it.
        // A mention right after the prefix also matches, because the prefix ends in a space.
        content+=" ";

        if(commentBean.auserList != null){
            for (int i = 0;i<commentBean.auserList.size();i++){
                UserBean userBean = commentBean.auserList.get(i);
                String tempText = " @"+userBean.auserName+" ";
                int index = content.indexOf(tempText);
                while (index>-1){
                    // covers " @name", without the trailing space
                    int endIndex = userBean.auserName.length()+index+2;
                    if(index>-1) {
                        spannableString.setSpan(new WCSpanableStringOnClick("",userBean,spanClick), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(spannableStringColor), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    index = content.indexOf(tempText,endIndex);
                }
            }
        }
        // Emotion conversion runs only when both brackets appear somewhere in the text, and its
        // result replaces spannableString.
        if(content.contains("[") && content.contains("]")){
            spannableString = EmotionUtil.getInstance().convertSpannableStringToEmotion(context,spannableString,null);
        }
        return spannableString;
    }

    Context context;
    class ViewHolde{
        public TextView mWCCommentContentTv;
        public CustomGridView mImageGridView;
    }

    /**
     * Compares the comment's author with the cached work-circle user id. An own comment goes to
     * operate code 14 with the message position, the row position and the comment id. Any other
     * comment gets a WCRestoreActivity Intent carrying type 2 and the reply target, passed with
     * code 17 and request code 502.
     */
    private void showCommentOperateDialog(WCMsgCommentBean bean, int commentPosition){
        if(bean.createBy == WCCacheUtil.getInstance().getWcUserId()) {
            //delete
            if(wcAdapterItemOperate != null){
                wcAdapterItemOperate.operate(position,14,commentPosition,bean.commentId);
            }
        }else{
            //comment other Comment
            Intent intent = new Intent(context,WCRestoreActivity.class);
            intent.putExtra("position",position);
            intent.putExtra("type", 2);
            intent.putExtra("commentId",bean.commentId);
            intent.putExtra("commentUserId",bean.createBy);
            intent.putExtra("commentUserName",bean.creator);
            intent.putExtra("msgId",msgId);
            if(wcAdapterItemOperate != null){
                wcAdapterItemOperate.operate(position,17,intent,502);
            }
        }
    }

    /**
     * 复制和收藏
     * @param view
     */
    public void showCopyMenu(final View view,final String content){
        // Tags the view as long-pressed and highlights it; the dismiss listener below restores a
        // transparent background.
        view.setTag("textOnLongClick");
        view.setBackgroundColor(context.getResources().getColor(R.color.dialog_btn_color_selected));
        QuickAction quickAction = new QuickAction(context,0);
        quickAction.addActionItem(new ActionItem(0, "复制"));
        quickAction.addActionItem(new ActionItem(1, "收藏"));

        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                // Action id 0 copies the whole raw content to the clipboard and id 1 goes to
                // collection; other ids do nothing.
                switch (actionId) {
                    case 0:
                        ClipboardManagerUtil.copy(content, context);
                        break;
                    case 1:
                        collection(content);
                        break;
                    default:
                        break;
                }
            }
        });
        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        quickAction.show(view);
    }

    private void collection(String content){
        Toast.makeText(context, "开发中...", Toast.LENGTH_SHORT).show();
    }
}
