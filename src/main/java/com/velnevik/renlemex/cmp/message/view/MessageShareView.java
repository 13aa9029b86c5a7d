/*
 * Renders a shared-link or shared-post chat message from a JSON string and opens the shared item
 * when tapped. setContent builds the image-loading options and then rebuilds the child view, which
 * first resets every parsed field so nothing carries over from a prior message. The top-level
 * "type" chooses between two cases. A web share loads a remote image and, on click, opens a web
 * page through the app-store controller. A wcShare sets an icon from the data's own "type" and, on
 * click, opens a detail screen by message id. Long clicks are forwarded to a separately stored
 * listener.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.appstore.controller.IAppStoreController;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.initdata.MoreMenuItemBean;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class MessageShareView extends RelativeLayout {


    private View.OnLongClickListener mOnLongClickListener;

    public MessageShareView(Context context) {
        super(context);
    }

    private String content;

    public MessageShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        this.content = content;
        // Options are rebuilt on every call: a placeholder drawable shows while loading, and
        // images are cached in memory and on disk.
        this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_error).
                cacheInMemory(true)
                .cacheOnDisk(true).build();
        onAddView();
    }

    /**
     * These start as "" because switching on a null String throws. Each build resets them, and
     * the data keys overwrite them only when present.
     */
    private String shareType = "";
    private String shareContent = "";
    private String shareTitle = "";

    private String imgUrl = "";
    private String shareUrl = "";

    private long shareMsgId;
    private String originatorId;

    DisplayImageOptions options;

    /**
     * A failure in the top-level JSON, such as a missing "type" or "data", is swallowed after
     * removeAllViews, leaving the container empty.
     */
    private void onAddView() {
        try {
            removeAllViews();
            shareType = "";
            shareContent = "";
            shareTitle = "";
            imgUrl = "";
            shareUrl = "";
            shareMsgId = 0;
            originatorId = null;
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dataline_share_item, null);
            ImageView type_iv = (ImageView) view.findViewById(R.id.chat_share_type_iv);//分享样式
            ImageView type_wc_iv = (ImageView) view.findViewById(R.id.chat_share_wc_type_iv);//分享图片样式
            TextView mTitleTv = (TextView) view.findViewById(R.id.chat_share_title_tv);//标题
            TextView mDesTv = (TextView) view.findViewById(R.id.chat_share_content_tv);//内容
            TextView mFromTv = (TextView) view.findViewById(R.id.share_type_name_tv);//来源

            JSONObject jsonObject = new JSONObject(content);
            // This top-level "type" (webShare or wcShare) is separate from data's "type", which is
            // kept in shareType and selects an icon within each branch.
            final String type = jsonObject.getString("type");

            JSONObject data = jsonObject.getJSONObject("data");

            if (data.has("title")) {
                shareTitle = data.getString("title");
            }

            if (data.has("content")) {
                shareContent = data.getString("content");
            }

            if (data.has("type")) {
                shareType = data.getString("type");
            }
            // The inner try keeps a failure in a type-specific field, such as a non-numeric msgId,
            // from aborting the build, so the title, content and listeners below are still set.
            try {
                switch (type) {
                    case "webShare":

                        if (data.has("imgUrl")) {
                            imgUrl = data.getString("imgUrl");
                        }

                        if (data.has("url")) {
                            shareUrl = data.getString("url");
                        }

                        if (data.has("originatorId")) {
                            originatorId= data.getString("originatorId");
                        }

                        // Only "officeAccount" changes the icon and source label; other values
                        // keep the layout defaults.
                        switch (shareType) {
                            case "officeAccount":
                                type_iv.setBackgroundResource(R.drawable.chat_share_pn);
                                mFromTv.setText(R.string.message_chat_share_office_account);
                                break;
                        }

                        // Runs even when the imgUrl key is absent, in which case the empty string
                        // from the reset is passed.
                        ImageLoader.getInstance().displayImage(imgUrl, type_wc_iv, options);

                        break;
                    case "wcShare":
                        if (data.has("msgId")) {
                            shareMsgId = data.getLong("msgId");
                        }
                        // Example: {"type":"wcShare","data":{"type":"vote","msgId":42}} sets the
                        // vote image here and the wcShare icon below, and a later tap opens the
                        // detail screen with msgId 42. "share" reuses the text image, and unknown
                        // values leave the image unset.
                        switch (shareType) {
                            case "vote":
                                type_wc_iv.setBackgroundResource(R.drawable.chat_share_wc_vote);
                                break;
                            case "text":
                                type_wc_iv.setBackgroundResource(R.drawable.chat_share_wc_text);
                                break;
                            case "activity":
                                type_wc_iv.setBackgroundResource(R.drawable.chat_share_wc_activity);
                                break;
                            case "task":
                                type_wc_iv.setBackgroundResource(R.drawable.chat_share_wc_task);
                                break;
                            case "share":
                                type_wc_iv.setBackgroundResource(R.drawable.chat_share_wc_text);
                                break;
                            default:
                                break;
                        }
                        type_iv.setBackgroundResource(R.drawable.chat_share_wc);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mDesTv.setText(shareContent);
            mTitleTv.setText(shareTitle);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anything other than webShare, including unknown types, goes to the detail
                    // screen. Without a msgId key the extra is 0, from the reset.
                    if (TextUtils.equals(type, "webShare")) {
                        goToWebActivity();
                    } else {
                        if(ICContext.getInstance().getWCController() != null) {
                            Intent intent = ICContext.getInstance().getWCController().getWCDetailIntent(getContext());
                            intent.putExtra("msgId", shareMsgId);
                            getContext().startActivity(intent);
                        }
                    }
                }
            });


            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(v);
                    }
                    return true;
                }
            });

            addView(view);
        } catch (Exception e) {
        }
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.mOnLongClickListener = l;
    }

    /**
     * Relies on shareUrl, shareTitle and the other fields from the last build. The cast assumes
     * the view's context is an Activity; if it is not, the exception is caught and printed and
     * nothing starts.
     */
    private void goToWebActivity() {
        IAppStoreController appStoreController = ICContext.getInstance().getAppStoreController();
        try {
            if(appStoreController != null) {
                Intent intent = ICContext.getInstance().getAppStoreController().openWebActivity((Activity) this.getContext(), shareUrl, shareTitle);
                intent.putExtra("OA_FROM", (shareType == null) ? "" : shareType);
                intent.putExtra("OA_IMG_URL", (imgUrl == null) ? "" : imgUrl);
                // This is null when the share had no originatorId, because the build resets it to
                // null.
                intent.putExtra("OA_APPID", originatorId);//公众号ID
                intent.putExtra("forceShowTopLayout", true);//刷新后是否还显示上导航栏
                intent.putExtra("OA_CONTENT_DES", shareContent);//公众号描述
                intent.putExtra("moreItemMenuBgResId", R.drawable.base_more_operate_selector);//菜单resid

                // A new ParseXmlFile is created on each tap to supply the more-menu list sent as
                // an extra.
                ParseXmlFile mParseXmlFile = new ParseXmlFile();
                ArrayList<MoreMenuItemBean> mMoreMenuItmeBeanList = mParseXmlFile.getMoreMenuOperateItmeBean();

                intent.putExtra("moreItemMenus", mMoreMenuItmeBeanList);//更多菜单 数组 MoreMenuItemBean
                getContext().startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}
