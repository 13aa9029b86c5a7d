/*
 * Binds one official-account message row. The caller first sets the message, the previous send
 * time and the account id, then calls refresh, which toggles the date, parses the JSON content
 * into article rows and wires item taps and long presses. A tap opens the article in the app store
 * controller's web activity. A long press offers delete through the message network layer, and
 * collection results arrive through the success and fail callbacks on the UI thread.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.appstore.controller.IAppStoreController;
import com.velnevik.renlemex.cmp.message.adapter.PublicAccountContentAdapter;
import com.velnevik.renlemex.cmp.message.service.bean.MessagePublicAccountBean;
import com.velnevik.renlemex.cmp.message.service.bean.MessagePublicAccountConent;
import com.velnevik.renlemex.cmp.message.service.core.NetWork;
import com.velnevik.renlemex.cmp.message.service.request.DeleteMessageRequestTool;
import com.velnevik.renlemex.cmp.message.service.util.TimeUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.net.AddCollectionRequest;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.initdata.MoreMenuItemBean;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.ActionItem;
import com.velnevik.renlemex.view.CustomListView;
import com.velnevik.renlemex.view.QuickAction;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class ChatPublicAccountHolderView implements NetWorkCallback {
    protected Context mContext;
    /**
     * This list is created once and only ever cleared and refilled, so the object handed to the
     * adapter in the constructor stays the one in use.
     */
    protected List<MessagePublicAccountBean> mDatas;
    protected PublicAccountContentAdapter mAdapter;
    /**
     * This is the previous message's send time in milliseconds, compared with this message's time
     * to decide whether the date label shows.
     */
    protected long mPreMessageTime;
    protected  int position;
    /**
     * The official account id, appended to IM-host links and put into the web activity extras.
     */
    protected String publicNumberId;
    private MessageUiVo     mMessageUiVo;
    private CustomListView mListView;
    private TextView date;

    public ChatPublicAccountHolderView(Context context, View convertView) {
        mContext = context;
        date = convertView.findViewById(R.id.datetime);
        mListView =  convertView.findViewById(R.id.listView);
        mDatas = new ArrayList<>();
        mAdapter = new PublicAccountContentAdapter(mContext, mDatas);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Null or empty input leaves the list empty; the adapter is notified in every case.
     */
    public void setPublicAccountData(List<MessagePublicAccountBean> list) {
        mDatas.clear();
        if (list != null && list.size() > 0) {
            mDatas.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This must be called before refresh, which does nothing until a message has been set here.
     */
    public void setmMessageUiVo(MessageUiVo mMessageUiVo,int position, long preMessageTime,String publicId) {
        this.mMessageUiVo = mMessageUiVo;
        this.position = position;
        this.mPreMessageTime = preMessageTime;
        this.publicNumberId = publicId;
    }


    public void refresh() {
        if (mMessageUiVo != null) {
            String time = TimeUtil.getChatTime(mMessageUiVo.getSendTime());
            date.setText(time);
            boolean isShowDate;
            // The date shows only when the gap is more than five minutes (300,000 ms). For
            // example, 1,000,000 after 600,000 gives 400,000, so the date is visible, while a gap
            // of exactly 300,000 hides it.
            if (mMessageUiVo.getSendTime() - mPreMessageTime > 5 * 60 * 1000)
                isShowDate = true;
            else
                isShowDate = false;
            date.setVisibility(isShowDate ? View.VISIBLE : View.GONE);
            // A null bean leaves the previous rows in place, while a bean whose data is null or
            // empty clears them.
            MessagePublicAccountConent bean = new Gson().fromJson(mMessageUiVo.getContent(), MessagePublicAccountConent.class);
            mAdapter.setSendTime(mMessageUiVo.getSendTime());
            if (bean != null) {
                setPublicAccountData(bean.data);
            }
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IAppStoreController appstore = ICContext.getInstance().getAppStoreController();
                    try {
                        if (appstore != null) {
                            // Here position is the clicked row index from the listener, which
                            // shadows the field of the same name.
                            String url = mDatas.get(position).url;
                            // An empty url skips all rewriting and is passed to the web activity
                            // as it is.
                            if(!TextUtils.isEmpty(mDatas.get(position).url)){
                                // Only links on the IM host get the user id and account id
                                // appended, joined with & when a query already exists and ?
                                // otherwise. For example, host/a?x=1 becomes
                                // host/a?x=1&createBy=<user>&publicNumberId=<id>.
                                if(mDatas.get(position).url.contains(ConfigUtil.getInst().getImHost())){
                                    if(mDatas.get(position).url.indexOf("?") > -1){
                                        url = url + "&createBy=" + CacheUtil.getInstance().getUserId()
                                                + "&publicNumberId=" + publicNumberId;
                                    }else{
                                        url = url + "?createBy=" + CacheUtil.getInstance().getUserId()
                                                + "&publicNumberId=" + publicNumberId;
                                    }
                                }
                                //链接缺少http前缀时补上https
                                if(!url.startsWith("http")){
                                    url = "https://"+url;
                                }
                            }
                            // The cast requires the context to be an Activity; the returned intent
                            // then gets the account, image, summary and more-menu extras before it
                            // starts.
                            Intent intent = ICContext.getInstance().getAppStoreController().openWebActivity((Activity) mContext, url, mDatas.get(position).title);
                            intent.putExtra("OA_APPID", publicNumberId);
                            intent.putExtra("OA_FROM", "officeAccount");
                            intent.putExtra("OA_IMG_URL",mDatas.get(position).picUrl);
                            intent.putExtra("forceShowTopLayout", true);//强制显示顶部布局
                            intent.putExtra("OA_CONTENT_DES",mDatas.get(position).summary);
                            //更多按钮
                            intent.putExtra("moreItemMenuBgResId", R.drawable.base_more_operate_selector);
                            //更多按钮Item
                            ParseXmlFile mParseXmlFile = new ParseXmlFile();
                            ArrayList<MoreMenuItemBean> moreOperateItemDataList = mParseXmlFile.getMoreMenuOperateItmeBean();
                            intent.putExtra("moreItemMenus", moreOperateItemDataList);
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Any exception while building or starting the intent is only printed, so
                        // a failed tap shows nothing to the user.
                        e.printStackTrace();
                    }
                }
            });
            //设置长按事件
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every row's long press opens the same bar for the whole message, with type
                    // "expand".
                    showChildQuickActionBar(view,"expand");
                    return true;
                }
            });
        }
    }

    /**
     * Builds a popup holding a single action with id 1. Choosing it wraps this message's id in a
     * one-element list and sends a delete request for the message's chat.
     */
    public void showChildQuickActionBar(View fromView,String type) {
        QuickAction quickAction = new QuickAction(mContext, 0);
        final ActionItem copyAction = new ActionItem(1, "删除");
        quickAction.addActionItem(copyAction);
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                switch (actionId) {
                    case 1:
                        List<String> messageIds = new ArrayList<String>();
                        messageIds.add(mMessageUiVo.getMessageId());
                        IcolleagueProtocol.Message message = DeleteMessageRequestTool.buildDeleteMessageRequestMessage(mMessageUiVo.getChatId(),
                                messageIds);
                        sendMessageOperate(message);
                        break;
                    case 3:
                        collected(type);
                        break;
                    default:
                        break;
                }
            }
        });
        quickAction.show(fromView);
    }

    /**
     * Without a connection only a toast appears and nothing is sent; with one, the progress dialog
     * opens before the message is handed to NetWork.
     */
    private void sendMessageOperate(IcolleagueProtocol.Message message) {
        if (NetWorkUtil.isNetworkConnected(mContext)) {
            DialogUtil.getInstance().showProgressDialog(mContext);
            NetWork.getInstance().sendMessage(message);
        } else {
            Toast.makeText(mContext, "请检查当前网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 收藏
     */
    private void collected(String type) {
        if (NetWorkUtil.isNetworkConnected(mContext)) {
            DialogUtil.getInstance().showProgressDialog(mContext);

            // Text and expand types send the message content, and voice, image, vedio and file
            // types send the attachment id. Any other type sends an empty string.
            String content = "";
            switch (type) {
                case "text":
                case "expand":
                    content = mMessageUiVo.getContent();
                    break;
                case "voice":
                case "image":
                case "vedio":
                case "file":
                    content = mMessageUiVo.getAttachId();
                    break;
                default:
                    break;
            }
            // This is the utils NetWork used for HTTP requests, not the message NetWork used for
            // deletes; this holder receives the response.
            com.velnevik.renlemex.utils.net.NetWork.getInstance().sendRequest(
                    new AddCollectionRequest(type, "聊天信息", content,mMessageUiVo.getSenderId(),
                            mMessageUiVo.getSenderName(), mContext.getPackageName()+".message","公众号"), this);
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
                        JSONObject json = new JSONObject(responseString);
                        // getString throws when the response has no message key, which lands in
                        // the catch and shows the failure toast. An empty message falls back to
                        // the success string.
                        String message = json.getString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = mContext.getString(R.string.base_collected_success);
                        }
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                    }
                    // This runs on both the parsed and the exception path, closing the dialog
                    // opened by collected.
                    DialogUtil.getInstance().cancelProgressDialog();
                }
            });
        }
    }

    @Override
    public void fail(int i, String s, Object... objects) {
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The failure code and text are ignored; the user sees the generic failure
                    // toast and the progress dialog closes.
                    Toast.makeText(mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                    DialogUtil.getInstance().cancelProgressDialog();
                }
            });
        }
    }
}
