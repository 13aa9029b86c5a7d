/*
 * Binds one work-circle message list row. The constructor looks up the row's views and attaches
 * image and comment adapters that share this holder's own lists. setWCBean and refreshView then
 * fill the row from a WCMsgBean; refreshView drives initPriase, initTopic, setCommentList and
 * setImages. The title goes through setTitleLine into setSpannableString, whose clickable spans
 * all route to the single WCSpanClick built in initSpanClick. Row actions go out through the
 * WCAdapterItemOperate callback, which click listeners read when a click happens; refreshView,
 * however, hands it to the comment adapter at refresh time, so it should be set before
 * refreshView.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateTaskActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCMsgListByTopicActivity;
import com.velnevik.renlemex.icworkingcircle.adapter.WCAttachImageAdapter;
import com.velnevik.renlemex.icworkingcircle.adapter.WCCommentAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.MyLinkMovementMethod;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCSpanClick;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCSpanableStringOnClick;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.HtmlAMatch;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.UserBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgCommentBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgPriaseBean;
import com.velnevik.renlemex.icworkingcircleservice.util.MsgType;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;
import com.velnevik.renlemex.utils.ClipboardManagerUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.view.ActionItem;
import com.velnevik.renlemex.view.CustomGridView;
import com.velnevik.renlemex.view.CustomListView;
import com.velnevik.renlemex.view.QuickAction;
import com.velnevik.renlemex.view.WordWrapView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public so callers can reach the bound views directly; mWCMsgBean and position change
 * on each setWCBean call.
 */
public class WCMsgHolderView {

    /**
     * Message currently shown; refreshView does nothing while it is null.
     */
    public WCMsgBean mWCMsgBean;

    public ImageView mUserHeadIv;
    public TextView mUserNameTv;
    public TextView mReceiveTV;
    public TextView mMsgTitleTv;
    public TextView mMsgTitleOperateTv;
    public TextView mMsgCommentOperateTv;
    public TextView mMsgCreateTimeTv;
    public TextView mMsgDeleteTv;
    public TextView mMsgEditTv;
    public TextView mMsgOperateTv;
    public TextView mMsgApiaseTv;
    public TextView mCreateTimeTv;

    public LinearLayout mCommentLayout;
    public WordWrapView mWordWrapView;
    public CustomGridView mImageGridView;
    public CustomListView mCommentListView;
    public View mlineView;


    public Context mContext;
    /**
     * Row index passed back in every operate call and in the edit intent; set by the constructor
     * and by setWCBean.
     */
    public int position;
    public WCAttachImageAdapter mAdapter;
    public WCCommentAdapter mCommentAdapter;
    /**
     * These two lists are the same instances handed to mAdapter and mCommentAdapter, so this class
     * only refills them in place and never replaces them.
     */
    public List<AttachBean> attachBeanList = new ArrayList<AttachBean>();
    public List<WCMsgCommentBean> commentBeanList = new ArrayList<WCMsgCommentBean>();

    /**
     * Single click handler for every profile and link span in the row, and for the head and name
     * views.
     */
    private WCSpanClick spanClick;
    private DisplayImageOptions options;
    /**
     * Width in pixels of one CJK character at the title text size, used to turn a pixel width into
     * a character count.
     */
    private float mChartWidth;
    /**
     * Characters per row; written by both initPriase (praise width) and setTitleLine (title
     * width), so it holds whichever ran last, and the title toggle listener reads it at click
     * time.
     */
    private int oneRowNum;
    private int mApraiseWidth;
    private int mTitleWidth;
    /**
     * Colour for link and mention spans, read once from resources.
     */
    private int spannableStringColor;
    /**
     * Callback for row actions; while it is null, delete, edit and topic clicks do nothing.
     */
    protected WCAdapterItemOperate wcAdapterItemOperate;

    public WCMsgHolderView(final Context context, View convertView, WCMsgBean wcBean, int position) {
        // The span handler and image options are built first because the comment adapter created
        // below takes spanClick.
        initSpanClick();
        initOption();
        this.position = position;

        spannableStringColor = context.getResources().getColor(R.color.wc_comment_high_color);

        mUserHeadIv = (ImageView) convertView.findViewById(R.id.wc_user_header_iv);
        mUserNameTv = (TextView) convertView.findViewById(R.id.wc_username_tv);
        mReceiveTV = (TextView) convertView.findViewById(R.id.wc_receiver_tv);
        mMsgTitleTv = (TextView) convertView.findViewById(R.id.wc_msg_title_tv);
        mMsgTitleOperateTv = (TextView) convertView.findViewById(R.id.wc_msg_title_operate_tv);
        mMsgCommentOperateTv = (TextView) convertView.findViewById(R.id.wc_msg_comment_operate_tv);
        mMsgCreateTimeTv = (TextView) convertView.findViewById(R.id.wc_create_time_tv);
        mMsgDeleteTv = (TextView) convertView.findViewById(R.id.wc_delete_tv);
        mMsgEditTv = (TextView) convertView.findViewById(R.id.wc_task_edit_tv);
        mMsgOperateTv = (TextView) convertView.findViewById(R.id.wc_comment_btn_tv);
        mMsgApiaseTv = (TextView) convertView.findViewById(R.id.wc_priase_tv);
        // Same view id as mMsgCreateTimeTv, so both fields refer to one view.
        mCreateTimeTv = (TextView) convertView.findViewById(R.id.wc_create_time_tv);

        mCommentLayout = (LinearLayout) convertView.findViewById(R.id.wc_comment_layout);
        mWordWrapView = (WordWrapView) convertView.findViewById(R.id.wc_word_wrap_view);
        mImageGridView = (CustomGridView) convertView.findViewById(R.id.wc_grid_image_gv);
        mCommentListView = (CustomListView) convertView.findViewById(R.id.wc_comment_list);
        mlineView = convertView.findViewById(R.id.wc_line_view);
        mWCMsgBean = wcBean;
        this.mContext = context;

        mImageGridView.getLayoutParams().width = DisplayUtil.dip2px(context, 248);
        mAdapter = new WCAttachImageAdapter(context, attachBeanList, DisplayUtil.dip2px(context, 80));
        mImageGridView.setAdapter(mAdapter);
        mCommentAdapter = new WCCommentAdapter(context, commentBeanList, DisplayUtil.dip2px(context, 72), spanClick);
        mCommentListView.setAdapter(mCommentAdapter);

        // One CJK glyph is the unit width. For example, at 20px per glyph on a 1080px screen with
        // a 74dp margin at 3x density (222px), the title holds (1080-222)/20 = 42 characters per
        // row.
        mChartWidth = WCUtil.getTextWidth("测", mMsgTitleTv.getTextSize());
        // Praise text width is the screen width minus an 80dp margin; the title width below
        // subtracts 74dp.
        mApraiseWidth = DisplayUtil.getWidthPixel(context) - DisplayUtil.dip2px(mContext, 80);
        mTitleWidth = DisplayUtil.getWidthPixel(context) - DisplayUtil.dip2px(mContext, 74);
    }

    private void initOption() {
        // Head images show the default avatar while loading, for an empty URI and on failure, and
        // are cached in memory and on disk.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mine_default_man).showImageForEmptyUri
                (R.drawable.mine_default_man).showImageOnFail(R.drawable.mine_default_man).cacheInMemory(true)
                .cacheOnDisk(true).build();

    }

    public void initSpanClick() {
        // An empty href means a user span: object must be a UserBean, and that user's profile
        // opens. Any other href is a web link: object must be the link text, which becomes the
        // page title.
        spanClick = new WCSpanClick() {
            @Override
            public void spannableStringClick(String href, Object object) {
                if (TextUtils.isEmpty(href)) {// 查看个人资料
                    // Both routes do nothing if the matching controller is absent; mContext must
                    // be an Activity for the casts.
                    if (ICContext.getInstance().getMyContactsController() != null) {
                        Intent intent = ICContext.getInstance().getMyContactsController().getContactActivity((Activity) mContext);
                        // An object of the wrong type fails the cast here and is caught and
                        // printed, so no profile opens.
                        try {
                            final UserBean userBean = (UserBean) object;
                            intent.putExtra("userid", userBean.auserId + "");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (!href.startsWith("http")) {
                        href = "http://" + href;
                    }
                    if (ICContext.getInstance().getAppStoreController() != null) {
                        final String title = (String) object;
                        Intent intent = ICContext.getInstance().getAppStoreController().openWebActivity((Activity) mContext, href, title);
                        mContext.startActivity(intent);
                    }
                }
            }
        };
    }


    /**
     * 设置图片数据集合
     *
     * @param attachBeanList
     */
    public void setImages(List<AttachBean> attachBeanList) {
        // Refills the shared list in place so the adapter keeps seeing it; null clears the grid.
        this.attachBeanList.clear();
        if (attachBeanList != null) {
            this.attachBeanList.addAll(attachBeanList);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setCommentList(List<WCMsgCommentBean> commentBeanList) {
        this.commentBeanList.clear();
        if (commentBeanList != null) {
            this.commentBeanList.addAll(commentBeanList);
        }

        if (mCommentAdapter != null) {
            // More than three comments collapse to two, with the toggle showing the remaining
            // count: 5 comments show 2 and read "其他3条回复>>". Three or fewer show all and hide the
            // toggle.
            if (this.commentBeanList.size() > 3) {
                mCommentAdapter.setShowCount(2);
                mMsgCommentOperateTv.setVisibility(View.VISIBLE);
                mMsgCommentOperateTv.setText("其他" + (this.commentBeanList.size() - 2) + "条回复>>");
            } else {
                mCommentAdapter.setShowCount(this.commentBeanList.size());
                mMsgCommentOperateTv.setVisibility(View.GONE);
                // The pack-up string doubles as the expanded-state marker that the toggle listener
                // in refreshView compares against.
                mMsgCommentOperateTv.setText(R.string.wc_pack_up_tv);
            }

            mCommentAdapter.notifyDataSetChanged();
        }
    }

    public void setWCAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate) {
        this.wcAdapterItemOperate = wcAdapterItemOperate;
    }

    public void setWCBean(WCMsgBean bean, int position) {
        mWCMsgBean = bean;
        this.position = position;
    }

    /**
     * 刷新界面数据
     */
    public void refreshView() {
        // Nothing is rebound for a null message, so the views keep their previous content.
        if (mWCMsgBean != null) {
            mAdapter.setUserInfo("" + mWCMsgBean.createBy, mWCMsgBean.creator);
            mCommentAdapter.setUserInfo("" + mWCMsgBean.createBy, mWCMsgBean.creator);
            // The comment adapter gets the callback as it is now, so setWCAdapterItemOperate must
            // run before this for comment actions to work.
            mCommentAdapter.setWCAdapterItemOperate(wcAdapterItemOperate, position, mWCMsgBean.msgId);

            String url = ConfigUtil.getInst().getDownloadContactHeadUrl(mWCMsgBean.createBy + "");
            ImageLoader.getInstance().displayImage(url, mUserHeadIv, options);
            mUserNameTv.setText(mWCMsgBean.creator);
            mCreateTimeTv.setText(mWCMsgBean.creatTimeStr);
            mReceiveTV.setText(mWCMsgBean.wcName);

            // Delete is offered only when the current user created the message.
            if (WCCacheUtil.getInstance().getWcUserId() == mWCMsgBean.createBy) {
                mMsgDeleteTv.setVisibility(View.VISIBLE);
            } else {
                mMsgDeleteTv.setVisibility(View.GONE);
            }
            // Head and name clicks build a UserBean from the creator and go through the empty-href
            // branch of spanClick, opening the creator's profile.
            mUserHeadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spanClick != null) {
                        UserBean userBean = new UserBean();
                        userBean.auserName = mWCMsgBean.creator;
                        userBean.auserId = mWCMsgBean.createBy;
                        spanClick.spannableStringClick("", userBean);
                    }
                }
            });

            mUserNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spanClick != null) {
                        UserBean userBean = new UserBean();
                        userBean.auserName = mWCMsgBean.creator;
                        userBean.auserId = mWCMsgBean.createBy;
                        spanClick.spannableStringClick("", userBean);
                    }
                }
            });
            mMsgDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (wcAdapterItemOperate != null) {
                        // Reports the delete to the callback with code 11 and the row position.
                        wcAdapterItemOperate.operate(position, 11);
                    }
                }
            });

            // Edit is only handled for task messages, and only shown to their creator.
            if (TextUtils.equals(mWCMsgBean.type, MsgType.Task.getValue())) {
                if (mWCMsgBean.createBy == WCCacheUtil.getInstance().getWcUserId()) {
                    mMsgEditTv.setVisibility(View.VISIBLE);
                    mMsgEditTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wcAdapterItemOperate != null) {
                                // The intent carries the row position, message id, title and task
                                // items; it is handed to the callback with codes 17 and 503 rather
                                // than started here.
                                Intent intent = new Intent(mContext, WCCreateTaskActivity.class);
                                intent.putExtra("position", position);
                                intent.putExtra("msgId", mWCMsgBean.msgId);
                                intent.putExtra("title", mWCMsgBean.title);
                                // content and content.task must be non-null by the time this is
                                // clicked.
                                intent.putExtra("taskItemList", mWCMsgBean.content.task.taskResultList);
                                wcAdapterItemOperate.operate(position, 17, intent, 503);
                            }
                        }
                    });
                } else {
                    mMsgEditTv.setVisibility(View.GONE);
                }
            }

            mMsgOperateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click builds a new popup for the current message and position.
                    WCCommentOperatePopuwindow popuwindow = new WCCommentOperatePopuwindow(mContext, mWCMsgBean, mMsgOperateTv,
                            position);
                    popuwindow.setWCAdapterItemOperate(wcAdapterItemOperate);
                    popuwindow.show(mMsgOperateTv);
                }
            });

            // initPriase must run before the visibility block below, which reads the praise text
            // it sets; setCommentList likewise fills the commentBeanList read there.
            if (mWCMsgBean.content != null) {

                // 点赞
                initPriase(mMsgApiaseTv, mWCMsgBean.content.likeList);
                // 话题
                initTopic(mWCMsgBean.content.topicList);
                // 评论
                setCommentList(mWCMsgBean.content.commentList);
                // 图片的填充
                setImages(mWCMsgBean.content.attachList);
            }
            // Starts with the line hidden and the comment area shown. The separator then appears
            // only when both comments and likes exist, and the whole area hides when neither does.
            // For example, likes but no comments gives a hidden list, a shown area and no line.
            mlineView.setVisibility(View.GONE);
            mCommentLayout.setVisibility(View.VISIBLE);
            if (commentBeanList.size() > 0) {
                if (!TextUtils.isEmpty(mMsgApiaseTv.getText().toString())) {
                    mlineView.setVisibility(View.VISIBLE);
                }
                mCommentListView.setVisibility(View.VISIBLE);
            } else {
                mCommentListView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mMsgApiaseTv.getText().toString())) {
                    mCommentLayout.setVisibility(View.GONE);
                }
            }
            mMsgCommentOperateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCommentAdapter != null) {
                        // The label text is the state. Showing the pack-up string means expanded,
                        // so a click collapses to two and shows the remaining count; otherwise the
                        // click expands to all and switches to the pack-up label.
                        if (TextUtils.equals(mMsgCommentOperateTv.getText().toString(), mContext.getString(R.string.wc_pack_up_tv))) {
                            mCommentAdapter.setShowCount(2);
                            mMsgCommentOperateTv.setText("其他" + (commentBeanList.size() - 2) + "条回复>>");
                        } else {
                            mMsgCommentOperateTv.setText(R.string.wc_pack_up_tv);
                            mCommentAdapter.setShowCount(commentBeanList.size());
                        }
                        mCommentAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }


    /**
     * 点赞
     *
     * @param commentBeanList
     */
    private void initPriase(TextView mMsgApiaseTv, List<WCMsgPriaseBean> commentBeanList) {
        // Cleared first so that refreshView sees empty text when there are no likes.
        mMsgApiaseTv.setText("");
        mMsgApiaseTv.setMaxLines(2);
        // Capacity is two rows of characters, e.g. 20 per row gives 40; names are measured in
        // characters, not pixels.
        oneRowNum = (int) (mApraiseWidth / mChartWidth);
        int totalCount = oneRowNum * 2;
        // Two leading spaces: index 0 later carries the praise icon span, and index 1 separates it
        // from the first name.
        StringBuffer sb = new StringBuffer("  ");

        if (commentBeanList != null && commentBeanList.size() > 0) {
            String tempText = "";
            // tempText is empty here, so this leaves totalCount unchanged.
            totalCount -= tempText.length();

            int i = 0;
            for (; i < commentBeanList.size(); i++) {

                int length = sb.length();
                // Stops before the name that would overflow and sets a "等N人" suffix with the full
                // like count; each added name raises the limit by one.
                if (commentBeanList.get(i).creator.length() + length > totalCount) {
                    tempText = "等" + commentBeanList.size() + "人";
                    break;
                }
                sb.append(commentBeanList.get(i).creator + ", ");
                totalCount++;
            }

            // Removes the trailing ", " left by the last appended name.
            sb.deleteCharAt(sb.length() - 1);
            sb.deleteCharAt(sb.length() - 1);
            sb.append(tempText);
            String text = sb.toString();
            // Spans are set on this copy, while text is only used for the index lookups below.
            SpannableString spannableString = new SpannableString(text);

            CustomImageSpan imageSpan = new CustomImageSpan(mContext, R.drawable.wc_list_praise_icon);
            if (imageSpan != null) {
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Adds a comma after the last name, or before the suffix, so every shown name is
            // followed by ","; the names come before the suffix, so their offsets still match
            // spannableString. For example, "  Ann, Bo" becomes "  Ann, Bo,".
            text = TextUtils.isEmpty(tempText) ? text + "," : text.replace(tempText, "," + tempText);
            for (i = 0; i < commentBeanList.size(); i++) {

                // Names cut off by the limit are not found and get no span; a duplicated name only
                // gets a span on its last occurrence.
                int start = text.lastIndexOf(commentBeanList.get(i).creator + ",");
                int end = start + commentBeanList.get(i).creator.length();

                UserBean userBean = new UserBean();
                userBean.auserId = commentBeanList.get(i).createBy;
                userBean.auserName = commentBeanList.get(i).creator;
                if (start > -1) {
                    spannableString.setSpan(new WCSpanableStringOnClick("", userBean, spanClick), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            mMsgApiaseTv.setText(spannableString);
            mMsgApiaseTv.setMovementMethod(MyLinkMovementMethod.getInstance());
            mMsgApiaseTv.setVisibility(View.VISIBLE);
        } else {
            mMsgApiaseTv.setVisibility(View.GONE);
        }
    }

    /**
     * A null list leaves the previously added topic views in place; an empty list clears them.
     */
    private void initTopic(List<TopicBean> topicList) {
        if (topicList != null) {
            mWordWrapView.removeAllViews();
            for (int i = 0; i < topicList.size(); i++) {
                View view = creatWordWrapViewItem(topicList.get(i));
                mWordWrapView.addView(view);
            }
        }
    }


    /**
     * 动态构建 View 即话题 的View 然后添加至 WordWrapView
     */
    private View creatWordWrapViewItem(final TopicBean bean) {
        // Inflated with no parent, so the item's root layout attributes are not applied; the text
        // is capped at 260dp and prefixed with a space.
        View view = LayoutInflater.from(mContext).inflate(R.layout.wc_topic_label_item, null);
        TextView textView = (TextView) view.findViewById(R.id.wc_topic_label_tv);
        textView.setMaxWidth(DisplayUtil.dip2px(mContext, 260));
        textView.setText(" " + bean.topicName);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wcAdapterItemOperate != null) {
                    Intent intent = new Intent(mContext, WCMsgListByTopicActivity.class);
                    intent.putExtra("topic", bean);
                    // Opens the topic's message list through the callback with codes 17 and 507;
                    // without a callback nothing happens.
                    wcAdapterItemOperate.operate(position, 17, intent, 507);
                }
            }
        });
        return view;
    }

    public void setSpannableString(TextView textView, List<UserBean> userList, String oldResource, String t, int
            length) {
        List<HtmlAMatch> htmlAMatchList = WCUtil.getMatchHtmlContent(oldResource);
        if (TextUtils.isEmpty(t)) {
            t = "";
        }
        SpannableString spannableString = new SpannableString(t);
        // Emotion codes are only converted when both brackets appear.
        if (t.contains("[") && t.contains("]")) {
            spannableString = EmotionUtil.getInstance().convertSpannableStringToEmotion(mContext, spannableString, null);
        }
        // The trailing space lets a mention at the very end match " @name "; spans stop before it,
        // so they stay inside spannableString, which was built without it.
        t += " ";
        if (htmlAMatchList != null && htmlAMatchList.size() > 0) {
            for (int j = 0; j < htmlAMatchList.size(); j++) {
                String str = htmlAMatchList.get(j).content;
                int start = t.indexOf(str);
                // Every occurrence found gets a click span and a colour span, but scanning stops
                // once the next match starts past length.
                while (start > -1) {
                    int end = start + str.length();
                    if (start > -1) {
                        spannableString.setSpan(new WCSpanableStringOnClick(htmlAMatchList.get(j).href, str, spanClick), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(spannableStringColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    start = t.indexOf(str, end);
                    if (start > length) {
                        length++;
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < userList.size(); i++) {
            UserBean userBean = userList.get(i);
            String str = " @" + userBean.auserName + " ";
            int start = t.indexOf(str);
            while (start > -1) {
                // The span covers the leading space, "@" and the name; for example, " @Li " found
                // at 10 spans 10 to 14.
                int end = start + userBean.auserName.length() + 2;
                if (start > -1) {
                    spannableString.setSpan(new WCSpanableStringOnClick("", userBean, spanClick), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(spannableStringColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = t.indexOf(str, end);
                if (start > length) {
                    length++;
                    break;
                }
            }
        }
        // A length above zero cuts the text to that many characters, keeping spans; if length runs
        // past the end, the exception is swallowed and the full text shows.
        if (length > 0) {
            try {
                spannableString = new SpannableString(spannableString.subSequence(0, length));
            } catch (Exception e) {
            }
        }
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        // The click spans only receive taps with a LinkMovementMethod set.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void setTitleLine(final String resStr) {
        // content keeps the markup that setSpannableString scans for links; text is the same
        // content with the markup removed.
        final String content = WCUtil.getFormatUserToName(resStr);
        mMsgTitleTv.setText("");
        mMsgTitleOperateTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = WCUtil.getDeleteHtmlFromContent(content);
                // The button label is the state: "全文" means collapsed, so the click expands to the
                // full text and relabels to "收起"; otherwise it collapses back to six rows.
                if (TextUtils.equals(mMsgTitleOperateTv.getText().toString(), "全文")) {
                    mMsgTitleOperateTv.setText("收起");
                    setSpannableString(mMsgTitleTv, mWCMsgBean.content.auserList, content, text, text.length());
                } else {
                    mMsgTitleOperateTv.setText("全文");
                    setSpannableString(mMsgTitleTv, mWCMsgBean.content.auserList, content, text, oneRowNum * 6);
                }
            }
        });
        // Six rows of characters is the fold limit, e.g. 42 per row gives 252. A 300-character
        // title shows 252 characters and the "全文" button; a 200-character one shows in full with
        // the button hidden.
        oneRowNum = (int) (mTitleWidth / mChartWidth);
        String text = WCUtil.getDeleteHtmlFromContent(content);
        if (text.length() > oneRowNum * 6) {
            mMsgTitleOperateTv.setText("全文");
            setSpannableString(mMsgTitleTv, mWCMsgBean.content.auserList, content, text, oneRowNum * 6);
            mMsgTitleOperateTv.setVisibility(View.VISIBLE);
        } else {
            setSpannableString(mMsgTitleTv, mWCMsgBean.content.auserList, content, text, text.length());
            mMsgTitleOperateTv.setVisibility(View.GONE);
        }

        mMsgTitleTv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Copies the raw resStr, not the formatted text; returning true consumes the long
                // click.
                showCopyMenu(v, resStr);
                return true;
            }
        });
    }

    public void showCopyMenu(final View view, final String content) {
        // Highlights the pressed view; the dismiss listener resets it to transparent.
        view.setTag("textOnLongClick");
        view.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_btn_color_selected));
        QuickAction quickAction = new QuickAction(mContext, 0);
        quickAction.addActionItem(new ActionItem(0, "复制"));
        quickAction.addActionItem(new ActionItem(1, "收藏"));
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                // Action 0 copies content to the clipboard; action 1 goes to collection.
                switch (actionId) {
                    case 0:
                        ClipboardManagerUtil.copy(content, mContext);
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

    private void collection(String content) {

        Toast.makeText(mContext, "开发中...", Toast.LENGTH_SHORT).show();
    }

}
